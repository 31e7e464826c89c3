package com.raldenia.doctor.api;

import android.content.Context;

import com.raldenia.common.api.ApiV2;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;

/**
 * Base class for requests at API version 1.2 that send the logged-in user's token and id.
 */
public abstract class Doctor2Api extends ApiV2 {

	@Override
	protected String getApiVersion() {
		return "1.2";
	}

	@Override
	protected String getToken(Context context) {
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		// Returns null when no user is stored. FinderApi returns an empty string in that case.
		return bean != null ? bean.getToken() : null;
	}

	@Override
	protected String getUserId(Context context) {
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		return bean != null ? bean.getUserId() : null;
	}

	@Override
	public Method requestMethod() {
		return Method.POST;
	}
}
