package com.telvarix.adapter;

import com.telvarix.adapter.callback.EventCallback;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.ModelType;

/**
 * Binds the items of one model type. Registered in a ModelTypeRegistry, it gives the type and
 * layout (newModelType) and the bind; its click events win over the adapter's for its rows.
 */
public abstract class LightItemBinder<D> {

    protected EventCallback<D> mClickCallback;
    protected EventCallback<D> mChildViewClickCallback;

    private ModelType mModelType;

    public abstract ModelType newModelType();

    public abstract void onBindView(LightHolder holder, D data, Extra extra);

    /**
     * The model type, made once by newModelType.
     */
    public ModelType getModelType() {
        if (mModelType == null) {
            mModelType = newModelType();
        }
        return mModelType;
    }

    public void setClickEvent(EventCallback<D> clickEvent) {
        mClickCallback = clickEvent;
    }

    public void setChildViewClickEvent(EventCallback<D> childViewClickEvent) {
        mChildViewClickCallback = childViewClickEvent;
    }
}
