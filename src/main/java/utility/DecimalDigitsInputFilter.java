/*
 * Accepts an edit only when the whole resulting text is digits with at most two decimals.
 */
package utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

// amount fields: digits with at most two decimal places
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern = Pattern.compile("[0-9]*(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the field as it would read after the edit, so typing "5" after "12.34" tests
        // "12.345", which fails.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit; returning "" drops it.
        return pattern.matcher(result).matches() ? null : "";
    }
}
