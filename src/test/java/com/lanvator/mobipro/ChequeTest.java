/*
 * Exercises the cheque screens against the test server: issued and pending cheque books, cheque
 * status search, stopping a cheque, the clearing instruments of a day, and a cheque intimation
 * with an attached image. Tests start from signIn and open a screen by its dashboard tile number
 * through tile, or by building the activity directly. Confirmations pass through an OTP that the
 * test reads from the server for DEMO01. Results are checked on screens reopened afterwards and in
 * the server bank's lists of cheque book requests, stopped cheques and intimations, with each row
 * compared as one string of fields joined by " | ".
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChequeTest extends AppDriver {
    /**
     * Savings account at spinner position 1, the account that every test here picks.
     */
    static final String SB = "001011000012345";

    /** Taps the dashboard tile of this menu id, on the page of the dashboard that holds it, and returns its screen. */
    static <T extends Activity> T tile(MainActivity main, int menuId, Class<T> screen) {
        tapTile(main, menuId);
        return opened(main, screen);
    }

    /** Chooses the account and cheque on the stop-cheque screen and confirms the stop; returns the OTP screen. */
    ChequeStopVerify stop(StopChequeRequestActivity screen, String chequeNo) {
        pick(screen, R.id.accountList_stopChequeRequest, 1);
        type(screen, R.id.chequeNo_stopChequeRequest, chequeNo);
        type(screen, R.id.chequeNo_remarks, "LOST IN TRANSIT");
        tap(screen, "Stop Cheque");
        // Stopping asks for a YES confirmation before the OTP screen opens.
        answer("YES");
        return opened(screen, ChequeStopVerify.class);
    }

    /** The cheque's status as the search-cheque screen shows it: status | date | amount | remarks. */
    static String statusOf(SearchChequeActivity screen, String chequeNo) {
        pick(screen, R.id.accountList_searchCheque, 1);
        type(screen, R.id.chequeNo_searchCheque, chequeNo);
        tap(screen, "Search");
        // A search ends either in the cheque details or in a message, so the wait covers both, and
        // the message wins when it is shown, as with "Cheque not found.".
        idleUntil(() -> screen.chequeLayout.getVisibility() == View.VISIBLE || screen.messageView.getVisibility() == View.VISIBLE);
        return screen.messageView.getVisibility() == View.VISIBLE ? screen.messageView.getText().toString()
                : screen.statusView.getText() + " | " + screen.transactionDateView.getText() + " | "
                + screen.amountView.getText() + " | " + screen.remarksView.getText();
    }

    /** Fills in the cheque intimation of this cheque of the savings account: dated in 5 days, 25000 to a payee. */
    static ChequeIntimationActivity fill(ChequeIntimationActivity screen, String chequeNo) {
        pick(screen, R.id.pmby_acno, 1);
        type(screen, R.id.cheque_number, chequeNo);
        type(screen, R.id.conf_cheque_number, chequeNo);
        // The date is taken five days ahead of today, so the cheque is never dated in the past
        // whenever the test runs.
        LocalDate chequeDate = LocalDate.now().plusDays(5);
        pickDate(screen, R.id.cheque_dt, chequeDate);
        type(screen, R.id.cheque_amt, "25000");
        type(screen, R.id.payee_name, "SAURASHTRA TRADERS");
        type(screen, R.id.remarks, "SHOP RENT");
        return screen;
    }

    @Test
    public void theIssuedChequeBooksShowTheirUsedLeaves() {
        // Tile 5 opens the issued cheque books.
        ChequeBookIssuesActivity screen = tile(signIn(), 5, ChequeBookIssuesActivity.class);
        pick(screen, R.id.accountList_chequeBookIssues, 1);
        View book = row(screen.chequeList, 0);
        assertEquals(SB, screen.accountSpinner.getSelectedItem());
        // The fields are issue date, used leaves, total leaves, first and last cheque number, and
        // remarks, so 1 of the 25 leaves from 000101 to 000125 has been used.
        assertEquals("12-Aug-2024 | 1 | 25 | 000101 | 000125 | CTS-2010 MULTI CITY", text(book, R.id.issueDate_chequeIssue) + " | "
                + text(book, R.id.usedCheques_chequeIssue) + " | " + text(book, R.id.totalCheques_chequeIssue) + " | "
                + text(book, R.id.fromCheque_chequeIssue) + " | " + text(book, R.id.toCheque_chequeIssue) + " | "
                + text(book, R.id.remarks_chequeIssue));
    }

    @Test
    public void aChequeBookRequestedWithTheOtpShowsAsPending() {
        ChequeBookIssuesActivity issues = tile(signIn(), 5, ChequeBookIssuesActivity.class);
        pick(issues, R.id.accountList_chequeBookIssues, 1);
        tap(issues, "See pending cheque book requests");
        PendingChequebookActivity none = opened(issues, PendingChequebookActivity.class);
        idleUntil(() -> "No pending cheque book found for selected Account.".equals(none.messageView.getText().toString()));

        tap(issues, "Request Cheque Book");
        ChequeBookRequestActivity request = opened(issues, ChequeBookRequestActivity.class);
        pick(request, R.id.accountList_chequeBookRequest, 1);
        // Position 2 of the leaf spinner holds "25".
        pick(request, R.id.noofLeafList_chequeBookRequest, 2);
        assertEquals("25", request.leafSpinner.getSelectedItem());
        idleUntil(() -> request.noteText.getText().toString().startsWith("Note: The cheque book will be sent"));
        tap(request, "Request Cheque Book");
        ChequeBookReqVerify verify = opened(request, ChequeBookReqVerify.class);
        String first = server.lastOtp("DEMO01");
        click(verify, R.id.OtpResent);
        idleUntil(() -> "OTP re-sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The re-sent OTP differs from the first, and only the latest one is typed.
        assertFalse(first.equals(server.lastOtp("DEMO01")));
        type(verify, R.id.ChequeBookReqOtp, server.lastOtp("DEMO01"));
        click(verify, R.id.ChequeBookReq_submit);
        assertEquals("Cheque book request sent successfully.", alert());
        answer("Ok");
        assertTrue(verify.isFinishing());

        tap(issues, "See pending cheque book requests");
        PendingChequebookActivity pending = opened(issues, PendingChequebookActivity.class);
        ListView list = pending.chequeBookList;
        idleUntil(() -> list.getAdapter() != null);
        // The ListView has no child rows until they are populated, so populateItems fills them
        // before getChildAt(0) is read.
        shadowOf(list).populateItems();
        JsonObject taken = server.bank().chequeBookRequests.get(0);
        assertEquals(SB, pending.accountNumberView.getText().toString());
        // The expected reference number is taken from the request the server recorded, since the
        // server makes that number.
        assertEquals(taken.get("REQ_REF_NO").getAsString() + " | " + day(0) + " | 25 | PENDING",
                text(list.getChildAt(0), R.id.reqRefNo_pendingChequebooks) + " | " + text(list.getChildAt(0), R.id.reqDate_pendingChequebooks)
                        + " | " + text(list.getChildAt(0), R.id.noOfLeaf_pendingChequebooks) + " | "
                        + text(list.getChildAt(0), R.id.status_pendingChequebooks));
    }

    @Test
    public void aChequeShowsTheStatusTheBankGives() {
        SearchChequeActivity screen = tile(signIn(), 6, SearchChequeActivity.class);
        // The number is searched without leading zeros, so "124" finds the paid cheque 000124.
        assertEquals("PAID | " + day(33) + " | 15000.00 | CHQ PAID 000124 K PATEL", statusOf(screen, "124"));
        // An unused cheque shows its status with an empty date, amount and remarks.
        assertEquals("UNUSED |  |  | ", statusOf(Robolectric.buildActivity(SearchChequeActivity.class).setup().get(), "000110"));
    }

    @Test
    public void aStoppedChequeThenReadsStopped() {
        MainActivity main = signIn();
        StopChequeRequestActivity screen = tile(main, 7, StopChequeRequestActivity.class);
        // Cheque 110 is an unused leaf, as the search test shows.
        ChequeStopVerify verify = stop(screen, "110");
        type(verify, R.id.checkStopOTP, server.lastOtp("DEMO01"));
        click(verify, R.id.ChequeStop_submit);
        assertEquals("Request to stop cheque accepted successfully.", alert());
        answer("Ok");
        assertTrue(verify.isFinishing());

        SearchChequeActivity search = Robolectric.buildActivity(SearchChequeActivity.class).setup().get();
        // The stop reads as dated today, with no amount and with the remarks typed in stop.
        assertEquals("STOPPED | " + day(0) + " |  | LOST IN TRANSIT", statusOf(search, "110"));
    }

    @Test
    public void aWrongOtpDoesNotStopTheChequeAndAStoppedOneCannotBeStoppedAgain() {
        StopChequeRequestActivity screen = tile(signIn(), 7, StopChequeRequestActivity.class);
        ChequeStopVerify verify = stop(screen, "111");
        String otp = server.lastOtp("DEMO01");
        // Any code but the real one is wrong: 123456 is used unless it happens to be the real OTP,
        // in which case 654321 is used.
        type(verify, R.id.checkStopOTP, otp.equals("123456") ? "654321" : "123456");
        click(verify, R.id.ChequeStop_submit);
        idleUntil(() -> "Unable to stop the cheque with number 111.".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code, no stop entry on the server is marked confirmed.
        assertTrue(server.bank().stoppedCheques.stream().noneMatch(s -> s.get("confirmed").getAsBoolean()));

        type(verify, R.id.checkStopOTP, otp);
        click(verify, R.id.ChequeStop_submit);
        assertEquals("Request to stop cheque accepted successfully.", alert());
        answer("Ok");

        // The screen still has the account picked earlier, so only the number and remarks are
        // typed again.
        type(screen, R.id.chequeNo_stopChequeRequest, "111");
        type(screen, R.id.chequeNo_remarks, "LOST IN TRANSIT");
        tap(screen, "Stop Cheque");
        answer("YES");
        assertEquals("Payment of Cheque with number 111 is stopped.", alert());
        // Stopping an already stopped cheque ends at an alert and opens no OTP screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theChequeScreensRefuseAnEmptyOrUnknownChequeNumber() {
        signIn();
        SearchChequeActivity search = Robolectric.buildActivity(SearchChequeActivity.class).setup().get();
        pick(search, R.id.accountList_searchCheque, 1);
        tap(search, "Search");
        // Searching with an empty number is refused on the screen.
        assertEquals("Please enter a valid cheque number.", snackbar(search));
        assertEquals("Cheque not found.", statusOf(search, "999"));

        StopChequeRequestActivity stop = Robolectric.buildActivity(StopChequeRequestActivity.class).setup().get();
        pick(stop, R.id.accountList_stopChequeRequest, 1);
        type(stop, R.id.chequeNo_remarks, "LOST");
        tap(stop, "Stop Cheque");
        // An empty cheque number is flagged on its input, and no stop entry reaches the server.
        assertEquals("Please enter a cheque number.", stop.chequeNoInput.getError().toString());
        assertTrue(server.bank().stoppedCheques.isEmpty());
    }

    @Test
    public void aPaidChequeCannotBeIntimated() {
        signIn();
        // Cheque 124 is already paid, so the intimation is refused and nothing is stored.
        ChequeIntimationActivity screen = fill(Robolectric.buildActivity(ChequeIntimationActivity.class).setup().get(), "124");
        tap(screen, "Submit");
        idleUntil(() -> "Invalid Request.".equals(snackbar(screen)));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(server.bank().chequeIntimations.isEmpty());
    }

    @Test
    public void theClearingInstrumentsOfADayAreShown() {
        ViewChequeInstruments screen = tile(signIn(), 22, ViewChequeInstruments.class);
        pick(screen, R.id.accountList_instruments, 1);
        // The chosen day is 33 days back, when cheque 000124 passed clearing.
        LocalDate day = LocalDate.now().minusDays(33);
        pickDate(screen, R.id.EntData, day);
        tap(screen, "Get Details");
        View row = row(screen.chequeRecycler, 0);
        assertEquals(SB + " | ASHA RAMESH MEHTA | 000124 | 15000.00 | PASSED | CHQ PAID 000124 K PATEL",
                text(row, R.id.acno) + " | " + text(row, R.id.acnm) + " | " + text(row, R.id.chqnumber) + " | "
                        + text(row, R.id.chqamt) + " | " + text(row, R.id.sttus) + " | " + text(row, R.id.rmrks));
        // When a row is found, the empty-result message stays hidden.
        assertEquals(View.GONE, screen.messageView.getVisibility());
    }

    @Test
    public void aChequeIntimationWithItsImageConfirmedByOtpShowsInTheHistory() throws Exception {
        PositavePayOptionsActivity options = tile(signIn(), 19, PositavePayOptionsActivity.class);
        click(options, R.id.chq_intimation);
        ChequeIntimationActivity screen = fill(opened(options, ChequeIntimationActivity.class), "112");

        // the gallery answers with a picture file
        click(screen, R.id.chkChequeImage);
        click(screen, R.id.chooseImage);
        // Item 1 of the chooser dialog starts an ACTION_PICK intent, which the test answers
        // itself.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(screen.getCacheDir(), "cheque.png");
        // A real 60 by 28 PNG is written to the cache directory, so the screen gets a readable
        // image to encode.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 28, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file is handed back as the pick result, after which the screen holds the image as
        // Base64 text.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertFalse(screen.chequeImageBase64.isEmpty());

        tap(screen, "Submit");
        PositavePayOTPActivity otp = opened(screen, PositavePayOTPActivity.class);
        String first = server.lastOtp("DEMO01");
        click(otp, R.id.OtpResent);
        // Waits until the re-sent OTP has replaced the first one before typing the newest.
        idleUntil(() -> !first.equals(server.lastOtp("DEMO01")));
        type(otp, R.id.pps_otp, server.lastOtp("DEMO01"));
        tap(otp, "Submit");
        idleUntil(otp::isFinishing);
        assertEquals("Your request for PPS is successfully received.", ShadowToast.getTextOfLatestToast());
        // The OTP screen's result reaches the intimation screen, which then closes too.
        returnTo(screen, otp);
        assertTrue(screen.isFinishing());
        JsonObject sent = server.bank().chequeIntimations.get(0);
        // The server receives exactly the Base64 text that the screen built.
        assertEquals(screen.chequeImageBase64, sent.get("image").getAsString());

        click(options, R.id.view_chq_intimation);
        ViewChequeIntimationActivity history = opened(options, ViewChequeIntimationActivity.class);
        // A range of the last 30 days up to today covers the request made today.
        LocalDate from = LocalDate.now().minusDays(30);
        pickDate(history, R.id.fromDate_detailedStatement, from);
        LocalDate to = LocalDate.now();
        pickDate(history, R.id.toDate_detailedStatement, to);
        tap(history, "Get Details");
        View row = row(history.historyList, 0);
        // The row shows the cheque date five days ahead, the number padded to 000112, the amount
        // with two decimals and the status REGISTERED.
        assertEquals(SB + " | " + day(-5)
                        + " | 000112 | 25000.00 | SAURASHTRA TRADERS | SHOP RENT | REGISTERED",
                text(row, R.id.h_acno) + " | " + text(row, R.id.h_chqdate) + " | " + text(row, R.id.h_chqnumber) + " | "
                        + text(row, R.id.h_chqamount) + " | " + text(row, R.id.h_payeename) + " | "
                        + text(row, R.id.h_remarks) + " | " + text(row, R.id.h_status));
    }
}
