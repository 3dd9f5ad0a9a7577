/*
 * Fetches the user's IPO application list for the request flag passed in the intent and shows it
 * in a list. onCreate reads REQ_FLAG, builds a request from the stored activation code and user
 * id, and sends it. The reply comes back through onResponse, which either shows a message for the
 * status code or fills the RecyclerView with an ASBAActiveAdapter.
 */
package com.lanvator.mobipro;

import Adapters.ASBAActiveAdapter;

import Model.ASBAIPOReq;
import Model.ASBAIPORes;

import Parser.BaseParser;

import Request.ASBAIPORequest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class ASBAActiveActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView errorText, titleText;
    /**
     * Read from the intent. It is sent in the request and also given to the adapter, so the rows
     * know which mode the list was loaded for.
     */
    public String reqFlag = "";
    public static final int DEFAULT_FLAG = 0;
    public ASBAActiveAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_asba_active);
        Toolbar toolbar = findViewById(R.id.toolbar_beneficiaries);
        recyclerView = findViewById(R.id.asba_active_list);
        errorText = findViewById(R.id.errorText_asbaactive);
        titleText = findViewById(R.id.textTitle);
        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        String userId = null, acticationCode = null;

        // The screen cannot work without REQ_FLAG, so without it the activity finishes. Only "A"
        // (in any case) changes the title; any other value keeps the layout's title.
        if (getIntent().hasExtra("REQ_FLAG")) {
            reqFlag = getIntent().getStringExtra("REQ_FLAG");
            if (reqFlag.equalsIgnoreCase("A")) {
                titleText.setText("Apply For IPO");
            }
        } else {
            finish();
        }
        try {
            acticationCode = MySharedPreferences.getActivationCode(getApplicationContext());
            userId = MySharedPreferences.getUserId(getApplicationContext());
            // Arguments go in the order activation code, user id, flag. The server's reply arrives
            // later in onResponse, not as a return value here.
            ASBAIPOReq appasbaListReq = new ASBAIPOReq(acticationCode, userId, reqFlag);
            new ASBAIPORequest(this).execute(this, appasbaListReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(View v) {
        super.onBackPressed();
    }

    @Override
    public final void onResponse(JSONObject jobj, BaseParser parser) {
        // The parser returns a wrapper, and the actual result is the first element of its list.
        ASBAIPORes res = (ASBAIPORes) parser.parse(jobj);
        res = (ASBAIPORes) res.list.get(0);
        // Status 1 means the request was not found or has expired, 0 means success, and any other
        // code gets the generic error message.
        if (1 == res.getStatusCode()) {
            showMessage("Request not found or request expired, please try again.");
        } else if (res.getStatusCode() == 0) {
            // An empty responses array hides the list and shows the error text in its place.
            if (res.getResponses().length == 0) {
                errorText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                errorText.setText("No ASBA IPO Details Found!");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                ASBAIPORes.Response[] applasbas = res.getResponses();
                adapter = new ASBAActiveAdapter(applasbas, reqFlag);
                // A grid with one column lays the rows out as a plain vertical list.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(ASBAActiveActivity.this, 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else {
            showMessage("Something went wrong please try again!");
        }

    }

}
