package com.raldenia.doctor.api;

/**
 * Adds an online VR to the user's favourites (storeStatus 0) or removes it (storeStatus 1).
 */
public class CollectVrApi extends DoctorApi {
	private int projectId;
	private int groupId;
	/**
	 * Unset it is 0, so a request that never calls setStoreStatus adds to the favourites.
	 */
	private int storeStatus;

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getPath() {
		return "/fdr/vr/collect";
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}
}
