/*
 * Collects a source account, an Adhar Id and an amount, then opens FundTransferOtpActivity to
 * complete the transfer. Account numbers come from MySharedPreferences when cached. Otherwise an
 * operative-account request is sent, and its reply reaches onResponse. onResponse hands the reply
 * to CacheAccountsTask, which saves the accounts and then calls loadAccounts to fill the spinner.
 * When the OTP screen returns OK, this screen finishes with OK as well.
 */
package com.lanvator.mobipro;

import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;

import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class PersonToAdharCardActivity extends BaseActivity  implements AdapterView.OnItemSelectedListener {
    public Spinner accountSpinner;
    public ArrayList accountList;
    /**
     * Position 0 is the placeholder prompt that loadAccounts inserts, so a selection at this index
     * means no real account was chosen.
     */
    public final static int DEFAULT_INDEX = 0;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_person_to_adhar_card);
        accountSpinner = findViewById(R.id.accountList_p2pTransfer);

        findViewById(R.id.submit_p2pTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: account, then a non-blank Adhar Id, then a non-blank
                // amount. Only the first failure is shown, and the OTP screen opens only when all
                // three pass.
                if (accountSpinner.getSelectedItemPosition() == DEFAULT_INDEX){
                    showMessage(accountSpinner,"Please select an account");
                }else if (((TextView)findViewById(R.id.adharId_p2pTransfer)).getText().toString().trim().length() <= 0){
                    showMessage(findViewById(R.id.submit_p2pTransfer),"Please enter a valid Adhar Id");
                }else if (((TextView)findViewById(R.id.amount_p2pTransfer)).getText().toString().trim().length() <= 0) {
                    showMessage(findViewById(R.id.submit_p2pTransfer), "Please enter amount to transfer");
                }else {
                    Intent i = new Intent(PersonToAdharCardActivity.this,FundTransferOtpActivity.class);
                    i.putExtra("request_cd","123456");
                    i.putExtra("title","IMPS Transfer");
                    // Request code 12 is the value onActivityResult matches to pass the OTP
                    // screen's success back to this screen's caller.
                    startActivityForResult(i, 12);
                }
            }
        });

        try {
            // The network request is sent only when the cache is null or empty, so a non-empty
            // cache skips it entirely.
            if (MySharedPreferences.getAccountNumbers(this) != null && MySharedPreferences.getAccountNumbers(this).size() > 0) {
                loadAccounts();
            }else{
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);

                OperativeAccountReqModel model = null;
                // If building the model throws, model stays null and is still handed to
                // sendRequest below.
                try {
                    model = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "SBCA", "ALL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.sendRequest(this, model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        if (parser instanceof OperativeAccountParser) {
            // Only the first element of the parsed list is read. A status of 0 selects the caching
            // path, and any other status shows the no-accounts message.
            OperativeAccountResModel operativeAccountResModel = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(0);
            if (operativeAccountResModel.getStatus() == 0){
                // Saving to preferences runs in doInBackground, and the spinner is filled
                // afterwards in onPostExecute.
                new CacheAccountsTask(this,operativeAccountResModel).execute();

            }else {
                showMessage(accountSpinner,"Oops ! No account(s) found to display.");
            }
        }
    }

    public class CacheAccountsTask extends AsyncTask<Void,Void,Void> {
        public final Activity activity;
        public final OperativeAccountResModel model;

        public CacheAccountsTask(Activity activity,OperativeAccountResModel model){
            this.activity = activity;
            this.model = model;

        }
        @Override
        protected Void doInBackground(Void... voids) {

            OperativeAccountResModel.Response[] operativeAccountResModels = model.getResponses();

            ArrayList list1 = new ArrayList<>();
            // collects each response's account entry into the list, advancing the index
            for (int i = 0; i < operativeAccountResModels.length; i = ViewUtils.addAccountNumber(operativeAccountResModels[i], list1, i, 1));
            try {
                // A failure here is only logged. onPostExecute still runs, and loadAccounts then
                // returns early if nothing was stored.
                MySharedPreferences.saveAccountNumbers(activity,list1);
                MySharedPreferences.saveAccountResponses(activity,operativeAccountResModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void res) {
            // Dismisses the progress shown in onPreExecute before the spinner is populated.
            ShowProgressbar.dismissProgress();
            loadAccounts();
        }

        @Override
        protected void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }
    }

    public void loadAccounts(){
        try {
            // If reading throws, accountList keeps its previous value, which is null on first
            // load, and the method stops at the null check.
            accountList = MySharedPreferences.getAccountNumbers(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (accountList == null){
            return;
        }

        // The prompt is inserted into the list read from preferences, so cached ["A","B"] becomes
        // ["Select Account Number","A","B"]. Spinner position 1 is then "A".
        accountList.add(DEFAULT_INDEX, "Select Account Number");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, accountList);

        accountSpinner.setAdapter(dataAdapter);

        // The listener is attached after the adapter, so the note views react to the initial
        // selection at position 0 by staying hidden.
        accountSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Closes the screen, allowing a shared-element exit transition where one is set.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out of the OTP screen, leaves this screen
        // open with its inputs intact.
        if (requestCode == 12 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The two note views are hidden while the placeholder is selected and shown for any real
        // account.
        int val = View.GONE;
        if (position == DEFAULT_INDEX){
            val = View.GONE;
        }else val = View.VISIBLE;
        findViewById(R.id.note_p2aTransfer).setVisibility(val);
        findViewById(R.id.noteDesc_p2aTransfer).setVisibility(val);

    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
