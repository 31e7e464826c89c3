/*
 * Float rate values by term: five business entries and two fund entries, five-year and unlimited,
 * all as public fields.
 */
package com.raldenia.doctor.bean;

public class RateObjectBean {
	/**
	 * 5年
	 */
	public float businessFiveYear;
	/**
	 * 无限制的
	 */
	public float businessUnlimited;
	/**
	 * 半年
	 */
	public float businessHalfYear;
	/**
	 * 3年的
	 */
	public float businessThreeYear;
	/**
	 * 公积金其中5年的
	 */
	public float fundFiveYear;
	/**
	 * 公积金无限制的
	 */
	public float fundUnlimited;
	/**
	 * 一年的
	 */
	public float businessOneYear;
}
