/*
 * Binds the tax calculator screen's views to the activity's fields and attaches its click
 * handlers, each wrapped in ButterKnife's debouncing listener so rapid repeated taps collapse into
 * one call; reset clears the same fields afterwards.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class TaxCalculatorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.TaxCalculatorActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent
    // from the layout, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.unit_price_editText, "field 'mUnitPriceEditText'");
    target.mUnitPriceEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.area_editText, "field 'mAreaEditText'");
    target.mAreaEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.property_textView, "field 'mPropertyTextView'");
    target.mPropertyTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.calculation_button, "field 'mCalculationButton' and method 'onCalculationButtonClick'");
    target.mCalculationButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCalculationButtonClick();
        }
      });
    // property_layout gets only a click handler and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.property_layout, "method 'onPropertyeLayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPropertyeLayoutClick();
        }
      });
  }

  /**
   * Only fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(com.raldenia.doctor.ui.tools.TaxCalculatorActivity target) {
    target.mToolbar = null;
    target.mUnitPriceEditText = null;
    target.mAreaEditText = null;
    target.mPropertyTextView = null;
    target.mCalculationButton = null;
  }
}
