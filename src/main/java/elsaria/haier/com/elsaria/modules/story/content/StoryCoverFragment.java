/*
 * Shows a story's cover screen: a collapsing header with the cover image, title, intro and tags, a
 * purchase bar, share and collect buttons, and a tab pager with intro, story and experiment
 * children. newInstance puts the story id and three display flags into the arguments, which end up
 * in the @LookUp fields. init sizes the header, wires the app bar scroll effects and the purchase
 * click, and builds the tabs from those flags. onStart asks the presenter to load data, and the
 * presenter answers through updatePopularStoryAdapter, which fills the views and stores
 * mStoryBean. Share, collect and pay all rely on that bean, and collect and pay results come back
 * through the callback methods at the end.
 */
package elsaria.haier.com.elsaria.modules.story.content;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ToastX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;
import com.telvarix.social.core.model.ShareObj;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.TabItem;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.common.tab.SimpleTabLayoutAdapter;
import elsaria.haier.com.elsaria.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.constant.Urls;
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectMvpView;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.content.child.CoverExperListFragment;
import elsaria.haier.com.elsaria.modules.story.content.child.StoryIntroFragment;
import elsaria.haier.com.elsaria.modules.story.content.child.StoryListFragment;
import elsaria.haier.com.elsaria.modules.story.event.StoryCoverEvent;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;
import com.quamenia.app.business.util.HToast;

/**
 * 故事封面
 */
@MvpV(
        layout = R.layout.story_cover_activity,
        p = StoryPresenter.class
)
public class StoryCoverFragment extends HaierFragment<StoryContract.P> implements StoryContract.V {

    @BindView(R.id.bar_back_iv)
    ImageView    mBackIv;
    @BindView(R.id.top_img_iv)
    ImageView    mTopImgIv;
    @BindView(R.id.head_title_tv)
    TextView     mHeadTitleTv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout    mTabLayout;
    /**
     * The story id, used for the share URL, the collect requests, the pay options and the intro
     * tab.
     */
    @LookUp("KEY_ITEM_ID")
    int          mStoryId;
    @BindView(R.id.bar_cover_title_tv)
    TextView     mBarCoverTitleTv;
    @BindView(R.id.story_cover_tag_tv)
    FlowTagLayoutView mStoryCoverTagTv;
    @BindView(R.id.story_cover_intro_tv)
    TextView mStoryCoverIntroTv;
    /**
     * Compared only with 0 and 1 in loadTab4DiffType; 1 adds an intro tab.
     */
    @LookUp("KEY_HAS_DES")
    int  mHasDes;
    @BindView(R.id.head_cl)
    ConstraintLayout mHeadCl;
    @BindView(R.id.toolbar)
    ViewGroup mToolBar;
    @BindView(R.id.top_img_bg_iv)
    ImageView mTopImgBgIv;
    @BindView(R.id.top_bar_cl)
    ConstraintLayout mTopBarCl;
    @BindView(R.id.top_bottom_view)
    View    mTopBottomCl;
    @BindView(R.id.story_list_purchase)
    StoryListPurchase mPurchase;
    /**
     * When false, the story tab is selected first even if an intro tab exists.
     */
    @LookUp("KEY_SHOW_DESC")
    boolean mShowDesc;
    /**
     * Compared only with 0 and 1; 1 adds the experiment tab.
     */
    @LookUp("KEY_HAS_EXPERI")
    int mHasExperi;
    @BindView(R.id.bar_share_iv)
    ImageView       mShareIv;
    @BindView(R.id.bar_cover_collect_iv)
    ImageView mBarCoverCollectIv;
    private ShareDialog mShareDialog;
    private AddCollectMvpView mAddCollectMvpView;
    private PayMvpView     mPayMvpView;
    /**
     * Null until the first updatePopularStoryAdapter call; the share and collect clicks return
     * early while it is null.
     */
    private StoryBean      mStoryBean;
    private TabItem[]      mTabItems;
    /**
     * Scroll offset in px at which the full header swaps for the compact one. updateLayout sets it
     * before the offset listener that divides by it is added.
     */
    private int            mScrollLimitHeight;
    @BindView(R.id.main_vp_container)
    ViewPager                 mViewPager;
    private SimpleTabLayoutAdapter mAdapter;


