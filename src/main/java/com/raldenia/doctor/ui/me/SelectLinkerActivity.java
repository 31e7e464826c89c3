/*
 * Hosts SelectLinkerFragment in the fl_select_linker container and adds nothing else.
 */
package com.raldenia.doctor.ui.me;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.doctor.R;

public class SelectLinkerActivity extends RaldeniaActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_linker);
    // After a recreation the fragment manager brings the picker back itself.
    if (savedInstanceState == null) {
      FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
      // commit() is not immediate; the fragment attaches after onCreate returns.
      mFragmentTransaction.add(R.id.fl_select_linker, new SelectLinkerFragment()).commit();
    }
  }
}
