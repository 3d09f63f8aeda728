package com.telvarix.adapter.model;

/**
 * One view type of a LightAdapter: the item type, the layout it inflates and the span it takes in
 * a grid.
 */
public class ModelType {

    /**
     * The type of a list that shows one layout only; its items need not be Typeable.
     */
    public static final int TYPE_SINGLE = Integer.MIN_VALUE;

    public int type;
    public int layoutId;
    /**
     * Spans taken in a grid (GridLayoutManager); one unless given.
     */
    public int spanSize = 1;

    public ModelType(int type, int layoutId) {
        this.type = type;
        this.layoutId = layoutId;
    }

    public ModelType(int type, int layoutId, int spanSize) {
        this(type, layoutId);
        this.spanSize = spanSize;
    }

    public static ModelType singleType(int layoutId) {
        return new ModelType(TYPE_SINGLE, layoutId);
    }
}
