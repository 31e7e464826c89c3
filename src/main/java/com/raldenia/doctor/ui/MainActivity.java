/*
 * Builds the main screen from a three-page pager and a radio-button tab bar, where the tabs drive
 * the pager: home, customers and "me" are pages 0, 1 and 2. onCreate fills the adapter and sets
 * the tab listener before it checks the home tab, so that first check already passes through
 * onCheckedChanged and selects page 0. A caller can open the screen on the "me" page by passing
 * the boolean extra "showMeTab" as true. startActivity passes no extras, so it always opens on
 * home.
 */
package com.raldenia.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.customer.CustomerFragment;
import com.raldenia.doctor.ui.house.HouseListFragment;
import com.raldenia.doctor.ui.me.MyFragment;

/**
 * The app's main screen: the home, customers and "me" tabs.
 */
public class MainActivity extends RaldeniaActivity implements RadioGroup.OnCheckedChangeListener {
    private TabViewPager mViewPager;
    private RadioGroup mTabGroup;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages draw their own status bar area (statusBarLayout) under a translucent bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.main_activity);
        mViewPager = (TabViewPager) findViewById(R.id.viewPager);
        mTabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        TabViewPager.PagerAdapter adapter = new TabViewPager.PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HouseListFragment());
        adapter.addFragment(new CustomerFragment());
        adapter.addFragment(new MyFragment());
        // The limit equals the page count (3), which keeps every page's view alive on either side
        // of the current one, so switching tabs does not tear down and rebuild a page.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        // The listener must be in place before check(homeTab), or that first check would not move
        // the pager.
        mTabGroup.setOnCheckedChangeListener(this);
        mTabGroup.check(R.id.homeTab);
        if (getIntent().getBooleanExtra("showMeTab", false)) {
            // Only once the pager has its pages, so the "me" page is attached before it is shown.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mTabGroup.check(R.id.meTab);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cases must follow the adapter's add order (house list, customers, me). Any other id
        // leaves the current page unchanged.
        switch (checkedId) {
            case R.id.homeTab:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.customerTab:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.meTab:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
