/*
 * Lists the user's saved beneficiaries, limited to one transfer type chosen by the "VIEW_TYPE"
 * extra. loadBeneficiaries asks the server for the full list, and onResponse checks its status. A
 * non-empty result is handed to PopulateBeneficiariesTask, which turns each entry into a key/value
 * row off the main thread, keeps only the matching type and fills the RecyclerView. Returning with
 * RESULT_OK from the add screen (request 90) or the modify screen (request 92) reloads the list.
 */
package com.lanvator.mobipro;

import Adapters.BeneficiariesAdapter;

import Interface.OnBeneficiaryDeleteRequested;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.DelBeneficiaryResModel;
import Model.GetBeneficiariesReqModel;
import Model.GetBeneficiariesResModel;

import Parser.BaseParser;
import Parser.GetBeneficiariesParser;

import Request.GetBeneficiariesRequest;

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

public class BeneficiariesActivity extends BaseActivity implements OnBeneficiaryDeleteRequested {

    public Toolbar toolbar;
    public RecyclerView beneficiariesList;
    public TextView errorText;
    public TextView titleText;
    public BeneficiariesAdapter beneficiariesAdapter;
    /**
     * Either "IFT" or "NEFT", compared without case. It sets the title and decides which
     * transaction type the task keeps.
     */
    public String viewType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_beneficiaries);

        viewType = getIntent().getStringExtra("VIEW_TYPE");
        toolbar = findViewById(R.id.toolbar_beneficiaries);
        beneficiariesList = findViewById(R.id.beneficiariesList_beneficiaries);
        errorText = findViewById(R.id.errorText_beneficiaries);
        titleText = findViewById(R.id.beneficiaries_title);

        // Any value other than "IFT" gets the other-bank title.
        titleText.setText(viewType.equalsIgnoreCase("IFT") ? "Intra Bank Beneficiary" : "Other Bank Beneficiary");

        loadBeneficiaries();
    }

    /**
     * Requests all beneficiaries for the stored user id and activation code from the URL given by
     * getGetBenfUrl. It is called on creation and again after a successful add or modify.
     */
    public void loadBeneficiaries() {
        try {
            GetBeneficiariesReqModel model = new GetBeneficiariesReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this));
            GetBeneficiariesRequest request = new GetBeneficiariesRequest(this, getGetBenfUrl());
            request.sendRequest(BeneficiariesActivity.this, model);
        } catch (Exception e) {
            Snackbar.make(toolbar, "Unable to get Beneficiary list.", Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    public void addBeneficiary(View view) {
        startActivityForResult(new Intent(this, AddBeneficiaryActivity.class), 90);
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onNetworkError(BaseModel model) {
        // A failed delete keeps the current list on screen. Any other network failure swaps the
        // list for the error text.
        if (!(model instanceof DelBeneficiaryResModel)) {
            errorText.setVisibility(View.VISIBLE);
            beneficiariesList.setVisibility(View.GONE);
        }
        showMessage(toolbar, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject jsonObject, BaseParser parser) {
        if (parser instanceof GetBeneficiariesParser) {
            GetBeneficiariesResModel model = (GetBeneficiariesResModel) ((GetBeneficiariesResModel) parser.parse(jsonObject)).list.get(0);
            // Status 1 is a server-side failure. Status 0 with entries fills the list, and status
            // 0 without entries shows the empty message. Any other status leaves the screen
            // unchanged.
            if (model.getStatusCode() == 1) {
                errorText.setVisibility(View.VISIBLE);
                beneficiariesList.setVisibility(View.GONE);
                errorText.setText("No beneficiaries available.");
                Snackbar.make(toolbar, "Unable to get Beneficiary list.", Snackbar.LENGTH_INDEFINITE)
                        .show();
            } else if (model.getStatusCode() == 0) {
                if (model.getResponse().length > 0) {
                    errorText.setVisibility(View.GONE);
                    beneficiariesList.setVisibility(View.VISIBLE);
                    new PopulateBeneficiariesTask(model).execute();

                } else {
                    errorText.setVisibility(View.VISIBLE);
                    beneficiariesList.setVisibility(View.GONE);
                    errorText.setText("No beneficiaries available.");
                }
            }
        }
    }

    @Override
    public void onBeneficiaryDelete(String benfName, String ifscCode, String tranType, String actNo, String contactNo, String address, String limit) {
        Intent intent = new Intent(this, ModifyBeneficiary.class);
        intent.putExtra("BENF_NAME", benfName);
        intent.putExtra("IFSC_CODE", ifscCode);
        intent.putExtra("TRN_TYPE", tranType);
        intent.putExtra("ACT_NO", actNo);
        intent.putExtra("CONTACT_NO", contactNo);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("LIMIT_AMT", limit);
        startActivityForResult(intent, 92);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both add (90) and modify (92) reload from the server only on RESULT_OK, so a cancelled
        // screen leaves the list as it is.
        if (requestCode == 90) {
            if (resultCode == RESULT_OK) {
                loadBeneficiaries();
            }
        }
        if (requestCode == 92) {
            if (resultCode == RESULT_OK) {
                loadBeneficiaries();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the rows on a background thread with a progress indicator shown. The filtered list is
     * returned to onPostExecute on the main thread.
     */
    public class PopulateBeneficiariesTask extends AsyncTask<Void, Void, ArrayList<SimpleArrayMap<String, String>>> {
        public final GetBeneficiariesResModel beneficiariesModel;
        public final ArrayList<SimpleArrayMap<String, String>> filteredList;

        public PopulateBeneficiariesTask(GetBeneficiariesResModel model) {
            this.beneficiariesModel = model;
            filteredList = new ArrayList<>();
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(BeneficiariesActivity.this);
        }

        @Override
        public ArrayList<SimpleArrayMap<String, String>> doInBackground(Void... voids) {
            GetBeneficiariesResModel.Response[] responses = beneficiariesModel.getResponse();
            for (GetBeneficiariesResModel.Response response : responses) {
                // Each row is keyed by the server field names that the adapter is given.
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                map.put("TRN_TYPE", response.getTransactionType());
                map.put("TO_IFSCCODE", response.getToIfscCode());
                map.put("TO_ACCT_NO", response.getToAccountNo());
                map.put("TO_ACCT_NM", response.getToAccountName());
                map.put("TO_ADD1", response.getToAddressOne());
                map.put("TO_CONTACT_NO", response.getToContactNo());
                map.put("BEN_LIMIT", response.getLimit());
                if (viewType.equalsIgnoreCase("IFT") && response.getTransactionType().equalsIgnoreCase("I")) {
                    filteredList.add(map);
                }
                if (viewType.equalsIgnoreCase("NEFT") && response.getTransactionType().equalsIgnoreCase("O")) {
                    filteredList.add(map);
                }
            }
            return filteredList;
        }

        @Override
        public void onPostExecute(ArrayList<SimpleArrayMap<String, String>> list) {
            ShowProgressbar.dismissProgress();
            // A new adapter is built for each load, so a reload replaces the previous rows.
            beneficiariesAdapter = new BeneficiariesAdapter(BeneficiariesActivity.this, list);
            beneficiariesList.setHasFixedSize(true);
            beneficiariesList.setLayoutManager(new LinearLayoutManager(BeneficiariesActivity.this));
            beneficiariesList.addItemDecoration(new OperativeAccountItemDecoration(20));
            beneficiariesList.setAdapter(beneficiariesAdapter);
        }
    }
}
