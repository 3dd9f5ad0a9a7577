/*
 * Lets the user pick a cheque-book account and look up the status of one cheque by its number. On
 * creation the account list comes from the shared-preferences cache when it holds entries.
 * Otherwise an operative-account request is sent; its reply is cached by CacheAccountsTask, which
 * then calls loadAccountsFromCache to fill the spinner. getChequeDetails sends a cheque status
 * request for the selected account and the typed number. onResponse tells the two reply kinds
 * apart by parser type and fills the result views. The spinner's first item is a hint, so list
 * position 0 never names an account.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ChequeStatusInqReqModel;
import Model.ChequeStatusInqResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.ChequeStatusInqParser;
import Parser.OperativeAccountParser;

import Request.ChequeStatusInqRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class SearchChequeActivity extends BaseActivity {
    /**
     * Index of the hint entry put at the front of accountNumbers. Because the same list backs the
     * adapter, a spinner position and a list index always point at the same entry.
     */
    public static final int defaultPosition = 0;
    public Spinner accountSpinner;
    /**
     * Cached account numbers with the hint at index 0. getChequeDetails indexes it with the
     * spinner position, so it must stay the very list given to the adapter.
     */
    public ArrayList accountNumbers;
    public TextView chequeNoView,messageView;

    public TextView transactionDateView,remarksView,amountView,statusView;
    public View chequeLayout;


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(com.lanvator.mobipro.R.layout.activity_search_cheque);
        accountSpinner = (Spinner) findViewById(com.lanvator.mobipro.R.id.accountList_searchCheque);
        chequeNoView = (TextView) findViewById(com.lanvator.mobipro.R.id.chequeNo_searchCheque);
        messageView = (TextView) findViewById(com.lanvator.mobipro.R.id.message_searchCheque);

        chequeLayout=findViewById(com.lanvator.mobipro.R.id.chequeLayout_searchCheque);

        transactionDateView=(TextView)findViewById(com.lanvator.mobipro.R.id.transactionDate_searchCheque);
        amountView=(TextView)findViewById(com.lanvator.mobipro.R.id.amount_searchCheque);
        remarksView=(TextView)findViewById(com.lanvator.mobipro.R.id.remarks_searchCheque);
        statusView=(TextView)findViewById(com.lanvator.mobipro.R.id.status_searchCheque);

        findViewById(com.lanvator.mobipro.R.id.check_searchCheque);
        // Any change of account hides the previous result and clears the entered cheque number, so
        // a result is never shown against an account it was not fetched for.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                chequeLayout.setVisibility(View.GONE);
                // hide the cheque number field while the hint item is selected
                if(position==defaultPosition) {
                    // Position 0 is the hint, so no cheque number can be typed until a real
                    // account is chosen.
                    chequeNoView.setVisibility(View.GONE);
                }
                else
                {
                    chequeNoView.setVisibility(View.VISIBLE);
                }


                transactionDateView.setText("");
                remarksView.setText("");
                amountView.setText("");
                chequeNoView.setText("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {

            // getChequeBookAccounts is read twice. The cache is used only when it returns a
            // non-empty list; a null or empty list falls through to the API call.
            if ((MySharedPreferences.getChequeBookAccounts(this) != null)
                    && (MySharedPreferences.getChequeBookAccounts(this).size() > 0)) {
                loadAccountsFromCache();
            } else {
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel requestModel = null;
                try {
                    requestModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "CHQ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply arrives later in onResponse together with an OperativeAccountParser.
                request.sendRequest(this, requestModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject returnedJson, BaseParser parser) {

        // Both replies handled here are told apart only by the parser's class; a parser of any
        // other type changes nothing.
        if (parser instanceof OperativeAccountParser) {
            //if the response is from OperativeAccountParser

            OperativeAccountResModel response = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(returnedJson)).getList().get(0);

            //response status 0 means there are some accounts linked
            if (0 == response.getStatus()) {
                // Caching runs on a background thread, and the spinner is filled only afterwards,
                // in onPostExecute.
                new CacheAccountsTask(this, response).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            }
        }
        else  if (parser instanceof ChequeStatusInqParser)
        {
            ChequeStatusInqResModel resModel= (ChequeStatusInqResModel) ((ChequeStatusInqResModel) parser.parse(returnedJson)).getList().get(0);

            // Status 1 shows the not-found text inline and as a message, and hides any earlier
            // result. Status values other than 0 and 1 leave the screen as it is.
            if (resModel.getStatus()==1){
                messageView.setVisibility(View.VISIBLE);
                messageView.setText("Cheque not found.");
                chequeLayout.setVisibility(View.GONE);
                showMessage(accountSpinner,"Cheque not found, please check cheque number.");
            }
            else if (resModel.getStatus()==0){
                messageView.setVisibility(View.GONE);
                chequeLayout.setVisibility(View.VISIBLE);

//                The response data comes as an array; the first entry is shown
                ChequeStatusInqResModel.Response data = resModel.getResponse()[0];
                transactionDateView.setText(data.getTransactionDate());
                remarksView.setText(data.getRemarks());
                amountView.setText(data.getAmount());
                statusView.setText(data.getChequeStatus());
            }
        }
    }

    /**
     * This task will cache the fetched accounts list.
     * It runs on a separate thread and displays a progress dialogue.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        /**
         * This activity is used only to host the progress display; the preference writes use the
         * outer SearchChequeActivity instead.
         */
        public final Activity activity;
        public final OperativeAccountResModel accountResponse;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountResponse) {
            this.activity = activity;
            this.accountResponse = accountResponse;
        }

        @Override
        public final Void doInBackground(Void... voids) {
            ArrayList<String> accountList = new ArrayList<>();

            OperativeAccountResModel.Response[]
                    accountResponses = accountResponse.getResponses();

            //fill array of account list to display, by taking account numbers from all types of accounts
            int i = 0;
            // Takes one account number from each response entry, so the list keeps the order of
            // the response array.
            while (i < accountResponses.length) {
                accountList.add(accountResponses[i++].getAcctNo());
            }

            //now cache the lists, so it can be fetched later without calling the API
            try {
                // A failure in either save is only logged. onPostExecute still runs, and
                // loadAccountsFromCache then reads whatever the cache holds.
                MySharedPreferences.saveAccountNumbers(SearchChequeActivity.this, accountList);

                MySharedPreferences.saveAccountResponses(SearchChequeActivity.this, accountResponses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the progress display
            // covers the whole cache write.
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();

            // Runs on the UI thread after doInBackground finishes, so the spinner is only ever
            // touched from the UI thread, never from the background one.
            loadAccountsFromCache();
        }
    }

    /**
     * Shows the cached accounts in the account spinner.
     */
    public final void loadAccountsFromCache() {

        try {
            // If the read throws, accountNumbers is left as it was; when it is null, the method
            // returns and the spinner is left untouched.
            accountNumbers=MySharedPreferences.getChequeBookAccounts(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (null==accountNumbers){
            return;
        }
        //set default account on top of the accounts to be shown, so that user can easily
        // know that there is a list of accounts.
        accountNumbers.add(defaultPosition, "Select Account Number");

        //Initializing an ArrayAdapter of accounts to be shown.
        ArrayAdapter accountsAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(accountsAdapter);

        // The cheque number field and the message stay hidden until the user selects a real
        // account.
        chequeNoView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * Button handler that checks, in order, for a chosen account and then for a non-blank cheque
     * number, and sends the request only when both pass. Example: spinner position 2 reads
     * accountNumbers.get(2), which is the second real account because index 0 holds the hint.
     */
    public void getChequeDetails(View view) {
        hideKeybord(accountSpinner);

        if (accountSpinner.getSelectedItemPosition()!=defaultPosition){
            // trim makes a number made only of spaces count as empty.
            if (chequeNoView.getText().toString().trim().length()>0){
                try {

                    ChequeStatusInqRequest request=new ChequeStatusInqRequest(this,getChequeStatusUrl());

                    String userId=MySharedPreferences.getUserId(this);
                    String activationCode=MySharedPreferences.getActivationCode(this);

//                Get the account number which is at the position of selected number

                    String accountNo= (String) accountNumbers.get(accountSpinner.getSelectedItemPosition());
                    ChequeStatusInqReqModel model=new ChequeStatusInqReqModel(userId,activationCode,accountNo,getFieldText(chequeNoView));

                    // The reply comes back to onResponse with a ChequeStatusInqParser.
                    request.sendRequest(this,model);

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                //There is no cheque no entered so show a error snackbar
                showMessage(accountSpinner,"Please enter a valid cheque number.");
            }

        }else {

            //There is no account has been selected, so show a error snackbar
            showMessage(accountSpinner, "Please Select Account Number.");
        }
    }

    /**
     * A network failure on either request shows "Cheque not found." inline along with a connection
     * message; the result layout keeps its current visibility.
     */
    @Override
    public final void onNetworkError(BaseModel error) {

        messageView.setVisibility(View.VISIBLE);
        messageView.setText("Cheque not found.");
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Back button press/tap will be handled by this method.
     */
    public void goBack(View view) {
        //call system implementation of back press
        super.onBackPressed();
    }
}
