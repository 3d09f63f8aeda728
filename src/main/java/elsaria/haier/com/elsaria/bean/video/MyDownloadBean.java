/*
 * Describes one downloaded series in a download list: its id, cover, title, episode count and
 * speed. Two UI flags record whether the selection box is shown and whether the row is checked. It
 * is Parcelable so the list can be passed between components, and writeToParcel and the Parcel
 * constructor use the same field order.
 */
package elsaria.haier.com.elsaria.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDownloadBean implements Parcelable {
    private String playId;  //下载剧集id
    private String coverUrl;  //封面
    private String title;  //剧名
    private int count = 0;  //总集数
    private int speed = 0;  //网速
    private boolean isShow;  //是否显示选择box
    private boolean isChecked;  //是否选中

    public MyDownloadBean(){
    }

    /**
     * The two UI flags are not parameters here and start false, so a new row is neither selectable
     * nor selected.
     */
    public MyDownloadBean(String playId, String coverUrl,  String title,  int count,  int speed){
        this.playId = playId;
        this.coverUrl = coverUrl;
        this.title = title;
        this.count = count;
        this.speed = speed;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor: three strings, two ints, two
        // bytes.
        dest.writeString(this.playId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeInt(this.speed);
        // Each flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected MyDownloadBean(Parcel in) {
        this.playId = in.readString();
        this.coverUrl = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.speed = in.readInt();
        this.isShow = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MyDownloadBean> CREATOR = new Parcelable.Creator<MyDownloadBean>() {
        @Override
        public MyDownloadBean createFromParcel(Parcel source) {
            return new MyDownloadBean(source);
        }

        @Override
        public MyDownloadBean[] newArray(int size) {
            return new MyDownloadBean[size];
        }
    };
}
