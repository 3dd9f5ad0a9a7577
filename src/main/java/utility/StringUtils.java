/*
 * Formats a numeric string using the default locale's grouping and makes sure the result has a
 * decimal part.
 */
package utility;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {
    /**
     * Unparseable or null input returns the argument unchanged. In an English locale 1234 becomes
     * 1,234 and then 1,234.00, while 1234.5 stays 1,234.5 because it already contains a period.
     */
    public static String formatAmount(String amount) {
        String tempVal = amount;
        try {
            Double amount1 = Double.parseDouble(amount);
            new DecimalFormat("#.00").format(amount1);
            String finalamt = NumberFormat.getNumberInstance(Locale.getDefault()).format(amount1);

            if (finalamt.contains(".")) {
                tempVal = finalamt;
            } else {
                tempVal = finalamt + ".00";
            }
        } catch (Exception e) {
        }
        return tempVal;
    }
}
