/*
 * Binds the six text views of one apartment-type list row to a ViewHolder, and clears them again
 * in reset. The holder's constructor calls ButterKnife.inject(this, view) on a freshly inflated
 * home_apartinfo_item row. Every id here must therefore exist in that row layout, or building the
 * row fails.
 */
package com.raldenia.doctor.ui.house.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;

public class HouseDetailFullInfoLayout$HouseApartInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Only property_params_textView is a plain TextView; the other five are cast to FormatTextView,
   * so the row layout must declare them with that class.
   */
  public static void inject(ButterKnife.Finder finder, final HouseDetailFullInfoLayout.HouseApartInfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.property_params_textView, "field 'mPropertyParamsTextView'");
    target.mPropertyParamsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.average_price_textView, "field 'mAveragePriceTextView'");
    target.mAveragePriceTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.property_price_textView, "field 'mPropertyPriceTextView'");
    target.mPropertyPriceTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.property_type_textView, "field 'mPropertyTypeTextView'");
    target.mPropertyTypeTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.fitment_textView, "field 'mFitmentTextView'");
    target.mFitmentTextView = (FormatTextView) view;
    view = finder.findRequiredView(source, R.id.age_limit_textView, "field 'mAgeLimitTextView'");
    target.mAgeLimitTextView = (FormatTextView) view;
  }

  public static void reset(HouseDetailFullInfoLayout.HouseApartInfoAdapter.ViewHolder target) {
    target.mPropertyParamsTextView = null;
    target.mAveragePriceTextView = null;
    target.mPropertyPriceTextView = null;
    target.mPropertyTypeTextView = null;
    target.mFitmentTextView = null;
    target.mAgeLimitTextView = null;
  }
}
