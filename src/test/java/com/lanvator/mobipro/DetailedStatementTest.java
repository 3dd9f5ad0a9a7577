/*
 * Drives the detailed-statement screen under Robolectric against the bank stub behind the shared
 * server. statement signs in, opens the screen, picks an account and a from and to date counted in
 * days before today, then taps the fetch button. The tests check that the listed rows and the
 * exported PDF hold only the chosen range. They also check that a to-date earlier than the
 * from-date is rejected at once, and that the mail action leaves a request at the stub for the
 * customer's address.
 */
package com.lanvator.mobipro;

import static com.lanvator.mobipro.MiniStatementTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DetailedStatementTest extends AppDriver {

    /**
     * account is a position in the account spinner, and the two day counts go to pickDaysAgo.
     * statement(1, 10, 3) therefore asks for the span from ten days ago to three days ago.
     */
    DetailedStatementActivity statement(int account, int fromDaysAgo, int toDaysAgo) {
        signIn();
        DetailedStatementActivity screen = Robolectric.buildActivity(DetailedStatementActivity.class).setup().get();
        pick(screen, R.id.accountList_detailedStatement, account);
        pickDaysAgo(screen, R.id.fromDate_detailedStatement, fromDaysAgo);
        pickDaysAgo(screen, R.id.toDate_detailedStatement, toDaysAgo);
        click(screen, R.id.getTransactions_detailedStatement);
        return screen;
    }

    @Test
    public void aStatementForARangeShowsOnlyThatRangeAndExportsItAsAPdf() throws Exception {
        // Only the two entries from nine and five days ago fall inside the 10..3 span, so the list
        // holds exactly them.
        DetailedStatementActivity screen = statement(1, 10, 3);
        assertEquals(day(10), text(screen, R.id.fromDate_detailedStatement));
        assertArrayEquals(new String[] {day(9) + " | NEFT/DR/GUJARAT GAS LTD | ₹ 1,240.00Dr",
                day(5) + " | ATM WDL VERAVAL BUS STAND | ₹ 3,000.00Dr"}, rows(screen.transactionList));

        // the customer has an e-mail address: the bank offers "send as mail" next to the export
        String pdf = exportedPdf(screen, ((ViewGroup) screen.exportPdfLayout2).getChildAt(0), "100234");
        assertTrue(pdf, pdf.contains("Account Statement From " + day(10) + " To " + day(3)));
        // Each PDF row gives the date twice, then the narration, the debit and the running
        // balance. The next row's balance is this one less its withdrawal: 79,550.75 - 3,000.00 =
        // 76,550.75.
        assertTrue(pdf, pdf.contains(day(9) + " " + day(9) + " NEFT/DR/GUJARAT GAS LTD 1,240.00 79,550.75"));
        assertTrue(pdf, pdf.contains(day(5) + " " + day(5) + " ATM WDL VERAVAL BUS STAND 3,000.00 76,550.75"));
        // Entries outside the span, such as the salary credit, must be absent from the PDF.
        assertTrue(pdf, !pdf.contains("SALARY") && !pdf.contains("Ravi Shah"));
    }

    @Test
    public void aToDateBeforeTheFromDateIsRefused() {
        signIn();
        DetailedStatementActivity screen = Robolectric.buildActivity(DetailedStatementActivity.class).setup().get();
        pick(screen, R.id.accountList_detailedStatement, 1);
        pickDaysAgo(screen, R.id.fromDate_detailedStatement, 10);
        pickDaysAgo(screen, R.id.toDate_detailedStatement, 20);
        // The refusal comes as soon as the second date is picked, and the to-date field is left
        // empty, so no fetch can follow.
        assertEquals("'To Date' can not be before 'From Date'.", snackbar(screen));
        assertEquals("", text(screen, R.id.toDate_detailedStatement));
    }

    @Test
    public void theStatementOfAPeriodIsMailedToTheCustomersAddress() {
        DetailedStatementActivity screen = statement(2, 40, 0);
        // The export bar appears only after the statement has loaded in the background. The test
        // waits for it before clicking the bar's second child, the mail action.
        idleUntil(() -> screen.exportPdfLayout2.getVisibility() == View.VISIBLE);
        ((ViewGroup) screen.exportPdfLayout2).getChildAt(1).performClick();
        // A date picker is also an AlertDialog, so it is excluded while waiting for the dialog
        // with the bank's reply.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog  // the bank's answer, not the date picker
                && !(ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Email request generated successfully for Mail Id asha.mehta@example.com.",
                shadowOf(done).getMessage().toString());
        // The stub records each mailed request as one line: the address, the account number, the
        // from-date and the to-date, separated by spaces.
        assertEquals("asha.mehta@example.com 001021000004567 " + day(40) + " " + day(0),
                server.bank().mailedStatements.get(0));
    }
}
