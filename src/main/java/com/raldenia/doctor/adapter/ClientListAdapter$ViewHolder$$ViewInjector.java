/*
 * Binds the six text views of a client list row to their fields on ClientListAdapter.ViewHolder,
 * and clears them again; inject must run before a holder's fields are read, and reset undoes it.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ClientListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup asks finder for a required view by id inside source and casts it to TextView; the
   * quoted string names the field in the failure message when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ClientListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.client_name_tv, "field 'mClientNameTv'");
    target.mClientNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.intent_tv, "field 'mIntentTv'");
    target.mIntentTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.project_name_tv, "field 'mProjectNameTv'");
    target.mProjectNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.renew_report_tv, "field 'mRenewReportTv'");
    target.mRenewReportTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = (TextView) view;
  }

  public static void reset(ClientListAdapter.ViewHolder target) {
    target.mClientNameTv = null;
    target.mIntentTv = null;
    target.mProjectNameTv = null;
    target.mStatusTv = null;
    target.mRenewReportTv = null;
    target.mPhoneTv = null;
  }
}
