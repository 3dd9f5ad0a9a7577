package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppDriver {

    @Test
    public void startOpensTheLoginScreenWithTheCallersAddress() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        opened(splash, LogInActivity.class);
        assertEquals("127.0.0.1", App.placeholder);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithAnMpinSetOpensTheMpinLogin() {
        // Sets the stored boolean that makes the splash open the MPIN login, using the preference
        // file and key names exactly as written.
        RuntimeEnvironment.getApplication().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", Context.MODE_PRIVATE)
                .edit().putBoolean("SVNfUElOX1NFVA", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        opened(splash, MPINLoginActivity.class);
    }

    @Test
    public void startWithTheBankUnreachableShowsTheAlertAndCloses() {
        server.stop();
        // Stopping the server and dropping the reference makes the splash's first request fail.
        server = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The alert appears only after the failed request, so the test waits for a dialog that is
        // showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Failed to Connect Internet, Please check your Internet connection or re-open App.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click is handled on the main looper, which must idle before the splash is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
