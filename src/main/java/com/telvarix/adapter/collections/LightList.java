package com.telvarix.adapter.collections;

import android.support.v7.util.ListUpdateCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The data list of a LightAdapter. Reading and plain writes (add, set, remove) work as on any list
 * and notify nobody; the update* calls change the list and tell the adapter what moved.
 */
public abstract class LightList<T> extends AbstractList<T> {

    /**
     * Told after each update, with the list as it now is.
     */
    public interface UpdateObserver<T> {

        void onUpdate(List<T> list);
    }

    /**
     * Changes one item in place.
     */
    public interface Setter<T> {

        void set(T item);
    }

    protected List<T>           mList = new ArrayList<>();
    protected ListUpdateCallback mUpdateCallback;
    private UpdateObserver<T>   mUpdateObserver;

    /**
     * Replaces the content with newList and notifies the adapter.
     */
    public abstract void update(List<T> newList);

    /**
     * Where updates are reported; the adapter that shows this list sets it.
     */
    public void setUpdateCallback(ListUpdateCallback updateCallback) {
        mUpdateCallback = updateCallback;
    }

    public void setUpdateObserver(UpdateObserver<T> updateObserver) {
        mUpdateObserver = updateObserver;
    }

    protected void onUpdated() {
        if (mUpdateObserver != null) {
            mUpdateObserver.onUpdate(this);
        }
    }

    /**
     * A copy of the content, to edit and hand back through update.
     */
    public List<T> snapshot() {
        return new ArrayList<>(mList);
    }

    public void updateAddAll(List<T> items) {
        List<T> snapshot = snapshot();
        snapshot.addAll(items);
        update(snapshot);
    }

    public void updateAdd(T item) {
        List<T> snapshot = snapshot();
        snapshot.add(item);
        update(snapshot);
    }

    public void updateAdd(int index, T item) {
        List<T> snapshot = snapshot();
        snapshot.add(index, item);
        update(snapshot);
    }

    public void updateRemove(int index) {
        List<T> snapshot = snapshot();
        snapshot.remove(index);
        update(snapshot);
    }

    /**
     * Lets setter change the item at index, then has its row bound again.
     */
    public void updateSet(int index, Setter<T> setter) {
        setter.set(mList.get(index));
        if (mUpdateCallback != null) {
            mUpdateCallback.onChanged(index, 1, null);
        }
        onUpdated();
    }

    public void updateClear() {
        update(new ArrayList<>());
    }

    @Override
    public T get(int index) {
        return mList.get(index);
    }

    @Override
    public int size() {
        return mList.size();
    }

    @Override
    public T set(int index, T element) {
        return mList.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        mList.add(index, element);
    }

    @Override
    public T remove(int index) {
        return mList.remove(index);
    }
}
