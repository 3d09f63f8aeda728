/*
 * Holds a shipping contact (name, mobile number, city and street address) and moves it between
 * Android components as a Parcelable, written by writeToParcel and rebuilt through CREATOR and the
 * Parcel constructor.
 */
package com.quamenia.app.business.model.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    public String name;
    public String mobile;
    public String city;
    public String cityFullName;
    public String address;

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public AddressBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        // cityFullName is written before city, out of declaration order; the Parcel constructor
        // reads in exactly this sequence, so any reorder or new field must change both methods
        // together.
        dest.writeString(this.cityFullName);
        dest.writeString(this.city);
        dest.writeString(this.address);
    }

    protected AddressBean(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.cityFullName = in.readString();
        this.city = in.readString();
        this.address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
