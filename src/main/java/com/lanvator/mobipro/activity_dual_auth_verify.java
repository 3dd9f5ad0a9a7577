/*
 * Runs the second authentication step of a login: it reads the user name, request codes, login
 * type and mobile number from the launching Intent, asks the server for a note keyed "DUALAUTH",
 * and collects a six-digit OTP in a PinView. A two-minute countdown replaces the resend link until
 * it expires, and ReSendOtp asks for a new OTP and restarts that countdown. Server replies arrive
 * in onResponse and are told apart by parser type. OTPVerify sends no verification request of its
 * own; it returns the OTP and both request codes to the caller as the activity result and
 * finishes.
 */
package com.lanvator.mobipro;

import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.GetScreenMsg_Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvator.pinview.PinView;

import org.json.JSONObject;

public class activity_dual_auth_verify extends BaseActivity {

    /**
     * Both codes start as "0" but are overwritten in onCreate from Intent extras, which yield null
     * when the caller omitted them.
     */
    public String reqCode = "0";
    public String loginActivityCode = "0";
    public PinView otpInput;
    public TextView otpHint;
    public TextView timerText;
    public TextView resendText;
    public TextView noteText;
    public String userName ="";
    /**
     * ReSendOtp calls equalsIgnoreCase on this, so the launching Intent must supply LOGIN_TP.
     */
    public String loginType = "";

    public void ReSendOtp(View view) {
        // A login type of "MPIN", in any letter case, resends with MPINREQ; every other type
        // resends with LOGINREQ.
        String requestType = loginType.equalsIgnoreCase("MPIN")? "MPINREQ" : "LOGINREQ";
        requestOtp(userName, loginActivityCode, requestType, reqCode);
        try {
            // Runs 120000 ms with a tick every 1000 ms; integer division truncates the remaining
            // time, so 59500 ms left shows as 59.
            CountDownTimer timer = new CountDownTimer(120000, 1000) {   //the first time it to count and the second time show how much time there
                public void onTick(long millisecondsUntilDone) {
                    timerText.setText("Resend OTP in " + String.valueOf(millisecondsUntilDone / 1000));
                }

                // When the countdown ends, the timer text is removed and the resend link comes
                // back so the user can ask again.
                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                    resendText.setVisibility(View.VISIBLE);
                }
            };
            timer.start();
        } catch (Exception e) {
        }
        // Hides the resend link right away so it cannot be tapped again while the new countdown
        // runs.
        timerText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof GetScreenMsg_Parser) {
            // Only the first entry of the parsed list is read; this reply reports success as the
            // string "0", unlike the resend reply, which uses the number 0.
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(response)).list.get(0);
            if (resModel.getStatus().equals("0")) {
                String message = resModel.getMessage();
                if (message != null) {
                    try {
                        // The note is treated as HTML; if rendering throws, a blank note is shown
                        // instead.
                        noteText.setText(Html.fromHtml(message));
                    } catch (Exception ex) {
                        noteText.setText(Html.fromHtml(" "));
                    }
                }
            }
        } else if (parser instanceof OtpResentParser) {
            OtpResentResModel reSendResMOde = (OtpResentResModel) ((OtpResentResModel) parser.parse(response)).list.get(0);
            if (reSendResMOde.getStatus() == 0) {
                showMessage("OTP Re-sent Successfully.");
                otpInput.requestFocus();
            }
        }
        // The subclass handling runs first, then the base class still sees every response.
        super.onResponse(response, parser);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_auth_verify);

        otpInput = (PinView) findViewById(R.id.login_otp);
        otpInput.setAnimationEnable(true);
        // Six slots, matching the length at which the keyboard is hidden and the minimum that
        // OTPVerify accepts.
        otpInput.setItemCount(6);


        otpHint = (TextView) findViewById(R.id.otp_txt);
        timerText = (TextView) findViewById(R.id.OtpTimer);
        resendText = (TextView) findViewById(R.id.OtpResent);
        noteText = (TextView) findViewById(R.id.noteDesc);

        try {
            // Cleared first so that no earlier text is shown until the server note arrives.
            noteText.setText(Html.fromHtml(" "));
            GetScreenMsg_ReqModel reqModel = new GetScreenMsg_ReqModel("DUALAUTH");
            GetScreenMsg_Request screenMsgRequest = new GetScreenMsg_Request(this);
            screenMsgRequest.sendRequest(this, reqModel);
        } catch (Exception ex) {
            Log.e("DaulAuth OTPNote", ex.toString());
        }


        // Despite its name, this holds the MOBILE_NO extra and is only used in the hint text.
        String otp = getIntent().getStringExtra("MOBILE_NO");
        reqCode = getIntent().getStringExtra("REQ_CD");
        loginActivityCode = getIntent().getStringExtra("LOGIN_ACTIVITY_CD");
        userName = getIntent().getStringExtra("USER_NM");
        loginType = getIntent().getStringExtra("LOGIN_TP");
        otpHint.setText("Please input One Time Password which was sent to your Mobile Number " + otp + " to complete the Second Authentication.");
        String message = getIntent().getStringExtra("MESSAGE");
        // An optional MESSAGE extra from the caller is shown once when the screen opens.
        if (message != null && !message.equals("")) {
            showMessage(message);
        }

        otpInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String SOTP = s.toString();
                // Hides the keyboard as soon as the sixth digit is typed.
                if (SOTP.length() == 6) {
                    hideKeybord(otpInput);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        try {
            // Same two-minute countdown as in ReSendOtp, started here for the OTP sent before this
            // screen opened.
            CountDownTimer timer = new CountDownTimer(120000, 1000) {   //the first time it to count and the second time show how much time there
                public void onTick(long millisecondsUntilDone) {
                    timerText.setText("Resend OTP in " + String.valueOf(millisecondsUntilDone / 1000));
                }

                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                    resendText.setVisibility(View.VISIBLE);
                }
            };
            timer.start();
        } catch (Exception e) {
        }


        setupWindow();

        // Focus must land on the pin field before the keyboard is toggled, so the typed digits go
        // into it.
        otpInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(otpInput.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void OTPVerify(View view) {
        String otp = otpInput.getText().toString();

        // Fewer than six digits shows an error and keeps the screen open.
        if (otpInput.getText().length() < 6) {
            otpInput.setError("Please enter a valid OTP.");
            otpInput.requestFocus();
            return;
        }

        // The activity named here is not started; setResult only carries this Intent's extras back
        // to the caller.
        Intent returnIntent = new Intent(this, activity_dual_auth_verify.class);
        returnIntent.putExtra("OTP", otp);
        returnIntent.putExtra("REQ_CD", reqCode);
        returnIntent.putExtra("LOGIN_ACTIVITY_CD", loginActivityCode);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void goBack(View view) {
        // Cancels with no data, so the caller receives no OTP.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }
}
