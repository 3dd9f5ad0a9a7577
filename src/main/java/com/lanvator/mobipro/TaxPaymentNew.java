/*
 * Runs a tax challan payment form. Challan data arrives as JSON in the launching intent and fills
 * three selection lists. The screen then asks the server for the user's operative accounts, and
 * once an account detail reply arrives it fills and locks the payer fields. Each kind of server
 * reply comes back through onResponse, which picks its branch by the parser type attached to the
 * request. Selecting both a tax-applicable and a payment-type entry triggers
 * requestAssessmentYears, text watchers keep the amounts summed, and submitDataTaxPay validates
 * everything before handing it to TaxPaymentconfirm, whose OK result closes this screen as well.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetTaxPayAcctDetailResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.TaxPayAssYearReqModel;
import Model.TaxPayAssYearResModel;

import Parser.BaseParser;
import Parser.GetTaxPayAcctDetailParser;
import Parser.OperativeAccountParser;
import Parser.TaxPayAssYearParser;

import Request.OperativeAccountRequest;
import Request.TaxPayAssYearRequest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;

public class TaxPaymentNew extends BaseActivity {
    public Spinner acctNumberSpinner;
    /**
     * Spinner items for the account list, with a placeholder prompt inserted at index 0 after the
     * server entries are added.
     */
    public ArrayList accountNumbers;
    public TextView errorText;
    public View bottomLayout;
    public Spinner taxApplicableSpinner, paymentTypeSpinner,
            paymentNatureSpinner, assessmentYearSpinner;
    /**
     * Sent on to the confirmation screen as the from_account extra; no method of this class
     * assigns it.
     */
    public String fromAccount;
    public TextView custName, panNo, address, cityName, stateName, pinCode,
            mobileNo, emailId, finYear, penaltyCode;
    public RadioButton selfRadio, otherRadio;
    /**
     * Stays empty until submitDataTaxPay sets it to "O" for other or "S" for self, just before the
     * confirmation screen is started.
     */
    public String taxMode = "";
    /**
     * Read from the challan JSON in onCreate, then sent both in the assessment-year request and as
     * the Challan_no extra.
     */
    public String challanNo = "";
    public TextView incomeTaxRs, surchargeRs, educessRs, equAmtView,
            interestRs, otherFeeRs, otherAmtRs, penaltyRs, payButton;
    /**
     * Each selected position is 0 while its spinner shows the placeholder, so any value below 1
     * means no real choice yet; submitDataTaxPay depends on that.
     */
    public int selectedTaxApplicablePos;
    public int selectedPaymentTypePos;
    public int selectedNaturePos;
    public int selectedAssYearPos;
    /**
     * Sum of the eight amount values below, recomputed by the amount watchers; a value above 0 is
     * what makes the pay button visible.
     */
    public double totalAmount;
    public int unusedCounter;
    /**
     * Parsed amounts behind the eight amount text fields; the watchers update them and the total
     * is built from them.
     */
    public double incomeTaxValue, surchargeValue, educessValue,
            equAmountValue, interestValue, otherFeeValue, otherAmountValue,
            penaltyValue;

    /**
     * Each names list is index-aligned with the codes list of the same kind, so one spinner
     * position picks both the label and the code sent on.
     */
    public ArrayList taxApplicableNames, paymentTypeNames,
            paymentNatureNames;
    public ArrayList taxApplicableCodes, paymentTypeCodes,
            paymentNatureCodes;
    /**
     * The whole challan JSON taken from the Challan_details intent extra.
     */
    public JSONObject challanDetails;
    public ArrayList assessmentYearNames, assessmentYearCodes;
    /**
     * Current major and minor codes; requestAssessmentYears reads both from the activity when it
     * builds its request.
     */
    public String taxApplicableCode;
    public String paymentTypeCode;
    /**
     * Account detail from the last successful account-detail reply; the self radio option copies
     * its fields back into the form.
     */
    public GetTaxPayAcctDetailResModel.Response selectedAccountDetail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView(R.layout.activity_tax_payment_new);

        acctNumberSpinner = (Spinner) findViewById(R.id.taxPay_acno);

        errorText = (TextView) findViewById(R.id.errorText_TaxPay);
        bottomLayout = findViewById(R.id.bottomLayout_TaxPay);
        taxApplicableSpinner = (Spinner) findViewById(R.id.tax_app);
        paymentTypeSpinner = (Spinner) findViewById(R.id.tax_paytype);
        paymentNatureSpinner = (Spinner) findViewById(R.id.tax_paynature);
        assessmentYearSpinner = (Spinner) findViewById(R.id.tax_payassyear);

        selfRadio = (RadioButton) findViewById(R.id.radio_self);
        otherRadio = (RadioButton) findViewById(R.id.radio_other);
        custName = (TextView) findViewById(R.id.cust_name);
        panNo = (TextView) findViewById(R.id.pan_no);
        address = (TextView) findViewById(R.id.address);
        cityName = (TextView) findViewById(R.id.city_name);
        stateName = (TextView) findViewById(R.id.state_name);
        pinCode = (TextView) findViewById(R.id.pin_cd);
        mobileNo = (TextView) findViewById(R.id.mob_no);
        emailId = (TextView) findViewById(R.id.email_id);

        // The form stays hidden and the error text stays shown until a successful account-detail
        // reply reverses both.
        bottomLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);

        incomeTaxRs = (TextView) findViewById(R.id.incmtx_rs);
        surchargeRs = (TextView) findViewById(R.id.surchargeRs);
        educessRs = (TextView) findViewById(R.id.EducessRs);
        equAmtView = (TextView) findViewById(R.id.EquAmt);
        interestRs = (TextView) findViewById(R.id.int_rs);
        otherFeeRs = (TextView) findViewById(R.id.OthFee_Rs);
        otherAmtRs = (TextView) findViewById(R.id.OthAmtRs);
        penaltyRs = (TextView) findViewById(R.id.Penalty_rs);
        payButton = (TextView) findViewById(R.id.btn_pay);
        // Hidden until the amount watchers compute a positive total.
        payButton.setVisibility(View.GONE);
        finYear = (TextView) findViewById(R.id.FinYear);
        penaltyCode = (TextView) findViewById(R.id.penelty_cd);

        // Start every selection as the placeholder, matching index 0 of each list built by the
        // populate methods.
        selectedTaxApplicablePos = 0;
        selectedPaymentTypePos = 0;
        selectedNaturePos = 0;
        selectedAssYearPos = 0;

        // Re-reads the penalty amount and rebuilds the total on every change; the other seven
        // values come from fields of this activity, so the total reflects whatever those fields
        // hold now.
        penaltyRs.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as a penalty of 0 rather than being passed to
                // ViewUtils.getAmount.
                if (penaltyRs.getText().toString().equals("") || penaltyRs.getText() == null)
                    penaltyValue = 0;
                else
                    penaltyValue = ViewUtils.getAmount(penaltyRs);
                totalAmount = incomeTaxValue + surchargeValue + educessValue + equAmountValue + interestValue
                        + otherFeeValue + otherAmountValue + penaltyValue;
                // For example, income tax 1000.0 plus surcharge 100.0 with every other amount 0
                // gives the label "Pay 1100.0 Rs.", because String.valueOf on a double keeps the
                // ".0"; a total of 0 hides the button.
                if (totalAmount > 0) {
                    payButton.setText(("Pay " + String.valueOf(totalAmount)).concat(" Rs."));
                    payButton.setVisibility(View.VISIBLE);
                } else {
                    payButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each remaining amount field gets its own watcher object, built with a reference to this
        // activity.
        otherAmtRs.addTextChangedListener(new TaxPaymentNewClosure2(this));

        otherFeeRs.addTextChangedListener(new TaxPaymentNewClosure3(this));

        interestRs.addTextChangedListener(new TaxPaymentNewClosure4(this));

        equAmtView.addTextChangedListener(new TaxPaymentNewClosure5(this));

        educessRs.addTextChangedListener(new TaxPaymentNewClosure6(this));

        surchargeRs.addTextChangedListener(new TaxPaymentNewClosure7(this));

        incomeTaxRs.addTextChangedListener(new TaxPaymentNewClosure8(this));

        // The account spinner's selection handling is in a separate listener object that receives
        // this activity.
        acctNumberSpinner.setOnItemSelectedListener(new TaxPaymentNewClosure9(this));

        // The assessment-year request needs both a major and a minor code, so it is sent only when
        // the other spinner already has a real choice. For example, picking tax applicable 2 while
        // the payment type is still 0 sends nothing; picking payment type 1 afterwards sends the
        // request with both codes.
        taxApplicableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                selectedTaxApplicablePos = arg2;
                taxApplicableCode = (String) taxApplicableCodes.get(arg2);
                if (selectedPaymentTypePos > 0) {
                    requestAssessmentYears(TaxPaymentNew.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                selectedPaymentTypePos = arg2;
                // Same pairing rule as the tax-applicable listener, checked from the other side,
                // so whichever spinner is chosen second sends the request.
                paymentTypeCode = (String) paymentTypeCodes.get(arg2);
                if (selectedTaxApplicablePos > 0) {
                    requestAssessmentYears(TaxPaymentNew.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        paymentNatureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only the position is kept; submitDataTaxPay looks the label and code up again by
                // this index.
                selectedNaturePos = arg2;
                String paymentNatureCode = (String) paymentNatureCodes.get(arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        assessmentYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                selectedAssYearPos = arg2;
                String finYearCodes = (String) assessmentYearNames.get(arg2);
                // The code at the same index is shown as the financial year, so index 0 shows "0"
                // from the placeholder entry.
                finYear.setText((String) assessmentYearCodes.get(arg2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // A missing key or bad JSON in any of the four reads lands in the catch, which shows the
        // not-payable message and returns before any account request is made.
        try {
            challanDetails = new JSONObject(getIntent().getStringExtra("Challan_details"));
            populateTaxApplicable(challanDetails.getJSONArray("MAJOR_HEAD"));
            populateTypeOfPayment(challanDetails.getJSONArray("MINOR_HEAD"));
            populateNatureOfPayment(challanDetails.getJSONArray("NATUREPAYMENT"));
            challanNo = challanDetails.getString("CHALLAN_NO");
        } catch (JSONException e) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("This Tax Challan Is Not Payable");
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        try {
            // The operative-account reply is handled by the OperativeAccountParser branch of
            // onResponse.
            OperativeAccountRequest request = new OperativeAccountRequest(TaxPaymentNew.this, MyEnum.displayProgress.Show);

            OperativeAccountReqModel reqModel = null;

            try {
                reqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this), "SBCA", "ALL");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request is sent with whatever model the inner try produced, after its exception
            // is only printed.
            request.sendRequest(TaxPaymentNew.this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel res = (OperativeAccountResModel) parser.parse(response);
            res = (OperativeAccountResModel) res.list.get(0);

            // Status 0 is the success case here, in which the accounts are listed and the user is
            // asked to pick one; any other status reports that no accounts were found.
            if (res.getStatus() == 0) {
                bottomLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Select Account Number");

                OperativeAccountResModel.Response[] resp = res.getResponses();
                ArrayList tempAcctNos = new ArrayList();
                // the helper adds the entry for resp[i] to the list and returns the next index
                for (int i = 0; i < resp.length; i = ViewUtils.addAccountNumber(resp[i], tempAcctNos, i, 1)) {
                }
                accountNumbers = tempAcctNos;
                // The prompt goes in at index 0 after the loop, so every real account sits one
                // position higher in the spinner than it does in tempAcctNos.
                accountNumbers.add(0, "Select Account Number.");
                if (accountNumbers != null) {
                    ArrayAdapter adapter11 = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                            accountNumbers);
                    acctNumberSpinner.setAdapter(adapter11);
                }
            } else {
                showMessage(acctNumberSpinner, "Oops ! No account(s) found to display.");
                acctNumberSpinner.requestFocus();
                bottomLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                return;
            }
        } else if (parser instanceof GetTaxPayAcctDetailParser) {
            GetTaxPayAcctDetailResModel res = (GetTaxPayAcctDetailResModel) parser.parse(response);
            res = (GetTaxPayAcctDetailResModel) res.list.get(0);

            // On success only the first account detail is used; it is kept in
            // selectedAccountDetail so the self radio option can restore it later.
            if (res.getStatusCode() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                selectedAccountDetail = res.getResponses()[0];
                custName.setText(selectedAccountDetail.getAcctName());
                panNo.setText(selectedAccountDetail.getPanNo());
                address.setText(selectedAccountDetail.getAddress());
                cityName.setText(selectedAccountDetail.getCityName());
                stateName.setText(selectedAccountDetail.getStateName());
                pinCode.setText(selectedAccountDetail.getPinCode());
                mobileNo.setText(selectedAccountDetail.getMobileNo());
                emailId.setText(selectedAccountDetail.getEmailId());

                // Fields are locked while paying for self; choosing the other option clears them
                // and unlocks them again.
                custName.setEnabled(false);
                panNo.setEnabled(false);
                address.setEnabled(false);
                cityName.setEnabled(false);
                stateName.setEnabled(false);
                pinCode.setEnabled(false);
                mobileNo.setEnabled(false);
                emailId.setEnabled(false);
                selfRadio.setChecked(true);
            } else {
                showMessage(acctNumberSpinner, res.getMessage());
                acctNumberSpinner.requestFocus();
                bottomLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                return;
            }

        } else if (parser instanceof TaxPayAssYearParser) {
            TaxPayAssYearResModel res = (TaxPayAssYearResModel) parser.parse(response);
            res = (TaxPayAssYearResModel) res.list.get(0);
            if (res.getStatusCode() == 0) {

                TaxPayAssYearResModel.Response[] resp = res.getResponses();
                // Both lists are rebuilt from scratch on every reply, so an earlier pair of codes
                // leaves no stale years behind; index 0 again holds a placeholder with code "0".
                assessmentYearNames = new ArrayList();
                assessmentYearCodes = new ArrayList();
                assessmentYearNames.add("Select Assessment Year");
                assessmentYearCodes.add("0");
                for (int i = 0; i < resp.length; i++) {
                    assessmentYearNames.add(resp[i].getName());
                    assessmentYearCodes.add(resp[i].getCode());
                }
                if (assessmentYearNames != null && assessmentYearCodes != null) {
                    ArrayAdapter adapter14 = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                            assessmentYearNames);
                    assessmentYearSpinner.setAdapter(adapter14);
                }
            } else {
                // A failed year lookup only shows the message and leaves the current year list as
                // it was.
                showMessage(acctNumberSpinner, res.getMessage());
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        showMessage(acctNumberSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
        acctNumberSpinner.requestFocus();
    }

    /**
     * Static builder for the assessment-year request. It takes every input from the given
     * activity: the URL, the user id and activation code, the challan number and the two selected
     * codes. It then serialises the request model with Gson and sends it, and any exception is
     * only printed.
     */
    public static void requestAssessmentYears(TaxPaymentNew activity) {
        try {
            MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
            String url = activity.getTaxPayAssYearUrl();
            TaxPayAssYearRequest request = new TaxPayAssYearRequest();
            request.activity = activity;
            request.progress = progress;
            request.masking = MyEnum.isMasking.mask;
            request.url18 = url;

            TaxPayAssYearReqModel reqModel = null;

            try {
                reqModel = new TaxPayAssYearReqModel(MySharedPreferences.getUserId(activity),
                        MySharedPreferences.getActivationCode(activity), activity.challanNo,
                        activity.taxApplicableCode, activity.paymentTypeCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The activity receives the reply, and the TaxPayAssYearParser set here is what routes
            // it to the year branch of onResponse.
            request.reply = activity;
            request.parser = new TaxPayAssYearParser();
            request.url = request.url18;
            String reqString = new Gson().toJson(reqModel, TaxPayAssYearReqModel.class);
            request.sendRequest(reqString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds parallel name and code lists with a placeholder at index 0, then fills them from
     * MAJOR_DESC and MAJOR_CD. A missing key throws JSONException to onCreate, which then marks
     * the challan as not payable. The next two methods follow the same pattern with the minor-head
     * and nature-of-payment keys.
     */
    public final void populateTaxApplicable(JSONArray jsonArray) throws JSONException {
        taxApplicableNames = new ArrayList();
        taxApplicableCodes = new ArrayList();
        taxApplicableNames.add("Select Tax Applicable");
        taxApplicableCodes.add("0");
        for (int i = 0; i < jsonArray.length(); i++) {
            taxApplicableNames.add(jsonArray.getJSONObject(i).getString("MAJOR_DESC"));
            taxApplicableCodes.add(jsonArray.getJSONObject(i).getString("MAJOR_CD"));
        }
        if (taxApplicableNames != null && taxApplicableCodes != null) {
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, taxApplicableNames);
            taxApplicableSpinner.setAdapter(adapter);
        }
    }

    /**
     * Same pattern for MINOR_DESC and MINOR_CD; an empty array leaves only the placeholder, so no
     * real payment type can be chosen.
     */
    public final void populateTypeOfPayment(JSONArray jsonArray) throws JSONException {
        paymentTypeNames = new ArrayList();
        paymentTypeCodes = new ArrayList();
        paymentTypeNames.add("Select Type Of Payment");
        paymentTypeCodes.add("0");
        for (int i = 0; i < jsonArray.length(); i++) {
            paymentTypeNames.add(jsonArray.getJSONObject(i).getString("MINOR_DESC"));
            paymentTypeCodes.add(jsonArray.getJSONObject(i).getString("MINOR_CD"));
        }
        if (paymentTypeNames != null && paymentTypeCodes != null) {
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, paymentTypeNames);
            paymentTypeSpinner.setAdapter(adapter);
        }
    }

    /**
     * Same pattern for NATURE_DESC and NATURE_CD.
     */
    public final void populateNatureOfPayment(JSONArray jsonArray) throws JSONException {
        paymentNatureNames = new ArrayList();
        paymentNatureCodes = new ArrayList();
        paymentNatureNames.add("Select Nature of Payment");
        paymentNatureCodes.add("0");
        for (int i = 0; i < jsonArray.length(); i++) {
            paymentNatureNames.add(jsonArray.getJSONObject(i).getString("NATURE_DESC"));
            paymentNatureCodes.add(jsonArray.getJSONObject(i).getString("NATURE_CD"));
        }
        if (paymentNatureNames != null && paymentNatureCodes != null) {
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, paymentNatureNames);
            paymentNatureSpinner.setAdapter(adapter);
        }
    }

    /**
     * View click handler that behaves like the back key.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 760 is the request code used by submitDataTaxPay, so an OK result from the confirmation
        // screen is passed up to this screen's caller and this screen closes as well.
        if (requestCode == 760 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Self refills the payer fields from selectedAccountDetail and locks them; other blanks the
     * fields and unlocks them for typing. The checked test guards only the name field, and the
     * remaining fields are set on every click.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked

        switch (view.getId()) {
            case R.id.radio_self:
                if (checked) {
                    custName.setText(selectedAccountDetail.getAcctName());
                }
                panNo.setText(selectedAccountDetail.getPanNo());
                address.setText(selectedAccountDetail.getAddress());
                cityName.setText(selectedAccountDetail.getCityName());
                stateName.setText(selectedAccountDetail.getStateName());
                pinCode.setText(selectedAccountDetail.getPinCode());
                mobileNo.setText(selectedAccountDetail.getMobileNo());
                emailId.setText(selectedAccountDetail.getEmailId());

                custName.setEnabled(false);
                panNo.setEnabled(false);
                address.setEnabled(false);
                cityName.setEnabled(false);
                stateName.setEnabled(false);
                pinCode.setEnabled(false);
                mobileNo.setEnabled(false);
                emailId.setEnabled(false);
                break;
            case R.id.radio_other:
                if (checked) {
                    custName.setText("");
                }
                panNo.setText("");
                address.setText("");
                cityName.setText("");
                stateName.setText("");
                pinCode.setText("");
                mobileNo.setText("");
                emailId.setText("");

                custName.setEnabled(true);
                panNo.setEnabled(true);
                address.setEnabled(true);
                cityName.setEnabled(true);
                stateName.setEnabled(true);
                pinCode.setEnabled(true);
                mobileNo.setEnabled(true);
                emailId.setEnabled(true);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Checks run in a fixed order and the first failure decides the alert, so only one problem is
     * reported at a time. The minimum lengths are 10 for PAN, 6 for pincode and 10 for mobile; for
     * example, a PAN of "ABC" (length 3) stops here even when later fields are also empty.
     */
    public void submitDataTaxPay(View v) {
        String msg = "";
        boolean allGood = false;
        if (getFieldText(custName).length() < 1) {
            msg = "Please Enter Valid Customer Name !";
        } else if (getFieldText(panNo).length() < 10) {
            msg = "Please Enter Valid PAN Number !";
        } else if (getFieldText(address).length() < 1) {
            msg = "Please Enter Valid Adress !";
        } else if (getFieldText(cityName).length() < 1) {
            msg = "Please Enter Valid City Name !";
        } else if (getFieldText(stateName).length() < 1) {
            msg = "Please Enter Valid State Name !";
        } else if (getFieldText(pinCode).length() < 6) {
            msg = "Please Enter Valid Pincode !";
        } else if (getFieldText(mobileNo).length() < 10) {
            msg = "Please Enter Valid Mobile Number !";
        } else if (getFieldText(emailId).length() < 1) {
            msg = "Please Enter Valid Email Id !";
        } else if (incomeTaxValue <= 0) {
            msg = "Please Enter Valid Income Tax Amount !";
        } else if (selectedTaxApplicablePos < 1) {
            msg = "Please Select Tax Applicable !";
        } else if (selectedPaymentTypePos < 1) {
            msg = "Please Select Type Of Payment !";
        } else if (selectedNaturePos < 1) {
            msg = "Please Select Nature Of Payment !";
        } else if (selectedAssYearPos < 1) {
            msg = "Please Select Assessment Year !";
        } else if (selfRadio.isChecked() && otherRadio.isChecked()) {
            msg = "Tax Payment Can't be Both (Self And Other) !";
        } else {
            // Mode is chosen only after the both-checked case has been ruled out; with neither
            // option checked, the last alert is shown.
            if (otherRadio.isChecked()) {
                taxMode = "O";
                allGood = true;
            } else if (selfRadio.isChecked()) {
                taxMode = "S";
                allGood = true;
            } else
                msg = "Please Select Payment Mode For Self Or Other !";
        }

        if (allGood) {
            Intent intent = new Intent(this, TaxPaymentconfirm.class);
            intent.putExtra("from_account", this.fromAccount);
            intent.putExtra("TaxMode", this.taxMode);
            intent.putExtra("CstName", custName.getText().toString());
            intent.putExtra("PanNo", panNo.getText().toString());
            intent.putExtra("Add", address.getText().toString());
            intent.putExtra("CitName", cityName.getText().toString());
            intent.putExtra("Statename", stateName.getText().toString());
            intent.putExtra("pincd", pinCode.getText().toString());
            intent.putExtra("mobno", mobileNo.getText().toString());
            // Labels and codes are taken at the stored positions, and these positions are at least
            // 1 by this point because of the checks above.
            intent.putExtra("texapplicable", (String) taxApplicableNames.get(this.selectedTaxApplicablePos));
            intent.putExtra("texapplicable_cd", (String) taxApplicableCodes.get(this.selectedTaxApplicablePos));
            intent.putExtra("paymenttype", (String) paymentTypeNames.get(this.selectedPaymentTypePos));
            intent.putExtra("paymenttype_cd", (String) paymentTypeCodes.get(this.selectedPaymentTypePos));
            intent.putExtra("paymentNature", (String) paymentNatureNames.get(this.selectedNaturePos));
            intent.putExtra("paymentNature_cd", (String) paymentNatureCodes.get(this.selectedNaturePos));
            intent.putExtra("assyear", (String) assessmentYearNames.get(this.selectedAssYearPos));
            intent.putExtra("finyear", (String) assessmentYearCodes.get(this.selectedAssYearPos));
            intent.putExtra("incometxrs", String.valueOf(incomeTaxValue));
            intent.putExtra("surchargers", String.valueOf(surchargeValue));
            intent.putExtra("educessfee", String.valueOf(educessValue));
            intent.putExtra("equamount", String.valueOf(equAmountValue));
            intent.putExtra("intsamt", String.valueOf(interestValue));
            intent.putExtra("othfee", String.valueOf(otherFeeValue));

            intent.putExtra("othamt", String.valueOf(otherAmountValue));
            intent.putExtra("paneltyrrrs", String.valueOf(penaltyValue));
            intent.putExtra("paneltycd", penaltyCode.getText().toString());
            intent.putExtra("total_amt", String.valueOf(totalAmount));
            intent.putExtra("Challan_no", this.challanNo);
            intent.putExtra("Email_id", emailId.getText().toString());
            // The same 760 is checked in onActivityResult to close this screen once the
            // confirmation succeeds.
            startActivityForResult(intent, 760);
        } else
            showAlert(msg);
    }
}
