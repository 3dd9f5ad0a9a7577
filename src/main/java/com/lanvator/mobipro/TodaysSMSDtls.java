/*
 * Requests today's SMS details as soon as the screen is created and shows the returned entries in
 * a vertical RecyclerView, or a no-data text when there are none. The request carries the stored
 * user id and activation code and names this activity as the reply target, so the outcome arrives
 * in onResponse.
 */
package com.lanvator.mobipro;

import Adapters.SMSdtlAdapter;

import Model.BaseModel;
import Model.TodaysSMSDtlsReqModel;
import Model.TodaysSMSDtlsResModel;

import Parser.BaseParser;

import Request.TodaysSMSDtlsRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import utility.MySharedPreferences;

// today's SMS alerts of the customer's accounts (drawer "Today's SMS")
public class TodaysSMSDtls extends BaseActivity {

    public RecyclerView smsList;
    public TextView noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_todays_smsdtls);

        smsList = findViewById(R.id.sms_list);
        noDataText = findViewById(R.id.no_data);
        smsList.setLayoutManager(new LinearLayoutManager(this));

        // The endpoint is built inline on the mobipro base rather than through a BaseActivity
        // getter.
        TodaysSMSDtlsRequest request = new TodaysSMSDtlsRequest(this, URLGenerator.getBASEURL() + "todays_sms_dtls");
        request.sendRequest(this, new TodaysSMSDtlsReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this)));
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        // The parser argument is used without a type check, and the first element of the parsed
        // list is taken as the reply.
        TodaysSMSDtlsResModel resModel = (TodaysSMSDtlsResModel) parser.parse(response).list.get(0);
        // Entries are shown only when the status is 0 and the response array is non-null and
        // non-empty; status 0 with no entries falls through to the no-data branch.
        if (resModel.getStatusCode() == 0 && resModel.getResponses() != null && resModel.getResponses().length > 0) {
            SMSdtlAdapter adapter = new SMSdtlAdapter();
            adapter.responses = resModel.getResponses();
            smsList.setAdapter(adapter);
            smsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            smsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            // Status 1, and status 0 with no entries, keep the layout's default no-data text; any
            // other code replaces it with the server's message when one is given.
            if (resModel.getStatusCode() != 0 && resModel.getStatusCode() != 1 && resModel.getMessage() != null) {
                noDataText.setText(resModel.getMessage());
            }
        }
    }

    @Override
    public void onNetworkError(BaseModel model) {
        showMessage(smsList, "Network Error! Please check your connection or check for application update in Play Store.");
    }
}
