/*
 * POST request to the shop bind path, carrying the agentShopCode set through its setter.
 */
package com.raldenia.doctor.api;

public class BindShopApi extends DoctorApi {
	private String agentShopCode;

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getPath() {
		return "/fdr/shop/bind";
	}

	public void setAgentShopCode(String agentShopCode) {
		this.agentShopCode = agentShopCode;
	}
}
