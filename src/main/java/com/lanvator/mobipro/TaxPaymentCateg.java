/*
 * Lists the user's tax-payment challan categories. onCreate sends one request built from the
 * stored user id and activation code, and onResponse reads the first parsed entry: status 0 fills
 * the RecyclerView with a new adapter, while every other status shows a dialog whose Ok button
 * closes the screen with RESULT_OK.
 */
package com.lanvator.mobipro;

import Adapters.TaxPayChallanDtlAdapter;

import Model.BaseModel;
import Model.TaxPayChallanDtlReqModel;
import Model.TaxPayChallanDtlResModel;

import Parser.BaseParser;

import Request.TaxPayChallanCategRequest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class TaxPaymentCateg extends BaseActivity {

    public RecyclerView taxCategList;
    /**
     * Last reply entry received; replaced on every response.
     */
    public TaxPayChallanDtlResModel challanDetails;
    public TaxPayChallanDtlAdapter adapter;
    public TextView errorText;

    @Override
    public final void onNetworkError(BaseModel resModel) {
        showMessage(taxCategList, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {

        TaxPayChallanDtlResModel resModel = (TaxPayChallanDtlResModel) parser.parse(response);
        // Only list element 0 is used as the reply.
        challanDetails = (TaxPayChallanDtlResModel) resModel.list.get(0);
        // Status 1 and any code not handled below show the same "no details" text; 9 means the
        // session expired; 99 and 999 show the server's message.
        if (challanDetails.getStatusCode() == 1) {

            showMessage("No details Found To Show.");

        } else if (challanDetails.getStatusCode() == 9) {

            showMessage("Your session has been expired !");

        } else if (challanDetails.getStatusCode() == 99 || challanDetails.getStatusCode() == 999) {

            showMessage(challanDetails.getMessage());

        } else if (challanDetails.getStatusCode() == 0) {

            // The error label is hidden and the list shown only on success; on other statuses the
            // dialog ends the screen instead.
            errorText.setVisibility(View.GONE);
            taxCategList.setVisibility(View.VISIBLE);
            TaxPayChallanDtlResModel.Response[] alRecords = challanDetails.getResponses();
            // A fresh adapter is built for each response and given the responses array directly.
            TaxPayChallanDtlAdapter newAdapter = new TaxPayChallanDtlAdapter();
            newAdapter.responses = alRecords;
            adapter = newAdapter;
            // A grid with span count 1 lays the rows out as a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(TaxPaymentCateg.this, 1);
            taxCategList.setLayoutManager(layoutManager);
            taxCategList.setAdapter(adapter);

        } else {

            showMessage("No details Found To Show.");

        }

    }


    /**
     * The dialog can't be cancelled by back or an outside touch, so Ok is the only way out, and Ok
     * always finishes this screen with RESULT_OK.
     */
    public final void showMessage(String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(TaxPaymentCateg.this).setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        TaxPaymentCateg.this.setResult(RESULT_OK);
                        TaxPaymentCateg.this.finish();

                    }
                }).create();
        alertDialog.show();
    }


    public void goBack(View view) {

        super.onBackPressed();

    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_tax_payment_categ);

        taxCategList = (RecyclerView) findViewById(R.id.taxcateglist);
        errorText = (TextView) findViewById(R.id.errorText_tax_categ);


        // If building or sending the request throws, it is only printed, no response arrives and
        // the list stays as the layout left it.
        try {
            TaxPayChallanDtlReqModel reqModel = new TaxPayChallanDtlReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this));
            (new TaxPayChallanCategRequest(this, getTaxChalanDtlUrl())).sendRequest(this, reqModel);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
