/*
 * Checks the username change reached from the drawer. The current username is shown prefilled, and
 * a new name that breaks the format rule is flagged on its field. A taken name is reported as
 * unavailable and keeps the change button hidden. A free name becomes the customer's username on
 * the server, after which the app returns to the login screen.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangeUsernameTest extends AppDriver {

    @Test
    public void aTakenUsernameIsNotAvailableAndAFreeOneIsSet() {
        MainActivity main = signIn();
        drawer(main, R.id.changeUsername_drawer);
        ChangeUsernameActivity change = opened(main, ChangeUsernameActivity.class);
        assertEquals("DEMO01", ((EditText) change.findViewById(R.id.changeusername_CurrentUsername)).getText().toString());

        // ASHA86 has six characters, short of the rule, so the field shows the format error
        // instead of an availability answer.
        type(change, R.id.changeusername_NewUsername, "ASHA86");
        tap(change, "Check Availability");
        assertEquals("Username must be of 8 digits with containing number and alphabetic character.",
                ((EditText) change.findViewById(R.id.changeusername_NewUsername)).getError());

        type(change, R.id.changeusername_NewUsername, "KSHAH2020");
        tap(change, "Check Availability");
        idleUntil(() -> "KSHAH2020 is not available.".equals(ShadowToast.getTextOfLatestToast()));
        // The change button stays invisible while the typed name is not available.
        assertEquals(View.INVISIBLE, change.findViewById(R.id.changeusername_btn_ChangeUsername).getVisibility());

        type(change, R.id.changeusername_NewUsername, "ASHAM1986");
        tap(change, "Check Availability");
        TextView availability = change.findViewById(R.id.changeusername_checkAvability);
        idleUntil(() -> "ASHAM1986 is available".equals(availability.getText().toString()));
        click(change, R.id.changeusername_btn_ChangeUsername);
        assertEquals("Your username has been changed successfully. Please log in again with your new username.", alert());
        // The server now finds the customer under the new name.
        assertNotNull(server.bank().customer("ASHAM1986"));
        answer("OK");
        opened(change, LogInActivity.class);
    }
}
