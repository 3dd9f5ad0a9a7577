/*
 * Middle step of the bid flow: shows the selected account's holder names and PAN numbers as
 * read-only fields. onCreateView decodes the account and investor JSON from its arguments and
 * fills up to three holder rows from the first account. The next button re-encodes that data with
 * Gson into a new Bundle, adds the reference number, date and issue details, and puts
 * BidScreenThreeFragment in R.id.bind_container on the back stack.
 */
package fragments;

import Model.ASBAAccRes;
import Model.ASBAIPORes;
import Model.InvestorRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvator.mobipro.BaseFragment;
import com.lanvator.mobipro.R;
import com.google.gson.Gson;

public class BidScreenTwoFragment extends BaseFragment implements View.OnClickListener {

    public EditText holderName1Field, holderName2Field, holderName3Field, holderPanNo1Field, holderPanNo2Field, holderPanNo3Field;
    public Button nextButton,prevButton;
    /**
     * Values received in the arguments and handed on unchanged to the next step.
     */
    public String accDetails, invDetails,accountNo,applRefNo,applDate;
    /**
     * Decoded account list. Only element 0 is read.
     */
    public ASBAAccRes.Response[] accounts;
    public InvestorRes.Response investor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid_screen_two, container, false);
        // The keys read here are the ones the next button writes for BidScreenThreeFragment.
        accDetails = getArguments().getString("acc_details");
        invDetails = getArguments().getString("inv_details");
        accountNo = getArguments().getString("account_no");
        applRefNo = getArguments().getString("appl_ref_no");
        applDate = getArguments().getString("appl_dte");
        Gson gson = new Gson();
        accounts = gson.fromJson(accDetails, ASBAAccRes.Response[].class);
        investor = gson.fromJson(invDetails, InvestorRes.Response.class);
        nextButton = (Button) view.findViewById(R.id.next_fragmnet_two);
        nextButton.setFilterTouchesWhenObscured(true);
        prevButton= (Button) view.findViewById(R.id.prev_fragmnet_two);
        prevButton.setFilterTouchesWhenObscured(true);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        holderName1Field = (EditText) view.findViewById(R.id.holder_name1);
        holderName2Field = (EditText) view.findViewById(R.id.holder_name2);
        holderName3Field = (EditText) view.findViewById(R.id.holder_name3);
        holderPanNo1Field = (EditText) view.findViewById(R.id.holder_panno1);
        holderPanNo2Field = (EditText) view.findViewById(R.id.holder_panno2);
        holderPanNo3Field = (EditText) view.findViewById(R.id.holder_panno3);

        // Each row reads element 0: row one uses getAccountName and getPanNo, row two the
        // 1-suffixed getters, and row three the 2-suffixed ones.
        if (accounts != null && accounts[0] != null) {
            holderName1Field.setText(accounts[0].getAccountName() + "");
            holderPanNo1Field.setText(accounts[0].getPanNo() + "");
        }
        if (accounts != null && accounts[0] != null) {
            holderName2Field.setText(accounts[0].getAccountName1() + "");
            holderPanNo2Field.setText(accounts[0].getPanNo1() + "");
        }
        if (accounts != null && accounts[0] != null) {
            holderName3Field.setText(accounts[0].getAccountName2() + "");
            holderPanNo3Field.setText(accounts[0].getPanNo2() + "");
        }


        // All six fields are disabled, so the holder details are display-only.
        holderName1Field.setEnabled(false);
        holderName2Field.setEnabled(false);
        holderName3Field.setEnabled(false);
        holderPanNo1Field.setEnabled(false);
        holderPanNo2Field.setEnabled(false);
        holderPanNo3Field.setEnabled(false);
        return view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_fragmnet_two:
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The accounts and investor are encoded back to JSON, because
                // BidScreenThreeFragment decodes them from strings just as this fragment did.
                String accString = gson.toJson(accounts);
                String invString = gson.toJson(investor);
                bundle.putString("acc_details", accString);
                bundle.putString("inv_details", invString);
                bundle.putString("account_no", accountNo);
                bundle.putString("appl_ref_no", applRefNo);
                bundle.putString("appl_dte", applDate);
                // Both puts use the key asba_response. The putSerializable call replaces this
                // Bundle, so the next fragment reads the Response it casts to.
                bundle.putBundle("asba_response",getArguments());
                bundle.putSerializable("asba_response",(ASBAIPORes.Response) getArguments().getSerializable("asba_response"));
                Fragment bidScreeThreeFragment = new BidScreenThreeFragment();
                bidScreeThreeFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The fragment is added to the back stack, so BidScreenThreeFragment's
                // popBackStack returns here.
                transaction.replace(R.id.bind_container, bidScreeThreeFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.prev_fragmnet_two:
                // Previous is delegated to the activity's back handling.
                getActivity().onBackPressed();
                break;
            // Clicks on other views do nothing.
            default:


                break;

        }
    }
}
