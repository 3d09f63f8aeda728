/*
 * Sends a like request for an ILikeable. On a payload of 1 it updates the item's state and count
 * and hands the item to the supplied consumer. The mLoading flag blocks overlapping requests, and
 * an item already marked liked returns before any request is made.
 */
package elsaria.haier.com.elsaria.plugin.like;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPluginPresenter;

import com.quamenia.app.business.util.HToast;

@MvpP(repo = LikeRepository.class)
public class LikePresenter extends MvpPluginPresenter<LikeRepository, LikeContract.ILikeView>
        implements LikeContract.ILikePresenter {

    private boolean mLoading;

    @Override
    public void init() {
    }

    @Override
    public void toggleLike(ILikeable likeable, Consumer<ILikeable> resultAcceptor) {
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        if(likeable.isLikeYes()){
            return;
        }
        mLoading = true;
        // Captured before the request so that the toast text and the count direction inside the
        // handlers follow the state at the time of the call, not the state after setLikeState
        // changes it.
        boolean liked = likeable.isLikeYes();
        mRepo.toggleLike(likeable.getLikeItemId(), likeable.getLikeItemType())
                .subscribe(Observers.make(mView, result -> {
                    // Any payload other than 1 shows a failure toast and leaves both the item and
                    // the consumer untouched. For example, a like count of 5 becomes 6 only when
                    // the payload is 1.
                    if (result == 1) {  // 1 成功
                        HToast.show((liked ? "取消点赞" : "点赞") + "成功");
                        int likeNum = likeable.getLikeNum();
                        if (liked) { // 取消点赞
                            likeable.setLikeState(false);
                            likeable.setLikeNum(likeNum - 1);
                        } else {  // 创建点赞
                            likeable.setLikeState(true);
                            likeable.setLikeNum(likeNum + 1);
                        }
                        resultAcceptor.accept(likeable);
                    } else {
                        HToast.show((liked ? "取消点赞" : "点赞") + "失败");
                    }
                    mLoading = false;
                }, e -> {
                    HToast.show((liked ? "取消点赞" : "点赞") + "失败");
                    mLoading = false;
                }, () -> {
                    mLoading = false;
                }));
    }
}
