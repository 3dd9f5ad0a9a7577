/*
 * Runs the OTP step of the card-block flow: a two-minute countdown, a resend action that restarts
 * it, a show-while-pressed toggle for the OTP field, and the screen note text. blockCard sends the
 * OTP together with the request code and account number passed in the intent extras. onResponse
 * branches on parser type, and any reply that is neither a resend nor a screen note is treated as
 * the verify reply. On status 0 a dialog confirms the block, and its OK button sets RESULT_OK and
 * finishes, which makes BlockATMActivity close as well.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.BlockCardVerifyReqModel;
import Model.BlockCardVerifyResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.BlockCardVerifyRequest;
import Request.GetScreenMsg_Request;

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

public class BlockATMOTPActivity extends BaseActivity {
    public TextView timerText,noteDescText;
    public ImageView resendButton;
    public EditText otpInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_block_atm_otp);
        timerText=findViewById(R.id.OtpTimer);
        resendButton=findViewById(R.id.OtpResent);
        otpInput = (EditText) findViewById(R.id.otp_blockCardOtp);noteDescText = (TextView) findViewById(R.id.noteDesc);
        try{
        // The note request uses the same "ATMBLOCK" key as the account screen; a failure to send
        // it is logged and the countdown still starts.
        GetScreenMsg_ReqModel getScreenMsg_reqModel = new GetScreenMsg_ReqModel("ATMBLOCK");
        GetScreenMsg_Request getScreenMsg_request = new GetScreenMsg_Request(BlockATMOTPActivity.this);
        getScreenMsg_request.sendRequest(this, getScreenMsg_reqModel);
        }
        catch (Exception e){
            Log.e("ATM Block OTP NoteError",e.toString());
        }

        // 120000 ms with 1000 ms ticks gives a two-minute countdown. The remaining time is written
        // into timerText each second, and when it ends the timer is hidden and the resend button
        // is shown.
        CountDownTimer counter = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        };
        counter.start();

        final ImageView eyeIcon = findViewById(R.id.show_AtmBlockOTP);
        // While the icon is pressed the OTP is shown as plain text, and releasing it masks the
        // field again, with the cursor put back at the end after each input-type change. Returning
        // true on ACTION_DOWN keeps the rest of the gesture, including the release, coming to this
        // listener.
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction()==MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    ViewUtils.moveCursorToEnd(otpInput);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Asks for a new OTP tied to the same request code, then starts a fresh two-minute countdown
     * and swaps the resend button back for the timer. The countdown restarts even if sending
     * fails, since the exception is only logged.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ATMBLOCK",getIntent().getStringExtra("request_cd"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        CountDownTimer otpCounter = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) { ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText); }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        };
        otpCounter.start();

        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(JSONObject encryptedResponse, BaseParser pasrser) {

        // A resend reply shows a message only on status 0; other statuses are silent.
        if (pasrser instanceof OtpResentParser) {
            OtpResentResModel resModel = (OtpResentResModel) pasrser.parse(encryptedResponse);
            OtpResentResModel responseModel = (OtpResentResModel) resModel.list.get(0);
            if (responseModel.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        }
        else if(pasrser instanceof GetScreenMsg_Parser)
        {
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) pasrser.parse(encryptedResponse);
            GetScreenMsg_ResModel listModel = (GetScreenMsg_ResModel) resModel.list.get(0);
            if (listModel.getStatus().equals("0")) {
                if(listModel.getMessage()!=null)
                {
                    try{
                        noteDescText.setText(Html.fromHtml(listModel.getMessage()));
                    }
                    catch (Exception e){
                        noteDescText.setText(Html.fromHtml(" "));
                    }

                }
            }
        }
        else {
            // Every other parser is assumed to be the verify reply, and its result is cast
            // accordingly.
            BlockCardVerifyResModel resModel = (BlockCardVerifyResModel) pasrser.parse(encryptedResponse);
            BlockCardVerifyResModel responseModel = (BlockCardVerifyResModel) resModel.list.get(0);
            // Status 1 means the request was not found or has expired; status 0 means the card is
            // blocked. Other statuses show nothing.
            if (responseModel.getStatus()==1) {
                showMessage(findViewById(R.id.otp_blockCardOtp), "Request not found or request expired, please try again.");
            }
            else if(responseModel.getStatus()==0)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert")
                        .setMessage("Your ATM Card has been successfully blocked.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // RESULT_OK is set only from this button, so the caller closes
                                // itself only after the user acknowledges success.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
            }

        }

    }
    @Override
    public final void onNetworkError(BaseModel model) {
        showMessage(findViewById(R.id.otp_blockCardOtp),"Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void blockCard(View view) {
        TextView requestError = (TextView) findViewById(R.id.otp_blockCardOtp);
        // The OTP must be longer than four characters: "1234" is refused with a field error, while
        // "12345" is sent.
        if (BaseActivity.getFieldText(requestError).length() <= 4) {
            ((TextView) findViewById(R.id.otp_blockCardOtp)).setError("Please enter a valid OTP.");
            return;
        }
        try {
            // The request code and account number come from the extras set by BlockATMActivity;
            // getStringExtra yields null for either if it is absent.
            BlockCardVerifyReqModel blockCardVerifyReqModel = new BlockCardVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),getIntent().getStringExtra("request_cd"), MySharedPreferences.getCustomerId(this), getFieldText((TextView) findViewById(R.id.otp_blockCardOtp)),getIntent().getStringExtra("account_no"));
            BlockCardVerifyRequest blockCardVerifyRequest = new BlockCardVerifyRequest(this);
            blockCardVerifyRequest.sendRequest(this, blockCardVerifyReqModel);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void goBack(View view) {
        super.onBackPressed();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

}
