/*
 * Shows a story's introduction in a web view, plus a count of its comments. init reads the story
 * id from the arguments, adds a newly created web view to web_box and starts a summary comment
 * load; the result arrives in onCommentLoadSuccess. The introduction is filled in only when an
 * EVENT_UPDATE_STORY_BEAN message delivers a story bean. That message must come after init,
 * because the web view is created there. onDestroyView releases the web view.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.os.Bundle;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.TemplateKt;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryPresenter;
import elsaria.haier.com.elsaria.modules.story.cover.event.StoryCoverEvent;

@Layout(R.layout.story_introduce_fragment)
public class CoverStoryIntroFragment extends QuameniaFragment implements CommentContract.ICommentListHostView {

    /**
     * The story id is stored under KEY_ITEM_ID; init reads it back as the comment item id.
     */
    public static CoverStoryIntroFragment newInstance(int storyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", storyId);
        CoverStoryIntroFragment fragment = new CoverStoryIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.web_box)
    ViewGroup mWebBoxView;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private IWebView mIWebView;
    private StoryBean mStoryBean;
    @BindView(R.id.comment_group)
    Group mCommentGroup;
    @BindView(R.id.comment_num_tv)
    TextView mCommentNumTv;
    private CommentListMvpView mCommentListMvpView;

    //************************** 故事简介 **************************

    public void updateStoryBean() {
        // Nothing happens until a story bean with non-empty details has arrived. The details only
        // decide whether the update runs; the web page itself is built from the description.
        if (mStoryBean == null) return;
        if (EmptyX.isEmpty(mStoryBean.getDetails())) return;
        handleRequestState(260);
        // The description is wrapped by TemplateKt's getStoryDesc. It is then loaded as page data
        // through LoadModel.dataOf with a fixed base address, instead of being fetched.
        String desc = TemplateKt.INSTANCE.getStoryDesc(mStoryBean.getDescription());
        mIWebView.load(LoadModel.dataOf("http://earth.example", desc));
        X.post(this, () -> handleRequestState(259), 450);
        // With no buy notice, the title is made INVISIBLE, so it keeps its space, and content_tv
        // keeps whatever text it had. Otherwise the notice fills content_tv.
        if (TextUtils.isEmpty(mStoryBean.getBuyNotice())) {
            mTitleTv.setVisibility(View.INVISIBLE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mStoryBean.getBuyNotice());
        }
    }

    public void setPresenter(StoryPresenter presenter) {

    }

    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> bean) {
        // Missing page info, or a total of zero or less, hides the whole comment group; for
        // example, a totalRecord of 37 shows "37". This method never makes the group visible
        // again.
        if (bean.page == null || bean.page.totalRecord <= 0) {
            mCommentGroup.setVisibility(View.GONE);
        } else {
            mCommentNumTv.setText(String.valueOf(bean.page.totalRecord));
        }
    }

    //************************** 故事评论 **************************

    @Override
    public void init() {
        // Falls back to -1 when the argument is missing. newInstance always puts it.
        int itemId = getData().getInt("KEY_ITEM_ID", -1);
        mIWebView = WebKit.createWebView(getActivity(), 0);
        View webView = (View) mIWebView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the web view fills the box's width and
        // is as tall as its content needs.
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        mWebBoxView.addView(webView, -1, -2);

        // The request asks for a summary of this item only: no input box, showLevel 1 and no
        // loading of further pages.
        CommentParams commentParams = new CommentParams();
        commentParams.isSummary = true;
        commentParams.itemType = "s";
        commentParams.itemId = itemId;
        commentParams.enableInput = false;
        commentParams.showLevel = 1;
        commentParams.loadMore = false;
        CommentStatus commentStatus = new CommentStatus();
        // The fragment passes itself as the host view, so the loaded page comes back through
        // onCommentLoadSuccess.
        mCommentListMvpView = new CommentListMvpView(commentParams, commentStatus, this);
        mCommentListMvpView.startLoadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCoverEvent(StoryCoverEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_STORY_BEAN":
                // The bean comes from StoryCoverEvent's shared static getter. A null bean leaves
                // the introduction as it was.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if (mStoryBean != null) {
                    //简介数据
                    updateStoryBean();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the superclass tears down the view. It is null only if
        // init never ran.
        if (mIWebView != null) {
            mIWebView.onDestroy();
        }
        super.onDestroyView();
    }


}
