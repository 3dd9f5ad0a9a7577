/*
 * Shows a confirmation screen for a fund transfer whose details arrive as intent extras, then
 * submits the transfer and routes the server's reply. onCreate fills the labels from the extras.
 * The confirm handler fundTransfer builds either a P2A request (when the is_imps extra is true) or
 * a standard transfer request, and sends it with this activity as the callback. onResponse picks
 * its branch by parser type, reports failure codes, and on success opens FundTransferOtpActivity
 * with request code 760. onActivityResult then finishes this screen with RESULT_OK once the OTP
 * screen succeeds, so the caller sees one result for the whole flow.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FundTransferReqModel;
import Model.FundTransferResModel;
import Model.P2AFundTransferReqModel;
import Model.P2AFundTransferResModel;

import Parser.BaseParser;
import Parser.FundTransferParser;
import Parser.P2AFundTransferParser;

import Request.FundTransferRequest;
import Request.P2AFundTransferRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;
import utility.SecurityUtils;

public class FundTransferVerifyActivity extends BaseActivity {

    public TextView fromAccountView, beneficiaryView, transactionTypeView, toAccountNoView, amountView, fromAccountNameView;
    public TextView titleView;
    /**
     * Holds the last standard request built by fundTransfer.
     */
    public FundTransferReqModel fundTransferRequest;
    /**
     * Holds the last P2A request built by fundTransfer; onResponse reuses it to fill the OTP
     * screen's extras.
     */
    public P2AFundTransferReqModel p2aRequest;
    /**
     * Static, so it is shared by every instance of this activity and overwritten by each onCreate;
     * fundTransfer reads it later to validate and send the type.
     */
    public static String  transactionType ="";
    /**
     * Copied from the extras in onCreate and forwarded to the OTP screen on both success paths,
     * together with note.
     */
    public String title = "";
    public String note;

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fund_transfer_verify);
        fromAccountView = (TextView) findViewById(R.id.fromAccount_fundTransferVerify);
        beneficiaryView = (TextView) findViewById(R.id.beneficiary_fundTransferVerify);
        transactionTypeView = (TextView) findViewById(R.id.transactionType_fundTransferVerify);
        toAccountNoView = (TextView) findViewById(R.id.toAccountNo_fundTransferVerify);
        amountView = (TextView) findViewById(R.id.amount_fundTransferVerify);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_fundTransferVerify);
        fromAccountNameView = (TextView) findViewById(R.id.fromAccountName_fundTransferVerify);
        titleView = (TextView) findViewById(R.id.title_fundTransfer);
        Intent intent = getIntent();
        fromAccountView.setText(intent.getStringExtra("from_account"));
        beneficiaryView.setText(intent.getStringExtra("beneficiary"));
        transactionType = intent.getStringExtra("transaction_type");
        // The transaction_type extra must be present, because equalsIgnoreCase is called on it.
        // The codes I, R, N and O get fixed labels, and any other value is shown as received.
        if(intent.getStringExtra("transaction_type").equalsIgnoreCase("I"))
            transactionTypeView.setText("IFT");
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("R"))
            transactionTypeView.setText("RTGS");
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("N"))
            transactionTypeView.setText("NEFT");
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("O"))
            transactionTypeView.setText("Own Account");
        else
            transactionTypeView.setText(intent.getStringExtra("transaction_type"));

        // If the customer-name lookup throws, the stack trace is printed and the rest of onCreate
        // still runs.
        try {
            fromAccountNameView.setText(MySharedPreferences.getCustomerName(FundTransferVerifyActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toAccountNoView.setText(intent.getStringExtra("account_no"));
        // The rupee sign is prefixed with no space, e.g. "500" is shown as "₹500".
        amountView.setText("₹" + intent.getStringExtra("amount"));
        note = intent.getStringExtra("note");
        title = intent.getStringExtra("title");
        titleView.setText(title);
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        showMessage(beneficiaryView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void fundTransfer(View view) {
        try {
            // "I" skips the check; every other code must map to a non-null value from
            // getVerifiedType. For example, "X" yields null, so the error is shown and nothing is
            // sent. The mapped value only gates the send, while the request carries
            // transactionType unchanged.
            String verifiedType = transactionType;
            if (!verifiedType.equalsIgnoreCase("I"))
                verifiedType = getVerifiedType(transactionType);
            if (verifiedType == null || verifiedType.trim().length() <= 0) {
                showMessage("Error completing transaction, please try again later.");
                return;
            }

            Intent intent = getIntent();
            // The account number, IFSC code and amount are encrypted before they go into either
            // request model. The from-account and remarks are sent as given.
            String toAccountNO = SecurityUtils.encryptWithFixedKey(getIntent().getStringExtra("account_no")),
                    ifscCode = SecurityUtils.encryptWithFixedKey(getIntent().getStringExtra("ifsc_code")),
                    amount = SecurityUtils.encryptWithFixedKey(getIntent().getStringExtra("amount"));

            // An is_imps extra set to true selects the P2A request. A missing or false flag falls
            // through to the standard transfer request.
            if(intent.hasExtra("is_imps") && intent.getBooleanExtra("is_imps", false)) {
                if (!intent.hasExtra("is_imps") && !intent.getBooleanExtra("is_imps", false))
                    return;

                String  cust_id = MySharedPreferences.getUserId(FundTransferVerifyActivity.this),
                        activationCd = MySharedPreferences.getActivationCode(FundTransferVerifyActivity.this),
                        fromAccount = intent.getStringExtra("from_account"),
                        PIN = intent.getStringExtra("pin"),
                        remarks = intent.getStringExtra("remarks"),
                        contactNo = intent.getStringExtra("contact_no");

                // Stored in the field so that onResponse can pass the same request to
                // FundTransferOtpActivity.putImpsExtras.
                p2aRequest = new P2AFundTransferReqModel(cust_id, activationCd, fromAccount, toAccountNO, ifscCode, amount, PIN, remarks);
                P2AFundTransferRequest request = new P2AFundTransferRequest(FundTransferVerifyActivity.this, getP2ATrnReqUrl());
                request.sendRequest(FundTransferVerifyActivity.this, p2aRequest);
            } else {
                // The raw transactionType is sent here, so "R" goes out as "R" even though
                // getVerifiedType maps it to "O".
                fundTransferRequest = new FundTransferReqModel(MySharedPreferences.getUserId(FundTransferVerifyActivity.this), MySharedPreferences.getActivationCode(FundTransferVerifyActivity.this), transactionType, intent.getStringExtra("from_account"), ifscCode, toAccountNO, amount, intent.getStringExtra("remarks"));
                FundTransferRequest request = new FundTransferRequest(FundTransferVerifyActivity.this, getFundTrnUrl());
                request.sendRequest(FundTransferVerifyActivity.this, fundTransferRequest);
            }

        } catch (Exception e) {
            // Any exception, including one from encryption, is printed only: no request is sent
            // and no message is shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        if(parser instanceof FundTransferParser) {
            BaseModel model = parser.parse(jsonObject);
            // Only the first element of the parsed list is read, so the reply must contain at
            // least one entry.
            FundTransferResModel fundTransferResModel = (FundTransferResModel) ((FundTransferResModel) model).list.get(0);

            if(fundTransferResModel.getStatusCode() == 1) { // Receiver account is not registered
                showMessage(beneficiaryView, "This account is not registered for fund transfer.");
            } else if (fundTransferResModel.getStatusCode() == 3) { // Source account have balance issue
                showMessage(beneficiaryView, "Not sufficient balance available to transfer.");
            }  else if (fundTransferResModel.getStatusCode() == 2) { // Account number is not correct
                showMessage(beneficiaryView, "Invalid account number.");
            } else if (fundTransferResModel.getStatusCode() == 0) {
                // Status 0 opens the OTP screen with the request code from the first response
                // entry. Status codes other than 0 to 3 get no reaction at all.
                Intent i = new Intent(FundTransferVerifyActivity.this, FundTransferOtpActivity.class);
                i.putExtra("request_cd", fundTransferResModel.getResponse()[0].getRequestCode());
                i.putExtra("title", title);
                i.putExtra("note", note);
                startActivityForResult(i, 760);
            }
        } else if(parser instanceof P2AFundTransferParser) {
            BaseModel model = parser.parse(jsonObject);
            P2AFundTransferResModel p2AFundTransferResModel = (P2AFundTransferResModel) ((P2AFundTransferResModel) model).list.get(0);

            // Status 1 and 2 get specific dialogs, and any other non-zero value gets a generic
            // one. Each case returns before the OTP screen is started.
            int status = p2AFundTransferResModel.getStatus();
            if(status == 1) { // Source account have balance issue
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Error");
                builder.setMessage("The account you are trying to transfer from has insufficient balance.");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
                return;
            }
            else if (status == 2) { // Account number is not correct
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Error");
                builder.setMessage("The number is not valid or it is not registered with any account.");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
                return;
            }
            else if (status != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Error");
                builder.setMessage("There was an error processing your request, please try again.");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
                return;
            }
            Intent intent = new Intent(this, FundTransferOtpActivity.class);
            try {
                // p2aRequest is normally already set by fundTransfer; this branch builds one only
                // when the field is null.
                if (p2aRequest == null) {
                    String cust_id = MySharedPreferences.getUserId(FundTransferVerifyActivity.this),
                            activationCd = MySharedPreferences.getActivationCode(FundTransferVerifyActivity.this),
                            fromAccount = intent.getStringExtra("from_account"),
                            toAccountNO = intent.getStringExtra("account_no"),
                            ifscCode = intent.getStringExtra("ifsc_code"),
                            amount = intent.getStringExtra("amount"),
                            PIN = intent.getStringExtra("pin"),
                            remarks = intent.getStringExtra("remarks"),
                            contactNo = intent.getStringExtra("contact_no");

                    p2aRequest = new P2AFundTransferReqModel(cust_id, activationCd, fromAccount, toAccountNO, ifscCode, amount, PIN, remarks);
                }

                // Hands the request and the IMPS reference code from the first response entry to
                // putImpsExtras, which fills the outgoing intent.
                FundTransferOtpActivity.putImpsExtras(FundTransferVerifyActivity.this, intent, p2aRequest, p2AFundTransferResModel.getResponse()[0].getImpsRefCode());
                intent.putExtra("title", title);
                intent.putExtra("note", note);
                // Uses the same request code as the standard path, so onActivityResult handles
                // both.
                startActivityForResult(intent, 760);
            } catch (Exception e) {
                // A failure while filling the extras is printed and the OTP screen is not opened.
                e.printStackTrace();
            }
        }

    }

    // Returns null for transaction types that are not supported
    private String getVerifiedType(String s) {
        String res = null;
        // Upper-casing lets "imps" or "r" match too. R, N, O and IMPS all map to "O", and anything
        // else returns null, including "I", which callers check before calling. The argument must
        // not be null.
        switch (s.toUpperCase()) {
            case "R":
            case "N":
            case "O":
            case "IMPS":
                res = "O";
                break;
        }
        return res;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the OTP screen finishes this screen; any other result leaves it
        // open so the user can go back or retry.
        if(requestCode == 760) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
