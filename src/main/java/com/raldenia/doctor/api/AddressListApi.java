/*
 * POST request for the address list, holding a parent code, a name filter and a request type. Each
 * is private and can only be set through its setter.
 */
package com.raldenia.doctor.api;

public class AddressListApi extends DoctorApi {

	private String code;	//父级id
	private String name;	//名称筛选
	private int requestType;//请求类型

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	@Override
	protected String getPath() {
		return "/tuike/addresslist";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}
}
