/*
 * Last step of the green PIN flow: it shows the account and masked card received in the launching
 * intent, collects a new PIN twice and sends the PIN-set request. All card details (card number,
 * masked card, card id, CVV and expiry) come from intent extras, and the RESPONSE_DATA extra
 * supplies the switch, request code and sequence number. Replies arrive in onResponse, which acts
 * according to the parser type; status 0 from the OTP-verify parser ends this screen with
 * RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.AtmGreenPinOTPResModel;
import Model.AtmGreenPinOTPSarvatraResModel;
import Model.AtmGreenPinSetReqModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.AtmGreenPinOtpVerifyParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AtmGreenPinSetRequest;
import Request.GetScreenMsg_Request;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;
import utility.SecurityUtils;

public class AtmGreenPinSetActivity extends BaseActivity {
    public TextView noteText, accountNoText, cardNoText;
    public EditText newPinInput, confirmPinInput;
    public String accountNo, maskedCardNo;
    /**
     * Read once in onCreate. GreenPinSet takes the switch, request code and sequence number from
     * it, so the launching intent must carry RESPONSE_DATA.
     */
    public AtmGreenPinOTPSarvatraResModel.Response otpResponse;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_greep_pin_set);

        accountNoText = findViewById(R.id.acct_no);
        cardNoText = findViewById(R.id.card_no);
        newPinInput = findViewById(R.id.new_pin);
        confirmPinInput = findViewById(R.id.confirm_new_pin);

        // These two extras are used for display here, and the account is also sent in the request.
        accountNo = getIntent().getStringExtra("acct_no");
        maskedCardNo = getIntent().getStringExtra("mask_card_no");

        otpResponse = (AtmGreenPinOTPSarvatraResModel.Response) getIntent().getSerializableExtra("RESPONSE_DATA");

        accountNoText.setText("Account No: " + accountNo);
        cardNoText.setText("Card No: " + maskedCardNo);

        noteText = findViewById(R.id.noteDesc);

        // Fetch the note text
        try {
            GetScreenMsg_ReqModel screenMsgReq = new GetScreenMsg_ReqModel("GREENPIN");
            new GetScreenMsg_Request(this).sendRequest(this, screenMsgReq);
        } catch (Exception e) {
        }
    }

    /**
     * Checks run in order and stop at the first failure: new PIN of at least 4 characters, confirm
     * PIN of at least 4, then equality. For example, "1234" and "1243" pass both length checks but
     * fail equality, so the error appears on the confirm field.
     */
    public void GreenPinSet(View view) {
        String str = "Please enter a valid ";
        if (newPinInput.length() < 4) {
            newPinInput.setError(str + "PIN.");
            return;
        } else if (confirmPinInput.length() < 4) {
            confirmPinInput.setError(str + "confirm PIN.");
            return;
        } else if (!newPinInput.getText().toString().equals(confirmPinInput.getText().toString())) {
            confirmPinInput.setError(str + "confirm PIN.");
            return;
        }
        try {
            // These extras, together with the new PIN, are encrypted with SecurityUtils below
            // before they enter the model.
            String encryptedExpiryDate = getIntent().getStringExtra("card_exp_dt");
            String encryptedCardCvv = getIntent().getStringExtra("card_cvv");
            // Arguments are positional and must follow the constructor's order; the masked card
            // comes before the card number, and the user id is passed twice.
            AtmGreenPinSetReqModel model = new AtmGreenPinSetReqModel(
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    MySharedPreferences.getCustomerId(this),
                    accountNo,
                    MySharedPreferences.getMobileNumber(this),
                    getIntent().getStringExtra("mask_card_no"),
                    getIntent().getStringExtra("card_no"),
                    otpResponse.getSwitch(),
                    SecurityUtils.encryptWithFixedKey(encryptedExpiryDate),
                    SecurityUtils.encryptWithFixedKey(encryptedCardCvv),
                    SecurityUtils.encryptWithFixedKey(newPinInput.getText().toString()),
                    otpResponse.getRequestCd(),
                    otpResponse.getSeqNumber(),
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getIpAddress(this),
                    MySharedPreferences.getDeviceImeiNumber(this),
                    MySharedPreferences.getDeviceSerialNumber(this),
                    getIntent().getStringExtra("card_id")
            );
            new AtmGreenPinSetRequest(this).sendRequest(this, model);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // Every network error shows the same message, anchored on the otp_atmcardOnoff view.
        showMessage(findViewById(R.id.otp_atmcardOnoff), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject jSONObjectData, BaseParser baseParser) {
        if (baseParser instanceof OtpResentParser) {
            OtpResentResModel response = (OtpResentResModel) ((OtpResentResModel) baseParser.parse(jSONObjectData)).list.get(0);
            if (response.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        } else if (baseParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel response = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) baseParser.parse(jSONObjectData)).list.get(0);
            String statusCode = response.getStatus();
            String finalStatusCode = "";

            if (statusCode.equals("0") && response.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(response.getMessage()));
                } catch (Exception nex) {
                    finalStatusCode = " ";
                    noteText.setText(Html.fromHtml(finalStatusCode));
                }
            }
        } else if (baseParser instanceof AtmGreenPinOtpVerifyParser) {
            AtmGreenPinOTPResModel response = (AtmGreenPinOTPResModel) ((AtmGreenPinOTPResModel) baseParser.parse(jSONObjectData)).list.get(0);
            // Status 1 reports the request as expired. Status 0 returns RESULT_OK to the screen
            // that started this one for a result, and other codes do nothing.
            if(response.getStatusCode() == 1){
                showMessage(findViewById(R.id.otp_atmcardOnoff), "Your request for ATM PIN Set has been expired.");
            } else if (response.getStatusCode() == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
    }
}
