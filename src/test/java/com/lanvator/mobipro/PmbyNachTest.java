/*
 * Covers two OTP-confirmed requests from the dashboard. The first is a PMBY enrolment: it is
 * validated field by field, confirmed with a resent OTP, and refused when the same account already
 * holds one with that insurer. The second is NACH mandate cancellation: it needs remarks of ten or
 * more characters, confirms with an OTP, and is not offered for a rejected mandate. The expected
 * values are read back from the server's records and from reloaded screens.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PmbyNachTest extends AppDriver {
    /**
     * The savings account shared with AsbaTest, so both tests refer to the same seed account.
     */
    static final String SB = AsbaTest.SB;

    PMBYRequestActivity pmbyForm(MainActivity main) {
        tapTile(main, 17);
        PMBYRequestActivity form = opened(main, PMBYRequestActivity.class);
        // Position 1 in each spinner picks the first real entry, the account and then the insurer.
        pick(form, R.id.pmby_acno, 1);
        pick(form, R.id.pmby_insur_com, 1);
        return form;
    }

    @Test
    public void aPmbyEnrolmentWithTheResentOtpIsConfirmed() {
        MainActivity main = signIn();
        PMBYRequestActivity form = pmbyForm(main);
        assertEquals("NATIONAL INSURANCE COMPANY LIMITED", form.insurCompSpinner.getSelectedItem().toString());
        type(form, R.id.pmby_nominee_name, "RAMESH K MEHTA");
        // The month argument is zero-based: 6 is stored as July, giving "1984-07-21" in the
        // enrolment.
        pickDate(form, R.id.pmby_bod, 1984, 6, 21);
        tap(form, "Submit");
        PMBYOTPActivity otp = opened(form, PMBYOTPActivity.class);

        // The first OTP is noted so that the wait can tell when the resend has issued a new one;
        // the verification uses the newest.
        String first = server.lastOtp("DEMO01");
        click(otp, R.id.OtpResent);
        idleUntil(() -> !first.equals(server.lastOtp("DEMO01")));
        verifyWithOtp(otp, R.id.pmby_otp);
        idleUntil(otp::isFinishing);
        assertEquals("Your request for PMBY is successfully received.", ShadowToast.getTextOfLatestToast());
        // Handing the OTP screen's result back makes the form finish.
        returnTo(form, otp);
        assertTrue(form.isFinishing());
        // The server records the insurer by its code, PMSBY01, not by the name the spinner shows.
        JsonObject enrolment = server.bank().pmbyEnrolments.get(0);
        assertEquals(SB, enrolment.get("acctNo").getAsString());
        assertEquals("PMSBY01", enrolment.get("insurer").getAsString());
        assertEquals("RAMESH K MEHTA", enrolment.get("nominee").getAsString());
        assertEquals("1984-07-21", enrolment.get("nomineeBirthDate").getAsString());
    }

    @Test
    public void theEnrolmentNeedsANomineeAndABirthDateAndIsMadeOnceAnAccount() {
        MainActivity main = signIn();
        PMBYRequestActivity form = pmbyForm(main);
        tap(form, "Submit");
        // The nominee name is checked first and the birth date second; each refusal keeps the form
        // open.
        assertEquals("Please enter a valid Nominee Name.", ((EditText) form.findViewById(R.id.pmby_nominee_name)).getError().toString());
        type(form, R.id.pmby_nominee_name, "RAMESH K MEHTA");
        tap(form, "Submit");
        showsSnackbar(form, "Please select a valid 'Date Of Birth'.");

        JsonObject earlier = new JsonObject();
        earlier.addProperty("acctNo", SB);
        earlier.addProperty("insurer", "PMSBY01");
        // Seeds an earlier enrolment with the same account and insurer, so this submit must be
        // refused.
        server.bank().pmbyEnrolments.add(earlier);
        pickDate(form, R.id.pmby_bod, 1984, 6, 21);
        tap(form, "Submit");
        showsSnackbar(form, "Invalid Request.");
        // A refused request starts no OTP screen.
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    NachMandateDetails mandates(MainActivity main) {
        tapTile(main, 21);
        NachMandateDetails screen = opened(main, NachMandateDetails.class);
        pick(screen, R.id.accountList_NachMandate, 1);
        return screen;
    }

    static Dialog details(View row) {
        row.findViewById(R.id.ViewDtls).performClick();
        // Idling lets the details dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMandateCancelledWithTheOtpReadsCancelled() {
        MainActivity main = signIn();
        NachMandateDetails screen = mandates(main);
        View mandate = row(screen.mandateList, 0);
        assertEquals("HDFC7021807230001234", text(mandate, R.id.umrn_no));
        assertEquals("Accept", text(mandate, R.id.mms_status));
        Dialog dialog = details(mandate);
        ((TextView) dialog.findViewById(R.id.cancel_remarks)).setText("Stopping this SIP now");
        dialog.findViewById(R.id.btn_cancel_mndt).performClick();
        NachMandateCancelOTPActivity otp = opened(screen, NachMandateCancelOTPActivity.class);
        verifyWithOtp(otp, R.id.otp_NacgMandateCncl);
        assertEquals("Your request for mandate cancelation is successfully received.", alert());
        answer("OK");
        // Only after OK and the returned result does the mandate screen finish.
        returnTo(screen, otp);
        assertTrue(screen.isFinishing());

        // Reloading the mandates shows the server's new status, the stored reason, and no cancel
        // button.
        NachMandateDetails again = mandates(main);
        View cancelled = row(again.mandateList, 0);
        assertEquals("Cancelled", text(cancelled, R.id.mms_status));
        Dialog more = details(cancelled);
        assertEquals("Stopping this SIP now", text(more, R.id.mms_stp_reason));
        assertEquals(View.GONE, more.findViewById(R.id.btn_cancel_mndt).getVisibility());
    }

    @Test
    public void remarksUnderTenCharactersAreRefusedAndARejectedMandateCannotBeCancelled() {
        NachMandateDetails screen = mandates(signIn());
        Dialog dialog = details(row(screen.mandateList, 0));
        ((TextView) dialog.findViewById(R.id.cancel_remarks)).setText("Stop it");
        dialog.findViewById(R.id.btn_cancel_mndt).performClick();
        // The snackbar is shown inside the dialog; the test waits for it to appear and then to
        // vanish, and the dialog must still be open afterwards.
        idleUntil(() -> dialog.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Remarks should be minimum of 10 characters.",
                text(dialog, com.google.android.material.R.id.snackbar_text));
        idleUntil(() -> dialog.findViewById(com.google.android.material.R.id.snackbar_text) == null);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // The dialog is dismissed so that details() next returns the rejected mandate's dialog.
        dialog.dismiss();

        View rejected = row(screen.mandateList, 1);
        assertEquals("Reject", text(rejected, R.id.mms_status));
        Dialog more = details(rejected);
        // A rejected mandate shows its rejection reason, hides cancel, and offers only dismissal.
        assertEquals("AC04 ACCOUNT CLOSED AT THE TIME", text(more, R.id.mms_rej_reason));
        assertEquals(View.GONE, more.findViewById(R.id.btn_cancel_mndt).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.btn_dismis2).getVisibility());
    }
}
