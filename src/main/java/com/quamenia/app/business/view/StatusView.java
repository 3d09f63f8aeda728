/*
 * A full-size status overlay that switches between hidden, an animated loading image, an error
 * panel with a refresh button, and empty-data panels. In the empty-data panels, the message,
 * summary, image and an optional go-elsewhere button are chosen by the type set through setType.
 * Callers drive it with integer state codes through handleRequestState, or show custom text with
 * setEmptyShow. The refresh button goes through a wrapper built by setRefreshListener, which
 * checks connectivity and hides the overlay before calling the caller's listener; the other button
 * calls its listener directly. The no-data text lives in public fields that setNoDataUI
 * overwrites, so values from one type remain until another type replaces them.
 */
package com.quamenia.app.business.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.R;
import com.quamenia.app.business.R2;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ViewUtil;
import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;

public class StatusView extends LinearLayout {

    public static final int IMG_ERROR = R.drawable.img_haier_error;
    public static final String MSG_ERROR = "无法找到网络服务";
    public static final String SUMMARY_ERROR = "请检查网络设置重新加载";
    /**
     * Unlike the error constants, the no-data text and image are mutable instance fields.
     * setNoDataUI overwrites them per type and then reads them back, so type 303 and type 19 show
     * whatever earlier values they still hold.
     */
    public String MSG_NO_DATA = "什么都没有";
    public String SUMMARY_NO_DATA = "可以到别的地方看看哦～";
    public int IMG_NO_DATA = R.drawable.img_haier_no_data;


    /**
     * Filled by ButterKnife.bind in the constructor. The annotations use R2 ids, while the runtime
     * checks compare against R ids, which the binding class uses to find these views.
     */
    @BindView(R2.id.container) View mContainerView;
    @BindView(R2.id.empty_img_tv) ImageView mEmptyIv; // 缺省图
    @BindView(R2.id.msg_tv) TextView mMsgTv; // 提示
    @BindView(R2.id.summary_tv) TextView mSummaryTv; // 简介
    @BindView(R2.id.refresh_tv) TextView mRefreshTv; // 刷新
    @BindView(R2.id.go_another_tv) TextView mGoAnotherTv; // 去别处看看
    @BindView(R2.id.state_ll) LinearLayout mStateLl;
    @BindView(R2.id.loading_iv) ImageView mLoadingIv;

    /**
     * Holds the connectivity-checking wrapper built by setRefreshListener, not the caller's
     * listener itself. It is null until then, and refresh clicks do nothing while it is null.
     */
    private OnClickListener mRefreshListener;
    private OnClickListener mGoAnotherListener;

