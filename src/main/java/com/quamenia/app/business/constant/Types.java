package com.quamenia.app.business.constant;

/**
 * Type values of the business module; the same values as the app's own Types.
 */
public class Types {

    /**
     * Kind of a comment: a voice comment or a text one (text is 0).
     */
    public static int COMMENT_AUDIO = 1;
    public static int COMMENT_TEXT;
}
