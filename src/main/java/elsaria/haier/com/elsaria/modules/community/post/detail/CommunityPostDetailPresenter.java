/*
 * Reads the post id from the view's data under "KEY_ITEM_ID" in init, then loadDatas requests that
 * post from the injected repository and keeps the result in mPostBean; mView and mRepo come from
 * lookup.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class CommunityPostDetailPresenter extends QuameniaPresenter implements CommunityPostDetailContract.P {

    @Lookup("REPO")    CommunityRepository          mRepo;
    @Lookup("MVP_V")    CommunityPostDetailContract.V mView;

    private int mPostId;

    private PostBean mPostBean;

    @Override
    public void init() {
        mPostId = mView.getData().getInt("KEY_ITEM_ID", -1);
    }

    @Override
    public void loadDatas() {
        // Ids of 0 or below, including the -1 default, only show a toast; calling loadDatas before
        // init also lands here, since mPostId starts at 0.
        if (mPostId <= 0) {
            HToast.show("数据加载中～");
            return;
        }
        mRepo.getPostDetail(mPostId).subscribe(Observers.make(mView, postBean -> mPostBean = postBean));
    }


}
