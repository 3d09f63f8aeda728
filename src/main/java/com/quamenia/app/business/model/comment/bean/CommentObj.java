/*
 * A Parcelable holder for the item a comment belongs to: its ids, title, image, type code and a
 * playDramas count. writeToParcel and the Parcel constructor move the six fields in the same
 * order, and getTypeName turns a type code into a display label.
 */
package com.quamenia.app.business.model.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>Components</b>：
 * <p>
 * 评论所对应的对象
 */

public class CommentObj implements Parcelable {
    /** typeId */
    private int id;
    /** 类型所对应的ID */
    private int playId;
    /** 评论内容名称 */
    private String title;
    /** 图片url */
    private String image;
    /**
     * 文字类别
     * 1，动画
     * 5，故事
     * w，作品
     */
    private String type;
    /**
     * Plain int carried through the parcel; nothing in this class reads it besides its getter.
     */
    private int playDramas;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlayDramas() {
        return playDramas;
    }

    public void setPlayDramas(int playDramas) {
        this.playDramas = playDramas;
    }

    /**
     * 文字类别
     * 1，动画
     * 5，故事
     * w，作品
     */
    public String getTypeName(String type) {
        // Reads the argument, not the type field; "1", "5" and "w" get their labels and any other
        // code gets the story label. For "w" the label differs from the one
        // CommentBean.getTypeName returns.
        switch (type) {
            case "1":
                return "动画";
            case "5":
                return "故事";
            case "w":
                return "作品";
        }
        return "故事";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order id, playId, title, image, type, playDramas must match the Parcel constructor
        // exactly.
        dest.writeInt(this.id);
        dest.writeInt(this.playId);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.type);
        dest.writeInt(this.playDramas);
    }

    public CommentObj() {
    }

    protected CommentObj(Parcel in) {
        this.id = in.readInt();
        this.playId = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.type = in.readString();
        this.playDramas = in.readInt();
    }

    /**
     * Required by Parcelable so CommentBean can restore its commentObj; each call builds through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<CommentObj> CREATOR = new Parcelable.Creator<CommentObj>() {
        @Override
        public CommentObj createFromParcel(Parcel source) {
            return new CommentObj(source);
        }

        @Override
        public CommentObj[] newArray(int size) {
            return new CommentObj[size];
        }
    };
}
