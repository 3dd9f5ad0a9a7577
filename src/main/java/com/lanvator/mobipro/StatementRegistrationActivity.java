/*
 * Shows the statement registration screen. It applies setupWindow, inflates the layout and keeps
 * the RecyclerView, which here serves only as the anchor for the network-error message. Server
 * responses are ignored.
 */
package com.lanvator.mobipro;

import Model.BaseModel;

import Parser.BaseParser;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

public class StatementRegistrationActivity extends BaseActivity {

    public RecyclerView stmtRegList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_statement_registration);

        stmtRegList = findViewById(R.id.stmtregList);
    }

    /**
     * Click handler that takes the tapped view and behaves exactly like the back button.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {

    }

    @Override
    public void onNetworkError(BaseModel errorObject) {
        showMessage(stmtRegList, "Network Error! Please check your connection or check for application update in Play Store.");
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
