/*
 * Shows a paged list of circle notices fetched with type 1 and formats each row by its type: 107
 * colours the content and adds a suffix, 105 shows a fixed text with the title, and 106 fills the
 * content into a fixed sentence. startLoad asks for page 1 and posts a read request with the same
 * type, whose reply is only logged. Pull-to-refresh and load-more each wait one second, then call
 * sendMessageRequest. A refresh empties mDatas and resets pageNo at once, and every accepted reply
 * appends its rows and advances pageNo. Only rows of type 105 or 106 react to a tap, opening the
 * article detail screen with the row's refId.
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

public class CircleMessageFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Next page to ask for; reset to 1 by a refresh and incremented after each accepted reply.
     */
    private int pageNo = 1;
    /**
     * Shared with the adapter, so changes here followed by notifyDataSetChanged redraw the list.
     */
    private List<CircleMessageBean.DataBean> mDatas = new ArrayList<>();

    private CircleMessageBean circleMessageBean;

    @Override
    protected void startLoad() {
        sendMessageRequest(true);
        sendMessageReadRequest();
    }

    private void sendMessageRequest(boolean isRefresh) {
        // A refresh clears the rows before the request is sent, so the empty view shows until the
        // reply arrives; this calls getAdapter, so initData must already have set the adapter.
        if (isRefresh) {
            pageNo = 1;
            mDatas.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams requestParams = new RequestParams(UrlConstant.GROUP_NOTICE_LIST);
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.addParameter("pageNo", pageNo);
        requestParams.addParameter("pageSize", 10);
        // Type 1 selects this notice list, and the read request sends the same value.
        requestParams.addParameter("type", 1);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("notice", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "onSuccess: " + result);

                    // Only state_code 400200 updates the list; other codes are ignored and
                    // malformed JSON is only printed.
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleMessageBean = new Gson().fromJson(result, CircleMessageBean.class);
                        // Rows are appended in the order replies arrive, and each accepted reply
                        // advances pageNo by one.
                        mDatas.addAll(circleMessageBean.getData());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        pageNo++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures leave mDatas and pageNo unchanged, so a later load-more asks for the same
            // page.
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
    protected void initData() {
        smartRefreshLayout = (SmartRefreshLayout) getContentView().findViewById(R.id.circle_message_smartrefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.circle_message_recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        CommonAdapter<CircleMessageBean.DataBean> commonAdapter = new CommonAdapter<CircleMessageBean.DataBean>(getActivity(), R.layout.circle_comment_my_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleMessageBean.DataBean item, final int position) {
                holder.setText(R.id.circle_comment_my_item_content, mDatas.get(position).getContent());
                holder.setText(R.id.circle_comment_my_item_time, DateUtils.getFriendlyTime(mDatas.get(position).getCreateTime()));
                // The title is hidden when it is empty and shown otherwise; both branches are set
                // because holders are reused between rows.
                if (mDatas.get(position).getTitle().equals("")) {

                    holder.setVisible(R.id.circle_comment_my_item_title, false);
                } else {
                    holder.setVisible(R.id.circle_comment_my_item_title, true);
                }
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.circle_comment_my_item_content);
                // Clears any tap listener a reused holder kept from a 105 or 106 row, since only
                // those two types attach one again below.
                holder.getView(R.id.circle_comment_my_item_linearlayout).setOnClickListener(null);
                // Type 107 hides the title and colours only the content characters, leaving the
                // added suffix in the default colour.
                if (mDatas.get(position).getType() == 107) {

                    holder.setVisible(R.id.circle_comment_my_item_title, false);
                    SpannableString msp = new SpannableString(mDatas.get(position).getContent() + "关注了您");
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A7CAB")), 0, mDatas.get(position).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(msp);
                } else if (mDatas.get(position).getType() == 105) {

                    holder.setVisible(R.id.circle_comment_my_item_title, true);
                    // For type 105 the content is replaced by a fixed message, and the title shows
                    // the row's title.
                    holder.setText(R.id.circle_comment_my_item_content, "非常抱歉，您发的帖子因为特殊原因，已被下架");
                    holder.setText(R.id.circle_comment_my_item_title, mDatas.get(position).getTitle());
                    holder.setOnClickListener(R.id.circle_comment_my_item_linearlayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                            // position is captured when the row is bound, and mDatas is read again
                            // at tap time to get the refId sent under "id".
                            intent.putExtra("id", mDatas.get(position).getRefId());
                            startActivity(intent);
                        }
                    });

                } else if (mDatas.get(position).getType() == 106) {

                    holder.setVisible(R.id.circle_comment_my_item_title, true);
                    // The content replaces the "####" marker: content "Lee" turns the template
                    // into the same sentence with "Lee" in place of "####".
                    holder.setText(R.id.circle_comment_my_item_content, "您关注的帖主####发布了新帖，快来围观吧~".replace("####", mDatas.get(position).getContent()));
                    holder.setText(R.id.circle_comment_my_item_title, mDatas.get(position).getTitle());
                    holder.setOnClickListener(R.id.circle_comment_my_item_linearlayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                            intent.putExtra("id", mDatas.get(position).getRefId());
                            startActivity(intent);
                        }
                    });
                }
            }
        };

        // The wrapper shows layout_notification_empty while mDatas has no rows.
        EmptyWrapper<CircleMessageBean.DataBean> emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_notification_empty);
        recyclerView.setAdapter(emptyWrapper);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request waits one second, and finishRefresh runs right after sending rather
                // than after the reply.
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
                // Load-more sends the current pageNo without resetting or clearing anything.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendMessageRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Posts the type-1 read request; its reply is only logged and the list is not touched.
     */
    private void sendMessageReadRequest() {
        RequestParams requestParams = new RequestParams(UrlConstant.GROUP_NOTICE_READ);
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.addParameter("type", 1);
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
        // Layout inflated for this fragment; initData looks up its refresh layout and list in it.
        return R.layout.fragment_circle_message;
    }
}
