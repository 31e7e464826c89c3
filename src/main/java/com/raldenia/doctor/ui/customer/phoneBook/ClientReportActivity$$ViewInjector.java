/*
 * Binds the focus listeners of ClientReportActivity after first running the AddCustomerActivity
 * injector, so the inherited fields and listeners are bound before these are added. Each id is
 * looked up with findRequiredView, which throws if the view is absent from the layout. Each focus
 * change is forwarded to the matching handler on the activity, along with the view and the new
 * focus state.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ClientReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.ClientReportActivity target, Object source) {
    // Runs first so the parent's fields are set; a view holds only one focus listener, so any
    // focus listener the parent set on these same ids is replaced below.
    AddCustomerActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.customer_name, "method 'onNameFieldFocus'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onNameFieldFocus(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_phone, "method 'onPhoneFieldClick'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onPhoneFieldClick(p0, p1);
      }
    });
    // All three phone-part fields share one handler, which tells them apart by comparing the view
    // it receives.
    view = finder.findRequiredView(source, R.id.report_phone1, "method 'onReportPhoneFieldFocusChanged'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onReportPhoneFieldFocusChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.report_phone2, "method 'onReportPhoneFieldFocusChanged'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onReportPhoneFieldFocusChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.report_phone3, "method 'onReportPhoneFieldFocusChanged'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onReportPhoneFieldFocusChanged(p0, p1);
      }
    });
  }

  /**
   * No fields of its own are bound here, so reset only defers to the parent injector.
   */
  public static void reset(com.raldenia.doctor.ui.customer.phoneBook.ClientReportActivity target) {
    AddCustomerActivity$$ViewInjector.reset(target);
  }
}
