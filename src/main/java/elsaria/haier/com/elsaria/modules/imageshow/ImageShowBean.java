/*
 * Parcelable holder for one image entry: an image URL, a title and a caption text. writeToParcel
 * and the Parcel constructor must keep the same order (urls, titles, contents), because a Parcel
 * is read back by position.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageShowBean implements Parcelable {
    private String urls;
    private String titles;

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Although declared after its accessors, this field is third in the parcel order.
     */
    private String contents;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urls);
        dest.writeString(this.titles);
        dest.writeString(this.contents);
    }

    public ImageShowBean() {
    }

    protected ImageShowBean(Parcel in) {
        this.urls = in.readString();
        this.titles = in.readString();
        this.contents = in.readString();
    }

    /**
     * ImageShowDTO passes this creator to rebuild its typed list from a parcel.
     */
    public static final Parcelable.Creator<ImageShowBean> CREATOR = new Parcelable.Creator<ImageShowBean>() {
        @Override
        public ImageShowBean createFromParcel(Parcel source) {
            return new ImageShowBean(source);
        }

        @Override
        public ImageShowBean[] newArray(int size) {
            return new ImageShowBean[size];
        }
    };
}
