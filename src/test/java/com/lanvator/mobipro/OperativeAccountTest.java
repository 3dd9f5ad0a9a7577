/*
 * Checks that the accounts tile lists the three seed accounts in order, with number, type, balance
 * and holder name. Each row is scrolled into view before it is read.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class OperativeAccountTest extends AppDriver {

    @Test
    public void theAccountsTileListsTheSeedAccountsWithTheirBalances() {
        MainActivity main = signIn();
        tapTile(main, 1);
        OperativeAccountActivity screen = opened(main, OperativeAccountActivity.class);
        RecyclerView list = screen.accountList;
        // The wait ends only when all three accounts are in the adapter, not just when the first
        // one is.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String[][] seed = {{"001011000012345", "SAVINGS BANK", "84250.75"}, {"001021000004567", "CURRENT ACCOUNT", "215400.00"},
                {"001061000000891", "HOUSING LOAN", "1840500.00"}};
        for (int i = 0; i < seed.length; i++) {
            // RecyclerView binds only the rows near the visible area, so each row is scrolled to
            // and waited for before its view holder is read.
            list.scrollToPosition(i);
            // The lambda needs an effectively final copy of the loop index.
            int at = i;
            idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(seed[i][0], text(row, R.id.accountNo_itemOperativeAccount));
            assertEquals(seed[i][1], text(row, R.id.accountType_headerItemOperativeAccount));
            // The balance is shown with a rupee sign and a space before the plain two-decimal
            // amount.
            assertEquals("₹ " + seed[i][2], text(row, R.id.balance_itemOperativeAccount));
            assertEquals("ASHA RAMESH MEHTA", text(row, R.id.fullName_itemOperativeAccount));
        }
    }
}
