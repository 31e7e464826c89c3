/*
 * Computes and shows a house's total price, deed tax and total from the CalculatorValues passed by
 * TaxCalculatorActivity. The rate depends on the property index and on whether the area exceeds
 * 90. Each amount is rounded half-up to two decimals before formatting. The recalculation button
 * returns RESULT_OK so the caller clears its inputs.
 */
package com.raldenia.doctor.ui.tools;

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

import java.math.BigDecimal;

public class TaxCalculatorResultActivity extends RaldeniaActivity {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;

    @InjectView(R.id.house_total_price_textView)
    TextView mHouseTotalPriceTextView;

    @InjectView(R.id.deed_tax_textView)
    TextView mDeedTaxTextView;

    @InjectView(R.id.total_textView)
    TextView mTotalTextView;

    @InjectView(R.id.recalculation_button)
    TextView mRecalculationButton;

    private TaxCalculatorActivity.CalculatorValues values;

    /**
     * Takes a TaxCalculatorActivity rather than any Context because it calls
     * startActivityForResult; the caller does not check the request code 1.
     */
    public static void startActivity(TaxCalculatorActivity context, TaxCalculatorActivity.CalculatorValues values) {
        Intent it = new Intent(context, TaxCalculatorResultActivity.class);
        it.putExtra("values", values);
        context.startActivityForResult(it, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.beginLog(this,"税费计算器计算结果");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAK");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_calculator_result_activity);

        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.calculator_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        // Read after injection and before init, which dereferences values immediately, so the
        // screen must be started with the "values" extra.
        values = getIntent().getParcelableExtra("values");
        init();
    }

    private void init() {
        float price = values.price;
        float area = values.area;
        float taxRate = 0;
        // Property 0 pays 1.5% above 90 and 1% otherwise; any other index pays 2% above 90 and 1%
        // otherwise. An area of exactly 90 takes the 1% branch.
        if (values.property == 0) {
            if (area > 90) {
                taxRate = 0.015f;
            }else {
                taxRate = 0.01f;
            }
        }else {
            if (area > 90) {
                taxRate = 0.02f;
            } else {
                taxRate = 0.01f;
            }
        }
        // The product is computed in float and then widened to double. For example, price 20000,
        // area 100 and property 0 give 20000 × 0.015 × 100 = 30000.
        double deedTax = price * taxRate * area;
        // The total currently consists of the deed tax alone.
        double total = deedTax;
        // Divided by 10000, so the total price shows in units of ten thousand; price 20000 with
        // area 100 shows 200.00.
        mHouseTotalPriceTextView.setText(String.format("%.2f", round(price * area / 10000)));
        mDeedTaxTextView.setText(String.format("%.2f", round(deedTax)));
        mTotalTextView.setText(String.format("%.2f", round(total)));
    }

    /**
     * Rounds to two decimals half-up through a BigDecimal built from the double's exact binary
     * value; for example, 12.3456 becomes 12.35. Zero skips the BigDecimal and returns 0.0.
     */
    public static double round(double value) {
        double result = 0.0;
        if (value != 0.0) {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bd.doubleValue();
        }

        return result;
    }

    @OnClick(R.id.recalculation_button)
    protected void onReCalculationButtonClick() {
        // RESULT_OK is the signal that makes TaxCalculatorActivity reset both inputs to "0".
        setResult(RESULT_OK);
        finish();
    }
}
