/*
 * Lets the user stop payment on a cheque from one of their accounts. onCreate asks the server for
 * the screen note and for the list of accounts. The account reply is cached by CacheAccountsTask,
 * whose completion fills the spinner with a placeholder at position 0. Choosing a real account
 * reveals the input form; stopCheque validates the inputs and, after a confirmation, sends the
 * stop request. onResponse routes each reply by its parser type: a status-0 stop reply saves the
 * returned credentials and hands off to ChequeStopVerify, while every other status is shown in a
 * dialog.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ChequeStopReqModel;
import Model.ChequeStopResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.ChequeStopParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.ChequeStopRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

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

public class StopChequeRequestActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {


    public static final int defaultIndex = 0;
    public EditText chequeNoInput, remarksInput;
    public Spinner accountSpinner;
    /**
     * Cheque number captured in stopCheque before confirmation. The result dialogs quote it, so it
     * still shows the submitted number after the input field is cleared.
     */
    public
    String chequeNumber;
    public Toolbar toolbar;
    public View bottomLayout;
    public TextView errorText, noteText;
    /**
     * Spinner entries, with the "Select Account Number" placeholder at index 0. It is null until
     * setAdapter loads it, and the spinner position indexes this list directly.
     */
    public ArrayList accountNumbers;
    /**
     * Passed to startActivityForResult when ChequeStopVerify is opened.
     */
    public final int requestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_stop_cheque_request);
        toolbar = findViewById(R.id.toolbar_stopChequeRequest);
        chequeNoInput = findViewById(R.id.chequeNo_stopChequeRequest);
        remarksInput = findViewById(R.id.chequeNo_remarks);
        accountSpinner = findViewById(R.id.accountList_stopChequeRequest);
        bottomLayout = findViewById(R.id.bottomLayout_stopChequeRequest);
        errorText = findViewById(R.id.errorText_stopChequeRequest);
        noteText = findViewById(R.id.note);

        // The form and note start hidden and the error text is shown, until a real account is
        // selected in onItemSelected.
        bottomLayout.setVisibility(View.GONE);
        noteText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);


//        Converting to UpperCase
        InputFilter filterAllCaps = new InputFilter.AllCaps();
        // The whole inserted chunk must consist of letters, digits and spaces or it is dropped.
        // Typing "ab" passes, while pasting "ab-1" is rejected entirely rather than trimmed.
        InputFilter filterAlphabets = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are let through, so backspace still
                // works.
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }
                return "";
            }
        };
        InputFilter filterLength = new InputFilter.LengthFilter(50);
        // Filters run in array order: the character check sees the raw text, AllCaps then
        // upper-cases it, and the length filter caps the field at 50 characters.
        remarksInput.setFilters(new InputFilter[]{filterAlphabets, filterAllCaps, filterLength});


//        API call for ScreenMsg
        GetScreenMsg_ReqModel getNotesRequestModel = new GetScreenMsg_ReqModel("CHQSTOP");
        GetScreenMsg_Request noteRequest = new GetScreenMsg_Request(this);
        noteRequest.sendRequest(this, getNotesRequestModel);

