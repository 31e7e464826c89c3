/*
 * Public-field record of one project: id, name, int type and status text.
 */
package com.raldenia.doctor.bean;

public class ReportBean {
	public int projectId;
	public String status;
	public int type;
	public String projectName;
}
