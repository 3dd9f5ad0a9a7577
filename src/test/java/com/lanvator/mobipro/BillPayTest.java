/*
 * Robolectric tests that drive the bill payment and BBPS complaint screens of the app against the
 * fake bank server that AppDriver exposes as `server`. Most tests sign in and walk the screens
 * through the helpers here: billers, payElectricityBill, complaintsMenu and pickToday. They then
 * compare what the screens show with the records the server captured in bbpsPayments and
 * bbpsComplaints, and with the balance of customer DEMO01. Tests that read a payment or complaint
 * take the first one recorded, which is index 0, because each test makes its own payment first.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import billpay.activity.BBPSComplaintDashboardActivity;
import billpay.activity.BillOtpVerifyActivity;
import billpay.activity.BillPayDashboardActivity;
import billpay.activity.BillPaymentDetailsActivity;
import billpay.activity.BillOperatorSelectActivity;
import billpay.activity.BillProceedActivity;
import billpay.activity.BillerByCategoriesActivity;
import billpay.activity.ComplaintHistoryActivity;
import billpay.activity.PaymentSuccessfullActivity;
import billpay.activity.ServiceComplaintActivity;
import billpay.activity.TransactionComplaintActivity;
import billpay.activity.TransactionHistoryActivity;
import billpay.activity.TransactionStatusListActivity;
import billpay.activity.ViewComplaintStatusActivity;
import billpay.activity.ViewTransactionStatusActivity;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BillPayTest extends AppDriver {
    /**
     * Savings account that index 1 of the account spinner selects; the first test proves this by
     * matching the payment's acctNo against it.
     */
    static final String SB = "001011000012345";
    /**
     * Name of the biller that index 1 of the electricity biller spinner selects, as the receipt,
     * the PDF and the history row all show it.
     */
    static final String ELECTRICITY = "PASCHIM GUJARAT VIJ COMPANY LTD";

    /**
     * Fixes the customer to DEMO01, the one signIn uses, so tests can compare balances before and
     * after a payment.
     */
    double balance(String acctNo) {
        return balance(server.bank().customer("DEMO01"), acctNo);
    }

    /** Bill payment tile, then a category tile: the biller screen with its accounts and billers loaded. */
    BillerByCategoriesActivity billers(MainActivity main, int categoryTile) {
        // Tile 13 of the main screen opens the bill payment dashboard.
        tapTile(main, 13);
        BillPayDashboardActivity dashboard = opened(main, BillPayDashboardActivity.class);
        click(dashboard, categoryTile);
        BillerByCategoriesActivity screen = opened(dashboard, BillerByCategoriesActivity.class);
        // Checks that the category click started no second activity, so the returned screen is the
        // only one it opened.
        assertTrue("the tile opens one biller screen", shadowOf(dashboard).peekNextStartedActivity() == null);
        return screen;
    }

    /** Pays the electricity bill of the consumer number from the savings account, through the screens; the receipt. */
    PaymentSuccessfullActivity payElectricityBill(MainActivity main, String consumerNo) {
        BillerByCategoriesActivity screen = billers(main, R.id.bill_electricity);
        pick(screen, R.id.bill_acc_spinner, 1);
        pick(screen, R.id.bill_biller_name_spinner, 1);
        // The biller's input frame appears only after the biller pick is processed, so the test
        // waits for it before reading its label.
        idleUntil(() -> screen.consumerIdFrame1.getVisibility() == View.VISIBLE);
        assertEquals("Consumer Number", text(screen, R.id.ctxt1));
        // Types into the first consumer field, whose label was just checked to read "Consumer
        // Number" for this biller.
        type(screen, R.id.bill_consumerid1, consumerNo);
        click(screen, R.id.btn_billproceed);
        BillPaymentDetailsActivity details = opened(screen, BillPaymentDetailsActivity.class);
        // The pay button is enabled only once the bill details have loaded, so clicking earlier
        // could do nothing.
        idleUntil(() -> details.payButton.isEnabled());
        click(details, R.id.btn_billpay);
        BillOtpVerifyActivity otp = opened(details, BillOtpVerifyActivity.class);
        // Finishes the OTP step on the BBPS_OTP field, after which the receipt screen opens.
        verifyWithOtp(otp, R.id.BBPS_OTP);
        return opened(otp, PaymentSuccessfullActivity.class);
    }

    /** Menu 14 (BBPS complaints), then one of its entries. */
    static <T extends Activity> T complaintsMenu(MainActivity main, int entry, Class<T> screen) {
        tapTile(main, 14);
        BBPSComplaintDashboardActivity menu = opened(main, BBPSComplaintDashboardActivity.class);
        click(menu, entry);
        return opened(menu, screen);
    }

    /**
     * Sets both ends of the date range to today, so the range covers whatever the test itself paid
     * or raised moments before.
     */
    static void pickToday(Activity screen, int from, int to) {
        LocalDate today = LocalDate.now();
        pickDate(screen, from, today);
        pickDate(screen, to, today);
    }

    @Test
    public void payingAFetchedBillWithTheOtpDebitsTheAccountAndGivesAReceipt() throws Exception {
        MainActivity main = signIn();
        double before = balance(SB);
        PaymentSuccessfullActivity paid = payElectricityBill(main, "40512345678");

        // payElectricityBill records exactly one payment, so it sits at index 0.
        JsonObject payment = server.bank().bbpsPayments.get(0);
        String amount = payment.get("BILL_AMOUNT").getAsString();
        // The debit must equal the bill amount, with a 0.001 tolerance because balances are
        // doubles. For example, a balance of 10000 and an amount of "1250.50" should leave
        // 8749.50.
        assertEquals(before - Double.parseDouble(amount), balance(SB), 0.001);
        assertEquals(SB, payment.get("acctNo").getAsString());
        assertEquals(ELECTRICITY, text(paid, R.id.ps_biller_name));
        assertEquals(amount, text(paid, R.id.ps_total_bill_amount));
        assertEquals("Successful", text(paid, R.id.ps_payment_status));
        assertEquals("40512345678", text(paid, R.id.ps_consumerno));

        // Taps the receipt button and reads back the PDF saved to MediaStore as text; the biller
        // name and amount must both appear in it.
        String pdf = mediaStorePdf(paid, paid.billReceiptButton, "100234");
        assertTrue(pdf, pdf.contains(ELECTRICITY));
        assertTrue(pdf, pdf.contains(amount));
    }

    @Test
    public void theHistoryShowsThePaymentWithItsReceipt() throws Exception {
        MainActivity main = signIn();
        payElectricityBill(main, "40512345678");
        JsonObject payment = server.bank().bbpsPayments.get(0);

        TransactionHistoryActivity history = complaintsMenu(main, R.id.bbps_transaction_history, TransactionHistoryActivity.class);
        pickToday(history, R.id.fromDate_detailedStatement, R.id.toDate_detailedStatement);
        click(history, R.id.getTransactions_detailedStatement);
        // The first row of the list, which the date range of today limits to the payment just
        // made.
        View row = row(history.transactionList, 0);
        assertEquals(ELECTRICITY, text(row, R.id.t_biller_name));
        assertEquals(payment.get("TRANSACTION_REF_ID").getAsString(), text(row, R.id.t_transaction_ref_id));
        assertEquals("Successful", text(row, R.id.t_payment_status));
        // The history row shows TOTAL_BILL_AMOUNT, whereas the receipt in the first test shows
        // BILL_AMOUNT.
        assertEquals(payment.get("TOTAL_BILL_AMOUNT").getAsString(), text(row, R.id.t_total_amount));

        String pdf = mediaStorePdf(history, row.findViewById(R.id.img_pdf_receipt), "100234");
        assertTrue(pdf, pdf.contains(payment.get("TRANSACTION_REF_ID").getAsString()));
    }

    @Test
    public void aRechargeOfATypedAmountRefusesAWrongOtpAndDebitsAmountAndFeeWithTheRightOne() {
        MainActivity main = signIn();
        double before = balance(SB);
        BillerByCategoriesActivity screen = billers(main, R.id.bill_dth);
        pick(screen, R.id.bill_acc_spinner, 1);
        pick(screen, R.id.bill_biller_name_spinner, 1);
        idleUntil(() -> screen.consumerIdFrame1.getVisibility() == View.VISIBLE);
        // The DTH biller takes a typed amount, not a fetched bill, so proceeding skips the details
        // screen and goes straight to the OTP screen.
        type(screen, R.id.bill_amount_edt, "350");
        click(screen, R.id.btn_billproceed);
        // Proceeding without a subscriber number keeps the screen open and sets an error on the
        // field.
        idleUntil(() -> screen.consumerIdEdit1.getError() != null);
        assertEquals("Enter Subscriber Number", screen.consumerIdEdit1.getError().toString());

        type(screen, R.id.bill_consumerid1, "1029384756");
        click(screen, R.id.btn_billproceed);
        BillOtpVerifyActivity otp = opened(screen, BillOtpVerifyActivity.class);
        // A four-digit code fails on the screen itself, as a field error, before any server check.
        type(otp, R.id.BBPS_OTP, "1234");
        tap(otp, "Verify");
        assertEquals("Please enter a valid OTP.", otp.otpField.getError().toString());
        String right = server.lastOtp("DEMO01");
        // Builds a six-digit code that is sure to be wrong: 222222 if the server's code happens to
        // be 111111, otherwise 111111. This wrong code reaches the server.
        type(otp, R.id.BBPS_OTP, right.equals("111111") ? "222222" : "111111");
        tap(otp, "Verify");
        assertEquals("Invalid OTP. Please try again.", alert());
        // Neither refused OTP may move money.
        assertEquals(before, balance(SB), 0.001);

        type(otp, R.id.BBPS_OTP, right);
        tap(otp, "Verify");
        PaymentSuccessfullActivity paid = opened(otp, PaymentSuccessfullActivity.class);
        assertEquals("TATA PLAY", text(paid, R.id.ps_biller_name));
        // Shows the amount plus fee: the typed 350 plus 2 gives 352.00, which is also the amount
        // debited.
        assertEquals("352.00", text(paid, R.id.ps_total_bill_amount));
        assertEquals(before - 352, balance(SB), 0.001);
        assertEquals("1029384756", server.bank().bbpsPayments.get(0).get("CONSUMER_NUMBER").getAsString());
    }

    @Test
    public void aComplaintOnThePaymentShowsInTheComplaintHistoryAndItsStatus() {
        MainActivity main = signIn();
        payElectricityBill(main, "40512345678");
        String txn = server.bank().bbpsPayments.get(0).get("TRANSACTION_REF_ID").getAsString();

        TransactionComplaintActivity complaint = complaintsMenu(main, R.id.bbps_transaction_complaint, TransactionComplaintActivity.class);
        // Subject index 2 is sent to the server as the reason "Amount deducted multiple times", as
        // the check below shows.
        pick(complaint, R.id.complaint_subject, 2);
        type(complaint, R.id.transaction_tran_id, txn);
        type(complaint, R.id.transaction_description, "AMOUNT DEDUCTED TWICE");
        click(complaint, R.id.transaction_submit);
        String message = alert();
        JsonObject raised = server.bank().bbpsComplaints.get(0);
        String id = raised.get("COMPLAIN_ID").getAsString();
        // The alert ends with the reference number, which must equal the COMPLAIN_ID the server
        // stored.
        assertTrue(message, message.endsWith("Your Complaint Ref. No. is :" + id));
        assertEquals("Amount deducted multiple times", raised.get("REASON").getAsString());

        ComplaintHistoryActivity history = complaintsMenu(main, R.id.bbps_complaint_history, ComplaintHistoryActivity.class);
        pickToday(history, R.id.fromDate_detailedStatement, R.id.toDate_detailedStatement);
        click(history, R.id.getTransactions_detailedStatement);
        View row = row(history.complaintHistoryList, 0);
        assertEquals(id, text(row, R.id.h_complaintid));
        assertEquals(txn, text(row, R.id.h_transaction_id));
        // A newly raised complaint reads ASSIGNED both in the history and in the status lookup.
        assertEquals("ASSIGNED", text(row, R.id.h_status));

        ViewComplaintStatusActivity status = complaintsMenu(main, R.id.bbps_complaint_status, ViewComplaintStatusActivity.class);
        type(status, R.id.transaction_id, id);
        tap(status, "Get Status");
        // The status result loads after the tap, so the test waits until the complaint id it typed
        // is shown.
        idleUntil(() -> id.equals(text(status, R.id.compplaint_id)));
        assertEquals("ASSIGNED", text(status, R.id.complaint_status));
    }

    @Test
    public void serviceComplaintsAgainstTheAgentAndABillerAreRaised() {
        MainActivity main = signIn();
        ServiceComplaintActivity agent = complaintsMenu(main, R.id.bbps_service_complaint, ServiceComplaintActivity.class);
        // Participant type 0 raises the complaint against the agent; reason index 1 is stored as
        // "Agent not willing to print receipt".
        pick(agent, R.id.complaint_participent_type, 0);
        pick(agent, R.id.complaint_reason, 1);
        type(agent, R.id.complaint_desc, "NO RECEIPT GIVEN");
        click(agent, R.id.service_submit);
        assertTrue(alert().endsWith(server.bank().bbpsComplaints.get(0).get("COMPLAIN_ID").getAsString()));
        assertEquals("Agent not willing to print receipt", server.bank().bbpsComplaints.get(0).get("REASON").getAsString());

        ServiceComplaintActivity biller = complaintsMenu(main, R.id.bbps_service_complaint, ServiceComplaintActivity.class);
        pick(biller, R.id.complaint_participent_type, 1);
        // Category 8 leaves the biller spinner with a single entry, so no real biller can be
        // picked there.
        pick(biller, R.id.complaint_biller_category, 8);
        assertEquals("the data card category lists no DTH biller", 1, biller.billerSpinner.getCount());
        // Category 1 with biller index 1 resolves to the electricity biller, which is stored as
        // BILLER_ID PGVCL0000GUJ01.
        pick(biller, R.id.complaint_biller_category, 1);
        pick(biller, R.id.complaint_biller, 1);
        pick(biller, R.id.complaint_reason, 1);
        type(biller, R.id.complaint_desc, "PAYMENT NOT UPDATED");
        click(biller, R.id.service_submit);
        // The second complaint is appended at index 1, after the agent complaint.
        assertTrue(alert().endsWith(server.bank().bbpsComplaints.get(1).get("COMPLAIN_ID").getAsString()));
        assertEquals("PGVCL0000GUJ01", server.bank().bbpsComplaints.get(1).get("BILLER_ID").getAsString());
    }

    @Test
    public void theStatusOfThePaymentByItsTransactionIdReadsSuccessful() {
        MainActivity main = signIn();
        payElectricityBill(main, "40512345678");
        JsonObject payment = server.bank().bbpsPayments.get(0);
        String txn = payment.get("TRANSACTION_REF_ID").getAsString();

        ViewTransactionStatusActivity lookup = complaintsMenu(main, R.id.bbps_transaction_status, ViewTransactionStatusActivity.class);
        pickToday(lookup, R.id.fromDate_detailedStatement, R.id.toDate_detailedStatement);
        type(lookup, R.id.transaction_id, txn);
        tap(lookup, "Get Status");
        // Get Status opens a separate list screen; its first row is the payment looked up by id.
        View row = row(opened(lookup, TransactionStatusListActivity.class).transactionListView, 0);
        assertEquals(txn, text(row, R.id.status_txnrefid));
        assertEquals("Successful", text(row, R.id.status_status));
        assertEquals(payment.get("TOTAL_BILL_AMOUNT").getAsString(), text(row, R.id.status_amount));
    }

    @Test
    public void theComplaintScreensCatchMissingInputAndTheBankAnUnknownTransaction() {
        MainActivity main = signIn();
        TransactionHistoryActivity history = complaintsMenu(main, R.id.bbps_transaction_history, TransactionHistoryActivity.class);
        // With no dates picked, the screen shows a snackbar instead of querying.
        click(history, R.id.getTransactions_detailedStatement);
        assertEquals("Please select a valid 'From Date'.", snackbar(history));

        TransactionComplaintActivity complaint = complaintsMenu(main, R.id.bbps_transaction_complaint, TransactionComplaintActivity.class);
        pick(complaint, R.id.complaint_subject, 0);
        click(complaint, R.id.transaction_submit);
        // Submitting without a reference id sets a field error before any request is sent.
        assertEquals("Please enter transaction ref Id", complaint.transactionRefIdField.getError().toString());
        type(complaint, R.id.transaction_tran_id, "VM0000999999");
        type(complaint, R.id.transaction_description, "NOT CREDITED");
        click(complaint, R.id.transaction_submit);
        // A well-formed but unknown id reaches the bank, which refuses it, so no complaint is
        // stored.
        assertEquals("No transaction found with this transaction ref id.", alert());
        assertTrue(server.bank().bbpsComplaints.isEmpty());

        ViewTransactionStatusActivity lookup = complaintsMenu(main, R.id.bbps_transaction_status, ViewTransactionStatusActivity.class);
        tap(lookup, "Get Status");
        // An empty transaction id is caught on the field before any lookup.
        assertEquals("Enter Transaction Id*", lookup.transactionIdInput.getError().toString());
    }

    @Test
    public void theOperatorScreenAsksForTheConsumerNumberAndProceeds() {
        // Builds the operator screen directly from its intent extras rather than through the
        // menus; the screen fills its fields from these extras.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillOperatorSelectActivity.class)
                .putExtra("BILL_NAME", "Electricity").putExtra("OPERATOR_NAME", "PGVCL");
        BillOperatorSelectActivity screen = Robolectric.buildActivity(BillOperatorSelectActivity.class, intent).setup().get();
        // The electricity operator PGVCL fills the first field with "Gujarat" and gives the third
        // input the hint "Consumer Number".
        assertEquals("Gujarat", text(screen, R.id.bill_edt_1));
        assertEquals("Consumer Number", screen.inputField3.getHint().toString());
        // Proceeding needs no typed input here and must open BillProceedActivity.
        click(screen, R.id.bos_proceed);
        opened(screen, BillProceedActivity.class);
    }
}
