/*
 * Carries the options for opening a comment list: the item and type being commented on, the level,
 * and the input, layout and paging flags. It is passed between Android components as a Parcelable.
 * Level-1 params point at an item by id and type; level-2 params point at a parent comment by
 * commentId. Only some fields cross a parcel, and newOne copies that same set plus
 * subTitleRunnable.
 */
package elsaria.haier.com.elsaria.modules.comment.beans;

import android.os.Parcel;
import android.os.Parcelable;

import elsaria.haier.com.elsaria.adapter.bean.EmptyBean;

public class CommentParams implements Parcelable {

    public boolean checked;

    public int itemId;

    public int storySubsetId;
    public int storyUnionId;

    public String itemType;

    public boolean enableInput = true;

    public boolean autoUp;

    public int commentId;

    public int childCommentId = -1;

    public boolean internalEmpty;

    public boolean subComments;

    public boolean animLayout;

    public int containerId;

    public boolean isSummary;

    public int showLevel;

    /**
     * emptyBean, originCommentOnLevel2, subTitleRunnable, pageType, the two story ids and the two
     * paging flags are not written to the parcel. After unparcelling they go back to their
     * declared defaults.
     */
    public EmptyBean emptyBean;

    public CommentBean originCommentOnLevel2;

    public Runnable subTitleRunnable;

    public int pageType = -1;

    /**
     * Level-1 params use the play id as itemId.
     */
    public static CommentParams makeLevel1CommentParams(int playId, String bizType) {
        return new CommentParams(playId, bizType);
    }

    /**
     * Level-2 params carry only the parent comment id; itemId stays 0 and itemType stays null.
     */
    public static CommentParams makeLevel2CommentParams(int level1CommentId) {
        CommentParams commentParams = new CommentParams();
        commentParams.commentId = level1CommentId;
        return commentParams;
    }

    public static final Creator<CommentParams> CREATOR = new Creator<CommentParams>() {
        @Override
        public CommentParams createFromParcel(Parcel in) {
            return new CommentParams(in);
        }

        @Override
        public CommentParams[] newArray(int size) {
            return new CommentParams[size];
        }
    };

    public boolean showNoMore = true;
    public boolean loadMore = true;

    public CommentParams() {}

    public CommentParams(int itemId, String itemType) {
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public CommentParams(int itemId, String itemType, boolean enableInput) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.enableInput = enableInput;
    }

    public CommentParams(int itemId, String itemType, boolean enableInput, boolean autoUp) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.enableInput = enableInput;
        this.autoUp = autoUp;
    }

    protected CommentParams(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them. A new field has to be
        // added to both at the same position, or every later value is read from the wrong slot.
        checked = in.readByte() != 0;
        itemId = in.readInt();
        itemType = in.readString();
        enableInput = in.readByte() != 0;
        autoUp = in.readByte() != 0;
        commentId = in.readInt();
        childCommentId = in.readInt();
        internalEmpty = in.readByte() != 0;
        subComments = in.readByte() != 0;
        animLayout = in.readByte() != 0;
        containerId = in.readInt();
        isSummary = in.readByte() != 0;
        showLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(itemId);
        dest.writeString(itemType);
        dest.writeByte((byte) (enableInput ? 1 : 0));
        dest.writeByte((byte) (autoUp ? 1 : 0));
        dest.writeInt(commentId);
        dest.writeInt(childCommentId);
        dest.writeByte((byte) (internalEmpty ? 1 : 0));
        dest.writeByte((byte) (subComments ? 1 : 0));
        dest.writeByte((byte) (animLayout ? 1 : 0));
        dest.writeInt(containerId);
        dest.writeByte((byte) (isSummary ? 1 : 0));
        dest.writeInt(showLevel);
    }

    /**
     * storySubsetId, storyUnionId, emptyBean, originCommentOnLevel2 and pageType keep their
     * defaults in the copy, and showNoMore and loadMore reset to true.
     */
    public CommentParams newOne() {
        CommentParams params = new CommentParams();
        params.checked = checked;
        params.itemId = itemId;
        params.itemType = itemType;
        params.enableInput = enableInput;
        params.autoUp = autoUp;
        params.commentId = commentId;
        params.childCommentId = childCommentId;
        params.internalEmpty = internalEmpty;
        params.subComments = subComments;
        params.animLayout = animLayout;
        params.containerId = containerId;
        params.isSummary = isSummary;
        params.showLevel = showLevel;
        params.subTitleRunnable = subTitleRunnable;
        return params;
    }
}
