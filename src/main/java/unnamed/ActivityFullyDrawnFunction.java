/*
 * Wraps an activity as a no-argument Kotlin function, so that calling it reports the activity as
 * fully drawn and returns null.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityFullyDrawnFunction implements Function0 {
    /**
     * Holds the FragmentActivity typed as its ComponentActivity supertype, which is where
     * reportFullyDrawn is declared.
     */
    public final ComponentActivity activity;

    public ActivityFullyDrawnFunction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int ignored = ComponentActivity.C;
        this.activity.reportFullyDrawn();
        return null;
    }
}
