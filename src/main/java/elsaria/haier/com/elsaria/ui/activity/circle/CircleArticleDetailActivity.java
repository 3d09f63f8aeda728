/*
 * Shows one circle post with its paged comment list, and lets the user share, like, collect and
 * comment on it. onCreate reads the post id and builds the list in initView. sendRequest then
 * fetches the post, fills the header holder and starts sendCommentRequest, which pages comments
 * into mDatas; the list shows them through a header-wrapped adapter. On success, like and collect
 * call sendRequest again, and a new comment reloads the comment list from page one. circlePostBean
 * is shared state that most handlers read through its first data entry, so they assume the post
 * has already loaded.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wx.goodview.GoodView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CirclePostBean;
import elsaria.haier.com.elsaria.bean.circle.CirclePostCommentBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.eventbus.FinishShareEvent;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.popuwindow.CircleSharePopupWindow;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DateUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.CommentDialog;
import elsaria.haier.com.elsaria.view.ProcessDialog;
import elsaria.haier.com.elsaria.view.RotateTextView;

/**
 * The fields bound here are the bottom bar and the list controls. The post's own widgets live in
 * the list header and are bound separately through ViewHolder.
 */
public class CircleArticleDetailActivity extends TitleBarActivity {
    @BindView(R.id.circle_post_detail_collect_imageview)
    ImageView collectImageView;
    @BindView(R.id.circle_post_detail_collect)
    LinearLayout collectLinearLayout;
    @BindView(R.id.circle_post_detail_like_imageview)
    ImageView likeImageView;
    @BindView(R.id.circle_post_detail_like_bottom)
    LinearLayout likeLinearLayout;
    @BindView(R.id.circle_post_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.circle_post_detail_smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.circle_post_detail_comment)
    TextView sendCommentTextView;


