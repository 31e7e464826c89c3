/*
 * Binds MortgageCalculatorActivity's view fields and click handlers to views found in a given
 * source, and clears those fields again. inject looks up each id through the Finder, casts it to
 * the declared field type and stores it on the target. For five layouts and the calculate button
 * it also installs a click listener that forwards to a handler method on the target. reset undoes
 * only the field assignments, so it pairs with an earlier inject on the same target.
 */
package com.raldenia.doctor.ui.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class MortgageCalculatorActivity$$ViewInjector {
	/**
	 * target is final because every click listener below captures it and calls back into it. With
	 * ButterKnife.inject(this) the source searched is the activity itself.
	 */
	public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.tools.MortgageCalculatorActivity target, Object source) {
		View view;
		// findRequiredView fails with an error carrying the quoted description when the id is
		// absent, so every id listed here must exist in the layout set before inject runs.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		// The cast must match the view class declared in the layout; a different class throws
		// ClassCastException at inject time.
		target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
		view = finder.findRequiredView(source, R.id.house_total_price_editText, "field 'mHouseTotalPriceEditText'");
		target.mHouseTotalPriceEditText = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.house_total_price_layout, "field 'mHouse_total_price_layout'");
		target.mHouse_total_price_layout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.down_pay_textView, "field 'mDownPayTextView'");
		target.mDownPayTextView = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.down_pay_layout, "field 'mDownPayLayout' and method 'onDownPayLayoutClick'");
		target.mDownPayLayout = (android.widget.LinearLayout) view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a double tap opens only one down payment picker.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onDownPayLayoutClick();
			}
		});
		view = finder.findRequiredView(source, R.id.mortgage_total_price_editText, "field 'mMortgageTotalPriceEditText'");
		target.mMortgageTotalPriceEditText = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.calculate_mode_textView, "field 'mCalculateModeTextView'");
		target.mCalculateModeTextView = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.provident_fund_mortgage_editText, "field 'mProvidentFundMortgageEditText'");
		target.mProvidentFundMortgageEditText = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.provident_fund_mortgage_money_layout, "field 'mProvidentFundMortgageMoneyLayout'");
		target.mProvidentFundMortgageMoneyLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.provident_fund_mortgage_sp1, "field 'mProvidentFundMortgageSp1'");
		// The separator views are stored as plain View with no cast, so any view class is accepted
		// at these ids.
		target.mProvidentFundMortgageSp1 = view;
		view = finder.findRequiredView(source, R.id.mortgage_rate_textView, "field 'mMortgageRateTextView'");
		target.mMortgageRateTextView = (android.widget.TextView) view;
		// The provident fund rate row gets both a field and a click handler; the commerce rate,
		// year and calculate rows below follow the same pattern.
		view = finder.findRequiredView(source, R.id.provident_fund_mortgage_rate_layout, "field 'mProvidentFundMortgageRateLayout' and method 'onProvidentFundRateLayoutClick'");
		target.mProvidentFundMortgageRateLayout = (android.widget.LinearLayout) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onProvidentFundRateLayoutClick();
			}
		});
		view = finder.findRequiredView(source, R.id.commerce_mortgage_sp1, "field 'mCommerceMortgageSp1'");
		target.mCommerceMortgageSp1 = view;
		view = finder.findRequiredView(source, R.id.commerce_mortgage_editText, "field 'mCommerceMortgageEditText'");
		target.mCommerceMortgageEditText = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.commerce_mortgage_money_layout, "field 'mCommerceMortgageMoneyLayout'");
		target.mCommerceMortgageMoneyLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.commerce_mortgage_sp2, "field 'mCommerceMortgageSp2'");
		target.mCommerceMortgageSp2 = view;
		view = finder.findRequiredView(source, R.id.commerce_mortgage_rate_textView, "field 'mCommerceMortgageRateTextView'");
		target.mCommerceMortgageRateTextView = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.commerce_mortgage_rate_layout, "field 'mCommerceMortgageRateLayout' and method 'onCommerceMortgageRateLayoutClick'");
		target.mCommerceMortgageRateLayout = (android.widget.LinearLayout) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onCommerceMortgageRateLayoutClick();
			}
		});
		view = finder.findRequiredView(source, R.id.mortgage_year_textView, "field 'mMortgageYearTextView'");
		target.mMortgageYearTextView = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.mortgage_year_layout, "field 'mMortgageYearLayout' and method 'onMortgageYearLayoutClick'");
		target.mMortgageYearLayout = (android.widget.LinearLayout) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onMortgageYearLayoutClick();
			}
		});
		// mCalculationButton is typed as TextView, so the layout may use a button or a plain text
		// view at this id.
		view = finder.findRequiredView(source, R.id.calculation_button, "field 'mCalculationButton' and method 'onCalculationButtonClick'");
		target.mCalculationButton = (android.widget.TextView) view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onCalculationButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
		target.mTabLayout = (android.support.design.widget.TabLayout) view;
		// This id has only a handler and no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.ll_cacuteMethod, "method 'onCacuteMethodLayoutClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0) {
				target.onCacuteMethodLayoutClick();
			}
		});
	}

	/**
	 * Only fields are nulled; the click listeners stay on their views and keep referencing target.
	 */
	public static void reset(com.raldenia.doctor.ui.tools.MortgageCalculatorActivity target) {
		target.mToolbar = null;
		target.mHouseTotalPriceEditText = null;
		target.mHouse_total_price_layout = null;
		target.mDownPayTextView = null;
		target.mDownPayLayout = null;
		target.mMortgageTotalPriceEditText = null;
		target.mCalculateModeTextView = null;
		target.mProvidentFundMortgageEditText = null;
		target.mProvidentFundMortgageMoneyLayout = null;
		target.mProvidentFundMortgageSp1 = null;
		target.mMortgageRateTextView = null;
		target.mProvidentFundMortgageRateLayout = null;
		target.mCommerceMortgageSp1 = null;
		target.mCommerceMortgageEditText = null;
		target.mCommerceMortgageMoneyLayout = null;
		target.mCommerceMortgageSp2 = null;
		target.mCommerceMortgageRateTextView = null;
		target.mCommerceMortgageRateLayout = null;
		target.mMortgageYearTextView = null;
		target.mMortgageYearLayout = null;
		target.mCalculationButton = null;
		target.mTabLayout = null;
	}
}
