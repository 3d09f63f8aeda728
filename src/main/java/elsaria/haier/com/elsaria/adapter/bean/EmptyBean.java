/*
 * Holds the message, summary and int icon for an empty-list row made by
 * AdapterModel.Common.emptyItem.
 */
package elsaria.haier.com.elsaria.adapter.bean;

public class EmptyBean {

    public String summary;
    public String msg;
    public int    icon;

    public EmptyBean(String msg, String summary, int icon) {
        this.msg = msg;
        this.summary = summary;
        this.icon = icon;
    }
}
