/*
 * Carries one photo's fields between Android components as a Parcelable. writeToParcel writes the
 * nine public fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.raldenia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a project; picType groups the photos (5 floor plans, 9 VR), picRemark names the group.
 */
public class GalleryBean implements Parcelable {
    public String picUrl;
    public int picType;
    public String picRemark;
    public String picTypeName;
    public String houseTypeName;
    public String houseType;
    public double totalPrice;
    public double area;
    public String vrTourUrl;

    public GalleryBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one side only shifts
     * every later read onto the wrong value.
     */
    protected GalleryBean(Parcel in) {
        picUrl = in.readString();
        picType = in.readInt();
        picRemark = in.readString();
        picTypeName = in.readString();
        houseTypeName = in.readString();
        houseType = in.readString();
        totalPrice = in.readDouble();
        area = in.readDouble();
        vrTourUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeInt(picType);
        dest.writeString(picRemark);
        dest.writeString(picTypeName);
        dest.writeString(houseTypeName);
        dest.writeString(houseType);
        dest.writeDouble(totalPrice);
        dest.writeDouble(area);
        dest.writeString(vrTourUrl);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances from a Parcel
     * and to make typed arrays of them.
     */
    public static final Creator<GalleryBean> CREATOR = new Creator<GalleryBean>() {
        @Override
        public GalleryBean createFromParcel(Parcel in) {
            return new GalleryBean(in);
        }

        @Override
        public GalleryBean[] newArray(int size) {
            return new GalleryBean[size];
        }
    };
}
