/*
 * Answers Mantis lookups for pages, presenters and view models. Data for a page, or for a
 * presenter or view model standing in for its page, comes from that page's getData bundle; other
 * sources go to the base class. Objects are chosen by the lookup's value. Presenters are made
 * through their no-argument constructor and attached to the requesting page, and repositories are
 * made the same way. View models come from MvvmHook for the three page kinds, and MVP_V asked by a
 * presenter returns its attached view.
 */
package com.telvarix.component.basic;

import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.AppDialogFragment;
import com.telvarix.component.basic.app.AppFragment;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPresenter;
import com.telvarix.component.basic.mvx.mvvm.MvvmViewModel;
import com.telvarix.component.basic.mvx.mvvm.app.MvvmHook;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.provider.BundleProvider;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;
import com.telvarix.mantis.api.provider.ProviderCallbackImpl;

import java.lang.reflect.Constructor;

/**
 * 组件的注入提供者
 * 数据：页面（IElegantView）的 getData；presenter、view model 取其所属页面的数据
 * 对象：MVP_P 创建 presenter 并关联页面；MVP_V 为 presenter 关联的页面（页面的 MVP_V 同 MVP_P）；REPO 创建 repository；
 * VM 取页面的 ViewModel
 */
class LookupProvider extends ProviderCallbackImpl implements IObjProvider {

    static final String MVP_P = "MVP_P";
    static final String MVP_V = "MVP_V";
    static final String REPO  = "REPO";
    static final String VM    = "VM";

    @Override
    public IDataProvider getDataProvider(Object source) {
        Object view = source;
        if (source instanceof MvpPresenter) {
            // A presenter or view model reads the bundle of the page it belongs to, so its
            // injected extras match those of its page.
            view = ((MvpPresenter) source).getView();
        } else if (source instanceof MvvmViewModel) {
            view = ((MvvmViewModel) source).getMvvmView();
        }
        if (view instanceof IElegantView) {
            return BundleProvider.use(((IElegantView) view).getData());
        }
        // Sources that do not resolve to an IElegantView are handed to the base class, with the
        // resolved view in place of a presenter or view model.
        return super.getDataProvider(view);
    }

    @Override
    public IObjProvider getObjProvider(Object source, IDataProvider dataProvider) {
        // The same instance serves as object provider for every source.
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(LookupOpts opts) {
        return (T) provide(opts);
    }

    private Object provide(LookupOpts opts) {
        Object target = opts.getTarget();
        switch (opts.getValue()) {
            case MVP_V:
                if (target instanceof MvpPresenter) {
                    // Only a presenter target gets its view back; any other target falls through
                    // to MVP_P.
                    return ((MvpPresenter) target).getView();
                }
                // a page's MVP_V names its presenter's class: made and attached as for MVP_P
            case MVP_P: {
                // Created even when the class is no presenter; only presenters are attached, and
                // the cast then needs the target to be an IMvpView.
                Object presenter = newInstance(opts.getImplClass());
                if (presenter instanceof MvpPresenter) {
                    ((MvpPresenter) presenter).onViewAttach((IMvpView) target);
                }
                return presenter;
            }
            case REPO:
                return newInstance(opts.getImplClass());
            case VM: {
                Class<? extends MvvmViewModel> vmClass = (Class<? extends MvvmViewModel>) opts.getImplClass();
                if (target instanceof AppActivity) {
                    // The view model is tied to the requesting page; the three checks run in
                    // order, activity first.
                    return MvvmHook.use((AppActivity) target, vmClass);
                }
                if (target instanceof AppDialogFragment) {
                    return MvvmHook.use((AppDialogFragment) target, vmClass);
                }
                if (target instanceof AppFragment) {
                    return MvvmHook.use((AppFragment) target, vmClass);
                }
                // Any other target, such as a presenter or a plain object, gets null.
                return null;
            }
            default:
                // An unknown value resolves to null instead of failing.
                return null;
        }
    }

    static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            // Lets private and package-private no-argument constructors be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            // Any reflection failure, such as a missing no-argument constructor or one that
            // throws, is rethrown unchecked with the class name.
            throw new IllegalStateException("can not create " + clazz.getName(), e);
        }
    }
}
