package com.raldenia.doctor.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only Chinese characters into a text field; anything else typed or pasted is dropped.
 */
public class ChineseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '\u4e00' && c <= '\u9fff') || (c >= '\u3400' && c <= '\u4dbf')) {
                kept.append(c);
            }
        }
        // null accepts the input as typed; otherwise kept, possibly empty, replaces it with only
        // the CJK characters of the two ranges.
        return kept.length() == end - start ? null : kept;
    }
}
