/*
 * Opens the statement registration screen after sign-in and waits until its list is shown. The
 * test passes only if the list is visible and no snackbar message appeared.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatementRegistrationTest extends AppDriver {

    @Test
    public void statementRegistrationOpensAndShowsItsList() {
        signIn();
        StatementRegistrationActivity screen = Robolectric.buildActivity(StatementRegistrationActivity.class).setup().visible().get();
        idleUntil(() -> screen.stmtRegList.isShown());
        assertEquals(View.VISIBLE, screen.stmtRegList.getVisibility());
        assertNull(snackbar(screen));
    }
}
