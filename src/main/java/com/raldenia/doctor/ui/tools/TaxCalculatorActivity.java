/*
 * Collects a unit price, an area and a house property choice, then hands them to the result
 * screen. Both text fields report edits to the activity, which enables the calculate button only
 * while both are non-empty. The property is picked from a wheel dialog and stored as an index into
 * the house_property array. On calculate, the parsed numbers go into one parcelable
 * CalculatorValues, and the result screen is started for a result; when it returns RESULT_OK, both
 * fields are set back to "0".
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.widget.wheel.WheelDialog;

public class TaxCalculatorActivity extends RaldeniaActivity implements TextWatcher {

    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;

    @InjectView(R.id.unit_price_editText)
    EditText mUnitPriceEditText;

    @InjectView(R.id.area_editText)
    EditText mAreaEditText;

    @InjectView(R.id.property_textView)
    TextView mPropertyTextView;

    @InjectView(R.id.calculation_button)
    TextView mCalculationButton;

    /**
     * One instance is reused for every calculation, so the chosen property survives between picker
     * openings and calculations; its default of 0 selects the first house_property entry.
     */
    private CalculatorValues values = new CalculatorValues();
    private String[] propertyStringArray;

    public static void startActivity(Context context) {
        Intent it = new Intent(context, TaxCalculatorActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens a log session that onStop commits under a code, so each visible period of the
        // screen is logged once.
        LogUtils.beginLog(this,"税费计算器");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAJ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tax_calculator_activity);

        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; before it mToolbar and the text fields are null.
        ButterKnife.inject(this);

        // setSupportActionBar must come first, or getSupportActionBar below has no toolbar to
        // return.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.tax_calculator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

        init();
    }

    private void init() {
        // Loaded once; positions in this array are the values stored in values.property and sent
        // to the result screen.
        propertyStringArray = getResources().getStringArray(R.array.house_property);
        // Both fields share the activity as watcher, so an edit in either one re-evaluates the
        // button state.
        mUnitPriceEditText.addTextChangedListener(this);
        mAreaEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only length is tested, so whitespace alone counts as filled; for example, area "85" with
        // an empty price leaves the button disabled. Before the first edit, the button keeps
        // whatever state the layout gives it.
        mCalculationButton.setEnabled(mAreaEditText.getText().length() > 0
                && mUnitPriceEditText.getText().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.property_layout)
    protected void onPropertyeLayoutClick() {
        WheelDialog pickerUI = new WheelDialog(this);
        pickerUI.setTitle(R.string.buy_house_property);
        pickerUI.setItems(propertyStringArray);
        // Reopens the wheel at the last confirmed index.
        pickerUI.setSelectedPosition(values.property);
        pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
            @Override
            public void onResult(int position, String text) {
                // The index is what the result screen uses; the text is only for display.
                values.property = position;
                mPropertyTextView.setText(text);
            }
        });
        pickerUI.show();
    }

    @OnClick(R.id.calculation_button)
    protected void onCalculationButtonClick() {
        // Input is trimmed before StringUtils.toFloat converts it.
        values.price = StringUtils.toFloat(mUnitPriceEditText.getText().toString().trim());
        values.area = StringUtils.toFloat(mAreaEditText.getText().toString().trim());

        TaxCalculatorResultActivity.startActivity(TaxCalculatorActivity.this, values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen's recalculation button sets RESULT_OK; leaving that screen any
        // other way keeps the inputs. Setting "0" fires onTextChanged, and the button stays
        // enabled because "0" is non-empty; the property choice is not reset.
        if (resultCode == RESULT_OK) {
            mAreaEditText.setText("0");
            mUnitPriceEditText.setText("0");
        }
    }


    /**
     * Carries the calculator inputs between the two activities as a parcel written in the order
     * int, float, float.
     */
    static class CalculatorValues implements Parcelable {
        // 房屋类型 (index in house_property)
        int property = 0;
        // 单价
        float price;
        float area;

        public CalculatorValues() {
        }

        /**
         * Must read in exactly the order writeToParcel writes, or the fields receive each other's
         * bytes.
         */
        protected CalculatorValues(Parcel in) {
            property = in.readInt();
            price = in.readFloat();
            area = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(property);
            dest.writeFloat(price);
            dest.writeFloat(area);
        }

        /**
         * Needed by getParcelableExtra to rebuild the values on the result screen.
         */
        public static final Creator<CalculatorValues> CREATOR = new Creator<CalculatorValues>() {
            @Override
            public CalculatorValues createFromParcel(Parcel in) {
                return new CalculatorValues(in);
            }

            @Override
            public CalculatorValues[] newArray(int size) {
                return new CalculatorValues[size];
            }
        };
    }
}
