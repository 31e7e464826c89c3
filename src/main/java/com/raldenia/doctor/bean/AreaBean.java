/*
 * A plain holder of an area's numeric id, code string and display name, each with a getter and a
 * setter and no checks.
 */
package com.raldenia.doctor.bean;

/**
 * A district or street of AddressListApi's list.
 */
public class AreaBean {
	private int id;
	private String code;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
