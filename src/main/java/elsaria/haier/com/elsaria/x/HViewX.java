/*
 * Static helpers that configure shared UI pieces: a status-bar spacer view's height, a
 * SmartRefreshLayout's header, footer and listeners, a ViewPager's single tracked page listener,
 * and tag views on course rows. The tag binders pick visibility, background, text and color from
 * numeric codes. Non-TextView views are hidden with INVISIBLE, and negative or unknown codes hide
 * the tag with GONE.
 */
package elsaria.haier.com.elsaria.x;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.ViewX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.CustomRefreshFooter;
import elsaria.haier.com.elsaria.view.CustomRefreshHeader;

public class HViewX {

    /**
     * 设置状态栏的高度
     */
    public static void setStatusBarShow(Activity activity, View view) {
        // The view must already have layout params; when a translucent status bar is unavailable
        // its height collapses to 0.
        if (BarUI.canTranslucent(activity)) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = BarUI.getStatusbarHeight(activity);
            view.setLayoutParams(layoutParams);
            view.postInvalidate();
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 0;
            view.setLayoutParams(layoutParams);
            view.postInvalidate();
        }
    }

    /**
     * SmartRefreshLayout 通用设置
     */
    public static void initSmartRefresh(SmartRefreshLayout refreshLayout, OnLoadMoreListener onLoadMoreListener, OnRefreshListener onRefreshListener) {
        if (refreshLayout == null) {
            return;
        }
        // A null listener leaves its feature disabled.
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // 上拉加载更多注册
        if (onLoadMoreListener != null) {
            refreshLayout.setFooterHeight(40f);
            refreshLayout.setRefreshFooter(new CustomRefreshFooter(refreshLayout.getContext()));
            // postDelayed with 0 runs the caller's listener on a later message-loop pass instead
            // of inside the layout's own callback.
            refreshLayout.setOnLoadMoreListener(ref -> ref.getLayout().postDelayed(() -> onLoadMoreListener.onLoadMore(ref), 0));
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // 下拉刷新注册
        if (onRefreshListener != null) {
            refreshLayout.setRefreshHeader(new CustomRefreshHeader(refreshLayout.getContext()));
            refreshLayout.setOnRefreshListener(onRefreshListener);
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }


    /**
     * Puts the listener on a banner pager in place of the one an earlier bind of the row put there.
     */
    public static void replacePageListener(ViewPager vp, ViewPager.OnPageChangeListener listener) {
        // The tag keyed by R.id.banner_vp stores the listener added last time, so a rebound row
        // swaps listeners instead of stacking them; on the first call the tag is not a listener
        // and nothing is removed.
        Object oldListener = vp.getTag(R.id.banner_vp);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            vp.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        vp.setTag(R.id.banner_vp, listener);
        vp.addOnPageChangeListener(listener);
    }

    /**
     * 设置网络视频课程的标签
     */
    public static void bindTechVideoTag(View objectView, int dataType) {
        if (dataType == 1) {
            ViewX.setVisibility(objectView, View.VISIBLE);
        } else {
            ViewX.setVisibility(objectView, View.GONE);
        }
    }

    /**
     * 设置支付标签
     */
    public static void bindPayTag(View objectView, int status, boolean isDiscount) {
        // A view that cannot show text keeps its space but is hidden.
        if(!(objectView instanceof TextView)){
            ViewX.setVisibility(objectView, View.INVISIBLE);
            return;
        }
        if(status < 0){
            ViewX.setVisibility(objectView, View.GONE);
            return;
        }
        // Codes: 0 shows the purchased label, 1 the paid label, 2, 3 and any other value hide the
        // tag.
        switch (status) {
            case 0://已购买
                objectView.setVisibility(View.VISIBLE);
                objectView.setBackgroundResource(R.drawable.shape_tag_5_87b949);
                ((TextView) objectView).setText("已购");
                break;
            case 1:
                //未购买
                objectView.setVisibility(View.VISIBLE);
                objectView.setBackgroundResource(R.drawable.shape_tag_5_f64646);
                ((TextView) objectView).setText("付费");
                // The discount flag only matters for status 1, and it overrides the background and
                // text just set. Example: status 1 with isDiscount true shows "折扣".
                if (isDiscount) {
                    objectView.setBackgroundResource(R.drawable.shape_tag_5_ff8000);
                    ((TextView) objectView).setText("折扣");
                }
                break;
            case 2:
                objectView.setVisibility(View.GONE);
                break;
            case 3:
                objectView.setVisibility(View.GONE);
                break;
            default:
                objectView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置 等级的标签 1初级 2中级 3高级
     */
    public static void bindGradeTag(View objectView,int viewType) {
        if(!(objectView instanceof TextView)){
            ViewX.setVisibility(objectView, View.INVISIBLE);
            return;
        }

        if(viewType < 0){
            ViewX.setVisibility(objectView, View.GONE);
            return;
        }

        // Grades 1 to 3 each set their own background, text and text color; any other value hides
        // the tag.
        switch (viewType) {
            case 1:
                objectView.setVisibility(View.VISIBLE);
                objectView.setBackgroundResource(R.drawable.shape_tag_5_ffd94a);
                ((TextView) objectView).setText("初级");
                ((TextView) objectView).setTextColor(ResourceX.getColor(R.color.color333));
                break;
            case 2:
                objectView.setVisibility(View.VISIBLE);
                objectView.setBackgroundResource(R.drawable.shape_tag_5_fe9900);
                ((TextView) objectView).setText("中级");
                ((TextView) objectView).setTextColor(ResourceX.getColor(R.color.white));
                break;
            case 3:
                objectView.setVisibility(View.VISIBLE);
                objectView.setBackgroundResource(R.drawable.shape_tag_5_474747);
                ((TextView) objectView).setText("高级");
                ((TextView) objectView).setTextColor(ResourceX.getColor(R.color.colorFFD94A));
                break;
            default:
                objectView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 是否有折扣
     */
    public static boolean isOnDiscount(String disCost) {
        // Any string that EmptyX does not report as empty counts as a discount.
        if (EmptyX.isEmpty(disCost)) {
            return false;
        }
        return true;
    }

    /**
     * Asks the presenter to refresh; a null presenter makes the call do nothing.
     */
    public static void autoRefresh(@Nullable SmartRefreshLayout refreshLayout,RefreshContract.P mPresenter) {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

}
