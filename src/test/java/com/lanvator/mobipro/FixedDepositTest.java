/*
 * Exercises the fixed-deposit screens against the bank stub, recomputing every expected figure
 * from the seed deposits, which started 500 and 200 days before today. hub signs in and opens the
 * deposit hub, deposits walks from a hub to the deposit list of the first FD account, and
 * newDepositForm fills the common part of the opening form. interest, day and money produce
 * expected interest, dates and amounts in the formats the screens print, so the expectations move
 * with the current date. Tests that change the stub read a balance just before the OTP step and
 * compare it afterwards, then reopen the hub through hubAgain to see the updated deposit list.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import bankstub.Bank;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import org.junit.Test;

public class FixedDepositTest extends AppDriver {
    static final String FD_ACCOUNT = "001201000003456";
    /**
     * Matches the dates the screens print: a two-digit day, an English short month name and a
     * four-digit year.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    static String day(LocalDate d) {
        return d.format(DATE);
    }

    /** Simple interest, as the bank reckons it: principal x rate % a year x days / 365. */
    static double interest(double principal, double rate, LocalDate from, LocalDate to) {
        // Dividing by 36500 takes care of both the percent and the 365-day year in one step. For
        // example, 50000 at 7.00 for 200 days gives 50000 * 7 * 200 / 36500 ≈ 1917.81.
        return principal * rate * ChronoUnit.DAYS.between(from, to) / 36500;
    }

    static String money(double amount) {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is, and the format
        // rounds to two places, so 1917.808 prints as "1917.81".
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Signs in and taps the Fixed Deposit tile (menu 16) on the dashboard's second page. */
    FixedDepositOptionActivity hub() {
        MainActivity main = signIn();
        tapTile(main, 16);
        return opened(main, FixedDepositOptionActivity.class);
    }

    /** The FD accounts screen, and the deposits of the first account ("more" of its row). */
    FDDetailsMoreActivity deposits(FixedDepositOptionActivity hub) {
        click(hub, R.id.fd_account_details);
        FDAccountDetailsActivity accounts = opened(hub, FDAccountDetailsActivity.class);
        // Row 0 is the only FD account in the seed data, and its "more" control opens that
        // account's deposits.
        row(accounts.recyclerView, 0).findViewById(R.id.showMore_viewBeneficiaries).performClick();
        return opened(accounts, FDDetailsMoreActivity.class);
    }

    @Test
    public void theSeedDepositsAreListedWithTheirAmountsAndMaturityDates() {
        FixedDepositOptionActivity hub = hub();
        click(hub, R.id.fd_account_details);
        FDAccountDetailsActivity accounts = opened(hub, FDAccountDetailsActivity.class);
        View account = row(accounts.recyclerView, 0);
        assertEquals(1, accounts.recyclerView.getAdapter().getItemCount());
        assertEquals(FD_ACCOUNT, text(account, R.id.fd_account_number));
        assertEquals("ASHA RAMESH MEHTA", text(account, R.id.fd_acname));
        // The balance is the sum of deposits 1 and 2 only: 100000 + 50000 = 150000.00.
        assertEquals("150000.00", text(account, R.id.fd_balance)); // the paid deposit no 3 is not counted

        account.findViewById(R.id.showMore_viewBeneficiaries).performClick();
        FDDetailsMoreActivity more = opened(accounts, FDDetailsMoreActivity.class);
        // The maturity date is the start date plus the term in months. The maturity amount is the
        // principal plus simple interest for the whole term at the booked rate.
        LocalDate from1 = LocalDate.now().minusDays(500), from2 = LocalDate.now().minusDays(200);
        String[][] seed = {{"1", "100000.00", day(from1.plusMonths(36)), money(100000 + interest(100000, 7.25, from1, from1.plusMonths(36))), "36 MONTHS"},
                {"2", "50000.00", day(from2.plusMonths(24)), money(50000 + interest(50000, 7.00, from2, from2.plusMonths(24))), "24 MONTHS"}};
        // Deposit 3 is already paid and is not listed, so only two rows appear.
        assertEquals(2, more.beneficiariesList.getAdapter().getItemCount());
        for (int i = 0; i < seed.length; i++) {
            View fd = row(more.beneficiariesList, i);
            assertEquals(seed[i][0], text(fd, R.id.fdd_fd_no));
            assertEquals(seed[i][1], text(fd, R.id.fdd_total_amount));
            assertEquals(seed[i][2], text(fd, R.id.fdd_maturity_date));
            assertEquals(seed[i][3], text(fd, R.id.fdd_maturity_amount));
            assertEquals(seed[i][4], text(fd, R.id.fdd_period));
        }
    }

    @Test
    public void theAdviceShowsTheChosenDeposit() {
        FixedDepositOptionActivity hub = hub();
        click(hub, R.id.fd_advice_details);
        FDAdviceActivity advice = opened(hub, FDAdviceActivity.class);
        pick(advice, R.id.accountList_jointDetail, 1);
        row(advice.fdList, 0).findViewById(R.id.showMore_viewBeneficiaries).performClick();
        FDAdviceMoreDetails list = opened(advice, FDAdviceMoreDetails.class);
        // Row 1 is deposit 2, and its status cell, reading "View", opens that deposit's advice.
        View second = row(list.recyclerView, 1);
        assertEquals("View", text(second, R.id.fdd_status_red));
        second.findViewById(R.id.fdd_status_red).performClick();
        FDAdviceStatusActivity status = opened(list, FDAdviceStatusActivity.class);

        // The advice fields fill in after a background load, so the test waits for the deposit
        // number before reading the rest.
        idleUntil(() -> text(status.getWindow().getDecorView(), R.id.fdad_fdno).length() > 0);
        View screen = status.getWindow().getDecorView();
        assertEquals(FD_ACCOUNT, text(screen, R.id.fdad_acno));
        assertEquals("2", text(screen, R.id.fdad_fdno));
        assertEquals("50000.00", text(screen, R.id.fdad_deposit_amount));
        assertEquals("24 MONTHS", text(screen, R.id.fdad_period));
        assertEquals("7.00", text(screen, R.id.fdad_int_rate));
        assertEquals(day(LocalDate.now().minusDays(200).plusMonths(24)), text(screen, R.id.fdad_due_date));
        assertEquals("ASHA RAMESH MEHTA", text(screen, R.id.fdad_dp_name));
    }

    @Test
    public void theCertificatePdfOpensWithTheCustomerIdAndHoldsTheYearsInterest() throws Exception {
        FixedDepositOptionActivity hub = hub();
        click(hub, R.id.fd_interest_certificate);
        FDInterestCertificateActivity screen = opened(hub, FDInterestCertificateActivity.class);
        click(screen, R.id.getTransactions_detailedStatement);
        // Fetching before any year is chosen only shows this snackbar and loads nothing.
        assertEquals("Select Financial Year", snackbar(screen));
        pick(screen, R.id.date_range_spinenr, 2); // the last whole financial year
        String year = screen.financialYearSpinner.getSelectedItem().toString();
        click(screen, R.id.getTransactions_detailedStatement);
        idleUntil(() -> screen.exportPdfLayout.getVisibility() == View.VISIBLE);

        // the year's interest: deposits 1 and 2 for the days of the year they ran (no 3 was paid years ago)
        LocalDate first = LocalDate.of(Integer.parseInt(year.split("-")[0]), 4, 1), end = first.plusYears(1);
        // The financial year runs from 1 April of the year before the dash in the spinner item up
        // to the next 1 April. end is exclusive in the day count.
        double total = 0;
        // Each array holds the principal, the rate, the days since the deposit started and the
        // term in months.
        for (double[] fd : new double[][]{{100000, 7.25, 500, 36}, {50000, 7.00, 200, 24}}) {
            LocalDate from = LocalDate.now().minusDays((long) fd[2]), to = from.plusMonths((long) fd[3]);
            // The deposit's run is clipped to the year: it cannot count days before 1 April or
            // after the following 1 April. For example, a deposit that started 200 days ago inside
            // the year keeps its own start date.
            from = from.isAfter(first) ? from : first;
            to = to.isBefore(end) ? to : end;
            // A deposit whose clipped span is empty adds nothing. Each deposit's share is rounded
            // to two decimals before summing, so the total matches a sum of rounded per-deposit
            // amounts.
            total += to.isAfter(from) ? Math.round(interest(fd[0], fd[1], from, to) * 100) / 100.0 : 0;
        }
        // The certificate is loaded as HTML into the web view, with the year total formatted by
        // the app's formatAmount inside a small tag.
        assertTrue(shadowOf(screen.fdIntWebView).getLastLoadDataWithBaseURL().data
                .contains("<small>" + utility.StringUtils.formatAmount(money(total)) + "</small>"));

        // on Android 10 and later the screen writes the PDF to the shared Documents through the MediaStore
        String pdf = mediaStorePdf(screen, screen.findViewById(R.id.exportPdf_detailedStatement), "100234");
        // The text of the PDF holds the holder's name, the same year total and the customer id
        // that was passed to mediaStorePdf.
        assertTrue(pdf, pdf.contains("ASHA RAMESH MEHTA"));
        assertTrue(pdf, pdf.contains(utility.StringUtils.formatAmount(money(total))));
        assertTrue(pdf, pdf.contains("Customer ID : 100234"));
    }

    /** The new-deposit form (its button on the hub is hidden; the screen works when opened), with the debit
     *  account, the first deposit type (months) and the first maturity instruction picked. */
    FDRequest newDepositForm() {
        FixedDepositOptionActivity hub = hub();
        // The button is GONE on the hub, but performClick still runs its listener, which is how
        // this helper reaches the form.
        assertEquals(View.GONE, hub.findViewById(R.id.fd_request).getVisibility());
        hub.findViewById(R.id.fd_request).performClick();
        FDRequest form = opened(hub, FDRequest.class);
        // Position 1 is chosen in each of the three spinners: the debit account, the first deposit
        // type and the first maturity instruction.
        pick(form, R.id.fdr_debit_accno, 1);
        pick(form, R.id.fdr_nature_deposit, 1);
        pick(form, R.id.fdr_maturity, 1);
        return form;
    }

    @Test
    public void openingADepositWithTheOtpAddsItAndLowersTheSourceBalance() {
        FDRequest form = newDepositForm();
        String source = ((Spinner) form.findViewById(R.id.fdr_debit_accno)).getSelectedItem().toString();
        type(form, R.id.fdr_deposti_amount, "20000");
        Spinner periods = form.findViewById(R.id.fdr_period);
        // Position 1 of the period list is "6 MONTHS". Position 7 is the 12-month term, which the
        // form uses to fill in the maturity date and rate.
        assertEquals("6 MONTHS", periods.getAdapter().getItem(1));
        pick(form, R.id.fdr_period, 7); // 12 months
        // The maturity date is filled in only after the period is looked up, so the test waits for
        // it before comparing.
        idleUntil(() -> ((TextView) form.findViewById(R.id.fdr_maturity_date)).getText().length() > 0);
        LocalDate due = LocalDate.now().plusMonths(12);
        assertEquals(day(due), text(form, R.id.fdr_maturity_date));
        // The form shows the rate unformatted, as "7.0", while the advice screen shows "7.00".
        assertEquals("7.0", text(form, R.id.fdr_interest_rate));
        pick(form, R.id.fdr_credit_accno, 1);
        type(form, R.id.fdr_nominee_name, "RAMESH K MEHTA");
        pickDate(form, R.id.fdr_nominee_dob, 1982, 0, 20);
        pick(form, R.id.fdr_nomine_relation, 1);
        click(form, R.id.fd_submit);

        FDOTPActivity otp = opened(form, FDOTPActivity.class);
        Bank.Customer demo = server.bank().customer("DEMO01");
        // The balance is read after submitting but before the OTP, so any change it shows is the
        // debit made on verification.
        double before = balance(demo, source);
        verifyWithOtp(otp, R.id.Fd_request_otp);
        assertEquals("Your request for New FD Request is successfully received.", alert());
        // Exactly the 20000 principal leaves the source account, with nothing else charged.
        assertEquals(before - 20000, balance(demo, source), 0.001);

        FDDetailsMoreActivity more = deposits(hubAgain());
        // The new deposit comes third, after seed deposits 1 and 2. It takes number 4 because
        // number 3 is used by the paid deposit.
        View added = row(more.beneficiariesList, 2);
        assertEquals("4", text(added, R.id.fdd_fd_no));
        assertEquals("20000.00", text(added, R.id.fdd_total_amount));
        assertEquals(day(due), text(added, R.id.fdd_maturity_date));
    }

    @Test
    public void anEmptyAmountIsRefusedByTheScreen() {
        FDRequest form = newDepositForm();
        pick(form, R.id.fdr_period, 7);
        pick(form, R.id.fdr_credit_accno, 1);
        click(form, R.id.fd_submit);
        // The error is set on the amount field itself. The null from lastOtp shows that no OTP was
        // issued.
        assertEquals("Please enter Deposit Amount.", ((TextView) form.findViewById(R.id.fdr_deposti_amount)).getError().toString());
        assertNull(server.lastOtp("DEMO01"));
    }

    @Test
    public void closingADepositWithTheOtpCreditsTheAccount() {
        FDDetailsMoreActivity more = deposits(hub());
        View second = row(more.beneficiariesList, 1);
        // The close control is visible on deposit 2's row.
        assertEquals(View.VISIBLE, second.findViewById(R.id.fdd_paid_date2).getVisibility());
        second.findViewById(R.id.fdd_paid_date2).performClick();
        FDPaymentActivity payment = opened(more, FDPaymentActivity.class);
        // closed 200 days into 24 months: interest at 7.00 - 1.00 %
        LocalDate from = LocalDate.now().minusDays(200);
        // Closing early pays one point below the booked 7.00, for the days actually run. 50000 * 6
        // * 200 / 36500 ≈ 1643.84, so the payout is 51643.84.
        double total = 50000 + Math.round(interest(50000, 6.00, from, LocalDate.now()) * 100) / 100.0;
        idleUntil(() -> payment.totalPayableAmount.getText().length() > 0);
        // The screen shows the plain Java text of the double, so the expectation uses
        // String.valueOf rather than money.
        assertEquals(String.valueOf(total), payment.totalPayableAmount.getText().toString());
        pick(payment, R.id.payAccountNo, 1);
        String credit = payment.accountSpinner.getSelectedItem().toString();
        click(payment, R.id.paySubmit);

        FDPaymentOtpActivity otp = opened(payment, FDPaymentOtpActivity.class);
        Bank.Customer demo = server.bank().customer("DEMO01");
        double before = balance(demo, credit);
        String right = server.lastOtp("DEMO01");
        // The wrong code is chosen so it can never equal the right one: "654321" if the right one
        // is "123456", otherwise "123456".
        type(otp, R.id.FDPayment_otp, right.equals("123456") ? "654321" : "123456");
        tap(otp, "Verify");
        idleUntil(() -> "Request not found or request expired, please try again.".equals(snackbar(otp)));
        // A rejected code leaves the balance untouched, and the same correct code still succeeds
        // afterwards.
        assertEquals(before, balance(demo, credit), 0.001);
        type(otp, R.id.FDPayment_otp, right);
        tap(otp, "Verify");
        assertEquals("Your request for FD Payment is successfully received.", alert());
        assertEquals(before + total, balance(demo, credit), 0.001);

        FDDetailsMoreActivity after = deposits(hubAgain());
        // Once deposit 2 is paid out, only deposit 1 remains listed.
        assertEquals(1, after.beneficiariesList.getAdapter().getItemCount());
        assertEquals("1", text(row(after.beneficiariesList, 0), R.id.fdd_fd_no));
    }

    /** The FD hub opened again, as from the dashboard (the session goes on). */
    static FixedDepositOptionActivity hubAgain() {
        // Builds a fresh hub directly without calling signIn again; the earlier sign-in still
        // serves this activity.
        return org.robolectric.Robolectric.buildActivity(FixedDepositOptionActivity.class).setup().get();
    }
}
