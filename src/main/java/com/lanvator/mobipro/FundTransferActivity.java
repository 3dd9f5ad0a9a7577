/*
 * Drives a fund-transfer form through chained server calls and hands the entered details to a
 * verification screen. onCreate picks the transfer type from the transaction_type intent extra,
 * asks for the matching screen message and requests the user's operative accounts. onResponse
 * routes each reply by its parser type. An accounts reply starts CacheAccountsTask, which fills
 * the account spinner and then requests beneficiaries; that reply is filtered by the same transfer
 * type to fill the beneficiary spinner. Both spinners keep a prompt at position 0. fundTransfer
 * validates the form and starts the verify screen, and a successful result closes this one.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.GetBeneficiariesReqModel;
import Model.GetBeneficiariesResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.GetBeneficiariesParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.GetBeneficiariesRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.DecimalDigitsInputFilter;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class FundTransferActivity extends BaseActivity {
    public Spinner accountSpinner;
    public Spinner beneficiarySpinner;
    public EditText transactionTypeField;
    public EditText ifscField;
    public EditText accountNoField;
    public EditText amountField;
    public EditText remarksField;
    public View bottomLayout;
    public TextView noteText;
    public TextView errorText;
    public Button transferButton;
    public TextView titleText;
    //Lists
    public ArrayList accountNumbers;
    /**
     * Spinner labels in the form "name - account number". Index 0 is the prompt, so label i
     * matches filteredBeneficiaries entry i - 1.
     */
    public ArrayList beneficiaryLabels;
    public ArrayList filteredBeneficiaries;
    //Models
    public GetBeneficiariesResModel beneficiariesResponse;
    //Booleans
    public boolean isImps = false;
    /**
     * Set once the beneficiary spinner is filled, and cleared again on a beneficiary network
     * error. The account spinner listener reads it to decide whether the form may be shown.
     */
    public boolean beneficiariesLoaded = false;

    /*
     * Data fetched successfully.
     * */
    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        // Each reply is routed by the parser its request used, and the model used is always the
        // first entry of the parser's list.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel baseModel = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(0);

            // Status 0 means accounts came back. CacheAccountsTask builds the list and then sends
            // the beneficiary request, so beneficiaries are requested only on this path.
            if (baseModel.getStatus() == 0) {
                new CacheAccountsTask(this, baseModel).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                accountSpinner.requestFocus();
            }
        } else if (parser instanceof GetBeneficiariesParser) {
            beneficiariesResponse = (GetBeneficiariesResModel) ((GetBeneficiariesResModel) parser.parse(response)).list.get(0);

            beneficiaryLabels = new ArrayList();

            GetBeneficiariesResModel.Response[] responseList = beneficiariesResponse.getResponse();

            filteredBeneficiaries = new ArrayList();
            String transactionTypeExtra = getIntent().getStringExtra("transaction_type");
            // A missing extra becomes an empty string, which matches no case below.
            // filteredBeneficiaries then stays empty and the spinner shows only its prompt.
            String transactionType = transactionTypeExtra == null ? "" : transactionTypeExtra.toUpperCase();

            switch (transactionType) {
                case "I":
                    for (int i = 0; i < responseList.length; i++) {
                        if (responseList[i].getIft() != null
                                && responseList[i].getTransactionType().equalsIgnoreCase("I")
                                && responseList[i].getIft().equalsIgnoreCase("Y"))
                            filteredBeneficiaries.add(responseList[i]);
                    }
                    break;
                case "N":
                    for (int i = 0; i < responseList.length; i++) {
                        if (responseList[i].getNeft() != null
                                && responseList[i].getTransactionType().equalsIgnoreCase("O")
                                && responseList[i].getNeft().equalsIgnoreCase("Y"))
                            filteredBeneficiaries.add(responseList[i]);
                    }
                    break;
                case "R":
                    for (int i = 0; i < responseList.length; i++) {
                        if (responseList[i].getRtgs() != null
                                && responseList[i].getTransactionType().equalsIgnoreCase("O")
                                && responseList[i].getRtgs().equalsIgnoreCase("Y"))
                            filteredBeneficiaries.add(responseList[i]);
                    }
                    break;
                case "IMPS":
                    for (int i = 0; i < responseList.length; i++) {
                        if (responseList[i].getImps() != null
                                && responseList[i].getTransactionType().equalsIgnoreCase("O")
                                && responseList[i].getImps().equalsIgnoreCase("Y"))
                            filteredBeneficiaries.add(responseList[i]);
                    }
                    break;
                case "O":
                    for (int i = 0; i < responseList.length; i++) {
                        if (responseList[i].getOwn() != null
                                && responseList[i].getTransactionType().equalsIgnoreCase("S")
                                && responseList[i].getOwn().equalsIgnoreCase("Y"))
                            filteredBeneficiaries.add(responseList[i]);
                    }
                    break;
            }

            for (Object response1 : filteredBeneficiaries) {
                String name = ((GetBeneficiariesResModel.Response) response1).getToAccountName();
                String accNo = ((GetBeneficiariesResModel.Response) response1).getToAccountNo();
                beneficiaryLabels.add(name + " - " + accNo);
            }

            // The prompt is inserted after the loop, so the labels stay one position ahead of
            // filteredBeneficiaries.
            beneficiaryLabels.add(0, "Select a beneficiary");

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_spinner, beneficiaryLabels);

            beneficiarySpinner.setAdapter(arrayAdapter);

            beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the prompt clears every detail field, amount included, but leaves
                    // the visibility of the layout and button as it was.
                    if (position == 0) {
                        transactionTypeField.setText("");
                        ifscField.setText("");
                        accountNoField.setText("");
                        amountField.setText("");
                    } else {
                        errorText.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        transferButton.setVisibility(View.VISIBLE);
                        // Subtracting one skips the prompt entry.
                        GetBeneficiariesResModel.Response response = (GetBeneficiariesResModel.Response) filteredBeneficiaries.get(position - 1);

                        // Without the extra, the label comes from the beneficiary's own type; with
                        // it, the label comes from the extra, and the RTGS and NEFT wording
                        // differs between the two paths. A type or extra not listed here leaves
                        // the previous label in place.
                        if (!getIntent().hasExtra("transaction_type")) {
                            if (response.getTransactionType().equalsIgnoreCase("I")) {
                                transactionTypeField.setText("Intra Bank Fund Transfer");
                            } else if (response.getTransactionType().equalsIgnoreCase("O")) {
                                transactionTypeField.setText("Own A/c Fund Transfer");
                            } else if (response.getTransactionType().equalsIgnoreCase("R")) {
                                transactionTypeField.setText("RTGS Fund Transfer");
                            } else if (response.getTransactionType().equalsIgnoreCase("N")) {
                                transactionTypeField.setText("NEFT Fund Transfer");
                            }
                        } else {
                            if (getIntent().getStringExtra("transaction_type").equalsIgnoreCase("I")) {
                                transactionTypeField.setText("Intra Bank Fund Transfer");
                            } else if (getIntent().getStringExtra("transaction_type").equalsIgnoreCase("O")) {
                                transactionTypeField.setText("Own A/c Fund Transfer");
                            } else if (getIntent().getStringExtra("transaction_type").equalsIgnoreCase("R")) {
                                transactionTypeField.setText("Fund Transfer Using RTGS");
                            } else if (getIntent().getStringExtra("transaction_type").equalsIgnoreCase("N")) {
                                transactionTypeField.setText("Fund Transfer Using NEFT");
                            } else if (getIntent().getStringExtra("transaction_type").equalsIgnoreCase("IMPS")) {
                                transactionTypeField.setText("IMPS P2A 24X7");
                            }
                        }

                        ifscField.setText(response.getToIfscCode());
                        accountNoField.setText(response.getToAccountNo());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Set after the listener is attached, so account selections made from now on may
            // reveal the form.
            beneficiariesLoaded = true;

            // The extra is a spinner position that counts the prompt, so 1 selects the first
            // filtered beneficiary.
            if (getIntent().hasExtra("beneficiary_no"))
                beneficiarySpinner.setSelection(getIntent().getIntExtra("beneficiary_no", 0));
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) parser.parse(response)).list.get(0);
            // Status is compared as a string here, unlike the integer status of the accounts
            // reply. The message is HTML; it is converted and placed after a leading line break in
            // noteText, which stays hidden until an account is picked.
            if (getScreenMsgResModel.getStatus().equals("0")) {
                if (getScreenMsgResModel.getMessage() != null)
                    noteText.setText("\n" + Html.fromHtml(getScreenMsgResModel.getMessage()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fund_transfer);
        accountSpinner = (Spinner) findViewById(R.id.accountList_fundTransfer);
        beneficiarySpinner = (Spinner) findViewById(R.id.beneficiariesList_fundTransfer);
        transactionTypeField = (EditText) findViewById(R.id.transactionType_fundTransfer);
        ifscField = (EditText) findViewById(R.id.toIfscCode_fundTransfer);
        accountNoField = (EditText) findViewById(R.id.toAccountNo_fundTransfer);
        amountField = (EditText) findViewById(R.id.amount_fundTransfer);
        errorText = (TextView) findViewById(R.id.errorText_fundTransfer);
        bottomLayout = findViewById(R.id.bottomLayout_fundTransfer);
        transferButton = (Button) findViewById(R.id.transfer_fundTransfer);
        // Android discards taps on the button while another window covers it.
        transferButton.setFilterTouchesWhenObscured(true);
        noteText = (TextView) findViewById(R.id.note);
        titleText = (TextView) findViewById(R.id.title_fundTransfer);
        remarksField = (EditText) findViewById(R.id.remarks_fundTransfer);
        amountField.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        // The remarks filters run in order. The custom filter passes deletions (an empty source)
        // and chunks made only of letters, digits and spaces, and drops any other chunk whole.
        // AllCaps then upper-cases the text, and LengthFilter caps it at 50 characters. For
        // example, typing "a" yields "A", while pasting "ab-c" inserts nothing.
        remarksField.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(""))
                    return source;
                if (source.toString().matches("[a-zA-Z0-9 ]+"))
                    return source;
                return "";
            }
        }, new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});

        // The default N is sent with the accounts request when the extra is absent or matches no
        // case below; in that case no screen message is requested.
        String type = "N";

        // The screen message key equals the type except for own-account (OWT) and IMPS (IMPSP2A).
        // isImps is assigned only in the I, O and IMPS cases, so R and N keep the field's initial
        // false.
        if (getIntent().hasExtra("transaction_type")) {
            String transactionType = getIntent().getStringExtra("transaction_type").toUpperCase();
            switch (transactionType) {
                case "I":
                    titleText.setText("Intra Bank Fund Transfer");
                    type = "IFT";
                    loadScreenMessage(type);
                    isImps = false;
                    break;
                case "O":
                    titleText.setText("Own A/c Fund Transfer");
                    type = "OWN";
                    loadScreenMessage("OWT");
                    isImps = false;
                    break;
                case "R":
                    titleText.setText("Using RTGS Fund Transfer");
                    type = "RTGS";
                    loadScreenMessage(type);
                    break;
                case "N":
                    titleText.setText("Using NEFT Fund Transfer");
                    type = "NEFT";
                    loadScreenMessage(type);
                    break;
                case "IMPS":
                    titleText.setText("IMPS P2A 24X7 Fund Transfer");
                    type = "IMPS";
                    loadScreenMessage("IMPSP2A");
                    isImps = true;
                    break;
            }
        }

        // The note stays hidden until an account is selected while beneficiaries are loaded.
        noteText.setVisibility(View.GONE);

        try {
            OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel operativeAccountReqModel;
            // If building the request model throws, the request is still sent, with a null model.
            try {
                operativeAccountReqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this), "ALL", type);
            } catch (Exception e) {
                e.printStackTrace();
                operativeAccountReqModel = null;
            }
            operativeAccountRequest.sendRequest(this, operativeAccountReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(BaseModel baseModel) {
        // Any failed request hides the form. The type of the failed request's model picks the
        // error text. A failed beneficiary request also clears beneficiariesLoaded, so later
        // account selections keep the form hidden.
        errorText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        if (baseModel instanceof OperativeAccountReqModel)
            errorText.setText("Accounts not found.");
        else if (baseModel instanceof GetBeneficiariesReqModel) {
            errorText.setText("Beneficiaries not found.");
            beneficiariesLoaded = false;
        }

        showMessage(errorText, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /*
     * Loading screen description from server
     * */
    public void loadScreenMessage(String transactionType) {
        // The reply arrives in onResponse under GetScreenMsg_Parser and only fills noteText.
        GetScreenMsg_ReqModel getScreenMsgReqModel = new GetScreenMsg_ReqModel(transactionType);

        GetScreenMsg_Request getScreenMsg_request = new GetScreenMsg_Request(this);

        getScreenMsg_request.sendRequest(this, getScreenMsgReqModel);
    }

    public void fundTransfer(View view) {
        // Checks run in order and stop at the first failure: a debit account is chosen, a
        // beneficiary is chosen, the amount is present and above zero, and the debit and credit
        // accounts differ. Position 0 of either spinner is the prompt, so it counts as no choice.
        if (accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please select debit account number.");
            accountSpinner.requestFocus();
            return;
        }

        if (beneficiarySpinner.getSelectedItemPosition() == 0) {
            showMessage(beneficiarySpinner, "Please select a beneficiary account number.");
            beneficiarySpinner.requestFocus();
            return;
        }

        // An empty amount and a non-positive one, such as "0", get the same error.
        if (getFieldText(amountField).length() > 0) {
            if (ViewUtils.getAmount(amountField) <= 0) {
                amountField.setError("Please enter an amount to be transferred.");
                amountField.requestFocus();
                return;
            }
        } else {
            amountField.setError("Please enter an amount to be transferred.");
            amountField.requestFocus();
            return;
        }

        // Subtracting one maps the spinner position past the prompt onto filteredBeneficiaries.
        GetBeneficiariesResModel.Response response = (GetBeneficiariesResModel.Response) filteredBeneficiaries.get(beneficiarySpinner.
                getSelectedItemPosition() - 1);

        // accountNumbers holds the prompt at index 0, so the selected position indexes it with no
        // adjustment. The chosen debit account is compared as text with the beneficiary's account
        // number.
        if (accountNumbers.get(accountSpinner.getSelectedItemPosition()).equals(response.getToAccountNo())) {
            showMessage(beneficiarySpinner, "Credit & Debit account can't be same.");
            beneficiarySpinner.requestFocus();
            return;
        }

        // The verify screen receives the beneficiary details, the raw amount text, the remarks,
        // the original transaction_type extra, and the note and title text as currently displayed.
        Intent intent = new Intent(this, FundTransferVerifyActivity.class);
        intent.putExtra("account_no", response.getToAccountNo());
        intent.putExtra("amount", getFieldText(amountField));
        intent.putExtra("beneficiary", response.getToAccountName());
        intent.putExtra("from_account", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
        intent.putExtra("ifsc_code", response.getToIfscCode());
        intent.putExtra("contact_no", response.getToContactNo());
        intent.putExtra("transaction_type", getIntent().getStringExtra("transaction_type"));
        intent.putExtra("remarks", getFieldText(remarksField));
        final String note = getFieldText(noteText);
        final String transactionType = getFieldText(titleText);
        intent.putExtra("note", note);
        intent.putExtra("title", transactionType);
        if (isImps)
            intent.putExtra("is_imps", true);
        // Request code 733 ties the result to onActivityResult below.
        startActivityForResult(intent, 733);
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the verify screen closes this form; any other result leaves it open
        // for another attempt.
        if (requestCode == 733) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An inner task, so its callbacks write the activity's fields and spinners directly. A
     * progress dialog is shown in onPreExecute and dismissed in onPostExecute. The list is built
     * in doInBackground and applied to the spinner in onPostExecute.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, ArrayList> {
        public final Activity context;
        public final OperativeAccountResModel model;

        public CacheAccountsTask(Activity context, OperativeAccountResModel model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(context);
        }

        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public ArrayList doInBackground(Void... params) {
            final OperativeAccountResModel.Response[] response = model.getResponses();

            final ArrayList arrayList = new ArrayList();

            // The loop body is empty. The index advances by whatever ViewUtils.addAccountNumber
            // returns; that method is passed the current response, the list to fill, the index and
            // the constant 1.
            for (int i = 0; i < response.length; i = ViewUtils.addAccountNumber(response[i], arrayList, i, 1));

            return arrayList;
        }

        @Override
        public void onPostExecute(ArrayList values) {
            ShowProgressbar.dismissProgress();

            accountNumbers = values;

            // With no accounts the spinner gets no adapter, but the beneficiary request below is
            // still sent.
            if (accountNumbers != null) {
                if (accountNumbers.size() > 0) {
                    // The prompt goes into the stored list itself, so accountNumbers and spinner
                    // positions line up one to one.
                    accountNumbers.add(0, "Select Account Number");

                    ArrayAdapter accounts = new ArrayAdapter<>(FundTransferActivity.this, android.R.layout.simple_list_item_1, accountNumbers);

                    accountSpinner.setAdapter(accounts);

                    accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The prompt hides the form. A real account shows the form only if
                            // beneficiaries have loaded; otherwise it reports that they were not
                            // found.
                            if (position == 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("Account not selected");
                                bottomLayout.setVisibility(View.GONE);
                                transferButton.setVisibility(View.GONE);
                                findViewById(R.id.noteDesc_fundTransfer).setVisibility(View.GONE);
                                noteText.setVisibility(View.GONE);
                            } else if (beneficiariesLoaded) {
                                errorText.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                transferButton.setVisibility(View.VISIBLE);
                                noteText.setVisibility(View.VISIBLE);
                                findViewById(R.id.noteDesc_fundTransfer).setVisibility(View.GONE);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                transferButton.setVisibility(View.GONE);
                                errorText.setText("Beneficiaries A/c not found");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }

            // Beneficiaries are requested only after the account spinner is set up, so an account
            // chosen before their reply arrives still finds beneficiariesLoaded false. If this
            // model cannot be built it stays null and is still sent.
            GetBeneficiariesReqModel getBeneficiariesReqModel =
                    null;
            try {
                getBeneficiariesReqModel = new GetBeneficiariesReqModel(MySharedPreferences.getUserId(FundTransferActivity.this), MySharedPreferences.getActivationCode(FundTransferActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            GetBeneficiariesRequest getBeneficiariesRequest = new GetBeneficiariesRequest(FundTransferActivity.this, getGetBenfUrl());

            getBeneficiariesRequest.sendRequest(FundTransferActivity.this, getBeneficiariesReqModel);
        }
    }
}
