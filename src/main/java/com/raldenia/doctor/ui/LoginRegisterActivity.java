package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;

/**
 * The login and register screen: a pager with the login page and RegisterFragment, switched by
 * the tabs on top.
 */
public class LoginRegisterActivity extends RaldeniaActivity implements RadioGroup.OnCheckedChangeListener {
    private TabViewPager mViewPager;

    /**
     * Opens the screen on the login tab, which onCreate checks.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginRegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_activity);
        mViewPager = (TabViewPager) findViewById(R.id.viewPager);
        TabViewPager.PagerAdapter adapter = new TabViewPager.PagerAdapter(getSupportFragmentManager());
        // RegisterFragment reads its host as soon as it is shown, before a first page is attached:
        // it must not be the first page.
        adapter.addFragment(new LoginFragment());
        adapter.addFragment(new RegisterFragment());
        mViewPager.setAdapter(adapter);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tabGroup);
        tabs.setOnCheckedChangeListener(this);
        // Checking a tab after the listener is set runs onCheckedChanged, so the pager starts on
        // the login page.
        tabs.check(R.id.loginTab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id but registerTab maps to page 0, the login page.
        mViewPager.setCurrentItem(checkedId == R.id.registerTab ? 1 : 0);
    }

    /**
     * The phone number typed on the login page, which the register page takes over.
     */
    public String getMobile() {
        TextView account = (TextView) findViewById(R.id.login_account_editText);
        // Null when the login page's view is not in this window; otherwise the text is trimmed, so
        // " 138 " gives "138".
        return account == null ? null : account.getText().toString().trim();
    }
}