    /**
     * The bundle keys must match the ones the injector reads, or the fields keep their defaults.
     */
    public static StoryCoverFragment newInstance(int storyId, boolean showDesc, int hasDes, int hasExperi) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", storyId);
        bundle.putBoolean("KEY_SHOW_DESC", showDesc);
        bundle.putInt("KEY_HAS_DES", hasDes);
        bundle.putInt("KEY_HAS_EXPERI", hasExperi);
        StoryCoverFragment fragment = new StoryCoverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.bar_back_iv, R.id.bar_share_iv, R.id.bar_cover_collect_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_iv:
                X.finish(getActivity());
                break;
            case R.id.bar_share_iv:
                // The share card needs the bean's name and cover, so nothing happens before data
                // has loaded.
                if (mStoryBean == null) {
                    break;
                }
                // The dialog is created on the first share and reused after that.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getContext());
                }
                String url = Urls.makeStoryCoverWebUrl(String.valueOf(mStoryId));
                ShareObj shareObj = ShareObj.buildWebObj(mStoryBean.getName(), "更多精彩内容在海尔兄弟星球App，等你来戳哦～", mStoryBean.getCover(), url);
                // The extra bundle may be absent, so a new one is made before the type "s" and the
                // story id are attached.
                Bundle extra = shareObj.getExtra();
                if (extra == null) {
                    extra = new Bundle();
                }
                extra.putString("KEY_TYPE", "s");
                extra.putString("KEY_ITEM_ID", String.valueOf(mStoryId));
                shareObj.setExtra(extra);
                mShareDialog.show(shareObj);
                break;
            case R.id.bar_cover_collect_iv:
                changeCollect();
                break;
        }
    }

    @Override
    public void init() {
        if (mEmptyLayout != null) {
            // Retry from the empty layout repeats the same presenter load as onStart.
            mEmptyLayout.setRefreshListener(v -> getPresenter().loadDatas());
        }
        mAddCollectMvpView = new AddCollectMvpView(this);
        mPayMvpView = new PayMvpView(this);
        // Must run before the offset listener is added, because the fade ratio divides by
        // mScrollLimitHeight.
        updateLayout();
        // The background image starts transparent and fades in as the bar collapses.
        mTopImgBgIv.getBackground().setAlpha(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative as the bar scrolls
                // up, so its absolute value measures the scroll distance.
                int absVertical = Math.abs(verticalOffset);

                if (absVertical >= mScrollLimitHeight) {
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                } else {
                    ViewX.setVisibility(mHeadCl, View.INVISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                    // Example: a limit of 400 and an offset of 200 give ratio 0.25, background
                    // alpha (int)95.6 = 95 and top bar alpha 0.55. Just below the limit the ratio
                    // nears 0.5, giving alpha 191 and top bar alpha 0.1.
                    float ratio = (float) (absVertical * 0.5f) / mScrollLimitHeight;
                    mTopImgBgIv.getBackground().setAlpha((int) (255 * 1.5f * ratio));
                    mTopBarCl.setAlpha(1 - ratio * 1.8f);
                }
            }
        });
        // Reacts to the coarse collapsed or expanded state alongside the per-offset listener
        // above. When collapsed it also zeroes the top bar alpha; otherwise it hides the head with
        // GONE rather than INVISIBLE.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                    mTopBarCl.setAlpha(0);
                } else {
                    //展开或中间状态
                    ViewX.setVisibility(mHeadCl, View.GONE);
                    ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                }
            }

        });

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
        });
        mPurchase.setPurchaseListener(v -> {
            // The price comes from the presenter's bean while the name comes from mStoryBean;
            // storyUnionId repeats the story id.
            float price = getPresenter().getStoryBean().getPrice();
            PayOptions payOptions = new PayOptions(2, mStoryId, price, true);
            payOptions.goodsName = mStoryBean.getName();
            payOptions.eventId = "pay_click_storycover";
            payOptions.storyUnionId = mStoryId;
            mPayMvpView.startPay(payOptions);
        });
        // Runs last, because it needs the bound pager and tab views.
        loadTab4DiffType();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so price, purchase and collect state are
        // refreshed after returning from another screen.
        getPresenter().loadDatas();
    }

    /**
     * index is the intro tab's position (-1 if there is none) and storyIndex is the story tab's
     * position.
     */
    private void loadTab4DiffType() {
        int index = -1;
        int storyIndex = 1;
        // Example: mHasDes 1 and mHasExperi 0 give [intro, story] with index 0 and storyIndex 1.
        // Any pair other than the three listed, such as both 0 or a value of 2, falls through to a
        // story-only tab.
        if (1 == mHasDes && mHasExperi == 0) {
            //简介和故事
            mTabItems = new TabItem[]{new TabItem(101, "简介"), new TabItem(102, "故事")};
            index = 0;
        } else if (mHasDes == 0 && 1 == mHasExperi) {
            //故事和实验
            mTabItems = new TabItem[]{new TabItem(102, "故事"), new TabItem(103, "小实验")};
            storyIndex = 0;
        } else if (1 == mHasDes && 1 == mHasExperi) {
            mTabItems = new TabItem[]{new TabItem(101, "简介"), new TabItem(102, "故事"), new TabItem(103, "小实验")};
            index = 0;
        } else {
            mTabItems = new TabItem[]{new TabItem(102, "故事")};
            storyIndex = 0;
        }
        // 不显示简介或没有简介时选中故事
        int selected = !mShowDesc || index < 0 ? storyIndex : index;
        // Creates mAdapter, so it must come before selectItem.
        initTabViewShow();
        mAdapter.selectItem(selected);
    }

    private void initTabViewShow() {
        // Three tabs get the narrower 80dp items; one or two tabs get 100dp.
        int styleType = mTabItems.length != 3 ? 2 : 3;
        mAdapter = new SimpleTabLayoutAdapter(mTabItems);
        SimpleTabLayoutAdapter.Style style = setTabLayoutStyle(styleType);
        mAdapter.setStyle(style);
        mAdapter.bindTabLayout(mTabLayout);
        mAdapter.setUpViewPager(mViewPager);

        // Maps each tab type to its child fragment. The list children get this fragment's
        // presenter, so they share the loaded story data. An unknown type falls back to the story
        // list.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mTabItems, tabItem -> {
            switch (tabItem.type) {
                case 101:
                    return StoryIntroFragment.newInstance(mStoryId);
                case 102:
                    StoryListFragment listFragment = StoryListFragment.newInstance();
                    listFragment.setPresenter((StoryPresenter) getPresenter());
                    return listFragment;
                case 103:
                    CoverExperListFragment experListFragment = CoverExperListFragment.newInstance();
                    experListFragment.setPresenter((StoryPresenter) getPresenter());
                    return experListFragment;
            }
            StoryListFragment listFragment = StoryListFragment.newInstance();
            listFragment.setPresenter((StoryPresenter) getPresenter());
            return listFragment;
        });
        // Keeping as many offscreen pages as there are tabs means no child is destroyed and
        // rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(mTabItems.length);
        mViewPager.setAdapter(adapter);
    }

    @NonNull
    public SimpleTabLayoutAdapter.Style setTabLayoutStyle(int styleType) {
        int itemWidth = styleType == 3 ? 80 : 100;
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setTabItemWidth(SizeX.dp2px(itemWidth));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorPrimary));
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorPrimary));
        style.setNormalTextColor(ResourceX.getColor(R.color.color444));
        style.setRichText(true);
        style.setSelectedBold(true);
        style.setTextSize(15);
        style.setSelectedTextSize(15);
        return style;
    }

    private void updateLayout() {
        // The cover height follows a 279:360 ratio of the screen width; for example, a width of
        // 1080 gives 837.
        int coverHeight = SizeX.WIDTH * 279 / 360;
        int headHeight = mHeadCl.getLayoutParams().height;
        // Example: cover 837, head 150 and bottom view 30 give 717. With a 72px status bar the
        // Lollipop branch lowers it to 645.
        mScrollLimitHeight = coverHeight - headHeight + mTopBottomCl.getLayoutParams().height;
        //沉浸式处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The limit also shrinks by the status bar height.
            mScrollLimitHeight = mScrollLimitHeight - BarUI.getStatusbarHeight(getActivity());
            // With a translucent status bar, content draws under it, so the toolbar, head, back
            // and share views are made taller by the status bar height and padded down by it.
            BarUI.translucent(getActivity());
            BarUI.setStatusBarDarkMode(getActivity());
            int statusbarHeight = BarUI.getStatusbarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = mToolBar.getLayoutParams();
            layoutParams.height = headHeight + statusbarHeight;
            mToolBar.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams params = mHeadCl.getLayoutParams();
            params.height = headHeight + statusbarHeight;
            mHeadCl.setLayoutParams(params);

            ViewGroup.LayoutParams backLayoutParams = mBackIv.getLayoutParams();
            backLayoutParams.height = headHeight + statusbarHeight;
            mBackIv.setLayoutParams(backLayoutParams);


            // The top padding pushes the icon below the status bar, keeping it inside the enlarged
            // height.
            mBackIv.setPadding(0, statusbarHeight, 0, 25);

            ViewGroup.LayoutParams shareParams = mShareIv.getLayoutParams();
            shareParams.height = headHeight + statusbarHeight;
            mShareIv.setLayoutParams(shareParams);
            mShareIv.setPadding(30, statusbarHeight, 30, 25);


            mHeadTitleTv.setPadding(0, statusbarHeight, 0, 25);
        }
    }


    @Override
    public void updatePopularStoryAdapter() {
        // Replaces the stored bean with the presenter's latest on every load, including reloads
        // after pay.
        mStoryBean = getPresenter().getStoryBean();
        mPurchase.setPriceTv(mStoryBean.getPrice(), mStoryBean.getShowPrice());
        mBarCoverTitleTv.setText(mStoryBean.getName());
        mHeadTitleTv.setText(mStoryBean.getName());
        mStoryCoverIntroTv.setText(mStoryBean.getIntro());

        // Strategies "0" and "2" hide the purchase bar. "1" shows it unless the user's seed tag is
        // "1", and when shown it adds a 53dp margin on the pager. Any other value leaves the bar's
        // visibility as it was.
        switch (mStoryBean.getPriceStrategy()) {
            case "0":
                mPurchase.setVisibility(View.GONE);
                break;
            case "1":
                String seedTag = UserMgr.getUser().getSeedTag();
                if ("1".equals(seedTag)) {
                    mPurchase.setVisibility(View.GONE);
                } else {
                    mPurchase.setVisibility(View.VISIBLE);
                    ViewX.setMargin(0, 0, SizeX.dp2px(53), 0, mViewPager);
                }
                break;
            case "2":
                mPurchase.setVisibility(View.GONE);
                break;
        }

        StoryCoverEvent.postStoryBeanEvent(mStoryBean);
        // The 0.775 factor equals 279/360, so the image is requested at the same size as the cover
        // area computed in updateLayout.
        RequestOptions options = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.775f)).placeholder(R.drawable.place_holder_story_cover);
        Glide.with(this).load(mStoryBean.getBigCover()).apply(options).into(mTopImgIv);
        updateCollect();
    }

    private void updateCollect() {
        // A favo value of "1" marks the story as collected, and the selected state switches the
        // icon.
        if (mStoryBean.getFavo().equals("1")) {
            mBarCoverCollectIv.setSelected(true);
        } else {
            mBarCoverCollectIv.setSelected(false);
        }
    }

    private void changeCollect() {
        if (mStoryBean == null) {
            return;
        }
        // Toggles based on the current favo value. The outcome arrives later in addCollectResult
        // or delCollectResult, which update the bean and the icon.
        if (mStoryBean.getFavo().equals("1")) {
            mAddCollectMvpView.getPresenter().postDelCollect(String.valueOf(mStoryId), "5");
        } else {
            mAddCollectMvpView.getPresenter().postAddCollect(String.valueOf(mStoryId), "5");
        }
    }

    @Override
    public void addCollectResult(boolean result) {
        if (result) {
            // Updates the local bean instead of reloading, so the icon flips at once.
            mStoryBean.setFavo("1");
            ToastX.show("收藏成功");
            updateCollect();
        } else {
            HToast.show("网络连接失败");
        }
    }

    @Override
    public void delCollectResult(boolean result) {
        if (result) {
            mStoryBean.setFavo("0");
            updateCollect();
        } else {
            HToast.show("网络连接失败");
        }
    }

    @Override
    public void onPayResult(boolean success, int code) {
        if (success) {
            // Only a successful payment reloads, so the price and purchase bar reflect the
            // purchase; a failure changes nothing here.
            getPresenter().loadDatas();
        }

    }

    /**
     * @return fragment presenter
     */
    public StoryContract.P getStoryPresenter() {
        // Lets child fragments reach the shared presenter.
        return getPresenter();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Also covers children the fragment manager recreates itself without going through the tab
        // factory, so every list child ends up with this presenter.
        if (childFragment instanceof StoryListFragment) {
            ((StoryListFragment) childFragment).setPresenter((StoryPresenter) getPresenter());
        }
        if (childFragment instanceof StoryIntroFragment) {
            ((StoryIntroFragment) childFragment).setPresenter((StoryPresenter) getPresenter());
        }
        if (childFragment instanceof CoverExperListFragment) {
            ((CoverExperListFragment) childFragment).setPresenter((StoryPresenter) getPresenter());
        }
    }

    /**
     * 评论处理 反馈用
     *
     * @return 无需适配器
     */
    @Override
    public RecyclerView.Adapter getContentAdapter() {
        // This screen has no comment list, so no adapter is supplied.
        return null;
    }
}
