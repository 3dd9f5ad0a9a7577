/*
 * Runs the first step of a password reset. It collects a customer id and mobile number, plus
 * either the old password (reset type "E") or a picked birth or inception date for any other type.
 * It validates them and posts a reset request that also carries device and location values read
 * from MySharedPreferences. The resetType read in onCreate decides which field is shown, which one
 * submitData validates and which value is sent. formattedDate is filled only by the date picker in
 * onClick. onResponse branches on the server status: it shows inline errors, offers device
 * registration through RegistrationActivity, or opens ResetPasswordS2 and finishes once that
 * screen returns RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.PasswordResetReqModel;
import Model.PasswordResetResModel;

import Parser.BaseParser;
import Parser.PasswordResetParser;

import Request.BaseRequest;
import Request.PasswordResetRequest;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

import utility.Consts;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;

public class ResetPasswordS1 extends BaseActivity implements View.OnClickListener {

    public TextView oldPassView;
    public TextView customerIdView;
    public TextView mobileNoView;
    /**
     * "E" selects the old-password path; any other value selects the date path. The default
     * applies until onCreate reads the intent.
     */
    public String resetType="E";
    public TextView dateOfBirthView;
    public DatePickerDialog datePickerDialog;
    /**
     * Keeps the last picked date so the picker reopens on it.
     */
    public Date selectedDate;
    /**
     * Text sent to the server as the date; it stays null until a date is picked, which is what
     * submitData checks on the date path.
     */
    public String formattedDate;

    /**
     * Accepts any one of five shapes. For example, ten plain digits match the first pattern,
     * three-three-four groups split by a dash, dot or space match the second, and a plus followed
     * by exactly twelve digits matches the last. A five-five split with a space matches none and
     * returns false.
     */
    public static boolean isValidPhoneNumber(String phone) {

        // Regex to check valid phone number.
        // Checks for 10 digits in a row
        if (phone.matches("\\d{10}"))
            return true;
        // Checks for 10 digits in 3-3-4 format
        else if (phone.matches("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}"))
            return true;

        else if (phone.matches("\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}"))
            return true;
        else if (phone.matches("\\(\\d{3}\\)-\\d{3}-\\d{4}"))
            return true;
        else if (phone.matches("\\+\\d{12}"))
            return true;
        else
            return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_reset_password_s1);

        // The caller picks the flow through the RESET_TYPE extra; if reading it throws, the
        // old-password path is used.
        try{
           resetType= getIntent().getStringExtra("RESET_TYPE");
        }catch (Exception ex){
            resetType="E";
        }

        customerIdView = (TextView) findViewById(R.id.customerId_resetPasswordS1);
        mobileNoView = (TextView) findViewById(R.id.mobileNo_resetPasswordS1);
        oldPassView = (TextView) findViewById(R.id.oldPass_resetPasswordS1);
        dateOfBirthView = (TextView) findViewById(R.id.dateOfBirth);

        customerIdView.requestFocus();

        // Exactly one of the old-password and date fields is visible. submitData tests the same
        // condition, so the hidden field is never validated.
        if(resetType.equalsIgnoreCase("E")){
            oldPassView.setVisibility(View.VISIBLE);
            dateOfBirthView.setVisibility(View.GONE);
        }else{
            oldPassView.setVisibility(View.GONE);
            dateOfBirthView.setVisibility(View.VISIBLE);
        }

        dateOfBirthView.setOnClickListener(this);

        customerIdView.requestFocus();
    }

    public void submitData(View view) {

        hideKeybord(customerIdView);
        // Checks run in order and stop at the first failure, which gets the error and focus;
        // nothing is sent until all pass. The mobile number is checked for emptiness first and
        // then for format.
        if (BaseActivity.getFieldText(customerIdView).length() == 0) {
            customerIdView.setError("Please enter a valid customer id.");
            customerIdView.requestFocus();
        } else if (BaseActivity.getFieldText(mobileNoView).length() == 0) {
            mobileNoView.setError("Please enter a valid mobile number.");
            mobileNoView.requestFocus();
        } else if (!isValidPhoneNumber(BaseActivity.getFieldText(mobileNoView))) {
            mobileNoView.setError("Please enter a valid mobile number.");
            mobileNoView.requestFocus();
        } else if (resetType.equalsIgnoreCase("E") && BaseActivity.getFieldText(oldPassView).length() == 0) {
            oldPassView.setError("Please enter old Password.");
            oldPassView.requestFocus();
        } else if (!resetType.equalsIgnoreCase("E") && (formattedDate==null || formattedDate.length()<=0)) {
            showMessage(dateOfBirthView, "Please select valid Birth/Inception date.");
            dateOfBirthView.requestFocus();
        } else {

            // Blanks the credential the chosen path does not use, so the request carries only one.
            // On the date path the old-password field is emptied, so the password encrypted below
            // is built from empty text.
            if(resetType.equalsIgnoreCase("E")){
                formattedDate=""; //send blank in case other password
            }else
                oldPassView.setText("");

            WifiManager wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress = wifiInfo.getMacAddress();

            String password;
            try {
                password = SecurityUtils.encryptWithFixedKey(oldPassView.getText().toString().trim());
            } catch (Exception e) {
                password = oldPassView.getText().toString().trim();
            }

            PasswordResetReqModel passwordResetData = null;
            try {
                // resetType is sent along so the server knows which of formattedDate and password
                // is filled.
                passwordResetData = new PasswordResetReqModel(getFieldText(customerIdView), getFieldText(mobileNoView),
                        MySharedPreferences.getDeviceImeiNumber(this),
                        macAddress,
                        Build.MODEL,
                        Build.MODEL,
                        MySharedPreferences.getDeviceSerialNumber(this),
                        MySharedPreferences.getLatitude(this),
                        MySharedPreferences.getLongitude(this),
                        MySharedPreferences.getIpAddress(this),
                        resetType,
                        formattedDate,
                        password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // reply = this routes the result to onResponse or onNetworkError. PasswordResetParser
            // builds the model that onResponse reads.
            MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
            String url = getResetPswUrl();
            BaseRequest request = new PasswordResetRequest();
            request.activity = this;
            request.progress = progress;
            request.masking = MyEnum.isMasking.mask;
            request.reply = this;
            request.parser = new PasswordResetParser();
            request.url = url;
            request.sendRequest(new Gson().toJson(passwordResetData, PasswordResetReqModel.class));

        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        // Only the first parsed entry is used. Status 2 means an unregistered user, 1 means the id
        // and number do not match, 81 means the device must be registered first and 0 means
        // success. Any other status leaves the screen unchanged.
        PasswordResetResModel passwordResetResModel = (PasswordResetResModel) ((PasswordResetResModel) parser.parse(jsonObject)).list.get(0);

        if (passwordResetResModel.getStatus() == 2) {
            customerIdView.requestFocus();
            showMessage(customerIdView, "User id is not registered.");
        } else if (passwordResetResModel.getStatus() == 1) {
            customerIdView.requestFocus();
            showMessage(customerIdView, "Invalid customer id or mobile number.");
        } else if (passwordResetResModel.getStatus() == 81) {
            String userId = customerIdView.getText().toString();
            final Intent intent = new Intent(this, RegistrationActivity.class);
            intent.putExtra("CUSTOMER_ID", userId);
            intent.putExtra("REGFLAG", "R");
            intent.putExtra("RESPONSE_DATA", passwordResetResModel.getResponse()[0]);
            // Cleared as soon as status 81 arrives, before the user answers the dialog.
            Consts.isDeviceRegistered = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setMessage("Your Mobile device is not registered with Bank, Before reset password, Please register Mobile device.\n Are you sure to Register Mobile device.?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Request code 225 is matched in onActivityResult to confirm the registration.
                    startActivityForResult(intent,225);
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (passwordResetResModel.getStatus() == 0) {
            // ResetPasswordS2 reads these two extras to build its verify and resend requests.
            Intent intent = new Intent(this, ResetPasswordS2.class);
            intent.putExtra("request_cd", passwordResetResModel.getResponse()[0].getRequestCode());
            intent.putExtra("customer_id", passwordResetResModel.getResponse()[0].getCustomerId());
            // Request code 71 lets onActivityResult close this screen after a successful reset.
            startActivityForResult(intent, 71);
        }
    }

    @Override
    public final void onNetworkError(BaseModel b) {
        // Clears the customer id so it has to be re-entered before retrying.
        customerIdView.setText("");
        showMessage(customerIdView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent; each request code has its own outcome.
        if (requestCode == 71 && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == 225 && resultCode == RESULT_OK) {
            showMessage(customerIdView, "Your Mobile device register successfully, Now you can reset your password.");
        }
    }

    @Override
    public void onClick(View v) {
        if(v==dateOfBirthView){
            // Opens on the previously chosen date, or on today if none has been chosen.
            Calendar newCalendar = Calendar.getInstance();
            if(selectedDate!=null) {
                newCalendar.setTime(selectedDate);
            }
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based like Calendar, so index 4 renders as "May". The
                    // dd-MMM-yyyy pattern with Locale.ENGLISH gives a two-digit day, an English
                    // three-letter month and a four-digit year.
                    Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    selectedDate = newDate.getTime();
                    formattedDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(selectedDate);
                    dateOfBirthView.setText(formattedDate);
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            // set maximum date to be selected as today
            newCalendar.setTime(new Date());
            // Setting the limit to 23:59:59 keeps today selectable whatever the current time is.
            newCalendar.set(Calendar.HOUR_OF_DAY, 23);
            newCalendar.set(Calendar.MINUTE, 59);
            newCalendar.set(Calendar.SECOND, 59);
            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

            // set minimum date to be selected as 100 years ago
            newCalendar.add(Calendar.YEAR, -100);
            // Rebuilding from year, month and day drops the time of day, so the minimum is
            // midnight of the same calendar day one hundred years back.
            Calendar minCal = new GregorianCalendar(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

            // The user has to confirm or cancel explicitly; a touch outside the dialog does not
            // close it.
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.show();
        }
    }
}
