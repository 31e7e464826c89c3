/*
 * Shows the outcome of a mortgage calculation for the values passed in by the input screen, under
 * two repayment schemes: equal monthly payments, and equal principal each month. startActivity
 * parcels a CalculatorValues into the intent, onCreate unpacks it into the values field, and init
 * fills the summary rows. init then calls countCapital and countInst, which read that field, run
 * the static formulas for the business loan, the cpf loan or both, and write rounded figures to
 * the text views. Loan amounts are multiplied by 10000 before the formulas, and interest totals
 * are divided by 10000 for display.
 */
package com.raldenia.doctor.ui.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;

import java.math.BigDecimal;

/**
 * 房贷计算结果页
 */
public class MortgageCalculatorResultActivity extends RaldeniaActivity {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    //房屋总价
    @InjectView(R.id.house_total_price_textView)
    TextView mHouseTotalPriceTextView;
    @InjectView(R.id.house_total_price_layout)
    LinearLayout mHouseTotalPriceLayout;
    //首付款
    @InjectView(R.id.first_pay_money_textView)
    TextView mFirstPayMoneyTextView;
    @InjectView(R.id.first_pay_money_layout)
    LinearLayout mFirstPayMoneylayout;
    //贷款总额
    @InjectView(R.id.loan_money_textView)
    TextView mLoanMoneyTextView;
    //利息总额
    @InjectView(R.id.interest_total_textView)
    TextView mInterestTotalTextView;
    //每月还款（等额本息）
    @InjectView(R.id.month_pay_textView)
    TextView mMonthPayTextView;
    //利息总额（等额本金）
    @InjectView(R.id.money_total_textView)
    TextView mMoneyTotalTextView;
    //首月还款（等额本金）
    @InjectView(R.id.first_month_pay_textView)
    TextView mFirstMonthPayTextView;
    //每月递减（等额本金）
    @InjectView(R.id.month_decrease_textView)
    TextView mMonthDecreaseTextView;
    //重新计算
    @InjectView(R.id.recalculation_button)
    TextView mRecalculationButton;

    /**
     * Set in onCreate before init runs; countCapital and countInst read this field rather than
     * init's parameter, so it must be assigned first.
     */
    private MortgageCalculatorActivity.CalculatorValues values;

