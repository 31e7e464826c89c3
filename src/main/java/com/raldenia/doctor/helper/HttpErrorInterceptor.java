/*
 * Turns a user-level server error with status "404" into a forced logout: the stored login is
 * cleared, an Activity context is finished, and the login screen is started; it returns true only
 * in that case and false for every other error.
 */
package com.raldenia.doctor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.ui.LoginRegisterActivity;

public class HttpErrorInterceptor implements HttpClient.ErrorInterceptor {

    @Override
    public boolean onError(Context context, Exception error) {
        boolean result = false;
        if (error instanceof BeanRequest.UserLevelError) {
            if ("404".equals(((BeanRequest.UserLevelError) error).getBaseBean().getStatus())) {
                UserHelper.getInstance(context).cleanLogin();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                Intent intent = new Intent(context, LoginRegisterActivity.class);
                // NEW_TASK lets startActivity work when the context is not an Activity, and
                // CLEAR_TOP removes activities sitting above an existing login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                result = true;
            }
        }
        return result;
    }

}
