/*
 * Computes and shows how much home the user can afford from the inputs collected on
 * BuyAbilityActivity. onCreate reads the parcelled values from the launching Intent and passes
 * them to calculaction. calculaction picks an annual rate from the stored rate object, adds the
 * present value of the monthly payments to the available money, and displays the total and the
 * amount per unit of area, each rounded to two places. The recalculate button returns RESULT_OK so
 * that the input screen clears itself.
 */
package com.raldenia.doctor.ui.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.RateObjectBean;
import com.raldenia.doctor.helper.UserHelper;

import java.math.BigDecimal;

public class BuyAbilityResultActivity extends RaldeniaActivity {

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this, "购房能力评估计算结果");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAG");
    }

    /**
     * Request code 1 is fixed; the caller's onActivityResult checks only resultCode.
     */
    public static void startActivity(Activity activity, BuyAbilityActivity.CalculatorValues values) {
        Intent intent = new Intent(activity, BuyAbilityResultActivity.class);
        intent.putExtra("values", values);
        activity.startActivityForResult(intent, 1);
    }

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.available_buy_house_money_textView)
    TextView mAvailableBuyHouseMoneyTextView;
    @InjectView(R.id.first_pay_money_textView)
    TextView mFirstPayMoneyTextView;
    @InjectView(R.id.recalculation_button)
    TextView mRecalculationButton;

    BuyAbilityActivity.CalculatorValues values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_ability_result_activity);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.calculator_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        // Must be present in the Intent; the next line dereferences it without a check.
        values = getIntent().getParcelableExtra("values");

        // the entered amount is in units of 10,000
        calculaction(values.availableBuyHouseMoney * 10000F, values.familyMonthIncomeMoney, values.monthPay, values.year, values.scheduleBuyHouseArea);
    }

    private void calculaction(float availableBuyHouseMoney, float familyMonthIncomeMoney, float monthPay, int year, int area) {
        // The caller's starter already checked that this rate object is non-null before the input
        // screen opened.
        RateObjectBean ro = UserHelper.getInstance(this).getRateObjectBean();
        float rate;
        // Terms longer than five years use the unlimited-term rate, and terms of five years or
        // less use the five-year rate.
        if (year > 5) {
            rate = ro.businessUnlimited;
        } else {
            rate = ro.businessFiveYear;
        }

        // The annual rate is treated as a fraction; for example, 0.06 gives 0.005 per month.
        float month_rate = rate / 12;
        int till_month = year * 12;

        // affordable total = available money + present value of the equal monthly payments
        float powRate = (float) Math.pow((1 + month_rate), till_month);
        // Example: rate 0.06 over 20 years gives 240 months and powRate ≈ 3.3102, so the factor is
        // 2.3102 / (3.3102 × 0.005) ≈ 139.58; a monthly payment of 5000 adds about 697,900 to an
        // entered 30 (300,000), for a total of about 997,900.
        float bought = availableBuyHouseMoney + monthPay * (powRate - 1) / (powRate * month_rate);
        // Amount per unit of area; in the example, an area of 100 gives about 9979.
        float unitPrice = bought / area;
        // The total is shown back in units of 10,000, so the example displays 99.79.
        mAvailableBuyHouseMoneyTextView.setText(String.format("%.2f", round(bought / 10000F)));
        mFirstPayMoneyTextView.setText(String.format("%.2f", round(unitPrice)));
    }

    /**
     * Rounds half-up to two decimals and returns a float, so the %.2f formatting then prints a
     * stable two-place value.
     */
    private static float round(float d) {
        if (d == 0) {
            return 0;
        }
        // A BigDecimal built from a float holds that float's exact binary value, so the half-up
        // step acts on that value and not on its shortest decimal form.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    @OnClick(R.id.recalculation_button)
    protected void onReCalculationButtonClick() {
        // RESULT_OK tells BuyAbilityActivity to reset its inputs; leaving through back or up keeps
        // the default result, and the inputs stay as they were.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
