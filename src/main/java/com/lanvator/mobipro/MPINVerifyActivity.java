/*
 * Collects a new MPIN twice and, once both entries match, sends it to the server with device
 * details and the request codes, user name and OTP taken from the launching intent. onCreate wires
 * the two six-digit pin views so that focus moves forward when the first is full and back when the
 * confirmation is cleared. doSetMpin resolves a MAC address, saves it, builds an encrypted payload
 * and sends a verify request whose reply comes back to onResponse. On status code zero the user
 * name and a set flag are stored in preferences, and dismissing the success dialog restarts the
 * app at the splash screen; any other code shows the server message.
 */
package com.lanvator.mobipro;

import Model.MPINRegResModel;
import Model.MPINVerifyReqModel;

import Parser.BaseParser;
import Parser.MPINRegParser;

import Request.MPINVerifyRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvator.pinview.PinView;
import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class MPINVerifyActivity extends BaseActivity {
    public PinView confirmMpinPinView;
    /**
     * These defaults are replaced in onCreate by intent extras, and getStringExtra returns null
     * for an absent extra, so the fields can end up null.
     */
    public String loginActivityCode = "0";
    public PinView mpinPinView;
    public String otp = "";
    public String reqCode = "0";
    public String userName = "";
    /**
     * Holds the WifiManager address at first and is overwritten with the wlan0 address when that
     * lookup succeeds.
     */
    public String wifiMacAddress;
    public String wlanMacAddress;

    /**
     * Checks run in this order: empty MPIN, empty confirmation, then mismatch. A request is sent
     * only when both entries are non-blank and equal. The blank checks trim the text, but the
     * equality test compares the untrimmed text.
     */
    public void doSetMpin(View view) {
        hideKeybord(this.mpinPinView);
        String str = "Please enter MPIN";
        if (this.mpinPinView.getText().toString().trim().length() <= 0) {
            this.mpinPinView.setError(str);
            this.mpinPinView.requestFocus();
        } else if (this.confirmMpinPinView.getText().toString().trim().length() <= 0) {
            this.confirmMpinPinView.setError("Please enter Confirm MPIN");
            this.confirmMpinPinView.requestFocus();
        } else if (this.mpinPinView.getText().toString().equals(this.confirmMpinPinView.getText().toString())) {
            // This is the fallback address, used only when the wlan0 scan below yields an empty
            // string.
            this.wifiMacAddress = ((WifiManager) getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();
            String str2 = "";
            try {
                // Looks for the interface named wlan0 and formats its hardware bytes as lowercase
                // colon-separated hex. The scan stops at the first match, and if that interface
                // has no hardware address it stops with an empty result.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress == null) {
                            break;
                        }
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            // Masking with 255 turns a signed byte into 0–255, e.g. byte -1 gives
                            // "ff". A single-digit result such as "a" is padded to "0a" so every
                            // byte takes two characters.
                            String hexString = Integer.toHexString(b & 255);
                            if (hexString.length() == 1) {
                                hexString = "0".concat(hexString);
                            }
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(hexString);
                            sb2.append(":");
                            sb.append(sb2.toString());
                        }
                        // Removes the trailing colon that the loop leaves after the last byte.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        str2 = sb.toString();
                        break;
                    }
                }
            } catch (Exception e) {
                // If listing the interfaces throws, the result stays empty and the WifiManager
                // address is used instead.
                e.printStackTrace();
            }
            this.wlanMacAddress = str2;
            // When wlan0 was found, both the saved address and the field take its value, so the
            // request below sends the wlan0 address.
            if (TextUtils.isEmpty(this.wlanMacAddress)) {
                MySharedPreferences.saveMacAddress(this, this.wifiMacAddress);
            } else {
                MySharedPreferences.saveMacAddress(this, this.wlanMacAddress);
                this.wifiMacAddress = this.wlanMacAddress;
            }
            String obj = this.confirmMpinPinView.getText().toString();
            // The confirmed MPIN is first encrypted with the key from getKeyHash. It is then
            // joined with the user name, the stored IMEI, a fixed package string and a random
            // number from 0 to 99, separated by pipes, and the whole string is encrypted with the
            // fixed key. The MAC sent is read back from the preferences written just above.
            MPINVerifyReqModel mPINVerifyReqModel = new MPINVerifyReqModel(this.userName, this.reqCode, this.otp, this.loginActivityCode, SecurityUtils.encryptWithFixedKey(this.userName + "|" + MySharedPreferences.getDeviceImeiNumber(this) + "|com.samplebank.app|" + new Random().nextInt(100) + "|" + SecurityUtils.encryptWithKey(obj, SecurityUtils.getKeyHash(this))), MySharedPreferences.getDeviceImeiNumber(this), MySharedPreferences.getMacAddress(this), Build.MODEL, Build.USER, MySharedPreferences.getAndroidId(this), MySharedPreferences.getLatitude(this), MySharedPreferences.getLongitude(this), App.placeholder);
            MPINVerifyRequest mPINVerifyRequest = new MPINVerifyRequest();
            // The reply goes back to this activity with a masked progress display, and it is
            // parsed by MPINRegParser, which onResponse checks for.
            mPINVerifyRequest.activity = this;
            mPINVerifyRequest.progress = MyEnum.displayProgress.Show;
            mPINVerifyRequest.masking = MyEnum.isMasking.mask;
            mPINVerifyRequest.reply = this;
            mPINVerifyRequest.parser = new MPINRegParser();
            mPINVerifyRequest.url = getMPINVerifyURL();
            mPINVerifyRequest.sendRequest(new Gson().toJson(mPINVerifyReqModel, MPINVerifyReqModel.class));
        } else {
            showMessage(this.mpinPinView, "Please enter confirm MPIN same as new MPIN.");
            this.mpinPinView.requestFocus();
        }
    }

    /**
     * Runs the base handling first and then acts only on a non-null reply parsed by MPINRegParser;
     * the first entry of the parsed list decides the outcome.
     */
    @Override
    public final void onResponse(JSONObject jSONObject, BaseParser baseParser) {
        super.onResponse(jSONObject, baseParser);
        if (!(jSONObject == null || baseParser == null || !(baseParser instanceof MPINRegParser))) {
            MPINRegResModel mPINRegResModel = (MPINRegResModel) ((MPINRegResModel) baseParser.parse(jSONObject)).list.get(0);
            // Status 0 means success. Both writes go to the same preferences file, one storing the
            // user name encrypted with the fixed key and the other a boolean set flag.
            if (mPINRegResModel.getStatusCode() == 0) {
                getApplicationContext().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", 0).edit().putString("TVBJTl9VU0VS", SecurityUtils.encryptWithFixedKey(this.userName)).apply();
                getApplicationContext().getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw", 0).edit().putBoolean("SVNfUElOX1NFVA", true).apply();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(mPINRegResModel.getMessage());
                // The dialog cannot be cancelled, so only the OK button closes it, and closing it
                // is what triggers the restart below.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The restart waits for the user to dismiss the dialog, and finish()
                        // removes this screen once the splash activity has been launched.
                        Intent intent = new Intent(MPINVerifyActivity.this, SplashActivity.class);
                        intent.setFlags(268468224);
                        MPINVerifyActivity.this.startActivity(intent);
                        MPINVerifyActivity.this.finish();
                    }
                });
                builder.create().show();
            } else {
                // On a non-zero status the server message is shown against the first pin view, and
                // both entries stay as typed.
                showMessage(this.mpinPinView, mPINRegResModel.getMessage());
            }
        }
    }

    /**
     * Both pin views are set to six digits. The intent extras are read only after the views and
     * their watchers are set up.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mpinverify);
        this.mpinPinView = (PinView) findViewById(R.id.MPINPinView);
        this.mpinPinView.setAnimationEnable(true);
        this.mpinPinView.setItemCount(6);
        this.confirmMpinPinView = (PinView) findViewById(R.id.MPINPinViewConfirm);
        this.confirmMpinPinView.setAnimationEnable(true);
        this.confirmMpinPinView.setItemCount(6);
        this.mpinPinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Once six digits are entered, focus jumps to the confirmation view.
                if (editable.toString().length() == 6) {
                    MPINVerifyActivity.this.confirmMpinPinView.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.confirmMpinPinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Six digits in the confirmation view hide the keyboard, and clearing it
                // completely sends focus back to the first view.
                if (editable.toString().length() == 6) {
                    MPINVerifyActivity mPINVerifyActivity = MPINVerifyActivity.this;
                    MPINVerifyActivity.this.hideKeybord(mPINVerifyActivity.confirmMpinPinView);
                } else if (editable.toString().length() == 0) {
                    MPINVerifyActivity.this.mpinPinView.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.mpinPinView.requestFocus();
        this.reqCode = getIntent().getStringExtra("REQ_CD");
        this.loginActivityCode = getIntent().getStringExtra("LOGIN_ACTIVITY_CD");
        this.userName = getIntent().getStringExtra("USER_NM");
        this.otp = getIntent().getStringExtra("OTP");
    }
}
