/*
 * Collects the inputs for a home-purchase affordability estimate and sends them to
 * BuyAbilityResultActivity. The static starter opens this screen only when a rate object is
 * available. Once the views are injected, init builds the loan-term labels and registers this
 * activity as the text watcher on all four inputs. Every edit then reparses the fields into the
 * shared CalculatorValues and enables the calculate button only when all four values are positive.
 * A tap on calculate starts the result screen for a result, and a RESULT_OK coming back resets
 * every input to "0".
 */
package com.raldenia.doctor.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.RateObjectBean;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.widget.wheel.WheelDialog;

public class BuyAbilityActivity extends RaldeniaActivity implements TextWatcher {

    /**
     * Checks for the rate object before navigating, because the result screen reads it and
     * dereferences it without a null check.
     */
    public static void startActivity(Context context) {

        RateObjectBean ro = UserHelper.getInstance(context).getRateObjectBean();
        if (ro == null) {
            UIHelper.ToastMessage(context, R.string.cannt_get_rate_object);
        } else {
            Intent intent = new Intent(context, BuyAbilityActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a usage log under this screen's label; onStop commits it with its own code.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "购房能力评估");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAF");
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.available_buy_house_money_editText)
    EditText mAvailableBuyHouseMoneyEditText;
    @InjectView(R.id.family_month_income_money_editText)
    EditText mFamilyMonthIncomeMoneyEditText;
    @InjectView(R.id.month_pay_editText)
    EditText mMonthPayEditText;
    @InjectView(R.id.mortgage_year_textView)
    TextView mMortgageYearTextView;
    @InjectView(R.id.mortgage_year_layout)
    LinearLayout mMortgageYearLayout;
    @InjectView(R.id.schedule_buy_house_area_editText)
    EditText mScheduleBuyHouseAreaEditText;
    @InjectView(R.id.calculation_button)
    TextView mCalculationButton;

    /**
     * Picker labels, one for each entry of yearValues and in the same order.
     */
    private String[] yearStrArr;
    private int[] yearValues;
    // index into yearValues, not a number of years
    private int mortgageYear = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_ability_acitivity);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.buy_house_evaluate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        init();
    }

    private void init() {
        // Offered loan terms in years; the picker position indexes this array directly.
        yearValues = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 25, 30};
        yearStrArr = new String[yearValues.length];
        for (int i = 0; i < yearValues.length; i++) {
            // Each label is formatted with the number of years and the matching number of months,
            // for example 20 and 240.
            yearStrArr[i] = getString(R.string.xx_year, yearValues[i], yearValues[i] * 12);
        }

        // Depends on yearStrArr having been filled just above.
        mMortgageYearTextView.setText(yearStrArr[mortgageYear]);

        // All four inputs share this activity as their watcher, so an edit in any one of them
        // reruns refreshValues.
        mAvailableBuyHouseMoneyEditText.addTextChangedListener(this);
        mFamilyMonthIncomeMoneyEditText.addTextChangedListener(this);
        mMonthPayEditText.addTextChangedListener(this);
        mScheduleBuyHouseAreaEditText.addTextChangedListener(this);
    }

    @OnClick(R.id.mortgage_year_layout)
    protected void onMortgageYearLayoutClick() {
        WheelDialog pickerUI = new WheelDialog(this);
        pickerUI.setTitle(R.string.schedule_loan_year_limit);
        pickerUI.setItems(yearStrArr);
        // The picker opens on the term that is currently chosen.
        pickerUI.setSelectedPosition(mortgageYear);
        pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
            @Override
            public void onResult(int position, String text) {
                // Only the index and the label change here; values.year follows on the next
                // refreshValues, which the calculate click always runs first.
                mortgageYear = position;
                mMortgageYearTextView.setText(text);
            }
        });
        pickerUI.show();
    }

    /**
     * Carries the inputs to the result screen as an Intent extra; writeToParcel and the Parcel
     * constructor must handle the five fields in exactly the same order.
     */
    static class CalculatorValues implements Parcelable {
        int year;
        float availableBuyHouseMoney;
        float familyMonthIncomeMoney;
        float monthPay;
        int scheduleBuyHouseArea;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.year);
            dest.writeFloat(this.availableBuyHouseMoney);
            dest.writeFloat(this.familyMonthIncomeMoney);
            dest.writeFloat(this.monthPay);
            dest.writeInt(this.scheduleBuyHouseArea);
        }

        public CalculatorValues() {
        }

        /**
         * Reads the fields back in the order that writeToParcel wrote them.
         */
        protected CalculatorValues(Parcel in) {
            this.year = in.readInt();
            this.availableBuyHouseMoney = in.readFloat();
            this.familyMonthIncomeMoney = in.readFloat();
            this.monthPay = in.readFloat();
            this.scheduleBuyHouseArea = in.readInt();
        }

        /**
         * Parcelable requires this so that getParcelableExtra can rebuild the object on the
         * receiving side.
         */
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
    }

    /**
     * A single instance that each refresh overwrites and that is passed as-is to the result
     * screen.
     */
    private CalculatorValues values = new CalculatorValues();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshValues();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void refreshValues() {
        // Maps the chosen index to years, for example index 10 gives 20.
        values.year = yearValues[mortgageYear];
        values.availableBuyHouseMoney = StringUtils.toFloat(mAvailableBuyHouseMoneyEditText.getText().toString().trim());
        values.familyMonthIncomeMoney = StringUtils.toFloat(mFamilyMonthIncomeMoneyEditText.getText().toString().trim());
        values.monthPay = StringUtils.toFloat(mMonthPayEditText.getText().toString().trim());
        values.scheduleBuyHouseArea = StringUtils.toInt(mScheduleBuyHouseAreaEditText.getText().toString().trim());
        // The button is enabled only when all four parsed values are above zero; zero or a
        // negative value in any field disables it.
        mCalculationButton.setEnabled(values.availableBuyHouseMoney > 0 && values.familyMonthIncomeMoney > 0 && values.monthPay > 0 && values.scheduleBuyHouseArea > 0);
    }

    @OnClick(R.id.calculation_button)
    protected void onCalculationButtonClick() {
        // The values are re-read first because a picker change alone does not update values.year.
        refreshValues();

        // The result screen is started for a result, so its recalculate button can report back to
        // onActivityResult.
        BuyAbilityResultActivity.startActivity(this, values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the shown code, only the result screen's recalculate button sets RESULT_OK. Each
        // setText fires onTextChanged, so after the four resets all values are 0 and the calculate
        // button is disabled again.
        if (resultCode == RESULT_OK) {
            mAvailableBuyHouseMoneyEditText.setText("0");
            mFamilyMonthIncomeMoneyEditText.setText("0");
            mMonthPayEditText.setText("0");
            mScheduleBuyHouseAreaEditText.setText("0");
        }
    }
}
