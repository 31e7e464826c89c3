/*
 * Screen for adding or editing a customer in the phone book. With a BookDetailListBean in the
 * launching Intent it opens in edit mode, fills the form through renderData and locks the mobile
 * field; without one it starts blank with male preselected. Picks from the intent wheel, the sex
 * icons and BookItemsLayout stay in fields and views until save. On save, getSavedApi validates
 * the input and maps the picks into an AddBookApi, and onSave sends it through HttpClient, closing
 * the screen on success. Name and phone can also be imported from device contacts or from the
 * customer book through onActivityResult.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.bean.DataBean;
import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.view.BottomActionSheet;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.doctor.R;
import com.raldenia.doctor.api.AddBookApi;
import com.raldenia.doctor.api.DoctorApi;
import com.raldenia.doctor.api.PhoneDetailApi;
import com.raldenia.doctor.bean.BookDetailListBean;
import com.raldenia.doctor.bean.PhoneListBean;
import com.raldenia.doctor.bean.SameBean;
import com.raldenia.doctor.helper.ChineseInputFilter;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.widget.wheel.WheelDialog;

import java.util.List;

public class AddCustomerActivity extends RaldeniaActivity implements InfomationListenser {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * contact pick from a customer-book pick; they only need to differ from each other.
     */
    private static final int REQ_PHONE_CONTACT = 10;
    private static final int REQ_IMPORT_FROM_BOOK =11;
    @InjectView(R.id.toolbar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.intent_type_llt)
    LinearLayout mIntentTypeLlt;
    @InjectView(R.id.selected_intent)
    TextView mSelectedIntent;
    @InjectView(R.id.woman_iv)
    ImageView mWomanIv;
    @InjectView(R.id.man_iv)
    ImageView mManIv;

    @InjectView(R.id.bookItems_layout)
    BookItemsLayout mBookItemsLayout;
    @InjectView(R.id.name_left)
    TextView mNameLeft;
    @InjectView(R.id.customer_name)
    EditText mCustomerName;
    @InjectView(R.id.btn_import)
    TextView mBtnImport;
    @InjectView(R.id.phone_left)
    TextView mPhoneLeft;

    @InjectView(R.id.customer_phone)
    EditText mCustomerPhone;
    @InjectView(R.id.arrow_click)
    TextView mArrowClick;
    @InjectView(R.id.house_intented)
    LinearLayout mHouseIntented;
    @InjectView(R.id.ok_btn)
    TextView mOkBtn;
    @InjectView(R.id.croll_arrow)
    ImageView mCrollArrow;
    @InjectView(R.id.peice_choose)
    TextView mPeiceChoose;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    @InjectView(R.id.report_phone1)
    EditText mReportPhone1;
    @InjectView(R.id.report_phone2)
    EditText mReportPhone2;
    @InjectView(R.id.report_phone3)
    EditText mReportPhone3;
    @InjectView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @InjectView(R.id.edited_infmation_tv)
    TextView mEditedInfmationTv;

    /**
     * Index into intentType of the chosen intent, or null while none is chosen. getSavedApi maps
     * it to the reversed status number sent in the request.
     */
    private Integer intentPosition;
    /**
     * Non-null only in edit mode; getSavedApi copies its id into the save request.
     */
    private BookDetailListBean detailBean;
    /**
     * Intent labels from R.array.intent_type, loaded in initTitle; intentClick does nothing while
     * this is null.
     */
    private String[] intentType;


    /**
     * Edit-mode entry. The bean travels as a Serializable extra under the key detailBean, which
     * initTitle reads back with the same key.
     */
    public static void startActivity(Context context, BookDetailListBean detailBean) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("detailBean", detailBean);
        intent.putExtras(b);
        intent.setClass(context, AddCustomerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetches the full detail for a list entry first and opens the edit screen only from the
     * response. If the response or its data is null, no screen opens. The fetch is asynchronous,
     * so this method returns before the screen appears.
     */
    public static void startActivity(final Context context, final PhoneListBean bean) {
        refreshDetailData(context, bean, new BeanRequest.SuccessListener<DataBean<BookDetailListBean>>() {
            @Override
            public void onResponse(DataBean<BookDetailListBean> response) {
                if (response != null && response.data != null) {
                    BookDetailListBean detailBean = response.data;
                    startActivity(context, detailBean);
                }
            }
        });
    }

    /**
     * Add-mode entry with no extras, so detailBean stays null in initTitle.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddCustomerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_add_activity);
        // Views must be bound before initTitle runs, because it reads mToolbar, mCustomerName and
        // the other injected fields.
        ButterKnife.inject(this);
        initTitle();
    }

    /**
     * 修改title的需要在这里重写下
     *
     * @return
     */
    protected int title() {
        // initTitle applies this title before checking for edit mode. In edit mode, customer_edit
        // then replaces whatever this returns, including in subclasses that override it.
        return R.string.add_customer;
    }

    private void initTitle() {
        mToolbar.setTitle(title());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intentType = getResources().getStringArray(R.array.intent_type);
        //设置EditText只能输入中文和长度为10
        mCustomerName.setFilters(new InputFilter[]{new ChineseInputFilter(), new InputFilter.LengthFilter(10)});

        // A missing extra gives null, which selects add mode below.
        detailBean = (BookDetailListBean) getIntent().getSerializableExtra("detailBean");

        if (detailBean != null) {
            mToolbar.setTitle(R.string.customer_edit);
            renderData(detailBean);
        } else {
            //默认为男性
            mManIv.setSelected(true);
            mWomanIv.setSelected(false);
            mCustomerPhone.setEnabled(true);

            // In add mode BookItemsLayout loads itself through refresh; in edit mode, renderData
            // fills it with setArea and setSelectedData instead.
            mBookItemsLayout.refresh();

        }

        // Registers this activity as BookItemsLayout's InfomationListenser, so the layout can call
        // selectedInfo to refresh the summary line.
        mBookItemsLayout.setInforListenser(this);


    }

    protected void renderData(BookDetailListBean data) {
        mCustomerName.setText(data.customerName);
        mCustomerPhone.setText(data.customerMobile);
        // The mobile number cannot be edited once a customer is loaded. A later contact import
        // re-enables only the first and last segment fields, not this one.
        mCustomerPhone.setEnabled(false);

        // sex 1 selects the man icon and 0 selects the woman icon. Any other value leaves both
        // unselected, and getSavedApi then sets no sex on the request.
        mManIv.setSelected(data.sex == 1);
        mWomanIv.setSelected(data.sex == 0);

        // The server status runs opposite to the wheel order: status 1 shows intentType[2], 2
        // shows [1] and 3 shows [0]. Any other status leaves intentPosition and the label
        // unchanged.
        int position = StringUtils.toInt(data.intentStatus);
        if(position == 1){
            intentPosition = 2;
            mSelectedIntent.setText(intentType[2]);

        }else if(position == 2){
            intentPosition = 1;
            mSelectedIntent.setText(intentType[1]);
        }else if(position == 3){
            intentPosition = 0;
            mSelectedIntent.setText(intentType[0]);
        }

        mBookItemsLayout.setArea(data.area);
        mBookItemsLayout.setSelectedData(data);
        //编辑信息

        mEditedInfmationTv.setText(getInfomation(data));
        // An empty summary shows the arrow prompt and hides the summary text; non-empty text does
        // the reverse. getInfomation is rebuilt for each of its three calls.
        mArrowClick.setVisibility(TextUtils.isEmpty(getInfomation(data))?View.VISIBLE:View.GONE);
        mEditedInfmationTv.setVisibility(TextUtils.isEmpty(getInfomation(data))?View.GONE:View.VISIBLE);

    }

    /**
     * 修改客户资料界面显示选中信息
     * @param data
     * @return
     */
    public static String getInfomation(BookDetailListBean data){
        // Joins the saved city areas, the first budget name, the area with m², the house types and
        // the property types with full-width commas, skipping any that are missing. Example: if
        // getNameString gives "A" for the areas and "P" for the property types, area "90" and no
        // budget or house type give "A，90m²，P". A trailing comma is cut off, and with nothing set
        // the result is the empty string.
        StringBuilder sb = new StringBuilder();
        List<SameBean> cityArea = data.cityArea;
        List<SameBean> houseType = data.houseType;
        List<SameBean> propType = data.propType;
        List<SameBean> budgetAmount = data.budgetAmount;

        if (cityArea != null && cityArea.size() > 0 && !cityArea.isEmpty()) {
            String cityAreaString = BookDetailActivity.getNameString(cityArea);
            sb.append(cityAreaString);
            sb.append("，");
        }

        // Only the first budget entry is shown, and only when it is non-null.
        if(budgetAmount!=null && !budgetAmount.isEmpty() && budgetAmount.get(0)!=null){
            sb.append(data.budgetAmount.get(0).name);
            sb.append("，");
        }

        if(!TextUtils.isEmpty(data.area)){
            sb.append(data.area + "m²");
            sb.append("，");
        }
        if (houseType != null && houseType.size() > 0 && !houseType.isEmpty()) {
            String houseTypeString = BookDetailActivity.getNameString(houseType);
            sb.append(houseTypeString);
            sb.append("，");
        }
        if (propType != null && propType.size() > 0 && !propType.isEmpty()) {
            String propTypeString = BookDetailActivity.getNameString(propType);
            sb.append(propTypeString);
        }
        String st = sb.toString();
        // Drops the comma left behind when the last parts present do not include property types.
        if(st.endsWith("，")){
            st = st.substring(0,st.length()-1);
        }

        return st;
    }


    @OnClick(R.id.intent_type_llt)
    public void intentClick() {
        // intentType is set in initTitle during onCreate, so this guard only matters for a click
        // that arrives before that.
        if (intentType == null) {
            return;
        }
        WheelDialog pickerUI = new WheelDialog(this);
        pickerUI.setItems(intentType);
        // The wheel opens on the current pick, or on the first item when nothing has been chosen
        // yet.
        pickerUI.setSelectedPosition(intentPosition == null ? 0 : intentPosition);
        pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
            @Override
            public void onResult(int position, String text) {
                // Stores only the index and label here; getSavedApi later turns the index into a
                // status number.
                intentPosition = position;
                mSelectedIntent.setText(text);
            }
        });
        pickerUI.show();
    }


    /**
     * Validates the form and builds the save request. When a check fails it shows a toast and
     * returns null, and callers must treat null as staying on the screen. Checks run in order:
     * name, then mobile, then area. Focus moves to the failing text field for the name and mobile
     * checks.
     */
    protected DoctorApi getSavedApi() {
        DoctorApi savedApi = null;

        String customerName = mCustomerName.getText().toString().trim();
        String customerMobile = mCustomerPhone.getText().toString().trim();

        if (TextUtils.isEmpty(customerName)) {
            UIHelper.ToastMessage(getContext(), R.string.client_name_cannt_be_empty);
            mCustomerName.requestFocus();
            return savedApi;
        }

        if (TextUtils.isEmpty(customerMobile)) {
            UIHelper.ToastMessage(getContext(), R.string.client_mobile_cannt_be_empty);
            mCustomerPhone.requestFocus();
            return savedApi;
        }

        if (TextUtils.isEmpty(customerMobile)) {
            UIHelper.ToastMessage(getContext(), R.string.client_mobile_cannt_be_empty);
            mCustomerPhone.requestFocus();
            return savedApi;
        }
        // An empty area passes. A non-empty area must convert to a positive number, so "0" is
        // rejected.
        int area = StringUtils.toInt(mBookItemsLayout.getArea());
        if (!TextUtils.isEmpty(mBookItemsLayout.getArea()) && area <= 0) {
            UIHelper.ToastMessage(getContext(), R.string.pls_type_a_full_area);
            return savedApi;
        }

        AddBookApi api = new AddBookApi();
        if (detailBean != null) {
            api.id = detailBean.id;
        }
        api.customerName = customerName;
        api.customerMobile = customerMobile;
        // 选中位置与提交的意向状态相反：0->3，1->2，2->1
        if (intentPosition == null) {
            // No pick, or an index outside 0 to 2, is sent as -1.
            api.intentStatus = -1;
        } else if (intentPosition == 0) {
            api.intentStatus = 3;
        } else if (intentPosition == 1) {
            api.intentStatus = 2;
        } else if (intentPosition == 2) {
            api.intentStatus = 1;
        }else{
            api.intentStatus = -1;
        }
        api.type = 1;

        // Empty strings replace empty or null picks, so these four text fields are never null in
        // the request.
        api.cityRegionId = TextUtils.isEmpty(mBookItemsLayout.getCityAreaId())?"":mBookItemsLayout.getCityAreaId();
        api.cityRegionName = TextUtils.isEmpty(mBookItemsLayout.getCityAreaName())?"":mBookItemsLayout.getCityAreaName();
        api.houseType = TextUtils.isEmpty(mBookItemsLayout.getHouseType())?"":mBookItemsLayout.getHouseType();
        api.area = TextUtils.isEmpty(mBookItemsLayout.getArea())?"":mBookItemsLayout.getArea();
        api.budgetAmount = mBookItemsLayout.getPriceValue();
        // A property type that toInt cannot read falls back to -1.
        api.propType = StringUtils.toInt(mBookItemsLayout.getPropType(), -1);

        //设置用户性别
        if (mManIv.isSelected()) {
            // If both flags were set, the woman check runs last and wins; neither flag set leaves
            // sex untouched.
            api.sex = 1;
        }
        if (mWomanIv.isSelected()) {
            api.sex = 0;
        }

        return api;
    }

    @OnClick(R.id.ok_btn)
    public void save() {
        onSave();
    }

    protected void onSave() {
        L.d("lxn","onSave");
        // The cast requires any override of getSavedApi to return an AddBookApi or null; anything
        // else throws ClassCastException here.
        AddBookApi api = (AddBookApi) getSavedApi();
        if (api != null) {
            // The number format is checked only after getSavedApi has confirmed the mobile is
            // non-empty, so badly formed numbers get their own toast.
            if (!StringUtils.isMobile(api.customerMobile)) {
                UIHelper.ToastMessage(getContext(), R.string.pls_type_a_right_phone_number);
            } else {
                L.d("lxn","api:"+api.toString());
                // Only a success listener is passed. The screen closes after toasting the server's
                // message, and only on success, so a failed request leaves the form open.
                HttpClient.newInstance(getContext()).loadingRequest(
                        api,
                        new BeanRequest.SuccessListener<BaseBean>() {
                            @Override
                            public void onResponse(BaseBean response) {
                                UIHelper.ToastMessage(getContext(), response.getMessage());
                                finish();
                            }
                        }
                );
            }
        }
    }

    @OnClick(R.id.house_intented)
    protected void onArrowClick() {
        // Toggles the options panel; the arrow points down while the panel is open and right while
        // it is closed.
        if (mBookItemsLayout.getVisibility() == View.GONE) {
            mBookItemsLayout.setVisibility(View.VISIBLE);
            mCrollArrow.setBackgroundResource(R.drawable.arrow_down);
        } else {
            mBookItemsLayout.setVisibility(View.GONE);
            mCrollArrow.setBackgroundResource(R.drawable.arrow_r);
            mBookItemsLayout.getCityAreaName();
        }
    }
    //修改客户资料时编辑的内容显示
    public String getEditInfomation() {
        // Builds the same comma-joined summary as getInfomation, but from the live picks in
        // BookItemsLayout rather than a saved bean, so it reflects edits not yet saved. The price
        // is skipped while its name still equals the layout's unselected placeholder text. A
        // trailing full-width comma is removed at the end.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(mBookItemsLayout.getCityArea())){
            sb.append(mBookItemsLayout.getCityArea());
            sb.append("，");
        }
        if(!mBookItemsLayout.getPriceName().equals("请选择金额")){
            sb.append(mBookItemsLayout.getPriceName());
            sb.append("，");
        }
        String area = mBookItemsLayout.getArea();
        if(!TextUtils.isEmpty(area)){
            sb.append(mBookItemsLayout.getArea() + "m²");
            sb.append("，");
        }
        if(!TextUtils.isEmpty(mBookItemsLayout.getHouseName())){
            sb.append(mBookItemsLayout.getHouseName());
            sb.append("，");
        }
        if(!TextUtils.isEmpty(mBookItemsLayout.getPropName())){
            sb.append(mBookItemsLayout.getPropName());
        }
        String st = sb.toString();
        if(st.endsWith("，")){
            st = st.substring(0,st.length()-1);
        }
        return st;
    }

    @OnClick({R.id.woman_iv, R.id.man_iv})
    public void womanClick() {
        // Swaps the two icons on every call, whichever one was tapped. After any call exactly one
        // icon is selected, even if both started unselected.
        if (mWomanIv.isSelected()) {
            mWomanIv.setSelected(false);
            mManIv.setSelected(true);
        } else {
            mWomanIv.setSelected(true);
            mManIv.setSelected(false);
        }
    }

    @OnClick(R.id.btn_import)
    public void onImportBtnClick() {
        String[] btns;
        // ClientReportActivity uses a different menu array. Either way the listener below treats
        // index 0 as the phone-contact import and any other button as the customer-book import.
        if (!(this instanceof ClientReportActivity)) {
            btns = getResources().getStringArray(R.array.import_book);
        } else {
            btns = getResources().getStringArray(R.array.import_menu);
        }
        BottomActionSheet.createBuilder(this, getSupportFragmentManager())
                .setOtherButtonTitles(btns)
                .setCancelButtonTitle(R.string.cancle)
                .setCancelableOnTouchOutside(true)
                .setListener(new BottomActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(BottomActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(BottomActionSheet actionSheet, int index) {
                        if (index == 0) {
                            onImportFromPhoneContact();
                        } else {
                            onImportFromClientBook();
                        }
                    }
                }).show();
    }

    private void onImportFromClientBook() {
        CustomerBookActivity.startActivity(this, CustomerBookActivity.MODE_SELECTOR, REQ_IMPORT_FROM_BOOK);
    }

    private void onImportFromPhoneContact() {
        // The contact picker starts only after read-contacts permission is granted.
        SysUtils.requestReadContactsPermission(this, new PermissionCallback() {
            @Override
            public void hasPermission() {
                AddCustomerActivity.this.startActivityForResult(SysUtils.getPickPhoneContactIntent(getContext()), REQ_PHONE_CONTACT);
            }

            @Override
            public void noPermission() {
                // 用户拒绝授权的时候不做处理
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely, including the phone-layout switch at the
        // end.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_PHONE_CONTACT) {
                // A contact import discards any earlier customer-book pick, so getImportedClient
                // returns null afterwards.
                importedClient = null;
                // contact[0] is the name and contact[1] the number. A null result returns early
                // without touching the form or switching the phone layout.
                String[] contact = SysUtils.getPhoneContactFromResult(this, data);
                if (contact == null) {
                    return;
                } else {
                    mReportPhone1.setEnabled(true);
                    mReportPhone3.setEnabled(true);
                    mCustomerName.setText(contact[0]);

                    String phone = contact[1];
                    updatePhoneNumber(phone);
                }
            } else if (requestCode == REQ_IMPORT_FROM_BOOK){
                // A customer-book import locks the first and last phone segments and leaves the
                // middle one editable. The form is filled later, when the detail request answers.
                mReportPhone1.setEnabled(false);
                mReportPhone3.setEnabled(false);
                importedClient = CustomerBookActivity.getDataFromResult(data);
                onImportedClientBook(importedClient);
            }
            if(this instanceof ClientReportActivity){
                mCustomerPhone.setVisibility(View.GONE);
                mPhoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updatePhoneNumber(String phone) {
        // Fills the single phone field and splits the number into 3, 4 and 4 characters for the
        // segment fields. Example: an 11-character number n gives n[0,3), n[3,7) and n[7,11). A
        // 5-character number gives its first three characters, then its last two, then an empty
        // third segment.
        mCustomerPhone.setText(phone);
        mReportPhone1.setText(subString(phone, 0, 3));
        mReportPhone2.setText(subString(phone, 3, 7));
        mReportPhone3.setText(subString(phone, 7, 11));
    }

    private void onImportedClientBook(PhoneListBean bean){
        refreshDetailData(getContext(), bean, new BeanRequest.SuccessListener<DataBean<BookDetailListBean>>() {
            @Override
            public void onResponse(DataBean<BookDetailListBean> response) {
                if (response.data != null && mBookItemsLayout != null) {
                    // The segments are filled first; renderData then fills the rest of the form
                    // and disables the single mobile field.
                    updatePhoneNumber(response.data.customerMobile);
                    renderData(response.data);
                }
            }
        });
    }

    /**
     * Last client picked from the customer book, cleared by a contact import and readable through
     * getImportedClient.
     */
    private PhoneListBean importedClient;
    public PhoneListBean getImportedClient(){
        return importedClient;
    }

    private static String subString(String str, int offset, int end) {
        // Returns the part from offset up to end, capped at the string's length. Null input, or an
        // offset at or past the end, gives the empty string instead of throwing.
        if (str != null && str.length() > offset) {
            return offset >= str.length() ? "" : str.substring(offset, end > str.length() ? str.length() : end);
        } else {
            return "";
        }

    }

    @OnTextChanged(R.id.report_phone1)
    public void onPhone1TextChanged(CharSequence text, int start, int before, int count) {
        // Fires when the third digit is typed at index 2. It moves focus to the middle segment and
        // selects that field's text so new typing replaces it. Pasting three characters at once
        // starts at 0 and so does not jump.
        if (text.length() == 3 && start == 2) {
            mReportPhone2.requestFocus();
            mReportPhone2.selectAll();
        }
    }

    @OnTextChanged(R.id.report_phone2)
    public void onPhone2TextChanged(CharSequence text, int start, int before, int count) {
        // Same hand-off for the middle segment: when the fourth character is typed at index 3,
        // focus moves to the last segment.
        if (text.length() == 4 && start == 3) {
            mReportPhone3.requestFocus();
            mReportPhone3.selectAll();
        }
    }

    protected static void refreshDetailData(Context context, PhoneListBean bean, BeanRequest.SuccessListener<DataBean<BookDetailListBean>> listener) {
        // The detail request carries the list entry's id, name and mobile. Both the static
        // edit-mode launcher and the customer-book import reuse it with their own listeners.
        PhoneDetailApi api = new PhoneDetailApi();
        api.setId(bean.id);
        api.setCustomerName(bean.customerName);
        api.setCustomerMobile(bean.customerMobile);
        HttpClient.newInstance(context).loadingRequest(api, listener);
    }

    @Override
    public void selectedInfo() {
        // Recomputes the summary from BookItemsLayout each time the layout reports a pick. An
        // empty summary brings back the arrow prompt; otherwise the summary text replaces it.
        if(getEditInfomation() != null){
            if(TextUtils.isEmpty(getEditInfomation())){
                mEditedInfmationTv.setVisibility(View.GONE);
                mArrowClick.setVisibility(View.VISIBLE);
            }else{
                mEditedInfmationTv.setText(getEditInfomation());
                mEditedInfmationTv.setVisibility(View.VISIBLE);
                mArrowClick.setVisibility(View.GONE);
            }

        }

    }
}
