/*
 * Connects HouseListFragment to the views of its inflated layout. inject finds each required view
 * by id through the finder, casts it and stores it in the fragment's field. It also attaches a
 * debounced click handler to the city label that calls cityClick, and a text watcher on the search
 * box that forwards each change to onKeywordChanged. reset nulls the six stored fields so the
 * fragment stops holding views after they are torn down.
 */
package com.raldenia.doctor.ui.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;

public class HouseListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseListFragment target, Object source) {
    View view;
    // The quoted description names the field or method being bound, and ButterKnife uses it in the
    // error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'smartSwipeRefreshLayout'");
    target.smartSwipeRefreshLayout = (SmartSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.statusBarLayout, "field 'mStatusBarLayout'");
    target.mStatusBarLayout = view;
    view = finder.findRequiredView(source, R.id.location_city, "field 'mLocationCity' and method 'cityClick'");
    target.mLocationCity = (TextView) view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so a fast double tap opens the city picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cityClick();
        }
      });
    target.mToolbar = (CenterTitleToolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.city_search_layout, "field 'mCitySearchLayout'");
    target.mCitySearchLayout = (LinearLayout) view;
    // The search box is bound for its listener only, so no field holds it and reset leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.search_editText, "method 'onKeywordChanged'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
        // Only onTextChanged is forwarded, once for every edit, and the fragment reloads the first
        // page each time.
        target.onKeywordChanged(p0);
      }
      @Override public void beforeTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
  }

  public static void reset(HouseListFragment target) {
    target.smartSwipeRefreshLayout = null;
    target.mStatusBarLayout = null;
    target.mLocationCity = null;
    target.mToolbar = null;
    target.mHeaderLayout = null;
    target.mCitySearchLayout = null;
  }
}
