/*
 * Drives the signed-in app through the per-account transaction limit screens and the ATM card
 * screens (on/off, block and green PIN), then checks both what the screens show and the state held
 * by the server's bank. Each test starts from signIn and opens a screen either by a dashboard tile
 * or by building the activity through Robolectric. It then fills fields, confirms, and passes an
 * OTP read from the server for the signed-in customer. Changes are read back through a freshly
 * built activity, so the assertions see what the app loads anew rather than what the old screen
 * still holds. The static helpers turn RecyclerView rows and Spinner items into strings, so a
 * whole screen compares in one assertEquals.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import bankstub.Bank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CardsAndLimitsTest extends AppDriver {
    /**
     * Savings account number; it sits at position 1 of the account spinners, after the prompt
     * item, as the ATM tests assert.
     */
    static final String SB = "001011000012345";
    /**
     * Second account; once the SB card is turned off or blocked, it is the only one left among the
     * active-card accounts.
     */
    static final String CA = "001021000004567";

    /** The limits screen with the account's rows shown: description | status | limit status, a row each. */
    static List<String> limitRows(AcctLimitActivity screen, int accountPosition) {
        // The account is picked first, and rows are read only once the list has an adapter and a
        // bound first row, so a list that is still loading is not read as having zero rows.
        pick(screen, R.id.accountList_limit, accountPosition);
        RecyclerView list = screen.serviceList;
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        List<String> rows = new ArrayList<>();
        // RecyclerView binds only the rows that are laid out, and findViewHolderForAdapterPosition
        // returns null for the rest, so each position is scrolled to and waited on before it is
        // read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The loop index is copied to an effectively final local so the lambda can capture it.
            int at = i;
            idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes a string such as "NEFT | Active | 50000 of 200000", the form the
            // tests compare against.
            rows.add(text(row, R.id.acct_limit_description) + " | " + text(row, R.id.acct_limit_current_status) + " | "
                    + text(row, R.id.acct_limit_current_limit));
        }
        return rows;
    }

    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // Uses each adapter item's toString, so a spinner with a prompt lists it first, as in
        // "Select an account".
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) items.add(spinner.getAdapter().getItem(i).toString());
        return items;
    }

    /**
     * Returns the first ATM card in the server bank that is held by this account, or null when
     * none matches; tests read its status, blockRemarks and pin.
     */
    Bank.AtmCard card(String acctNo) {
        for (Bank.AtmCard card : server.bank().atmCards) if (card.acctNo.equals(acctNo)) return card;
        return null;
    }

    /** Opens the change screen of the limits list's row, as its "Modify" is tapped. */
    static AcctLimitReqActivity modify(AcctLimitActivity list, int row) {
        list.serviceList.scrollToPosition(row);
        // A row that is not bound has no view to click, so the row is scrolled into place and its
        // holder awaited first.
        idleUntil(() -> list.serviceList.findViewHolderForAdapterPosition(row) != null);
        list.serviceList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.acct_limit_modifybtn).performClick();
        return opened(list, AcctLimitReqActivity.class);
    }

    @Test
    public void aChangedLimitShowsOnReload() {
        MainActivity main = signIn();
        tapTile(main, 8);
        AcctLimitActivity limits = opened(main, AcctLimitActivity.class);
        // Position 1 is the first real account after the prompt; its rows run transfer within the
        // bank, NEFT, IMPS, RTGS, and each limit reads as user limit "of" maximum.
        assertEquals(List.of("Transfer within the bank | Active | 100000 of 500000", "NEFT | Active | 50000 of 200000",
                "IMPS | Inactive | 25000 of 200000", "RTGS | Disable | 0 of 0"), limitRows(limits, 1));
        // The RTGS row, disabled with a limit of 0 of 0, hides its modify area.
        assertEquals(View.GONE, limits.serviceList.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.acct_limit_modify).getVisibility());

        // Row 1 is NEFT, so the change screen's current and maximum values mirror that row's 50000
        // of 200000.
        AcctLimitReqActivity change = modify(limits, 1);
        assertEquals("50000", change.currentLimitText.getText().toString());
        assertEquals("200000", change.maxLimitText.getText().toString());
        type(change, R.id.acct_limit_new_limit, "75000");
        tap(change, "Confirm");
        LimitOTPActivity otp = opened(change, LimitOTPActivity.class);
        verifyWithOtp(otp, R.id.ManageLimit_otp);
        idleUntil(otp::isFinishing);
        assertEquals("Your request for Limit Update is successfully received.", ShadowToast.getTextOfLatestToast());

        // A new activity loads the limits again from the server, which shows the change was stored
        // and not only drawn on the old screen.
        AcctLimitActivity reloaded = Robolectric.buildActivity(AcctLimitActivity.class).setup().get();
        assertEquals("NEFT | Active | 75000 of 200000", limitRows(reloaded, 1).get(1));
        assertEquals("75000", modify(reloaded, 1).currentLimitText.getText().toString());
    }

    @Test
    public void theChangeScreenRefusesAnEmptyOrZeroLimitAndAWrongOtp() {
        signIn();
        AcctLimitActivity limits = Robolectric.buildActivity(AcctLimitActivity.class).setup().get();
        limitRows(limits, 1);
        AcctLimitReqActivity change = modify(limits, 1);
        type(change, R.id.acct_limit_new_limit, "");
        tap(change, "Confirm");
        showsSnackbar(change, "Please enter new limit.");
        type(change, R.id.acct_limit_new_limit, "0");
        tap(change, "Confirm");
        showsSnackbar(change, "Can not set zero to the transaction limit.");
        // No OTP is recorded for DEMO01, so neither refusal got as far as requesting one.
        assertNull(server.lastOtp("DEMO01"));

        type(change, R.id.acct_limit_new_limit, "60000");
        tap(change, "Confirm");
        LimitOTPActivity otp = opened(change, LimitOTPActivity.class);
        String right = server.lastOtp("DEMO01");
        // The wrong code differs from the right one only in its first digit: a leading 9 becomes 0
        // and any other digit becomes 9, so 482913 becomes 982913, keeping the length but never
        // matching.
        type(otp, R.id.ManageLimit_otp, (right.charAt(0) == '9' ? "0" : "9") + right.substring(1));
        tap(otp, "Verify");
        idleUntil(() -> snackbar(otp) != null);
        assertEquals("Request not found or request expired, please try again.", snackbar(otp));
        // The OTP screen stays open after the refusal, so the user can try again.
        assertFalse(otp.isFinishing());
        // The stored limit at index 1 still holds 50000, the NEFT value from before the attempt.
        assertEquals(50000, server.bank().accountLimits.get(1).userLimit);
    }

    @Test
    public void aCardTurnedOffReadsOff() {
        MainActivity main = signIn();
        tapTile(main, 12);
        AtmOptionsActivity options = opened(main, AtmOptionsActivity.class);
        click(options, R.id.atm_onoff);
        ATMOnOffActivity onOff = opened(options, ATMOnOffActivity.class);
        // Position 1 of the account spinner is SB, since position 0 is the prompt; position 1 of
        // the on/off spinner is OFF.
        pick(onOff, R.id.accountList_blockCard, 1);
        assertEquals(SB, onOff.accountSpinner.getSelectedItem());
        pick(onOff, R.id.spiner_onoff, 1);
        assertEquals("OFF", onOff.onOffSpinner.getSelectedItem());
        tap(onOff, "Confirm");
        AtmOnOffOTPActivity otp = opened(onOff, AtmOnOffOTPActivity.class);
        verifyWithOtp(otp, R.id.otp_atmcardOnoff);
        assertEquals("Your request for On/Off ATM Card is successfully received.", alert());
        answer("OK");
        assertTrue(otp.isFinishing());
        // The server stores a card that is turned off with status "O".
        assertEquals("O", card(SB).status);

        // the accounts the app reads anew: the card is off, not active, and can still be turned on
        ATMOnOffActivity again = Robolectric.buildActivity(ATMOnOffActivity.class).setup().get();
        idleUntil(() -> again.accountSpinner.getAdapter() != null);
        assertEquals(List.of("Select an account", SB, CA), items(again.accountSpinner));
        // The stored active-card accounts now hold only CA, while the spinner above still lists SB
        // so that its card can be switched back on.
        assertEquals(List.of(CA), utility.MySharedPreferences.getAtmActiveAccounts(again));
    }

    @Test
    public void aBlockedCardReadsBlockedAndCanNoLongerBeTurnedOn() {
        MainActivity main = signIn();
        tapTile(main, 12);
        AtmOptionsActivity options = opened(main, AtmOptionsActivity.class);
        assertEquals(View.GONE, options.findViewById(R.id.atm_greenpin).getVisibility());
        click(options, R.id.atm_block);
        BlockATMActivity block = opened(options, BlockATMActivity.class);
        pick(block, R.id.accountList_blockCard, 1);
        assertEquals(SB, block.accountSpinner.getSelectedItem());
        // The remarks typed here are stored on the card as blockRemarks, which is checked below.
        type(block, R.id.remarks_blockATM, "CARD LOST");
        tap(block, "Block Card");
        BlockATMOTPActivity otp = opened(block, BlockATMOTPActivity.class);
        verifyWithOtp(otp, R.id.otp_blockCardOtp);
        assertEquals("Your ATM Card has been successfully blocked.", alert());
        answer("OK");
        assertTrue(otp.isFinishing());
        // A blocked card gets status "B", distinct from the "O" of a card that is only off.
        assertEquals("B", card(SB).status);
        assertEquals("CARD LOST", card(SB).blockRemarks);

        ATMOnOffActivity onOff = Robolectric.buildActivity(ATMOnOffActivity.class).setup().get();
        idleUntil(() -> onOff.accountSpinner.getAdapter() != null);
        // Unlike a card that is only off, a blocked SB drops out of the on/off spinner altogether,
        // leaving the prompt and CA.
        assertEquals(List.of("Select an account", CA), items(onOff.accountSpinner));
    }

    @Test
    public void aGreenPinSetWithTheOtpIsAcceptedAndAWrongOtpRefused() {
        signIn();
        // its tile is hidden by the app; the screen works when opened
        AtmGreenPinReqActvitiy request = Robolectric.buildActivity(AtmGreenPinReqActvitiy.class).setup().get();
        pick(request, R.id.atm_acnoList, 1);
        // The card chosen at position 1 appears on the OTP screen masked down to its first four
        // and last four digits.
        pick(request, R.id.atm_cardList, 1);
        click(request, R.id.SubmitPinChange);
        AtmGreenPinOTPVerifyActivity otp = opened(request, AtmGreenPinOTPVerifyActivity.class);
        assertEquals("Card No: 6073 XXXX XXXX 5678", otp.cardNoView.getText().toString());

        String right = server.lastOtp("DEMO01");
        // Same first-digit flip as the limit test, which gives a code of the right length that
        // never matches.
        type(otp, R.id.otp_no, (right.charAt(0) == '9' ? "0" : "9") + right.substring(1));
        tap(otp, "Verify");
        idleUntil(() -> snackbar(otp) != null);
        // After this refusal the screen stays usable, and the right code is then still accepted.
        assertEquals("Your request for ATM On/Off has been expired.", snackbar(otp));

        type(otp, R.id.otp_no, right);
        tap(otp, "Verify");
        AtmGreenPinSetActivity set = opened(otp, AtmGreenPinSetActivity.class);
        type(set, R.id.new_pin, "4321");
        type(set, R.id.confirm_new_pin, "4321");
        tap(set, "Set PIN");
        idleUntil(set::isFinishing);
        // Setting the same value in both PIN fields writes it to the SB card on the server.
        assertEquals("4321", card(SB).pin);
    }
}
