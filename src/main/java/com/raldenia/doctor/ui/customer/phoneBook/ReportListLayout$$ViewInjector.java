/*
 * Binds the required recycler view of ReportListLayout into its field, throwing if the id is
 * missing, and nulls that field on reset.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.WrapHeightRecyclerView;
import com.raldenia.doctor.R;

public class ReportListLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.ui.customer.phoneBook.ReportListLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (WrapHeightRecyclerView) view;
  }

  public static void reset(com.raldenia.doctor.ui.customer.phoneBook.ReportListLayout target) {
    target.mRecyclerView = null;
  }
}
