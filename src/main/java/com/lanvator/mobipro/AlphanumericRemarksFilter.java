/*
 * Accepts inserted text only when every character is an ASCII letter, digit or space, rejecting
 * the entire chunk otherwise; empty input such as a deletion is returned unchanged.
 */
package com.lanvator.mobipro;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericRemarksFilter implements InputFilter
{

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (source.equals("")) { // for backspace
            return source;
        }
        if (source.toString().matches("[a-zA-Z0-9 ]+")) {
            return source;
        }
        return "";
    }
}
