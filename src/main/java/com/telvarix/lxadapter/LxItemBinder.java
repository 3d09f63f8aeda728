package com.telvarix.lxadapter;

import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxCache;

/**
 * Binds the rows of one item type (getTypeOpts) and answers their clicks (onBindEvent).
 */
public abstract class LxItemBinder<T> {

    /**
     * The adapter this binder was bound to, set in onAdapterAttached.
     */
    protected LxAdapter  adapter;
    /**
     * Values worked out from a row's data once and kept with the row.
     */
    protected LxCache<T> cache = new LxCache<>();
    /**
     * The page the list is on, for binders shown on several pages.
     */
    protected int        pageType;
    /**
     * The layout mode of binders that lay out in several modes.
     */
    protected int        layoutMode;

    private TypeOpts mTypeOpts;

    public LxItemBinder() {
    }

    public LxItemBinder(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    protected abstract TypeOpts newTypeOpts();

    protected abstract void onBindView(LxContext context, LxViewHolder holder, T data);

    /**
     * A click on the row (or on a view linked to it with LxViewHolder.linkClick).
     */
    protected void onBindEvent(LxContext context, T data, int position) {
    }

    protected void onAdapterAttached(LxAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The type options, made once by newTypeOpts.
     */
    public TypeOpts getTypeOpts() {
        if (mTypeOpts == null) {
            mTypeOpts = newTypeOpts();
        }
        return mTypeOpts;
    }

    public LxAdapter getAdapter() {
        return adapter;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public static <T> Builder<T> of(Class<T> clazz, TypeOpts opts) {
        return new Builder<>(opts);
    }

    public interface ViewBinder<T> {

        void onBindView(LxItemBinder<T> binder, LxContext context, LxViewHolder holder, T data);
    }

    public interface EventBinder<T> {

        void onBindEvent(LxItemBinder<T> binder, LxContext context, T data, int position);
    }

    /**
     * Makes a binder from lambdas instead of a subclass.
     */
    public static class Builder<T> {

        private final TypeOpts mOpts;
        private ViewBinder<T>  mViewBinder;
        private EventBinder<T> mEventBinder;

        private Builder(TypeOpts opts) {
            mOpts = opts;
        }

        public Builder<T> onViewBind(ViewBinder<T> viewBinder) {
            mViewBinder = viewBinder;
            return this;
        }

        public Builder<T> onEventBind(EventBinder<T> eventBinder) {
            mEventBinder = eventBinder;
            return this;
        }

        public LxItemBinder<T> build() {
            return new LxItemBinder<T>() {
                @Override
                protected TypeOpts newTypeOpts() {
                    return mOpts;
                }

                @Override
                protected void onBindView(LxContext context, LxViewHolder holder, T data) {
                    if (mViewBinder != null) {
                        mViewBinder.onBindView(this, context, holder, data);
                    }
                }

                @Override
                protected void onBindEvent(LxContext context, T data, int position) {
                    if (mEventBinder != null) {
                        mEventBinder.onBindEvent(this, context, data, position);
                    }
                }
            };
        }
    }
}
