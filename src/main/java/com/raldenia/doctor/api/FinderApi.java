/*
 * Base for ApiV2 requests that use POST and take the user id and token from the user bean held by
 * UserHelper. Both lookups go through UserHelper each time they are called. When no user bean is
 * stored, the user id is null but the token is an empty string.
 */
package com.raldenia.doctor.api;

import android.content.Context;

import com.raldenia.common.api.ApiV2;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;

/**
 * api 通用基类
 */
public abstract class FinderApi extends ApiV2 {
	@Override
	public Method requestMethod() {
		return Method.POST;
	}

	@Override
	protected String getUserId(Context context) {
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		return bean != null ? bean.getUserId() : null;
	}

	@Override
	protected String getToken(Context context) {
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		return bean != null ? bean.getToken() : "";
	}
}
