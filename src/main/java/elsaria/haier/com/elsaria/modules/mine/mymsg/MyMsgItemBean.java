/*
 * Holds one notice row from the list response and renders it for display. Plain accessors carry
 * the server fields, and readFlag decides whether the row is unread. getCacheMyMsgShowText builds
 * an HTML-styled summary from the attached comment once and keeps it. Parcelable support writes
 * and reads every field, including the cached text, in one fixed order.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.util.EmojiUutil;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;

import java.util.List;

public class MyMsgItemBean implements Diffable, Parcelable {

    /**
     * readFlag values are 0 for unread and 1 for read. isNoRead tests only for 0, so any other
     * value counts as read.
     */
    public static final int READ_FLAG_NO_READ = 0;
    public static final int READ_FLAG_HAS_READ = 1;

    private int id;
    private int userId;
    private String content;
    private int refId;
    private int readFlag;
    private long createTime;
    private int creator;
    private int type;
    private String title;
    private CommentBean comment;

    /**
     * Memo of the built display text. It is null until first built and stays null while there is
     * no comment, so the build is retried on each call.
     */
    private String cacheMyMsgShowText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public boolean isNoRead() {
        return readFlag == READ_FLAG_NO_READ;
    }

    /**
     * Builds the text once and returns the cached copy afterwards, so later changes to title or
     * comment are not shown. It starts with the title and " : ", followed by the comment content,
     * or the voice marker when the comment has an audio id. For a reply (parentId > 0), a reply
     * label follows, then the first replied-to comment rendered the same way, or a deleted marker
     * if that list is empty.
     */
    public String getCacheMyMsgShowText(){
        if(cacheMyMsgShowText != null)
            return cacheMyMsgShowText;
        CommentBean comment = getComment();
        // Returns null here, not an empty string, when there is no comment.
        if(comment == null)
            return cacheMyMsgShowText;
        // Example: a non-reply text comment with title A and content B gives two font spans, "A :
        // " and then "B".
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"#888888\">");
        sb.append(EmojiUutil.decodeFromNonLossyAscii(getTitle()));
        sb.append(" : ");
        sb.append("</font>");
        if(comment.getAudioId() > 0){
            sb.append("<font color=\"#333333\">");
            sb.append("[语音]");
            sb.append("</font>");
        }else{
            sb.append("<font color=\"#333333\">");
            sb.append(EmojiUutil.decodeFromNonLossyAscii(comment.getContent()));
            sb.append("</font>");
        }
        // 回复了其他评论
        if(comment.getParentId() > 0){
            sb.append("<font color=\"#888888\">");
            sb.append("    回复  ");
            sb.append("</font>");
            List<CommentBean> list = comment.getList();
            if(EmptyX.isEmpty(list)){
                sb.append("<font color=\"#FD6257\">");
                sb.append(" 【评论已删除】 ");
                sb.append("</font>");
            }else {
                // Only the first replied-to entry is shown, and a null first entry leaves just the
                // reply label.
                CommentBean commentBean = list.get(0);
                if(commentBean != null) {
                    // 是否有音频
                    if(commentBean.getAudioId() > 0){
                        sb.append("<font color=\"#333333\">");
                        sb.append("[语音]");
                        sb.append("</font>");
                    }else{
                        sb.append("<font color=\"#333333\">");
                        sb.append(EmojiUutil.decodeFromNonLossyAscii(commentBean.getContent()));
                        sb.append("</font>");
                    }
                }
            }
        }
        cacheMyMsgShowText = sb.toString();
        return cacheMyMsgShowText;
    }

    /**
     * The write order here must match the Parcel constructor exactly. comment is written as a
     * nested Parcelable using the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.content);
        dest.writeInt(this.refId);
        dest.writeInt(this.readFlag);
        dest.writeLong(this.createTime);
        dest.writeInt(this.creator);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.cacheMyMsgShowText);
    }

    public MyMsgItemBean() {
    }

    /**
     * Reads the fields in writeToParcel's order. comment is read with CommentBean's class loader
     * so that its class can be resolved.
     */
    protected MyMsgItemBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.content = in.readString();
        this.refId = in.readInt();
        this.readFlag = in.readInt();
        this.createTime = in.readLong();
        this.creator = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.comment = in.readParcelable(CommentBean.class.getClassLoader());
        // Because the cached text travels with the parcel, a rebuilt copy returns it without
        // rebuilding.
        this.cacheMyMsgShowText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyMsgItemBean> CREATOR = new Parcelable.Creator<MyMsgItemBean>() {
        @Override
        public MyMsgItemBean createFromParcel(Parcel source) {
            return new MyMsgItemBean(source);
        }

        @Override
        public MyMsgItemBean[] newArray(int size) {
            return new MyMsgItemBean[size];
        }
    };
}
