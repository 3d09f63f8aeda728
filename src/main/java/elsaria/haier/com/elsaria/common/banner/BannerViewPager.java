/*
 * Auto-advancing banner pager that loops without end when it has two or more items. setDataAdapter
 * shares one DataConfig with the Adapter, installs a fixed-speed scroller, and adds an idle
 * listener that jumps from copy pages to real ones. It then starts a main-thread LoopHandler that
 * advances one page after each delay. Touch pauses the loop, and attach and detach restart or stop
 * it.
 */
package elsaria.haier.com.elsaria.common.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.allevia.common.able.Releasable;
import com.allevia.common.x.LogX;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

/**
 * With n items and n > 1, pages are n + 2: page 0 copies the last item and page n + 1 the first.
 * For 3 items A, B, C the pages show C, A, B, C, A.
 */
public class BannerViewPager extends ViewPager implements Releasable {
    /**
     * Created lazily by start() or stop(); release() clears it, and the next start() or stop()
     * creates a new one.
     */
    private LoopHandler  loopHandler;
    /**
     * Delay in milliseconds between automatic advances; it defaults to 4000, and LoopHandler reads
     * it each time it reschedules.
     */
    private int          duration = DEFAULT_DURATION;
    private DataConfig   dataConfig;
    public static final int DEFAULT_DURATION = 4 * 1000;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void setDataAdapter(final List<Data> list, Adapter bannerPagerAdapter) {
        // The adapter must get the config before setAdapter, because getCount and getItem read it.
        dataConfig = new DataConfig(list);
        bannerPagerAdapter.setDataConfig(dataConfig);
        // The limit applies on each side, so 2n covers all n + 2 pages once n is at least 2, and
        // no looping page is destroyed.
        setOffscreenPageLimit(list.size() * 2);
        setAdapter(bannerPagerAdapter);
        if (dataConfig.isInfinite()) {
            // Page 1 holds the first real item; page 0 is the copy of the last one.
            setCurrentItem(1, false);
        }
        setPagerAnimation(600, new DecelerateInterpolator());
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && dataConfig.isInfinite()) {
                    // 无限

                    int currItem = getCurrentItem();
                    // When a scroll settles on a copy page, jump without animation to the real
                    // page showing the same item: with 3 items, page 0 goes to 3 and page 4 goes
                    // to 1.
                    if (currItem == 0)
                        setCurrentItem(dataConfig.datas.size(), false);
                    else if (currItem == dataConfig.datas.size() + 1)
                        setCurrentItem(1, false);
                }
            }
        });
        start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setDataAdapter there is no config, so touches pass through unchanged.
        if (dataConfig == null)
            return super.onTouchEvent(event);
        if (dataConfig.isInfinite()) {
            // Only a looping banner pauses: pressing or dragging cancels the pending advance, and
            // lifting or cancelling restarts the full delay.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    stop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    start();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setPagerAnimation(int duration, Interpolator special) {
        try {
            // ViewPager keeps its scroller in a private field, so it is swapped by reflection; if
            // that fails, the stack trace is printed and the stock scroller stays.
            Field Scroller = ViewPager.class.getDeclaredField("mScroller");
            Scroller.setAccessible(true);
            if (special == null) { // 默认的动画插值器
                // The default curve is 1 + (t - 1)^5, a quintic ease-out: at t = 0.5 it gives
                // 0.96875.
                special = input -> {
                    input -= 1.0f;
                    return input * input * input * input * input + 1.0f;
                };
            }
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), special);
            scroller.setTime(duration);
            Scroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        stop();
        LogX.e("release banner vp");
        loopHandler = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogX.e("onDetachedFromWindow banner vp");
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogX.e("onAttachedToWindow banner vp");
        // With no data yet, the message this schedules finds no config, so nothing is rescheduled.
        start();
    }

    public void start() {
        if (loopHandler == null) {
            loopHandler = new LoopHandler(this);
        }
        // Clearing first keeps at most one advance pending, so repeated start calls don't speed up
        // the loop.
        loopHandler.removeCallbacksAndMessages(null);
        loopHandler.sendEmptyMessageDelayed(0, duration);
    }

    public void stop() {
        if (loopHandler == null) {
            loopHandler = new LoopHandler(this);
        }
        loopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main looper and holds the pager weakly, so a pending delayed message doesn't
     * keep a discarded pager alive.
     */
    static class LoopHandler extends Handler {
        private WeakReference<BannerViewPager> vpRef;

        LoopHandler(BannerViewPager viewPager) {
            super(Looper.getMainLooper());
            vpRef = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeCallbacksAndMessages(null);
            BannerViewPager pager = vpRef.get();
            // If the pager is gone or has no pages, no new message is sent and the loop ends until
            // start() is called again.
            if (pager != null && pager.dataConfig != null && pager.dataConfig.getSize() > 0) {
                // Advances by one page and wraps with modulo: with 3 items the size is 5, so page
                // 3 goes to 4, and the idle listener then moves 4 to 1; with one item the page
                // stays 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.dataConfig.getSize(), true);
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(0, pager.duration);
            }
        }
    }

    public static abstract class Adapter extends PagerAdapter {
        /**
         * Views keyed by page position, reused by instantiateItem and dropped in destroyItem.
         */
        private SparseArray<View> cacheViews  = new SparseArray<>();
        private DataConfig        dataConfig;

        private void setDataConfig(DataConfig dataConfig) {
            this.dataConfig = dataConfig;
        }

        /**
         * In loop mode page 0 shows the last item, page n + 1 the first, and page p the item at p
         * - 1; with 3 items, page 2 shows index 1.
         */
        Data getItem(int position) {
            List<Data> datas = dataConfig.datas;
            if (dataConfig.isInfinite()) {
                if (position == 0) {
                    return datas.get(datas.size() - 1);
                }
                if (position == datas.size() + 1) {
                    return datas.get(0);
                }
                return datas.get(position - 1);
            }
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return dataConfig.getSize();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = cacheViews.get(position);
            if (view == null) {
                view = createView(container, position, getItem(position));
                cacheViews.put(position, view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            cacheViews.remove(position);
        }

        public abstract View createView(@NonNull ViewGroup container, int position, Data data);
    }

    static class DataConfig {
        List<Data> datas;

        DataConfig(List<Data> datas) {
            this.datas = datas;
        }

        /**
         * True for two or more items.
         */
        private boolean isInfinite() {
            return datas.size() > 1;
        }

        /**
         * Page count is n + 2 in loop mode and n otherwise, so an empty list gives 0 pages.
         */
        private int getSize() {
            if (isInfinite())
                return datas.size() + 2;
            else
                return datas.size();

        }
    }


    public static class Data {
        public Object data;

        public Data(Object data) {
            this.data = data;
        }
    }

    static class FixedSpeedScroller extends Scroller {
        private int time = 5000;

        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so every page change takes the same time whatever
            // the distance.
            super.startScroll(startX, startY, dx, dy, time);
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, time);
        }


        public void setTime(int time) {
            this.time = time;
        }
    }


}
