/*
 * Runs the screen where the user confirms a scheduled transfer with an OTP. It reads the transfer
 * details passed in the intent and requests a note text for the screen. It also starts a
 * two-minute countdown, after which the resend icon appears. Verifying builds a request from the
 * stored transfer fields plus the typed OTP and posts it as JSON. Replies come back through
 * onResponse, which picks a branch by parser type. A successful verification saves the returned
 * user id and activation code and finishes with RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;
import Model.ScheduleTransactionReqModel;
import Model.ScheduleTransferOTPReqModel;
import Model.ScheduleTransferOTPResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;
import Parser.ScheduleTransactionOTPParser;

import Request.GetScreenMsg_Request;
import Request.ScheduleTransferOTPRequest;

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

public class ScheDuleTransferOTPActivity extends BaseActivity {
    public ImageView resendIcon;
    public TextView otpTimerView;
    public EditText otpInput;
    /**
     * Set in onCreate from the "request_model" extra and read by schTranOTPVerify, so verification
     * relies on onCreate having stored a non-null model.
     */
    public ScheduleTransactionReqModel transactionRequest;
    public TextView noteView;
    @Override
    public final void onNetworkError(BaseModel baseModel) {
        // The message is anchored to the OTP input view.
        showMessage(findViewById(R.id.otp_shedule_trnafer), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Asks for a new OTP with type code "SCHTRN" and the same "request_cd" extra used for
     * verification. A failure is only printed, and the countdown below still restarts.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "SCHTRN", getIntent().getStringExtra("request_cd"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Counts down 120000 ms in 1000 ms ticks, so 120 ticks. When it finishes, the timer text
        // is hidden and the resend icon shows again.
        new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               ViewUtils.showRemainingTime(millisUntilFinished, (long) 1000, otpTimerView);
            }
            @Override
            public void onFinish() {
                otpTimerView.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }

        }.start();
        // The timer shows and the resend icon stays hidden until onFinish swaps them back.
        otpTimerView.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(JSONObject result, BaseParser parser) {
        // Branches on parser type. Any parser other than the screen-message and OTP-resend parsers
        // is treated as the verification reply.
        if (parser instanceof GetScreenMsg_Parser) {
            // Only the first element of the parsed list is used.
            GetScreenMsg_ResModel response = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(result)).list.get(0);
            // Status is compared as the string "0" here, but as an int in the other branches. If
            // it is not "0", or the message is null, the note keeps its current text.
            if (response.getStatus().equals("0") && response.getMessage() != null)

                try {
                    noteView.setText(Html.fromHtml(response.getMessage()));
                } catch (Exception exp) {
                    // If converting the HTML throws, the note is blanked with a single space.
                    noteView.setText(Html.fromHtml(" "));
                }
        }
        else if (parser instanceof OtpResentParser) {
            OtpResentResModel response = (OtpResentResModel) ((OtpResentResModel) parser.parse(result)).list.get(0);

            // Only status 0 gives feedback. Any other resend status is silently ignored.
            if (response.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        }
        else {
            ScheduleTransferOTPResModel transferOtpResModel = (ScheduleTransferOTPResModel) ((ScheduleTransferOTPResModel) parser.parse(result)).list.get(0);
            final View v = findViewById(R.id.otp_shedule_trnafer);


            // Status 1 is reported as a missing or expired request. Statuses other than 0 and 1
            // show nothing.
            if (transferOtpResModel.getStatus() == 1) {
                showMessage(v, "Request not found or request expired, please try again.");
            }
            else if (transferOtpResModel.getStatus() == 0) {


                ScheduleTransferOTPResModel.Response[] res = transferOtpResModel.getResponses();

                try {
                    // Credentials come from the first response entry. If this throws, for example
                    // on an empty array, the error is printed and the success path still runs.
                    MySharedPreferences.saveUserId(this, res[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, res[0].getActivationCode());
                }   catch (Exception e) {
                    e.printStackTrace();
                }

                showMessage("We have received your schedule transfer request.");
                // RESULT_OK tells the calling screen that the schedule was accepted before this
                // one closes.
                this.setResult(RESULT_OK);
                finish();


            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_transfer_otp);
        otpInput = (EditText) findViewById(R.id.otp_shedule_trnafer);
        transactionRequest = (ScheduleTransactionReqModel) getIntent().getSerializableExtra("request_model");
        otpTimerView = (TextView) findViewById(R.id.OtpTimer);
        resendIcon = (ImageView) findViewById(R.id.OtpResent);
        noteView = (TextView) findViewById(R.id.noteDesc);
        try{
            // The "SCHDLTRN" screen code asks for the note text that onResponse puts into
            // noteView. A failure is logged and the screen still loads.
            GetScreenMsg_ReqModel screenMsg_reqModel = new GetScreenMsg_ReqModel("SCHDLTRN");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this,screenMsg_reqModel);
        }catch (Exception e){
            Log.e("Schedule Transfer",e.toString());
        }

        // This is the same two-minute countdown that ReSendOtp restarts.
        new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, (long) 1000, otpTimerView);
            }
            @Override
            public void onFinish() {
                otpTimerView.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            }

        }.start();
        // The OTP is shown in plain text only while the eye icon is held down.
        final ImageView imvPwdView = (ImageView) findViewById(R.id.show_otp_shedule_trnafer);
        imvPwdView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    imvPwdView.setImageDrawable(getDrawable( R.drawable.ic_eye_off));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Keeps the caret at the end after the input type switches.
                    ViewUtils.moveCursorToEnd(otpInput);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imvPwdView.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);
                    // Consuming ACTION_DOWN lets this listener receive the matching ACTION_UP,
                    // which masks the OTP again.
                    return true;
                }
                return false;
            }
        });
    }
