/*
 * Spells a whole amount in English words with Indian place names. convertToWords takes off crores,
 * lakhs, thousands and hundreds in turn, group names each nonzero count, and belowHundred spells 0
 * to 99 from the two tables.
 */
package utility;

// an amount in words, Indian grouping (Crore, Lakh, Thousand, Hundred)
public class EnglishNumberToWords {

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};

    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    public static String convertToWords(long n) {
        if (n == 0) {
            return "Zero";
        }
        if (n < 0) {
            return "Minus " + convertToWords(-n);
        }
        StringBuilder words = new StringBuilder();
        // E.g. 123456789 splits into 12, 34, 56, 7 and 89, giving "Twelve Crore Thirty Four Lakh
        // Fifty Six Thousand Seven Hundred Eighty Nine".
        words.append(group(n / 10000000, " Crore "));
        n %= 10000000;
        words.append(group(n / 100000, " Lakh "));
        n %= 100000;
        words.append(group(n / 1000, " Thousand "));
        n %= 1000;
        words.append(group(n / 100, " Hundred "));
        n %= 100;
        words.append(belowHundred(n));
        // Each group name ends in a space; trim removes the last one.
        return words.toString().trim();
    }

    // crores above 99 are themselves written in words
    private static String group(long count, String name) {
        if (count == 0) {
            return "";
        }
        // Only a crore count can exceed 99, since the later divisions leave at most 99.
        return (count > 99 ? convertToWords(count) : belowHundred(count)) + name;
    }

    private static String belowHundred(long n) {
        if (n < 20) {
            return UNITS[(int) n];
        }
        // trim drops the space left by an empty unit, so 40 gives "Forty".
        return (TENS[(int) (n / 10)] + " " + UNITS[(int) (n % 10)]).trim();
    }
}
