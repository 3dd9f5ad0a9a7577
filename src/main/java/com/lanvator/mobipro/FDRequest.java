package com.lanvator.mobipro;

import Model.GetScreenMsg_ResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import fragments.FDRequestAccount;

import java.util.ArrayList;

import org.json.JSONObject;

public class FDRequest extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_new_request);

        FragmentTransaction fragmentTransaction = S().d();
        FDRequestAccount fdRequestAccount = new FDRequestAccount();
        fragmentTransaction.i(R.id.fd_container, fdRequestAccount, null);
        fragmentTransaction.c(null);
        fragmentTransaction.d();
    }

    @Override
    public final void onBackPressed() {
        int i = 1;
        if ((S().d != null ?
                S().d.size() : 0) > 1) {
            S().R();
        } else {
            ArrayList arrayList = S().d;
            if (arrayList == null || arrayList.size() != 1) {
                i = 0;
            }
            if (i != 0) {
                finish();
            }
            super.onBackPressed();
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) parser.parse(response);
            getScreenMsgResModel = (GetScreenMsg_ResModel) getScreenMsgResModel.list.get(0);
        }
    }
}
