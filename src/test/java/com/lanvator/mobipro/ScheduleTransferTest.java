/*
 * Drives three flows against the local bank server: scheduling an intra-bank transfer behind an
 * OTP and cancelling it from the schedule list; generating and cancelling an MMID; and two screens
 * nothing else opens. The static helpers fill screens in a fixed order, and each later step
 * depends on the earlier one having settled. Each check reads both the screen and the server's
 * Bank object, so a UI result is matched by the stored state (scheduledTransfers, mmids,
 * balances).
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bankstub.Bank;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScheduleTransferTest extends AppDriver {
    /**
     * The signed-in customer's savings account number, used as the paying account and as the key
     * in bank.mmids.
     */
    static final String SB = "001011000012345";
    /**
     * Day, English month abbreviation, four-digit year: the form the schedule field and list rows
     * print, followed by " HH:mm".
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    /** Picks the date, then the time in the time picker the schedule screen opens next. */
    static void pickScheduleTime(ScheduleTransferActivity screen, LocalDate date, int hour, int minute) {
        pickDate(screen, R.id.schtra_bod, date);
        // Confirming the date makes the screen open a time picker, so the latest dialog is that
        // picker.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the time listener run before the caller reads
        // scheduleDateField.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The schedule screen filled for an intra-bank transfer from the savings account to RAVI, up to the date. */
    static ScheduleTransferActivity scheduleScreen() {
        ScheduleTransferActivity screen = Robolectric.buildActivity(ScheduleTransferActivity.class).setup().get();
        // The screen counts spinner selection callbacks. Waiting for the first (the initial
        // selection) and then the second (the pick of index 1) ensures the type is IFT before the
        // account fields are filled.
        idleUntil(() -> screen.typeSelectionCount == 1);
        pick(screen, R.id.schtrn_trans_type, 1);
        idleUntil(() -> screen.typeSelectionCount == 2);
        assertEquals("IFT", screen.transTypeSpinner.getSelectedItem());
        pick(screen, R.id.schtrn_acno, 1);
        pick(screen, R.id.schtrn_beneficiarynm, 1);
        // Choosing the beneficiary at index 1 is what fills the to-account field with RAVI's
        // account number.
        assertEquals("001011000077812", screen.toAccountField.getText().toString());
        type(screen, R.id.schtra_amount, "2500");
        type(screen, R.id.schtra_remark, "RENT");
        return screen;
    }

    /** Opens the MMID screen through the dashboard's MMID tile and its dialog (0 generate, 1 cancel). */
    static MmidActivity mmidScreen(MainActivity main, int choice) {
        tapTile(main, 11);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser's list item decides the mode. Item 0 opens the screen titled Generate MMID,
        // and item 1 opens it titled Cancel MMID.
        shadowOf(chooser.getListView()).performItemClick(choice);
        MmidActivity screen = opened(main, MmidActivity.class);
        pick(screen, R.id.accountList_mmid, 1);
        return screen;
    }

    @Test
    public void aScheduledTransferAppearsInTheListAndIsGoneAfterCancellingIt() {
        signIn();
        ScheduleTransferActivity screen = scheduleScreen();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickScheduleTime(screen, tomorrow, 10, 30);
        assertEquals(tomorrow.format(DATE) + " 10:30", screen.scheduleDateField.getText().toString());
        tap(screen, "Submit");
        ScheDuleTransferOTPActivity otpScreen = opened(screen, ScheDuleTransferOTPActivity.class);

        Bank bank = server.bank();
        String otp = server.lastOtp("DEMO01");
        // Any OTP other than the real one counts as wrong. If the issued OTP is 000000 the test
        // types 111111, and otherwise it types 000000.
        type(otpScreen, R.id.otp_shedule_trnafer, otp.equals("000000") ? "111111" : "000000");
        tap(otpScreen, "Verify");
        replyArrived();
        // After the rejected OTP nothing is scheduled and the OTP screen stays open for another
        // try.
        assertTrue(bank.scheduledTransfers.isEmpty());
        assertFalse(otpScreen.isFinishing());
        type(otpScreen, R.id.otp_shedule_trnafer, otp);
        tap(otpScreen, "Verify");
        // Only the correct OTP finishes the OTP screen, and finishing is the signal that the
        // server stored the transfer.
        idleUntil(otpScreen::isFinishing);
        returnTo(screen, otpScreen);
        assertTrue(screen.isFinishing());
        assertEquals(1, bank.scheduledTransfers.size());

        ViewScheduleTransactionActivity list = Robolectric.buildActivity(ViewScheduleTransactionActivity.class).setup().get();
        pick(list, R.id.accountList_detailedStatement, 1);
        assertEquals(SB, list.accountSpinner.getSelectedItem());
        LocalDate today = LocalDate.now();
        pickDate(list, R.id.fromDate_detailedStatement, today);
        // A range of today to today still lists the transfer scheduled for tomorrow.
        pickDate(list, R.id.toDate_detailedStatement, today);
        tap(list, "Get Details");
        RecyclerView rows = list.scheduleRecyclerView;
        // The rows arrive asynchronously, so the test waits until an adapter is set and row 0 is
        // laid out.
        idleUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals(tomorrow.format(DATE) + " 10:30", text(row, R.id.sch_trf_schd_date));
        assertEquals("2500.00", text(row, R.id.sch_trf_amount));
        assertEquals("RAVI K SHAH", text(row, R.id.sch_trf_benname));
        assertEquals(1, rows.getAdapter().getItemCount());

        row.itemView.findViewById(R.id.sch_trf_cancel).performClick();
        // Cancelling removes the row once the server answers, and the empty list then shows the
        // not-found message.
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("Schedule Transaction Not Found for this Period", list.messageView.getText().toString());
        assertTrue(bank.scheduledTransfers.isEmpty());
    }

    @Test
    public void aPastDateIsRefusedByTheScheduleScreen() {
        signIn();
        ScheduleTransferActivity screen = scheduleScreen();
        LocalDate today = LocalDate.now();
        // Today at 00:00 is already past, so the screen must refuse it.
        pickScheduleTime(screen, today, 0, 0);
        // the picker offers no day before today, and a time already gone today is refused
        assertEquals(today, Instant.ofEpochMilli(screen.datePickerDialog.getDatePicker().getMinDate())
                .atZone(ZoneId.systemDefault()).toLocalDate());
        tap(screen, "Submit");
        // The refusal appears only as a snackbar, and nothing reaches the bank.
        idleUntil(() -> "Please try again...".equals(snackbar(screen)));
        assertTrue(server.bank().scheduledTransfers.isEmpty());
    }

    @Test
    public void aGeneratedMmidShowsAndCancellingRemovesIt() {
        MainActivity main = signIn();
        Bank bank = server.bank();
        MmidActivity generate = mmidScreen(main, 0);
        assertEquals("Generate MMID", text(generate, R.id.toolbarTitle_mmid));
        click(generate, R.id.submit_mmid);
        assertEquals("The generated MMID is 9046001", alert());
        // The generated value is stored in the bank under the savings account number.
        assertEquals("9046001", bank.mmids.get(SB));
        answer("OK");
        assertTrue(generate.isFinishing());

        MmidActivity cancel = mmidScreen(main, 1);
        assertEquals("Cancel MMID", text(cancel, R.id.toolbarTitle_mmid));
        click(cancel, R.id.submit_mmid);
        assertEquals("The mmid is successfully cancelled.", alert());
        // Cancelling clears the bank's entry for the account.
        assertNull(bank.mmids.get(SB));
        answer("OK");

        MmidActivity again = mmidScreen(main, 1);
        // A second cancel, with no MMID linked, gets its own message.
        click(again, R.id.submit_mmid);
        assertEquals("No MMID is linked to this account.", alert());
    }

    @Test
    public void theTwoScreensNothingOpensReachTheirResultWhenOpened() {
        signIn();
        PersonToAdharCardActivity aadhaar = Robolectric.buildActivity(PersonToAdharCardActivity.class).setup().get();
        pick(aadhaar, R.id.accountList_p2pTransfer, 1);
        type(aadhaar, R.id.adharId_p2pTransfer, "123412341234");
        type(aadhaar, R.id.amount_p2pTransfer, "500");
        click(aadhaar, R.id.submit_p2pTransfer);
        // Submitting the Aadhaar transfer opens the OTP screen with the IMPS title.
        Intent otp = shadowOf(aadhaar).getNextStartedActivity();
        assertEquals(FundTransferOtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("IMPS Transfer", otp.getStringExtra("title"));

        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), FundTransferVerifyP2PActivity.class)
                .putExtra("from_account", SB).putExtra("beneficiary", "MEERA MEHTA").putExtra("transaction_type", "N")
                .putExtra("account_no", "50100234561234").putExtra("ifsc_code", "HDFC0000123")
                .putExtra("amount", "1500").putExtra("remarks", "GIFT").putExtra("title", "NEFT");
        FundTransferVerifyP2PActivity verify = Robolectric.buildActivity(FundTransferVerifyP2PActivity.class, transfer).setup().get();
        // Transaction type N is shown as NEFT, and the to-account row is visible.
        assertEquals("Using NEFT", verify.transactionTypeView.getText().toString());
        // The amount is shown after the rupee sign.
        assertEquals("\u20B9 1500", verify.amountView.getText().toString());
        assertEquals("ASHA RAMESH MEHTA", verify.fromAccountNameView.getText().toString());
        assertEquals(View.VISIBLE, verify.toAccountNoView.getVisibility());

        // its Confirm sends the transfer (the other types go as own-account ones); the OTP screen completes it
        transfer.putExtra("transaction_type", "O").putExtra("account_no", "001021000004567").putExtra("ifsc_code", "VMCB0000001");
        FundTransferVerifyP2PActivity own = Robolectric.buildActivity(FundTransferVerifyP2PActivity.class, transfer).setup().get();
        tap(own, "Confirm");
        FundTransferOtpActivity otpScreen = opened(own, FundTransferOtpActivity.class);
        verifyWithOtp(otpScreen, R.id.otp_fundTransferOtp);
        // The own account is credited with the 1500, so its balance must reach 215400.00 + 1500 =
        // 216900.00.
        idleUntil(() -> balance(server.bank().customer("DEMO01"), "001021000004567") == 215400.00 + 1500);
    }
}
