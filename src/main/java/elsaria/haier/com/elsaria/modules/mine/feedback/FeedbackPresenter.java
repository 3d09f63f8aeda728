/*
 * Forwards feedback submissions to the repository and reports the outcome. On success it shows a
 * toast and tells the view to close; on failure it reports the error and shows a failure toast.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class FeedbackPresenter extends QuameniaPresenter implements FeedbackContract.P {

    @Lookup("REPO")
    FeedbackRepository mRepo;

    @Lookup("MVP_V")
    FeedbackContract.V mView;


    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void postFeedbackContent(String content,String version,String system,String phoneType) {
        // mRepo is dereferenced directly, so injection must have run first; mView is handed to
        // Observers.make together with both callbacks.
        mRepo.postFeedbackContent(content,version,system,phoneType)
                .subscribe(Observers.make(mView, data -> {
                    HToast.show("提交成功");
                    mView.updateFeedbackSuccess();
                }, e -> {
                    report(e);
                    HToast.show("提交失败");
                }));
    }
}
