/*
 * Confirms a stop-cheque request with an OTP the user types in. On creation it reads the account
 * number, cheque number and user id from the launching intent, asks for the CHQSTOP screen note,
 * and starts a two-minute countdown after which the resend icon replaces the timer. Submitting
 * serializes a ChequeStopVerifyReqModel with Gson and posts it to the cheque_stop_verify endpoint,
 * with this activity as the reply target. onResponse picks its branch by parser type, so
 * screen-note, OTP-resend and verify replies all arrive through the same callback. Only an
 * accepted verify (status 0) ends the activity with a result.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ChequeStopVerifyReqModel;
import Model.ChequeStopVerifyResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.ChequeStopverifyParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.ChequeStopVerifyRequest;
import Request.GetScreenMsg_Request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;

public class ChequeStopVerify extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText otpEditText;
    public Button submitButton;
    public TextView otpTimerText, noteDescText;
    public ImageView resendOtpImage;
    /**
     * Filled from the ACCT_NO, CHQ_NO and USER_ID intent extras in onCreate. chequeNumber is also
     * spliced into the reply messages, and userId goes into both the verify and the resend
     * requests.
     */
    public String accountNumber, chequeNumber, userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_cheque_stop_verify);
        this.backButton = (ImageView) this.findViewById(R.id.StopChequebackbutton);
        this.otpEditText = (EditText) this.findViewById(R.id.checkStopOTP);
        this.submitButton = (Button) this.findViewById(R.id.ChequeStop_submit);
        // Touches that arrive while another visible window covers this one are discarded, so a
        // submit tap cannot be delivered through an overlay.
        submitButton.setFilterTouchesWhenObscured(true);
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.otpTimerText = (TextView) this.findViewById(R.id.OtpTimer);
        this.resendOtpImage = (ImageView) this.findViewById(R.id.OtpResent);
        this.accountNumber = this.getIntent().getStringExtra("ACCT_NO");
        this.chequeNumber = this.getIntent().getStringExtra("CHQ_NO");
        this.userId = this.getIntent().getStringExtra("USER_ID");
        noteDescText = this.findViewById(R.id.noteDesc);
        try {
            // The screen-note reply comes back in onResponse on the GetScreenMsg_Parser branch.
            // Any exception here is only logged, so the screen still opens without the note.
            GetScreenMsg_ReqModel chequeStopReqModel = new GetScreenMsg_ReqModel("CHQSTOP");
            (new GetScreenMsg_Request(ChequeStopVerify.this)).sendRequest(ChequeStopVerify.this, chequeStopReqModel);

        } catch (Exception e) {
            Log.e("Cheque Stop", e.toString());
        }
        // 120000 ms with 1000 ms ticks gives a two-minute window whose label is refreshed once a
        // second. When it ends, the timer text is hidden and the resend icon is shown.
        new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, otpTimerText);
            }

            @Override
            public void onFinish() {
                otpTimerText.setVisibility(View.GONE);
                resendOtpImage.setVisibility(View.VISIBLE);

            }
        }.start();

        // Shows the OTP in plain text while the eye icon is held down
        ImageView eyeIcon = findViewById(R.id.show_ChqStpOTP);
        // ACTION_DOWN returns true so the listener keeps receiving the gesture and gets the
        // matching ACTION_UP, which restores the masked password type. Every other action returns
        // false. After each input type change the cursor is repositioned through ViewUtils.
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpEditText);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpEditText);
                    return true;
                }

                return false;

            }
        });

    }

    /**
     * Only delegates to BaseActivity; nothing on this screen is refreshed on resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Back calls onBackPressed and submit sends the verify request; taps on any other view are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            this.onBackPressed();
        } else if (view == this.submitButton) {
            // The OTP is read as typed; no length or emptiness check happens here before it is
            // sent.
            String otp = this.otpEditText.getText().toString();
            MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
            // Sets progress to Show and masking to mask on the ChequeStopVerifyRequest before the
            // body is built and sent.
            ChequeStopVerifyRequest request = new ChequeStopVerifyRequest();
            {
                request.activity = ChequeStopVerify.this;
                request.progress = progress;
                request.masking = MyEnum.isMasking.mask;
            }

            ChequeStopVerifyReqModel fundTransferBillpayReqModel;
            try {
                // Combines the stored user id and activation code from MySharedPreferences with
                // the account number, cheque number, OTP and intent user id.
                fundTransferBillpayReqModel = new ChequeStopVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), this.accountNumber, this.chequeNumber, otp, this.userId);
            } catch (Exception e) {
                e.printStackTrace();
                fundTransferBillpayReqModel = null;
            }
            // reply routes the result to onResponse, and choosing ChequeStopverifyParser sends it
            // down that method's final branch.
            request.reply = this;
            request.parser = new ChequeStopverifyParser();
            // The endpoint is the base URL from URLGenerator with cheque_stop_verify appended.
            request.url = URLGenerator.getBASEURL() + "cheque_stop_verify";
            String json = new Gson().toJson(fundTransferBillpayReqModel, ChequeStopVerifyReqModel.class);
            request.sendRequest(json);
        }
    }

    /**
     * Each branch parses the reply and keeps only the first entry of the model's list. msg is
     * never null by the time showMessage runs, because every path that leaves it unset returns
     * early.
     */
    @Override
    public final void onResponse(JSONObject response, BaseParser mobileMMIDParser) {
        String msg = null;
        if (mobileMMIDParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel msgResModel = (GetScreenMsg_ResModel) mobileMMIDParser.parse(response);
            msgResModel = (GetScreenMsg_ResModel) msgResModel.list.get(0);
            // The screen-note status is a string compared with "0". The message is rendered as
            // HTML, and if that throws, the note shows a single space.
            if (msgResModel.getStatus().equals("0") && msgResModel.getMessage() != null) {
                try {
                    noteDescText.setText(Html.fromHtml(msgResModel.getMessage()));
                } catch (Exception e) {
                    noteDescText.setText(Html.fromHtml(" "));
                }
            }
            return;
        } else if (mobileMMIDParser instanceof OtpResentParser) {
            OtpResentResModel otpResentResModel = (OtpResentResModel) mobileMMIDParser.parse(response);
            otpResentResModel = (OtpResentResModel) otpResentResModel.list.get(0);
            // A resend reply with any status other than 0 is dropped without showing a message.
            if (otpResentResModel.getStatus() == 0) {
                msg = "OTP re-sent successfully.";
            } else {
                return;
            }
        } else {
            BaseModel baseModel = mobileMMIDParser.parse(response);
            ChequeStopVerifyResModel chequeStopVerifyResModel = (ChequeStopVerifyResModel) baseModel;
            chequeStopVerifyResModel = (ChequeStopVerifyResModel) chequeStopVerifyResModel.list.get(0);
            // Statuses 1 to 7 map to fixed messages with the cheque number inserted, and any other
            // value is ignored. For example, status 5 with cheque 000123 gives "Cheque with number
            // 000123 is not found, please check cheque number."
            if (chequeStopVerifyResModel.getStatus() == 3) {
                msg = "Cheque with number " + this.chequeNumber + " is returned.";
            } else if (chequeStopVerifyResModel.getStatus() == 6) {
                msg = "Unable to stop the cheque with number " + this.chequeNumber + ".";
            } else if (chequeStopVerifyResModel.getStatus() == 5) {
                msg = "Cheque with number " + this.chequeNumber + " is not found, please check cheque number.";
            } else if (chequeStopVerifyResModel.getStatus() == 1) {
                msg = "Cheque with number " + this.chequeNumber + " is processed.";
            } else if (chequeStopVerifyResModel.getStatus() == 0) {
                msg = "Request to stop cheque accepted successfully.";

                // The dialog is non-cancelable, so Ok is the only way out. Ok sets result -1
                // (RESULT_OK) and finishes, returning to the caller.
                new AlertDialog.Builder(ChequeStopVerify.this).setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                ChequeStopVerify.this.setResult(-1);
                                ChequeStopVerify.this.finish();
                            }
                        })
                        .create().show();

                // Returns so the success text is not shown a second time through showMessage.
                return;
            } else if (chequeStopVerifyResModel.getStatus() == 2) {
                msg = "Payment of Cheque with number " + this.chequeNumber + " is stopped.";
            } else if (chequeStopVerifyResModel.getStatus() == 4) {
                msg = "Cheque with number " + this.chequeNumber + " is surrendered.";
            } else if (chequeStopVerifyResModel.getStatus() == 7) {
                msg = "Temporarily, this service has been disabled by the bank. Please try again after sometime.";
            } else {
                return;
            }
        }
        this.showMessage(msg);
    }

    /**
     * OTP resent
     */
    public void ReSendOtp(View v) {
        {
            // Asks for a fresh CHQSTOP OTP for the intent user id. A failure is only printed, and
            // the countdown below restarts either way.
            try {
                requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "CHQSTOP", userId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same two-minute countdown as in onCreate, starting over from the full 120
            // seconds.
            new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ViewUtils.showRemainingTime(millisUntilFinished, 1000, otpTimerText);
                }

                @Override
                public void onFinish() {
                    otpTimerText.setVisibility(View.GONE);
                    resendOtpImage.setVisibility(View.VISIBLE);
                }
            }.start();
            // Reverses what onFinish did, so the timer shows and the resend icon stays hidden
            // until the new countdown ends.
            otpTimerText.setVisibility(View.VISIBLE);
            resendOtpImage.setVisibility(View.GONE);
        }
    }
}
