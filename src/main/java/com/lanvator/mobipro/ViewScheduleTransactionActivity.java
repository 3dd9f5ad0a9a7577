/*
 * Lets the user pick an account and a date range, fetch the scheduled fund transfers for them,
 * show the transfers in a list, and cancel single entries. onCreate fills the account spinner from
 * cached preferences. If nothing is cached, it sends an operative-account request, and
 * CacheAccountsTask saves that reply before the spinner is filled. The date fields open pickers
 * that set both a Date field and its "dd-MMM-yyyy" string, and the fetch button checks the strings
 * and the spinner before sending a schedule-details request. onResponse branches on the parser
 * type: detail replies become row maps through PopulateTrasferDetailsTask, and a cancel reply
 * removes the row that selectedPosition recorded when the adapter asked for the cancel.
 */
package com.lanvator.mobipro;

import Adapters.ViewScheduleTransferAdapter;

import Interface.OnFdAccountDetailsClickMore;
import Interface.OnScheduleCancelRequest;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ScheduleDetailsReqModel;
import Model.ScheduleDetailsResModel;
import Model.ScheduleTrnCancelReqModel;
import Model.ScheduleTrnCancelResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.ScheduleDetailsParser;
import Parser.ScheduleTransactionCancelParser;

import Request.OperativeAccountRequest;
import Request.ScheduleDetailsRequest;
import Request.ScheduleTrnCancelRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Serves as click listener for the two date fields and the fetch button and as the adapter's
 * cancel callback, so replies to all three request kinds arrive through the one onResponse method
 * below.
 */
public class ViewScheduleTransactionActivity extends BaseActivity implements View.OnClickListener, OnFdAccountDetailsClickMore, OnScheduleCancelRequest {
    public Spinner accountSpinner;
    public View transactionLayout;
    public TextView fromDateView;
    public TextView messageView;
    public TextView toDateView;
    public View getTransactionsButton;
    /**
     * The strings are what the details request sends; the Date values drive the pickers and the
     * 90-day check, and onResponse clears only the Date values.
     */
    public String fromDate;
    public String toDate;
    public Date fromDateValue;
    public Date toDateValue;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public RecyclerView scheduleRecyclerView;
    public ViewScheduleTransferAdapter scheduleAdapter;
    /**
     * Each parsed model carries its payload as the first element of its list, and every branch of
     * onResponse reads it at this index.
     */
    public final static int ZERO_INDEX = 0;
    /**
     * Row index waiting for a cancel reply; -1 means nothing is pending, and a cancel reply that
     * arrives then is ignored.
     */
    public int selectedPosition = -1;
    /**
     * Spinner contents with the placeholder at index 0, so a spinner position can index this list
     * directly.
     */
    public ArrayList accountNumbers;

