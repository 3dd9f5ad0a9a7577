/*
 * Verifies the OTP for an account limit change and reports the result to the caller. onCreate
 * requests the note text for "LIMITMANAGE", starts a two-minute countdown that reveals the resend
 * icon when it ends, and wires a press-and-hold toggle on the OTP field. The account number,
 * transaction type, request type and request code come from the launching intent, and
 * modifyLimitOtpVerify sends them with the typed OTP. onResponse routes replies by parser type. A
 * successful verification stores the returned user id and activation code, sets RESULT_OK and
 * finishes.
 */
package com.lanvator.mobipro;

import Model.AcctLimitOTPVerifyReqModel;
import Model.AcctLimitOTPVerifyResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.AcctLimitOTPParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AcctLimitOTPVerifyRequest;
import Request.GetScreenMsg_Request;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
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

public class LimitOTPActivity extends BaseActivity {

    public ImageView resendImage;
    public EditText otpEdit;
    public TextView timerText;
    public TextView noteText;

    @Override
    public void onNetworkError(BaseModel baseModel) {
        showMessage(findViewById(R.id.ManageLimit_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Asks for a new OTP for the same request code under "LIMITMANAGE". It then starts a fresh
     * countdown and hides the resend icon until that timer ends.
     */
    public void ReSendOtp(View view) {
        try {

            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "LIMITMANAGE", getIntent().getStringExtra("REQUEST_CD"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 120000 ms with 1000 ms ticks gives two minutes, with the remaining time updated once a
        // second.
        CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendImage.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
        // The timer text is shown and the icon hidden right after the start, so the icon is
        // unavailable until onFinish swaps them back.
        timerText.setVisibility(View.VISIBLE);
        resendImage.setVisibility(View.GONE);

    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof AcctLimitOTPParser) {
            AcctLimitOTPParser limitParser = (AcctLimitOTPParser) parser;
            AcctLimitOTPVerifyResModel apiResModel = (AcctLimitOTPVerifyResModel) limitParser.parse(response);
            AcctLimitOTPVerifyResModel resModel = (AcctLimitOTPVerifyResModel) apiResModel.list.get(0);

            // Status 1 means the request is unknown or expired, and status 0 is success. Any other
            // code shows nothing.
            if (resModel.getStatusCode() == 1) {
                showMessage(findViewById(R.id.ManageLimit_otp), "Request not found or request expired, please try again.");
            } else if (resModel.getStatusCode() == 0) {
                AcctLimitOTPVerifyResModel.Response[] responses = resModel.getResponses();

                try {

                    // The reply's first entry carries a user id and activation code that replace
                    // the stored ones. If saving fails, the error is printed and the success path
                    // still continues.
                    MySharedPreferences.saveUserId(this, responses[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, responses[0].getActivityCd());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showMessage("Your request for Limit Update is successfully received.");
                // RESULT_OK tells the launching screen that the limit request went through.
                setResult(RESULT_OK);
                finish();
            }
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_Parser screenMsg_parser = (GetScreenMsg_Parser) parser;
            GetScreenMsg_ResModel apiResModel = (GetScreenMsg_ResModel) screenMsg_parser.parse(response);
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) apiResModel.list.get(0);

            // The note is HTML. It is rendered only when the status string is "0" and a message is
            // present; otherwise the note keeps its layout text.
            if (resModel.getStatus().equals("0")) {
                if (resModel.getMessage() != null) {
                    String txt = resModel.getMessage();
                    noteText.setText(Html.fromHtml(txt));
                }
            }
        } else if (parser instanceof OtpResentParser) {
            OtpResentParser otpResentParser = (OtpResentParser) parser;
            OtpResentResModel apiResModel = (OtpResentResModel) otpResentParser.parse(response);
            OtpResentResModel resModel = (OtpResentResModel) apiResModel.list.get(0);

            if (resModel.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        }
    }

    public void modifyLimitOtpVerify(View view) {
        String otp = getFieldText((TextView) findViewById(R.id.ManageLimit_otp));
        // OTPs of four characters or fewer are rejected: "1234" shows the field error, while
        // "12345" is sent.
        if (otp.length() <= 4) {
            ((TextView) findViewById(R.id.ManageLimit_otp)).setError("Please enter a valid OTP.");
            return;
        }

        try {
            // Credentials are read through App.instance rather than through this activity.
            String actCode = MySharedPreferences.getActivationCode(App.instance);
            String userId = MySharedPreferences.getUserId(App.instance);

            // The OTP is read from the field a second time here. The other values are intent
            // extras and are null for any extra the caller did not set.
            AcctLimitOTPVerifyReqModel reqModel = new AcctLimitOTPVerifyReqModel(
                    userId, actCode,
                    getIntent().getStringExtra("ACCT_NO"),
                    getFieldText((TextView) findViewById(R.id.ManageLimit_otp)),
                    getIntent().getStringExtra("TRN_TYPE"),
                    getIntent().getStringExtra("REQ_TYPE"),
                    getIntent().getStringExtra("REQUEST_CD")
            );

            AcctLimitOTPVerifyRequest otpRequest = new AcctLimitOTPVerifyRequest(this);
            otpRequest.sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_limit_otp);

        noteText = findViewById(R.id.noteDesc);

        try {
            // Fetches the note shown on this screen; the reply is handled in the
            // GetScreenMsg_Parser branch.
            GetScreenMsg_ReqModel reqModel = new GetScreenMsg_ReqModel("LIMITMANAGE");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, reqModel);
        } catch (Exception ex) {
            Log.e("Limit Note Error ", ex.toString());
        }

        timerText = findViewById(R.id.OtpTimer);
        resendImage = findViewById(R.id.OtpResent);
        otpEdit = findViewById(R.id.ManageLimit_otp);
        // Starts the first two-minute window as soon as the screen opens; onFinish then shows the
        // resend icon.
        CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendImage.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
        ImageView showImage = findViewById(R.id.show_ManageLimOTP);
        showImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Holding the eye icon reveals the OTP. Press (ACTION_DOWN) sets input type 144
                // with the open-eye icon, and release (ACTION_UP) sets input type 129 with the
                // closed-eye icon. The cursor is moved to the end after each change.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
                    showImage.setImageDrawable(LimitOTPActivity.this.getDrawable(R.drawable.ic_eye_off));
                    otpEdit.setInputType(129);
                    ViewUtils.moveCursorToEnd(otpEdit);
                }

                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    showImage.setImageDrawable(LimitOTPActivity.this.getDrawable(R.drawable.ic_eye));
                    otpEdit.setInputType(144);
                    ViewUtils.moveCursorToEnd(otpEdit);
                    // Returning true on press claims the gesture, so the later ACTION_UP reaches
                    // this listener.
                    return true;
                }

                return false;
            }
        });
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
