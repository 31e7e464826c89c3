/*
 * Binds the views of BookItemsLayout's inflated layout to its fields by resource id and wires a
 * tap on the price row to peiceClick. reset clears the same six fields. inject must run after the
 * layout is inflated into source, because findRequiredView looks each id up there. The description
 * string names the field or method that is reported if an id is absent.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raldenia.doctor.R;
import com.raldenia.doctor.widget.FlowTagLayout;

public class BookItemsLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.BookItemsLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.peice_choose, "field 'mPeiceChoose'");
    target.mPeiceChoose = (TextView) view;
    view = finder.findRequiredView(source, R.id.peice_choose_llt, "field 'mPeiceChooseLlt' and method 'peiceClick'");
    target.mPeiceChooseLlt = (LinearLayout) view;
    // A debouncing listener drops rapid repeat taps, so one tap opens one picker dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.peiceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.intented_area, "field 'mWantedArea'");
    target.mWantedArea = (FlowTagLayout) view;
    view = finder.findRequiredView(source, R.id.intented_houseType, "field 'mWantedHouse'");
    target.mWantedHouse = (FlowTagLayout) view;
    view = finder.findRequiredView(source, R.id.intented_propType, "field 'mWantedProp'");
    target.mWantedProp = (FlowTagLayout) view;
    view = finder.findRequiredView(source, R.id.area_editText, "field 'mAreaEditText'");
    target.mAreaEditText = (EditText) view;
  }

  public static void reset(com.raldenia.doctor.ui.customer.phoneBook.BookItemsLayout target) {
    // reset only nulls the fields; the click listener set in inject stays on the view.
    target.mPeiceChoose = null;
    target.mPeiceChooseLlt = null;
    target.mWantedArea = null;
    target.mWantedHouse = null;
    target.mWantedProp = null;
    target.mAreaEditText = null;
  }
}
