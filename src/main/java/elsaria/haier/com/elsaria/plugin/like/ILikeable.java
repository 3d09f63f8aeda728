/*
 * Exposes an item's id, type, like count and like state so that LikePresenter can read and update
 * them.
 */
package elsaria.haier.com.elsaria.plugin.like;

public interface ILikeable {
    String getLikeItemId();

    String getLikeItemType();

    int getLikeNum();

    boolean isLikeYes();

    void setLikeState(boolean ls);

    void setLikeNum(int like);
}
