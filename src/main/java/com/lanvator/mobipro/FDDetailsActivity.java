/*
 * Lists the fixed deposits of one account from an FDAccountDetailsResModel passed in the intent
 * extra "FD_DTLS". onCreate finds the views and starts PopulateFdDetailsTask, which shows a
 * progress indicator and then, off the main thread, keeps the responses whose account number
 * matches the "AC_NO" extra, ignoring case. Each FD_DETAILS entry of those responses becomes a map
 * from field code to value. Back on the main thread the task dismisses the progress, shows either
 * the list or the error text, and binds the maps to FDDetailsAdapter. A network error also
 * switches to the error text.
 */
package com.lanvator.mobipro;

import Adapters.FDDetailsAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.FDAccountDetailsResModel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import utility.ShowProgressbar;

public class FDDetailsActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView beneficiariesList;
    public TextView errorText;
    /**
     * Deserialized from "FD_DTLS"; it is null when the extra is missing, and the task then fails
     * at getResponses.
     */
    public FDAccountDetailsResModel fdDetails;
    public FDDetailsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar_beneficiaries);
        beneficiariesList = (RecyclerView) findViewById(R.id.beneficiariesList_beneficiaries);
        errorText = (TextView) findViewById(R.id.errorText_beneficiaries);

        fdDetails = (FDAccountDetailsResModel) getIntent().getSerializableExtra("FD_DTLS");
        // Runs after the views are found because onPostExecute uses them; an AsyncTask instance
        // can be executed only once.
        new PopulateFdDetailsTask(fdDetails).execute();
    }

    public void goBack(View v){
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel responseModel) {
        errorText.setVisibility(View.VISIBLE);
        beneficiariesList.setVisibility(View.GONE);
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Non-static, so it can reach the activity's views and intent from its callbacks.
     */
    public class PopulateFdDetailsTask extends AsyncTask<Void, Void, ArrayList<SimpleArrayMap<String,String>>>{

        public final FDAccountDetailsResModel accountDetails;
        /**
         * Filled only by doInBackground and returned as the result, so each run of the task builds
         * one fresh list.
         */
        public final ArrayList<SimpleArrayMap<String,String>> entries;

        public PopulateFdDetailsTask(FDAccountDetailsResModel accountDetails){
            this.accountDetails = accountDetails;
            this.entries = new ArrayList<>();
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground, and onPostExecute dismisses it.
            ShowProgressbar.showProgress(FDDetailsActivity.this);
        }

        @Override
        public final ArrayList<SimpleArrayMap<String,String>> doInBackground(Void... voids) {
            for (FDAccountDetailsResModel.Response response :
                    accountDetails.getResponses()) {
                // If "AC_NO" is absent, equalsIgnoreCase gets null and returns false, so no
                // entries are added and the error text appears. Every matching response
                // contributes, not only the first.
                if (response.getAccountNo().equalsIgnoreCase(getIntent().getStringExtra("AC_NO"))) {
                    for (FDAccountDetailsResModel.Response.FD_DETAILS entry :
                            response.getDetails()) {
                        // One map per deposit gives one row in the list; the keys are fixed
                        // uppercase codes and the values are the getter results as they are.
                        SimpleArrayMap<String,String> entryMap = new SimpleArrayMap<>();
                        entryMap.put("ACCT_NO",entry.getAccountNo());
                        entryMap.put("DEPOSIT_DT",entry.getDepositDate());
                        entryMap.put("FD_NO",entry.getFdNo());
                        entryMap.put("PERIOD_CD",entry.getPeriodCode());
                        entryMap.put("PERIOD_NO",entry.getPeriodNo());
                        entryMap.put("MATURITY_DT",entry.getMaturityDate());
                        entryMap.put("INT_RATE",entry.getIntRate());
                        entryMap.put("TERM_CD",entry.getTermCode());
                        entryMap.put("TOT_AMT",entry.getTotAmount());
                        entryMap.put("PAYMENT_MODE",entry.getPaymentMode());
                        entryMap.put("BAL_AMT",entry.getBalanceAmount());
                        entryMap.put("MATURITY_AMT",entry.getMaturityAmount());
                        entryMap.put("CR_ACCT_NO",entry.getCrAccountNo());
                        entryMap.put("PAYMENT_AMT",entry.getPaymentAmount());
                        entryMap.put("PAID_DT",entry.getPaidDate());
                        entryMap.put("INT_AMT",entry.getIntAmount());
                        entryMap.put("LEAN_FLAG",entry.getLeanFlag());
                        entryMap.put("REMARK",entry.getRemark());
                        entryMap.put("ISSUE_DT",entry.getIssueDate());
                        entryMap.put("FD_REMARK",entry.getFdRemark());
                        entryMap.put("TDS_RECO_INT_AMT",entry.getTdsRecoIntAmount());
                        entryMap.put("INT_PAYMENT_MODE",entry.getIntPaymentMode());
                        entryMap.put("RENEW_REMARK",entry.getRenewRemark());
                        // Rows keep the order of the responses and then of each response's
                        // details.
                        entries.add(entryMap);
                    }
                }
            }
            return entries;
        }

        @Override
        public final void onPostExecute(ArrayList<SimpleArrayMap<String,String>> list) {
            ShowProgressbar.dismissProgress();
            // For an empty list the list is hidden and the error text shown, yet the adapter below
            // is still attached either way.
            if (list.size()==0){
                beneficiariesList.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }else {
                beneficiariesList.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            }
            // Layout manager, decoration and adapter are set once per task, when the result
            // arrives.
            adapter = new FDDetailsAdapter(FDDetailsActivity.this,list);
            beneficiariesList.setHasFixedSize(true);
            beneficiariesList.setLayoutManager(new LinearLayoutManager(FDDetailsActivity.this));
            beneficiariesList.addItemDecoration(new OperativeAccountItemDecoration(20));
            beneficiariesList.setAdapter(adapter);
        }
    }
}
