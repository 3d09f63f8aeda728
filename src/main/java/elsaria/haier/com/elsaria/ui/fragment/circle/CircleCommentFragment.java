/*
 * Shows the user's own comments on circle posts as a paged list and opens the commented post when
 * a row is tapped. initData builds the adapter over mDatas inside an EmptyWrapper and wires
 * pull-to-refresh and load-more to sendRequest. sendRequest posts pageNo with a page size of 10
 * and appends the parsed comments; a refresh resets pageNo to 1 and clears the list before
 * sending. sendRequest reads recyclerView's adapter, so initData must have run before startLoad or
 * any refresh.
 */
package elsaria.haier.com.elsaria.ui.fragment.circle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.circle.CircleMyCommentBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.utils.DateUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class CircleCommentFragment extends BaseFragment {

    /**
     * Holds the most recently parsed page response; only its data list is read.
     */
    private CircleMyCommentBean circleMyCommentBean;
    /**
     * Next page to request. It starts at 1, a refresh resets it, and it rises only after a page
     * with state_code 400200 is appended.
     */
    private int pageNo = 1;
    /**
     * Backing list of the adapter, filled and cleared in place by sendRequest and read by the row
     * binder and the click handler.
     */
    private List<CircleMyCommentBean.DataBean> mDatas = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_circle_comment;
    }

    /**
     * The first load takes the refresh path, so it begins at page 1 on an empty list.
     */
    @Override
    protected void startLoad() {
        //加载网络
        sendRequest(true);
    }

    /**
     * With isRefresh false the request asks for the page pageNo already points to. After two
     * successful pages pageNo is 3, so the next load-more requests items 21 to 30.
     */
    private void sendRequest(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mDatas.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.GROUP_MYPOST_LIST);
        // The value stored under "TOKEN" is sent as the Authorization header, or an empty string
        // when none is stored.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("post_list", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The list, the notify and pageNo++ all happen only when state_code equals
                    // 400200. On any other code the page is requested again next time; a
                    // refresh's cleared list was redrawn when it was cleared.
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleMyCommentBean = new Gson().fromJson(result, CircleMyCommentBean.class);
                        mDatas.addAll(circleMyCommentBean.getData());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        pageNo++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the list and pageNo stay as they were.
                Log.e("post_list", "request failed", ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {
        smartRefreshLayout = (SmartRefreshLayout) getContentView().findViewById(R.id.circle_comment_smartrefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.circle_comment_recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // Each row shows the comment text, the post title, and the creation time formatted by
        // DateUtils.getFriendlyTime, all read from mDatas at the bound position.
        CommonAdapter commonAdapter = new CommonAdapter<CircleMyCommentBean.DataBean>(getActivity(),R.layout.circle_comment_my_item, mDatas) {


            @Override
            protected void convert(ViewHolder holder, CircleMyCommentBean.DataBean dataBean, int position) {
                holder.setText(R.id.circle_comment_my_item_content, mDatas.get(position).getContent());
                holder.setText(R.id.circle_comment_my_item_title, mDatas.get(position).getTitle());
                holder.setText(R.id.circle_comment_my_item_time, DateUtils.getFriendlyTime(mDatas.get(position).getCreateTime()));

            }

        };
        // A tap opens the detail screen with the row's playId as "id" and "scroll" set to true.
        // Long clicks return false, so they are not consumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                intent.putExtra("id", mDatas.get(position).getPlayId());
                intent.putExtra("scroll",true);

                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
        // The wrapper shows layout_comment_empty while mDatas is empty. sendRequest notifies
        // through recyclerView.getAdapter(), which is this wrapper.
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_comment_empty);
        recyclerView.setAdapter(emptyWrapper);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a one second delay the request is sent and the indicator is closed at
                // once, before any response arrives.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(true);
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1000);


            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more appends the next page after the same delay. The indicator is likewise
                // closed as soon as the request is sent.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });
    }
}
