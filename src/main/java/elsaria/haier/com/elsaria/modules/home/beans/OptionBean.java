package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * One entry of the server's option lists: a bottom tab of the main page (index/tabs, by code:
 * story, video, experiment) or an entry of the main page's drop-down menu (index/options, which
 * routes to url; code "myNotice" with a sort above 0 marks news).
 */
public class OptionBean {

    private int    id;
    private String code;
    private String name;
    private String icon;
    private String url;
    private int    sort;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getSort() {
        return sort;
    }
}
