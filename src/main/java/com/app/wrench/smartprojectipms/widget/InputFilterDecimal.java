/*
 * Builds the text an edit would produce and rejects the edit when that whole text does not match
 * the decimal pattern.
 */
package com.app.wrench.smartprojectipms.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets through only numbers with at most the given digits before and after the decimal point.
 */
public class InputFilterDecimal implements InputFilter {

    private final Pattern pattern;

    public InputFilterDecimal(int digitsBeforeZero, int digitsAfterZero) {
        // With (3, 2) the pattern accepts 12, 123.45, 1., .5 and an empty field, but not 1234 or
        // 1.234.
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: what comes before the replaced range, the new characters, then
        // what follows the range.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (!pattern.matcher(result).matches()) {
            // Returning the replaced characters leaves the old text unchanged; null accepts the
            // edit as typed.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
