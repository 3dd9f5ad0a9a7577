/*
 * Runs the first step of mobile banking registration. It collects a customer ID, a mobile number,
 * an optional PAN and a birth or inception date, then sends them with device details as JSON and
 * moves to step two on success. onCreate builds the views, asks for a "REGISTER" screen message
 * for the note text, and wires the date field to onClick. onClick opens a bounded date picker that
 * fills dateOfBirth. submitData validates and sends the sign-up request, and onResponse tells the
 * two kinds of reply apart by parser type. When step two reports that it should finish,
 * onActivityResult closes this screen too.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.SignUpS1ReqModel;
import Model.SignUpS1ResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.SignUpS1Parser;

import Request.BaseRequest;
import Request.GetScreenMsg_Request;
import Request.SignUpS1Request;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class SignUpS1Activity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public EditText customerIdInput, mobileNoInput, panNoInput;
    public TextView welcomeText, dateOfBirthText;
    /**
     * Last date chosen in the picker, so the next picker opens on the same day; null until the
     * first choice.
     */
    public Date selectedDate;
    public DatePickerDialog datePickerDialog;
    /**
     * Date text sent to the server as the inception date. Only the picker's onDateSet writes it,
     * and submitData treats null or empty as not selected.
     */
    public String dateOfBirth;
    public TextView noteText;

    @Override
    public final void onNetworkError(BaseModel sendConnectionError) {
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // Replies are told apart by their parser: a GetScreenMsg_Parser means the screen-message
        // reply for the note, and anything else is read as the sign-up reply.
        if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel screenMsg_resModel = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(response)).list.get(0);
            // This status is compared as the string "0", and only then is the note updated, so any
            // other status leaves the note as the layout set it.
            if (screenMsg_resModel.getStatus().equals("0")) {
                try {

                    // The message is rendered as HTML, and a null message leaves the note
                    // untouched.
                    if (screenMsg_resModel.getMessage() != null) {
                        noteText.setText(Html.fromHtml(screenMsg_resModel.getMessage()));
                    }


                } catch (Exception e) {
                    // If rendering throws, the note is set to a single space.
                    noteText.setText(Html.fromHtml(" "));

                }

            }

        } else {
            // Only the first parsed entry is read. Its numeric status picks one of three outcomes,
            // and any status other than 0, 1 or 2 does nothing.
            SignUpS1ResModel s = (SignUpS1ResModel) ((SignUpS1ResModel) parser.parse(response)).list.get(0);
            if (s.getStatus() == 0) {
                Intent intent = new Intent(this, SignUpS2Activity.class);
                SignUpS1ResModel.Response[] responses = s.getResponse();
                // Step two reads these three extras by the same keys: it puts customer_id and
                // mobile_no into its fields and uses activation_code in its requests.
                intent.putExtra("customer_id", responses[0].getCustomerId());
                intent.putExtra("activation_code", responses[0].getActivationCode());
                intent.putExtra("mobile_no", responses[0].getMobileNo());
                // Request code 385 is the one onActivityResult checks, so only a return from step
                // two can close this screen.
                startActivityForResult(intent, 385);
            } else if (s.getStatus() == 1) {
                // Statuses 1 and 2 both clear every input, including the date text, and move focus
                // back to the customer ID.
                showMessage(toolbar, "Customer ID is already registered.");
                customerIdInput.setText("");
                mobileNoInput.setText("");
                dateOfBirthText.setText("");
                panNoInput.setText("");
                customerIdInput.requestFocus();
            } else if (s.getStatus() == 2) {
                showMessage(toolbar, "Invalid Customer details.");
                customerIdInput.setText("");
                mobileNoInput.setText("");
                dateOfBirthText.setText("");
                panNoInput.setText("");
                customerIdInput.requestFocus();

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_sign_up_s1);

        toolbar = findViewById(R.id.toolbar_signUpS1);
        customerIdInput = findViewById(R.id.customerId_signUpS1);
        mobileNoInput = findViewById(R.id.mobileNo_signUpS1);
        panNoInput = findViewById(R.id.panNo_signUpS1);
        dateOfBirthText = findViewById(R.id.dateOfBirth_signUpS1);

        ImageView homeAsUp = findViewById(android.R.id.home);
        this.welcomeText = findViewById(R.id.welcomeString_signUpS1);
        noteText = findViewById(R.id.noteDesc);

        try {
            // Asks the server for the note text under the "REGISTER" key; a failure here is only
            // logged, so the screen still opens.
            GetScreenMsg_ReqModel screenMsg_req = new GetScreenMsg_ReqModel("REGISTER");
            GetScreenMsg_Request backgroundRequest = new GetScreenMsg_Request(this);
            backgroundRequest.sendRequest(this, screenMsg_req);
        } catch (Exception e) {
            Log.e("Signup NoteError", e.toString());
        }

        welcomeText.setText("Mobile Banking Registration");
        final Toolbar toolbar = this.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Tapping the date text goes to onClick, which opens the date picker; the date is never
        // typed.
        dateOfBirthText.setOnClickListener(this);
        customerIdInput.requestFocus();
    }

    /**
     * Button handler for step one. Fields are checked in the order customer ID, mobile number,
     * date, and only the first failing one is flagged. PAN is optional and is not validated.
     */
    public void submitData(View view) {
        hideKeybord(customerIdInput);
        if (ViewUtils.getTextLength(customerIdInput) <= 0) {
            customerIdInput.requestFocus();
            customerIdInput.setError("Please enter a valid customer id.");
        } else if (ViewUtils.getTextLength(mobileNoInput) <= 0) {
            mobileNoInput.requestFocus();
            mobileNoInput.setError("Please enter a valid mobile number.");
        } else if (dateOfBirth == null || dateOfBirth.length() <= 0) {
            dateOfBirthText.requestFocus();
            showMessage(dateOfBirthText, "Please select valid Birth/Inception date.");
        } else {

            String strCustomerID = customerIdInput.getText().toString();
            String strMobileNo = mobileNoInput.getText().toString();
            String strPanNo = panNoInput.getText().toString();

            // PAN is encrypted only when given; an empty PAN is sent as the empty string.
            if (strPanNo != null && strPanNo.length() > 0) {
                try {
                    strPanNo = SecurityUtils.encryptWithFixedKey(strPanNo);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            // MAC address read from the current Wi-Fi connection info, sent as one of the device
            // details.
            String macAddress = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();

            // A progress display is turned on for this request.
            MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
            String strfileURL = getSignupURL();
            BaseRequest request = new SignUpS1Request();
            request.activity = this;
            request.progress = progress;
            request.masking = MyEnum.isMasking.mask;

            try {
                String strInceptionDt = dateOfBirth;
                // Arguments follow the model constructor's order. Build.MODEL fills two
                // consecutive slots, and the device identifiers, latitude, longitude and IP come
                // from values stored in MySharedPreferences.
                SignUpS1ReqModel signUpS1Request = new SignUpS1ReqModel(strCustomerID, strMobileNo, strPanNo,
                        strInceptionDt, MySharedPreferences.getDeviceImeiNumber(this),
                        macAddress,
                        Build.MODEL, Build.MODEL,
                        MySharedPreferences.getDeviceSerialNumber(this),
                        MySharedPreferences.getLatitude(this),
                        MySharedPreferences.getLongitude(this),
                        MySharedPreferences.getIpAddress(this));

                // The reply target is this activity and the parser is SignUpS1Parser, which falls
                // into the sign-up branch of onResponse.
                request.reply = this;
                request.parser = new SignUpS1Parser();
                request.url = strfileURL;
                Gson gson = new Gson();
                // The model is serialized with Gson, and that JSON string is what sendRequest
                // sends to the sign-up URL.
                String singupRequestString = gson.toJson(signUpS1Request, SignUpS1ReqModel.class);
                request.sendRequest(singupRequestString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Closes this screen only when step two ends with RESULT_OK and shouldfinish is true. A
        // cancelled or plain back return keeps it open so the user can try again.
        if (requestCode == 385 && // Identify activity
                resultCode == RESULT_OK) { // Activity succeeded
            boolean isFinish = intent.getBooleanExtra("shouldfinish", false);
            if (isFinish) {
                finish(); // Terminate activity
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.dateOfBirthText) {
            // The picker opens on today's date, or on the last selected date if there is one.
            Calendar calendar = Calendar.getInstance();
            if (this.selectedDate != null) {
                calendar.setTime(this.selectedDate);
            }
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, which give the picker's
            // initial year, month and day.
            this.datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            SignUpS1Activity signUpS1Activity = SignUpS1Activity.this;
                            // DatePicker months are zero-based, as GregorianCalendar expects, so
                            // the values pass straight through.
                            Date time = new GregorianCalendar(year, month, dayOfMonth).getTime();
                            signUpS1Activity.selectedDate = time;
                            // dd-MMM-yyyy with Locale.ENGLISH gives a two-digit day, an English
                            // three-letter month and a four-digit year joined by dashes, whatever
                            // the device language.
                            SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            dateOfBirth = date.format(selectedDate);
                            dateOfBirthText.setText(dateOfBirth);
                        }
                    }, calendar.get(1), calendar.get(2),
                    calendar.get(5));
            // The upper bound is today at 23:59:59 (fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE
            // and SECOND), so any date up to today can be chosen, but no future date.
            calendar.setTime(new Date());
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            this.datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // The lower bound is 100 years back. Rebuilding the calendar from year, month and day
            // drops the time, so day D of month M in year Y gives midnight of day D, month M, year
            // Y-100.
            calendar.add(1,-100);
            calendar = new GregorianCalendar(calendar.get(1),
                    calendar.get(2), calendar.get(5));
            this.datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // The dialog closes only through its own buttons, not by a tap outside it.
            this.datePickerDialog.setCanceledOnTouchOutside(false);
            // Window feature 1 is FEATURE_NO_TITLE, which hides the dialog's title bar; it is
            // requested before show.
            this.datePickerDialog.requestWindowFeature(1);
            this.datePickerDialog.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }
}
