/*
 * Response holding a list of client entries, each an id, a name and a reason string.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.BaseBean;

import java.util.List;

public class ReportResponseBean extends BaseBean {
	public List<Data> data;

	public static class Data {
		public int clientId;
		public String clientName;
		public String reason;
	}
}
