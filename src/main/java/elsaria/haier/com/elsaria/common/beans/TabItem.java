/*
 * Describes a tab by a type code, a description, an index and an extra object; each constructor
 * fills only its own arguments and leaves the other fields at their defaults.
 */
package elsaria.haier.com.elsaria.common.beans;

public class TabItem {

    public int type;
    public String desc;
    public int index;
    public Object extra;

    public TabItem(int type) {
        this.type = type;
    }

    public TabItem(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public TabItem(String desc) {
        this.desc = desc;
    }

    public TabItem(String desc, Object data) {
        this.desc = desc;
        this.extra = data;
    }
}
