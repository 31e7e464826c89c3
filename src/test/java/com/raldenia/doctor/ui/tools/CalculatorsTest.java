package com.raldenia.doctor.ui.tools;

import static com.raldenia.doctor.ui.house.HouseJobs.click;
import static com.raldenia.doctor.ui.house.HouseJobs.idleUntil;
import static com.raldenia.doctor.ui.house.HouseJobs.started;
import static com.raldenia.doctor.ui.house.HouseJobs.startedSoon;
import static com.raldenia.doctor.ui.house.HouseJobs.text;
import static com.raldenia.doctor.ui.me.Steps.dialog;
import static com.raldenia.doctor.ui.me.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.AppConfig;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.house.HouseJobs;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.map.ShadowAMapLocationClient;
import com.raldenia.widget.wheel.WheelCascadeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * The mortgage calculator from the home tab's shortcut, the deed-tax and buy-ability calculators
 * beside it, and their arithmetic on known loans and prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class CalculatorsTest {
    private MortgageCalculatorActivity calculator;

    /** Opens the mortgage calculator from the home tab's shortcut. */
    private void openCalculator() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fixed location, so the home tab's location lookup finishes with a city.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.fixAt(30.2775, 120.1265, "杭州市");
        HouseJobs.login(app);
        // no rates fetched yet: the shortcut fetches them first
        AppConfig.getAppConfig(app).removeProperty("rateObject");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shortcut shows only once the home tab has loaded.
        idleUntil(() -> main.findViewById(R.id.calculator_btn) != null);
        click(main.findViewById(R.id.calculator_btn));
        // startedSoon waits for the start, because the shortcut fetches rates first.
        calculator = Robolectric.buildActivity(MortgageCalculatorActivity.class, startedSoon(main)).setup().get();
    }

    @After
    public void tearDown() {
        // Logging out keeps this test's session out of the next test.
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from)).setup().get();
    }

    @Test
    public void mortgageOfAMillionOver20YearsAtTheBaseRate() throws Exception {
        openCalculator();
        assertEquals("基准利率 (4.90%)", text(calculator, R.id.commerce_mortgage_rate_textView));
        assertEquals("20年(240期)", text(calculator, R.id.mortgage_year_textView));
        // the button follows the amount
        assertFalse(calculator.findViewById(R.id.calculation_button).isEnabled());
        type(calculator, R.id.mortgage_total_price_editText, "100");
        assertTrue(calculator.findViewById(R.id.calculation_button).isEnabled());
        click(calculator.findViewById(R.id.calculation_button));
        MortgageCalculatorResultActivity result = next(calculator, MortgageCalculatorResultActivity.class);
        // Amounts are in 万: 100 is 1,000,000.
        assertEquals("100.00", text(result, R.id.loan_money_textView));
        // equal payments
        assertEquals("6544.44", text(result, R.id.month_pay_textView));
        assertEquals("57.07", text(result, R.id.interest_total_textView));
        // equal principal
        assertEquals("8250.00", text(result, R.id.first_month_pay_textView));
        // Each month's interest drops by 4166.67 × 0.0040833 = 17.01.
        assertEquals("17.01", text(result, R.id.month_decrease_textView));
        // Interest over the term is 1,000,000 × 0.0040833 × 241/2 ≈ 492,042, so 49.20万.
        assertEquals("49.20", text(result, R.id.money_total_textView));
    }

    /** Taps the row and confirms this entry of the wheel it opens. */
    private void pick(int row, int position) {
        click(calculator.findViewById(row));
        ((WheelCascadeView) dialog().findViewById(R.id.wheelCascadeView)).setSelectedIds(position);
        click(dialog().findViewById(R.id.positiveBtn));
    }

    @Test
    public void combinedLoanFromTheHousePriceStartsAllOnTheFund() throws Exception {
        openCalculator();
        ((TabLayout) calculator.findViewById(R.id.tabLayout)).getTabAt(2).select();
        pick(R.id.ll_cacuteMethod, 1);
        // 3成 down: 70 to borrow, all of it from the fund until a business share is given
        type(calculator, R.id.house_total_price_editText, "100");
        // 100 less the 30% down payment leaves 70.
        assertEquals("70.00", text(calculator, R.id.mortgage_total_price_editText));
        assertEquals("70.00", text(calculator, R.id.provident_fund_mortgage_editText));
        assertEquals("0.00", text(calculator, R.id.commerce_mortgage_editText));
    }

    @Test
    public void shortTermsTakeTheirOwnBaseRates() throws Exception {
        openCalculator();
        // 3 years: the business rate of one to three years
        pick(R.id.mortgage_year_layout, 1);
        assertEquals("基准利率 (4.75%)", text(calculator, R.id.commerce_mortgage_rate_textView));
        // 5 years: the fund's rate of up to five years
        pick(R.id.mortgage_year_layout, 3);
        assertEquals("5年(60期)", text(calculator, R.id.mortgage_year_textView));
        assertEquals("基准利率 (2.75%)", text(calculator, R.id.mortgage_rate_textView));
    }

    @Test
    public void combinedLoanAddsTheFundAndTheBusinessLoan() {
        MortgageCalculatorActivity.CalculatorValues values = new MortgageCalculatorActivity.CalculatorValues();
        // Mode 2 is the combined loan, so both the fund and business amounts count.
        values.mortgageMode = 2;
        values.loanTotalPrice = 100;
        values.cpfLoanMoney = 50;
        values.cpfRate = 0.0325f;
        values.businessMoney = 50;
        values.businessRate = 0.049f;
        values.year = 25;
        MortgageCalculatorResultActivity result = Robolectric.buildActivity(MortgageCalculatorResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MortgageCalculatorResultActivity.class).putExtra("values", values)).setup().get();
        // 50万 at 3.25% over 300 months is about 2436.6 a month and 50万 at 4.9% about 2893.9, so
        // 5330.47 together.
        assertEquals("5330.47", text(result, R.id.month_pay_textView));
        // each loan's first month is rounded to the cent before they are added
        assertEquals("6729.16", text(result, R.id.first_month_pay_textView));
    }

    @Test
    public void deedTaxBesideTheMortgageCalculator() throws Exception {
        openCalculator();
        click(calculator.findViewById(R.id.tax_calculator_btn));
        TaxCalculatorActivity tax = next(calculator, TaxCalculatorActivity.class);
        // refused until both price and area are given
        assertFalse(tax.findViewById(R.id.calculation_button).isEnabled());
        type(tax, R.id.unit_price_editText, "20000");
        assertFalse(tax.findViewById(R.id.calculation_button).isEnabled());
        type(tax, R.id.area_editText, "100");
        assertTrue(tax.findViewById(R.id.calculation_button).isEnabled());
        click(tax.findViewById(R.id.calculation_button));
        TaxCalculatorResultActivity result = next(tax, TaxCalculatorResultActivity.class);
        // 20000 a ㎡ × 100 ㎡ = 2,000,000, shown as 200万.
        assertEquals("200.00", text(result, R.id.house_total_price_textView));
        // Above 90 ㎡ on the first property entry: 1.5% of 2,000,000 = 30000.
        assertEquals("30000.00", text(result, R.id.deed_tax_textView));
    }

    @Test
    public void deedTaxBrackets() {
        // a new house (house_property's first entry): 1% up to 90㎡, 1.5% above; the others: 1% up to 90㎡, 2% above
        assertEquals("18000.00", deedTax(0, 90));
        // 20000 × 91 = 1,820,000; 1.5% is 27300 and 2% is 36400. At 90 ㎡, 1% of 1,800,000 is
        // 18000.
        assertEquals("27300.00", deedTax(0, 91));
        assertEquals("18000.00", deedTax(1, 90));
        assertEquals("36400.00", deedTax(1, 91));
    }

    private static String deedTax(int property, float area) {
        TaxCalculatorActivity.CalculatorValues values = new TaxCalculatorActivity.CalculatorValues();
        values.property = property;
        values.price = 20000;
        values.area = area;
        return text(Robolectric.buildActivity(TaxCalculatorResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaxCalculatorResultActivity.class).putExtra("values", values)).setup().get(),
                R.id.deed_tax_textView);
    }

    @Test
    public void buyAbilityBesideTheMortgageCalculator() throws Exception {
        openCalculator();
        click(calculator.findViewById(R.id.buy_ability_btn));
        BuyAbilityActivity ability = next(calculator, BuyAbilityActivity.class);
        // refused until every amount is given
        type(ability, R.id.available_buy_house_money_editText, "50");
        type(ability, R.id.family_month_income_money_editText, "20000");
        type(ability, R.id.month_pay_editText, "8000");
        // Still off while the area is missing.
        assertFalse(ability.findViewById(R.id.calculation_button).isEnabled());
        type(ability, R.id.schedule_buy_house_area_editText, "100");
        assertTrue(ability.findViewById(R.id.calculation_button).isEnabled());
        click(ability.findViewById(R.id.calculation_button));
        BuyAbilityResultActivity result = next(ability, BuyAbilityResultActivity.class);
        // 50万 plus 20 years of 8000 a month at 4.9%
        assertEquals("172.24", text(result, R.id.available_buy_house_money_textView));
        // per ㎡ of the 100㎡ (worked out in floats: within 0.2)
        assertEquals(17224.12, Double.parseDouble(text(result, R.id.first_pay_money_textView)), 0.2);
    }
}
