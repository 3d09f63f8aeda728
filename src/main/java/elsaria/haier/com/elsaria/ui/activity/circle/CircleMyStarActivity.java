/*
 * Fetches a list of users from the server with the stored token and shows them as a four-column
 * grid of round avatars with nicknames, opening a user's page when one is tapped. onCreate binds
 * the views and builds the adapter chain once. onResume then clears the list and posts a fresh
 * request each time the screen comes forward, so the grid is rebuilt from the response rather than
 * kept. The request callback fills the shared mDatas list that the adapter reads, and an empty
 * wrapper shows a placeholder layout while that list has no entries.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import elsaria.haier.com.elsaria.base.GroupBaseActivity;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CircleFollowUserBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.ProcessDialog;

public class CircleMyStarActivity extends TitleBarActivity
{
    @BindView(R.id.circle_mystar_recyclerview)
    RecyclerView recyclerView;
    private CircleFollowUserBean circleFollowUserBean;
    /**
     * The adapter and the request callback share this one list instance, so it is changed in place
     * with clear and addAll; reassigning it would leave the adapter drawing the old list.
     */
    private List<CircleFollowUserBean.DataBean> mDatas = new ArrayList<>();
    private RequestOptions requestOptions;
    private ProcessDialog processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_my_star);
        // Binding must come before initView, which dereferences recyclerView.
        ButterKnife.bind(this);
        setTitleBarText("我的关注");
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs after onCreate, so the adapter set in initView exists when sendRequest calls
        // getAdapter(). It also reruns on every return to the screen, for example after coming
        // back from a user's page.
        sendRequest();
    }

    private void initView()
    {
        processDialog = new ProcessDialog(CircleMyStarActivity.this);
        // The dialog is shown only here, once per creation, while the callbacks dismiss it after
        // each request.
        processDialog.showNormal();
        requestOptions = RequestOptions.circleCropTransform();
        requestOptions.circleCrop().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        CommonAdapter<CircleFollowUserBean.DataBean> adapter = new CommonAdapter<CircleFollowUserBean.DataBean>(this, R.layout.circle_header_item, mDatas)
        {
            @Override
            protected void convert(ViewHolder holder, CircleFollowUserBean.DataBean dataBean, int position)
            {
                holder.setText(R.id.circle_content_textview, mDatas.get(position).getNickname());
                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.circle_item_imageview);
                // A null image URL falls back to the ic_head resource. Both branches are cast to
                // Object so the conditional has a single type for Glide's load.
                Glide.with(mActivity).load(mDatas.get(position).getImgUrl() == null ? (Object) R.drawable.ic_head : (Object) mDatas.get(position).getImgUrl()).apply(requestOptions).into(imageView);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Passes the tapped user's id under the extra key "id"; the position indexes
                // mDatas directly.
                startActivity(new Intent(CircleMyStarActivity.this, CircleOwnerActivity.class)
                        .putExtra("id", mDatas.get(position).getUserId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
        // After wrapping, recyclerView.getAdapter() returns this wrapper, so later
        // notifyDataSetChanged calls go through it and it can switch between the empty layout and
        // the grid.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_attention_empty);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void sendRequest()
    {
        // Clearing before the call means a failed or rejected response leaves the grid empty and
        // shows the empty layout instead of stale entries.
        mDatas.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        RequestParams params1 = new RequestParams(UrlConstant.GROUP_USER_FOLLOW);
        params1.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        x.http().post(params1, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.e("follow_user",result);
                try
                {
                    // The dialog is dismissed before parsing, so a malformed body still closes it.
                    processDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e(GroupBaseActivity.TAG, "onSuccess: " + result);
                    // the followed users are only read when the server answers with 400200
                    if (jsonObject.getInt("state_code") == 400200)
                    {
                        Gson gson = new Gson();
                        circleFollowUserBean = gson.fromJson(result, CircleFollowUserBean.class);
                        mDatas.addAll(circleFollowUserBean.getData());
                    }
                    // Notified whatever the state code is, so a non-matching code also refreshes
                    // the view, to the empty layout.
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e)
                {
                    // A parse failure is only logged; the list stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // Failure and cancellation only close the dialog, leaving mDatas as cleared before
                // the request.
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {
                processDialog.dismiss();
            }

            @Override
            public void onFinished()
            {

            }
        });
    }
}
