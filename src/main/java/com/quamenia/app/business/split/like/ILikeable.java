/*
 * Anything that can be liked: it gives its id and type and holds its like state and count.
 */
package com.quamenia.app.business.split.like;

public interface ILikeable {

    String getLikeItemId();

    String getLikeItemType();

    void setLikeState(boolean state);

    boolean isLikeYes();

    int getLikeNum();

    void setLikeNum(int num);
}
