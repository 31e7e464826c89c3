/*
 * Binds the six views of a project row to the holder's fields by id and casts each one to its
 * field type: four text views, the check box and the row layout. reset sets all six back to null.
 * Every lookup is required, so the row layout must contain all six ids; otherwise binding fails
 * with the quoted field name in the error.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ChooseProAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseProAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_name_tv, "field 'mProNameTv'");
    target.mProNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.isFulling_tv, "field 'mIsFullingTv'");
    target.mIsFullingTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.commission_tv, "field 'mCommissionTv'");
    target.mCommissionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.packageCount_tv, "field 'mPackageCountTv'");
    target.mPackageCountTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'mIconSelected'");
    target.mIconSelected = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.choose_list_item, "field 'mChooseListItem'");
    target.mChooseListItem = (RelativeLayout) view;
  }

  public static void reset(ChooseProAdapter.ViewHolder target) {
    target.mProNameTv = null;
    target.mIsFullingTv = null;
    target.mCommissionTv = null;
    target.mPackageCountTv = null;
    target.mIconSelected = null;
    target.mChooseListItem = null;
  }
}
