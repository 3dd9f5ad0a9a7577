/*
 * Lets the user choose one of their fixed deposit accounts from a spinner and lists the deposits
 * held under it. onCreate requests the account details; a successful reply runs CacheAccountsTask,
 * which collects the account numbers, puts a placeholder in front and fills the spinner. Picking
 * an entry runs PopulateFdAccountDetailsTask, which filters the saved accountDetailsResponse down
 * to that account and shows the matches through FDAdviceAdapter. Tapping "more" on a match opens
 * FDAdviceMoreDetails with that match's FD_DETAILS array. accountDetailsResponse and
 * accountNumbers are shared by these callbacks, and spinner positions line up with accountNumbers
 * indexes because of the placeholder.
 */
package com.lanvator.mobipro;

import Adapters.FDAdviceAdapter;

import Interface.FDAdviceClickMore;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.FDAccountDetailsReqModel;
import Model.FDAccountDetailsResModel;
import Model.FDAdviceResModel;

import Parser.BaseParser;
import Parser.FDAccountDetailsParser;
import Parser.FDAdviceParser;

import Request.FDAccountDetailsRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class FDAdviceActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, FDAdviceClickMore {

    public Spinner accountSpinner;
    public FDAccountDetailsResModel accountDetailsResponse;
    public TextView messageText;
    public RecyclerView fdList;
    public FDAdviceResModel adviceResponse;
    /**
     * Index 0 is the "Select Account Number" placeholder, so spinner position i maps straight to
     * element i.
     */
    public ArrayList accountNumbers;
    public ArrayList accountCache;
    public FDAdviceAdapter adviceAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_advice);
        accountSpinner = findViewById(R.id.accountList_jointDetail);
        messageText = findViewById(R.id.errorText_jointDetail);
        LinearLayout bottomLayout = findViewById(R.id.bottomLayout_viewloanfod);
        fdList = findViewById(R.id.fdadvice_list);
        fdList.setVisibility(View.GONE);


        accountNumbers = new ArrayList();
        accountCache = new ArrayList();

        FDAccountDetailsReqModel fdAccountDetailsReqModel = null;
        // A failure here is only printed; execution continues to the request below with
        // fdAccountDetailsReqModel still null.
        try {
            fdAccountDetailsReqModel = new FDAccountDetailsReqModel(MySharedPreferences.getUserId(FDAdviceActivity.this),
                    MySharedPreferences.getActivationCode(FDAdviceActivity.this),
                    MySharedPreferences.getCustomerId(FDAdviceActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new FDAccountDetailsRequest(FDAdviceActivity.this).execute(FDAdviceActivity.this, fdAccountDetailsReqModel);
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        if (baseParser instanceof FDAccountDetailsParser) {
            // As on the account-details screen, only the first parsed element is used and an empty
            // list would throw here.
            accountDetailsResponse = (FDAccountDetailsResModel) ((FDAccountDetailsResModel) baseParser.parse(jsonObject)).list.get(0);
            if (accountDetailsResponse.getStatus() == 0) {
                // Status 0 fills the spinner; any other status shows the not-found message and the
                // spinner stays empty.
                new CacheAccountsTask(FDAdviceActivity.this, accountDetailsResponse).execute();
            } else {
                showMessage(accountSpinner, "Fixed Deposit Account Not Found...!");
            }
        } else if (baseParser instanceof FDAdviceParser) {
            adviceResponse = (FDAdviceResModel) ((FDAdviceResModel) baseParser.parse(jsonObject)).list.get(0);
            // Status 1 hides the list behind an error text; status 0 does the reverse; other
            // values change nothing.
            if (adviceResponse.getStatus() == 1) {
                fdList.setVisibility(View.INVISIBLE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText("Unable to get list of FD(s).");
            } else if (adviceResponse.getStatus() == 0) {
                messageText.setVisibility(View.INVISIBLE);
                fdList.setVisibility(View.VISIBLE);
                int count = adviceResponse.getDetails().length;
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder, so only the message text changes. The spinner's first
        // selection when it is shown also usually lands here.
        if (position == 0) {
            messageText.setText("Account not selected");
        } else {

            // With the placeholder at index 0, position 2 of the spinner [Select, A, B] gives
            // account B.
            String accNo = (String) accountNumbers.get(position);
            messageText.setVisibility(View.INVISIBLE);
            fdList.setVisibility(View.VISIBLE);
            // Each selection starts a fresh task that builds and sets a new adapter, replacing the
            // previous account's list.
            new PopulateFdAccountDetailsTask(accNo).execute();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onAdviceClickMore(FDAccountDetailsResModel.Response response) {
        FDAccountDetailsResModel.Response.FD_DETAILS[] details = response.getDetails();
        // An empty details array opens nothing and shows no message.
        if (details.length > 0) {
            Intent moreDetailsIntent = new Intent(FDAdviceActivity.this, FDAdviceMoreDetails.class);
            // The array goes in as a Serializable extra under "fd_dtls", the same key
            // FDAdviceMoreDetails reads back.
            moreDetailsIntent.putExtra("fd_dtls", details);
            startActivity(moreDetailsIntent);
        }
    }

    public class CacheAccountsTask extends AsyncTask<Void, Void, ArrayList> {
        public final Activity context;
        public final FDAccountDetailsResModel response;

        public CacheAccountsTask(Activity context, FDAccountDetailsResModel response) {
            this.context = context;
            this.response = response;
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(context);
        }

        @Override
        public final ArrayList doInBackground(Void[] params) {
            FDAccountDetailsResModel.Response[] cachedResponses = response.getResponses();
            // Both shared lists are cleared from the background thread; accountNumbers is then
            // replaced outright in onPostExecute.
            accountCache.clear();
            accountNumbers.clear();
            ArrayList temp = new ArrayList();
            // The loop variable shadows the task's response field; account numbers are collected
            // in response order, duplicates included.
            for (FDAccountDetailsResModel.Response response : cachedResponses) {
                String accNo = response.getAccountNo();
                temp.add(accNo);
            }
            return temp;
        }

        @Override
        public final void onPostExecute(ArrayList arrayList) {
            ShowProgressbar.dismissProgress();
            // The returned list replaces the field instead of filling the one cleared above.
            accountNumbers = arrayList;

            if (accountNumbers != null) {
                // Inserting the placeholder shifts every account up by one, which is what makes
                // spinner position equal list index in onItemSelected.
                accountNumbers.add(0, "Select Account Number");
                ArrayAdapter adapter = new ArrayAdapter(FDAdviceActivity.this, android.R.layout.simple_list_item_1, accountNumbers);
                accountSpinner.setAdapter(adapter);
                // The listener is attached only after the adapter is set, so selections are
                // handled only once accountNumbers is filled.
                accountSpinner.setOnItemSelectedListener(FDAdviceActivity.this);
            }
        }
    }

    public class PopulateFdAccountDetailsTask extends AsyncTask<Void, Void, ArrayList> {
        public final String accountNumber;
        public final ArrayList matches;

        public PopulateFdAccountDetailsTask(String accountNumber) {
            this.accountNumber = accountNumber;
            matches = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(FDAdviceActivity.this);
        }

        @Override
        public final ArrayList doInBackground(Void[] params) {

            // Reads the activity's saved response; it is set before the spinner is filled, so any
            // selection can rely on it.
            FDAccountDetailsResModel.Response[] responses = accountDetailsResponse.getResponses();
            int limit = responses.length;
            for (FDAccountDetailsResModel.Response response : responses) {
                // Matching ignores case, and every response with that account number is kept, so
                // duplicates show as separate rows.
                if (response.getAccountNo().equalsIgnoreCase(accountNumber)) {
                    matches.add(response);
                }
            }
            return matches;
        }

        @Override
        public final void onPostExecute(ArrayList list) {
            ShowProgressbar.dismissProgress();
            FDAdviceAdapter adapter = new FDAdviceAdapter();
            adapter.context = FDAdviceActivity.this;
            // Unlike the account-details screen, the adapter gets Response objects here, not
            // flattened maps.
            adapter.responses = list;
            adapter.listener = FDAdviceActivity.this;
            FDAdviceActivity.this.adviceAdapter = adapter;
            fdList.setHasFixedSize(true);
            fdList.setLayoutManager(new LinearLayoutManager(FDAdviceActivity.this, RecyclerView.VERTICAL, false));
            // this task runs on every account selection; add the spacing only once
            if (fdList.getItemDecorationCount() == 0) {
                fdList.addItemDecoration(new OperativeAccountItemDecoration(20));
            }
            fdList.setAdapter(adviceAdapter);
        }
    }

}
