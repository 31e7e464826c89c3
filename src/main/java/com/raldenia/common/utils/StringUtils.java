package com.raldenia.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.List;

/**
 * Null-safe text helpers and lenient conversions.
 */
public class StringUtils {

    /**
     * True for null, empty text, and objects whose text is empty.
     */
    public static boolean isEmpty(Object o) {
        // Whitespace-only text isn't empty.
        return o == null || (o instanceof CharSequence ? ((CharSequence) o).length() == 0 : o.toString().isEmpty());
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobile(String s) {
        // The whole string must match, so spaces or a +86 prefix fail.
        return s != null && s.matches("1[0-9]{10}");
    }

    /**
     * The number the text holds, or 0 when there is none.
     */
    public static int toInt(Object o) {
        return toInt(o == null ? null : o.toString(), 0);
    }

    public static int toInt(String s, int def) {
        try {
            // Surrounding blanks are allowed; null, decimals like "1.5" and out-of-range numbers
            // give def.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean toBool(String s) {
        // Only "true", in any case, gives true.
        return s != null && Boolean.parseBoolean(s.trim());
    }

    public static String trimNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Text for display: null shows as empty, surrounding blanks go.
     */
    public static String format(String s) {
        return s == null ? "" : s.trim();
    }

    public static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        // n of 0 or less gives "".
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static boolean isContain(List<Integer> list, int value) {
        return list != null && list.contains(value);
    }

    public static String join(String separator, String[] items) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(separator);
            // A null item is written as "null".
            sb.append(items[i]);
        }
        return sb.toString();
    }

    /**
     * Appends text carrying the given spans.
     */
    public static void append(SpannableStringBuilder ssb, CharSequence text, Object... spans) {
        int start = ssb.length();
        ssb.append(text);
        for (Object span : spans) {
            // The spans cover only the appended text; EXCLUSIVE_EXCLUSIVE keeps text appended
            // later from taking them on.
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
