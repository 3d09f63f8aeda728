/*
 * Models one user's submitted work for an experiment, with its author, text, images, counts and
 * like state, and exposes that like state through ILikeable. The Parcel constructor and
 * writeToParcel move every field except experiment, in the same order, so an instance rebuilt from
 * a Parcel has experiment null. likeTag holds the liked state (1 liked, 0 not) and likeCount holds
 * the count; the ILikeable methods read and write these same two fields.
 */
package com.quamenia.app.business.model.exper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamenia.app.business.split.like.ILikeable;
import com.telvarix.adapter.data.Diffable;

import java.util.List;

public class ExperWorkBean implements Diffable, Parcelable,ILikeable {
    private String userName;
    private String userImage;
    private int id;
    private int experimentId;
    private ExperSubsetBean experiment;
    private String content;
    private String images;
    private String imageSize;
    private int recom;
    private long createTime;
    private String state;
    private int creator;
    private int likeCount;
    private int commentCount;
    private int likeTag;//0 未赞,1赞
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list comes back
     * as null.
     */
    private List<String> imageList;

    public ExperSubsetBean getExperiment() {
        return experiment;
    }

    public void setExperiment(ExperSubsetBean experiment) {
        this.experiment = experiment;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExperimentId() {
        return experimentId;
    }

    public void setExperimentId(int experimentId) {
        this.experimentId = experimentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getRecom() {
        return recom;
    }

    public void setRecom(int recom) {
        this.recom = recom;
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

    public void setState(String state) {
        this.state = state;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes; experiment is not read and stays null.
     */
    protected ExperWorkBean(Parcel in) {
        id = in.readInt();
        experimentId = in.readInt();
        userName=in.readString();
        userImage=in.readString();
        content = in.readString();
        images = in.readString();
        imageSize=in.readString();
        recom = in.readInt();
        createTime = in.readLong();
        state = in.readString();
        creator = in.readInt();
        likeCount = in.readInt();
        commentCount=in.readInt();
        likeTag=in.readInt();
        imageList=in.createStringArrayList();
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getLikeTag() {
        return likeTag;
    }

    public void setLikeTag(int likeTag) {
        this.likeTag = likeTag;
    }

    /**
     * Same test as isLikeYes: only likeTag 1 counts as liked.
     */
    public boolean checkIsLike() {
        return likeTag == 1;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the tag to switch to without changing likeTag: 1 gives 0, and 0 or any other value
     * gives 1.
     */
    public int reverseLike() {
        if (likeTag==1){
            return 0;
        }
        return 1;
    }

    public static final Creator<ExperWorkBean> CREATOR = new Creator<ExperWorkBean>() {
        @Override
        public ExperWorkBean createFromParcel(Parcel in) {
            return new ExperWorkBean(in);
        }

        @Override
        public ExperWorkBean[] newArray(int size) {
            return new ExperWorkBean[size];
        }
    };

    public ExperWorkBean() {

    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Display text for the comment count: 12 gives "12", while 0 or a negative count gives the
     * fixed placeholder text instead.
     */
    public String getComment() {
        return commentCount > 0 ? String.valueOf(commentCount) : "留言";
    }

    /**
     * Writes 15 fields in the order the Parcel constructor reads them; writeStringList also
     * accepts a null imageList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(experimentId);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(content);
        dest.writeString(images);
        dest.writeString(imageSize);
        dest.writeInt(recom);
        dest.writeLong(createTime);
        dest.writeString(state);
        dest.writeInt(creator);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(likeTag);
        dest.writeStringList(imageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a fixed type code for every work; getLikeItemId below gives the id as a decimal
     * string, so id 37 gives "37".
     */
    @Override
    public String getLikeItemType() {
        return "w";
    }

    @Override
    public String getLikeItemId() {
        return String.valueOf(getId());
    }

    @Override
    public boolean isLikeYes() {
        return likeTag==1;
    }

    /**
     * Changes only likeTag; likeCount is left as it is, so callers update the count separately
     * through setLikeNum.
     */
    @Override
    public void setLikeState(boolean state) {
        likeTag= state?1:0;
    }

    /**
     * Reads the same likeCount field as getLikeCount, and setLikeNum writes it as setLikeCount
     * does.
     */
    @Override
    public int getLikeNum() {
        return likeCount;
    }

    @Override
    public void setLikeNum(int num) {
        likeCount=num;
    }
}
