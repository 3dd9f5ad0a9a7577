/*
 * Confirms a P2P transfer by OTP. The transfer details (mobile number, MMID, amount, account
 * number, remarks and IMPS reference code) come in as intent extras. onCreate starts a two-minute
 * countdown that swaps the timer text for a resend icon when it ends, and sets up a press-and-hold
 * reveal for the OTP. fundTransfer encrypts some of the details, builds a verify request with the
 * stored user id and activation code, and sends it. The outcome arrives through onResponse or
 * onNetworkError, both of which show a dialog. ReSendOtp asks for a new OTP with the same
 * reference code and restarts the countdown.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FundTransferP2PVerifyReqModel;
import Model.FundTransferP2PVerifyResModel;

import Parser.BaseParser;

import Request.FundTransferVerifyP2PRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import utility.SecurityUtils;

public class FundTransferOtpP2PActivity extends BaseActivity {

    /**
     * These views are looked up once in onCreate and then shared by the timer callbacks, the touch
     * listener and ReSendOtp, so onCreate must run before any of them.
     */
    public EditText otpField;
    public TextView timerText;
    public ImageView resendImage;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_fund_transfer_otp);

        otpField = findViewById(R.id.otp_fundTransferOtp);

        // The title extra is optional; without it the title text from the layout is left as it is.
        if (getIntent().hasExtra("title")) {
            ((TextView) findViewById(R.id.title_otp)).setText(getIntent().getStringExtra("title"));
        }
        timerText = findViewById(R.id.OtpTimer);
        resendImage = findViewById(R.id.OtpResent);
        // The timer runs 120000 ms with a 1000 ms tick, so onTick fires about once a second with
        // the milliseconds left. When it ends, onFinish hides the countdown and shows the resend
        // icon.
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);

            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendImage.setVisibility(View.VISIBLE);
            }
        }.start();

        // The OTP is shown in plain text only while the eye icon is held down.
        final ImageView view = findViewById(R.id.show_FundTrFOTP);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release the field goes back to masked password input and the closed-eye icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);
                }
                // Returning true on ACTION_DOWN claims the gesture, so this listener also receives
                // the later ACTION_UP that masks the OTP again. Every other action returns false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpField.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Has the View-parameter signature of a layout click handler and only delegates to the
     * superclass back handling.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    public void fundTransfer(View view) {
        // The OTP must be longer than 4 characters. For example, "1234" is rejected with a field
        // error, while "12345" is sent.
        if (getFieldText((TextView) findViewById(R.id.otp_fundTransferOtp)).length() > 4) {
            try {
                Intent intent = getIntent();

                // Only the beneficiary mobile number, MMID and amount go through
                // encryptWithFixedKey. The account number, remarks, reference code and OTP are
                // passed as read. If encryption or anything else in this block throws, the catch
                // only prints the stack trace: no request is sent and the user sees no message.
                String benMobileNo = SecurityUtils.encryptWithFixedKey(intent.getStringExtra("MOBILENO"));
                String benMMID = SecurityUtils.encryptWithFixedKey(intent.getStringExtra("MMID"));
                String amount = SecurityUtils.encryptWithFixedKey(intent.getStringExtra("AMOUNT"));

                // The constructor arguments are positional, so their order must match
                // FundTransferP2PVerifyReqModel's constructor.
                FundTransferP2PVerifyReqModel fundTransferVerifyReqModel = new FundTransferP2PVerifyReqModel(
                        MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        getFieldText((TextView) findViewById(R.id.otp_fundTransferOtp)),
                        intent.getStringExtra("ACCOUNTNO"),
                        benMobileNo, benMMID, amount, intent.getStringExtra("REMARKS"),
                        intent.getStringExtra("IMPS_REF_CD")
                );

                // This activity is given both to the request constructor and to sendRequest.
                FundTransferVerifyP2PRequest fundTransferVerifyRequest = new FundTransferVerifyP2PRequest(this);
                fundTransferVerifyRequest.sendRequest(this, fundTransferVerifyReqModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((TextView) findViewById(R.id.otp_fundTransferOtp)).setError("Please enter a valid OTP.");
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        // Only the first entry of the parsed list is used, and it is cast to
        // FundTransferP2PVerifyResModel.
        final FundTransferP2PVerifyResModel fundTransferVerifyResModel =
                (FundTransferP2PVerifyResModel) ((FundTransferP2PVerifyResModel) parser.parse(response)).list.get(0);

        AlertDialog dialog;
        // Status 0 is success: the dialog shows the reference number from the first response
        // entry. Status 5 shows the server's description, 1 means insufficient balance, 2 an
        // invalid or unregistered number, and 4 a duplicate request.
        if (fundTransferVerifyResModel.getStatusCode() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Fund transfer successful").
                    setMessage("Your MMID Fund transfer was successful. Your reference number is " +
                            fundTransferVerifyResModel.getResponse()[0].getRefNo())
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // The result is set before finish so the calling activity receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
            dialog = builder.create();
        } else if (fundTransferVerifyResModel.getStatusCode() == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error").
                    setMessage(fundTransferVerifyResModel.getResponse()[0].getResponseDesc())
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The error dialogs only dismiss, so the user stays on this screen and
                            // can try again.
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();

        } else if (fundTransferVerifyResModel.getStatusCode() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error").
                    setMessage("The account you are trying to transfer from has insufficient balance.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();

        } else if (fundTransferVerifyResModel.getStatusCode() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error").
                    setMessage("The number is not valid or it is not registered with any account.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        } else if (fundTransferVerifyResModel.getStatusCode() == 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error").
                    setMessage("Your request for verify is duplicate, Please try again.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        } else return;

        dialog.show();
    }

    @Override
    public final void onNetworkError(BaseModel requestModel) {

        // This assumes the failed request was the verify model built in fundTransfer, because the
        // timeout message reads its reference number.
        final FundTransferP2PVerifyReqModel model = (FundTransferP2PVerifyReqModel) requestModel;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connection Timeout").
                setMessage("Your Transaction with Ref.no " + model.getRefNo() +
                        " has been timed out at beneficiary bank. Please confirm with Bank before initiating again.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The activity finishes without setResult, so the caller gets the default
                        // RESULT_CANCELED rather than RESULT_OK.
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void ReSendOtp(View view) {
        try {
            // A new OTP is requested with the "P2PTRN" type and the same IMPS reference code as
            // the pending transfer. A failure is only printed, and the timer below still restarts.
            requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "P2PTRN", getIntent().getStringExtra("IMPS_REF_CD"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000, timerText);

            }

            public void onFinish() {
                timerText.setVisibility(View.GONE);
                resendImage.setVisibility(View.VISIBLE);
            }
        }.start();
        // These lines undo onFinish: the countdown is shown again and the resend icon stays hidden
        // until the new timer ends.
        timerText.setVisibility(View.VISIBLE);
        resendImage.setVisibility(View.GONE);
    }
}
