/*
 * POST request that reports an array of client ids against one project id. Both values are private
 * and can only be written through setters.
 */
package com.raldenia.doctor.api;

public class BatchReportApi extends DoctorApi {

	private Integer[] clientArray;//客户id集合
	private int projectId;

	@Override
	protected String getPath() {
		return "/fdr/client/report";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	public void setClientArray(Integer[] clientArray) {
		this.clientArray = clientArray;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
}
