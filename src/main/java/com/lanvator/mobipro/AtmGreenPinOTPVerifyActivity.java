/*
 * Drives the OTP check step of the ATM green PIN flow. onCreate reads the account, masked card and
 * earlier switch response from the launching intent, shows them, and requests the note text for
 * this screen. GreenPinOtpVerify builds a verification request from intent extras, shared
 * preferences and that switch response, and onResponse dispatches each server reply by the type of
 * parser that carries it. On status 0 the PIN-setting screen is opened with request code 761. When
 * it returns RESULT_OK, this screen passes RESULT_OK back to its own caller and closes.
 */
package com.lanvator.mobipro;

import Model.AtmGreenPinOTPResModel;
import Model.AtmGreenPinOTPSarvatraReqModel;
import Model.AtmGreenPinOTPSarvatraResModel;
import Model.AtmGreenPinSarvatraResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.AtmGreenPinOtpSarvatraVerifyParser;
import Parser.AtmGreenPinOtpVerifyParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AtmGreenPinOTPSarvatraRequest;
import Request.GetScreenMsg_Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class AtmGreenPinOTPVerifyActivity extends BaseActivity {


    /**
     * noteView is assigned later in onCreate than the other views, but before the screen-message
     * request is sent, so the reply handler can rely on it.
     */
    public TextView accountNoView,cardNoView,noteView;
    public EditText pinInput, otpInput;
    public String maskCardNo;
    public String accountNo;
    /**
     * Switch data from the previous step, read from the RESPONSE_DATA extra; GreenPinOtpVerify
     * reads its sequence number, replace key and switch values.
     */
    public AtmGreenPinSarvatraResModel.Response responseData;

    @Override
    public final void onNetworkError(BaseModel model) {

        // Shown as a message on the root view instead of a plain message.
        showMessage(findViewById(R.id.otp_atmcardOnoff), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject jsonResponse, BaseParser parser) {
        if (parser instanceof OtpResentParser) {
            OtpResentResModel resentResModel = (OtpResentResModel) parser.parse(jsonResponse);
            OtpResentResModel model = (OtpResentResModel) resentResModel.list.get(0);
            if (model.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_Parser parser1 = (GetScreenMsg_Parser) parser;
            GetScreenMsg_ResModel screenMsgResModel = (GetScreenMsg_ResModel) parser1.parse(jsonResponse);
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) screenMsgResModel.list.get(0);
            // The screen-message status is compared as the string "0". A null message is skipped
            // so that Html.fromHtml never receives null.
            if (resModel.getStatus().equals("0") && resModel.getMessage()!=null) {
                try {
                    noteView.setText(Html.fromHtml(resModel.getMessage()));
                }
                catch (Exception e)
                {
                    // If the HTML cannot be rendered, a blank note is shown instead of failing the
                    // screen.
                    noteView.setText(Html.fromHtml(" "));
                }
            }
        } else if (parser instanceof AtmGreenPinOtpVerifyParser)
        {
            AtmGreenPinOtpVerifyParser parser1 = (AtmGreenPinOtpVerifyParser) parser;
            AtmGreenPinOTPResModel response = (AtmGreenPinOTPResModel) parser1.parse(jsonResponse);
            response = (AtmGreenPinOTPResModel) response.list.get(0);

            // Status 1 means the request has expired, and the user stays on this screen. Status 0
            // moves on to PIN setting.
            if (response.getStatusCode() == 1) {
                showMessage(findViewById(R.id.otp_atmcardOnoff), "Your request for ATM On/Off has been expired.");
                return;
            } else if (response.getStatusCode() == 0) {
                Intent intent = new Intent(AtmGreenPinOTPVerifyActivity.this, AtmGreenPinSetActivity.class);
                // The card details from the launching intent are passed on unchanged, together
                // with the first entry of the verify response.
                intent.putExtra("acct_no", getIntent().getStringExtra("acct_no"));
                intent.putExtra("card_no", getIntent().getStringExtra("card_no"));
                intent.putExtra("mask_card_no", getIntent().getStringExtra("mask_card_no"));
                intent.putExtra("card_cvv", getIntent().getStringExtra("card_cvv"));
                intent.putExtra("card_exp_dt", getIntent().getStringExtra("card_exp_dt"));
                intent.putExtra("RESPONSE_DATA", response.getResponses()[0]);

                // 761 is the request code that onActivityResult matches to recognise this child
                // screen's result.
                startActivityForResult(intent, 761);
            }
        }else if (parser instanceof AtmGreenPinOtpSarvatraVerifyParser)
        {
            AtmGreenPinOtpSarvatraVerifyParser parser1 = (AtmGreenPinOtpSarvatraVerifyParser) parser;
            AtmGreenPinOTPSarvatraResModel response = (AtmGreenPinOTPSarvatraResModel) parser1.parse(jsonResponse);
            response = (AtmGreenPinOTPSarvatraResModel) response.list.get(0);

            if (response.getStatusCode() == 1) {
                showMessage(findViewById(R.id.otp_atmcardOnoff), "Your request for ATM On/Off has been expired.");
                return;
            } else if (response.getStatusCode() == 0) {
                Intent intent = new Intent(AtmGreenPinOTPVerifyActivity.this, AtmGreenPinSetActivity.class);
                intent.putExtra("acct_no", getIntent().getStringExtra("acct_no"));
                intent.putExtra("card_no", getIntent().getStringExtra("card_no"));
                // Unlike the other verify branch, this one also forwards card_id.
                intent.putExtra("card_id", getIntent().getStringExtra("card_id"));
                intent.putExtra("mask_card_no", getIntent().getStringExtra("mask_card_no"));
                intent.putExtra("card_cvv", getIntent().getStringExtra("card_cvv"));
                intent.putExtra("card_exp_dt", getIntent().getStringExtra("card_exp_dt"));
                intent.putExtra("RESPONSE_DATA", response.getResponses()[0]);


                startActivityForResult(intent, 761);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_greep_pin_otp);




        accountNoView = (TextView) findViewById(R.id.acct_no);
        cardNoView = (TextView)findViewById(R.id.card_no);

        otpInput = (EditText) findViewById(R.id.otp_no);
        pinInput = (EditText) findViewById(R.id.pin_no);
        // The PIN field is hidden here, but it is still read in GreenPinOtpVerify and still
        // toggled by the eye icon.
        pinInput.setVisibility(View.GONE);


        accountNo = getIntent().getStringExtra("acct_no");
        maskCardNo = getIntent().getStringExtra("mask_card_no");
        responseData = (AtmGreenPinSarvatraResModel.Response) getIntent().getSerializableExtra("RESPONSE_DATA");


        accountNoView.setText("Account No: "+accountNo);

        cardNoView.setText("Card No: "+maskCardNo);

        noteView = (TextView) findViewById(R.id.noteDesc);
        // A failure to send the screen-message request is ignored, and the note stays as laid out.
        try {
            GetScreenMsg_ReqModel getScreenMsgReqModel = new GetScreenMsg_ReqModel("GREENPIN");
            GetScreenMsg_Request getScreenMsg_ = new GetScreenMsg_Request(this);
            getScreenMsg_.sendRequest(this, getScreenMsgReqModel);
        }
        catch (Exception e)
        {

        }

        final ImageView eyeIcon = (ImageView) findViewById(R.id.show_OTPNo);
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding the icon down switches the field to input type 144, the platform's
                // visible-password text, so the entry is readable. Lifting the finger restores
                // type 129, masked password text. Only ACTION_DOWN consumes the event, so the
                // matching ACTION_UP still arrives.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                        pinInput.setInputType(129);
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        ViewUtils.moveCursorToEnd(pinInput);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                        pinInput.setInputType(144);
                        ViewUtils.moveCursorToEnd(pinInput);
                        return true;
                }
                return false;
            }
        });

    }

    public void GreenPinOtpVerify(View view)
    {
        // The untrimmed length must be at least 5. For example, "1234" is rejected and "12345" is
        // accepted.
        if (otpInput.length() <= 4) {
            otpInput.setError("Please enter a valid OTP.");
            return;
        }
        try {


            // Any exception while building or sending the request, including a null responseData,
            // is caught below and only printed.
            AtmGreenPinOTPSarvatraReqModel reqModel = new AtmGreenPinOTPSarvatraReqModel(
                    getIntent().getStringExtra("card_no"),
                    MySharedPreferences.getLongitude(this),
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getMacAddress(this),
                    accountNo,
                    getIntent().getStringExtra("request_cd"),
                    responseData.getSeqNumber(),
                    responseData.getReplaceKey(),
                    responseData.getSwitchData(),
                    otpInput.getText().toString().trim(),
                    MySharedPreferences.getCustomerId(this),
                    MySharedPreferences.getIpAddress(this),
                    MySharedPreferences.getDeviceImeiNumber(this),
                    MySharedPreferences.getMobileNumber(this),
                    MySharedPreferences.getActivationCode(this),
                    String.valueOf(5),
                    responseData.getSwitch(),
                    MySharedPreferences.getDeviceSerialNumber(this),
                    MySharedPreferences.getLatitude(this),
                    SecurityUtils.encryptWithFixedKey(pinInput.getText().toString().trim()),
                    getIntent().getStringExtra("card_id"));

            AtmGreenPinOTPSarvatraRequest resendOTPRequest = new AtmGreenPinOTPSarvatraRequest(this);
            resendOTPRequest.sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ReSendOtp(View view)
    {
        try {
            // The resend is tagged "ATMGREENPIN" with the same request_cd as the verification. A
            // reply through OtpResentParser with status 0 shows the confirmation in onResponse.
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ATMGREENPIN",getIntent().getStringExtra("request_cd"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(View view)
    {
        // Calls the superclass back handling directly, bypassing any override of onBackPressed.
        super.onBackPressed();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 761) {
            // Only RESULT_OK is passed back up the chain. Any other result leaves this screen open
            // so the user can retry.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }



}
