package unnamed;

import Model.OperativeAccountResModel;

import android.widget.EditText;
import android.widget.TextView;

import com.lanvator.mobipro.URLGenerator;

import java.util.ArrayList;

public class ViewUtils {

    public static String appendUrl(StringBuilder sb, String path) {
        return sb.append(URLGenerator.getBASEURL()).append(path).toString();
    }

    // adds the account number to the list and returns the next index
    public static int addAccountNumber(OperativeAccountResModel.Response response, ArrayList list, int i, int step) {
        list.add(response.getAcctNo());
        return i + step;
    }

    // shows the value on the view and starts the next one
    public static StringBuilder appendLabel(TextView view, String text, String start) {
        view.setText(text);
        return new StringBuilder(start);
    }

    public static void showRemainingTime(long millisLeft, long divisor, TextView view) {
        // Integer division shows whole units only. For example, 59999 ms with a divisor of 1000
        // shows "Resend OTP in 59".
        view.setText("Resend OTP in " + (millisLeft / divisor));
    }

    public static void moveCursorToEnd(EditText editText) {
        // The text's length is the position after its last character.
        editText.setSelection(editText.getText().length());
    }

    public static int getTextLength(TextView view) {
        // The text is trimmed first, so a field of only spaces counts as 0.
        return view.getText().toString().trim().length();
    }

    // the amount typed in the view, 0 when it holds no number (a lone decimal point)
    public static double getAmount(TextView view) {
        try {
            return Double.parseDouble(view.getText().toString());
        } catch (NumberFormatException e) {
            // An empty field also lands here, because parseDouble rejects it.
            return 0;
        }
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String removeLastChars(String s, int n, int start) {
        // For example, removeLastChars("12345", 2, 0) gives "123". An n larger than the length
        // minus start throws.
        return s.substring(start, s.length() - n);
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
