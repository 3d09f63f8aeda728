/*
 * Runs the same pre-download checks as DownloadPrepareDialogFragment, but as a function view
 * attached to a host. Each download method asks for storage permissions through its own
 * PermissionMgr, checks the network, and then either hands the items and finish to the injected
 * presenter or reports false. Permission results reach this view through
 * onRequestPermissionsResult, which passes them on to the PermissionMgr.
 */
package com.quamenia.app.business.download.prepare;

import android.support.annotation.NonNull;

import com.quamenia.app.business.app.QuameniaFunctionView;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.NetX;
import com.allevia.common.x.RecycleX;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;
import java.util.Map;

public class DownloadPrepareMvpView extends QuameniaFunctionView<PrepareContract.HostV> implements PrepareContract.V {

    @Lookup(clazz = PreparePresenter.class, value = "MVP_P")
    PrepareContract.P mPresenter;

    /**
     * Owned by this view: it is created along with the view and recycled in onDestroy.
     */
    private PermissionMgr mPermissionMgr = new PermissionMgr();

    public DownloadPrepareMvpView(PrepareContract.HostV hostFunction) {
        super(hostFunction);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecycleX.recycle(mPermissionMgr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding after super lets the manager see the results of the requests it started in
        // requestPermission.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void check2StartDownload(Consumer<Boolean> finish){
        requestPermission(result -> {
            if (result) {
                checkNetWork(finish);
            } else {
                finish.accept(false);
            }
        });
    }

    private void requestPermission(Consumer<Boolean> finish) {
        // Requests both storage permissions from the host's activity; only allGranted is read and
        // the per-permission map is ignored, so a refusal of either one shows a toast and reports
        // false.
        mPermissionMgr.requestPermissions(AppUIMixin.from(mHostView.getActivity()), new PermissionMgr.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, Map<String, Boolean> resultMap) {
                if (allGranted) {
                    finish.accept(true);
                } else {
                    HToast.show("获取权限失败，请授予存储权限");
                    finish.accept(false);
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void checkNetWork(Consumer<Boolean> finish){
        // With no connection the user only gets a notice, and finish gets false at once.
        if (!NetX.isNetworkConnected()) {
            MsgDialog.create(getContext())
                    .setContent("网络断开了，想想办法解决吧～")
                    .setConfirm("知道了")
                    .show();
            finish.accept(false);
            return;
        }
        // Off Wi-Fi without mobile data allowed, finish waits for the user's choice; confirming
        // sets the static flag that DownloadPrepareDialogFragment also reads, so neither of them
        // asks again afterwards.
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
        // As in the other three download methods, the presenter receives finish and reports the
        // result when the checks pass; otherwise finish gets false here.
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
