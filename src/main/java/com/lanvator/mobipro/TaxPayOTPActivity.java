/*
 * Screen where the user confirms a pending tax-payment request, identified by the "request_cd"
 * intent extra, by entering an OTP. onCreate asks the server for the "TAXPAY" note text and starts
 * a two-minute countdown; when it ends, the resend icon is shown. ReSendOtp asks for a new OTP and
 * restarts that countdown. TaxPayClick sends the typed OTP for verification, and every server
 * reply arrives in onResponse, which picks a branch by the parser's type. A verification reply
 * other than "expired" ends the screen with RESULT_OK once the user dismisses the alert.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;
import Model.TaxPayVerifyOTPReqModel;
import Model.TaxPayVerifyOTPResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.GetScreenMsg_Request;
import Request.TaxPayVerifyOTPRequest;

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

public class TaxPayOTPActivity extends BaseActivity {

    /**
     * Made visible by each timer's onFinish and hidden again whenever a resend starts a new
     * countdown.
     */
    public ImageView resendButton;
    /**
     * Shows the remaining time while a countdown runs and is hidden when it finishes.
     */
    public TextView timerText;
    /**
     * Filled from the server's screen message in onResponse; left unchanged if the status is not
     * "0" or the message is null.
     */
    public TextView noteText;
    public EditText otpInput;

    @Override
    public final void onNetworkError(BaseModel resModel) {
        showMessage(findViewById(R.id.otp_TaxPay), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Click handler for the resend icon. It passes the stored user id, activation code, the
     * "TAXPAY" code and the request_cd extra to requestOtp; if that throws, the failure is only
     * printed and the countdown still starts.
     */
    public void ReSendOtp(View view) {

        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "TAXPAY", getIntent().getStringExtra("request_cd"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 2 * 60 * 1000 = 120000 ms with a 1000 ms interval, so the remaining time is handed to
        // ViewUtils.showRemainingTime about once a second for two minutes before onFinish swaps
        // the label for the resend icon.
        new CountDownTimer(2 * 60 * 1000, 1000L) {

            @Override
            public void onFinish() {

                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTick(long millisUntilFinished) {

                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);

            }
        }.start();

        // Hides the icon at once, so another resend can't be requested until this countdown
        // finishes.
        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        // The branch is chosen by parser class: resend replies, screen-message replies, and
        // anything else is treated as an OTP verification reply.
        if (parser instanceof OtpResentParser) {

            OtpResentResModel resResendOTPModel = (OtpResentResModel) parser.parse(response);
            // Only the first entry of the parsed list is read, and it replaces the wrapper object.
            // A status of 0 means the OTP was sent; other statuses show nothing.
            resResendOTPModel = (OtpResentResModel) resResendOTPModel.list.get(0);

            if (resResendOTPModel.getStatus() == 0) {

                showMessage("OTP re-sent successfully.");

            }

        } else if (parser instanceof GetScreenMsg_Parser) {

            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) parser.parse(response);
            resModel = (GetScreenMsg_ResModel) resModel.list.get(0);
            // Here the status is compared as the string "0", while the other replies use numeric
            // codes.
            if (resModel.getStatus().equals("0")) {
                if (resModel.getMessage() != null) {
                    try {
                        noteText.setText(Html.fromHtml(resModel.getMessage()));
                    } catch (Exception e) {
                        // If the message can't be rendered as HTML, the note is set to a single
                        // space so no earlier text stays.
                        noteText.setText(Html.fromHtml(" "));
                    }
                }
            }

        } else {
            TaxPayVerifyOTPResModel resModel = (TaxPayVerifyOTPResModel) parser.parse(response);
            resModel = (TaxPayVerifyOTPResModel) resModel.list.get(0);

            // Status 1 means the tax request has expired and only a message is shown, leaving the
            // user on this screen; 0 means accepted; any other code shows the server's own message
            // in an alert.
            if (resModel.getStatusCode() == 1) {


                showMessage(findViewById(R.id.otp_TaxPay), "Your request for Tax Payment has been expired.");
            } else if (resModel.getStatusCode() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TaxPayOTPActivity.this);
                builder.setTitle("Alert")
                        .setMessage("Your request for Tax Payment is successfully received.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The caller gets RESULT_OK after the user acknowledges success,
                                // then the screen closes.
                                TaxPayOTPActivity.this.setResult(RESULT_OK);
                                TaxPayOTPActivity.this.finish();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(TaxPayOTPActivity.this);
                builder.setTitle("Alert")
                        .setMessage(resModel.getMessage())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same result code and finish as the success path; only the
                                // message text differs.
                                TaxPayOTPActivity.this.setResult(RESULT_OK);
                                TaxPayOTPActivity.this.finish();

                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

        }

    }

    /**
     * Back handler bound from the layout; it behaves like the system back key.
     */
    public void goBack(View view) {

        super.onBackPressed();

    }

    /**
     * The OTP must be longer than 4 characters: a 4-character entry gets a field error and nothing
     * is sent, while 5 or more go to the verify URL with the user id, activation code and
     * request_cd.
     */
    public void TaxPayClick(View view) {

        TextView otp = (TextView) findViewById(R.id.otp_TaxPay);
        if (getFieldText(otp).length() > 4) {
            try {
                TaxPayVerifyOTPReqModel reqModel = new TaxPayVerifyOTPReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), getIntent().getStringExtra("request_cd"), getFieldText(otp));
                (new TaxPayVerifyOTPRequest(this, getTaxPayReqVerifyUrl())).sendRequest(this, reqModel);
            } catch (Exception e) {
                // A failure building or sending the request is only printed; the user sees no
                // message.
                e.printStackTrace();
            }
        } else {
            otp.setError("Please enter a valid OTP.");
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_tax_pay_otp);

        // Views are looked up once here; the timer callbacks and the touch listener below use
        // these fields, so they must be set before either starts.
        timerText = (TextView) findViewById(R.id.OtpTimer);
        resendButton = (ImageView) findViewById(R.id.OtpResent);
        otpInput = findViewById(R.id.otp_TaxPay);
        noteText = findViewById(R.id.noteDesc);


        // Requests the note text for the "TAXPAY" screen; the reply fills noteText through
        // onResponse, and a failure is only logged.
        try {
            GetScreenMsg_ReqModel reqModel = new GetScreenMsg_ReqModel("TAXPAY");
            (new GetScreenMsg_Request(this)).sendRequest(this, reqModel);

        } catch (Exception e) {

            Log.e("Tax Pay OTP NoteError", e.toString());
        }

        // The first countdown starts with the screen; onFinish reveals the resend icon after two
        // minutes, and the icon's starting visibility comes from the layout.
        new CountDownTimer(2 * 60 * 1000, 1000L) {

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }
        }.start();


        // The OTP is shown in plain text only while the eye icon is held down
        final ImageView eyeIcon = findViewById(R.id.show_otp_TaxPay);
        eyeIcon.setOnTouchListener((v, event) -> {

            // The action is read once here; the ACTION_DOWN check below reads it again from the
            // event.
            int pressed = event.getAction();

            if (pressed == MotionEvent.ACTION_UP) {
                eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                // On release the field goes back to masked password text.
                otpInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ViewUtils.moveCursorToEnd(otpInput);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                // While pressed, the field uses the visible-password variation so the digits can
                // be read; moveCursorToEnd after each type change keeps the caret after the typed
                // text.
                otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ViewUtils.moveCursorToEnd(otpInput);

                // Returning true on ACTION_DOWN claims the gesture, which is what lets this
                // listener receive the later ACTION_UP; other actions return false.
                return true;
            }

            return false;
        });


    }
}
