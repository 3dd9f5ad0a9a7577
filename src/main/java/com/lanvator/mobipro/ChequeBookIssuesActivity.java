/*
 * Shows the cheque books issued to one of the user's cheque accounts. On creation, the account
 * list comes from shared preferences. If that list is null or empty, an operative-account request
 * is sent instead, and its successful reply is cached on a background task before the spinner is
 * filled. Picking any spinner entry except the placeholder at index 0 sends a cheque-book detail
 * request. onResponse tells the two replies apart by parser type and turns a status 0 detail reply
 * into a list of maps for the recycler adapter. Because the placeholder shifts the accounts by
 * one, spinner positions and accountNumbers indices stay the same.
 */
package com.lanvator.mobipro;

import Adapters.ChequeBookIssuesAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.ChequeBookDetailReqModel;
import Model.ChequeBookDetailsResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.ChequeBookDetailParser;
import Parser.OperativeAccountParser;

import Request.ChequeBookDetailRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class ChequeBookIssuesActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public Spinner accountSpinner;
    public TextView errorText;
    public TextView seeChequebooksText;
    /**
     * Raw list read from preferences, with the placeholder string inserted at index 0; it stays
     * null until loadAccountSpinner runs.
     */
    public ArrayList accountNumbers;
    public RecyclerView chequeList;
    public ChequeBookIssuesAdapter chequeAdapter;

    /**
     * Spinner position of the placeholder entry, checked in onItemSelected.
     */
    public static final int NO_SELECTION = 0;
    /**
     * Caches the account numbers and full responses of a successful operative-account reply off
     * the main thread, shows the progress indicator around that work and fills the spinner once it
     * finishes.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        public final Activity activity;
        public final OperativeAccountResModel response;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... params) {

            Activity activity = this.activity;
            OperativeAccountResModel.Response[] responses = response.getResponses();
            ArrayList<String> accountNumbers = new ArrayList<>();
            // The helper adds the entry to the list and returns the next index
            for (int counter = 0; counter < responses.length; counter = ViewUtils.addAccountNumber(responses[counter], accountNumbers, counter, 1)) {
            }

            // Save failures are only printed; onPostExecute still runs, and loadAccountSpinner
            // then finds whatever the preferences hold.
            try {
                MySharedPreferences.saveAccountNumbers(activity, accountNumbers);
                MySharedPreferences.saveAccountResponses(activity, responses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            // Runs on the main thread after both saves have been attempted, so the spinner is
            // filled only after the cache write.
            loadAccountSpinner();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_cheque_book_issues);

        accountSpinner = findViewById(R.id.accountList_chequeBookIssues);
        errorText = findViewById(R.id.errorText_chequeBookIssues);
        seeChequebooksText = findViewById(R.id.seeChequebooks_chequeBookIssues);
        chequeList = findViewById(R.id.chequeList_chequeBookIssues);

        try {
            // The cache is checked first; a null or empty list triggers a network fetch with the
            // "ALL" and "CHQ" arguments, whose reply arrives in onResponse.
            if(MySharedPreferences.getChequeBookAccounts(this) == null || MySharedPreferences.getChequeBookAccounts(this).size() <= 0) {
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel model = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "CHQ");
                request.sendRequest(this, model);
            } else {
                loadAccountSpinner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 is the placeholder, so no request is sent and the pending-chequebooks link is
        // hidden.
        if (position == NO_SELECTION) {
            seeChequebooksText.setVisibility(View.INVISIBLE);
            errorText.setText("Account not selected");
        } else {
            seeChequebooksText.setVisibility(View.VISIBLE);
            String accountNumber = (String) accountNumbers.get(position);

            try {
                // The account sent is the one at the spinner's current selected position, which in
                // this callback is the position just chosen.
                new ChequeBookDetailRequest(this, getChequeBookDtlUrl()).sendRequest(this,
                        new ChequeBookDetailReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
                                (String) accountNumbers.get(accountSpinner.getSelectedItemPosition())
                        ));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // Sets an error text that depends on the model's type, then always shows the generic
        // network message.
        if (model instanceof OperativeAccountReqModel) {
            errorText.setText("Accounts not found.");
        } else if (model instanceof ChequeBookDetailsResModel) {
            errorText.setText("Chequebooks not found.");
        }
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        if (parser instanceof OperativeAccountParser) {
            // Only the first element of the parsed model's list is used; status 0 means accounts
            // were returned and are cached.
            OperativeAccountResModel resModel = (OperativeAccountResModel) parser.parse(response);
            OperativeAccountResModel model = (OperativeAccountResModel) resModel.list.get(0);
            if (model.getStatus() == 0) {
                new CacheAccountsTask(this,model).execute();
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
            }
        } else if (parser instanceof ChequeBookDetailParser) {
            ChequeBookDetailsResModel resModel = (ChequeBookDetailsResModel) parser.parse(response);
            ChequeBookDetailsResModel chqDtlModel = (ChequeBookDetailsResModel) resModel.list.get(0);
            // Status 1 hides the list and shows the not-issued message; any status other than 0 or
            // 1 changes nothing on screen.
            if (chqDtlModel.getStatus() == 1) {
                chequeList.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Cheque book is not issued to selected account.");
            } else if (chqDtlModel.getStatus() == 0) {
                errorText.setVisibility(View.GONE);
                chequeList.setVisibility(View.VISIBLE);
                // A fresh adapter is built for every detail reply and replaces the previous one in
                // chequeAdapter.
                ChequeBookIssuesAdapter adapter = new ChequeBookIssuesAdapter();
                adapter.context = this;
                adapter.chequeBooks = new ArrayList<>();
                ChequeBookDetailsResModel.Response[] responses = chqDtlModel.getResponse();
                adapter.itemCount = responses.length;
                for (int counter = 0; counter < adapter.itemCount; counter++) {
                    ChequeBookDetailsResModel.Response chequeBook = responses[counter];
                    // Each cheque book becomes a map from string keys to its fields; for example,
                    // a reply with three entries yields three maps.
                    SimpleArrayMap map = new SimpleArrayMap<>();
                    map.put("ISSUE_TYPE", chequeBook.getIssueDate());
                    map.put("FROM_CHEQUE", chequeBook.getFromCheque());
                    map.put("TO_CHEQUE", chequeBook.getToCheque());
                    map.put("CHEQUE_TOTAL", chequeBook.getChequeTotal());
                    map.put("NO_OF_USED", chequeBook.getNumberOfUsedCheques());
                    map.put("CHARACTERISTICS", chequeBook.getCharacteristics());
                    map.put("PAYABLE_AT_PAR", chequeBook.getPayableAtPar());
                    adapter.chequeBooks.add(map);
                }
                // Re-derived from the list, so the count matches the number of maps actually
                // added; three entries give an itemCount of 3.
                adapter.itemCount = adapter.chequeBooks.size();
                chequeAdapter = adapter;
                chequeList.setLayoutManager(new LinearLayoutManager(this));
                chequeList.addItemDecoration(new OperativeAccountItemDecoration(10));
                chequeList.setAdapter(chequeAdapter);
            }
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    // To load Account Spinner from Cache
    public final void loadAccountSpinner() {
        // Read failures are only printed, and a null or empty list leaves the spinner without an
        // adapter or listener.
        try {
            accountNumbers = MySharedPreferences.getChequeBookAccounts(this);
            if (accountNumbers != null && accountNumbers.size() > 0) {
                // Inserting the placeholder shifts each cached account up by one, so spinner
                // position n maps to accountNumbers index n; if the spinner reports an initial
                // position 0, onItemSelected treats it as no selection.
                accountNumbers.add(0, "Select Account Number");
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers);
                accountSpinner.setAdapter(spinnerAdapter);
                accountSpinner.setOnItemSelectedListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestChequebook(View view) {
        // Opens the new-request screen without passing any account.
        Intent chequeRequest = new Intent(this, ChequeBookRequestActivity.class);
        startActivity(chequeRequest);
    }

    public void seePendingChequebooks(View view) {
        // Index 0 is the placeholder; any other position passes that account number to the
        // pending-chequebooks screen as the "account_no" extra.
        if (accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please Select Account Number");
        } else {
            Intent intent = new Intent(this, PendingChequebookActivity.class);
            intent.putExtra("account_no", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
            startActivity(intent);
        }
    }
}
