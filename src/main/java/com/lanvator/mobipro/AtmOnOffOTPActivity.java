/*
 * Drives the OTP step for switching an ATM card on or off. On creation it asks the server for the
 * "ATMONOFF" note text and starts a two-minute countdown, after which a resend icon replaces the
 * timer. The user submits the OTP together with the "request_cd" and "account_number" passed in
 * the launching intent. Every server reply arrives in onResponse, which picks the handler by the
 * parser type. A verified request stores the returned user id and activation code, then finishes
 * with RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffVerifyReqModel;
import Model.AtmOnOffVerifyResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AtmOnOffVerifyRequest;
import Request.GetScreenMsg_Request;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;
import utility.MySharedPreferences;

public class AtmOnOffOTPActivity extends BaseActivity {
    /**
     * Account the OTP applies to, read once from the "account_number" intent extra and sent with
     * the verify request.
     */
    public String accountNumber;
    public TextView noteText;
    public EditText otpInput;
    public TextView timerText;
    public ImageView resendIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_onoff_otp);

        timerText = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);
        otpInput = findViewById(R.id.otp_atmcardOnoff);
        accountNumber = getIntent().getStringExtra("account_number");
        noteText = findViewById(R.id.noteDesc);

        try {
            // Fetches the note shown above the OTP field; the reply is handled in the
            // GetScreenMsg_Parser branch of onResponse.
            GetScreenMsg_ReqModel reqModel = new GetScreenMsg_ReqModel("ATMONOFF");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, reqModel);
        } catch (Exception e) {
            Log.e("ATM OnOff OTP NoteError", e.toString());
        }

        // 120000 ms total with 1000 ms ticks, so the timer label counts down about two minutes,
        // once per second.
        new CountDownTimer(120000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the timer is replaced by the resend icon, so a resend
                // is only offered after the wait.
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        final ImageView eyeIcon = findViewById(R.id.show_atmOnOff);
        // The OTP is shown in plain text only while the eye icon is held down
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(129);
                    ViewUtils.moveCursorToEnd(otpInput);
                }
                // Returning true on ACTION_DOWN keeps this listener receiving the rest of the
                // gesture, including the ACTION_UP that masks the field again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(144);
                    ViewUtils.moveCursorToEnd(otpInput);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks for a new OTP using the stored user id and activation code plus the same "request_cd"
     * extra, then restarts the two-minute wait. A failed send is only logged, so the timer still
     * restarts.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ATMONOFF", getIntent().getStringExtra("request_cd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CountDownTimer(120000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();
        // Shows the timer and hides the resend icon until the new countdown finishes, so only one
        // resend is possible per wait.
        timerText.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(BaseModel model) {
        showMessage(findViewById(R.id.otp_atmcardOnoff),
                "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Only input longer than four characters is sent. For example "1234" gets an inline error,
     * while "12345" builds the verify request.
     */
    public void OnOfAtmService(View view) {
        if (getFieldText((TextView) findViewById(R.id.otp_atmcardOnoff)).length() > 4) {
            try {
                AtmOnOffVerifyReqModel model = new AtmOnOffVerifyReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        getIntent().getStringExtra("request_cd"),
                        accountNumber,
                        getFieldText((TextView) findViewById(R.id.otp_atmcardOnoff)));
                AtmOnOffVerifyRequest request = new AtmOnOffVerifyRequest(this);
                request.sendRequest(this, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else ((TextView) findViewById(R.id.otp_atmcardOnoff)).setError("Please enter a valid OTP.");
    }

    @Override
    public void onResponse(JSONObject jsonObject, BaseParser parser) {
        // Each reply is dispatched by parser type, and the first element of the parsed list holds
        // the status.
        if (parser instanceof OtpResentParser) {
            OtpResentResModel otpValidModel = (OtpResentResModel) ((OtpResentResModel) parser.parse(jsonObject)).list.get(0);
            // A status of 0 means the OTP was re-sent; any other status shows nothing.
            if (otpValidModel.getStatus() == 0)
                showMessage("OTP re-sent successfully.");
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel model = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(jsonObject)).list.get(0);
            // The note is set only when the status string is "0" and a message is present. If
            // rendering the HTML throws, a blank note is shown instead.
            if (model.getStatus().equals("0") && model.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(model.getMessage()));
                } catch (Exception e) {
                    noteText.setText(Html.fromHtml(" "));
                }

            }
        } else {
            // Any parser other than the two above is treated as the verify reply.
            AtmOnOffVerifyResModel atmOnOffModel = (AtmOnOffVerifyResModel) ((AtmOnOffVerifyResModel) parser.parse(jsonObject)).list.get(0);
            // Status 1 means the request has expired. Status 0 means success, and any other status
            // is ignored.
            if (atmOnOffModel.getStatus() == 1) {
                showMessage(findViewById(R.id.otp_atmcardOnoff),
                        "Your request for ATM On/Off has been expired.");
            } else if (atmOnOffModel.getStatus() == 0) {
                AtmOnOffVerifyResModel.Response[] response = atmOnOffModel.getResponse();
                try {
                    // The server returns a fresh user id and activation code that replace the
                    // stored ones for later requests. A failure here is logged, and the success
                    // dialog is still shown.
                    MySharedPreferences.saveUserId(this, response[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, response[0].getActivityCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert");
                builder.setMessage("Your request for On/Off ATM Card is successfully received.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // RESULT_OK tells the launching screen the request went through before
                        // this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                builder.create().show();
            }
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
