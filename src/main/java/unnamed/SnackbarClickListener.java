/*
 * Click listener for a snackbar action that runs the caller's listener first and then calls b(1)
 * on the snackbar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener clickListener;

    public SnackbarClickListener(Snackbar snackbar, View.OnClickListener clickListener) {
        this.snackbar = snackbar;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        int[] ignored = Snackbar.C;
        BaseTransientBottomBar bar = this.snackbar;
        // Null-checks the snackbar before the caller's listener runs, so a null snackbar throws
        // before any click handling happens.
        bar.getClass();
        this.clickListener.onClick(view);
        // Reached only if the caller's listener returns normally; an exception thrown from it
        // skips this call.
        bar.b(1);
    }
}
