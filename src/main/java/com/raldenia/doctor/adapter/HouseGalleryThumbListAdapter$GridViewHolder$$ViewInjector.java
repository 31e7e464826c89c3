/*
 * Binds the view found under R.id.gridView in the source to a GridViewHolder's mGridView, and
 * reset clears that reference again; a missing view makes the lookup fail, with the field name in
 * its message.
 */
package com.raldenia.doctor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;

public class HouseGalleryThumbListAdapter$GridViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseGalleryThumbListAdapter.GridViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (WrapHeightGridView) view;
  }

  public static void reset(HouseGalleryThumbListAdapter.GridViewHolder target) {
    target.mGridView = null;
  }
}
