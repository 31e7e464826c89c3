/*
 * Connects AddCustomerActivity to the views of its layout. inject looks up each required view by
 * id in source, casts it into the matching field of target, and hooks click and text-change events
 * to target's handler methods. reset sets every one of those fields back to null. inject must run
 * after the layout exists: the activity calls it through ButterKnife.inject right after
 * setContentView. The handlers it wires read the fields it fills.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class AddCustomerActivity$$ViewInjector {
    /**
     * Each lookup goes through finder.findRequiredView, which throws with the quoted field and
     * method names when the id is absent from source. A layout missing any of these ids therefore
     * fails at startup instead of leaving a null field. The casts are not checked against the
     * layout, so a view of another type under one of these ids throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.AddCustomerActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (com.raldenia.common.widget.CenterTitleToolbar) view;
        view = finder.findRequiredView(source, R.id.intent_type_llt, "field 'mIntentTypeLlt' and method 'intentClick'");
        target.mIntentTypeLlt = (android.widget.LinearLayout) view;
        // The debouncing listener ignores clicks that follow too quickly after the first, so a
        // fast double tap opens one intent picker, not two.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.intentClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.selected_intent, "field 'mSelectedIntent'");
        target.mSelectedIntent = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.peice_choose, "field 'mPeiceChoose'");
        target.mPeiceChoose = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.croll_arrow, "field 'mCrollArrow'");
        target.mCrollArrow = (android.widget.ImageView) view;
        // Both the man icon and the woman icon call womanClick, which swaps the pair. Tapping
        // either icon flips the selected sex, even when the tapped icon was already selected.
        view = finder.findRequiredView(source, R.id.man_iv, "field 'mManIv' and method 'womanClick'");
        target.mManIv = (android.widget.ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.womanClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.woman_iv, "field 'mWomanIv' and method 'womanClick'");
        target.mWomanIv = (android.widget.ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.womanClick();
                    }
                });
        // bookItems_layout is cast to the app's own BookItemsLayout, whose area, price, house and
        // property picks the activity reads when saving.
        view = finder.findRequiredView(source, R.id.bookItems_layout, "field 'mBookItemsLayout'");
        target.mBookItemsLayout = (com.raldenia.doctor.ui.customer.phoneBook.BookItemsLayout) view;
        view = finder.findRequiredView(source, R.id.name_left, "field 'mNameLeft'");
        target.mNameLeft = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.customer_name, "field 'mCustomerName'");
        target.mCustomerName = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.btn_import, "field 'mBtnImport' and method 'onImportBtnClick'");
        target.mBtnImport = (android.widget.TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onImportBtnClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.phone_left, "field 'mPhoneLeft'");
        target.mPhoneLeft = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.customer_phone, "field 'mCustomerPhone'");
        target.mCustomerPhone = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.arrow_click, "field 'mArrowClick'");
        target.mArrowClick = (android.widget.TextView) view;
        // The clickable row is house_intented. The arrow image croll_arrow, bound above, has no
        // listener of its own and is only restyled by onArrowClick.
        view = finder.findRequiredView(source, R.id.house_intented, "field 'mHouseIntented' and method 'onArrowClick'");
        target.mHouseIntented = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onArrowClick();
                    }
                });
        // save is the only path that submits the form; it passes straight on to onSave in the
        // activity.
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'save'");
        target.mOkBtn = (android.widget.TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.save();
                    }
                });
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = (android.widget.ScrollView) view;
        // Only onTextChanged is forwarded; the before and after callbacks stay empty. The activity
        // uses the forwarded text length and start index to move focus to the next phone segment.
        view = finder.findRequiredView(source, R.id.report_phone1, "field 'mReportPhone1' and method 'onPhone1TextChanged'");
        target.mReportPhone1 = (android.widget.EditText) view;
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void afterTextChanged(
                            android.text.Editable p0
                    ) {
                    }

                    @Override
                    public void beforeTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void onTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                        target.onPhone1TextChanged(p0, p1, p2, p3);
                    }
                });
        view = finder.findRequiredView(source, R.id.report_phone2, "field 'mReportPhone2' and method 'onPhone2TextChanged'");
        target.mReportPhone2 = (android.widget.EditText) view;
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void afterTextChanged(
                            android.text.Editable p0
                    ) {
                    }

                    @Override
                    public void beforeTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void onTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                        target.onPhone2TextChanged(p0, p1, p2, p3);
                    }
                });
        // report_phone3 is the last phone segment, so it gets no text watcher: there is no further
        // field to receive focus.
        view = finder.findRequiredView(source, R.id.report_phone3, "field 'mReportPhone3'");
        target.mReportPhone3 = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout'");
        target.mPhoneLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edited_infmation_tv, "field 'mEditedInfmationTv'");
        target.mEditedInfmationTv = (android.widget.TextView) view;
    }

    /**
     * Only the fields are cleared here. The click and text listeners attached in inject stay on
     * the views, and they call target methods that read these fields.
     */
    public static void reset(com.raldenia.doctor.ui.customer.phoneBook.AddCustomerActivity target) {
        target.mToolbar = null;
        target.mIntentTypeLlt = null;
        target.mSelectedIntent = null;
        target.mPeiceChoose = null;
        target.mCrollArrow = null;
        target.mManIv = null;
        target.mWomanIv = null;
        target.mBookItemsLayout = null;
        target.mNameLeft = null;
        target.mCustomerName = null;
        target.mBtnImport = null;
        target.mPhoneLeft = null;
        target.mCustomerPhone = null;
        target.mArrowClick = null;
        target.mHouseIntented = null;
        target.mOkBtn = null;
        target.mScrollView = null;
        target.mReportPhone1 = null;
        target.mReportPhone2 = null;
        target.mReportPhone3 = null;
        target.mPhoneLayout = null;
        target.mEditedInfmationTv = null;
    }
}
