/*
 * Display-ready VR entry: a status resource id, data and house attributes from
 * VRListMainLayoutHelper, title, date, URLs, ids and a boolean edit flag.
 */
package com.raldenia.doctor.bean;

import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

public class VRInfoBean {

	public int statusResId;
	public VRListMainLayoutHelper.DataAttr dataAttr;
	public VRListMainLayoutHelper.HouseAttr houseAttr;
	public String title;
	public String date;
	public String image;
	public String vrUrl;
	public long id;
	public boolean canEdit;
	public String vrShareName;
	public String vrEditUrl;
	public int projectId;
}
