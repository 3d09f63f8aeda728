/*
 * Shows a story course page: a description rendered in a web view, the title, a purchase bar, the
 * episode list, a comment summary, and share and collect actions. init wires up refresh and
 * purchase, starts loading comments and asks the presenter to load data. When updateStoryUI is
 * called, it rebuilds each section from the presenter's story bean and episode list, which all
 * handlers read as their single source of data. Collect requests go through the collect presenter,
 * and their results arrive in addCollectResult and delCollectResult, which update the bean's favo
 * flag and the icon.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;
import com.telvarix.webkit.webview.sys.SysWebView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.TemplateKt;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.cover.adapter.StoryCoverCourseItemBinder;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

@Layout(R.layout.story_cover_course_fragment)
public class StoryCoverCourseFragment extends QuameniaFragment implements StoryContract.V {


  @BindView(R.id.head_collect_iv)
  ImageView                 mCollectIv;
  @BindView(R.id.head_share_iv)
  ImageView                 mShareIv;
  @BindView(R.id.head_title_tv)
  TextView                  mHeadTitleTv;
  @BindView(R.id.top_course_fl)
  ViewGroup                 mTopCourseVg;
  @BindView(R.id.top_expand_cl)
  ConstraintLayout          mTopExpandCl;
  @BindView(R.id.top_img_iv)
  ImageView                 mTopImgIv;
  @BindView(R.id.story_play_all_tv)
  TextView                  mPlayAllTv;
  @BindView(R.id.story_count_tv)
  TextView                  mStoryCountTv;
  @BindView(R.id.story_more_tv)
  TextView                  mStoryMoreTv;
  @BindView(R.id.story_container)
  RecyclerView              mStoryContainer;
  @BindView(R.id.story_no_desc_layout)
  ConstraintLayout          mNoDesLayout;
  @BindView(R.id.story_list_purchase)
  StoryListPurchase         mPurchase;
  @BindView(R.id.content_tv)
  TextView                  mContentTv;
  @BindView(R.id.bottom_cl)
  ConstraintLayout          mBottomCl;
  @BindView(R.id.top_expand_tv)
  TextView                  mTopExpandTv;

  @BindView(R.id.comment_group)
  Group          mCommentGroup;
  @BindView(R.id.comment_loading)
  ProgressBar            mCommentLoading;
  @BindView(R.id.bottom_share_tv)
  TextView mShareTv;

  /**
   * Created once in init and given this fragment as its view, so onCommentLoadSuccess and
   * getContentAdapter are the callbacks it uses.
   */
  private CommentListMvpView mCommentListMvpView;
  
  private ShareDialog        mShareDialog;
  /**
   * Holds at most one live web view. updateTopWebView destroys the previous one before creating
   * another, and onDestroy releases the last one.
   */
  private IWebView           mIWebView;

  /**
   * The "more" button appears only when the presenter's current count is above this, e.g. 6
   * episodes show it and 5 do not.
   */
  public static final int           MAX_COUNT             = 5;
  private             LightAdapter<StoryItemBean>        mLightAdapter;

  @Lookup(clazz = StoryPresenter.class, value = "MVP_P")
  StoryContract.P        mPresenter;
  @Lookup(clazz = CollectPresenter.class, value = "MVP_P")
  CollectContract.IPresenter mCollectPresenter;

  /**
   * The id is stored under KEY_ITEM_ID in the fragment arguments, so it survives the fragment
   * being recreated.
   */
  public static StoryCoverCourseFragment newInstance(int id) {
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_ITEM_ID", id);
    StoryCoverCourseFragment fragment = new StoryCoverCourseFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The web view exists only if updateTopWebView built one, which happens only for a non-empty
    // description.
    if (mIWebView != null) {
      mIWebView.onDestroy();
    }
  }

  @Override
  public void init() {
    // A refresh from the empty layout reloads through the presenter, the same path as the first
    // load.
    if (mEmptyLayout!=null) {
      mEmptyLayout.setRefreshListener(v->{
        mPresenter.loadDatas();
      }); 
    }
    mPurchase.setCourseLayout(true);
    // Purchases are made for the whole course (unionStory), with no single episode, and with both
    // audio and dialog reminders turned off.
    mPurchase.setPurchaseListener(v -> {
      GlobalBuyMgr.BuyOpts buyOpts = new GlobalBuyMgr.BuyOpts();
      buyOpts.subsetStory = null;
      buyOpts.eventId = "pay_click_storycourse";
      buyOpts.unionStory = mPresenter.getStoryBean();
      buyOpts.withAudioRemind = false;
      buyOpts.withDialogRemind = false;
      buyOpts.callback = result -> {
        // Only a result with state 19 reloads the data, so the page refreshes its prices and
        // markers. Any other state leaves the page as it is.
        if (result.getState() == 19) {
          mPresenter.loadDatas();  // 重新加载
        }
      };
      GlobalBuyMgr.getInst().buy(buyOpts);
    });
    HUtils.setViewTouch(mPlayAllTv, 0.96f);

    // Requests a one-level, read-only summary of comments for item type "s" and this story id,
    // without paging, the no-more footer or voting.
    CommentParams params = new CommentParams();
    params.isSummary = true;
    params.itemType = "s";
    params.itemId   =  mPresenter.getStoryId();
    params.enableInput = false;
    params.showLevel = 1;
    params.loadMore  = false;
    params.showNoMore = false;
    params.hideVote  = true;

    CommentStatus status = new CommentStatus();
    mCommentListMvpView  = new CommentListMvpView(params, status, this);
    mCommentListMvpView.startLoadComments();
    ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);
    // Data is requested last, after the comment view exists and the share animation has started,
    // because updateStoryUI runs only when that data arrives.
    mPresenter.loadDatas();
  }

  private void updateTopWebView() {
    // With no description, the whole expand area is hidden and no web view is created.
    if (EmptyX.isEmpty(mPresenter.getStoryBean().getDescription())) {
      mTopExpandCl.setVisibility(View.GONE);
    } else {
      if (mIWebView != null) {
        mIWebView.onDestroy();
      }
      // Any earlier web view is destroyed before a new one is created and added to the container
      // at full width with wrap-content height.
      mIWebView = WebKit.createWebView(getActivity(), 0);
      View      vw      = (View) mIWebView;
      vw.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
      mTopCourseVg.addView(vw, -1, -2);
      String template = TemplateKt.INSTANCE.getStoryCourseDesc(mPresenter.getStoryBean().getDescription());
      mIWebView.attachActivity(getActivity());
      // The description is wrapped in a template and loaded as HTML data under a fixed base URL,
      // not fetched from the network.
      mIWebView.load(LoadModel.dataOf("http://app.example/", template));

      mIWebView.setWebViewAdapter(new WebViewAdapter() {
        @Override
        public void onPageFinished(String url) {
          // Returns early when the bound image view is null, so a page callback that finishes late
          // touches no views.
          if (mTopImgIv == null) {
            return;
          }
          mTopImgIv.setVisibility(View.GONE);
          SysWebView sysWebView = (SysWebView) mIWebView;
          // The content height is multiplied by the screen density to get pixels. For example, a
          // height of 300 at density 3 gives 900 px.
          int        webHeight  = (int) (sysWebView.getContentHeight() * mTopImgIv.getResources().getDisplayMetrics().density);
          ViewGroup.LayoutParams layoutParams = mTopCourseVg.getLayoutParams();
          // Only a measured, short page (above 0 and below the 533 sp limit) opens fully and hides
          // the expand bar. A height of 0 leaves the container collapsed until the user taps
          // expand.
          if (webHeight > 0 && webHeight < SizeX.sp2px(533)) {
            // 内容较短时直接展开
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTopCourseVg.setLayoutParams(layoutParams);
            mTopExpandCl.setVisibility(View.GONE);
          }
        }
      });

    }
  }

  // 更新信息
  public void updateStoryUI() {

    // 更新 顶部 webview
    updateTopWebView();
    // 更新中间
    mHeadTitleTv.setText(mPresenter.getStoryBean().getName());
    // 更新课程 信息
    updatePurchaseUI();
    // 更新课程 集合
    ViewX.setVisibility(mNoDesLayout, View.VISIBLE);
    // Shows the total and updated episode counts. For example, 20 in total with 12 released gives
    // "(共20集; 已更新12集)".
    mStoryCountTv.setText("(共" + mPresenter.getStoryBean().getTotalPage() + "集; 已更新" + mPresenter.getStoryBean().getPages() + "集)");
    // The purchase notice is set only when it is non-empty, so an empty notice keeps the text that
    // is already shown.
    if (!TextUtils.isEmpty(mPresenter.getStoryBean().getBuyNotice())) {
      mContentTv.setText(mPresenter.getStoryBean().getBuyNotice());
    }

    updateStoryContainer();


  }



  /**
   * Strategies 0 and 2 hide the purchase bar, and so does strategy 1 for a user whose seed tag is
   * "1". Other strategy-1 users see the bar with both prices. Any other strategy leaves the bar's
   * visibility unchanged.
   */
  private void updatePurchaseUI() {
    // 更新底部购买按钮
    int strategy = SafeType.integer(mPresenter.getStoryBean().getPriceStrategy());
    switch (strategy) {
      case 2:
      case 0:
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

    // The bottom area is shown on every update, whatever the strategy.
    mBottomCl.setVisibility(View.VISIBLE);
  }


  // 更新课程列表
  private void updateStoryContainer() {
    if (mPresenter.getCurrentCount() > MAX_COUNT) {
      ViewX.setVisibility(mStoryMoreTv, View.VISIBLE);
    } else {
      ViewX.setVisibility(mStoryMoreTv, View.GONE);
    }
    // Each call builds a new binder, registry and adapter, so a reload replaces the earlier list
    // binding.
    StoryCoverCourseItemBinder itemBinder = new StoryCoverCourseItemBinder();
    itemBinder.setPresenter(mPresenter);
    itemBinder.setClickEvent((holder, model, extra) -> {
      // A tap plays the episode if the album or the tapped episode passes the free test. Otherwise
      // the user is told it must be bought first.
      if (StoryUtil.testFree(mPresenter.getStoryBean()) || StoryUtil.testFree(model)) {
        // The shared static event id is set to the course-list source before play starts.
        TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_course";
        AudioParam audioParam = new AudioParam();
        audioParam.albumId = model.getStoryId();
        audioParam.audioId = model.getId();
        audioParam.jump2UI = true;
        HiAudioMgr.getPlayer().play(audioParam);
      } else {
        HToast.show("你点播的是付费内容，需购买后才能收听。");
      }
    });
    ModelTypeRegistry registry = ModelTypeRegistry.create(itemBinder);
    // The expand flag is reset to false on each rebuild. The "more" button later sets it to true
    // and only refreshes this adapter.
    mPresenter.setExpandList(false);

    mLightAdapter = new LightAdapter<StoryItemBean>(mPresenter.getStoryBeanList(),registry);
    mStoryContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    mStoryContainer.setAdapter(mLightAdapter);
    mLightAdapter.notifyDataSetChanged();
    // Nested scrolling is turned off so the list scrolls together with the page around it.
    mStoryContainer.setNestedScrollingEnabled(false);
    // The collect icon is refreshed here, so it follows each data update.
    updateCollect();
  }


  @OnClick({R.id.back_iv, R.id.head_share_iv, R.id.head_collect_iv, R.id.top_expand_tv, R.id.story_more_tv, R.id.story_play_all_tv, R.id.bottom_share_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        X.finish(getActivity());
        break;
      case R.id.bottom_share_tv:
      case R.id.head_share_iv:
        // Sharing does nothing until the story bean has loaded.
        if (mPresenter.getStoryBean() == null) {
          break;
        }
        // The share dialog is created on first use and then reused.
        if (mShareDialog == null) {
          mShareDialog = new ShareDialog(getContext());
        }
        String   shareUrl  = Urls.makeStoryCourseWebUrl(String.valueOf(mPresenter.getStoryId()));
        ShareObj shareInfo = ShareObj.buildWebObj(
          mPresenter.getStoryBean().getName(),
          "更多精彩内容在海尔兄弟星球App，等你来戳哦～", 
          mPresenter.getStoryBean().getCover(),
          shareUrl
        );
        
        // Extra data on the share object is kept when present. Otherwise a new bundle is made, and
        // type "s" and the story id are added to it.
        Bundle bundle = shareInfo.getExtra();
        if (bundle == null) {
          bundle = new Bundle();
        }
        bundle.putString("KEY_TYPE", "s");
        bundle.putString("KEY_ITEM_ID", String.valueOf(mPresenter.getStoryId()));
        shareInfo.setExtra(bundle);
        mShareDialog.show(shareInfo);

        break;
      case R.id.head_collect_iv:
        changeCollect();
        break;
      case R.id.story_more_tv:
        // Hides the button and marks the list as expanded. The adapter keeps the same list
        // reference and is only notified.
        mStoryMoreTv.setVisibility(View.GONE);
        mPresenter.setExpandList(true);
        mLightAdapter.notifyDataSetChanged();
        break;
      case R.id.story_play_all_tv:
        StoryBean    bean       = mPresenter.getStoryBean();
        // Nothing plays while the episode list is empty.
        if (mPresenter.getStoryBeanList() == null || mPresenter.getStoryBeanList().isEmpty()) {
          break;
        }
        // "Play all" starts from the first episode, and the free test checks the album or that
        // first episode.
        StoryItemBean storyItem = mPresenter.getStoryBeanList().get(0);
        if (StoryUtil.testFree(bean) || StoryUtil.testFree(storyItem)) {
          TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_course_play_all";
          AudioParam audioParam = new AudioParam();
          audioParam.albumId = storyItem.getStoryId();
          audioParam.audioId = storyItem.getId();
          audioParam.jump2UI = true;
          HiAudioMgr.getPlayer().play(audioParam);
        } else {
          HToast.show("购买后才能收听哦~");
        }

        break;
      case R.id.top_expand_tv:
        expandTopImage();
        break;
      default:
        break;
    }
  }

  private void expandTopImage() {
    ViewGroup.LayoutParams layoutParams = mTopCourseVg.getLayoutParams();
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    mTopCourseVg.setLayoutParams(layoutParams);
    mTopExpandCl.setVisibility(View.GONE);
  }

  private void updateCollect() {
    // The icon's selected state mirrors the favo flag, read through SafeType.bool.
    if (SafeType.bool(mPresenter.getStoryBean().getFavo())) {
      mCollectIv.setSelected(true);
    } else {
      mCollectIv.setSelected(false);
    }
  }

  /**
   * Sends a delete when the story is already a favourite and an add otherwise, both with item type
   * "5". The icon changes only when a result callback reports success.
   */
  private void changeCollect() {
    if (mPresenter.getStoryBean() == null) {
      return;
    }
    if (SafeType.bool(mPresenter.getStoryBean().getFavo())) {
      mCollectPresenter.postDelCollect(String.valueOf(mPresenter.getStoryId()), "5");
    } else {
      mCollectPresenter.postAddCollect(String.valueOf(mPresenter.getStoryId()), "5");
    }
  }

  @Override
  public void addCollectResult(boolean success) {
    if (success) {
      // On success the local flag is set without reloading, so the next tap sends the opposite
      // request.
      mPresenter.getStoryBean().setFavo("1");
      HToast.show("收藏成功");
      updateCollect();
    } else {
      HToast.show("收藏失败");
    }
  }

  @Override
  public void delCollectResult(boolean success) {
    if (success) {
      // Clearing the flag locally makes the next tap send an add request.
      mPresenter.getStoryBean().setFavo("0");
      updateCollect();
    } else {
      HToast.show("取消收藏失败");
    }
  }

  @Override
  public void onCommentLoadSuccess(PageBean<CommentBean> pageBean) {
    // The comment group is shown only when a page exists and reports more than zero records. In
    // every case the loading spinner is hidden.
    if (pageBean.page != null && pageBean.page.totalRecord > 0) {
      mCommentGroup.setVisibility(View.VISIBLE);
      mCommentLoading.setVisibility(View.GONE);
    } else {
      mCommentLoading.setVisibility(View.GONE);
      mCommentGroup.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.Adapter getContentAdapter() {
    // Returns null until updateStoryContainer has built the adapter.
    return mLightAdapter != null ? mLightAdapter : null;
  }
}
