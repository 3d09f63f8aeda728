/*
 * Fills MyCommentFragment's presenter field. inject acts only at stage -100: it records the
 * target, the MVP_P key, MyCommentPresenter as the class and the mPresenter field of type
 * MyCommentContract.P, then stores what the object provider returns. Any other stage falls through
 * the switch and sets nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

// 编译时自动生成, 不要手动修改

public class MyCommentFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int stage, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        // Runs on every call, whatever the stage, before the switch decides whether anything is
        // injected.
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        MyCommentFragment host = (MyCommentFragment) target;
        switch (stage) {
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("MVP_P", -100, MyCommentPresenter.class);
                opts.setField(MyCommentContract.P.class, "mPresenter");
                //noinspection all
                host.mPresenter = provider.getObject(opts);
                break;

        }
    }
}
