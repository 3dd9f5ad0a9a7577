/*
 * Shows a confirmation screen for a fund transfer whose details arrive as intent extras, sends one
 * standard transfer request, and moves to the OTP screen when the reply comes. onCreate fills the
 * labels, and fundTransfer validates the transaction type and sends the request with this activity
 * as the callback. onResponse opens FundTransferOtpActivity with request code 760, and
 * onActivityResult finishes with RESULT_OK when that screen succeeds. Unlike
 * FundTransferVerifyActivity, it sends every field without encryption and sends the normalised
 * transaction type.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FundTransferReqModel;
import Model.FundTransferResModel;

import Parser.BaseParser;
import Parser.FundTransferParser;

import Request.FundTransferRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class FundTransferVerifyP2PActivity extends BaseActivity {

    public TextView fromAccountView, beneficiaryView, transactionTypeView, toAccountNoView, amountView, fromAccountNameView;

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

        Intent intent = getIntent();
        fromAccountView.setText(intent.getStringExtra("from_account"));
        beneficiaryView.setText(intent.getStringExtra("beneficiary"));
        // Uses longer labels than the sibling screen. A missing transaction_type extra throws
        // here, because equalsIgnoreCase is called on it.
        if(intent.getStringExtra("transaction_type").equalsIgnoreCase("I")) {
            transactionTypeView.setText("Intra Bank");
        }
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("R"))
            transactionTypeView.setText("Using RTGS");
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("N"))
            transactionTypeView.setText("Using NEFT");
        else if(intent.getStringExtra("transaction_type").equalsIgnoreCase("O"))
            transactionTypeView.setText("Own Account");
        else
            transactionTypeView.setText(intent.getStringExtra("transaction_type"));

        // A failed customer-name lookup is printed and the rest of onCreate continues.
        try {
            fromAccountNameView.setText(MySharedPreferences.getCustomerName(FundTransferVerifyP2PActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toAccountNoView.setText(intent.getStringExtra("account_no"));
        // A space follows the rupee sign, e.g. "500" is shown as "₹ 500".
        amountView.setText("\u20B9 " + intent.getStringExtra("amount"));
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
            // The type is read from the extras on each call rather than kept in a field.
            String verifiedType = getIntent().getStringExtra("transaction_type");

            // "I" is sent as-is. Other codes go through getVerifiedType, and a null result stops
            // the transfer with an error message.
            if (!verifiedType.equalsIgnoreCase("I"))
                verifiedType = getVerifiedType(verifiedType);

            if (verifiedType == null || verifiedType.trim().length() <= 0) {
                showMessage("Error completing transaction, please try again later.");
                return;
            }

            Intent intent = getIntent();
            // The normalised type is sent, so "IMPS" goes out as "O". Account number, IFSC code
            // and amount are passed exactly as received.
            FundTransferReqModel fundTransferRequest = new FundTransferReqModel(MySharedPreferences.getUserId(FundTransferVerifyP2PActivity.this),
                    MySharedPreferences.getActivationCode(FundTransferVerifyP2PActivity.this),
                verifiedType,
                    intent.getStringExtra("from_account"),
                    intent.getStringExtra("ifsc_code"),
                    intent.getStringExtra("account_no"),
                    intent.getStringExtra("amount"), intent.getStringExtra("remarks"));


            FundTransferRequest request = new FundTransferRequest(FundTransferVerifyP2PActivity.this, getFundTrnUrl());
            request.sendRequest(FundTransferVerifyP2PActivity.this, fundTransferRequest);

        } catch (Exception e) {
            // Any exception is printed only; no request is sent and no message is shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        // Every FundTransferParser reply opens the OTP screen; the status code is not read here.
        // The parsed list must hold at least one entry.
        if(parser instanceof FundTransferParser) {
            BaseModel model = parser.parse(jsonObject);
            FundTransferResModel fundTransferResModel = (FundTransferResModel) ((FundTransferResModel) model).list.get(0);

            Intent i = new Intent(FundTransferVerifyP2PActivity.this, FundTransferOtpActivity.class);
            i.putExtra("request_cd", fundTransferResModel.getResponse()[0].getRequestCode());
            // The title comes straight from this screen's extras, and no note is forwarded.
            i.putExtra("title", getIntent().getStringExtra("title"));
            startActivityForResult(i, 760);
        }

    }

    // Returns null for transaction types that are not supported
    private String getVerifiedType(String s) {
        // R and N are kept, O and IMPS become "O", and anything else returns null. Matching is
        // case-insensitive through toUpperCase, and the argument must not be null.
        String res = null;
        switch (s.toUpperCase()) {
            case "R":
                res = "R";
                break;
            case "N":
                res = "N";
                break;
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
        // Only a RESULT_OK from the OTP screen closes this screen and passes success back to its
        // caller.
        if(requestCode == 760) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
