/*
 * Sends a like for an ILikeable through the injected LikeRepository. On a result of 1 it flips the
 * object's state and count in place and then hands the object to the callback. The mLoading flag
 * allows one request at a time: it is set before subscribing and cleared on result, error and
 * completion. LikePresenter_LOOKUP fills both fields.
 */
package com.quamenia.app.business.split.like;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class LikePresenter extends QuameniaPresenter implements LikeContract.ILikePresenter {

    @Lookup("REPO") LikeRepository     mRepo;
    @Lookup("MVP_V") LikeContract.ILikeView mView;

    private boolean mLoading;

    @Override
    public void init() {

    }

    @SuppressWarnings("all")
    @Override
    public void toggleLike(ILikeable likeable, Consumer<ILikeable> callback) {
        // A tap while a request is in flight only shows a wait toast and sends nothing.
        if (mLoading) {
            HToast.show("请稍候～");
            return;
        }
        if (likeable.isLikeYes()) {
            // 屏蔽重新收藏
            return;
        }
        mLoading = true;
        // Read once before sending, so the toast text and the direction of the count change both
        // use the state at send time.
        boolean like = likeable.isLikeYes();
        mRepo.toggleLike(likeable.getLikeItemId(), likeable.getLikeItemType())
             .subscribe(Observers.make(mView, resultId -> {
                 if (resultId == 1) {
                     HToast.show((like ? "取消点赞" : "点赞") + "成功");

                     // With like false and a count of 5, the object becomes liked with 6; the
                     // callback runs only after this update, never on failure.
                     int num = likeable.getLikeNum();
                     if (like) {
                         likeable.setLikeState(false);
                         likeable.setLikeNum(num - 1);
                     } else {
                         likeable.setLikeState(true);
                         likeable.setLikeNum(num + 1);
                     }
                     callback.accept(likeable);
                 } else {
                     HToast.show((like ? "取消点赞" : "点赞") + "失败");
                 }
                 mLoading = false;
             }, e -> {
                 HToast.show((like ? "取消点赞" : "点赞") + "失败");
                 mLoading = false;
             }, () -> mLoading = false));
    }
}
