/*
 * Shows a bottom popup where the user picks a playback timer, and keeps the choice in
 * KVMgr.memory() under "TIMING". The stored value is seconds for the timed options, 1 or 2 for the
 * play-count options and 0 for off. The constructor inflates the layout, registers with EventBus
 * and at once sizes and shows the window, so creating an instance is enough to display it.
 * Checking a radio button stores the value, posts the matching TimingEvent and dismisses the
 * window; dismiss also unregisters from EventBus. While the window is open, a TIMING_FINISHED
 * event, or a TIMING_COUNT event whose count is "1", moves the selection.
 */
package elsaria.haier.com.elsaria.modules.music.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.LogX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.music.event.TimingEvent;

public class TimingPopupWindow extends PopupWindow {

    private Context mContext;
    private View    mRoot;
    private ImageView mCloseView;
    private RadioGroup mRadioGroup;

    /**
     * setBackgroundAlpha casts the context to Activity, so it must be one. mContext and mRoot are
     * set before setPopuWindow because that method reads both.
     */
    public TimingPopupWindow(Context context) {
        super(context);
        mContext = context;
        mRoot = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.timing_popup_window, null);
        EventBus.getDefault().register(this);
        setPopuWindow();
    }

    private void setPopuWindow() {
        setContentView(mRoot);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Integer math: on a screen 1920 pixels high, 1920 * 5 / 8 gives a window 1200 pixels
        // tall.
        setHeight(screenHeight * 5 / 8);
        setBackgroundAlpha(0.36f);
        setFocusable(true);
        setAnimationStyle(R.style.anim_menu_bottombar);
        // Color 0 makes a fully transparent drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // The window is anchored to its own root at the bottom edge with no offset, and is shown
        // before its child views are looked up and wired.
        showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);

        mCloseView = mRoot.findViewById(R.id.close_timing_iv);
        mRadioGroup = mRoot.findViewById(R.id.timing_rg);

        mCloseView.setOnClickListener(v -> dismiss());
        // The saved value is applied before the listener is attached. Restoring the selection
        // therefore does not rewrite the value, post an event or close the window.
        checkDefaultRadioGroup(KVMgr.memory().getInt("TIMING"));
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Timed choices store seconds (15 * 60 = 900, which is what checkDefaultRadioGroup
            // matches) and the other choices store the markers 1, 2 and 0. Both switches must stay
            // in step when an option changes.
            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.timing_15_min_rb:
                    KVMgr.memory().putInt("TIMING", 15 * 60);
                    TimingEvent.postTiming15Event();
                    break;
                case R.id.timing_30_min_rb:
                    KVMgr.memory().putInt("TIMING", 30 * 60);
                    TimingEvent.postTiming30Event();
                    break;
                case R.id.timing_60_min_rb:
                    KVMgr.memory().putInt("TIMING", 60 * 60);
                    TimingEvent.postTiming60Event();
                    break;
                case R.id.timing_90_min_rb:
                    KVMgr.memory().putInt("TIMING", 90 * 60);
                    TimingEvent.postTiming90Event();
                    break;
                case R.id.timing_disable_rb:
                    KVMgr.memory().putInt("TIMING", 0);
                    TimingEvent.postTimingDisableEvent();
                    break;
                case R.id.timing_play_one_rb:
                    KVMgr.memory().putInt("TIMING", 1);
                    TimingEvent.postTimingPlayOneEvent();
                    break;
                case R.id.timing_play_two_rb:
                    KVMgr.memory().putInt("TIMING", 2);
                    TimingEvent.postTimingPlayTwoEvent();
                    break;
                default:
                    break;
            }
            // Runs on every checked change, including an id that matched no case.
            dismiss();
        });
    }

    /**
     * Changes the attributes of the activity window behind the popup, not the popup itself. A
     * context that is not an Activity fails the cast with a ClassCastException.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Maps a stored value back to its button. Any value other than 900, 1800, 3600, 5400, 0, 1 or
     * 2 checks nothing and only logs an error.
     */
    private void checkDefaultRadioGroup(int timing) {
        switch (timing) {
            case 900:
                mRadioGroup.check(R.id.timing_15_min_rb);
                break;
            case 1800:
                mRadioGroup.check(R.id.timing_30_min_rb);
                break;
            case 3600:
                mRadioGroup.check(R.id.timing_60_min_rb);
                break;
            case 5400:
                mRadioGroup.check(R.id.timing_90_min_rb);
                break;
            case 0:
                mRadioGroup.check(R.id.timing_disable_rb);
                break;
            case 1:
                mRadioGroup.check(R.id.timing_play_one_rb);
                break;
            case 2:
                mRadioGroup.check(R.id.timing_play_two_rb);
                break;
            default:
                LogX.e("type类型错误");

        }
    }

    /**
     * Unregisters after the base dismiss, so a dismissed window stops receiving TimingEvents.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the radio group is changed here directly. The
     * checked-change listener is already attached, so a check that changes the selection also runs
     * it: the value is stored again, the matching event is posted and the window is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTimingPopupEvent(TimingEvent event){
        switch (event.msg) {
            case "TIMING_FINISHED":
                KVMgr.memory().putInt("TIMING", 0);
                mRadioGroup.check(R.id.timing_disable_rb);
                break;
            case "TIMING_COUNT":
                String countStr = event.getTimingCount();
                // Only a count of "1" is handled; any other count leaves the selection unchanged.
                if ("1".equals(countStr)) {
                    KVMgr.memory().putInt("TIMING", 1);
                    mRadioGroup.check(R.id.timing_play_one_rb);
                }
                break;

            default:
                break;
        }
    }
}
