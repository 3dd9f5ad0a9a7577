/*
 * Exercises the login screen against the inherited server object. The tests cover a plain password
 * sign-in that stores the user's details, a wrong password, an empty user id, the
 * dual-authentication OTP round trip, registering an unknown device by SMS, and the offer slides.
 * The OTP test hands the OTP screen's result back to the login screen itself, because activities
 * built apart from each other do not pass results between themselves.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import bankstub.Bank;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import utility.MySharedPreferences;

public class LogInActivityTest extends AppDriver {

    @Test
    public void signInWithUserIdAndPasswordOpensTheDashboard() {
        MainActivity main = signIn();
        // A successful sign-in leaves the user id and the customer name in the app's preferences,
        // where the next screens read them.
        assertEquals("DEMO01", MySharedPreferences.getUserId(main));
        assertEquals("ASHA RAMESH MEHTA", MySharedPreferences.getCustomerName(main));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() {
        LogInActivity login = loginScreen();
        demo(login, false);
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Wrong@123");
        click(login, R.id.login_btn);
        // The refusal arrives asynchronously, so the test idles until the snackbar shows that
        // exact message before checking that nothing was started.
        idleUntil(() -> "Username or Password you have entered is incorrect, please try again.".equals(snackbar(login)));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The password field is cleared after a refusal, while the user id stays.
        assertEquals("", ((EditText) login.findViewById(R.id.password_logIn)).getText().toString());
    }

    @Test
    public void anEmptyUserIdIsRefusedByTheScreen() {
        LogInActivity login = loginScreen();
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        // An empty user id is caught by field validation, which puts the error on the field and
        // starts no activity.
        assertEquals("Please enter a valid username.", ((EditText) login.findViewById(R.id.username_logIn)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theDualAuthOtpScreenTakesTheOtpTheBankSent() {
        LogInActivity login = loginScreen();
        demo(login, true);
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // The request intent is kept so that the OTP screen's result can be matched to it later.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        activity_dual_auth_verify otpScreen = opened(login, activity_dual_auth_verify.class);
        // Types the OTP that the server last issued for DEMO01, so this succeeds only if the login
        // really requested one.
        type(otpScreen, R.id.login_otp, server.lastOtp("DEMO01"));
        // OTPVerify is called directly; it is given a null view.
        otpScreen.OTPVerify(null);
        assertEquals(Activity.RESULT_OK, shadowOf(otpScreen).getResultCode());
        // Delivers the OTP screen's result code and data to the login screen as if it had
        // returned.
        shadowOf(login).receiveResult(request, shadowOf(otpScreen).getResultCode(), shadowOf(otpScreen).getResultIntent());
        opened(login, MainActivity.class);
        // Once the dashboard opens, no progress dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void anUnknownDeviceIsRegisteredBySmsAndThenSignsIn() {
        LogInActivity login = loginScreen();
        Bank.Customer demo = server.bank().customer("DEMO01");
        // The customer record is changed on the server itself so that this run goes through device
        // registration rather than the OTP screen.
        demo.dualAuth = false;
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        RegistrationActivity registration = opened(login, RegistrationActivity.class);
        ((CheckBox) registration.findViewById(R.id.cbAgree)).setChecked(true);
        click(registration, R.id.btnSendSMS);
        // The SMS is only an ACTION_SENDTO intent, so its sms_body is passed to the bank as if it
        // had been sent from the customer's mobile.
        Intent sms = shadowOf(registration).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        server.bank().receiveSms(demo.mobile, sms.getStringExtra("sms_body"));
        // Registration finishes only after the bank has handled the SMS, and its result must be
        // RESULT_OK.
        idleUntil(registration::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        // The same credentials are typed again; this time the login reaches the dashboard.
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Pass@123");
        click(login, R.id.login_btn);
        opened(login, MainActivity.class);
    }

    @Test
    public void theLoginScreenShowsTheBanksOfferSlides() {
        LogInActivity login = loginScreen();
        ViewPager pager = login.findViewById(R.id.pager);
        // The slides load asynchronously; the wait ends once the pager's adapter holds three
        // pages.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }
}
