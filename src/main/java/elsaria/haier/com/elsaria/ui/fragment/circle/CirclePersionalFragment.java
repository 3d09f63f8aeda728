/*
 * Shows a paged list of posts fetched from UrlConstant.GROUP_MY_LIST, with pull-to-refresh,
 * load-more, opening a post's detail screen and deleting a post after confirmation. startLoad and
 * the two refresh listeners all call sendRequest, which posts the current pageNo with the saved
 * token. A response whose state_code is 400200 is parsed with Gson and appended to mDatas, the
 * list that the CommonAdapter built in initData renders. mDatas and pageNo are shared by the
 * request callbacks, the adapter and the delete handler, all on the main thread. The adapter is
 * wrapped in an EmptyWrapper, so a placeholder layout appears while mDatas is empty.
 */
package elsaria.haier.com.elsaria.ui.fragment.circle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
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

public class CirclePersionalFragment extends BaseFragment {
    /**
     * Next page to request. It starts at 1 and advances only after a page loads successfully.
     */
    private int pageNo = 1;
    /**
     * Cached content view, so initData looks it up only once.
     */
    private View mView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonAdapter<CircleMainContentBean.DataBean> mAdapter;
    private List<CircleMainContentBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Last parsed response, replaced on every successful load.
     */
    private CircleMainContentBean mCircleMainContentBean;
    /**
     * One image adapter instance is shared by the nine-grid view of every row.
     */
    private CircleItemAdapter mCircleItemAdapter = new CircleItemAdapter();
    private RequestOptions requestOptions;

    /**
     * The first load runs as a refresh. Its onSuccess dereferences mRecyclerView, so initData must
     * have run before any response arrives.
     */
    @Override
    protected void startLoad() {
        sendRequest(true);
    }

    private void sendRequest(final boolean isRefresh) {
        // A refresh restarts at the first page; the list is emptied only when the response
        // arrives, so the old rows stay until then.
        if (isRefresh) {
            pageNo = 1;
        }
        RequestParams mParams = new RequestParams(UrlConstant.GROUP_MY_LIST);
        // The token is read from SpUtils storage. If none is stored, an empty string is sent.
        mParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        mParams.addParameter("pageNo", pageNo);
        // Pages hold 10 posts. For example, after the first load pageNo is 2, so the next
        // load-more asks for posts 11 to 20.
        mParams.addParameter("pageSize", 10);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("Persion",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "onSuccess: " + result);
                    // Only 400200 counts as success. Any other code leaves mDatas and pageNo
                    // unchanged, so a later load-more retries the same page.
                    if (jsonObject.getInt("state_code") == 400200) {
                        mCircleMainContentBean = new Gson().fromJson(result, CircleMainContentBean.class);
                        Log.e("BaseFragment", "onSuccess: " + mCircleMainContentBean.getState_msg());
                        if (isRefresh) {
                            mDatas.clear();
                        }
                        mDatas.addAll(mCircleMainContentBean.getData());
                        // This notifies the EmptyWrapper, not mAdapter directly, so the wrapper
                        // can switch between the empty layout and the rows.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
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

    @Override
    protected void initData() {
        if (mView == null) {
            mView = getContentView();
        }
        // This turns each avatar into a circle. It is created before the adapter that uses it.
        requestOptions = RequestOptions.circleCropTransform();
        mSmartRefreshLayout = mView.findViewById(R.id.circle_persional_smartrefreshlayout);
        mRecyclerView = mView.findViewById(R.id.circle_persional_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is bound to mDatas itself, so changes to that list show up after the notify
        // calls.
        mAdapter = new CommonAdapter<CircleMainContentBean.DataBean>(getActivity(), R.layout.circle_post_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final CircleMainContentBean.DataBean circleMainContent, final int position) {
                // Each row shows its post's fields and caps the image grid. It also adds a close
                // icon that deletes the post.
                LogUtils.e(circleMainContent.getAuditFlag());
                holder.setText(R.id.circle_post_item_title, circleMainContent.getTitle());
                holder.setText(R.id.circle_post_item_brief, circleMainContent.getBriefContent());
                NineGridImageView mNineGridImageView = (NineGridImageView) holder.getConvertView().findViewById(R.id.circle_post_item_ninegridimageview);
                mNineGridImageView.setAdapter(mCircleItemAdapter);
                // When pics is null the grid is cleared for this row.
                if (mDatas.get(position).getPics() != null) {
                    // The grid shows at most three images. For example, five pics go through
                    // subList(0, 3), a view of the first three, while two pics are shown as they
                    // are.
                    mNineGridImageView.setImagesData(mDatas.get(position).getPics().size() > 3 ? mDatas.get(position).getPics().subList(0, 3) : mDatas.get(position).getPics());
                } else {
                    mNineGridImageView.setImagesData(new ArrayList<>());
                }
                ImageView mImageView = (ImageView) holder.getConvertView().findViewById(R.id.circle_post_item_avatar);
                // A null head image URL falls back to the bundled ic_head drawable.
                Glide.with(getActivity()).load(circleMainContent.getHeadImgUrl() == null?R.drawable.ic_head:circleMainContent.getHeadImgUrl()).apply(requestOptions).into(mImageView);
                holder.setText(R.id.circle_post_item_name, circleMainContent.getUserName());
                holder.setText(R.id.circle_post_item_count, String.valueOf(circleMainContent.getQuantity()));
                holder.setText(R.id.circle_post_item_liked, String.valueOf(circleMainContent.getLikeCount()));
                holder.setText(R.id.circle_post_item_comment_count, String.valueOf(circleMainContent.getCommentCount()));
                // The close icon is made visible on every row, so each listed post can be deleted.
                holder.setVisible(R.id.iv_close, true);
                holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialog.newInstance("确认删除帖子？", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                //点击删除发送网络请求
                                sendDeleteRequest(circleMainContent.getId());
                                // The row is removed as soon as the delete request is sent,
                                // without waiting for the server's reply. Removal goes by object,
                                // so a later change in position does not matter.
                                mDatas.remove(circleMainContent);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }, null).show(getActivity().getSupportFragmentManager(), "deleteCollect");
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // 跳转到文章详情的界面
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                // The post id passed under the "id" extra identifies the post for
                // CircleArticleDetailActivity.
                intent.putExtra("id", mDatas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Rows are shown through this wrapper, so calls to mRecyclerView.getAdapter() return the
        // wrapper.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_post_empty);
        mRecyclerView.setAdapter(emptyWrapper);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request goes out after a 1000 ms delay. The indicator is closed right after
                // the request is sent, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(true);
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This passes false so that the new page is appended to the loaded rows
                        // and pageNo keeps its advanced value.
                        sendRequest(false);
                        mSmartRefreshLayout.finishLoadMore();
                    }
                },1000);
            }
        });
    }

    /**
     * This asks the server to delete the given post id, sending state 0. The result is only
     * logged, and failures are ignored.
     */
    private void sendDeleteRequest(int id) {
        RequestParams mParams = new RequestParams(UrlConstant.POST_DEL);
        mParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        mParams.addParameter("postId", id);
        mParams.addParameter("state", 0);

        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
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
        // This returns the layout resource id for the fragment's content view.
        return R.layout.fragment_circle_persional;
    }
}
