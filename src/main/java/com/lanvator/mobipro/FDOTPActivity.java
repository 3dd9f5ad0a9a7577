/*
 * Runs the OTP screen that confirms a fixed-deposit request, named by the "request_cd" and
 * "account_number" intent extras. On creation it asks for the "FDTRN" screen message to fill the
 * note text and starts a two-minute countdown, after which the resend icon takes the timer's
 * place. Submitting the OTP sends a verify request. Every server reply comes back through
 * onResponse, which picks a branch by parser type. A successful verification stores the returned
 * user id and activation code, shows a dialog and finishes with RESULT_OK, while resending asks
 * for a new OTP and restarts the countdown.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffVerifyReqModel;
import Model.AtmOnOffVerifyResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.FdOtpVerifyParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.FdOtpVerifyRequest;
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

public class FDOTPActivity extends BaseActivity {

    /**
     * timerText and resendIcon are toggled as a pair, so only one of them is visible at a time.
     */
    public TextView timerText;
    public ImageView resendIcon;
    public EditText otpInput;
    public String accountNumber;
    public TextView noteText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_otp);

        accountNumber = getIntent().getStringExtra("account_number");

        otpInput = (EditText) findViewById(R.id.Fd_request_otp);

        timerText=(TextView)findViewById(R.id.OtpTimer);
        resendIcon=(ImageView)findViewById(R.id.OtpResent);

        noteText=findViewById(R.id.noteDesc);

        // Failures while building or sending the note request are only logged, and the note keeps
        // its layout text.
        try {
            GetScreenMsg_ReqModel model = new GetScreenMsg_ReqModel("FDTRN");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, model);
        } catch (Exception e) {
            Log.e("FD OTP NoteError",""+e.toString());
        }
        // 2*60*1000 is 120000 ms in total with a 1000 ms interval, so onTick passes the remaining
        // millis to ViewUtils about once a second.
        new CountDownTimer(2*60*1000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }

            // When time runs out the timer is hidden and the resend icon is shown in its place.
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);

            }
        }.start();




        ImageView imgView = (ImageView)findViewById(R.id.show_Fd_request_otp);


        // Shows the OTP in plain text only while the eye icon is held down
        imgView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting the finger restores the masked password type, and the cursor is put back
                // at the end of the text after the type change.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                    imgView.setImageDrawable(getDrawable(R.drawable.ic_eye_off));

                    otpInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                }

                // Returning true on ACTION_DOWN claims the gesture, so the later ACTION_UP reaches
                // this listener; any other action returns false.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    imgView.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void FD_TRNRequest(View view){
        // An entry of 4 characters or fewer is rejected, so "1234" shows the error and "12345" is
        // sent.
        if(getFieldText((TextView)findViewById(R.id.Fd_request_otp)).length() <=4){
            ((TextView) findViewById(R.id.Fd_request_otp)).setError("Please enter a valid OTP.");
        }else {
            try {
                // Sends the stored user id and activation code, the request code from the intent,
                // the account number and the entered OTP; the "" + prefix turns a null extra into
                // the text "null".
                AtmOnOffVerifyReqModel model = new AtmOnOffVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "" + getIntent().getStringExtra("request_cd"), "" + accountNumber, getFieldText((TextView) findViewById(R.id.Fd_request_otp)));

                FdOtpVerifyRequest request = new FdOtpVerifyRequest(this);
                request.sendRequest(this, model);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same message is shown for a network error from any of this screen's requests.
     */
    @Override
    public final void onNetworkError(BaseModel model) {
        showMessage(findViewById(R.id.Fd_request_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }
    @Override
    public final void onResume(){
        super.onResume();

    }

    /**
     * Each branch parses the response and reads only the first element of the parsed model's list.
     */
    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        if(parser instanceof OtpResentParser){

            BaseModel tempmodel = parser.parse(response);
            OtpResentResModel model = (OtpResentResModel) tempmodel;

            OtpResentResModel responseModel = (OtpResentResModel) model.list.get(0);
            // Only status 0 gives feedback; any other status is silently ignored.
            if(responseModel.getStatus()==0){
                showMessage("OTP re-sent successfully.");
            }
        }else if (parser instanceof GetScreenMsg_Parser){

            BaseModel tempmodel = parser.parse(response);
            GetScreenMsg_ResModel model = (GetScreenMsg_ResModel) tempmodel;
            GetScreenMsg_ResModel responseModel = (GetScreenMsg_ResModel) model.list.get(0);
            // Here the status is compared as the string "0", unlike the numeric status checks in
            // the other branches.
            if (responseModel.getStatus().equals("0") && responseModel.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(responseModel.getMessage()));
                } catch (Exception e) {
                    // If the HTML cannot be rendered, the note falls back to a single space.
                    noteText.setText(Html.fromHtml(" "));
                }
            }
        } else if(parser instanceof FdOtpVerifyParser){

            BaseModel tempmodel = parser.parse(response);
            AtmOnOffVerifyResModel model = (AtmOnOffVerifyResModel) tempmodel;


            AtmOnOffVerifyResModel responseModel = (AtmOnOffVerifyResModel) model.list.get(0);
            // Status 1 means the request was not found or has expired; statuses other than 0 and 1
            // show nothing.
            if (responseModel.getStatus() == 1) {
                showMessage(findViewById(R.id.Fd_request_otp), "Request not found or request expired, please try again.");


            } else if (responseModel.getStatus() == 0) {
                AtmOnOffVerifyResModel.Response resModel[] = responseModel.getResponse();
                try {
                    // The first response entry's user id and activation code replace the stored
                    // ones. If this throws, for example on an empty array, the trace is printed
                    // and the success dialog still appears.
                    MySharedPreferences.saveUserId(this,resModel[0].getUserId());
                    MySharedPreferences.saveActivationCode(this,resModel[0].getActivityCode());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Alert");
                dialog.setMessage("Your request for New FD Request is successfully received.");
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK is set before finish() so that the calling screen receives it.
                        setResult(RESULT_OK);
                        finish();
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = dialog.create();
                alert.show();
            }
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void ReSendOtp(View view){

        try {
        // Asks for a new OTP with the "FDTRN" code and the same request code as the original
        // request.
        requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.
                getActivationCode(this), "FDTRN",getIntent().getStringExtra("request_cd"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new two-minute countdown starts even if the resend call threw.
        new CountDownTimer(2*60*1000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);
            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);

            }
        }.start();
        // Puts the timer back in view and hides the resend icon until this countdown finishes.
        timerText.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }
}
