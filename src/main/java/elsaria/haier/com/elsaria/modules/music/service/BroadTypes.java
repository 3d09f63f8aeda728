/*
 * Constants shared by broadcast senders and receivers: action strings for play, pause, previous,
 * next, close, cancel, collect and list; integer request codes; and a three-way result code.
 */
package elsaria.haier.com.elsaria.modules.music.service;

public class BroadTypes {

    public static final String BROAD_ACTION_PLAY   = "BROAD_ACTION_PLAY";
    public static final String BROAD_ACTION_PAUSE  = "BROAD_ACTION_PAUSE";
    public static final String BROAD_ACTION_PRE    = "BROAD_ACTION_PRE";
    public static final String BROAD_ACTION_NEXT   = "BROAD_ACTION_NEXT";
    public static final String BROAD_ACTION_CLOSE  = "BROAD_ACTION_CLOSE";
    public static final String BROAD_ACTION_CANCEL = "BROAD_ACTION_CANCEL";
    public static final String BROAD_ACTION_COLLECT= "BROAD_ACTION_COLLECT";

    public static final String BROAD_ACTION_LIST   = "BROAD_ACTION_LIST";

    /**
     * Codes 1 to 7 each pair with one action; BROAD_ACTION_LIST has no request code.
     */
    public static final int REQUEST_CODE_ACTION_PLAY    = 1;
    public static final int REQUEST_CODE_ACTION_PAUSE   = 2;
    public static final int REQUEST_CODE_ACTION_PRE     = 3;
    public static final int REQUEST_CODE_ACTION_NEXT    = 4;
    public static final int REQUEST_CODE_ACTION_CLOSE   = 5;
    public static final int REQUEST_CODE_ACTION_CANCEL  = 6;
    public static final int REQUEST_CODE_ACTION_COLLECT = 7;

    /**
     * Three distinct outcomes: match, no match and error; keep the values distinct.
     */
    public static final int SAME_TRUE  = 1;
    public static final int SAME_FALSE = 2;
    public static final int SAME_ERROR = 3;
}
