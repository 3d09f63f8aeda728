/*
 * Holds one community feedback entry: id, times, title and name.
 */
package elsaria.haier.com.elsaria.modules.home.beans;

public class CommunityBean {

    public long id;
    public long createTime;
    public String postCreateTime;
    public String title;
    public String name;
}
