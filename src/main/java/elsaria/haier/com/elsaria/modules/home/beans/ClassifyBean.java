package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * One classify entry of a "classifyModule" home module: its picture and name; a tap runs action,
 * which the presenter sets to open the category list of id under its parent group parentId.
 */
public class ClassifyBean {

    private int    id;
    private String parentId;
    private String content;
    private String imgUrl;

    /**
     * Set by the presenter that lists the entry, not sent by the server.
     */
    public transient Runnable action;

    public int getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
