/*
 * Maps a DynamicScheme to a fixed Double or to null by selector, without reading anything from the
 * scheme. Null comes back for even selectors 0 to 18, for odd selectors 21 to 27 and from the
 * default. The other selectors return constants, and DynamicColorFunction's background colour uses
 * selectors 23 and 24.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeToneFunction implements Function {
    public final int selector;

    public SchemeToneFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object input) {
        int selector = this.selector;
        // Shared boxed constants: 98.0 for selectors 1 and 24, 10.0 for 7 and 28, and 90.0 for 3,
        // 13, 17 and 22.
        Double tone98 = 98.0;
        Double tone10 = 10.0;
        Double tone90 = 90.0;
        // The cast precedes the switch, so a non-scheme input throws ClassCastException for every
        // selector, and the getClass() in each branch, the default included, throws
        // NullPointerException on a null scheme.
        DynamicScheme scheme = (DynamicScheme)input;
        switch (selector) {
            case 0:
                scheme.getClass();
                return null;
            case 1:
                scheme.getClass();
                return tone98;
            case 2:
                scheme.getClass();
                return null;
            case 3:
                scheme.getClass();
                return tone90;
            case 4:
                scheme.getClass();
                return null;
            case 5:
                scheme.getClass();
                // One-off literals elsewhere: 5 gives 100.0, 9 gives 87.0, 11 gives 30.0 and 15
                // gives 96.0.
                return 100.0;
            case 6:
                scheme.getClass();
                return null;
            case 7:
                scheme.getClass();
                return tone10;
            case 8:
                scheme.getClass();
                return null;
            case 9:
                scheme.getClass();
                return 87.0;
            case 10:
                scheme.getClass();
                return null;
            case 11:
                scheme.getClass();
                return 30.0;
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
                return 96.0;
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
                // Selectors 19 and 20 break the alternation, since both return a value (0.0 and
                // 0.12). After them, the null results move from even selectors to odd ones.
                return 0.0;
            case 20:
                scheme.getClass();
                return 0.12;
            case 21:
                scheme.getClass();
                return null;
            case 22:
                scheme.getClass();
                return tone90;
            case 23:
                scheme.getClass();
                return null;
            // Selector 24 is the second function of the background DynamicColor, so that colour
            // gets 98.0 for any scheme, while selector 23, its first function, gives null.
            case 24:
                scheme.getClass();
                return tone98;
            case 25:
                scheme.getClass();
                return null;
            case 26:
                scheme.getClass();
                return 92.0;
            case 27:
                scheme.getClass();
                return null;
            case 28:
                scheme.getClass();
                return tone10;
            // Selector 29 and anything outside 0 to 28, negatives included, land here and get
            // null.
            default:
                scheme.getClass();
                return null;
        }
    }
}
