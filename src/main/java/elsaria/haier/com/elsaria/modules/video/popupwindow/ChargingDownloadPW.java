/*
 * Shows a full-screen, focusable popup that asks the user to pay, with the prices taken from the
 * presenter's video detail when it is built. The constructor inflates the layout, registers this
 * instance on the event bus, binds the views and writes the prices, then wires the pay area and
 * close button before applying window settings. Tapping pay posts a charging-start event and
 * tapping close posts a download-end event, and both then dismiss. An "EVENT_CHARGING_END" message
 * also dismisses it. Callers can dim the host window behind it with setBgAlphaAnimator.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.X;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * @描述 提示充值的popupwindow
 */
public class ChargingDownloadPW extends PopupWindow {

    /**
     * Inflated content; setContentView in initPopupwindow needs it, so inflation must come first.
     */
    private View         mRootView;
    /**
     * Cast to Activity in setBackgroundAlpha, so only an Activity context supports the dimming
     * methods.
     */
    private Context      mContext;
    private ViewGroup    mPiceCL;
    private TextView     mNewPriceTv;
    private TextView     mOldPirceTv;
    private ImageView    mCloseIv;


    public ChargingDownloadPW(Context context, VideoPlayContract.P presenter) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity
                .LAYOUT_INFLATER_SERVICE);
        //通过布局文件找到对应的view
        mRootView = inflater.inflate(R.layout.video_charging_download_popup, null);
        // Registration here is undone only in dismiss(), so each built popup should end with a
        // dismiss to leave the bus.
        X.registerEvent(this);
        // Pay area; it gets both a click listener and a touch listener below.
        mPiceCL = mRootView.findViewById(R.id.purchase_comfirm_bg);

        // These three lookups must come before setPriceTv, which writes into the two price views.
        mNewPriceTv = mRootView.findViewById(R.id.new_price_tv);
        mOldPirceTv = mRootView.findViewById(R.id.old_price_tv);
        mCloseIv = mRootView.findViewById(R.id.charging_close_iv);
        //设置显示的金额
        setPriceTv(presenter.getVideoDetail().getCompilationsPrice(),
                   presenter.getVideoDetail().getShowPrice());
        //设置 支付 按钮点击事件
        mPiceCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string marks where the charge began for whoever handles the start event; it
                // is posted before the window closes.
                VideoEvent.postChargingStart("pay_click_anim_download");
                dismiss();
            }
        });
        // 触摸缩放
        mPiceCL.setOnTouchListener((view, motionEvent) -> {
            // Returning false leaves the touch unconsumed, so the click listener still fires after
            // the scale feedback.
            HUtils.touchScaleView(view, motionEvent, 0.95F);
            return false;
        });
        //设置关闭按钮点击事件
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without paying tells listeners that the download prompt ended.
                VideoEvent.postChargingDownloadEnd();
                dismiss();
            }
        });
        // Runs last, once mRootView exists and the listeners are in place.
        initPopupwindow();
    }
    @Override
    public void dismiss() {
        // The window is hidden first and the bus is left afterwards, including when onVideoEvent
        // calls this during event delivery.
        super.dismiss();
        X.unRegisterEvent(this);
    }

    /**
     * 初始化popupwindow属性
     */
    private void initPopupwindow() {
        //设置PopupWindow的视图内容
        this.setContentView(mRootView);
        //设置PopupWindow弹出窗体的高
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(colorDrawable);
        //设置popwindow动画效果
        this.setAnimationStyle(R.style.video_charging_popup_anim);
    }

    /**
     * Animates from to to over duration milliseconds and feeds each frame to setBackgroundAlpha;
     * for example 1.0 to 0.5 over 300 fades the host window to half opacity.
     */
    public void setBgAlphaAnimator(float from, float to, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces boxed Float values, so the cast unboxes each frame.
                float value = (float) animation.getAnimatedValue();
                setBackgroundAlpha(value);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host Activity window's layout params and writes them back,
        // where 1 is opaque and 0 is fully transparent.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 设置价格
     *
     * @param compilationPrice
     * @param showPrice
     */
    public void setPriceTv(float compilationPrice, String showPrice) {

        // An empty showPrice means no discount, so only the "购买" line shows. With 9.9f and "19.9"
        // the result is "优惠价：9.9元" plus a struck-through "原价：19.9元". A whole float such as 10f
        // prints as "10.0".
        if (EmptyX.isEmpty(showPrice)) {
            mNewPriceTv.setText("购买：" + compilationPrice + "元");
            setOldPriceVisibleGone(false);
        } else {
            mNewPriceTv.setText("优惠价：" + compilationPrice + "元");
            mOldPirceTv.setText("原价：" + showPrice + "元");
            // setFlags replaces every paint flag, which is why anti-aliasing is turned back on
            // next.
            mOldPirceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            mOldPirceTv.getPaint().setAntiAlias(true);//抗锯齿
            setOldPriceVisibleGone(true);
        }
    }

    /**
     * 设置原价是否可见
     *
     * @param flag
     */
    public void setOldPriceVisibleGone(boolean flag) {
        // GONE rather than INVISIBLE, so the layout closes the gap left by the old price.
        mOldPirceTv.setVisibility(
                flag ? View.VISIBLE : View.GONE
        );
    }
    /**
     * MAIN mode delivers on the UI thread, so the dismiss below touches the window safely whatever
     * thread posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // Only the charging-end message matters here; any other message falls through and is
        // ignored.
        switch (event.msg) {
            // 充值结束
            case "EVENT_CHARGING_END":
                dismiss();
                break;
            default:
        }
    }
}
