/*
 * Builds the paywall popup shown in the player, using its own layout with a ConstraintLayout pay
 * area, and filled from the presenter's video detail. Construction inflates the view, joins the
 * event bus, fills the prices, wires the pay area, close icon and touch feedback, then sets the
 * window to full-screen, focusable and transparent-backed. Paying posts a charging-start event
 * tagged with where it came from and closes. Closing only dismisses and posts no event. A
 * charging-end event from the bus dismisses it too, and each dismiss leaves the bus.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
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

public class VideoChargingPw extends PopupWindow {
    private View             mRootView;
    private Context          mContext;
    /**
     * Typed as ConstraintLayout, so the layout's purchase_comfirm_bg view must be one, or the
     * assignment throws ClassCastException.
     */
    private ConstraintLayout mPiceCL;
    private TextView         mNewPriceTv;
    private TextView         mOldPirceTv;
    private ImageView        mCloseIv;

    public VideoChargingPw(Context context, VideoPlayContract.P presenter) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity
                .LAYOUT_INFLATER_SERVICE);
        //通过布局文件找到对应的view
        mRootView = inflater.inflate(R.layout.video_player_charging_popup, null);
        // Paired with the unregister in dismiss(); any other way out of the window skips that.
        X.registerEvent(this);
        mPiceCL = mRootView.findViewById(R.id.purchase_comfirm_bg);

        // Both price views have to be bound before setPriceTv runs just below.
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
                // Tag passed with the start event so its handler can tell this popup's pay tap
                // from other sources.
                VideoEvent.postChargingStart("pay_click_animplay_end");
                dismiss();
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the pay path, no event is posted, so nothing else learns the prompt was
                // closed.
                dismiss();
            }
        });
        // 触摸缩放
        mPiceCL.setOnTouchListener((view, motionEvent) -> {
            // Scales the pressed view to 95%; false keeps the event flowing to the click listener.
            HUtils.touchScaleView(view, motionEvent, 0.95F);
            return false;
        });
        // Called after the views and listeners exist, because it installs mRootView as content.
        initPopupwindow();
    }

    @Override
    public void dismiss() {
        // Hide first, then stop receiving bus events; both happen on every path that closes the
        // popup.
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
     * Produces a fade of the host window's alpha between from and to over duration milliseconds,
     * for example 0.5 back to 1.0 to undim it.
     */
    public void setBgAlphaAnimator(float from, float to, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each animation frame rewrites the window attributes.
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
        // Requires mContext to be an Activity; only the alpha field of the fetched params is
        // changed before they are written back.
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

        // With no showPrice there is no discount: the price reads "购买：X元" and the original-price
        // line is hidden.
        if (EmptyX.isEmpty(showPrice)) {
            mNewPriceTv.setText("购买：" + compilationPrice + "元");
            setOldPriceVisibleGone(false);
        } else {
            mNewPriceTv.setText("优惠价：" + compilationPrice + "元");
            mOldPirceTv.setText("原价：" + showPrice + "元");
            // setFlags overwrites all paint flags, so anti-aliasing must be set again afterwards.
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
        // GONE removes the view from layout, so no blank space is left.
        mOldPirceTv.setVisibility(
                flag ? View.VISIBLE : View.GONE
        );
    }
    /**
     * Delivered on the main thread, so dismiss() can touch the window directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // Matches msg by string equality; messages other than charging-end are ignored.
        switch (event.msg) {
            // 充值结束
            case "EVENT_CHARGING_END":
                dismiss();
                break;
            default:
        }
    }
}
