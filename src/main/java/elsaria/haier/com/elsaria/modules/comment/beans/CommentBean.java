/*
 * Holds one comment with its author, reply target, like state, reply count and nested comments,
 * and builds display text from those fields. Plain getters and setters carry the data. The cache
 * getters work out the friendly time, decoded name and content, and HTML font-tagged reply lines
 * once, then keep them. The like plugin reads and writes the id, like flag and count through the
 * ILikeable methods. modelPosition and childModelPosition record where the bean sits in an outer
 * and a nested list.
 */
package elsaria.haier.com.elsaria.modules.comment.beans;

import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.plugin.like.ILikeable;
import elsaria.haier.com.elsaria.utils.EmojiUutil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;

/**
 * 评论
 */
public class CommentBean implements Diffable, ILikeable {

    // 评论类型
    public static final int TYPE_TEXT = 0;
    /**
     * The comment kind is not stored; getCommentType derives it from whether audioUrl is set.
     */
    public static final int TYPE_VOICE = 1;

    // 点赞状态
    public static final int LIKE = 1;
    /**
     * Values held in isLike. Any other number counts as not liked for checkIsLike and isLikeYes,
     * yet reverseLike turns it into LIKE.
     */
    public static final int NO_LIKE = 0;

    private int id;
    private int creator;
    private String content;
    private int audioId;
    private int audioSec;
    private String type;
    private int playId;
    private long createTime;
    /**
     * Kept as text. isDelete parses it and treats a parsed value of 0 as deleted.
     */
    private String state;
    private int parentId;
    private int recom;
    private String audioUrl;
    private String creatorName;
    private String creatorHeadUrl;

    private int toUserId;
    private String toUserName;

    private String title;
    private int likeCount;
    private int isLike;

    /**
     * Reply count. setChild drops negative values, so the setter never makes it go below zero.
     */
    private int child;
    private CommentObj commentObj;

    /**
     * Nested comments. getList creates an empty list on first read, so callers never get null.
     * getCacheMyCommentShowText reads the first entry as the comment being replied to.
     */
    private List<CommentBean> list;
    private int topParentId;

    /**
     * Set through the boolean constructor to mark the bean as a no-data entry rather than a real
     * comment.
     */
    private boolean noData;

    /**
     * Both positions start at -1 until a caller sets them.
     */
    private int modelPosition = -1;
    private int childModelPosition = -1;
    private boolean playing;

    private CommentBean nowChildBean;

    public CommentBean() {
    }

    public CommentBean(boolean noData) {
        this.noData = noData;
    }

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

