/*
 * POST request for one client's details, keyed by a reportId set through its setter.
 */
package com.raldenia.doctor.api;

public class ClientDetailApi extends DoctorApi {
	private int reportId;

	@Override
	protected String getPath() {
		return "/fdr/client/detail";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
}
