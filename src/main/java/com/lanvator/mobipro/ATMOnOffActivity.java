/*
 * Lets the user turn an ATM card on or off for one of their accounts. onCreate sends two requests,
 * one for the operative accounts and one for the screen note, and onResponse tells the replies
 * apart by parser type. The account reply is processed by SortAccountTask, which stores the data
 * in shared preferences and then fills the account spinner from the stored active or open
 * accounts. Picking an account fills the on-off spinner. confirm sends the switch request, and on
 * success the OTP screen opens; an OK result from it closes this screen with OK as well.
 */
package com.lanvator.mobipro;

import Model.AtmOnOffReqModel;
import Model.AtmOnOffResModel;
import Model.BaseModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.AtmOnOffParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.AtmOnOffRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class ATMOnOffActivity extends BaseActivity {

    public Spinner accountSpinner;
    public View bottomLayout;
    public TextView errorText, noteText;
    public Button confirmButton;
    public static final int defaultPosition = 0;
    public Spinner onOffSpinner;

    /**
     * Both lists hold Strings with a prompt at index 0, so spinner positions index them directly.
     * accountNumbers is set in SortAccountTask.onPostExecute, and requestOptions is set each time
     * a real account is picked.
     */
    public ArrayList accountNumbers, requestOptions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_onoff);

        accountSpinner = findViewById(R.id.accountList_blockCard);
        bottomLayout = findViewById(R.id.bottomLayout_blockCard);
        errorText = findViewById(R.id.errorText_blockCard);
        noteText = findViewById(R.id.note);
        noteText.setVisibility(View.GONE);
        confirmButton = findViewById(R.id.confirm_blockCard);
        // Touches are dropped while another window covers the button, so taps that pass through an
        // overlay do not confirm.
        confirmButton.setFilterTouchesWhenObscured(true);
        onOffSpinner = findViewById(R.id.spiner_onoff);

        try {
            // The reply is handled in the OperativeAccountParser branch of onResponse. If this
            // request fails on the network, onNetworkError recognises it by its
            // OperativeAccountReqModel type.
            OperativeAccountReqModel reqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    "ALL", "ATM_CARD_ONOFF");
            new OperativeAccountRequest(this, MyEnum.displayProgress.Show).sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The note text for this screen comes back in the GetScreenMsg_Parser branch of
        // onResponse.
        GetScreenMsg_ReqModel getMsg = new GetScreenMsg_ReqModel("ATMONOFF");
        new GetScreenMsg_Request(this).sendRequest(this, getMsg);
    }

    @Override
    public final void onResume(){
        super.onResume();
    }

    public void goBack(View v) {
        super.onBackPressed();
    }

    public void confirm(View view) {
        // Position 0 is the prompt, so no request is sent until a real option is chosen.
        if (onOffSpinner.getSelectedItemPosition() == 0) {
            showMessage(onOffSpinner, "Please Select On-Off Request");
        } else {
            try {
                MyEnum.displayProgress progress;
                progress = MyEnum.displayProgress.Show;
                AtmOnOffRequest atmOnOffRequest = new AtmOnOffRequest();
                atmOnOffRequest.activity = this;
                atmOnOffRequest.progress = progress;
                atmOnOffRequest.masking = MyEnum.isMasking.mask;
                String onOffRequest = "";
                // The chosen label is mapped to the flag that is sent: OFF becomes "N" and ON
                // becomes "Y". Any other label leaves the flag empty.
                if (((String) requestOptions.get(onOffSpinner.getSelectedItemPosition())).equalsIgnoreCase(
                        "OFF")) {
                    onOffRequest = "N";

                } else if (((String) requestOptions.get(onOffSpinner.getSelectedItemPosition()))
                        .equalsIgnoreCase("ON")) {
                    onOffRequest = "Y";
                }
                String userId = MySharedPreferences.getUserId(this);
                String activationCode = MySharedPreferences.getActivationCode(this);
                // Position and list index match because both start with the prompt. For example,
                // position 2 picks the second real account.
                String accNum = (String) accountNumbers.get(accountSpinner.getSelectedItemPosition());

                AtmOnOffReqModel model = new AtmOnOffReqModel(userId, activationCode, accNum, onOffRequest);
                atmOnOffRequest.execute(this, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(JSONObject jobj, BaseParser parser) {
        super.onResponse(jobj, parser);
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountParser oParser = (OperativeAccountParser) parser;
            OperativeAccountResModel oResponse = (OperativeAccountResModel) oParser.parse(jobj);
            // The parsed wrapper holds the real result as the first element of its list.
            oResponse = (OperativeAccountResModel) oResponse.list.get(0);
            // Any status other than zero is treated as no accounts. Zero passes the model to
            // SortAccountTask for background processing.
            if (oResponse.getStatus() != 0) {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            } else {
                new SortAccountTask(this, oResponse).execute();
            }
        } else if (parser instanceof AtmOnOffParser) {
            AtmOnOffParser atmOnOffParser = (AtmOnOffParser) parser;
            AtmOnOffResModel response = (AtmOnOffResModel) atmOnOffParser.parse(jobj);
            response = (AtmOnOffResModel) response.list.get(0);
            // Status 1 means no card is linked and 0 means the request was accepted. Any other
            // status shows nothing.
            if (response.getStatus() == 1) {
                showMessage(onOffSpinner, "Sorry, No ATM card found with your account.");
            } else if (response.getStatus() == 0) {
                try {
                    // The activation code and user id from the response replace the stored values
                    // before the OTP step. A failure to save is only logged, and the OTP screen
                    // still opens.
                    MySharedPreferences.saveActivationCode(this, response.getResponses()[0].getActivityCode());
                    MySharedPreferences.saveUserId(this, response.getResponses()[0].getUserId());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Intent intent = new Intent(this, AtmOnOffOTPActivity.class);
                intent.putExtra("request_cd", response.getResponses()[0].getRequestCode());
                intent.putExtra("account_number", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                // Request code 760 is what onActivityResult checks to recognise the OTP screen's
                // result.
                startActivityForResult(intent, 760);

            }
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_Parser atmParser = (GetScreenMsg_Parser) parser;
            GetScreenMsg_ResModel response = (GetScreenMsg_ResModel) atmParser.parse(jobj);
            response = (GetScreenMsg_ResModel) response.list.get(0);
            // The note is set only when the status string is "0" and a message is present. If the
            // HTML cannot be parsed, a blank note is shown instead.
            if (response.getStatus().equals("0")) {
                if (response.getMessage() != null) {
                    try {
                        noteText.setText(Html.fromHtml(response.getMessage()));
                    } catch (Exception e) {
                        noteText.setText(Html.fromHtml(" "));
                    }
                }
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // Only a failed accounts request hides the form. Every network failure, of any request
        // type, shows the network message.
        if (model instanceof OperativeAccountReqModel) {
            errorText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.INVISIBLE);
            errorText.setText("Accounts not found.");
        }
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful OTP step passes RESULT_OK on to this screen's caller and closes it. Any
        // other result leaves the screen open.
        if (requestCode == 760 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Runs with a progress dialog shown. doInBackground regroups the accounts and saves them to
     * preferences, and onPostExecute reads the accounts back and builds the account spinner on the
     * UI thread.
     */
    public class SortAccountTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountRes;
        /**
         * For each distinct account, in first-seen order, this holds the index in the responses
         * array of its first entry.
         */
        public ArrayList positions;
        /**
         * Holds the responses regrouped by account: all entries of the first distinct account,
         * then all entries of the second, and so on.
         */
        public final ArrayList selectedResponses;

        public SortAccountTask(Activity activity, OperativeAccountResModel accountRes) {
            this.activity = activity;
            this.accountRes = accountRes;
            selectedResponses = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            OperativeAccountResModel.Response[] responses =
                    (accountRes).getResponses();
            ArrayList allAccounts = new ArrayList();
            // Collects the distinct account numbers in first-seen order. For example, responses A,
            // B, A give [A, B].
            for (int i = 0; i < responses.length; i++) {
                OperativeAccountResModel.Response response = responses[i];
                if (!allAccounts.contains(response.getAcctNo())) {
                    allAccounts.add(response.getAcctNo());
                }
            }

            // For responses A, B, A this gives positions [0, 1] and selectedResponses [A at 0, A
            // at 2, B at 1].
            positions = new ArrayList(allAccounts.size());
            for (int i = 0; i < allAccounts.size(); i++) {
                boolean positionSet = false;
                for (int j = 0; j < responses.length; j++) {
                    if (responses[j].getAcctNo().equals(allAccounts.get(i))) {
                        if (!positionSet) {
                            positions.add(j);
                            positionSet = true;
                        }
                        selectedResponses.add(responses[j]);
                    }
                }
            }
            // This local list hides the activity's field of the same name and is only written to
            // preferences.
            ArrayList accountNumbers = new ArrayList();
            // the helper returns the index to continue from
            for (int i = 0; i < responses.length; ) {

                i = ViewUtils.addAccountNumber(responses[i], accountNumbers, i, 1);
            }

            try {
                // Save errors are only logged. onPostExecute then reads back whatever the
                // preferences currently hold.
                MySharedPreferences.saveAccountNumbers(ATMOnOffActivity.this, accountNumbers);
                MySharedPreferences.saveAccountResponses(ATMOnOffActivity.this, responses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            try {
                // The activity field is filled from the stored active or open accounts rather than
                // from the local list built in doInBackground.
                accountNumbers = MySharedPreferences.getActiveOrOpenAccounts(ATMOnOffActivity.this);

                if (accountNumbers != null) {
                    accountNumbers.size();
                }

                // The prompt at index 0 keeps spinner positions in line with list indices. A null
                // list throws here, the exception is caught below, and the spinner is left without
                // an adapter.
                accountNumbers.add(0, "Select an account");
                ArrayAdapter accountAdapter =
                        new ArrayAdapter<String>(ATMOnOffActivity.this, android.R.layout.simple_list_item_1, accountNumbers);
                accountSpinner.setAdapter(accountAdapter);

                accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // When the prompt is selected, the on-off form and note are hidden and the
                        // not-selected text is shown.
                        if (position == 0) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Account not selected");
                            bottomLayout.setVisibility(View.GONE);
                            confirmButton.setVisibility(View.INVISIBLE);
                            noteText.setVisibility(View.GONE);
                        } else {

                            // The options are rebuilt on each real selection, so the on-off
                            // spinner goes back to its prompt. The final order is [prompt, OFF,
                            // ON], which confirm relies on by position.
                            requestOptions = new ArrayList();
                            requestOptions.add("OFF");
                            requestOptions.add("ON");
                            requestOptions.add(0, "Select On-Off Request");
                            ArrayAdapter requestAdapter =
                                    new ArrayAdapter<String>(ATMOnOffActivity.this, android.R.layout.simple_list_item_1, requestOptions);
                            onOffSpinner.setAdapter(requestAdapter);

                            errorText.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            confirmButton.setVisibility(View.VISIBLE);
                            noteText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
