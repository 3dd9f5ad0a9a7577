/*
 * Checks the dashboard's ways out after sign-in: the first tile opens the accounts screen, a
 * drawer item opens its screen, and back press followed by the positive answer in the confirmation
 * dialog logs out to the login screen, clearing the stored user id.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import utility.MySharedPreferences;

public class MainActivityTest extends AppDriver {

    @Test
    public void aDashboardTileOpensItsScreen() {
        MainActivity main = signIn();
        RecyclerView tiles = main.findViewById(R.id.menu_list);
        // The tiles are bound asynchronously, so the test waits until a first child exists before
        // reading its label.
        idleUntil(() -> tiles.getChildCount() > 0);
        assertEquals("Operative Accounts",
                ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.menu_text)).getText().toString());
        tiles.getChildAt(0).performClick();
        opened(main, OperativeAccountActivity.class);
    }

    @Test
    public void aDrawerItemOpensItsScreen() {
        MainActivity main = signIn();
        drawer(main, R.id.contactUs_drawer);
        opened(main, ContactUsActivity.class);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        MainActivity main = signIn();
        // Back press does not leave right away; it shows a confirmation dialog, which only appears
        // once the looper has been drained.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LogInActivity login = opened(main, LogInActivity.class);
        // The login screen is opened with the LOGOUT extra "Y", and the stored user id is reset to
        // an empty string.
        assertEquals("Y", login.getIntent().getStringExtra("LOGOUT"));
        assertEquals("", MySharedPreferences.getUserId(main));
    }
}
