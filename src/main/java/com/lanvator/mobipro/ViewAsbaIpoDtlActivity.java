/*
 * Lets the user pick an ASBA-registered account and a date range, then requests and lists the ASBA
 * IPO applications for that account. onCreate sends an account request whose reply reaches
 * onResponse, and a zero status starts CacheAccountsTask, which builds the account list off the UI
 * thread and fills the spinner with a placeholder at index 0. onClick drives two date pickers,
 * where choosing a from date clears the to date, and the submit button checks the account, the
 * from date and the to date before sending the IPO request. Every reply not parsed by
 * OperativeAccountParser is read as the IPO result and either fills the RecyclerView or shows the
 * no-details message.
 */
package com.lanvator.mobipro;

import Adapters.ASBAActiveAdapter;

import Model.ASBAIPOReq;
import Model.ASBAIPORes;
import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;

import Request.ASBAIPORequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class ViewAsbaIpoDtlActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Spinner index of the "Select Account Number" placeholder inserted in onPostExecute; a
     * selection at this index counts as no account chosen.
     */
    public  static final int DEFAULT_POSITION = 0;

    public TextView fromDateView, toDateView, messageView;
    public View getTransactionsButton;
    public RecyclerView asbaListView;
    public Spinner accountSpinner;
    /**
     * Formatted dd-MMM-yyyy strings sent with the IPO request; a null or empty value fails submit
     * validation.
     */
    public String fromDateText, toDateText;
    /**
     * Spinner entries: the placeholder at index 0, then the account numbers, so a spinner position
     * indexes straight into this list.
     */
    public ArrayList accounts;
    /**
     * Picked dates, each at midnight of the chosen day; fromDate also anchors the to-date picker
     * bounds and the 90-day check.
     */
    public Date fromDate, toDate;
    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    public ASBAActiveAdapter activeAdapter;

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    /**
     * Converts the account reply into spinner entries in the background, showing the shared
     * progress indicator from onPreExecute until onPostExecute.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void>
    {
        public final Activity activity;
        public final OperativeAccountResModel model;
        /**
         * Built in doInBackground and read only in onPostExecute, which runs afterward on the UI
         * thread.
         */
        public ArrayList accounts;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel model)
        {
            this.activity = activity;
            this.model = model;
        }

        @Override
        public final void onPreExecute()
        {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... voids)
        {
            final OperativeAccountResModel.Response[] response = model.getResponses();
            accounts = new ArrayList<>();

            // Each step adds one account entry and returns the next index.
            for (int i = 0; i < response.length; i = ViewUtils.addAccountNumber(response[i], accounts, i, 1))
            {
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid)
        {
            ShowProgressbar.dismissProgress();
            ArrayAdapter adapter;

            // Published to the activity so onClick can map the spinner position to an account
            // number.
            ViewAsbaIpoDtlActivity.this.accounts = accounts;
            if(accounts != null) {
                // The placeholder goes in at DEFAULT_POSITION after the accounts are built,
                // shifting each account up by one.
                accounts.add(DEFAULT_POSITION, "Select Account Number");
                adapter = new ArrayAdapter<String>(ViewAsbaIpoDtlActivity.this, android.R.layout.simple_list_item_1, accounts);
                accountSpinner.setAdapter(adapter);
                // Preselects the account number passed in the launching intent, looked up among
                // the loaded entries.
                if(getIntent().hasExtra("account_no"))
                    accountSpinner.setSelection(accounts.indexOf(getIntent().getStringExtra("account_no")));
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_view_asba_applied_ipo_dtl);

                accountSpinner = (Spinner) findViewById(R.id.accountList_detailed);
        fromDateView = (TextView) findViewById(R.id.fromDate_detailed);
		toDateView = (TextView) findViewById(R.id.toDate_detailed);
		getTransactionsButton = findViewById(R.id.getTransactions_detailed);
		messageView = (TextView)findViewById(R.id.message_detailed);
        asbaListView = (RecyclerView)findViewById(R.id.asba_active_list);



		try{
            // Asks for the user's accounts with the ALL and ASBA arguments; the reply is handled
            // in the OperativeAccountParser branch of onResponse.
            OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
			OperativeAccountReqModel model=null;
			try {
				model = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),"ALL","ASBA");
			}catch (Exception e) {
				e.printStackTrace();
			}
			request.sendRequest(this, model);
		}
		catch (Exception e){e.printStackTrace();}


        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        ViewAsbaIpoDtlActivity toresponse = this;
        getTransactionsButton.setOnClickListener(toresponse);
        // Selection changes need no action here; the selected position is read only when the
        // submit button is pressed.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    public void goBack(View view)
    {
        onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        {

            // The picker opens on the last chosen from date, or on today when none has been picked
            // yet.
            if (view == fromDateView)
            {
                Calendar calendar = Calendar.getInstance();
                if (fromDate != null)
                {
                    calendar.setTime(fromDate);
                }
                fromDatePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public final void onDateSet(DatePicker datePicker, int year, int month, int day)
                    {
                        fromDate = new GregorianCalendar(year, month, day).getTime();
                        fromDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(fromDate);
                        fromDateView.setText(fromDateText);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                );

                // Clearing the to date forces it to be picked again, so it is always checked
                // against the current from date.
                toDate = null;
                toDateText = "";
                toDateView.setText(toDateText);

                // Restricting future date.
                calendar.setTime(new Date());
                // Moving to the end of today lets today itself be picked while blocking every
                // later day.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                fromDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                // Restricting selection to the last two years.
                calendar.add(Calendar.YEAR, -2);
                toDateView.setText("");
                // Rebuilding from year, month and day drops the time of day, so the whole calendar
                // day two years back is still pickable.
                Calendar minDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                fromDatePickerDialog.setCanceledOnTouchOutside(false);
                fromDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fromDatePickerDialog.show();
            } else if (view == toDateView)
            {
                // The to-date bounds and the 90-day check both need fromDate, so the picker is not
                // opened without it.
                if (fromDate == null)
                {
                    showMessage(fromDateView, "Please select 'From Date'.");
                }
                else
                {
                    Calendar calendar = Calendar.getInstance();
                    if (toDate != null)
                    {
                        calendar.setTime(toDate);
                    }
                    toDatePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public final void onDateSet(DatePicker datePicker, int year, int month, int day)
                        {
                            Calendar pickedDate = new GregorianCalendar(year, month, day);
                            Calendar maxDate = Calendar.getInstance();
                            maxDate.setTime(fromDate);
                            // Rejects days beyond 90 after the from date: with a from date on day
                            // 10 of the year, day 100 is accepted and day 101 gives a compareTo
                            // result of 1. Both calendars sit at midnight, so only the day counts.
                            maxDate.add(Calendar.DATE, 90);

                            int value = pickedDate.compareTo(maxDate);
                            if (value == 1) {
                                showMessage(fromDateView, "Only up to 90 days IPO can be requested after from date.");

                            } else {
                                toDate = pickedDate.getTime();
                                toDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(toDate);
                                toDateView.setText(toDateText);
                            }
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                    );

                    if (fromDate != null)
                    {
                        calendar.setTime(fromDate);
                        // The to date can neither precede the from date nor pass today; the 90-day
                        // limit is enforced in onDateSet rather than by the picker.
                        toDatePickerDialog.getDatePicker().setMinDate(fromDate.getTime());

                        Date today = new Date();
                        calendar.add(Calendar.DATE, 90);
                            toDatePickerDialog.getDatePicker().setMaxDate(today.getTime());
                    }

                    toDatePickerDialog.setCanceledOnTouchOutside(false);
                    toDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    toDatePickerDialog.show();
                }
            }
            else if (view == getTransactionsButton)
            {
                // Checks run in order (account, then from date, then to date), and only the first
                // failure is shown.
                int position = accountSpinner.getSelectedItemPosition();
                if (position == DEFAULT_POSITION)
                {
                    showMessage(fromDateView, "Please select a valid account number.");
                }
                else if (fromDateText == null || fromDateText.length() <= 0)
                {
                    showMessage(fromDateView, "Please select a valid 'From Date'.");
                }
                else if (toDateText == null || toDateText.length() <= 0)
                {
                    showMessage(toDateView, "Please select a valid 'To Date'.");
                }
                else
                    {
                    // The position maps directly into accounts because the placeholder shares
                    // index 0 with the spinner.
                    String accountNo = (String) accounts.get(position);
                    String tillDate = fromDateText;
                    String fromDate = toDateText;
                    try
                    {
                        // The reply comes back to onResponse, where it is handled by the branch
                        // for parsers other than OperativeAccountParser.
                        new ASBAIPORequest(this).execute(this, new ASBAIPOReq(MySharedPreferences.getActivationCode(getApplicationContext()), MySharedPreferences.getUserId(getApplicationContext()), accountNo, tillDate, fromDate));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel model)
    {

        showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(final JSONObject result, BaseParser parser)
    {
        if (parser instanceof OperativeAccountParser)
        {
            // Only the first element of the parsed list is used; a non-zero status means the user
            // has no ASBA registration, so the spinner stays unfilled.
            final OperativeAccountResModel accountResModel = (OperativeAccountResModel) parser.parse(result);
            final OperativeAccountResModel model = (OperativeAccountResModel) accountResModel.list.get(0);
            if (model.getStatus() != 0)
            {
                showMessage(accountSpinner, "Your account not Registered for ASBA service, Please contact your branch for Activate ASBA Service.");
            }
            else
            {
                new CacheAccountsTask(this, model).execute();
            }
        }
        else
            {
                // Any other parser is taken to carry the IPO reply: status 0 with entries fills
                // the list, while status 0 with no entries or any other status shows the
                // no-details message.
                final ASBAIPORes ipoResModel = (ASBAIPORes) parser.parse(result);
                final ASBAIPORes model = (ASBAIPORes) ipoResModel.list.get(0);

                if (model.getStatusCode() == 0)
                {
                    if(model.getResponses().length == 0)
                    {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText("No ASBA IPO Details Found!");
                        asbaListView.setVisibility(View.GONE);
                        // The progress indicator is dismissed on each path of this branch.
                        ShowProgressbar.dismissProgress();

                    }else
                    {
                        messageView.setVisibility(View.GONE);
                        asbaListView.setVisibility(View.VISIBLE);
                        ShowProgressbar.dismissProgress();
                        final ASBAIPORes.Response[] response = model.getResponses();
                        activeAdapter = new ASBAActiveAdapter(response,"V");
                        // A one-column grid lays the entries out as a single vertical list.
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
                        asbaListView.setLayoutManager(layoutManager);
                        asbaListView.setAdapter(activeAdapter);
                    }
                }
                else
                    {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText("No ASBA IPO Details Found!");
                        asbaListView.setVisibility(View.GONE);
                        ShowProgressbar.dismissProgress();
                    }

                    int position = accountSpinner.getSelectedItemPosition();
                    // Clearing the picked dates makes the next from-date picker open on today; the
                    // formatted texts are kept, so submit validation still passes for a repeat
                    // request.
                    fromDate = null;
                    toDate = null;
            }
        }
}
