/*
 * Runs an auto-advancing banner on a ViewPager. setDataAdapter wraps the items in DataOpts, wires
 * the Adapter to both the options and this pager, swaps in a fixed-duration scroller, and starts a
 * main-thread LoopHandler that moves one page forward every duration milliseconds. When there are
 * two or more items, DataOpts pads the page count with a copy of the last item before the first
 * and a copy of the first after the last. A scroll-state listener then jumps silently from a copy
 * to its real page once scrolling settles. Touch, window attach and detach, and the ILife resume
 * and pause callbacks start and stop the same handler.
 */
package com.quamenia.app.business.view;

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
import com.telvarix.component.basic.app.view.ILife;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

/**
 * banner 容器
 */
public class BannerViewPager extends ViewPager implements Releasable, ILife {

    public static final int DEFAULT_DURATION = 4000;
    private DataOpts dataOpts;
    private LoopHandler loopHandler;
    private int duration = DEFAULT_DURATION;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DataOpts getDataOpts() {
        return dataOpts;
    }

    public void setDataAdapter(List<Data> datas, Adapter adapter) {
        dataOpts = new DataOpts(datas);
        adapter.setDataOpts(dataOpts);
        adapter.setPager(this);
        // Keeps the padded pages within the offscreen range so their views stay instantiated and
        // cached; with 3 items the adapter has 5 pages, and a limit of 6 covers the 4 neighbours
        // of any page.
        setOffscreenPageLimit(datas.size() * 2);
        setAdapter(adapter);
        if (dataOpts.isInfinite()) {
            // Slot 0 holds a copy of the last item, so the first real item sits at adapter
            // position 1.
            setCurrentItem(1, false);
        }
        setPagerAnimation(400, new DecelerateInterpolator());
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Jumps without animation only after the scroll settles, so the copy page is seen
                // first; with 3 items, settling on 0 moves to 3 (the real last item) and settling
                // on 4 moves to 1 (the real first item).
                if (i == SCROLL_STATE_IDLE && dataOpts.isInfinite()) {
                    int position = getCurrentItem();
                    if (position == 0) {
                        BannerViewPager.this.setCurrentItem(dataOpts.datas.size(), false);
                    } else if (position == dataOpts.datas.size() + 1) {
                        BannerViewPager.this.setCurrentItem(1, false);
                    }
                }
            }
        });
        start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dataOpts == null) {
            return super.onTouchEvent(ev);
        }
        // Autoplay pauses only while a looping banner is touched, and resumes on ACTION_UP or ACTION_CANCEL.
        if (dataOpts.isInfinite()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // 按下 或者 移动，停止滚动
                    stop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 抬起，继续滚动
                    start();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    // 设置 viewpager 动画时长以及差值器
    public void setPagerAnimation(int duration, @Nullable Interpolator interpolator) {
        try {
            // Replaces ViewPager's private scroller by reflection; if the field is missing or
            // inaccessible, the exception is only printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Interpolator interpolatorReal = interpolator;
            if (interpolator == null) {
                // Fallback ease-out curve (v-1)^5+1, which maps 0 to 0 and 1 to 1 and slows near
                // the end.
                interpolatorReal = v -> {
                    v -= 1.0F;
                    return v * v * v * v * v + 1.0F;
                };
            }
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), interpolatorReal);
            scroller.setTime(duration);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        stop();
        LogX.e("release banner vp");
        // A later start or stop creates a fresh handler.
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
        start();
    }

    /**
     * Maps an adapter position to an index in datas: with 3 looping items, 0 gives 2, 4 gives 0
     * and 2 gives 1; non-looping lists map one to one.
     */
    public int adaptShowPosition(int position) {
        if (dataOpts.isInfinite()) {
            if (position == 0) {
                return dataOpts.datas.size() - 1;
            } else if (position == dataOpts.datas.size() + 1) {
                return 0;
            }
            return position - 1;
        }
        return position;
    }

    public void start() {
        if (loopHandler == null) {
            loopHandler = new LoopHandler(this);
        }
        // Clearing first keeps at most one pending tick, so repeated starts restart the countdown
        // instead of stacking page turns.
        loopHandler.removeCallbacksAndMessages(null);
        loopHandler.sendEmptyMessageDelayed(0, duration);
    }

    public void stop() {
        if (loopHandler == null) {
            loopHandler = new LoopHandler(this);
        }
        loopHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        start();
    }

    @Override
    public void onPause() {
        stop();
    }

    /**
     * Subclasses only build page views; this class caches them per adapter position and resolves
     * each position to its Data through the pager, so setPager and the options from setDataAdapter
     * must be in place before the ViewPager asks for pages.
     */
    public abstract static class Adapter extends PagerAdapter {
        // 缓存
        private SparseArray<View> cacheViews = new SparseArray<>();
        private BannerViewPager pager;
        private DataOpts dataOpts;

        public void setPager(BannerViewPager pager) {
            this.pager = pager;
        }

        private void setDataOpts(DataOpts dataOpts) {
            this.dataOpts = dataOpts;
        }

        Data getItem(int position) {
            return dataOpts.datas.get(pager.adaptShowPosition(position));
        }

        @Override
        public int getCount() {
            return dataOpts.getSize();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object.
            return view.equals(o);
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
            // Dropping the cache entry means a page that leaves the kept range is rebuilt by
            // createView when it comes back.
            cacheViews.remove(position);
        }

        public abstract View createView(@NonNull ViewGroup container, int position, Data data);
    }

    public static class Data {
        public Data(Object data) {
            this.data = data;
        }

        public Object data;
    }

    /**
     * Ignores the duration ViewPager passes and scrolls for time milliseconds; setPagerAnimation
     * sets it (400 from setDataAdapter), otherwise it stays 5000.
     */
    static class FixedSpeedScroller extends Scroller {
        private int time = 5000;

        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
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

    // 弱引用 handler
    static class LoopHandler extends Handler {

        /**
         * Weak so that a pending delayed message does not keep a detached pager alive.
         */
        private WeakReference<BannerViewPager> vpRef;

        LoopHandler(BannerViewPager pager) {
            super(Looper.getMainLooper());
            this.vpRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeCallbacksAndMessages(null);
            // If the pager is gone or has no pages, no new message is posted, so the loop ends
            // until start is called again.
            BannerViewPager pager = vpRef.get();
            // 数据未设置时不翻页
            if (pager != null && pager.dataOpts != null && pager.dataOpts.getSize() > 0) {
                // Wraps modulo the padded count: with 3 looping items (5 pages), position 3
                // advances to 4, the copy of the first item, which the idle listener then swaps to
                // 1.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.dataOpts.getSize(), true);
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(0, pager.duration);
            }
        }
    }

    public static class DataOpts {
        public List<Data> datas;

        DataOpts(List<Data> datas) {
            this.datas = datas;
        }

        private int getSize() {
            // Two extra slots hold the boundary copies, so 3 items give 5 pages and 1 item gives
            // 1.
            return isInfinite() ? datas.size() + 2 : datas.size();
        }

        private boolean isInfinite() {
            // Only lists with more than one item loop. An empty list has no pages.
            return datas.size() > 1;
        }
    }
}
