/*
 * Shows one story album's cover page. It reads the album id from the fragment arguments, sizes a
 * collapsing header, then asks the injected story presenter to load data. updateStoryUI, which
 * implements StoryContract.V, fills the header, purchase bar, buy notice and episode list from the
 * presenter's story bean and list. A comment list view loads a comment count and reports it
 * through onCommentLoadSuccess. Favourite toggling goes through the injected collect presenter,
 * whose results update the bean and icon, and onResume re-reads local play history to offer a
 * resume entry.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.CommentContract$ICommentListHostView$$CC;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.cover.adapter.StoryCoverItemBinder;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

@Layout(R.layout.story_cover_single_activity)
public class StoryCoverSingleFragment extends QuameniaFragment implements StoryContract.V {

    @BindView(R.id.top_img_iv)
    ImageView             mTopImgIv;
    @BindView(R.id.story_no_desc_layout)
    ConstraintLayout      mNoDesLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout          mAppBarLayout;
    @BindView(R.id.count_tv)
    TextView              mCountTv;
    @BindView(R.id.head_cl)
    ConstraintLayout      mHeadCl;
    @BindView(R.id.top_bar_cl)
    ConstraintLayout      mTopBarCl;
    @BindView(R.id.head_title_tv)
    TextView              mHeadTitleTv;
    @BindView(R.id.bar_share_iv)
    ImageView             mShareIv;
    @BindView(R.id.content_tv)
    TextView              mContentTv;
    @BindView(R.id.bar_cover_collect_iv)
    ImageView             mBarCoverCollectIv;
    @BindView(R.id.story_list_purchase)
    StoryListPurchase     mPurchase;
    @BindView(R.id.story_cover_intro_tv)
    TextView              mStoryCoverIntroTv;
    @BindView(R.id.story_container)
    RecyclerView          mStoryContainer;
    @BindView(R.id.toolbar)
    ViewGroup             mToolBar;
    @BindView(R.id.top_img_bg_iv)
    ImageView             mTopImgBgIv;
    @BindView(R.id.bar_back_iv)
    ImageView             mBackIv;
    @BindView(R.id.top_bottom_view)
    View                  mTopBottomCl;
    @BindView(R.id.story_cover_tag_tv)
    FlowTagLayoutView     mStoryCoverTagTv;
    @BindView(R.id.comment_loading)
    ProgressBar           mCommentLoading;

    @BindView(R.id.comment_num_tv)
    TextView              mCommentNumTv;
    @BindView(R.id.comment_group)
    Group                 mCommentGroup;
    @BindView(R.id.bar_cover_title_tv)
    TextView              mBarCoverTitleTv;
    @BindView(R.id.sort_tv)
    TextView              mSortTv;
    @BindView(R.id.story_count_tv)
    TextView              mStoryCountTv;
    @BindView(R.id.title_tv)
    TextView              mTitleTv;
    @BindView(R.id.cover_history_name)
    TextView              coverHistoryName;
    @BindView(R.id.history_text_goon)
    TextView              historyTextGoon;
    @BindView(R.id.story_history_group)
    Group                 storyHistoryGroup;
    @BindView(R.id.cover_history_iv)
    ImageView             coverHistoryIv;

    /**
     * Filled by StoryCoverSingleFragment_LOOKUP under flag -100. init calls it directly, so it
     * must be injected before init runs, and it owns the story bean and episode list that every UI
     * update reads.
     */
    @Lookup(clazz = StoryPresenter.class, value = "MVP_P")
    StoryContract.P       mPresenter;

    /**
     * Injected the same way and used only for add and remove favourite requests, whose outcomes
     * come back through addCollectResult and delCollectResult.
     */
    @Lookup(clazz = CollectPresenter.class, value = "MVP_P")
    CollectContract.IPresenter mCollectPresenter;

    /**
     * Built in updateStoryContainer only when the presenter's list is non-empty, so it stays null
     * until then; onResume, the sort click and getContentAdapter all check it.
     */
    private LightAdapter<StoryItemBean> mLightAdapter;
    /**
     * Header collapse distance in pixels, set by updateLayout. The first offset listener divides
     * by it, but when it is zero or negative the first branch always wins (abs is never below it),
     * so the division never sees it.
     */
    private int       mScrollLimitHeight;
    /**
     * Album id taken from the KEY_ITEM_ID argument, -1 when absent; used for the history lookup,
     * the share URL and extras, and collect requests.
     */
    private int               mStoryId;
    /**
     * Created on the first share click and reused by later ones.
     */
    private ShareDialog       mShareDialog;
    private CommentListMvpView mCommentListMvpView;
    /**
     * Last-played history row for this album, re-read on each resume and passed unchanged to
     * AudioWorker when the history icon is clicked.
     */
    private AudioHistoryDBO   mAudioHistoryDBO;

    /**
     * The id is stored under "KEY_ITEM_ID", the key init reads back both for mStoryId and for the
     * comment parameters.
     */
    public static StoryCoverSingleFragment newInstance(int storyId) {
        Bundle args = new Bundle();
        args.putInt("KEY_ITEM_ID", storyId);
        StoryCoverSingleFragment fragment = new StoryCoverSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * updateLayout must run before the offset listeners are added so mScrollLimitHeight is ready,
     * and loadDatas comes last, after the listeners, purchase handler and comment loader are set
     * up.
     */
    @Override
    public void init() {
        if (mEmptyLayout != null) {
            // The empty layout's retry simply reruns the presenter's full load.
            mEmptyLayout.setRefreshListener(view -> mPresenter.loadDatas());
        }
        mStoryId = getData().getInt("KEY_ITEM_ID", -1);
        updateLayout();
        // The header background starts fully transparent; the first offset listener raises its
        // alpha as the bar collapses.
        mTopImgBgIv.getBackground().setAlpha(0);

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fades the image background in and the top bar out while scrolling. With a limit of
            // 400 and an offset of -200, offset is 0.25, the background alpha is (int)(255 × 1.5 ×
            // 0.25) = 95 and the top bar alpha is 1 − 0.45 = 0.55.
            int abs = Math.abs(verticalOffset);
            if (abs >= mScrollLimitHeight) {
                ViewX.setVisibility(mHeadCl, View.VISIBLE);
                ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                mTopBarCl.setAlpha(0);
            } else {
                ViewX.setVisibility(mHeadCl, View.INVISIBLE);
                ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                float offset = abs * 0.5f / mScrollLimitHeight;
                mTopImgBgIv.getBackground().setAlpha((int) (0xff * 1.5f * offset));
                mTopBarCl.setAlpha(1 - offset * 1.8f);
            }
        });
        // Also switches the two bars, by collapsed state. When not collapsed it hides the head
        // with GONE rather than INVISIBLE, and it does not restore the top bar alpha.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // 当折叠时，显示 head，隐藏top
                    if (state == State.COLLAPSED) {
                        ViewX.setVisibility(mHeadCl, View.VISIBLE);
                        ViewX.setVisibility(mTopBarCl, View.INVISIBLE);
                        mTopBarCl.setAlpha(0);
                    } else {
                        ViewX.setVisibility(mHeadCl, View.GONE);
                        ViewX.setVisibility(mTopBarCl, View.VISIBLE);
                    }
            }
        });
        mPurchase.setPurchaseListener(v -> {
            // Buys the whole album: unionStory is the loaded bean and no single episode is set. A
            // result state of 19 triggers a full reload so the purchase bar and list reflect the
            // new state.
            GlobalBuyMgr.BuyOpts buyOpts = new GlobalBuyMgr.BuyOpts();
            buyOpts.unionStory = mPresenter.getStoryBean();
            buyOpts.subsetStory = null;
            buyOpts.eventId = "pay_click_storycover";
            buyOpts.withAudioRemind = false;
            buyOpts.callback = payResult -> {
                if (payResult.getState() == 19) {
                    mPresenter.loadDatas();
                }
            };
            GlobalBuyMgr.getInst().buy(buyOpts);

        });
        // Same argument as mStoryId.
        int itemId = getData().getInt("KEY_ITEM_ID", -1);
        // Summary-style request for item type "s", the type the share extras also send, with no
        // input, one level and no paging. Only the total count is used, in onCommentLoadSuccess.
        CommentParams commentParams = new CommentParams();
        commentParams.isSummary = true;
        commentParams.itemType = "s";
        commentParams.itemId = itemId;
        commentParams.enableInput = false;//是否可输入，实际是否能输入要根据用户自己的权限来定
        commentParams.showLevel = 1;
        commentParams.loadMore = false;
        commentParams.showNoMore = false;

        CommentStatus commentStatus = new CommentStatus();
        // The fragment is passed as host, so comment results arrive in onCommentLoadSuccess and
        // onCommentDeleteSuccess.
        mCommentListMvpView = new CommentListMvpView(commentParams, commentStatus, this);
        mCommentListMvpView.startLoadComments();

        //分享图标摇动动画
        ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);
        mPresenter.loadDatas();
    }

    /**
     * The scroll limit is the image height (width × 279 / 360) minus the header height plus the
     * bottom strip height. For example, a width of 1080 gives 837, and with a 150 px header and 30
     * px strip the limit is 717; on API 21+ a 72 px status bar brings it to 645.
     */
    private void updateLayout() {
        int imageScrollHeight = SizeX.WIDTH *279/360;
        // Heights are read from layout params, so these views need fixed sizes; MATCH_PARENT (-1)
        // or WRAP_CONTENT (-2) would go straight into the sum.
        int headImgHeight = mHeadCl.getLayoutParams().height;
        int topBottomHeight = mTopBottomCl.getLayoutParams().height;
        mScrollLimitHeight = imageScrollHeight - headImgHeight + topBottomHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 以上减去状态栏高度
            mScrollLimitHeight =mScrollLimitHeight -BarUI.getStatusbarHeight(getActivity());
            // 5.0以上设置沉浸式布局
            BarUI.translucent(getActivity());
            BarUI.setStatusBarDarkMode(getActivity());
            //需要线加上 statusbar 的高度
            int barHeight = BarUI.getStatusbarHeight(getActivity());

            // With the status bar translucent, the toolbar, head and back button grow by the bar
            // height and their content is padded down by it, keeping icons and titles below the
            // bar. A second call would read the already enlarged head height and add the bar
            // again, so this runs once, from init.
            ViewGroup.LayoutParams layoutParams   = mToolBar.getLayoutParams();
            int                    resultHeight = headImgHeight + barHeight;
            layoutParams.height = resultHeight;
            mToolBar.setLayoutParams(layoutParams);
            //设置head
            ViewGroup.LayoutParams headLayoutParams   = mHeadCl.getLayoutParams();
            headLayoutParams.height = resultHeight;
            mHeadCl.setLayoutParams(headLayoutParams);
            ViewGroup.LayoutParams backLayoutParams      = mBackIv.getLayoutParams();
            ConstraintLayout.LayoutParams shareLayoutParams     = (ConstraintLayout.LayoutParams) mShareIv.getLayoutParams();
            backLayoutParams.height = resultHeight;
            mBackIv.setLayoutParams(backLayoutParams);

            mBackIv.setPadding(0, barHeight, 0, 25);
            shareLayoutParams.setMargins(0, barHeight, 0, 0);
            mShareIv.setLayoutParams(shareLayoutParams);
            mHeadTitleTv.setPadding(0,barHeight,0,25);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so returning from playback refreshes the resume line. It is
        // shown only when a record exists and reports progress.
        mAudioHistoryDBO = AppDB.audioHistoryDao().findOneUseCategoryId(mStoryId);
        if(mAudioHistoryDBO!=null && mAudioHistoryDBO.showProgress()){
            storyHistoryGroup.setVisibility(View.VISIBLE);
            coverHistoryName.setText("上次播放到《"+mAudioHistoryDBO.getTitle()+"》");
        }
        else{
            storyHistoryGroup.setVisibility(View.GONE);
        }
        if (mLightAdapter != null) {
            mLightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateStoryUI() {
        RequestOptions options = RequestOptions
                .overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.775f))
                .placeholder(R.drawable.place_holder_story_cover);
        ImageX.load(ImageX.Img.of(mTopImgIv,
                mPresenter.getStoryBean().getBigCover())
                .options(options));
        mBarCoverTitleTv.setText(mPresenter.getStoryBean().getName());
        mHeadTitleTv.setText(mPresenter.getStoryBean().getName());
        mStoryCoverIntroTv.setText(mPresenter.getStoryBean().getIntro());

        updateCollect();

        updatePurchaseUI();
        ViewX.setVisibility(mNoDesLayout, View.VISIBLE);
        // The count comes from the presenter's current list, while mCountTv shows the total and
        // updated episode numbers from the bean.
        mStoryCountTv.setText("(共" + mPresenter.getCurrentCount() + "个)");
        mCountTv.setText("共" + mPresenter.getStoryBean().getTotalPage() + "集，已更新" + (mPresenter.getStoryBean().getPages()) + "集");
        // The selected state stores the chosen order. Its flipped value goes to sortBeanList and
        // the list is redrawn. Each updateStoryUI call replaces this listener.
        mSortTv.setOnClickListener(v -> {
            boolean selected = mSortTv.isSelected();
            mSortTv.setSelected(!selected);
            mPresenter.sortBeanList(!selected);
            if (mLightAdapter != null) {
                mLightAdapter.notifyDataSetChanged();
            }
        });
        // With no buy notice the title is hidden but the content text is left as it was.
        if (TextUtils.isEmpty(mPresenter.getStoryBean().getBuyNotice())) {
            mTitleTv.setVisibility(View.INVISIBLE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mPresenter.getStoryBean().getBuyNotice());
        }
        // Every call builds a new binder and adapter over the presenter's current list.
        updateStoryContainer();
    }

    private void updatePurchaseUI() {
        // Strategies 0 and 2 hide the purchase bar. Strategy 1 shows it with both prices unless
        // the user's seed tag is "1". Any other value leaves the visibility unchanged.
        switch (SafeType.integer(mPresenter.getStoryBean().getPriceStrategy())) {
            case 0:
            case 2:
                mPurchase.setVisibility(View.GONE);
                break;
            case 1:
                if ("1".equals(UserMgr.getUser().getSeedTag())) {
                    mPurchase.setVisibility(View.GONE);
                } else {
                    mPurchase.setVisibility(View.VISIBLE);
                    mPurchase.setPriceTv(mPresenter.getStoryBean().getPrice(), mPresenter.getStoryBean().getShowPrice());
                }
                break;
        }
    }

    private void updateStoryContainer() {
        // When the list is empty, mLightAdapter keeps whatever it held before, possibly null.
        if (EmptyX.isEmpty(mPresenter.getStoryBeanList())) {
            return;
        }
        StoryCoverItemBinder itemBinder = new StoryCoverItemBinder();
        itemBinder.setPresenter(mPresenter);
        itemBinder.setClickEvent((holder, model, extra) -> {
            // 专辑和单集都不免费时不能播放
            if (!StoryUtil.testFree(mPresenter.getStoryBean()) && !StoryUtil.testFree(model)) {
                HToast.show("购买后才能收听哦~");
                return;
            }
            // The analytics source id is set in a static field just before playback, so the player
            // view event reads it as coming from the cover.
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_cover";
            AudioParam audioParam = new AudioParam();
            audioParam.albumId = model.getStoryId();
            audioParam.audioId = model.getId();
            audioParam.jump2UI = true;
            HiAudioMgr.getPlayer().play(audioParam);
        });
        ModelTypeRegistry registry = ModelTypeRegistry.create(itemBinder);
        mLightAdapter = new LightAdapter<>(mPresenter.getStoryBeanList(), registry);
        mStoryContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        mStoryContainer.setAdapter(mLightAdapter);
        mLightAdapter.notifyDataSetChanged();
        // Nested scrolling is turned off for the list.
        mStoryContainer.setNestedScrollingEnabled(false);
    }

    @OnClick({2131230826, 2131230825, 2131230830, 2131230968})
    public void onViewClicked(View view) {
        // The first case closes the page, the second toggles the favourite, the third shares and
        // the fourth resumes from play history.
        switch (view.getId()) {
            case R.id.bar_back_iv:
                X.finish(getActivity());
                break;
            case R.id.bar_cover_collect_iv://收藏
                changeCollect();
                break;
            case R.id.bar_share_iv:
                // Sharing does nothing until the story bean has loaded.
                if (mPresenter.getStoryBean() == null) {
                    break;
                }
                if (mShareDialog == null) {
                    mShareDialog =  new ShareDialog(getContext());
                }
                // 分享
                String url = Urls.makeStoryCoverWebUrl(String.valueOf(mStoryId));
                ShareObj shareObj = ShareObj.buildWebObj(mPresenter.getStoryBean().getName(), "更多精彩内容在海尔兄弟星球App，等你来戳哦～", mPresenter.getStoryBean().getCover(), url);
                // Keeps any extras the share object already carries and adds the item type "s" and
                // the album id as strings.
                Bundle extra1 = shareObj.getExtra();
                if(extra1==null) {
                    extra1 = new Bundle();
                }
                extra1.putString("KEY_TYPE","s");
                extra1.putString("KEY_ITEM_ID",String.valueOf(mStoryId));
                shareObj.setExtra(extra1);
                mShareDialog.show(shareObj);
                break;
            case R.id.cover_history_iv:
                AudioWorker.playUseHistoryAudio(mAudioHistoryDBO);
                break;
        }
    }

    private void updateCollect() {
        // 收藏
        if (SafeType.bool(mPresenter.getStoryBean().getFavo())) {
            mBarCoverCollectIv.setSelected(true);
        } else {
            mBarCoverCollectIv.setSelected(false);
        }
    }

    /**
     * 收藏和取消收藏
     */
    private void changeCollect() {
        // Does nothing before data has loaded. The flag is not changed here, only in the result
        // callbacks, so a second tap before a result arrives sends the same request again.
        if (mPresenter.getStoryBean() == null) {
            return;
        }
        // 已收藏
        if (SafeType.bool(mPresenter.getStoryBean().getFavo())) {
            mCollectPresenter.postDelCollect(String.valueOf(mStoryId),"5");//5 为storyCover
        } else {
            // 未收藏
            mCollectPresenter.postAddCollect(String.valueOf(mStoryId),"5");//5 为storyCover
        }
    }

    @Override
    public void addCollectResult(boolean success) {
        // On success the bean's flag becomes "1" and the icon follows; a failed add only shows a
        // toast.
        if (success) {
            mPresenter.getStoryBean().setFavo("1");
            HToast.show("收藏成功");
            updateCollect();
        }else{
            HToast.show("收藏失败");
        }
    }

    @Override
    public void delCollectResult(boolean success) {
        // A successful removal sets the flag to "0" silently; only a failure shows a toast.
        if (success) {
            mPresenter.getStoryBean().setFavo("0");
            updateCollect();
        }else{
            HToast.show("取消收藏失败");
        }
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        // Returns null until updateStoryContainer has built an adapter.
        if (mLightAdapter != null) {
            return mLightAdapter;
        }
        return null;
    }

    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> baseBean) {
        // The spinner is hidden in both branches. The count group shows only when page info exists
        // and totalRecord is above zero.
        if (baseBean.page != null && baseBean.page.totalRecord > 0) {
            mCommentGroup.setVisibility(View.VISIBLE);
            mCommentLoading.setVisibility(View.GONE);
            mCommentNumTv.setText(String.valueOf(baseBean.page.totalRecord));
        } else {
            mCommentLoading.setVisibility(View.GONE);
            mCommentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentDeleteSuccess(CommentBean bean) {
        // Handled by CommentContract's shared helper, with this fragment passed as host.
        CommentContract$ICommentListHostView$$CC.onCommentDeleteSuccess(this, bean);
    }

}