public void schTranOTPVerify(View view){

        // The OTP must be longer than four characters. For example, "1234" (length 4) is rejected
        // with a field error and nothing is sent, while "12345" goes through.
        if(getFieldText((TextView) findViewById(R.id.otp_shedule_trnafer)).length()<=4){
            ((TextView) findViewById(R.id.otp_shedule_trnafer)).setError("Please enter a valid OTP.");
            return;
        }


    String FromAccNo = transactionRequest.getFromAccNo();
    String FromAccType = transactionRequest.getFromAccType();
    String ToAccNo = transactionRequest.getToAccNo();
    String ToAccType = transactionRequest.getToAccType();
    String RequestId = transactionRequest.getRequestId();
    String Amount = transactionRequest.getAmount();
    String TrnNarrat = transactionRequest.getTrnNarrat();
    String Interval = transactionRequest.getInterval();
    String StartDate = transactionRequest.getStartDate();
    String Count = transactionRequest.getCount();
    // The "request_cd" extra ties this verification to the same server request that ReSendOtp
    // refers to.
    String RequestIdCode = getIntent().getStringExtra("request_cd");
    String OTPInput = getFieldText((TextView) findViewById(R.id.otp_shedule_trnafer));
    ScheduleTransferOTPReqModel scheduleTransferOTPReqModel = new ScheduleTransferOTPReqModel( FromAccNo, FromAccType, ToAccNo, ToAccType, RequestId, Amount, TrnNarrat, Interval, StartDate, Count, RequestIdCode, OTPInput);
    ScheduleTransferOTPRequest request = new ScheduleTransferOTPRequest();
    request.activity = this;
    // A progress indicator is shown and masking is enabled while the request runs.
    request.progress = MyEnum.displayProgress.Show;
    request.masking = MyEnum.isMasking.mask;
    // Setting the reply to this activity routes the server answer into onResponse.
    request.reply = this;
    // This parser matches neither earlier instanceof check, so its reply lands in the verification
    // branch of onResponse.
    request.parser = new ScheduleTransactionOTPParser();
    // Builds the endpoint URL by appending "schedule_trn_verify" through ViewUtils.
    request.url = ViewUtils.appendUrl(new StringBuilder(), "schedule_trn_verify");
    // The request model is sent as a JSON string produced by Gson.
    request.sendRequest(new Gson().toJson(scheduleTransferOTPReqModel, ScheduleTransferOTPReqModel.class));


}
    @Override
    public final void onResume() {
        super.onResume();

    }

    public void goBack(View view){
        // Goes back the same way as the system back button, without setting a result.
        super.onBackPressed();
    }



}
