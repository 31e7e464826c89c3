/*
 * Multipart POST to the feedback commit path. It carries the app version, contact, problem type
 * and description as text, plus a list of photo files. Multipart encoding lets the file list
 * travel together with the text fields.
 */
package com.raldenia.doctor.api;

import java.io.File;
import java.util.List;

public class FeedBackApi extends Doctor2Api {

	/**
	 * String
	 * 上传app版本
	 */
	public String versionNum;

	/**
	 * String
	 * 联系方式
	 */
	public String contact;

	/**
	 * int
	 * 问题类型
	 * 1
	 */
	public int problemType;

	/**
	 * String
	 * 问题描述
	 * 问题描述
	 */
	public String problemDescription;

	/**
	 * 图片文件
	 * [File...]
	 */
	public List<File> photo;

	@Override
	protected String getPath() {
		return "/fdr/feedback/commit";
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	public Enctype requestEnctype() {
		return Enctype.MULTIPART;
	}
}
