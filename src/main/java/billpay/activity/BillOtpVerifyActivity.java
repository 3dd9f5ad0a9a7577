/*
 * Verifies a bill payment with a one-time password. onCreate copies biller and transaction details
 * from the launching Intent into fields, requests the "BBPS" screen message and starts a
 * two-minute countdown, after which the resend icon replaces the timer. BillPayVerify checks the
 * OTP length and sends a BillPaymentVerifyReq built from those fields, stored user and device
 * values, and the OTP. onResponse reads the reply: status 0 opens PaymentSuccessfullActivity with
 * request code 100, and onActivityResult closes this screen when that one returns. ReSendOtp asks
 * for a new OTP and restarts the countdown, and a network failure shows a message on the OTP
 * field.
 */
package billpay.activity;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;

import Parser.BaseParser;

import Request.GetScreenMsg_Request;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import billpay.model.BillPaymentVerifyReq;
import billpay.model.PaymentSuccessRes;
import billpay.parser.BillPaymentVerifyParser;
import billpay.request.BillPaymentVerifyRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MySharedPreferences;

public class BillOtpVerifyActivity extends BaseActivity {

    /**
     * These strings are read once from Intent extras in onCreate and passed into the verify
     * request later; ReSendOtp also reuses bbpsRefCode.
     */
    public String billerMode;
    public String serviceType;
    public String trnType;
    public String bbpsRefCode;
    public String accountNumber;
    public String customPara;
    public String billerId;
    public String tranRefId;
    public String billAmount;
    public String billConvFee;
    /**
     * True only when both the IS_AMOUNT and BILL_AMOUNT_OFFLINE extras are true, see onCreate.
     */
    public boolean isAmount;
    /**
     * The countdown timers switch these two views so that only one of them is visible at a time.
     */
    public TextView timerText;
    public ImageView resendIcon;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_otp_verify);

         billerMode = getIntent().getStringExtra("BILLER_MODE");
         serviceType = getIntent().getStringExtra("SERVICE_TYPE");
         trnType = getIntent().getStringExtra("TRN_TYPE");
         bbpsRefCode = getIntent().getStringExtra("BBPS_REF_CD");
         accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
         customPara = getIntent().getStringExtra("CUSTOM_PARA");
         billerId = getIntent().getStringExtra("BILLER_ID");
         tranRefId = getIntent().getStringExtra("TRAN_REF_ID");
         billAmount = getIntent().getStringExtra("BILL_AMOUNT");
         billConvFee = getIntent().getStringExtra("BILL_CONV_FEE");
        String bilTagVallue = getIntent().getStringExtra("BILL_TAG_VALLUE");
         isAmount = getIntent().getBooleanExtra("IS_AMOUNT", false);
         otpField = findViewById(R.id.BBPS_OTP);

        // The second extra is read only when IS_AMOUNT is true, and it defaults to false:
        // IS_AMOUNT true with BILL_AMOUNT_OFFLINE absent gives false.
        if (isAmount)
            isAmount=  getIntent().getBooleanExtra("BILL_AMOUNT_OFFLINE", false);

        TextView note = findViewById(R.id.noteDesc);
        // Any failure while building or sending the screen-message request is only logged under
        // "BBPS NOTE"; the screen carries on without it.
        try {
            GetScreenMsg_ReqModel getScreenMsgReqModel = new GetScreenMsg_ReqModel("BBPS");
            new GetScreenMsg_Request(this).sendRequest(this, getScreenMsgReqModel);
        } catch (Exception e) {
            Log.e("BBPS NOTE", e.toString());
        }

        timerText = findViewById(R.id.OtpTimer);
        resendIcon = findViewById(R.id.OtpResent);

        // 1000 * 120 ms is 120000 ms, two minutes, with one tick per second that writes the
        // remaining time into timerText.
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }
            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            };
        }.start();

        final ImageView eyeIcon = findViewById(R.id.show_BBPS_OTP);
        eyeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing the eye icon shows the OTP as plain text and releasing it masks it
                // again. Returning true on ACTION_DOWN is needed for the view to receive the later
                // ACTION_UP. Every other action returns false.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    eyeIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);
                    return true;
                }
                return false;
            }
        });

    }

    public void BillPayVerify(View view) {

        // The OTP must be at least five characters long: "1234" gets the error and "12345" is
        // sent.
        if (getFieldText(findViewById(R.id.BBPS_OTP)).length() <=4) {
            ((TextView) findViewById(R.id.BBPS_OTP)).setError("Please enter a valid OTP.");
        } else {
            try {
                // The argument order must match the BillPaymentVerifyReq constructor. The OTP is
                // read again from the view and trimmed here.
                BillPaymentVerifyReq pR = new BillPaymentVerifyReq(MySharedPreferences.getUserId(getApplicationContext()), MySharedPreferences.getActivationCode(getApplicationContext()), MySharedPreferences.getCustomerId(getApplicationContext()), accountNumber, MySharedPreferences.getMobileNumber(getApplicationContext()), billAmount, billConvFee, serviceType, trnType, billerMode, billerId, customPara, tranRefId, MySharedPreferences.getDeviceImeiNumber(getApplicationContext()), MySharedPreferences.getIpAddress(getApplicationContext()), Build.MODEL, Build.MODEL, MySharedPreferences.getIpAddress(getApplicationContext()), MySharedPreferences.getLatitude(getApplicationContext()), MySharedPreferences.getLongitude(getApplicationContext()), MySharedPreferences.getMacAddress(getApplicationContext()), bbpsRefCode, ((TextView) findViewById(R.id.BBPS_OTP)).getText().toString().trim());
                new BillPaymentVerifyRequest(BillOtpVerifyActivity.this).sendPaymentVerify(BillOtpVerifyActivity.this, pR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {super.onResume();}

    @Override
    public final void onResponse(JSONObject response, BaseParser localParser) {

        if (localParser instanceof BillPaymentVerifyParser) {
            // Uses the first entry of the parsed list, so the parser must return at least one
            // element.
            PaymentSuccessRes res = (PaymentSuccessRes) ((PaymentSuccessRes) localParser.parse(response)).list.get(0);
            // Status 1 means an expired request and status 0 means success. Any other status shows
            // the server's message in an alert.
            if (res.getStatus() == 1) {
                showMessage(findViewById(R.id.BBPS_OTP), "Request has been expired, please try again.");
            }else if(res.getStatus() == 0) {
                Intent intent = new Intent(BillOtpVerifyActivity.this, PaymentSuccessfullActivity.class);
                intent.putExtra("PAYMENT_RES", res);
                // Request code 100 is the value onActivityResult checks to close this screen.
                startActivityForResult(intent, 100);
            }
            else {
                showAlert(res.getMessage());
            }
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so any return from the success screen finishes this activity
        // and the user is not sent back to the OTP form.
        if(requestCode == 100)
        { finish(); }
    }

    public void ReSendOtp(View view) {
        try {
            // requestOtp is inherited and gets the "BBPS" type with the same bbpsRefCode. If it
            // throws, the stack trace is printed and the countdown below still restarts.
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),"BBPS",bbpsRefCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, timerText);
            }
            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendIcon.setVisibility(View.VISIBLE);
            };
        }.start();

        // Shows the timer and hides the resend icon at once, so the icon stays hidden until the
        // new two-minute countdown ends.
        timerText.setVisibility(View.VISIBLE);
        resendIcon.setVisibility(View.GONE);

    }

    /**
     * Assigned in onCreate before the eye-icon listener is attached, because that listener changes
     * this field's input type.
     */
    public EditText otpField;

    @Override
    public final void onNetworkError(BaseModel failedRequest) {
        // Any failed request, including a resend, shows this same biller message on the OTP field.
        showMessage(findViewById(R.id.BBPS_OTP), "Failed to get response from Biller, Please try later.");
    }
}
