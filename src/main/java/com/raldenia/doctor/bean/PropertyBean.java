/*
 * Pairs a property type id with its name, both as public fields.
 */
package com.raldenia.doctor.bean;

public class PropertyBean {

	public int proTypeId;
	public String proTypeName;
}
