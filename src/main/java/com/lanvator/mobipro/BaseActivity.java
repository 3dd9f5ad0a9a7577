/*
 * Supplies the shared behaviour of the app's screens: it tracks the visible activity in
 * App.currentActivity across onResume and onDestroy, gives default onReply handlers that turn
 * request outcomes into toasts, and offers dialog, keyboard and network helpers. Requests are
 * built here with this activity as both sender and reply target, so their results come back
 * through onResponse and the other onReply methods, which subclasses override. Device identifiers
 * are prepared by saveDeviceUniqueId followed by initDeviceDetails. Each endpoint getter appends a
 * fixed path to URLGenerator.getBASEURL().
 */
package com.lanvator.mobipro;

import Interface.onReply;

import Model.BaseModel;
import Model.LogOutReqModel;
import Model.OfferSlideReq;
import Model.OtpResentReqModel;
import Model.OtpResentResModel;

import Parser.BaseParser;
import Parser.OfferSlideParser;
import Parser.OtpResentParser;

import Request.LogOutRequest;
import Request.OfferSlideRequest;
import Request.OtpResentRequest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.UUID;

import unnamed.ViewUtils;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class BaseActivity extends AppCompatActivity implements onReply {

    public static String TAG = "MobiPro";

    // the SHA-256 of the device's unique id, kept as the device's IMEI number
    public static String deviceUniqueId;

    /**
     * Becomes true at the first onPause and, in this class, stays true afterwards, because
     * onResume leaves it unchanged.
     */
    public boolean paused;

    /**
     * Stored through setPermissionGranted; this class only keeps the value and does not read it.
     */
    public boolean permissionGranted;

    /**
     * Returns the view's text with surrounding spaces removed, so "  42 " gives "42".
     */
    public static String getFieldText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String getDeviceSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * Stores the hex form of the given hash bytes; it must run before initDeviceDetails for the
     * hash, rather than the Android id, to be saved as DEVICE_IMEI_NUMBER.
     */
    public static void saveDeviceUniqueId(byte[] sha256) {
        deviceUniqueId = SecurityUtils.toHex(sha256);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resumed screen registers itself, so App.currentActivity points at the most recently
        // resumed one.
        App.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this activity: when screen B resumes before screen A
        // is destroyed, A's destruction leaves B registered.
        if (App.currentActivity == this) {
            App.currentActivity = null;
        }
    }

    // no screenshots of the bank's screens
    public void setupWindow() {
        // The subclasses shown here call it in onCreate right after super.onCreate and before
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Empty hook; screens with a navigation drawer can override it.
     */
    public void setupDrawer() {
    }

    /**
     * A snackbar needs a view to find its parent; the overload without a view uses a toast
     * instead.
     */
    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showAlert(String message) {
        // Non-cancelable, so only OK dismisses it; the null listener makes OK just close the
        // dialog.
        new AlertDialog.Builder(this).setTitle("Alert").setMessage(message).setCancelable(false)
                .setPositiveButton("OK", null).show();
    }

    // a state the app cannot go on from: OK closes the screen
    public void showExitAlert(String message) {
        new AlertDialog.Builder(this).setTitle("Exit").setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Update prompts behave exactly like exit alerts, so OK finishes the screen.
     */
    public void showUpdateAlert(String message) {
        showExitAlert(message);
    }

    /**
     * Empty so that screens making no requests need not override it; screens that send requests
     * must override it, or their replies are dropped.
     */
    @Override
    public void onResponse(JSONObject jsonObj, BaseParser mParser) {
    }

    @Override
    public void onNetworkError(BaseModel model) {
        // Uses a toast because no view is known here; TaxPaymentconfirm and TodaysSMSDtls override
        // it with a snackbar on one of their views.
        showMessage("Network Error! Please check your internet connection or try again later.");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Failures, warnings and messages all show the same long toast; this class makes no
     * distinction by kind.
     */
    @Override
    public void onFailure(String message) {
        showMessage(message);
    }

    @Override
    public void onWarning(String message) {
        showMessage(message);
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    public void hideKeybord(View view) {
        // The window token comes from the given view, so that view must belong to this window for
        // the keyboard to close.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network the result is null, which is reported as unavailable; a
        // network that is present but not yet connected also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns the first field whose text length is zero, in argument order: with fields a, b and c
     * where b and c are empty, b is returned. null means every field has text or no fields were
     * passed.
     */
    public EditText findInvalidField(EditText... fields) {
        for (EditText field : fields) {
            if (ViewUtils.getTextLength(field) == 0) {
                return field;
            }
        }
        return null;
    }

    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    // the device's identifiers that the requests send
    public void initDeviceDetails() {
        // The Android id may be null, in which case String.valueOf turns it into the text "null"
        // before it is encrypted and stored.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String fid = MySharedPreferences.getFid(this);
        // fid falls back to a newly generated random UUID when it is missing or empty. ANDROID_ID
        // and fid are encrypted with encryptWithFixedKey, while DEVICE_IMEI_NUMBER is stored as
        // is: the hashed unique id if saveDeviceUniqueId ran earlier, otherwise the Android id.
        // apply writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("ANDROID_ID", SecurityUtils.encryptWithFixedKey(String.valueOf(androidId)))
                .putString("fid", SecurityUtils.encryptWithFixedKey(fid == null || fid.length() == 0 ? UUID.randomUUID().toString() : fid))
                .putString("DEVICE_IMEI_NUMBER", deviceUniqueId != null ? deviceUniqueId : String.valueOf(androidId))
                .apply();
    }

    public void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void requestOtp(String userId, String activationCode, String otpType, String requestCd) {
        // Each request object gets the activity, a progress and masking choice, this screen as
        // reply target and the parser for the expected reply, all before sendRequest.
        OtpResentRequest request = new OtpResentRequest();
        request.activity = this;
        request.progress = MyEnum.displayProgress.Show;
        request.masking = MyEnum.isMasking.mask;
        request.reply = this;
        request.parser = new OtpResentParser();
        request.url = getOtpResendUrl();
        // The body is the Gson JSON of the OTP model built from the four arguments; the reply
        // reaches this activity's onResponse together with the OtpResentParser.
        request.sendRequest(new Gson().toJson(new OtpResentReqModel(userId, activationCode, otpType, requestCd), OtpResentReqModel.class));
    }

    public void loadOfferSlides() {
        OfferSlideRequest request = new OfferSlideRequest();
        request.activity = this;
        request.progress = MyEnum.displayProgress.Show;
        request.masking = MyEnum.isMasking.mask;
        request.reply = this;
        request.parser = new OfferSlideParser();
        request.url = ViewUtils.appendUrl(new StringBuilder(), "offer_slide");
        request.sendRequest(new Gson().toJson(new OfferSlideReq(), OfferSlideReq.class));
    }

    // ends the session on the server and goes back to the login screen
    public void logout() {
        // The logout request is built first because it reads the user id and activation code,
        // which clearPreferences then wipes. This method does not wait for the request's reply
        // before moving on to the login screen.
        new LogOutRequest(this, getLogoutUrl()).sendRequest(this,
                new LogOutReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this)));
        MySharedPreferences.clearPreferences(this);
        Intent intent = new Intent(this, LogInActivity.class);
        intent.putExtra("LOGOUT", "Y");
        // NEW_TASK together with CLEAR_TASK removes every screen of the current task, so pressing
        // back on the login screen cannot return into the session; LOGOUT=Y is passed along to the
        // login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // after a password or username change the user signs in again
    public void onUpdateConfirmed() {
        logout();
    }

    /**
     * Each endpoint getter appends a fixed path segment to the base. With a base ending in
     * mobipro/, getLoginURL gives that base followed by login. The server URL resource is read
     * again on every call.
     */
    public String getLoginURL() {
        return URLGenerator.getBASEURL() + "login";
    }

    public String getLogoutUrl() {
        return URLGenerator.getBASEURL() + "logout";
    }

    public String getOtpResendUrl() {
        return URLGenerator.getBASEURL() + "otp_resend";
    }

    public String getDeviceRegCheckURL() {
        return URLGenerator.getBASEURL() + "device_reg_check";
    }

    // the server ended the session; screens that must send the user back to the login override it
    public void onSessionExpired(String message) {
        // The base class only shows a toast and keeps the screen open.
        showMessage(message);
    }

    public String getTaxPayReqUrl() {
        return URLGenerator.getBASEURL() + "tax_pay_req";
    }

    public String getAddBenfUrl() {
        return URLGenerator.getBASEURL() + "add_benf";
    }

    public String getBenfNmVerifyUrl() {
        return URLGenerator.getBASEURL() + "benf_nm_verify";
    }

    public String getBenfVerifyUrl() {
        return URLGenerator.getBASEURL() + "benf_verify";
    }

    public String getChangePswUrl() {
        return URLGenerator.getBASEURL() + "change_psw";
    }

    public String getCheckUserNmUrl() {
        return URLGenerator.getBASEURL() + "check_user_nm";
    }

    public String getChequeBookDtlUrl() {
        return URLGenerator.getBASEURL() + "cheque_book_dtl";
    }

    public String getChequeBookReqStatusUrl() {
        return URLGenerator.getBASEURL() + "cheque_book_req_status";
    }

    public String getChequeBookReqUrl() {
        return URLGenerator.getBASEURL() + "cheque_book_req";
    }

    public String getChequeStatusUrl() {
        return URLGenerator.getBASEURL() + "cheque_status";
    }

    public String getChequeStopUrl() {
        return URLGenerator.getBASEURL() + "cheque_stop";
    }

    public String getDelBenfUrl() {
        return URLGenerator.getBASEURL() + "del_benf";
    }

    public String getFullStatementUrl() {
        return URLGenerator.getBASEURL() + "full_statement";
    }

    public String getFundTrnUrl() {
        return URLGenerator.getBASEURL() + "fund_trn";
    }

    public String getFundTrnVerifyUrl() {
        return URLGenerator.getBASEURL() + "fund_trn_verify";
    }

    public String getGetBenfUrl() {
        return URLGenerator.getBASEURL() + "get_benf";
    }

    public String getImpsTrnVerifyUrl() {
        return URLGenerator.getBASEURL() + "imps_trn_verify";
    }

    public String getJointDtlUrl() {
        return URLGenerator.getBASEURL() + "joint_dtl";
    }

    public String getMPINRegURL() {
        return URLGenerator.getBASEURL() + "mpin_reg";
    }

    public String getMPINVerifyURL() {
        return URLGenerator.getBASEURL() + "mpin_verify";
    }

    public String getMiniStatementUrl() {
        return URLGenerator.getBASEURL() + "mini_statement";
    }

    public String getMmidCancelUrl() {
        return URLGenerator.getBASEURL() + "mmid_cancel";
    }

    public String getMmidRequestUrl() {
        return URLGenerator.getBASEURL() + "mmid_request";
    }

    public String getModBenfUrl() {
        return URLGenerator.getBASEURL() + "mod_benf";
    }

    public String getModBenfVerifyUrl() {
        return URLGenerator.getBASEURL() + "mod_benf_verify";
    }

    public String getNachCancleUrl() {
        return URLGenerator.getBASEURL() + "nach_cancle";
    }

    public String getNachMndtlUrl() {
        return URLGenerator.getBASEURL() + "nach_mndtl";
    }

    public String getOtherServicesUrl() {
        return URLGenerator.getBASEURL() + "other_services";
    }

    public String getOurBranchesUrl() {
        return URLGenerator.getBASEURL() + "our_branches";
    }

    public String getP2ATrnReqUrl() {
        return URLGenerator.getBASEURL() + "p2a_trn_req";
    }

    public String getP2ATrnVerifyUrl() {
        return URLGenerator.getBASEURL() + "p2a_trn_verify";
    }

    public String getResetPswUrl() {
        return URLGenerator.getBASEURL() + "reset_psw";
    }

    public String getResetPswVerifyUrl() {
        return URLGenerator.getBASEURL() + "reset_psw_verify";
    }

    public String getSHActDtlUrl() {
        return URLGenerator.getBASEURL() + "sh_act_dtl";
    }

    public String getSignupURL() {
        return URLGenerator.getBASEURL() + "signup";
    }

    public String getTaxChalanDtlUrl() {
        return URLGenerator.getBASEURL() + "tax_chalan_dtl";
    }

    public String getTaxPayAcctDtlUrl() {
        return URLGenerator.getBASEURL() + "tax_pay_acct_dtl";
    }

    public String getTaxPayAssYearUrl() {
        return URLGenerator.getBASEURL() + "tax_pay_ass_year";
    }

    public String getTaxPayReqVerifyUrl() {
        return URLGenerator.getBASEURL() + "tax_pay_req_verify";
    }

    public String getTaxPayVerify() {
        return URLGenerator.getBASEURL() + "tax_pay_verify";
    }

    public String getTaxPayViewUrl() {
        return URLGenerator.getBASEURL() + "tax_pay_view";
    }

    public String getUpdateUserNmUrl() {
        return URLGenerator.getBASEURL() + "update_user_nm";
    }

    public String getUserActivationUrl() {
        return URLGenerator.getBASEURL() + "user_activation";
    }
}
