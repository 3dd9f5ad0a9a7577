/*
 * Runs the forgot-password flow from the login screen. A five-digit mobile number is refused on
 * the first reset screen. A ten-digit number opens the second screen, where the OTP the server
 * last issued for DEMO01 and a matching new password are entered. The test then checks the success
 * alert, the OK result, that the first screen finishes and that the bank record holds the new
 * password. Logging in with that password must reach the main screen.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.Calendar;

import org.junit.Test;

public class ResetPasswordTest extends AppDriver {

    @Test
    public void resetAForgottenPasswordWithTheOtpThenLogInWithIt() {
        LogInActivity login = loginScreen();
        demo(login, false);
        tap(login, "Forgot Password?");
        ResetPasswordS1 s1 = opened(login, ResetPasswordS1.class);
        type(s1, R.id.customerId_resetPasswordS1, "100234");
        type(s1, R.id.mobileNo_resetPasswordS1, "98765");
        pickDate(s1, R.id.dateOfBirth, 1986, Calendar.MARCH, 14);
        tap(s1, "Submit");
        assertEquals("Please enter a valid mobile number.", ((EditText) s1.findViewById(R.id.mobileNo_resetPasswordS1)).getError());
        // The refusal must stop the flow here: no activity is queued to start after the invalid
        // number.
        assertNull(shadowOf(s1).getNextStartedActivity());

        type(s1, R.id.mobileNo_resetPasswordS1, "9876543210");
        tap(s1, "Submit");
        ResetPasswordS2 s2 = opened(s1, ResetPasswordS2.class);
        type(s2, R.id.otp_resetPasswordS2, server.lastOtp("DEMO01"));
        type(s2, R.id.newPassword_resetPasswordS2, "Asha@2025");
        type(s2, R.id.confirmPassword_resetPasswordS2, "Asha@2025");
        tap(s2, "Reset Password");
        assertEquals("Your password has been reset successfully. Please log in with your new password.", alert());
        answer("OK");
        assertEquals(Activity.RESULT_OK, shadowOf(s2).getResultCode());
        // Only after s2's result is handed back to s1 is s1 expected to be finishing.
        returnTo(s1, s2);
        assertTrue(s1.isFinishing());
        assertEquals("Asha@2025", server.bank().customer("DEMO01").password);

        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Asha@2025");
        click(login, R.id.login_btn);
        opened(login, MainActivity.class);
    }
}
