/*
 * Checks the mini statement for the savings account. The screen is reached through a chooser
 * dialog on the dashboard tile, and the test checks its ten rows, its PDF export, and that an
 * edited narration survives a reload. rows turns the ListView's children into "date | narration |
 * amount" strings, and miniStatementOf picks an account and waits for the list to be filled.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MiniStatementTest extends AppDriver {
    static final String SB = "001011000012345";

    /** The statement rows the screen shows: date, narration, amount per row. */
    static String[] rows(ListView list) {
        idleUntil(() -> list.getAdapter() != null);
        // Robolectric does not lay out list items by itself; populateItems creates the child
        // views, so getChildCount equals the adapter's row count.
        shadowOf(list).populateItems();
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) list.getChildAt(i).findViewById(R.id.date_statementList)).getText() + " | "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.narration_statementList)).getText() + " | "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.amount_statementList)).getText();
        }
        return rows;
    }

    MiniStatementActivity miniStatementOf(MiniStatementActivity screen, int accountPosition) {
        pick(screen, R.id.accountList_miniStatement, accountPosition);
        idleUntil(() -> screen.transactionList.getAdapter() != null);
        return screen;
    }

    @Test
    public void theMiniStatementShowsTheLastTransactionsAndExportsThemAsAPdf() throws Exception {
        MainActivity main = signIn();
        tapTile(main, 3);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tile opens a chooser dialog; its first item leads to the mini statement.
        shadowOf(chooser.getListView()).performItemClick(0);
        MiniStatementActivity screen = miniStatementOf(opened(main, MiniStatementActivity.class), 1);

        String[] rows = rows(screen.transactionList);
        assertEquals(10, rows.length);
        // Rows run oldest first: index 0 is the oldest credit and index 9 the newest.
        assertEquals(day(83) + " | SALARY FOR THE MONTH | ₹ 48,200.00Cr", rows[0]);
        assertEquals(day(5) + " | ATM WDL VERAVAL BUS STAND | ₹ 3,000.00Dr", rows[7]);
        assertEquals(day(0) + " | UPI/CR/Ravi Shah/dinner | ₹ 1,200.00Cr", rows[9]);

        String pdf = exportedPdf(screen, screen.exportButton, "100234");
        assertTrue(pdf, pdf.contains("Account No: " + SB));
        assertTrue(pdf, pdf.contains("ASHA RAMESH MEHTA"));
        // In the PDF each row carries its date twice, then the narration and the amount. The last
        // row also shows the running balance 84,250.75.
        assertTrue(pdf, pdf.contains(day(83) + " " + day(83) + " SALARY FOR THE MONTH 48,200.00"));
        assertTrue(pdf, pdf.contains(day(0) + " " + day(0) + " UPI/CR/Ravi Shah/dinner 1,200.00 84,250.75"));
        assertTrue(pdf, !pdf.contains("INTEREST CREDIT"));
    }

    @Test
    public void anEditedNarrationShowsOnReload() {
        signIn();
        MiniStatementActivity screen = miniStatementOf(Robolectric.buildActivity(MiniStatementActivity.class).setup().get(), 1);
        rows(screen.transactionList);
        // Row 7 is the ATM withdrawal; clicking it opens the edit-narration dialog.
        screen.transactionList.getChildAt(7).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.narration_editNarrationDialog)).setText("Cash for the trip");
        edit.findViewById(R.id.done_editNarrationDialog).performClick();
        // The edit is saved asynchronously, so the test waits for the success snackbar before
        // reloading.
        idleUntil(() -> "Narration updated successfully.".equals(snackbar(screen)));

        // A fresh activity reloads the statement. The row keeps its date and amount, and shows the
        // edited narration in place of the old one.
        MiniStatementActivity again = miniStatementOf(Robolectric.buildActivity(MiniStatementActivity.class).setup().get(), 1);
        assertEquals(day(5) + " | Cash for the trip | ₹ 3,000.00Dr", rows(again.transactionList)[7]);
    }
}
