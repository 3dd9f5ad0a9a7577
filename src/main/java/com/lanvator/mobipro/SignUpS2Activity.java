/*
 * Runs the second step of registration. It shows the customer ID and mobile number handed over
 * from step one, takes an OTP and a new password, and sends them with the activation code to the
 * activation URL. A two-minute countdown, started in onCreate and again on each resend, shows the
 * time left and reveals the resend button when it runs out. doSignUp validates in a fixed order,
 * encrypts the password and sends the request. onResponse handles either an OTP resend reply or
 * the activation reply, which opens the finish screen, and onActivityResult passes that screen's
 * finish signal back to step one.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.OtpResentResModel;
import Model.SignUpS2ReqModel;
import Model.SignUpS2ResModel;

import Parser.BaseParser;
import Parser.OtpResentParser;
import Parser.SignUpS2Parser;

import Request.BaseRequest;
import Request.SignUpS2Request;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.SecurityUtils;

public class SignUpS2Activity extends BaseActivity {
    public Toolbar toolbar;
    public EditText customerIdInput, mobileNoInput, otpInput, passwordInput, confirmPasswordInput;
    public TextView welcomeText, otpTimerText;
    public ImageView otpResendButton;

    @Override
    public final void onNetworkError(BaseModel sendConnectionError) {
        // Network errors are anchored on the confirm-password field, and focus moves there.
        showMessage(confirmPasswordInput, "Network Error! Please check your connection or check for application update in Play Store.");
        confirmPasswordInput.requestFocus();
    }

    /**
     * Resend button handler. It passes the customer ID from step one, "USERREG", and the
     * activation code as both the second and the fourth argument. An exception is only printed,
     * and the timer restarts either way.
     */
    public void ReSendOtp(View view) {
        try {
            requestOtp(getIntent().getStringExtra("customer_id"), getIntent().getStringExtra("activation_code"),
                    "USERREG", getIntent().getStringExtra("activation_code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 120000 ms with 1000 ms ticks is two minutes, updated each second. Each call starts a new
        // timer, separate from any earlier one still running.
        new CountDownTimer((long) 120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, otpTimerText);
            }

            @Override
            public void onFinish() {
                otpTimerText.setVisibility(View.GONE);
                otpResendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        // The timer text is shown and the resend button hidden at once, before the first tick;
        // onFinish reverses both.
        otpTimerText.setVisibility(View.VISIBLE);
        otpResendButton.setVisibility(View.GONE);
    }

    /**
     * Submit button handler. Checks run in a fixed order and stop at the first failure, which gets
     * the error and the focus: customer ID, mobile number, OTP, password, confirm password,
     * password length, password pattern, then whether the two passwords match.
     */
    public void doSignUp(View view) {
        hideKeybord(confirmPasswordInput);

        String strCIF_No = customerIdInput.getText().toString();
        String strMobileNo = mobileNoInput.getText().toString();
        String strOtpCode = otpInput.getText().toString();
        String strPassword = passwordInput.getText().toString();
        String strConfirmPassword = confirmPasswordInput.getText().toString();

        // Emptiness is judged after trimming, so a value of only spaces fails.
        if (strCIF_No.trim().length() <= 0) {
            customerIdInput.setError("Please enter a valid Customer id.");
            customerIdInput.requestFocus();

            return;
        }

        if (strMobileNo.trim().length() <= 0) {
            mobileNoInput.setError("Please enter a valid mobile number.");
            mobileNoInput.requestFocus();

            return;
        }

        // The OTP must be at least 5 characters after trimming, so "1234" fails and "12345"
        // passes; what the characters are is not checked.
        if (strOtpCode.trim().length() <= 4) {
            otpInput.setError("Please enter a valid OTP.");
            otpInput.requestFocus();

            return;
        }
        if (strPassword.trim().length() <= 0) {
            passwordInput.setError("Please enter a valid password.");
            passwordInput.requestFocus();
            return;
        }
        if (strConfirmPassword.trim().length() <= 0) {
            confirmPasswordInput.setError("Please enter confirm password same as password.");
            confirmPasswordInput.requestFocus();

            return;
        }

        // Length is checked on the trimmed password, but the pattern below runs on the untrimmed
        // text.
        if (strPassword.trim().length() < 8) {
            passwordInput.setError("The password must be at least 8 characters long.");
            passwordInput.requestFocus();

            return;
        } else {
            // Lookaheads require at least one lowercase letter, one uppercase letter, one digit
            // and one of the listed special characters. The whole string may hold only letters,
            // digits and those specials, 8 or more in total. "Abcdef1!" matches; "Abcdefg1" fails
            // for lack of a special, and "Abc def1!" fails because a space is not allowed.
            Pattern ps = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@#$!~%*?&])[A-Za-z\\d$@#$!~%*?&]{8,}");
            java.util.regex.Matcher ms = ps.matcher(strPassword);
            if (ms.matches()) {
                /*password is correct as per rule*/
            } else {
                passwordInput.setError("The password must be at least 8 characters long and at least 1 uppercase letter, 1 lowercase letter, one number and one special character.");
                passwordInput.requestFocus();
                return;
            }
        }

        // The comparison is exact and untrimmed, so a trailing space in only one field fails here.
        // A mismatch is reported with showMessage rather than setError.
        if (!strConfirmPassword.equals(strPassword)) {

            showMessage(confirmPasswordInput, "Please enter confirm password same as password.");

            confirmPasswordInput.requestFocus();

        } else {

            try {
                // Only the password is encrypted; the customer ID, the activation code from the
                // intent and the OTP go as typed. The mobile number is checked but not sent.
                strPassword = SecurityUtils.encryptWithFixedKey(strPassword);

                SignUpS2ReqModel signUpS2Request = new SignUpS2ReqModel(strCIF_No,
                        getIntent().getStringExtra("activation_code"), strOtpCode, strPassword);


                MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
                String strfileURL = getUserActivationUrl();
                BaseRequest request = new SignUpS2Request();
                request.activity = this;
                request.progress = progress;
                request.masking = MyEnum.isMasking.mask;

                // The reply target is this activity and the parser is SignUpS2Parser, which lands
                // in the non-resend branch of onResponse.
                request.reply = this;
                request.parser = new SignUpS2Parser();
                request.url = strfileURL;

                Gson gson = new Gson();

                String s2RequestString = gson.toJson(signUpS2Request, SignUpS2ReqModel.class);

                request.sendRequest(s2RequestString);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // A reply parsed by OtpResentParser is the resend answer. Only status 0 gives feedback;
        // other statuses are silent.
        if (parser instanceof OtpResentParser) {
            if (((OtpResentResModel) ((OtpResentResModel) parser.parse(response)).list.get(0)).getStatus() == 0) {
                showMessage("OTP re-sent successfully.");
                otpInput.requestFocus();
            }
        } else {
            // Any other reply is read as the activation result, and only its first entry is used.
            SignUpS2ResModel s = (SignUpS2ResModel) ((SignUpS2ResModel) parser.parse(response)).list.get(0);
            if (s.getStatus() == 0) {
                // On status 0 the finish screen gets the user ID from the first response item, and
                // 386 is the code onActivityResult checks. Any nonzero status shows a generic
                // toast and leaves the inputs as they are.
                Intent intent = new Intent(this, SignUpFinishActivity.class);
                intent.putExtra("user_id", s.getResponse()[0].getUserId());
                startActivityForResult(intent, 386);
            } else {
                Toast.makeText(this, "An error has been occurred", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_sign_up_s2);
        this.toolbar = findViewById(R.id.toolbar_signUpS2);
        this.customerIdInput = findViewById(R.id.customerId_signUpS2);
        this.mobileNoInput = findViewById(R.id.mobileNo_signUpS2);
        this.otpInput = findViewById(R.id.otp_signUpS2);
        this.passwordInput = findViewById(R.id.password_signUpS2);
        this.confirmPasswordInput = findViewById(R.id.confirmPassword_signUpS2);
        this.welcomeText = findViewById(R.id.welcomeString_signUpS2);
        otpTimerText = findViewById(R.id.OtpTimer);
        otpResendButton = findViewById(R.id.OtpResent);

        ImageView showNewPassword = findViewById(R.id.show_newPassword);
        // Press-and-hold reveal. ACTION_DOWN switches to a visible-password type with the eye icon
        // and returns true, so the view keeps getting this gesture's events, including the
        // ACTION_UP that masks the field again.
        showNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Release restores TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD and the
                // eye-off icon. This check comes first, but a single event can match only one of
                // the two actions.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showNewPassword.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(passwordInput);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    showNewPassword.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(passwordInput);

                    return true;
                }
                return false;
            }
        });

        // Same hold-to-reveal behaviour as the password field, here for the confirm-password
        // field.
        ImageView showConfPassword = findViewById(R.id.show_confPassword);
        showConfPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showConfPassword.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(confirmPasswordInput);

                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    showConfPassword.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(confirmPasswordInput);

                    return true;
                }
                return false;
            }
        });
        // Fields are prefilled from the extras step one put on the intent under customer_id and
        // mobile_no.
        this.customerIdInput.setText(getIntent().getStringExtra("customer_id"));
        this.mobileNoInput.setText(getIntent().getStringExtra("mobile_no"));
        // welcome_string is formatted with the bank name string as its argument.
        this.welcomeText.setText(getString(R.string.welcome_string, new Object[]{getString(R.string.bank_name_welcome)}));
        final Toolbar toolbar = this.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Starts the first two-minute OTP countdown as soon as the screen opens. When it ends, the
        // timer text is hidden and the resend button shown.
        new CountDownTimer((long) 120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ViewUtils.showRemainingTime(millisUntilFinished, 1000L, otpTimerText);
            }

            @Override
            public void onFinish() {
                otpTimerText.setVisibility(View.GONE);
                otpResendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        ImageView showOTP = findViewById(R.id.show_otp_signUpS2);
        // Same hold-to-reveal behaviour for the OTP field.
        showOTP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showOTP.setImageDrawable(getDrawable(R.drawable.ic_eye_off));
                    otpInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);

                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    showOTP.setImageDrawable(getDrawable(R.drawable.ic_eye));
                    otpInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ViewUtils.moveCursorToEnd(otpInput);

                    return true;
                }
                return false;
            }
        });
        this.otpInput.requestFocus();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK return from the finish screen with shouldfinish true ends this step.
        if (requestCode == 386 && // Identify activity
                resultCode == RESULT_OK) { // Activity succeeded
            boolean isFinish = intent.getBooleanExtra("shouldfinish", false);
            if (isFinish) {
                // shouldfinish is passed on with RESULT_OK, so step one's onActivityResult, which
                // checks the same key, closes as well and the registration screens unwind
                // together.
                Intent intentReturn = new Intent(this, SignUpS2Activity.class);
                intentReturn.putExtra("shouldfinish", true);
                setResult(RESULT_OK, intentReturn);
                finish(); // Terminate activity

            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
