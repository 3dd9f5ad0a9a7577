/*
 * Drives the MPIN sign-in screen of the banking app: it checks the device first (permissions, Play
 * Services, root, SIM, USB debugging), keeps GPS coordinates in preferences, and sends an
 * encrypted login request once six PIN digits are entered. Sign-in can take two rounds: a first
 * MPIN request, then, if the server asks for a second factor, a repeat request carrying the OTP
 * returned by the verification screen. Carried state in otpValue, requestCode, mobileNo,
 * loginActivityCode and deviceMacAddress links the rounds. Every server reply, whether login or
 * offer slides, comes back through onResponse, which picks its branch by parser type. Decoded
 * offer slides feed an auto-rotating pager driven by a Timer.
 */
package com.lanvator.mobipro;

import Model.ImageModel;
import Model.LoginReqModel;
import Model.LoginResModel;
import Model.OfferSlideRes;

import Parser.BaseParser;
import Parser.LoginParser;
import Parser.OfferSlideParser;

import Request.BaseRequest;
import Request.LoginRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvator.pinview.PinView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ViewUtils;
import utility.Consts;
import utility.MySharedPreferences;
import utility.SecurityUtils;
import utility.permission.TedPermission;
import utility.permission.PermissionListener;

/**
 * Acts as its own click, Play Services connection and location listener, and, through onResponse,
 * as the reply target for network requests.
 */
