/*
 * Fills an EditText that has a Chinese-only filter and a six-character limit, and checks the text
 * after one set and two appends.
 */
package com.raldenia.doctor.helper;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseInputFilterTest {

    @Test
    public void nameFieldKeepsOnlyChineseWithinItsLength() {
        // As the register screen sets its real-name field.
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        // Filters run in array order, so non-Chinese characters are dropped before the length
        // limit counts what is left.
        name.setFilters(new InputFilter[]{new ChineseInputFilter(), new InputFilter.LengthFilter(6)});
        name.setText("张a三 1李!");
        // The letter, the spaces, the digit and the '!' are removed, leaving three characters.
        assertEquals("张三李", name.getText().toString());
        name.append("abc");
        assertEquals("张三李", name.getText().toString());
        name.append("王五赵六钱");
        // Three characters are already there, so the limit of 6 leaves room for only the first
        // three of the five appended.
        assertEquals("张三李王五赵", name.getText().toString());
    }
}
