/*
 * Lists reported clients filtered by keyword and type, using the POST method inherited from
 * FinderApi.
 */
package com.raldenia.doctor.api;

/**
 * 客户列表
 */
public class ClientListApi extends FinderApi {
	public String keyWord;//关键字
	public int type;//客户类型（1/已报备2/已沟通，3/15天未联系，4/失效客户）

	@Override
	protected String getPath() {
		return "/fdr/client/reportedListByType";
	}
}
