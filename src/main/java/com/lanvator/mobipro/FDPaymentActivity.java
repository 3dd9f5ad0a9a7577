/*
 * Shows the repayment details of one fixed deposit and submits a payment request for it, then
 * hands off to an OTP screen. onCreate either goes straight to loadFdDetails when cached IMPS
 * accounts exist, or first fetches operative accounts, caches them in CacheAccountsTask and then
 * calls loadFdDetails. loadFdDetails fills the account spinner and requests the FD details. Every
 * server reply arrives in onResponse, which picks its branch by parser type. The stored
 * fdResponse, the unit count typed by the user and the chosen account feed submitFdPayment. A
 * successful submit opens FDPaymentOtpActivity, and its RESULT_OK closes this screen too.
 */
package com.lanvator.mobipro;

import Model.FDPaymentReq;
import Model.FDPaymentRes;
import Model.FDPaymentSubmitReq;
import Model.FDPaymentSubmitRes;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.FDPaymentParser;
import Parser.FDPaymentSubmitParser;
import Parser.OperativeAccountParser;

import Request.FDPaymentRrequest;
import Request.FDPaymentSubmitRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class FDPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Status value that onResponse treats as success for the FD details and submit replies.
     */
    public static final int successCode = 0;
    public EditText paidAmount, tdsAmount, maturityInterest, provisionalAmount, interestRate, interestAmount, interestTypeAfter;
    public EditText interestRateAfter, interestAmountAfter, balance, noOfUnits, unitAmount, totalPayableAmount, alert, noOfUnitDetails, unitAmountDetails;
    public Spinner accountSpinner;
    public TextView paidTitle, interestFormTitle;
    public String fdNo, accountNo;
    /**
     * Raw list used as the spinner's backing data; after loadFdDetails, index 0 holds the prompt
     * entry rather than an account.
     */
    public ArrayList accountNumbers;
    public Button submitButton;
    /**
     * First entry of the FD details reply, or null until that reply arrives; submitFdPayment
     * copies most request fields from it.
     */
    public FDPaymentRes.RESPONSE fdResponse;

    /**
     * Reads the FD and account numbers from the launching intent, binds the views and starts the
     * account-then-details loading chain. Each getter returns null when its extra is absent, and
     * fdNo is later parsed as a number in submitFdPayment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_payment);
        this.fdNo = getIntent().getStringExtra("fd_no");
        this.accountNo = getIntent().getStringExtra("account_no");

        paidAmount = (EditText) findViewById(R.id.payPaidAmount);
        tdsAmount = (EditText) findViewById(R.id.payTdsAmount);
        maturityInterest = (EditText) findViewById(R.id.payMaturInt);
        provisionalAmount = (EditText) findViewById(R.id.payProvAmount);
        interestRate = (EditText) findViewById(R.id.payIntRate);
        interestAmount = (EditText) findViewById(R.id.payIntAmount);
        interestTypeAfter = (EditText) findViewById(R.id.payIntTypeAfter);
        interestRateAfter = (EditText) findViewById(R.id.payIntRateAfter);
        interestAmountAfter = (EditText) findViewById(R.id.patIntAmountAfter);
        balance = (EditText) findViewById(R.id.payBalance);
        noOfUnits = (EditText) findViewById(R.id.payNoOfUnit);
        unitAmount = (EditText) findViewById(R.id.payUnitAmount);
        totalPayableAmount = (EditText) findViewById(R.id.payTotalPayableAmount);
        alert = (EditText) findViewById(R.id.payAlert);
        noOfUnitDetails = (EditText) findViewById(R.id.payNoOfUnitDetails);
        unitAmountDetails = (EditText) findViewById(R.id.payUnitAmountDetails);
        paidTitle = (TextView) findViewById(R.id.txt_paid_title);
        interestFormTitle = (TextView) findViewById(R.id.txt_int_form_title);
        accountSpinner = (Spinner) findViewById(R.id.payAccountNo);
        submitButton = (Button) findViewById(R.id.paySubmit);
        // Makes the button drop taps that arrive while another window covers it.
        submitButton.setFilterTouchesWhenObscured(true);
        submitButton.setOnClickListener(this);

        // These fields only display server values, so they are read-only; noOfUnitDetails is the
        // one field left for the user to fill.
        unitAmountDetails.setEnabled(false);
        paidAmount.setEnabled(false);
        tdsAmount.setEnabled(false);
        maturityInterest.setEnabled(false);
        provisionalAmount.setEnabled(false);
        interestRate.setEnabled(false);
        interestAmount.setEnabled(false);
        interestRateAfter.setEnabled(false);
        interestAmountAfter.setEnabled(false);
        interestTypeAfter.setEnabled(false);
        balance.setEnabled(false);
        noOfUnits.setEnabled(false);
        unitAmount.setEnabled(false);
        totalPayableAmount.setEnabled(false);
        alert.setEnabled(false);

        // add onTextListener for NoOfUnit Details
        noOfUnitDetails.addTextChangedListener(new TextWatcher() {

            // Recomputes the amount for the units typed by the user as unit amount times unit
            // count. For example, with unitAmount "1000", noOfUnits "5" and the user typing "3",
            // unitAmountDetails becomes "3000.0". Nothing happens while either the unit amount or
            // the typed count is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String uAmount = unitAmount.getText().toString();
                if (!TextUtils.isEmpty(uAmount) && !TextUtils.isEmpty(noOfUnitDetails.getText().toString())) {
                    // Both values are parsed as integers, so this assumes noOfUnits already holds
                    // a whole number set from the details reply.
                    if (Integer.parseInt(noOfUnitDetails.getText().toString()) > Integer.parseInt(noOfUnits.getText().toString())) {
                        // Clearing the field fires this watcher again, but the empty-text check
                        // above stops that second pass from recursing.
                        noOfUnitDetails.setText("");
                        unitAmountDetails.setText("");
                        showMessage("No Of Unit can not be greater then actual FD Unit !");
                    } else {
                        double dUnitAmount = Double.parseDouble(uAmount);
                        Double amount = dUnitAmount * Integer.parseInt(noOfUnitDetails.getText().toString());
                        unitAmountDetails.setText("" + amount);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountNumbers = new ArrayList();
        try {
            // The cache lookup runs twice; a non-empty list skips the network fetch entirely.
            if (MySharedPreferences.getImpsAccounts(getApplicationContext()) != null && MySharedPreferences.getImpsAccounts(getApplicationContext()).size() > 0) {
                loadFdDetails();
            } else {
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel model = null;
                try {
                    // If building the model throws, model stays null and is still passed to
                    // sendRequest below.
                    model = new OperativeAccountReqModel(MySharedPreferences.getUserId(getApplicationContext()), MySharedPreferences.getActivationCode(getApplicationContext()), "SBCA", "ALL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.sendRequest(this, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 101 is the OTP screen started after a successful submit; an OK result there is
     * passed back to this screen's caller and this screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Dispatches each reply by parser type. Each branch takes element 0 of the parsed list, so it
     * expects the parser to yield at least one item.
     */
    @Override
    public void onResponse(JSONObject jsonObject, BaseParser parser) {

        if (parser instanceof OperativeAccountParser) {
            OperativeAccountParser operativeAccountParser = (OperativeAccountParser) parser;
            OperativeAccountResModel model = (OperativeAccountResModel) operativeAccountParser.parse(jsonObject).list.get(0);

            if (model.getStatus() == 0) {

                // Caching runs off the UI thread; its onPostExecute then calls loadFdDetails,
                // continuing the chain.
                new CacheAccountsTask(this, model).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            }

        } else if (parser instanceof FDPaymentParser) {

            FDPaymentParser fdPaymentParser = (FDPaymentParser) parser;
            FDPaymentRes fdPaymentRes = (FDPaymentRes) fdPaymentParser.parse(jsonObject).list.get(0);

            if (fdPaymentRes.getStatus() == successCode) {
                // A success status with an empty response list leaves all fields blank and
                // fdResponse unchanged.
                if (fdPaymentRes.getResponse().size() == 0) {
                    return;
                }
                this.fdResponse = fdPaymentRes.getResponse().get(0);
                FDPaymentRes.RESPONSE response = this.fdResponse;

                paidTitle.setText("Up to " + response.getPaidDt() + " (int Paid/ Prov/ TDS)");
                interestFormTitle.setText("Interest Form " + response.getFromDate() + " to " + response.getToDate());

                paidAmount.setText("" + response.getIntPaidAmt());
                tdsAmount.setText("" + response.getTdsIntAmt());
                maturityInterest.setText("" + response.getAftMatureInt());
                provisionalAmount.setText("" + response.getProvIntAmt());
                interestRate.setText("" + response.getIntRest());
                interestAmount.setText("" + response.getIntPaidAmt());
                interestTypeAfter.setText("" + response.getAftMatIntType());
                interestRateAfter.setText("" + response.getAftMatIntRate());
                interestAmountAfter.setText("" + response.getAftMatIntAmt());
                balance.setText("" + response.getBalAmt());
                noOfUnits.setText("" + response.getNoOfUnit());
                unitAmount.setText("" + response.getUnitAmt());
                totalPayableAmount.setText("" + response.getTotalAmt());
                alert.setText("" + response.getDaysAlert());
                // Re-setting the unit count fires the watcher again, so any count already typed is
                // recomputed against the unit amount set just above.
                noOfUnitDetails.setText("" + noOfUnitDetails.getText().toString().trim());
                unitAmountDetails.setText("" + unitAmountDetails.getText().toString().trim());

                // set No. Of Unit Details & Unit Amount Automatically.
                if (response.getNoOfUnit() <= 1) {
                    // This setText also fires the watcher, which writes the product into
                    // unitAmountDetails. The next line then overwrites it with the raw unit
                    // amount, and the field is locked because there is no count to choose.
                    noOfUnitDetails.setText("" + response.getNoOfUnit());
                    unitAmountDetails.setText("" + response.getUnitAmt());
                    noOfUnitDetails.setEnabled(false);
                }

            } else {
                showMessage(accountSpinner, "Unable to process request. Please try again later.");
            }

        } else if (parser instanceof FDPaymentSubmitParser) {

            FDPaymentSubmitParser fdPaymentSubmitParser = (FDPaymentSubmitParser) parser;
            FDPaymentSubmitRes fdPaymentSubmitRes = (FDPaymentSubmitRes) fdPaymentSubmitParser.parse(jsonObject).list.get(0);

            if (fdPaymentSubmitRes.getStatus() == successCode) {
                // The request code from the submit reply and the selected account go to the OTP
                // screen; code 101 routes its result back to onActivityResult.
                Intent intent = new Intent(FDPaymentActivity.this, FDPaymentOtpActivity.class);
                intent.putExtra("request_cd", fdPaymentSubmitRes.getRequestCode());
                intent.putExtra("account_number", accountSpinner.getSelectedItem().toString());
                startActivityForResult(intent, 101);
            } else {
                showMessage(accountSpinner, "Unable to process request. Please try again later.");
            }
        }
    }

    /**
     * Fills the spinner from the cached IMPS accounts and then requests this FD's details. It
     * returns early without any request when the cache yields null.
     */
    public void loadFdDetails() {
        try {
            this.accountNumbers = MySharedPreferences.getImpsAccounts(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (accountNumbers == null) {
            return;
        }

        // Prepend the prompt entry shown before an account is chosen
        accountNumbers.add(0, "Select Account Number");

        // Unchecked cast of the raw list; each cached entry is displayed as a String.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, (List<String>) accountNumbers);
        accountSpinner.setAdapter(dataAdapter);

        try {
            String activityCode = MySharedPreferences.getActivationCode(getApplicationContext());
            String userId = MySharedPreferences.getUserId(getApplicationContext());
            // Uses the account and FD numbers from the launching intent, not the spinner
            // selection; the reply lands in the FDPaymentParser branch of onResponse.
            FDPaymentReq fdPaymentReq = new FDPaymentReq(userId, activityCode, accountNo, fdNo);
            new FDPaymentRrequest(this).execute(this, fdPaymentReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits only when a unit count is present and a real account is selected. Position 0 is the
     * prompt entry added in loadFdDetails, so it is rejected like no selection.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.paySubmit) {

            if (TextUtils.isEmpty(noOfUnitDetails.getText().toString())) {
                noOfUnitDetails.requestFocus();
                noOfUnitDetails.setError("Please enter No of unit.");
                return;
            }

            if (accountSpinner.getSelectedItem() == null || accountSpinner.getSelectedItem().toString() == null || accountSpinner.getSelectedItemPosition() == 0) {
                showMessage(accountSpinner, "Select Account Number.");
                accountSpinner.requestFocus();
                return;
            }
            submitFdPayment();
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Builds the submit request from the stored FD details, the typed unit count, the chosen
     * credit account and device data, then sends it asynchronously. Any exception, including a
     * non-numeric or null fdNo in Double.valueOf, is printed and nothing is sent.
     */
    public void submitFdPayment() {

        try {
            String activityCode = MySharedPreferences.getActivationCode(getApplicationContext());
            String userId = MySharedPreferences.getUserId(getApplicationContext());

            FDPaymentSubmitReq request = new FDPaymentSubmitReq();
            request.setActivityCode(activityCode);
            request.setUserId(userId);
            request.setAcctNo(accountNo);
            request.setFdNo(Double.valueOf(fdNo));

            // When the details reply never arrived, only user id, activation code, account number
            // and FD number are set before sending.
            if (fdResponse != null) {
                request.setTdsDate("" + fdResponse.getTdsDt());
                request.setCmTdsFrom("" + fdResponse.getCmTdsFrom());
                request.setFromDate(fdResponse.getFromDate());
                request.setTdsIntAmount(fdResponse.getTdsIntAmt());
                request.setTdsRate(String.valueOf(fdResponse.getTdsRate()));
                request.setTdsIntTransfer(fdResponse.getTdsIntTrf());
                request.setSurTdsTransfer(fdResponse.getSurTdsTrf());
                request.setIntTdsRest(fdResponse.getIntTdsRest());
                request.setCmTdsAmount(fdResponse.getCmTdsAmt());
                request.setIntPaidDate(fdResponse.getIntPaidDt());
                request.setIntPaidAmount(fdResponse.getIntPaidAmt());
                request.setAftMatureInt(fdResponse.getAftMatureInt());
                request.setProvDate(fdResponse.getProvDt());
                request.setTotTdsRecoIntAmount(fdResponse.getTotTdsRecoIntAmt());
                request.setProvIntAmount(fdResponse.getProvIntAmt());
                request.setFromDate(fdResponse.getFromDate());
                request.setDaysAlert(fdResponse.getDaysAlert());
                request.setAftMatIntType(fdResponse.getAftMatIntType());
                request.setAftMatIntRate(fdResponse.getAftMatIntRate());
                request.setAftMatIntAmount(String.valueOf(fdResponse.getAftMatIntAmt()));
                request.setToDate(fdResponse.getToDate());
                request.setIntRateRest(fdResponse.getIntRateRest());
                request.setIntRest(fdResponse.getIntRest());
                request.setBalanceAmount(fdResponse.getBalAmt());
                request.setTotalAmount(fdResponse.getTotalAmt());
                request.setPaidDate(fdResponse.getPaidDt());
                request.setTdsFlag(fdResponse.getTdsFlag());
                request.setTdsRate(String.valueOf(fdResponse.getTdsRate()));
                request.setNoOfUnit(noOfUnitDetails.getText().toString().trim());
                // The credit account is the spinner's selected text; onClick has already ruled out
                // the prompt at position 0.
                request.setCrAcctCode(accountSpinner.getSelectedItem().toString());

                // Set Channel
                request.setChannelMobile();

                // Device details
                request.setDeviceAndroid();
                request.setDeviceId(MySharedPreferences.getIpAddress(getApplicationContext()));
                request.setDeviceIp(MySharedPreferences.getIpAddress(getApplicationContext()));
                request.setDeviceMac(MySharedPreferences.getMacAddress(getApplicationContext()));
                request.setDeviceNm(Build.MODEL);
                request.setDeviceUserName(Build.MODEL);

                request.setImei(MySharedPreferences.getDeviceImeiNumber(getApplicationContext()));
                request.setLatittude(MySharedPreferences.getLatitude(getApplicationContext()));
                request.setLongitude(MySharedPreferences.getLongitude(getApplicationContext()));
            }

            // The reply comes back through the FDPaymentSubmitParser branch of onResponse.
            new FDPaymentSubmitRequest(this).execute(this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner task that turns the operative account reply into a list of trimmed account numbers and
     * stores it with the raw responses. It then reloads the FD details on the UI thread. It uses
     * the enclosing activity's application context for storage.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        public final Activity activity;
        public final OperativeAccountResModel accountModel;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountModel) {
            this.activity = activity;
            this.accountModel = accountModel;
        }

        @Override
        public void onPreExecute() {
            // show lightweight progress dialog
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public Void doInBackground(Void... voids) {

            OperativeAccountResModel.Response[] responses = accountModel.getResponses();
            ArrayList<String> accountNumbers = new ArrayList<>();

            // Each account number is trimmed so the stored entries carry no surrounding spaces.
            for (OperativeAccountResModel.Response aResponse : responses) {
                String accountNo = aResponse.getAcctNo().trim();
                accountNumbers.add(accountNo);
            }

            // A failed save is only printed; onPostExecute still runs and loadFdDetails reads
            // whatever the cache holds.
            try {
                // save account numbers and responses
                MySharedPreferences.saveAccountNumbers(getApplicationContext(), accountNumbers);
                MySharedPreferences.saveAccountResponses(getApplicationContext(), responses);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // hide lightweight progress dialog
            ShowProgressbar.dismissProgress();

            // Runs on the UI thread after the progress dialog is dismissed, so the spinner can be
            // filled and the details request sent.
            loadFdDetails();
        }
    }
}
