/*
 * Pins how lenient StringUtils is. Emptiness is checked on any object, mobile numbers have a fixed
 * format, number parsing falls back to 0 or a given default, and text helpers accept null.
 */
package com.raldenia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void emptinessOfAnyObject() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A lone space does not count as empty, so there is no trimming before the check.
        assertFalse(StringUtils.isEmpty(" "));
        // A picked photo's File and a saved bean count as present.
        assertFalse(StringUtils.isEmpty(new File("/tmp/a.jpg")));
        assertFalse(StringUtils.isEmpty(new Object()));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(StringUtils.isMobile("13812345678"));
        // Masked digits, ten digits and a leading 2 are all rejected. Of these inputs, only the
        // eleven-digit number starting with 1 passes.
        assertFalse(StringUtils.isMobile("138****5678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertFalse(StringUtils.isMobile("23812345678"));
        assertFalse(StringUtils.isMobile(null));
    }

    @Test
    public void lenientNumbers() {
        // A view tag holding an Integer or its text, as the feedback type buttons carry.
        assertEquals(3, StringUtils.toInt((Object) 3));
        // Surrounding spaces are trimmed before parsing. Text that is not a number, or null, gives
        // 0.
        assertEquals(2, StringUtils.toInt((Object) " 2 "));
        assertEquals(0, StringUtils.toInt((Object) "abc"));
        assertEquals(0, StringUtils.toInt((Object) null));
        // The two-argument form returns its default, -1 here, for empty text.
        assertEquals(-1, StringUtils.toInt("", -1));
        assertEquals(12, StringUtils.toInt("12", -1));
        assertEquals(1.5f, StringUtils.toFloat(" 1.5"), 0f);
        // A comma as the decimal mark does not parse, so the result falls back to 0.
        assertEquals(0f, StringUtils.toFloat("1,5"), 0f);
        assertEquals(0f, StringUtils.toFloat(null), 0f);
        assertTrue(StringUtils.toBool("true"));
        assertFalse(StringUtils.toBool(null));
    }

    @Test
    public void textForDisplay() {
        assertEquals("", StringUtils.trimNull(null));
        assertEquals("", StringUtils.format(null));
        assertEquals("****", StringUtils.repeat("*", 4));
        // The separator comes first and the array second: "a" + ",,," + "b".
        assertEquals("a,,,b", StringUtils.join(",,,", new String[]{"a", "b"}));
        assertTrue(StringUtils.isContain(java.util.Arrays.asList(1, 2), 2));
        assertFalse(StringUtils.isContain(null, 2));
    }
}
