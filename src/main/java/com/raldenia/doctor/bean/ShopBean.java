/*
 * Serializable agent shop record with shop, company, shop code and city name strings behind
 * getters and setters, extending BaseBean.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.io.Serializable;

public class ShopBean extends BaseBean implements Serializable{

	private String agentShop;
	private String agentCompany;
	/**
	 * The shop code is a String, so leading zeros or letters survive, but it cannot be used as a
	 * number without parsing.
	 */
	private String agentShopCode;
	private String agentCityName;

	public String getAgentShop() {
		return agentShop;
	}

	public void setAgentShop(String agentShop) {
		this.agentShop = agentShop;
	}

	public String getAgentCompany() {
		return agentCompany;
	}

	public void setAgentCompany(String agentCompany) {
		this.agentCompany = agentCompany;
	}

	public String getAgentShopCode() {
		return agentShopCode;
	}

	public void setAgentShopCode(String agentShopCode) {
		this.agentShopCode = agentShopCode;
	}

	public String getAgentCityName() {
		return agentCityName;
	}

	public void setAgentCityName(String agentCityName) {
		this.agentCityName = agentCityName;
	}
}
