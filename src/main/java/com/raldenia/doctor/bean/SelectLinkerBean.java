package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.List;

/**
 * SelectLinkerApi's answer: the linkers a new agent can name as the one who invited them.
 */
public class SelectLinkerBean extends BaseBean {

	/**
	 * A public field, so the JSON parser fills it by name; it stays null when the answer carries
	 * no data.
	 */
	public List<DataEntity> data;

	public static class DataEntity {
		private int userId;
		private String userName;

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
