package com.raldenia.doctor.api;

/**
 * Registers a new agent with the SMS code sent to the mobile; userId and userName name the linker
 * who invited them (this userId is sent instead of the session's).
 */
public class RegisterApi extends DoctorApi {
	private String mobile;
	/**
	 * The code that GetCodeApi sent with type 1.
	 */
	private String vcode;
	private String password;
	private String name;
	/**
	 * An int here, while DoctorApi's getUserId returns a String.
	 */
	private int userId;
	private String userName;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	protected String getPath() {
		return "/fdr/account/register";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}
}
