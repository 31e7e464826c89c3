/*
 * POST request to the add-to-my-list VR path, holding one projectId that is read and written
 * through its getter and setter.
 */
package com.raldenia.doctor.api;

public class AddMyVrApi extends DoctorApi {
	private int projectId;

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getPath() {
		return "/fdr/vr/addtomylist";
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
}
