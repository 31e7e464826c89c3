/*
 * Request to the change-bind path, holding an ID card photo file, the new shop code and the user
 * id. Each is exposed through a getter and setter pair. It inherits POST and API version 1.2 from
 * Doctor2Api, and it keeps the inherited encoding.
 */
package com.raldenia.doctor.api;

import java.io.File;

public class ChangeCompanyApi extends Doctor2Api {
	private File changePersonCard;
	private String agentShopCode;
	private int userId;

	@Override
	protected String getPath() {
		return "/fdr/shop/changebind";
	}

	public File getChangePersonCard() {
		return changePersonCard;
	}

	public void setChangePersonCard(File changePersonCard) {
		this.changePersonCard = changePersonCard;
	}

	public String getAgentShopCode() {
		return agentShopCode;
	}

	public void setAgentShopCode(String agentShopCode) {
		this.agentShopCode = agentShopCode;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
