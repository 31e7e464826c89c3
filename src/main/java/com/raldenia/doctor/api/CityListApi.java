/*
 * POST request for the city list, with no parameters.
 */
package com.raldenia.doctor.api;

public class CityListApi extends DoctorApi {


	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getPath() {
		return "/tuike/citylist";
	}
}
