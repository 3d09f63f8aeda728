/*
 * Collects objects that must be freed when a lifecycle owner is destroyed, keeping one list for
 * each supported type. The constructor registers the instance as an observer of the owner's
 * lifecycle, and each addLeakFix overload creates its list on first use and appends to it. On
 * ON_DESTROY every list that was created is passed to RecycleX.recycle in a fixed order and then
 * cleared. Which overload an object reaches is fixed at compile time by its declared type, so an
 * object of a type that fits two overloads must be cast to pick one.
 */
package elsaria.haier.com.elsaria.common;

import android.animation.Animator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.animation.Animation;

import com.allevia.common.able.Recyclable;
import com.allevia.common.able.Releasable;
import com.allevia.common.x.RecycleX;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.logging.Handler;

import javax.security.auth.Destroyable;

public class LeakFix implements LifecycleObserver {

    /**
     * Holds java.util.logging.Handler objects, the Handler type imported here.
     */
    private List<Handler>         handlerList;
    private List<Animator>        animatorList;
    private List<Animation>       animationList;
    private List<Closeable>       closeableList;
    private List<Bitmap>          bitmapList;
    private List<AsyncTask>       asyncTaskList;
    private List<Reference>       referenceList;
    private List<Collection>      collectionList;
    private List<Timer>           timerList;
    private List<Destroyable>     destroyableList;
    private List<Releasable>      releasableList;
    private List<Recyclable>      recyclableList;

    public LeakFix(LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // With a null lifecycle the instance is never registered, so onDestroy runs only if called
        // directly.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * Lists are created on first use, so onDestroy skips every type that was never added.
     */
    public void addLeakFix(Handler handler) {
        if (handlerList == null) {
            handlerList = new ArrayList<>();
        }
        // Nothing removes duplicates: an object added twice is in the list twice and reaches
        // recycle twice.
        handlerList.add(handler);
    }

    public void addLeakFix(Animator animator) {
        if (animatorList == null) {
            animatorList = new ArrayList<>();
        }
        animatorList.add(animator);
    }

    public void addLeakFix(Animation animation) {
        if (animationList == null) {
            animationList = new ArrayList<>();
        }
        animationList.add(animation);
    }

    /**
     * A Closeable that is also Releasable or Recyclable matches more than one overload, and the
     * call only compiles once it is cast to one of them.
     */
    public void addLeakFix(Closeable closeable) {
        if (closeableList == null) {
            closeableList = new ArrayList<>();
        }
        closeableList.add(closeable);
    }

    public void addLeakFix(android.graphics.Bitmap bitmap) {
        if (bitmapList == null) {
            bitmapList = new ArrayList<>();
        }
        bitmapList.add(bitmap);

    }

    public void addLeakFix(AsyncTask asyncTask) {
        if (asyncTaskList == null) {
            asyncTaskList = new ArrayList<>();
        }
        asyncTaskList.add(asyncTask);

    }

    public void addLeakFix(Reference reference) {
        if (referenceList == null) {
            referenceList = new ArrayList<>();
        }
        referenceList.add(reference);

    }

    /**
     * Any List, Set or other Collection ends up here unless a more specific overload matches its
     * declared type.
     */
    public void addLeakFix(Collection collection) {
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }
        collectionList.add(collection);
    }

    public void addLeakFix(Timer timer) {
        if (timerList == null) {
            timerList = new ArrayList<>();
        }
        timerList.add(timer);
    }

    public void addLeakFix(Destroyable destroyable) {
        if (destroyableList == null) {
            destroyableList = new ArrayList<>();
        }
        destroyableList.add(destroyable);
    }

    public void addLeakFix(Releasable releasable) {
        if (releasableList == null) {
            releasableList = new ArrayList<>();
        }
        releasableList.add(releasable);
    }

    public void addLeakFix(Recyclable recyclable) {
        if (recyclableList == null) {
            recyclableList = new ArrayList<>();
        }
        recyclableList.add(recyclable);
    }

    /**
     * Lists are handled in declaration order, from handlers to recyclables; each one is cleared
     * after recycling, so a second call frees nothing twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (handlerList != null) {
            RecycleX.recycle(handlerList);
            handlerList.clear();
        }
        if (animatorList != null) {
            RecycleX.recycle(animatorList);
            animatorList.clear();
        }
        if (animationList != null) {
            RecycleX.recycle(animationList);
            animationList.clear();
        }
        if (closeableList != null) {
            RecycleX.recycle(closeableList);
            closeableList.clear();
        }
        if (bitmapList != null) {
            RecycleX.recycle(bitmapList);
            bitmapList.clear();
        }
        if (asyncTaskList != null) {
            RecycleX.recycle(asyncTaskList);
            asyncTaskList.clear();
        }
        if (referenceList != null) {
            RecycleX.recycle(referenceList);
            referenceList.clear();
        }
        if (collectionList != null) {
            RecycleX.recycle(collectionList);
            collectionList.clear();
        }
        if (timerList != null) {
            RecycleX.recycle(timerList);
            timerList.clear();
        }
        if (destroyableList != null) {
            RecycleX.recycle(destroyableList);
            destroyableList.clear();
        }
        if (releasableList != null) {
            RecycleX.recycle(releasableList);
            releasableList.clear();
        }
        if (recyclableList != null) {
            RecycleX.recycle(recyclableList);
            // Only the contents are cleared; the list stays allocated and accepts new entries.
            recyclableList.clear();
        }
    }
}
