/*
 * Collects a one-time password for a positive pay cheque request and submits it. On creation it
 * asks for the screen note tagged "PPS", starts a two-minute countdown and sets up a
 * press-and-hold reveal for the OTP field. The note reply and the verification reply both come
 * back through onResponse, which tells them apart by parser type. Account number, cheque number
 * and request code are read from the launching intent's extras, and a success status ends the
 * activity with RESULT_OK so the caller can react.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.PositavePayOTPReqModel;
import Model.PositavePayOTPResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.PositavePayOTPParser;

import Request.GetScreenMsg_Request;
import Request.PositavePayOTPRequest;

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

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MySharedPreferences;

public class PositavePayOTPActivity extends BaseActivity {

    public EditText otpInput;
    public TextView otpTimer,noteDesc;
    public ImageView resendIcon;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setupWindow();

        setContentView(R.layout.activity_positave_pay_otp_verify);

        otpInput = findViewById(R.id.pps_otp);
        otpTimer = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);
        noteDesc = findViewById(R.id.noteDesc);

        // The note fetch only starts the request: a failure here is logged so the screen still
        // opens, and its reply arrives later in onResponse.
        try {
            GetScreenMsg_ReqModel getScreenMsg_reqModel = new GetScreenMsg_ReqModel("PPS");
            GetScreenMsg_Request getScreenMsg_request = new GetScreenMsg_Request(this);
            getScreenMsg_request.sendRequest(this, getScreenMsg_reqModel);
        }catch (Exception exception){
            Log.e("PPS Request NOTE", exception.toString());
        }

        // 2*60*1000 gives 120000 ms with 1000 ms ticks, so about 120 updates; when it ends the
        // timer text is hidden and the resend icon takes its place.
        new CountDownTimer(2*60*1000, 1000){
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, otpTimer);
            }
            public void onFinish() {
                otpTimer.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        ImageView imageView = findViewById(R.id.show_pps_otp);

        // Reveal the OTP only while the eye icon is held down.
        imageView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
            if(motionEvent.getAction()==MotionEvent.ACTION_UP)
            {
                imageView.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );
                ViewUtils.moveCursorToEnd(otpInput);
            }
            // Returning true for ACTION_DOWN consumes the gesture, which is what lets the later
            // ACTION_UP reach this listener and mask the text again; the cursor is put back at the
            // end after each input type change.
            if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                imageView.setImageDrawable(getDrawable(R.drawable.ic_eye));
                otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT );
                ViewUtils.moveCursorToEnd(otpInput);
                return true;
            }
            return false;
            }
        });
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void ppsOTPVerify(View view) {
        TextView pps_otp = (TextView) findViewById(R.id.pps_otp);
        // At least five characters are required, so an entry such as 1234 gets a field error and
        // nothing is sent.
        if (getFieldText(pps_otp).length() <= 4){
            pps_otp.setError("Please enter a valid OTP.");
            return;
        }
        try {
            // Arguments follow the request model's constructor order: user id, entered OTP,
            // account number, cheque number, customer id, request code, activation code.
            PositavePayOTPReqModel positavePayOTPReqModel = new PositavePayOTPReqModel(MySharedPreferences.getUserId(this),getFieldText(pps_otp),getIntent().getStringExtra("account_no"),getIntent().getStringExtra("chq_no"),MySharedPreferences.getCustomerId(this),getIntent().getStringExtra("request_cd"), MySharedPreferences.getActivationCode(this));
            PositavePayOTPRequest positavePayOTPRequest = new PositavePayOTPRequest(this);
            positavePayOTPRequest.sendRequest(this, positavePayOTPReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new OTP under the same request code, starts a fresh two-minute countdown and
     * swaps the resend icon back for the timer.
     */
    public void ReSendOtp(View view){
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "POSITIVEPAY", getIntent().getStringExtra("request_cd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CountDownTimer(2*60*1000, 1000){
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, otpTimer);
            }
            public void onFinish() {
                otpTimer.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }
        }.start();
        otpTimer.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }

    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onNetworkError(BaseModel baseModel){
        showMessage(findViewById(R.id.pps_otp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject jSONObject, BaseParser baseParser){

        // Only the first entry of each parsed list is read.
        if (baseParser instanceof GetScreenMsg_Parser){
            GetScreenMsg_ResModel getScreenMsg_resModel = (GetScreenMsg_ResModel) baseParser.parse(jSONObject);
            GetScreenMsg_ResModel getScreenMsg_resModel1 = (GetScreenMsg_ResModel) getScreenMsg_resModel.list.get(0);

            // The note status is compared as a string, while the OTP status below is an int; the
            // note is replaced only for status "0" with a non-null message, otherwise the layout's
            // own text stays.
            if (getScreenMsg_resModel1.getStatus().equals("0") && getScreenMsg_resModel1.getMessage() != null){
                try{

                    noteDesc.setText(Html.fromHtml(getScreenMsg_resModel1.getMessage()));

                } catch (Exception ex) {

                    // If the message cannot be rendered as HTML, the note is blanked to a single
                    // space.
                    noteDesc.setText(Html.fromHtml(" "));
                }
            }

        }

        else if (baseParser instanceof PositavePayOTPParser){

            PositavePayOTPResModel positavePayOTPResModel = (PositavePayOTPResModel) baseParser.parse(jSONObject);
            PositavePayOTPResModel positavePayOTPResModel1 = (PositavePayOTPResModel) positavePayOTPResModel.list.get(0);

        // Status 1 keeps the user here to retry; status 0 reports success, returns RESULT_OK to
        // the caller and closes; any other status shows nothing.
        if (positavePayOTPResModel1.getStatus() == 1) {
            showMessage(findViewById(R.id.pps_otp), "Request not found or request expired, please try again.");
        }
        if (positavePayOTPResModel1.getStatus() == 0){
            showMessage("Your request for PPS is successfully received.");
            setResult(RESULT_OK);
            finish();
        }
    }}
}
