/*
 * Binds the result screen's toolbar, its two output text views and its recalculate button to the
 * fields of BuyAbilityResultActivity. inject casts each looked-up view to its field's type and
 * attaches a debounced click listener that calls onReCalculationButtonClick. reset sets the four
 * references back to null.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class BuyAbilityResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.BuyAbilityResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.available_buy_house_money_textView, "field 'mAvailableBuyHouseMoneyTextView'");
    target.mAvailableBuyHouseMoneyTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.first_pay_money_textView, "field 'mFirstPayMoneyTextView'");
    target.mFirstPayMoneyTextView = (android.widget.TextView) view;
    // A missing id fails with this description; the debounced listener runs the handler only once
    // for a rapid double tap.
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

  public static void reset(com.raldenia.doctor.ui.tools.BuyAbilityResultActivity target) {
    target.mToolbar = null;
    target.mAvailableBuyHouseMoneyTextView = null;
    target.mFirstPayMoneyTextView = null;
    target.mRecalculationButton = null;
  }
}
