/*
 * Function whose selector picks a constant or a small lookup. Selectors 0 to 21 cast the input to
 * DynamicScheme and return either null (0, 1 and the even values up to 20) or a fixed tone (odd
 * values 3 to 21). Selector 22 reads the a field of a Rule.Phoneme. Every other selector casts the
 * input to String and returns a new empty ArrayList.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.ArrayList;
import java.util.function.Function;

import org.apache.commons.codec.language.bm.Rule;

public final class SchemeLevelFunction implements Function {
    public final int selector;

    public SchemeLevelFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object input) {
        int selector = this.selector;
        // Boxed tones shared by several branches: 90.0 for selectors 5 and 17, and 40.0 for
        // selectors 3, 19 and 21.
        Double tone90 = 90.0;
        Double tone40 = 40.0;
        switch (selector) {
            case 0:
                ((DynamicScheme)input).getClass();
                return null;
            case 1:
                ((DynamicScheme)input).getClass();
                return null;
            case 2:
                ((DynamicScheme)input).getClass();
                return null;
            case 3:
                ((DynamicScheme)input).getClass();
                return tone40;
            case 4:
                ((DynamicScheme)input).getClass();
                return null;
            case 5:
                ((DynamicScheme)input).getClass();
                return tone90;
            case 6:
                ((DynamicScheme)input).getClass();
                return null;
            case 7:
                ((DynamicScheme)input).getClass();
                // The other odd selectors return one-off literals: 7 gives 94.0, 9 gives 30.0, 11
                // gives 20.0, 13 gives 10.0 and 15 gives 80.0.
                return 94.0;
            case 8:
                ((DynamicScheme)input).getClass();
                return null;
            case 9:
                ((DynamicScheme)input).getClass();
                return 30.0;
            case 10:
                ((DynamicScheme)input).getClass();
                return null;
            case 11:
                ((DynamicScheme)input).getClass();
                return 20.0;
            case 12:
                ((DynamicScheme)input).getClass();
                return null;
            case 13:
                ((DynamicScheme)input).getClass();
                return 10.0;
            case 14:
                ((DynamicScheme)input).getClass();
                return null;
            case 15:
                ((DynamicScheme)input).getClass();
                return 80.0;
            case 16:
                ((DynamicScheme)input).getClass();
                return null;
            case 17:
                ((DynamicScheme)input).getClass();
                return tone90;
            case 18:
                ((DynamicScheme)input).getClass();
                return null;
            case 19:
                ((DynamicScheme)input).getClass();
                return tone40;
            case 20:
                ((DynamicScheme)input).getClass();
                return null;
            case 21:
                ((DynamicScheme)input).getClass();
                return tone40;
            case 22:
                // Selector 22 expects a Rule.Phoneme instead of a scheme; any other input type
                // throws ClassCastException.
                return ((Rule.Phoneme)input).a;
            default:
                // Reached by 23 and above and by negative selectors. The String cast rejects other
                // input types, and each call returns a fresh empty list whatever the string holds.
                String key = (String)input;
                CodeFailureCallback ignored = Rule.e;
                return new ArrayList();
        }
    }
}
