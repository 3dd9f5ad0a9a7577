/*
 * Lists the NACH mandates of a chosen account and starts their cancellation. onCreate requests the
 * operative accounts, and onResponse fills the spinner with them behind a "Select Account Number"
 * entry at index 0. Choosing a real account requests its mandates. Each mandate becomes a
 * key-value map for NachMandateDetailsAdapter, which calls back cancelMandate. A successful cancel
 * reply opens NachMandateCancelOTPActivity with request code 760. A RESULT_OK from that screen
 * closes this one with RESULT_OK as well. Spinner positions index accountNumbers directly because
 * both lists hold the placeholder at index 0.
 */
package com.lanvator.mobipro;

import Adapters.NachMandateDetailsAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.GetNachMandateDetailsReqModel;
import Model.GetNachMandateDetailsResModel;
import Model.NachMandateCancelReqModel;
import Model.NachMandateCancelResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.GetNachMandateDetailsParser;
import Parser.NachMandateCancelParser;
import Parser.OperativeAccountParser;

import Request.GetNachMandateDetailsRequest;
import Request.NachMandateCancelRequest;
import Request.OperativeAccountRequest;

import android.app.AlertDialog;
import android.content.Intent;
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

import utility.MyEnum;
import utility.MySharedPreferences;

public class NachMandateDetails extends BaseActivity implements AdapterView.OnItemSelectedListener, NachMandateDetailsAdapter.CalcelMandate {
    /**
     * Raw list of account number strings. After the accounts load, index 0 is the placeholder and
     * matches spinner position 0.
     */
    public ArrayList accountNumbers;
    public TextView errorText;
    public Spinner accountSpinner;
    public RecyclerView mandateList;
    public NachMandateDetailsAdapter mandateAdapter;
    /**
     * Holds the first element of the parsed accounts reply.
     */
    public OperativeAccountResModel accountResponse;
    /**
     * Set by cancelMandate before the cancel request, and read when the cancel reply opens the OTP
     * screen. It is set even when the remarks are rejected.
     */
    public String umrn;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel baseModel) {
        String msg = "Network Error! Please check your connection or check for application update in Play Store.";
        View view = findViewById(R.id.accountList_NachMandate);
        showMessage(view, msg);
    }

    @Override
    public final void onResponse(JSONObject json, BaseParser baseParser) {
        NachMandateCancelResModel nachMandateCancelResModel =null;
        if (baseParser instanceof OperativeAccountParser) {
            OperativeAccountResModel resModel = (OperativeAccountResModel) baseParser.parse(json);
            // Only the first element of the parsed list is used.
            accountResponse = (OperativeAccountResModel)resModel.list.get(0);
            if (accountResponse.getStatus() == 0) {
                OperativeAccountResModel.Response[] responses = accountResponse.getResponses();

                ArrayList<String> accountList = new ArrayList();

                // Collects the account numbers in reply order; the placeholder is added afterwards
                // at index 0.
                for(int j = 0; j < responses.length; ++j) {
                    OperativeAccountResModel.Response rowItem = responses[j];
                    accountList.add(rowItem.getAcctNo());
                }
                try {
                    accountNumbers = accountList;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                if (accountNumbers != null) {
                    // Inserting at index 0 shifts every real account up by one. That keeps spinner
                    // position i equal to list index i in onItemSelected and cancelMandate.
                    accountNumbers.add(0, "Select Account Number");
                    ArrayAdapter<ArrayList> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, accountNumbers);
                    accountSpinner.setAdapter(adapter);
                    accountSpinner.setOnItemSelectedListener(this);
                }

            } else {
                // Any non-zero status is treated as "no accounts", and the spinner stays empty.
                View view = findViewById(R.id.accountList_NachMandate);
                this.showMessage(view, "Oops ! No account(s) found to display.");

                accountSpinner.requestFocus();

            }
        } else if (baseParser instanceof GetNachMandateDetailsParser) {
            GetNachMandateDetailsResModel getNachMandateDetailsResModel = (GetNachMandateDetailsResModel) baseParser.parse(json);
            GetNachMandateDetailsResModel getNachMandateDetailsResModel1 = (GetNachMandateDetailsResModel) getNachMandateDetailsResModel.list.get(0);

            // Requires both status 0 and at least one row. An empty array falls to the "Mandate
            // Data Not Found" branch.
            if (getNachMandateDetailsResModel1.getStatusCode() == 0 && getNachMandateDetailsResModel1.getResponses().length > 0) {
                errorText.setVisibility(View.GONE);
                mandateList.setVisibility(View.VISIBLE);
                // A new adapter is built on each load, so switching accounts replaces the previous
                // rows.
                mandateAdapter = new NachMandateDetailsAdapter();
                mandateAdapter.context = this;
                mandateAdapter.responses = getNachMandateDetailsResModel1.getResponses();
                mandateAdapter.detailMaps = new ArrayList();
                mandateAdapter.cancelListener = this;
                mandateAdapter.itemCount = mandateAdapter.responses.length;
                for (int j = 0; j < mandateAdapter.itemCount; ++j) {
                    GetNachMandateDetailsResModel.Response rowItem = mandateAdapter.responses[j];
                    // Each map is filled under these fixed keys. Several names mention cheques but
                    // hold mandate fields: for example, FROM_CHEQUE carries the mandate type and
                    // TO_CHEQUE the UMRN.
                    SimpleArrayMap<String, String> detailsMap = new SimpleArrayMap();
                    detailsMap.put("ISSUE_TYPE", rowItem.getCreateDate());
                    detailsMap.put("FROM_CHEQUE", rowItem.getMandateType());
                    detailsMap.put("TO_CHEQUE", rowItem.getUmrnNo());
                    detailsMap.put("CHEQUE_TOTAL", rowItem.getMandateCategory());
                    detailsMap.put("NO_OF_USED", rowItem.getTrnSeq());
                    detailsMap.put("CHARACTERISTICS", rowItem.getFrequency());
                    detailsMap.put("FST_COLL_DT", rowItem.getFirstCollectionDate());
                    detailsMap.put("FNL_COLL_DT", rowItem.getFinalCollectionDate());
                    detailsMap.put("Deb_amt", rowItem.getDebAmount());
                    detailsMap.put("Deb_amt_type", rowItem.getDebAmountType());
                    detailsMap.put("CRD_act_no", rowItem.getCrdActNo());
                    detailsMap.put("CRD_act_nm", rowItem.getCrdActName());
                    detailsMap.put("MMS_Status", rowItem.getMandateStatus());
                    mandateAdapter.detailMaps.add(detailsMap);
                }
                // Resets the count to the number of maps, which equals the response length because
                // one map is added per row.
                mandateAdapter.itemCount = mandateAdapter.detailMaps.size();

                // A vertical, non-reversed list; the decoration adds 10 units of spacing as
                // OperativeAccountItemDecoration defines it.
                mandateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mandateList.addItemDecoration(new OperativeAccountItemDecoration(10));
                mandateList.setAdapter(mandateAdapter);
            } else {
                mandateList.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Mandate Data Not Found");
            }
        }
        else if (baseParser instanceof NachMandateCancelParser){
            nachMandateCancelResModel = (NachMandateCancelResModel) baseParser.parse(json);
            NachMandateCancelResModel cancelResponse = (NachMandateCancelResModel) nachMandateCancelResModel.list.get(0);
            // On status 0, only the request code of the first response element is forwarded to the
            // OTP screen.
            if (cancelResponse.getStatus() == 0) {

                NachMandateCancelResModel.Response dtlsIsuSlipResModel = cancelResponse.getResponse()[0];
                Intent intent = new Intent(this, NachMandateCancelOTPActivity.class);
                intent.putExtra("request_cd", dtlsIsuSlipResModel.getRequestCd());
                // The account is read from the current spinner position, the same index
                // cancelMandate used to build the request.
                intent.putExtra("account_number", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                intent.putExtra("UMRN", umrn);
                // 760 is the code matched in onActivityResult.
                startActivityForResult(intent, 760);
            }else{
                // A failed cancel shows the server message in a dialog that cannot be dismissed by
                // tapping outside. Its Ok button closes this screen with RESULT_OK.
                String nachResStatus = cancelResponse.getMessage();
                AlertDialog alertDialog = new AlertDialog.Builder(this).
                        setMessage(nachResStatus).
                        setCancelable(false).
                        setPositiveButton("Ok", (dialog, which) -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }).
                        create();
                alertDialog.show();

            }

        }

    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK from the OTP screen closes this one. Backing out of the OTP screen
        // leaves this list open.
        if (requestCode == 760 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_nach_mandate_details);
        accountSpinner =findViewById(R.id.accountList_NachMandate);
        errorText = findViewById(R.id.errorText_NachMandate);
        mandateList = findViewById(R.id.NachMandateDtls);

        try {
            // The accounts request is built to show a progress indicator while it runs.
            OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel operativeAccountReqModel = null;
            try {
                String userId = MySharedPreferences.getUserId(this);
                String activationCode = MySharedPreferences.getActivationCode(this);
                // The two trailing filter values are sent as given. A failure here is only
                // printed, and sendRequest still runs with whatever model was built.
                operativeAccountReqModel = new OperativeAccountReqModel(userId, activationCode, "SBCATLCC", "ALL");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            operativeAccountRequest.sendRequest(this, operativeAccountReqModel);

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder. The list is hidden and "Account not selected" is shown
        // instead of sending a request.
        if (i == 0) {
            accountSpinner.requestFocus();
            mandateList.setVisibility(View.GONE);
            errorText.setText("Account not selected");
            errorText.setVisibility(View.VISIBLE);

            return;
        }
        // Valid because the spinner adapter was built from this same list.
        String accountNo = (String)this.accountNumbers.get(i);
        try {
            String userId = MySharedPreferences.getUserId(this);
            String psw = MySharedPreferences.getActivationCode(this);
            GetNachMandateDetailsReqModel getNachMandateDetailsReqModel = new GetNachMandateDetailsReqModel(userId, psw, accountNo);
            // The endpoint comes from the inherited getNachMndtlUrl.
            GetNachMandateDetailsRequest request = new GetNachMandateDetailsRequest(this, getNachMndtlUrl());
            request.sendRequest(this, getNachMandateDetailsReqModel);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public final void cancelMandate(GetNachMandateDetailsResModel.Response rowItem, String remarks) {
        try {
            umrn = rowItem.getUmrnNo();
            if (remarks.length() < 10 ) {
                showMessage(accountSpinner, "Remarks should be minimum of 10 characters.");
                return;
            }
            String userId = MySharedPreferences.getUserId(this);
            String psw = MySharedPreferences.getActivationCode(this);
            NachMandateCancelReqModel nachMandateCancelReqMdl = new NachMandateCancelReqModel(userId, psw,
                    (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()), rowItem.getUmrnNo(), remarks, rowItem.getTrnType());

            // The endpoint comes from the inherited getNachCancleUrl.
            NachMandateCancelRequest request = new NachMandateCancelRequest (this, getNachCancleUrl());
            request.sendRequest(this, nachMandateCancelReqMdl);

        } catch (Exception ex) {
            // Exceptions, including one from null remarks, are only printed.
            ex.printStackTrace();
        }

    }

}
