/*
 * Verifies an OTP for an ASBA IPO request that is identified by the request_cd extra and the
 * passed account number. On creation it fetches the ASBA note text and starts a two-minute
 * countdown that ends by revealing the resend icon. It also wires an eye icon that shows the OTP
 * while held. AsbaRequestVerify sends the OTP and ReSendOtp asks for a new one. onResponse
 * dispatches replies by parser type, and on success it stores the user id and activation code
 * returned by the server before closing with RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffVerifyReqModel;
import Model.AtmOnOffVerifyResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;

import Parser.AsbaOtpVerifyParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;

import Request.AsbaOtpVerifyRequest;
import Request.GetScreenMsg_Request;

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
import utility.MyEnum;
import utility.MySharedPreferences;

public class AsbaOTPActivity extends BaseActivity {
    public String accountNumber;
    public EditText otpField;
    public TextView timerView;
    public ImageView resendButton;
    public TextView noteView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_asba_otp);
        otpField = findViewById(R.id.otp_asbaOtp);
        accountNumber = getIntent().getStringExtra("account_number");
        timerView = findViewById(R.id.OtpTimer);
        resendButton = findViewById(R.id.OtpResent);
        noteView=findViewById(R.id.noteDesc);
        try {
            GetScreenMsg_ReqModel model = new GetScreenMsg_ReqModel("ASBA");
            GetScreenMsg_Request request = new GetScreenMsg_Request(this);
            request.sendRequest(this, model);

        } catch (Exception ex) {
            Log.e("Asba OTP NOTE", ex.toString());
        }
        // The same 120-tick countdown as in ReSendOtp; at the end it hides the timer and shows the
        // resend icon.
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerView);

            }

            public void onFinish() {
                timerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        ImageView eyeIcon = findViewById(R.id.show_otp_asbaOtp);

        // Pressing shows the OTP as visible-password text and returns true to keep receiving the
        // gesture. Releasing masks it again, and the caret goes back to the end each time.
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


    public void AsbaRequestVerify(View view) {
        TextView tv = findViewById(R.id.otp_asbaOtp);
        // The text must be longer than 4 characters. For example, a 4-digit entry gets an inline
        // error and a 5-digit one is sent.
        if (BaseActivity.getFieldText(tv).length() > 4) {
            try {
                // Reuses the ATM on/off verify model. String concatenation turns a missing
                // request_cd or account number into the text null rather than a null reference.
                AtmOnOffVerifyReqModel model = new AtmOnOffVerifyReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "" + getIntent().getStringExtra("request_cd"), "" + accountNumber, BaseActivity.getFieldText(tv));
                MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
                AsbaOtpVerifyRequest request = new AsbaOtpVerifyRequest();
                request.activity = this;
                request.progress = displayProgress;
                request.masking = MyEnum.isMasking.mask;
                request.execute(this, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((TextView) findViewById(R.id.otp_asbaOtp)).setError("Please enter a valid OTP.");
        }
    }

    @Override
    public final void onNetworkError(BaseModel formModel) {
        // Passes the OTP field along as the view for the network-error message.
        showMessage(findViewById(R.id.otp_asbaOtp), "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Asks for a new OTP under the ASBAREQ code for the same request_cd, then restarts the
     * countdown and hides the resend icon. These steps run even if the OTP request throws.
     */
    public void ReSendOtp(View view) {
        String UserId = null;
        String ActivationCode = null;
        try {
            UserId = MySharedPreferences.getUserId(this);
            ActivationCode = MySharedPreferences.getActivationCode(this);
            requestOtp(UserId, ActivationCode, "ASBAREQ",getIntent().getStringExtra("request_cd"));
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
        timerView.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);

    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        // Each reply type is matched explicitly, so a reply with any other parser is ignored.
        if (parser instanceof AsbaOtpVerifyParser) {
            AtmOnOffVerifyResModel model1 = ((AtmOnOffVerifyResModel) parser.parse(response));
            AtmOnOffVerifyResModel admf_validation = (AtmOnOffVerifyResModel) model1.list.get(0);

            // Status 1 means the request is missing or expired and 0 means success. Other values
            // show nothing.
            if (admf_validation.getStatus() == 1) {
                showMessage(findViewById(R.id.otp_asbaOtp), "Request not found or request expired, please try again.");
            } else if (admf_validation.getStatus() == 0) {
                // The first response entry's user id and activity code replace the stored ones. If
                // saving fails, the error is only printed, and the success message, RESULT_OK and
                // finish still follow.
                AtmOnOffVerifyResModel.Response[] requestIds = admf_validation.getResponse();
                try {
                    MySharedPreferences.saveUserId(this, requestIds[0].getUserId());
                    MySharedPreferences.saveActivationCode(this, requestIds[0].getActivityCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showMessage("Your request for ASBA IPO is successfully received.");
                setResult(RESULT_OK);
                finish();
            }
        } else if (parser instanceof OtpResentParser) {
            OtpResentResModel model1 = ((OtpResentResModel) parser.parse(response));
            OtpResentResModel admf_validation = (OtpResentResModel) model1.list.get(0);
            if (admf_validation.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }

        } else if(parser instanceof GetScreenMsg_Parser){
            GetScreenMsg_ResModel responseModel = (GetScreenMsg_ResModel) parser.parse(response);
            GetScreenMsg_ResModel data = (GetScreenMsg_ResModel) responseModel.list.get(0);
            // Same note handling as on the beneficiary screen: first entry, string status "0",
            // HTML rendering, and a single space if rendering fails.
            if(data.getStatus().equals("0")) {

                if (data.getMessage() != null) {
                    try {
                        noteView.setText(Html.fromHtml(data.getMessage()));
                    }catch (Exception ex){
                        noteView.setText(Html.fromHtml(" "));
                    }
                }

            }


        }
    }
}
