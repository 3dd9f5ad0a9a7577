/*
 * Collects and submits the one-time password that confirms a fixed deposit payment request, then
 * reports the server's answer. onCreate wires the views and asks the server for the "FDPAY" screen
 * note. It also starts a two-minute countdown that reveals the resend icon and sets up the
 * hold-to-reveal eye icon. FdPaymentOtp and ReSendOtp are button handlers, and their replies, like
 * the note's, come back through onResponse, which tells them apart by parser type. The user id and
 * activation code are read from MySharedPreferences for each request and overwritten with the
 * values a successful payment reply returns.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffResModel;
import Model.BaseModel;
import Model.FDPaymentOtpReq;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.FDPaymentOtpRequest;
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

public class FDPaymentOtpActivity extends BaseActivity {

    public EditText otpField;
    public TextView timerText;
    public ImageView resendIcon;
    /**
     * Read once from the "account_number" intent extra in onCreate and sent unchanged as the
     * account in FdPaymentOtp; it is null if the caller did not supply that extra.
     */
    public String accountNumber;
    /**
     * Keeps the layout's text unless the screen-note reply has status "0" and a non-null message.
     */
    public TextView noteText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fdpayment_otp);

        otpField = findViewById(R.id.FDPayment_otp);
        timerText = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);

        accountNumber = getIntent().getStringExtra("account_number");
        noteText = findViewById(R.id.noteDesc);

        // The note's reply arrives later in onResponse; failures building or sending the request
        // are only logged, so the OTP screen still works without the note.
        try {
            GetScreenMsg_ReqModel model = new GetScreenMsg_ReqModel("FDPAY");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, model);
        } catch (Exception e) {
            Log.e("FD Request NOTE", e.toString());
        }

        // Resend becomes available once the two-minute countdown ends
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Passes the remaining milliseconds and the one-second interval to ViewUtils to
                // refresh timerText, so a 120000 ms timer with 1000 ms steps ticks about 120
                // times.
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }
            // Swaps the countdown for the resend icon; ReSendOtp swaps them back when it restarts
            // the timer.
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        // Shows the OTP in plain text only while the eye icon is held down
        final ImageView eyeIcon = findViewById(R.id.show_FDPayment_otp);
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP masks the field again: in Android's InputType values, 129 is the text
                // class (1) plus the password variation (128).
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(129);
                    ViewUtils.moveCursorToEnd(otpField);
                }
                // 144 is the text class plus the visible-password variation, so the OTP is
                // readable while pressed. Returning true on ACTION_DOWN claims the gesture so the
                // matching ACTION_UP reaches this listener. Moving the cursor keeps the caret at
                // the end of the entered OTP after the input type changes.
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
        // The message is anchored to the OTP field's view, and the entered OTP stays in place so
        // the user can retry.
        showMessage(findViewById(R.id.FDPayment_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // The OTP resend, screen note and payment submission all reply through this one callback,
        // so it branches by parser type. Any parser that is neither resend nor note is treated as
        // the payment result.
        if (parser instanceof OtpResentParser) {
            OtpResentResModel resentOtpResModel = (OtpResentResModel) parser.parse(response);
            // The parsed object is a wrapper; the actual result is the first entry of its list,
            // which replaces it.
            resentOtpResModel = (OtpResentResModel) resentOtpResModel.list.get(0);
            // Only status 0 gives feedback; any other resend status leaves the screen unchanged.
            if (resentOtpResModel.getStatus() == 0)
                showMessage("OTP re-sent successfully.");
            return;
        }
        else if (parser instanceof GetScreenMsg_Parser){
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) parser.parse(response);
            getScreenMsgResModel = (GetScreenMsg_ResModel) getScreenMsgResModel.list.get(0);
            // The note's status is compared as the string "0", unlike the integer statuses of the
            // other replies. The message is rendered as HTML, and a rendering failure replaces the
            // note with a single space.
            if (getScreenMsgResModel.getStatus().equals("0") && getScreenMsgResModel.getMessage()!=null){
                try {
                    noteText.setText(Html.fromHtml(getScreenMsgResModel.getMessage()));
                }
                catch (Exception e){
                    noteText.setText(Html.fromHtml(" "));
                }
            }
        }
        else {
            try {
                AtmOnOffResModel fdPaymentResModel = (AtmOnOffResModel) parser.parse(response);
                fdPaymentResModel = (AtmOnOffResModel) fdPaymentResModel.list.get(0);
                // Status 1 is reported as a missing or expired request, and the user stays on the
                // screen with the entered OTP.
                if (fdPaymentResModel.getStatus() == 1) {
                    showMessage(findViewById(R.id.FDPayment_otp), "Request not found or request expired, please try again.");
                    return;
                }
                // On status 0, the first response entry's user id and activity code overwrite the
                // stored credentials that later requests read. A failure saving them is only
                // printed, and the success dialog still appears. Statuses other than 0 and 1 give
                // no feedback.
                if (fdPaymentResModel.getStatus() == 0) {
                    AtmOnOffResModel.Response[] responses = fdPaymentResModel.getResponses();
                    try {
                        MySharedPreferences.saveUserId(this, responses[0].getUserId());
                        MySharedPreferences.saveActivationCode(this, responses[0].getActivityCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Alert");
                    builder.setMessage("Your request for FD Payment is successfully received.");
                    // Only the OK button closes the screen, returning -1 (Activity.RESULT_OK) so
                    // the caller can tell the payment request was accepted.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    setResult(-1);
                                    finish();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } catch (Exception e) {
                // Parse, cast or empty-list failures in the payment branch are only printed,
                // leaving the screen as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the inherited requestOtp to ask for a new OTP for the "FDPAY" flow and the "request_cd"
     * extra. It then restarts the two-minute countdown and hides the resend icon until the
     * countdown ends. The countdown restarts even if building the request throws.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "FDPAY", getIntent().getStringExtra("request_cd"));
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

    public void FdPaymentOtp(View view) {
        // Rejects an OTP of four characters or fewer, so "1234" gets the field error and "12345"
        // is submitted.
        if (getFieldText((TextView) findViewById(R.id.FDPayment_otp)).length() <= 4) {
            ((TextView) findViewById(R.id.FDPayment_otp)).setError("Please enter a valid OTP.");
            return;
        }
        try {
            // Sends the stored user id and activation code, the "request_cd" extra, the account
            // from the intent and the entered OTP; the reply is handled in onResponse's payment
            // branch.
            FDPaymentOtpReq fdPaymentOtpReq = new FDPaymentOtpReq(
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    getIntent().getStringExtra("request_cd"),
                    accountNumber,
                    getFieldText((TextView) findViewById(R.id.FDPayment_otp))
            );
            FDPaymentOtpRequest fdpaymentOtpRequest = new FDPaymentOtpRequest(this);
            fdpaymentOtpRequest.execute(this, fdPaymentOtpReq);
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
