/*
 * A loan calculator screen that keeps several linked amount fields consistent as the user types
 * and then hands a snapshot of its inputs to a result screen. Tab selection picks one of three
 * loan modes (mortgageMode 1, 0 or 2) and shows the matching rate and split rows, while wheel
 * pickers choose the calculation mode, down payment ratio, term and rates. Text watchers chain
 * together: the house price recomputes the loan total and provident fund amount, the two split
 * watchers keep provident fund plus commerce equal to the loan total, and the activity's own
 * afterTextChanged refreshes values and the button state. Rate labels are both shown and later
 * parsed back, so their "(x.xx%)" format is shared between rebuildRates, the rate pickers and
 * refreshValues.
 */
package com.raldenia.doctor.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.RateObjectApi;
import com.raldenia.doctor.bean.RateObjectBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.widget.wheel.WheelDialog;

/**
 * Acts as its own TextWatcher for four amount fields and as the click listener for three amount
 * fields and two buttons; the tab listener is registered in onCreate.
 */
public class MortgageCalculatorActivity extends RaldeniaActivity
		implements TextWatcher, TabLayout.OnTabSelectedListener, View.OnClickListener {
	/**
	 * Index of the base entry in the commerce rate list; a typed custom commerce rate is measured
	 * against the entry at this index.
	 */
	private static final int BASE_RATE_INDEX = 6;
	/**
	 * Index of the base entry in the provident fund rate list, used the same way for
	 * providentFundRate.
	 */
	private static final int BASE_RATE_INDEX2 = 0;
	@InjectView(R.id.toolbar)
	CenterTitleToolbar mToolbar;
	private int providentFundRate = BASE_RATE_INDEX2;
	/**
	 * Holds an index into yearValues, not a year count: the starting 10 selects 20 years, shown
	 * through yearStrArr[10].
	 */
	private int mortgageYear = 10;
	private String[] ratesStrs;
	private String[] ratesStrs2;
	private float[] discountValues;
	private float[] discountValues2;
	private int[] yearValues;
	private String[] yearStrArr;
	private String[] businessRateStrArr;
	private String[] cpfRateStrArr;
	/**
	 * commerceRate and providentFundRate are positions in the rate lists; rebuildRates uses them
	 * to index businessRateStrArr and cpfRateStrArr.
	 */
	private int commerceRate = BASE_RATE_INDEX;
	@InjectView(R.id.house_total_price_editText)
	EditText mHouseTotalPriceEditText;
	@InjectView(R.id.down_pay_textView)
	TextView mDownPayTextView;
	@InjectView(R.id.down_pay_layout)
	LinearLayout mDownPayLayout;
	@InjectView(R.id.mortgage_total_price_editText)
	EditText mMortgageTotalPriceEditText;
	@InjectView(R.id.calculate_mode_textView)
	TextView mCalculateModeTextView;
	@InjectView(R.id.provident_fund_mortgage_editText)
	EditText mProvidentFundMortgageEditText;
	@InjectView(R.id.mortgage_rate_textView)
	TextView mMortgageRateTextView;
	@InjectView(R.id.provident_fund_mortgage_rate_layout)
	LinearLayout mProvidentFundMortgageRateLayout;
	@InjectView(R.id.commerce_mortgage_editText)
	EditText mCommerceMortgageEditText;
	@InjectView(R.id.commerce_mortgage_rate_textView)
	TextView mCommerceMortgageRateTextView;
	@InjectView(R.id.commerce_mortgage_rate_layout)
	LinearLayout mCommerceMortgageRateLayout;
	@InjectView(R.id.mortgage_year_textView)
	TextView mMortgageYearTextView;
	@InjectView(R.id.mortgage_year_layout)
	LinearLayout mMortgageYearLayout;
	@InjectView(R.id.calculation_button)
	TextView mCalculationButton;
	private int caculateMode = 0;
	/**
	 * Index into first_pay_scale_values and first_pay_scales; getFirstPayScale and refreshValues
	 * both read the ratio at this position.
	 */
	private int firstPayScale = 2;
	private String[] mortgageModeStringArray;
	private String[] cacuteMethodStringArray;
	@InjectView(R.id.tabLayout)
	TabLayout mTabLayout;
	/**
	 * Set by onTabSelected to 1 for tab 0, 0 for tab 1 and 2 for tab 2; refreshValues uses it to
	 * decide which amount field feeds each loan part.
	 */
	private int mortgageMode;
	/**
	 * commerce, providentFund and money hold View visibility constants chosen in onTabSelected and
	 * applied together in setMortgageMode.
	 */
	private int commerce;
	private int providentFund;
	private int money;
	@InjectView(R.id.commerce_mortgage_money_layout)
	LinearLayout mCommerceMortgageMoneyLayout;
	@InjectView(R.id.provident_fund_mortgage_money_layout)
	LinearLayout mProvidentFundMortgageMoneyLayout;
	@InjectView(R.id.commerce_mortgage_sp1)
	View mCommerceMortgageSp1;
	@InjectView(R.id.commerce_mortgage_sp2)
	View mCommerceMortgageSp2;
	@InjectView(R.id.provident_fund_mortgage_sp1)
	View mProvidentFundMortgageSp1;
	@InjectView(R.id.house_total_price_layout)
	LinearLayout mHouse_total_price_layout;
	/**
	 * These rate defaults hold only until init replaces them from the stored RateObjectBean;
	 * baseCPFRate and baseBusinessRate are the term-dependent bases that rebuildRates multiplies
	 * by each discount factor.
	 */
	private float cpfFiveYear = 3f / 100f;
	private float cpfUnlimited = 3.5f / 100f;
	private float baseCPFRate = cpfUnlimited;
	private float[] cpfRateValues;
	private float businessHalfYear = 0.0485f;
	private float businessThreeYear = 5.25f / 100f;
	private float businessOneYear = 0.0485f;
	private float businessFiveYear = 5.25f / 100f;
	private float businessUnlimited = 0.054f;
	private float baseBusinessRate = businessUnlimited;
	private float[] businessValues;
	/**
	 * Snapshot of the inputs passed to the result screen. Rates are stored as fractions, so 5.40%
	 * becomes 0.054, and year holds a count of years rather than a picker index.
	 */
	static class CalculatorValues implements Parcelable {
		int mortgageMode;
		int caculateMode;
		float houseTotalPrice;
		float firstPayScale;
		float loanTotalPrice;
		float cpfLoanMoney;
		float cpfRate;
		float businessMoney;
		float businessRate;
		int year;

		public static final Creator<CalculatorValues> CREATOR = new Creator<CalculatorValues>() {
			@Override
			public CalculatorValues createFromParcel(Parcel source) {
				return new CalculatorValues(source);
			}

			@Override
			public CalculatorValues[] newArray(int size) {
				return new CalculatorValues[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.mortgageMode);
			dest.writeInt(this.caculateMode);
			dest.writeFloat(this.houseTotalPrice);
			dest.writeFloat(this.firstPayScale);
			dest.writeFloat(this.loanTotalPrice);
			dest.writeFloat(this.cpfLoanMoney);
			dest.writeFloat(this.cpfRate);
			dest.writeFloat(this.businessMoney);
			dest.writeFloat(this.businessRate);
			dest.writeInt(this.year);
		}

		public CalculatorValues() {

		}

		protected CalculatorValues(Parcel in) {
			this.mortgageMode = in.readInt();
			this.caculateMode = in.readInt();
			this.houseTotalPrice = in.readFloat();
			this.firstPayScale = in.readFloat();
			this.loanTotalPrice = in.readFloat();
			this.cpfLoanMoney = in.readFloat();
			this.cpfRate = in.readFloat();
			this.businessMoney = in.readFloat();
			this.businessRate = in.readFloat();
			this.year = in.readInt();

		}
	}

	/**
	 * One instance lives for the whole activity; refreshValues and the calculation mode picker
	 * overwrite its fields in place before it is passed on.
	 */
	private CalculatorValues values = new CalculatorValues();

	/**
	 * init reads rates from a cached RateObjectBean, so this overload makes sure one exists. When
	 * none is cached it loads one through RateObjectApi, stores it and calls itself again, which
	 * then takes the else branch; when the response carries no data a toast is shown and the
	 * screen is not opened.
	 */
	public static void startActivity(final Context context) {
		RateObjectBean ro = UserHelper.getInstance(context).getRateObjectBean();
		if (ro == null) {
			HttpClient.newInstance(context).loadingRequest(new RateObjectApi(),
					new BeanRequest.SuccessListener<DataBean<RateObjectBean>>() {
						@Override
						public void onResponse(DataBean<RateObjectBean> response) {
							if (response.data == null) {
								UIHelper.ToastMessage(context, R.string.cannt_get_rate_object);
							} else {
								UserHelper.getInstance(context).saveRateObjectBean(response.data);
								startActivity(context);
							}
						}
					}

			);
		} else {
			Intent it = new Intent(context, MortgageCalculatorActivity.class);
			context.startActivity(it);
		}
	}

	/**
	 * Opens the screen without the cache check of the other overload and passes total as an extra
	 * that init writes into the house price field.
	 */
	public static void startActivity(Context context, String total) {
		Intent it = new Intent(context, MortgageCalculatorActivity.class);
		it.putExtra("total", total);
		context.startActivity(it);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// beginLog here pairs with commitLog in onStop, bracketing the time the screen is visible.
		LogUtils.beginLog(this, "房贷计算器");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.commitLog(this, "AAH");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mortgage_calculator_activity);
		ButterKnife.inject(this);
		// The listener is set before the tabs are added, so adding tab 1 as selected runs
		// onTabSelected for it and sets up the commerce-only rows before any watcher exists.
		mTabLayout.setOnTabSelectedListener(this);
		TabLayout.Tab tab1 = mTabLayout.newTab().setText("公积金");
		TabLayout.Tab tab2 = mTabLayout.newTab().setText("商业贷款");
		TabLayout.Tab tab3 = mTabLayout.newTab().setText("组合贷款");
		mTabLayout.addTab(tab1, 0, false);
		mTabLayout.addTab(tab2, 1, true);
		mTabLayout.addTab(tab3, 2, false);
		mTabLayout.setScrollPosition(1, 0, true);
		mCommerceMortgageEditText.setText(String.format("%.2f", 0f));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(R.string.house_mortgage_calculator);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
		// init must run after ButterKnife.inject and the tab setup, because it writes into the
		// injected views and attaches watchers to them.
		init();
	}

	private void init() {
		// Rates come from the bean cached by startActivity and replace the field defaults.
		RateObjectBean ro = UserHelper.getInstance(this).getRateObjectBean();
		cpfFiveYear = ro.fundFiveYear;
		cpfUnlimited = ro.fundUnlimited;
		baseCPFRate = cpfUnlimited;
		businessHalfYear = ro.businessHalfYear;
		businessThreeYear = ro.businessThreeYear;
		businessOneYear = ro.businessOneYear;
		businessFiveYear = ro.businessFiveYear;
		businessUnlimited = ro.businessUnlimited;
		baseBusinessRate = businessUnlimited;
		mortgageModeStringArray = getResources().getStringArray(R.array.mortgage_modes);
		cacuteMethodStringArray = getResources().getStringArray(R.array.caculate_modes);
		// Runs with mode 0 before any watcher is attached, so resetting the loan total to 0.00
		// triggers no recalculation.
		setCaculateMode(0);
		// Each label gets the years and the month count, e.g. 20 gives 20 and 240.
		yearValues = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 25, 30 };
		yearStrArr = new String[yearValues.length];
		int i = 0;
		for (; i < yearValues.length; i++) {
			yearStrArr[i] = getString(R.string.xx_year, yearValues[i], yearValues[i] * 12);
		}
		TypedArray mortgageRatesTypedArray = getResources()
				.obtainTypedArray(R.array.mortgage_rate_values);
		TypedArray mortgageRatesTypedArray2 = getResources()
				.obtainTypedArray(R.array.mortgage_rate_values2);
		ratesStrs = getResources().getStringArray(R.array.mortgage_rates);
		ratesStrs2 = getResources().getStringArray(R.array.mortgage_rates2);
		discountValues = new float[ratesStrs.length];
		discountValues2 = new float[ratesStrs2.length];
		// An entry without a float value reads as 0, which gives a 0% rate for that row in
		// rebuildRates.
		for (i = 0; i < ratesStrs.length; i++) {
			discountValues[i] = mortgageRatesTypedArray.getFloat(i, 0f);
		}
		for (i = 0; i < ratesStrs2.length; i++) {
			discountValues2[i] = mortgageRatesTypedArray2.getFloat(i, 0f);
		}
		mortgageRatesTypedArray.recycle();
		mortgageRatesTypedArray2.recycle();
		// rebuildRates needs the discount arrays filled and the base rates taken from the bean, so
		// it has to stay below these loops.
		rebuildRates();
		mMortgageYearTextView.setText(yearStrArr[mortgageYear]);
		// This watcher and the activity watcher attached next both listen on the house price: the
		// first recomputes the dependent amounts in onTextChanged, the second refreshes values
		// afterwards.
		mHouseTotalPriceEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculationProvidentFundPrice();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mHouseTotalPriceEditText.addTextChangedListener(this);
		mMortgageTotalPriceEditText.setOnClickListener(this);
		mProvidentFundMortgageEditText.setOnClickListener(this);
		mCommerceMortgageEditText.setOnClickListener(this);
		// the deed-tax and buy-ability calculators open from here
		findViewById(R.id.tax_calculator_btn).setOnClickListener(this);
		findViewById(R.id.buy_ability_btn).setOnClickListener(this);
		mCommerceMortgageEditText.addTextChangedListener(commerceWatcher);
		mProvidentFundMortgageEditText.addTextChangedListener(providentFundWatcher);
		mMortgageTotalPriceEditText.addTextChangedListener(this);
		mCommerceMortgageEditText.addTextChangedListener(this);
		mProvidentFundMortgageEditText.addTextChangedListener(this);
		// Setting the text runs every watcher on the house price once, so the derived amounts and
		// the button state exist before the user types.
		mHouseTotalPriceEditText.setText(TextUtils.isEmpty(getIntent().getStringExtra("total")) ? ""
				: getIntent().getStringExtra("total"));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs for every amount field, after the watchers above have updated the others, so the
		// button always tracks the input.
		refreshValues();
	}

	/**
	 * Rebuilds both rate lists from the current bases: each entry is base times its discount
	 * factor, labelled "name (x.xx%)". With the default commerce base 0.054 and a factor of 1.1 an
	 * entry stores 0.0594 and reads "... (5.94%)". The selected entries are then shown without
	 * their first two characters.
	 */
	private void rebuildRates() {
		cpfRateStrArr = new String[ratesStrs2.length];
		businessRateStrArr = new String[ratesStrs.length];
		cpfRateValues = new float[ratesStrs2.length];
		businessValues = new float[ratesStrs.length];
		for (int i = 0; i < ratesStrs.length; i++) {
			businessValues[i] = baseBusinessRate * discountValues[i];
			businessRateStrArr[i] = String.format("%s (%.2f%%)", ratesStrs[i], businessValues[i] * 100);
		}
		for (int i = 0; i < ratesStrs2.length; i++) {
			cpfRateValues[i] = baseCPFRate * discountValues2[i];
			cpfRateStrArr[i] = String.format("%s (%.2f%%)", ratesStrs2[i], cpfRateValues[i] * 100);
		}
		// The shown text keeps its "(x.xx%)" part, which refreshValues parses back into the rate.
		mCommerceMortgageRateTextView.setText(businessRateStrArr[commerceRate].substring(2));
		mMortgageRateTextView.setText(cpfRateStrArr[providentFundRate].substring(2));
	}

	private void calculationProvidentFundPrice() {
		// The loan total is set first in both branches: the provident fund watcher splits against it.
		if (mHouseTotalPriceEditText.getText().length() == 0) {
			mMortgageTotalPriceEditText.setText("");
			mProvidentFundMortgageEditText.setText("");
		} else {
			float totalPrice = StringUtils.toFloat(mHouseTotalPriceEditText.getText().toString().trim());
			// The loan is the price less the down payment share: a price of 100 with ratio 0.3
			// gives 70.00, written to the loan total and then to the provident fund amount, whose
			// watcher sets the commerce amount to 70.00 - 70.00 = 0.00.
			float value = totalPrice - getFirstPayScale() * totalPrice;
			mMortgageTotalPriceEditText.setText(String.format("%.2f", value));
			mProvidentFundMortgageEditText.setText(String.format("%.2f", value));
		}
	}

	private float getFirstPayScale() {
		TypedArray typedArray = getResources().obtainTypedArray(R.array.first_pay_scale_values);
		// Falls back to 0.3 when the entry at firstPayScale has no value, while refreshValues
		// falls back to 0.
		float value = typedArray.getFloat(firstPayScale, 0.3f);
		typedArray.recycle();
		return value;
	}

	/**
	 * Mode 1 derives the loan from house price and down payment, so the loan total field is
	 * locked; mode 0 hides those rows and lets the loan total be typed, restarting it at 0.00. Any
	 * other mode only changes the label.
	 */
	private void setCaculateMode(int mode) {
		if (mode == 1) {
			mHouse_total_price_layout.setVisibility(View.VISIBLE);
			mDownPayLayout.setVisibility(View.VISIBLE);
			mMortgageTotalPriceEditText.setEnabled(false);
			// Stores the loan total as it stands at the switch; refreshValues overwrites it on the
			// next text change.
			values.loanTotalPrice = StringUtils.toFloat(mMortgageTotalPriceEditText.getText().toString().trim());
		}
		if (mode == 0) {
			mHouse_total_price_layout.setVisibility(View.GONE);
			mDownPayLayout.setVisibility(View.GONE);
			mMortgageTotalPriceEditText.setText(String.format("%.2f", 0f));
			mMortgageTotalPriceEditText.setEnabled(true);
		}
		mCalculateModeTextView.setText(cacuteMethodStringArray[mode]);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

		// Each case clears the amount fields before setMortgageMode, and every setText here runs
		// the watchers, so refreshValues sees zero amounts and disables the calculate button.
		switch (tab.getPosition()) {
		case 0:
			L.d("lxn", "0");
			mortgageMode = 1;
			commerce = View.GONE;
			providentFund = View.VISIBLE;
			money = View.GONE;
			mMortgageTotalPriceEditText.setCursorVisible(false);
			mMortgageTotalPriceEditText.setText(String.format("%.2f", 0f));
			mHouseTotalPriceEditText.setText(String.format("%.2f", 0f));
			setMortgageMode();
			break;
		case 1:
			L.d("lxn", "1");
			mortgageMode = 0;
			commerce = View.VISIBLE;
			providentFund = View.GONE;
			money = View.GONE;
			mMortgageTotalPriceEditText.setCursorVisible(false);
			mMortgageTotalPriceEditText.setText(String.format("%.2f", 0f));
			mHouseTotalPriceEditText.setText(String.format("%.2f", 0f));
			setMortgageMode();
			break;
		case 2:
			L.d("lxn", "2");
			mortgageMode = 2;
			commerce = View.VISIBLE;
			providentFund = View.VISIBLE;
			money = View.VISIBLE;
			mMortgageTotalPriceEditText.setCursorVisible(false);
			mCommerceMortgageEditText.setText(String.format("%.2f", 0f));
			mProvidentFundMortgageEditText.setText(String.format("%.2f", 0f));
			mMortgageTotalPriceEditText.setText(String.format("%.2f", 0f));
			// Setting the house price last runs calculationProvidentFundPrice, which leaves the
			// loan total, provident fund and commerce amounts all at 0.00 whatever the split
			// watchers wrote just before.
			mHouseTotalPriceEditText.setText(String.format("%.2f", 0f));
			setMortgageMode();
			break;
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	/**
	 * The commerce rate row follows commerce, the provident fund rate row follows providentFund,
	 * and both amount rows and their separators follow money, so the split amounts show only in
	 * the combined tab.
	 */
	private void setMortgageMode() {
		mCommerceMortgageRateLayout.setVisibility(commerce);
		mCommerceMortgageMoneyLayout.setVisibility(money);
		mCommerceMortgageSp1.setVisibility(money);
		mCommerceMortgageSp2.setVisibility(money);
		mProvidentFundMortgageRateLayout.setVisibility(providentFund);
		mProvidentFundMortgageMoneyLayout.setVisibility(money);
		mProvidentFundMortgageSp1.setVisibility(money);
	}

	@OnClick(R.id.ll_cacuteMethod)
	protected void onCacuteMethodLayoutClick() {
		WheelDialog pickerUI = new WheelDialog(this);
		pickerUI.setTitle(R.string.cacute_mode);
		pickerUI.setItems(cacuteMethodStringArray);
		// The wheel starts at the mode saved in values, which the confirm callback keeps in step
		// with the label.
		pickerUI.setSelectedPosition(values.caculateMode);
		pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
			@Override
			public void onResult(int position, String text) {
				values.caculateMode = position;
				setCaculateMode(position);
			}
		});
		pickerUI.show();
	}

	private TextWatcher commerceWatcher = new CommerceMortgageWatcher();
	private TextWatcher providentFundWatcher = new ProvidentFundMortgageWatcher();

	@OnClick(R.id.commerce_mortgage_rate_layout)
	protected void onCommerceMortgageRateLayoutClick() {
		RateSelectView view = (RateSelectView) View.inflate(this, R.layout.rate_select_view, null);

		view.setItems(businessRateStrArr, BASE_RATE_INDEX);
		view.setTitle(R.string.commerce_mortgage_rate);
		view.setSelection(commerceRate);
		view.show();
		view.setOnValueConfirmListener(new RateSelectView.OnValueConfirmListener() {
			@Override
			public void onResult(int position, String text) {
				commerceRate = position;
				String str;
				// The base entry drops two leading characters, as in rebuildRates; a position
				// equal to the list length carries a typed percentage in text; any other entry
				// drops six leading characters.
				if (position == BASE_RATE_INDEX) {
					str = text.substring(2);
				} else if (position == businessRateStrArr.length) {
					// The typed value is capped at 100 and divided by the base entry's percentage,
					// then rounded to two decimals. With a base of 5.40, typing 5.94 gives 1.1 and
					// a multiple label, 5.40 gives the base label, and 4.86 gives 0.9, shown as
					// 9.0 with the discount suffix. Float.valueOf throws NumberFormatException on
					// text that is not a number.
					float value = Float.valueOf(text);
					if (value > 100f) {
						value = 100f;
					}
					float multiple = value / (businessValues[BASE_RATE_INDEX] * 100f);
					multiple = Math.round(multiple * 100f) / 100f;
					if (multiple > 1) {
						str = String.format("%s (%.2f%%)", "" + multiple + "倍", value);
					} else if (multiple == 1f) {
						str = String.format("%s (%.2f%%)", "基准利率", value);
					} else {
						str = String.format("%s (%.2f%%)", "" + (multiple * 10) + "折", value);
					}
				} else {
					str = text.substring(6);
				}
				mCommerceMortgageRateTextView.setText(str);
			}
		});
	}

	@OnClick(R.id.provident_fund_mortgage_rate_layout)
	protected void onProvidentFundRateLayoutClick() {
		RateSelectView view = (RateSelectView) View.inflate(this, R.layout.rate_select_view, null);
		view.setItems(cpfRateStrArr, BASE_RATE_INDEX2);
		view.setTitle(R.string.provident_mortgage_rate);
		view.setSelection(providentFundRate);
		view.show();
		view.setOnValueConfirmListener(new RateSelectView.OnValueConfirmListener() {
			private String str;

			@Override
			public void onResult(int position, String text) {
				providentFundRate = position;
				// Works like the commerce picker, except the custom rate is compared with entry 0,
				// which is also the base entry BASE_RATE_INDEX2.
				if (position == BASE_RATE_INDEX2) {
					str = text.substring(2);
				} else if (position == cpfRateStrArr.length) {
					float value = Float.valueOf(text);
					if (value > 100f) {
						value = 100f;
					}
					float multiple = value / (cpfRateValues[0] * 100f);
					multiple = Math.round(multiple * 100f) / 100f;
					if (multiple > 1) {
						str = String.format("%s (%.2f%%)", "" + multiple + "倍", value);
					} else if (multiple == 1f) {
						str = String.format("%s (%.2f%%)", "基准利率", value);
					} else {
						str = String.format("%s (%.2f%%)", "" + (multiple * 10) + "折", value);
					}
				} else {
					str = text.substring(6);
				}
				mMortgageRateTextView.setText(str);
			}
		});
	}

	@OnClick(R.id.mortgage_year_layout)
	protected void onMortgageYearLayoutClick() {
		WheelDialog pickerUI = new WheelDialog(this);
		pickerUI.setTitle(R.string.mortgage_year_limit);
		pickerUI.setItems(yearStrArr);
		pickerUI.setSelectedPosition(mortgageYear);
		pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
			@Override
			public void onResult(int position, String text) {
				mortgageYear = position;
				mMortgageYearTextView.setText(text);
				// Terms up to 5 years use the five-year provident fund rate, and every longer term
				// uses the unlimited rate. The listed years start at 2, so the half-year and
				// one-year business branches are never reached here. Both rate choices are reset
				// to their base entries because the lists are rebuilt.
				int year = yearValues[position];
				if (year <= 5) {
					baseCPFRate = cpfFiveYear;
				} else {
					baseCPFRate = cpfUnlimited;
				}
				if (year < 1) {
					baseBusinessRate = businessHalfYear;
				} else if (year == 1) {
					baseBusinessRate = businessOneYear;
				} else if (year > 1 && year <= 3) {
					baseBusinessRate = businessThreeYear;
				} else if (year > 3 && year <= 5) {
					baseBusinessRate = businessFiveYear;
				} else {
					baseBusinessRate = businessUnlimited;
				}
				providentFundRate = BASE_RATE_INDEX2;
				commerceRate = BASE_RATE_INDEX;
				rebuildRates();
			}
		});
		pickerUI.show();
	}

	@OnClick(R.id.down_pay_layout)
	protected void onDownPayLayoutClick() {
		WheelDialog pickerUI = new WheelDialog(this);
		pickerUI.setTitle(R.string.first_pay_scale);
		pickerUI.setItems(getResources().getStringArray(R.array.first_pay_scales));
		pickerUI.setSelectedPosition(firstPayScale);
		pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
			@Override
			public void onResult(int position, String text) {
				// Recomputing the loan here applies the new ratio at once: with a price of 200 and
				// a ratio of 0.2 the loan becomes 160.00.
				firstPayScale = position;
				mDownPayTextView.setText(text);
				calculationProvidentFundPrice();
			}
		});
		pickerUI.show();
	}

	/**
	 * Reads every input back from the views rather than from fields, so it reflects the latest
	 * typed or derived text.
	 */
	private void refreshValues() {
		values.houseTotalPrice = StringUtils.toFloat(mHouseTotalPriceEditText.getText().toString().trim());
		TypedArray a = getResources().obtainTypedArray(R.array.first_pay_scale_values);
		values.firstPayScale = a.getFloat(firstPayScale, 0);
		a.recycle();
		values.loanTotalPrice = StringUtils.toFloat(mMortgageTotalPriceEditText.getText().toString().trim());
		values.mortgageMode = mortgageMode;
		// In mode 1 the whole loan is provident fund and in mode 0 the whole loan is commerce; in
		// the combined mode each part comes from its own split field.
		values.cpfLoanMoney = values.mortgageMode == 1 ? values.loanTotalPrice
				: StringUtils.toFloat(mProvidentFundMortgageEditText.getText().toString().trim());
		String strc = mMortgageRateTextView.getText().toString().trim();
		// Takes the text between "(" and "%": "... (3.25%)" yields "3.25" and a cpfRate of 0.0325.
		// A label missing either character makes substring throw.
		String stc = strc.substring(strc.indexOf("(") + 1, strc.indexOf("%"));
		L.d("lxn", "stc:" + stc);
		values.cpfRate = Float.valueOf(stc) / 100f;

		values.businessMoney = values.mortgageMode == 0 ? values.loanTotalPrice
				: StringUtils.toFloat(mCommerceMortgageEditText.getText().toString().trim());
		String strb = mCommerceMortgageRateTextView.getText().toString().trim();
		String stb = strb.substring(strb.indexOf("(") + 1, strb.indexOf("%"));
		values.businessRate = Float.valueOf(stb) / 100f;

		// Converts the picker index to years, e.g. index 10 to 20.
		values.year = yearValues[mortgageYear];
		// The button follows the amount fields: it needs a price or a loan total, and a loan amount
		// above zero.
		mCalculationButton.setEnabled((values.houseTotalPrice > 0 || values.loanTotalPrice > 0)
				&& (values.cpfLoanMoney > 0 || values.businessMoney > 0));
	}

	@OnClick(R.id.calculation_button)
	protected void onCalculationButtonClick() {
		// Re-reads the views so values is current even when the last change came from a rate or
		// term picker, which does not run refreshValues.
		refreshValues();
		MortgageCalculatorResultActivity.startActivity(this, values);
	}

	// Keeps the commerce amount at total minus provident fund amount without re-triggering its watcher
	private class ProvidentFundMortgageWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// With a loan total of 70.00, typing 80 resets the provident fund amount to 70.00 and
			// the commerce amount to 0.00; typing 50 sets the commerce amount to 20.00.
			float totalPrice = StringUtils.toFloat(mMortgageTotalPriceEditText.getText().toString().trim());
			float providentprice = StringUtils.toFloat(mProvidentFundMortgageEditText.getText().toString().trim());
			if (providentprice > totalPrice) {
				mProvidentFundMortgageEditText.setText(String.format("%.2f", totalPrice));
				// Keeps the cursor after the rewritten text so typing continues at the end.
				mProvidentFundMortgageEditText
						.setSelection(mProvidentFundMortgageEditText.getText().length());
				mCommerceMortgageEditText.setText(String.format("%.2f", 0f));
			} else {
				mCommerceMortgageEditText.removeTextChangedListener(commerceWatcher);
				float value = totalPrice
						- StringUtils.toFloat(mProvidentFundMortgageEditText.getText().toString().trim());
				mCommerceMortgageEditText.setText(String.format("%.2f", value));
				mCommerceMortgageEditText.addTextChangedListener(commerceWatcher);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	// Keeps the provident fund amount at total minus commerce amount without re-triggering its watcher
	private class CommerceMortgageWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			float totalPrice = StringUtils.toFloat(mMortgageTotalPriceEditText.getText().toString().trim());
			float commerceprice = StringUtils.toFloat(mCommerceMortgageEditText.getText().toString().trim());
			// With a loan total of 70.00, typing 90 caps the commerce amount at 70.00 and sets the
			// provident fund amount to 0.00; typing 30 sets the provident fund amount to 40.00.
			if (commerceprice > totalPrice) {
				mCommerceMortgageEditText.setText(String.format("%.2f", totalPrice));
				mProvidentFundMortgageEditText.setText(String.format("%.2f", 0f));
				mCommerceMortgageEditText.setSelection(mCommerceMortgageEditText.getText().length());
			} else {
				mProvidentFundMortgageEditText.removeTextChangedListener(providentFundWatcher);
				float value = totalPrice
						- StringUtils.toFloat(mCommerceMortgageEditText.getText().toString().trim());
				mProvidentFundMortgageEditText.setText(String.format("%.2f", value));
				mProvidentFundMortgageEditText.addTextChangedListener(providentFundWatcher);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	@Override
	public void onClick(View v) {
		// Tapping an amount field clears it and shows its cursor, which the tab switch hides;
		// clearing runs the watchers, so dependent fields and the button update at once.
		switch (v.getId()) {
		case R.id.mortgage_total_price_editText:
			mMortgageTotalPriceEditText.setText("");
			mMortgageTotalPriceEditText.setCursorVisible(true);
			break;
		case R.id.provident_fund_mortgage_editText:
			mProvidentFundMortgageEditText.setText("");
			mProvidentFundMortgageEditText.setCursorVisible(true);
			break;
		case R.id.commerce_mortgage_editText:
			mCommerceMortgageEditText.setText("");
			mCommerceMortgageEditText.setCursorVisible(true);
			break;
		case R.id.tax_calculator_btn:
			TaxCalculatorActivity.startActivity(this);
			break;
		case R.id.buy_ability_btn:
			BuyAbilityActivity.startActivity(this);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from a started activity clears the four amount fields, house price first, so
		// its watcher empties the loan total and provident fund amount before the rest are
		// cleared.
		if (resultCode == RESULT_OK) {
			mHouseTotalPriceEditText.setText("");
			mCommerceMortgageEditText.setText("");
			mMortgageTotalPriceEditText.setText("");
			mProvidentFundMortgageEditText.setText("");
		}
	}

}
