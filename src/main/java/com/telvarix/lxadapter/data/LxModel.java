package com.telvarix.lxadapter.data;

/**
 * One row of an LxList: the data packed with its item type, and the row's state (selected, the
 * condition of its next bind).
 */
public class LxModel {

    private final Object  mData;
    private final int     mType;
    private int           mModuleId;
    private boolean       mSelected;
    private String        mCondition;

    public LxModel(int type, Object data) {
        mType = type;
        mData = data;
    }

    @SuppressWarnings("unchecked")
    public <T> T unpack() {
        return (T) mData;
    }

    public int getItemType() {
        return mType;
    }

    public int getModuleId() {
        return mModuleId;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    /**
     * Makes the next bind of this row a condition bind (LxContext.bindMode BIND_MODE_CONDITION,
     * conditionKey this value), so the binder can redo only a part of the row.
     */
    public void setCondition(String condition) {
        mCondition = condition;
    }

    public String getCondition() {
        return mCondition;
    }

    /**
     * The same row: same type and the same data, by id for Idable data, by equals otherwise.
     */
    public boolean isSameItem(LxModel other) {
        if (mType != other.mType) {
            return false;
        }
        if (mData instanceof Idable && other.mData instanceof Idable) {
            Object id = ((Idable) mData).getObjId();
            return id != null && id.equals(((Idable) other.mData).getObjId());
        }
        return mData == other.mData || (mData != null && mData.equals(other.mData));
    }

    /**
     * Unchanged only when it is the same data instance in the same selection state.
     */
    public boolean isSameContent(LxModel other) {
        return mData == other.mData && mSelected == other.mSelected;
    }
}
