/*
 * Shows one experiment from a pack: a video player on top and three tabs (catalog, intro, works)
 * below, with buttons to submit work, open the aid link, collect, share and go back. init wires up
 * the player and tabs and asks the presenter for the detail data. The presenter's callbacks load
 * the video, update the buttons and rebroadcast the play list and intro as sticky TechEvents.
 * mExperId follows whichever video is playing, so submit, aid and play-count hits go to that
 * experiment. The lifecycle methods pause, resume and release the shared player state.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.manager.playtime.PlayTimeMgr;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.exper.fragment.ExperIntroFragment;
import elsaria.haier.com.elsaria.modules.tech.exper.fragment.ExperListFragment;
import elsaria.haier.com.elsaria.modules.tech.exper.fragment.ExperWorkFragment;
import elsaria.haier.com.elsaria.modules.video.player.ExperVideoPlayer;
import elsaria.haier.com.elsaria.modules.video.player.JZExoPlayer;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(name = "小实验专题详情", value = R.layout.tech_practice_activity)
@Route(path = "/tech/page/union/detail")
public class TechExperActivity extends QuameniaActivity implements TechContract.ITechExperView {

    /**
     * Four presenters. The detail presenter supplies the data, and the other three send ad, hit
     * and collect requests whose results come back through this class's callbacks.
     */
    @Lookup(clazz = TechExperPresenter.class, value = "MVP_P")
    TechContract.ITechExperPresenter mPresenter;
    @Lookup(clazz = AdPresenter.class, value = "MVP_P")
    AdContract.IAdPresenter          mAdPresenter;
    @Lookup(clazz = HitsPresenter.class, value = "MVP_P")
    HitsContract.IHitsPresenter      mHisPresenter;
    @Lookup(clazz = CollectPresenter.class, value = "MVP_P")
    CollectContract.IPresenter       mCollectPresenter;

    /**
     * The keys match the extras startActivity writes. That method puts id and subId but no type,
     * so on that path mType stays 0 and the catalog tab opens.
     */
    @Lookup("id")
    int mPackId = 0;
    /**
     * Starts as the requested experiment and is overwritten in onGetVideoBean with the one now
     * playing.
     */
    @Lookup("subId")
    int mExperId;
    @Lookup("type")
    int          mType       = 0;

    @BindView(R.id.title_store_iv)
    ImageView                mCollectIv;

    @BindView(R.id.exper_video_vv)
    ExperVideoPlayer         mExperVideoPlayer;

    @BindView(R.id.title_tab)
    TabLayout                mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager      mContentVp;
    @BindView(R.id.exper_aid_tv)
    TextView                 mPropLinkTv;
    @BindView(R.id.float_submit_tv)
    TextView                 mFloatSubmitTv;

    @BindView(R.id.tool_back_iv)
    ImageView                       mBackIv;

    @BindView(R.id.tool_share_iv)
    ImageView                       mShareIv;

    /**
     * Null when the current experiment has no aid link. The aid button then shows a failure toast
     * instead of routing.
     */
    private String                   mPropLink;
    private PlayTimeMgr              mPlayTimeMgr;
    private SimpleTabLayoutAdapter   mTabLayoutAdapter;

    private boolean  mIsPlayed = false;

    public static void startActivity(Context context, int packId, int experId, String source) {
        Intent intent = new Intent(context, TechExperActivity.class);
        intent.putExtra("id", packId);
        intent.putExtra("subId", experId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public CollectContract.IPresenter getCollectPresenter() {
        return mCollectPresenter;
    }

    @Override
    public void init() {
        // Uses a black status bar with dark-mode styling, matching the video area at the top.
        BarUI.setStatusBarDarkMode(getActivity());
        BarUI.setStatusBarColor(getActivity(), Color.parseColor("#000000"));
        if (mExperVideoPlayer != null) {
            // Reads mExperId when the player fires the hit, not when the listener is set. The
            // count therefore goes to whichever experiment is playing at that moment.
            mExperVideoPlayer.setPlayCountHitListener(() -> {
                if (mHisPresenter != null) {
                    mHisPresenter.requestGetTechPlayHit(String.valueOf(mExperId));
                }
            });
        }
        mPlayTimeMgr = new PlayTimeMgr(-10);
        // Tags play time with the pack and experiment. onGetVideoBean tags it again whenever the
        // video changes.
        mPlayTimeMgr.setAttachId(String.valueOf(mPackId), String.valueOf(mExperId));
        initTab();

        // 加载失败，重试
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> mPresenter.getExperDetailData());
        }


        mPresenter.getExperDetailData();

        // setMediaInterface is static, so every JZ player in the process uses JZExoPlayer from
        // here on.
        JzvdStd.setMediaInterface(new JZExoPlayer());

        mExperVideoPlayer.getPlayerRootView().getBackground().setAlpha(255);
    }

    private void initTab() {
        // createTabItems must run first, because it creates mTabLayoutAdapter, which the next line
        // uses.
        TabItem[] tabItems = createTabItems();
        mTabLayoutAdapter.setUpViewPager(mContentVp);
        // With three tabs, this keeps every page alive once built, so switching tabs does not
        // recreate the fragments.
        mContentVp.setOffscreenPageLimit(tabItems.length);
        // Builds the fragment for each tab index. The null branch is unreachable while there are
        // exactly three tab items.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, fragmentItem -> {
            switch (fragmentItem.index) {
                case 0:
                    return ExperListFragment.newInstance();
                case 1:
                    return ExperIntroFragment.newInstance();
                case 2:
                    return ExperWorkFragment.newInstance();
            }
            return null;
        });
        mContentVp.setAdapter(pagerAdapter);
        // Types 0 to 2 select the tab with that index. Any other value, for example 5, falls back
        // to the catalog tab.
        switch (mType){
            case 0:
                mTabLayoutAdapter.selectItem(0);
                break;
            case 1:
                mTabLayoutAdapter.selectItem(1);
                break;
            case 2:
                mTabLayoutAdapter.selectItem(2);
                break;
            default:
                mTabLayoutAdapter.selectItem(0);
                break;
        }

        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports each tab the user lands on for analytics. The cases follow the tab order
                // set in createTabItems.
                switch (position) {
                    case 0:
                        TkDataMgr.onEvent("tech_union_detail_tab_catelog");
                        break;
                    case 1:
                        TkDataMgr.onEvent("tech_union_detail_tab_intro");
                        break;
                    case 2:
                        TkDataMgr.onEvent("tech_union_detail_tab_work");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private TabItem[] createTabItems() {
        TabItem[] tabItems = new TabItem[]{
                new TabItem("目录"),
                new TabItem("简介"),
                new TabItem("作品")
        };
        mTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setTabItemWidth(SizeX.dp2px(80));
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorPrimary));
        style.setNormalTextColor(ResourceX.getColor(R.color.color666));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorPrimary));
        style.setSelectedBold(true);
        style.setTextSize(15);
        style.setIndicatorWidth(SizeX.dp2px(20));
        style.setSelectedTextSize(15);
        mTabLayoutAdapter.setStyle(style);
        mTabLayoutAdapter.bindTabLayout(mTitleTably);
        return tabItems;
    }

    @OnClick({R.id.exper_aid_tv,
            R.id.exper_submit_view,
            R.id.float_submit_tv,
            R.id.title_store_iv,
            R.id.tool_back_iv,
            R.id.tool_share_iv,
    })
    public void clickView(View view){
        switch (view.getId()) {
            case R.id.exper_submit_view:
            case R.id.float_submit_tv:
                // The detail data may not have arrived yet. In that case it stops with a
                // please-wait toast instead of dereferencing null.
                if (mPresenter.getCurrentExperBean() == null) {
                    HToast.show("数据加载中,请稍候~");
                    return;
                }
                // Only continues once the user check passes. The upload screen receives the played
                // flag, which updateSubButtonUi also uses to choose between upload and modify. The
                // hit is tagged w2, unlike the w1 hit sent from onVideoEvent.
                if (HUtils.checkUserState(getContext(), false)) {
                    AppPhoneRouter.startUploadAct(getActivity(), mExperId, mPresenter.getCurrentExperBean().getPlayed(), mPresenter.getCurrentExperBean().getTitle());
                    mHisPresenter.requestExperUploadWork(mPackId, mExperId, "w2");
                }
                break;
            case R.id.exper_aid_tv:
                // Records the prop2 hit before routing. With no link, it shows a toast and sends
                // nothing.
                if (!TextUtils.isEmpty(mPropLink)) {
                    mHisPresenter.requestExperJiaoyu(mPackId, mExperId, "prop2");
                    CommUtil.route(getActivity(), mPropLink);
                } else {
                    HToast.show("教具链接跳转失败");
                }
                break;
            case R.id.title_store_iv:
                if (mPresenter.getCurrentExperBean() == null) {
                    return;
                }
                String techId = String.valueOf(mPresenter.getCurrentExperBean().getId());
                // Toggles based on the stored favo flag. The flag and the icon change only later,
                // in addCollectResult or delCollectResult, and only when the request succeeds.
                if (SafeType.bool(mPresenter.getCurrentExperBean().getFavo())) { // 是否已经喜欢
                    mCollectPresenter.postDelCollect(techId, "e");
                } else {
                    mCollectPresenter.postAddCollect(techId, "e");
                }
                break;
            case R.id.tool_back_iv:
                // Finishes this screen first, then broadcasts FINISH_GUIDE to any subscriber.
                finish();
                TechEvent.postFinishGuideEvent();
                break;
            case R.id.tool_share_iv:
                ExperSubsetBean techInfoBean = mPresenter.getCurrentExperBean();
                if (techInfoBean == null) {
                    return;
                }
                // Shares a web page for the experiment. The extra Bundle may be null, so one is
                // created before the type "e" and the item id are added.
                ShareObj obj = ShareObj.buildWebObj(techInfoBean.getTitle(), techInfoBean.getIntro(), techInfoBean.getIconUrl(), Urls.makeTechPracticeWebUrl(techInfoBean.getId()));
                Bundle extra = obj.getExtra();
                if (extra == null) {
                    extra = new Bundle();
                }
                extra.putString("KEY_TYPE", "e");
                extra.putString("KEY_ITEM_ID", String.valueOf(techInfoBean.getId()));
                obj.setExtra(extra);
                new ShareDialog(getContext())
                        .show(obj);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag that onResume sets and releases every player. It also nulls the static
        // texture view JZMediaManager holds, which would otherwise keep referencing this screen's
        // view after it is destroyed.
        Values.sIsVideoAttach = false;
        JzvdStd.releaseAllVideos();
        JZMediaManager.textureView = null;
        super.onDestroy();
    }

    /**
     * Rebroadcasts the play list as a sticky event. The id argument is passed as the current
     * index.
     */
    @Override
    public void onGetExperPlayItem(List<ExperSubsetBean> items, int id) {
        // 同步数据
        TechEvent.postDetailPlayItems(items, id );
    }

    /**
     * Rebroadcasts the intro text as its own sticky event, so it does not displace the sticky play
     * list.
     */
    @Override
    public void onUpdateTechInfo(String intro) {
        TechEvent.postExperTechIntro(intro);
    }

    /**
     * Switches the player to a new experiment. It loads the cover image, builds the source with
     * the bean stored as its only object, sets up the player and starts playback. Then it restarts
     * play timing and re-tags it with the new ids.
     */
    @Override
    public void onGetVideoBean(ExperSubsetBean experItemBean) {
        // 刷新数据
        VideoItemBean playItem = experItemBean.getPlayItem();
        ImageX.load(ImageX.Img.of(mExperVideoPlayer.thumbImageView, playItem.getFileId())
                .holder(R.drawable.place_holder_banner));
        JZDataSource jzDataSource = HUtils.getPlaySource(playItem, experItemBean.getTitle());
        jzDataSource.objects = new Object[]{experItemBean};
        mExperVideoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
        // Simulates a tap on the start button, so playback begins without the user touching
        // anything.
        mExperVideoPlayer.startButton.performClick();
        mPlayTimeMgr.restart();

        // From here on, submit, aid and play-count hits use this experiment's id.
        mExperId = experItemBean.getId();

        // 设置播放统计 id
        mPlayTimeMgr.setAttachId(String.valueOf(mPackId), String.valueOf(mExperId));
        // Shows the aid button only when a link exists. Otherwise it hides the button and clears
        // mPropLink, so a stale link from the previous experiment cannot be opened.
        if (!TextUtils.isEmpty(experItemBean.getPropLink())){
            mPropLink = experItemBean.getPropLink();
            mPropLinkTv.setVisibility(View.VISIBLE);
            mPropLinkTv.setText(experItemBean.getPropTitle());
        } else {
            mPropLink = null;
            mPropLinkTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateSubButtonUi(ExperSubsetBean experBean) {
        mCollectIv.setSelected(SafeType.bool(experBean.getFavo()));
        // Any played value other than 1 offers a new upload with the camera icon. A value of 1
        // offers to modify the existing work with the pen icon.
        if(SafeType.integer(experBean.getPlayed()) != 1){
            mFloatSubmitTv.setText("上传作品");
            Drawable drawable= getResources().getDrawable(R.drawable.icon_camera);
            // setCompoundDrawables draws with the bounds already set on each drawable, so each one
            // gets its size first: 17 by 15 dp for the camera, 15 by 15 dp for the pen.
            drawable.setBounds(0,0, SizeX.dp2px(17), SizeX.dp2px(15));
            mFloatSubmitTv.setCompoundDrawables(drawable,null,null,null);
        }else {
            mIsPlayed = true;
            Drawable drawable= getResources().getDrawable(R.drawable.icon_pen);
            drawable.setBounds(0,0,SizeX.dp2px(15),SizeX.dp2px(15));
            mFloatSubmitTv.setText("修改作品");
            mFloatSubmitTv.setCompoundDrawables(drawable,null,null,null);
        }
    }

    /**
     * Ad results are ignored on this screen.
     */
    @Override
    public void onFetchAd(boolean isSuccess, @Nullable BannerBean apiBannerBean) {
    }

    @Override
    public void addCollectResult(boolean isSuccess) {
        // Also updates the cached bean, so the next click on the collect icon sends a delete. It
        // then tells other subscribers through EVENT_UPDATE_COLLECT_ICON.
        if (isSuccess) {
            mPresenter.getCurrentExperBean().setFavo(1);
            mCollectIv.setSelected(true);
            HToast.show("收藏成功");
            TechEvent.postUpdateCollectIcon(true);
        } else {
            HToast.show("收藏失败");
        }
    }

    @Override
    public void delCollectResult(boolean isSuccess) {
        // Mirror of addCollectResult: setting favo to 0 makes the next click send an add.
        if (isSuccess) {
            mPresenter.getCurrentExperBean().setFavo(0);
            mCollectIv.setSelected(false);
            HToast.show( "取消收藏成功");
            TechEvent.postUpdateCollectIcon(false);
        } else {
            HToast.show("取消收藏失败");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs on the main thread. Only the two hit messages are handled, tagged w1 and prop1 with the
     * ids the event carries. Every other TechEvent, including the ones this class posts, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(TechEvent event) {
        switch (event.msg) {
            case TechEvent.EVENT_WORK_UPLOAD_HITS:
                mHisPresenter.requestExperUploadWork(event.mId, event.mSubId, "w1");
                break;
            case TechEvent.EVENT_TECH_EQUIP_BUY_HITS:
                mHisPresenter.requestExperJiaoyu(event.mId, event.mSubId, "prop1");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks a video screen as attached, and onDestroy clears the mark. Playback continues from
        // where goOnPlayOnPause left it.
        Values.sIsVideoAttach = true;
        JzvdStd.goOnPlayOnResume();
        TkDataMgr.onPageStart(getActivity(), "小实验专题详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and ends the page timing that onResume started.
        JzvdStd.goOnPlayOnPause();
        TkDataMgr.onPageEnd(getActivity(), "小实验专题详情");
    }

    /**
     * Returns null until init has run.
     */
    public PlayTimeMgr getPlayTimeMgr() {
        return mPlayTimeMgr;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
