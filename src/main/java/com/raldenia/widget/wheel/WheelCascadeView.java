package com.raldenia.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Linked wheels side by side: each wheel shows the children of the item chosen on the wheel before
 * it. A wheel with nothing to show is blank and selects nothing.
 */
public class WheelCascadeView extends LinearLayout {

    /**
     * A tree node; a null or empty childList leaves the next wheel blank.
     */
    public static class CascadeItem {
        public int id;
        public CharSequence text;
        public List<CascadeItem> childList;
    }

    private List<CascadeItem> items = Collections.emptyList();
    private NumberPicker[] wheels = new NumberPicker[0];
    private List<List<CascadeItem>> levelItems = new ArrayList<>();

    public WheelCascadeView(Context context) {
        this(context, null);
    }

    public WheelCascadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows items on the given number of wheels, each wheel at its first item.
     */
    public void setItems(List<CascadeItem> items, int levels) {
        // Null is taken as empty. The list itself is kept, so later changes to it show on the next
        // fill.
        this.items = items == null ? Collections.<CascadeItem>emptyList() : items;
        removeAllViews();
        // levels sets the number of wheels, whatever the depth of the tree; 0 gives no wheels.
        wheels = new NumberPicker[levels];
        levelItems = new ArrayList<>(levels);
        for (int i = 0; i < levels; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(getContext());
            // Keeps the wheel's text field from taking focus and editing.
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Any change refills every wheel to the right, and they go back to their first
                    // item.
                    fill(level + 1);
                }
            });
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
            // Placeholder so fill can set any level's list.
            levelItems.add(Collections.<CascadeItem>emptyList());
        }
        fill(0);
    }

    /**
     * Turns the wheels, from the first, to the items with these ids. At the first id not found
     * that wheel and those after it stay at their first item.
     */
    public void setSelectedIds(int... ids) {
        // Ids beyond the last wheel are ignored, and wheels beyond the last id keep what fill gave
        // them.
        for (int level = 0; level < wheels.length && level < ids.length; level++) {
            List<CascadeItem> list = levelItems.get(level);
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == ids[level]) {
                    position = i;
                    break;
                }
            }
            if (position < 0) return;
            // setValue doesn't call the change listener, so the wheels after are refilled here.
            wheels[level].setValue(position);
            fill(level + 1);
        }
    }

    /**
     * The position on each wheel; -1 on a blank wheel.
     */
    public int[] getSelectedPositions() {
        int[] positions = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            // A blank wheel still holds value 0, so the list decides, not the wheel.
            positions[i] = levelItems.get(i).isEmpty() ? -1 : wheels[i].getValue();
        }
        return positions;
    }

    /**
     * The item on each wheel; null on a blank wheel.
     */
    public CascadeItem[] getSelectedItems() {
        CascadeItem[] selected = new CascadeItem[wheels.length];
        int[] positions = getSelectedPositions();
        for (int i = 0; i < wheels.length; i++) {
            selected[i] = positions[i] < 0 ? null : levelItems.get(i).get(positions[i]);
        }
        return selected;
    }

    /**
     * Refills the wheels from level on, each from the item chosen on the wheel before.
     */
    private void fill(int level) {
        for (int l = level; l < wheels.length; l++) {
            List<CascadeItem> list = items;
            if (l > 0) {
                // Wheels before l are already refilled in this loop, so the parent is current.
                CascadeItem parent = getSelectedItems()[l - 1];
                list = parent == null || parent.childList == null ? Collections.<CascadeItem>emptyList() : parent.childList;
            }
            levelItems.set(l, list);
            NumberPicker wheel = wheels[l];
            // Cleared before the range changes, so old labels never stand for a range they don't
            // cover.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            // An empty list still gets range 0..0; the wheel is hidden instead.
            wheel.setMaxValue(Math.max(0, list.size() - 1));
            if (!list.isEmpty()) {
                String[] texts = new String[list.size()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = String.valueOf(list.get(i).text);
                }
                wheel.setDisplayedValues(texts);
            }
            wheel.setValue(0);
            wheel.setWrapSelectorWheel(false);
            // INVISIBLE, not GONE, so a blank wheel keeps its share of the width and the others
            // don't move.
            wheel.setVisibility(list.isEmpty() ? INVISIBLE : VISIBLE);
        }
    }
}
