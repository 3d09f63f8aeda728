/*
 * Read-only data holder for one community post, offering getters only, with no setters and no
 * derived values.
 */
package com.quamenia.app.business.common.beans;

import java.util.List;

/**
 * A post of the community: its text, pictures, group, author, counts and flags (isTop, isLike,
 * vFlage: 0 none, 1 verified).
 */
public class PostBean {

    /**
     * Int fields default to 0 when never set, so a 0 can't be told apart from a missing value.
     */
    private int          id;
    private String       title;
    private String       summary;
    private String       briefContent;
    private String       contentEs;
    private String       coverImage;
    /**
     * May be null when no pictures are set; the getter returns the list itself.
     */
    private List<String> pics;
    private String       groupName;
    private String       category;
    private String       userName;
    /**
     * An int, so an unset flag reads as 0, the same as none.
     */
    private int          vFlage;
    /**
     * An Integer, unlike the int fields, so an absent value stays null; unboxing it without a
     * check throws.
     */
    private Integer      isTop;
    /**
     * Like isTop, this may be null.
     */
    private Integer      isLike;
    private int          quantity;
    private int          quantity1;
    private int          commentCount;
    private int          likeCount;
    private long         createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public String getContentEs() {
        return contentEs;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategory() {
        return category;
    }

    public String getUserName() {
        return userName;
    }

    public int getvFlage() {
        return vFlage;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantity1() {
        return quantity1;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
