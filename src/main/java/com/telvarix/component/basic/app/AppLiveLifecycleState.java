/*
 * Lets code wait for a page to reach an initialization step; each waiting observer fires once and
 * is then dropped.
 */
package com.telvarix.component.basic.app;

import com.allevia.common.funcs.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 页面初始化流程的状态：onPreInit 之后为 STATE_PRE_INIT，init 之后为 STATE_INIT，onPostInit 之后为 STATE_POST_INIT
 * observeOnce 在页面到达该状态时回调一次；已经到达过的状态立即回调
 */
public class AppLiveLifecycleState {

    public static final String STATE_PRE_INIT  = "STATE_PRE_INIT";
    public static final String STATE_INIT      = "STATE_INIT";
    public static final String STATE_POST_INIT = "STATE_POST_INIT";

    /**
     * States reached so far. Observers for these states run at once instead of being queued.
     */
    private final Set<String>       mReached   = new HashSet<>();
    /**
     * Index-aligned with mObservers: entry i of each list forms one pending registration, so
     * entries are always added and removed in pairs.
     */
    private final List<String>      mStates    = new ArrayList<>();
    private final List<Consumer<String>> mObservers = new ArrayList<>();

    public void observeOnce(String state, Consumer<String> observer) {
        if (mReached.contains(state)) {
            observer.accept(state);
            return;
        }
        mStates.add(state);
        mObservers.add(observer);
    }

    void setState(String state) {
        mReached.add(state);
        // Matches are collected first and run after the loop, so an observer that calls
        // observeOnce cannot change the lists during iteration. Because mReached is already
        // updated, such a call for the same state runs at once.
        List<Consumer<String>> ready = new ArrayList<>();
        Iterator<String> states = mStates.iterator();
        Iterator<Consumer<String>> observers = mObservers.iterator();
        while (states.hasNext()) {
            String s = states.next();
            Consumer<String> observer = observers.next();
            if (s.equals(state)) {
                ready.add(observer);
                states.remove();
                observers.remove();
            }
        }
        for (Consumer<String> observer : ready) {
            observer.accept(state);
        }
    }

    void clear() {
        // mReached is kept, so later observeOnce calls for states already reached still fire at
        // once.
        mStates.clear();
        mObservers.clear();
    }
}
