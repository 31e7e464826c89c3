/*
 * Fetches one report's detail by filingId, using the POST method from FinderApi.
 */
package com.raldenia.doctor.api;

public class ClientReportDetailApi extends FinderApi {
	public int filingId;//报备id

	@Override
	protected String getPath() {
		return "/fdr/client/detailInfo";
	}
}
