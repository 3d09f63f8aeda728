/*
 * Shows the user's collected circle posts as a paged list, opens a post in the detail screen when
 * its row is tapped, and cancels a collection from its row. initData builds a CommonAdapter over
 * the shared mDatas list, wraps it in an EmptyWrapper with a placeholder layout, and wires
 * pull-to-refresh and load-more to sendRequest. sendRequest posts pageNo with a page size of 10,
 * appends the parsed items to mDatas and advances pageNo; a refresh first resets pageNo to 1 and
 * clears the list. Cancelling a collection posts the post id and, when that request ends, reloads
 * from page 1. sendRequest reads recyclerView's adapter, so initData must have run before
 * startLoad or any refresh.
 */
package elsaria.haier.com.elsaria.ui.fragment.circle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.circle.CircleItemAdapter;
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.circle.CircleMainContentBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class CircleCollectFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Next page to request. It starts at 1, a refresh resets it to 1, and it rises by one only
     * after a page is parsed with state_code 400200.
     */
    private int pageNo=1;
    /**
     * Holds the most recently parsed page response; only its data list is read.
     */
    private CircleMainContentBean circleMainContentBean;
    /**
     * Backing list shared by the adapter, sendRequest and the cancel handler. Rows are added,
     * removed and cleared in place, so the adapter keeps seeing the same list object.
     */
    private List<CircleMainContentBean.DataBean> mDatas = new ArrayList<>();
    private CommonAdapter<CircleMainContentBean.DataBean> mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    //头像
    private RequestOptions requestOptions;
    /**
     * One image adapter instance serves the nine-grid view of every row.
     */
    private CircleItemAdapter mItemAdapter=new CircleItemAdapter();
    /**
     * Cached content view, looked up once and reused if initData runs again.
     */
    private View view;

    @Override
    protected int setContentView() {
        return R.layout.fragment_circle_collect;

    }

    @Override
    protected void initData() {

        if (view == null) {
            view = getContentView();
        }
        // Circle-crop options applied to every avatar that Glide loads below.
        requestOptions= RequestOptions.circleCropTransform();
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.circle_collect_smartrefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.circle_collect_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row binds the title, brief, up to three pictures, avatar, user name, the quantity,
        // like and comment counts, and a close icon that cancels the collection.
        mAdapter = new CommonAdapter<CircleMainContentBean.DataBean>(getActivity(),R.layout.circle_post_item, mDatas) {


            @Override
            protected void convert(ViewHolder holder, final CircleMainContentBean.DataBean dataBean, final int position) {
                holder.setText(R.id.circle_post_item_title, dataBean.getTitle());
                holder.setText(R.id.circle_post_item_brief, dataBean.getBriefContent());
                NineGridImageView nineGridImageView= (NineGridImageView) holder.getConvertView().findViewById(R.id.circle_post_item_ninegridimageview);
                nineGridImageView .setAdapter(mItemAdapter);

                // Only the first three pictures are shown. With five pics, subList(0,3) passes
                // items 0 to 2; with two pics, the whole list is passed.
                nineGridImageView.setImagesData(mDatas.get(position).getPics().size() > 3 ? mDatas.get(position).getPics().subList(0,3) : mDatas.get(position).getPics());

                // Glide fills this view below. A null head image URL falls back to the bundled
                // ic_head drawable, and both cases are circle-cropped.
                ImageView  imageView= (ImageView) holder.getConvertView().findViewById(R.id.circle_post_item_avatar);
                //使用Glide加载图片
                Glide.with(getActivity())
                        .load(dataBean.getHeadImgUrl() == null ? R.drawable.ic_head : dataBean.getHeadImgUrl())
                        .apply(requestOptions)
                        .into(imageView);
                holder.setText(R.id.circle_post_item_name, dataBean.getUserName());
                holder.setText(R.id.circle_post_item_count, String.valueOf(dataBean.getQuantity()));
                holder.setText(R.id.circle_post_item_liked,String.valueOf(dataBean.getLikeCount()));
                holder.setText(R.id.circle_post_item_comment_count,String.valueOf(dataBean.getCommentCount()));
                // The close icon is made visible on every row bound here; tapping it asks for
                // confirmation before anything is sent.
                holder.setVisible(R.id.iv_close,true);
                holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button is given a listener, so dismissing the dialog
                        // leaves the list and the server state unchanged.
                        CommonAlertDialog.newInstance("确认取消收藏？", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                // The row is removed locally right after the cancel request is
                                // sent; the list is reloaded once the request finishes.
                                sendCancelCollect(dataBean.getId());
                                // List.remove(Object) drops the first element equal to dataBean,
                                // and the wrapper adapter then redraws the whole list.
                                mDatas.remove(dataBean);
                                recyclerView.getAdapter().notifyDataSetChanged();

                            }
                        }, null).show(getActivity().getSupportFragmentManager(), "deleteCollect");

                    }
                });
            }


        };

        // A tap opens CircleArticleDetailActivity with the tapped post's id in the "id" extra.
        // Long clicks return false, so they are not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                intent.putExtra("id", mDatas.get(position).getId());

                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });


        // The wrapper shows layout_collect_empty while mDatas is empty. Because recyclerView holds
        // the wrapper, every later notify goes through recyclerView.getAdapter() rather than
        // mAdapter.
        EmptyWrapper emptyWrapper = new EmptyWrapper(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_collect_empty);
        recyclerView.setAdapter(emptyWrapper);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a one second delay the refresh request is sent and the refresh indicator
                // is closed at once, before any response arrives. The list updates later, when
                // onSuccess runs.
                refreshLayout.getLayout().postDelayed(new Runnable() {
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
                // Load-more sends the next page with isRefresh false, appending to the current
                // list. The indicator is likewise closed as soon as the request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }
    /**
     * Posts the post id as "collected" with type 3 to ADD_DEL_STORE_LIST. The response is not
     * read; the list is reloaded from page 1 when the request finishes.
     */
    private void sendCancelCollect(int id) {
        RequestParams params = new RequestParams(UrlConstant.ADD_DEL_STORE_LIST);
        // The value stored under "TOKEN" is sent as the Authorization header, or an empty string
        // when none is stored.
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("collected", id);
        params.addParameter("type", 3);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the reload from
                // page 1 happens whatever the cancel request returned.
                sendRequest(true);
            }
        });
    }
    /**
     * The first load takes the refresh path, so it starts at page 1 on an empty list.
     */
    @Override
    protected void startLoad() {
        //加载网络
        sendRequest(true);
    }

    /**
     * With isRefresh true the request restarts from page 1; with false it asks for the page pageNo
     * already points to. For example, after the first page loads pageNo is 2, so the next
     * load-more asks for items 11 to 20 at a page size of 10.
     */
    private void sendRequest(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // The list is cleared when the request is sent, and the adapter is told at once.
            mDatas.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.GROUP_MY_COLLECT);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", 10);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("Persion", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "onSuccess: " + result);
                    // Only a state_code of 400200 appends data and advances pageNo. On any other
                    // code, the same page is requested next time.
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleMainContentBean = new Gson().fromJson(result, CircleMainContentBean.class);
                        Log.e("BaseFragment", "onSuccess: " + circleMainContentBean.getState_msg());
                        mDatas.addAll(circleMainContentBean.getData());

                        pageNo++;

                    }

                    // The notify runs for every response that parses as JSON, whatever its
                    // state_code. A reply that is not valid JSON skips it and only prints the
                    // stack trace.
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
