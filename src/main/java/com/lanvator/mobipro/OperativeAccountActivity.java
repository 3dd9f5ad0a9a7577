/*
 * Loads the user's operative accounts and shows them in a list grouped by account number. onCreate
 * sends a request built from the stored user id and activation code. For status 0 with at least
 * one entry, onResponse hands the parsed reply to SortAccountTask. That task groups the entries
 * off the main thread, saves account numbers and raw responses to preferences, and then builds the
 * adapter on the main thread. A reply with no entries shows a text message instead, and a network
 * error hides the list.
 */
package com.lanvator.mobipro;

import Adapters.OperativeAccountsAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;

import Request.OperativeAccountRequest;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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

public class OperativeAccountActivity extends BaseActivity {

    /**
     * Set in onCreate, configured by SortAccountTask.onPostExecute once grouping finishes, and
     * hidden by onNetworkError.
     */
    public RecyclerView accountList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_operative_account);

        accountList = findViewById(R.id.accountList_operativeAccount);

        OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);

        OperativeAccountReqModel requestModel = null;
        try {
            // If building the model throws, the exception is only printed and requestModel stays
            // null when it reaches sendRequest.
            requestModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "ALL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.sendRequest(this,requestModel);
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // The parser returns a wrapper whose list holds the parsed model at index 0, and only that
        // first element is used.
        OperativeAccountResModel serviceResponse = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(0);

        // Any status other than 0 leaves the screen as it is.
        if (serviceResponse.getStatus() == 0) {
            if (serviceResponse.getResponses().length > 0) {

                // The list is made visible right away, but its adapter is set only later, in
                // onPostExecute.
                new SortAccountTask(this, serviceResponse).execute();

                findViewById(R.id.errorText_operativeAccount).setVisibility(View.GONE);
                accountList.setVisibility(View.VISIBLE);

            } else {
                TextView errorText = findViewById(R.id.errorText_operativeAccount);
                // Only the text changes here; the error view keeps the visibility the layout gives
                // it.
                errorText.setText("No Operative Account found.");
            }

        }
    }

    /**
     * Groups the responses by account number, stores them and then fills the account list.
     */
    public class SortAccountTask extends AsyncTask<Void, Void, Void> {
        public final Activity context;
        public final OperativeAccountResModel model;
        /**
         * Responses reordered so all entries of one account sit together, in the order the
         * accounts first appear. doInBackground writes it and onPostExecute reads it, and
         * AsyncTask runs onPostExecute after doInBackground, on the main thread.
         */
        public final ArrayList sortedResponses;
        /**
         * For each account, the index in the original response array of its first entry;
         * onPostExecute passes it to the adapter as header positions.
         */
        public ArrayList uniqueIndexes;

        public SortAccountTask(Activity context, OperativeAccountResModel model) {
            this.context = context;
            this.model = model;
            sortedResponses = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground, and the indicator is dismissed in
            // onPostExecute.
            ShowProgressbar.showProgress(this.context);
        }

        @Override
        public final Void doInBackground(Void... params) {
            OperativeAccountResModel.Response[] response;
            ArrayList<String> uniqueAccounts = null;
            ArrayList accountNumbers = null;

            OperativeAccountActivity activity = OperativeAccountActivity.this;

            accountNumbers = new ArrayList();
            response = model.getResponses();

            // Collects the distinct account numbers in first-seen order, with contains keeping
            // duplicates out.
            for (int i = 0; i < response.length; ++i) {
                OperativeAccountResModel.Response r = response[i];
                String accountNumber = r.getAcctNo();

                if (!accountNumbers.contains(accountNumber)) {
                    accountNumbers.add(accountNumber);
                }
            }


            uniqueAccounts = accountNumbers;
            uniqueIndexes = new ArrayList(uniqueAccounts.size());
            boolean flag;

            // For each distinct account, scans every response and appends the matches to
            // sortedResponses, and flag lets only the first match record its index. Example:
            // account numbers A, B, A, C give distinct A, B, C; sortedResponses r0, r2, r1, r3;
            // and uniqueIndexes 0, 1, 3.
            for (int i = 0; i < uniqueAccounts.size(); ++i) {
                flag = false;

                for (int j = 0; j < response.length; ++j) {
                    if (response[j].getAcctNo().equals(uniqueAccounts.get(i))) {
                        if (!flag) {
                            uniqueIndexes.add(j);
                            flag = true;
                        }

                        sortedResponses.add(response[j]);
                    }
                }
            }

            // A fresh list, so the entries saved below come from the addAccountNumber loop, one
            // pass per response, and not from the distinct set built above.
            accountNumbers = new ArrayList();

            // each call adds an entry for response[i] and returns the next index
            for (int i = 0; i < response.length; i = ViewUtils.addAccountNumber(response[i], accountNumbers, i, 1)) {
            }

            try {

                // Failures while saving are only printed, and the list is still built in
                // onPostExecute.
                MySharedPreferences.saveAccountNumbers(activity, accountNumbers);
                MySharedPreferences.saveAccountResponses(activity, response);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
                // Runs on the main thread, which is why the RecyclerView can be configured here
                // and not in doInBackground.
                ShowProgressbar.dismissProgress();
                OperativeAccountActivity activity = OperativeAccountActivity.this;
                activity.accountList.setLayoutManager(new LinearLayoutManager(activity));
                activity.accountList.setHasFixedSize(true);
                OperativeAccountsAdapter adapter = new OperativeAccountsAdapter();
                adapter.context = activity;
                adapter.items = sortedResponses;
                adapter.headerPositions = uniqueIndexes;
                // One collapsed state per sorted item, keyed by its position in sortedResponses.
                adapter.expandedStates = new SparseBooleanArray();
                for (int i = 0; i < sortedResponses.size(); i++) {
                    adapter.expandedStates.put(i, false);
                }
                activity.accountList.setAdapter(adapter);
                activity.accountList.addItemDecoration(new OperativeAccountItemDecoration(20));
                activity.accountList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel error) {
        showMessage(accountList, "Network Error! Please check your connection or check for application update in Play Store.");
        accountList.setVisibility(View.GONE);
    }
}
