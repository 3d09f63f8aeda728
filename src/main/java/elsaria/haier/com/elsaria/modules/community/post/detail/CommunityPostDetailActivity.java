/*
 * Shows a community post: a title bar, a vertical list whose header holds post details and a web
 * view, a four-column image grid, and a bottom bar that swaps into a comment input panel. init
 * builds both adapters, adds the header once through updatePostShow(null) and starts watching the
 * keyboard. The header's web view loads an HTML file that makeLocalHtml writes in the first step
 * of a task chain. Tapping the input bar opens the panel and, after a delay, arms a keyboard
 * callback that closes it through the cancel view's click path.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.workflow.CallAction;
import com.allevia.common.workflow.Task;
import com.allevia.common.workflow.TaskAction;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.webkit.WebKit;
import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;
import com.telvarix.webkit.webview.sys.SysWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentMvpView;

@Layout(R.layout.community_post_detail_activity)
public class CommunityPostDetailActivity extends QuameniaActivity implements CommunityPostDetailContract.V {

    @BindView(R.id.comment_content_rv) RecyclerView                          mContentRv;
    @BindView(R.id.image_rv) RecyclerView                                    mImageRv;
    @BindView(R.id.title_view) TitleView                                     mTitleView;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    @BindView(R.id.comment_input_cl) View                                    mInputCl;
    @BindView(R.id.bot_input_cl) View                                        mBotInputCl;
    @BindView(R.id.content_et) EditText                                      mContentEt;
    @BindView(R.id.send_cancel_tv) View                                      mCancelInputTv;
    @BindView(R.id.send_ok_tv) TextView                                      mOkInputTv;
    private CommentMvpView                                                   mCommentMvpView;
    private boolean mIsNeedWatchKeyBoard;


    /**
     * Passes the post id under "KEY_ITEM_ID", the key the presenter's init reads back through
     * mView.getData().
     */
    public static void startActivity(Context context, int itemId) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("KEY_ITEM_ID", itemId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTitleView.initTitleView("主题帖");
        mTitleView.setClickLeftFinish(getActivity());
        // List rows come from ListX.range(40, String::valueOf); convert binds nothing, so each row
        // shows collect_animation_item as laid out.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.collect_animation_item, ListX.range(40, String::valueOf)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        mContentRv.setAdapter(mAdapter);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));


        mImageRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<String, BaseViewHolder> imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.community_post_detail_img_item, ListX.range(4, String::valueOf)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        mImageRv.setAdapter(imageAdapter);
        // Must come after mAdapter is created, because updatePostShow ends by adding its header to
        // mAdapter; null is accepted since the method never reads its argument.
        updatePostShow(null);
        // Send starts disabled; onTextChanged enables it only once the input holds non-blank text.
        mOkInputTv.setClickable(false);
        // Callbacks are ignored until clickView arms mIsNeedWatchKeyBoard; once armed, a callback
        // reporting true clicks the cancel view, which goes through its bound listener into
        // clickView.
        KeyBoardX.watchKeyBoardChanged(mContentEt, 200, v -> true, show -> {
            if (mIsNeedWatchKeyBoard && show) {
                mCancelInputTv.performClick();
            }
        });

    }

    @OnTextChanged(value = R.id.content_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // Trimming makes blank input count as empty: "   " becomes "" and leaves send grey and
        // unclickable, while " a " becomes "a" and makes it primary-coloured and clickable.
        String str = mContentEt.getText().toString().trim();
        if (EmptyX.isEmpty(str)) {
            mOkInputTv.setTextColor(ResourceX.getColor(R.color.color999));
            mOkInputTv.setClickable(false);
        } else {
            mOkInputTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
            mOkInputTv.setClickable(true);
        }
    }

    /**
     * Both cases swap which of the input panel and the bottom bar is visible, in opposite
     * directions.
     */
    @OnClick({R.id.send_cancel_tv, R.id.input_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.input_tv:
                mBotInputCl.setVisibility(View.GONE);
                mInputCl.setVisibility(View.VISIBLE);
                mContentEt.requestFocus();
                KeyBoardX.showSoftInput(getActivity());
                // Arming only after 500 ms means keyboard callbacks that arrive while the call
                // above opens the keyboard are ignored instead of closing the panel at once.
                X.post(this, () -> {
                    mIsNeedWatchKeyBoard = true;
                }, 500);
                break;
            case R.id.send_cancel_tv:
                mContentEt.clearFocus();
                KeyBoardX.hideSoftInput(getActivity());
                mInputCl.setVisibility(View.GONE);
                mBotInputCl.setVisibility(View.VISIBLE);
                // Disarming stops later keyboard callbacks from clicking cancel again once the
                // panel is closed.
                mIsNeedWatchKeyBoard = false;
                break;
        }
    }


    @Lookup(value = "MVP_P", clazz = CommunityPostDetailPresenter.class)
    CommunityPostDetailContract.P mPresenter;


    @Override
    public void updatePostShow(PostBean postBean) {
        // Each call inflates a fresh header with its own web view and adds it to the adapter;
        // header images and texts are fixed values, none taken from postBean.
        View headerView = getLayoutInflater().inflate(R.layout.community_post_detail_header, null);
        ImageView groupHeadIv = headerView.findViewById(R.id.group_head_iv);
        TextView groupNameTv = headerView.findViewById(R.id.group_name_tv);
        ImageView userHeadIv = headerView.findViewById(R.id.user_head_iv);
        TextView userNameTv = headerView.findViewById(R.id.user_name_tv);
        TextView tagTv = headerView.findViewById(R.id.tag_tv);
        TextView titleTv = headerView.findViewById(R.id.title_tv);
        FrameLayout webContainer = headerView.findViewById(R.id.web_container);


        Glide.with(getContext()).load("http://cdn1.showjoy.com/shop/images/20181109/LT35SH74BTLP2QJ566UA1541749373747.jpg").into(groupHeadIv);
        groupNameTv.setText("圈子名字");
        Glide.with(getContext()).load("http://cdn1.showjoy.com/shop/images/20181109/LT35SH74BTLP2QJ566UA1541749373747.jpg").into(userHeadIv);
        userNameTv.setText("用户名");
        titleTv.setText("测试测试测试测试测试测试测试测试");


        IWebView webView = WebKit.createWebView(getActivity());
        webView.setWebViewAdapter(new WebViewAdapter() {
            @Override
            public void onPageFinished(String url) {
                // The cast requires WebKit.createWebView to have returned a SysWebView, else it
                // throws ClassCastException. Switching the container to WRAP_CONTENT and
                // requesting layout makes it measure again around the loaded page.
                HToast.show("content height " + ((SysWebView) webView).getContentHeight());
                webContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                webContainer.requestLayout();
            }
        });
        webContainer.addView((View) webView);
        webView.attachActivity(getActivity());


        // The first step writes the HTML file and returns it; the second receives that File and
        // loads its absolute path, so loading waits for makeLocalHtml's result.
        Task.call(1, new CallAction<File>() {
            @Override
            public File call() {
                return makeLocalHtml();
            }
        }).then(0, new TaskAction<File, Void>() {
            @Override
            public Void call(File file) {
                webView.load(LoadModel.fileOf(file.getAbsolutePath()));
                return null;
            }
        }).execute();


        mAdapter.addHeaderView(headerView);
    }

    /**
     * Writes a fixed page to test.html at the root of external storage, replacing any earlier
     * file, and returns that File whether or not the write succeeded; failures are only printed.
     */
    private File makeLocalHtml() {
        String bodyStyle = "p { font-size: " + 50 + "px; }";
        // Images get SizeX.WIDTH minus 30 dp in pixels; with WIDTH 1080 and dp2px(30) giving 90,
        // each image is 990px wide.
        bodyStyle += " .bigImg { width: " + (SizeX.WIDTH - SizeX.dp2px(30)) + "px;}";

        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><style>" + bodyStyle + "</style></head><body><p></p>";
        html += "<img class=\"bigImg\" src=\"http://203.0.113.10:8099/files/37.jpg\">";
        html += "<br><p>在这里举行的记者<br><br></p>";
        html += "<img class=\"bigImg\" src=\"http://203.0.113.10:8099/files/37.jpg\">";
        html += "<br><p><br>嘻嘻嘻嘻呀我<br><br>我们的生活方式，<br><br>我们的生活方式</p></body></html>";


        File file = new File(Environment.getExternalStorageDirectory(), "test.html");
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(html);
            fileWriter.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; if the FileWriter constructor threw, fileWriter
            // is still null here.
            RecycleX.recycle(fileWriter);
        }

        return file;


    }

    /**
     * The refresh and load-more callbacks of the data contract do nothing on this screen.
     */
    @Override
    public void finishLoadMore(boolean success) {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
    }

    @Override
    public void setRefreshEnable(boolean enable) {
    }


}
