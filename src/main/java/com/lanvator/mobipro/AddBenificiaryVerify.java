/*
 * Confirms a new beneficiary with an OTP. The beneficiary's details arrive as intent extras, and
 * they are sent with the stored user id and activation code as a JSON payload. On creation it
 * requests the ADDBENF note text and starts a two-minute countdown that ends by showing the resend
 * icon. It also wires an eye icon that reveals the OTP while held. Every reply comes back through
 * onResponse, which tells the note, resend and verify replies apart by parser type. The verify
 * reply is the fallback branch, so any other parser type is cast as a verify result.
 */
package com.lanvator.mobipro;

import Model.AddBenificiaryVerifyReqModel;
import Model.AddBenificiaryVerifyResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.AddBenificiaryVerifyParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AddBenificiaryVerifyRequest;
import Request.GetScreenMsg_Request;

import android.app.AlertDialog;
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

public class AddBenificiaryVerify extends BaseActivity implements View.OnClickListener {
    public ImageView backButton,resendButton;
    public Button submitButton;
    public EditText otpField;
    /**
     * Filled from the launching intent in onCreate and sent unchanged by onClick. requestCode is
     * also reused by ReSendOtp.
     */
    public String trnType;
    public String accountName;
    public String accountNumber;
    public String ifscCode;
    public String address1;
    public String contactNo;
    public String requestCode;
    public TextView timerView,noteView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setupWindow();
        setContentView(R.layout.activity_add_benificiary_verify);

        backButton = findViewById(R.id.benificiarybackbutton);
        otpField = findViewById(R.id.Addbeneficiary_otp);
        submitButton = findViewById(R.id.Addbeneficiary_submit);
        // Touches delivered while another window covers the button are dropped, so an overlay
        // cannot pass taps through to submit.
        submitButton.setFilterTouchesWhenObscured(true);
        timerView = findViewById(R.id.OtpTimer);
        resendButton = findViewById(R.id.OtpResent);
      backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        noteView=findViewById(R.id.noteDesc);
        // The note reply lands in onResponse's GetScreenMsg_Parser branch and fills noteView. A
        // failure here is only logged and leaves the note as the layout set it.
        try {
            GetScreenMsg_ReqModel model = new GetScreenMsg_ReqModel("ADDBENF");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, model);

        }catch(Exception e){
            Log.e("ADDBENF OTP NOTE Exception ", e.toString());
        }

         trnType = getIntent().getStringExtra("TRN_TYPE");
          accountName = getIntent().getStringExtra("TO_ACCT_NM");
          accountNumber = getIntent().getStringExtra("TO_ACCT_NO");
          ifscCode = getIntent().getStringExtra("TO_IFSCCODE");
          address1 = getIntent().getStringExtra("TO_ADD1");
          contactNo = getIntent().getStringExtra("TO_CONTACT_NO");
          getIntent().getStringExtra("USER_ID");
          getIntent().getStringExtra("ACTIVITY_CD");
         requestCode = getIntent().getStringExtra("REQUEST_CD");
        // 120000 ms in 1000 ms ticks gives 120 updates of the remaining time. At zero the timer
        // view is hidden and the resend icon is shown.
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerView);

            }

            public void onFinish() {
                timerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        ImageView eyeIcon = findViewById(R.id.show_AddBenfOTP);

        // ACTION_DOWN switches to visible-password input and returns true so the gesture keeps
        // coming here. The later ACTION_UP then masks the text again. After each switch the caret
        // is put back at the end.
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Set the eye icon to the 'hide' version
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);

                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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

    /**
     * Asks for a fresh ADDBENF OTP for the same requestCode, then starts a new two-minute
     * countdown. The countdown starts even if reading preferences or requestOtp throws, because
     * that exception is caught first.
     */
    public void ReSendOtp(View view) {
        String UserId = null;
        String ActivationCode = null;
        try {
            UserId = MySharedPreferences.getUserId(this);
            ActivationCode = MySharedPreferences.getActivationCode(this);
            requestOtp(UserId, ActivationCode, "ADDBENF",requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerView);

            }

            public void onFinish() {
                timerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        // Swaps the resend icon back for the timer at once. The new countdown's onFinish reverses
        // this swap.
        timerView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);

    }


    @Override
    public final void onResponse(JSONObject response,BaseParser parser) {
        if( parser instanceof GetScreenMsg_Parser){
            GetScreenMsg_ResModel responseModel = (GetScreenMsg_ResModel) parser.parse(response);
            // Only the first list entry is read. Status is compared as the string "0", the message
            // is rendered as HTML, and a single space is shown if rendering throws.
            GetScreenMsg_ResModel data = (GetScreenMsg_ResModel) responseModel.list.get(0);
            if(data.getStatus().equals("0")) {

                if (data.getMessage() != null) {
                    try {
                        noteView.setText(Html.fromHtml(data.getMessage()));
                    }catch (Exception ex){
                        noteView.setText(Html.fromHtml(" "));
                    }
                }

            }


        }else if(parser instanceof OtpResentParser){
            OtpResentResModel model = ((OtpResentResModel) parser.parse(response));
            OtpResentResModel admf_validation = (OtpResentResModel) model.list.get(0);
            // Here status is numeric: 0 shows a confirmation and any other value shows nothing.
            if(admf_validation.getStatus() == 0){
                showMessage("OTP re-sent successfully.");
            }

        }else {
            // Code 1 means already added, 2 means an invalid account number and 0 means success.
            // Other codes show nothing and leave the screen open.
            AddBenificiaryVerifyResModel model1 = ((AddBenificiaryVerifyResModel) parser.parse(response));
            AddBenificiaryVerifyResModel admf_validation = (AddBenificiaryVerifyResModel) model1.list.get(0);
            if (admf_validation.getStatusCode() == 1) {
                showMessage("Beneficiary is already added.");
            } else if (admf_validation.getStatusCode() == 2) {
                showMessage("Please enter a valid account number.");
            } else if (admf_validation.getStatusCode() == 0) {

                // Not cancelable, so pressing Ok is the only way this path reports RESULT_OK to
                // the caller and closes the screen.
                new AlertDialog.Builder(this)
                        .setMessage("Beneficiary is added successfully.").setCancelable(false)
                        .setPositiveButton("Ok", (dialog, which) -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        })
                        .create()
                        .show();
            }
        }
    }



    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == submitButton){
            String otp  = otpField.getText().toString();

            MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
            String endpoint = getBenfVerifyUrl();
           Model.AddBenificiaryVerifyReqModel model = null;
            try {
                // Argument order must match the model constructor: user id, activation code, the
                // beneficiary fields, the OTP as typed, then requestCode.
                model = new Model.AddBenificiaryVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),trnType,ifscCode,accountNumber,accountName,address1,contactNo,otp, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }


// Progress display and masking are on, and this activity is both host and reply target.
// AddBenificiaryVerifyParser routes the reply to the fallback branch of onResponse. endpoint and
// url both take getBenfVerifyUrl's value.
Request.AddBenificiaryVerifyRequest request = new Request.AddBenificiaryVerifyRequest();
            request.activity = this;
            request.progress = displayProgress;
            request.masking = MyEnum.isMasking.mask;
            request.endpoint = endpoint;
            request.reply = this;
            request.parser = new AddBenificiaryVerifyParser();
            request.url = endpoint;
            Gson gson = new Gson();
            // Serialized against the request model class, and the resulting JSON string is what
            // sendRequest sends.
            String requestPayload = gson.toJson(model, AddBenificiaryVerifyReqModel.class);
            request.sendRequest(requestPayload);
        }
    }
}
