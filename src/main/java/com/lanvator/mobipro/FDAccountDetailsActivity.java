/*
 * Fetches the signed-in customer's fixed deposit accounts and lists them, one row per account.
 * onCreate builds a request from stored credentials and sends it, and the reply comes back through
 * onResponse, which checks the status and, when accounts exist, starts
 * PopulateFdAccountDetailsTask to turn each account into a key-value row off the main thread.
 * onPostExecute then attaches an adapter whose listener is this activity, so a row's "more" tap
 * comes back to onFdAccountClickMore. That handler reads the detailsResponse field saved by
 * onResponse, so it does nothing until a reply has been parsed.
 */
package com.lanvator.mobipro;

import Adapters.FDAccountDetailsAdapter;

import Interface.OnFdAccountDetailsClickMore;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.FDAccountDetailsReqModel;
import Model.FDAccountDetailsResModel;

import Parser.BaseParser;
import Parser.FDAccountDetailsParser;

import Request.FDAccountDetailsRequest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class FDAccountDetailsActivity extends BaseActivity implements OnFdAccountDetailsClickMore {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FDAccountDetailsAdapter adapter;
    public TextView errorText;
    /**
     * Set only in onResponse; stays null before the reply arrives, which onFdAccountClickMore
     * checks for.
     */
    public FDAccountDetailsResModel detailsResponse;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_account_details);
        toolbar = findViewById(R.id.toolbar_beneficiaries);
        recyclerView = findViewById(R.id.beneficiariesList_beneficiaries);
        errorText = findViewById(R.id.errorText_beneficiaries);

        try {
            // The three values come from MySharedPreferences; if building or sending the request
            // throws, the catch below shows the same not-found text that a status of 1 produces.
            FDAccountDetailsReqModel fdAccountDetailsReqModel = new FDAccountDetailsReqModel(MySharedPreferences.getUserId(FDAccountDetailsActivity.this),
                    MySharedPreferences.getActivationCode(FDAccountDetailsActivity.this),
                    MySharedPreferences.getCustomerId(FDAccountDetailsActivity.this));
            new FDAccountDetailsRequest(FDAccountDetailsActivity.this).execute(FDAccountDetailsActivity.this, fdAccountDetailsReqModel);
        } catch (Exception e) {
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced.
            Snackbar.make(toolbar, "Fixed Deposit Account Not Found...!", Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        if (baseParser instanceof FDAccountDetailsParser) {
            // Only the first element of the parsed list is used; an empty list would throw here
            // instead of reaching the status checks.
            detailsResponse = (FDAccountDetailsResModel) ((FDAccountDetailsResModel) baseParser.parse(jsonObject)).list.get(0);
            // Status 1 means no account; status 0 is success; any other value leaves the views as
            // they were.
            if (detailsResponse.getStatus() == 1) {
                errorText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Snackbar.make(toolbar, "Fixed Deposit Account Not Found...!", Snackbar.LENGTH_INDEFINITE).show();
            } else if (detailsResponse.getStatus() == 0) {
                // A successful reply with zero accounts shows a text message rather than starting
                // the task with nothing to list.
                if (detailsResponse.getResponses().length > 0) {
                    errorText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    new PopulateFdAccountDetailsTask(detailsResponse).execute();
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    errorText.setText("No FD Accounts details available.");
                }
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        errorText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onFdAccountClickMore(SimpleArrayMap map, int position) {
        if (detailsResponse != null) {
            Intent fdDetailsIntent = new Intent(FDAccountDetailsActivity.this, FDDetailsMoreActivity.class);
            // The account number is read from the tapped row's map under "ACCT_NO", the key
            // doInBackground writes; the whole response goes along as well, not just this row.
            fdDetailsIntent.putExtra("AC_NO", (String) map.getOrDefault("ACCT_NO", null));
            fdDetailsIntent.putExtra("FD_DTLS", detailsResponse);
            // position indexes getResponses() directly, which holds because doInBackground adds
            // exactly one row per response in array order. The intent is built either way but is
            // started only when that account has FD details.
            if (detailsResponse.getResponses()[position].getDetails().length > 0) {
                startActivity(fdDetailsIntent);
            } else {
                showMessage("No More FD Details Available");
            }
        }
    }

    public class PopulateFdAccountDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        public final FDAccountDetailsResModel response;
        public final ArrayList rows;

        public PopulateFdAccountDetailsTask(FDAccountDetailsResModel response) {
            this.response = response;
            rows = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(FDAccountDetailsActivity.this);
        }

        @Override
        public final ArrayList doInBackground(Void[] params) {
            // The loop variable shadows the task's response field; each account becomes one
            // SimpleArrayMap whose keys the adapter reads by name.
            for (FDAccountDetailsResModel.Response response : response.getResponses()) {
                SimpleArrayMap map = new SimpleArrayMap();
                map.put("ACCT_NM", response.getAccountName());
                map.put("ACCT_NO", response.getAccountNo());
                map.put("PAN_NO", response.getPanNo());
                map.put("FIN_TDS", response.getFinTds());
                map.put("TDS_LIABLE", response.getTdsLiable());
                map.put("BALANCE", response.getBalance());
                map.put("CATEG_NM", response.getCategoryName());
                rows.add(map);
            }
            return rows;
        }

        @Override
        public final void onPostExecute(ArrayList list) {
            ShowProgressbar.dismissProgress();
            // The adapter's context, items and listener are assigned as fields; setting listener
            // is what routes "more" taps to onFdAccountClickMore.
            FDAccountDetailsAdapter adapter = new FDAccountDetailsAdapter();
            adapter.context = FDAccountDetailsActivity.this;
            adapter.items = list;
            adapter.listener = FDAccountDetailsActivity.this;
            FDAccountDetailsActivity.this.adapter = adapter;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(FDAccountDetailsActivity.this, RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new OperativeAccountItemDecoration(20));
            recyclerView.setAdapter(FDAccountDetailsActivity.this.adapter);
        }
    }
}
