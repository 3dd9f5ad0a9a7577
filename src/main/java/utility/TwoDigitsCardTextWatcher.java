/*
 * Rewrites an expiry field as MM/YY after each change: slashes are stripped, at most four
 * characters are kept, and a slash goes after the second.
 */
package utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// formats a card expiry date as MM/YY while it is typed
public class TwoDigitsCardTextWatcher implements TextWatcher {

    public EditText editText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace("/", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(s.toString())) {
            // Detached while setting text, since setText would call afterTextChanged again; e.g.
            // typing "1225" shows "12/25" with the cursor at the end.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
