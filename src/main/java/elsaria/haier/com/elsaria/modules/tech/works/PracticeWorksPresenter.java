/*
 * Presenter for a paged list of tech works and their like toggles. Each page is fetched from
 * TechRepository with the injected item id, unwrapped from its TechWrapBean entries and handed to
 * the paged base class; on error, the error is reported and the page is marked failed. A like
 * toggle changes the bean and the row's praise text view in place, but only after the server
 * answers 1.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import android.widget.TextView;

import com.allevia.common.x.ListX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.paged.HaierLightPagedPresenter;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.model.ExperWorkBean;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;
import elsaria.haier.com.elsaria.plugin.like.LikeContract;
import elsaria.haier.com.elsaria.plugin.like.LikePresenter;
import com.quamenia.app.business.util.HToast;

@MvpP(repo = TechRepository.class)
public class PracticeWorksPresenter extends HaierLightPagedPresenter<TechWrapBean, TechRepository, TechContract.WorksV>
        implements TechContract.WorksP {


    /**
     * Set by the generated syringe from KEY_ITEM_ID and used by every page request; it stays 0 if
     * nothing was injected.
     */
    @LookUp("KEY_ITEM_ID")
    int mId;

    private LikeContract.ILikePresenter mILikePresenter;

    @Override
    public void loadPagedDatas(final int page) {
        mRepo.getTechWorks(mId, page, getPageSize())
                .subscribe(Observers.make(mView, bean -> {
                            // Each wrapper is mapped to its work, and bean.page goes to the base
                            // class along with the requested page number.
                            onPagedDataResponse(page, ListX.map(bean.list, TechWrapBean::work), bean.page);
                        }, e -> {
                            report(e);
                            onPagedDataFail();
                        }
                ));
    }

    @Override
    public void toggleLiked(ExperWorkBean bean, LightHolder holder) {
        // The like state is captured before the request, so the toast text and the count change
        // follow the state the user acted on.
        final boolean checkIsLike = bean.checkIsLike();
        mRepo.toggleLiked(bean.getId()).subscribe(Observers.make(mView, state -> {
            if (state == 1) {
                HToast.show((checkIsLike ? "取消点赞" : "点赞") + "成功");
                bean.setLikeTag(bean.reverseLike());
                // For example, a liked work with 5 likes drops to 4, and an unliked one with 5
                // rises to 6.
                bean.setLikeCount(checkIsLike ? bean.getLikeCount() - 1 : bean.getLikeCount() + 1);

                // The holder's views are patched directly instead of rebinding the list row.
                TextView textView = holder.getView(R.id.praise_tv);
                textView.setText(String.valueOf(bean.getLikeCount()));
                textView.setSelected(bean.checkIsLike());
            } else {
                HToast.show((checkIsLike ? "取消点赞" : "点赞") + "失败");
            }
        }, e -> {
            HToast.show((checkIsLike ? "取消点赞" : "点赞") + "失败");
        }));
    }

    @Override
    public LikeContract.ILikePresenter getLikePresenter() {
        // Created once on first use and attached to the same view, so later calls share one
        // instance.
        if (mILikePresenter == null) {
            mILikePresenter = new LikePresenter();
            ((LikePresenter) mILikePresenter).attachViewOnPlugin(mView);
        }
        return mILikePresenter;
    }

    @Override
    public int getPageSize() {
        return 20;
    }
}