    public void setModelPosition(int modelPosition) {
        this.modelPosition = modelPosition;
        // A new outer position resets the child position to -1, so a child index from an earlier
        // parent row is not reused.
        childModelPosition = -1;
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

    public boolean isDelete() {
        // For example, state "0" gives true and state "1" gives false.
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

    public List<CommentBean> getList() {
        // The list is created lazily and stored, so later adds through the returned list stay on
        // this bean.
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
        // When no avatar address was supplied, a fixed default address is stored, so later reads
        // return the same value.
        if (creatorHeadUrl == null) {
            creatorHeadUrl = "http://static.example/117112.png";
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

    public boolean checkIsLike() {
        return isLike == LIKE;
    }

    public int getCommentType() {
        // Any non-null audioUrl, even an empty one, makes the comment voice; audioId is not
        // checked here.
        return audioUrl != null ? TYPE_VOICE : TYPE_TEXT;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        // A negative count is ignored and the previous value stays.
        if (child < 0) return;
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
     * Returns the flipped state without storing it; the caller applies it, for example through
     * setIsLike. With isLike 1 it returns 0; with 0 or any other value it returns 1.
     */
    public int reverseLike() {
        if (isLike == LIKE) {
            return NO_LIKE;
        }
        return LIKE;
    }

    //////
    ///   cache
    //////

    private String cacheFormatTime;

    /**
     * Each cache getter below computes its text on the first call and keeps it. Later changes to
     * the source fields through setters do not refresh a value already cached.
     */
    public String getCacheFormatTime() {
        if (cacheFormatTime == null) {
            // Formats createTime with FormatUtils' friendly-time formatter.
            cacheFormatTime = FormatUtils.formatFriendlyTime(getCreateTime());
        }
        return cacheFormatTime;
    }

    private String cacheDecodeName;

    public String getCacheDecodeName() {
        if (cacheDecodeName == null) {
            // Decodes the name with decodeFromNonLossyAscii before display; getCacheContent does
            // the same for content.
            cacheDecodeName = EmojiUutil.decodeFromNonLossyAscii(getCreatorName());
        }
        return cacheDecodeName;
    }

    private String cacheContent;

    public String getCacheContent() {
        if (cacheContent == null) {
            cacheContent = EmojiUutil.decodeFromNonLossyAscii(getContent());
        }
        return cacheContent;
    }

    private String cacheAudioSec;

    public String getCacheAudioSec() {
        if (cacheAudioSec == null) {
            // Adds a double-quote mark as the seconds unit, so audioSec 15 gives 15".
            cacheAudioSec = audioSec + "\"";
        }
        return cacheAudioSec;
    }

    private String cacheChildContent;

    public String getCacheChildContent() {
        if (cacheChildContent == null) {
            // A voice comment shows the fixed label [语音] (voice) in place of its content; a text
            // comment reuses the decoded content cache.
            if (audioUrl != null) {
                cacheChildContent = "[语音]";
            } else {
                cacheChildContent = getCacheContent();
            }
        }
        return cacheChildContent;
    }

    private String cacheMyCommentShowText;

    /**
     * Builds HTML font-tagged text from this comment's body. For a reply it adds the target user
     * and the replied-to comment taken from the nested list.
     */
    public String getCacheMyCommentShowText() {
        if (cacheMyCommentShowText != null) {
            return cacheMyCommentShowText;
        }
        StringBuilder builder = new StringBuilder();
        // Voice is detected here by audioId > 0, while getCommentType checks audioUrl.
        if (getAudioId() > 0) {
            builder.append("<font color=\"#333333\">");
            builder.append("[语音]");
            builder.append("</font>");
        } else {
            builder.append("<font color=\"#333333\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
            builder.append("</font>");
        }
        // For a reply (parentId > 0) it adds 回复 (reply), the decoded target name, then the first
        // nested comment's text or [语音]. An empty list shows 【评论已删除】 (comment deleted) instead.
        // For example, parentId 7 with a list whose first entry has audioId 3 gives the body, the
        // reply header, then [语音].
        if (getParentId() > 0) {
            builder.append("<font color=\"#333333\">");
            builder.append("    回复  ");
            builder.append("</font>");
            builder.append("<font color=\"#888888\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getToUserName()));
            builder.append(" : ");
            builder.append("</font>");
            List<CommentBean> list = getList();
            if (EmptyX.isEmpty(list)) {
                builder.append("<font color=\"#FD6257\">");
                builder.append(" 【评论已删除】 ");
                builder.append("</font>");
            } else {
                CommentBean childBean = list.get(0);
                // A null first entry adds nothing after the reply header.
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

    private String cacheReplyShowText;

    /**
     * Builds HTML for a reply row. When toUserName is set it starts with 回复 and the grey target
     * name, then the text or [语音]. When it is not set, only the text or [语音] appears.
     */
    public String getCacheReplyShowText() {
        if (cacheReplyShowText != null) {
            return cacheReplyShowText;
        }
        StringBuilder builder = new StringBuilder();
        if (getToUserName() != null) {
            builder.append("<font color=\"#333333\">");
            builder.append(" 回复 ");
            builder.append("</font>");
            builder.append("<font color=\"#999999\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getToUserName()));
            builder.append(" : ");
            builder.append("</font>");
            if (getCommentType() == TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");
            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }
        } else {
            if (getCommentType() == TYPE_TEXT) {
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

    private String cacheSummaryReplyShowText;

    /**
     * Same layout as getCacheReplyShowText, but it first names the creator: "creator 回复 target :
     * body" when toUserName is set, else "creator : body".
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
            if (getCommentType() == TYPE_TEXT) {
                builder.append("<font color=\"#333333\">");
                builder.append(EmojiUutil.decodeFromNonLossyAscii(getContent()));
                builder.append("</font>");
            } else {
                builder.append("<font color=\"#333333\">");
                builder.append("[语音]");
                builder.append("</font>");
            }
        } else {
            builder.append("<font color=\"#999999\">");
            builder.append(EmojiUutil.decodeFromNonLossyAscii(getCreatorName()));
            builder.append(" : ");
            builder.append("</font>");
            if (getCommentType() == TYPE_TEXT) {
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

    @Override
    public String getLikeItemId() {
        // The like plugin identifies the comment by its numeric id as a string and gets the fixed
        // item type "4".
        return String.valueOf(id);
    }

    @Override
    public String getLikeItemType() {
        return "4";
    }

    @Override
    public boolean isLikeYes() {
        return isLike == LIKE;
    }

    @Override
    public void setLikeState(boolean like) {
        // Maps the plugin's boolean onto the LIKE and NO_LIKE values held in isLike.
        if (like) {
            isLike = LIKE;
        } else {
            isLike = NO_LIKE;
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

    /**
     * Maps a business type code to a label: "5" gives 故事 (story), "1" gives 动画 (animation), "w"
     * gives 实验作品 (experimental work). Any other code falls back to story. A null type throws
     * NullPointerException from the string switch.
     */
    public String getTypeName(String type) {
        switch (type) {
            case "5":
                return "故事";
            case "1":
                return "动画";
            case "w":
                return "实验作品";
        }
        return "故事";
    }
}
