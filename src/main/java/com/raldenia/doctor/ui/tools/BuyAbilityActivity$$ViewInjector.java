/*
 * Binds the views in BuyAbilityActivity's layout to its annotated fields and connects its two
 * click handlers. inject looks up each id in the source, casts the view to the field's declared
 * widget type and assigns it, so it must run after the content view has been set. reset later
 * drops all eight view references by setting them to null.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class BuyAbilityActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent, and a
   * layout widget of a different type fails the cast; target is final so that the listeners below
   * can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.BuyAbilityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
    view = finder.findRequiredView(source, R.id.available_buy_house_money_editText, "field 'mAvailableBuyHouseMoneyEditText'");
    target.mAvailableBuyHouseMoneyEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.month_pay_editText, "field 'mMonthPayEditText'");
    target.mMonthPayEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.mortgage_year_textView, "field 'mMortgageYearTextView'");
    target.mMortgageYearTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mortgage_year_layout, "field 'mMortgageYearLayout' and method 'onMortgageYearLayoutClick'");
    target.mMortgageYearLayout = (android.widget.LinearLayout) view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap on
    // the year row runs the handler only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMortgageYearLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.schedule_buy_house_area_editText, "field 'mScheduleBuyHouseAreaEditText'");
    target.mScheduleBuyHouseAreaEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.calculation_button, "field 'mCalculationButton' and method 'onCalculationButtonClick'");
    target.mCalculationButton = (android.widget.TextView) view;
    // The same debouncing stops a double tap from starting the result screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCalculationButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.family_month_income_money_editText, "field 'mFamilyMonthIncomeMoneyEditText'");
    target.mFamilyMonthIncomeMoneyEditText = (android.widget.EditText) view;
  }

  /**
   * Clears only the fields; the click listeners set in inject stay attached to the views.
   */
  public static void reset(com.raldenia.doctor.ui.tools.BuyAbilityActivity target) {
    target.mToolbar = null;
    target.mAvailableBuyHouseMoneyEditText = null;
    target.mMonthPayEditText = null;
    target.mMortgageYearTextView = null;
    target.mMortgageYearLayout = null;
    target.mScheduleBuyHouseAreaEditText = null;
    target.mCalculationButton = null;
    target.mFamilyMonthIncomeMoneyEditText = null;
  }
}
