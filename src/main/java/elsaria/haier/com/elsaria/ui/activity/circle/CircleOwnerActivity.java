/*
 * Shows one user's profile header above a paged list of that user's posts, with pull-to-refresh,
 * load-more and a follow button. onCreate binds the views, then initView builds an adapter with a
 * header row above the posts, starts the profile request (initCircle) and, after one second, the
 * first page request. Each xUtils callback first parses the reply with JSONObject to check for
 * state_code 400200, then parses it with Gson into beans. The post beans are appended to
 * mContentDatas, which the adapter reads directly. The user id comes from the intent extra "id",
 * and each request sends the stored "TOKEN" as Authorization.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.circle.CircleItemAdapter;
import elsaria.haier.com.elsaria.base.GroupBaseActivity;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CircleMainContentBean;
import elsaria.haier.com.elsaria.bean.circle.UserBriefBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;

public class CircleOwnerActivity extends TitleBarActivity {
    @BindView(R.id.circle_owner_smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.circle_owner_recyclerview)
    RecyclerView recyclerView;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a
     * successful page, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Backing list shared by the post adapter and the request callbacks; a refresh clears it and
     * each loaded page is appended to it.
     */
    private List<CircleMainContentBean.DataBean> mContentDatas = new ArrayList<>();
    /**
     * One picture adapter instance is handed to the picture grid of every post row.
     */
    private CircleItemAdapter mItemAdapter = new CircleItemAdapter();
    private View mHeaderView;
    private ViewHolder mViewHolder;
    private HeaderAndFooterWrapper mWrapperAdapter;
    private RequestOptions requestOptions;
    private ProcessDialog processDialog;
    private CircleMainContentBean circleMainContentBean;
    /**
     * Kept from the last profile response so the follow button and sendFollowId can read the shown
     * user's id and follow state.
     */
    private UserBriefBean userBriefBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found, and
        // initView then uses those bound views.
        setContentView(R.layout.activity_circle_owner);
        ButterKnife.bind(this);
        setTitleBarText("");
        initView();
    }

    private void initView() {
        processDialog = new ProcessDialog(this);
        // Circle-cropped images with ic_head as the placeholder and as the image on load failure,
        // shared by the header avatar and every post avatar.
        requestOptions = RequestOptions.circleCropTransform();
        requestOptions.circleCrop().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The inner adapter renders one post per row from mContentDatas; it is wrapped below so
        // that a header row sits above the posts.
        CommonAdapter<CircleMainContentBean.DataBean> mCommonAdapter = new CommonAdapter<CircleMainContentBean.DataBean>(
                this, R.layout.circle_post_item, mContentDatas
        ) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CircleMainContentBean.DataBean dataBean, int position) {
                holder.setText(R.id.circle_post_item_title, dataBean.getTitle());
                holder.setText(R.id.circle_post_item_brief, dataBean.getBriefContent());
                NineGridImageView multiImageView = holder.getConvertView().findViewById(R.id.circle_post_item_ninegridimageview);
                multiImageView.setAdapter(mItemAdapter);
                // At most three pictures are shown: a post with five pictures gets subList(0, 3),
                // and a post with two shows both. Pictures and like state are read from
                // mContentDatas at position - 1, while the text comes from dataBean.
                multiImageView.setImagesData(mContentDatas.get(position - 1).getPics().size() > 3 ? mContentDatas.get(position - 1).getPics().subList(0, 3) : mContentDatas.get(position - 1).getPics());
                ImageView imageView = holder.getConvertView().findViewById(R.id.circle_post_item_avatar);
                Glide.with(mActivity)
                        .load(dataBean.getHeadImgUrl() == null ? (Object) R.drawable.ic_head : (Object) dataBean.getHeadImgUrl())
                        .apply(requestOptions)
                        .into(imageView);
                holder.setText(R.id.circle_post_item_name, dataBean.getUserName());
                ImageView likedImg = holder.getConvertView().findViewById(R.id.circle_post_comment_liked_img);
                if (mContentDatas.get(position - 1).getIsLike() == 1) {
                    likedImg.setImageResource(R.drawable.circle_post_star_liked);
                } else {
                    likedImg.setImageResource(R.drawable.circle_post_star);
                }
                holder.setText(R.id.circle_post_item_count, String.valueOf(dataBean.getQuantity()));
                holder.setText(R.id.circle_post_item_liked, String.valueOf(dataBean.getLikeCount()));
                holder.setText(R.id.circle_post_item_comment_count, String.valueOf(dataBean.getCommentCount()));
            }
        };
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(CircleOwnerActivity.this, CircleArticleDetailActivity.class);
                // The clicked position is reduced by one for the header view in front of the
                // posts, and the post id goes to the detail screen as extra "id".
                intent.putExtra("id", mContentDatas.get(position - 1).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Inflated with the recycler view as parent for its layout params but not attached; the
        // wrapper adds it as the header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_circle_owner_header, recyclerView, false);
        mViewHolder = new ViewHolder(mHeaderView);
        mWrapperAdapter = new HeaderAndFooterWrapper<>(mCommonAdapter);
        mWrapperAdapter.addHeaderView(mHeaderView);
        recyclerView.setAdapter(mWrapperAdapter);

        initCircle();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sendContentRequest(true);
                // The indicator is closed at once rather than when the response arrives; the list
                // changes later, in the request callback.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                sendContentRequest(false);
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The first page is requested one second after setup, through the same refresh path that
        // resets pageNo and clears the list.
        smartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendContentRequest(true);
            }
        }, 1000);

    }

    /**
     * Loads the shown user's brief profile and fills the header: title and name from the nickname,
     * the avatar, the follower count and the follow icon. It also installs the follow button
     * handler. Only the first element of data is used.
     */
    private void initCircle() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_USER_BRIEF);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        // A missing extra gives user id 0.
        params.addParameter("userId", String.valueOf(getIntent().getIntExtra("id", 0)));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(GroupBaseActivity.TAG, "onSuccess: " + result);
                // The reply may come after the page was left; Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e(GroupBaseActivity.TAG, "onSuccess: " + result);

                    // Only state_code 400200 updates the header. Any other code leaves it as it
                    // was, and a body that is not JSON or lacks state_code lands in the catch.
                    if (jsonObject.getInt("state_code") == 400200) {
                        userBriefBean = new Gson().fromJson(result, UserBriefBean.class);
                        setTitleBarText(userBriefBean.getData().get(0).getNickname());
                        Glide.with(mActivity)
                                .load(userBriefBean.getData().get(0).getImgUrl())
                                .apply(requestOptions)
                                .into(mViewHolder.avatarImageView);
                        mViewHolder.nameTextView.setText(userBriefBean.getData().get(0).getNickname());
                        // The string resource carries a #### placeholder that is replaced by the
                        // count, so a count of 12 puts 12 where #### stood.
                        mViewHolder.followCountTextView.setText(getString(R.string.circle_owner_star_tag).replace("####", String.valueOf(userBriefBean.getData().get(0).getFollowCount())));
                        if (userBriefBean.getData().get(0).getIsFollow() == 1) {
                            mViewHolder.starImageView.setImageResource(R.drawable.circle_owner_add);
                        } else {
                            mViewHolder.starImageView.setImageResource(R.drawable.circle_owner_remove);
                        }

                        mViewHolder.starImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a token, a dialog asks the user to log in and its
                                // positive button opens LoginActivity. With a token, the follow
                                // request goes out for the user id from the cached profile.
                                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                                    //登录弹出框
                                    CommonAlertDialog.newInstance("登录之后才可以关注哦~", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            startActivity(new Intent(CircleOwnerActivity.this, LoginActivity.class));
                                        }
                                    }, null).show(getSupportFragmentManager(), "LoginDialog");
                                } else {
                                    //已登录关注逻辑
                                    sendFollowId(String.valueOf(userBriefBean.getData().get(0).getUserId()));
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends a follow toggle for userId, then reloads the profile so the header shows the new state
     * and count.
     */
    private void sendFollowId(String userId) {
        RequestParams params = new RequestParams(UrlConstant.USER_FOLLOW);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("userId", userId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("follow", result);
                initCircle();
                // initCircle is asynchronous, so userBriefBean here still holds the state from
                // before the toggle: isFollow 1 shows the unfollow message and any other value
                // shows the follow message.
                ToastUtils.showShort(userBriefBean.getData().get(0).getIsFollow() == 1 ? "取消成功" : "关注成功");
                userBriefBean.getData().get(0).getIsFollow();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Requests one page of ten posts created by the user from the intent. With isRefresh true it
     * first resets pageNo to 1 and empties the list; otherwise it asks for the current pageNo and
     * appends the result. Example: after the first page succeeds pageNo is 2, so the next
     * load-more requests page 2.
     */
    private void sendContentRequest(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mContentDatas.clear();
            // The wrapper is notified right away so the emptied list is not drawn with stale rows
            // while the request runs.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.GROUP_OWNER_LIST);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("createBy", getIntent().getIntExtra("id", 0));
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("owner", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleMainContentBean = new Gson().fromJson(result, CircleMainContentBean.class);
                        mContentDatas.addAll(circleMainContentBean.getData());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // The page number is incremented only here, so an error, a cancel or
                        // another state code keeps the same page for a retry.
                        pageNo++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts a like for postId with type 3, then reloads the post list from page 1 so like counts
     * and icons come from the server.
     */
    private void sendLikeRequest(int postId) {
        RequestParams params = new RequestParams(UrlConstant.GROUP_POST_LIKE);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("liked", postId);
        params.addParameter("type", "3");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("点赞成功", result);
                sendContentRequest(true);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holds the header's avatar, name, follower count and follow icon views, bound by ButterKnife
     * from the inflated header view.
     */
    static class ViewHolder {
        @BindView(R.id.circle_owner_imageview)
        ImageView avatarImageView;
        @BindView(R.id.circle_owner_name)
        TextView nameTextView;
        @BindView(R.id.circle_owner_follow_count)
        TextView followCountTextView;
        @BindView(R.id.circle_owner_star)
        ImageView starImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
