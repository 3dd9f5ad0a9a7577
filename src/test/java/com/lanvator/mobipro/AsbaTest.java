/*
 * Drives the app's ASBA IPO screens end to end against the test bank server and checks what the
 * screens show and what the bank records. The bidScreen helper walks the dashboard tile, the
 * options screen and the open-issue list into a bid screen with both accounts chosen, and it keeps
 * the options screen in a field for later use. One test bids with the OTP and then finds the bid
 * among the applications. Another shows how the bid screen refuses bad input, and a third checks
 * the limit on the period and how it filters the applied list.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AsbaTest extends AppDriver {
    /**
     * Savings account number that the applied-IPO screen is expected to show as its first pickable
     * account.
     */
    static final String SB = "001011000012345";

    /**
     * Set by bidScreen so that a test can go back to the same options screen after the bid and OTP
     * screens have finished.
     */
    ASBAOptionActivity options;

    /** ASBA tile, "Apply For IPO", the open issue's "Apply": the bid screen with the account and its demat account chosen. */
    ASBABindScreenActivity bidScreen(MainActivity main) {
        tapTile(main, 18);
        options = opened(main, ASBAOptionActivity.class);
        click(options, R.id.apply_IPO);
        ASBAActiveActivity active = opened(options, ASBAActiveActivity.class);
        View ipo = row(active.recyclerView, 0);
        assertEquals(1, active.recyclerView.getAdapter().getItemCount()); // the closed issue is not offered
        assertEquals("SAURASHTRA FISHERIES LIMITED", text(ipo, R.id.asba_issue_name));
        assertEquals("118", text(ipo, R.id.asba_mib_bid));
        assertEquals("124", text(ipo, R.id.asba_max_bid));
        ipo.findViewById(R.id.btnApply).performClick();
        ASBABindScreenActivity bid = opened(active, ASBABindScreenActivity.class);
        Spinner demat = bid.findViewById(R.id.asba_enrollment_acno);
        Spinner categories = bid.findViewById(R.id.asba_categ_cd);
        pick(bid, R.id.asba_accno, 1);
        // The demat spinner and the category list load only after the bank account is picked, so
        // the demat account can't be chosen until both have arrived.
        idleUntil(() -> categories.getAdapter() != null && demat.getAdapter().getCount() > 1);
        // Kept by identity: a new adapter object, not a changed count, shows that the categories
        // were fetched again for the chosen demat account.
        Object first = categories.getAdapter();
        pick(bid, R.id.asba_enrollment_acno, 1);
        idleUntil(() -> categories.getAdapter() != first); // asked again once the demat account is chosen
        // The DP id and the PAN fill in from the chosen demat account. Later steps depend on both
        // being present.
        assertEquals("12081600", text(bid.getWindow().getDecorView(), R.id.asba_dp_id));
        assertEquals("ABCPM1234K", text(bid.getWindow().getDecorView(), R.id.asba_pan_no));
        return bid;
    }

    @Test
    public void anIpoBidWithTheOtpBlocksItsAmountAndShowsAmongThePeriodsApplications() {
        MainActivity main = signIn();
        ASBABindScreenActivity bid = bidScreen(main);
        pick(bid, R.id.asba_categ_cd, 1); // RII: cut-off allowed, the price is the top of the band
        type(bid, R.id.asba_bid_qty, "240");
        // 240 shares at 124, the top of the band that RII allows at cut-off, give 240 × 124 =
        // 29760.0.
        assertEquals("29760.0", text(bid.getWindow().getDecorView(), R.id.asba_bid_amount));
        click(bid, R.id.next_fragmnet_one);
        AsbaOTPActivity otp = opened(bid, AsbaOTPActivity.class);
        // The OTP issued when the OTP screen opened, taken before the resend replaces it.
        String first = server.lastOtp("DEMO01");
        click(otp, R.id.OtpResent);
        idleUntil(() -> "OTP re-sent successfully.".equals(ShadowToast.getTextOfLatestToast()));

        type(otp, R.id.otp_asbaOtp, first); // the resent OTP replaced it
        tap(otp, "Verify");
        // The superseded code is refused with the expired-request message, not with an OTP error,
        // and the screen stays open for the right code.
        showsSnackbar(otp, "Request not found or request expired, please try again.");
        verifyWithOtp(otp, R.id.otp_asbaOtp);
        idleUntil(otp::isFinishing);
        assertEquals("Your request for ASBA IPO is successfully received.", ShadowToast.getTextOfLatestToast());
        returnTo(bid, otp);
        // Finishing the OTP screen also closes the bid screen, so the flow doesn't lead back to a
        // filled-in bid.
        assertTrue(bid.isFinishing());
        JsonObject sb = server.bank().customer("DEMO01").accounts.get(0);
        // The bid amount is held as a lien on the customer's first account rather than debited.
        assertEquals(29760.0, sb.get("lien").getAsDouble(), 0.001);

        click(options, R.id.view_applied_IPO); // the options screen is still open
        ViewAsbaIpoDtlActivity view = opened(options, ViewAsbaIpoDtlActivity.class);
        assertEquals(SB, pickAccount(view));
        // A 40-day period is within the 90-day limit and covers both today's bid and the
        // application made 28 days ago.
        pickDaysAgo(view, R.id.fromDate_detailed, 40);
        pickDaysAgo(view, R.id.toDate_detailed, 0);
        click(view, R.id.getTransactions_detailed);
        View applied = row(view.asbaListView, 0);
        assertEquals("SAURASHTRA FISHERIES LIMITED", text(applied, R.id.asba_issue_name));
        assertEquals("240", text(applied, R.id.bid_qty));
        // The blocked amount shows with two decimals (29760.00), unlike the 29760.0 on the bid
        // screen.
        assertEquals("29760.00", text(applied, R.id.blocked_amt));
        assertEquals(day(0), text(applied, R.id.bid_date));
        // Today's bid is listed first and the older application second, so the list runs newest
        // first.
        View earlier = row(view.asbaListView, 1);
        assertEquals("GIR DAIRY PRODUCTS LIMITED", text(earlier, R.id.asba_issue_name));
        assertEquals("GIR2500311", text(earlier, R.id.Applied_ref_no));
        assertEquals(day(28), text(earlier, R.id.bid_date));
    }

    String pickAccount(ViewAsbaIpoDtlActivity view) {
        // Index 1 skips the spinner's first entry. The returned text lets the caller check which
        // account was chosen.
        pick(view, R.id.accountList_detailed, 1);
        return view.accountSpinner.getSelectedItem().toString();
    }

    @Test
    public void theBidScreenChecksTheLotThePriceBandTheCategoryAndTheCutOff() {
        ASBABindScreenActivity bid = bidScreen(signIn());
        View screen = bid.getWindow().getDecorView();
        type(bid, R.id.asba_bid_qty, "130");
        click(bid, R.id.next_fragmnet_one);
        showsSnackbar(bid, "No of Share should be multiple for ASBA IPO Application Size.");
        // 130 isn't a multiple of the application size, and the screen resets the quantity to 120
        // instead of sending the bid.
        assertEquals("120", text(screen, R.id.asba_bid_qty));

        click(bid, R.id.next_fragmnet_one);
        // With a valid quantity, the next check is the issuer category, because none has been
        // picked yet.
        showsSnackbar(bid, "Please select Issuer Category !");

        pick(bid, R.id.asba_categ_cd, 3); // HNI: no cut-off, the price is the bidder's own
        CheckBox cutOff = bid.findViewById(R.id.asba_cutoff);
        assertFalse(cutOff.isChecked());
        // The price field starts at 118, the bottom of the band, once cut-off is unavailable and
        // unchecked.
        assertEquals("118", text(screen, R.id.asba_bid_price));
        type(bid, R.id.asba_bid_price, "126");
        click(bid, R.id.next_fragmnet_one);
        // 126 is above the 118–124 band. The message quotes both ends.
        showsSnackbar(bid, "Please BID Price should be between 118 and 124");
        assertEquals(1, server.bank().ipoApplications.size()); // only the seed's
        // None of the refused attempts reached the bank or opened the OTP screen.
        assertEquals(null, shadowOf(bid).peekNextStartedActivity());
    }

    @Test
    public void thePeriodIsAtMostNinetyDaysAndShowsOnlyItsApplications() {
        MainActivity main = signIn();
        tapTile(main, 18);
        ASBAOptionActivity options = opened(main, ASBAOptionActivity.class);
        click(options, R.id.view_applied_IPO);
        ViewAsbaIpoDtlActivity view = opened(options, ViewAsbaIpoDtlActivity.class);
        pickAccount(view);
        pickDaysAgo(view, R.id.fromDate_detailed, 120);
        pickDaysAgo(view, R.id.toDate_detailed, 0);
        // 120 days back to today exceeds the 90-day limit, so the to-date is refused as soon as it
        // is picked.
        showsSnackbar(view, "Only up to 90 days IPO can be requested after from date.");
        // The refused to-date is cleared rather than kept, so a later request can't use the
        // too-long period.
        assertEquals("", view.toDateView.getText().toString());

        pickDaysAgo(view, R.id.fromDate_detailed, 60);
        pickDaysAgo(view, R.id.toDate_detailed, 20);
        click(view, R.id.getTransactions_detailed);
        View applied = row(view.asbaListView, 0);
        // From 60 to 20 days ago covers only the application made 28 days ago.
        assertEquals(1, view.asbaListView.getAdapter().getItemCount());
        assertEquals("GIR DAIRY PRODUCTS LIMITED", text(applied, R.id.asba_issue_name));
        // That application's blocked amount, 13000.00, comes from the bank's stored record.
        assertEquals("13000.00", text(applied, R.id.blocked_amt));

        pickDaysAgo(view, R.id.fromDate_detailed, 60);
        // From 60 to 30 days ago ends before day 28, so no application falls in the period.
        pickDaysAgo(view, R.id.toDate_detailed, 30);
        click(view, R.id.getTransactions_detailed);
        // The empty result shows as a message view instead of rows, and that view becomes visible
        // only once the reply arrives.
        idleUntil(() -> view.messageView.getVisibility() == View.VISIBLE);
        assertEquals("No ASBA IPO Details Found!", view.messageView.getText().toString());
    }
}
