/*
 * onCreate reads the circle id, builds the list with its header, and then starts the detail
 * request and the first page request side by side. The detail reply fills the header, the title
 * and circleDetailBean, which the join button needs. Page replies append to mContentDatas, shown
 * through a wrapper that puts the header first. A wait dialog covers the screen until the first
 * page reply. Joining and publishing first check for a login token, and both reload data when they
 * finish: joining reloads the header, publishing reloads the posts.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.circle.CircleItemAdapter;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CircleDetailBean;
import elsaria.haier.com.elsaria.bean.circle.CircleMainContentBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;

/**
 * One circle: a header with its cover, name, introduction and join toggle, then its posts, paged
 * with pull-to-refresh and load-more. The circle is the String extra "id"; "imgurl" (optional) is
 * its cover, shown until the circle's own data arrive. The publish button opens CirclePubActivity
 * for this circle; a published post (result 10) reloads the list.
 */
public class CircleDetailActivity extends TitleBarActivity {

    /**
     * Matched in onActivityResult, so only replies from CirclePubActivity reload the list.
     */
    private static final int REQUEST_PUB = 100;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView coverImageView;
    private TextView nameTextView;
    private TextView introTextView;
    private ImageView followImageView;
    private ProcessDialog processDialog;
    private RequestOptions requestOptions;
    /**
     * One picture adapter shared by every row's grid.
     */
    private CircleItemAdapter mItemAdapter = new CircleItemAdapter();
    /**
     * Also the CommonAdapter's data: change it, then notify the wrapper returned by
     * recyclerView.getAdapter().
     */
    private List<CircleMainContentBean.DataBean> mContentDatas = new ArrayList<>();
    /**
     * Null until the first successful detail reply; join clicks are ignored until then.
     */
    private CircleDetailBean circleDetailBean;
    /**
     * Sent as groupId in every request and parsed to an int for CirclePubActivity.
     */
    private String mGroupId;
    /**
     * The page to ask for next; reset to 1 by a refresh and raised only when a page arrives.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        mGroupId = getIntent().getStringExtra("id");
        setTitleBarText("");
        // Must come before sendContentRequest, which calls recyclerView.getAdapter(), set only in
        // initView.
        initView();
        sendDetailRequest();
        sendContentRequest(true);
    }

    private void initView() {
        processDialog = new ProcessDialog(this);
        // Dismissed by any content reply (success, error or cancel) or by onDestroy; the detail
        // reply never closes it.
        processDialog.showNormal();
        // Circle crop with ic_head as placeholder and error image, used for both the cover and the
        // avatars.
        requestOptions = RequestOptions.circleCropTransform();
        requestOptions.circleCrop().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.circle_detail_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.circle_detail_recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        CommonAdapter<CircleMainContentBean.DataBean> contentAdapter = new CommonAdapter<CircleMainContentBean.DataBean>(this, R.layout.circle_post_item, mContentDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleMainContentBean.DataBean dataBean, int position) {
                holder.setText(R.id.circle_post_item_title, dataBean.getTitle());
                holder.setText(R.id.circle_post_item_brief, dataBean.getBriefContent());
                NineGridImageView nineGridImageView = holder.getConvertView().findViewById(R.id.circle_post_item_ninegridimageview);
                nineGridImageView.setAdapter(mItemAdapter);
                // At most the first three pictures, as in the other post lists.
                if (dataBean.getPics() != null) {
                    // subList gives a view of the first three, so a post with 5 pictures shows
                    // indices 0 to 2.
                    nineGridImageView.setImagesData(dataBean.getPics().size() > 3 ? dataBean.getPics().subList(0, 3) : dataBean.getPics());
                }
                ImageView avatarImage = holder.getConvertView().findViewById(R.id.circle_post_item_avatar);
                Glide.with(mActivity)
                        .load(dataBean.getHeadImgUrl() == null ? (Object) R.drawable.ic_head : (Object) dataBean.getHeadImgUrl())
                        .apply(requestOptions)
                        .into(avatarImage);
                ImageView likedImage = holder.getConvertView().findViewById(R.id.circle_post_comment_liked_img);
                // Only isLike 1 shows the filled star; any other value shows the plain one.
                likedImage.setImageResource(dataBean.getIsLike() == 1 ? R.drawable.circle_post_star_liked : R.drawable.circle_post_star);
                holder.setText(R.id.circle_post_item_name, dataBean.getUserName());
                holder.setText(R.id.circle_post_item_count, String.valueOf(dataBean.getQuantity()));
                holder.setText(R.id.circle_post_item_liked, String.valueOf(dataBean.getLikeCount()));
                holder.setText(R.id.circle_post_item_comment_count, String.valueOf(dataBean.getCommentCount()));
            }
        };
        contentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position counts the header row.
                Intent intent = new Intent(CircleDetailActivity.this, CircleArticleDetailActivity.class);
                intent.putExtra("id", mContentDatas.get(position - 1).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Inflated against the RecyclerView for its layout params but not attached; the wrapper
        // places it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_circle_detail_header, recyclerView, false);
        coverImageView = headerView.findViewById(R.id.circle_detail_cover);
        nameTextView = headerView.findViewById(R.id.circle_detail_name);
        introTextView = headerView.findViewById(R.id.circle_detail_intro);
        followImageView = headerView.findViewById(R.id.circle_detail_follow);
        String imgUrl = getIntent().getStringExtra("imgurl");
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).apply(requestOptions).into(coverImageView);
        }
        // The wrapper shifts every post row down by one, which is why clicks subtract 1.
        HeaderAndFooterWrapper wrapperAdapter = new HeaderAndFooterWrapper<>(contentAdapter);
        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(wrapperAdapter);

        followImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token opens the login prompt instead of sending the request.
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    showLoginDialog("登录之后才可以加入哦~");
                } else if (circleDetailBean != null) {
                    sendFollowRequest();
                }
            }
        });
        findViewById(R.id.circle_detail_pub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    showLoginDialog("登录之后才可以发帖哦~");
                } else {
                    Intent intent = new Intent(CircleDetailActivity.this, CirclePubActivity.class);
                    // Integer.parseInt throws NumberFormatException if the id is null or not all
                    // digits.
                    intent.putExtra("id", Integer.parseInt(mGroupId));
                    startActivityForResult(intent, REQUEST_PUB);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sendContentRequest(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                sendContentRequest(false);
            }
        });
    }

    private void showLoginDialog(String title) {
        CommonAlertDialog.newInstance(title, "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // Only the positive button acts: it opens the login page and the dialog passes no
                // other listener.
                startActivity(new Intent(CircleDetailActivity.this, LoginActivity.class));
            }
        }, null).show(getSupportFragmentManager(), "LoginDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CirclePubActivity answers 10 once the post is published.
        if (requestCode == REQUEST_PUB && resultCode == 10) {
            sendContentRequest(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wait dialog goes with the page (turning the phone during the first load), so the
        // page's late reply doesn't dismiss a dialog whose window is already gone.
        processDialog.dismiss();
    }

    /**
     * Loads the circle's own data into the header and the title.
     */
    private void sendDetailRequest() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_DETAIL);
        // The header is sent even when no token is stored, as an empty string.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("groupId", mGroupId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply may come after the page was left; Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only 400200 updates the header; any other code leaves it as it was.
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleDetailBean = new Gson().fromJson(result, CircleDetailBean.class);
                        // The first element of the data list is taken as the circle.
                        CircleDetailBean.DataBean dataBean = circleDetailBean.getData().get(0);
                        setTitleBarText(dataBean.getName());
                        nameTextView.setText(dataBean.getName());
                        introTextView.setText(dataBean.getIntro());
                        Glide.with(mActivity).load(dataBean.getCoverUrl()).apply(requestOptions).into(coverImageView);
                        // isFollow 1 shows the leave icon, any other value the join icon.
                        followImageView.setImageResource(dataBean.getIsFollow() == 1 ? R.drawable.circle_detail_remove : R.drawable.circle_detail_add);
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
     * Joins or leaves the circle, then reloads the header for the new state.
     */
    private void sendFollowRequest() {
        // Read before the request, so the toast reports the change from the earlier state:
        // isFollow 1 gives the leaving message.
        final boolean joined = circleDetailBean.getData().get(0).getIsFollow() == 1;
        RequestParams params = new RequestParams(UrlConstant.GROUP_FOLLOW);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("groupId", mGroupId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort(joined ? "退出圈子成功" : "加入圈子成功");
                // The reload refreshes circleDetailBean and the icon, so the next click reads the
                // new state.
                sendDetailRequest();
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
     * A refresh starts again from page 1; load-more asks for the next page. Pages hold 10 posts;
     * 400102 means there are no more.
     */
    private void sendContentRequest(boolean isRefresh) {
        // A refresh empties the list and restarts at page 1 at once, before the reply arrives.
        if (isRefresh) {
            pageNo = 1;
            mContentDatas.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_LIST);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("groupId", mGroupId);
        params.addParameter("pageNo", pageNo);
        // Must stay in step with the 10-post page size the server uses for this list.
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The first content reply, whatever its result, removes the wait dialog shown in
                // initView.
                processDialog.dismiss();
                // Closed before parsing, so the indicator also closes when the reply is not valid
                // JSON.
                finishPaging(isRefresh);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("state_code");
                    if (stateCode == 400200) {
                        CircleMainContentBean circleMainContentBean = new Gson().fromJson(result, CircleMainContentBean.class);
                        mContentDatas.addAll(circleMainContentBean.getData());
                        // Refresh loads page 1 and sets pageNo to 2; load-more then asks for page
                        // 2 and sets it to 3.
                        pageNo++;
                    } else if (stateCode == 400102) {
                        // The footer then shows that there is no more data, and pageNo stays
                        // unchanged.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Runs for every state code, so the list is redrawn whatever the reply.
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                processDialog.dismiss();
                finishPaging(isRefresh);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
                finishPaging(isRefresh);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The header or footer stays until the page's reply, so no second page request starts meanwhile.
     */
    private void finishPaging(boolean isRefresh) {
        // isRefresh picks the indicator to close: the pull header for a refresh, the footer for
        // load-more.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
