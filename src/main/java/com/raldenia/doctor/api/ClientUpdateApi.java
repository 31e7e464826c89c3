/*
 * POST request that updates a client's filing. It holds the filing and client ids, buy type,
 * target projects, city, region, budget and mobile number. Every field is private and set only
 * through its setter, and the setters may be called in any order.
 */
package com.raldenia.doctor.api;

public class ClientUpdateApi extends DoctorApi {
	private int filingId;
	private int clientId;
	private String buyType;//购买类型（0=购房 1=租房）
	private int[] targetHouseType;//目标楼盘数组
	private String targetCity;//目标城市
	private String targetRegion;//目标版块
	private String budgetType;//购买区间（单位：万）示例：特征码1
	private String mobile;

	public void setFilingId(int filingId) {
		this.filingId = filingId;
	}

	@Override
	protected String getPath() {
		return "/fdr/client/update";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	public void setBudgetType(String budgetType) {
		this.budgetType = budgetType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setTargetCity(String targetCity) {
		this.targetCity = targetCity;
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later changes to that array are
	 * visible here.
	 */
	public void setTargetHouseType(int[] targetHouseType) {
		this.targetHouseType = targetHouseType;
	}

	public void setTargetRegion(String targetRegion) {
		this.targetRegion = targetRegion;
	}
}
