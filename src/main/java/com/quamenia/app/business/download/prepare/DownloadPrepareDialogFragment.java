/*
 * Shows an invisible full-screen dialog that runs a caller-supplied consumer once initialised, so
 * the consumer can call one of the four download methods on it. Each download method first asks
 * for storage permissions, then checks the network, possibly asking the user, and only when both
 * pass hands the items and finish to the presenter injected through @Lookup; otherwise it reports
 * false itself. The dialog dismisses itself on pause and on destroy, so it lasts only while its
 * screen is in front.
 */
package com.quamenia.app.business.download.prepare;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quamenia.app.business.R;
import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.NetX;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

public class DownloadPrepareDialogFragment extends QuameniaDialogFragment implements //
        PrepareContract.V {

    /**
     * Set only by create and not kept in the arguments Bundle, so a fragment the system recreates
     * has no consumer and init then does nothing.
     */
    private Consumer<DownloadPrepareDialogFragment> mConsumer;

    @Lookup(clazz = PreparePresenter.class, value = "MVP_P")
    PrepareContract.P mPresenter;

    @Override
    public ViewOpts getViewOpts() {
        return ViewOpts.withLayout(R.layout.transparent_layout);
    }

    public static DownloadPrepareDialogFragment create(Consumer<DownloadPrepareDialogFragment> consumer) {
        Bundle               data  = new Bundle();
        DownloadPrepareDialogFragment fragment = new DownloadPrepareDialogFragment();
        fragment.setArguments(data);
        fragment.mConsumer = consumer;
        return fragment;
    }

    @Override
    protected DialogAttr getAttr() {
        DialogAttr attr = new DialogAttr();
        // Fills the screen with no dimming; the back key closes it but a touch outside does not.
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.cancelable = true;
        attr.canceledOnTouchOutside = false;
        attr.dim = 0;
        attr.gravity = Gravity.CENTER;
        return attr;
    }

    @SuppressWarnings("ConstantConditions")
    public void show(Activity activity) {
        // A null activity falls back to the top activity; if the result is not a FragmentActivity
        // nothing is shown and the consumer never runs.
        if (activity == null) {
            activity = ActivityMgr.getInst().getTopActivity();
        }
        if (activity instanceof FragmentActivity) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "download_dialog");
        }
    }

    @Override
    public void init() {
        // Runs the consumer with this fragment so it can start a download; the null check covers
        // recreated fragments and calls after onDestroy.
        if (mConsumer != null) {
            mConsumer.accept(this);
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog_theme_fullscreen;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses as soon as the screen pauses; the state-loss variant avoids the exception a
        // plain dismiss throws once instance state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissAllowingStateLoss();
        // Releases the consumer so the destroyed fragment no longer refers to it.
        mConsumer = null;
    }




    /**
     * Chains the two checks: finish gets false as soon as permissions are refused, otherwise
     * whatever checkNetWork reports.
     */
    private void check2StartDownload(Consumer<Boolean> finish){
        requestPermission(result -> {
            if (result) {
                checkNetWork(finish);
            } else {
                finish.accept(false);
            }
        });
    }

    private void requestPermission(Consumer<Boolean> finish){
        getViewDelegate().requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .observeNonNull(this, result -> {
                    // Both storage permissions must be granted; any refusal shows a toast and
                    // reports false.
                    if (result.allGrant){
                        finish.accept(true);
                    } else {
                        HToast.show("获取权限失败，请授予存储权限");
                        finish.accept(false);
                    }});
    }

    private void checkNetWork(Consumer<Boolean> finish){
        // With no connection the user only gets a notice, and finish gets false at once without
        // waiting for the dialog.
        if (!NetX.isNetworkConnected()) {
            MsgDialog.create(getContext())
                    .setContent("网络断开了，想想办法解决吧～")
                    .setConfirm("知道了")
                    .show();
            finish.accept(false);
            return;
        }
        // Off Wi-Fi and before mobile data has been allowed, finish waits for the user's choice;
        // confirming also sets the static Values.sEnableGprsDownload, which DownloadPrepareMvpView
        // reads too, so later checks skip this prompt. On Wi-Fi, or once allowed, finish gets true
        // at once.
        if (!NetX.isWifiConnected() && !Values.sEnableGprsDownload) {
            MsgDialog.create(getContext())
                    .setContent("当前网络无Wi-Fi\n继续下载将消耗流量")
                    .setConfirm("继续下载", dialog -> {
                                finish.accept(true);
                                Values.sEnableGprsDownload = true;
                            }
                    )
                    .setCancel("不了，谢谢", dialog ->
                            finish.accept(false)
                    )
                    .show();
        } else {
            finish.accept(true);
        }
    }

    @Override
    public void downloadStories(List<StoryItemBean> storyItemBeans, StoryBean storyBean, Consumer<Boolean> finish) {
        // All four download methods share this shape: when the checks pass the presenter receives
        // finish and reports the final result, otherwise finish gets false here.
        check2StartDownload(result -> {
            if (result){
                mPresenter.downloadStories(storyItemBeans, storyBean, finish);
            } else {
                finish.accept(false);
            }
        });
    }

    @Override
    public void downloadVideos(List<VideoItemBean> videoItemBeans, VideoBean videoBean, Consumer<Boolean> finish) {
        check2StartDownload(result -> {
            if (result){
                mPresenter.downloadVideos(videoItemBeans, videoBean, finish);
            } else {
                finish.accept(false);
            }
        });
    }

    @Override
    public void downloadStory(StoryItemBean storyItemBean, StoryBean storyBean, Consumer<Boolean> finish) {
        check2StartDownload(result -> {
            if (result){
                mPresenter.downloadStory(storyItemBean, storyBean, finish);
            } else {
                finish.accept(false);
            }
        });
    }

    @Override
    public void downloadVideo(VideoItemBean videoItemBean, VideoBean videoBean, Consumer<Boolean> finish) {
        check2StartDownload(result -> {
            if (result){
                mPresenter.downloadVideo(videoItemBean, videoBean, finish);
            } else {
                finish.accept(false);
            }
        });
    }

}
