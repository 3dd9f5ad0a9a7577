/*
 * Drives the fund-transfer screens end to end against the bank stub. options signs in and opens
 * the transfer menu from its dashboard tile, and confirming fills the transfer form and confirms
 * it on the verify screen. confirmed adds the step to the OTP screen, and verified types an OTP
 * and waits for the dialog that follows. The tests check receipt dialogs, balances held by the
 * stub and receipt PDFs for intra-bank, IMPS, own-account and person-to-person transfers. They
 * also cover refusals for empty amounts, too little balance, the channel limit, wrong OTPs and
 * unknown MMIDs. The savings account SB begins each test at 84250.75, the figure the balance
 * checks start from.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.Calendar;

import bankstub.Bank;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FundTransferTest extends AppDriver {
    static final String SB = "001011000012345";

    /** Signs in, swipes the dashboard to its second page and taps the Fund Transfer tile. */
    FundTransferOptionsActivity options() {
        MainActivity main = signIn();
        View tile = tapTile(main, 10);
        // The tapped tile must be the first item of the second dashboard page's list and must read
        // Fund Transfer.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.menu_list_two)).getChildAdapterPosition(tile));
        assertEquals("Fund Transfer", text(tile, R.id.menu_text));
        return opened(main, FundTransferOptionsActivity.class);
    }

    /** Fills the transfer screen (the debit account and the beneficiary at these positions) and confirms it. */
    static FundTransferVerifyActivity confirming(FundTransferActivity screen, int account, int beneficiary, String amount) {
        pick(screen, R.id.accountList_fundTransfer, account);
        pick(screen, R.id.beneficiariesList_fundTransfer, beneficiary);
        type(screen, R.id.amount_fundTransfer, amount);
        type(screen, R.id.remarks_fundTransfer, "RENT");
        click(screen, R.id.transfer_fundTransfer);
        FundTransferVerifyActivity verify = opened(screen, FundTransferVerifyActivity.class);
        tap(verify, "Confirm");
        return verify;
    }

    /** The same from the first account: the OTP screen the confirmation opens. */
    static FundTransferOtpActivity confirmed(FundTransferActivity screen, int beneficiary, String amount) {
        // Account position 1 is the savings account SB whose balance the tests check.
        FundTransferVerifyActivity verify = confirming(screen, 1, beneficiary, amount);
        return opened(verify, FundTransferOtpActivity.class);
    }

    /** Types the OTP and verifies it; returns the dialog the screen then shows. */
    Dialog verified(Activity otpScreen, String otp) {
        // The dialog showing before verification is kept so the wait can tell a new dialog from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        type(otpScreen, R.id.otp_fundTransferOtp, otp);
        tap(otpScreen, "Verify");
        // The wait skips the old dialog and the app's progress dialog, and needs a dialog that is
        // showing. The dialog returned is then the receipt or error produced by this verification.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != utility.ShowProgressbar.progressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anIntraBankTransferWithTheOtpMovesTheMoneyAndWritesItsReceipt() throws Exception {
        FundTransferOptionsActivity options = options();
        click(options, R.id.ift_fundTransferOptions);
        FundTransferOtpActivity otp = confirmed(opened(options, FundTransferActivity.class), 1, "2500");
        Bank.Customer demo = server.bank().customer("DEMO01");

        Dialog receipt = verified(otp, server.lastOtp("DEMO01"));
        assertEquals("IFT", text(receipt, R.id.receipt_trn_type));
        assertEquals("001011000077812", text(receipt, R.id.receipt_to_acct_no));
        assertEquals("RAVI K SHAH", text(receipt, R.id.receipt_to_acct_nm));
        assertEquals("2500.00", text(receipt, R.id.receipt_trn_amount));
        // After the transfer, 84250.75 - 2500 = 81750.75 remains.
        assertEquals(84250.75 - 2500, balance(demo, SB), 0.001);
        String pdf = mediaStorePdf(otp, receipt.findViewById(R.id.btnPdf), null);
        // The PDF lines put two spaces after each colon, and the reference must equal the one on
        // the receipt dialog.
        assertTrue(pdf, pdf.contains("Reference ID :  " + text(receipt, R.id.receipt_ref_no)));
        assertTrue(pdf, pdf.contains("Beneficiary A/c Name :  RAVI K SHAH"));
        assertTrue(pdf, pdf.contains("Transfer Amount :  2500.00"));

        MiniStatementActivity statement = Robolectric.buildActivity(MiniStatementActivity.class).setup().get();
        pick(statement, R.id.accountList_miniStatement, 1);
        idleUntil(() -> statement.transactionList.getAdapter() != null);
        // The transfer appears as the tenth row (index 9) of the mini statement, dated today. Its
        // narration is built from the type, the receipt reference, DR and the beneficiary name.
        assertEquals(day(0) + " | IFT/" + text(receipt, R.id.receipt_ref_no) + "/DR/RAVI K SHAH | ₹ 2,500.00Dr",
                MiniStatementTest.rows(statement.transactionList)[9]);
    }

    @Test
    public void theTransferScreenRefusesAnEmptyAmountAndTheBankAnAmountAboveTheBalance() {
        FundTransferOptionsActivity options = options();
        click(options, R.id.obNeft_fundTransferOptions);
        FundTransferActivity screen = opened(options, FundTransferActivity.class);
        pick(screen, R.id.accountList_fundTransfer, 1);
        pick(screen, R.id.beneficiariesList_fundTransfer, 1);
        click(screen, R.id.transfer_fundTransfer);
        // The screen treats an empty field and a lone "." alike: it sets the field error and
        // starts no activity.
        assertEquals("Please enter an amount to be transferred.", ((EditText) screen.findViewById(R.id.amount_fundTransfer)).getError());
        type(screen, R.id.amount_fundTransfer, ".");
        click(screen, R.id.transfer_fundTransfer);
        assertEquals("Please enter an amount to be transferred.", ((EditText) screen.findViewById(R.id.amount_fundTransfer)).getError());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // 90000 passes the screen's own check but is more than the 84250.75 balance. The refusal
        // therefore comes from the bank after Confirm, and the balance is unchanged.
        type(screen, R.id.amount_fundTransfer, "90000");
        click(screen, R.id.transfer_fundTransfer);
        FundTransferVerifyActivity verify = opened(screen, FundTransferVerifyActivity.class);
        tap(verify, "Confirm");
        idleUntil(() -> "Not sufficient balance available to transfer.".equals(snackbar(verify)));
        assertEquals(84250.75, balance(server.bank().customer("DEMO01"), SB), 0.001);
    }

    @Test
    public void anImpsTransferToAnAccountAndIfscWithTheOtpIsDoneAndAWrongOtpRefused() throws Exception {
        FundTransferOptionsActivity options = options();
        click(options, R.id.p2a_fundTransferOptions);
        FundTransferOtpActivity otp = confirmed(opened(options, FundTransferActivity.class), 1, "1500");

        String right = server.lastOtp("DEMO01");
        // The wrong code is chosen so it never equals the right one.
        String wrong = right.equals("111111") ? "222222" : "111111";
        // A wrong OTP gives a message dialog that is dismissed with OK. The balance stays the
        // same, and the same OTP screen then accepts the right code.
        assertEquals("Invalid OTP. Please try again.", text(verified(otp, wrong), android.R.id.message));
        answer("OK");
        assertEquals(84250.75, balance(server.bank().customer("DEMO01"), SB), 0.001);

        Dialog receipt = verified(otp, right);
        assertEquals("IMPS", text(receipt, R.id.receipt_trn_type));
        // IMPS receipts add the payee's IFSC to the account number and name.
        assertEquals("50100234561234", text(receipt, R.id.receipt_to_acct_no));
        assertEquals("HDFC0000123", text(receipt, R.id.receipt_to_ifsc));
        assertEquals("MEERA MEHTA", text(receipt, R.id.receipt_to_acct_nm));
        assertEquals(84250.75 - 1500, balance(server.bank().customer("DEMO01"), SB), 0.001);
        String pdf = mediaStorePdf(otp, receipt.findViewById(R.id.btnPdf), null);
        assertTrue(pdf, pdf.contains("Transaction Type :  IMPS"));
        assertTrue(pdf, pdf.contains("Beneficiary IFSC Code :  HDFC0000123"));
    }

    @Test
    public void anImpsTransferAboveTheChannelLimitIsRefused() {
        FundTransferOptionsActivity options = options();
        click(options, R.id.p2a_fundTransferOptions);
        // Account position 2 holds 215400.00, more than the 205000 asked for, so this refusal
        // comes from the channel limit rather than the balance. A generic alert is shown and no
        // OTP is issued.
        confirming(opened(options, FundTransferActivity.class), 2, 1, "205000");
        assertEquals("There was an error processing your request, please try again.", alert());
        assertEquals(215400.00, balance(server.bank().customer("DEMO01"), "001021000004567"), 0.001);
        assertNull(server.lastOtp("DEMO01"));
    }

    @Test
    public void aPersonToPersonTransferShowsTheHoldersNameBeforeTheOtp() {
        FundTransferOptionsActivity options = options();
        click(options, R.id.p2p_fundTransferOptions);
        PersonToPersonTransferActivity screen = opened(options, PersonToPersonTransferActivity.class);
        pick(screen, R.id.accountList_p2pTransfer, 1);
        type(screen, R.id.mmid_p2pTransfer, "9046101");
        type(screen, R.id.phoneNo_p2pTransfer, "9812345670");
        click(screen, R.id.VerifyBenfNm);
        // The name is verified in the background, so the test waits for the reply text before
        // comparing.
        idleUntil(() -> screen.verifyBenfNmView.getText().toString().startsWith("Actual"));
        assertEquals("Actual Name of Beneficiary is KIRAN DEV PATEL", screen.verifyBenfNmView.getText().toString());

        type(screen, R.id.amount_p2pTransfer, "750");
        click(screen, R.id.submit_p2pTransfer);
        FundTransferOtpP2PActivity otp = opened(screen, FundTransferOtpP2PActivity.class);
        String message = text(verified(otp, server.lastOtp("DEMO01")), android.R.id.message);
        assertTrue(message, message.startsWith("Your MMID Fund transfer was successful. Your reference number is "));
        assertEquals(84250.75 - 750, balance(server.bank().customer("DEMO01"), SB), 0.001);
        // The payee's account is in the same stub bank and is credited by the same 750: 12500 +
        // 750 = 13250.
        assertEquals(12500 + 750, balance(server.bank().customer("100876"), "001011000098765"), 0.001);
    }

    @Test
    public void anUnknownMmidIsNotVerifiedAndAnEmptyAmountIsRefusedByTheScreen() {
        signIn();
        PersonToPersonTransferActivity screen = Robolectric.buildActivity(PersonToPersonTransferActivity.class).setup().get();
        pick(screen, R.id.accountList_p2pTransfer, 1);
        type(screen, R.id.mmid_p2pTransfer, "9046999");
        type(screen, R.id.phoneNo_p2pTransfer, "9812345670");
        click(screen, R.id.VerifyBenfNm);
        // An unknown MMID gives the "Unable" message instead of a name.
        idleUntil(() -> screen.verifyBenfNmView.getText().toString().startsWith("Unable"));
        assertEquals("Unable to Verify MMID/Mobile Number, Invalid MMID or mobile number.", screen.verifyBenfNmView.getText().toString());

        click(screen, R.id.submit_p2pTransfer);
        // With no amount this screen refuses through a snackbar, not a field error as on the
        // transfer screen, and starts no activity.
        assertEquals("Please enter an amount to be transferred.", snackbar(screen));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void theHistoryShowsTheTransfersOfARangeWithTheirReceiptsAndTheImpsStatus() throws Exception {
        FundTransferOptionsActivity options = options();
        click(options, R.id.own_fundTransferOptions);
        // Moves 1000 from account position 1 to beneficiary 2, which is the customer's second
        // account, so that account rises by 1000.
        FundTransferOtpActivity otp = confirmed(opened(options, FundTransferActivity.class), 2, "1000");
        verified(otp, server.lastOtp("DEMO01"));
        assertEquals(215400.00 + 1000, balance(server.bank().customer("DEMO01"), "001021000004567"), 0.001);

        click(options, R.id.fl_ViewFundTransferOptions);
        ViewFundTransferDtlActivity history = opened(options, ViewFundTransferDtlActivity.class);
        pick(history, R.id.accountList_detailed, 1);
        LocalDate from = LocalDate.now().minusDays(60);
        // The range starts sixty days back, early enough to take in the seeded IMPS transfer.
        pickDate(history, R.id.fromDate_detailed, from);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the month is passed in the same form pickDate receives
        // elsewhere.
        pickDate(history, R.id.toDate_detailed, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        click(history, R.id.getTransactions_detailed);
        RecyclerView list = history.transferList;
        // The test waits until exactly two transfers are listed: today's own-account transfer
        // first, then the earlier seeded IMPS transfer.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("OWN", text(row(list, 0), R.id.trf_trn_type));
        assertEquals("1000.00", text(row(list, 0), R.id.trf_amount));
        assertEquals("MEERA MEHTA", text(row(list, 1), R.id.trf_benname));
        assertEquals("5000.00", text(row(list, 1), R.id.trf_amount));

        row(list, 1).findViewById(R.id.VerifyBenfTrn).performClick();
        // Tapping the IMPS row's status button asks the bank for its status. The button text then
        // changes to the credited message carrying the RRN.
        idleUntil(() -> text(row(list, 1), R.id.VerifyBenfTrn).startsWith("Credited"));
        assertEquals("Credited to beneficiary (RRN 423310400118)", text(row(list, 1), R.id.VerifyBenfTrn));

        // The history row's print button writes the same kind of receipt PDF, filled from the
        // stored transfer and its remark.
        String pdf = mediaStorePdf(history, row(list, 1).findViewById(R.id.printReceipt), null);
        assertTrue(pdf, pdf.contains("Reference ID :  VMCB400118"));
        assertTrue(pdf, pdf.contains("Beneficiary A/c No. :  50100234561234"));
        assertTrue(pdf, pdf.contains("Remarks :  BIRTHDAY GIFT"));
    }

    @Test
    public void theImpsTransactionsScreenListsTheImpsTransfersOfAnAccount() {
        signIn();
        ViewIMPSTransactionActivity screen = Robolectric.buildActivity(ViewIMPSTransactionActivity.class).setup().get();
        pick(screen, R.id.accountList_chequeBookIssues, 1);
        RecyclerView list = screen.findViewById(R.id.list_imps);
        // The test waits for a bound view holder at position 0, not only for an adapter, so that
        // the row's fields are set before it reads them.
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("423310400118", text(row, R.id.imps_rrn));
        assertEquals("50100234561234", text(row, R.id.imps_req_ben_acno));
        assertEquals("5000.00", text(row, R.id.imps_amount));
    }
}
