/*
 * Defines one bus event type that carries a message string plus either a tab index or a keyword,
 * with a static helper per message that fills the matching field and posts it. Subscribers switch
 * on msg to know which payload field applies.
 */
package elsaria.haier.com.elsaria.modules.search.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class SearchEvent extends BusEvent {

    public static final String DISMISS_LOADING = "DISMISS_LOADING";
    public static final String SELECT_TAB      = "SELECT_TAB";
    public static final String ACTION_SEARCH   = "ACTION_SEARCH";
    public static final String UPDATE_SEARCH_HOT   = "UPDATE_SEARCH_HOT";

    /**
     * Set only by postSelectTab; events from the other helpers keep the default 0.
     */
    public int    tabIndex;
    public String keyWds;

    public static void postDismissLoading() {
        SearchEvent event = new SearchEvent();
        event.msg = DISMISS_LOADING;
        BusEvent.post(event);
    }


    public static void postSelectTab(int tabIndex) {
        SearchEvent event = new SearchEvent();
        event.tabIndex = tabIndex;
        event.msg = SELECT_TAB;
        BusEvent.post(event);
    }

    public static void postActionSearch(String keyWds) {
        SearchEvent event = new SearchEvent();
        event.keyWds = keyWds;
        event.msg = ACTION_SEARCH;
        BusEvent.post(event);
    }

    public static void postUpdateSearchHot() {
        SearchEvent event = new SearchEvent();
        event.msg = UPDATE_SEARCH_HOT;
        BusEvent.post(event);
    }

}
