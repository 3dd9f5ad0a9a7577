/*
 * Collects a scheduled fund transfer (transfer type, source account, beneficiary, amount, date and
 * time, remarks), sends it to the server and, on success, hands off to an OTP screen. Choosing a
 * transfer type starts an account-list request and a beneficiary request. Every server reply comes
 * back through onResponse, which branches on the parser type. Beneficiary rows are split by
 * PopulateBeneficiariesTask into own-bank and other-bank lists, and the one matching the current
 * type fills the beneficiary spinner. The selection counters, the type code and
 * selectedBeneficiaries are shared between the spinner listeners, the task and submitData.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetBeneficiariesReqModel;
import Model.GetBeneficiariesResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ScheduleTransactionReqModel;
import Model.ScheduleTransactionResModel;

import Parser.BaseParser;
import Parser.GetBeneficiariesParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;
import Parser.ScheduleTransactionParser;

import Request.GetBeneficiariesRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;
import Request.ScheduleTransactionRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.collection.SimpleArrayMap;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.DecimalDigitsInputFilter;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;
import utility.ShowProgressbar;

public class ScheduleTransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public Spinner transTypeSpinner;
    public Spinner accountSpinner;
    public Spinner beneficiarySpinner;
    public TextView toAccountField;
    public TextView ifscField;
    public TextView amountField;
    public TextView remarksField;
    public TextView noteText;
    public TextView scheduleDateField;
    /**
     * Index 0 holds the prompt, so a spinner position can be used directly as an index into this
     * list, and position 0 means nothing has been chosen.
     */
    public ArrayList<String> accountNumbers;
    public ArrayList<String> transTypeNames;
    /**
     * The same list object is passed to populateBeneficiarySpinner and later cleared and refilled
     * by PopulateBeneficiariesTask.
     */
    public ArrayList<String> beneficiaryNames;
    public DatePickerDialog datePickerDialog;
    /**
     * The last picked date, used to open the picker on that day again.
     */
    public Date selectedDate;
    /**
     * Holds only the dd-MMM-yyyy part. It is set only by the date picker, and submitData checks
     * that it is not null or empty.
     */
    public String scheduleDateText;
    /**
     * The first letter of the transfer type ("I", "N" or "R"), copied here only when a beneficiary
     * row is chosen.
     */
    public String transactionCode;
    /**
     * Points at either ownBankBeneficiaries or otherBankBeneficiaries. Row i matches beneficiary
     * spinner position i + 1.
     */
    public ArrayList<SimpleArrayMap<String, String>> selectedBeneficiaries;

    /**
     * Rows whose TRN_TYPE is "I".
     */
    public ArrayList<SimpleArrayMap<String, String>> ownBankBeneficiaries;

    /**
     * Rows whose TRN_TYPE is "O".
     */
    public ArrayList<SimpleArrayMap<String, String>> otherBankBeneficiaries;


    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();

        this.setContentView(R.layout.activity_schedule_transfer);
        this.initializeComponents();
    }

    /**
     * Binds the views, seeds each spinner with a prompt at index 0, attaches input filters, asks
     * for the screen note and installs the type and date listeners.
     */
    private void initializeComponents() {
        transTypeSpinner = this.findViewById(R.id.schtrn_trans_type);
        accountSpinner = this.findViewById(R.id.schtrn_acno);
        beneficiarySpinner = this.findViewById(R.id.schtrn_beneficiarynm);
        toAccountField = this.findViewById(R.id.schtra_toacno);
        ifscField = this.findViewById(R.id.schtra_ifsccode);
        amountField = this.findViewById(R.id.schtra_amount);
        amountField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        scheduleDateField = this.findViewById(R.id.schtra_bod);
        remarksField = this.findViewById(R.id.schtra_remark);
        noteText = this.findViewById(R.id.note);


        // The activity's own onItemSelected is empty; the chosen account is read by position only
        // in submitData.
        this.accountSpinner.setOnItemSelectedListener(this);
        this.accountNumbers = new ArrayList<String>();
        this.accountNumbers.add(0, "Select Account Number");
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(adapter3);

        // This listener is replaced when populateBeneficiarySpinner installs its own at the end of
        // this method.
        this.beneficiarySpinner.setOnItemSelectedListener(this);

        // Remarks accept only letters, digits and spaces
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Deletions pass an empty source; returning it unchanged lets backspace work.
                if (source.equals("")) {
                    return source;
                }
                // The whole inserted chunk must match, so pasting "Rent 5" is accepted while
                // "Rent#5" is dropped entirely.
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }

                return "";
            }
        };

        // Filters run in array order: the character check first, then upper-casing, then a
        // 50-character cap.
        remarksField.setFilters(new InputFilter[]{filter,
                new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});


        noteText.setVisibility(View.VISIBLE);
        // The reply comes back in the GetScreenMsg_Parser branch of onResponse, which puts the
        // message into noteText.
        GetScreenMsg_ReqModel requestModel = new GetScreenMsg_ReqModel("SCHDLTRN");
        GetScreenMsg_Request screenMsgRequest = new GetScreenMsg_Request(ScheduleTransferActivity.this);
        screenMsgRequest.sendRequest(ScheduleTransferActivity.this, requestModel);


        scheduleDateField.setOnClickListener(this);

        this.transTypeNames = new ArrayList<String>();
        this.transTypeNames.add(0, "Select Transaction Type");
        // The list then reads prompt, IFT, NEFT, RTGS, so positions 1 to 3 are real types.
        java.util.Collections.addAll(this.transTypeNames, "IFT", "NEFT", "RTGS");

        ArrayAdapter<String> adapter3s = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, transTypeNames);
        transTypeSpinner.setAdapter(adapter3s);

        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView arg0, View arg1,int pos,long id) {
                // The counter starts at 0. The selection made when the layout first appears raises
                // it to 1 and sends nothing; later selections reach 2 or more and fetch data.
                typeSelectionCount++;

                // For example, "NEFT" gives "N". The code is held here until a beneficiary is
                // picked.
                selectedTypeCode = transTypeNames.get(pos).substring(0, 1);

                // The first selection comes from the initial layout, not from the user
                if (typeSelectionCount >= 2) {
                    String selectedType = transTypeNames.get(pos);
                    try {
                        // The account list is fetched without a progress indicator, filtered by
                        // the chosen type name.
                        OperativeAccountRequest acnumRequest = new OperativeAccountRequest(ScheduleTransferActivity.this, MyEnum.displayProgress.NotShow);
                        OperativeAccountReqModel model = null;
                        try {
                            // Reading the stored credentials can throw; that is caught here.
                            model = new OperativeAccountReqModel(MySharedPreferences.getUserId(ScheduleTransferActivity.this),
                                    MySharedPreferences.getActivationCode(ScheduleTransferActivity.this), "ALL", selectedType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        acnumRequest.sendRequest(ScheduleTransferActivity.this, model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Beneficiaries are fetched whole on every type change. Splitting by type
                    // happens later in PopulateBeneficiariesTask.
                    try {
                        GetBeneficiariesReqModel bnfctRequestModel = new GetBeneficiariesReqModel(MySharedPreferences.getUserId(ScheduleTransferActivity.this),
                                MySharedPreferences.getActivationCode(ScheduleTransferActivity.this));
                        GetBeneficiariesRequest benefRequest = new GetBeneficiariesRequest(ScheduleTransferActivity.this, getGetBenfUrl());
                        benefRequest.sendRequest(ScheduleTransferActivity.this, bnfctRequestModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });

        this.beneficiaryNames = new ArrayList<String>();
        // The list starts empty, so the spinner shows only the prompt until beneficiaries arrive.
        this.populateBeneficiarySpinner(beneficiaryNames);

    }

    /**
     * Inserts the prompt at index 0 of the given list, which changes the caller's list, then binds
     * a new adapter and listener. Each call adds another prompt, so callers must pass a list
     * without one.
     */
    public final void populateBeneficiarySpinner(final ArrayList<String> beneficiaryNames) {
        beneficiaryNames.add(0, "Select Beneficiary");
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, beneficiaryNames);
        beneficiarySpinner.setAdapter(adapter4);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView arg0, View arg1,int pos,long id) {
                // This counter starts at 1, so the first callback already reaches 2. In practice
                // any non-prompt choice fills the fields, and position 0 always clears them.
                accountSelectionCount++;
                if (pos == 0) {
                    toAccountField.setText("");
                    ifscField.setText("");
                } else if (accountSelectionCount >= 2) {
                    String selectedName = beneficiaryNames.get(pos);
                    // Position 0 is the prompt, so beneficiary rows are shifted by one
                    SimpleArrayMap<String, String> item = selectedBeneficiaries.get(pos - 1);
                    // A missing key yields null, and TextView shows null as empty text.
                    toAccountField.setText(item.getOrDefault("TO_ACCT_NO", null));
                    ifscField.setText(item.getOrDefault("TO_IFSCCODE", null));
                    // transactionCode follows the type that was selected when the beneficiary was
                    // chosen, not when the form is submitted.
                    transactionCode = selectedTypeCode;
                }
            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });

    }

    /**
     * Turns a beneficiaries response into key/value rows off the main thread, then fills the
     * beneficiary spinner on the main thread with the rows that match the current transfer type.
     */
    public class PopulateBeneficiariesTask extends AsyncTask<Void, Void, ArrayList<SimpleArrayMap<String, String>>> {
        private final GetBeneficiariesResModel resModel;

        private final ArrayList<SimpleArrayMap<String, String>> beneficiaryRows;

        public PopulateBeneficiariesTask(final GetBeneficiariesResModel resModel) {
            this.resModel = resModel;
            this.beneficiaryRows = new ArrayList<>();
            // The constructor replaces the activity-level lists. selectedBeneficiaries keeps
            // pointing at the old rows until onPostExecute reassigns it.
            ownBankBeneficiaries = new ArrayList<SimpleArrayMap<String, String>>();
            otherBankBeneficiaries = new ArrayList<SimpleArrayMap<String, String>>();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(ScheduleTransferActivity.this);
        }

        @Override
        public final ArrayList<SimpleArrayMap<String, String>> doInBackground(final Void... params) {
            GetBeneficiariesResModel.Response[] beneficiaries = this.resModel.getResponse();
            final int responseLength = beneficiaries.length;

            otherBankBeneficiaries.clear();
            ownBankBeneficiaries.clear();
            for (int i = 0; i < responseLength; i++) {
                GetBeneficiariesResModel.Response beneficiary = beneficiaries[i];
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                // The keys set here are read later: TO_ACCT_NO and TO_IFSCCODE by the beneficiary
                // listener, and TO_ACCT_NM with TO_ACCT_NO for the spinner label.
                map.put("TRN_TYPE", beneficiary.getTransactionType());
                map.put("TO_IFSCCODE", beneficiary.getToIfscCode());
                map.put("TO_ACCT_NO", beneficiary.getToAccountNo());
                map.put("TO_ACCT_NM", beneficiary.getToAccountName());
                map.put("TO_ADD1", beneficiary.getToAddressOne());
                map.put("TO_CONTACT_NO", beneficiary.getToContactNo());
                this.beneficiaryRows.add(map);
                // "O" rows go to other-bank and "I" rows to own-bank. Rows with any other type
                // code land in neither list, so they never appear in the spinner.
                if (beneficiary.getTransactionType().equals("O")) {
                    otherBankBeneficiaries.add(map);
                } else if (beneficiary.getTransactionType().equals("I")) {
                    ownBankBeneficiaries.add(map);
                }
            }
            return this.beneficiaryRows;
        }

        @Override
        public final void onPostExecute(final ArrayList<SimpleArrayMap<String, String>> result) {
            ShowProgressbar.dismissProgress();
            // The transfer type is read when the task finishes, not when it started.
            String transactionType = transTypeSpinner.getSelectedItem().toString();
            // NEFT and RTGS show other-bank beneficiaries. IFT, or the prompt, shows own-bank
            // ones.
            if (transactionType.equalsIgnoreCase("NEFT") || transactionType.equalsIgnoreCase("RTGS")) {
                selectedBeneficiaries = otherBankBeneficiaries;
            } else {
                selectedBeneficiaries = ownBankBeneficiaries;
            }
            beneficiaryNames.clear();
            for (int i = 0; i < selectedBeneficiaries.size(); i++) {
                SimpleArrayMap<String, String> item = selectedBeneficiaries.get(i);
                // Each label reads "name - account number". Index i here becomes spinner position
                // i + 1 once the prompt is added.
                beneficiaryNames.add(item.getOrDefault("TO_ACCT_NM", null) + " - " + item.getOrDefault("TO_ACCT_NO", null));
            }
            populateBeneficiarySpinner(beneficiaryNames);
        }
    }

    /**
     * Takes a View so it can be bound as a click handler. Checks run top to bottom and stop at the
     * first failure, which is flagged on the offending field; only a complete form builds and
     * sends the request.
     */
    public void submitData(View view) {
        this.hideKeybord(amountField);

        if (transTypeSpinner.getSelectedItemPosition() == 0) {
            showMessage(transTypeSpinner, "Please select Transfer Type.");
            transTypeSpinner.requestFocus();
            return;
        } else if (accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please select Account Number.");
            accountSpinner.requestFocus();
            return;
        } else if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            showMessage(beneficiarySpinner, "Please select beneficiary.");
            beneficiarySpinner.requestFocus();
            return;
        } else if (amountField.getText().toString().trim().length() <= 0) {
            amountField.requestFocus();
            amountField.setError("PPlease enter an amount to be transferred.");
            return;
        } else if (ViewUtils.getAmount(amountField) <= 0) {
            amountField.setError("Please enter an amount to be transferred.");
            amountField.requestFocus();
            return;
        } else if (scheduleDateText == null || scheduleDateText.length() <= 0) {
            showMessage(scheduleDateField, "Please select a valid Schedule Date.");
            scheduleDateField.requestFocus();
            return;
        } else if (remarksField.getText().toString().trim().length() <= 0) {
            remarksField.requestFocus();
            remarksField.setError("Please enter Remarks.");
            return;
        }

        // The request is sent with a progress indicator shown and the masking flag set.
        MyEnum.displayProgress _dspprogressbar = MyEnum.displayProgress.Show;
        ScheduleTransactionRequest scheduleTransactionRequest = new ScheduleTransactionRequest();
        scheduleTransactionRequest.activity = this;
        scheduleTransactionRequest.progress = _dspprogressbar;
        scheduleTransactionRequest.masking = MyEnum.isMasking.mask;
        try {
            String toAccountNo = toAccountField.getText().toString().trim();
            // The to-account, IFSC and amount are encrypted with
            // SecurityUtils.encryptWithFixedKey. The from-account, date and remarks are sent as
            // entered.
            toAccountNo = SecurityUtils.encryptWithFixedKey(toAccountNo);
            String userId = MySharedPreferences.getUserId(ScheduleTransferActivity.this);
            String activationCode = MySharedPreferences.getActivationCode(ScheduleTransferActivity.this);
            // The spinner position indexes accountNumbers directly, because both keep the prompt
            // at index 0.
            String fromAccountNo = accountNumbers.get(accountSpinner.getSelectedItemPosition());
            String transactionType = transactionCode;
            // This is the field text, so it is "dd-MMM-yyyy HH:mm" when a time was picked and the
            // date alone otherwise.
            String scheduleDate = scheduleDateField.getText().toString();

            String toIfscCode = ifscField.getText().toString().trim();
            toIfscCode = SecurityUtils.encryptWithFixedKey(toIfscCode);
            String amount = amountField.getText().toString().trim();
            amount = SecurityUtils.encryptWithFixedKey(amount);
            String remarks = remarksField.getText().toString();
            ScheduleTransactionReqModel reqModel = new ScheduleTransactionReqModel(userId, activationCode
                    , fromAccountNo, transactionType, scheduleDate, toAccountNo, toIfscCode, amount, remarks);


            // The reply arrives in the ScheduleTransactionParser branch of onResponse.
            scheduleTransactionRequest.sendRequest(ScheduleTransferActivity.this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(BaseModel resModel) {
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject response, BaseParser responseParser) {
        if (responseParser instanceof OperativeAccountParser) {
            OperativeAccountResModel resModel = (OperativeAccountResModel) responseParser.parse(response);
            OperativeAccountResModel accResModel = (OperativeAccountResModel) resModel.list.get(0);
            // Status 0 means accounts were returned; any other status shows a no-accounts message.
            if (accResModel.getStatus() == 0) {
                OperativeAccountResModel.Response[] responseArray = accResModel.getResponses();

                ArrayList<String> accountNumbers = new ArrayList<String>();
                for (int i = 0; i < responseArray.length; i++) {
                    accountNumbers.add(responseArray[i].getAcctNo());
                }
                try {
                    // The list is replaced, so the positions later read in submitData refer to the
                    // newly loaded accounts.
                    this.accountNumbers = accountNumbers;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.accountNumbers != null) {
                    // The prompt is put back at index 0 to keep spinner positions and list indexes
                    // aligned.
                    this.accountNumbers.add(0, "Select Account Number");

                    ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.accountNumbers);
                    accountSpinner.setAdapter(adapter3);
                }
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            }
        } else if (responseParser instanceof GetBeneficiariesParser) {
            GetBeneficiariesResModel resModel = (GetBeneficiariesResModel) responseParser.parse(response);
            GetBeneficiariesResModel resultModel = (GetBeneficiariesResModel) resModel.list.get(0);
            // Status 1, or status 0 with an empty array, leaves the beneficiary spinner as it was.
            if (resultModel.getStatusCode() == 1) {
                return;
            } else if (resultModel.getStatusCode() == 0) {
                if (resultModel.getResponse().length <= 0) {
                    return;
                }
                // Row building and the choice of list happen in the task, which then fills the
                // spinner.
                new PopulateBeneficiariesTask(resultModel).execute();
            }
        } else if (responseParser instanceof ScheduleTransactionParser) {
            ScheduleTransactionResModel resModel = (ScheduleTransactionResModel) responseParser.parse(response);
            ScheduleTransactionResModel resultModel = (ScheduleTransactionResModel) resModel.list.get(0);
            // Status 1 asks the user to try again; other statuses other than 0 show nothing.
            if (resultModel.getStatusCode() == 1) {
                showMessage(transTypeSpinner, "Please try again...");
            } else if (resultModel.getStatusCode() == 0) {

                ScheduleTransactionResModel.Response[] responseArray = resultModel.getResponse();
                try {
                    // The server returns a user id and activation code, which are stored before
                    // the OTP model is built so it reads the new values back.
                    MySharedPreferences.saveUserId(ScheduleTransferActivity.this, responseArray[0].getUserId());
                    MySharedPreferences.saveActivationCode(ScheduleTransferActivity.this, responseArray[0].getActivationCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The model passed to the OTP screen carries the field values as plain text,
                    // unlike the encrypted values sent by submitData.
                    ScheduleTransactionReqModel reqModel = new ScheduleTransactionReqModel(MySharedPreferences.getUserId(getApplicationContext()),
                            MySharedPreferences.getActivationCode(getApplicationContext()), accountNumbers.get(accountSpinner.getSelectedItemPosition())
                            , transactionCode, scheduleDateField.getText().toString(), toAccountField.getText().toString().trim(),
                            ifscField.getText().toString().trim(), amountField.getText().toString().trim(), remarksField.getText().toString());
                    Intent intntOTPActivity = new Intent(ScheduleTransferActivity.this, ScheDuleTransferOTPActivity.class);
                    intntOTPActivity.putExtra("request_cd", responseArray[0].getRequestCode());
                    intntOTPActivity.putExtra("request_model", reqModel);
                    // Request code 760 is matched in onActivityResult.
                    this.startActivityForResult(intntOTPActivity, 760);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else if (responseParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) responseParser.parse(response);
            GetScreenMsg_ResModel resultModel = (GetScreenMsg_ResModel) resModel.list.get(0);
            // The note is shown only for status "0" with a non-null message, rendered as HTML. If
            // rendering throws, a blank note is shown.
            if (resultModel.getStatus().equals("0") && resultModel.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(resultModel.getMessage()));
                } catch (Exception e) {
                    noteText.setText(Html.fromHtml(" "));
                }
            }
        }
    }

    /**
     * Counts type-spinner callbacks; see the check in the type listener for why the first one is
     * skipped.
     */
    public int typeSelectionCount = 0;
    public String selectedTypeCode = "";
    /**
     * Starts at 1 so the first beneficiary callback already passes the check against 2.
     */
    public int accountSelectionCount = 1;

    public class CacheAccountsTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(null);
        }

        @Override
        public Object doInBackground(Object... params) {
            throw null;
        }

        @Override
        public void onPostExecute(Object result) {
            ShowProgressbar.dismissProgress();
        }

    }

    /**
     * Takes a View so it can be bound as a click handler; it goes back as the system back action
     * would.
     */
    public void goBack(View v) {
        super.onBackPressed();
    }


    /**
     * Left empty; the account spinner's value is read by position when the form is submitted.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
                               long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 760) {
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the schedule date field routes here, through the listener set in
        // initializeComponents.
        if (v == scheduleDateField) {
            Calendar calendar = Calendar.getInstance();
            // Reopening the picker starts at the date chosen last time, or today if none.
            if (selectedDate != null)
                calendar.setTime(selectedDate);

            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, as GregorianCalendar expects.
                    java.util.Calendar cl = new java.util.GregorianCalendar(year, monthOfYear, dayOfMonth);
                    selectedDate = cl.getTime();
                    // Locale.ENGLISH keeps the month short names in English whatever the device
                    // language.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    scheduleDateText = sdf.format(selectedDate);
                    scheduleDateField.setText(scheduleDateText);
                    // Once a date is set, a 12-hour time picker opens preset to the current time.
                    // Cancelling it leaves the date alone in the field.
                    Calendar c = Calendar.getInstance();
                    int currentHour = c.get(Calendar.HOUR_OF_DAY);
                    int currentMins = c.get(Calendar.MINUTE);

                    TimePickerDialog mTimePicker = new TimePickerDialog(ScheduleTransferActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int selectedHour, int selectedMins) {
                            // Hour and minute are zero-padded, so 9 and 5 become "09:05".
                            scheduleDateField.setText(scheduleDateText + " " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMins));
                        }
                    }, currentHour, currentMins, false);
                    mTimePicker.show();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            calendar.setTime(new java.util.Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            calendar.add(Calendar.YEAR, 0);
            // Rebuilds today at midnight. This second setMinDate replaces the end-of-day limit set
            // just above, so today stays selectable and earlier days do not.
            java.util.Calendar cl = new java.util.GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.getDatePicker().setMinDate(cl.getTimeInMillis());
            // The dialog is closed only with its buttons, not by tapping outside it.
            datePickerDialog.setCanceledOnTouchOutside(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.show();
        }
    }
}
