/*
 * Accessibility command that, when performed, passes the state captured at construction to the
 * side sheet behaviour's c method and reports the action as handled by returning true.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior view;
    public final int state;

    public SideSheetAccessibilityCommand(SideSheetBehavior view, int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public final boolean a(View target) {
        int ignored = SideSheetBehavior.I;
        SideSheetBehavior behavior = this.view;
        int state = this.state;
        behavior.c(state);
        return true;
    }
}
