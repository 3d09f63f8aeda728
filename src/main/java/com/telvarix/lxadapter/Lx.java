package com.telvarix.lxadapter;

/**
 * Item types and constants of the Lx adapter. Types are handed out in order: content types are
 * the list's body; before/after-content types are kept ahead of or behind the body, each type as
 * its own part, in the order the types were made.
 */
public class Lx {

    private static final int TYPE_BEFORE_CONTENT = 100_000;
    private static final int TYPE_AFTER_CONTENT  = 200_000;

    private static int sContentType;
    private static int sBeforeContentType = TYPE_BEFORE_CONTENT;
    private static int sAfterContentType  = TYPE_AFTER_CONTENT;

    /**
     * The content type of binders and packs that name no type.
     */
    public static final int DEFAULT_TYPE = contentTypeOf();

    /**
     * LxTypedList.update part: the content only, ext-type parts kept.
     */
    public static final int UPDATE_PART_CONTENT = 1;

    /**
     * LxContext.bindMode: a full bind, or a bind for a condition (updateSet after
     * LxModel.setCondition).
     */
    public static final int BIND_MODE_NORMAL    = 0;
    public static final int BIND_MODE_CONDITION = 2;

    /**
     * LxSelectComponent modes.
     */
    public static final int SELECT_SINGLE   = 1;
    public static final int SELECT_MULTIPLE = 2;

    /**
     * Span sizes relative to a grid's span count; a positive value is taken as it is.
     */
    public static class SpanSize {

        public static final int ALL  = -1;
        public static final int HALF = -2;
    }

    public static synchronized int contentTypeOf() {
        return ++sContentType;
    }

    public static synchronized int extTypeBeforeContentOf() {
        return ++sBeforeContentType;
    }

    public static synchronized int extTypeAfterContentOf() {
        return ++sAfterContentType;
    }

    public static boolean isContentType(int type) {
        return type < TYPE_BEFORE_CONTENT;
    }

    public static boolean isBeforeContentType(int type) {
        return type >= TYPE_BEFORE_CONTENT && type < TYPE_AFTER_CONTENT;
    }
}
