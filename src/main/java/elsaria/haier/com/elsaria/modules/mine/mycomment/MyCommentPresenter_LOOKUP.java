/*
 * Fills MyCommentPresenter's repository and view fields. At stage -100 it sets mRepo under the
 * REPO key, then mView under MVP_V, reusing one opts object and setting target, annotation and
 * field again before each lookup. Both pass void.class where the fragment's lookup names a
 * concrete class. Other stages set nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

// 编译时自动生成, 不要手动修改

public class MyCommentPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int stage, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        MyCommentPresenter host = (MyCommentPresenter) target;
        switch (stage) {
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(MyCommentRepository.class, "mRepo");
                //noinspection all
                host.mRepo = provider.getObject(opts);
                // setTarget is called again here because the same opts object serves the second
                // lookup.
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(MyCommentContract.V.class, "mView");
                //noinspection all
                host.mView = provider.getObject(opts);
                break;

        }
    }
}
