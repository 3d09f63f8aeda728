package com.telvarix.adapter;

import android.util.SparseArray;

import com.telvarix.adapter.data.Typeable;
import com.telvarix.adapter.model.ModelType;

/**
 * Maps item types to their layouts (ModelType) and, where one is registered, to their binder.
 */
public class ModelTypeRegistry {

    private final SparseArray<ModelType>       mTypes   = new SparseArray<>();
    private final SparseArray<LightItemBinder> mBinders = new SparseArray<>();

    public static ModelTypeRegistry create() {
        return new ModelTypeRegistry();
    }

    public static ModelTypeRegistry create(LightItemBinder binder) {
        return create().add(binder);
    }

    public ModelTypeRegistry add(LightItemBinder binder) {
        ModelType modelType = binder.getModelType();
        add(modelType);
        mBinders.put(modelType.type, binder);
        return this;
    }

    public ModelTypeRegistry add(int type, int layoutId) {
        return add(new ModelType(type, layoutId));
    }

    public ModelTypeRegistry add(int type, int layoutId, int spanSize) {
        return add(new ModelType(type, layoutId, spanSize));
    }

    ModelTypeRegistry add(ModelType modelType) {
        mTypes.put(modelType.type, modelType);
        return this;
    }

    /**
     * A Typeable item takes its own type when that type is registered. Any other item is shown
     * with the registry's only type; with several types it has no place.
     */
    public int getItemType(Object data) {
        if (data instanceof Typeable) {
            int type = ((Typeable) data).getItemType();
            if (mTypes.get(type) != null) {
                return type;
            }
        }
        if (mTypes.size() == 1) {
            return mTypes.keyAt(0);
        }
        throw new IllegalStateException("no model type registered for " + data);
    }

    public ModelType getModelType(int type) {
        return mTypes.get(type);
    }

    public LightItemBinder getBinder(int type) {
        return mBinders.get(type);
    }
}
