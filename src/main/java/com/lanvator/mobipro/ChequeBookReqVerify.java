/*
 * Confirms a cheque-book request with a one-time password. The account number, request code and
 * leaf count arrive as intent extras. On creation, a screen note keyed "CHQREQ" is fetched, and a
 * 120-second OtpCountDownTimer later swaps the countdown for a resend icon. Submitting posts the
 * extras and the typed OTP as JSON, and onResponse tells the resend, note and verification replies
 * apart by parser type. A status 0 verification returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.lanvator.mobipro;

import Model.ChequeBookReqVerifyReqModel;
import Model.ChequeBookReqVerifyResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.ChequeBookReqVerifyParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.BaseRequest;
import Request.ChequeBookReqVerifyRequest;
import Request.GetScreenMsg_Request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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

public class ChequeBookReqVerify extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public Button submitButton;
    public EditText otpInput;
    public TextView otpTimer;
    public ImageView resendIcon;
    /**
     * Copied from the ACCT_NO, NO_OF_LEAF and REQUEST_CD intent extras in onCreate and sent
     * unchanged with the OTP.
     */
    public String accountNo,noOfLeaves,requestCode;
    public TextView noteText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_cheque_book_req_verify);

        backButton = findViewById(R.id.CheqBookReqbackbutton);
        otpInput = findViewById(R.id.ChequeBookReqOtp);
        submitButton = findViewById(R.id.ChequeBookReq_submit);

        // Android drops touches on the submit button while another visible window covers this one.
        submitButton.setFilterTouchesWhenObscured(true);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        otpTimer = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);

        accountNo = getIntent().getStringExtra("ACCT_NO");
        requestCode = getIntent().getStringExtra("REQUEST_CD");
        noOfLeaves = getIntent().getStringExtra("NO_OF_LEAF");
        noteText = findViewById(R.id.noteDesc);
        // If sending the note request fails, the error is logged and the screen continues without
        // the note.
        try {
            GetScreenMsg_ReqModel noteModel = new GetScreenMsg_ReqModel("CHQREQ");
            GetScreenMsg_Request noteRequest = new GetScreenMsg_Request(this);
            noteRequest.sendRequest(this, noteModel);
        }catch (Exception e){
            Log.e("ChequeBook Note Error",e.toString());
        }

        final ImageView eyeIcon = findViewById(R.id.show_ChqReqOTP);

        // Press-and-hold reveals the OTP: touching down switches to a visible-password input with
        // the open-eye icon, and lifting switches back to a masked text input.
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()==MotionEvent.ACTION_UP){
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                    // Returning true for ACTION_DOWN claims the gesture, so the later ACTION_UP
                    // reaches this listener and the OTP is masked again.
                    return true;
                }
                return false;
            }
        });

        // 120000 ms with one-second ticks gives about two minutes of countdown before the resend
        // icon appears.
        new OtpCountDownTimer(this, 120000).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        if(parser instanceof OtpResentParser){
            OtpResentResModel model = (OtpResentResModel) parser.parse(response);
            model = (OtpResentResModel) model.list.get(0);

            // Status 0 means the OTP was re-sent; any other status returns without telling the
            // user.
            if (model.getStatus() != 0) {

                return;
            }
            showMessage("OTP re-sent successfully.");
        } else if (parser instanceof GetScreenMsg_Parser){
            GetScreenMsg_ResModel model = (GetScreenMsg_ResModel) parser.parse(response);
            model = (GetScreenMsg_ResModel) model.list.get(0);

            // The note service reports its status as a string, so "0" is compared with equals; a
            // null message leaves the note text unchanged.
            if (model.getStatus().equals("0")){
                if (model.getMessage() != null){
                    try {
                        noteText.setText(Html.fromHtml(model.getMessage()));
                    }catch (Exception e){
                        // If the markup cannot be rendered, a blank is shown instead.
                        noteText.setText(Html.fromHtml(" "));
                    }
                }
            }
        } else {
            // Any parser other than the two above is treated as the verification reply.
            ChequeBookReqVerifyResModel model = (ChequeBookReqVerifyResModel) parser.parse(response);
            model = (ChequeBookReqVerifyResModel) model.list.get(0);
            if (model.getStatus() == 1) {
                showMessage("Unable to process request for this account.");
            } else if (model.getStatus() == 0) {
                // The dialog cannot be cancelled, so the screen closes only through its Ok button,
                // which reports RESULT_OK to the caller.
                new AlertDialog.Builder(this)
                        .setMessage("Cheque book request sent successfully.")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                setResult(RESULT_OK);
                                finish();
                            }
                        }).create().show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton)
            onBackPressed();
        else if (view == submitButton) {
            String otp = otpInput.getText().toString();
            // The request object is filled field by field: progress is shown, masking is on, and
            // this activity receives the reply in onResponse.
            BaseRequest request = new ChequeBookReqVerifyRequest();
            request.activity = this;
            request.progress = MyEnum.displayProgress.Show;
            request.masking = MyEnum.isMasking.mask;
            ChequeBookReqVerifyReqModel requestModel;

            try {
                requestModel = new ChequeBookReqVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
                        accountNo, noOfLeaves, requestCode,
                        otp);
            } catch (Exception e) {
                e.printStackTrace();
                requestModel = null;
            }
            request.reply = this;
            request.parser = new ChequeBookReqVerifyParser();
            // The endpoint is the base URL with "cheque_book_req_verify" appended, and the body is
            // the Gson JSON of the model built above.
            request.url = URLGenerator.getBASEURL() + "cheque_book_req_verify";
            request.model = new ChequeBookReqVerifyReqModel();
            request.sendRequest(new Gson().toJson(requestModel, ChequeBookReqVerifyReqModel.class));
        }
    }

    /**
     * Asks requestOtp for a new OTP with the same request code, restarts the two-minute countdown
     * and hides the resend icon until that countdown finishes.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
                    "CHQREQ", requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new OtpCountDownTimer(this, 120000).start();
        otpTimer.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }
}
