package com.raldenia.doctor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only digits and '*' into the middle part of a reported phone number: the part is either
 * typed or masked ("****"), and the padding the report form appends passes too.
 */
public class ReportPhoneNumberFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the text being inserted (source from start to end) is checked; what is already in
        // dest is never filtered again.
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Only ASCII '0' to '9' pass, so digits from other scripts are dropped like any other
            // character.
            if ((c >= '0' && c <= '9') || c == '*') {
                kept.append(c);
            }
        }
        // null keeps the source as it is
        return kept.length() == end - start ? null : kept;
    }
}
