/*
 * Signs a user in with username and password to start MPIN setup, then chains two screens by
 * request code. doLogin validates the input, resolves a MAC address and sends a registration
 * request whose parsed reply arrives in onResponse. On success that reply opens
 * activity_dual_auth_verify under code 225, carrying the request and login-activity codes. When
 * that screen returns OK, onActivityResult starts MPINVerifyActivity with the returned OTP under
 * code 226, and any return from that screen finishes this one. The login button is disabled while
 * a request is pending and re-enabled when validation fails, the network is missing, the request
 * fails or a reply is parsed.
 */
package com.lanvator.mobipro;

import Model.MPINRegReqModel;
import Model.MPINRegResModel;

import Parser.BaseParser;
import Parser.MPINRegParser;

import Request.MPINRegRequest;

import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONObject;

import utility.Consts;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class MPinRegistration extends BaseActivity implements View.OnClickListener {
    public EditText passwordEditText;
    public EditText usernameEditText;
    public TextView termsTextView, faqTextView, otherServicesTextView;
    public ImageView termsLogoImageView, faqLogoImageView, otherServicesLogoImageView;
    public Button loginButton;

    /**
     * macAddress starts as the WifiManager address and is replaced by the wlan0 address when one
     * is found; its final value is the one sent in the request.
     */
    public String macAddress, wlanMacAddress;
    /**
     * Kept from the last successful parse so that onActivityResult can reuse its request and
     * login-activity codes; it is null until a reply is parsed.
     */
    public MPINRegResModel regResponseModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_mpin_registration);

        usernameEditText = findViewById(R.id.username_logIn);
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the username clears the password, so a typed password does not carry
                // over to a different username.
                passwordEditText.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEditText = findViewById(R.id.password_logIn);
        termsTextView = findViewById(R.id.login_tandc);
        // OR-ing in the underline flag keeps the view's existing paint flags.
        termsTextView.setPaintFlags(termsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsTextView.setOnClickListener(this);
        faqTextView = findViewById(R.id.login_faq);
        faqTextView.setPaintFlags(faqTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        faqTextView.setOnClickListener(this);
        otherServicesTextView = findViewById(R.id.login_OthServ);
        otherServicesTextView.setPaintFlags(otherServicesTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherServicesTextView.setOnClickListener(this);
        TextView appVersion = findViewById(R.id.app_version);
        loginButton = findViewById(R.id.login_btn);

        // Touches are dropped while another visible window covers the button.
        loginButton.setFilterTouchesWhenObscured(true);

        termsLogoImageView = findViewById(R.id.login_tandc_logo);
        termsLogoImageView.setOnClickListener(this);

        faqLogoImageView = findViewById(R.id.login_faq_logo);
        faqLogoImageView.setOnClickListener(this);

        otherServicesLogoImageView = findViewById(R.id.login_OthServ_logo);
        otherServicesLogoImageView.setOnClickListener(this);

        appVersion.setText(getString(R.string.bank_name) + "  v6.04.1");

        // Both fields accept at most 16 characters.
        usernameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

    }

    public void doLogin(View view) {
        String str = "Please enter a valid password.";
        String str2 = "Please enter a valid username.";
        // The button is disabled first, so repeat taps cannot send a second request while this one
        // is handled.
        loginButton.setEnabled(false);
        hideKeybord(this.passwordEditText);
        if (isNetworkAvailable()) {
            if (App.placeholder.length() > 0) {
                String obj = this.usernameEditText.getText().toString();
                String obj2 = this.passwordEditText.getText().toString();
                // The blank checks trim the text, but the untrimmed text is what gets sent.
                if (obj.trim().length() <= 0) {
                    this.usernameEditText.setError(str2);
                    this.usernameEditText.requestFocus();
                    this.loginButton.setEnabled(true);
                } else if (obj2.trim().length() <= 0) {
                    this.passwordEditText.setError(str);
                    this.passwordEditText.requestFocus();
                    this.loginButton.setEnabled(true);
                } else {
                    String str3 = "";
                    // This address is used as the fallback when the wlan0 scan below finds nothing
                    // or throws.
                    this.macAddress = ((WifiManager) getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();
                    try {
                        // Stops at the first interface named wlan0 and builds its address as
                        // colon-separated hex. A missing hardware address ends the scan with an
                        // empty result.
                        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                                if (hardwareAddress == null) {
                                    break;
                                }
                                StringBuilder sb = new StringBuilder();
                                for (byte b : hardwareAddress) {
                                    // Masking with 255 maps a signed byte into 0–255, e.g. -86
                                    // gives "aa". A one-digit result such as "5" is padded to
                                    // "05".
                                    String hexString = Integer.toHexString(b & 255);
                                    if (hexString.length() == 1) {
                                        hexString = "0".concat(hexString);
                                    }
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(hexString);
                                    sb2.append(":");
                                    sb.append(sb2.toString());
                                }
                                // Removes the trailing colon left after the last byte.
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                str3 = sb.toString();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.wlanMacAddress = str3;
                    // When wlan0 was found, both the saved address and the macAddress field take
                    // its value.
                    if (TextUtils.isEmpty(this.wlanMacAddress)) {
                        MySharedPreferences.saveMacAddress(this, this.macAddress);
                    } else {
                        MySharedPreferences.saveMacAddress(this, this.wlanMacAddress);
                        this.macAddress = this.wlanMacAddress;
                    }
                    // The password is encrypted with the fixed key before it is sent. The Android
                    // ID fills two argument positions, and the fid and location are read from
                    // stored preferences.
                    MPINRegReqModel regReqModel = new MPINRegReqModel(obj, SecurityUtils.encryptWithFixedKey(obj2), MySharedPreferences.getDeviceImeiNumber(this), this.macAddress, Build.MODEL, Build.USER, MySharedPreferences.getAndroidId(this), MySharedPreferences.getLatitude(this), MySharedPreferences.getLongitude(this), App.placeholder, MySharedPreferences.getFid(this), MySharedPreferences.getAndroidId(this));
                    MPINRegRequest mPINRegRequest = new MPINRegRequest();
                    // The reply goes back to this activity with a masked progress display, and it
                    // is parsed by MPINRegParser, which onResponse requires.
                    mPINRegRequest.activity = this;
                    mPINRegRequest.progress = MyEnum.displayProgress.Show;
                    mPINRegRequest.masking = MyEnum.isMasking.mask;
                    mPINRegRequest.reply = this;
                    mPINRegRequest.parser = new MPINRegParser();
                    mPINRegRequest.url = getMPINRegURL();
                    mPINRegRequest.sendRequest(new Gson().toJson(regReqModel, MPINRegReqModel.class));
                }
            }
        } else {
            onNetworkError(null);
            this.loginButton.setEnabled(true);
        }
    }

    @Override
    public final void onFailure(String str) {
        this.loginButton.setEnabled(true);
        super.onFailure(str);
    }

    @Override
    public final void onResponse(JSONObject jSONObject, BaseParser baseParser) {
        // Replies that are null or not parsed by MPINRegParser are ignored and leave the button as
        // it is; only the first entry of the parsed list is read.
        if (!(jSONObject == null || baseParser == null || !(baseParser instanceof MPINRegParser))) {
            loginButton.setEnabled(true);
            regResponseModel = (MPINRegResModel) ((MPINRegResModel) baseParser.parse(jSONObject)).list.get(0);
            if (regResponseModel.getStatusCode() == 0) {
                // The username is read from the field at this moment, and the request codes come
                // from the first entry of the response array. fromOtherServices is reset because
                // this flow starts from the login form.
                String username = this.usernameEditText.getText().toString();

                Intent activity = new Intent(this, activity_dual_auth_verify.class);
                activity.putExtra("USER_NM", username);
                activity.putExtra("MOBILE_NO", "");
                activity.putExtra("REQ_CD", regResponseModel.getResponse()[0].getReqCode());
                activity.putExtra("LOGIN_TP", "MPIN");
                activity.putExtra("LOGIN_ACTIVITY_CD", regResponseModel.getResponse()[0].getLoginActivityCode());
                Consts.fromOtherServices = false;
                startActivityForResult(activity, 225);
            } else {
                // On a non-zero status the message is shown, both fields are cleared and focus
                // returns to the username.
                showMessage(usernameEditText, regResponseModel.getMessage());
                usernameEditText.setText("");
                passwordEditText.setText("");
                usernameEditText.requestFocus();
                loginButton.setEnabled(true);
            }
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * A result for 225 continues only when it is RESULT_OK and a reply was kept, passing on the
     * OTP from the returned intent. Any result for 226, whatever its code, finishes this screen. A
     * 225 result that is not OK leaves the user on this screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 225 && resultCode == RESULT_OK) {
            if (regResponseModel != null) {
                String userName = usernameEditText.getText().toString();
                String otp = data.getStringExtra("OTP");
                Intent activity = new Intent(this, MPINVerifyActivity.class);
                activity.putExtra("USER_NM", userName);
                activity.putExtra("OTP", otp);
                activity.putExtra("REQ_CD", regResponseModel.getResponse()[0].getReqCode());
                activity.putExtra("LOGIN_ACTIVITY_CD", regResponseModel.getResponse()[0].getLoginActivityCode());
                startActivityForResult(activity, 226);
            }
        } else if (requestCode == 226) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Each text link and its logo are matched by identity and share one action. Terms and FAQ
        // open the same web view and differ only in the isfrom extra.
        if (v == termsTextView || v == termsLogoImageView) {
            Intent tandc = new Intent(this, FAQWebView.class);
            tandc.putExtra("isfrom", "ISFORTANDC");
            startActivity(tandc);
        } else if (v == faqTextView || v == faqLogoImageView) {
            Intent faq = new Intent(this, FAQWebView.class);
            faq.putExtra("isfrom", "ISFORFAQ");
            startActivity(faq);
        } else if (v == otherServicesTextView || v == otherServicesLogoImageView) {
            Intent otherServices = new Intent(this, OtherServices.class);
            startActivity(otherServices);
            // The flag is set after the launch call, and doLogin's success path resets it to
            // false.
            Consts.fromOtherServices = true;
        }
    }
}
