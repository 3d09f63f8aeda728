/*
 * Bundles the settings for one comment area: the target item (itemId with itemType), the reply
 * targets (commentId, childCommentId) and switches for input, layout and voting. Instances come
 * from the constructors or the two factory methods. They are copied with newOne and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel carry only some of
 * the fields, in one fixed order, and newOne copies a slightly different set, so a new field must
 * be added to each place where it has to survive.
 */
package com.quamenia.app.business.model.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamenia.app.business.adapter.bean.EmptyBean;

public class CommentParams implements Parcelable {

    public boolean checked;
    public int     itemId;
    public String  itemType;
    public boolean enableInput          = true;                          // 是否使能输入区域
    public boolean autoUp;                                               // 是否自动弹起键盘
    public int     commentId;                                            // 二级评论时的一级id
    /**
     * Defaults to -1 rather than 0; it is carried by the Parcel and by newOne.
     */
    public int     childCommentId       = -1;                            // 回复某条二级评论时的id
    public boolean internalEmpty;                                        // 是否展示列表为空的视图
    public boolean subComments;                                          // 是否是二级评论
    public boolean animLayout;                                           // 是否展示动画
    public int     containerId;                                          // 容器 id
    public boolean isSummary;                                            // 是否是推荐评论
    public boolean showNoMore           = true;                          // 是否展示无更多数据视图
    public int     pageType             = -1;                            // 内部展示类型，配合  itemType 使用
    public CommentBean    originCommentOnLevel2;                         // 二级评论的原评论内容
    public EmptyBean      emptyBean;                                     // 空数据提醒
    public boolean        loadMore             = true;                   // 是否可以加载更多
    public int            showLevel;                                     // 评论的展示等级，详情中使用
    public int            storyUnionId;                                  // 评论区有可能是公开课
    public int            storySubsetId;                                 // 评论区有可能是公开课 的章节
    public Runnable       subTitleRunnable;                              // 评论中点击子标题
    public boolean        hideVote             = false;                  // 隐藏点赞功能
    public boolean        enableItemClick      = true;

    public CommentParams() {
    }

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

    /**
     * Sets only itemId and itemType; every other field keeps its initializer, for example
     * enableInput true and childCommentId -1.
     */
    public static CommentParams makeLevel1CommentParams(int itemId, String itemType) {
        return new CommentParams(itemId, itemType);
    }

    /**
     * Sets only commentId; every other field keeps its default, so itemId is 0 and itemType is
     * null unless the caller sets them afterwards.
     */
    public static CommentParams makeLevel2CommentParams(int commentId) {
        CommentParams commentParams = new CommentParams();
        commentParams.commentId = commentId;
        return commentParams;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel reads by
     * position and one mismatch shifts every later read. Booleans travel as one byte, and any
     * nonzero byte reads as true. Fields not read here take their initializers on the receiving
     * side, so showNoMore and loadMore come back true and pageType comes back -1, whatever the
     * sender held.
     */
    protected CommentParams(Parcel in) {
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
        hideVote = in.readByte() != 0;
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a Parcel through
     * the protected constructor.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 14 fields, with each boolean as byte 1 or 0; the order must stay in step with the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeByte((byte) (hideVote ? 1 : 0));
    }

    /**
     * Shallow copy of the fields that cross the Parcel, plus subTitleRunnable, which is shared by
     * reference. showNoMore, loadMore, pageType, enableItemClick, storyUnionId, storySubsetId,
     * originCommentOnLevel2 and emptyBean are not copied, so the new instance holds their
     * initializers.
     */
    public CommentParams newOne() {
        CommentParams param = new CommentParams();
        param.checked = checked;
        param.itemId = itemId;
        param.itemType = itemType;
        param.enableInput = enableInput;
        param.autoUp = autoUp;
        param.commentId = commentId;
        param.childCommentId = childCommentId;
        param.internalEmpty = internalEmpty;
        param.subComments = subComments;
        param.animLayout = animLayout;
        param.containerId = containerId;
        param.isSummary = isSummary;
        param.showLevel = showLevel;
        param.subTitleRunnable = subTitleRunnable;
        param.hideVote = hideVote;
        return param;
    }
}
