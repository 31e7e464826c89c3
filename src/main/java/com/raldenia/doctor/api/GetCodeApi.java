package com.raldenia.doctor.api;

/**
 * Sends an SMS code to the phone. Type 1 registers, 2 resets a forgotten password, 3 checks the old
 * phone and 4 the new phone of a phone change.
 */
public class GetCodeApi extends DoctorApi {
	private String mobile;
	/**
	 * Unset it is 0, which is none of the four types.
	 */
	private int type;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected String getPath() {
		return "/fdr/account/getCode";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	public String toString() {
		// Shows both fields, e.g. type=2 for a password reset.
		return "GetCodeApi{mobile=" + mobile + ", type=" + type + "}";
	}
}
