/*
 * A filter bar that inflates its own layout and binds a row of tab buttons and a status spinner
 * with ButterKnife. Callers can add tab buttons, trigger one by index, look buttons up, and
 * replace the spinner's string entries. Buttons are TextViews whose click behaviour comes entirely
 * from the caller's listener; setCheckedButton only simulates a click. One StatusAdapter, created
 * in the constructor, backs the spinner and is refilled by setStatusMenu.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可重用的 Filter bar.
 */
public class VRFilterBar extends LinearLayout {

	@InjectView(R.id.tab_layout)
	LinearLayout tabLayout;
	@InjectView(R.id.status_spinner)
	Spinner statusSpinner;

	private StatusAdapter statusAdapter;

	public VRFilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated views to this bar. Injection must follow, so that
		// tabLayout and statusSpinner are non-null before the adapter is set.
		View view = LayoutInflater.from(context).inflate(R.layout.vr_list_filter_bar, this, true);
		ButterKnife.inject(this, view);
		// Starts empty; setStatusMenu fills it later.
		statusAdapter = new StatusAdapter(context, R.layout.simple_dropdown_item_1line, new ArrayList<String>());
		statusSpinner.setAdapter(statusAdapter);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * The caller's id lets getButton find the view later; if ids repeat, getButton returns only
	 * the first match.
	 */
	public void addButton(int id, int labelTxtRes, OnClickListener clickListener) {
		TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.vr_list_filter_bar_button, tabLayout, false);
		tv.setId(id);
		tv.setText(labelTxtRes);
		tv.setOnClickListener(clickListener);
		tabLayout.addView(tv);
	}

	/**
	 * index is a child position in tabLayout; a position with no child makes getChildAt return
	 * null, and the call then throws.
	 */
	public void setCheckedButton(int index) {
		tabLayout.getChildAt(index).performClick();
	}

	public void setOnStatusMenuSelectedListener(AdapterView.OnItemSelectedListener listener) {
		statusSpinner.setOnItemSelectedListener(listener);
	}

	/**
	 * Resolves each resource id to text, clears the adapter, then adds the items; addAll exists
	 * only from API 11, so older devices add them one by one. The selection is then reset to the
	 * first entry.
	 */
	public void setStatusMenu(int[] menuTextResId) {
		ArrayList<String> list = new ArrayList<>(menuTextResId.length);
		for (int i = 0; i < menuTextResId.length; i++) {
			list.add(getContext().getString(menuTextResId[i]));
		}
		statusAdapter.clear();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			statusAdapter.addAll(list);
		} else {
			for (String item : list) {
				statusAdapter.add(item);
			}
		}

		statusSpinner.setSelection(0);
	}

	/**
	 * Matches by identity, not by id, and returns -1 when button is not a child of tabLayout.
	 */
	public int getButtonIndex(View button) {
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			if (tabLayout.getChildAt(i) == button) {
				return i;
			}
		}
		return -1;
	}

	public View getButton(int id) {
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = tabLayout.getChildAt(i);
			if (view.getId() == id) {
				return view;
			}
		}
		return null;
	}

	/**
	 * The collapsed spinner view gets a down arrow on its right and centred text; drop-down rows
	 * are only centred.
	 */
	private static class StatusAdapter extends ArrayAdapter<String> {
		StatusAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
				tv.setGravity(Gravity.CENTER);
			}
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View v = super.getDropDownView(position, convertView, parent);
			if (v instanceof TextView) {
				TextView textView = (TextView) v;
				textView.setGravity(Gravity.CENTER);
			}
			return v;
		}
	}
}