    /**
     * Created lazily the first time state 260 is applied, from the anim_comm_loading drawable, and
     * kept so later loading states reuse the same instance.
     */
    private AnimationDrawable mLoadingAnimation;
    /**
     * Selects the no-data variant in setNoDataUI. It stays 0 until setType is called, and 0
     * matches no case, so the default or last-set no-data fields are shown.
     */
    private int mType;

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before binding, because the binding looks up
        // the child views by id inside it.
        LayoutInflater.from(context).inflate(R.layout.comm_empty_view, this, true);
        ButterKnife.bind(this);
        // Being clickable makes the overlay consume touches that land on it, so they are not
        // passed to views underneath.
        setClickable(true);
        setFocusable(true);
        // Starts hidden; it appears only after a state code or setEmptyShow makes it visible.
        ViewX.setVisibility(this, GONE);
    }


    /**
     * Both buttons share this handler. The view id decides which stored listener runs, and a null
     * listener turns the click into a no-op.
     */
    @OnClick({R2.id.refresh_tv, R2.id.go_another_tv})
    public void clickView(View v) {
        int id = v.getId();
        if (id == R.id.refresh_tv) {
            if (mRefreshListener != null) mRefreshListener.onClick(v);
        } else if (id == R.id.go_another_tv) {
            if (mGoAnotherListener != null) mGoAnotherListener.onClick(v);
        }
    }

    @OnTouch({R2.id.go_another_tv})
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.go_another_tv) {
            CommUtil.touchScaleView(v, event, 0.95f);
        }
        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires after CommUtil.touchScaleView has received the event with a 0.95 factor.
        return false;
    }

    /**
     * Applies one state code and always returns false. Codes outside the listed cases change
     * nothing but still reach postInvalidate, and codes 263 and 264 only hide the overlay.
     */
    public boolean handleRequestState(int state) {
        System.gc();
        switch (state) {
            // Hides the overlay, stops the animation and swaps in a transparent drawable. Because
            // of that swap, case 260 puts the kept animation back on the image instead of assuming
            // it is still there.
            case 259:
                ViewX.setVisibility(this, GONE);
                if (mLoadingAnimation != null && mLoadingAnimation.isRunning())
                    mLoadingAnimation.stop();
                mLoadingIv.setImageResource(R.drawable.comm_transparent_drawable);
                break;
            case 260:
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, GONE);
                ViewX.setVisibility(mLoadingIv, VISIBLE);
                // On the first loading state, set the animation resource and cast the resulting
                // drawable; on later ones, put the kept instance back.
                if (mLoadingAnimation == null) {
                    mLoadingIv.setImageResource(R.drawable.anim_comm_loading);
                    mLoadingAnimation = (AnimationDrawable) mLoadingIv.getDrawable();
                } else {
                    mLoadingIv.setImageDrawable(mLoadingAnimation);
                }
                // The isRunning check avoids restarting an animation that is already playing when
                // state 260 is applied twice in a row.
                if (!mLoadingAnimation.isRunning())
                    mLoadingAnimation.start();
                break;
            case 261:
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                // Both buttons are hidden first; setNoDataUI then shows the go-elsewhere button
                // only for the types that offer one.
                ViewX.setVisibility(mRefreshTv, GONE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                setNoDataUI();
                break;
            case 262:
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, VISIBLE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                mMsgTv.setText(MSG_ERROR);
                mSummaryTv.setText(SUMMARY_ERROR);
                mEmptyIv.setImageResource(IMG_ERROR);
                // When platformType is 0, the refresh button takes focus and gets a focus-change
                // listener that passes each change to ViewUtil.onFocusScale; otherwise this step
                // is skipped.
                if (BizComponent.getOpts().platformType == 0) {
                    mRefreshTv.setText("按【确认】键刷新");
                    mRefreshTv.requestFocus();
                    mRefreshTv.setOnFocusChangeListener((v, hasFocus) -> ViewUtil.onFocusScale(v, hasFocus, true));
                }
                break;
            case 263:
                ViewX.setVisibility(this, GONE);
                break;
            // This is also the state the refresh wrapper applies just before calling the caller's
            // listener.
            case 264:
                ViewX.setVisibility(this, GONE);
                break;
            case 265:
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, GONE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                mMsgTv.setText("没有留言");
                mSummaryTv.setText("说说你的看法吧");
                mEmptyIv.setImageResource(R.drawable.icon_no_all_comment);
                break;
        }
        // postInvalidate can be called from any thread, and it requests a redraw after the
        // visibility and content changes above.
        postInvalidate();
        return false;
    }

    /**
     * Sets the summary's top margin to 3dp and the message's to 6dp, but only when their params
     * are MarginLayoutParams, then hides both buttons. A later state 262 shows the refresh button
     * again.
     */
    public void setSmall() {
        ViewGroup.LayoutParams layoutParams = mSummaryTv.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = SizeX.dp2px(3);
            // Setting the params back on the view is what makes the layout apply the changed
            // margin.
            mSummaryTv.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams layoutParams1 = mMsgTv.getLayoutParams();
        if (layoutParams1 instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams1;
            marginLayoutParams.topMargin = SizeX.dp2px(6);
            mMsgTv.setLayoutParams(layoutParams1);
        }
        mRefreshTv.setVisibility(GONE);
        mGoAnotherTv.setVisibility(GONE);
    }

    /**
     * Shows the empty panel with the same visibilities as state 265, but with a message, summary
     * and image resource supplied by the caller. mType and the no-data fields are neither read nor
     * changed.
     */
    public void setEmptyShow(String msg, String summary, int res) {
        ViewX.setVisibility(this, VISIBLE);
        ViewX.setVisibility(mRefreshTv, GONE);
        ViewX.setVisibility(mGoAnotherTv, GONE);
        ViewX.setVisibility(mStateLl, VISIBLE);
        ViewX.setVisibility(mLoadingIv, GONE);
        mMsgTv.setText(msg);
        mSummaryTv.setText(summary);
        mEmptyIv.setImageResource(res);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * With no network connection, the wrapper only shows a toast and leaves the overlay as it is.
     * Otherwise it hides the overlay through state 264 and then calls the given listener, so any
     * new state must be applied by that listener.
     */
    public void setRefreshListener(OnClickListener clickListener) {
        this.mRefreshListener = v -> {
            if (!NetX.isNetworkConnected()) {
                HToast.show("网络未连接");
                return;
            }
            handleRequestState(264);
            clickListener.onClick(v);
        };
    }

    public void setGoAnotherListener(OnClickListener goAnotherListener) {
        // Stored as given, with no connectivity check, unlike the refresh listener.
        mGoAnotherListener = goAnotherListener;
    }

    /**
     * 设置类型
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Fills the no-data panel for mType. Most cases rewrite the three no-data fields, and some
     * also label and show the go-elsewhere button; the shared tail then writes the fields to the
     * views. For example, type 17 sets the download message, summary and icon_no_download, and
     * leaves the button hidden as state 261 set it.
     */
    private void setNoDataUI() {
        switch (mType) {
            case 257:
                MSG_NO_DATA = "没有喜欢的小实验";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 14:
                MSG_NO_DATA = "没有喜欢的动画";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 17:
                MSG_NO_DATA = "还没下载动画哦";
                SUMMARY_NO_DATA = "下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 18:
                MSG_NO_DATA = "还没下载故事哦";
                SUMMARY_NO_DATA = "下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 15:
                MSG_NO_DATA = "没有喜欢的故事";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 16:
                MSG_NO_DATA = "没有喜欢的专辑";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 20:
            case 21:
            case 22:
                MSG_NO_DATA = "没有发现想要的内容哦";
                SUMMARY_NO_DATA = "去首页逛逛吧～";
                IMG_NO_DATA = R.drawable.icon_no_search;
                break;
            case 12:
            case 13:
                MSG_NO_DATA = "还没有购买内容哦";
                SUMMARY_NO_DATA = "去精品找找喜欢的内容吧～";
                IMG_NO_DATA = R.drawable.icon_no_purchased;
                mGoAnotherTv.setText("逛逛精品内容");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 10:
                MSG_NO_DATA = "还没看过视频哦";
                SUMMARY_NO_DATA = "去首页找找看，可能会有惊喜哦～";
                IMG_NO_DATA = R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 11:
                MSG_NO_DATA = "还没听过故事哦";
                SUMMARY_NO_DATA = "听听海尔兄弟小科普，可能会有惊喜哦～";
                IMG_NO_DATA = R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛小科普");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 23:
                MSG_NO_DATA = "还没有购买星币哦～";
                SUMMARY_NO_DATA = "";
                IMG_NO_DATA = R.drawable.icon_no_star;
                break;
            case 24:
                MSG_NO_DATA = "什么都没有";
                SUMMARY_NO_DATA = "来留言告诉海尔弟吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                break;
            case 25:
                MSG_NO_DATA = "什么都没有";
                SUMMARY_NO_DATA = "来留言告诉海尔弟吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                break;
            case 26:
                MSG_NO_DATA = "没有可以下载的故事哦";
                SUMMARY_NO_DATA = "";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 301:
                MSG_NO_DATA = "故事与实验都是可以留言评论的哦~";
                SUMMARY_NO_DATA = "快去试试吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                mGoAnotherTv.setText("去逛逛");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 303:
                // Type 303 writes the current message and summary fields as they are, uses
                // icon_no_collect directly instead of IMG_NO_DATA, and returns early so the shared
                // tail cannot overwrite that image.
                mMsgTv.setText(MSG_NO_DATA);
                mSummaryTv.setText(SUMMARY_NO_DATA);
                mEmptyIv.setImageResource(R.drawable.icon_no_collect);
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                mGoAnotherTv.setText("去首页看看");
                // The same platformType 0 focus handling as in state 262, applied here to the
                // go-elsewhere button.
                if (BizComponent.getOpts().platformType == 0) {
                    mGoAnotherTv.setOnFocusChangeListener((v, hasFocus) -> ViewUtil.onFocusScale(v, hasFocus, true));
                    mGoAnotherTv.requestFocus();
                }
                return;
            case 19:
                // Type 19 changes only the message and image, so the summary keeps whatever value
                // it last had.
                MSG_NO_DATA = "没有正在下载内容哦";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
        }
        // Reached by every type except 303, including unknown types, which simply show the current
        // field values.
        mMsgTv.setText(MSG_NO_DATA);
        mSummaryTv.setText(SUMMARY_NO_DATA);
        mEmptyIv.setImageResource(IMG_NO_DATA);
    }

}
