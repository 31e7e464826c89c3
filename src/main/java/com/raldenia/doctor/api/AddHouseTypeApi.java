/*
 * Holds photo files, a cover photo, room counts, area and type for the add-apartment path. It
 * inherits POST and version 1.2 from Doctor2Api and sets multipart encoding so the File fields can
 * be carried.
 */
package com.raldenia.doctor.api;

import java.io.File;
import java.util.List;

public class AddHouseTypeApi extends Doctor2Api {

	//图片文件
	public List<File> photo;
	public File coverPhoto;

	//新房id
	public int houseId;

	//户型名称
	public String roomName;

	//客厅数量
	public int livingroom;

	//卧室数量
	public int bedroom;

	//卫生间数量
	public int toilet;

	//面积
	public String roomArea;

	//类型
	public int propType;

	@Override
	protected String getPath() {
		return "/fdr/vr/addApartment";
	}

	@Override
	public Enctype requestEnctype() {
		return Enctype.MULTIPART;
	}
}
