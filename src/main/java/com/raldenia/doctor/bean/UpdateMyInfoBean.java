/*
 * Carries only the broker image URL for a profile update.
 */
package com.raldenia.doctor.bean;

public class UpdateMyInfoBean {
	/**
	 * 经纪人头像
	 */
	public String brokerImageUrl;
}
