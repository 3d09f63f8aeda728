/*
 * Carries a pack's experiments through a Parcel. writeToParcel writes the list as a typed list,
 * and the Parcel constructor, reached through CREATOR, reads it back in the same order with
 * ExperSubsetBean.CREATOR.
 */
package com.quamenia.app.business.model.exper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of an experiment pack: the experiments in it, in order.
 */
public class ExperDetailBean implements Parcelable {

    private List<ExperSubsetBean> experimentList;

    public List<ExperSubsetBean> getExperimentList() {
        return experimentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.experimentList);
    }

    public ExperDetailBean() {
    }

    protected ExperDetailBean(Parcel in) {
        // A null list written as a typed list is read back as null, not as an empty list.
        this.experimentList = in.createTypedArrayList(ExperSubsetBean.CREATOR);
    }

    public static final Creator<ExperDetailBean> CREATOR = new Creator<ExperDetailBean>() {
        @Override
        public ExperDetailBean createFromParcel(Parcel source) {
            return new ExperDetailBean(source);
        }

        @Override
        public ExperDetailBean[] newArray(int size) {
            return new ExperDetailBean[size];
        }
    };
}
