/*
 * Changes the signed-in customer's password from the drawer, first with a confirmation that does
 * not match and then with one that does. The test then checks that the server stores the new
 * password and that the login screen accepts it.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChangePasswordTest extends AppDriver {

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() {
        MainActivity main = signIn();
        drawer(main, R.id.changePassword_drawer);
        ChangePasswordActivity change = opened(main, ChangePasswordActivity.class);
        type(change, R.id.originalPassword_changePassword, "Pass@123");
        type(change, R.id.newPassword_changePassword, "Mehta@2025");
        type(change, R.id.confirmPassword_changePassword, "Mehta@2024");
        tap(change, "Change Password");
        // The confirmation Mehta@2024 does not match the new Mehta@2025, so the screen refuses
        // with a snackbar.
        assertEquals("Please enter confirm password same as new password.", snackbar(change));

        type(change, R.id.confirmPassword_changePassword, "Mehta@2025");
        tap(change, "Change Password");
        assertEquals("Your password has been changed successfully. Please log in again with your new password.", alert());
        assertEquals("Mehta@2025", server.bank().customer("DEMO01").password);
        answer("OK");

        // Dismissing the alert leads to the login screen, where the new password must open
        // MainActivity.
        LogInActivity login = opened(change, LogInActivity.class);
        type(login, R.id.username_logIn, "DEMO01");
        type(login, R.id.password_logIn, "Mehta@2025");
        click(login, R.id.login_btn);
        opened(login, MainActivity.class);
    }
}
