/*
 * A Parcelable model for one comment that holds server fields, nested replies in a list, UI state
 * such as list positions, playback and an empty-placeholder flag, and the like state exposed
 * through ILikeable. The display getters build text lazily from the raw fields, often as HTML
 * font-tag fragments with emoji-decoded names and content, and store it in cache fields so later
 * calls reuse it. writeToParcel and the Parcel constructor move every field, including those
 * caches and nested CommentBean/CommentObj values, in one fixed order.
 */
package com.quamenia.app.business.model.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamenia.app.business.split.like.ILikeable;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Components</b>：
 * <p>
 * <p>
 * 通用的一个评论，包含有
 * 1. 评论的中心评论，可以是文本+语音
 * 2. 主体信息
 */

public class CommentBean implements Parcelable, ILikeable, Diffable {

    /**
     * Returned by getCommentType when audioUrl is null.
     */
    public final static int TYPE_TEXT = 0;

    /**
     * Returned by getCommentType when audioUrl is non-null.
     */
    public final static int TYPE_VOICE = 1;

    /**
     * Matches the isLike value meaning not liked; the like checks below compare isLike with the
     * literal 1 rather than with these constants.
     */
    public final static int NO_LIKE = 0;

    public final static int LIKE = 1;

    /**
     * 评论id
     */
    private int id;
    /**
     * 评论创建者
     */
    private int creator;
    /**
     * 评论内容，如果为语音评论，则无内容
     */
    private String content;
    /**
     * 评论语音id，如果为文本评论，则为0
     */
    private int audioId;
    /**
     * 语音播放时长
     */
    private int audioSec;
    /**
     * 类型，描述评论所属的内容，关联某部故事，或者是动画/
     */
    private String type;
    /**
     * typeId，描述评论所属的内容id
     */
    private int playId;
    /**
     * 评论创建时间
     */
    private long createTime;
    /**
     * 评论的状态，为0时表示已删除
     */
    private String state;
    /**
     * 父评论ID
     */
    private int parentId;
    /**
     * 顶层父评论ID
     */
    private int topParentId;
    /**
     * 是否推荐
     */
    private int recom;
    /**
     * 评论总数，如有，则暴露给外面
     */
    private int child;

    /**
     * 评论所属的评论对象
     */
    private CommentObj commentObj;

    /**
     * 评论的提起创建者名称
     */
    private String creatorName;

    /**
     * 评论的提起创建者头像
     */
    private String creatorHeadUrl;

    /**
     * 回复/点赞的用户id
     */
    private int toUserId;
    /**
     * 回复/点赞的用户名
     */
    private String toUserName;

    /**
     * 评论的标题
     */
    private String title;

    /**
     * 如果不为null，则为语音评论，否则为文本评论
     */
    private String audioUrl;

    /**
     * Read and written both by the plain getter/setter and by getLikeNum/setLikeNum, so both paths
     * share one count.
     */
    private int likeCount;

    /**
     * 0 没点赞，1，已点赞
     */
    private int isLike;

    /**
     * Starts at -1 and is only changed by callers; setModelPosition also resets
     * childModelPosition.
     */
    private int modelPosition = -1;

    /**
     * Starts at -1 and falls back to -1 whenever setModelPosition runs, so set it after the parent
     * position.
     */
    private int childModelPosition = -1;

    /**
     * 子评论列表内容
     */
    private List<CommentBean> list;

    /**
     * 播放状态 true 播放状态 false 非播放状态
     */
    private boolean playing;

    /**
     * 是否没有数据，true表明没数据需要Empty Layout
     */
    private boolean noData;

    /**
     * 子评回复，提供父类点击子回复时间
     */
    private CommentBean nowChildBean;

    /**
     * Leaves every field at its default except the two positions, which start at -1.
     */
    public CommentBean() {
    }

