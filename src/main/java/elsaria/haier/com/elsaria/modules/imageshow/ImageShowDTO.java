/*
 * Parcelable bundle handed to the image viewer: the ordered ImageShowBean entries and the index to
 * open first.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImageShowDTO implements Parcelable {
    private List<ImageShowBean> mShowBeanList = new ArrayList<>();
    private int curPos;
    private int size;

    public ImageShowDTO() {
    }

    /**
     * The count comes from the list's length, not from the size field, so a list of 3 entries
     * gives 3.
     */
    public int getSize() {
        return mShowBeanList.size();
    }

    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    /**
     * Returns the live list, so changes made by callers show through.
     */
    public List<ImageShowBean> getShowBeanList() {
        return mShowBeanList;
    }

    public void setShowBeanList(List<ImageShowBean> showBeanList) {
        mShowBeanList = showBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (list, curPos, size) must match the reads in the Parcel constructor.
        dest.writeTypedList(this.mShowBeanList);
        dest.writeInt(this.curPos);
        dest.writeInt(this.size);
    }

    protected ImageShowDTO(Parcel in) {
        // Rebuilds the entries as an ArrayList through ImageShowBean.CREATOR.
        this.mShowBeanList = in.createTypedArrayList(ImageShowBean.CREATOR);
        this.curPos = in.readInt();
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<ImageShowDTO> CREATOR = new Parcelable.Creator<ImageShowDTO>() {
        @Override
        public ImageShowDTO createFromParcel(Parcel source) {
            return new ImageShowDTO(source);
        }

        @Override
        public ImageShowDTO[] newArray(int size) {
            return new ImageShowDTO[size];
        }
    };
}
