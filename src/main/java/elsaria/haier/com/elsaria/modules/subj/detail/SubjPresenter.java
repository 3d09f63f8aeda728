/*
 * Loads one subject's detail. loadDatas checks the injected id, fetches the detail through the
 * repository and, on success, stores the bean and its stories before updating the view, which can
 * later read them back through the getters.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.SubjRepository;

/**
 * @anno:  专题 PRES
 */
public class SubjPresenter extends QuameniaPresenter implements SubjContract.IPresenter  {


    @Lookup("id")
    int mSubjId;

    @Lookup("REPO")
    SubjRepository mRepo;

    @Lookup("MVP_V")
    SubjContract.IView mView;

    /**
     * Both fields stay null until the first successful request; a failed request keeps whatever
     * was stored before.
     */
    private StorySubjectBean mStorySubjectBean;
    private List<StoryBean> mStoryBeans;

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {
        // An id of zero or less shows a toast and sends no request, so the view gets no request
        // state at all.
        if (!checkArgs()) {
            return;
        }
        requestDetail();
    }

    private void requestDetail() {
        mRepo.getStorySubjDetail(mSubjId)
                .subscribe(Observers.make(mView, detail -> {
                             // The success state reaches the view before the fields are updated,
                             // so a getter called from handleRequestState still returns the
                             // previous data.
                             mView.handleRequestState( 259);
                             mStorySubjectBean = detail;
                            //专题下的 Stories
                             mStoryBeans = detail.getStories();
                             mView.updateStorySubjView( detail );
                         },
                        e -> mView.handleRequestState(262)));
    }

    private boolean checkArgs() {
        if( mSubjId <= 0 ) {
            HToast.show( "请求失败～" );
            return false;
        }
        return true;
    }

    @Override
    public StorySubjectBean getStorySubjData() {
        return mStorySubjectBean;
    }

    @Override
    public List<StoryBean> getStoryBeans() {
        return mStoryBeans;
    }

    @Override
    public int getItemId() {
        return mSubjId;
    }
}