    /**
     * Builds a placeholder bean that only carries the noData flag; all comment fields stay at
     * defaults.
     */
    public CommentBean(boolean noData) {
        this.noData = noData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    protected CommentBean(Parcel in) {
        id = in.readInt();
        creator = in.readInt();
        content = in.readString();
        audioId = in.readInt();
        audioSec = in.readInt();
        type = in.readString();
        playId = in.readInt();
        createTime = in.readLong();
        state = in.readString();
        parentId = in.readInt();
        recom = in.readInt();
        // A fresh list is created before readList fills it, so an unparcelled bean always has a
        // non-null list even when it was written as null.
        list= new ArrayList<>();
        // Nested replies are read back as CommentBean through this class's loader, which re-enters
        // this constructor for each element.
        in.readList(list, CommentBean.class.getClassLoader());
        audioUrl = in.readString();
        creatorName = in.readString();
        creatorHeadUrl = in.readString();
        toUserId = in.readInt();
        toUserName = in.readString();
        title = in.readString();
        likeCount = in.readInt();
        isLike = in.readInt();
        child = in.readInt();
        commentObj = in.readParcelable(CommentObj.class.getClassLoader());
        topParentId = in.readInt();
        modelPosition = in.readInt();
        childModelPosition = in.readInt();
        playing = in.readByte() != 0;
        noData = in.readByte() != 0;
        nowChildBean = in.readParcelable(CommentBean.class.getClassLoader());

        // The cached display strings are restored too, so the receiver shows the same text without
        // rebuilding it.
        cacheFormatTime = in.readString();
        cacheDecodeName = in.readString();
        cacheContent = in.readString();
        cacheChildContent = in.readString();
        cacheAudioSec = in.readString();
        cacheReplyShowText = in.readString();
        cacheSummaryReplyShowText = in.readString();
        cacheMyCommentShowText = in.readString();
    }

    /**
     * Required by Parcelable; each call delegates to the Parcel constructor.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    public CommentBean getNowChildBean() {
        return nowChildBean;
    }

    public void setNowChildBean(CommentBean nowChildBean) {
        this.nowChildBean = nowChildBean;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getChildModelPosition() {
        return childModelPosition;
    }

    public void setChildModelPosition(int childModelPosition) {
        this.childModelPosition = childModelPosition;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getModelPosition() {
        return modelPosition;
    }

    /**
     * Setting the parent position clears childModelPosition to -1, so a stale child position never
     * survives a move.
     */
    public void setModelPosition(int modelPosition) {
        this.modelPosition = modelPosition;
        this.childModelPosition = -1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getAudioSec() {
        return audioSec;
    }

    public void setAudioSec(int audioSec) {
        this.audioSec = audioSec;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return state;
    }

    /**
     * True only when SafeType.integer converts state to 0; what other state strings yield depends
     * on that converter.
     */
    public boolean isDelete() {
        return SafeType.integer(state) == 0;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getRecom() {
        return recom;
    }

    public void setRecom(int recom) {
        this.recom = recom;
    }

    /**
     * Lazily creates and stores an empty list, so callers can add replies without a null check; a
     * null passed to setList is replaced on the next call.
     */
    public List<CommentBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorHeadUrl() {
        // A null head URL is replaced by a fixed default and stored, so the default is also what
        // gets parcelled afterwards.
        if (creatorHeadUrl == null) {
            creatorHeadUrl = "http://static.cdn.example/117112.png";
        }
        return creatorHeadUrl;
    }

    public void setCreatorHeadUrl(String creatorHeadUrl) {
        this.creatorHeadUrl = creatorHeadUrl;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * True only for isLike == 1; any other value, not just 0, counts as not liked.
     */
    public boolean checkIsLike() {
        return isLike == 1;
    }

    /**
     * The voice/text decision rests only on audioUrl being non-null; an audioUrl set to empty
     * still counts as voice.
     */
    public int getCommentType() {
        return audioUrl != null ? 1 : 0;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        // Negative counts are ignored and the previous value is kept, so child never goes below 0
        // through this setter.
        if (child < 0) {
            return;
        }
        this.child = child;
    }

    public CommentObj getCommentObj() {
        return commentObj;
    }

    public void setCommentObj(CommentObj commentObj) {
        this.commentObj = commentObj;
    }

    public int getTopParentId() {
        return topParentId;
    }

    public void setTopParentId(int topParentId) {
        this.topParentId = topParentId;
    }

    /**
     * Returns the flipped value without storing it: 1 gives 0, and 0 or any other value gives 1.
     */
    public int reverseLike() {
        return isLike == 1 ? 0 : 1;
    }

    /**
     * Filled on the first call to the matching getter and never cleared by the setters, so fields
     * changed afterwards don't show up in already-built text.
     */
    private String cacheFormatTime;
    private String cacheDecodeName;
    private String cacheContent;
    private String cacheChildContent;
    private String cacheAudioSec;

    private String cacheReplyShowText;
    private String cacheSummaryReplyShowText;
    private String cacheMyCommentShowText;

    public String getCacheFormatTime() {
        if (cacheFormatTime == null) {
            // Only a non-null result is kept; if the formatter returns null it runs again on the
            // next call.
            cacheFormatTime = FormatUtils.formatFriendlyTime(getCreateTime());
        }
        return cacheFormatTime;
    }

    public String getCacheDecodeName() {
        if (cacheDecodeName == null) {
            cacheDecodeName = EmojiUutil.decodeFromNonLossyAscii(getCreatorName());
        }
        return cacheDecodeName;
    }

    public String getCacheContent() {
        if (cacheContent == null) {
            cacheContent = EmojiUutil.decodeFromNonLossyAscii(getContent());
        }
        return cacheContent;
    }

    public String getCacheAudioSec() {
        if (cacheAudioSec == null) {
            // Appends a double quote after the seconds, e.g. audioSec 15 gives 15".
            cacheAudioSec = getAudioSec() + "\"";
        }
        return cacheAudioSec;
    }

    public String getCacheChildContent() {
        if (cacheChildContent == null) {
            // Voice comments show a fixed voice label instead of decoded content.
            if (getAudioUrl() != null) {
                cacheChildContent = "[语音]";
            } else {
                cacheChildContent = getCacheContent();
            }
        }
        return cacheChildContent;
    }

    /**
     * Builds the reply line shown under a parent comment; the creator name is not included.
     */
    public String getCacheReplyShowText() {
        if (cacheReplyShowText != null) {
            return cacheReplyShowText;
        }
        StringBuilder builder = new StringBuilder();
        // With a reply target, e.g. toUserName "Ann" and text "hi", the output is the reply label,
        // then "Ann : ", then "hi", each wrapped in its own font tag.
        if (getToUserName() != null) {
            builder.append("<font color=\"#333333\">");
            builder.append(" 回复 ");
            builder.append("</font>");
            // 被回复的人的名字
            builder.append("<font color=\"#999999\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getToUserName()));
            builder.append(" : ");
            builder.append("</font>");
            // 回复的内容
            // 回复的类型
            if (getCommentType() == CommentBean.TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");

            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }

        } else {
            // 回复的内容
            // 回复的类型
            if (getCommentType() == CommentBean.TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");
            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }
        }
        cacheReplyShowText = builder.toString();
        return cacheReplyShowText;
    }

    /**
     * Like getCacheReplyShowText but always prefixed with the decoded creator name, so a summary
     * line reads "creator reply-label target : content", or "creator : content" when there is no
     * target.
     */
    public String getCacheSummaryReplyShowText() {
        if (cacheSummaryReplyShowText != null) {
            return cacheSummaryReplyShowText;
        }
        StringBuilder builder = new StringBuilder();
        if (getToUserName() != null) {
            builder.append("<font color=\"#999999\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getCreatorName()));
            builder.append("</font>");

            builder.append("<font color=\"#333333\">");
            builder.append(" 回复 ");
            builder.append("</font>");

            builder.append("<font color=\"#333333\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getToUserName()));
            builder.append(" : ");
            builder.append("</font>");

            if (getCommentType() == CommentBean.TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");

            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }


        } else {
            // 回复的内容
            // 回复的类型
            builder.append("<font color=\"#999999\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getCreatorName()));
            builder.append(" : ");
            builder.append("</font>");

            if (getCommentType() == CommentBean.TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");
            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }

        }
        cacheSummaryReplyShowText = builder.toString();
        return cacheSummaryReplyShowText;
    }

    /**
     * Builds the line for one's own comment list: this comment's text first, then the comment it
     * answers.
     */
    public String getCacheMyCommentShowText() {
        if (cacheMyCommentShowText != null) {
            return cacheMyCommentShowText;
        }
        StringBuilder builder = new StringBuilder();

        // 先显示本条评论的内容
        if (getAudioId() > 0) {
            builder.append("<font color=\"#333333\">");
            builder.append("[语音]");
            builder.append("</font>");
        } else {
            builder.append("<font color=\"#333333\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
            builder.append("</font>");
        }

        // 显示这条评论的父评论的内容
        if (getParentId() > 0) {

            builder.append("<font color=\"#333333\">");
            builder.append("    回复  ");
            builder.append("</font>");
            // 父评论者的名字
            builder.append("<font color=\"#888888\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getToUserName()));
            builder.append(" : ");
            builder.append("</font>");
            // 解析父亲评论回复


            List<CommentBean> list = getList();
            if (EmptyX.isEmpty(list)) {
                builder.append("<font color=\"#FD6257\">");
                builder.append(" 【评论已删除】 ");
                builder.append("</font>");
            } else {
                CommentBean childBean = list.get(0);
                // A null first entry appends nothing after the target name.
                if (childBean != null) {
                    if (childBean.getAudioId() > 0) {
                        builder.append("<font color=\"#333333\">");
                        builder.append("[语音]");
                        builder.append("</font>");
                    } else {
                        builder.append("<font color=\"#333333\">");
                        builder.append(EmojiUutil.decodeFromNonLossyAscii(childBean.getContent()));
                        builder.append("</font>");
                    }
                }
            }

        }
        cacheMyCommentShowText = builder.toString();
        return cacheMyCommentShowText;
    }


    /* 点赞相关 */

    @Override
    public String getLikeItemId() {
        // The like id is the numeric comment id as text, e.g. 42 becomes "42".
        return String.valueOf(id);
    }

    @Override
    public boolean isLikeYes() {
        return isLike == 1;
    }

    /**
     * Stores only 1 or 0, so values set this way always pass checkIsLike/isLikeYes consistently.
     */
    @Override
    public void setLikeState(boolean likeState) {
        if (likeState) {
            isLike = 1;
        } else {
            isLike = 0;
        }
    }

    @Override
    public int getLikeNum() {
        return likeCount;
    }

    @Override
    public void setLikeNum(int likeNum) {
        likeCount = likeNum;
    }

    @Override
    public String getLikeItemType() {
        // A fixed item-type code for all comments, passed to the like logic as a string.
        return "4";
    }


    /**
     * 文字类别
     * 1，动画
     * 5，故事
     * w，作品
     */
    public String getTypeName(String type) {
        // Uses the argument, not this bean's type field; "1", "5" and "w" map to their labels and
        // any other code falls back to the story label. A null argument is not handled before the
        // switch.
        switch (type) {
            case "1":
                return "动画";
            case "5":
                return "故事";
            case "w":
                return "实验作品";
        }
        return "故事";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must mirror the Parcel constructor; nested beans and commentObj receive the same
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(creator);
        dest.writeString(content);
        dest.writeInt(audioId);
        dest.writeInt(audioSec);
        dest.writeString(type);
        dest.writeInt(playId);
        dest.writeLong(createTime);
        dest.writeString(state);
        dest.writeInt(parentId);
        dest.writeInt(recom);
        // Writes each reply through the Parcel list mechanism, so nested CommentBean objects are
        // written recursively with their own lists.
        dest.writeList(list);
        dest.writeString(audioUrl);
        dest.writeString(creatorName);
        dest.writeString(creatorHeadUrl);
        dest.writeInt(toUserId);
        dest.writeString(toUserName);
        dest.writeString(title);
        dest.writeInt(likeCount);
        dest.writeInt(isLike);
        dest.writeInt(child);
        dest.writeParcelable(commentObj, flags);
        dest.writeInt(topParentId);
        dest.writeInt(modelPosition);
        dest.writeInt(childModelPosition);
        // Booleans travel as single bytes, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(playing ? (byte) 1 : (byte) 0);
        dest.writeByte(noData ? (byte) 1 : (byte) 0);
        dest.writeParcelable(nowChildBean, flags);

        // Cache strings are written even when still null, keeping the slot count fixed for the
        // reader.
        dest.writeString(cacheFormatTime);
        dest.writeString(cacheDecodeName);
        dest.writeString(cacheContent);
        dest.writeString(cacheChildContent);
        dest.writeString(cacheAudioSec);
        dest.writeString(cacheReplyShowText);
        dest.writeString(cacheSummaryReplyShowText);
        dest.writeString(cacheMyCommentShowText);
    }
}
