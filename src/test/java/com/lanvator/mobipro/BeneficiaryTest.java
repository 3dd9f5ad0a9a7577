/*
 * Tests the beneficiary screens of the app against the test bank: listing each kind, adding one
 * with an OTP, changing a limit and deleting one. Each test opens the options screen from
 * dashboard tile 9 and picks the intra-bank or the other-bank list. The rows helper waits until
 * the list holds the expected number of rows and reads each one as one line of text, so lists can
 * be compared whole. After each change the test checks both the reloaded list and the customer
 * record that the bank server holds.
 */
package com.lanvator.mobipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import bankstub.Bank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BeneficiaryTest extends AppDriver {

    /** Signs in and opens the beneficiaries' options from the dashboard's tile. */
    BeneficiaryOptionActivity options() {
        MainActivity main = signIn();
        // Tile 9 on the dashboard is the beneficiary entry used by every test here.
        tapTile(main, 9);
        return opened(main, BeneficiaryOptionActivity.class);
    }

    /** The beneficiaries of one kind (ift_view / neft_view). */
    static BeneficiariesActivity beneficiaries(BeneficiaryOptionActivity option, int kind) {
        click(option, kind);
        return opened(option, BeneficiariesActivity.class);
    }

    /** The rows the list shows, "name | account | limit", once it shows this many. */
    static List<String> rows(BeneficiariesActivity screen, int count) {
        RecyclerView list = screen.beneficiariesList;
        // The list fills asynchronously, so this waits for the adapter to exist and to report
        // exactly count items. With count 0 it waits for an emptied list.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Copied into a local variable because the lambda below needs an effectively final
            // value and i changes on each pass.
            int at = i;
            // An adapter position may not have a bound view holder yet, so each row is awaited
            // before its text is read.
            idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            rows.add(text(row, R.id.name_viewBeneficiaries) + " | "
                    + text(row, R.id.accNo_viewBeneficiaries) + " | "
                    + text(row, R.id.Limit_viewBeneficiaries));
        }
        return rows;
    }

    static void tapInRow(BeneficiariesActivity screen, int position, int id) {
        // Assumes the row is already bound, which is why the tests call rows before tapping into a
        // row.
        screen.beneficiariesList.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void theListShowsTheSeedBeneficiariesOfTheChosenKindAndARowOpensTheTransfer() {
        BeneficiaryOptionActivity option = options();
        BeneficiariesActivity intra = beneficiaries(option, R.id.ift_view);
        assertEquals("Intra Bank Beneficiary", intra.titleText.getText().toString());
        // The intra-bank list shows only the one intra-bank beneficiary, although the customer
        // record also holds an other-bank one.
        assertEquals(List.of("RAVI K SHAH | 001011000077812 | 50000"), rows(intra, 1));

        BeneficiariesActivity other = beneficiaries(option, R.id.neft_view);
        assertEquals("Other Bank Beneficiary", other.titleText.getText().toString());
        assertEquals(List.of("MEERA MEHTA | 50100234561234 | 100000"), rows(other, 1));
        // The fund-transfer button in a row leads to the transfer options, not straight to a
        // transfer form.
        tapInRow(other, 0, R.id.fundTransfer_viewBeneficiaries);
        opened(other, FundTransferOptionsActivity.class);
    }

    @Test
    public void anAddedBeneficiaryShowsInTheListAfterTheOtp() {
        BeneficiariesActivity list = beneficiaries(options(), R.id.ift_view);
        rows(list, 1);
        tap(list, "Add Beneficiary");
        AddBeneficiaryActivity add = opened(list, AddBeneficiaryActivity.class);
        // Waits for the note to load so that the empty-form submit below is checked against a
        // fully set-up screen.
        idleUntil(() -> add.noteView.getText().length() > 0);
        tap(add, "Add Beneficiary");
        // Submitting with nothing entered fails first on the account number, shown as an error on
        // that field.
        assertEquals("Please enter a valid account number.", add.accountNoField.getError().toString());

        // The account number is entered in both fields, the confirmation and the main one, so the
        // two match.
        type(add, R.id.accountNo2_addBeneficiary, "001011000098765");
        type(add, R.id.accountNo_addBeneficiary, "001011000098765");
        type(add, R.id.accHolderName_addBeneficiary, "KIRAN D PATEL");
        click(add, R.id.VerifyBenfNm);
        idleUntil(() -> add.verifyView.getText().toString().startsWith("Actual Name"));
        // The bank's verification returns the registered name, which differs from the typed KIRAN
        // D PATEL. The list later shows the typed name, not the verified one.
        assertEquals("Actual Name of Beneficiary is   KIRAN DEV PATEL", add.verifyView.getText().toString());
        type(add, R.id.Limit_benef, "25000");
        tap(add, "Add Beneficiary");
        AddBenificiaryVerify verify = opened(add, AddBenificiaryVerify.class);

        Bank.Customer demo = server.bank().customer("DEMO01");
        String otp = server.lastOtp("DEMO01");
        // Chooses a code that is certain to differ from the issued one: 111111 if the issued code
        // is 000000, otherwise 000000.
        type(verify, R.id.Addbeneficiary_otp, otp.equals("000000") ? "111111" : "000000");
        click(verify, R.id.Addbeneficiary_submit);
        replyArrived();
        // After the wrong code the customer still has only the two seed beneficiaries, one of each
        // kind, and the OTP screen stays open for another try.
        assertEquals(2, demo.beneficiaries.size());
        assertFalse(verify.isFinishing());

        type(verify, R.id.Addbeneficiary_otp, otp);
        click(verify, R.id.Addbeneficiary_submit);
        assertEquals("Beneficiary is added successfully.", alert());
        answer("Ok");
        returnTo(add, verify);
        assertTrue(add.isFinishing());
        returnTo(list, add);
        // The reloaded intra-bank list now holds two rows, the new one after the existing one,
        // with the limit entered as 25000.
        assertEquals(List.of("RAVI K SHAH | 001011000077812 | 50000", "KIRAN D PATEL | 001011000098765 | 25000"),
                rows(list, 2));
        // Index 2 is the third record, after the two seed beneficiaries. The added intra-bank
        // beneficiary is stored with IFSC VMCB0000001.
        assertEquals("VMCB0000001", demo.beneficiaries.get(2).get("ifsc").getAsString());
    }

    @Test
    public void aChangedLimitShowsOnReload() {
        BeneficiariesActivity list = beneficiaries(options(), R.id.ift_view);
        rows(list, 1);
        tapInRow(list, 0, R.id.manageBeneficiary_viewBeneficiaries);
        ModifyBeneficiary modify = opened(list, ModifyBeneficiary.class);
        tap(modify, "Modify");
        // Submitting the unchanged limit is refused on the field, before any OTP is asked for.
        assertEquals("Limit Amount has not been modified yet", modify.limitAmountInput.getError().toString());

        type(modify, R.id.benf_limit_amt, "75000");
        tap(modify, "Modify");
        ModifyBeneficiaryOTP otpScreen = opened(modify, ModifyBeneficiaryOTP.class);
        verifyWithOtp(otpScreen, R.id.otp_ModifyBenf);
        assertEquals("Your request for Beneficiary Modify is successfully received.", alert());
        answer("OK");
        returnTo(modify, otpScreen);
        returnTo(list, modify);
        // The list reloads after the modify screen closes, so this waits until the first row ends
        // with the new limit.
        idleUntil(() -> rows(list, 1).get(0).endsWith("| 75000"));
        assertEquals("75000", server.bank().customer("DEMO01").beneficiaries.get(0).get("limit").getAsString());
    }

    @Test
    public void aDeletedBeneficiaryIsGone() {
        BeneficiariesActivity list = beneficiaries(options(), R.id.neft_view);
        rows(list, 1);
        tapInRow(list, 0, R.id.manageBeneficiary_viewBeneficiaries);
        ModifyBeneficiary modify = opened(list, ModifyBeneficiary.class);
        tap(modify, "Delete");
        assertEquals("Are you sure to delete this beneficiary?", alert());
        answer("Delete");
        idleUntil(modify::isFinishing);
        returnTo(list, modify);
        // Waits for the other-bank list to become empty after the delete.
        rows(list, 0);
        // Only the intra-bank beneficiary remains in the customer record.
        assertEquals(1, server.bank().customer("DEMO01").beneficiaries.size());
    }
}
