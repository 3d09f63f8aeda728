/*
 * Base activity that adds shared page behaviour to the MVP lifecycle. Before the view attaches it
 * sets a white status bar. In preInit it styles the empty layout, reads PageInject options that
 * decide the page-loading state and the music bar, and locks the orientation to portrait. As the
 * RequestContract.V that BizObserver and the fragments report to, it shows a loading dialog for
 * states 0 and 1 and passes other states to the empty layout. Resume and pause hook the buy-dialog
 * manager and TkDataMgr page tracking, and starting or finishing a page adds translate animations.
 */
package elsaria.haier.com.elsaria.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.ResourceX;
import com.umeng.message.PushAgent;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.app.MvpActivity;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.dialog.LoadingDialog;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.common.mgrs.BuyDialogMgr;
import elsaria.haier.com.elsaria.common.mgrs.MusicBottomMgr;
import elsaria.haier.com.elsaria.modules.music.view.MusicBottomLayout;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;
import elsaria.haier.com.elsaria.view.EmptyLayout;

public abstract class HaierActivity<P extends IMvpPresenter> extends MvpActivity<P> implements RequestContract.V {

    @Nullable
    @BindView(R.id.empty_layout)
    protected       EmptyLayout           mEmptyLayout;
    protected       MusicBottomLayout     mMusicBottomLayout;
    private         LoadingDialog         mLoadingDialog;
    private PageInject.PageOpts mPageOpts;

    @Override
    public boolean preViewAttach() {
        super.preViewAttach();
        HUtils.setStatusBarColorCompat(getActivity(), ResourceX.getColor(R.color.white));
        return false;
    }

    @Override
    public void preInit() {
        super.preInit();
        // mEmptyLayout is optional in the layout, so every use checks it for null.
        if (mEmptyLayout != null) {
            mEmptyLayout.setBackgroundColor(Color.WHITE);
        }
        // page config
        mPageOpts = new PageInject.PageOpts(getClass().getAnnotation(PageInject.class));
        updatePageOpts(mPageOpts);
        // State 8 is neither 0 nor 1, so handleRequestState passes it on to mEmptyLayout.
        if (mPageOpts.showPageLoading) {
            // 8：页面加载中
            handleRequestState(8);
        }
        // music bar
        if (!mPageOpts.hideMusicBar) {
            MusicBottomMgr.getInst().init(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // push init
        PushAgent.getInstance(this).onAppStart(); // 统计app每次启动
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The buy dialog manager is bound to whichever activity resumes, and is released in its
        // onDestroy unless another page has bound it since.
        BuyDialogMgr.getInst().init(this);
        TkDataMgr.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KvUtil.putBool("KEYS_MUSIC_PLAY_NEED_PAY_TIP", true);
        TkDataMgr.onPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog was built with this activity, so it is closed and the field cleared when the
        // activity is destroyed.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        BuyDialogMgr.getInst().release(this);
    }

    @Override
    public boolean handleRequestState(int state) {
        switch (state) {
            case 0: // 加载中
                // The dialog is created on the first state 0 and reused by later requests.
                if (mLoadingDialog == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_TITLE", "请稍候...");
                    mLoadingDialog = new LoadingDialog(getActivity(), bundle);
                }
                mLoadingDialog.show();
                return true;
            case 1: // 请求结束
                // A state 1 that arrives before any state 0 does nothing, since no dialog exists
                // yet.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                return true;
        }
        // Every other state goes to the empty layout, and false is returned even when it was
        // handled there.
        if (mEmptyLayout != null) {
            mEmptyLayout.handleRequestState(state);
        }
        return false;
    }

    public MusicBottomLayout getMusicBottomView() {
        return mMusicBottomLayout;
    }

    public void setMusicBottomLayout(MusicBottomLayout musicBottomLayout) {
        mMusicBottomLayout = musicBottomLayout;
    }

    public PageInject.PageOpts getPageOpts() {
        return mPageOpts;
    }

    /**
     * pageOpt 修改入口
     *
     * @param pageOpts pageOpts
     */
    public void updatePageOpts(PageInject.PageOpts pageOpts) {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity(Intent) call from a subclass also gets the translate start
        // animation.
        ActivityAnimX.translateStart(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimX.translateFinish(this);
    }
}
