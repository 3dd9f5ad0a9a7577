/*
 * Function from a DynamicScheme to a colour-related value, where the selector chooses one of 30
 * branches (cases 0 to 28 plus the default), each working with the held MaterialDynamicColors.
 * Some branches return whatever an instance or static method of that object returns. Some return
 * the fixed Double 10.0. Some call two of its methods and then return a new ToneDeltaPair, and
 * selector 6 builds a fresh DynamicColor named background from two SchemeToneFunction instances.
 * Many selectors share a result, so only some selector values actually lead to different outputs.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int selector;
    public final MaterialDynamicColors colors;

    public DynamicColorFunction(MaterialDynamicColors colors, int selector) {
        this.selector = selector;
        this.colors = colors;
    }

    @Override
    public final Object apply(Object input) {
        int selector = this.selector;
        // Returned as is by selectors 11, 20 and 22, the only branches that use it.
        Double tone = 10.0;
        ToneDeltaPair pair;
        MaterialDynamicColors colors;
        // The cast comes before the switch, so every selector throws ClassCastException on a
        // non-scheme input, even those that never use the scheme; a null input gets through the
        // cast.
        DynamicScheme scheme = (DynamicScheme)input;
        switch (selector) {
            case 0:
                colors = this.colors;
                // getClass() on the held colours acts only as a null check before the call that
                // follows.
                colors.getClass();
                return colors.i();
            case 1:
                colors = this.colors;
                colors.getClass();
                // Selectors 1, 2, 4, 7, 13, 16, 18, 24, 26 and 28 all pass the scheme to this same
                // static method, so they give identical results for the same input.
                return MaterialDynamicColors.c(scheme);
            case 2:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 3:
                colors = this.colors;
                // The two calls' return values are not kept, and the pair returned comes from the
                // no-argument constructor. Selector 17 repeats this exact pattern; 5 and 14 use
                // other method pairs; 25 and the default share a third pair.
                colors.h();
                colors.g();
                return new ToneDeltaPair();
            case 4:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 5:
                colors = this.colors;
                colors.f();
                colors.e();
                return new ToneDeltaPair();
            case 6:
                MaterialDynamicColors owner = this.colors;
                owner.getClass();
                // A new DynamicColor is built on each call, with SchemeToneFunction selector 23 as
                // its first function, selector 24 as its second, true as the flag and null for the
                // three remaining functions. Example: for any scheme, selector 23 yields null and
                // selector 24 yields 98.0.
                DynamicColor background = new DynamicColor("background", new SchemeToneFunction(23), new SchemeToneFunction(24), true, (Function)null, (Function)null, (Function)null);
                return background;
            case 7:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 8:
                colors = this.colors;
                colors.getClass();
                return colors.e();
            case 9:
                colors = this.colors;
                colors.getClass();
                // Selectors 9 and 19 both return this static result, which does not depend on the
                // scheme.
                return MaterialDynamicColors.d();
            case 10:
                colors = this.colors;
                colors.getClass();
                return colors.a();
            case 11:
                colors = this.colors;
                colors.getClass();
                scheme.getClass();
                // getClass() on the scheme makes a null input throw NullPointerException here
                // before 10.0 is returned; selectors 20 and 22 behave the same way.
                return tone;
            case 12:
                colors = this.colors;
                colors.getClass();
                return colors.f();
            case 13:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 14:
                colors = this.colors;
                colors.j();
                colors.i();
                return new ToneDeltaPair();
            case 15:
                colors = this.colors;
                colors.getClass();
                return colors.g();
            case 16:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 17:
                colors = this.colors;
                colors.h();
                colors.g();
                return new ToneDeltaPair();
            case 18:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 19:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.d();
            case 20:
                colors = this.colors;
                colors.getClass();
                scheme.getClass();
                return tone;
            case 21:
                colors = this.colors;
                colors.getClass();
                return colors.j();
            case 22:
                colors = this.colors;
                colors.getClass();
                scheme.getClass();
                return tone;
            case 23:
                colors = this.colors;
                colors.getClass();
                return colors.h();
            case 24:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 25:
                colors = this.colors;
                colors.b();
                colors.a();
                pair = new ToneDeltaPair();
                return pair;
            case 26:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            case 27:
                colors = this.colors;
                colors.getClass();
                return colors.b();
            case 28:
                colors = this.colors;
                colors.getClass();
                return MaterialDynamicColors.c(scheme);
            default:
                colors = this.colors;
                colors.b();
                colors.a();
                pair = new ToneDeltaPair();
                // Covers selector 29 and any value outside 0 to 28, including negatives, and
                // behaves exactly like selector 25.
                return pair;
        }
    }
}
