/*
 * Covers setting an MPIN and logging in with it. Setting one needs a password sign-in, an OTP, and
 * a new MPIN entered twice. The server then holds the MPIN encrypted with the device's key hash,
 * and the restarted app accepts it digit by digit. mpinLoginScreen prepares the same device state
 * directly on the server and in preferences, so the dual-authentication and wrong-MPIN tests start
 * at the MPIN login screen without going through registration.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import bankstub.Bank;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utility.MySharedPreferences;
import utility.SecurityUtils;

public class MPinRegistrationTest extends AppDriver {

    @Test
    public void setAnMpinWithTheOtpThenLogInWithIt() {
        MainActivity main = signIn();
        drawer(main, R.id.setmpin_drawer);
        MPinRegistration reg = opened(main, MPinRegistration.class);
        type(reg, R.id.username_logIn, "DEMO01");
        type(reg, R.id.password_logIn, "Pass@123");
        click(reg, R.id.login_btn);
        activity_dual_auth_verify otpScreen = opened(reg, activity_dual_auth_verify.class);
        verifyWithOtp(otpScreen, R.id.login_otp);
        // The OTP screen's result goes back to the registration screen, which then opens MPIN
        // verification.
        returnTo(reg, otpScreen);
        MPINVerifyActivity verify = opened(reg, MPINVerifyActivity.class);

        type(verify, R.id.MPINPinView, "135792");
        // The confirmation differs from the new MPIN only in its last digit, so the first Set MPIN
        // must be refused with a snackbar.
        type(verify, R.id.MPINPinViewConfirm, "135790");
        tap(verify, "Set MPIN");
        assertEquals("Please enter confirm MPIN same as new MPIN.", snackbar(verify));
        type(verify, R.id.MPINPinViewConfirm, "135792");
        tap(verify, "Set MPIN");
        assertEquals("Your MPIN has been set. Please log in with your MPIN.", alert());
        // The server must hold exactly the encryption of 135792 under this device's key hash,
        // never the plain digits.
        assertEquals(SecurityUtils.encryptWithKey("135792", SecurityUtils.getKeyHash(verify)),
                server.bank().customer("DEMO01").mpin);
        answer("OK");

        // After OK the app restarts at SplashActivity, which forwards to the MPIN login screen.
        MPINLoginActivity mpinLogin = opened(opened(verify, SplashActivity.class), MPINLoginActivity.class);
        // Each digit is pressed by its keypad label; the sixth press submits without any further
        // button.
        for (char digit : "135792".toCharArray()) {
            tap(mpinLogin, String.valueOf(digit));
        }
        assertEquals("DEMO01", MySharedPreferences.getUserId(opened(mpinLogin, MainActivity.class)));
    }

    /** The MPIN login screen of a device on which DEMO01 has set the MPIN 135792. */
    MPINLoginActivity mpinLoginScreen(boolean dualAuth) {
        Bank.Customer demo = server.bank().customer("DEMO01");
        App.placeholder = "127.0.0.1";
        MPINLoginActivity mpinLogin = noPlayServicesNoted(Robolectric.buildActivity(MPINLoginActivity.class).setup().get());
        // Adds this device to the customer's known devices on the server.
        demo.devices.add(MySharedPreferences.getDeviceImeiNumber(mpinLogin));
        demo.dualAuth = dualAuth;
        // Stores the MPIN the same way as a real registration does, which the first test checks.
        demo.mpin = SecurityUtils.encryptWithKey("135792", SecurityUtils.getKeyHash(mpinLogin));
        // The user id is saved encrypted with the fixed key, under the preference file and key
        // names the screen reads; commit writes it before the first tap.
        mpinLogin.getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", Context.MODE_PRIVATE).edit()
                .putString("TVBJTl9VU0VS", SecurityUtils.encryptWithFixedKey("DEMO01")).commit();
        return mpinLogin;
    }

    @Test
    public void withDualAuthenticationTheMpinLoginAsksForTheOtpThenSignsIn() {
        // With dual authentication on, a correct MPIN leads to the OTP screen before the
        // dashboard.
        MPINLoginActivity mpinLogin = mpinLoginScreen(true);
        for (char digit : "135792".toCharArray()) {
            tap(mpinLogin, String.valueOf(digit));
        }
        activity_dual_auth_verify otpScreen = opened(mpinLogin, activity_dual_auth_verify.class);
        verifyWithOtp(otpScreen, R.id.login_otp);
        returnTo(mpinLogin, otpScreen);
        assertEquals("DEMO01", MySharedPreferences.getUserId(opened(mpinLogin, MainActivity.class)));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void aWrongMpinIsRefusedAndResetMpinOpensTheMpinRegistration() {
        MPINLoginActivity mpinLogin = mpinLoginScreen(false);

        // The link reveals the user id field, so a user id and an MPIN can be typed in.
        tap(mpinLogin, "UserID & MPIN ?");
        assertEquals(View.VISIBLE, mpinLogin.findViewById(R.id.username_logIn).getVisibility());
        type(mpinLogin, R.id.username_logIn, "DEMO01");
        // Typing all six digits submits the check; the refusal comes back asynchronously, hence
        // the wait.
        type(mpinLogin, R.id.MPINPinView, "135790");
        idleUntil(() -> "Username or MPIN you have entered is incorrect, please try again.".equals(snackbar(mpinLogin)));
        assertNull(shadowOf(mpinLogin).getNextStartedActivity());

        tap(mpinLogin, "Reset MPIN");
        opened(mpinLogin, MPinRegistration.class);
        // Reset MPIN opens registration and also finishes the login screen.
        assertTrue(mpinLogin.isFinishing());
    }
}
