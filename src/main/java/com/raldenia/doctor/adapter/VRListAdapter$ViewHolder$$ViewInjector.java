/*
 * Binds the six view fields of VRListAdapter.ViewHolder to views found by id in the row layout,
 * and clears them again. ButterKnife.inject in the holder's constructor reaches inject, which
 * looks up each id in the source view and casts it to the field's type. reset sets every field to
 * null so the holder no longer holds its views.
 */
package com.raldenia.doctor.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class VRListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.VRListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the quoted text names the field in that
    // failure; the cast then fails if the view has a different type.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.status_textView, "field 'statusTextView'");
    target.statusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_textView, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_textView, "field 'timeTextView'");
    target.timeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) view;
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
    target.buttonLayout = (LinearLayout) view;
  }

  public static void reset(com.raldenia.doctor.adapter.VRListAdapter.ViewHolder target) {
    target.imageView = null;
    target.statusTextView = null;
    target.nameTextView = null;
    target.timeTextView = null;
    target.cardView = null;
    target.buttonLayout = null;
  }
}
