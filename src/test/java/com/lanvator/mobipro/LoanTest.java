/*
 * Checks the loan screens reached through the dashboard after sign-in: the loan-against-deposit
 * details, the repayment schedule and its PDF, and the yearly interest certificate and its PDF,
 * plus the certificate's refusal when no financial year is chosen. Amounts are summed in whole
 * paise, so totals of decimal strings compare exactly. The certificate test takes its expected
 * interest from the rows of a freshly loaded schedule rather than from a fixed figure, so both
 * screens must agree.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoanTest extends AppDriver {
    /**
     * Loan account number that the schedule screen shows and that the schedule PDF header must
     * carry.
     */
    static final String TL = "001061000000891";
    /**
     * Parses and formats day, abbreviated month and year as the schedule rows hold them;
     * Locale.ENGLISH keeps the month abbreviations independent of the JVM default locale.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    static long paise(Object amount) {
        // Rounds rupees to whole paise so that floating-point error cannot drift a sum: "4037.61"
        // becomes 403761. A non-String value fails the cast, and a malformed string throws
        // NumberFormatException.
        return Math.round(Double.parseDouble((String) amount) * 100);
    }

    LoanOptionsActivity loans() {
        MainActivity main = signIn();
        tapTile(main, 15);
        // opened makes sure the tapped tile really leads to LoanOptionsActivity.
        return opened(main, LoanOptionsActivity.class);
    }

    LoanSchedulerActivity scheduleOf(LoanSchedulerActivity screen) {
        // Picking the account at position 1 loads that account's schedule; the adapter is set only
        // once the data is there, so the wait ends when the rows exist.
        pick(screen, R.id.accountList_chequeBookIssues, 1);
        idleUntil(() -> screen.adapter != null);
        return screen;
    }

    @Test
    public void theLoanAgainstTheFdShowsTheDepositAndItsMaturity() {
        LoanOptionsActivity options = loans();
        click(options, R.id.loan_fodDetails);
        LoanFODDetailsActivity screen = opened(options, LoanFODDetailsActivity.class);
        RecyclerView list = screen.recyclerView;
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("001071000000312", text(row, R.id.fod_acnumber));
        assertEquals("ASHA RAMESH MEHTA", text(row, R.id.fod_full_name));
        assertEquals("001081000000455", text(row, R.id.fod_fdacnumber));
        assertEquals("10-Jun-2025", text(row, R.id.fod_certi_date));
        assertEquals("36 - MONTHS", text(row, R.id.fod_period));
        assertEquals("300000.00", text(row, R.id.fod_principal_amount));
        // 7.25% compounded quarterly for 12 quarters
        assertEquals("372164.10", text(row, R.id.fod_maturity_amount));
        assertEquals("10-Jun-2028", text(row, R.id.fod_maturity_date));
    }

    @Test
    public void theSchedulesPrincipalAddsUpToTheLoanAndItsPdfIsWritten() throws Exception {
        LoanOptionsActivity options = loans();
        click(options, R.id.loan_loanSchedule);
        LoanSchedulerActivity screen = scheduleOf(opened(options, LoanSchedulerActivity.class));
        assertEquals(TL, screen.accountNumberText.getText().toString());
        assertEquals("2500000.00", screen.disbursementAmountText.getText().toString());
        assertEquals("240", screen.numberOfInstallmentsText.getText().toString());
        assertEquals("21537.61", screen.installmentAmountText.getText().toString());

        click(screen, R.id.showMore_viewsch);
        RecyclerView list = screen.scheduleList;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(240, list.getAdapter().getItemCount());
        // The principal parts of all 240 instalments must add up to exactly the 2500000.00
        // disbursed, that is 250000000 paise.
        long principal = 0;
        for (SimpleArrayMap row : screen.adapter.items) {
            principal += paise(row.get("PRINS_DMND"));
        }
        assertEquals(2500000_00L, principal);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // First row: an opening balance of 2500000.00 at 8.40% a year gives 17500.00 of interest
        // for the month. That leaves 21537.61 − 17500.00 = 4037.61 of principal, and a closing
        // balance of 2500000.00 − 4037.61 = 2495962.39.
        assertEquals("15-May-2021 2500000.00 21537.61 4037.61 17500.00 2495962.39", text(first, R.id.loansch_startdate) + " "
                + text(first, R.id.loansch_beg_bal) + " " + text(first, R.id.loansch_inst_amount) + " "
                + text(first, R.id.loansch_prin_amount) + " " + text(first, R.id.loansch_int_demand) + " "
                + text(first, R.id.loansch_endbal));
        // Row index 239 is the 240th and last instalment, and it must clear the balance to zero.
        assertEquals("0.00", screen.adapter.items.get(239).get("END_AMT"));

        // PDF rows also carry the rate 8.40 between the opening balance and the instalment.
        String pdf = exportedPdf(screen, screen.exportPdfView, "100234");
        assertTrue(pdf, pdf.contains("Account Number : " + TL));
        assertTrue(pdf, pdf.contains("15-May-2021 2500000.00 8.40 21537.61 4037.61 17500.00 2495962.39"));
        // The last instalment, 21539.02, is principal 21389.29 plus interest 149.73, and it ends
        // at 0.00.
        assertTrue(pdf, pdf.contains("15-Apr-2041 21389.29 8.40 21539.02 21389.29 149.73 0.00"));
    }

    @Test
    public void theCertificateShowsTheInterestOfTheYearsInstalments() throws Exception {
        LoanOptionsActivity options = loans();
        click(options, R.id.loan_loanInterest_certi);
        LoanInterestCertificateActivity screen = opened(options, LoanInterestCertificateActivity.class);
        pick(screen, R.id.accountList_detailedStatement, 1);
        pick(screen, R.id.date_range_spinenr, 2);  // the last whole financial year
        // The selected label starts with the start year before a "-"; that year's 1 April opens
        // the financial year used below.
        String year = screen.financialYearSpinner.getSelectedItem().toString();
        click(screen, R.id.getTransactions_detailedStatement);
        idleUntil(() -> screen.exportPdfButton.getVisibility() == View.VISIBLE);
        // The certificate is rendered into the WebView, so its text is read back from the last
        // loadDataWithBaseURL call.
        String html = shadowOf(screen.webView).getLastLoadDataWithBaseURL().data;

        // the interest of the instalments the schedule shows due in that year
        LocalDate from = LocalDate.of(Integer.parseInt(year.split("-")[0]), 4, 1);
        long interest = 0;
        // A separate schedule activity in the same signed-in session supplies each instalment's
        // due date and interest.
        for (SimpleArrayMap row : scheduleOf(Robolectric.buildActivity(LoanSchedulerActivity.class).setup().get()).adapter.items) {
            LocalDate due = LocalDate.parse((String) row.get("INST_DT"), DATE);
            // Half-open window: due dates from 1 April inclusive up to the next 1 April exclusive.
            if (!due.isBefore(from) && due.isBefore(from.plusYears(1))) {
                interest += paise(row.get("INT_DMND"));
            }
        }
        // Splits paise into rupees and a two-digit paise part: 1234505 paise prints as "Rs.
        // 12345.05". Locale.ROOT keeps the digits plain ASCII.
        String line = String.format(Locale.ROOT, "Interest for the period: Rs. %d.%02d", interest / 100, interest % 100);
        // The period ends the day before the next 1 April, which is 31 March.
        assertTrue(html, html.contains("Period: " + from.format(DATE) + " to " + from.plusYears(1).minusDays(1).format(DATE)));
        assertTrue(html, html.contains(line));

        String pdf = exportedPdf(screen, screen.exportPdfButton, "100234");
        assertTrue(pdf, pdf.contains("TO WHOM SO EVER IT MAY CONCERN"));
        assertTrue(pdf, pdf.contains(line));
    }

    @Test
    public void aCertificateNeedsAFinancialYear() {
        signIn();
        // The certificate screen is built directly after sign-in, without going through the loan
        // options.
        LoanInterestCertificateActivity screen = Robolectric.buildActivity(LoanInterestCertificateActivity.class).setup().get();
        pick(screen, R.id.accountList_detailedStatement, 1);
        click(screen, R.id.getTransactions_detailedStatement);
        assertEquals("Please Select Financial Year.", snackbar(screen));
        // A null certificateModel shows that the missing year stopped the request before any
        // certificate came back.
        assertTrue(screen.certificateModel == null);
    }
}
