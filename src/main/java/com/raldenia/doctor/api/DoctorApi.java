package com.raldenia.doctor.api;

import android.content.Context;

import com.raldenia.common.api.ApiV2;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;

/**
 * Base class of the backend's requests that send the stored user's token and id; POST, with no
 * API version of its own (Doctor2Api adds version 1.2).
 */
public abstract class DoctorApi extends ApiV2 {

	@Override
	protected String getToken(Context context) {
		// Read again on every request, so a login or logout takes effect on the next call.
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		// Returns null when no user is stored. FinderApi returns an empty string in that case.
		return bean != null ? bean.getToken() : null;
	}

	@Override
	protected String getUserId(Context context) {
		UserBean.Data bean = UserHelper.getInstance(context).getUserBean();
		// As with the token, this is null when no user is stored.
		return bean != null ? bean.getUserId() : null;
	}
}
