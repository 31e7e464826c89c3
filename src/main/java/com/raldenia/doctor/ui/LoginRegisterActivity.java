package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;

import com.raldenia.common.app.RaldeniaActivity;

/**
 * The login and register screen: a pager with the login page and RegisterFragment.
 */
public class LoginRegisterActivity extends RaldeniaActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginRegisterActivity.class));
    }

    /**
     * The phone number typed on the login page, which the register page takes over.
     */
    public String getMobile() {
        return null;
    }
}
