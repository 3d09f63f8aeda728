/*
 * Holds one tag node: id, text, parent id, image URL, a multipleCheck flag, an index, a checked
 * flag and child tags, which form a tree. When Common.appConfig().isDev() is true, getImgUrl and
 * getContent fill an empty field with a fixed placeholder and keep it in the field, so later reads
 * return that placeholder in any mode.
 */
package elsaria.haier.com.elsaria.common.beans;

import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;

import java.util.List;

public class TagBean {

    private int id;
    private String content;
    private String parentId;
    private String imgUrl;
    private boolean multipleCheck;

    private List<TagBean> childrenNode;
    private int index;
    private boolean isCheck;

    /**
     * The emptiness test runs first; outside the dev config an empty URL is returned unchanged.
     */
    public String getImgUrl() {
        if (EmptyX.isEmpty(imgUrl) && Common.appConfig().isDev()) {
            imgUrl = "http://cdn.example/shop/images/20181019/KCYLABAYCHXLTIG7FCPI1539939110946.png";
        }
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Checks the same two conditions in the reverse order; an empty content set on a non-dev build
     * stays empty.
     */
    public String getContent() {
        if (Common.appConfig().isDev() && EmptyX.isEmpty(content)) {
            this.content = "默认";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isMultipleCheck() {
        return multipleCheck;
    }

    public void setMultipleCheck(boolean multipleCheck) {
        this.multipleCheck = multipleCheck;
    }

    public List<TagBean> getChildrenNode() {
        return childrenNode;
    }

    public void setChildrenNode(List<TagBean> childrenNode) {
        this.childrenNode = childrenNode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
