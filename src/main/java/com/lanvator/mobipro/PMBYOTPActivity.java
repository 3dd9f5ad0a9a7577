/*
 * Verifies a one-time password for a PMBY request and finishes with RESULT_OK when the server
 * accepts it. onCreate asks for the "PMBY" screen note and starts a two-minute countdown, after
 * which the resend button replaces the timer. ReSendOtp requests a new OTP and restarts that
 * countdown. pmbyOTPVerify sends the typed OTP along with the request code and account number from
 * the launching intent. onResponse tells replies apart by parser type: the screen note, the resend
 * reply, or else the verification result.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.PMBYOTPReqModel;
import Model.PMBYOTPResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.GetScreenMsg_Request;
import Request.PMBYOTPRequest;

import android.app.Activity;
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

public class PMBYOTPActivity extends BaseActivity {

    public EditText otpInput;
    public TextView timerView, noteView;
    public ImageView resendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_pmby_otp_verify);
        otpInput = findViewById(R.id.pmby_otp);
        timerView = findViewById(R.id.OtpTimer);
        resendButton = findViewById(R.id.OtpResent);
        noteView = findViewById(R.id.noteDesc);

        try {
            GetScreenMsg_ReqModel getScreenMsg = new GetScreenMsg_ReqModel("PMBY");
            new GetScreenMsg_Request(this).sendRequest(this, getScreenMsg);
        } catch (Exception e) {
            Log.e("PMBY Request NOTE", e.toString());
        }

        // Counts 120000 ms in 1000 ms steps; each tick updates the timer text, and onFinish swaps
        // the timer for the resend button.
        new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long timeLeft) {
                ViewUtils.showRemainingTime(timeLeft, 1000, timerView);
            }

            @Override
            public void onFinish() {
                timerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();

        final ImageView eyeIcon = findViewById(R.id.show_pmby_otp);
        // Pressing the icon switches the field to one input type and releasing it switches back;
        // after each change the cursor is moved to the end of the text.
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

                if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(129);
                    ViewUtils.moveCursorToEnd(otpInput);
                }

                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(144);
                    ViewUtils.moveCursorToEnd(otpInput);
                    // Returning true for ACTION_DOWN lets this listener go on to receive the
                    // matching ACTION_UP; every other action returns false.
                    return true;

                } else {
                    return false;
                }
            }

        });
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void ReSendOtp(View view) {
        try {
            // Uses the "PMBY" code and the request_cd extra; if the call throws, the error is only
            // printed and the countdown still restarts.
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "PMBY",getIntent().getStringExtra("request_cd"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new countdown of the same length starts on each resend.
        new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long timeLeft) {
                ViewUtils.showRemainingTime(timeLeft, 1000, timerView);
            }

            @Override
            public void onFinish() {
                timerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();

        // Shows the timer and hides the resend button until the new countdown's onFinish reverses
        // this.
        timerView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);


    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getnote = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(response)).list.get(0);
            // Here the status is compared as the string "0", while the verification reply below
            // uses an int; a null message leaves the note unchanged.
            if (getnote.getStatus().equals("0") && getnote.getMessage() != null) {
                try {
                    noteView.setText(Html.fromHtml(getnote.getMessage()));
                } catch (Exception e) {
                    // If the HTML cannot be rendered, the note is set to a single space.
                    noteView.setText(Html.fromHtml(" "));
                }
            }
            return;
        }
        if (parser instanceof OtpResentParser) {
            return; // the resend's reply: the timer already runs again
        }
        PMBYOTPResModel responseModel = (PMBYOTPResModel) ((PMBYOTPResModel) parser.parse(response)).list.get(0);

        // Status 1 keeps the screen open so the OTP can be entered again; status 0 saves the
        // credentials and closes the screen; other statuses do nothing.
        if (responseModel.getStatus() == 1) {
            showMessage(findViewById(R.id.pmby_otp), "Request not found or request expired, please try again.");

        } else if (responseModel.getStatus() == 0) {
            PMBYOTPResModel.Response[] res = responseModel.getResponse();
            try {
                // Takes the user id and activation code from the first response entry and stores
                // them where later requests read them; save failures are only printed and the
                // screen still finishes.
                MySharedPreferences.saveUserId(PMBYOTPActivity.this, res[0].getUserId());
                MySharedPreferences.saveActivationCode(PMBYOTPActivity.this, res[0].getActivityCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            showMessage("Your request for PMBY is successfully received.");
            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel error) {
        showMessage(findViewById(R.id.pmby_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void pmbyOTPVerify(View view) {
        // An OTP of 4 characters or fewer is rejected on the device: "1234" shows the field error,
        // while "12345" is sent.
        if (getFieldText((TextView) findViewById(R.id.pmby_otp)).length() <= 4) {
            ((TextView) findViewById(R.id.pmby_otp)).setError("Please enter a valid OTP.");

        } else {

            try {
                // The request code and account number come from the intent extras "request_cd" and
                // "account_no", set by the screen that started this one.
                PMBYOTPReqModel requestModel = new PMBYOTPReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), getIntent().getStringExtra("request_cd"),getIntent().getStringExtra("account_no"), getFieldText((TextView) findViewById(R.id.pmby_otp)));
                new PMBYOTPRequest(this).sendRequest(this, requestModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
