/*
 * Registers a new user and then logs in as that user. The first sign-up screen takes the customer
 * id, mobile number and birth date, and opens the second screen carrying the customer id. On the
 * second screen the OTP sent for that id and a password are entered. A mismatched confirmation is
 * refused with a snackbar, and the matching one opens the finish screen, which shows the new user
 * id MB100876. After the screens close, login with that id and password must open the main screen
 * under the customer's name.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;

import utility.MySharedPreferences;

public class SignUpTest extends AppDriver {

    @Test
    public void signUpANewUserThenLogInWithTheNewPassword() {
        LogInActivity login = loginScreen();
        tap(login, "New user? Sign Up");
        SignUpS1Activity s1 = opened(login, SignUpS1Activity.class);
        type(s1, R.id.customerId_signUpS1, "100876");
        type(s1, R.id.mobileNo_signUpS1, "9812345670");
        pickDate(s1, R.id.dateOfBirth_signUpS1, 1992, Calendar.AUGUST, 5);
        // The picked date is shown as two-digit day, English month abbreviation and four-digit
        // year.
        assertEquals("05-Aug-1992", ((TextView) s1.findViewById(R.id.dateOfBirth_signUpS1)).getText().toString());
        tap(s1, "Submit");
        SignUpS2Activity s2 = opened(s1, SignUpS2Activity.class);
        assertEquals("100876", ((TextView) s2.findViewById(R.id.customerId_signUpS2)).getText().toString());

        type(s2, R.id.otp_signUpS2, server.lastOtp("100876"));
        type(s2, R.id.password_signUpS2, "Kiran@1992");
        // The confirmation differs by one digit, so registration must be refused.
        type(s2, R.id.confirmPassword_signUpS2, "Kiran@1993");
        tap(s2, "Register");
        assertEquals("Please enter confirm password same as password.", snackbar(s2));
        type(s2, R.id.confirmPassword_signUpS2, "Kiran@1992");
        tap(s2, "Register");
        SignUpFinishActivity finish = opened(s2, SignUpFinishActivity.class);
        assertEquals("Registration successful. Your user ID is MB100876. Please use it with your new password to log in.",
                ((TextView) finish.findViewById(R.id.userId_signUpFinish)).getText().toString());

        tap(finish, "Finish");
        returnTo(s2, finish);
        returnTo(s1, s2);
        // Finish passes back through both sign-up screens, and the first must then be finishing.
        assertTrue(s1.isFinishing());

        // The device id is added to the new customer's devices so that the login comes from a
        // listed device.
        server.bank().customer("MB100876").devices.add(MySharedPreferences.getDeviceImeiNumber(login));
        type(login, R.id.username_logIn, "MB100876");
        type(login, R.id.password_logIn, "Kiran@1992");
        click(login, R.id.login_btn);
        assertEquals("KIRAN DEV PATEL", MySharedPreferences.getCustomerName(opened(login, MainActivity.class)));
    }
}
