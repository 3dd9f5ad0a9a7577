/*
 * Lets the user look up bill-payment transaction status by transaction id or mobile number over a
 * chosen date range. onCreate wires a two-entry spinner that swaps the input rules, and onClick
 * opens date pickers that fill fromDate/fromDateText and toDate/toDateText. getRetrive checks the
 * entry and both date texts, then sends a request built from them and from values kept in
 * MySharedPreferences. onResponse handles replies parsed by TransactionStatusParser: status 0
 * opens TransactionStatusListActivity, and any other status shows a note. The from date must be
 * chosen before the to date, and opening the from picker again clears the to date.
 */
package billpay.activity;

import Parser.BaseParser;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import billpay.model.TransactionStatusReq;
import billpay.model.TransactionStatusRes;
import billpay.parser.TransactionStatusParser;
import billpay.request.TransactionStatusRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class ViewTransactionStatusActivity extends BaseActivity implements View.OnClickListener
{
    public EditText transactionIdInput;
    public TextView noteView;
    /**
     * The texts have a two-digit day, a three-letter English month and a four-digit year.
     * getRetrive treats null or empty as not chosen.
     */
    public String fromDateText, toDateText;
    /**
     * fromDate seeds the from picker and bounds the to picker. toDate stays null until a to date
     * passes the 90-day check.
     */
    public Date fromDate, toDate;
    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    public TextView fromDateView, toDateView;
    public Spinner statusSpinner;
    /**
     * Entry order matters. Positions 0 and 1 pick the input rules in the spinner listener, and the
     * first character of the selected label ("T" or "M") is sent as the lookup type.
     */
    public final ArrayList statusTypes = new ArrayList();


    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        if(baseParser instanceof TransactionStatusParser)
        {
            TransactionStatusRes transactionStatusRes = (TransactionStatusRes) ((TransactionStatusParser)baseParser).parse(jsonObject);
            // Only the first element of the parsed list is read. Its status decides between the
            // list screen and the note.
            TransactionStatusRes res = (TransactionStatusRes) transactionStatusRes.list.get(0);
            if(res.getStatus() == 0)
            {
                Intent intent = new Intent(this,TransactionStatusListActivity.class);
                // The whole response object goes to the list screen, together with the date texts
                // used in the request.
                intent.putExtra("TRANSACTION_RES",res);
                intent.putExtra("FROM_DATE",fromDateText);
                intent.putExtra("TO_DATE",toDateText);
                startActivity(intent);
            }
            else
            {
                noteView.setText("No Transaction Status Found!");
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_view_transaction_status);
        fromDateView = findViewById(R.id.fromDate_detailedStatement);
        toDateView = findViewById(R.id.toDate_detailedStatement);
        statusSpinner = findViewById(R.id.statuslist_spinner);
        transactionIdInput =  findViewById(R.id.transaction_id);
        noteView = (TextView) findViewById(R.id.note);
        statusTypes.add("Transaction Id");
        statusTypes.add("Mobile No.");

        // Lookup type spinner: switches the input rules between transaction id and mobile number
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, statusTypes);
        statusSpinner.setAdapter(arrayAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Clearing first stops text typed in the other mode from staying in the field
                // under rules it may not meet.
                transactionIdInput.setText("");
                transactionIdInput.setHint(position == 0 ? "Transaction Id*" : "Mobile No*.");
                if (position == 0) {
                    // Input type 1 is TYPE_CLASS_TEXT.
                    transactionIdInput.setInputType(1);
                    // The filters run in order: the letter-and-digit check, then upper-casing,
                    // then a 12-character cap.
                    transactionIdInput.setFilters(new InputFilter[] {new InputFilter() {
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (source.equals(""))
                                return source;
                            // Each inserted chunk is kept only if every character is a letter or
                            // digit; otherwise the whole chunk is dropped. For example, pasting
                            // "AB-12" inserts nothing.
                            if (source.toString().matches("[a-zA-Z0-9]+"))
                                return source;
                            return "";
                        }
                    }, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12) });
                } else if (position == 1) {
                    // Mobile mode keeps the 12-character cap, drops the character filter and
                    // switches to a numeric input type.
                    transactionIdInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
                    transactionIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
            public void onNothingSelected(AdapterView<?> parentView) {}

        });
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);

    }

    public void getRetrive(View v)
    {
        // Checks run in order and stop at the first failure: the entry, then the from date, then
        // the to date. The error reuses the current hint, giving e.g. "Enter Transaction Id*".
        if(TextUtils.isEmpty(transactionIdInput.getText().toString().trim())){
            transactionIdInput.setError("Enter "+transactionIdInput.getHint().toString());
            transactionIdInput.requestFocus();
        }
        else if(fromDateText == null || fromDateText.length() <=0){

            showMessage(this.fromDateView,"Please select a valid 'From Date'.");
        }
        else if(toDateText == null || toDateText.length() <=0){
            showMessage(this.toDateView,"Please select a valid 'To Date'.");
        }
        else
        {
            try {
                // The lookup type is the first character of the selected label: "T" for
                // transaction id, "M" for mobile number. The device IMEI and Build.MODEL are each
                // passed in two argument positions.
                TransactionStatusReq req = new TransactionStatusReq(MySharedPreferences.getUserId(getApplicationContext()),
                        MySharedPreferences.getActivationCode(getApplicationContext()),
                        MySharedPreferences.getCustomerId(getApplicationContext()),
                        (statusSpinner.getSelectedItem().toString().charAt(0)+ ""),
                        transactionIdInput.getText().toString().trim(),
                        fromDateText,
                        toDateText,
                        MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                        MySharedPreferences.getIpAddress(getApplicationContext()),
                        Build.MODEL,
                        Build.MODEL,
                        MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                        MySharedPreferences.getLatitude(getApplicationContext()),
                        MySharedPreferences.getLongitude(getApplicationContext()),
                        MySharedPreferences.getMacAddress(getApplicationContext()));
                new TransactionStatusRequest(this).sendTransactionStatus(this,req);
            }
            catch (Exception e) {
                // Any exception while building or sending the request is only printed; the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

    public void goBack(View v) {
        // Closes the screen, running any exit transition first.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onClick(View view) {
        Dialog dialog;
        if (view == this.fromDateView) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on the previously chosen from date, or on today when none is set.
            if (this.fromDate != null) {
                calendar.setTime(this.fromDate);
            }
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, giving the picker's
            // starting day.
            this.fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
            {
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, as GregorianCalendar expects, so it is
                    // passed through unchanged. The stored date has time 00:00.
                    ViewTransactionStatusActivity.this.fromDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
                    ViewTransactionStatusActivity.this.fromDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(ViewTransactionStatusActivity.this.fromDate);
                    ViewTransactionStatusActivity.this.fromDateView.setText(ViewTransactionStatusActivity.this.fromDateText);
                }
            }, calendar.get(1), calendar.get(2), calendar.get(5));
                // These lines run when the dialog is built, not when a date is set, so opening the
                // from picker clears any chosen to date even if the user then cancels.
                ViewTransactionStatusActivity.this.toDate = null;
                ViewTransactionStatusActivity.this.toDateText = "";
                ViewTransactionStatusActivity.this.toDateView.setText("");

            // The upper bound is today at 23:59:59 (fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE
            // and SECOND), so today itself stays selectable.
            calendar.setTime(new Date());
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            this.fromDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // The lower bound is two years before today. Rebuilding from year, month and day drops
            // the time, so that day starts at midnight and can be picked.
            calendar.add(1, -2);
            this.toDateView.setText("");
            calendar = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5));
            this.fromDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // Tapping outside the dialog does not dismiss it.
            this.fromDatePickerDialog.setCanceledOnTouchOutside(false);
            // Feature 1 is Window.FEATURE_NO_TITLE, which hides the dialog's title bar.
            this.fromDatePickerDialog.requestWindowFeature(1);
            dialog = this.fromDatePickerDialog;
        } else if (view == this.toDateView) {
            // The to picker needs a from date, both for its lower bound and for the 90-day check.
            if (this.fromDate == null) {
                showMessage(this.fromDateView, "First select 'From Date'.");
                return;
            }
            Calendar calendar = Calendar.getInstance();
            if (this.toDate != null) {
                calendar.setTime(this.toDate);
            }
            this.toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
            {
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // A day later than from date plus 90 is rejected with a message and leaves
                    // toDate unchanged. Both dates sit at midnight, so with a from date on day 1,
                    // day 91 compares equal and is accepted, while day 92 makes compareTo return 1
                    // and is refused.
                    Calendar calendar2 = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(ViewTransactionStatusActivity.this.fromDate);
                    instance.add(5, 90);
                    if (calendar2.compareTo(instance) == 1) {
                        showMessage(ViewTransactionStatusActivity.this.fromDateView, "Only up to 90 days transactions can be requested after from date.");
                        return;
                    }
                    ViewTransactionStatusActivity.this.toDate = calendar2.getTime();
                    ViewTransactionStatusActivity.this.toDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(ViewTransactionStatusActivity.this.toDate);
                    ViewTransactionStatusActivity.this.toDateView.setText(ViewTransactionStatusActivity.this.toDateText);
                }
            }, calendar.get(1), calendar.get(2), calendar.get(5));
            if (this.fromDate != null) {
                calendar.setTime(this.fromDate);
                // The picker only limits the range to from date through now; the 90-day cap is
                // applied in the date callback above.
                this.toDatePickerDialog.getDatePicker().setMinDate(this.fromDate.getTime());
                Date now = new Date();
                calendar.add(5, 90);
                this.toDatePickerDialog.getDatePicker().setMaxDate(now.getTime());
            }
            this.toDatePickerDialog.setCanceledOnTouchOutside(false);
            this.toDatePickerDialog.requestWindowFeature(1);
            dialog = this.toDatePickerDialog;
        } else {
            return;
        }
        // Reached only for the two date views, and each click builds a fresh dialog.
        dialog.show();
    }

}
