/*
 * Runs the second step of a password reset. It takes an OTP, a new password and its confirmation,
 * validates the password's strength and match, encrypts it and posts a verify request with the
 * customer id and request code that ResetPasswordS1 passed as extras. On creation it requests the
 * "FORGOTPWD" screen note and starts a two-minute countdown, after which a resend icon replaces
 * the timer. ReSendOtp asks for a new OTP and restarts the countdown. Every server reply comes
 * through onResponse, which tells the three kinds apart by parser type. A successful reset sets
 * RESULT_OK and finishes, which in turn lets the first step close.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OtpResentResModel;
import Model.PasswordResetVerifyReqModel;
import Model.PasswordResetVerifyResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OtpResentParser;
import Parser.PasswordResetVerifyParser;

import Request.BaseRequest;
import Request.GetScreenMsg_Request;
import Request.PasswordResetVerifyRequest;

import android.content.DialogInterface;
import android.content.Intent;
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

import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class ResetPasswordS2 extends BaseActivity {

    public EditText otpField;
    public EditText newPasswordField;

    public TextView noteView;

    public EditText confirmPasswordField;

    /**
     * The resend icon and the countdown text swap visibility, so only one of them is shown at a
     * time.
     */
    public ImageView resendOtpIcon;
    public TextView otpTimerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView(R.layout.activity_reset_password_s2);

        otpField = (EditText) this.findViewById(R.id.otp_resetPasswordS2);

        newPasswordField = (EditText) this.findViewById(R.id.newPassword_resetPasswordS2);
        confirmPasswordField = (EditText) this.findViewById(R.id.confirmPassword_resetPasswordS2);

        final ImageView showNewPasswordIcon = (ImageView) findViewById((int) R.id.show_newPassword);
        // Press-and-hold reveal. ACTION_DOWN shows the plain text and returns true, which is what
        // makes Android deliver the later ACTION_UP to this listener. ACTION_UP masks the field
        // again.
        showNewPasswordIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showNewPasswordIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    // The password variation masks text only when combined with TYPE_CLASS_TEXT.
                    newPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ViewUtils.moveCursorToEnd(newPasswordField);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showNewPasswordIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    newPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(newPasswordField);
                    return true;
                }
                return false;
            }
        });

        final ImageView showConfPasswordIcon = (ImageView) findViewById((int) R.id.show_confPassword);
        // Same hold-to-reveal behaviour for the confirmation field.
        showConfPasswordIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showConfPasswordIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ViewUtils.moveCursorToEnd(confirmPasswordField);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showConfPasswordIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(confirmPasswordField);
                    return true;
                }
                return false;
            }
        });

        otpTimerView = (TextView) findViewById((int) R.id.OtpTimer);
        resendOtpIcon = (ImageView) findViewById((int) R.id.OtpResent);

        noteView =(TextView) findViewById((int)R.id.noteDesc);

        // The reply fills noteView in the GetScreenMsg_Parser branch of onResponse. If building or
        // sending the request throws, the error is only logged and the screen keeps working
        // without the note.
        try {

            GetScreenMsg_ReqModel getScreenMsg = new GetScreenMsg_ReqModel("FORGOTPWD");
            GetScreenMsg_Request getScreenMsg_request = new GetScreenMsg_Request(this);
            getScreenMsg_request.sendRequest(this, getScreenMsg);
        } catch (Exception ex) {
            Log.e("NOTE_FORGOT PWD:", ex.toString());
        }

        // Runs for 120000 ms with a tick every 1000 ms, updating otpTimerView about 120 times. On
        // finish the timer hides and the resend icon appears.
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, otpTimerView);
            }

            public void onFinish() {
                otpTimerView.setVisibility(View.GONE);
                resendOtpIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        final ImageView showOtpIcon = (ImageView) findViewById((int) R.id.show_otp_resetPasswordS2);
        // Same hold-to-reveal behaviour for the OTP field.
        showOtpIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showOtpIcon.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ViewUtils.moveCursorToEnd(otpField);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showOtpIcon.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpField);
                    return true;
                }
                return false;
            }
        });

        otpField.requestFocus();
    }

    public void resetPassword(View view) {
        hideKeybord(confirmPasswordField);
        if (BaseActivity.getFieldText(otpField).length() == 0) {
            otpField.setError("Please enter a valid OTP.");
            otpField.requestFocus();
        } else if (BaseActivity.getFieldText(newPasswordField).length() < 8) {
            newPasswordField.setError("The password must be at least 8 characters long.");
            newPasswordField.requestFocus();
        } else if (!Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@#$!~%*?&])[A-Za-z\\d$@#$!~%*?&]{8,}").matcher(BaseActivity.getFieldText(newPasswordField)).matches()) {
            newPasswordField.setError("Password must be at least 8 character, and must combine uppercase and lowercase letters, numbers and special characters.");
            newPasswordField.requestFocus();
        } else if (BaseActivity.getFieldText(confirmPasswordField).length() == 0) {
            confirmPasswordField.setError("Please enter confirm password.");
            confirmPasswordField.requestFocus();
        } else if (!BaseActivity.getFieldText(newPasswordField).equals(BaseActivity.getFieldText(confirmPasswordField))) {
            showMessage(confirmPasswordField, "Your password and confirmation password do not match.");
            confirmPasswordField.requestFocus();
        } else {
            try {
                // These extras were set by ResetPasswordS1 from its status-0 response.
                String customerId = getIntent().getStringExtra("customer_id");
                String requestCode = getIntent().getStringExtra("request_cd");
                String otp = getFieldText(otpField);
                String password = BaseActivity.getFieldText(newPasswordField);
                // The new password is encrypted, while the OTP is sent as typed. If anything in
                // this block throws, only the stack trace is printed and no request goes out.
                String encryptedPassword = SecurityUtils.encryptWithFixedKey(password);

                PasswordResetVerifyReqModel resetVerifyReqModel = new PasswordResetVerifyReqModel(customerId, requestCode, otp, encryptedPassword);

                MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
                String url = getResetPswVerifyUrl();
                BaseRequest request = new PasswordResetVerifyRequest();
                request.activity = this;
                request.progress = progress;
                request.masking = MyEnum.isMasking.mask;
                // reply = this routes the result to onResponse, where PasswordResetVerifyParser
                // selects the final branch.
                request.reply = this;
                request.parser = new PasswordResetVerifyParser();
                request.url = url;
                request.sendRequest(new Gson().toJson(resetVerifyReqModel, PasswordResetVerifyReqModel.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void ReSendOtp(View view) {

        try {

            String userId = getIntent().getStringExtra("customer_id");
            String requestCode = getIntent().getStringExtra("request_cd");
            String reSendFor = "PSWRESET";

            // The request code is passed twice, once as requestCode and once straight from the
            // intent.
            requestOtp(userId, requestCode, reSendFor, getIntent().getStringExtra("request_cd"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The timer restart and the visibility swap below run even if requestOtp threw, because
        // they come after the try block.
        new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, otpTimerView);
            }

            public void onFinish() {
                otpTimerView.setVisibility(View.GONE);
                resendOtpIcon.setVisibility(View.VISIBLE);
            }
        }.start();

        // Reverses onFinish, so the user cannot resend again until the new countdown ends.
        otpTimerView.setVisibility(View.VISIBLE);
        resendOtpIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        BaseModel model;
        // Three different requests share this one callback, so the parser type tells them apart.
        // Any parser other than the two tested here is treated as the verify result.
        if (parser instanceof OtpResentParser) {
            model = parser.parse(jsonObject);
            OtpResentResModel uploadFileResModel = (OtpResentResModel) ((OtpResentResModel) model).list.get(0);
            // A non-zero resend status gives the user no feedback.
            if (uploadFileResModel.getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
            }
        } else if (parser instanceof GetScreenMsg_Parser) {
            model = parser.parse(jsonObject);
            GetScreenMsg_ResModel getEmailMsgModelRes = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) model).list.get(0);

            // Status is compared as a string here, unlike the numeric statuses elsewhere. The note
            // is HTML; if rendering throws, the note is set to a blank space.
            if (getEmailMsgModelRes.getStatus().equals("0") && getEmailMsgModelRes.getMessage() != null) {
                try {
                    noteView.setText(Html.fromHtml(getEmailMsgModelRes.getMessage()));
                } catch (Exception ex) {
                    noteView.setText(Html.fromHtml(" "));
                }
            }
        } else {
            model = parser.parse(jsonObject);
            PasswordResetVerifyResModel passwordResetResModel = (PasswordResetVerifyResModel) ((PasswordResetVerifyResModel) model).list.get(0);

            // Status 1 means the OTP has expired. The user stays on this screen and can wait for
            // the resend icon; any other non-zero status gives no feedback.
            if (passwordResetResModel.getStatus() == 1) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("Alert");
                builder1.setMessage("Your OTP has been expired.");
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            } else if (passwordResetResModel.getStatus() == 0) {
                AlertDialog.Builder resetDialog = new AlertDialog.Builder(this);
                resetDialog.setTitle("Alert");
                resetDialog.setMessage(getString(R.string.forgot_password_success));
                resetDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK must be set before finish so ResetPasswordS1's
                        // onActivityResult, with request code 71, also closes.
                        setResult(RESULT_OK);
                        finish();
                        dialog.dismiss();
                    }
                });

                AlertDialog forgotPwdDialog = resetDialog.create();
                forgotPwdDialog.show();
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel b) {
        showMessage(otpField, "Network Error! Please check your connection or check for application update in Play Store.");
        otpField.requestFocus();
    }

    @Override
    public final void onSessionExpired(String message) {
        // Wipes every stored preference, then starts login with NEW_TASK and CLEAR_TASK so the
        // whole back stack is dropped.
        MySharedPreferences.clearPreferences(this);
        Intent loginScreen = new Intent(this, LogInActivity.class);
        loginScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginScreen);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
}
