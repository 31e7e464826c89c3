/*
 * POST request to the VR delete path, keyed by a groupId that has a getter and setter.
 */
package com.raldenia.doctor.api;

public class DeleteMyVrApi extends DoctorApi {
	private int groupId;

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getPath() {
		return "/fdr/vr/delete";
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
