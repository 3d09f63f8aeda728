/*
 * Holds one activity entry read from server data and exposes it only through getters, with no
 * setters. For list diffing, each of the three Diffable methods passes this bean and the other
 * object to Diffable$$CC, so the bean adds no comparison logic of its own.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Diffable$$CC;

import java.util.Set;

/**
 * One activity of the activities list (classpack/activity/list): its picture, title, state
 * ("2" not started, "3" going on, "4" over) and where a tap leads.
 */
public class ActItemBean implements Diffable {

    private int    id;
    private String content;
    private String iconUrl;
    private String state;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getState() {
        return state;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * All three diff methods hand the work to Diffable$$CC with this as the first argument; any
     * change to how items compare has to be made there.
     */
    @Override
    public boolean areItemsTheSame(Object o) {
        return Diffable$$CC.areItemsTheSame(this, o);
    }

    @Override
    public boolean areContentsTheSame(Object o) {
        return Diffable$$CC.areContentsTheSame(this, o);
    }

    @Override
    public Set getChangePayload(Object o) {
        return Diffable$$CC.getChangePayload(this, o);
    }
}
