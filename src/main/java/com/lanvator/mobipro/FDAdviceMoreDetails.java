/*
 * Shows the fixed-deposit details passed in by the launching intent as a vertical list, and opens
 * a status screen for a chosen deposit. onCreate binds the views, reads the deposit array and
 * starts PopulateFdDetailsTask. That task turns each deposit into a key-value row off the UI
 * thread, then on the UI thread hides the progress indicator, picks list or error text, and
 * attaches a new FDDetailsMoreAdapter to the RecyclerView. The adapter calls back into
 * onStatusSelected, which forwards the account and FD numbers to FDAdviceStatusActivity.
 */
package com.lanvator.mobipro;

import Adapters.FDDetailsMoreAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.FDAccountDetailsResModel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import utility.ShowProgressbar;

public class FDAdviceMoreDetails extends BaseActivity implements FDDetailsMoreAdapter.OnStatusView {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FDDetailsMoreAdapter adapter;
    public TextView errorText;
    /**
     * Array read from the "fd_dtls" intent extra; it is the task's only input.
     */
    public FDAccountDetailsResModel.Response.FD_DETAILS[] fdDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_advice_details_more);
        toolbar = findViewById(R.id.toolbar_beneficiaries);
        recyclerView = findViewById(R.id.beneficiariesList_beneficiaries);
        errorText = findViewById(R.id.errorText_beneficiaries);

        // The extra is stored as a Serializable and cast back to the FD_DETAILS array type, so the
        // sender must put an array of exactly that type under this key.
        fdDetails = (FDAccountDetailsResModel.Response.FD_DETAILS[]) getIntent().getSerializableExtra("fd_dtls");
        // Views must be bound before the task starts, because onPostExecute writes to recyclerView
        // and errorText.
        new PopulateFdDetailsTask(fdDetails).execute();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onStatusSelected(String acctNo, String fdNo) {
        Intent intent = new Intent(FDAdviceMoreDetails.this, FDAdviceStatusActivity.class);
        intent.putExtra("acct_no", acctNo);
        intent.putExtra("fd_no", fdNo);
        startActivity(intent);
    }

    /**
     * Converts the deposit array into a list of maps, one map per deposit in array order, for the
     * adapter to bind.
     */
    public class PopulateFdDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        public final FDAccountDetailsResModel.Response.FD_DETAILS[] details;
        public final ArrayList rows;

        public PopulateFdDetailsTask(FDAccountDetailsResModel.Response.FD_DETAILS[] details) {
            this.details = details;
            rows = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(FDAdviceMoreDetails.this);
        }

        @Override
        public final ArrayList doInBackground(Void[] params) {
            int rowLength = details.length;
            // Each map uses upper-case column-style keys such as "FD_NO", so the adapter must read
            // rows by these same key strings.
            for (FDAccountDetailsResModel.Response.FD_DETAILS response : details) {
                SimpleArrayMap map = new SimpleArrayMap();
                map.put("ACCT_NO", response.getAccountNo());
                map.put("DEPOSIT_DT", response.getDepositDate());
                map.put("FD_NO", response.getFdNo());
                map.put("PERIOD_CD", response.getPeriodCode());
                map.put("PERIOD_NO", response.getPeriodNo());
                map.put("MATURITY_DT", response.getMaturityDate());
                map.put("INT_RATE", response.getIntRate());
                map.put("TERM_CD", response.getTermCode());
                map.put("TOT_AMT", response.getTotAmount());
                map.put("PAYMENT_MODE", response.getPaymentMode());
                map.put("BAL_AMT", response.getBalanceAmount());
                map.put("MATURITY_AMT", response.getMaturityAmount());
                map.put("CR_ACCT_NO", response.getCrAccountNo());
                map.put("PAYMENT_AMT", response.getPaymentAmount());
                map.put("PAID_DT", response.getPaidDate());
                map.put("INT_AMT", response.getIntAmount());
                map.put("LEAN_FLAG", response.getLeanFlag());
                map.put("REMARK", response.getRemark());
                map.put("ISSUE_DT", response.getIssueDate());
                map.put("FD_REMARK", response.getFdRemark());
                map.put("TDS_RECO_INT_AMT", response.getTdsRecoIntAmount());
                map.put("INT_PAYMENT_MODE", response.getIntPaymentMode());
                map.put("RENEW_REMARK", response.getRenewRemark());
                rows.add(map);
            }
            return rows;
        }

        @Override
        public final void onPostExecute(ArrayList list) {
            ShowProgressbar.dismissProgress();
            // With no deposits, the error text is shown and the list hidden, but an adapter with
            // zero rows is still attached below.
            if (list.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            }
            FDDetailsMoreAdapter adapter = new FDDetailsMoreAdapter();
            adapter.context = FDAdviceMoreDetails.this;
            adapter.items = list;
            adapter.statusListener = FDAdviceMoreDetails.this;
            // one flag per row, all starting false
            adapter.expandedStates = new SparseBooleanArray();
            for (int i = 0; i < list.size(); i++) {
                adapter.expandedStates.put(i, false);
            }
            // The adapter is kept in the activity field as well as on the RecyclerView.
            FDAdviceMoreDetails.this.adapter = adapter;
            // Tells RecyclerView that changes in item content do not change its own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(FDAdviceMoreDetails.this, RecyclerView.VERTICAL, false));
            // Adds spacing of 20 between rows.
            recyclerView.addItemDecoration(new OperativeAccountItemDecoration(20));
            recyclerView.setAdapter(FDAdviceMoreDetails.this.adapter);
        }
    }
}
