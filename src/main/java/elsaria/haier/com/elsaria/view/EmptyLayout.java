/*
 * Full-area state panel that a presenter drives through handleRequestState. It switches between
 * hidden, a looping loading animation, a no-network panel with a refresh button, a no-comments
 * panel and a no-data panel whose text, icon and optional second button depend on the value last
 * passed to setType. Taps on the two buttons go through clickView to the listeners installed by
 * setRefreshListener and setGoAnotherListener. The refresh wrapper checks connectivity and hides
 * the panel before it calls the caller's listener. setEmptyShow and setSmall let callers show
 * their own content or tighten spacing without using a state code.
 */
package elsaria.haier.com.elsaria.view;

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

import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.HToast;

// 数据为空 或者网络请求错误时显示的状态布局
public class EmptyLayout extends LinearLayout implements RequestContract.V {

    //网络错误
    public static final int IMG_ERROR = R.drawable.img_haier_error;
    public static final String MSG_ERROR = "无法找到网络服务";
    public static final String SUMMARY_ERROR = "请检查网络设置重新加载";

    //数据为空
    public String MSG_NO_DATA = "什么都没有";
    /**
     * Not final: setNoDataUI overwrites these per type, so a type that leaves one untouched shows
     * whatever an earlier call, or this initial value, left there.
     */
    public String SUMMARY_NO_DATA = "可以到别的地方看看哦～";
    public int IMG_NO_DATA = R.drawable.img_haier_no_data;

    @BindView(R.id.container) View mContainerView;
    @BindView(R.id.empty_img_tv) ImageView mEmptyIv;
    @BindView(R.id.msg_tv) TextView mMsgTv;
    @BindView(R.id.summary_tv) TextView mSummaryTv;
    @BindView(R.id.refresh_tv) TextView mRefreshTv;
    @BindView(R.id.go_another_tv) TextView mGoAnotherTv;
    @BindView(R.id.state_ll) LinearLayout mStateLl;

    @BindView(R.id.loading_iv) ImageView mLoadingIv;

    /**
     * Created lazily on the first loading state (8) and then reused, so repeated loading states
     * share one animation instance.
     */
    private AnimationDrawable mLoadingAnimation;
    private View.OnClickListener mRefreshListener;
    private View.OnClickListener mGoAnotherListener;

