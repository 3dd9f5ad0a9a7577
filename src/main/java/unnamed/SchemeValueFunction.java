/*
 * Maps a DynamicScheme to a fixed Double or to null by selector, never reading the scheme's
 * contents. Up to 10, even selectors return values and odd ones return null. Selectors 11 and 12
 * both return null, which flips the pattern, so odd selectors 13 to 27 return values and even ones
 * return null. Selector 29 and any value outside 0 to 28 fall to the default, which returns 95.0.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeValueFunction implements Function {
    public final int selector;

    public SchemeValueFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object input) {
        int selector = this.selector;
        // Shared boxed constants: 80.0 for selectors 0 and 6; 100.0 for 4, 8, 21 and 25; and 90.0
        // for 10, 13, 15, 17 and 19.
        Double tone80 = 80.0;
        Double tone100 = 100.0;
        Double tone90 = 90.0;
        // The cast runs before the switch, so any non-scheme input fails with ClassCastException
        // in every branch, and each branch's getClass() makes a null scheme throw
        // NullPointerException.
        DynamicScheme scheme = (DynamicScheme)input;
        switch (selector) {
            case 0:
                scheme.getClass();
                return tone80;
            case 1:
                scheme.getClass();
                return null;
            case 2:
                scheme.getClass();
                // One-off literals: selector 2 gives 98.0, 23 gives 40.0 and 27 gives 50.0.
                return 98.0;
            case 3:
                scheme.getClass();
                return null;
            case 4:
                scheme.getClass();
                return tone100;
            case 5:
                scheme.getClass();
                return null;
            case 6:
                scheme.getClass();
                return tone80;
            case 7:
                scheme.getClass();
                return null;
            case 8:
                scheme.getClass();
                return tone100;
            case 9:
                scheme.getClass();
                return null;
            case 10:
                scheme.getClass();
                return tone90;
            case 11:
                scheme.getClass();
                return null;
            // Selector 12 returns null just like 11, the only pair of neighbours that are both
            // null; from here on the value-bearing selectors are odd. Example: 13 gives 90.0 and
            // 14 gives null.
            case 12:
                scheme.getClass();
                return null;
            case 13:
                scheme.getClass();
                return tone90;
            case 14:
                scheme.getClass();
                return null;
            case 15:
                scheme.getClass();
                return tone90;
            case 16:
                scheme.getClass();
                return null;
            case 17:
                scheme.getClass();
                return tone90;
            case 18:
                scheme.getClass();
                return null;
            case 19:
                scheme.getClass();
                return tone90;
            case 20:
                scheme.getClass();
                return null;
            case 21:
                scheme.getClass();
                return tone100;
            case 22:
                scheme.getClass();
                return null;
            case 23:
                scheme.getClass();
                return 40.0;
            case 24:
                scheme.getClass();
                return null;
            case 25:
                scheme.getClass();
                return tone100;
            case 26:
                scheme.getClass();
                return null;
            case 27:
                scheme.getClass();
                return 50.0;
            case 28:
                scheme.getClass();
                return null;
            default:
                scheme.getClass();
                // Example: selectors 29 and -1 both give 95.0, and this branch never returns null.
                return 95.0;
        }
    }
}