    /**
     * Stores the row position before sending, because the reply handled in onResponse uses it to
     * remove the row. An exception while building or sending is only printed and leaves
     * selectedPosition set.
     */
    @Override
    public void onScheduleCancelRequested(SimpleArrayMap scheduleMap, int position) {
        selectedPosition = position;
        MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
        ScheduleTrnCancelRequest scheduler_cancel_request = new ScheduleTrnCancelRequest();
        scheduler_cancel_request.activity = ViewScheduleTransactionActivity.this;
        scheduler_cancel_request.progress = displayProgress;
        scheduler_cancel_request.masking = MyEnum.isMasking.mask;


        try {
            // REG_NO is the key under which PopulateTrasferDetailsTask stores each row's
            // registration number; a map without it passes null on to the model.
            String regno = (String) scheduleMap.getOrDefault("REG_NO", null);
            String userMobile = MySharedPreferences.getUserId(this);
            String activationCode = MySharedPreferences.getActivationCode(this);
            String deviceName = Build.BRAND;
            String longitude = MySharedPreferences.getLongitude(this);
            String ipaddress = MySharedPreferences.getIpAddress(this);
            String imeiNumber = MySharedPreferences.getDeviceImeiNumber(this);
            String mobileOperator = App.mobileOperator;
            String macAddress = MySharedPreferences.getMacAddress(this);
            String deviceManufacturer = Build.MANUFACTURER;
            String deviceUser = Build.USER;
            String deviceId = MySharedPreferences.getDeviceSerialNumber(this);
            String latitude = MySharedPreferences.getLatitude(this);


            // The model takes its values by position, so regno must stay between deviceUser and
            // deviceId.
            ScheduleTrnCancelReqModel scheduler_cancel_req_model = new ScheduleTrnCancelReqModel(userMobile, activationCode, deviceName, longitude, ipaddress, imeiNumber, mobileOperator, macAddress, deviceManufacturer, deviceUser, regno, deviceId, latitude);

            scheduler_cancel_request.sendRequest(ViewScheduleTransactionActivity.this, scheduler_cancel_req_model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the interface; clicks of this kind do nothing on this screen.
     */
    @Override
    public void onFdAccountClickMore(SimpleArrayMap deviceMap, int position) {

    }

    /**
     * Every network error shows the same fixed message, whatever the error model contains.
     */
    @Override
    public void onNetworkError(BaseModel errorModel) {
        showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Each branch parses the reply with the parser that produced it and works only with the first
     * element of the resulting list.
     */
    @Override
    public void onResponse(JSONObject response, BaseParser parser) {

        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel operativeResModel = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(ZERO_INDEX);

            // The accounts are cached in the background, and the spinner is filled only after that
            // task finishes.
            new CacheAccountsTask(this, operativeResModel).execute();
        } else if (parser instanceof ScheduleDetailsParser) {
            ScheduleDetailsResModel sch_details_object = (ScheduleDetailsResModel) ((ScheduleDetailsResModel) parser.parse(response)).list.get(ZERO_INDEX);


            int selectedAccount = accountSpinner.getSelectedItemPosition();
            int sch_details_code = sch_details_object.getStatusCode();

            // Any non-zero status is treated as an empty result. Zero shows the list and builds
            // its rows off the UI thread.
            if (sch_details_code != 0) {
                messageView.setVisibility(View.VISIBLE);
                transactionLayout.setVisibility(View.INVISIBLE);
                messageView.setText("Schedule Transaction Not Found for this Period");

            } else {
                messageView.setVisibility(View.INVISIBLE);
                transactionLayout.setVisibility(View.VISIBLE);
                new PopulateTrasferDetailsTask(sch_details_object).execute();

            }

            // Clears the picked dates after every details reply, whether it succeeded or not.
            // fromDate and toDate keep their values, so the fetch button can resend the same
            // range, while the to-date picker now asks for a from date first.
            fromDateValue = null;
            toDateValue = null;


        } else if (parser instanceof ScheduleTransactionCancelParser) {
            // Without a recorded row there is nothing to remove, so the reply is dropped before
            // parsing.
            if (selectedPosition == -1)
                return;

            ScheduleTrnCancelResModel scheduler_cancel_response = (ScheduleTrnCancelResModel) ((ScheduleTrnCancelResModel) parser.parse(response)).list.get(ZERO_INDEX);

            // Code 1 shows a failure and keeps selectedPosition. Code 0 removes the row. Other
            // codes change nothing.
            if (scheduler_cancel_response.getResponseCode() == 1) {
                showMessage(accountSpinner, "Unable to delete Beneficiary details.");
            } else if (scheduler_cancel_response.getResponseCode() == 0) {
                showMessage("Schedule Cancel successfully.");
                ViewScheduleTransferAdapter adapter = scheduleAdapter;
                int position = selectedPosition;
                // The backing list shrinks before notifyItemRemoved so the adapter's count
                // matches; for example, cancelling row 2 of 5 leaves 4 rows and animates the
                // removal at index 2.
                adapter.rowsList.remove(position);
                adapter.notifyItemRemoved(position);
                // Removing the last row shows the same empty-state message as a non-zero details
                // status.
                if (scheduleAdapter.rowsList.size() == 0) {
                    messageView.setVisibility(View.VISIBLE);
                    transactionLayout.setVisibility(View.INVISIBLE);
                    messageView.setText("Schedule Transaction Not Found for this Period");
                }

                selectedPosition = -1;
            }

        }


    }

    /**
     * Orders schedule responses by regDateValue from earliest to latest. Both values come from
     * PopulateTrasferDetailsTask, which leaves a value null when its date text does not parse.
     */
    public class CustomComparator implements Comparator {
        /**
         * Date.compareTo returns a negative number, zero or a positive number, so the sort is
         * ascending by registration date.
         */
        public int compare(Object element1, Object element2) {

            ScheduleDetailsResModel.Response trasnfer1 = (ScheduleDetailsResModel.Response) element1;
            ScheduleDetailsResModel.Response trasnfer2 = (ScheduleDetailsResModel.Response) element2;


            Date transferDate1 = trasnfer1.regDateValue;
            Date transferDate2 = trasnfer2.regDateValue;

            return transferDate1.compareTo(transferDate2);
        }

    }

    /**
     * Turns each schedule response into a string-keyed row map off the UI thread, then installs a
     * new adapter over those rows on the UI thread.
     */
    public class PopulateTrasferDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        /**
         * Filled in doInBackground and returned as the task's result, which onPostExecute receives
         * as its parameter.
         */
        public final ArrayList transferRows;
        public final ScheduleDetailsResModel resModel;


        /**
         * The model comes from the details branch of onResponse only when its status code is zero.
         */
        public PopulateTrasferDetailsTask(ScheduleDetailsResModel sch_details_model) {
            this.resModel = sch_details_model;
            this.transferRows = new ArrayList();
        }

        /**
         * Runs on the UI thread before the background work; the matching dismiss is in
         * onPostExecute.
         */
        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(ViewScheduleTransactionActivity.this);
        }

        /**
         * Makes two passes over the responses: the first stores each parsed registration date, the
         * second builds one map per response in response order.
         */
        @Override
        public ArrayList doInBackground(Void... p2) {

            ArrayList scheduleResponses = resModel.getResponseList();
            int sch_size = scheduleResponses.size();
            for (int i = 0; i < sch_size; i++) {
                ScheduleDetailsResModel.Response schedule_response = (ScheduleDetailsResModel.Response) scheduleResponses.get(i);

                String dateValue = schedule_response.getRegDate();
                Date date = null;
                try {
                    // Locale.ENGLISH fixes the month abbreviations, so parsing does not depend on
                    // the device language. On a ParseException the stack trace is printed and
                    // regDateValue is set to null.
                    date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(dateValue);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                schedule_response.regDateValue = date;

            }


            for (int i = 0; i < sch_size; i++) {
                ScheduleDetailsResModel.Response schedule_response = (ScheduleDetailsResModel.Response) scheduleResponses.get(i);

                // Keys are fixed strings that readers of rowsList must use;
                // onScheduleCancelRequested reads REG_NO back from this map.
                SimpleArrayMap transferMap = new SimpleArrayMap<>();
                transferMap.put("SCHD_DATE", schedule_response.getScheduleDate());
                transferMap.put("ACCT_NO", schedule_response.getAccountNo());
                transferMap.put("REG_DT", schedule_response.getRegDate());
                transferMap.put("REG_NO", schedule_response.getRegNo());
                transferMap.put("REF_NO", schedule_response.getRefNo());

                transferMap.put("AMOUNT", schedule_response.getAmount());
                transferMap.put("STATUS", schedule_response.getStatus());
                transferMap.put("EXC_REMARKS", schedule_response.getExcRemarks());
                transferMap.put("TO_IFSCCODE", schedule_response.getToIfscCode());
                transferMap.put("TO_ACCT_NO", schedule_response.getToAccountNo());
                transferMap.put("TO_ACCT_NM", schedule_response.getToAccountName());
                transferMap.put("TO_ADD1", schedule_response.getToAddress());
                transferMap.put("TO_CONTACT_NO", schedule_response.getToContactNo());

                transferMap.put("REMARKS", schedule_response.getRemarks());

                transferMap.put("ALLOW_CANCEL", schedule_response.getAllowCancel());


                transferRows.add(transferMap);
            }

            return transferRows;
        }

        /**
         * Builds a new adapter for every result, so scheduleAdapter refers to the list currently
         * shown, and the cancel branch of onResponse edits that same rowsList.
         */
        @Override
        public void onPostExecute(ArrayList transferRows) {
            ShowProgressbar.dismissProgress();
            ViewScheduleTransferAdapter adapter = new ViewScheduleTransferAdapter();
            adapter.context = ViewScheduleTransactionActivity.this;
            adapter.rowsList = transferRows;
            adapter.onScheduleCancelRequest = ViewScheduleTransactionActivity.this;
            adapter.selectedItems = new SparseBooleanArray();
            scheduleAdapter = adapter;

            scheduleRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ViewScheduleTransactionActivity.this);
            scheduleRecyclerView.setLayoutManager(layoutManager);
            // A RecyclerView keeps its decorations across setAdapter calls, so this check stops
            // repeated fetches from stacking extra spacing.
            if (scheduleRecyclerView.getItemDecorationCount() == 0)
                scheduleRecyclerView.addItemDecoration(new OperativeAccountItemDecoration(20));
            scheduleRecyclerView.setAdapter(scheduleAdapter);
        }
    }


    /**
     * Branches on which of the three registered views was clicked; any other view does nothing.
     */
    @Override
    public void onClick(View p1) {
        DatePickerDialog picker = null;
        if (p1 == fromDateView) {
            Calendar tempFromDate = Calendar.getInstance();

            // The picker opens on the earlier from date if there is one, otherwise on today.
            if (fromDateValue != null)
                tempFromDate.setTime(fromDateValue);

            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker p1, int year, int monthOfYear, int dayOfMonth) {


                    GregorianCalendar selectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    ViewScheduleTransactionActivity.this.fromDateValue = selectedDate.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);


                    ViewScheduleTransactionActivity.this.fromDate = sdf.format(fromDateValue);
                    ViewScheduleTransactionActivity.this.fromDateView.setText(fromDate);
                }
            };


