/*
 * Holds the logged-in agent's account details as AccountDetailApi answers them, in the nested
 * Data. Data is a plain holder whose 17 private fields each have one getter and one setter, and
 * nothing is checked or derived on the way in or out.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in agent's account, as AccountDetailApi answers it.
 */
public class AccountDetailBean extends BaseBean {

	/**
	 * Null until set, so callers must check it before reading any detail.
	 */
	public Data data;

	/**
	 * Serializable: the screens hand it on in their intents. Sex 0 is male; ifCanChange 1 means a shop
	 * change is pending and 2 that it failed; changeStatus 1 auditing, 2 approved, 3 refused.
	 */
	public static class Data implements Serializable {
		private int brokerId;
		/**
		 * The user id is a String while the broker id is an int, so the two cannot be compared
		 * without converting one of them.
		 */
		private String userId;
		private String mobile;
		private String name;
		private int sex;
		private String birthday;
		private String brokerImgUrl;
		private int cityId;
		private String city;
		private int vrStatus;
		private String agentShop;
		private String agentCompany;
		private String agentShopCode;
		private int ifCanChange;
		private int changeStatus;
		private String failReason;
		/**
		 * Java serialization writes this list as well, so MainAreaBean must be Serializable or
		 * writing Data throws NotSerializableException.
		 */
		private List<MainAreaBean> mainAreas;

		public int getBrokerId() {
			return brokerId;
		}

		public void setBrokerId(int brokerId) {
			this.brokerId = brokerId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getBrokerImgUrl() {
			return brokerImgUrl;
		}

		public void setBrokerImgUrl(String brokerImgUrl) {
			this.brokerImgUrl = brokerImgUrl;
		}

		public int getCityId() {
			return cityId;
		}

		public void setCityId(int cityId) {
			this.cityId = cityId;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public int getVrStatus() {
			return vrStatus;
		}

		public void setVrStatus(int vrStatus) {
			this.vrStatus = vrStatus;
		}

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

		public int getIfCanChange() {
			return ifCanChange;
		}

		public void setIfCanChange(int ifCanChange) {
			this.ifCanChange = ifCanChange;
		}

		public int getChangeStatus() {
			return changeStatus;
		}

		public void setChangeStatus(int changeStatus) {
			this.changeStatus = changeStatus;
		}

		public String getFailReason() {
			return failReason;
		}

		public void setFailReason(String failReason) {
			this.failReason = failReason;
		}

		/**
		 * May be null when no list was set, and the returned list is the stored one, so changing
		 * it changes this bean.
		 */
		public List<MainAreaBean> getMainAreas() {
			return mainAreas;
		}

		/**
		 * Stores the caller's list itself, not a copy.
		 */
		public void setMainAreas(List<MainAreaBean> mainAreas) {
			this.mainAreas = mainAreas;
		}
	}
}
