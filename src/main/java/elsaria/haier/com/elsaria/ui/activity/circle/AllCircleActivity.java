/*
 * Lists every circle tag on the left and, on the right, one section per tag holding its nested
 * groups. Both lists read the same mDatas. sendRequest loads the tags, drops a first tag that has
 * no groups, and refreshes both adapters. Following or leaving a group posts to the follow
 * endpoint and then calls sendRequest again to redraw. Tapping a left tag scrolls the right list
 * to that section, and once a user-driven right scroll stops, the left highlight moves to the
 * first visible section. The operateLeft and move flags keep these two directions of syncing from
 * fighting each other.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.circle.CircleAllLeftAdapter;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CircleTagBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;

public class AllCircleActivity extends TitleBarActivity {
    @BindView(R.id.circle_all_circle_recyclerview_left)
    RecyclerView leftRecyclerView;
    @BindView(R.id.circle_all_circle_recyclerview_right)
    RecyclerView rightRecyclerView;
    /**
     * Reassigned each time a right section is bound, so it holds only the most recently bound
     * section's adapter.
     */
    private CommonAdapter<CircleTagBean.DataBean.GroupsBean> mRightItemAdapter;
    /**
     * One list instance backs both the left adapter and mRightAdapter, so left index i is right
     * section i. It is cleared and refilled in place so that both adapters keep seeing it.
     */
    private List<CircleTagBean.DataBean> mDatas = new ArrayList<>();
    private CircleAllLeftAdapter circleAllLeftAdapter;
    private CommonAdapter<CircleTagBean.DataBean> mRightAdapter;
    private CircleTagBean circleTagBean;
    private RequestOptions requestOptions;
    private ProcessDialog processDialog;
    /**
     * Right-list position of the last left tap, read after a deferred scroll to find the section
     * to pin to the top.
     */
    private int mIndex = 0;
    /**
     * True after a left tap and false once the user touches the right list. While it is true,
     * scroll stops do not overwrite the left highlight.
     */
    private boolean operateLeft;
    /**
     * Set when the target section started below the screen, meaning a second scroll is still owed
     * once the first one stops.
     */
    private boolean move;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_circle);
        ButterKnife.bind(this);
        setTitleBarText("全部圈子");
        // initView must run before sendRequest, since the request callbacks dismiss processDialog
        // and notify the adapters created there.
        initView();
        sendRequest();
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(int position) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rightRecyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        // Example with items 2 to 5 visible: position 1 is above the screen, and scrolling up to
        // it leaves it at the top. Position 4 is on screen and is scrolled up by its own top
        // offset. Position 8 is below the screen, so it only scrolls into view and move defers the
        // final alignment.
        if (position <= firstItemPosition) {
            // RecyclerView滚动到第n项
            rightRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // 滑动需要移动的距离
            int top = rightRecyclerView.getChildAt(position - firstItemPosition).getTop();
            rightRecyclerView.smoothScrollBy(0, top);
        } else {
            // 跳转位置在当前屏之后，先滚动到可见
            rightRecyclerView.smoothScrollToPosition(position);
            // 这里记录一下，滚动停止后再置顶
            move = true;
        }
    }

    private void initView() {
        processDialog = new ProcessDialog(this);
        // Shown until one of sendRequest's callbacks dismisses it.
        processDialog.showNormal();
        // One circle-crop transform is shared by every group avatar load.
        requestOptions = RequestOptions.circleCropTransform();
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        circleAllLeftAdapter = new CircleAllLeftAdapter(this, mDatas);
        circleAllLeftAdapter.setOnItemClickListener(new CircleAllLeftAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(CircleAllLeftAdapter.ViewHolder holder, int position) {

                // Marks the coming scroll as left-driven, so the idle handler will not reselect
                // from the right list.
                operateLeft = true;

                mIndex = position;
                // Highlights at once instead of waiting for the right list to settle.
                circleAllLeftAdapter.setSelectedIndex(position);
                //需要获取当前可见的,用于计算上移
                smoothMoveToPosition(position);
            }
        });
        leftRecyclerView.setAdapter(circleAllLeftAdapter);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter = new CommonAdapter<CircleTagBean.DataBean>(this, R.layout.circle_all_right_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleTagBean.DataBean dataBean, int position) {
                holder.setText(R.id.circle_all_right_item_title, dataBean.getTagName());
                RecyclerView itemRecyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.circle_all_right_item_recyclerview);
                itemRecyclerView.setLayoutManager(new FullyLinearLayoutManager(AllCircleActivity.this));
                // Follow buttons are hidden only in the first section, and only when that section
                // is titled "我的". Every other section shows them.
                final boolean hideFollow = position == 0 && mDatas.get(0).getTagName().equals("我的");
                // A section whose groups are null gets no nested adapter in this bind.
                if (dataBean.getGroups() != null) {
                    mRightItemAdapter = new CommonAdapter<CircleTagBean.DataBean.GroupsBean>(AllCircleActivity.this, R.layout.circle_all_right_item_item, dataBean.getGroups()) {
                        @Override
                        protected void convert(ViewHolder holder, CircleTagBean.DataBean.GroupsBean groupsBean, int position) {
                            ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.circle_all_right_avatar);
                            // Each field is read from dataBean.getGroups().get(position), the same
                            // element passed in as groupsBean.
                            Glide.with(mActivity).load(dataBean.getGroups().get(position).getCoverUrl()).apply(requestOptions).into(imageView);
                            holder.setText(R.id.circle_all_right_title, dataBean.getGroups().get(position).getName());
                            holder.setText(R.id.circle_all_right_brief, dataBean.getGroups().get(position).getIntro());
                            ImageView follow = (ImageView) holder.getConvertView().findViewById(R.id.circle_all_right_follow);
                            follow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
                            // An isFollow of 1 shows the remove icon; any other value shows the
                            // add icon.
                            if (dataBean.getGroups().get(position).getIsFollow() == 1) {
                                follow.setImageResource(R.drawable.circle_detail_remove);
                            } else {
                                follow.setImageResource(R.drawable.circle_detail_add);
                            }
                            follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With no stored token, a dialog offers the login screen and
                                    // no follow request is sent.
                                    if (TextUtils.isEmpty(CommonUtils.getToken())) {
                                        CommonAlertDialog.newInstance("登录之后才可以加入哦~", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                startActivity(new Intent(AllCircleActivity.this, LoginActivity.class));
                                            }
                                        }, null).show(getSupportFragmentManager(), "LoginDialog");
                                    } else {
                                        // The toast text is picked from the state before the
                                        // request: 1 gives the leave message, anything else the
                                        // join message. The same endpoint is posted either way.
                                        String followToast;
                                        if (dataBean.getGroups().get(position).getIsFollow() == 1) {
                                            followToast = "退出圈子成功";
                                        } else {
                                            followToast = "加入圈子成功";
                                        }
                                        sendFollowId(String.valueOf(dataBean.getGroups().get(position).getId()), followToast);
                                    }

                                }
                            });
                            // Registered on the nested adapter during each row bind. A tap opens
                            // CircleDetailActivity with the group id as the string extra "id".
                            setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(AllCircleActivity.this, CircleDetailActivity.class);
                                    intent.putExtra("id", String.valueOf(dataBean.getGroups().get(position).getId()));
                                    startActivity(intent);
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                        }
                    };
                    itemRecyclerView.setAdapter(mRightItemAdapter);
                }
            }
        };
        rightRecyclerView.setAdapter(mRightAdapter);
        rightRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch means the user is driving the right list, so later idle states may
                // move the left highlight. Returning false lets the touch still scroll the list.
                operateLeft = false;
                return false;
            }
        });
        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Second step of the below-screen case. Example: mIndex 8 with item 5 now first
                // visible gives n = 3, and the list scrolls by that child's top. The range check
                // skips the step when the item is not attached.
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    Log.d("n---->", String.valueOf(n));
                    if (0 <= n && n < rightRecyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = rightRecyclerView.getChildAt(n).getTop();
                        Log.d("top--->", String.valueOf(top));
                        //最后的移动
                        rightRecyclerView.smoothScrollBy(0, top);
                    }
                }
                // Runs only for user-driven scrolls, so the highlight from a left tap is not
                // overwritten by the scroll that tap caused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !operateLeft) {
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 左侧选中第一个可见的分类
                    int selectedPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    circleAllLeftAdapter.setSelectedIndex(selectedPosition);
                }
            }
        });
    }

    private void sendRequest() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_TAG_LIST);
        // Sends the stored TOKEN value, or an empty string when none is saved.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before parsing, so the dialog closes even if the JSON is
                    // malformed.
                    processDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    int state_code = jsonObject.getInt("state_code");
                    // Only code 400200 replaces the data; any other code leaves the current lists
                    // as they are.
                    if (state_code == 400200) {
                        mDatas.clear();
                        Gson gson = new Gson();
                        circleTagBean = gson.fromJson(result, CircleTagBean.class);
                        // Only the first tag is checked; it is dropped when its groups are null.
                        if (circleTagBean.getData().get(0).getGroups() == null) {
                            circleTagBean.getData().remove(0);
                        }
                        mDatas.addAll(circleTagBean.getData());
                        // Both adapters are notified because they share mDatas.
                        leftRecyclerView.getAdapter().notifyDataSetChanged();
                        rightRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
            }

            // Left empty because each of the outcome callbacks above dismisses the dialog itself.
            @Override
            public void onFinished() {

            }
        });
    }

    private void sendFollowId(String id, final String followToast) {
        // Shows the dialog again; sendRequest, called on success, does not show it.
        processDialog.showNormal();
        RequestParams params = new RequestParams(UrlConstant.GROUP_FOLLOW);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("groupId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processDialog.dismiss();
                Log.e("follow", result);
                // Any successful response shows the prepared toast, then reloads the whole tag
                // list so the follow icons reflect the new state.
                ToastUtils.showShort(followToast);
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
