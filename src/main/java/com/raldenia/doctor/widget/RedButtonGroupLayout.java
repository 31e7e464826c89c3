/*
 * A grid of toggle buttons. Once inflation finishes, every direct child gets this layout as its
 * click listener. A click on a CheckedTextView flips its checked state, applies the selection
 * rule, then notifies the optional listener. In SINGLE mode, and when no mode is set (null is not
 * MULTI), any toggle clears every other button. In MULTI mode, checking a button other than
 * R.id.unlimit clears only that one, while checking R.id.unlimit clears all others. Callers read
 * and write the checked state through each child's String tag.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import com.raldenia.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class RedButtonGroupLayout extends GridLayout implements View.OnClickListener {

    private OnCheckedChangeListener onCheckedChangeListener;

    public enum SelectMode {
        SINGLE,
        MULTI
    }

    private SelectMode selectMode;

    public RedButtonGroupLayout(Context context) {
        super(context);
    }

    public RedButtonGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs here so the children declared in XML already exist; children added later get
        // no click listener unless init is called again.
        init();
    }

    public void init() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckedTextView) {
            CheckedTextView ctv = (CheckedTextView) v;
            // The toggle happens before onChecked, so onChecked and the listener both see the new
            // state.
            ctv.setChecked(!ctv.isChecked());
            onChecked(ctv);
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(ctv);
            }
        }
    }

    /**
     * Applies the mode rule after a toggle. For example, in MULTI mode with unlimit checked,
     * checking another button unchecks unlimit. The loops cast every child to CheckedTextView, so
     * a child of another type throws ClassCastException here.
     */
    private void onChecked(CheckedTextView ctv) {
        int count = getChildCount();
        if (selectMode == SelectMode.MULTI) {
            if (!ctv.isChecked()) {
                return;
            }
            // A non-unlimit button only affects unlimit: it stops at the first child with that id
            // and leaves other checked buttons as they are.
            if (ctv.getId() != R.id.unlimit) {
                for (int i = 0; i < count; i++) {
                    CheckedTextView checkedTextView = (CheckedTextView) getChildAt(i);
                    if (checkedTextView.getId() == R.id.unlimit) {
                        checkedTextView.setChecked(false); //取消 不限
                        return;
                    }

                }
                return;
            }
        }
        // Reached in SINGLE or unset mode, whether ctv was checked or unchecked, and in MULTI mode
        // when unlimit itself was just checked; ctv keeps its own state.
        for (int i = 0; i < count; i++) {
            CheckedTextView checkedTextView = (CheckedTextView) getChildAt(i);
            if (checkedTextView != ctv) {
                checkedTextView.setChecked(false);
            }
        }
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Returns the tags of checked children in child order, or an empty list when none is checked;
     * a checked child without a tag contributes null.
     */
    public List<String> getCheckedTags() {
        int count = getChildCount();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v instanceof CheckedTextView) {
                CheckedTextView checkedTextView = (CheckedTextView) v;
                if (checkedTextView.isChecked()) {
                    list.add((String) checkedTextView.getTag());
                }
            }
        }
        return list;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckedTextView checkedTextView);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Only adds checks: buttons whose tag is not in tags keep their current state. Neither
     * onChecked nor the listener runs, so the mode rules are not applied here. A null or empty
     * list changes nothing.
     */
    public void setCheckedByTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        int count = getChildCount();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getTag() != null && v instanceof CheckedTextView) {
                CheckedTextView checkedTextView = (CheckedTextView) v;
                String tag = (String) checkedTextView.getTag();
                if (tags.contains(tag)) {
                    checkedTextView.setChecked(true);
                }
            }
        }
    }
}