    /**
     * Wraps the comment adapter and puts mHeaderView at adapter position 0.
     */
    private HeaderAndFooterWrapper mWrapperAdapter;
    private View mHeaderView;
    private ViewHolder mViewHolder;
    /**
     * Post id taken from the launching intent, 0 when the extra is missing. sendAddQuantity and
     * sendRequest both send it.
     */
    private int id;
    private RequestOptions requestOptions;
    /**
     * Last parsed post response. It is null until the first successful sendRequest and is replaced
     * on every reload. Handlers read getData().get(0), so they need the post loaded.
     */
    private CirclePostBean circlePostBean;
    private CirclePostCommentBean circlePostCommentBean;
    /**
     * Next comment page to request. A refresh resets it to 1, and it is incremented after each
     * page is appended. For example, after a refresh and one successful load it is 2, so the next
     * load-more asks for page 2.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with the comment adapter. Each change to it is followed by
     * notifyDataSetChanged on the wrapper.
     */
    private List<CirclePostCommentBean.DataBean> mDatas = new ArrayList<>();
    private ProcessDialog processDialog;
    private CircleArticleDetailActivity mContext;
    /**
     * Stored user id. It is compared with reply creators so that tapping one's own reply opens no
     * dialog.
     */
    private int userId;
    /**
     * Set when the share button is tapped. Event calls into it, so the window must exist before a
     * FinishShareEvent arrives.
     */
    private CircleSharePopupWindow shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_article_detail);
        ButterKnife.bind(this);
        mContext = this;
        // The id is read before initView because initView starts sendAddQuantity, which sends it.
        id = getIntent().getIntExtra("id", 0);
        // initView must run before sendRequest, because the request callbacks use mViewHolder,
        // requestOptions and processDialog, which initView creates.
        initView();
        sendRequest();
    }

    /**
     * Sets up the screen once. It records a view of the post, wires the share button, builds the
     * comment adapter with its header, configures the web view, and installs the refresh,
     * load-more and send-comment listeners.
     */
    private void initView() {
        sendAddQuantity();
        setTitleBarRight(R.drawable.circle_article_share);
        setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until the post has loaded.
                if (circlePostBean != null) {
                    String content;
                    // Converts the post's HTML to plain text for sharing. From API 24 the overload
                    // that takes a mode flag is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        content = String.valueOf(Html.fromHtml(circlePostBean.getData().get(0).getContent(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        content = String.valueOf(Html.fromHtml(circlePostBean.getData().get(0).getContent()));
                    }

                    // The post's first picture is shared when it has any; otherwise null is
                    // passed.
                    shareWindow = new CircleSharePopupWindow(CircleArticleDetailActivity.this, circlePostBean.getData().get(0).getPics().size() > 0 ? circlePostBean.getData().get(0).getPics().get(0) : null, String.valueOf(circlePostBean.getData().get(0).getId()), circlePostBean.getData().get(0).getTitle(), content);
                    shareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });


        // Read with default 0 when no user is stored, then cast to int.
        userId = (int) SpUtils.getInstance().get("USER_ID", 0);
        Log.e("userid", "id" + userId);
        processDialog = new ProcessDialog(this);
        // The progress dialog stays up until one of sendRequest's callbacks dismisses it.
        processDialog.showNormal();
        requestOptions = new RequestOptions();
        // Avatars are cropped to a circle and show ic_head while loading and when loading fails.
        requestOptions.circleCrop().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
            // Binds one comment row. The row reads its data from mDatas by position rather than
            // from the passed item s.
            CommonAdapter<CirclePostCommentBean.DataBean> commentAdapter = new CommonAdapter<CirclePostCommentBean.DataBean>(this, R.layout.circle_post_comment_item, mDatas) {

                // Positions are offset by one because of the header view in the wrapper adapter
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final CirclePostCommentBean.DataBean s, final int position) {
                    final ImageView likedImageView = (ImageView) holder.getConvertView().findViewById(R.id.circle_post_comment_liked_imageview);
                    TextView countTextView = (TextView) holder.getConvertView().findViewById(R.id.circle_post_item_comment_count);

                    // Post state 0 disables the like icon and the reply button on every comment
                    // row. The same state check in sendRequest disables the bottom bar.
                    if (circlePostBean.getData().get(0).getState() == 0) {
                        likedImageView.setEnabled(false);
                        countTextView.setEnabled(false);
                    } else {
                        likedImageView.setEnabled(true);
                        countTextView.setEnabled(true);
                    }

                    holder.setText(R.id.circle_post_comment_item_name, mDatas.get(position - 1).getCreatorName());
                    ImageView avatarImageView = (ImageView) holder.getConvertView().findViewById(R.id.circle_post_comment_item_avatar);
                    Glide.with(mActivity).load(mDatas.get(position - 1).getCreatorHeadUrl()).apply(requestOptions).into(avatarImageView);
                    // Tapping the avatar or the comment text opens CircleOwnerActivity with the
                    // comment's creator id.
                    avatarImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(CircleArticleDetailActivity.this , CircleOwnerActivity.class);
                            intent.putExtra("id",mDatas.get(position -1).getCreator());
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.circle_post_comment_item_content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(CircleArticleDetailActivity.this , CircleOwnerActivity.class);
                            intent.putExtra("id",mDatas.get(position -1).getCreator());
                            startActivity(intent);
                        }
                    });

                    // isLike 1 shows the filled star; any other value shows the empty one.
                    if (mDatas.get(position - 1).getIsLike() == 1) {
                        holder.setImageResource(R.id.circle_post_comment_liked_imageview, R.drawable.circle_post_star_liked);
                    } else {
                        holder.setImageResource(R.id.circle_post_comment_liked_imageview, R.drawable.circle_post_star);
                    }


                    holder.setText(R.id.circle_post_comment_item_content, mDatas.get(position - 1).getContent());
                    holder.setText(R.id.circle_post_comment_date, DateUtils.getFriendlyTime(mDatas.get(position - 1).getCreateTime()));
                    holder.setText(R.id.circle_post_comment_liked, String.valueOf(mDatas.get(position - 1).getLikeCount()));
                    holder.setText(R.id.circle_post_item_comment_count, getResources().getString(R.string.circle_replay));
                    // Replying passes this comment's id as parentId, so the reply is posted under
                    // this comment.
                    holder.setOnClickListener(R.id.circle_post_item_comment_count, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showCommentDialog(mDatas.get(position - 1).getId(), "回复" + mDatas.get(position - 1).getCreatorName());
                        }
                    });
                    RecyclerView replyRecyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.circle_post_comment_item_recyclerview);
                    // When the comment has replies, a nested list with its own adapter is built on
                    // every bind. Otherwise the nested list is hidden.
                    if (mDatas.get(position - 1).getList() != null && mDatas.get(position - 1).getList().size() > 0) {
                        replyRecyclerView.setVisibility(View.VISIBLE);
                        replyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
                        final List<CirclePostCommentBean.ReplayBean> replies = mDatas.get(position - 1).getList();
                        CommonAdapter<CirclePostCommentBean.ReplayBean> adapter = new CommonAdapter<CirclePostCommentBean.ReplayBean>(mContext, R.layout.circle_post_comment_item_item, replies) {
                            // Replies are shown in reverse order
                            @Override
                            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final CirclePostCommentBean.ReplayBean t, final int position) {
                                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.circle_post_comment_item_item_textview);
                                SpannableString spannableString;
                                // Index size - position - 1 maps row 0 to the last reply. With 3
                                // replies, position 0 reads index 2 and position 2 reads index 0.
                                // The two-name form is used only when a target name exists and
                                // differs from the creator's name.
                                if (replies.get(replies.size() - position - 1).getToUserName() != null && !replies.get(replies.size() - position - 1).getCreatorName().equals(replies.get(replies.size() - position - 1).getToUserName())) {
                                    spannableString = new SpannableString(replies.get(replies.size() - position - 1).getCreatorName() + "回复" + replies.get(replies.size() - position - 1).getToUserName() + ":" + replies.get(replies.size() - position - 1).getContent());
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5A7CAB"));
                                    spannableString.setSpan(colorSpan, 0, replies.get(replies.size() - position - 1).getCreatorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#5A7CAB"));
                                    // The second span skips the two-character literal after the
                                    // creator's name. For example, creator Ann (3 characters) and
                                    // target Bo (2 characters) color characters 0 to 3 and 5 to 7.
                                    spannableString.setSpan(colorSpan2, replies.get(replies.size() - position - 1).getCreatorName().length() + 2, replies.get(replies.size() - position - 1).getCreatorName().length() + replies.get(replies.size() - position - 1).getToUserName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    // Without a distinct target, only the creator's name is
                                    // colored, followed by a colon and the content.
                                    spannableString = new SpannableString(replies.get(replies.size() - position - 1).getCreatorName() + ":" + replies.get(replies.size() - position - 1).getContent());
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5A7CAB"));
                                    spannableString.setSpan(colorSpan, 0, replies.get(replies.size() - position - 1).getCreatorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                textView.setText(spannableString);
                                holder.setOnClickListener(R.id.circle_post_comment_item_item_textview, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.e("second",replies.get(replies.size() - position - 1).getCreator()+"");
                                        Log.e("second",userId+"");
                                        // Tapping a reply written by the current user opens
                                        // nothing. Any other reply opens the dialog with that
                                        // reply's id as parentId.
                                        if (replies.get(replies.size() - position - 1).getCreator()!=userId){
                                            showCommentDialog(replies.get(replies.size() - position - 1).getId(), "回复" + replies.get(replies.size() - position - 1).getCreatorName());
                                        }


                                    }
                                });
                            }
                        };
                        replyRecyclerView.setAdapter(adapter);
                    } else {
                        replyRecyclerView.setVisibility(View.GONE);
                    }
                }
            };




        // Inflated against recyclerView to get its layout params, but not attached; the wrapper
        // adds it as the header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_circle_article_detail_header, recyclerView, false);
        // Binds the header's widgets. sendRequest later fills them through mViewHolder.
        mViewHolder = new ViewHolder(mHeaderView);
        mWrapperAdapter = new HeaderAndFooterWrapper<>(commentAdapter);
        mWrapperAdapter.addHeaderView(mHeaderView);
        // The wrapper, not the comment adapter, is set on the list, so recyclerView.getAdapter()
        // later returns the wrapper and its notify calls cover the header offset.
        recyclerView.setAdapter(mWrapperAdapter);

        WebSettings settings = mViewHolder.webView.getSettings();
        // Single-column layout, normal text size and no zoom keep the post body within the list
        // width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setSupportZoom(false);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Refresh and load-more both wait 2000 ms, then send the request. The indicator is
                // closed right after sending, not when the response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // true resets paging and clears the list first. sendCommentRequest reads
                        // circlePostBean, so the post must have loaded.
                        sendCommentRequest(true);
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCommentRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        sendCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token counts as logged out: an alert offering the login screen appears
                // instead of the comment box.
                if (!TextUtils.isEmpty(CommonUtils.getToken())) {
                    // parentId 0 makes a top-level comment on the post; sendCommentAddRequest then
                    // sends no parentId.
                    showCommentDialog(0, "回复帖子");
                } else {
                    CommonAlertDialog.newInstance("登录之后才可以评论哦~", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(CircleArticleDetailActivity.this, LoginActivity.class));
                        }
                    }, null).show(getSupportFragmentManager(), "LoginDialog");
                }
            }
        });
    }

    /**
     * Runs on the main thread for each FinishShareEvent. It replaces the share window's dismiss
     * listener with an empty one and sets the window alpha back to 1, fully opaque.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishShareEvent event) {
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override

            public void onDismiss() {

            }
        });
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 1f;
        mContext.getWindow().setAttributes(params);
    }

    /**
     * Opens the comment input with the given hint. The text it sends is posted under parentId,
     * where 0 means a comment on the post itself.
     */
    private void showCommentDialog(final int parentId, String hint) {
        CommentDialog dialog = new CommentDialog(hint, new CommentDialog.SendListener() {

            @Override
            public void sendComment(String inputText) {
                sendCommentAddRequest(inputText, parentId);
            }
        });
        dialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * Posts the post id as a string to record a view. The result is only logged, and errors are
     * ignored.
     */
    private void sendAddQuantity() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_ADD_QUANTITY);
        // The token stored under TOKEN (empty string when absent) is sent as the Authorization
        // header. Every request in this class does the same.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("postId", String.valueOf(id));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addQuantity:", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the post and fills the header. It is called from onCreate and again after a like or
     * collect succeeds, so each run rewrites every header value and re-sets the listeners.
     */
    private void sendRequest() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_DETAIL);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("postId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    Log.e("postdetail", result);
                    // Dismissed before parsing, so the dialog closes even when the JSON is
                    // invalid; repeat runs dismiss it again.
                    processDialog.dismiss();
                    jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("state_code");
                    // Only state_code 400200 parses and shows the post. Any other code leaves
                    // circlePostBean and the header as they were.
                    if (stateCode == 400200) {
                        circlePostBean = new Gson().fromJson(result, CirclePostBean.class);

                        setTitleBarText(circlePostBean.getData().get(0).getGroupName());
                        Log.e("content", circlePostBean.getHref());
                        // The prefix literal is five characters including the space, so the span
                        // from 5 to the end colors only the group name.
                        SpannableString spannableString = new SpannableString("话题来自 " + circlePostBean.getData().get(0).getGroupName());
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
                        spannableString.setSpan(colorSpan, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mViewHolder.circleNameTextView.setText(spannableString);
                        // Both the circle name and the enter button open CircleDetailActivity with
                        // the group id passed as a string.
                        mViewHolder.circleNameTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();
                                intent.setClass(CircleArticleDetailActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", String.valueOf(circlePostBean.getData().get(0).getGroupId()));
                                startActivity(intent);

                            }
                        });
                        mViewHolder.titleTextView.setText(circlePostBean.getData().get(0).getTitle());
                        // LinkMovementMethod lets link spans in the title respond to taps.
                        mViewHolder.titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        Glide.with(mActivity).load(circlePostBean.getData().get(0).getHeadImgUrl()).apply(requestOptions).into(mViewHolder.avatarImageView);
                        mViewHolder.nameTextView.setText(circlePostBean.getData().get(0).getUserName());
                        // Tapping the author area opens CircleOwnerActivity with the post
                        // creator's id.
                        mViewHolder.rlHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(CircleArticleDetailActivity.this , CircleOwnerActivity.class);
                                intent.putExtra("id",circlePostBean.getData().get(0).getCreateBy());
                                startActivity(intent);
                            }
                        });
                        // createTime is parsed with Long.valueOf, so it must be a numeric string.
                        mViewHolder.dateTextView.setText(DateUtils.stringToDate(Long.valueOf(circlePostBean.getData().get(0).getCreateTime())));
                        mViewHolder.enterCircleTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(CircleArticleDetailActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", String.valueOf(circlePostBean.getData().get(0).getGroupId()));
                                startActivity(intent);
                            }
                        });
                        // Every <img tag gets an inline style capping its width at 100% with
                        // automatic height, so images shrink to the web view's width.
                        mViewHolder.webView.loadDataWithBaseURL(null, circlePostBean.getData().get(0).getContent().replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
                        mViewHolder.postCountTextView.setText(String.valueOf(circlePostBean.getData().get(0).getQuantity()));
                        mViewHolder.likedTextView.setText(String.valueOf(circlePostBean.getData().get(0).getLikeCount()));
                        mViewHolder.commentCountTextView.setText(String.valueOf(circlePostBean.getData().get(0).getCommentCount()));
                        mViewHolder.collectTextView.setText(String.valueOf(circlePostBean.getData().get(0).getCollectCount()));
                        // isCollect 0 and isLike 0 show the empty icons; any other value shows the
                        // filled ones.
                        if (circlePostBean.getData().get(0).getIsCollect() == 0) {
                            collectImageView.setImageResource(R.drawable.icon_store);
                        } else {
                            collectImageView.setImageResource(R.drawable.icon_stored);
                        }
                        if (circlePostBean.getData().get(0).getIsLike() == 0) {
                            likeImageView.setImageResource(R.drawable.circle_post_star);
                        } else {
                            likeImageView.setImageResource(R.drawable.circle_post_star_liked);
                        }

                        // Re-enables a like button that a click disabled. The state check below
                        // then decides its final enabled state.
                        if (!likeLinearLayout.isEnabled()){
                            likeLinearLayout.setEnabled(true);
                        }
                        // Listeners are set again on each load, replacing the previous ones, so
                        // they always see the newest circlePostBean.
                        collectLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(CommonUtils.getToken())) {
                                    sendCollectRequest(circlePostBean.getData().get(0).getId());
                                } else {
                                    CommonAlertDialog.newInstance("登录之后才可以收藏哦~", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            startActivity(new Intent(CircleArticleDetailActivity.this, LoginActivity.class));
                                        }
                                    }, null).show(getSupportFragmentManager(), "LoginDialog");
                                }
                            }
                        });


                        // A like is sent only while isLike is 0. The button stays disabled until
                        // sendLikeRequest either reloads the post on success or re-enables the
                        // button on error.
                        final GoodView goodView = new GoodView(CircleArticleDetailActivity.this);
                        likeLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (circlePostBean.getData().get(0).getIsLike() == 0) {
                                    likeLinearLayout.setEnabled(false);
                                    goodView.setText("+1");
                                    goodView.show(v);
                                    sendLikeRequest(circlePostBean.getData().get(0).getId(), "3");
                                }
                            }
                        });

                        // State 0 shows the rotated label and disables collect, like and comment;
                        // any other state enables all three.
                        if (circlePostBean.getData().get(0).getState() == 0) {
                            mViewHolder.rotateTextView.setVisibility(View.VISIBLE);
                            collectLinearLayout.setEnabled(false);
                            likeLinearLayout.setEnabled(false);
                            sendCommentTextView.setEnabled(false);
                        } else {
                            mViewHolder.rotateTextView.setVisibility(View.GONE);
                            collectLinearLayout.setEnabled(true);
                            likeLinearLayout.setEnabled(true);
                            sendCommentTextView.setEnabled(true);
                        }

                    }
                    // Comments reload from page one once the header has loaded, including the
                    // reloads that follow a like or collect.
                    if (circlePostBean != null) {
                        sendCommentRequest(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellation only close the progress dialog; nothing is retried.
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads one page of 10 comments for the post into mDatas. With isRefresh true it first resets
     * pageNo to 1 and empties the list; otherwise it appends the next page.
     */
    private void sendCommentRequest(Boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mDatas.clear();
            // The emptied list is shown at once, before the new page arrives.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_COMMENT_1);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // The loaded post's id is sent as playId, so circlePostBean must be non-null here.
        params.addParameter("playId", circlePostBean.getData().get(0).getId());
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("post", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("state_code");
                    if (stateCode == 400200) {
                        circlePostCommentBean = new Gson().fromJson(result, CirclePostCommentBean.class);
                        // The page is appended and pageNo advanced only on 400200, so a page that
                        // fails is requested again on the next load-more.
                        mDatas.addAll(circlePostCommentBean.getData());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        pageNo++;
                    } else if (stateCode == 400102) {
                        // On 400102 the footer switches to its no-more-data state, which stops
                        // further load-more.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts a new comment on the post, placed under parentId when that is non-zero. On 400200 the
     * comment list reloads from page one and a toast appears. Other codes, bad JSON and network
     * errors show the failure toast.
     */
    private void sendCommentAddRequest(String content, int parentId) {
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_COMMENT_ADD);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("content", content);
        params.addParameter("playId", circlePostBean.getData().get(0).getId());
        params.addParameter("type", "3");
        // 0 marks a top-level comment, so no parentId parameter is sent.
        if (parentId!=0){
            params.addParameter("parentId",parentId);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("comment", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state_code") == 400200) {
                        sendCommentRequest(true);
                        ToastUtils.showShort("评论成功");
                    } else {
                        ToastUtils.showShort("评论失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("评论失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Sends a like for the given id and type. Success reloads the post through sendRequest, which
     * refreshes the counts and the button state. An error only re-enables the button.
     */
    private void sendLikeRequest(int id, String type) {
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_LIKE);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("liked", id);
        params.addParameter("type", type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("liked", result);
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                likeLinearLayout.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends a collect request for the post and logs the response. On success it shows a toast,
     * then calls sendRequest to reload the post with its new collect state; errors are ignored.
     */
    private void sendCollectRequest(int id) {
        RequestParams params = new RequestParams(UrlConstant.GROUP_COLLECT_ADD);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("collected", id);
        params.addParameter("type", 3);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("collected", result);
                // isCollect still holds the value from before this request: the first message
                // shows when it was 1, the second otherwise.
                ToastUtils.showShort(circlePostBean.getData().get(0).getIsCollect() == 1 ? "取消收藏" : "收藏成功");
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the web view is torn down together with the
        // activity.
        mViewHolder.webView.removeAllViews();
        mViewHolder.webView.destroy();
    }

    /**
     * Holds the header's widgets. ButterKnife.bind(this, view) fills them from the inflated header
     * through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.circle_post_detail_enter)
        TextView enterCircleTextView;
        @BindView(R.id.circle_post_detail_cicle_name)
        TextView circleNameTextView;
        @BindView(R.id.circle_post_detail_title)
        TextView titleTextView;
        @BindView(R.id.circle_detail_forum_context)
        WebView webView;
        @BindView(R.id.circle_post_detail_avatar)
        ImageView avatarImageView;
        @BindView(R.id.circle_post_detail_name)
        TextView nameTextView;
        @BindView(R.id.circle_post_detail_date)
        TextView dateTextView;
        @BindView(R.id.circle_post_detail_count)
        TextView postCountTextView;
        @BindView(R.id.circle_post_detail_liked)
        TextView likedTextView;
        @BindView(R.id.circle_post_detail_comment_count)
        TextView commentCountTextView;
        @BindView(R.id.circle_post_detailcomment_collect)
        TextView collectTextView;
        @BindView(R.id.circle_detail_rotatetextview)
        RotateTextView rotateTextView;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
