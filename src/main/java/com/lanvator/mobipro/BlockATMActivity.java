/*
 * Lets the user pick one of their ATM-linked accounts, enter remarks and request that the card on
 * it be blocked. Accounts are read from preferences when present; otherwise they are fetched,
 * regrouped by account number in SortAccountTask, saved, and then loaded into the spinner. Every
 * server reply arrives in onResponse, which branches on the parser type: account list, block-card
 * request or screen note. A successful block request opens BlockATMOTPActivity, and when that
 * screen returns RESULT_OK this one also returns RESULT_OK and closes.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.BlockCardReqModel;
import Model.BlockCardResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.BlockCardParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.BlockCardRequest;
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

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class BlockATMActivity extends BaseActivity {
    public EditText remarksInput;
    public Spinner accountSpinner;
    /**
     * Spinner data: the stored ATM accounts with a prompt string inserted at index 0, so a spinner
     * position is also this list's index when confirm reads the chosen account.
     */
    public ArrayList accountList;
    public View bottomLayout;
    public TextView errorText,noteText;
    public Button confirmButton;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_block_atm);

        accountSpinner = findViewById(R.id.accountList_blockCard);
        bottomLayout= findViewById(R.id.bottomLayout_blockCard);
        errorText=findViewById(R.id.errorText_blockCard);noteText=findViewById(R.id.note);
        noteText.setVisibility(View.GONE);
        confirmButton = findViewById(R.id.confirm_blockCard);
        // The button ignores touches while another visible window covers it, so a tap cannot reach
        // it through an overlay.
        confirmButton.setFilterTouchesWhenObscured(true);
        remarksInput = (EditText) findViewById(R.id.remarks_blockATM);
        // Filters run in array order: the custom filter rejects a whole typed or pasted chunk
        // unless it is only letters, digits and spaces (pasting "ab-c" inserts nothing), AllCaps
        // then upper-cases what passed, and the length filter caps the text at 50 characters.
        remarksInput.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // An empty source is what the framework passes on deletions, so it is
                        // returned unchanged to let backspace work.
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // The pattern must match the entire chunk; returning an empty string
                        // discards it.
                        if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                            return source;
                        }
                        return "";
                    }
                },
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(50)
        });
        try {
            // With cached ATM accounts the spinner fills at once; otherwise the accounts are
            // requested with a progress dialog, and onResponse sorts and stores them before
            // filling the spinner.
            if (MySharedPreferences.getAtmActiveAccounts(this) != null&&MySharedPreferences.getAtmActiveAccounts(this).size()>0)
               populateAccountSpinner();
                else {
                new OperativeAccountRequest(this, MyEnum.displayProgress.Show).sendRequest(this, new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "ATM_CARD"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The note text is fetched independently; its reply sets noteText, which stays hidden
        // until a real account is selected.
        GetScreenMsg_ReqModel getScreenMsg_reqModel = new GetScreenMsg_ReqModel("ATMBLOCK");
        GetScreenMsg_Request getScreenMsg_request = new GetScreenMsg_Request(this);
        getScreenMsg_request.sendRequest(this, getScreenMsg_reqModel);

    }

    /**
     * Reloads the accounts from preferences, puts the prompt in front and binds them to the
     * spinner; the listener shows or hides the remarks area, confirm button and note according to
     * the selection. Any exception is only logged.
     */
    public final void populateAccountSpinner() {
        try {
            accountList = (ArrayList) MySharedPreferences.getAtmActiveAccounts(this);
            if (accountList != null && accountList.size() > 0) {
                accountList.size();

            }
            accountList.add(DEFAULT_POSITION, "Select an account");

            ArrayAdapter accountListAdapter = new ArrayAdapter(BlockATMActivity.this, android.R.layout.simple_list_item_1, accountList);

            accountSpinner.setAdapter(accountListAdapter);
            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is the prompt, not an account, so the error is shown and the
                    // controls that would submit a request are hidden.
                    if (position == DEFAULT_POSITION) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Account not selected");
                        bottomLayout.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.INVISIBLE);
                        noteText.setVisibility(View.GONE);
                    } else {
                        remarksInput.setText("");
                        errorText.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                        noteText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Requires non-empty remarks, then sends a masked block-card request with the user,
     * activation, customer and mobile identifiers from preferences plus the selected account and
     * remarks; the reply is handled in onResponse.
     */
    public void confirm(View view) {
        if (ViewUtils.getTextLength(remarksInput) <= 0) {
            remarksInput.setError("Please enter a valid remarks.");
            return;
        }
        try {
            MyEnum.displayProgress displayProgress=MyEnum.displayProgress.Show;

            BlockCardRequest blockCardRequest = new BlockCardRequest();
            blockCardRequest.reply = this;
            blockCardRequest.progress = displayProgress;
            blockCardRequest.masking = MyEnum.isMasking.mask;
            // The selected spinner position indexes accountList directly because both hold the
            // prompt at index 0; the button is only visible when a real account (position 1 or
            // higher) is chosen.
            blockCardRequest.sendRequest(this, new BlockCardReqModel( MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), MySharedPreferences.getCustomerId(this), MySharedPreferences.getMobileNumber(this), (String) accountList.get(accountSpinner.getSelectedItemPosition()),getFieldText(remarksInput)));
        }
        catch (Exception e){ e.printStackTrace(); }


    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // Only a failed account fetch switches the screen to the "Accounts not found." state;
        // every network error also shows the generic message.
        if (model instanceof Model.OperativeAccountReqModel) {
            errorText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.INVISIBLE);
            errorText.setText("Accounts not found.");
        }
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject encryptedResponse, BaseParser parser) {
        super.onResponse(encryptedResponse, parser);
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel accountResponse = (OperativeAccountResModel) parser.parse(encryptedResponse);
            // Only the first element of the parsed list is read; it carries the status and the
            // account entries. Any status other than 0 stops here with a message, and the spinner
            // is not filled.
            OperativeAccountResModel responseModel = (OperativeAccountResModel) accountResponse.list.get(0);
            if (responseModel.getStatus() != 0) {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                return;
            }
            // Grouping and storing run off the main thread; the spinner is filled when the task
            // finishes.
            new SortAccountTask(this, responseModel).execute();

        } else if(parser instanceof BlockCardParser)
                {
            BlockCardResModel blockCardResModel = (BlockCardResModel)  parser.parse(encryptedResponse);
            BlockCardResModel responseModel = (BlockCardResModel) blockCardResModel.list.get(0);
        // Status 1 means no active card on the account; status 0 moves to the OTP step. Other
        // statuses produce no visible change.
        if(responseModel.getStatus()==1)
            showAlert("No Active ATM Card Found in this Account");
        else if(responseModel.getStatus()==0)
        {
            Intent intent = new Intent(BlockATMActivity.this, BlockATMOTPActivity.class);
            // The OTP screen needs the server's request code and the chosen account number to
            // verify the block.
            intent.putExtra("request_cd",responseModel.getResponses()[0].getRequestCode());
            intent.putExtra("account_no",accountSpinner.getSelectedItem().toString());
            // The request code 760 is matched in onActivityResult to close this screen after a
            // successful block.
            startActivityForResult(intent, 760);
        }

        } else if (parser instanceof GetScreenMsg_Parser)
            {
            GetScreenMsg_ResModel resModel = (GetScreenMsg_ResModel) parser.parse(encryptedResponse);
            GetScreenMsg_ResModel listModel = (GetScreenMsg_ResModel) resModel.list.get(0);
            if (listModel.getStatus().equals("0")) {
                if(listModel.getMessage()!=null)
                {
                    try{
                        noteText.setText(Html.fromHtml(listModel.getMessage()));
                    }
                    catch (Exception e){
                        noteText.setText(Html.fromHtml(" "));
                    }

                }
            }
            }
    }

    // Groups the received accounts by account number and stores them before filling the spinner.
    public class SortAccountTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountResponse;
        /**
         * All responses reordered so entries with the same account number sit together, in order
         * of each number's first appearance.
         */
        public final ArrayList filteredResponses;
        /**
         * Index in the original response array of the first entry for each distinct account
         * number.
         */
        public ArrayList uniqueAccountIndexes;

        public SortAccountTask(Activity activity, OperativeAccountResModel accountResponse) {
            this.activity = activity;
            this.accountResponse = accountResponse;
            filteredResponses = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            ArrayList<String> accountNumberList = new ArrayList<String>();
            OperativeAccountResModel.Response[] response = accountResponse.getResponses();
            for (int i = 0; i < response.length; i++) {
                if (!accountNumberList.contains(response[i].getAcctNo()))
                    accountNumberList.add(response[i].getAcctNo());
            }
            uniqueAccountIndexes = new ArrayList(accountNumberList.size());
            for (int i = 0; i < accountNumberList.size(); i++) {
                boolean added = false;
                for (int j = 0; j < response.length; j++) {
                    if (response[j].getAcctNo().equals(accountNumberList.get(i))) {
                        if (!added) {
                            uniqueAccountIndexes.add(j);
                            added = true;
                        }
                        filteredResponses.add(response[j]);
                    }
                }
            }
            ArrayList<String> newAccountNumberList = new ArrayList<>();
            // The loop has no increment of its own: ViewUtils.addAccountNumber returns the next
            // index to read, so it decides how far each step advances.
            for (int i = 0; i < response.length; ) {
                i = ViewUtils.addAccountNumber(response[i], newAccountNumberList, i, 1);
            }

            try {
                // Both the account numbers and the original, unsorted response array are stored; a
                // failure is only logged, and the spinner is still populated afterwards.
                MySharedPreferences.saveAccountNumbers(BlockATMActivity.this, newAccountNumberList);
                MySharedPreferences.saveAccountResponses(BlockATMActivity.this, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            int accountPosition = DEFAULT_POSITION;
            populateAccountSpinner();
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the OTP screen means the card was blocked, so this screen passes
        // RESULT_OK on to its own caller and closes; any other result leaves it open.
        if(requestCode==760 && resultCode==RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
