package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountDetailsTest extends AppDriver {

    @Test
    public void theJointAccountShowsItsHoldersAndBalances() {
        signIn();
        // The screen is built directly after sign-in, not reached through the dashboard.
        JointDetailActivity screen = Robolectric.buildActivity(JointDetailActivity.class).setup().get();
        pick(screen, R.id.accountList_jointDetail, 1);
        ViewGroup persons = (ViewGroup) screen.personsLayout;
        // Two holder rows mean the reply for the account picked at position 1 has been laid out.
        idleUntil(() -> persons.getChildCount() == 2);
        assertEquals("001011000012345", screen.accountSpinner.getSelectedItem());
        assertEquals("ASHA RAMESH MEHTA PRIMARY HOLDER", text(persons.getChildAt(0), R.id.personName_personDetail) + " "
                + text(persons.getChildAt(0), R.id.jointType_personDetail));
        assertEquals("RAMESH K MEHTA JOINT HOLDER", text(persons.getChildAt(1), R.id.personName_personDetail) + " "
                + text(persons.getChildAt(1), R.id.jointType_personDetail));
        assertEquals("₹ 84250.75", text(screen.detailLayout, R.id.availableBal_jointDetail));
        assertEquals("02-Jun-2014", text(screen.detailLayout, R.id.openingDate_jointDetail));
    }

    @Test
    public void theSharedAccountDetailsAreTheBanksAndGoOutAsText() {
        MainActivity main = signIn();
        drawer(main, R.id.shareact_dtls_drawer);
        ShareAccountDetails screen = opened(main, ShareAccountDetails.class);
        pick(screen, R.id.accountList_jointDetail, 2);
        idleUntil(() -> screen.detailsCard.getVisibility() == View.VISIBLE);
        assertEquals("001021000004567", screen.accountNumberView.getText().toString());
        assertEquals("VERAVAL MERCANTILE CO-OP BANK", screen.bankNameView.getText().toString());
        assertEquals("CURRENT ACCOUNT", screen.accountTypeView.getText().toString());
        assertEquals("ASHA RAMESH MEHTA", screen.holderNameView.getText().toString());
        assertEquals("VMCB0000001", screen.ifscView.getText().toString());

        click(screen, R.id.SH_Account_number_CB);
        click(screen, R.id.SH_Ifsc_Code_CB);
        click(screen, R.id.ShareAccountDetailsSTR);
        // The started activity carries the share intent as its EXTRA_INTENT, as a chooser wraps
        // the intent it offers.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the two ticked fields, account number and IFSC, appear in the text, each followed
        // by a blank line.
        assertEquals("Hi\n\nPlease find my account details below\n\nAccount Number :- 001021000004567\n\nIFSC Code :- VMCB0000001\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theAverageBalanceOfAFinancialYearShowsEachMonth() {
        signIn();
        viewaveragebalance screen = Robolectric.buildActivity(viewaveragebalance.class).setup().get();
        pick(screen, R.id.accountList_avg_bal, 2);
        pick(screen, R.id.date_range_spinenr_avg, 5);  // the oldest year offered: before the seed's transactions
        // The part of the chosen label before its first "-" is the year whose April starts the
        // listed months.
        String year = screen.yearSpinner.getSelectedItem().toString().split("-")[0];
        click(screen, R.id.getTransactions_avgbal);
        ListView months = screen.transactionList;
        idleUntil(() -> months.getAdapter() != null);
        // Robolectric lays out no ListView rows until asked, so without this the child count would
        // not reflect the adapter.
        shadowOf(months).populateItems();
        assertEquals(12, months.getChildCount());
        assertEquals("Apr-" + year, text(months.getChildAt(0), R.id.month_avgBalItem));
        assertEquals("01-Apr-" + year + " - 30-Apr-" + year, text(months.getChildAt(0), R.id.period_avgBalItem));
        // Every month shows the same balance because the chosen year ends before any seeded
        // transaction: 215400 - 40000 = 175400, + 125000 = 300400, - 90000 = 210400, + 354 =
        // 210754.
        for (int i = 0; i < 12; i++) {
            // the current account's balance before its transactions: 215400.00 - 40000 + 125000 - 90000 + 354
            assertEquals("₹ 210754.00", text(months.getChildAt(i), R.id.balance_avgBalItem));
        }
    }

    @Test
    public void todaysSmsAlertsShowTheAlertOfTodaysTransaction() {
        MainActivity main = signIn();
        drawer(main, R.id.todaysSMSDtls);
        TodaysSMSDtls screen = opened(main, TodaysSMSDtls.class);
        RecyclerView list = screen.smsList;
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Today's date in the app's dd-MMM-yyyy form with English month names, so the expected
        // text does not depend on the machine's locale.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertEquals("Dear Customer, your A/c XX2345 is credited with INR 1200.00 on " + today
                        + " (UPI/CR/Ravi Shah/dinner). Avl Bal INR 84250.75. -VMCB",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.smstxt));
        // The no-data message stays hidden while the list has an item.
        assertTrue(screen.noDataText.getVisibility() != View.VISIBLE);
    }
}
