/*
 * Binds HouseShapeAdapter.ViewHolder's two fields to the layout image and the room-number label
 * found in the source view. findRequiredView fails with the quoted field name if an id is missing,
 * and reset nulls both fields so the holder drops its view references.
 */
package com.raldenia.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class HouseShapeAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.raldenia.doctor.adapter.HouseShapeAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.typeImageView, "field 'mTypeImageView'");
        target.mTypeImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.room_number_textView, "field 'mRoomNumberTextView'");
        target.mRoomNumberTextView = (TextView) view;
    }

    public static void reset(com.raldenia.doctor.adapter.HouseShapeAdapter.ViewHolder target) {
        target.mTypeImageView = null;
        target.mRoomNumberTextView = null;
    }
}
