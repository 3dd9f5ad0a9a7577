/*
 * Pays income tax through challan 280 and checks what the bank recorded. The taxPayment,
 * challanForm and pay helpers run in that order: open the hub from the dashboard tile, choose the
 * challan and fill the form, then confirm and enter an OTP. The tests check the computed total,
 * the debit and the paid-tax record, and the listing with its PDF and status dialog. They also
 * check three refusals: no income tax, more than the balance, and a wrong OTP.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bankstub.Bank;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TaxPaymentTest extends AppDriver {
    static final String SB = "001011000012345";

    /**
     * Tile 24 on the dashboard opens the tax payment hub.
     */
    TaxPaymentMain taxPayment() {
        MainActivity main = signIn();
        tapTile(main, 24);
        return opened(main, TaxPaymentMain.class);
    }

    /** Chooses challan 280 and fills the form for the savings account: income tax (other than companies),
     *  self assessment, the newest assessment year offered; the amounts are typed by the caller. */
    static TaxPaymentNew challanForm(TaxPaymentMain hub) {
        click(hub, R.id.new_tax_payment);
        TaxPaymentCateg challans = opened(hub, TaxPaymentCateg.class);
        RecyclerView list = challans.taxCategList;
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // Exactly two challans are offered, and the first row is challan 280.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Challan No.280", text(row, R.id.Chalan_no));
        row.findViewById(R.id.Process).performClick();
        TaxPaymentNew form = opened(challans, TaxPaymentNew.class);
        pick(form, R.id.taxPay_acno, 1);
        // PAN, PIN and mobile are filled from the account chosen, so the test waits for the PAN
        // before picking the rest.
        idleUntil(() -> form.panNo.getText().length() > 0);
        pick(form, R.id.tax_app, 2);
        pick(form, R.id.tax_paytype, 2);
        pick(form, R.id.tax_paynature, 1);
        pick(form, R.id.tax_payassyear, 1);
        return form;
    }

    /** Pays the filled form: confirm, then the OTP the stand-in sent (or another); returns the OTP screen's answer. */
    String pay(TaxPaymentNew form, boolean rightOtp) {
        click(form, R.id.btn_pay);
        TaxPaymentconfirm confirm = opened(form, TaxPaymentconfirm.class);
        tap(confirm, "Confirm");
        TaxPayOTPActivity otpScreen = opened(confirm, TaxPayOTPActivity.class);
        String otp = server.lastOtp("DEMO01");
        // A wrong OTP is any value other than the issued one: 111111 if the issued OTP is 000000,
        // otherwise 000000.
        type(otpScreen, R.id.otp_TaxPay, rightOtp ? otp : otp.equals("000000") ? "111111" : "000000");
        tap(otpScreen, "Verify");
        return alert();
    }

    @Test
    public void aTaxPaidWithTheOtpIsDebitedFromTheAccount() {
        TaxPaymentNew form = challanForm(taxPayment());
        assertEquals("ASHA RAMESH MEHTA", form.custName.getText().toString());
        assertEquals("ABCPM1234K 362265 9876543210", form.panNo.getText() + " " + form.pinCode.getText() + " " + form.mobileNo.getText());
        // The financial year starts in April. In January to March of year Y, fy is Y-1, and the
        // field shows fy, a dash and the last two digits of fy+1.
        int fy = LocalDate.now().getMonthValue() >= 4 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
        assertEquals(fy + "-" + (fy + 1) % 100, form.finYear.getText().toString());
        type(form, R.id.incmtx_rs, "15000");
        type(form, R.id.EducessRs, "600");
        // The button sums the typed parts: 15000 + 600 = 15600.0.
        assertEquals("Pay 15600.0 Rs.", form.payButton.getText().toString());

        assertEquals("Your request for Tax Payment is successfully received.", pay(form, true));
        Bank.Customer demo = server.bank().customer("DEMO01");
        // The savings balance falls from 84250.75 to 68650.75.
        assertEquals(84250.75 - 15600, demo.accounts.get(0).get("balance").getAsDouble(), 0.001);
        assertEquals("0021 300 15600.00", server.bank().paidTaxes.get(0).get("MAJOR_CODE").getAsString() + " "
                + server.bank().paidTaxes.get(0).get("MINOR_CODE").getAsString() + " "
                + server.bank().paidTaxes.get(0).get("TAX_TOTAL").getAsString());
    }

    @Test
    public void aPaidChallanIsListedWithItsPdfAndStatus() throws Exception {
        TaxPaymentMain hub = taxPayment();
        TaxPaymentNew form = challanForm(hub);
        type(form, R.id.incmtx_rs, "2500");
        pay(form, true);
        // The CIN the bank gave the payment is what the listing, the PDF and the status dialog
        // must all show.
        String cin = server.bank().paidTaxes.get(0).get("CIN").getAsString();

        click(hub, R.id.view_tax_payment);
        TaxPaymentView paid = opened(hub, TaxPaymentView.class);
        pick(paid, R.id.accountList_TaxPaymentView, 1);
        LocalDate today = LocalDate.now();
        LocalDate monthAgo = today.minusDays(30);
        // The 30-day range up to today covers the payment just made, so it is the only row.
        pickDate(paid, R.id.fromDate_tx_pay, monthAgo);
        pickDate(paid, R.id.toDate_tx_pay, today);
        click(paid, R.id.get_gettaxpayment);
        RecyclerView list = paid.detailsList;
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("280 2500.00 " + cin, text(row, R.id.CHALLAN_NO) + " " + text(row, R.id.TAX_AMT) + " " + text(row, R.id.RESP_REF_NO));

        String pdf = exportedPdf(paid, row.findViewById(R.id.DOWN_LOAD), "");
        assertTrue(pdf, pdf.contains("CIN: " + cin));
        assertTrue(pdf, pdf.contains("Debited Account: " + SB));
        assertTrue(pdf, pdf.contains("Amount: Rs. 2500.00"));

        row.findViewById(R.id.VERIFY).performClick();
        // The status dialog opens after the server replies, so the test waits until the latest
        // dialog is a TaxPayDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof utility.TaxPayDialog);
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals("Paid. CIN " + cin, ((TextView) status.findViewById(R.id.STATUS_MSG)).getText().toString());
        status.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the status dialog also finishes the listing screen.
        assertTrue(!status.isShowing() && paid.isFinishing());
    }

    @Test
    public void theFormRefusesAPaymentWithoutIncomeTax() {
        signIn();
        TaxPaymentNew form = challanForm(Robolectric.buildActivity(TaxPaymentMain.class).setup().get());
        // A surcharge alone leaves income tax empty, which the form refuses before opening any
        // screen.
        type(form, R.id.surchargeRs, "100");
        click(form, R.id.btn_pay);
        assertEquals("Please Enter Valid Income Tax Amount !", alert());
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    }

    @Test
    public void theBankRefusesMoreThanTheBalanceAndAWrongOtp() {
        TaxPaymentNew form = challanForm(taxPayment());
        // 90000 is above the 84250.75 balance, so the bank refuses at Confirm and no OTP screen
        // opens.
        type(form, R.id.incmtx_rs, "90000");
        click(form, R.id.btn_pay);
        TaxPaymentconfirm confirm = opened(form, TaxPaymentconfirm.class);
        tap(confirm, "Confirm");
        assertEquals("Insufficient balance in account " + SB + ".", alert());
        answer("OK");

        // The same form is reused with 1000. With a wrong OTP the balance is unchanged and no tax
        // is recorded.
        type(form, R.id.incmtx_rs, "1000");
        assertEquals("Invalid OTP. Please try again.", pay(form, false));
        assertEquals(84250.75, server.bank().customer("DEMO01").accounts.get(0).get("balance").getAsDouble(), 0.001);
        assertTrue(server.bank().paidTaxes.isEmpty());
    }
}