    /**
     * 跳转
     */
    public static void startActivity(Activity context, MortgageCalculatorActivity.CalculatorValues values) {
        Intent it = new Intent(context, MortgageCalculatorResultActivity.class);
        // The key "values" must match getParcelableExtra in onCreate; request code 1 is what the
        // caller receives back.
        it.putExtra("values", values);
        context.startActivityForResult(it, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Begins a log entry that onStop commits, so the two calls must stay paired across the
        // start/stop cycle.
        LogUtils.beginLog(this, "房贷计算器计算结果");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAI");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mortgage_calculator_result_activity);
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.calculator_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        // A missing extra leaves values null, and init then fails on its first read.
        values = getIntent().getParcelableExtra("values");
        init(values);
    }

    private void init(MortgageCalculatorActivity.CalculatorValues values) {
        L.d("calc", "caculateMode：" + values.caculateMode);
        L.d("calc", "mortgageMode:" + values.mortgageMode);
        L.d("calc", "houseTotalPrice：" + values.houseTotalPrice);
        L.d("calc", "firstPayScale:" + values.firstPayScale);
        L.d("calc", "loanTotalPrice:" + values.loanTotalPrice);
        L.d("calc", "cpfLoanMoney:" + values.cpfLoanMoney);
        L.d("calc", "cpfRate：" + values.cpfRate);
        L.d("calc", "businessMoney:" + values.businessMoney);
        L.d("calc", "businessRate:" + values.businessRate);

        // Mode 0 hides the house price and down payment rows, mode 1 shows them, and any other
        // mode keeps the visibility the layout declares. The texts below are set in every case.
        if (values.caculateMode == 0) {
            mHouseTotalPriceLayout.setVisibility(View.GONE);
            mFirstPayMoneylayout.setVisibility(View.GONE);
        }
        if (values.caculateMode == 1) {
            mHouseTotalPriceLayout.setVisibility(View.VISIBLE);
            mFirstPayMoneylayout.setVisibility(View.VISIBLE);
        }

        mHouseTotalPriceTextView.setText(String.valueOf(values.houseTotalPrice));
        // Down payment is price times scale, e.g. 100 and 0.3 give 30.00. It is computed from
        // these two fields, not from loanTotalPrice.
        float firstPayMoney = values.houseTotalPrice * values.firstPayScale;
        mFirstPayMoneyTextView.setText(String.format("%.2f", firstPayMoney));
        float loanTotalPrice = values.loanTotalPrice;
        mLoanMoneyTextView.setText(String.format("%.2f", loanTotalPrice));
        //计算等额本金
        countCapital();
        //计算等额本息
        countInst();
    }

    //计算等额本金
    private void countCapital() {
        float firstMonthPay, monthDecrease;
        float capitalTotalInst;
        // Mode 0 uses only the business loan, mode 1 only the cpf loan, and any other value adds
        // the two results element by element, so a combined loan's first payment, monthly decrease
        // and interest are sums of both parts.
        switch (values.mortgageMode) {
            case 0:

                float[] commercial = calculationCapital(values.businessMoney * 10000.0f, values.year, values.businessRate);
                firstMonthPay = commercial[0];
                monthDecrease = commercial[1];
                capitalTotalInst = commercial[2];
                break;
            case 1:
                float[] commonGet = calculationCapital(values.cpfLoanMoney * 10000.0f, values.year, values.cpfRate);
                firstMonthPay = commonGet[0];
                monthDecrease = commonGet[1];
                capitalTotalInst = commonGet[2];
                break;
            default:
                float[] commonResult = calculationCapital(values.cpfLoanMoney * 10000.0f, values.year, values.cpfRate);
                float[] commercialResult = calculationCapital(values.businessMoney * 10000.0f, values.year, values.businessRate);

                firstMonthPay = commonResult[0] + commercialResult[0];
                monthDecrease = commonResult[1] + commercialResult[1];
                capitalTotalInst = commercialResult[2] + commonResult[2];
                break;
        }

        // Interest comes back in base units, so dividing by 10000 returns it to the input's unit
        // before it is rounded to two decimals: 36300 becomes 3.63.
        float interestResult = round(capitalTotalInst) / 10000.0f;
        interestResult = Math.round(interestResult * 100) / 100.0f; // 取2位小数
        mMoneyTotalTextView.setText(String.format("%.2f", interestResult));
        float firstMonthPayResult = round(firstMonthPay);
        mFirstMonthPayTextView.setText(String.format("%.2f", firstMonthPayResult));

        float monthDecreaseResult = round(monthDecrease);
        mMonthDecreaseTextView.setText(String.format("%.2f", monthDecreaseResult));
    }

    /**
     * 等额本金
     *
     * @param loansvave 贷款总额
     * @param loanTimes 贷款年数
     * @param rate      利率
     * @return 首月还款, 每月递减, 利息总额
     */
    private static float[] calculationCapital(float loansvave, int loanTimes, float rate) {
        // With a principal of 120000, 10 years and rate 0.06, monthRate is 0.005 and loanTime is
        // 120 months.
        float monthRate = rate / 12;
        int loanTime = loanTimes * 12;
        float total = 0f;
        float mainmonthly = 0f;
        for (int i = 0; i < loanTime; i++) {
            // Each month repays loansvave / loanTime of principal plus interest on the balance; on
            // the first pass total is 0, so the first payment is 1000 + 600 = 1600 in the example.
            float monthly = loansvave / loanTime + (loansvave - total) * monthRate; // 本金+利息
            total += monthly;
            // 首月还款
            if (i == 0) {
                mainmonthly = round(monthly);
            }
        }
        // 每月递减
        float monthlynterest = round(loansvave / loanTime * monthRate);

        // 利息总额
        total = round((loanTime + 1) * loansvave * monthRate / 2);

        return new float[]{mainmonthly, monthlynterest, total};
    }

    //计算等额本息
    private void countInst() {
        float monthlyPayment;
        float instTotalInst;
        // Same mode split as countCapital: business only, cpf only, or both summed.
        switch (values.mortgageMode) {
            case 0:
                float[] commercial = calculationInterest(values.businessMoney * 10000.0f, values.year, values.businessRate);
                monthlyPayment = commercial[0];
                instTotalInst = commercial[1];
                break;

            case 1:
                float[] common = calculationInterest(values.cpfLoanMoney * 10000.0f, values.year, values.cpfRate);
                monthlyPayment = common[0];
                instTotalInst = common[1];
                break;
            default:
                float[] commonResult = calculationInterest(values.cpfLoanMoney * 10000.0f, values.year, values.cpfRate);
                float[] commercialResult = calculationInterest(values.businessMoney * 10000.0f, values.year, values.businessRate);
                monthlyPayment = commonResult[0] + commercialResult[0];
                instTotalInst = commercialResult[1] + commonResult[1];

                break;
        }

        // Scaled back by 10000 and kept to two decimals, like the equal-principal total.
        float interestResult = round(instTotalInst) / 10000.0f;
        interestResult = Math.round(interestResult * 100) / 100.0f; // 取2位小数
        mInterestTotalTextView.setText(String.format("%.2f", interestResult));

        float monthlyPaymentResult = round(monthlyPayment);
        mMonthPayTextView.setText(String.format("%.2f", monthlyPaymentResult));
    }

    /**
     * 等额本息
     *
     * @return 每月还款, 利息总额
     */
    public static float[] calculationInterest(float loansvave, int loanTimes, float rate) {
        double monthrate = rate / 12;
        int loanTime = loanTimes * 12;
        // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1). For 120000, r = 0.005 and n = 120,
        // (1.005)^120 is about 1.8194, which gives about 1332.25 a month.
        double monthly = loansvave * monthrate * Math.pow(1.0 + monthrate, loanTime) / (Math.pow(1.0 + monthrate, loanTime) - 1);
        // Total interest is all payments minus principal, about 120 × 1332.25 − 120000 ≈ 39870 in
        // the example.
        float totalInst = loanTime * (float) monthly - loansvave;
        float[] arr;
        // A zero rate makes the formula 0/0, and a zero term gives 0 × infinity; both produce NaN,
        // so both outputs are reported as 0.
        if (Float.isNaN(totalInst)) {
            arr = new float[]{0, 0};
        } else {
            totalInst = round(totalInst);

            // The monthly payment is returned unrounded; countInst rounds it after any summing.
            arr = new float[]{(float) monthly, totalInst};
        }

        return arr;
    }

    private static float round(float v) {
        // Rounds half up to two decimals from the float's exact binary value, so a float stored
        // just below a .5 boundary rounds down; zero is returned as is.
        return (v == 0) ? 0 : new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @OnClick(R.id.recalculation_button)
    protected void onReCalculationButtonClick() {
        // Returns RESULT_OK with no data to the caller that started this screen with request code
        // 1.
        setResult(RESULT_OK);
        finish();
    }
}
