/*
 * POST request to the customer delete path, carrying the customer's id, mobile number and name.
 */
package com.raldenia.doctor.api;

public class BookDeleteApi extends DoctorApi {
	/**
	 * int
	 * 客户ID
	 * 传值
	 */
	public int id;
	/**
	 * String
	 * 客户手机号
	 */
	public String customerMobile;
	/**
	 * String
	 * 客户名称
	 */
	public String customerName;
	@Override
	protected String getPath() {
		return "/fdr/customer/delete";
	}

	@Override
	public Method requestMethod() {

		return Method.POST;
	}
}
