/*
 * MutableLiveData with equality-aware setters. setValueNoEqual and updateValue compare the new
 * value with the current one using equals before setting. updateValue can also require observers
 * and can choose postValue. observeNonNull wraps an observer so null values are dropped.
 */
package com.telvarix.component.basic.mvx.mvvm;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

/**
 * MutableLiveData 的扩展
 */
public class LiveDataX<T> extends MutableLiveData<T> {

    public LiveDataX() {
    }

    public LiveDataX(T value) {
        setValue(value);
    }

    public T value() {
        return getValue();
    }

    /**
     * 与当前值不同时才设置（避免双向绑定时来回触发）
     */
    public void setValueNoEqual(T value) {
        T current = getValue();
        // Two nulls count as equal. With current "a" and value "a" nothing is set; with current
        // null and value "a" the value is set.
        if (current == null ? value != null : !current.equals(value)) {
            setValue(value);
        }
    }

    public boolean isNull() {
        return getValue() == null;
    }

    /**
     * 更新值
     *
     * @param post         在非主线程调用（postValue）
     * @param noEqual      与当前值相同时不更新
     * @param hasObservers 只在有观察者时更新
     * @param hasActive    只在有活跃的观察者时更新
     */
    public void updateValue(T value, boolean post, boolean noEqual, boolean hasObservers, boolean hasActive) {
        T current = getValue();
        if (noEqual && (current == null ? value == null : current.equals(value))) {
            return;
        }
        // Either requirement alone can cancel the update. With hasActive true and only inactive
        // observers, the value is not stored at all, so a later observer will not see it.
        if ((hasObservers && !hasObservers()) || (hasActive && !hasActiveObservers())) {
            return;
        }
        if (post) {
            // postValue applies the value on the main thread later; the equality check above used
            // the value that was current at call time.
            postValue(value);
        } else {
            setValue(value);
        }
    }

    /**
     * 只接收非空值
     */
    public void observeNonNull(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        // The wrapper is what gets registered, not observer, so removeObserver(observer) does not
        // detach it.
        observe(owner, t -> {
            if (t != null) {
                observer.onChanged(t);
            }
        });
    }
}
