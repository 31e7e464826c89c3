/*
 * Carries a house record (two int ids, six text fields and an array of image URLs) as an Android
 * Parcelable, so it can be passed between components and rebuilt through CREATOR.
 */
package com.raldenia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseTypeBean implements Parcelable {

	public int houseId;
	public int apartmentId;
	public String roomName;
	public String bedroom;
	public String livingroom;
	public String kitchen;
	public String toilet;
	public String roomArea;
	public String[] imgUrls;


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Values in a Parcel have no names, so this write order must match the read order in the
	 * Parcel constructor exactly; moving one line shifts every later field.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(this.houseId);
		dest.writeInt(this.apartmentId);
		dest.writeString(this.roomName);
		dest.writeString(this.bedroom);
		dest.writeString(this.livingroom);
		dest.writeString(this.kitchen);
		dest.writeString(this.toilet);
		dest.writeString(this.roomArea);
		// writeStringArray stores the length first, so a null array comes back as null from
		// createStringArray.
		dest.writeStringArray(this.imgUrls);
	}

	public HouseTypeBean() {
	}

	protected HouseTypeBean(final Parcel in) {
		this.houseId = in.readInt();
		this.apartmentId = in.readInt();
		this.roomName = in.readString();
		this.bedroom = in.readString();
		this.livingroom = in.readString();
		this.kitchen = in.readString();
		this.toilet = in.readString();
		this.roomArea = in.readString();
		this.imgUrls = in.createStringArray();
	}

	public static final Creator<HouseTypeBean> CREATOR = new Creator<HouseTypeBean>() {
		@Override
		public HouseTypeBean createFromParcel(final Parcel source) {
			return new HouseTypeBean(source);
		}

		@Override
		public HouseTypeBean[] newArray(final int size) {
			return new HouseTypeBean[size];
		}
	};
}
