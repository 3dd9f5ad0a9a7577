/*
 * Confirms a NACH mandate cancellation by checking an OTP the user enters. onCreate reads the
 * account number and UMRN extras, asks the server for a screen note, and starts a two-minute
 * countdown that shows the resend icon when it ends. OnOfAtmService sends the OTP together with
 * the saved user id, the activation code and the request_cd extra. ReSendOtp asks for a new OTP
 * and starts a new countdown. All server replies come back through onResponse, which picks its
 * branch by parser type. The verification reply either keeps the screen open (status 1) or shows a
 * dialog whose OK button finishes with RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.NachMndtCancelVerifyReqModel;
import Model.NachMndtCancelVerifyResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.GetScreenMsg_Request;
import Request.NachMndtCancelVerifyRequest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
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

public class NachMandateCancelOTPActivity extends BaseActivity {

    public EditText otpEditText;
    public TextView timerText, noteText;
    public ImageView resendIcon;

    /**
     * Filled from the launching intent in onCreate and passed unchanged into the verify request.
     */
    public String accountNumber, umrn;
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        String msg = "Network Error! Please check your connection or check for application update in Play Store.";
        View view = findViewById(R.id.otp_NacgMandateCncl);
        showMessage(view, msg);
    }
    /**
     * Asks for a new OTP for the MMSCANCEL purpose under the same request_cd extra, using the
     * inherited requestOtp. The countdown below starts even if that call throws, because the
     * exception is only printed.
     */
    public void ReSendOtp(View view){
        try {
            String userId = MySharedPreferences.getUserId(this);
            String activationCode =MySharedPreferences.getActivationCode(this);
            requestOtp(userId,activationCode, "MMSCANCEL", getIntent().getStringExtra("request_cd"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 120000 ms with 1000 ms ticks, so the remaining time updates once a second for two
        // minutes. onFinish then hides the timer and shows the resend icon again.
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();
        // The timer is shown and the resend icon hidden for as long as the countdown runs;
        // onFinish reverses both.
        timerText.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }
    @Override
    public final void onResponse(JSONObject json, BaseParser baseParser) {
        // Resend replies are handled first, then screen-message replies. Any other parser is
        // treated as the OTP verification reply.
        if(baseParser instanceof OtpResentParser){
            OtpResentResModel otpResentresModel = (OtpResentResModel) baseParser.parse(json);
            // Only status 0 gives feedback; any other resend status produces no message.
            if (((OtpResentResModel) otpResentresModel.list.get(0)).getStatus() == 0){
                showMessage("OTP re-sent successfully.");
            }
        }else if (baseParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsg_resModel = (GetScreenMsg_ResModel) baseParser.parse(json);
            GetScreenMsg_ResModel response = (GetScreenMsg_ResModel) getScreenMsg_resModel.list.get(0);
            // This status is compared as the string "0", while the other replies here use int
            // statuses.
            if (response.getStatus().equals("0") && response.getMessage() != null) {
                try {
                    // The note is rendered as HTML. If that throws, a single space is shown, so
                    // the note stays effectively blank.
                    noteText.setText(Html.fromHtml(response.getMessage()));
                } catch (Exception ex) {
                    noteText.setText(Html.fromHtml(" "));
                }
            }

        }else {
            // This branch also catches any parser not matched above. Here that is the
            // NachMndtCancelVerifyRequest sent by OnOfAtmService.
            NachMndtCancelVerifyResModel nachMndtCancelVerifyResModel = (NachMndtCancelVerifyResModel) baseParser.parse(json);
            NachMndtCancelVerifyResModel nachMndtCancelVerify = (NachMndtCancelVerifyResModel) nachMndtCancelVerifyResModel.list.get(0);
            // Status 1 means the cancellation request has expired. Only a message is shown and the
            // screen stays open.
            if (nachMndtCancelVerify.getStatus() == 1){
                View view = findViewById(R.id.otp_NacgMandateCncl);
                showMessage(view,"Your request for Mandate Cancelation has been expired." );
            }else if (nachMndtCancelVerify.getStatus() == 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert")
                        .setMessage("Your request for mandate cancelation is successfully received.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // RESULT_OK lets NachMandateDetails, which started this screen
                                // with request code 760, close itself too.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                Dialog alertDialog= builder.create();
                alertDialog.show();
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert")
                        .setMessage(nachMndtCancelVerify.getMessage())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                Dialog alertDialog= builder.create();
                alertDialog.show();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_nach_mndt_cancel_otp);

        timerText = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);
        otpEditText = findViewById(R.id.otp_NacgMandateCncl);
        // These extras come from NachMandateDetails, which puts request_cd, account_number and
        // UMRN on the intent.
        accountNumber = getIntent().getStringExtra("account_number");
        umrn = getIntent().getStringExtra("UMRN");

        noteText = findViewById(R.id.noteDesc);
        try {
            // Asks for the note text under the MNDTCNCL key; the reply is handled in onResponse. A
            // failure here is only logged, and the note keeps its layout text.
            GetScreenMsg_ReqModel getScreenMsg_reqModel = new GetScreenMsg_ReqModel("MNDTCNCL");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, getScreenMsg_reqModel);
        } catch (Exception ex) {
            Log.e("Mach OTP NoteError", ex.toString());
        }
        // Same two-minute countdown as ReSendOtp, started at once because an OTP is expected to
        // have been sent before this screen opens.
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        ImageView openEye = findViewById(R.id.show_otp_NacgMandateCncl);
        // Press-and-hold reveal. ACTION_DOWN shows the OTP and returns true so this listener also
        // gets ACTION_UP, which masks the field again. Other actions return false.
        openEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openEye.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // hide input
                    // Setting the input type again is followed by moving the cursor, so typing
                    // continues after the last character.
                    ViewUtils.moveCursorToEnd(otpEditText);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openEye.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //show password
                    ViewUtils.moveCursorToEnd(otpEditText);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Submits the OTP. Text of 4 characters or fewer is rejected with a field error, so "1234"
     * fails and "12345" is sent.
     */
    public void OnOfAtmService(View view){
        TextView textView = findViewById(R.id.otp_NacgMandateCncl);
        if (getFieldText(textView).length() <= 4){
            ((TextView) findViewById(R.id.otp_NacgMandateCncl)).setError("Please enter a valid OTP.");
        }else{
            NachMndtCancelVerifyReqModel nachMndtCancelVerifyReqModel = null;
            try {
                String userId = MySharedPreferences.getUserId(this);
                String psw = MySharedPreferences.getActivationCode(this);
                String request_cd = getIntent().getStringExtra("request_cd");
                // The activation code is passed in the psw slot of the request model.
                nachMndtCancelVerifyReqModel = new NachMndtCancelVerifyReqModel(userId, psw, request_cd,
                        this.accountNumber, getFieldText(textView), umrn);
                NachMndtCancelVerifyRequest request = new NachMndtCancelVerifyRequest(this);
                request.sendRequest(this, nachMndtCancelVerifyReqModel);
            } catch (Exception ex) {
                // Exceptions are only printed, and the user sees no message.
                ex.printStackTrace();
            }

        }
    }
    public void goBack(View view) {
        super.onBackPressed();
    }
}
