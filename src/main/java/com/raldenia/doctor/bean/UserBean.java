/*
 * Response whose nested data holds a token and its tokenEffectiv int, the user id as a String, the
 * broker id as an int, a VR status code and an upload token.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

public class UserBean extends BaseBean {

	public Data data;

	public static class Data {
		private String token;
		/**
		 * tokenEffectiv is a plain int with no unit given here; 0 is also what an unset value
		 * reads as.
		 */
		private int tokenEffectiv;
		private String userId;
		private int brokerId;
		private int vrStatus;
		/**
		 * appUploadToken is separate from token; the two are set and read independently.
		 */
		private String appUploadToken;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public int getTokenEffectiv() {
			return tokenEffectiv;
		}

		public void setTokenEffectiv(int tokenEffectiv) {
			this.tokenEffectiv = tokenEffectiv;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public int getBrokerId() {
			return brokerId;
		}

		public void setBrokerId(int brokerId) {
			this.brokerId = brokerId;
		}

		public int getVrStatus() {
			return vrStatus;
		}

		public void setVrStatus(int vrStatus) {
			this.vrStatus = vrStatus;
		}

		public String getAppUploadToken() {
			return appUploadToken;
		}

		public void setAppUploadToken(String appUploadToken) {
			this.appUploadToken = appUploadToken;
		}
	}

}