    /**
     * Read only inside setNoDataUI, so it must be set before handleRequestState(2) to affect what
     * that call shows.
     */
    private int mType;  // 决定无数据时显示的内容

    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with attachToRoot true so its views become children of this
     * LinearLayout, and the binding can then find them by id on this.
     */
    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.comm_empty_layout, this, true);
        ButterKnife.bind(this);
        // A clickable view consumes touches, so while visible the panel stops taps from reaching
        // views beneath it.
        setClickable(true);
        setFocusable(true);
        // Starts hidden; nothing shows until a state code or setEmptyShow makes it visible.
        ViewX.setVisibility(this, GONE);
        if (isInEditMode()) return;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Single handler for both buttons; a tap before the matching listener is set is silently
     * ignored.
     */
    @OnClick({R.id.refresh_tv, R.id.go_another_tv})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.refresh_tv://点击刷新
                if (mRefreshListener != null) {
                    mRefreshListener.onClick(v);
                }
                break;
            case R.id.go_another_tv://点击跳到其他页面
                if (mGoAnotherListener != null) {
                    mGoAnotherListener.onClick(v);
                }
                break;
        }
    }

    @OnTouch(R.id.go_another_tv)
    public boolean onTouch(View v, MotionEvent event) {  // 按下时缩放按钮
        if (v.getId() == R.id.go_another_tv) {
            HUtils.touchScaleView(v, event, .95f);
        }
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // press-scale effect (0.95) is applied.
        return false;
    }

    /**
     * 处理 p 层 request 的 view 层当前要显示的状态
     *
     * @param state 7 : 隐藏并停止加载动画  6 : 隐藏  2 : 无数据
     *              3 : 无网络  8 : 开始加载  4 : 什么都不显示  9 : 无评论
     * @return 处理交给上层处理
     */
    @Override
    public boolean handleRequestState(int state) {
        System.gc(); //强制内存回收
        // State codes not listed here change no visibility or content; the method still
        // invalidates and returns false.
        switch (state) {
            case 7: //加载动画停止
                ViewX.setVisibility(this, GONE);
                if (mLoadingAnimation != null && mLoadingAnimation.isRunning()) {
                    mLoadingAnimation.stop();
                }
                // Swapping in a transparent drawable clears the frame left on screen; case 8 puts
                // the saved animation back when loading starts again.
                mLoadingIv.setImageResource(R.drawable.comm_transparent_drawable);
                break;
            case 6: //隐藏
                ViewX.setVisibility(this, GONE);
                break;
            case 2: // 无数据
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, VISIBLE);//将 ll 的状态栏显示出来
                ViewX.setVisibility(mLoadingIv, GONE);
                ViewX.setVisibility(mRefreshTv, GONE);
                // Hidden first because setNoDataUI shows this button again only for the types that
                // offer a destination (10 to 16, 257, 301, 302).
                ViewX.setVisibility(mGoAnotherTv, GONE);//前去其他地方的按钮不显示
                setNoDataUI();
                break;
            case 3: //无网络
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, VISIBLE);//刷新按钮显示
                ViewX.setVisibility(mGoAnotherTv, GONE);//其他按钮不显示
                ViewX.setVisibility(mStateLl, VISIBLE);//stub content ll 显示出来
                ViewX.setVisibility(mLoadingIv, GONE);//加载图隐藏
                mMsgTv.setText(MSG_ERROR);
                mSummaryTv.setText(SUMMARY_ERROR);
                mEmptyIv.setImageResource(IMG_ERROR);//状态栏的显示
                break;
            case 8: //加载中
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mStateLl, GONE);//state view 隐藏起来
                ViewX.setVisibility(mLoadingIv, VISIBLE);//加载中的图片显示
                if (mLoadingAnimation == null) {//创建动画
                    mLoadingIv.setImageResource(R.drawable.anim_comm_loading);
                    // The cast requires anim_comm_loading to be an animation-list drawable;
                    // otherwise this throws ClassCastException.
                    mLoadingAnimation = (AnimationDrawable) mLoadingIv.getDrawable();
                } else {
                    // Needed because case 7 replaced the image with a transparent drawable;
                    // without this the animation would run off-screen.
                    mLoadingIv.setImageDrawable(mLoadingAnimation);
                }
                if (!mLoadingAnimation.isRunning()) {//启动动画
                    mLoadingAnimation.start();
                }
                break;
            case 4: //there is not show anything
                ViewX.setVisibility(this, GONE);//将整个下面有什么都不用显示的了
                break;
            case 9: // 还没有评论
                ViewX.setVisibility(this, VISIBLE);
                ViewX.setVisibility(mRefreshTv, GONE);
                ViewX.setVisibility(mGoAnotherTv, GONE);
                ViewX.setVisibility(mStateLl, VISIBLE);//stub content ll 显示出来
                ViewX.setVisibility(mLoadingIv, GONE);//加载图隐藏


                mMsgTv.setText("还没有留言");
                mSummaryTv.setText("说说你的看法吧");
                mEmptyIv.setImageResource(R.drawable.icon_no_all_comment);
                break;
        }
        // postInvalidate is usable from any thread, unlike invalidate.
        postInvalidate();
        return false;
    }

    // 设置小
    public void setSmall() {
        // Each margin changes only if the parent layout uses MarginLayoutParams. Summary and
        // message get 3dp and 6dp top margins respectively.
        final ViewGroup.LayoutParams lp = mSummaryTv.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = SizeX.dp2px(3);
            mSummaryTv.setLayoutParams(lp);
        }
        final ViewGroup.LayoutParams lp2 = mMsgTv.getLayoutParams();
        if (lp2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp2).topMargin = SizeX.dp2px(6);
            mMsgTv.setLayoutParams(lp2);
        }
        // These are hidden only for now: a later state 3 shows refresh again, and state 2 may show
        // the go-another button for some types.
        mRefreshTv.setVisibility(GONE);
        mGoAnotherTv.setVisibility(GONE);
    }

    /**
     * Same visibility layout as state 9, but with caller-supplied text, summary and image; mType
     * and the no-data fields are left unchanged.
     */
    public void setEmptyShow(String text, String info, int imgId) {
        ViewX.setVisibility(this, VISIBLE);
        ViewX.setVisibility(mRefreshTv, GONE);
        ViewX.setVisibility(mGoAnotherTv, GONE);
        ViewX.setVisibility(mStateLl, VISIBLE);//stub content ll 显示出来
        ViewX.setVisibility(mLoadingIv, GONE);//加载图隐藏

        mMsgTv.setText(text);
        mSummaryTv.setText(info);
        mEmptyIv.setImageResource(imgId);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Wraps rather than stores the listener. With no network it shows a toast and returns without
     * calling it. The listener must be non-null, because the wrapper calls it unguarded.
     */
    public void setRefreshListener(final View.OnClickListener listener) { // 点击刷新前先检查网络
        mRefreshListener = v -> {
            if (!NetX.isNetworkConnected()) {
                HToast.show("网络未连接");
                return;
            }
            // Hides the panel through state 6 before the reload starts, so the caller can then
            // drive loading states afresh.
            handleRequestState(6);
            listener.onClick(v);
        };
    }

    public void setGoAnotherListener(OnClickListener listener) {
        this.mGoAnotherListener = listener;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * 根据type 显示没有状态的内容
     */
    private void setNoDataUI() {  // 根据类型初始话状态
        // Called only from state 2, after the buttons were hidden. Each listed type assigns the
        // no-data fields and may show the go-another button with its own label; they are all
        // applied together after the switch.
        switch (mType) {
            case 20:
            case 21:
            case 22: // 搜索
                MSG_NO_DATA = "没有发现想要的内容哦";
                SUMMARY_NO_DATA = "去首页逛逛吧～";
                IMG_NO_DATA = R.drawable.icon_no_search;
                break;
            case 18:
                MSG_NO_DATA = "还没下载故事哦";
                SUMMARY_NO_DATA = "下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 19:
                MSG_NO_DATA = "没有正在下载内容哦";
                // No summary is assigned here. For example, setType(18) and then setType(19) shows
                // "下载后离线观看更方便哦～" under the 19 message, while with no earlier type it shows the
                // initial "可以到别的地方看看哦～".
                IMG_NO_DATA = R.drawable.icon_no_download;
                break;
            case 17:
                MSG_NO_DATA = "还没下载动画哦";
                SUMMARY_NO_DATA = "下载后离线观看更方便哦～";
                IMG_NO_DATA = R.drawable.icon_no_download;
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
            case 23:
                MSG_NO_DATA = "还没有购买星币哦～";
                SUMMARY_NO_DATA = "";
                IMG_NO_DATA = R.drawable.icon_no_star;
                break;
            case 12:
                MSG_NO_DATA = "还没有购买内容哦";
                SUMMARY_NO_DATA = "去精品找找喜欢的内容吧～";
                IMG_NO_DATA = R.drawable.icon_no_purchased;
                mGoAnotherTv.setText("逛逛精品内容");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 13:
                MSG_NO_DATA = "还没有购买内容哦";
                SUMMARY_NO_DATA = "去精品找找喜欢的内容吧～";
                IMG_NO_DATA = R.drawable.icon_no_purchased;
                mGoAnotherTv.setText("逛逛精品内容");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 14:
                MSG_NO_DATA = "没有喜欢的动画";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 15:
                MSG_NO_DATA = "没有喜欢的故事";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 16:
                MSG_NO_DATA = "没有喜欢的专辑";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 257:
                MSG_NO_DATA = "没有喜欢的小实验";
                SUMMARY_NO_DATA = "去首页找找看吧～";
                IMG_NO_DATA = R.drawable.icon_no_collect;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 10:
                MSG_NO_DATA = "还没看过视频哦";
                SUMMARY_NO_DATA = "去首页找找看，可能会有惊喜哦～";
                IMG_NO_DATA = R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛首页");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 11:
                MSG_NO_DATA = "还没听过故事哦";
                SUMMARY_NO_DATA = "听听海尔兄弟小科普，可能会有惊喜哦～";
                IMG_NO_DATA = R.drawable.icon_no_play;
                mGoAnotherTv.setText("逛逛小科普");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 26:
                MSG_NO_DATA = "没有可以下载的故事哦";
                IMG_NO_DATA = R.drawable.icon_no_download;
                SUMMARY_NO_DATA = "";
                break;
            case 302:
                MSG_NO_DATA = "还没有上传实验作品哦~";
                SUMMARY_NO_DATA = "快去试试吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                mGoAnotherTv.setText("去做实验");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            case 301:
                MSG_NO_DATA = "故事与实验都是可以留言评论的哦~";
                SUMMARY_NO_DATA = "快去试试吧";
                IMG_NO_DATA = R.drawable.icon_no_all_comment;
                mGoAnotherTv.setText("去逛逛");
                ViewX.setVisibility(mGoAnotherTv, View.VISIBLE);
                break;
            default:
                // Unknown types skip IMG_NO_DATA and always use icon_no_collect, but the text
                // comes from the current fields, which may still hold a previous type's messages.
                mMsgTv.setText(MSG_NO_DATA);
                mSummaryTv.setText(SUMMARY_NO_DATA);
                mEmptyIv.setImageResource(R.drawable.icon_no_collect);
                return;
        }

        //根据type初始化显示内容
        mMsgTv.setText(MSG_NO_DATA);
        // An empty summary (types 23 and 26) leaves the summary view present but blank.
        mSummaryTv.setText(SUMMARY_NO_DATA);
        mEmptyIv.setImageResource(IMG_NO_DATA);
    }
}
