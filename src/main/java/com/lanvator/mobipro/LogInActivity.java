/*
 * Runs the sign-in screen. It reads a username and password, gathers device identifiers into
 * shared preferences, and posts a login request. Those identifiers are a SHA-256 hash of a DRM
 * device id, the serial number, a Wi-Fi MAC address and coordinates from fused location updates.
 * At creation it also requests offer slides, whose Base64 images feed an auto-advancing pager.
 * Login replies reach onResponse and branch on status code: success stores session values and
 * opens the dashboard, while other codes open registration, open a dual-auth verify screen, or
 * clear the form with a message. When the verify screen returns through onActivityResult,
 * performLogin runs again, and the otp, requestCode and loginActivityCd fields carry state between
 * the two login round trips.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ImageModel;
import Model.LoginReqModel;
import Model.LoginResModel;
import Model.OfferSlideReq;
import Model.OfferSlideRes;

import Parser.BaseParser;
import Parser.LoginParser;
import Parser.OfferSlideParser;

import Request.BaseRequest;
import Request.LoginRequest;
import Request.OfferSlideRequest;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaDrm;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.Consts;
import utility.KeyboardHelper;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;
import utility.permission.TedPermission;

/**
 * Receives view clicks, fused location updates and GoogleApiClient connection callbacks on the
 * activity itself, so a single instance holds the form, the location state and the login state.
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener,
		LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Passed to showErrorDialogFragment when Google Play services reports an error the user can
	 * resolve.
	 */
	private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 120;
	/**
	 * Sent to the dual-auth verify screen as its login type extra.
	 */
	private static final String APPBAR_LOGIN_CAPS = "LOGIN";
	/**
	 * Null on a first attempt; set only when the dual-auth screen returns CONTINUE. While
	 * non-null, performLogin sends otpFlag "Y" and skips MAC discovery. It is reset to null on
	 * success and before the verify screen is launched again.
	 */
	public String otp = null;
	public TextView welcomeText, sloganText, forgotPasswordText, setMpinText,
			tandcText, faqText, otherServicesText;
	public ImageView tandcLogo, faqLogo, otherServicesLogo;
	public EditText usernameField, passwordField;
	/**
	 * requestCode and loginActivityCd are copied from the server reply on the first dual-auth
	 * round trip and sent back in the next LoginReqModel; mobileNo is only forwarded to the verify
	 * screen.
	 */
	public String requestCode = null, mobileNo = null, loginActivityCd = null;
	public Button loginButton;
	public LocationRequest locationRequest;
	public List<OfferSlideRes.RESPONSE> offerSlides;
	/**
	 * Static, so the values are shared by every instance; slideCount is set from
	 * slideImages.size() in setupImageSlider.
	 */
	public static int currentPage, slideCount;
	/**
	 * Decoded slide bitmaps, appended in onResponse; the list is created in onCreate before the
	 * offer-slide request is sent.
	 */
	public ArrayList<ImageModel> slideImages;
	public static ViewPager viewPager;
	/**
	 * Built lazily in onResume and then reused; connect() is called on every resume, which leads
	 * to onConnected.
	 */
	public GoogleApiClient apiClient = null;
	/**
	 * macAddress comes from WifiManager and wifiMacAddress from the wlan0 interface; the interface
	 * value wins whenever it is non-empty.
	 */
	public String macAddress, wifiMacAddress;
	/**
	 * Shown only while a post-verification login is in flight; dismissLoginProgress dismisses it
	 * and sets it back to null.
	 */
	private ProgressDialog loginProgressDialog;

	private static final int REQUEST_CODE_ACTIVITY_LOGOUT_DIALOG = 1;

	private static final int REQUEST_CODE_DUALAUTHACT = 224;

	private static final int REQUEST_CODE_REGACT = 225;

	private static final int ACTIVITY_REQUEST_CODE_READ_PHONE_STATE = 7878;

	/**
	 * Equals Activity.RESULT_CANCELED.
	 */
	private static final int ACTIVITY_RESULT_CODE_DUAL_AUTH_CANCEL = 0;

	/**
	 * Equals Activity.RESULT_OK.
	 */
	private static final int ACTIVITY_RESULT_CODE_DUAL_AUTH_CONTINUE = -1;

	/**
	 * Also equals Activity.RESULT_OK, so registration success and dual-auth continue share a
	 * value.
	 */
	private static final int REGISTRATION_RES_OK = -1;

	private static final String INTENT_KEY_OTP = "OTP";

	private static final String INTENT_KEY_REQ_CD = "REQ_CD";

	private static final String INTENT_KEY_LOGIN_ACTIVITY_CD = "LOGIN_ACTIVITY_CD";

	private static final String INTENT_KEY_USER_NAME = "USER_NM";

	private static final String INTENT_KEY_MS = "MESSAGE";

	private static final String INTENT_KEY_MOBILE_NO = "MOBILE_NO";

	private static final String INTENT_KEY_LOGIN_TYPE = "LOGIN_TP";

	private static final String INTENT_KEY_REG_FLAG = "REGFLAG";

	private static final String INTENT_KEY_REGISTRATION_RESPONSE_DATA = "RESPONSE_DATA";

	private static final String INTENT_KEY_LOGOUT = "LOGOUT";

	/**
	 * Status codes compared against LoginResModel.getStatusCode() in onResponse.
	 */
	private static final int REGISTRATION_MSG_ERROR_1 = 1;
	private static final int REGISTRATION_MSG_ERROR_4 = 4;
	private static final int REGISTRATION_MSG_ERROR_99 = 99;
	private static final int REGISTRATION_MSG_ERROR_55 = 55;

	/**
	 * Shown after the bank name in the app_version text.
	 */
	private static final String LIST_APP_VERSION = "6.04.1";

	/**
	 * Shown for login status 1.
	 */
	private final static String REGISTERRORMSG = "Username or Password you have entered is incorrect, please try again.";

	@Override
	public final void onRequestPermissionsResult(final int i, final String[] permissions,
			final int[] grantResults) {
		// Only request code 999 is handled; results for any other code, such as the 101 used in
		// onResume, return here without effect.
		if (i != 999)
			return;
		// Denied entries are -1 and granted are 0, so a sum of 0 means the first three entries
		// were all granted. For example 0+0+0 = 0, while one denial gives -1. The request must
		// therefore have asked for at least three permissions.
		if ((grantResults.length > 0)
				&& (grantResults[0] + grantResults[1] + grantResults[2] == 0)) {
			initDeviceDetails();
		} else {
			// The app-details settings page is launched with
			// ACTIVITY_REQUEST_CODE_READ_PHONE_STATE, and onActivityResult repeats the permission
			// check for that code.
			startActivityForResult(
					new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
							Uri.fromParts("package", getPackageName(), null)),
					ACTIVITY_REQUEST_CODE_READ_PHONE_STATE);
			finish();
		}
	}

	/**
	 * Stores each fix as strings in default shared preferences. The keys, including the spelling
	 * "LONGNITUDE", must stay exactly as written, because readers look them up by string.
	 */
	@Override
	public final void onLocationChanged(final Location location) {
		// String concatenation gives the plain decimal form, e.g. 12.5 becomes "12.5".
		String latitude = "" + location.getLatitude();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LATITUDE", latitude).apply();
		final String longitude = "" + location.getLongitude();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LONGNITUDE", longitude).apply();
	}

	@Override
	public final void onConnected(final Bundle bundle) {
		try {
			// Without fine location permission no updates are requested, and none arrive until a
			// later connection happens after the grant.
			if (ContextCompat.checkSelfPermission(this,
					"android.permission.ACCESS_FINE_LOCATION") != 0)
				return;
			locationRequest = new LocationRequest();
			// Asks for a fix every 3000 ms, and no faster than that.
			locationRequest.setInterval(3000L);
			locationRequest.setFastestInterval(3000L);
			locationRequest.setPriority(102);
			LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, locationRequest, this);
			final LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
			if (locationRequest != null)
				locationSettingsRequestBuilder.addLocationRequest(locationRequest);
			// Checks the device location settings against this request; the outcome goes to the
			// result callback object.
			LocationServices.SettingsApi.checkLocationSettings(this.apiClient,
					locationSettingsRequestBuilder.build())
					.setResultCallback(new LogInActivityClosure9(this));
			return;
		} catch (final Exception e) {
			// Any failure is only logged, so the stored coordinates stay at their previous values.
			e.printStackTrace();
		}
	}

	@Override
	public final void onConnectionSuspended(final int i) {
	}

	@Override
	public final void onActivityResult(final int i, final int j,
			final Intent intent) {
		// i is the request code and j the result code.
		switch (i) {
		case REQUEST_CODE_DUALAUTHACT:
			// On CONTINUE the returned intent supplies the OTP and both codes, and login resumes
			// at once. The intent is assumed to be non-null on this path.
			if (j == ACTIVITY_RESULT_CODE_DUAL_AUTH_CONTINUE) {
				otp = intent.getStringExtra(INTENT_KEY_OTP);
				requestCode = intent
						.getStringExtra(INTENT_KEY_REQ_CD);
				loginActivityCd = intent
						.getStringExtra(INTENT_KEY_LOGIN_ACTIVITY_CD);
				// A progress dialog cannot be shown on a finishing activity, so it is skipped then
				// and performLogin runs without it.
				if (!this.isFinishing()) {
					final ProgressDialog progressDialog = ProgressDialog
							.show(this, "", "Please wait...", true);
					progressDialog.setCancelable(false);
					loginProgressDialog = progressDialog;
				}
				// With otp now set, performLogin sends otpFlag "Y" and reuses the macAddress from
				// the first attempt.
				performLogin();
				break;
			}
			if (j == ACTIVITY_RESULT_CODE_DUAL_AUTH_CANCEL) {
				usernameField.setText("");
				passwordField.setText("");
				usernameField.requestFocus();
			}
			break;
		case REQUEST_CODE_REGACT:
			// Both OK (-1) and cancel (0) from registration clear the form; any other result code
			// leaves the fields as they were.
			if (j == REGISTRATION_RES_OK || j == ACTIVITY_RESULT_CODE_DUAL_AUTH_CANCEL) {
				usernameField.setText("");
				passwordField.setText("");
				usernameField.requestFocus();
			}
			break;
		// Returning from the settings page runs the same permission check as onCreate; keep both
		// permission lists and messages in sync.
		case ACTIVITY_REQUEST_CODE_READ_PHONE_STATE:
			final TedPermission.Builder permissionBuilder = new TedPermission.Builder();
			permissionBuilder.context = this;
			permissionBuilder.permissions = new String[] {
					"android.permission.READ_PHONE_STATE",
					"android.permission.ACCESS_FINE_LOCATION" };
			permissionBuilder.deniedMessage = "Due to change in permission strategy of Android 6.0 and above, MobiPro needs your permission to read device info. to secure your account, Please allow Read Phone state and Location Service permissions from the mobile settings.";
			permissionBuilder.permissionListener = new LogInActivityClosure6(this);
			permissionBuilder.check();
			break;
		// Cancelling the logout dialog closes this screen.
		case REQUEST_CODE_ACTIVITY_LOGOUT_DIALOG:
			if (j == ACTIVITY_RESULT_CODE_DUAL_AUTH_CANCEL) {
				finish();
			}
			break;
		}
		// The base class also receives every result, after the local handling.
		super.onActivityResult(i, j, intent);
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final String logoutFlag;
		{
			// A missing LOGOUT extra is treated as "N".
			final String logoutExtra = getIntent().getStringExtra(INTENT_KEY_LOGOUT);
			if (logoutExtra == null)
				logoutFlag = "N";
			else
				logoutFlag = logoutExtra;
		}
		// Preferences are wiped on every creation, before the device serial and device hash below
		// are saved again.
		MySharedPreferences.clearPreferences(this);
		setupWindow();
		setContentView(R.layout.activity_log_in);
		welcomeText = ((TextView) findViewById(R.id.welcomeString_logIn));
		sloganText = ((TextView) findViewById(R.id.welcomeString_logIn2));
		usernameField = ((EditText) findViewById(R.id.username_logIn));
		usernameField.addTextChangedListener(new LogInActivityClosure4(this));
		passwordField = ((EditText) findViewById(R.id.password_logIn));
		forgotPasswordText = ((TextView) findViewById(R.id.loginactivity_forgotpassword));
		forgotPasswordText.setOnClickListener(this);
		setMpinText = ((TextView) findViewById(R.id.loginactivity_setmpin));
		setMpinText.setOnClickListener(this);
		tandcText = ((TextView) findViewById(R.id.login_tandc));
		// ORs in Paint.UNDERLINE_TEXT_FLAG (8) to underline the link text without losing the
		// existing flags.
		tandcText.setPaintFlags(0x8 | tandcText.getPaintFlags());
		tandcText.setOnClickListener(this);
		tandcLogo = ((ImageView) findViewById(R.id.login_tandc_logo));
		tandcLogo.setOnClickListener(this);
		faqText = ((TextView) findViewById(R.id.login_faq));
		faqText.setPaintFlags(0x8 | faqText.getPaintFlags());
		faqText.setOnClickListener(this);
		faqLogo = ((ImageView) findViewById(R.id.login_faq_logo));
		faqLogo.setOnClickListener(this);
		otherServicesText = ((TextView) findViewById(R.id.login_OthServ));
		otherServicesText.setPaintFlags(0x8 | otherServicesText
				.getPaintFlags());
		otherServicesText.setOnClickListener(this);
		otherServicesLogo = ((ImageView) findViewById(R.id.login_OthServ_logo));
		otherServicesLogo.setOnClickListener(this);
		loginButton = ((Button) findViewById(R.id.login_btn));
		// The button ignores touches while another window covers it.
		loginButton.setFilterTouchesWhenObscured(true);
		// Both fields accept at most 16 characters.
		usernameField
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		passwordField
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		((TextView) findViewById(R.id.app_version))
				.setText(getString(R.string.bank_name) + "  v"
						+ LIST_APP_VERSION);
		final ImageView showPasswordIcon = (ImageView) findViewById(R.id.show_password);
		showPasswordIcon.setOnTouchListener(new LogInActivityClosure5(this,
				showPasswordIcon));
		loginButton.setEnabled(true);
		final TedPermission.Builder permissionBuilder = new TedPermission.Builder();
		permissionBuilder.context = this;
		permissionBuilder.permissions = new String[] { "android.permission.READ_PHONE_STATE",
				"android.permission.ACCESS_FINE_LOCATION" };
		permissionBuilder.deniedMessage = "Due to change in permission strategy of Android 6.0 and above, MobiPro needs your permission to read device info. to secure your account, Please allow Read Phone state and Location Service permissions from the mobile settings.";
		permissionBuilder.permissionListener = new LogInActivityClosure6(this);
		permissionBuilder.check();
		// Outside the logout path, sessionFlag is set TRUE; after a logout the button is only
		// re-enabled.
		if (!logoutFlag.equalsIgnoreCase("Y")) {
			Consts.sessionFlag = Boolean.TRUE;
		} else {
			loginButton.setEnabled(true);
		}
		new Dialog(this);
		welcomeText.setText("Welcome to "
				+ getResources().getString(R.string.bank_name_welcome));
		sloganText.setText(getString(R.string.bank_slogan_welcome));
		// Must exist before the offer-slide reply arrives, because onResponse appends to it.
		slideImages = new ArrayList();
		final OfferSlideReq offerSlideReq = new OfferSlideReq();
		// The reply comes back to onResponse and is recognised there by its OfferSlideParser type.
		final BaseRequest baseRequest = new OfferSlideRequest();
		baseRequest.activity = this;
		baseRequest.progress = MyEnum.displayProgress.Show;
		baseRequest.masking = MyEnum.isMasking.mask;
		baseRequest.reply = this;
		baseRequest.parser = new OfferSlideParser();
		int urlIndex = URLGenerator.urlType;
		baseRequest.url = ViewUtils.appendUrl(new StringBuilder(), "offer_slide");
		baseRequest.sendRequest(new Gson().toJson(offerSlideReq,
				OfferSlideReq.class));
		final String serialNumber = BaseActivity.getDeviceSerialNumber();
		// commit() writes synchronously, unlike the apply() calls used elsewhere in this file.
		PreferenceManager.getDefaultSharedPreferences(
				this).edit()
				.putString("DEVICE_SERIAL_NUMBER", serialNumber)
				.commit();
		// Widevine DRM scheme
		UUID widevineUuid = new UUID(-1301668207276963122L,
				-6645017420763422227L);
		MediaDrm mediaDrm = null;
		try {
			int i = Build.VERSION.SDK_INT;
			// Reads the device id property of this DRM scheme and hashes it with SHA-256, so only
			// the 32-byte digest is saved, never the raw id.
			mediaDrm = new MediaDrm(widevineUuid);
			byte[] deviceUniqueId = mediaDrm
					.getPropertyByteArray("deviceUniqueId");
			MessageDigest messageDigest = MessageDigest
					.getInstance("SHA-256");
			messageDigest.update(deviceUniqueId);
			BaseActivity.saveDeviceUniqueId(messageDigest.digest());
		} catch (Exception e) {
			Log.e(TAG, "getWidevineSN.WIDEVINE is not available");
		} finally {
			// The DRM object is released on both the success and the failure path.
			if (mediaDrm != null)
				mediaDrm.release();
		}
		// The MPIN link is shown only when this boolean in the private preference file is true.
		// Its label follows the same stored flag that onClick checks.
		if (getApplicationContext()
				.getSharedPreferences("TVBJTl9QUkVGRVJFTkNFUw",
						Context.MODE_PRIVATE)
				.getBoolean("SVNfREVWSUNFX1JFRw", false)) {
			setMpinText.setVisibility(View.VISIBLE);
			setMpinText.setText(
					MySharedPreferences.getStoredFlag(this) ? "Login With MPIN? "
							: "Set MPIN ?");
		}
		// Focus and the soft keyboard go to the username field so typing can start straight away.
		usernameField.requestFocus();
		KeyboardHelper.showKeyboard(this, usernameField);
	}

	@Override
	public final void onConnectionFailed(final ConnectionResult connectionResult) {
	}

	@Override
	public final void onResume() {
		super.onResume();
		paused = false;
		// A request is made only when both fine and coarse location are missing. Its code 101 is
		// ignored by onRequestPermissionsResult.
		if ((ContextCompat.checkSelfPermission(getApplicationContext(),
			"android.permission.ACCESS_FINE_LOCATION") != 0)
			&& (ContextCompat.checkSelfPermission(getApplicationContext(),
					"android.permission.ACCESS_COARSE_LOCATION") != 0)) {
			String permissions[] = new String[2];
			permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
			permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
			ActivityCompat.requestPermissions(this,
					permissions,
					101);
		}
		try {
			if (apiClient == null)
				apiClient = new GoogleApiClient.Builder(this)
					.addApi(LocationServices.API).addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).build();
			apiClient.connect();
			GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
			// A status of 0 is ConnectionResult.SUCCESS. A resolvable error shows the repair
			// dialog, any other error finishes the activity, and the message is shown in both
			// cases.
			final int status = instance.isGooglePlayServicesAvailable(this,
					GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
			if (status != 0) {
				if (instance.isUserResolvableError(status)) {
					instance.showErrorDialogFragment(this, status,
							REQUEST_CODE_RECOVER_PLAY_SERVICES, null);
				} else
					finish();
				showMessage(loginButton, "You need to install Google Play Services to use location properly.");
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
        // The button is re-enabled on every resume.
        loginButton.setEnabled(true);
	}

	public void doSignUp(View view) {
		launchActivity(this,
				new Intent(this, SignUpS1Activity.class));
	}

	public void doLogin(View view) {
		// Disabled to block repeat taps while a request is pending. Validation failures,
		// onResponse, onNetworkError and showMessage enable it again.
		loginButton.setEnabled(false);
		hideKeybord(welcomeText);
		if (isNetworkAvailable()) {
			// performLogin runs only when App.placeholder is non-empty; it is also sent as the IP
			// field and stored under IPADDRESS on success.
			if (App.placeholder.length() > 0) {
				performLogin();
			}
			return;
		}
		onNetworkError(null);
		loginButton.setEnabled(true);
	}

	/**
	 * Runs after the slide bitmaps are decoded and attaches them to the pager with a circle
	 * indicator.
	 */
	public final void setupImageSlider() {
		viewPager = ((ViewPager) findViewById(R.id.pager));
		viewPager.setAdapter(new SlidingImage_Adapter(this, slideImages));
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(viewPager);
		final float density = getResources().getDisplayMetrics().density;
		// The radius is 5 dp converted to pixels, e.g. a density of 2.0 gives 10 px.
		circlePageIndicator.setRadius(5.0F * density);
		slideCount = slideImages.size();
		final Handler handler = new Handler();

		final LogInActivityClosure sliderTask = new LogInActivityClosure();

		final Timer swipeTimer = new Timer();
		// The task runs first after 3000 ms and then every 3000 ms, receiving the main-thread
		// Handler and the slider task. Each call starts a new Timer.
		swipeTimer.schedule(new LogInActivityClosure2(
				handler, sliderTask), 3000L, 3000L);
		circlePageIndicator.setOnPageChangeListener(new LogInActivityClosure3());
	}

	@Override
	public final void onNetworkError(BaseModel model) {
		// Clears any progress dialog and re-enables the button so the user can retry.
		dismissLoginProgress();
		loginButton.setEnabled(true);
		showMessage(welcomeText,
				"Network Error! Please check your connection or check for application update in Play Store.");
	}

	@Override
	public void onClick(View view) {
		if (view == forgotPasswordText) {
			Intent resetIntent = new Intent(this, ResetPasswordS1.class);
			resetIntent.putExtra("RESET_TYPE", "F");
			startActivity(resetIntent);
			return;

		}
		Intent webIntent;
		if ((view == tandcText) || (view == tandcLogo)) {
			webIntent = new Intent(this, FAQWebView.class);
			webIntent.putExtra("isfrom", "ISFORTANDC");
			startActivity(webIntent);
			return;
		}
		if ((view == faqText) || (view == faqLogo)) {
			webIntent = new Intent(this, FAQWebView.class);
			webIntent.putExtra("isfrom", "ISFORFAQ");
			startActivity(webIntent);
			return;
		}
		if ((view == otherServicesText) || (view == otherServicesLogo)) {
			startActivity(new Intent(this, OtherServices.class));

			// Opening other services or MPIN login sets sessionFlag TRUE, while registration,
			// dual-auth and dashboard launches set it FALSE.
			Consts.sessionFlag = Boolean.TRUE;
			return;
		}
		if (view == setMpinText) {
			// A stored MPIN flag sends the user to MPIN login and closes this screen; otherwise
			// MPIN registration opens on top.
			if (MySharedPreferences.getStoredFlag(this)) {
				startActivity(new Intent(this, MPINLoginActivity.class));
				Consts.sessionFlag = Boolean.TRUE;
				finish();
			} else {

				launchActivity(this,
						new Intent(this, MPinRegistration.class));

			}

			return;
		}

	}

	public final void performLogin() {
		final String un = usernameField.getText().toString();
		final String pwd = passwordField.getText().toString();
		// Lengths are checked after trimming, so a value of only spaces counts as empty.
		if (un.trim().length() <= 0) {
			usernameField.setError("Please enter a valid username.");
			usernameField.requestFocus();
			loginButton.setEnabled(true);
		} else if (pwd.trim().length() <= 0) {
			passwordField.setError("Please enter a valid password.");
			passwordField.requestFocus();
			loginButton.setEnabled(true);
		} else {
			// The MAC address is gathered only on a first attempt; an OTP retry reuses the value
			// from that attempt.
			if (otp == null) {
				WifiInfo txtWifiMac = ((WifiManager) getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE))
								.getConnectionInfo();
				macAddress = txtWifiMac.getMacAddress();
				wifiMacAddress = "";
				try {
					// Scans the network interfaces for wlan0 and formats its hardware address as
					// colon-separated hex.
					List interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
					Iterator iterator = interfaces.iterator();
					while (iterator.hasNext()) {
						NetworkInterface networkInterface = (NetworkInterface) iterator.next();
						if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
							byte[] hardwareAddress = networkInterface.getHardwareAddress();
							// A null hardware address stops the scan and leaves wifiMacAddress
							// empty.
							if (hardwareAddress == null)
								break;
							StringBuilder res = new StringBuilder();

							for (byte addressByte : hardwareAddress) {
								// Masking with 0xFF turns a negative byte into 0–255, e.g.
								// (byte)0xF3 gives "f3" instead of a sign-extended value.
								String hex = Integer
										.toHexString(addressByte & 0xFF);

								// Single digits are padded, e.g. 0x05 gives "5", which becomes
								// "05", so {0x0A, 0x05} ends as "0a:05".
								if (hex.length() == 1)
									hex = "0" + hex;
								res.append(hex + ":");
							}

							// Removes the trailing colon left by the loop.
							if (res.length() > 0) {
								res.deleteCharAt(res.length() - 1);
							}
							wifiMacAddress = res.toString();
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
				// The interface address is preferred; WifiManager's value is stored only when the
				// interface gave none.
				if (TextUtils.isEmpty(wifiMacAddress)) {
					MySharedPreferences.saveMacAddress(this,
							macAddress);
				} else {
					MySharedPreferences.saveMacAddress(this,
							wifiMacAddress);
					macAddress = wifiMacAddress;
				}
			}
			final String otpFlag = otp != null ? "Y" : "N";
			LoginReqModel loginReqModel;
			try {
				// The password is encrypted before it is placed in the request model; the plain
				// text is never put into the model.
				String encryptedPwd = SecurityUtils.encryptWithFixedKey(pwd);
				loginReqModel = new LoginReqModel(un, encryptedPwd,
						MySharedPreferences.getDeviceImeiNumber(this),
						macAddress, Build.MODEL,
						Build.USER,
						MySharedPreferences.getDeviceSerialNumber(this),
						MySharedPreferences.getLatitude(this),
						MySharedPreferences.getLongitude(this),
						App.placeholder, otpFlag,
						loginActivityCd, otp, requestCode,
						MySharedPreferences.getFid(this),
						MySharedPreferences.getAndroidId(this),
						"");
			} catch (Exception e) {
				loginButton.setEnabled(true);
				e.printStackTrace();
				loginReqModel = null;
			}

			// The same URL goes to the request constructor and its url field; the reply arrives in
			// onResponse with a LoginParser.
			final String loginURL = getLoginURL();
			final BaseRequest baseRequest = new LoginRequest(this, loginURL);
			baseRequest.reply = this;
			baseRequest.parser = new LoginParser();
			baseRequest.url = loginURL;
			baseRequest.sendRequest(new Gson().toJson(loginReqModel, LoginReqModel.class));
		}
	}

	@Override
	public final void onResponse(JSONObject jsonobject, BaseParser result) {
		// Any reply closes the post-verification progress dialog first.
		dismissLoginProgress();
		if (jsonobject == null || result == null)
			return;
        try {
            if (result instanceof LoginParser) {
                // Only the first parsed element is used.
                LoginResModel  loginResModel = (LoginResModel) ((LoginResModel) result.parse(jsonobject)).list.get(0);
                loginButton.setEnabled(true);
                if (loginResModel.getStatusCode() != 0) {
                    // Status 81 opens registration with the username, flag "L" and the first
                    // response record; its result returns under REQUEST_CODE_REGACT.
                    if (loginResModel.getStatusCode() == 81) {
                        String username = usernameField.getText().toString();
                        Intent regactivity = new Intent(this, RegistrationActivity.class);
                        regactivity.putExtra(INTENT_KEY_USER_NAME, username);
                        regactivity.putExtra(INTENT_KEY_REG_FLAG, "L");
                        regactivity.putExtra(INTENT_KEY_REGISTRATION_RESPONSE_DATA, loginResModel.getResponse()[0]);
                        Consts.sessionFlag = Boolean.FALSE;
                        startActivityForResult(regactivity, REQUEST_CODE_REGACT);
                    } else if (loginResModel.getStatusCode() == REGISTRATION_MSG_ERROR_55 || loginResModel.getStatusCode() == REGISTRATION_MSG_ERROR_99) {
                        String errorMsg = "";
                        errorMsg = loginResModel.getMessage();

                        // Status 99 on a first attempt only shows the message and clears the form.
                        // Dual auth therefore opens for 55 at any time, or for 99 once an OTP has
                        // already been sent.
                        if (loginResModel.getStatusCode() == REGISTRATION_MSG_ERROR_99 && otp == null) {
                            if (!errorMsg.equals("")) {
                                showMessage(errorMsg);
                            }

                            usernameField.setText("");
                            passwordField.setText("");
                            usernameField.requestFocus();

                            return;
                        }

                        String username = usernameField.getText().toString();
                        LoginResModel.Response[] res = loginResModel.getResponse();
                        // Codes are taken from the reply only on the first round trip; a retry
                        // keeps the earlier ones.
                        if (otp == null) {
                            requestCode = res[0].getReqCd();
                            mobileNo = res[0].getMobileNum();
                            loginActivityCd = res[0].getLoginActivityCd();
                        }
                        // Cleared so the next submission carries an OTP only if the verify screen
                        // returns a new one.
                        otp = null;
                        Intent dualAuthVerify = new Intent(this, activity_dual_auth_verify.class);

                        dualAuthVerify.putExtra(INTENT_KEY_MS, errorMsg);
                        dualAuthVerify.putExtra(INTENT_KEY_USER_NAME, username);
                        dualAuthVerify.putExtra(INTENT_KEY_MOBILE_NO, mobileNo);
                        dualAuthVerify.putExtra(INTENT_KEY_REQ_CD, requestCode);
                        dualAuthVerify.putExtra(INTENT_KEY_LOGIN_TYPE, APPBAR_LOGIN_CAPS);
                        dualAuthVerify.putExtra(INTENT_KEY_LOGIN_ACTIVITY_CD, loginActivityCd);

                        Consts.sessionFlag = Boolean.FALSE;
                        startActivityForResult(dualAuthVerify, REQUEST_CODE_DUALAUTHACT);
                    } else if (loginResModel.getStatusCode() == 99) {
                        String errorMsg = loginResModel.getMessage();
                        showMessage(welcomeText,
                                errorMsg);

                        usernameField.setText("");
                        passwordField.setText("");
                        usernameField.requestFocus();
                    } else if ((loginResModel.getStatusCode() == REGISTRATION_MSG_ERROR_1)) {
                        showMessage(welcomeText, REGISTERRORMSG);
                        usernameField.setText("");
                        passwordField.setText("");
                        usernameField.requestFocus();
                    } else if ((loginResModel.getStatusCode() == REGISTRATION_MSG_ERROR_4)) {

                        String errorMsg = loginResModel.getMessage();
                        showMessage(welcomeText, errorMsg);
                        showUpdateAlert(errorMsg);
                        usernameField.setText("");
                        passwordField.setText("");
                        usernameField.requestFocus();
                    }

                } else {
                    try {
                        usernameField.setText("");
                        passwordField.setText("");
                        otp = null;

                        // The wipe must come before the writes that follow, or they would be
                        // erased; that is also why the MAC address is saved again below.
                        MySharedPreferences.clearPreferences(this);

                        initDeviceDetails();

                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("IPADDRESS", App.placeholder).apply();

                        if (TextUtils.isEmpty(wifiMacAddress)) {
                            MySharedPreferences.saveMacAddress(this, macAddress);
                        } else {
                            MySharedPreferences.saveMacAddress(this, wifiMacAddress);
                            macAddress = wifiMacAddress;
                        }

                        MySharedPreferences.saveActivationCode(this, loginResModel.getActivityCode());

                        LoginResModel.Response[] res = loginResModel.getResponse();

                        MySharedPreferences.saveUserId(this, res[0].getUserId());

                        // Customer name, last login, customer id and mobile number are stored only
                        // after SecurityUtils.encryptWithFixedKey.
                        final String string = SecurityUtils.encryptWithFixedKey(res[0].getCustomerName());
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("customer_name", string).apply();

                        final String string2 = SecurityUtils.encryptWithFixedKey(res[0].getLastLoginDate());
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("last_login", string2).apply();

                        // Concatenation turns the id into a string, e.g. 1234 becomes "1234".
                        final String st = "" + res[0].getCustomerId();
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("customer_id_", SecurityUtils.encryptWithFixedKey(st)).apply();

                        final String encryptedMobileNo = SecurityUtils.encryptWithFixedKey(res[0].getMobileNum());
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("mobile_no", encryptedMobileNo).apply();

                        Intent dashboard = new Intent(this, MainActivity.class);

                        dashboard.putExtra("LOGIN_PASS_EXP_ALERT", res[0].getLoginPassExpAlert());
                        dashboard.putExtra("LOGIN_PASS_EXP_DAY", res[0].getLoginPassExpDay());
                        dashboard.putExtra("LOGIN_PASS_EXP_ALERT_MSG", res[0].getLoginPassExpAlertMsg());
                        dashboard.putExtra("TXN_PASS_EXP_DAY", res[0].getTxnPassExpDay());
                        dashboard.putExtra("TXN_PASS_EXP_ALERT", res[0].getTxnPassExpAlert());
                        dashboard.putExtra("TXN_PASS_EXP_ALERT_MSG", res[0].getTxnPassExpAlertMsg());
                        dashboard.putExtra("LAST_LOGIN", res[0].getLastLoginDate());
                        dashboard.putExtra("BIRTH_MSG", res[0].getBirthdayMsg());

                        LoginResModel.Response.ALERT_LIST[] alertList = res[0].getAlertList();
                        // Flattens the alert list into its message strings; an empty list gives an
                        // empty array.
                        String[] alertMsg = new String[alertList.length];
                        for (int i = 0; i < alertList.length; i++) {
                            alertMsg[i] = alertList[i].getListAlertMsg();
                        }

                        dashboard.putExtra("ALERT_MSG", alertMsg);
                        dashboard.putExtra("POPUP_TYPE", res[0].getPopupType());
                        dashboard.putExtra("POPUP_MSG", res[0].getPopupMsg());
                        dashboard.putExtra("FEEDBACK", res[0].getFeedBack());

                        Consts.sessionFlag = Boolean.FALSE;
                        {
                            loginButton.setEnabled(true);

                            launchActivity(this,
                                    dashboard);


                        }
                    } catch (final Exception e) {
                        // Any failure while storing or building the dashboard intent is only
                        // logged, and the dashboard is not opened.
                        e.printStackTrace();
                    }
                }
                // Re-enabled after any login status, whatever branch ran.
                loginButton.setEnabled(true);
            } else if (result instanceof OfferSlideParser) {


                final OfferSlideRes res = (OfferSlideRes) result.parse(jsonobject);
                OfferSlideRes offerslideres = (OfferSlideRes) res.list.get(0);

                // Only status 0 decodes slides. Each Base64 image (flag 0, the default) becomes a
                // bitmap, then the slider is built once.
                if (offerslideres.getStatus() == 0) {

                    offerSlides = offerslideres.getResponse();
                    for (OfferSlideRes.RESPONSE eachSlide : offerSlides) {

                        byte[] decodeString = Base64.decode(eachSlide.getSlideImage(), 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                        slideImages.add(new ImageModel(bitmap));

                    }
                    setupImageSlider();
                }
            }

        } catch (final Exception e) {
            // Any parse, cast or index failure in either reply re-enables the button and logs the
            // message.
            loginButton.setEnabled(true);
            e.getStackTrace();
            Log.d("Exception:", e.getMessage());
        }
	}


	/**
	 * Re-enables the button before showing the message, so every message path leaves the button
	 * usable.
	 */
	@Override
	public final void showMessage(String errorMsg) {
		loginButton.setEnabled(true);
		super.showMessage(errorMsg);

	}

	/**
	 * Safe to call when no dialog exists; setting the field to null turns repeated calls into
	 * no-ops.
	 */
	private void dismissLoginProgress() {
		if (loginProgressDialog != null && loginProgressDialog.isShowing())
			loginProgressDialog.dismiss();
		loginProgressDialog = null;
	}
}
