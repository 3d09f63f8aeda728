/*
 * Shows a story's cover screen with a collapsing header, a tab strip with its pager, a purchase
 * bar and a collect toggle. The story id and the tab flags arrive through fragment arguments that
 * the Lookup fields receive, and the two presenters come the same way. init builds the tabs, wires
 * the header scroll effects and the purchase action, then starts the data load. updateStoryUI
 * repaints the header, purchase bar, cover image and collect icon from the presenter's story bean.
 * Collect requests go through the collect presenter, whose result callbacks flip the bean's
 * favorite flag. The story presenter is shared with each child page fragment.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.cover.content.child.CoverExperListFragment;
import elsaria.haier.com.elsaria.modules.story.cover.content.child.CoverStoryIntroFragment;
import elsaria.haier.com.elsaria.modules.story.cover.content.child.CoverStoryListFragment;
import elsaria.haier.com.elsaria.modules.story.cover.event.StoryCoverEvent;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

/**
 * Fragment for the story cover screen; the layout comes from the annotation, the fields below are
 * filled by view binding and by the generated lookup class, and init runs against those filled
 * fields.
 */
@Layout(R.layout.story_cover_activity)
public class StoryCoverFragment extends QuameniaFragment implements StoryContract.V {

    /**
     * Story id read from the argument key that newInstance writes; it is used for the share link,
     * the intro tab and both collect requests.
     */
    @Lookup("KEY_ITEM_ID")
    int mStoryId;
    @Lookup("KEY_SHOW_DESC")
    boolean mShowDesc;
    /**
     * Flag compared with 1 and 0 in loadTab4DiffType; any value other than 1 counts as absent
     * there, so the story-only or story-plus-experiment layout is chosen.
     */
    @Lookup("KEY_HAS_DES")
    int mHasDes;
    @Lookup("KEY_HAS_EXPERI")
    int mHasExperi;


    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_tab)
    TabLayout mTabLayout;
    @BindView(R.id.bar_back_iv)
    ImageView mBackIv;
    @BindView(R.id.bar_cover_collect_iv)
    ImageView mBarCoverCollectIv;
    @BindView(R.id.bar_share_iv)
    ImageView mShareIv;
    @BindView(R.id.bar_cover_title_tv)
    TextView mBarCoverTitleTv;
    @BindView(R.id.head_title_tv)
    TextView mHeadTitleTv;
    @BindView(R.id.top_img_iv)
    ImageView mTopImgIv;
    @BindView(R.id.top_img_bg_iv)
    ImageView mTopImgBgIv;
    @BindView(R.id.story_cover_intro_tv)
    TextView mStoryCoverIntroTv;
    @BindView(R.id.story_cover_tag_tv)
    FlowTagLayoutView mStoryCoverTagTv;
    @BindView(R.id.story_list_purchase)
    StoryListPurchase mPurchase;
    @BindView(R.id.top_bar_cl)
    ConstraintLayout mTopBarCl;
    @BindView(R.id.head_cl)
    ConstraintLayout mHeadCl;
    @BindView(R.id.top_bottom_view)
    View mTopBottomCl;
    @BindView(R.id.toolbar)
    ViewGroup mToolBar;


    /**
     * Created in initTabViewShow, so it is null until loadTab4DiffType has called that method.
     */
    private SimpleTabLayoutAdapter mAdapter;
    private TabItem[] mTabItems;
    private ShareDialog mShareDialog;
    /**
     * Scroll distance after which the compact head bar replaces the large top bar; updateLayout
     * sets it before the offset listeners can use it as a divisor.
     */
    private int mScrollLimitHeight;

    /**
     * The argument keys must match the Lookup keys on the fields, because the lookup class reads
     * them back by these exact strings.
     */
    public static StoryCoverFragment newInstance(int storyId, boolean showDesc, int hasDes, int hasExperi) {
        Bundle args = new Bundle();
        args.putInt("KEY_ITEM_ID", storyId);
        args.putBoolean("KEY_SHOW_DESC", showDesc);
        args.putInt("KEY_HAS_DES", hasDes);
        args.putInt("KEY_HAS_EXPERI", hasExperi);
        StoryCoverFragment fragment = new StoryCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.bar_back_iv, R.id.bar_cover_collect_iv, R.id.bar_share_iv,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_iv:
                X.finish(getActivity());
                break;
            case R.id.bar_cover_collect_iv:
                changeCollect();
                break;
            case R.id.bar_share_iv:
                // Sharing needs the loaded story's name and cover, so a tap before the data
                // arrives does nothing.
                if (mPresenter.getStoryBean() == null) {
                    break;
                }
                // The dialog is built on the first share tap and reused on later taps.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getContext());
                }
                String storyCoverShareUrl = Urls.makeStoryCoverWebUrl(String.valueOf(mStoryId));
                ShareObj shareObj = ShareObj.buildWebObj(mPresenter.getStoryBean().getName(), "更多精彩内容在童话乐园App，等你来戳哦～", mPresenter.getStoryBean().getCover(), storyCoverShareUrl);
                // Keeps any extras the share object already carries and adds the type and the
                // story id to them.
                Bundle bundle = shareObj.getExtra() == null ? new Bundle() : shareObj.getExtra();
                bundle.putString("KEY_TYPE", "s");
                bundle.putString("KEY_ITEM_ID", String.valueOf(mStoryId));
                shareObj.setExtra(bundle);
                mShareDialog.show(shareObj);
                break;
            default:
                break;
        }
    }

    @Lookup(clazz = StoryPresenter.class, value = "MVP_P")
    StoryContract.P mPresenter;
    @Lookup(clazz = CollectPresenter.class, value = "MVP_P")
    CollectContract.IPresenter mCollectPresenter;


    @Override
    public void init() {
        // The retry action on the empty view reloads the story data.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        // Must run before the offset listener is added, since that listener divides by
        // mScrollLimitHeight.
        updateLayout();
        // The header background starts fully transparent and fades in as the bar scrolls.
        mTopImgBgIv.getBackground().setAlpha(0);
        // Below the limit, per runs from 0 up to 0.5; with limit 600 and offset -300, per is 0.25,
        // the background alpha is 255*1.5*0.25 = 95, and the top bar alpha is 1-0.45 = 0.55. At
        // the limit the head bar shows and the top bar is hidden.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int absVerticalOffset = Math.abs(verticalOffset);
            if (absVerticalOffset >= mScrollLimitHeight) {
                ViewX.setVisibility(mHeadCl, View.VISIBLE);
                ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
            } else {
                ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                float per = absVerticalOffset * 0.5f / mScrollLimitHeight;
                mTopImgBgIv.getBackground().setAlpha((int) (255 * 1.5f * per));
                mTopBarCl.setAlpha(1f - per * 1.8f);
            }
        });

        // Reacts to collapse state rather than raw offset: when collapsed it forces the top bar
        // alpha to 0, and in every other state it hides the head bar and shows the top bar again.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) { // 折叠状态
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                    mTopBarCl.setAlpha(0f);
                } else {
                    ViewX.setVisibility(mHeadCl, View.GONE);
                    ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
        });
        // Builds buy options for the whole story with both reminders off; the callback reloads the
        // story only when the pay result state is 19, so other results leave the screen as it is.
        mPurchase.setPurchaseListener(v -> {
            GlobalBuyMgr.BuyOpts buyOpts = new GlobalBuyMgr.BuyOpts();
            buyOpts.subsetStory = null; // 传 null 表示购买 story 全集
            buyOpts.eventId = "pay_click_storycover";
            buyOpts.unionStory = mPresenter.getStoryBean();
            buyOpts.withAudioRemind = false;
            buyOpts.withDialogRemind = false;
            buyOpts.callback = payResult -> {
                if (payResult.getState() == 19) {
                    mPresenter.loadDatas();
                }
            };
            GlobalBuyMgr.getInst().buy(buyOpts);
        });
        // Tabs and pager are set up before the data load starts.
        loadTab4DiffType();
        ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);

        // The data load starts last, once the tabs and every listener are in place.
        mPresenter.loadDatas();
    }

    /**
     * 根据数据类型，根据数据显示Table项目
     */
    private void loadTab4DiffType() {
        // Flag combinations map to tabs: des=1, exp=0 gives [intro, story] with story selected;
        // des=0, exp=1 gives [story, experiment] with story selected; both 1 gives [intro, story,
        // experiment] with story selected; anything else gives [story] alone.
        TabItem showItem = null;
        TabItem desItem = null;
        TabItem experi = null;
        int showIndex = -1;
        if (1 == mHasDes && 0 == mHasExperi) {
            desItem = new TabItem(Types.STORY_COVER_INTRO, "简介");
            showItem = new TabItem(Types.STORY_COVER_STORY, "故事");
            mTabItems = new TabItem[]{desItem, showItem};
            showIndex = 1;
        } else if (0 == mHasDes && 1 == mHasExperi) {
            showItem = new TabItem(Types.STORY_COVER_STORY, "故事");
            experi = new TabItem(Types.STORY_COVER_EXPER, "小实验");
            mTabItems = new TabItem[]{showItem, experi};
            showIndex = 0;
        } else if (1 == mHasDes && 1 == mHasExperi) {
            desItem = new TabItem(Types.STORY_COVER_INTRO, "简介");
            showItem = new TabItem(Types.STORY_COVER_STORY, "故事");
            experi = new TabItem(Types.STORY_COVER_EXPER, "小实验");
            mTabItems = new TabItem[]{desItem, showItem, experi};
            showIndex = 1;
        } else {
            showItem = new TabItem(Types.STORY_COVER_STORY, "故事");
            mTabItems = new TabItem[]{showItem};
            showIndex = 0;
        }
        // 简介 tab 总在第一位
        if (mShowDesc && desItem != null) {
            showIndex = 0;
        }
        // initTabViewShow creates mAdapter, so it has to run before selectItem.
        initTabViewShow();
        mAdapter.selectItem(showIndex);
    }

    private void initTabViewShow() {
        // Three tabs keep size 3; one or two tabs both map to 2, which gives the wider 100dp tab
        // width.
        int size = mTabItems.length == 3 ? 3 : 2;
        // 1. tab 栏
        mAdapter = new SimpleTabLayoutAdapter(mTabItems);
        mAdapter.setStyle(setTabLayoutStyle(size));
        mAdapter.bindTabLayout(mTabLayout);
        mAdapter.setUpViewPager(mViewPager);
        // 2. 设置 view page
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mTabItems, tabItem -> {
            if (tabItem.type == Types.STORY_COVER_INTRO) {
                return CoverStoryIntroFragment.newInstance(mStoryId);
            } else if (tabItem.type == Types.STORY_COVER_EXPER) {
                CoverExperListFragment coverExperListFragment = CoverExperListFragment.newInstance();
                coverExperListFragment.setPresenter(mPresenter);
                return coverExperListFragment;
            }
            CoverStoryListFragment coverStoryListFragment = CoverStoryListFragment.newInstance();
            coverStoryListFragment.setPresenter(mPresenter);
            return coverStoryListFragment;
        });

        // The offscreen limit equals the tab count, so every page stays alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mTabItems.length);
        mViewPager.setAdapter(pagerAdapter);
    }

    @NonNull
    public SimpleTabLayoutAdapter.Style setTabLayoutStyle(int count) {
        // Three tabs get 80dp each; any other count gets 100dp.
        int tabItemWidth = count == 3 ? 80 : 100;
        // 3. 设置 tab 样式
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setTabItemWidth(SizeX.dp2px(tabItemWidth));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorPrimary));
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorPrimary));
        style.setNormalTextColor(ResourceX.getColor(R.color.color444));
        style.setRichText(true);
        style.setSelectedBold(true);
        style.setTextSize(15f);
        style.setSelectedTextSize(15);
        return style;
    }


    private void updateLayout() {
        // The header image height follows the screen width at 279/360; for width 1080 that is 837.
        // With a head height of 150 and a bottom view of 40, the limit is 837-150+40 = 727.
        int imageHeight = SizeX.WIDTH * 279 / 360;
        int headHeight = mHeadCl.getLayoutParams().height;
        mScrollLimitHeight = imageHeight - headHeight + mTopBottomCl.getLayoutParams().height;
        // From Lollipop on, the status bar is made translucent so the content draws under it. The
        // limit shrinks by the status bar height (727-72 = 655 for a 72px bar), the toolbar, head
        // bar and back button grow by it, and the back icon, share icon and title are pushed down
        // by it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScrollLimitHeight -= BarUI.getStatusbarHeight(getActivity());
            BarUI.translucent(getActivity());
            BarUI.setStatusBarDarkMode(getActivity());
            int statusHeight = BarUI.getStatusbarHeight(getActivity());
            ViewGroup.LayoutParams lp = mToolBar.getLayoutParams();
            lp.height = headHeight + statusHeight;
            mToolBar.setLayoutParams(lp);
            lp = mHeadCl.getLayoutParams();
            lp.height = headHeight + statusHeight;
            mHeadCl.setLayoutParams(lp);
            lp = mBackIv.getLayoutParams();
            lp.height = headHeight + statusHeight;
            mBackIv.setLayoutParams(lp);
            mBackIv.setPadding(0, statusHeight, 0, 25);
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mShareIv.getLayoutParams();
            clp.setMargins(0, statusHeight, 0, 0);
            mShareIv.setLayoutParams(clp);
            mHeadTitleTv.setPadding(0, statusHeight, 0, 25);
        }
    }

    @Override
    public void updateStoryUI() {
        mPurchase.setPriceTv(mPresenter.getStoryBean().getPrice(), mPresenter.getStoryBean().getShowPrice());
        mBarCoverTitleTv.setText(mPresenter.getStoryBean().getName());
        mHeadTitleTv.setText(mPresenter.getStoryBean().getName());
        mStoryCoverIntroTv.setText(mPresenter.getStoryBean().getIntro());

        // 根据【最终】的价格策略，隐藏 or 显示 购买 view
        switch (SafeType.integer(mPresenter.getStoryBean().getPriceStrategy())) {
            case 0:
            case 2:
                mPurchase.setVisibility(View.GONE);
                ViewX.setMargin(0, 0, 0, 0, mViewPager);
                break;
            case 1:
                boolean isSeed = ("1").equals(UserMgr.getUser().getSeedTag());
                if (isSeed) {
                    mPurchase.setVisibility(View.GONE);
                    ViewX.setMargin(0, 0, 0, 0, mViewPager);
                } else {
                    mPurchase.setVisibility(View.VISIBLE);
                    ViewX.setMargin(0, 0, SizeX.dp2px(48), 0, mViewPager);
                }
                break;
            default:
                break;
        }
        // Passes the loaded bean on through the cover event so other listeners receive it.
        StoryCoverEvent.postStoryBeanEvent(mPresenter.getStoryBean());
        //添加图片
        RequestOptions options = new RequestOptions().
                override(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.775f))
                .placeholder(R.drawable.place_holder_story_cover);
        ImageX.load(ImageX.Img.of(mTopImgIv, mPresenter.getStoryBean().getBigCover()).options(options));
        updateCollect();
    }

    /**
     * Only the exact string "1" marks the icon selected; every other value clears it.
     */
    private void updateCollect() {
        if (mPresenter.getStoryBean().getFavo().equals("1")) {
            mBarCoverCollectIv.setSelected(true);
        } else {
            mBarCoverCollectIv.setSelected(false);
        }
    }

    /**
     * The request is chosen from the current flag, but the flag itself changes only in the result
     * callbacks below, so the icon updates after the server replies.
     */
    private void changeCollect() {
        if (mPresenter.getStoryBean() == null) {
            return;
        }
        if (mPresenter.getStoryBean().getFavo().equals("1")) {
            mCollectPresenter.postDelCollect(String.valueOf(mStoryId), "5");
        } else {
            mCollectPresenter.postAddCollect(String.valueOf(mStoryId), "5");
        }
    }


    @Override
    public void addCollectResult(boolean result) {
        if (result) {
            mPresenter.getStoryBean().setFavo("1");
            HToast.show("收藏成功");
            updateCollect();
        } else {
            HToast.show("收藏失败");
        }
    }

    @Override
    public void delCollectResult(boolean result) {
        if (result) {
            mPresenter.getStoryBean().setFavo("0");
            updateCollect();
        } else {
            HToast.show("取消收藏失败");
        }
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return null;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof CoverStoryListFragment) {
            ((CoverStoryListFragment) childFragment).setPresenter((StoryPresenter) mPresenter);
        }
        if (childFragment instanceof CoverStoryIntroFragment) {
            ((CoverStoryIntroFragment) childFragment).setPresenter((StoryPresenter) mPresenter);
        }
        if (childFragment instanceof CoverExperListFragment) {
            ((CoverExperListFragment) childFragment).setPresenter((StoryPresenter) mPresenter);
        }
    }
}
