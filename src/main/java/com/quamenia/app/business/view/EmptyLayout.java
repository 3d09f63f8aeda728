/*
 * An overlay view that switches among hidden, loading-animation, network-error and empty-content
 * displays according to integer request states passed to handleRequestState. The constructor
 * inflates the layout into itself, binds the child views and starts hidden. Callers then register
 * refresh and go-another listeners, optionally set a type with setType, and drive the display
 * through state calls. For the empty state, the type chooses the message, summary, image and
 * go-another text through setNoDataUI, which writes into the mutable no-data fields. Taps on the
 * two buttons reach clickView, which forwards them to the stored listeners.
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
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ViewUtil;
import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;

public class EmptyLayout extends LinearLayout implements RequestContract.V{

    public static final int IMG_ERROR = R.drawable.img_haier_error;
    /**
     * These are instance fields, not constants: setNoDataUI overwrites the three no-data values
     * for each type, and they keep the last values written. A type branch that sets only some of
     * them therefore shows the rest as left by an earlier call.
     */
    public String MSG_NO_DATA = "什么都没有";
    public String SUMMARY_NO_DATA = "可以到别的地方看看哦～";
    public int IMG_NO_DATA = R.drawable.img_haier_no_data;

    public static final String MSG_ERROR = "无法找到网络服务";
    public static final String SUMMARY_ERROR = "请检查网络设置重新加载";
    /**
     * Child views of the inflated layout, assigned by ButterKnife.bind in the constructor. They
     * are null before that call and again after the binding is unbound.
     */
    @BindView(R2.id.container)          View        mContainerView;
    @BindView(R2.id.empty_img_tv)       ImageView   mEmptyIv;
    @BindView(R2.id.msg_tv)             TextView    mMsgTv;
    @BindView(R2.id.summary_tv)         TextView    mSummaryTv;
    @BindView(R2.id.refresh_tv)         TextView    mRefreshTv;
    @BindView(R2.id.go_another_tv)      TextView    mGoAnotherTv;
    @BindView(R2.id.state_ll)           LinearLayout mStateLl;
    @BindView(R2.id.loading_iv)         ImageView mLoadingIv;

    /**
     * Created on the first loading state from the animation resource and kept afterwards, so later
     * loading states reuse the same animation object.
     */
    private AnimationDrawable mLoadingAnimation;
    /**
     * Holds the wrapper built by setRefreshListener, which adds a connection check and a hide
     * step. clickView calls it only when it has been set.
     */
    private View.OnClickListener mRefreshListener;
    private View.OnClickListener mGoAnotherListener;

    /**
     * Selects the empty-content texts in setNoDataUI. The default 0, like any unlisted value,
     * falls into the default branch.
     */
    private int mType;

    public EmptyLayout(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true makes this layout the parent of the inflated views, so
        // the bind call below finds them under this view.
        LayoutInflater.from(context).inflate(R.layout.comm_empty_layout, this, true);
        ButterKnife.bind(this);
        // As a clickable view it consumes touches on its area, so they do not reach views drawn
        // beneath the overlay.
        setClickable(true);
        setFocusable(true);
        // Starts hidden and appears only once handleRequestState or setEmptyShow makes it visible.
        ViewX.setVisibility(this, GONE);
        isInEditMode();
        // This must follow the bind call, because mRefreshTv is assigned there. Pressing the
        // refresh button scales it to 96 percent until release.
        setViewTouch(mRefreshTv, 0.96f);
    }


    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }




    /**
     * 刷新按钮、去逛逛按钮的点击
     *
     * @param view v
     */
    @OnClick({R2.id.refresh_tv, R2.id.go_another_tv})
    public void clickView(View view) {
        // The binding routes both button ids here. Each branch does nothing when its listener is
        // unset.
        int id = view.getId();
        if (id == R.id.refresh_tv) {
            // A refresh needs this check and the wrapped listener's own connection check to both
            // pass before the caller's listener runs.
            if (!NetX.isNetworkAvailable()){
                HToast.show("当前网络未连接，请稍候再试～");
                return;
            }
            if (mRefreshListener != null)
                mRefreshListener.onClick(view);

        }else if(id == R.id.go_another_tv){
            if (mGoAnotherListener != null)
                mGoAnotherListener.onClick(view);
        }
    }

    @OnTouch({R2.id.go_another_tv})
    public boolean onTouch(View view, MotionEvent motionEvent){
        // Returning false leaves the event unconsumed, so the button's click listener still
        // receives the tap after the press-scale effect.
        if (view.getId() == R.id.go_another_tv)
            CommUtil.touchScaleView(view, motionEvent, 0.95f);
        return false;
    }

    /**
     * 请求状态变化，更改ui
     *
     * @param state s
     * @return b
     */
    @Override
    public boolean handleRequestState(int state) {
        System.gc();
        // Each known state sets the visibility of this view, the text block mStateLl and the
        // loading image. Unknown states change nothing but still reach the redraw and the false
        // return below.
        switch (state) {
            // Loading shows the overlay with only the animated image and hides the text block.
            case 260:
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, GONE);
                ViewX.setVisibility(mLoadingIv, VISIBLE);

                // The first time, load the animation resource and cache its drawable. Later times
                // reattach the cached one, because state 259 swaps a transparent image into the
                // same ImageView.
                if (mLoadingAnimation == null) {
                    mLoadingIv.setImageResource(R.drawable.anim_comm_loading);
                    mLoadingAnimation = (AnimationDrawable) mLoadingIv.getDrawable();
                } else {
                    mLoadingIv.setImageDrawable(mLoadingAnimation);
                }
                // The guard keeps repeated loading states from restarting an animation that is
                // already running.
                if (!mLoadingAnimation.isRunning()) {
                    mLoadingAnimation.start();
                }
                break;
            // Both buttons are hidden first; setNoDataUI may then show go-another again for types
            // that offer it.
            case 261: {
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                ViewX.setVisibility(mRefreshTv, GONE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                setNoDataUI();
            }
            break;
            case 262: {
                // 网络错误
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, VISIBLE);
                // Only when platformType is 0 does the refresh button take focus and get a
                // listener that scales it as focus changes.
                if (BizComponent.getOpts().platformType == 0) {
                    mRefreshTv.requestFocus();
                    mRefreshTv.setOnFocusChangeListener((view, hasFocus) -> ViewUtil.onFocusScale(view, hasFocus, true));
                }
                ViewX.setVisibility(mGoAnotherTv, GONE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                mMsgTv.setText(MSG_ERROR);
                mSummaryTv.setText(SUMMARY_ERROR);
                mEmptyIv.setImageResource(IMG_ERROR);
            }
            break;
            // Hides the overlay and stops the animation. The transparent image replaces it in the
            // ImageView, while mLoadingAnimation keeps it for the next loading state.
            case 259:
                ViewX.setVisibility(this, GONE);
                if (mLoadingAnimation != null && mLoadingAnimation.isRunning()) {
                    mLoadingAnimation.stop();
                }
                mLoadingIv.setImageResource(R.drawable.comm_transparent_drawable);

                break;
            // Both states only hide the overlay and leave the animation as it is. The wrapped
            // refresh listener sends 264 before calling the caller's listener.
            case 263:
            case 264:
                ViewX.setVisibility(this, GONE);
                break;
            // Uses fixed texts and the comment image regardless of mType.
            case 265:{
                // 评论为空
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, GONE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                ViewX.setVisibility(mStateLl, VISIBLE);
                ViewX.setVisibility(mLoadingIv, GONE);
                mMsgTv.setText("没有留言");
                mSummaryTv.setText("说说你的看法吧");
                mEmptyIv.setImageResource(R.drawable.icon_no_all_comment);
            }
            break;
            default:
                break;
        }
        // Requests a redraw and is safe to call from any thread. The method returns false for
        // every state.
        postInvalidate();
        return false;
    }

    /**
     * Compact mode sets the summary's top margin to 3dp and the message's to 6dp, and hides both
     * buttons. A margin changes only when that view's layout params support margins. A later error
     * state makes the refresh button visible again.
     */
    public void setSmall() {
        ViewGroup.LayoutParams layoutParams = mSummaryTv.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).topMargin = SizeX.dp2px(3F);
            mSummaryTv.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams layoutParams1 = mMsgTv.getLayoutParams();
        if (layoutParams1 instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams1).topMargin = SizeX.dp2px(6F);
            mMsgTv.setLayoutParams(layoutParams1);
        }
        mRefreshTv.setVisibility(GONE);
        mGoAnotherTv.setVisibility(GONE);
    }

    /**
     * Shows a caller-given message, summary and image with both buttons hidden, without using
     * mType or the no-data fields.
     */
    public void setEmptyShow(String msg, String summary, int imgRes){
        ViewX.setVisibility(this, VISIBLE);
        ViewX.setVisibility(mRefreshTv, GONE);
        ViewX.setVisibility(mGoAnotherTv, GONE);
        ViewX.setVisibility(mStateLl, VISIBLE);
        ViewX.setVisibility(mLoadingIv, GONE);
        mMsgTv.setText(msg);
        mSummaryTv.setText(summary);
        mEmptyIv.setImageResource(imgRes);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Wraps the listener. With no connection, the wrapper shows a toast and stops; otherwise it
     * hides this overlay through state 264 and then calls the listener. A null listener throws
     * NullPointerException once a connected click reaches it.
     */
    public void setRefreshListener(View.OnClickListener listener) {
        mRefreshListener = (v) -> {
            if (!NetX.isNetworkConnected()){
                HToast.show("网络未连接");
                return;
            }
            handleRequestState(264);
            listener.onClick(v);
        };
    }

    /**
     * Stored as given; clickView calls it with no network check.
     */
    public void setGoAnotherListener(View.OnClickListener listener) {
        mGoAnotherListener = listener;
    }

    /**
     * Takes effect at the next empty-content state (261), not immediately.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Picks the no-data texts and image for mType. Branches that offer a way out also set the
     * go-another text and show the button. For example, type 20 sets the search message and image,
     * while go-another stays hidden because state 261 hid it. The shared tail then writes the
     * three fields to the views.
     */
    private void setNoDataUI(){
        switch (mType){
            case 10:
                MSG_NO_DATA="还没看过视频哦";
                SUMMARY_NO_DATA="去首页找找看，可能会有惊喜哦～";
                IMG_NO_DATA=R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 11:
                MSG_NO_DATA="还没听过故事哦";
                SUMMARY_NO_DATA="听听海尔兄弟小科普，可能会有惊喜哦～";
                IMG_NO_DATA=R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛小科普");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            // 已购买的内容
            case 12:
            case 13:
                MSG_NO_DATA="还没有购买内容哦";
                SUMMARY_NO_DATA="去精品找找喜欢的内容吧～";
                IMG_NO_DATA=R.drawable.icon_no_purchased;
                mGoAnotherTv.setText("逛逛精品内容");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            // 喜欢的动画
            case 14:
                MSG_NO_DATA="没有喜欢的动画";
                SUMMARY_NO_DATA="去首页找找看吧～";
                IMG_NO_DATA=R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 15: // 喜欢的故事
                MSG_NO_DATA="没有喜欢的故事";
                SUMMARY_NO_DATA="去首页找找看吧～";
                IMG_NO_DATA=R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 16:// 喜欢的专辑
                MSG_NO_DATA="没有喜欢的专辑";
                SUMMARY_NO_DATA="去首页找找看吧～";
                IMG_NO_DATA=R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 257: // 喜欢的小实验
                MSG_NO_DATA="没有喜欢的小实验";
                SUMMARY_NO_DATA="去首页找找看吧～";
                IMG_NO_DATA=R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 17://已下载的动画
                MSG_NO_DATA="还没下载动画哦";
                SUMMARY_NO_DATA="下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 18://已下载的故事
                MSG_NO_DATA="还没下载故事哦";
                SUMMARY_NO_DATA="下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 19://正在下载的
                MSG_NO_DATA="没有正在下载内容哦";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 20://搜索为空
                MSG_NO_DATA="没有发现想要的内容哦";
                SUMMARY_NO_DATA="去首页逛逛吧～";
                IMG_NO_DATA=R.drawable.icon_no_search;
                break;
            case 21://搜索为空
                MSG_NO_DATA="没有发现想要的内容哦";
                SUMMARY_NO_DATA="去首页逛逛吧～";
                IMG_NO_DATA=R.drawable.icon_no_search;
                break;
            case 22://搜索为空
                MSG_NO_DATA="没有发现想要的内容哦";
                SUMMARY_NO_DATA="去首页逛逛吧～";
                IMG_NO_DATA=R.drawable.icon_no_search;
                break;
            case 23:
                MSG_NO_DATA="还没购买星币哦～";
                SUMMARY_NO_DATA="";
                IMG_NO_DATA= R.drawable.icon_no_star;
                break;
            case 24:
                MSG_NO_DATA="什么都没有";
                SUMMARY_NO_DATA="来留言告诉海尔弟吧";
                IMG_NO_DATA=R.drawable.icon_no_all_comment;
                break;
            case 25:
                MSG_NO_DATA="什么都没有";
                SUMMARY_NO_DATA="来留言告诉海尔弟吧";
                IMG_NO_DATA=R.drawable.icon_no_all_comment;
                break;
            // 资源无法下载空页面
            case 26:
                // 故事不可以下载
                MSG_NO_DATA="没有可以下载的故事哦";
                SUMMARY_NO_DATA="";
                IMG_NO_DATA= R.drawable.icon_no_download;
                break;
            case 301:
                MSG_NO_DATA="故事与实验都是可以留言评论的哦~";
                SUMMARY_NO_DATA="快去试试吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                mGoAnotherTv.setText("去逛逛");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            case 302: // 实验作品
                MSG_NO_DATA="还没有上传实验作品哦~";
                SUMMARY_NO_DATA="快去试试吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                mGoAnotherTv.setText("去做实验");
                ViewX.setVisibility(mGoAnotherTv, VISIBLE);
                break;
            // Unlisted types reuse whatever message and summary the fields hold: the initial
            // values, unless an earlier type overwrote them. They get a fixed collect image and
            // return before the shared tail.
            default:
                mMsgTv.setText(MSG_NO_DATA);
                mSummaryTv.setText(SUMMARY_NO_DATA);
                mEmptyIv.setImageResource(R.drawable.icon_no_collect);
                return;
        }
        mMsgTv.setText(MSG_NO_DATA);
        mSummaryTv.setText(SUMMARY_NO_DATA);
        mEmptyIv.setImageResource(IMG_NO_DATA);
    }

    /**
     * The listener returns false, so the click still fires. The scale is reset only on ACTION_UP.
     */
    private void setViewTouch(View view, float scale){
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                v.setScaleX(scale);
                v.setScaleY(scale);
            }else if (event.getAction() == MotionEvent.ACTION_UP){
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
            }
            return false;
        });
    }
}
