/*
 * Final step of a bid application: reviews the bid and sends it. onCreateView reads the accounts,
 * investor and issue details from the arguments, fills the bid fields and computes the bid and
 * discounted amounts. submitApplication copies those same field texts into an AsbaApplyReq and
 * runs AsbaApplyRequest with this fragment as the callback. On status 0, onResponse opens
 * AsbaOTPActivity with request code 101. When that activity returns RESULT_OK, onActivityResult
 * closes the host activity.
 */
package fragments;

import Model.ASBAAccRes;
import Model.ASBAIPORes;
import Model.AsbaApplyReq;
import Model.AsbaApplyRes;
import Model.InvestorRes;

import Parser.AsbaApplyParser;
import Parser.BaseParser;

import Request.AsbaApplyRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvator.mobipro.AsbaOTPActivity;
import com.lanvator.mobipro.BaseFragment;
import com.lanvator.mobipro.R;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class BidScreenThreeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * submitApplication reads these fields' text back as the values it sends, so whatever
     * onCreateView writes here is what gets submitted.
     */
    public EditText accountNameField, balanceField, bidQtyField, bidPriceField, amountField, discAmountShareField, disAmountField, discBidAmountField;
    public Button submitButton,prevButton;
    public CoordinatorLayout parentView;
    public CheckBox cutoffBox;
    /**
     * accDetails and invDetails are JSON strings decoded into accounts and investor. accountNo is
     * also forwarded to the OTP screen.
     */
    public String accDetails, invDetails, accountNo, applRefNo;
    /**
     * Only element 0 of this array is ever read.
     */
    public ASBAAccRes.Response[] accounts;
    public InvestorRes.Response investor;
    /**
     * Issue details taken from the arguments as a Serializable. They supply the default quantity,
     * the price, the rate limits and the issue symbol.
     */
    public ASBAIPORes.Response asbaResponse;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when onResponse starts AsbaOTPActivity. Results with any
        // other code are ignored here.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK){
                // Setting RESULT_OK on the host before finishing passes the success up to whatever
                // started the host activity.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bid_screen_three, container, false);
        String applDte;
        // The keys match the Bundle built by BidScreenTwoFragment's next button.
        accDetails = getArguments().getString("acc_details");
        invDetails = getArguments().getString("inv_details");
        accountNo = getArguments().getString("account_no");
        applRefNo = getArguments().getString("appl_ref_no");
        applDte = getArguments().getString("appl_dte");


        // BidScreenTwoFragment puts the same key twice, and its later putSerializable replaces the
        // Bundle. That is why this cast receives the Response.
        asbaResponse = (ASBAIPORes.Response) getArguments().getSerializable("asba_response");
        Gson gson = new Gson();
        accounts = gson.fromJson(accDetails, ASBAAccRes.Response[].class);
        investor = gson.fromJson(invDetails, InvestorRes.Response.class);


        accountNameField = (EditText) view.findViewById(R.id.asba_acco_nm);
        balanceField = (EditText) view.findViewById(R.id.asba_balance);
        bidQtyField = (EditText) view.findViewById(R.id.asba_bid_qty);
        bidPriceField = (EditText) view.findViewById(R.id.asba_bid_price);
        amountField = (EditText) view.findViewById(R.id.asba_amount);
        discAmountShareField = (EditText) view.findViewById(R.id.asba_disc_amount_share);

        disAmountField = (EditText) view.findViewById(R.id.asba_dis_amount);
        discBidAmountField = (EditText) view.findViewById(R.id.asba_disc_bid_amount);

        parentView = (CoordinatorLayout) view.findViewById(R.id.parent_view);
        cutoffBox = (CheckBox) view.findViewById(R.id.asba_cutoff);
        prevButton= (Button) view.findViewById(R.id.prev_fragmnet_two);
        // The button discards touches while another window covers it; the next line does the same
        // for the submit button.
        prevButton.setFilterTouchesWhenObscured(true);
        submitButton = (Button) view.findViewById(R.id.button_submit);
        submitButton.setFilterTouchesWhenObscured(true);
        submitButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        // Any exception in this block, such as a null issue or a non-numeric rate, skips the
        // remaining steps, but the view is still returned.
        try {
            if (accounts != null && accounts[0] != null) {
                accountNameField.setText(accounts[0].getAccountName() + "");
                balanceField.setText(accounts[0].getBalance() + "");
            }
            if (investor != null) {
                // The flag "Y", compared without regard to case, enables the amount field and
                // ticks the box. The box is then disabled in either case, so the user cannot
                // change it.
                if (investor.getCutOffFlag().equalsIgnoreCase("Y")) {
                    amountField.setEnabled(true);
                    cutoffBox.setChecked(true);
                } else {
                    cutoffBox.setChecked(false);

                }
                cutoffBox.setEnabled(false);
            }

            // The quantity defaults to the issue's share multiple and the price to its maximum bid
            // rate.
            bidQtyField.setText(asbaResponse.getSharesInMultiple() + "");
            bidPriceField.setText(asbaResponse.getMaxBidRate() + "");

            Double bidPriceVal = Double.valueOf(0.0);
            int bidQtyVar = 0;

            // Empty values count as 0. For example, shares "10" and rate "100.5" give a total of
            // 1005.0.
            if (!TextUtils.isEmpty(asbaResponse.getSharesInMultiple())) {
                bidQtyVar = Integer.parseInt(asbaResponse.getSharesInMultiple());
            }
            if (!TextUtils.isEmpty(asbaResponse.getMaxBidRate())) {
                bidPriceVal = Double.parseDouble(asbaResponse.getMaxBidRate());
            }
            Double total = bidQtyVar * bidPriceVal;
            amountField.setText(total + "");

            String strAsbaAmount = discBidAmountField.getText().toString().trim();
            if (!TextUtils.isEmpty(strAsbaAmount)) {

            }

            // Parses the quantity back from bidQtyField as a double. It is the multiplier in both
            // branches below and the divisor for the per-share discount.
            Double asbaAmount = (double) Integer.parseInt(bidQtyField.getText().toString());

            // If discounts are allowed, the discounted bid is price × quantity minus discount ×
            // quantity, where an empty disAmountField counts as 0. Otherwise the discounted bid is
            // simply price × quantity.
            if (investor.getDiscountAllow().equalsIgnoreCase("Y")) {
                String strDisAmount = disAmountField.getText().toString().trim();
                Double disAmount = TextUtils.isEmpty(strDisAmount) ? 0.0d : Double.parseDouble(strDisAmount);
                Double discBidPrice = ((bidPriceVal * asbaAmount) - (disAmount * asbaAmount));

                discBidAmountField.setText(discBidPrice + "");

            } else {
                Double discBidPrice = (double) (bidPriceVal * asbaAmount);
                discBidAmountField.setText(discBidPrice + "");

            }


            // Both fields are parsed back from their text. The discount total is the amount minus
            // the discounted bid: with the numbers above and no discount, 1005.0 − 1005.0 = 0.0,
            // so the per-share figure is 0.0 / 10 = 0.0.
            double bidAmount = Double.parseDouble(amountField.getText().toString());
            double asbaADiscAmount = Double.parseDouble(discBidAmountField.getText().toString());
            double dicountShare = bidAmount - asbaADiscAmount;


            discAmountShareField.setText((dicountShare / asbaAmount) + "");
            disAmountField.setText(dicountShare + "");

            // total minus dicountShare equals the discounted bid found above, so this writes the
            // same figure, derived from the total, back into the field.
            Double totalAmountAfterDiscount = total - dicountShare;
            discBidAmountField.setText(totalAmountAfterDiscount + "");


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public final void onResponse(JSONObject rspJson, BaseParser parser) {
         // Only replies handled by AsbaApplyParser are acted on; other replies are ignored.
         if (parser instanceof AsbaApplyParser) {
           // The parsed result carries a list whose first entry holds the reply's status and
           // request code.
           final AsbaApplyRes asbaApplyRes = (AsbaApplyRes) ((AsbaApplyRes)parser.parse(rspJson)).list.get(0);
            // On status 0, the request code and account number go to the OTP screen. Any other
            // status shows a message and leaves this screen as it is.
            if (asbaApplyRes.getStatus()==0){
                Intent intent = new Intent(getContext(), AsbaOTPActivity.class);
                intent.putExtra("request_cd", asbaApplyRes.getRequestCd());
                intent.putExtra("account_number", accountNo);
                startActivityForResult(intent, 101);

            }else
            {
                //unable to process request
                showMessage(parentView, "Unable to process request. Please try again later.");
                return;
            }
        }
    }

    /**
     * Submit sends the application, and previous pops the back stack to return to
     * BidScreenTwoFragment.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit:
                submitApplication();
                break;
            case R.id.prev_fragmnet_two:
                getActivity().getSupportFragmentManager().popBackStack();
                break;


        }
    }


    /**
     * Builds an AsbaApplyReq from stored credentials, the first account, the investor, the issue
     * and the on-screen bid fields, then sends it.
     */
    public final void submitApplication() {
        try {
            // The activation code and user id come from shared preferences, not from the
            // arguments.
            String activityCd = MySharedPreferences.getActivationCode(getContext());
            String clientID = MySharedPreferences.getUserId(getContext());
            AsbaApplyReq asbaApplyReq = new AsbaApplyReq();
            asbaApplyReq.setActivityCd(activityCd);
            asbaApplyReq.setUserId(clientID);
            asbaApplyReq.setAcctNo(accountNo);
            // Account values come from element 0, and an empty string is sent for each when there
            // are no accounts. Appending "" turns a null getter result into the text "null".
            if (accounts != null) {
                asbaApplyReq.setEnrollmentNo(accounts[0].getEnrollmentNo()+"");
                asbaApplyReq.setDpCode(accounts[0].getDpCode() + "");
                asbaApplyReq.setDpId(accounts[0].getDpId() + "");
                asbaApplyReq.setClientId(accounts[0].getClientId() + "");
                asbaApplyReq.setAcctName(accounts[0].getAccountName() + "");
                asbaApplyReq.setPanNo(accounts[0].getPanNo() + "");
            } else {
                asbaApplyReq.setEnrollmentNo("");
                asbaApplyReq.setDpCode("");
                asbaApplyReq.setDpId("");
                asbaApplyReq.setClientId("");
                asbaApplyReq.setAcctName("");
                asbaApplyReq.setPanNo("");
            }


            asbaApplyReq.setApplRefNo(applRefNo + "");
            asbaApplyReq.setIssueSymbol(asbaResponse.getIssueSymbol() + "");
            if (investor != null) {
                asbaApplyReq.setInvCateg(investor.getInvCateg() + "");
                asbaApplyReq.setDiscountAllow(investor.getDiscountAllow() + "");
                // Bid values are taken as trimmed text from the screen fields, not recalculated.
                asbaApplyReq.setBidQty(bidQtyField.getText().toString().trim() + "");
                asbaApplyReq.setBidPrice(bidPriceField.getText().toString().trim() + "");
                asbaApplyReq.setBidAmount(amountField.getText().toString().trim() + "");
                asbaApplyReq.setBidDiscAmt(discBidAmountField.getText().toString().trim() + "");
                asbaApplyReq.setCutOffFlag(investor.getCutOffFlag() + "");
                asbaApplyReq.setSharesInMultiple(asbaResponse.getSharesInMultiple() + "");
                asbaApplyReq.setDiscountAmount(disAmountField.getText().toString().trim() + "");


                asbaApplyReq.setMinBidQty(investor.getMinBidQty() + "");
                asbaApplyReq.setMaxBidQty(investor.getMaxBidQty() + "");


            } else {

                asbaApplyReq.setInvCateg("");
                asbaApplyReq.setDiscountAllow("");
                asbaApplyReq.setBidQty(bidQtyField.getText().toString().trim() + "");
                asbaApplyReq.setBidPrice(bidPriceField.getText().toString().trim() + "");
                asbaApplyReq.setBidAmount(amountField.getText().toString().trim() + "");
                asbaApplyReq.setBidDiscAmt(discBidAmountField.getText().toString().trim() + "");
                asbaApplyReq.setCutOffFlag("");
                asbaApplyReq.setSharesInMultiple(asbaResponse.getSharesInMultiple() + "");
                asbaApplyReq.setDiscountAmount(disAmountField.getText().toString().trim() + "");

                asbaApplyReq.setMinBidQty("");
                asbaApplyReq.setMaxBidQty("");

            }
            asbaApplyReq.setMinBidRate(asbaResponse.getMinBidRate() + "");
            asbaApplyReq.setMaxBidRate(asbaResponse.getMaxBidRate() + "");


            // The request runs with this fragment as its callback, so the reply arrives in
            // onResponse.
            AsbaApplyRequest asbaApplyRequest = new AsbaApplyRequest(getActivity());
            asbaApplyRequest.execute(this, asbaApplyReq);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
