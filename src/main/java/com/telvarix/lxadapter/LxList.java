package com.telvarix.lxadapter;

import android.support.v7.util.DiffUtil;

import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.function._Consumer;
import com.telvarix.lxadapter.function._Predicate;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an LxAdapter. It is read like any list; the update* calls change it and tell the
 * adapter which rows were inserted, removed, moved or changed (DiffUtil, LxModel by LxModel).
 */
public class LxList extends AbstractList<LxModel> {

    protected List<LxModel> mList = new ArrayList<>();
    protected LxAdapter     mAdapter;

    /**
     * Finds the data of the rows of one type.
     */
    public class Query {

        public <T> List<T> find(Class<T> clazz, int type) {
            List<T> result = new ArrayList<>();
            for (LxModel model : LxList.this) {
                if (model.getItemType() == type) {
                    result.add(clazz.cast(model.unpack()));
                }
            }
            return result;
        }
    }

    void setAdapter(LxAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public LxModel get(int index) {
        return mList.get(index);
    }

    @Override
    public int size() {
        return mList.size();
    }

    public Query query() {
        return new Query();
    }

    /**
     * A copy of the rows, to edit and hand back through update.
     */
    public List<LxModel> snapshot() {
        return new ArrayList<>(this);
    }

    /**
     * Replaces the rows with newList; the adapter hears only the differences.
     */
    public void update(List<LxModel> newList) {
        List<LxModel> list = new ArrayList<>(newList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(mList, list));
        mList = list;
        if (mAdapter != null) {
            mAdapter.dispatchUpdates(result);
        }
    }

    /**
     * Replaces the rows and has every row bound again, for data changed in place.
     */
    public void updateDataSetChanged(List<LxModel> newList) {
        mList = new ArrayList<>(newList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateAdd(LxModel model) {
        List<LxModel> snapshot = snapshot();
        snapshot.add(model);
        update(snapshot);
    }

    public void updateAddAll(List<LxModel> models) {
        List<LxModel> snapshot = snapshot();
        snapshot.addAll(models);
        update(snapshot);
    }

    public void updateClear() {
        update(new ArrayList<>());
    }

    /**
     * Lets consumer change the row at index in place, then binds that row again.
     */
    public void updateSet(int index, _Consumer<LxModel> consumer) {
        updateSet(get(index), consumer);
    }

    public void updateSet(LxModel model, _Consumer<LxModel> consumer) {
        consumer.accept(model);
        notifyModelChanged(model);
    }

    /**
     * Changes every row the predicate picks.
     */
    public void updateSet(_Predicate<LxModel> predicate, _Consumer<LxModel> consumer) {
        for (LxModel model : snapshot()) {
            if (predicate.test(model)) {
                updateSet(model, consumer);
            }
        }
    }

    /**
     * Binds the row of this model again; a condition set on it makes that a condition bind.
     */
    protected void notifyModelChanged(LxModel model) {
        if (mAdapter == null) {
            return;
        }
        int position = indexOfModel(model);
        if (position >= 0) {
            mAdapter.notifyModelChanged(position, model.getCondition());
        }
    }

    /**
     * The place of the row at position among the rows of its part; a plain list is one part.
     */
    protected int dataPositionOf(int position) {
        return position;
    }

    protected int indexOfModel(LxModel model) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == model) {
                return i;
            }
        }
        return -1;
    }

    private static class DiffCallback extends DiffUtil.Callback {

        private final List<LxModel> mOld;
        private final List<LxModel> mNew;

        DiffCallback(List<LxModel> oldList, List<LxModel> newList) {
            mOld = oldList;
            mNew = newList;
        }

        @Override
        public int getOldListSize() {
            return mOld.size();
        }

        @Override
        public int getNewListSize() {
            return mNew.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return mOld.get(oldPosition).isSameItem(mNew.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return mOld.get(oldPosition).isSameContent(mNew.get(newPosition));
        }
    }
}
