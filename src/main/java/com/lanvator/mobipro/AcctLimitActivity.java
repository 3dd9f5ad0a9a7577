/*
 * Shows a picker of the user's operative accounts and, once one is chosen, fetches and lists that
 * account's transaction limits. onCreate sends an operative-account request, and onResponse hands
 * a successful reply to SortAccountTask. That task builds the account-name list off the main
 * thread, then fills the spinner with a "Select an account" prompt at position 0. Picking any
 * later entry stores it in selectedAccount and sends a limit request. A successful limit reply is
 * rendered by a fresh AcctLimitAdapter, while network failures go to onNetworkError.
 */
package com.lanvator.mobipro;

import Adapters.AcctLimitAdapter;

import Model.AcctLimitReqModel;
import Model.AcctLimitResModel;
import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.AcctLimitParser;
import Parser.BaseParser;
import Parser.OperativeAccountParser;

import Request.AcctLimitRequest;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class AcctLimitActivity extends BaseActivity {

    /**
     * Serves two roles: the element taken from each parsed reply list, and the spinner position of
     * the prompt entry.
     */
    public static final int FIRST_INDEX = 0;
    public Spinner accountSpinner;
    /**
     * Written by SortAccountTask.doInBackground; onPostExecute inserts the prompt into this same
     * list object, so spinner position i and accountNames.get(i) always name the same entry.
     */
    public ArrayList accountNames;
    public RecyclerView serviceList;
    public TextView errorText;
    public AcctLimitAdapter adapter;
    /**
     * Set just before each limit request and read when its reply arrives, so the adapter labels
     * rows with the account most recently requested.
     */
    public String selectedAccount;

    @Override
    public final void onNetworkError(BaseModel request) {
        if (request instanceof OperativeAccountReqModel) {
            errorText.setVisibility(View.VISIBLE);
            serviceList.setVisibility(View.GONE);
            errorText.setText("Accounts not found.");
        }
        View errorView = accountSpinner;
        showMessage(errorView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject obj, BaseParser response) {
        super.onResponse(obj, response);

        if (response instanceof OperativeAccountParser) {
            // parse returns a wrapper whose list carries the real model; element FIRST_INDEX holds
            // the status and the account responses.
            OperativeAccountResModel resp = (OperativeAccountResModel) response.parse(obj);
            OperativeAccountResModel model = (OperativeAccountResModel) resp.list.get(FIRST_INDEX);

            // Any non-zero status is treated as "no accounts", and only status 0 starts the
            // grouping task.
            if (model.getStatus() != 0) {
                View errorView = accountSpinner;
                showMessage(errorView, "Oops ! No account(s) found to display.");
                return;
            } else
                new SortAccountTask(this, model).execute();

        } else if (response instanceof AcctLimitParser) {
            AcctLimitResModel resp = (AcctLimitResModel) response.parse(obj);
            AcctLimitResModel resModel = (AcctLimitResModel) resp.list.get(FIRST_INDEX);

            // Status 1 only shows a message, 0 shows the list, and any other code leaves the
            // screen as it was.
            if (resModel.getStatusCode() == 1)
                showMessage(accountSpinner, "Sorry, No Data found for your account.");
            else if (resModel.getStatusCode() == 0) {
                errorText.setVisibility(View.GONE);
                serviceList.setVisibility(View.VISIBLE);

                // A new adapter per reply replaces the rows of any previously selected account; a
                // span count of 1 makes the grid a single column.
                adapter = new AcctLimitAdapter();
                adapter.responses = resModel.getResponses();
                adapter.accountNo = selectedAccount;
                serviceList.setLayoutManager(new GridLayoutManager(this, 1));
                serviceList.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acct_limit);

        setupWindow();

        accountSpinner = findViewById(R.id.accountList_limit);
        serviceList = findViewById(R.id.service_list);
        errorText = findViewById(R.id.errorText_Limit);

        try {
            // The reply comes back through onResponse or onNetworkError; an exception while
            // building or sending is only printed, leaving the spinner empty.
            new OperativeAccountRequest(AcctLimitActivity.this, MyEnum.displayProgress.Show).sendRequest(AcctLimitActivity.this, new OperativeAccountReqModel(MySharedPreferences.getUserId(AcctLimitActivity.this), MySharedPreferences.getActivationCode(AcctLimitActivity.this), "ALL", "MANAGE_SERVICE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Inner (non-static) class, so it can write the activity's accountNames and touch its views
     * directly.
     */
    public class SortAccountTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel model;
        /**
         * firstIndexes records where each distinct account first appears in the responses;
         * groupedResponses holds the responses reordered so entries of one account sit together.
         */
        public ArrayList firstIndexes;
        public final ArrayList groupedResponses;

        public SortAccountTask(Activity activity, OperativeAccountResModel model) {
            this.activity = activity;
            this.model = model;
            this.groupedResponses = new ArrayList();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Collects distinct account numbers in first-seen order, e.g. accounts A, B, A give
            // [A, B]; contains is a linear scan.
            ArrayList arrayList = new ArrayList();
            OperativeAccountResModel.Response[] responses = model.getResponses();

            for (OperativeAccountResModel.Response resp : responses) {
                if (arrayList.contains(resp.getAcctNo()))
                    continue;
                arrayList.add(resp.getAcctNo());
            }

            // remember where each group starts and collect the responses group by group
            firstIndexes = new ArrayList(arrayList.size());
            // Tracing A, B, A: account A first matches at 0 and collects r0 and r2, then B matches
            // at 1, giving firstIndexes [0, 1] and groupedResponses [r0, r2, r1].
            for (int i = 0; i < arrayList.size(); i++) {
                boolean firstIndex = false;
                for (int j = 0; j < responses.length; j++) {
                    if (responses[j].getAcctNo().equals(arrayList.get(i))) {
                        if (!firstIndex) {
                            firstIndexes.add(j);
                            firstIndex = true;
                        }
                        groupedResponses.add(responses[j]);
                    }
                }
            }

            ArrayList accountNames = new ArrayList();

            // The loop body is empty and i advances only to the index ViewUtils.addAccountNumber
            // returns, so that call must return a larger index each time or the loop never ends.
            for (int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], accountNames, i, 1)) {
            }

            // Assigned on the background thread; AsyncTask runs onPostExecute on the main thread
            // after doInBackground returns, where the value is read.
            AcctLimitActivity.this.accountNames = accountNames;
            return null;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before the background work; onPostExecute dismisses the same
            // progress display.
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final void onPostExecute(Void v) {

            ShowProgressbar.dismissProgress();
            // This local is really the account-name list (it shadows the field name), and adding
            // the prompt at 0 shifts every account one position down.
            ArrayList firstIndexes = AcctLimitActivity.this.accountNames;
            try {
                // A null or empty list leaves the spinner with no adapter, so nothing can be
                // selected.
                if (firstIndexes != null && firstIndexes.size() > 0) {

                    firstIndexes.add(0, "Select an account");

                    ArrayAdapter dataAdapter = new ArrayAdapter(AcctLimitActivity.this, android.R.layout.simple_list_item_1, firstIndexes);
                    accountSpinner.setAdapter(dataAdapter);

                    accountSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position 0 is the prompt, including the initial selection a spinner
                            // reports once its adapter is set, so the limit list stays hidden
                            // until a real account is picked.
                            if (i == FIRST_INDEX) {

                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("No Account Found.");
                                serviceList.setVisibility(View.GONE);

                                return;
                            }
                            // With entries ["Select an account", "X", "Y"], position 2 yields "Y".
                            String account = (String) accountNames.get(i);

                            try {
                                selectedAccount = account;

                                AcctLimitReqModel reqModel = new AcctLimitReqModel(MySharedPreferences.getUserId(AcctLimitActivity.this), MySharedPreferences.getActivationCode(AcctLimitActivity.this), account);
                                AcctLimitRequest request = new AcctLimitRequest();
                                // The request is configured through its fields; reply pointing at
                                // this activity is what routes the AcctLimitParser result into
                                // onResponse.
                                request.reply = AcctLimitActivity.this;
                                request.progress = MyEnum.displayProgress.Show;
                                request.masking = MyEnum.isMasking.mask;
                                request.sendRequest(AcctLimitActivity.this, reqModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the screen started with request code 760 is passed upward, and
        // this screen then closes.
        if (requestCode == 760 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
