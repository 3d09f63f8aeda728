/*
 * Shows a community screen: a four-column grid of hot groups and a paged list of posts inside a
 * pull-to-refresh layout, plus a title-bar menu. initData binds the views and calls initView,
 * which builds both adapters and the refresh and load-more listeners; initData then fetches the
 * first page of posts. Each time the fragment resumes, onResume fetches the hot groups again,
 * along with the unread-notice count. Network callbacks fill the field lists in place and then
 * notify the adapters. The unread flag set by the count request decides whether the menu shows a
 * badge. Every request sends the stored token as an Authorization header and treats a state_code
 * of 400200 as success.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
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
import elsaria.haier.com.elsaria.bean.CircleHeaderBean;
import elsaria.haier.com.elsaria.bean.circle.CircleMainContentBean;
import elsaria.haier.com.elsaria.bean.circle.CircleMessageCountBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.AllCircleActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleDetailActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleMessageActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleMyStarActivity;
import elsaria.haier.com.elsaria.ui.activity.circle.CirclePersionalActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DisplayUtil;
import elsaria.haier.com.elsaria.utils.FullyLinearLayoutManager;
import elsaria.haier.com.elsaria.utils.PopupWindowFactory;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;
import elsaria.haier.com.elsaria.view.TitleBar;
import elsaria.haier.com.elsaria.view.badgeview.BadgeTextView;

public class MainCommunityFragment extends BaseFragment {
    RecyclerView headerRecyclerView;
    RecyclerView contentRecyclerView;
    SmartRefreshLayout smartRefreshLayout;
    LinearLayout linearLayout;
    private View view;
    private CircleMessageCountBean circleMessageCountBean;
    private CircleHeaderBean circleHeaderBean;
    /**
     * Page number to request next. sendContentRequest(true) resets it to 1, and it only advances
     * after a page arrives with 400200, so a page that fails is requested again with the same
     * number.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Backing list for the group grid. convert and the click handler index it by adapter position,
     * so it is changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<CircleHeaderBean.DataBean> mDatas = new ArrayList<>();
    private List<CircleMainContentBean.DataBean> mContentDatas = new ArrayList<>();
    private CommonAdapter<CircleHeaderBean.DataBean> mAdapter;
    private CommonAdapter<CircleMainContentBean.DataBean> mContentAdapter;
    private CircleMainContentBean circleMainContentBean;
    /**
     * Sentinel entry with id 0 that is appended after the server's groups. Both the grid's convert
     * method and its click handler treat id 0 as the "more groups" cell.
     */
    private CircleHeaderBean.DataBean dataBeanAll;
    private CircleItemAdapter mItemAdapter = new CircleItemAdapter();
    private TitleBar mTitleBar;
    private PopupWindow mPopupWindow;

    /**
     * Set by sendUnreadMessageRequest and read by showMenu to decide whether the messages item
     * gets a badge.
     */
    private boolean isUnreadMessage;
    private ProcessDialog processDialog;
    /**
     * Circle-crop options with an ic_head placeholder and error image, shared by the group icons
     * and the post avatars.
     */
    RequestOptions requestOptions;

    @Override
    protected int setContentView() {
        return R.layout.fragment_main_comunity_view;
    }

    @Override
    protected void initData() {

        // Caches the content view, so a later call reuses the same root instead of fetching it
        // again.
        if (view == null) {
            view = getContentView();
        }

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font_child.ttf");
        mTitleBar = (TitleBar) view.findViewById(R.id.title_bar);
        mTitleBar.setTitleTextSize(22f);
        mTitleBar.setTitleBarText("圈子");
        mTitleBar.setTypeface(typeface);
        mTitleBar.setRightDrawable(R.drawable.ic_action_more);
        headerRecyclerView = view.findViewById(R.id.circle_header_recyclerview);
        contentRecyclerView = view.findViewById(R.id.circle_content_recycleview);
        smartRefreshLayout = view.findViewById(R.id.circle_main_refreshLayout);
        linearLayout = view.findViewById(R.id.circle_main_linearlayout);
        initView();
        sendContentRequest(true);
    }

    @Override
    protected void startLoad() {

    }

    /**
     * The group grid and the unread flag are reloaded on every resume. The post list is only
     * loaded in initData and by the refresh and load-more gestures.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendHeaderRequest(getActivity());
        sendUnreadMessageRequest();
    }

    /**
     * Posts to the notice-count endpoint. The flag becomes true when the first data element has a
     * nonzero infoCount or commentCount; for example, info 0 and comment 2 gives true. On any
     * other state code, or on error, the flag keeps its previous value.
     */
    private void sendUnreadMessageRequest() {
        RequestParams params = new RequestParams(UrlConstant.GROUP_NOTICE_COUNT);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("MessageCount", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state_code = jsonObject.getInt("state_code");
                    if (state_code == 400200) {
                        circleMessageCountBean = new Gson().fromJson(result, CircleMessageCountBean.class);
                        // Only element 0 of the data list is examined.
                        if (circleMessageCountBean.getData().get(0).getInfoCount() == 0 && circleMessageCountBean.getData().get(0).getCommentCount() == 0) {
                            isUnreadMessage = false;
                        } else {
                            isUnreadMessage = true;
                        }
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
     * Asks for 7 hot groups. With the sentinel appended, the grid can hold up to 8 cells, which is
     * two rows of four.
     */
    private void sendHeaderRequest(FragmentActivity activity) {
        RequestParams params = new RequestParams(UrlConstant.GROUP_HOT);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("count",7);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "onSuccess: " +result);
                    int state_code = jsonObject.getInt("state_code");
                    if(state_code ==400200){
                        // The header container is made visible only after a successful response,
                        // and only if it is currently INVISIBLE.
                        if (linearLayout.getVisibility() == View.INVISIBLE)
                            linearLayout.setVisibility(View.VISIBLE);
                        // Clearing before adding keeps repeated resumes from stacking duplicate
                        // groups. The sentinel is added after the server data, so "more groups" is
                        // always the last cell. It must already exist, or a null element would be
                        // added.
                        mDatas.clear();
                        circleHeaderBean = new Gson().fromJson(result, CircleHeaderBean.class);
                        Log.e("BaseFragment", "onSuccess: " + circleHeaderBean.getState_msg());
                        mDatas.addAll(circleHeaderBean.getData());
                        mDatas.add(dataBeanAll);
                        headerRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the header request shows a toast on network error. The other two requests
                // fail silently.
                ToastUtils.showShort("网络错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        isUnreadMessage = false;
        // The progress dialog stays up until the first content request reaches onSuccess, onError
        // or onCancelled, each of which dismisses it.
        processDialog = new ProcessDialog(getActivity());
        processDialog.showNormal();
        initDataBeanAll();

        mTitleBar.setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });

        requestOptions = RequestOptions.circleCropTransform();
        requestOptions
                .circleCrop()
                .placeholder(R.drawable.ic_head)
                .error(R.drawable.ic_head);
        // Four columns, matching the 7 groups plus the "more" cell.
        headerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new CommonAdapter<CircleHeaderBean.DataBean>(getActivity(), R.layout.circle_header_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleHeaderBean.DataBean s, int position) {
                // A nonzero id is a real group and shows its name and cover. Id 0 is the sentinel
                // and shows a fixed label and a local image.
                if (s.getId() != 0) {
                    holder.setText(R.id.circle_content_textview, s.getName());
                    ImageView imageView = holder.getConvertView().findViewById(R.id.circle_item_imageview);
                    Glide.with(getActivity())
                            .load(mDatas.get(position).getCoverUrl())
                            .apply(requestOptions)
                            .into(imageView);
                } else {
                    holder.setText(R.id.circle_content_textview, "更多圈子");
                    ImageView imageView = holder.getConvertView().findViewById(R.id.circle_item_imageview);
                    Glide.with(getActivity())
                            .load(R.drawable.circle_more_img)
                            .apply(requestOptions)
                            .into(imageView);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The sentinel opens the list of all groups. Any other cell opens the group's
                // detail screen, with its id converted to a String under "id" and its cover URL
                // under "imgurl".
                if (mDatas.get(position).getId() == 0) {
                    startActivity(new Intent(getActivity(), AllCircleActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CircleDetailActivity.class);
                    intent.putExtra("id",String.valueOf((mDatas.get(position)).getId()));
                    intent.putExtra("imgurl",mDatas.get(position).getCoverUrl());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        headerRecyclerView.setAdapter(mAdapter);


        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        contentRecyclerView.setNestedScrollingEnabled(false);
        contentRecyclerView.setLayoutManager(manager);
        // Each post row shows the title, brief text, up to three images, the avatar, the like
        // state and the counts, all read from mContentDatas at the row position.
        mContentAdapter = new CommonAdapter<CircleMainContentBean.DataBean>(getActivity(), R.layout.circle_post_item, mContentDatas) {
            @Override
            protected void convert(ViewHolder holder, CircleMainContentBean.DataBean dataBean, int position) {
                holder.setText(R.id.circle_post_item_title, dataBean.getTitle());
                holder.setText(R.id.circle_post_item_brief, dataBean.getBriefContent());
                NineGridImageView nineGridImageView = holder.getConvertView().findViewById(R.id.circle_post_item_ninegridimageview);
                nineGridImageView.setAdapter(mItemAdapter);
                // Shows at most the first three pictures. For example, 5 pics gives subList(0, 3),
                // three images; 2 pics passes through as both. The list returned by getPics must
                // not be null here.
                nineGridImageView.setImagesData(mContentDatas.get(position).getPics().size() > 3 ? mContentDatas.get(position).getPics().subList(0, 3) : mContentDatas.get(position).getPics());
                ImageView avatarImage = holder.getConvertView().findViewById(R.id.circle_post_item_avatar);
                Glide.with(getActivity())
                        .load(mContentDatas.get(position).getHeadImgUrl() == null ? R.drawable.ic_head : mContentDatas.get(position).getHeadImgUrl())
                        .apply(requestOptions)
                        .into(avatarImage);
                ImageView likedImage = holder.getConvertView().findViewById(R.id.circle_post_comment_liked_img);
                // Only isLike equal to 1 shows the filled star; any other value shows the empty
                // one.
                if (mContentDatas.get(position).getIsLike() == 1) {
                    likedImage.setImageResource(R.drawable.circle_post_star_liked);
                } else {
                    likedImage.setImageResource(R.drawable.circle_post_star);
                }
                holder.setText(R.id.circle_post_item_name, dataBean.getUserName());
                holder.setText(R.id.circle_post_item_count, String.valueOf(dataBean.getQuantity()));
                holder.setText(R.id.circle_post_item_liked, String.valueOf(dataBean.getLikeCount()));
                holder.setText(R.id.circle_post_item_comment_count, String.valueOf(dataBean.getCommentCount()));
            }
        };
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleArticleDetailActivity.class);
                // Unlike the group click, the id is put as whatever type getId returns, without a
                // String conversion. CircleArticleDetailActivity must read it with that same type.
                intent.putExtra("id",mContentDatas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        contentRecyclerView.setAdapter(mContentAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {

                // After a fixed 2000 ms delay, a refresh reloads page 1. finishRefresh is called
                // right after the request is sent, so the indicator closes before the new data
                // arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        sendContentRequest(true);
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Load more requests the current pageNo without resetting it, so the new
                        // page is appended to the existing posts.
                        sendContentRequest(false);
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

    }

    /**
     * With isRefresh true, the list is emptied and the adapter notified before the request, so the
     * old posts vanish right away; pageNo restarts at 1. For example, the first success moves
     * pageNo from 1 to 2, the next load more asks for page 2, and its success moves pageNo to 3.
     */
    private void sendContentRequest(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mContentDatas.clear();
            contentRecyclerView.getAdapter().notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(UrlConstant.POST_HOT);
        params.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        params.addParameter("pageNo", pageNo);
        params.addParameter("pageSize", pageSize);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog is dismissed on every successful HTTP response, whether or not
                    // the state code is 400200.
                    processDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "onSuccess: " + result);
                    int state_code = jsonObject.getInt("state_code");
                    if (state_code == 400200) {
                        circleMainContentBean = new Gson().fromJson(result, CircleMainContentBean.class);
                        mContentDatas.addAll(circleMainContentBean.getData());
                        contentRecyclerView.getAdapter().notifyDataSetChanged();
                        pageNo++;
                    } else if (state_code == 400102) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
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

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds a new popup on each call. Each of the three items opens its screen only when
     * CommonUtils.getToken() is non-empty, and only then closes the popup. Otherwise it opens
     * LoginActivity and leaves the popup open.
     */
    private void showMenu() {
        BadgeTextView badgeView = new BadgeTextView(getActivity());
        View popupMenu = View.inflate(getActivity(), R.layout.popup_menu_main, null);
        TextView view1 = (TextView) popupMenu.findViewById(R.id.itemScan);
        // The badge is attached to itemScan, the item that opens the message list, and only while
        // isUnreadMessage is true.
        if (isUnreadMessage) {
            badgeView.setTargetView(view1);
            badgeView.setBadgeCount(0).setmDefaultRightPadding(25).setmDefaultTopPadding(25);
        }
        popupMenu.findViewById(R.id.itemCreateGroupCheat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(CommonUtils.getToken())) {
                    startActivity(new Intent(getActivity(), CirclePersionalActivity.class));
                    mPopupWindow.dismiss();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        popupMenu.findViewById(R.id.itemAddFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(CommonUtils.getToken())) {
                    startActivity(new Intent(getActivity(), CircleMyStarActivity.class));
                    mPopupWindow.dismiss();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        popupMenu.findViewById(R.id.itemScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(CommonUtils.getToken())) {
                    startActivity(new Intent(getActivity(), CircleMessageActivity.class));
                    mPopupWindow.dismiss();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.7 alpha while the popup is shown. The dismiss
        // listener below restores it to 1.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        // Anchors the popup at the top right, 12 dp from the right edge and just below the title
        // bar plus the status bar.
        mPopupWindow = PopupWindowFactory.getPopupWindowAtLocation(popupMenu, smartRefreshLayout, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dp2px(12f), mTitleBar.getHeight() + BarUtils.getStatusBarHeight());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Creates the sentinel entry that sendHeaderRequest appends after the hot groups. Its id of 0
     * is what marks it as the "more groups" cell.
     */
    private void initDataBeanAll() {
        dataBeanAll = new CircleHeaderBean.DataBean();
        dataBeanAll.setId(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
