/*
 * Collects and submits the one-time password that confirms a new fixed deposit request. onCreate
 * fetches the "FDTRN" screen note, starts a two-minute countdown before resend is offered and sets
 * up the hold-to-reveal eye icon. FdRequestOtp submits the OTP with the stored customer id,
 * ReSendOtp asks for a new code, and onResponse tells their replies apart by parser type. A
 * successful verification stores the returned user id and activation code and closes the screen
 * with RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffVerifyResModel;
import Model.BaseModel;
import Model.FdRequestOtpReq;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.FdReqOtpRequest;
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

public class FDRequestOtpActivity extends BaseActivity {

    public EditText otpField;
    public TextView timerText;
    public ImageView resendIcon;
    /**
     * Keeps the layout's text unless the "FDTRN" note reply has status "0" and a non-null message.
     */
    public TextView noteText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_request_otp);

        timerText = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);
        noteText = findViewById(R.id.noteDesc);
        otpField = findViewById(R.id.fd_request_otp);

        // The note's reply arrives later in onResponse; failures building or sending the request
        // are only logged.
        try {
            GetScreenMsg_ReqModel model = new GetScreenMsg_ReqModel("FDTRN");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, model);
        } catch (Exception e) {
            Log.e("FDTRN OTP NOTE Exception ", e.toString());
        }

        // Resend becomes available once the two-minute countdown ends
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Refreshes timerText once a second from the remaining milliseconds of the 120000
                // ms countdown.
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }
            // Hides the countdown and offers the resend icon; ReSendOtp reverses both.
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        // Shows the OTP in plain text only while the eye icon is held down
        final ImageView eyeIcon = findViewById(R.id.show_fd_request_otp);
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Releasing the eye icon masks the field again: 129 is the text class (1) plus the
                // password variation (128) in Android's InputType values.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(129);
                    ViewUtils.moveCursorToEnd(otpField);
                }
                // 144 is the text class plus the visible-password variation. Returning true on
                // ACTION_DOWN keeps the gesture so the matching ACTION_UP reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpField.setInputType(144);
                    ViewUtils.moveCursorToEnd(otpField);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // The message is anchored to the OTP field's view, and the entered OTP stays in place for
        // a retry.
        showMessage(findViewById(R.id.fd_request_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) parser.parse(response);
            getScreenMsgResModel = (GetScreenMsg_ResModel) getScreenMsgResModel.list.get(0);
            // The status is compared as the string "0", and the message is rendered as HTML; a
            // rendering failure replaces the note with a single space.
            if (getScreenMsgResModel.getStatus().equals("0") && getScreenMsgResModel.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(getScreenMsgResModel.getMessage()));
                }
                catch (Exception e){
                    noteText.setText(Html.fromHtml(" "));
                }
            }
        }
        else {
            // Resend replies are recognised first inside this branch; every other non-note reply
            // is then cast as the OTP verification result.
            if (parser instanceof OtpResentParser) {
                OtpResentResModel resentOtpResModel = (OtpResentResModel) parser.parse(response);

                // The wrapper's first list entry is the actual result; only status 0 gives
                // feedback.
                resentOtpResModel = (OtpResentResModel) resentOtpResModel.list.get(0);
                if (resentOtpResModel.getStatus() == 0)
                    showMessage("OTP re-sent successfully.");
                return;
            }
            AtmOnOffVerifyResModel atmOnOffVerifyResModel = (AtmOnOffVerifyResModel) parser.parse(response);

            // As with the other replies, the parsed wrapper is replaced by the first entry of its
            // list.
            atmOnOffVerifyResModel = (AtmOnOffVerifyResModel) atmOnOffVerifyResModel.list.get(0);
            // Status 1 is reported as a missing or expired request, and the user stays on the
            // screen.
            if (atmOnOffVerifyResModel.getStatus() == 1) {
                showMessage(findViewById(R.id.fd_request_otp), "Request not found or request expired, please try again.");
                return;
            }
            // On status 0, the first response entry's user id and activity code overwrite the
            // stored credentials; a failure saving them is only printed. Statuses other than 0 and
            // 1 give no feedback.
            if (atmOnOffVerifyResModel.getStatus() == 0) {
                AtmOnOffVerifyResModel.Response[] response1 = atmOnOffVerifyResModel.getResponse();

                try {
                    MySharedPreferences.saveUserId(this, response1[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, response1[0].getActivityCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There is no confirmation dialog: the message is shown and the activity finishes
                // at once with -1 (Activity.RESULT_OK).
                String str = "Your request for Fixed Deposit is successfully received.";
                showMessage(str);
                setResult(-1);
                finish();
            }
        }
    }

    /**
     * Asks for a new OTP for the "FDTRN" flow and the "request_cd" extra. It then restarts the
     * two-minute countdown and hides the resend icon, even if building the request throws.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "FDTRN", getIntent().getStringExtra("request_cd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();
        timerText.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }

    public void FdRequestOtp(View view) {
        // An OTP must be longer than four characters: "1234" gets the field error and "12345" is
        // submitted.
        if (getFieldText((TextView) findViewById(R.id.fd_request_otp)).length() <= 4) {
            ((TextView) findViewById(R.id.fd_request_otp)).setError("Please enter a valid OTP No.");
            return;
        }
        try {
            // Sends the stored user id, activation code and customer id together with the
            // "request_cd" extra and the entered OTP; the reply is handled in onResponse's
            // verification branch.
            FdRequestOtpReq fdRequestOtpReq = new FdRequestOtpReq(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), getIntent().getStringExtra("request_cd"), MySharedPreferences.getCustomerId(this), getFieldText((TextView) findViewById(R.id.fd_request_otp)));

            FdReqOtpRequest fdReqOtpRequest = new FdReqOtpRequest(this);
            fdReqOtpRequest.sendRequest(this, fdRequestOtpReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the inherited back handling directly.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }
}
