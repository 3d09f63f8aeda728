/*
 * Pauses and resumes two sets of weakly held targets: ILife objects keyed by a type string, and
 * gif-playing AwesomeImageViews. It follows both an owner's lifecycle and RecyclerView scrolling.
 * The constructor registers itself as an observer, so ON_PAUSE, ON_RESUME and ON_DESTROY reach
 * onPause, onResume and onDestroy; a scroll listener drives the same two methods plus Glide's
 * request manager. The shared mPaused flag lets only a real change of state through, and
 * mGifEnable carries the current state to gif views that are watched later. onDestroy pauses once
 * more, then drops every reference.
 */
package elsaria.haier.com.elsaria.common;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.AwesomeImageView;
import com.allevia.common.x.LogX;
import com.telvarix.component.basic.app.view.ILife;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LifecycleMgr implements LifecycleObserver {

    /*
        生命周期回调时,需要暂停/恢复的对象
     */
    private Map<String, WeakReference<ILife>> mLifeRefMap;

    /*
        生命周期回调时,需要暂停/恢复 gif 的图片
     */
    private List<WeakReference<AwesomeImageView>> mGifIvRefList;

    /**
     * Whether gifs may play right now: false from onPause until the next onResume, and copied into
     * each view that watchImageView registers.
     */
    private boolean mGifEnable;
    /**
     * Guard shared by onPause and onResume, so the lifecycle and scroll events together trigger
     * callbacks only on an actual change; it starts false, so a resume with no earlier pause does
     * nothing.
     */
    private boolean mPaused;

    public LifecycleMgr(LifecycleOwner owner) {
        // addObserver runs before the fields below are set, and if the owner is already started
        // the catch-up ON_RESUME reaches onResume while mPaused still has its default false, so
        // that early return must stay ahead of any use of the still-null collections.
        owner.getLifecycle().addObserver(this);
        mGifEnable = true;
        mPaused = false;
        mGifIvRefList = new LinkedList<>();
        mLifeRefMap = new HashMap<>();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!mPaused) {
            return;
        }
        LogX.e("LifecycleMgr resume ");
        mPaused = false;
        // 注册的事件恢复
        if (!mLifeRefMap.isEmpty()) {
            // Entries whose object was collected are skipped but stay in the map until
            // removeLifeObj or onDestroy removes them.
            for (WeakReference<ILife> ref : mLifeRefMap.values()) {
                if (ref != null) {
                    ILife iLife = ref.get();
                    if (iLife != null) {
                        iLife.onResume();
                    }
                }
            }
        }

        // gif 图片可以执行
        mGifEnable = true;
        if (!mGifIvRefList.isEmpty()) {
            for (WeakReference<AwesomeImageView> ref : mGifIvRefList) {
                AwesomeImageView iv = ref.get();
                // Views not attached to a window are skipped, so they keep the disabled and
                // stopped state that onPause gave them.
                if (iv != null && iv.isAttachedToWindowCompat()) {
                    AwesomeImageView.GifCtrl gifCtrl = iv.getGifCtrl();
                    gifCtrl.setGifEnable(true);
                    gifCtrl.start();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Pausing first gives every live target a final onPause before its reference is dropped;
        // if already paused this call is a no-op.
        onPause();
        for (WeakReference<ILife> ref : mLifeRefMap.values()) {
            if (ref != null) {
                // Clearing each WeakReference, not just the map, means any copy of the reference
                // held elsewhere also stops yielding the object.
                ref.clear();
            }
        }
        mLifeRefMap.clear();

        for (WeakReference<AwesomeImageView> reference : mGifIvRefList) {
            if (reference != null) {
                reference.clear();
            }
        }
        mGifIvRefList.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mPaused) {
            return;
        }
        LogX.e("LifecycleMgr pause ");
        mPaused = true;
        // 注册的事件暂停
        if (!mLifeRefMap.isEmpty()) {
            for (WeakReference<ILife> ref : mLifeRefMap.values()) {
                if (ref != null) {
                    ILife iLife = ref.get();
                    if (iLife != null) {
                        iLife.onPause();
                    }
                }
            }
        }

        // gif 图片不可以执行
        mGifEnable = false;
        // Unlike onResume, every live view is stopped whether attached or not; entries are never
        // null because watchImageView only adds fresh WeakReferences.
        for (WeakReference<AwesomeImageView> ref : mGifIvRefList) {
            AwesomeImageView iv = ref.get();
            if (iv != null) {
                AwesomeImageView.GifCtrl gifCtrl = iv.getGifCtrl();
                gifCtrl.setGifEnable(false);
                gifCtrl.stop();
            }
        }
    }

    /**
     * Unregisters a type: removes the entry, gives the object a last onPause and clears its
     * reference; an unknown type does nothing.
     */
    public void removeLifeObj(String type) {
        WeakReference<ILife> oldRef = mLifeRefMap.get(type);
        if (oldRef != null) {
            mLifeRefMap.remove(type);
            ILife l = oldRef.get();
            if (l != null) {
                l.onPause();
            }
            oldRef.clear();
        }
    }

    /*
        监听网络图片
     */
    public void watchImageView(ImageView view, String url) {
        // The check is case-sensitive: "a.gif" is watched but "a.GIF" and a null URL return at
        // once, as does any view that is not an AwesomeImageView.
        if (!(url != null && url.endsWith("gif"))) {
            return;
        }
        if (view instanceof AwesomeImageView) {
            final AwesomeImageView iv = (AwesomeImageView) view;
            // The current enable state is applied even when the view is already being watched.
            iv.getGifCtrl().setGifEnable(mGifEnable);
            boolean has = false;
            // One pass both prunes references whose view was collected and looks for this view, so
            // the list does not grow with dead entries.
            Iterator<WeakReference<AwesomeImageView>> iterator = mGifIvRefList.iterator();
            while (iterator.hasNext()) {
                WeakReference<AwesomeImageView> next = iterator.next();
                AwesomeImageView target = next.get();
                if (target == null) {
                    iterator.remove();
                    continue;
                }
                if (target.equals(view)) {
                    has = true;
                }
            }
            // A new view is added once and immediately started or stopped to match the current
            // state; a view already in the list is not started or stopped again here.
            if (!has) {
                mGifIvRefList.add(new WeakReference<>(iv));
                if (mGifEnable) {
                    iv.getGifCtrl().start();
                } else {
                    iv.getGifCtrl().stop();
                }
            }
        }
    }

    /*
        监听图片
     */
    public void watchImageView(ImageView view, ImageX.Img img) {
        // Registering the gif watch first sets the view's enable state before ImageX binds and
        // loads the image.
        watchImageView(view, img.getUrl());
        img.view(view);
        ImageX.load(img);
    }

    /*
        监听事件
     */
    public void watchLife(String type, ILife l) {
        // At most one object per type is kept; the previous one is paused and released first. Only
        // a weak reference is stored, so the caller must keep l reachable or it stops getting
        // callbacks.
        removeLifeObj(type);
        mLifeRefMap.put(type, new WeakReference<>(l));
    }

    /*
        监听 recyclerView 暂停
     */
    public void watchRecyclerView(RecyclerView iv) {
        // Any non-idle scroll state (dragging or settling) pauses, and returning to idle resumes,
        // through the same methods the lifecycle uses.
        iv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onResume();
                    // Glide requests for the list's context are resumed or paused in step with the
                    // registered objects.
                    manageGlideRequest(recyclerView.getContext(), true);
                } else {
                    onPause();
                    manageGlideRequest(recyclerView.getContext(), false);
                }
            }
        });
    }

    /**
     * Acts only when Glide's paused state differs from the one wanted: state true starts a paused
     * manager, false stops a running one, and a null context does nothing.
     */
    private void manageGlideRequest(Context context, boolean state) {
        if (context == null) {
            return;
        }
        RequestManager manager = Glide.with(context);
        if (state && manager.isPaused()) {
            manager.onStart();
        } else if (!state && !manager.isPaused()) {
            manager.onStop();
        }
    }

}