//        API call for Provide AccountNumber
        try {
            // Asks for operative accounts with the "ALL" and "CHQ" arguments while showing
            // progress; the reply is handled in onResponse through OperativeAccountParser.
            OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel operativeAccountReqModel = null;
            try {
                // If reading the stored credentials throws, the model stays null and the request
                // below is sent with that null model.
                operativeAccountReqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "CHQ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            operativeAccountRequest.sendRequest(this, operativeAccountReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {

        // Each reply is identified by the parser that came with it, and only the first element of
        // each parsed list is read.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel operativeAccountResModel = (OperativeAccountResModel) parser.parse(response);
            OperativeAccountResModel accountResponse = (OperativeAccountResModel) operativeAccountResModel.list.get(0);
            // Status 0 means accounts were returned: caching runs off the main thread and the
            // spinner is filled when it finishes. Any other status shows a no-accounts message.
            switch (accountResponse.getStatus()) {
                case 0:
                    bottomLayout.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    new CacheAccountsTask(this, accountResponse).execute();
                    break;
                default:
                    showMessage(toolbar, "Oops ! No account(s) found to display.");
            }
        } else if (parser instanceof ChequeStopParser) {
            ChequeStopResModel chequeStopResModel = (ChequeStopResModel) parser.parse(response);
            ChequeStopResModel chequeStop = (ChequeStopResModel) chequeStopResModel.list.get(0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Cheque Stop");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Status codes map to messages: 1 processed, 2 stopped, 3 returned, 4 surrendered, 5
            // not found and 6 unable to stop. Status 0 moves on to verification, and any other
            // value reports the service as disabled.
            if (chequeStop.getStatus() == 3) {
                builder.setMessage("Cheque with number " + chequeNumber + " is returned.");
            } else if (chequeStop.getStatus() == 6) {
                builder.setMessage("Unable to stop the cheque with number " + chequeNumber + ".");
            } else if (chequeStop.getStatus() == 5) {
                builder.setMessage("Cheque with number " + chequeNumber + " is not found, please check cheque number.");
            } else if (chequeStop.getStatus() == 1) {
                builder.setMessage("Cheque with number " + chequeNumber + " is processed.");
            } else if (chequeStop.getStatus() == 0) {
                // The loop keeps the last entry of the responses array; for an array of three it
                // ends holding element 2.
                ChequeStopResModel.Responce responce = null;
                if (chequeStop.getResponses() != null) {
                    for (int i = 0; i < chequeStop.getResponses().length; i++) {
                        responce = chequeStop.getResponses()[i];
                    }
                }
                if (responce != null) {
                    try {
                        // The stored activation code and user id are replaced by the values in the
                        // reply, so later requests use the new ones.
                        MySharedPreferences.saveActivationCode(this, responce.getActivityCode());
                        MySharedPreferences.saveUserId(this, responce.getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (responce != null) {
                    Intent chequeStopVerify = new Intent(this, ChequeStopVerify.class);
                    // The request code from the reply travels under the "USER_ID" key. The account
                    // and cheque number are read again from the spinner and the input, which still
                    // hold the submitted values at this point.
                    chequeStopVerify.putExtra("USER_ID", responce.getRequestCode());
                    chequeStopVerify.putExtra("ACCT_NO", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                    chequeStopVerify.putExtra("CHQ_NO", chequeNoInput.getText().toString());
                    startActivityForResult(chequeStopVerify, requestCode);
                    chequeNoInput.setText("");
                    remarksInput.setText("");
                    // Returns before the dialog code below, so no result dialog is shown on the
                    // hand-off path. If the status is 0 but there is no response entry, execution
                    // falls through and the dialog is shown with only its title.
                    return;
                }
            } else if (chequeStop.getStatus() == 2) {
                builder.setMessage("Payment of Cheque with number " + chequeNumber + " is stopped.");
            } else if (chequeStop.getStatus() == 4) {
                builder.setMessage("Cheque with number " + chequeNumber + " is surrendered.");
            } else {
                chequeStop.getStatus();
                builder.setMessage("Temporarily, this service has been disabled by the bank. Please try again after sometime.");
            }
            // Both fields are cleared for every outcome that reaches this point, so the user
            // starts over after any result dialog.
            chequeNoInput.setText("");
            remarksInput.setText("");
            chequeNoInput.requestFocus();
            builder.show();
        } else if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsg_resModel = (GetScreenMsg_ResModel) parser.parse(response);
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) getScreenMsg_resModel.list.get(0);

            // The note is shown only for status "0" with a message. Any HTML in it is rendered,
            // and if rendering fails the note is left blank but still made visible.
            if (getScreenMsgResModel.getStatus().equals("0") && getScreenMsgResModel.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(getScreenMsgResModel.getMessage()));
                } catch (Exception e) {
                    noteText.setText(Html.fromHtml(" "));
                }
                noteText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetworkError(BaseModel errorObject) {
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void stopCheque(View view) {
        // Position 0 is the placeholder, so selecting it counts as no account chosen.
        if (accountSpinner.getSelectedItem() == null || accountSpinner.getSelectedItem().toString() == null || accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please select account number.");
            accountSpinner.requestFocus();
            return;
        }
        if (ViewUtils.getTextLength(chequeNoInput) <= 0) {
            chequeNoInput.setError("Please enter a cheque number.");
            chequeNoInput.requestFocus();
            return;
        }
        // Input such as "000" has a length but parses to 0, so it is rejected here.
        if (Double.parseDouble(chequeNoInput.getText().toString()) <= 0) {
            chequeNoInput.setError("Please enter a cheque number.");
            chequeNoInput.requestFocus();
            return;
        }
        if (ViewUtils.getTextLength(remarksInput) <= 0) {
            remarksInput.setError("Please enter Remarks.");
            remarksInput.requestFocus();
            return;
        }
        // Saved before the dialog so that onResponse can quote the number after the fields are
        // cleared.
        chequeNumber = getFieldText(chequeNoInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Stop Cheque?");
        builder.setMessage("Are you sure want to stop cheque?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hideKeybord(bottomLayout);
                // The cheque number is validated again inside the YES handler before the request
                // is built.
                if (findInvalidField(chequeNoInput) != null) {
                    chequeNoInput.setError("Please enter a cheque number.");
                    chequeNoInput.requestFocus();
                } else {
                    try {
                        // The account comes from accountNumbers at the spinner position, which
                        // lines up because both share the placeholder at index 0. The remarks are
                        // trimmed; the cheque number is not.
                        ChequeStopReqModel chequeStopReqModel = new ChequeStopReqModel(
                                MySharedPreferences.getUserId(StopChequeRequestActivity.this),
                                MySharedPreferences.getActivationCode(StopChequeRequestActivity.this),
                                (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()),
                                chequeNoInput.getText().toString(),
                                remarksInput.getText().toString().trim()
                        );
                        // Sent to the URL from getChequeStopUrl; the reply comes back to
                        // onResponse through ChequeStopParser.
                        ChequeStopRequest chequeStopRequest = new ChequeStopRequest(StopChequeRequestActivity.this, getChequeStopUrl());
                        chequeStopRequest.sendRequest(StopChequeRequestActivity.this, chequeStopReqModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder hides the form and note, and a real account shows them. Every selection
        // change, including the first one fired after the adapter is set, clears both inputs.
        if (position == 0) {
            bottomLayout.setVisibility(View.GONE);
            noteText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
        }
        chequeNoInput.setText("");
        remarksInput.setText("");
        chequeNoInput.requestFocus();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the account list and the raw responses off the main thread. A progress indicator is
     * shown from before the work starts until the spinner is rebuilt.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountResponse;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountResponse) {
            this.activity = activity;
            this.accountResponse = accountResponse;
        }

        @Override
        public Void doInBackground(Void... voids) {
            OperativeAccountResModel.Response[] responses = accountResponse.getResponses();
            ArrayList<String> newAccounts = new ArrayList<>();

            // The loop has no body: the index returned by ViewUtils.addAccountNumber becomes the
            // next i, so the helper decides how far each step moves. The loop ends once that value
            // reaches responses.length.
            for (int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], newAccounts, i, 1)) ;
            try {
                // Failures while saving are printed and ignored, and onPostExecute still runs
                // setAdapter.
                MySharedPreferences.saveAccountNumbers(StopChequeRequestActivity.this, newAccounts);
                MySharedPreferences.saveAccountResponses(StopChequeRequestActivity.this, responses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            // Runs on the main thread after saving, so the spinner reads what doInBackground
            // stored.
            setAdapter();
        }
    }

    private void setAdapter() {
        try {
            // Reads the cheque-book accounts from preferences. If this throws, accountNumbers
            // keeps its earlier value, and if that value is null the spinner is left unchanged.
            accountNumbers = MySharedPreferences.getChequeBookAccounts(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (accountNumbers != null) {
            // Inserting the placeholder at 0 shifts the accounts to positions 1 and up, which are
            // the positions that onItemSelected and stopCheque treat as real choices.
            accountNumbers.add(0, "Select Account Number");
            ArrayAdapter accountSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, accountNumbers);
            accountSpinner.setAdapter(accountSpinnerAdapter);
            // The listener is attached here, once the adapter holds the placeholder and the
            // accounts.
            accountSpinner.setOnItemSelectedListener(this);
            errorText.setText("Account not selected");
        }
    }
}
