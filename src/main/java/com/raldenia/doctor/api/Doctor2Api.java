/*
 * Base for requests that report API version 1.2 and use POST.
 */
package com.raldenia.doctor.api;

public abstract class Doctor2Api extends DoctorApi {

	@Override
	protected String getApiVersion() {
		return "1.2";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}
}
