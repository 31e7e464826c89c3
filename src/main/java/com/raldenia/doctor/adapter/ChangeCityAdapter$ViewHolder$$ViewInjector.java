/*
 * Binds the holder's one text field to the city name view by id, and reset clears it. The header
 * layout and the item layout both need this id, because both are bound through the same holder.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ChangeCityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeCityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = (TextView) view;
  }

  public static void reset(ChangeCityAdapter.ViewHolder target) {
    target.mCityName = null;
  }
}
