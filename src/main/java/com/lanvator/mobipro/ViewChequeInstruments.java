/*
 * Lets the user choose an account and a date, then fetches and lists the cheque instruments for
 * that account on that date. onCreate requests the account list, and onResponse turns a
 * zero-status reply into spinner entries with a placeholder at index 0 and hides the acterrcis
 * layout. Selecting a real account reveals the date row, and onClick opens a date picker limited
 * to the last ten years up to today. getChequeinstruDetails validates the account and the date
 * before sending the request; a status-0 reply fills the RecyclerView, while status 1 shows a
 * not-found message.
 */
package com.lanvator.mobipro;

import Adapters.ViewChequeInstruAdapter;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ViewChequeInstruReqModel;
import Model.ViewChequeInstruResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.ViewChequeInstruParser;

import Request.OperativeAccountRequest;
import Request.ViewChequeInstruRequest;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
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

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;

public class ViewChequeInstruments extends BaseActivity implements View.OnClickListener {
    /**
     * The placeholder at index 0 followed by the account numbers, matching spinner positions one
     * to one.
     */
    public ArrayList accounts;
    public Spinner accountSpinner;
    public TextView entDataView, messageView;
    public Date fromDate;
    public String dateText;
    public DatePickerDialog datePickerDialog;
    public RecyclerView chequeRecycler;
    /**
     * Kept from the latest account reply, including one with a non-zero status.
     */
    public  OperativeAccountResModel accountResModel;
    /**
     * acterrcis is shown until the accounts load; EntDt, the date row, stays hidden until a real
     * account is chosen.
     */
    public LinearLayout acterrcisLayout,entDtLayout;
    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_cheque_instruments);

        accountSpinner = (Spinner) findViewById(R.id.accountList_instruments);
        messageView =(TextView) findViewById(R.id.message_instruments);
        entDataView = (TextView) findViewById(R.id.EntData);
        chequeRecycler=(RecyclerView)findViewById(R.id.cheque_instrument);

        acterrcisLayout=(LinearLayout)findViewById(R.id.acterrcis);
        acterrcisLayout.setVisibility(View.VISIBLE);
        entDtLayout=(LinearLayout)findViewById(R.id.EntDt);
        entDtLayout.setVisibility(View.GONE);

        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the date row and the list are hidden and the
                // message is shown instead.
                if (position == 0) {
                    entDataView.setVisibility(View.GONE);
                    entDtLayout.setVisibility(View.GONE);
                    chequeRecycler.setVisibility(View.GONE);
                    messageView.setVisibility(View.VISIBLE);
                } else {
                    entDataView.setVisibility(View.VISIBLE);
                    entDtLayout.setVisibility(View.VISIBLE);
                    chequeRecycler.setVisibility(View.GONE);
                    messageView.setVisibility(View.GONE);
                }
                // Any selection change wipes the date, so a date picked for one account is never
                // submitted with another.
                entDataView.setText("");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        entDataView.setOnClickListener(this);
        try {
        OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
        OperativeAccountReqModel model = null;
        try {
            // Requests the accounts with the SBCATLCC and ALL arguments; the reply is handled in
            // the OperativeAccountParser branch of onResponse.
            model = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "SBCATLCC", "ALL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.sendRequest(this, model);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    public void getChequeinstruDetails(View view) {
        hideKeybord(accountSpinner);

        // The date text is checked rather than fromDate, because both the spinner listener and
        // onClick clear the text.
        int position = accountSpinner.getSelectedItemPosition();
        if (position == 0) {
            showMessage(accountSpinner, "Please Select Account Number.");
        } else if (entDataView.getText().length() <= 0) {
            showMessage(entDataView, "Please select a valid 'Date'.");
        } else {
            // The position indexes accounts directly, since both the list and the spinner start
            // with the placeholder.
            String accountNo = (String) accounts.get(position);
            try {
                // The date is sent exactly as displayed, in dd-MMM-yyyy form with English month
                // names.
                new ViewChequeInstruRequest(this).sendRequest(this, new ViewChequeInstruReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), accountNo, entDataView.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }



  @Override
    public final void onNetworkError(BaseModel model) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText("Cheque not found.");
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(final JSONObject result, BaseParser parser) {
        if (parser instanceof OperativeAccountParser) {
            final OperativeAccountResModel accountResModel = (OperativeAccountResModel) parser.parse(result);
            // Only the first parsed element is read; a non-zero status leaves the spinner empty
            // and gives it focus.
            final OperativeAccountResModel model = (OperativeAccountResModel) accountResModel.list.get(0);
            this.accountResModel = model;
            if (model.getStatus() != 0) {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                accountSpinner.requestFocus();
            } else {
                final OperativeAccountResModel.Response[] response = model.getResponses();
                ArrayList accounts = new ArrayList<>();

                // Each step adds one account entry and returns the next index.
                for (int i = 0; i < response.length; i = ViewUtils.addAccountNumber(response[i], accounts, i, 1)) {
                }

                this.accounts = accounts;
                accounts.add(0, "Select Account Number");
                ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, accounts);
                accountSpinner.setAdapter(adapter);
                // acterrcis is hidden once the list is in place; a failed reply leaves it visible.
                acterrcisLayout.setVisibility(View.GONE);
            }


        } else if (parser instanceof ViewChequeInstruParser) {
            final ViewChequeInstruResModel viewChequeInstruResModel = (ViewChequeInstruResModel) parser.parse(result);
            final ViewChequeInstruResModel model = (ViewChequeInstruResModel) viewChequeInstruResModel.list.get(0);
            // Status 1 means no cheque was found and status 0 shows the list; any other code
            // changes nothing on screen.
            if (model.getStatusCode() == 1) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText("Cheque not found.");
                showMessage(accountSpinner, "Cheque not found, please check cheque number.");
            } else if (model.getStatusCode() == 0) {
                messageView.setText("Account not selected");
                // This text is what appears when the spinner later returns to the placeholder and
                // the message is shown again.
                messageView.setVisibility(View.GONE);

                List list = model.getResponse();
                ViewChequeInstruAdapter viewChequeInstruAdapter = new ViewChequeInstruAdapter();
                viewChequeInstruAdapter.items = list;
                chequeRecycler.setAdapter(viewChequeInstruAdapter);
                chequeRecycler.setLayoutManager(new LinearLayoutManager(this));
                chequeRecycler.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View view)
    {
        if (view == entDataView) {
            Calendar calendar = Calendar.getInstance();
            // The picker reopens on the last picked date, or on today for the first pick.
            if (fromDate != null) {
                calendar.setTime(fromDate);
            }
            // Hiding the results while picking keeps an old list from showing beside a new date.
            chequeRecycler.setVisibility(View.GONE);
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    fromDate = new GregorianCalendar(year, month, day).getTime();
                    dateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(fromDate);
                    entDataView.setText(dateText);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            );

            // The end of today is the latest pickable moment, and the start of the same calendar
            // day ten years back is the earliest.
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            calendar.add(Calendar.YEAR, -10);
            // The date text is cleared first, so cancelling the picker leaves no date and submit
            // is refused until one is chosen.
            entDataView.setText("");
            Calendar minDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.show();
        }
    }
}
