/*
 * Shows a story's introduction: its description rendered in a web view, an optional buy notice and
 * the total number of comments. newInstance stores the item id in the arguments. init reads that
 * id, places a web view inside web_box and starts a summary comment load, whose result comes back
 * through onCommentLoadSuccess. Story content appears only once a StoryCoverEvent supplies a bean
 * with non-empty details, and then updateStoryBean fills the web view and the notice.
 * onDestroyView releases the web view that init created.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

import android.os.Bundle;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allevia.common.x.EmptyX;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.TemplateKt;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentBean;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentParams;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentStatus;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.story.content.StoryPresenter;
import elsaria.haier.com.elsaria.modules.story.event.StoryCoverEvent;

@MvpV(layout = R.layout.story_introduce_fragment)
public class StoryIntroFragment extends HaierFragment implements CommentContract.ICommentListHostView {

    @BindView(R.id.comment_group)
    Group       mCommentGroup;
    @BindView(R.id.comment_num_tv)
    TextView    mCommentNumTv;
    @BindView(R.id.content_tv)
    TextView    mContentTv;
    @BindView(R.id.title_tv)
    TextView    mTitleTv;
    @BindView(R.id.web_box)
    ViewGroup   mWebBoxView;
    private IWebView mIWebView;
    private StoryBean mStoryBean;


    /**
     * The stored id later becomes the item id of the comment request in init.
     */
    public static StoryIntroFragment newInstance(int id) {

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", id);
        StoryIntroFragment fragment = new StoryIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing without a bean or when its details are empty, so a story without details shows
     * neither description nor notice. Otherwise it sets request state 8, loads the templated
     * description into the web view as inline data, and hands a switch to state 7 to X.post. An
     * empty buy notice makes the title INVISIBLE, which keeps its space in the layout, rather than
     * GONE.
     */
    public void updateStoryBean() {
        if (mStoryBean == null)
            return;
        if (EmptyX.isEmpty(mStoryBean.getDetails()))
            return;
        handleRequestState(8);
        String desc = TemplateKt.INSTANCE.getStoryDesc(mStoryBean.getDescription());
        mIWebView.load(LoadModel.dataOf("http://story.example", desc));
        X.post(this, () -> handleRequestState(7), 450);

        if (!TextUtils.isEmpty(mStoryBean.getBuyNotice())) {
            mTitleTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mStoryBean.getBuyNotice());
        } else {
            mTitleTv.setVisibility(View.INVISIBLE);
        }
    }

    public void setPresenter(StoryPresenter presenter) {
    }

    // 评论区域
    private CommentListMvpView mCommentListMvpView;

    /**
     * Hides the whole comment group when the page is missing or reports zero or fewer records.
     * Otherwise it writes the count, so totalRecord 12 shows as "12".
     */
    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> pageBean) {
        if (pageBean.page == null || pageBean.page.totalRecord <= 0) {
            mCommentGroup.setVisibility(View.GONE);
            return;
        }
        mCommentNumTv.setText(String.valueOf(pageBean.page.totalRecord));
    }

    @Override
    public void init() {
        // Uses -1 when KEY_ITEM_ID is absent.
        int itemId = getData().getInt("KEY_ITEM_ID", -1);

        mIWebView = WebKit.createWebView(getActivity(), 0);
        // The cast relies on the WebKit implementation being a View and would throw
        // ClassCastException otherwise.
        View mWebView = (View) mIWebView;
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mWebBoxView.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Requests a comment summary for item type "s" with no input box, one level shown and no
        // paging. This fragment receives the result as the host view.
        CommentParams params = new CommentParams();
        params.isSummary = true;
        params.itemType = "s";
        params.itemId = itemId;
        params.enableInput = false;
        params.showLevel = 1;
        params.loadMore = false;
        CommentStatus status = new CommentStatus();
        mCommentListMvpView = new CommentListMvpView(params, status, this);
        mCommentListMvpView.startLoadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCoverEvent(StoryCoverEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_STORY_BEAN":
                // The bean comes from the static getter, not from the event object.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if (mStoryBean == null)
                    return;
                updateStoryBean();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is null only if init never ran. It is destroyed before the parent's
        // onDestroyView runs.
        if (mIWebView != null) {
            mIWebView.onDestroy();
        }
        super.onDestroyView();
    }
}
