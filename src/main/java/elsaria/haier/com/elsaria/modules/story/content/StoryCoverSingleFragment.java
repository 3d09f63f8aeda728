/*
 * Drives a single story-collection cover screen: a collapsing header with cover art, a pay bar, a
 * favourite toggle, sharing, a comment summary, a resume-playback banner and the episode list.
 * StoryPresenter holds the story bean and episode list; onStart asks it to load, and
 * updatePopularStoryAdapter reads the result back into the views and rebuilds the list adapter.
 * init must run first, because it measures the header and sets mScrollLimitHeight, which both app
 * bar listeners use. Child MVP views handle paying, collecting and comments, and report back
 * through the result callbacks at the end.
 */
package elsaria.haier.com.elsaria.modules.story.content;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ToastX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.social.core.model.ShareObj;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import com.quamenia.app.business.constant.Urls;
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectMvpView;
import elsaria.haier.com.elsaria.modules.comment.CommentContract$ICommentListHostView$$CC;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentBean;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentParams;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentStatus;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.adapter.StoryCoverItemBinder;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import com.quamenia.app.business.util.SafeType;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;
import com.quamenia.app.business.util.HToast;

/**
 * Pairs this view with the story_cover_single_activity layout and StoryPresenter. The BindView
 * fields below are filled from that layout.
 */
