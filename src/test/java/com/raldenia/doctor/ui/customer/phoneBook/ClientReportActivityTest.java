/*
 * Tests the new-client form opened through ClientReportActivity.startActivity with a project id
 * and a full-number flag; Session logs in before each test and out after it. One test fills in
 * name, sex, intent and wishes, enters the number in three parts and saves, then reads the client
 * back through PhoneDetailApi. Another imports a client from the address book by handing the
 * book's result to the form. The last two check the order of the field errors and how the middle
 * four digits are filtered, padded with * or left blank.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import static com.raldenia.doctor.ui.customer.Session.click;
import static com.raldenia.doctor.ui.customer.Session.context;
import static com.raldenia.doctor.ui.customer.Session.started;
import static com.raldenia.doctor.ui.customer.Session.tap;
import static com.raldenia.doctor.ui.customer.Session.toastAfterTap;
import static com.raldenia.doctor.ui.customer.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.PhoneDetailApi;
import com.raldenia.doctor.bean.BookDetailListBean;
import com.raldenia.doctor.ui.customer.Session;
import com.raldenia.doctor.widget.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reporting a new customer to a project, as the project detail's report button opens the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientReportActivityTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.logout();
    }

    /**
     * The flag goes straight to the screen; the tests below show that 1 makes the form demand the
     * whole number and 0 allows a masked middle.
     */
    private ClientReportActivity open(String projectId, int isFullFiling) {
        ClientReportActivity.startActivity(context(), projectId, isFullFiling);
        // started waits for the form's intent, passing over any permission request, and builds the
        // activity from it.
        return started(ClientReportActivity.class);
    }

    private static EditText edit(ClientReportActivity form, int id) {
        return (EditText) form.findViewById(id);
    }

    private static String save(ClientReportActivity form) {
        return toastAfterTap(form.findViewById(R.id.ok_btn));
    }

    @Test
    public void reportsANewCustomerWithWishesToTheAddressBook() {
        final ClientReportActivity form = open("101", 0);
        final FlowTagLayout areas = (FlowTagLayout) form.findViewById(R.id.intented_area);
        // The area tags come from the server, so the form is filled only once three have been
        // added.
        waitFor(() -> areas.getChildCount() == 3);

        edit(form, R.id.customer_name).setText("Tom王小五");
        // The name field drops the Latin letters and keeps the Chinese characters that follow.
        assertEquals("王小五", edit(form, R.id.customer_name).getText().toString());
        tap(form.findViewById(R.id.woman_iv));
        tap(form.findViewById(R.id.intent_type_llt));
        // The intent choice is made in a dialog; confirming its current choice puts the value
        // checked next into the form.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("高意向", ((TextView) form.findViewById(R.id.selected_intent)).getText().toString());

        tap(form.findViewById(R.id.house_intented));
        areas.getChildAt(0).performClick();
        FlowTagLayout houseTypes = (FlowTagLayout) form.findViewById(R.id.intented_houseType);
        houseTypes.getChildAt(1).performClick();
        houseTypes.getChildAt(2).performClick();
        FlowTagLayout propTypes = (FlowTagLayout) form.findViewById(R.id.intented_propType);
        propTypes.getChildAt(1).performClick();
        // Tapping the first property type after the second leaves only the first selected, so this
        // group takes a single choice, while both house types stay selected.
        propTypes.getChildAt(0).performClick();
        assertFalse(propTypes.getChildAt(1).isSelected());
        edit(form, R.id.area_editText).setText("90");
        // The summary joins area tag, size with m², the house types separated by a slash, and
        // property type, in that order.
        assertEquals("西湖区，90m²，二室/三室，住宅",
                ((TextView) form.findViewById(R.id.edited_infmation_tv)).getText().toString());

        // Focusing the phone field shows the three-part number layout that the next lines fill.
        form.findViewById(R.id.customer_phone).requestFocus();
        assertEquals(View.VISIBLE, form.findViewById(R.id.phone_layout).getVisibility());
        edit(form, R.id.report_phone1).setText("139");
        edit(form, R.id.report_phone2).setText("1234");
        edit(form, R.id.report_phone3).setText("5678");
        assertEquals("报备成功", save(form));
        assertTrue(form.isFinishing());

        // the new client is in the address book, reported to 翠湖花园
        PhoneDetailApi api = new PhoneDetailApi();
        // The parts 139, 1234 and 5678 joined give this number, which is the key for the address
        // book lookup.
        api.setCustomerMobile("13912345678");
        final BookDetailListBean[] client = new BookDetailListBean[1];
        HttpClient.newInstance(context()).request(api, new BeanRequest.SuccessListener<DataBean<BookDetailListBean>>() {
            @Override
            public void onResponse(DataBean<BookDetailListBean> response) {
                client[0] = response.data;
            }
        });
        waitFor(() -> client[0] != null);
        assertEquals("王小五", client[0].customerName);
        // Sex 0 follows from the tap on the woman button above.
        assertEquals(0, client[0].sex);
        // "3" is what the confirmed intent choice stores.
        assertEquals("3", client[0].intentStatus);
        // getNameString turns the stored house types back into the slash-joined text the form
        // showed.
        assertEquals("二室/三室", BookDetailActivity.getNameString(client[0].houseType));
        assertEquals("翠湖花园", client[0].reportList.get(0).projectName);
    }

    @Test
    public void importsAClientFromTheAddressBook() {
        Session.report("赵六", "13711112222", 101);
        // a masked number stays out of the book
        Session.report("孙七", "137****3333", 101);
        final ClientReportActivity form = open("103", 0);
        tap(form.findViewById(R.id.btn_import));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从客户通讯录导入");

        CustomerBookActivity book = started(CustomerBookActivity.class);
        final RecyclerView rows = ((SmartSwipeRefreshLayout) book.findViewById(R.id.ssrl)).getRecyclerView();
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0).findViewById(R.id.main_item_rlt));
        // Tapping a row sets the book's result and finishes it.
        assertTrue(book.isFinishing());
        // The result is passed back to the form by hand, matched by the intent the form started
        // for result.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(book).getResultIntent());

        waitFor(() -> "赵六".equals(edit(form, R.id.customer_name).getText().toString()));
        // The imported number fills the parts; the middle 1111 comes from 13711112222.
        assertEquals("1111", edit(form, R.id.report_phone2).getText().toString());
        // An imported number locks the first part against editing.
        assertFalse(edit(form, R.id.report_phone1).isEnabled());
        assertEquals("报备成功", save(form));
    }

    @Test
    public void refusesEmptyOrWrongFields() {
        // Project 102 with flag 1 needs the whole number, so each save below stops at the first
        // field that fails: name, number, full number, then area.
        ClientReportActivity form = open("102", 1);
        assertEquals("请输入客户姓名", save(form));
        edit(form, R.id.customer_name).setText("王小五");
        assertEquals("请输入客户手机号", save(form));

        form.findViewById(R.id.customer_phone).requestFocus();
        edit(form, R.id.report_phone1).setText("139");
        edit(form, R.id.report_phone3).setText("5678");
        // The middle part is still empty, which a full-number project refuses.
        assertEquals("该楼盘需报备完整手机号", save(form));

        edit(form, R.id.report_phone2).setText("1234");
        edit(form, R.id.area_editText).setText("0");
        // An area of 0 is refused even when every other field is valid, and the form stays open.
        assertEquals("请输入正确的面积", save(form));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theMiddleOfTheNumberIsDigitsOrMasked() {
        ClientReportActivity form = open("101", 0);
        form.findViewById(R.id.customer_phone).requestFocus();
        EditText first = edit(form, R.id.report_phone1);
        EditText middle = edit(form, R.id.report_phone2);
        // Each append fires the text watcher; after the third digit, focus moves to the middle
        // part.
        first.append("1");
        first.append("3");
        first.append("9");
        assertTrue(middle.hasFocus());

        middle.setText("1a*2");
        // Letters are dropped while digits and * stay: "1a*2" becomes "1*2".
        assertEquals("1*2", middle.getText().toString());
        middle.setText("12");
        edit(form, R.id.report_phone3).requestFocus();
        // Leaving a short middle pads it with * to four characters: "12" becomes "12**".
        assertEquals("12**", middle.getText().toString());
        middle.setText("");
        middle.requestFocus();
        first.requestFocus();
        // An empty middle that is focused and then left is filled with four *.
        assertEquals("****", middle.getText().toString());

        // where the whole number is needed nothing is masked
        ClientReportActivity full = open("102", 1);
        full.findViewById(R.id.customer_phone).requestFocus();
        EditText fullMiddle = edit(full, R.id.report_phone2);
        assertEquals("", fullMiddle.getHint().toString());
        fullMiddle.requestFocus();
        edit(full, R.id.report_phone1).requestFocus();
        assertEquals("", fullMiddle.getText().toString());
    }
}
