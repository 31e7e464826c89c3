/*
 * Opens UIHelper's two-wheel bottom sheet over three areas: one with one street, one with two
 * streets and one with no street list. A listener records the positions and items it reports. The
 * tests press the sheet's buttons and check what was reported and whether the dialog closed. The
 * sheet view carries its MaterialDialog as its tag, which the tests use to check that it is
 * showing. A last test drives the one-wheel WheelDialog to confirm a preset position.
 */
package com.raldenia.doctor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.widget.FormatTextView;
import com.raldenia.doctor.R;
import com.raldenia.widget.wheel.WheelCascadeView;
import com.raldenia.widget.wheel.WheelCascadeView.CascadeItem;
import com.raldenia.widget.wheel.WheelDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom wheel sheets as the "me" screens use them: main areas (two linked wheels, preset to
 * the slot's area and street, negative button = clear) and the one-wheel pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class UIHelperTest {
    private RaldeniaActivity activity;
    private List<CascadeItem> areas;
    /**
     * Stays null until the listener is called, which the negative-button test relies on.
     */
    private int[] positions;
    private CascadeItem[] values;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(RaldeniaActivity.class).setup().get();
        areas = new ArrayList<>();
        CascadeItem a = item(10, "西湖区");
        a.childList = new ArrayList<>();
        a.childList.add(item(101, "北山街道"));
        areas.add(a);
        CascadeItem b = item(20, "滨江区");
        b.childList = new ArrayList<>();
        b.childList.add(item(201, "长河街道"));
        b.childList.add(item(202, "西兴街道"));
        areas.add(b);
        // This area has no childList at all, not an empty one.
        areas.add(item(30, "新区"));
    }

    private static CascadeItem item(int id, String text) {
        CascadeItem item = new CascadeItem();
        item.id = id;
        item.text = text;
        return item;
    }

    /**
     * The ids are the ids to preset, area first and then street. Whatever the listener receives
     * overwrites the positions and values fields.
     */
    private View show(int... ids) {
        return UIHelper.showBottomWheelView(activity, "清除", 2, new UIHelper.OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelCascadeView wv, int[] p, CascadeItem[] v) {
                positions = p;
                values = v;
            }
        }, areas, ids);
    }

    @Test
    public void sheetOpensOnTheSlotsAreaAndStreetAndConfirmsThem() {
        // Area 20 is at index 1, and street 202 is at index 1 among its streets, so both wheel
        // positions come out as 1.
        View sheet = show(20, 202);
        MaterialDialog dialog = (MaterialDialog) sheet.getTag();
        assertTrue(dialog.isShowing());
        sheet.findViewById(R.id.positiveBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, positions[0]);
        assertEquals(1, positions[1]);
        assertSame(areas.get(1), values[0]);
        assertEquals("西兴街道", values[1].text);
    }

    @Test
    public void unknownIdsOpenOnTheFirstItemsAndAnAreaWithoutStreetsGivesNoStreet() {
        // No area has id 99, so the first wheel falls back to index 0. Street 202 belongs to
        // another area, so the second wheel shows the first street of area 10, which is id 101.
        View sheet = show(99, 202);
        sheet.findViewById(R.id.positiveBtn).performClick();
        assertSame(areas.get(0), values[0]);
        assertEquals(101, values[1].id);

        // Area 30 has no streets, so the second value is null and its position is -1.
        show(30).findViewById(R.id.positiveBtn).performClick();
        assertSame(areas.get(2), values[0]);
        assertNull(values[1]);
        assertEquals(-1, positions[1]);
    }

    @Test
    public void negativeButtonShowsTheNeutralTextRunsTheAddedActionAndCloses() {
        // No ids are given, so nothing is preset; this test only uses the negative button.
        View sheet = show();
        FormatTextView negative = sheet.findViewById(R.id.negativeBtn);
        assertEquals("清除", negative.getText().toString());
        // A one-element array, because the anonymous listener cannot assign to a captured local
        // variable.
        final boolean[] cleared = {false};
        // The sheet's own click handling still runs beside this added listener: the flag is set
        // and the dialog closes.
        negative.addOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleared[0] = true;
            }
        });
        negative.performClick();
        assertTrue(cleared[0]);
        assertFalse(((MaterialDialog) sheet.getTag()).isShowing());
        // The negative button never calls onSelected, so values stays null.
        assertNull(values);
    }

    @Test
    public void wheelDialogConfirmsThePresetPositionAndItsText() {
        WheelDialog dialog = new WheelDialog(activity);
        dialog.setItems(new String[]{"2年", "5年", "10年"});
        dialog.setSelectedPosition(2);
        // Holds position and text from the callback, because the anonymous class cannot assign
        // locals.
        final Object[] result = new Object[2];
        dialog.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
            @Override
            public void onResult(int position, String text) {
                result[0] = position;
                result[1] = text;
            }
        });
        dialog.show();
        // The confirm button is found by its text in the window's view tree.
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals(2, result[0]);
        assertEquals("10年", result[1]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks the view tree depth first and clicks the first TextView whose text equals the given
     * text and that has a click listener. It returns true as soon as one view is clicked, so at
     * most one view is ever clicked. It returns false if no view matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
