/*
 * Holds the common status fields of a server response: status code, message, interface path, page
 * and count. It is Parcelable, so a result can pass between Android components. writeToParcel and
 * the Parcel constructor handle the fields in one fixed order, and CREATOR rebuilds an instance
 * from that order.
 */
package elsaria.haier.com.elsaria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResultBean implements Parcelable {
    private int state_code;  //是否成功
    private String state_msg;  //服务器返回信息
    private String href;  //接口
    private String page;
    private int count;

    public int getState_code() {
        return state_code;
    }

    public void setState_code(int state_code) {
        this.state_code = state_code;
    }

    public String getState_msg() {
        return state_msg;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the reads in the Parcel constructor field for field (int, three
        // strings, int); a field reordered or added on one side only shifts every later read.
        dest.writeInt(this.state_code);
        dest.writeString(this.state_msg);
        dest.writeString(this.href);
        dest.writeString(this.page);
        dest.writeInt(this.count);
    }

    public BaseResultBean() {
    }

    protected BaseResultBean(Parcel in) {
        this.state_code = in.readInt();
        this.state_msg = in.readString();
        this.href = in.readString();
        this.page = in.readString();
        this.count = in.readInt();
    }

    /**
     * The platform calls this when unparcelling; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<BaseResultBean> CREATOR = new Parcelable.Creator<BaseResultBean>() {
        @Override
        public BaseResultBean createFromParcel(Parcel source) {
            return new BaseResultBean(source);
        }

        @Override
        public BaseResultBean[] newArray(int size) {
            return new BaseResultBean[size];
        }
    };
}
