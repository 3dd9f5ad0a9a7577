/*
 * Loads the customer's Loan FOD account details and shows them in a RecyclerView. onCreate sends
 * one request built from the stored user id, activation code and customer id. onResponse either
 * shows errorText or hands the reply to PopulateLoanFODTask. That task shows a progress indicator,
 * turns each response entry into a string map keyed by field name off the main thread, and then
 * builds a LoanFODAdapter with every row collapsed and attaches it with a vertical layout.
 */
package com.lanvator.mobipro;

import Adapters.LoanFODAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.GetLoanFODDetailsReqModel;
import Model.GetLoanFODDetailsResModel;

import Parser.BaseParser;
import Parser.LoanFODDetailsParser;

import Request.GetLoanFODDetailsRequest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class LoanFODDetailsActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LoanFODAdapter adapter;
    public TextView errorText;

    @Override
    public void onNetworkError(BaseModel baseModel) {
        // On a network failure the list is hidden and errorText shown, just as for a status-1
        // reply.
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof LoanFODDetailsParser) {
            LoanFODDetailsParser detailsParser = (LoanFODDetailsParser) parser;
            GetLoanFODDetailsResModel apiResModel = (GetLoanFODDetailsResModel) detailsParser.parse(response);
            GetLoanFODDetailsResModel resModel = (GetLoanFODDetailsResModel) apiResModel.list.get(0);

            // Status 1 hides the list behind errorText and shows a snackbar that stays until
            // dismissed. Status 0 with entries builds the list, status 0 with none shows a text
            // message, and any other code changes nothing.
            if (resModel.getStatusCode() == 1) {
                errorText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Snackbar.make(toolbar, "Unable to get Beneficiary list.", Snackbar.LENGTH_INDEFINITE).show();
            } else if (resModel.getStatusCode() == 0) {
                GetLoanFODDetailsResModel.Response[] responses = resModel.getResponses();

                // An empty response array counts as "no accounts" rather than as an error.
                if (responses.length > 0) {
                    errorText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    PopulateLoanFODTask task = new PopulateLoanFODTask(resModel);
                    task.execute();
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    errorText.setText("No Loan FOD Accounts Details available.");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_loan_fod_details);

        toolbar = findViewById(R.id.toolbar_loanfod);
        recyclerView = findViewById(R.id.loanfoddetails_list);
        errorText = findViewById(R.id.errorText_loanfod);

        try {

            GetLoanFODDetailsReqModel reqModel = new GetLoanFODDetailsReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), MySharedPreferences.getCustomerId(this));
            GetLoanFODDetailsRequest request = new GetLoanFODDetailsRequest(this);
            request.sendRequest(this, reqModel);

        } catch (Exception e) {
            // Any failure while building or sending the request shows the same indefinite snackbar
            // as a status-1 reply.
            Snackbar.make(toolbar, "Unable to get Beneficiary list.", Snackbar.LENGTH_INDEFINITE).show();

        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An AsyncTask runs only once, so onResponse creates a new task for each reply it handles.
     */
    public class PopulateLoanFODTask extends AsyncTask<Void, Void, ArrayList<SimpleArrayMap<String, String>>> {

        /**
         * Filled in doInBackground and returned to onPostExecute as its argument.
         */
        public final ArrayList<SimpleArrayMap<String, String>> items;
        public final GetLoanFODDetailsResModel responseModel;

        public PopulateLoanFODTask(GetLoanFODDetailsResModel model) {
            responseModel = model;
            items = new ArrayList<>();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background work; onPostExecute dismisses the
            // indicator.
            ShowProgressbar.showProgress(LoanFODDetailsActivity.this);
        }

        @Override
        public ArrayList<SimpleArrayMap<String, String>> doInBackground(Void... voids) {

            GetLoanFODDetailsResModel.Response[] responses = responseModel.getResponses();

            // Builds one map per response entry in reply order, so adapter position i shows
            // responses[i].
            for (GetLoanFODDetailsResModel.Response response : responses) {

                // Keys are the field names as written here, and any code reading these maps has to
                // use the same spellings.
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                map.put("LOAN_ACCT_NO", response.getLoanAcctNo());
                map.put("LOAN_BR", response.getLoanBranch());
                map.put("ACCT_NM", response.getAcctName());
                map.put("FD_ACCT_NO", response.getFdAcctNo());
                map.put("FD_BRANCH", response.getFdBranch());
                map.put("CERTI_DT", response.getCertiDate());
                map.put("ASON_DT", response.getAsonDate());

                map.put("PERIOD_CD", response.getPeriodCode());
                map.put("PERIOD_NO", response.getPeriodNo());
                map.put("TOT_AMT", response.getTotalAmount());
                map.put("INT_RATE", response.getIntRate());
                map.put("MATURITY_AMT", response.getMaturityAmount());
                map.put("MATURITY_DT", response.getMaturityDate());

                items.add(map);
            }

            return items;
        }

        @Override
        public void onPostExecute(ArrayList<SimpleArrayMap<String, String>> items) {
            // Back on the main thread, the indicator is dismissed before the adapter is built.
            ShowProgressbar.dismissProgress();

            LoanFODAdapter adapter = new LoanFODAdapter();
            adapter.context = LoanFODDetailsActivity.this;
            adapter.items = items;
            // Every row starts collapsed, with one false entry per item: three items give keys 0,
            // 1 and 2, all false.
            adapter.expandedStates = new SparseBooleanArray();
            for (int i = 0; i < items.size(); i++)
                adapter.expandedStates.put(i, false);
            // The activity's field is replaced with the new adapter, so it always refers to the
            // one currently shown.
            LoanFODDetailsActivity.this.adapter = adapter;
            // setHasFixedSize tells the RecyclerView that content changes do not alter its own
            // size, so it can skip a relayout.
            recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LoanFODDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Item spacing comes from OperativeAccountItemDecoration, built with 20.
            recyclerView.addItemDecoration(new OperativeAccountItemDecoration(20));
            recyclerView.setAdapter(LoanFODDetailsActivity.this.adapter);
        }
    }
}
