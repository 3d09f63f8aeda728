/*
 * Shows a video course detail page: an HTML course description in a web view, a price and purchase
 * bar, title, description and notice texts, a summary comment list and the course's episode list.
 * init sets up the purchase listener and the comment view, then asks the presenter to load data.
 * updateCourseData rebuilds the web view, the page texts and the episode adapter from the
 * presenter's course bean. Most click handlers read that same bean, so they assume a load has
 * already finished. Collect results write back into the bean, a login event triggers a reload, and
 * onDestroy releases the web view.
 */
package elsaria.haier.com.elsaria.modules.video.course;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.video.bean.VideoCourseBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.VideoUtil;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;
import com.telvarix.webkit.webview.sys.SysWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.TemplateKt;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

@Route(path = "/video/page/course")
@Layout(name = "视频课程详情", value = R.layout.video_course_activity)
public class VideoCourseActivity extends QuameniaActivity
        implements VideoPlayContract.CourseV {

    /**
     * The "more" button shows only when the course has more than this many play items. For
     * example, 6 items show it and 5 hide it.
     */
    private static final int MAX_EXPANDED_ITEM = 5;

    @BindView(R.id.top_img_iv) ImageView   mTopImgIv;
    @BindView(R.id.top_expand_cl) ConstraintLayout mTopExpandCl;
    @BindView(R.id.story_list_purchase) StoryListPurchase         mPurchase;
    @BindView(R.id.head_title_tv) TextView mHeadTitleTv;
    @BindView(R.id.head_collect_iv) ImageView mCollectIv;
    @BindView(R.id.head_share_iv) ImageView   mShareIv;
    @BindView(R.id.bottom_share_tv) TextView  mShareTv;
    @BindView(R.id.other_des_tv) TextView     mOtherDesTv;
    @BindView(R.id.other_content_tv) TextView mOtherContentTv;
    @BindView(R.id.notice_text_tv) TextView   mNoticeTv;
    @BindView(R.id.notice_content_tv) TextView mNoticeContentTv;
    @BindView(R.id.comment_content_rv) RecyclerView mCommentRv;
    @BindView(R.id.course_video_container) RecyclerView mVideoContentRv;
    @BindView(R.id.comment_group) Group                 mCommentGroup;
    @BindView(R.id.course_play_all_tv) TextView         mPlayAllTv;
    @BindView(R.id.video_course_more_tv) TextView       mMoreTv;
    @BindView(R.id.top_course_fl) FrameLayout           mTopCourseVg;
    @BindView(R.id.top_expand_tv) TextView              mTopExpandTv;

    /**
     * Both presenters are filled in by the lookup injector under the "MVP_P" key. Nothing in this
     * class assigns them.
     */
    @Lookup(clazz = VideoCoursePresenter.class, value = "MVP_P") VideoPlayContract.CourseP mPresenter;
    @Lookup(clazz = CollectPresenter.class, value = "MVP_P") CollectContract.IPresenter mCollectPresenter;

    /**
     * Recreated on every updateCourseData. The "more" click only notifies it, so it must already
     * exist by then.
     */
    private LightAdapter<VideoItemBean> mLightAdapter;
    private DateFormatMgr mDateFormatMgr = new DateFormatMgr();
    private ShareDialog   mShareDialog;

    /**
     * Holds the current top web view. It is destroyed before a replacement is created, and again
     * in onDestroy.
     */
    private IWebView mIWebView;

    /**
     * Created in init and used by updatePageUI, so init must run before the first course update.
     */
    private CommentListMvpView mCommentListMvpView;

    @Override
    public void init() {
        // Builds the buy options from the current course bean. The first play item becomes the
        // subset video, so the play list must not be empty.
        mPurchase.setPurchaseListener(v -> {
            GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
            VideoCourseBean courseBean = mPresenter.getCourseBean();
            opts.unionVideo = courseBean.convert2VideoBean();
            opts.subsetVideo = courseBean.getPlayItemList().get(0);
            opts.withAudioRemind = false;
            opts.withDialogRemind = false;
            opts.eventId = "pay_click_video_course";
            opts.isDownload = false;
            opts.entityType = "anim";
            // Only result state 19 is acted on: it reloads the course, shows a success toast and
            // opens the first play item. Any other state is ignored.
            opts.callback = result -> {
                if (result.getState() == 19) {
                    mPresenter.loadDatas();
                    HToast.show("课程购买成功");
                    VideoItemBean playItem = mPresenter.getCourseBean().getPlayItemList().get(0);
                    HRouter.startVideoPlayAct(getActivity(), playItem.getPlayId(), playItem.getPlayDramas());
                }
            };
            GlobalBuyMgr.getInst().buy(opts);
        });
        HUtils.setViewTouch(mPlayAllTv, 0.96f);
        ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);
        // Configures the comment list as a read-only summary: no input box, no load more, no item
        // clicks, no "no more" footer and no vote controls, showing one level.
        CommentParams params = new CommentParams();
        params.isSummary = true;
        params.enableInput = false;
        params.showLevel = 1;
        params.loadMore = false;
        params.enableItemClick = false;
        params.showNoMore = false;
        params.hideVote = true;

        CommentStatus status = new CommentStatus();

        mCommentListMvpView = new CommentListMvpView(params, status, this);

        // mEmptyLayout comes from the base activity and may be null. When present, its refresh
        // action retries the load.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        mPresenter.loadDatas();
    }

    @Override
    public void updateCourseData() {
        // Rebuilds, in order, the top web view, then the page texts and comments, then the episode
        // list, all from the same bean.
        VideoCourseBean courseBean = mPresenter.getCourseBean();
        updateTopWebView(courseBean);
        updatePageUI(courseBean);
        setVideoDataAdapter(courseBean);
    }

    private void updatePageUI(VideoCourseBean courseBean) {
        // Decides the purchase bar's visibility. The episode click and "play all" handlers repeat
        // the same test before deciding to play.
        boolean testFree = VideoUtil.testFree(courseBean.convert2VideoBean());

        mPurchase.setVisibility(testFree ? View.GONE : View.VISIBLE);
        if (!testFree) {
            mPurchase.setPriceTv(courseBean.getCompilationsPrice(),
                    courseBean.getShowPrice());
        }

        // 标题
        mHeadTitleTv.setText(courseBean.getTitle());

        // 底部文字
        if (!EmptyX.isEmpty(courseBean.getCourseDesc())) {
            // The description and notice views are only ever made visible here. A later load with
            // empty text leaves the earlier visibility and text in place.
            ViewX.setVisibility(mOtherDesTv, View.VISIBLE);
            ViewX.setVisibility(mOtherContentTv, View.VISIBLE);
            mOtherContentTv.setText(courseBean.getCourseDesc());
        }

        if (!EmptyX.isEmpty(courseBean.getBuyNotice())) {
            ViewX.setVisibility(mNoticeContentTv, View.VISIBLE);
            ViewX.setVisibility(mNoticeTv, View.VISIBLE);
            mNoticeContentTv.setText(courseBean.getBuyNotice());
        }

        // 收藏
        mCollectIv.setSelected(SafeType.bool(mPresenter.getCourseBean().getIsCollect()));

        // 评论
        List<CommentBean> commentList = courseBean.getCommentList();
        // 显示评论
        if (commentList.size() > 0) {
            // Sets creator to -1 on every comment before handing the list over. The loader lambda
            // ignores its integer argument and always returns the bean's list.
            for (CommentBean commentBean : commentList) {
                commentBean.setCreator(-1);
            }
            mCommentListMvpView.startLoadComments(integer -> courseBean.getCommentList());
        } else { // 隐藏评论
            // Nothing in this class makes the comment group visible again after a later load.
            ViewX.setVisibility(mCommentGroup, View.GONE);
        }
    }

    private void updateTopWebView(VideoCourseBean courseBean) {
        // 课程图文使用 WebView 展示, 在 onDestroy 中释放
        if (EmptyX.isEmpty(courseBean.getCourseImg())) {
            // With no course image there is nothing to render, so the expandable top area is
            // hidden and no web view is created.
            ViewX.setVisibility(mTopExpandCl, View.GONE);
            return;
        }
        // Only the old web view is destroyed. The new view is added to mTopCourseVg below.
        if (mIWebView != null) {
            mIWebView.onDestroy();
        }
        mIWebView = WebKit.createWebView(getActivity(), 0);
        View view = (View) mIWebView;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        mTopCourseVg.addView(view, -1, -2);
        // The HTML is built from the course image through the template and loaded as data against
        // a fixed base URL.
        String webString = TemplateKt.INSTANCE.getVideoCourseDesc(courseBean.getCourseImg());
        mIWebView.attachActivity(this.getActivity());
        mIWebView.load(LoadModel.dataOf("http://course.example/", webString));
        mIWebView.setWebViewAdapter(new WebViewAdapter() {
            @Override
            public void onPageFinished(String url) {
                if (mTopImgIv == null) return;
                // The placeholder image is hidden once the page has finished loading.
                ViewX.setVisibility(mTopImgIv, View.GONE);

                // 页面内容高度小于预设高度时, 直接完整展示并隐藏展开区域
                SysWebView sysWebView = ((SysWebView) mIWebView);
                // A height of 0 means the content is not measured yet, and the area stays
                // collapsed. For example, 600 × 3.0 = 1800 at density 3, which is below sp2px(732)
                // (about 2196), so the content shows in full.
                int height = (int) (sysWebView.getContentHeight() * getResources().getDisplayMetrics().density);

                // Otherwise the container keeps its preset height and the expand bar stays visible
                // until top_expand_tv is tapped.
                ViewGroup.LayoutParams topParams = mTopCourseVg.getLayoutParams();
                if (height > 0 && height < SizeX.sp2px(732)) {
                    topParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mTopCourseVg.setLayoutParams(topParams);
                    ViewX.setVisibility(mTopExpandCl, View.GONE);
                }
            }
        });
    }

    /**
     * Builds the episode adapter. The list counted for the "more" button is the bean's play list,
     * while the adapter shows mPresenter.getVideoItemList(). The "more" click calls
     * setExpandList(true) and then refreshes the adapter.
     */
    private void setVideoDataAdapter(VideoCourseBean courseBean) {
        List<VideoItemBean> videoItemList = courseBean.getPlayItemList();
        ViewX.setVisibility(mMoreTv, videoItemList.size() > MAX_EXPANDED_ITEM ? View.VISIBLE : View.GONE);
        mLightAdapter = new LightAdapter<>(mPresenter.getVideoItemList(), R.layout.video_course_item);
        // The row number is layoutIndex + 1, so rows show 1, 2, 3 and so on. Time is formatted as
        // mm:ss. Quantity must be a decimal number string, because it goes through Long.parseLong.
        mLightAdapter.setBindCallback((holder, model, extra) -> {
            holder
                    .setText(R.id.story_list_index_tv, "" + (extra.layoutIndex + 1))
                    .setText(R.id.story_list_title_tv, model.getItemTitle())
                    .setText(R.id.story_list_time_tv, mDateFormatMgr.format("mm:ss", model.getPlayTime()))
                    .setText(R.id.story_list_played_tv, FormatUtils.formatPlayCount(Long.parseLong(model.getQuantity())))
            ;
            // Badges depend on the course pay status. Statuses 0 and 2 show the free-play badge.
            // Status 1 shows the free-play badge for users with a seed tag; for others it shows
            // "试看" on free items and the pay badge on paid items. Any other status shows the play
            // label and hides the pay badge.
            switch (SafeType.integer(courseBean.getPayStatus())) {
                case 0:
                case 2: {
                    holder
                            .setVisibleInVisible(R.id.story_play_tv, false)
                            .setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free)
                            .setVisible(R.id.story_pay_tv)
                    ;
                    break;
                }
                case 1: {
                    if (SafeType.bool(UserMgr.getUser().getSeedTag())) {
                        holder
                                .setVisibleInVisible(R.id.story_play_tv, false)
                                .setBgRes(R.id.story_pay_tv, R.drawable.story_list_play_for_free)
                                .setVisible(R.id.story_pay_tv)
                        ;
                        break;
                    }
                    // 判断有没有免费, 显示区域不同
                    if (SafeType.bool(model.getIsFree())) {
                        holder
                                .setText(R.id.story_play_tv, "试看")
                                .setVisibleGone(R.id.story_play_tv, true)
                                .setVisibleInVisible(R.id.story_pay_tv, false)
                        ;
                    } else {
                        holder
                                .setVisibleInVisible(R.id.story_play_tv, false)
                                .setVisibleInVisible(R.id.story_pay_tv, true)
                        ;
                    }
                    break;
                }
                default:
                    holder
                            .setVisibleGone(R.id.story_play_tv, true)
                            .setVisibleInVisible(R.id.story_pay_tv, false)
                    ;
                    break;
            }
        });

        // An episode plays if the whole course passes testFree or the episode itself is free;
        // otherwise a paid-content toast is shown. Before navigating, the global analytics event
        // id is set to the course source.
        mLightAdapter.setClickEvent((holder, model,extra) -> {
            if (VideoUtil.testFree(courseBean.convert2VideoBean())) {     // 测试合集免费
                TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_video_course";
                HRouter.startVideoPlayAct(getActivity(), model.getPlayId(), model.getPlayDramas());
            } else if (SafeType.bool(model.getIsFree())) { // 单集免费
                TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_video_course";
                HRouter.startVideoPlayAct(getActivity(), model.getPlayId(), model.getPlayDramas());
            } else {
                HToast.show("你点播的是付费内容，需购买后才能观看~");
            }
        });
        // A new layout manager and adapter are attached on each update.
        mVideoContentRv.setLayoutManager(new LinearLayoutManager(this));
        mVideoContentRv.setAdapter(mLightAdapter);

    }

    @OnClick({R.id.back_iv, R.id.head_collect_iv,
            R.id.head_share_iv, R.id.bottom_share_tv, R.id.course_play_all_tv,
            R.id.video_course_more_tv, R.id.top_expand_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                X.finish(getActivity());
                break;
            case R.id.head_share_iv:
            case R.id.bottom_share_tv:
                // The share dialog is created on first use and then reused.
                if (mShareDialog == null) mShareDialog = new ShareDialog(getContext());
                VideoCourseBean courseBean = mPresenter.getCourseBean();
                String url = Urls.makeVideoCourseWebUrl(courseBean.getId());
                ShareObj shareObj = ShareObj.buildWebObj(
                        courseBean.getTitle(),
                        "更多精彩内容在奇趣乐园App，等你来戳哦～",
                        courseBean.getFilePathTwo(),
                        url
                );
                // 添加必要信息 自定义字段
                try {
                    // Adds the type "1" and the course id to the share extras, creating the bundle
                    // if none exists. Any exception is printed, and the dialog is still shown.
                    Bundle extra = shareObj.getExtra();
                    if (extra == null) extra = new Bundle();
                    extra.putString("KEY_TYPE", "1");
                    extra.putString("KEY_ITEM_ID", String.valueOf(courseBean.getId()));
                    shareObj.setExtra(extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mShareDialog.show(shareObj);
                break;
            case R.id.head_collect_iv:
                changeCollect();
                break;
            case R.id.course_play_all_tv:
                // "Play all" always starts from the first item, with the same free checks as an
                // episode click. It needs at least one play item.
                VideoItemBean playItem = mPresenter.getCourseBean().getPlayItemList().get(0);
                if (VideoUtil.testFree(mPresenter.getCourseBean().convert2VideoBean())) {
                    TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_video_course";
                    HRouter.startVideoPlayAct(getActivity(), playItem.getPlayId(), playItem.getPlayDramas());
                } else if (SafeType.bool(playItem.getIsFree())) {
                    TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_video_course";
                    HRouter.startVideoPlayAct(getActivity(), playItem.getPlayId(), playItem.getPlayDramas());
                } else {
                    HToast.show("你点播的是付费内容，需购买后才能观看~");
                }

                break;
            case R.id.video_course_more_tv:
                // The list expands in one direction only: the button hides itself, and nothing
                // here collapses the list again.
                ViewX.setVisibility(mMoreTv, View.GONE);
                mPresenter.setExpandList(true);
                mLightAdapter.notifyDataSetChanged();
                break;
            case R.id.top_expand_tv:
                expandTopImage();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the same result as the short-content path in onPageFinished: a wrap-content height and
     * a hidden expand bar.
     */
    private void expandTopImage() {
        ViewGroup.LayoutParams layoutParams = mTopCourseVg.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTopCourseVg.setLayoutParams(layoutParams);
        ViewX.setVisibility(mTopExpandCl, View.GONE);
    }

    /**
     * Toggles the collect state from the bean's current flag. The outcome arrives later in
     * addCollectResult or delCollectResult.
     */
    private void changeCollect() {
        if (SafeType.bool(mPresenter.getCourseBean().getIsCollect())) {
            mCollectPresenter.postDelCollect(String.valueOf(mPresenter.getCourseBean().getId()), "1");
        } else {
            mCollectPresenter.postAddCollect(String.valueOf(mPresenter.getCourseBean().getId()), "1");
        }
    }

    /**
     * On success, updates the icon and sets the bean's flag to "1", so the next tap deletes the
     * collect. On failure nothing changes.
     */
    @Override
    public void addCollectResult(boolean isSuccessful) {
        if (isSuccessful) {
            HToast.show("收藏成功");
            mCollectIv.setSelected(true);
            mPresenter.getCourseBean().setIsCollect("1");
        }
    }

    @Override
    public void delCollectResult(boolean isSuccessful) {
        // On success, clears the icon and sets the flag to "0", so the next tap adds the collect
        // again.
        if (isSuccessful) {
            HToast.show("取消收藏成功");
            mCollectIv.setSelected(false);
            mPresenter.getCourseBean().setIsCollect("0");
        }
    }

    /**
     * Runs on the main thread. Only "USER_LOGIN" triggers a reload; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserEvent userEvent) {
        switch (userEvent.msg) {
            case "USER_LOGIN":
                mPresenter.loadDatas();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. Any exception from destroying the web view is printed and
        // swallowed.
        try {
            if (mIWebView != null) {
                mIWebView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
