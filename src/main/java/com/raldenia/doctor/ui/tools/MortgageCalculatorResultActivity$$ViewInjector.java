/*
 * Binds the result screen's views to the fields of a MortgageCalculatorResultActivity and clears
 * them again. inject looks up each view by id in source through the finder, casts it to the
 * field's declared type and assigns it, and also wires the recalculation button's click to the
 * activity. reset sets the same twelve fields back to null, so the activity no longer holds the
 * views. inject has to run after the layout is in place, because every lookup is required.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

public class MortgageCalculatorResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.MortgageCalculatorResultActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // (and, for the button, the method) for that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.house_total_price_textView, "field 'mHouseTotalPriceTextView'");
    target.mHouseTotalPriceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_total_price_layout, "field 'mHouseTotalPriceLayout'");
    target.mHouseTotalPriceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.first_pay_money_textView, "field 'mFirstPayMoneyTextView'");
    target.mFirstPayMoneyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_pay_money_layout, "field 'mFirstPayMoneylayout'");
    target.mFirstPayMoneylayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loan_money_textView, "field 'mLoanMoneyTextView'");
    target.mLoanMoneyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.interest_total_textView, "field 'mInterestTotalTextView'");
    target.mInterestTotalTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_pay_textView, "field 'mMonthPayTextView'");
    target.mMonthPayTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_total_textView, "field 'mMoneyTotalTextView'");
    target.mMoneyTotalTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_month_pay_textView, "field 'mFirstMonthPayTextView'");
    target.mFirstMonthPayTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_decrease_textView, "field 'mMonthDecreaseTextView'");
    target.mMonthDecreaseTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.recalculation_button, "field 'mRecalculationButton' and method 'onReCalculationButtonClick'");
    target.mRecalculationButton = (TextView) view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onReCalculationButtonClick();
        }
      });
  }

  /**
   * Only the activity's references are dropped; the views themselves and the button's listener are
   * left untouched.
   */
  public static void reset(com.raldenia.doctor.ui.tools.MortgageCalculatorResultActivity target) {
    target.mToolbar = null;
    target.mHouseTotalPriceTextView = null;
    target.mHouseTotalPriceLayout = null;
    target.mFirstPayMoneyTextView = null;
    target.mFirstPayMoneylayout = null;
    target.mLoanMoneyTextView = null;
    target.mInterestTotalTextView = null;
    target.mMonthPayTextView = null;
    target.mMoneyTotalTextView = null;
    target.mFirstMonthPayTextView = null;
    target.mMonthDecreaseTextView = null;
    target.mRecalculationButton = null;
  }
}
