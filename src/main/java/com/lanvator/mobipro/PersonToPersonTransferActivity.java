/*
 * Runs the screen for a person-to-person IMPS transfer by beneficiary MMID and mobile number.
 * onCreate wires the views and asks the server for the screen note. It loads the debit accounts
 * from shared preferences, or fetches them and caches them through CacheAccountsTask before
 * filling the spinner. Every server reply arrives in onResponse, which picks its branch by parser
 * type: account lists, beneficiary-name checks, the screen note, or the transfer itself. A
 * transfer with status 0 opens FundTransferOtpP2PActivity under request code 12. onActivityResult
 * then closes this screen when that activity reports RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.BenfNmVerifyReqModel;
import Model.BenfNmVerifyResModel;
import Model.FundTransferP2PReqModel;
import Model.FundTransferP2PResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.BenfNmVerifyParser;
import Parser.FundTransferP2PParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.BaseRequest;
import Request.BenfNmVerifyRequest;
import Request.FundTransferP2PRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.SecurityUtils;
import utility.ShowProgressbar;

public class PersonToPersonTransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public Spinner accountSpinner;
    public TextView noteView;
    /**
     * Shared sentinel: it is the success status for the account and verify replies, the index of
     * the first list element, and the spinner position of the placeholder row.
     */
    public final static int ZERO = 0;
    public EditText mmidField, phoneNoField, amountField, remarksField;
    /**
     * Raw list of account-number strings whose index 0 holds the "Select Account Number"
     * placeholder, so a spinner position can index it directly.
     */
    public ArrayList accountNumbers;
    public TextView verifyBenfNmView;
    /**
     * Holds the most recent verify request; it is rebuilt on each click of the verify link.
     */
    public BenfNmVerifyReqModel benfNmVerifyReq;
    /**
     * Holds the last beneficiary entry read from a verify reply. It is a field, so it keeps its
     * value from an earlier verification when a later reply carries no entries.
     */
    public BenfNmVerifyResModel.Response selectedBenfResponse;


    @Override
    public final void onNetworkError(BaseModel baseModel) {
        // The base class handles the error first; the text is then shown against noteView.
        super.onNetworkError(baseModel);
        showMessage(noteView, "Network Error! Please check your connection or check for application update in Play Store.");
    }
    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        if (baseParser instanceof OperativeAccountParser) {
            OperativeAccountResModel accountResModel = (OperativeAccountResModel) baseParser.parse(jsonObject);
            OperativeAccountResModel resp = (OperativeAccountResModel) accountResModel.list.get(ZERO);
            // Status 0 hands the accounts to a background task, which caches them before the
            // spinner is filled. Any other status leaves the spinner unpopulated.
            if (resp.getStatus() == ZERO) {
                new CacheAccountsTask(this, resp).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            }
        } else if (baseParser instanceof FundTransferP2PParser) {
            FundTransferP2PResModel fundTransferP2PResModel = (FundTransferP2PResModel) baseParser.parse(jsonObject);
            FundTransferP2PResModel resp = (FundTransferP2PResModel) fundTransferP2PResModel.list.get(0);
            // Status 2 and status 1 show errors under the amount field, and 0 continues to OTP
            // entry. Any other code leaves the screen unchanged.
            if (resp.getStatusCode() == 2) {
                showMessage(amountField, "Invalid mobile number OR not registered with account number, Contact to near branch");
            } else if (resp.getStatusCode() == 1) {
                showMessage(amountField, "Not sufficient balance available to transfer.");
            } else if (resp.getStatusCode() == 0) {
                Intent intent = new Intent(PersonToPersonTransferActivity.this, FundTransferOtpP2PActivity.class);
                // The request, activation and IMPS reference codes come from the first response
                // entry. The other extras are re-read from the fields as plain text, not in the
                // encrypted form sent with the transfer.
                intent.putExtra("request_cd", resp.getResponse()[0].getRequestCode());
                intent.putExtra("title", "MMID Transfer");
                // Works because of the placeholder at index 0. Spinner position 2 maps to
                // accountNumbers.get(2), the second real account.
                intent.putExtra("ACCOUNTNO", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                intent.putExtra("AMOUNT", getFieldText(amountField));
                intent.putExtra("ACTIVATION_CD", resp.getResponse()[0].getActivationCode());
                intent.putExtra("IMPS_REF_CD", resp.getResponse()[0].getImpsRefCode());
                intent.putExtra("MOBILENO", getFieldText(phoneNoField));
                intent.putExtra("MMID", getFieldText(mmidField));
                intent.putExtra("REMARKS",getFieldText(remarksField));
                // Code 12 must match the check in onActivityResult, or a completed transfer will
                // not close this screen.
                startActivityForResult(intent, 12);
            }
        } else if (baseParser instanceof BenfNmVerifyParser) {
            BenfNmVerifyResModel benfNmVerifyParser = (BenfNmVerifyResModel) baseParser.parse(jsonObject);
            BenfNmVerifyResModel resp = (BenfNmVerifyResModel) benfNmVerifyParser.list.get(ZERO);

            if (resp.getStatus() == ZERO) {
        // Defaults to "0", which differs from the success code "000". When no response code is
        // read, a failure text is shown whenever a beneficiary entry is still held.
        String respCode = "0";

                if (resp.getResponse() != null) {
                    // Each pass overwrites the field, so only the last entry of the array is kept.
                    // An empty array keeps whatever an earlier reply left.
                    for (int i = 0; i < resp.getResponse().length; i++) {
                        selectedBenfResponse = resp.getResponse()[i];
                    }
                if (selectedBenfResponse != null) {
                    respCode = selectedBenfResponse.getRespCode();
                }
                }
                if (selectedBenfResponse != null) {
                    try {
                        String respDesc = selectedBenfResponse.getRespDesc();
                        String benfName = null;
                        benfName = selectedBenfResponse.getBenfName();
                        // "000" shows the verified name in one colour, and any other code shows
                        // the server's description in another. Both branches disable the link
                        // until the mobile number is edited again.
                        if (respCode.equalsIgnoreCase("000")) {
            verifyBenfNmView.setText("Actual Name of Beneficiary is " + benfName);
                            verifyBenfNmView.setTextColor(getResources().getColor(R.color.gplus_color_1));
                            verifyBenfNmView.setClickable(false);
                        } else {
            verifyBenfNmView.setText("Unable to Verify MMID/Mobile Number, " + respDesc);
                            verifyBenfNmView.setTextColor(getResources().getColor(R.color.gplus_color_4));
                verifyBenfNmView.setClickable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resp.getStatus() == 99) {
                try {
                    showMessage(accountSpinner, resp.getMessage());
                } catch (Exception e) {
                }
            }
        }else if (baseParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel rsModel = (GetScreenMsg_ResModel) baseParser.parse(jsonObject);
            GetScreenMsg_ResModel resp = (GetScreenMsg_ResModel) rsModel.list.get(ZERO);

            // Unlike the other replies, this status is compared as the string "0". The message is
            // rendered as HTML, with a single space shown if rendering throws.
            if (resp.getStatus().equals("0")) {
                if (resp.getMessage() != null) {
                    try {
                        noteView.setText(Html.fromHtml(resp.getMessage()));
                    } catch (Exception e) {
                        noteView.setText(Html.fromHtml(" "));
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_person_to_person_transfer);
        accountSpinner = (Spinner) findViewById(R.id.accountList_p2pTransfer);
        noteView = (TextView) findViewById(R.id.note_p2pTransfer);
        remarksField = (EditText) findViewById(R.id.remarks_p2pTransfer);
        mmidField = (EditText) findViewById(R.id.mmid_p2pTransfer);
        phoneNoField = (EditText) findViewById(R.id.phoneNo_p2pTransfer);
        amountField = (EditText) findViewById(R.id.amount_p2pTransfer);
        verifyBenfNmView = (TextView) findViewById(R.id.VerifyBenfNm);


        // a changed MMID clears the mobile number and hides the verify link
        mmidField.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {
                                              // Clearing the mobile number also fires the
                                              // mobile-number watcher below, so it resets the
                                              // verify link as well.
                                              phoneNoField.setText("");
                              verifyBenfNmView.setVisibility(View.INVISIBLE);
                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                    verifyBenfNmView.setText("Verify Beneficiary Name");
                                          }
                                      }
        );
        // Requests the note text for the "IMPSP2P" screen. The reply fills noteView in the
        // GetScreenMsg_Parser branch of onResponse.
        GetScreenMsg_ReqModel getScreenMsgReq = new GetScreenMsg_ReqModel("IMPSP2P");
        new GetScreenMsg_Request(this).sendRequest(this,getScreenMsgReq);
                phoneNoField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int add) {
                // The verify link is offered only while a mobile number is present. Emptying the
                // field hides it again.
                if(s.length()>0){
                    verifyBenfNmView.setVisibility(View.VISIBLE);
                    verifyBenfNmView.setClickable(true);
                }
                else
                    verifyBenfNmView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
        // Any edit of the number undoes a verified or failed state from onResponse. The link
        // returns to its default text and colour and becomes clickable.
        verifyBenfNmView.setText("Verify Beneficiary Name");
        verifyBenfNmView.setClickable(true);
        verifyBenfNmView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            });

        verifyBenfNmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == verifyBenfNmView) {
                    hideKeybord(phoneNoField);
                    EditText required = null;
                    try {
                        // The returned field is the one still needing input, and each gets its own
                        // error message. A null result lets the verify request go out.
                        required = findInvalidField(mmidField,phoneNoField);
                        if (required != null) {
                            if (required == mmidField) {
                                required.setError("Please enter Beneficiary MMID Number.");
                                required.requestFocus();
                                return;
                            } else if (required == phoneNoField) {
                                required.setError("Please enter Beneficiary Mobile Number.");
                                required.requestFocus();
                                return;
                            }
                        } else {
                            try {


                                String mobileNo = getFieldText(phoneNoField);
                                String mmid = getFieldText(mmidField);

                                // Built from the stored user id and activation code, the literal
                                // "P2P", two empty strings, and the entered mobile number and
                                // MMID.
                                benfNmVerifyReq = new BenfNmVerifyReqModel(MySharedPreferences.getUserId(
                                        PersonToPersonTransferActivity.this),MySharedPreferences.getActivationCode(
                                        PersonToPersonTransferActivity.this),"P2P","","",
                                        mobileNo,mmid);
                                String benfNmVerifyUrl = getBenfNmVerifyUrl();
                                BaseRequest benfNmVerifyRequest = new BenfNmVerifyRequest(PersonToPersonTransferActivity.this,benfNmVerifyUrl);
                                // Pointing reply at this activity and setting a BenfNmVerifyParser
                                // routes the answer to the matching branch of onResponse.
                                benfNmVerifyRequest.reply = PersonToPersonTransferActivity.this;
                                benfNmVerifyRequest.parser = new BenfNmVerifyParser();
                                benfNmVerifyRequest.url = benfNmVerifyUrl;
                                // The body is the request model serialized by Gson. Mobile number
                                // and MMID go in as entered, not encrypted as on the transfer
                                // path.
                                benfNmVerifyRequest.sendRequest(new Gson().toJson(benfNmVerifyReq, BenfNmVerifyReqModel.class));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                 }
            }
        });

        // initialize the fund transfer button
        findViewById(R.id.submit_p2pTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder row, so it counts the same as no selection. An
                // empty spinner gives a null item and is rejected too.
                if (accountSpinner.getSelectedItem() == null || accountSpinner.getSelectedItem().toString() == null ||
                        accountSpinner.getSelectedItemPosition() == 0) {
                    showMessage(accountSpinner, "Please select an account.");
                    accountSpinner.requestFocus();
                    return;
                }

                TextView mmidView = (TextView) findViewById(R.id.mmid_p2pTransfer);
                CharSequence mmidContent = mmidView.getText();
                // Trimming means an MMID made only of spaces is rejected as empty.
                String mmid = mmidContent.toString().trim();
                if(mmid.length() <= 0){
                    showMessage(findViewById(R.id.submit_p2pTransfer), "Please enter a valid MMID");
                    return;
                }

                // check if the amount is valid
                amountField = (EditText) findViewById(R.id.amount_p2pTransfer);
                // Two checks: an empty field gets a general message, while a non-empty entry whose
                // amount from ViewUtils.getAmount is zero or below gets an error on the field
                // itself.
                if (ViewUtils.getTextLength(amountField) <= 0) {
                    showMessage(findViewById(R.id.submit_p2pTransfer), "Please enter an amount to be transferred.");
                    return;
                }
                if (ViewUtils.getAmount(amountField) <= 0) {
                    amountField.setError("Please enter an amount to be transferred.");
                    amountField.requestFocus();
                    return;
                }
                // and finally, check if phone number is match the pattern
                TextView phoneField = (TextView) findViewById(R.id.phoneNo_p2pTransfer);
                CharSequence phoneContent = phoneField.getText();
                String mobileNo = phoneContent.toString().trim();
                // The trimmed number must be non-empty and pass ResetPasswordS1.isValidPhoneNumber
                // before any transfer is attempted.
                if (mobileNo.length() <= 0 || !ResetPasswordS1.isValidPhoneNumber(mobileNo)) {
                    showMessage(findViewById(R.id.submit_p2pTransfer), "Please enter a valid mobile number");
                    return;
                } else {
                    try{
                        // Mobile number, MMID and amount are encrypted with
                        // SecurityUtils.encryptWithFixedKey from the untrimmed field text. Account
                        // number and remarks go in plain.
                        String mobileNo_Enc = SecurityUtils.encryptWithFixedKey(getFieldText(phoneNoField));
                        String mmid_Enc = SecurityUtils.encryptWithFixedKey(getFieldText(mmidField));
                        String amount_Enc = SecurityUtils.encryptWithFixedKey(getFieldText(amountField));
                        String userId = MySharedPreferences.getUserId(PersonToPersonTransferActivity.this);
                        String activaionCode = MySharedPreferences.getActivationCode(PersonToPersonTransferActivity.this);
                        String accountNo = (String) accountNumbers.get(accountSpinner.getSelectedItemPosition());
                        String remarks = getFieldText(remarksField);
                        FundTransferP2PReqModel fundTransferP2PReq = new FundTransferP2PReqModel(userId,activaionCode,accountNo,mobileNo_Enc,mmid_Enc,amount_Enc,remarks);
                        // Asks the request to show a progress display and applies the mask
                        // setting. onResponse handles FundTransferP2PParser replies.
                        MyEnum.displayProgress reference = MyEnum.displayProgress.Show ;
                        FundTransferP2PRequest fundTransferP2PRequest = new FundTransferP2PRequest();
                        fundTransferP2PRequest.activity = PersonToPersonTransferActivity.this;
                        fundTransferP2PRequest.progress = reference;
                        fundTransferP2PRequest.masking = MyEnum.isMasking.mask;
                        fundTransferP2PRequest.sendRequest(PersonToPersonTransferActivity.this,fundTransferP2PReq);
                    }catch  (Exception e){
                        e.printStackTrace();
                    }


                    return;
                }

            }
        });
        try {
            // Only an empty or missing cached MMID account list triggers a server fetch of "ALL"
            // accounts of type "IMPS". Otherwise the spinner is filled at once from preferences.
            if (MySharedPreferences.getMmidAccounts(this) == null || MySharedPreferences.getMmidAccounts(this).size() <= 0) {
                OperativeAccountRequest accountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel accountReq = null;
                try {
                    accountReq = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                            MySharedPreferences.getActivationCode(this), "ALL", "IMPS");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountRequest.sendRequest(this, accountReq);
            } else {
                populateAccountSpinner();
    }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner from the IMPS-enabled accounts in shared preferences. If that read fails
     * or returns null, no adapter is set and the submit check keeps reporting that no account is
     * selected.
     */
    public final void populateAccountSpinner() {
        try {
            accountNumbers = MySharedPreferences.getImpsEnabledAccounts(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        if(accountNumbers==null)
            return;
        // Inserting the placeholder keeps spinner positions and list indexes equal, which the
        // submit handler and onResponse rely on.
        accountNumbers.add(0, "Select Account Number");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(spinnerAdapter);
        // Registers this activity so each selection can show or hide the note.
        accountSpinner.setOnItemSelectedListener(this);
    }


    /**
     * Public and taking a View, so it can be bound as a click handler from the layout. It finishes
     * with the exit transition where the platform supports one.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the OTP screen opened with code 12 is passed back to the caller
        // and closes this screen. Other results leave the form open for another attempt.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        ShowMessageTextView(pos);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

    /**
     * Position 0, the placeholder, hides the note entirely. Any real account shows it.
     */
    private void ShowMessageTextView(int stateRestore) {
        if (stateRestore == ZERO) {
            noteView.setVisibility(View.GONE);
        } else {
            noteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * Caches a fresh account reply off the main thread. Progress is shown before the work, and the
     * spinner is filled after it on the main thread.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountResModel;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel resp){
            this.activity = activity;
            accountResModel = resp;
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }
        @Override
        public final Void doInBackground(Void... voidArr) {
            Activity activity = this.activity;
            // Accounts from the reply are gathered into a new list, and both that list and the raw
            // responses are saved.
            OperativeAccountResModel.Response[] accountTypes = accountResModel.getResponses();
            ArrayList mafAccountTypes = new ArrayList();
            // The loop body is empty. ViewUtils.addAccountNumber receives the current response,
            // the list, i and 1, and its return value becomes the next i. The loop ends once that
            // reaches accountTypes.length.
            for (int i = 0; i < accountTypes.length; i = ViewUtils.addAccountNumber(accountTypes[i], mafAccountTypes, i, 1)) {
            }
        try {
                // A failure while saving is only logged. onPostExecute still runs and fills the
                // spinner from whatever preferences then hold.
                MySharedPreferences.saveAccountNumbers(activity, mafAccountTypes);
            MySharedPreferences.saveAccountResponses(activity, accountTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            ShowProgressbar.dismissProgress();
            // Runs after the progress is dismissed, so the spinner reads the accounts just saved.
            populateAccountSpinner();
        }
    }
}
