/*
 * Parcelable holder for one contact entry: an int id plus name, mobile number and intent status
 * strings, rebuilt on the receiving side through CREATOR.
 */
package com.raldenia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneListBean implements Parcelable {

	public int id;
	public String customerName;
	public String customerMobile;
	public String intentStatus;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order here is the read order in the Parcel constructor; adding a field means adding it
	 * at the same position in both places.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.customerName);
		dest.writeString(this.customerMobile);
		dest.writeString(this.intentStatus);
	}

	public PhoneListBean() {
	}

	protected PhoneListBean(final Parcel in) {
		this.id = in.readInt();
		this.customerName = in.readString();
		this.customerMobile = in.readString();
		this.intentStatus = in.readString();
	}

	public static final Creator<PhoneListBean> CREATOR = new Creator<PhoneListBean>() {
		@Override
		public PhoneListBean createFromParcel(final Parcel source) {
			return new PhoneListBean(source);
		}

		@Override
		public PhoneListBean[] newArray(final int size) {
			return new PhoneListBean[size];
		}
	};
}