@MvpV(layout = R.layout.story_cover_single_activity, p = StoryPresenter.class)
public class StoryCoverSingleFragment extends HaierFragment<StoryContract.P> implements StoryContract.V {
    @BindView(R.id.bar_back_iv)
    ImageView mBackIv;
    @BindView(R.id.top_img_iv)
    ImageView mTopImgIv;
    @BindView(R.id.top_img_bg_iv)
    ImageView mTopImgBgIv;
    @BindView(R.id.head_title_tv)
    TextView mHeadTitleTv;
    @BindView(R.id.bar_cover_title_tv)
    TextView mBarCoverTitleTv;
    @BindView(R.id.story_cover_intro_tv)
    TextView mStoryCoverIntroTv;
    @BindView(R.id.bar_cover_collect_iv)
    ImageView mBarCoverCollectIv;
    @BindView(R.id.bar_share_iv)
    ImageView mShareIv;
    @BindView(R.id.comment_num_tv)
    TextView mCommentNumTv;
    @BindView(R.id.story_container)
    RecyclerView mStoryContainer;
    @BindView(R.id.story_no_desc_layout)
    ConstraintLayout mNoDesLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.head_cl)
    ConstraintLayout mHeadCl;
    @BindView(R.id.top_bar_cl)
    ConstraintLayout mTopBarCl;
    @BindView(R.id.top_bottom_view)
    View mTopBottomCl;
    @BindView(R.id.toolbar)
    ViewGroup mToolBar;
    @BindView(R.id.story_cover_tag_tv)
    FlowTagLayoutView mStoryCoverTagTv;
    @BindView(R.id.comment_group)
    Group mCommentGroup;
    @BindView(R.id.comment_loading)
    ProgressBar mCommentLoading;
    @BindView(R.id.story_count_tv)
    TextView mStoryCountTv;
    @BindView(R.id.sort_tv)
    TextView mSortTv;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.story_list_purchase)
    StoryListPurchase mPurchase;
    @BindView(R.id.cover_history_iv)
    ImageView coverHistoryIv;
    @BindView(R.id.history_text_goon)
    TextView historyTextGoon;
    @BindView(R.id.cover_history_name)
    TextView coverHistoryName;
    @BindView(R.id.story_history_group)
    Group storyHistoryGroup;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;

    /**
     * Pixel offset of the app bar at which the header switches from the large cover bar to the
     * compact head bar. It is set once in updateLayout and is the divisor of the fade ratio.
     */
    private int                    mScrollLimitHeight;
    /**
     * Story collection id taken from the arguments. It is -1 when the fragment was built without
     * newInstance.
     */
    private int                    mStoryId;
    /**
     * Stays null until updateStoryContainer first runs, so onResume and getContentAdapter check it
     * first.
     */
    private LightAdapter<StoryItemBean> mLightAdapter;
    private StoryBean              mStoryBean;
    /**
     * Assigned only in onResume, and only when a played history item exists.
     */
    private StoryHistoryBean       mStoryHistoryBean;
    private ShareDialog            mShareDialog;
    private AddCollectMvpView      mAddCollectMvpView;
    private CommentListMvpView     mCommentListMvpView;
    private PayMvpView             mPayMvpView;

    /**
     * Stores the id under KEY_ITEM_ID, which init reads back through getData.
     */
    public static StoryCoverSingleFragment newInstance(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", itemId);
        StoryCoverSingleFragment fragment = new StoryCoverSingleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // The retry action on the empty layout reruns the same presenter load that onStart
        // triggers.
        if(mEmptyLayout != null){
            mEmptyLayout.setRefreshListener(view -> getPresenter().loadDatas());
        }
        mStoryId = getData().getInt("KEY_ITEM_ID", -1);
        updateLayout();
        // The header background starts fully transparent and the offset listener fades it in while
        // the user scrolls.
        mTopImgBgIv.getBackground().setAlpha(0);
        // show hide back image
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The app bar reports a negative offset as it collapses, so its absolute value
                // measures how far it has scrolled.
                int offset = Math.abs(i);
                // Once the scroll reaches the limit, the compact head bar replaces the cover bar.
                if (offset >= mScrollLimitHeight) {
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                    mTopBarCl.setAlpha(0f);
                } else {
                    ViewX.setVisibility(mHeadCl, View.INVISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                    // The ratio runs from 0 to 0.5 across the limit. For example, at half the
                    // limit alpha is 0.25, so the background alpha is (int)(382.5 × 0.25) = 95 and
                    // the cover bar alpha is 1 − 0.45 = 0.55. Near the limit they reach 191 and
                    // about 0.1.
                    float alpha = offset * 0.5f / mScrollLimitHeight;
                    mTopImgBgIv.getBackground().setAlpha((int) (382.5f * alpha));
                    mTopBarCl.setAlpha(1f - alpha * 1.8f);
                }
            }
        });
        // show hide head bar
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // This listener acts on the collapsed or expanded state rather than on the pixel
                // offset. It repeats the collapsed case of the offset listener above.
                if (state == State.COLLAPSED) {
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                    ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                    mTopBarCl.setAlpha(0f);
                } else {
                    // Outside the collapsed state the head bar is GONE here, while the offset
                    // listener sets it to INVISIBLE.
                    ViewX.setVisibility(mHeadCl, View.GONE);
                    ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                }
            }
        });
        // pay
        mPayMvpView = new PayMvpView(this);
        // add collect
        mAddCollectMvpView = new AddCollectMvpView(this);
        // The price comes from the presenter's bean and the name from mStoryBean. Both are only
        // set after data has loaded, which is also when updatePurchaseUI makes this bar visible.
        mPurchase.setPurchaseListener(v -> {
            float totalPrice = getPresenter().getStoryBean().getPrice();
            PayOptions options = new PayOptions(2, mStoryId, totalPrice, true);
            options.goodsName = mStoryBean.getName();
            options.eventId = "pay_click_storycover";
            options.storyUnionId = mStoryId;
            mPayMvpView.startPay(options);
        });

        // 评论列表
        int itemId = getData().getInt("KEY_ITEM_ID", -1);
        // Asks for a one-level summary of comments of item type "s" with no input box and no
        // paging, so only the first page and its total count are used.
        CommentParams commentParams = new CommentParams();
        commentParams.isSummary = true;
        commentParams.itemType = "s";
        commentParams.itemId = itemId;
        commentParams.enableInput = false;
        commentParams.showLevel = 1;
        commentParams.loadMore = false;
        commentParams.showNoMore = false;
        CommentStatus commentStatus = new CommentStatus();
        mCommentListMvpView = new CommentListMvpView(commentParams, commentStatus, this);
        // The result comes back in onCommentLoadSuccess, which sets the count and hides the
        // spinner.
        mCommentListMvpView.startLoadComments();
    }

    private void updateLayout() {
        // 从底部滑到顶部需要的高度
        int topImgViewHeight = (SizeX.WIDTH * 279 / 360);
        // Uses the head bar height from the layout before any status bar padding is added below.
        int topBarHeight = mHeadCl.getLayoutParams().height;
        // The header image is 279/360 of the screen width. For example, with a width of 1080 it is
        // 837; with a 150 head bar and a 30 bottom view the limit is 837 − 150 + 30 = 717.
        mScrollLimitHeight = topImgViewHeight - topBarHeight + mTopBottomCl.getLayoutParams().height;
        // 5.0 以上透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On 5.0+, the status bar height is also removed from the scroll limit.
            mScrollLimitHeight = mScrollLimitHeight - BarUI.getStatusbarHeight(getActivity());
            // The status bar becomes translucent, so the content draws under it and the bars below
            // must grow by its height.
            BarUI.translucent(getActivity());
            BarUI.setStatusBarDarkMode(getActivity());
            int statusHeight = BarUI.getStatusbarHeight(getActivity());
            ViewGroup.LayoutParams params = mToolBar.getLayoutParams();
            // The toolbar, head bar, back icon and share icon all get head bar height plus status
            // bar height, so they line up with each other.
            params.height = topBarHeight + statusHeight;
            mToolBar.setLayoutParams(params);
            params = mHeadCl.getLayoutParams();
            int topHeight = topBarHeight + statusHeight;
            params.height = topHeight;
            mHeadCl.setLayoutParams(params);
            params = mBackIv.getLayoutParams();
            params.height = topHeight;
            mBackIv.setLayoutParams(params);
            // The top padding of the status bar height pushes the icons and the title below the
            // translucent status bar.
            mBackIv.setPadding(0, statusHeight, 0, 25);
            params = mShareIv.getLayoutParams();
            params.height = topHeight;
            mShareIv.setLayoutParams(params);
            mShareIv.setPadding(30, statusHeight, 30, 25);
            mHeadTitleTv.setPadding(0, statusHeight, 0, 25);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data is reloaded on every start, so returning to the screen refreshes price, favourite
        // state and the list.
        getPresenter().loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        StoryHistoryBean bean = StoryHistoryDbUtils.getStoryGroupRecentPlayItem(mStoryId);
        // The banner shows only when the recent item has a play progress of at least 1. The bean
        // is remembered for the history click.
        if (bean != null && bean.getPlayProgress() >= 1) {
            storyHistoryGroup.setVisibility(View.VISIBLE);
            mStoryHistoryBean = bean;
            coverHistoryName.setText("上次播放到《" + mStoryHistoryBean.getDetailName() + "》");
        } else {
            storyHistoryGroup.setVisibility(View.GONE);
        }
        // 刷新列表状态
        if (mLightAdapter != null) {
            // Redraws the rows on resume so their play state matches whatever was played
            // elsewhere.
            mLightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePopularStoryAdapter() {
        // Caches the presenter's bean for the click and collect handlers, which skip their work
        // while it is still null.
        mStoryBean = getPresenter().getStoryBean();

        // Height factor 0.775 equals 279/360, the same ratio updateLayout uses for the header
        // height.
        RequestOptions options = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.775f)).placeholder(R.drawable.place_holder_story_cover);
        Glide.with(this)
                .load(mStoryBean.getBigCover())
                .apply(options)
                .into(mTopImgIv);
        mBarCoverTitleTv.setText(mStoryBean.getName());
        mHeadTitleTv.setText(mStoryBean.getName());

        mStoryCoverIntroTv.setText(mStoryBean.getIntro());
        updateCollect();

        //付费管理
        updatePurchaseUI();

        ViewX.setVisibility(mNoDesLayout, View.VISIBLE);
        // The count line shows the total number of episodes and the number released so far, from
        // getTotalPage and getPages.
        mStoryCountTv.setText("(共" + getPresenter().getCurrentCount() + "个)");
        mCountTv.setText("共" + getPresenter().getStoryBean().getTotalPage() + "集，已更新" + getPresenter().getStoryBean().getPages() + "集");
        // The selected state of mSortTv holds the current sort order. Each tap flips it and passes
        // the new order to the presenter before redrawing.
        mSortTv.setOnClickListener(v -> {
            boolean nowSelected = mSortTv.isSelected();
            mSortTv.setSelected(!nowSelected);
            getPresenter().sortBeanList(!nowSelected);
            mLightAdapter.notifyDataSetChanged();
        });
        // With no buy notice the title is made invisible but keeps its space, and the content text
        // is left unchanged.
        if (TextUtils.isEmpty(mStoryBean.getBuyNotice())) {
            mTitleTv.setVisibility(View.INVISIBLE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mContentTv.setText(getPresenter().getStoryBean().getBuyNotice());
        }

        // A fresh adapter and binder are built on each data load.
        updateStoryContainer();
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        // Returns null until the first load has built the adapter.
        if (mLightAdapter != null) {
            return mLightAdapter;
        }
        return null;
    }

    private void updatePurchaseUI() {
        // Only strategy "1" can show the purchase bar. Any value not listed leaves its visibility
        // unchanged.
        switch (mStoryBean.getPriceStrategy()) {
            case "0":
                mPurchase.setVisibility(View.GONE);
                break;
            case "1":
                // A seed tag of "1" on the current user hides the bar, and the click handler
                // treats the same tag as permission to play.
                if ("1".equals((UserMgr.getUser().getSeedTag()))) {
                    // 隐藏购买界面
                    mPurchase.setVisibility(View.GONE);
                } else {
                    mPurchase.setVisibility(View.VISIBLE);
                    mPurchase.setPriceTv(mStoryBean.getPrice(), mStoryBean.getShowPrice());
                }
                break;
            case "2":
                mPurchase.setVisibility(View.GONE);
                break;
        }
    }

    private void updateStoryContainer() {
        StoryCoverItemBinder storyCoverItemBinder = new StoryCoverItemBinder();
        storyCoverItemBinder.setPresenter(getPresenter());
        storyCoverItemBinder.setClickEvent((holder, bean, extra) -> {
            // A negative layout index means the row is no longer laid out, so the click is
            // ignored.
            int position = extra.layoutIndex;
            if (position < 0) return;
            switch (getPresenter().getStoryBean().getPriceStrategy()) {
                case "0":
                    getPresenter().playScienceSongs(position, 0);
                    break;
                case "1":
                    //付费管理
                    if (!"1".equals(getPresenter().getStoryBeanList().get(position).getFreeTag().trim())) {
                        if (1 != SafeType.integer(UserMgr.getUser().getSeedTag())) {
                            //未购买
                            ToastX.show("购买后才能收听哦~");
                            break;
                        }
                    }
                    getPresenter().playScienceSongs(position, 0);
                    break;
                case "2":
                    getPresenter().playScienceSongs(position, 0);
                    break;
            }
        });
        // The registry maps each StoryItemBean to the cover item binder, so every row is drawn by
        // it.
        ModelTypeRegistry registry = ModelTypeRegistry.create(storyCoverItemBinder);
        mLightAdapter = new LightAdapter<>(getPresenter().getStoryBeanList(), registry);
        mStoryContainer
                .setLayoutManager(new LinearLayoutManager(getContext()));
        mStoryContainer.setAdapter(mLightAdapter);
        mLightAdapter.notifyDataSetChanged();
        // Nested scrolling is off so the list scrolls along with the collapsing app bar rather
        // than on its own.
        mStoryContainer.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.bar_back_iv, R.id.bar_cover_collect_iv, R.id.bar_share_iv, R.id.cover_history_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_iv:
                X.finish(getActivity());
                break;
            case R.id.bar_cover_collect_iv:
                changeCollect();
                break;
            case R.id.bar_share_iv:
                // Sharing waits until the story bean has loaded, because the title and cover come
                // from it.
                if (mStoryBean == null) {
                    break;
                }
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getContext());
                }
                String webUrl = Urls.makeStoryCoverWebUrl(String.valueOf(mStoryId));
                ShareObj shareObj = ShareObj.buildWebObj(mStoryBean.getName(), "更多精彩内容在海尔兄弟星球App，等你来戳哦～", mStoryBean.getCover(), webUrl);
                Bundle bundle = shareObj.getExtra();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The extras add type "s" and the id as a string to any extras the share object
                // already had.
                bundle.putString("KEY_TYPE", "s");
                bundle.putString("KEY_ITEM_ID", String.valueOf(mStoryId));
                shareObj.setExtra(bundle);
                mShareDialog.show(shareObj);
                break;
            case R.id.cover_history_iv:
                // Resumes playback from the recorded history item's detail ids against the current
                // episode list.
                HRouter.playMusicStory(getActivity(), mStoryHistoryBean.getDetailIds(), getPresenter().getStoryBeanList(), 0);
                break;
        }
    }

    private void updateCollect() {
        // The selected state of the icon mirrors the favo flag, where "1" means collected.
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
        // The favo flag decides whether to remove or add. Type "5" is passed as is and the result
        // comes back in addCollectResult or delCollectResult.
        if (mStoryBean.getFavo().equals("1")) {
            mAddCollectMvpView.getPresenter().postDelCollect(String.valueOf(mStoryId), "5");
        } else {
            mAddCollectMvpView.getPresenter().postAddCollect(String.valueOf(mStoryId), "5");
        }
    }

    @Override
    public void addCollectResult(boolean isSuccess) {
        if (isSuccess) {
            // The local flag changes only after the server succeeds, so a failed call leaves the
            // icon as it was.
            mStoryBean.setFavo("1");
            ToastX.show("收藏成功");
            updateCollect();
        } else {
            HToast.show("网络连接失败");
        }
    }

    @Override
    public void delCollectResult(boolean isSuccess) {
        if (isSuccess) {
            mStoryBean.setFavo("0");
            updateCollect();
        } else {
            HToast.show("网络连接失败");
        }
    }

    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> pageBean) {
        // A null page is treated like zero comments. The spinner is hidden in both cases, and the
        // comment group shows only when at least one record exists.
        if (pageBean.page != null && pageBean.page.totalRecord > 0) {
            mCommentGroup.setVisibility(View.VISIBLE);
            mCommentLoading.setVisibility(View.GONE);
            mCommentNumTv.setText(String.valueOf(pageBean.page.totalRecord));
        } else {
            mCommentLoading.setVisibility(View.GONE);
            mCommentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPayResult(boolean switchPay, int moneyActivity) {
        // A pay result with switchPay true reloads the data, which refreshes the purchase bar and
        // the list.
        if (switchPay) {
            getPresenter().loadDatas();
        }
    }

    @Override
    public void onCommentDeleteSuccess(CommentBean bean) {
        // Passes this fragment as host to the shared handler for deleted comments.
        CommentContract$ICommentListHostView$$CC.onCommentDeleteSuccess(this, bean);
    }
}
