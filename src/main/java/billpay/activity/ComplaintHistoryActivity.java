/*
 * Lets a user pick a from and to date and request their complaint history, then shows the result
 * as a list or as a message. onCreate binds the views, fills the filter spinner and routes clicks
 * to onClick, which opens the two date pickers or sends the request. Choosing a 'From Date' clears
 * the 'To Date', and the 'To Date' picker only opens once a 'From Date' is set. onResponse handles
 * only ComplaintHistoryParser results, and onNetworkError reports failures as a message.
 */
package billpay.activity;

import Model.BaseModel;

import Parser.BaseParser;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billpay.adapter.ComplaintHistoryAdapter;
import billpay.model.ComplaintHistoryReq;
import billpay.model.ComplaintHistoryRes;
import billpay.parser.ComplaintHistoryParser;
import billpay.request.ComplaintHistoryRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class ComplaintHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the filter options from filterOptions, not accounts.
     */
    public Spinner accountSpinner;

    public TextView fromDateView, toDateView, messageView;

    public View getTransactionsButton;

    public RecyclerView complaintHistoryList;

    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;

    /**
     * Both hold the chosen dates as text in dd-MMM-yyyy form, and this text is what the request
     * sends; an empty or null value blocks the request.
     */
    public String fromDateString, toDateString;

    /**
     * Each is midnight of the chosen day, because it is built from year, month and day only.
     */
    public Date fromDate, toDate;

    /**
     * Position 0 holds the "Filter..." placeholder ahead of the two real options.
     */
    public final ArrayList filterOptions = new ArrayList();
    
    @Override
    public final void onNetworkError(BaseModel baseModel) {
        // The message is anchored on fromDateView, the same view most other messages use.
        showMessage((TextView) fromDateView,"Network Error! Please check your connection or check for application update in Play Store.");
    }


    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        if (parser instanceof ComplaintHistoryParser) {
            // Only the first element of the parsed list is read, and a status of 0 is taken as
            // success.
            ComplaintHistoryRes historyRes = (ComplaintHistoryRes) ((ComplaintHistoryRes) parser.parse(jsonObject)).list.get(0);
            if (historyRes.getStatus() == 0) {
                messageView.setVisibility(View.GONE);
                complaintHistoryList.setVisibility(View.VISIBLE);
                List complaints = historyRes.getResponse();
                // A fresh adapter is set on each successful response, so a new result replaces the
                // previous list instead of adding to it.
                ComplaintHistoryAdapter complaintHistoryAdapter = new ComplaintHistoryAdapter();
                complaintHistoryAdapter.complaints = complaints;
                complaintHistoryList.setAdapter(complaintHistoryAdapter);

            } else {
                // Any non-zero status hides the list and shows the message view in its place.
                messageView.setVisibility(View.VISIBLE);
                complaintHistoryList.setVisibility(View.GONE);
                messageView.setText("No Complaint History Found!");

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_complaint_history);

        FrameLayout spinnerView = findViewById(R.id.sinner_view);

        accountSpinner = findViewById(R.id.accountList_detailedStatement);
        fromDateView = findViewById(R.id.fromDate_detailedStatement);
        toDateView = findViewById(R.id.toDate_detailedStatement);
        getTransactionsButton = findViewById(R.id.getTransactions_detailedStatement);
        complaintHistoryList = findViewById(R.id.complaint_history_list);
        messageView = findViewById(R.id.message_detailedStatement);

        filterOptions.add(0, "Filter...");
        filterOptions.add("AGENT");
        filterOptions.add("BILLER");


        // Uses the platform's simple_list_item_1 layout for each row.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, filterOptions);
        accountSpinner.setAdapter(arrayAdapter);
        // A span count of 1 gives a single-column list.
        complaintHistoryList.setLayoutManager(new GridLayoutManager(this, 1));

        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getTransactionsButton.setOnClickListener(this);
    }

    /**
     * Ends the activity and runs any shared-element exit transition first.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }
    
    @Override
    public void onClick(View view) {
        // The picker opens on the previously chosen 'From Date', or on today if none is set.
        if (view == fromDateView) {
            final Calendar calendar = Calendar.getInstance();
            if (fromDate != null) {
                calendar.setTime(fromDate);
            }
            fromDatePickerDialog = new DatePickerDialog(ComplaintHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // GregorianCalendar with only year, month and day gives midnight. The month is
                    // zero-based, as the picker supplies it.
                    Date newDate = new GregorianCalendar(year, month, day).getTime();
                    fromDate = newDate;
                    // The English locale keeps month abbreviations the same whatever the device
                    // language.
                    DateFormat fromFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    fromDateString = fromFormat.format(fromDate);
                    fromDateView.setText(fromDateString);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // Changing 'From Date' clears any 'To Date' chosen before.
            toDate = null;
            toDateString = "";
            toDateView.setText(toDateString);
            // The max date is today at 23:59:59, so the whole current day can be picked but no
            // later day.
            Calendar maxCal = Calendar.getInstance();
            maxCal.setTime(new Date());
            maxCal.set(Calendar.HOUR_OF_DAY, 23);
            maxCal.set(Calendar.MINUTE, 59);
            maxCal.set(Calendar.SECOND, 59);
            fromDatePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());

            // Steps the same calendar back two years, from today at 23:59:59 to the same day two
            // years earlier.
            maxCal.add(Calendar.YEAR, -2);
            toDateView.setText("");


            // Rebuilding from year, month and day drops the time, so the earliest pickable moment
            // is midnight of that day two years ago.
            Calendar minCal = new GregorianCalendar(maxCal.get(Calendar.YEAR),maxCal.get(Calendar.MONTH),maxCal.get(Calendar.DAY_OF_MONTH));
            fromDatePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

            // The dialog closes only through its own buttons, not by a touch outside it.
            fromDatePickerDialog.setCanceledOnTouchOutside(false);
            fromDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fromDatePickerDialog.show();

        } else if (view == toDateView) {
            // Without a 'From Date' there is no base for the range limits, so the user is told to
            // pick one first.
            if (fromDate == null) {
                showMessage((TextView) fromDateView,"First select 'From Date'.");
            } else {
                final Calendar calendar = Calendar.getInstance();
                // Reopens on the last 'To Date' if one is set, otherwise on today.
                if (toDate != null) {
                    calendar.setTime(toDate);
                }
                toDatePickerDialog = new DatePickerDialog(ComplaintHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Midnight of the picked day, which matches fromDate's time of day so the
                        // comparison below works in whole days.
                        Calendar selectedDate = new GregorianCalendar(year, month, day);

                        // The last allowed day is fromDate plus 90 days. If fromDate is day D,
                        // then D+90 compares as 0 and is accepted, while D+91 compares as 1 and is
                        // rejected.
                        Calendar maxAllowed = Calendar.getInstance();
                        maxAllowed.setTime(fromDate);
                        maxAllowed.add(Calendar.DATE, 90);

                        // A rejected choice leaves the earlier toDate and toDateString as they
                        // were.
                        if (selectedDate.compareTo(maxAllowed) == 1)                      // Check to see if 'To Date' does not exceed 90 days after 'From Date'.
                            showMessage((TextView) fromDateView,"Only up to 90 days transactions can be requested after from date.");

                        else {
                            toDate = selectedDate.getTime();
                            DateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            toDateString = format.format(toDate);
                            toDateView.setText(toDateString);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));


                if (fromDate != null) {
                    calendar.setTime(fromDate);

                    // The picker's range runs from the 'From Date' to now. The 90-day cap is
                    // checked only in the listener above, so later dates still show in the picker.
                    toDatePickerDialog.getDatePicker().setMinDate(fromDate.getTime());      // 'To Date' should be a date later than 'From Date'.

                    Date now = new Date();
                    calendar.add(Calendar.DATE, 90);

                    toDatePickerDialog.getDatePicker().setMaxDate(now.getTime());
                }

                toDatePickerDialog.setCanceledOnTouchOutside(false);
                toDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                toDatePickerDialog.show();
            }
        } else if (view == getTransactionsButton) {

            // Both strings must be non-empty. Opening the 'From Date' picker resets toDateString
            // to "", which forces a new 'To Date' choice before the request can be sent again.
            if  (fromDateString != null && fromDateString.length() > 0 ) {
                if (toDateString != null && toDateString.length() > 0) {
                    try {
                        // Apart from the two date strings, every field comes from values stored in
                        // MySharedPreferences or from the device model.
                        ComplaintHistoryReq complaintHistoryReq = new ComplaintHistoryReq(
                                MySharedPreferences.getUserId(getApplicationContext()),
                                MySharedPreferences.getActivationCode(getApplicationContext()),
                                MySharedPreferences.getCustomerId(getApplicationContext()),
                                MySharedPreferences.getMobileNumber(getApplicationContext()),
                                fromDateString,
                                toDateString,
                                MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                                MySharedPreferences.getIpAddress(getApplicationContext()),
                                Build.MODEL,
                                Build.MODEL,

                                MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                                MySharedPreferences.getLatitude(getApplicationContext()),
                                MySharedPreferences.getLongitude(getApplicationContext()),

                                MySharedPreferences.getMacAddress(getApplicationContext()));
                        // Passes this activity to both the request object and the send call.
                        new ComplaintHistoryRequest(this).sendComplaintHistory(this,complaintHistoryReq);
                    } catch (Exception e) {
                        // Any failure while building or sending the request, including the checked
                        // crypto exceptions, is only printed, and the user sees no message.
                        e.printStackTrace();
                    }
                } else
                    showMessage((TextView) toDateView,"Please select a valid 'To Date'.");
            } else
                showMessage((TextView) fromDateView,"Please select a valid 'From Date'.");
        }
    }
}
