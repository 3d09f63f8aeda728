/*
 * Shows a paged list of circle notices fetched with type 2, each row showing content, title and a
 * friendly time, with rows of type 205 or 206 getting their content coloured and a fixed suffix
 * added. startLoad asks for page 1 and also posts a read request with the same type, whose reply
 * is only logged. Pull-to-refresh and load-more each wait one second, then call sendMessageRequest
 * with true or false. A request captures pageNo, and a successful reply for the still-current page
 * merges its rows into mDatas and advances pageNo, so the next load-more asks for the page after
 * it. Tapping a row opens the article detail screen with the row's refId and a scroll flag.
 */
package elsaria.haier.com.elsaria.ui.fragment.circle;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import elsaria.haier.com.elsaria.bean.circle.CircleMessageBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.utils.DateUtils;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class CircleMessageCommentFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Next page to ask for; starts at 1, is reset to 1 by a refresh, and grows by one only when a
     * reply is accepted.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter, so adding or clearing rows here plus
     * notifyDataSetChanged is what updates the screen.
     */
    private List<CircleMessageBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Holds only the most recently accepted reply; each accepted reply overwrites it.
     */
    private CircleMessageBean circleMessageBean;

    @Override
    protected void startLoad() {
        sendMessageRequest(true);
        sendMessageReadRequest();
    }

    @Override
    protected void initData() {
        // Both views come from the layout returned by setContentView, so the ids must exist in
        // fragment_circle_message_comment.
        smartRefreshLayout = (SmartRefreshLayout) getContentView().findViewById(R.id.circle_message_smartrefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.circle_message_recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // convert reads the row from mDatas by position rather than from item; both refer to the
        // same list.
        CommonAdapter<CircleMessageBean.DataBean> commonAdapter = new CommonAdapter<CircleMessageBean.DataBean>(getActivity(), R.layout.circle_comment_my_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleMessageBean.DataBean item, final int position) {
                holder.setText(R.id.circle_comment_my_item_content, mDatas.get(position).getContent());
                holder.setText(R.id.circle_comment_my_item_title, mDatas.get(position).getTitle());
                holder.setText(R.id.circle_comment_my_item_time, DateUtils.getFriendlyTime(mDatas.get(position).getCreateTime()));
                // The content view is fetched directly so a styled text can replace the plain
                // content set just above for the two special types.
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.circle_comment_my_item_content);
                // Only types 205 and 206 are restyled; any other type keeps the plain content.
                if (mDatas.get(position).getType() == 205) {
                    SpannableString msp = new SpannableString(mDatas.get(position).getContent() + "回复了你的帖子");
                    // The colour covers only the content characters: for content "Ann" (length 3)
                    // characters 0 to 3 are coloured and the added suffix keeps the default
                    // colour.
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A7CAB")), 0, mDatas.get(position).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(msp);
                } else if (mDatas.get(position).getType() == 206) {
                    SpannableString msp = new SpannableString(mDatas.get(position).getContent() + "回复了你的评论");
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A7CAB")), 0, mDatas.get(position).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(msp);
                }
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),CircleArticleDetailActivity.class);
                // The row's refId goes out under the key "id", and "scroll" is set to true.
                intent.putExtra("id",mDatas.get(position).getRefId());
                intent.putExtra("scroll",true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves a long press unconsumed.
                return false;
            }
        });

        // The wrapper shows layout_comment_empty while mDatas has no rows, and because the
        // RecyclerView holds the wrapper, later notifyDataSetChanged calls go through it.
        EmptyWrapper<CircleMessageBean.DataBean> emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_comment_empty);
        recyclerView.setAdapter(emptyWrapper);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request is sent after a one-second delay, and finishRefresh runs right after
                // sending, so the refresh indicator stops before the reply arrives.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendMessageRequest(true);
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the current pageNo, which an accepted reply has already advanced to
                        // the next page.
                        sendMessageRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    //刷新内容
    private void sendMessageRequest(boolean isRefresh) {
        // A refresh restarts at page 1, whose rows replace the current ones when they arrive.
        // Load-more appends the next page after them.
        if (isRefresh) {
            pageNo = 1;
        }
        // Snapshot compared with pageNo in the reply: if a load-more for page 3 is in flight and
        // the user refreshes, pageNo becomes 1 and the page-3 reply sees 3 != 1.
        final int requestPage = pageNo;
        RequestParams requestParams = new RequestParams(UrlConstant.GROUP_NOTICE_LIST);
        // The token is read from SpUtils under "TOKEN", defaulting to an empty string when none is
        // stored.
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.addParameter("pageNo", pageNo);
        requestParams.addParameter("pageSize", 10);
        // The type value selects which notices the list returns; the read request uses the same
        // value.
        requestParams.addParameter("type", 2);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("notice", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Replies with any other state_code change nothing, and malformed JSON is only
                    // printed.
                    if (jsonObject.getInt("state_code") == 400200) {
                        // A response for a page that is no longer the next one is dropped.
                        if (requestPage != pageNo) {
                            return;
                        }
                        circleMessageBean = new Gson().fromJson(result, CircleMessageBean.class);
                        // Page 1 replaces the list instead of appending to it.
                        if (requestPage == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(circleMessageBean.getData());
                        // Guards the log call, which reads element 0, against an empty page.
                        if (!circleMessageBean.getData().isEmpty()) {
                            Log.e("notice", circleMessageBean.getData().get(0).getContent());
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // Advancing only here means, for example, that once page 1 is accepted the
                        // next load-more asks for page 2.
                        pageNo++;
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
     * Posts the type-2 read request; its reply is only logged and nothing on screen changes.
     */
    private void sendMessageReadRequest() {
        RequestParams requestParams = new RequestParams(UrlConstant.GROUP_NOTICE_READ);
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.addParameter("type", 2);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("read", result);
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
    protected int setContentView() {
        // Layout inflated for this fragment, which initData searches for its views.
        return R.layout.fragment_circle_message_comment;
    }
}
