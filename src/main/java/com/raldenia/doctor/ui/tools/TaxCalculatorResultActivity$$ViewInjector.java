/*
 * Binds the tax result screen's toolbar, three output text views and recalculation button to the
 * activity's fields, and routes clicks on that button to onReCalculationButtonClick through a
 * debouncing listener; reset nulls those fields again.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class TaxCalculatorResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.TaxCalculatorResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.house_total_price_textView, "field 'mHouseTotalPriceTextView'");
    target.mHouseTotalPriceTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.deed_tax_textView, "field 'mDeedTaxTextView'");
    target.mDeedTaxTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_textView, "field 'mTotalTextView'");
    target.mTotalTextView = (android.widget.TextView) view;
    // This view is both stored in a field and given the click handler, so a missing id fails here
    // before any listener is set.
    view = finder.findRequiredView(source, R.id.recalculation_button, "field 'mRecalculationButton' and method 'onReCalculationButtonClick'");
    target.mRecalculationButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onReCalculationButtonClick();
        }
      });
  }

  /**
   * Clears only the fields; the listener attached in inject remains on the button.
   */
  public static void reset(com.raldenia.doctor.ui.tools.TaxCalculatorResultActivity target) {
    target.mToolbar = null;
    target.mHouseTotalPriceTextView = null;
    target.mDeedTaxTextView = null;
    target.mTotalTextView = null;
    target.mRecalculationButton = null;
  }
}
