/*
 * Hosts the fixed deposit request flow, starting with an FDRequestAccount fragment placed in
 * fd_container. The first fragment is itself put on the back stack. Back presses therefore pop
 * later fragments and close the activity once only that first entry remains.
 */
package com.lanvator.mobipro;

import Model.GetScreenMsg_ResModel;

import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import fragments.FDRequestAccount;

import org.json.JSONObject;

public class FDRequest extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_new_request);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FDRequestAccount fdRequestAccount = new FDRequestAccount();
        fragmentTransaction.replace(R.id.fd_container, fdRequestAccount, null);
        // Putting the first fragment on the back stack makes the entry count start at 1, which
        // onBackPressed relies on.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // With two entries, such as the account step plus a later step, back pops one entry; at
        // exactly one entry the activity finishes instead of leaving fd_container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            }
            super.onBackPressed();
        }
    }

    public void goBack(View view) {
        // Sends the on-screen back button through the same back-stack logic as the system back
        // press.
        onBackPressed();
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // Only screen-note replies are handled here, by taking the first list entry; replies from
        // other parsers are ignored.
        if (parser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel getScreenMsgResModel = (GetScreenMsg_ResModel) parser.parse(response);
            getScreenMsgResModel = (GetScreenMsg_ResModel) getScreenMsgResModel.list.get(0);
        }
    }
}