public class MPINLoginActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public PinView mpinView;
    public TextView loginWithPasswordView, loginWithUserMpinView, resetMpinView, welcomeText, welcomeSloganText, tandcText, faqText, othServText;
    public EditText usernameField;
    /**
     * Null on a first login attempt; set from the verification screen's result, so a non-null
     * value marks the OTP round and switches the login type to "Y".
     */
    public String otpValue = null;
    /**
     * Request reference from the first login response, sent again on the OTP round. In
     * onActivityResult and onRequestPermissionsResult the parameter of the same name hides this
     * field.
     */
    public String requestCode = null;
    public String mobileNo = null;
    public String loginActivityCode = null;
    public String mpinValue = null;
    /**
     * deviceMacAddress comes from WifiManager and is overwritten by wlanMacAddress (read from the
     * wlan0 interface) whenever the latter is non-empty.
     */
    public String deviceMacAddress, wlanMacAddress;
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    /**
     * True while the UserID & MPIN mode is shown; it decides where performLogin takes the user
     * name from.
     */
    public Boolean useUsername = false;
    public ImageView tandcLogo, faqLogo, othServLogo;
    /**
     * Static, so the pager and its slide index outlive one activity instance and are shared by
     * every instance.
     */
    public static ViewPager sliderPager;
    public static int slideIndex = 0;
    public static int slideCount = 0;
    public List offerSlideList;
    public ArrayList slideImages;
    private ProgressDialog otpProgressDialog;
    /**
     * Drives slide rotation; cancelled before it is replaced and in onDestroy so that no stale
     * timer keeps posting.
     */
    private Timer swipeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MySharedPreferences.clearPreferences(this);

        setupWindow();
        setContentView(R.layout.activity_mpin_login);

        welcomeText = (TextView) findViewById(R.id.welcomeString_logIn);
        welcomeSloganText = (TextView) findViewById(R.id.welcomeString_logIn2);
        loginWithPasswordView = (TextView) findViewById(R.id.loginWithPassword);
        loginWithPasswordView.setPaintFlags(loginWithPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginWithUserMpinView = (TextView) findViewById(R.id.loginWithUserMpin);
        loginWithUserMpinView.setPaintFlags(loginWithUserMpinView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        usernameField = (EditText) findViewById(R.id.username_logIn);
        usernameField.setVisibility(View.GONE);

        InputFilter[] FilterArray = new InputFilter[1];
        // Caps the typed user ID at 16 characters.
        FilterArray[0] = new InputFilter.LengthFilter(16);
        usernameField.setFilters(FilterArray);
        tandcText = (TextView) findViewById(R.id.login_tandc);
        tandcText.setPaintFlags(tandcText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tandcText.setOnClickListener(this);
        faqText = (TextView) findViewById(R.id.login_faq);
        faqText.setPaintFlags(faqText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        faqText.setOnClickListener(this);
        tandcLogo = (ImageView) findViewById(R.id.login_tandc_logo);
        tandcLogo.setOnClickListener(this);
        faqLogo = (ImageView) findViewById(R.id.login_faq_logo);
        faqLogo.setOnClickListener(this);
        othServLogo = (ImageView) findViewById(R.id.login_OthServ_logo);
        othServLogo.setOnClickListener(this);
        othServText = (TextView) findViewById(R.id.login_OthServ);
        othServText.setPaintFlags(othServText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        othServText.setOnClickListener(this);

        TextView versionCodeTextView = (TextView) findViewById(R.id.app_version);

        versionCodeTextView.setText(getString(R.string.bank_name) + "  v6.04.1");

        useUsername = false;

        resetMpinView = (TextView) findViewById(R.id.ResetMPin);
        resetMpinView.setPaintFlags(resetMpinView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mpinView = (PinView) findViewById(R.id.MPINPinView);
        mpinView.setAnimationEnable(true);// start animation when adding text
        // Six cells, matching the length check that triggers login in the watcher and in
        // onEnterKeyClick.
        mpinView.setItemCount(6);
        mpinView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        mpinView.addTextChangedListener(new TextWatcher() {
            // Auto-submit: the sixth digit, whether typed or appended by onKeyClick, starts login
            // right away. In username mode with an empty field, focus moves to the field and
            // nothing is sent.
            public void afterTextChanged(Editable s) {
                mpinValue = s.toString();
                if (mpinValue.length() == 6) {
                    if (useUsername && ViewUtils.getTextLength(usernameField) <= 0) {
                        usernameField.requestFocus();
                        return;
                    }
                    performLogin();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        usernameField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Asks for phone-state and fine-location access at start; a grant fills device details,
        // and a denial shows the exit alert and closes the screen.
        TedPermission.Builder builder = new TedPermission.Builder();
        builder.context = this;
        builder.permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};
        builder.deniedMessage = "Due to change in permission strategy of Android 6.0 and above, MobiPro needs your permission to read device info. to secure your account, Please allow Read Phone state and Location Service permissions from the mobile settings.";
        builder.permissionListener = new PermissionListener() {
            public final void onPermissionGranted() {
                initDeviceDetails();
            }

            public final void onPermissionDenied(List<String> deniedPermissions) {
                showExitAlert("Since you have denied the required permissions you cannot access this application. Please explicitly allow the permissions after finishing this dialog.");
                MPINLoginActivity.this.finish();
            }
        };
        builder.check();

        welcomeText.setText("Welcome to " +getResources().getString(R.string.bank_name_welcome));
        welcomeSloganText.setText(getString(R.string.bank_slogan_welcome));
        slideImages=new ArrayList<>();
        String serialNo = BaseActivity.getDeviceSerialNumber();
        // commit() writes synchronously, so the serial number is in preferences before the method
        // goes on.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("DEVICE_SERIAL_NUMBER", serialNo).commit();


        loginWithPasswordView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent ILogin = new Intent(MPINLoginActivity.this, LogInActivity.class);
                startActivity(ILogin);
                finish();
            }
        });

        // Toggles between MPIN-only and UserID & MPIN modes; the label always names the mode the
        // next tap switches to.
        loginWithUserMpinView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!useUsername) {
                            loginWithUserMpinView.setText("MPIN?");
                            usernameField.setVisibility(View.VISIBLE);
                            usernameField.requestFocus();
                            useUsername = true;
                            return;
                        }
                        useUsername = false;
                        loginWithUserMpinView.setText("UserID & MPIN ?");
                        mpinView.requestFocus();
                        usernameField.setVisibility(View.GONE);
                    }
                }
        );

        // Reset MPIN leaves this screen for MPIN registration and finishes it, so Back does not
        // return here.
        resetMpinView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MPINLoginActivity.this, MPinRegistration.class));
                        finish();
                    }
                }
        );
    }

    /**
     * Terms and FAQ open the same web view and differ only by the "isfrom" extra. Only the
     * other-services path leaves flag true and sets Consts.isOtherServices; views not listed are
     * ignored.
     */
    @Override
    public void onClick(View v) {

        Intent intent;
        boolean flag = true;

        if (v == tandcText || v == tandcLogo) {

            intent = new Intent(MPINLoginActivity.this, FAQWebView.class);
            intent.putExtra("isfrom", "ISFORTANDC");
            flag = false;
        } else if (v == faqText || v == faqLogo) {

            intent = new Intent(MPINLoginActivity.this, FAQWebView.class);
            intent.putExtra("isfrom", "ISFORFAQ");
            flag = false;
        } else if (v == othServText || v == othServLogo) {

            intent = new Intent(MPINLoginActivity.this, OtherServices.class);
        } else {

            return;
        }

        startActivity(intent);

        if (flag)
            Consts.isOtherServices = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // paused is not declared in this class.
        paused = false;

        // Asks again only when both fine and coarse location are missing. Request code 101 is not
        // among the codes onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }

        try {
            // Releases any earlier client before building a new one, because each resume connects
            // afresh and would otherwise leave the old client's updates running.
            releaseLocationClient();
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            googleApiClient = builder.build();
            googleApiClient.connect();

            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);

            // A user-resolvable problem opens the Play Services dialog with request code 120.
            // Otherwise the screen finishes; the warning is shown in both cases.
            if (isAvailable != ConnectionResult.SUCCESS) {

                if (googleApiAvailability.isUserResolvableError(isAvailable)) {
                    googleApiAvailability.showErrorDialogFragment(this, isAvailable, 120, null);
                } else {
                    finish();
                }

                showMessage(welcomeText, "You need to install Google Play Services to use location properly.");
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        // On a rooted device the dialog cannot be cancelled, and both its OK button and its
        // dismissal finish the activity.
        if (SecurityUtils.isDeviceRooted(this)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(getString(R.string.message_rooted_device));
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                    finish();
                }
            });
            alertDialog.show();
        }

        // Runs on every resume, so the slide list is rebuilt each time the screen returns.
        loadOfferSlides();

        SubscriptionManager subscriptionManager = SubscriptionManager.from(getApplicationContext());

        // The SIM count is checked only when phone-state access is already granted; with no active
        // subscription an exit alert is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            if (subscriptionManager.getActiveSubscriptionInfoCount() == 0) {

                showExitAlert("This Device has no active SIM Card.\nPlease insert registered SIM and try again.");
            }
        }

        // Reads the global ADB flag with a default of 0, so the alert appears only when the
        // setting exists and equals 1.
        if (Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {

            showExitAlert("USB Debugging is enabled on this Device.\nPlease disable USB Debugging and try again.");
        }
    }

    @Override
    public final void onLocationChanged(Location location) {

        // Coordinates are stored as their default double text, for example latitude 12.5 becomes
        // "12.5", under the keys LATITUDE and LONGNITUDE.
        String str1 = "" + location.getLatitude();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LATITUDE", str1).apply();
        str1 = "" + location.getLongitude();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LONGNITUDE", str1).apply();
    }

    /**
     * Starts fused location updates once the client connects, and only if fine location is granted
     * at that moment.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final void onConnected(Bundle bundle) {
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

                locationRequest = new LocationRequest();
                // Requests an update every 3000 ms and accepts none faster. 102 is the library's
                // balanced-power accuracy priority.
                locationRequest.setInterval(3000);
                locationRequest.setFastestInterval(3000);
                locationRequest.setPriority(102);

                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

                if (locationRequest != null) {
                    builder.addLocationRequest(locationRequest);
                }

                // Asks the settings API whether device settings meet this request; the callback
                // object receives the outcome.
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new LogInActivityClosure9(this));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Updates are removed only from a connected client, then the client is disconnected. Called
     * from both onResume and onDestroy.
     */
    private void releaseLocationClient() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the slide timer and dismisses a showing progress dialog, so neither outlives the
        // window.
        if (swipeTimer != null)
            swipeTimer.cancel();
        if (otpProgressDialog != null && otpProgressDialog.isShowing())
            otpProgressDialog.dismiss();
        releaseLocationClient();
        super.onDestroy();
    }

    /**
     * Handler for the on-screen digit keys: appending the key's label runs the PIN watcher, so the
     * sixth key press submits.
     */
    public void onKeyClick(View v) {

        TextView vgDefaultKey = (TextView) v;
        mpinView.append(vgDefaultKey.getText().toString());
    }

    /**
     * Submits only at exactly six digits, then clears the PIN field for the next entry.
     */
    public void onEnterKeyClick(View v)
    {
        mpinValue = mpinView.getText().toString();

        if (mpinValue.length() == 6) {
            performLogin();
            mpinView.setText("");
        }

    }

    public void onClearKeyClick(View v) {

        mpinView.setText("");

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 999 is handled here; any other code returns at once.
        if (requestCode != 999) return;

        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only when all three results
        // are grants. For example, 0 + -1 + 0 = -1 opens the settings page.
        if (grantResults.length > 0
                && grantResults[0]
                + grantResults[1]
                + grantResults[2] == PackageManager.PERMISSION_GRANTED) {

            initDeviceDetails();
        } else {

            //Go to settings
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)), 7878);
            this.finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 224 is the second-factor screen: on success its OTP is stored, a blocking progress
        // dialog is shown, and login runs again as the OTP round.
        if ((requestCode == 224) && (resultCode == RESULT_OK)) {

            otpValue = data.getStringExtra("OTP");

            if(!isFinishing()) {
                otpProgressDialog = ProgressDialog.show(this, "", "Please wait...", true);
                otpProgressDialog.setCancelable(false);
            }

            performLogin();
        } else if ((requestCode == 224) && (resultCode == RESULT_CANCELED) ||
                (requestCode == 225) && (resultCode == RESULT_OK) ||
                (requestCode == 225) && (resultCode == RESULT_CANCELED))
            mpinView.setText("");


        else if (requestCode == 7878) {

            TedPermission.Builder builder = new TedPermission.Builder();
            builder.context = this;
            builder.permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};
            builder.deniedMessage = "Due to change in permission strategy of Android 6.0 and above, MobiPro needs your permission to read device info. to secure your account, Please allow Read Phone state and Location Service permissions from the mobile settings.";
            builder.permissionListener = new PermissionListener() {
                public final void onPermissionGranted() {

                    initDeviceDetails();
                }

                public final void onPermissionDenied(List<String> deniedPermissions) {

                    showExitAlert("Since you have denied the required permissions you cannot access this application. Please explicitly allow the permissions after finishing this dialog.");
                    MPINLoginActivity.this.finish();
                }
            };
            builder.check();
        } else if (requestCode == 1  && resultCode == RESULT_CANCELED)
            finish();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        // The progress dialog shown for the OTP round is dismissed only for login replies or a
        // null parser, so a slide reply arriving first leaves it up.
        if (otpProgressDialog != null && otpProgressDialog.isShowing() && (parser == null || parser instanceof LoginParser))
            otpProgressDialog.dismiss();

        if (response == null || parser == null) return;

        try {

            if (parser instanceof LoginParser) {
                // Only the first parsed model is read. Its status code picks the branch below;
                // codes with no branch change nothing.
                final LoginResModel loginResModel = (LoginResModel) parser.parse(response).list.get(0);

                // Status 0 is success: stored session values are replaced and MainActivity is
                // opened with the server's expiry, alert and popup data.
                if (loginResModel.getStatusCode() == 0) {

                    try {

                        otpValue = null;

                        MySharedPreferences.clearPreferences(MPINLoginActivity.this);

                        initDeviceDetails();

                        final String customURL = App.placeholder;

                        PreferenceManager.getDefaultSharedPreferences(MPINLoginActivity.this).edit().putString("IPADDRESS", customURL).apply();

                        // Same MAC choice as in performLogin: the wlan0 address wins when present,
                        // otherwise the WifiManager address is saved.
                        if (TextUtils.isEmpty(wlanMacAddress)) {

                            MySharedPreferences.saveMacAddress(this, deviceMacAddress);
                        } else {

                            MySharedPreferences.saveMacAddress(this, wlanMacAddress);
                            deviceMacAddress = wlanMacAddress;
                        }

                        MySharedPreferences.saveActivationCode(this, loginResModel.getActivityCode());
                        LoginResModel.Response[] loginRes = loginResModel.getResponse();


                        MySharedPreferences.saveUserId(this, loginRes[0].getUserId());

                        String customerName = loginRes[0].getCustomerName();
                        // Name, last login date, customer ID and mobile number are stored
                        // encrypted with the fixed key, not as plain text.
                        PreferenceManager.getDefaultSharedPreferences(MPINLoginActivity.this).edit().putString("customer_name", SecurityUtils.encryptWithFixedKey(customerName)).apply();

                        String lastLoginDate = loginRes[0].getLastLoginDate();
                        PreferenceManager.getDefaultSharedPreferences(MPINLoginActivity.this).edit().putString("last_login", SecurityUtils.encryptWithFixedKey(lastLoginDate)).apply();


                        String customerId = loginRes[0].getCustomerId() + "";
                        PreferenceManager.getDefaultSharedPreferences(MPINLoginActivity.this).edit().putString("customer_id_", SecurityUtils.encryptWithFixedKey(customerId)).apply();

                        String mobileNumb = loginRes[0].getMobileNum();
                        PreferenceManager.getDefaultSharedPreferences(MPINLoginActivity.this).edit().putString("mobile_no", SecurityUtils.encryptWithFixedKey(mobileNumb)).apply();

                        Intent intent = new Intent(MPINLoginActivity.this, MainActivity.class);
                        intent.putExtra("LOGIN_PASS_EXP_ALERT", loginRes[0].getLoginPassExpAlert());
                        intent.putExtra("LOGIN_PASS_EXP_DAY", loginRes[0].getLoginPassExpDay());
                        intent.putExtra("LOGIN_PASS_EXP_ALERT_MSG", loginRes[0].getLoginPassExpAlertMsg());
                        intent.putExtra("TXN_PASS_EXP_DAY", loginRes[0].getTxnPassExpDay());
                        intent.putExtra("TXN_PASS_EXP_ALERT", loginRes[0].getTxnPassExpAlert());
                        intent.putExtra("TXN_PASS_EXP_ALERT_MSG", loginRes[0].getTxnPassExpAlertMsg());
                        intent.putExtra("LAST_LOGIN", loginRes[0].getLastLoginDate());
                        intent.putExtra("BIRTH_MSG", loginRes[0].getBirthdayMsg());
                        LoginResModel.Response.ALERT_LIST[] alert_list = loginRes[0].getAlertList();
                        // Flattens the alert objects into a plain String[] of their messages so
                        // they can travel as one intent extra; an empty list gives an empty array.
                        String[] arrAlertList = new String[alert_list.length];
                        for (int i = 0; i < alert_list.length; i++) {
                            arrAlertList[i] = alert_list[i].getListAlertMsg();
                        }
                        intent.putExtra("ALERT_MSG", arrAlertList);
                        intent.putExtra("POPUP_TYPE", loginRes[0].getPopupType());
                        intent.putExtra("POPUP_MSG", loginRes[0].getPopupMsg());
                        intent.putExtra("FEEDBACK", loginRes[0].getFeedBack());
                        Consts.isOtherServices = false;
                        launchActivity(MPINLoginActivity.this, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (loginResModel.getStatusCode() == 55 || loginResModel.getStatusCode() == 99) {

                    final String message = loginResModel.getMessage();

                    if (loginResModel.getStatusCode() == 99 && otpValue == null) {
                        if (!message.equals("")) {
                            showAlert(message);
                        }
                        mpinView.setText("");
                        return;
                    }

                    String userName = MySharedPreferences.getStoredUserId(this);
                    LoginResModel.Response[] loginRes = loginResModel.getResponse();

                    // On the first round the response supplies the request code, mobile number,
                    // activity code and user ID. On a later round the values kept from the first
                    // one are reused.
                    if (otpValue == null) {
                        requestCode = loginRes[0].getReqCd();
                        mobileNo = loginRes[0].getMobileNum();
                        loginActivityCode = loginRes[0].getLoginActivityCd();
                        userName = loginRes[0].getUserId();
                    }

                    // Cleared before verification opens, so the next performLogin is a first-round
                    // request unless the verification screen returns a new OTP.
                    otpValue = null;
                    Intent nextIntent = new Intent(MPINLoginActivity.this, activity_dual_auth_verify.class);
                    nextIntent.putExtra("MESSAGE", message);
                    nextIntent.putExtra("USER_NM", userName);
                    nextIntent.putExtra("MOBILE_NO", mobileNo);
                    nextIntent.putExtra("REQ_CD", requestCode);
                    nextIntent.putExtra("LOGIN_TP", "LOGIN");
                    nextIntent.putExtra("LOGIN_ACTIVITY_CD", loginActivityCode);

                    Consts.isOtherServices = false;
                    startActivityForResult(nextIntent, 224);
                } else if (loginResModel.getStatusCode() == 81) {

                    String userName = useUsername ? usernameField.getText().toString() : MySharedPreferences.getStoredUserId(MPINLoginActivity.this);
                    Intent registerIntent = new Intent(MPINLoginActivity.this, RegistrationActivity.class);
                    registerIntent.putExtra("USER_NM", userName);
                    registerIntent.putExtra("REGFLAG", "L");
                    registerIntent.putExtra("RESPONSE_DATA", loginResModel.getResponse()[0]);
                    Consts.isOtherServices = false;
                    startActivityForResult(registerIntent, 225);
                } else if (loginResModel.getStatusCode() == 99) {

                    final String errorMessage = loginResModel.getMessage();
                    showMessage(welcomeText, errorMessage);
                    mpinView.setText("");

                } else if(loginResModel.getStatusCode() == 6){

                    final String errorMessage = loginResModel.getMessage();
                    showMessage(welcomeText, errorMessage);
                    mpinView.setText("");

                }
                else if(loginResModel.getStatusCode() == 1){

                    // The wrong-credentials text depends on the mode, since only username mode
                    // sends a typed user ID.
                    showMessage(welcomeText, useUsername ? "Username or MPIN you have entered is incorrect, please try again." : "You have entered is incorrect MPIN, please try again.");
                    mpinView.setText("");

                } else if (loginResModel.getStatusCode() == 4) {
                    final String errorMessage = loginResModel.getMessage();
                    showMessage(welcomeText, errorMessage);
                    showUpdateAlert(errorMessage);
                    mpinView.setText("");

                }

            }

           else if (parser instanceof OfferSlideParser) {
                // For slide replies, status 0 replaces the image list, decoding each Base64 image
                // into a Bitmap, and then rebuilds the pager.
                final OfferSlideRes OfferSlideRes = (OfferSlideRes) parser.parse(response).list.get(0);

                if (OfferSlideRes.getStatus() == 0) {
                    offerSlideList = OfferSlideRes.getResponse();
                    // Cleared first so that repeated replies, one per resume, do not pile up
                    // duplicate slides.
                    slideImages.clear();
                    for (Iterator iterator = offerSlideList.iterator(); iterator.hasNext();) {
                        OfferSlideRes.RESPONSE offerSlideRes = (OfferSlideRes.RESPONSE)iterator.next();
                        byte[] decodedString = Base64.decode(offerSlideRes.getSlideImage(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        slideImages.add(new ImageModel(bitmap));
                    }
                    setupSlider();
                }

            }
        } catch (Exception e) {
            e.getStackTrace();
            // Any failure while reading a reply clears the PIN so the user can try again.
            mpinView.setText("");
        }
    }

    /**
     * Builds and sends one login request; the reply arrives in onResponse through LoginParser.
     * mpinValue must already hold the six digits.
     */
    public final void performLogin() {

        final String userName;

        if (useUsername) {

            userName = usernameField.getText().toString();

            if (userName.trim().length() <= 0) {
                usernameField.setError("Please enter a valid username.");
                usernameField.requestFocus();
                return;
            }
        } else {

            // In MPIN-only mode the user ID comes from preferences, not from the screen.
            userName = MySharedPreferences.getStoredUserId(this);
        }

        // MAC addresses are collected only on the first round, so the OTP round sends the same
        // deviceMacAddress as the first request.
        if (otpValue == null) {

            final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            deviceMacAddress = wifiManager.getConnectionInfo().getMacAddress();

            wlanMacAddress = "";
            try {
                // Looks for the wlan0 interface; if it reports no hardware address, the loop stops
                // and wlanMacAddress stays empty.
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface interf : interfaces) {
                    if (interf.getName().equalsIgnoreCase("wlan0")) {
                        byte[] mac = interf.getHardwareAddress();
                        if (mac == null)
                            break;

                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac) {
                            // Masking with 0xFF turns a negative byte into 0–255 before hex
                            // conversion. A single digit is padded, so bytes 0x0A, 0xFF become
                            // "0a:ff:" and then "0a:ff" once the trailing colon is removed.
                            int aByte = aMac & 0xFF;
                            String intToHexStr = Integer.toHexString(aByte);

                            if (intToHexStr.length() == 1)
                                intToHexStr = "0" + intToHexStr;

                            buf.append(intToHexStr).append(":");
                        }

                        if (buf.length() > 0)
                            buf.deleteCharAt(buf.length() - 1); //remove last :
                        wlanMacAddress = buf.toString();
                        break;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // An empty wlan0 address falls back to the WifiManager value; otherwise the wlan0
            // value also replaces deviceMacAddress for the request.
            if (TextUtils.isEmpty(wlanMacAddress)) {
                MySharedPreferences.saveMacAddress(this, deviceMacAddress);
            } else {
                MySharedPreferences.saveMacAddress(this, wlanMacAddress);
                deviceMacAddress = wlanMacAddress;
            }
        }


        // "Y" marks the OTP round and "M" a plain MPIN attempt.
        final String loginType = otpValue != null ? "Y" : "M";
        // A value from 0 to 99 placed inside the authentication string, so the same credentials
        // give differing plaintext from one request to the next.
        final int retrySource = new Random().nextInt(100);

        // The MPIN is encrypted with a key taken from getKeyHash; that cipher text is then
        // embedded in a second string encrypted with the fixed key.
        final String encryptedMpin = SecurityUtils.encryptWithKey(mpinValue, SecurityUtils.getKeyHash(this));

        // Pipe-separated fields in order: user ID, IMEI, a fixed package literal, the random
        // value, the encrypted MPIN.
        final String authenticationString = SecurityUtils.encryptWithFixedKey(
                new StringBuilder()
                        .append(userName)
                        .append("|")
                        .append(MySharedPreferences.getDeviceImeiNumber(this))
                        .append("|com.samplebank.mobipro|")
                        .append(retrySource)
                        .append("|").append(encryptedMpin)
                        .toString()
        );

        // The password argument is empty because this screen signs in by MPIN. The OTP, request
        // code and activity code are null on a first attempt unless kept from an earlier response.
        LoginReqModel loginReqModel =
                new LoginReqModel(
                        userName,
                        "", // password
                        MySharedPreferences.getDeviceImeiNumber(MPINLoginActivity.this),
                        deviceMacAddress,
                        Build.MODEL,
                        Build.USER,
                        MySharedPreferences.getDeviceSerialNumber(MPINLoginActivity.this),
                        MySharedPreferences.getLatitude(MPINLoginActivity.this),
                        MySharedPreferences.getLongitude(MPINLoginActivity.this),
                        App.placeholder,
                        loginType,
                        loginActivityCode,
                        otpValue,
                        requestCode,
                        MySharedPreferences.getFid(MPINLoginActivity.this),
                        MySharedPreferences.getAndroidId(MPINLoginActivity.this),
                        authenticationString
                );

        try {

            // The request reports back to this activity and parses with LoginParser. The model is
            // sent as Gson JSON.
            final String loginUrl = getLoginURL();
            BaseRequest loginRequest = new LoginRequest(this, loginUrl);
            loginRequest.reply = this;
            loginRequest.parser = new LoginParser();
            loginRequest.url = loginUrl;

            String gsonReq = new Gson().toJson(loginReqModel, LoginReqModel.class);
            loginRequest.sendRequest(gsonReq);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the pager from slideImages and restarts automatic rotation; called after each
     * successful slide reply.
     */
    public final void setupSlider() {

        sliderPager = (ViewPager) findViewById(R.id.pager);
        sliderPager.setAdapter(new SlidingImage_Adapter(this, slideImages));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(sliderPager);
        final float density = getResources().getDisplayMetrics().density;
        // A radius of 5 dp converted to pixels, for example 10 px at density 2.0.
        indicator.setRadius(5 * density);
        slideCount = slideImages.size();
        // The Handler is bound to the thread that calls setupSlider, so Timer ticks, which run on
        // the Timer's own thread, change pages on that thread.
        final Handler handler =new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Past the last slide the index resets to 0 and that tick leaves the page
                // unchanged; otherwise the tick shows slideIndex and then advances it.
                if (slideIndex >= slideCount) {
                    slideIndex = 0;
                } else {
                    sliderPager.setCurrentItem(slideIndex, true);
                }
                slideIndex++;
            }
        };
        if (swipeTimer != null)
            swipeTimer.cancel();
        // The first change comes after 3000 ms, and then one every 3000 ms until the timer is
        // cancelled.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A manual swipe moves slideIndex to the chosen page, so the timer carries on from
                // where the user left the pager.
                slideIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