            picker = new DatePickerDialog(ViewScheduleTransactionActivity.this, dateSetListener,
                    tempFromDate.get(Calendar.YEAR), tempFromDate.get(Calendar.MONTH), tempFromDate.get(Calendar.DATE));
            // Picking a new from date clears the to date, so the range must be completed again and
            // rechecked against the 90-day limit.
            toDateValue = null;
            toDate = "";
            toDateView.setText("");

            // The maximum is today at 23:59:59, so today itself can be selected.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);


            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());


            // The earliest selectable day is two years back; building minCalendar from year, month
            // and day alone drops the time, so that whole day stays selectable.
            calendar.add(Calendar.YEAR, -2);


            toDateView.setText("");


            Calendar minCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            picker.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

            this.fromDatePicker = picker;


            // The dialog can then be closed only with its buttons.
            picker.setCanceledOnTouchOutside(false);
            picker.requestWindowFeature(Window.FEATURE_NO_TITLE);


            picker.show();

            return;

        } else if (p1 == toDateView) {


            // Checks the Date value rather than the string, because the limit check in the
            // listener below needs it.
            if (fromDateValue == null) {
                showMessage(fromDateView, "First select 'From Date'.");
                return;
            }
            Calendar toDate = Calendar.getInstance();

            if (toDateValue != null)
                toDate.setTime(toDateValue);


            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

                // Compares the chosen day with the from date plus 90 days.
                // GregorianCalendar.compareTo returns 1 only when the chosen day is later, so with
                // a from date D, day D+90 is accepted and D+91 is rejected. A rejected choice
                // keeps the previous to date.
                @Override
                public void onDateSet(DatePicker p1, int year, int monthOfYear, int dayOfMonth) {


                    GregorianCalendar selectedDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTime(fromDateValue);
                    currentCalendar.add(Calendar.DATE, 90);


                    if (selectedDate.compareTo(currentCalendar) == 1) {
                        showMessage(fromDateView, "Only up to 90 days transactions can be requested after from date.");
                        return;
                    }


                    ViewScheduleTransactionActivity.this.toDateValue = selectedDate.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);


                    ViewScheduleTransactionActivity.this.toDate = sdf.format(ViewScheduleTransactionActivity.this.toDateValue);
                    ViewScheduleTransactionActivity.this.toDateView.setText(ViewScheduleTransactionActivity.this.toDate);
                }
            };


            picker = new DatePickerDialog(ViewScheduleTransactionActivity.this, dateSetListener,
                    toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DATE));


            // The earliest selectable day is the from date, and the latest is the current moment;
            // the 90-day bound comes only from the listener above.
            if (fromDateValue != null) {

                toDate.setTime(fromDateValue);

                picker.getDatePicker().setMinDate(fromDateValue.getTime());

                Date todate = new Date();
                toDate.add(Calendar.DATE, 90);

                picker.getDatePicker().setMaxDate(todate.getTime());


            }


            this.toDatePicker = picker;


            picker.setCanceledOnTouchOutside(false);
            picker.requestWindowFeature(Window.FEATURE_NO_TITLE);


            picker.show();

        } else if (p1 == getTransactionsButton) {


            // Position 0 is the "Select Account Number" placeholder.
            if (accountSpinner.getSelectedItemPosition() == 0) {

                showMessage(fromDateView, "Please select a valid account number.");
                return;
            }

            // The strings are checked here, not the Date fields, so a range kept from an earlier
            // fetch still passes after onResponse clears the Date values.
            if (fromDate == null || fromDate.length() <= 0) {
                showMessage(fromDateView, "Please select a valid 'From Date'.");
                return;
            }

            if (toDate == null || toDate.length() <= 0) {
                showMessage(toDateView, "Please select a valid 'To Date'.");
                return;
            }


            MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
            ScheduleDetailsRequest scheduler_details_request = new ScheduleDetailsRequest();
            scheduler_details_request.activity = ViewScheduleTransactionActivity.this;
            scheduler_details_request.progress = displayProgress;
            scheduler_details_request.masking = MyEnum.isMasking.mask;


            try {
                String userMobile = MySharedPreferences.getUserId(this);
                String activationCode = MySharedPreferences.getActivationCode(this);
                // The spinner position indexes accountNumbers directly, because both share the
                // placeholder at index 0.
                String accountNumber = (String) accountNumbers.get(accountSpinner.getSelectedItemPosition());
                String fromDate = this.fromDate;
                String toDate = this.toDate;


                // The dates go out as the "dd-MMM-yyyy" strings built by the picker listeners.
                ScheduleDetailsReqModel scheduler_details_req_model = new ScheduleDetailsReqModel(userMobile, activationCode, accountNumber, fromDate, toDate);

                scheduler_details_request.sendRequest(ViewScheduleTransactionActivity.this, scheduler_details_req_model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the views, then either fills the spinner from the cache at once or requests the
     * accounts. The listeners are attached after that, so clicks are handled even while the
     * account request is pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setupWindow();


        setContentView(R.layout.activity_view_schedule_trasaction);


        accountSpinner = (Spinner) findViewById(R.id.accountList_detailedStatement);
        transactionLayout = findViewById(R.id.transactionLayout_detailedStatement);
        findViewById(R.id.transactionList_detailedStatement);
        fromDateView = (TextView) findViewById(R.id.fromDate_detailedStatement);
        toDateView = (TextView) findViewById(R.id.toDate_detailedStatement);


        getTransactionsButton = findViewById(R.id.getTransactions_detailedStatement);

        messageView = (TextView) findViewById(R.id.message_detailedStatement);


        scheduleRecyclerView = (RecyclerView) findViewById(R.id.list_scheduler_transfer);


        try {

            // A non-empty cached list fills the spinner at once. Otherwise the accounts are
            // requested with both flags set to "ALL", and the reply comes back through onResponse.
            if (MySharedPreferences.getFundTransferAccounts(this) != null
                    && MySharedPreferences.getFundTransferAccounts(this).size() > 0) {

                populateAccountSpinner();

            } else {
                OperativeAccountRequest request = new OperativeAccountRequest(ViewScheduleTransactionActivity.this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel operative_req_model = null;
                try {
                    String renewFlag = "ALL";
                    String accountType = "ALL";


                    operative_req_model = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), renewFlag, accountType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.sendRequest(ViewScheduleTransactionActivity.this, operative_req_model);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getTransactionsButton.setOnClickListener(this);

        // Selection events are ignored; the chosen position is read only when the fetch button is
        // clicked.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Reads the cached list, puts the placeholder in front, and binds it to the spinner. A null
     * list leaves the spinner as it was. An "account_no" intent extra selects that account, looked
     * up in the list that already holds the placeholder so the index matches the spinner position.
     */
    public void populateAccountSpinner() {
        try {
            accountNumbers = MySharedPreferences.getFundTransferAccounts(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (accountNumbers == null)
            return;
        accountNumbers.add(0, "Select Account Number");
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<String>(ViewScheduleTransactionActivity.this, android.R.layout.simple_list_item_1, accountNumbers);

        accountSpinner.setAdapter(accountAdapter);
        if (getIntent().hasExtra("account_no")) {
            String accountNo = getIntent().getStringExtra("account_no");

            int index = accountNumbers.indexOf(accountNo);
            accountSpinner.setSelection(index);
        }
    }


    /**
     * Gives the same result as the system back action.
     */
    public void goBack(View p1) {
        this.onBackPressed();
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Caches the fetched accounts before the spinner reads them: saving happens in the background
     * and populateAccountSpinner runs only in onPostExecute, after saving has finished.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        public final Activity activity;

        public final OperativeAccountResModel resModel;

        /**
         * Holds the activity only to show the progress indicator; the preference writes use the
         * outer activity.
         */
        public CacheAccountsTask(Activity activity, OperativeAccountResModel resModel) {
            this.activity = activity;
            this.resModel = resModel;

        }

        /**
         * Runs on the UI thread before the background saving starts; onPostExecute dismisses the
         * indicator.
         */
        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        /**
         * Builds the account-number list with the helper loop, then saves that list and the full
         * response array.
         */
        @Override
        public Void doInBackground(Void... p2) {


            OperativeAccountResModel.Response[] op_responses = resModel.getResponses();

            ArrayList accountRows = new ArrayList();
            // Each call stores one response's account number and returns the next index
            for (int i = 0; i < op_responses.length; i = ViewUtils.addAccountNumber(op_responses[i], accountRows, i, 1)) {
            }

            // Exceptions while saving are only printed; onPostExecute still runs, and the spinner
            // then shows whatever the preferences return.
            try {
                MySharedPreferences.saveAccountNumbers(ViewScheduleTransactionActivity.this, accountRows);
                MySharedPreferences.saveAccountResponses(ViewScheduleTransactionActivity.this, op_responses);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread once saving is done, so populateAccountSpinner reads the values
         * just stored.
         */
        @Override
        public void onPostExecute(Void VOID) {
            ShowProgressbar.dismissProgress();
            populateAccountSpinner();
        }

    }


}
