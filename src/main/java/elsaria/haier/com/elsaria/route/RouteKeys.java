/*
 * Names the extras that HRouter attaches to Router navigations, so the sender and the receiving
 * page read the same keys.
 */
package elsaria.haier.com.elsaria.route;

public class RouteKeys {

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DRAMA = "drama";
    public static final String KEY_JUMP_MAIN = "jumpMain";
    public static final String KEY_GROUP_ID = "groupId";

    /**
     * Not the key HRouter.startMainAct(Context, int) sends; that method uses the literal
     * "KEY_HOME_TAB".
     */
    public static final String KEY_HOME_TAB = "homeTab";

    public static final String KEY_TYPE = "type";
    public static final String KEY_MAIN_TAB = "mainTab";
    public static final String KEY_SUB_ID = "subId";
    public static final String KEY_FILTER_ID = "filterId";

    public static final String KEY_URL = "url";

    public static final String KEY_ROUTE = "route";

    public static final String KEY_PAGE_ORIGIN = "pageOrigin";

    public static final String KEY_ONE_TYPE = "oneType";
}
