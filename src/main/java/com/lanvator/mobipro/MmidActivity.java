/*
 * Lets the user generate or cancel an MMID for one of their accounts, with the mode chosen by the
 * "action" intent extra. On creation the screen sends two requests: one for the screen note and
 * one for the list of operative IMPS accounts. Every reply arrives in onResponse, which dispatches
 * on the parser type. CacheAccountsTask turns the account reply into a list of strings off the
 * main thread. That list, with a placeholder added at index 0, backs both the spinner and the
 * shared accounts field, and the submit button reads the same index from both, so the adapter and
 * the field must stay in step.
 */
package com.lanvator.mobipro;

import Model.CancelMmidReqModel;
import Model.CancelMmidResModel;
import Model.CreateMmidReqModel;
import Model.CreateMmidResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.CancelMmidParser;
import Parser.CreateMmidParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.CancelMmidRequest;
import Request.CreateMmidRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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

/**
 * Implements the spinner's selection listener itself so that choosing an account can reveal the
 * screen note. The listener is registered only once the accounts have been loaded.
 */
public class MmidActivity extends BaseActivity implements AdapterView.OnItemSelectedListener   {

    /**
     * Spinner of account numbers. It has no adapter until CacheAccountsTask finishes, so before
     * that its selected item is null.
     */
    private Spinner accountList;
    Button submitButton;

    /**
     * Used as the anchor view for the message shown when submit is pressed without a real account
     * selected.
     */
    private Toolbar toolbar;
    private TextView toolbarTitleView;
    private TextView customerNameView;
    private TextView mobileNoView;

    //Accounts list from service response
    private ArrayList accounts;

    //page data
    private int action;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();

        setContentView(R.layout.activity_mmid);

        accountList = (Spinner)findViewById(R.id.accountList_mmid);
        submitButton = (Button) findViewById(R.id.submit_mmid);
        // Makes the button ignore touches delivered while another window covers it, so a tap
        // cannot reach it through an overlay.
        submitButton.setFilterTouchesWhenObscured(true);

        toolbar = (Toolbar) findViewById(R.id.toolbar_mmid);
        toolbarTitleView = (TextView)findViewById(R.id.toolbarTitle_mmid);
        customerNameView = (TextView)findViewById(R.id.customerName_mmid);
        mobileNoView = (TextView)findViewById(R.id.mobileNo_mmid);

        try {
            String mobileNo = MySharedPreferences.getMobileNumber(MmidActivity.this);
            // Only numbers of ten or more characters are shown, masked down to the last four
            // digits; for example "1234567890" is shown as "Mobile No: XXXXXX7890". A shorter or
            // null value clears the view.
            if ((mobileNo != null && mobileNo.length() >= 10))
                mobileNoView.setText("Mobile No: XXXXXX" + mobileNo.substring(mobileNo.length() - 4));
            else
                mobileNoView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing extra defaults to 1 (generate). Any other value, such as 2, selects cancel
        // mode for the title, the note type and the submit action.
        action = getIntent().getIntExtra("action", 1);

        toolbarTitleView.setText(
                (action == 1) ? "Generate MMID" : "Cancel MMID"
        );

        // The note type selects which note the screen-message request asks for. Its reply is
        // handled in the GetScreenMsg_Parser branch of onResponse.
        String noteType = (action == 1) ? "GNMMID" : "CNMMID";
        GetScreenMsg_Request screenMsg_request = new GetScreenMsg_Request(this);
        GetScreenMsg_ReqModel reqModelScreenMsg = new GetScreenMsg_ReqModel(noteType);
        screenMsg_request.sendRequest(this, reqModelScreenMsg);

        //Prepare account list request

        try {
            OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel reqModel = null;
            try {
                // Requests every operative account usable for IMPS. If building this model throws,
                // the exception is only printed and sendRequest is still called with a null model.
                reqModel = new OperativeAccountReqModel(
                        MySharedPreferences.getUserId(MmidActivity.this),
                        MySharedPreferences.getActivationCode(MmidActivity.this),
                        "ALL",
                        "IMPS"
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Appends the stored name to the view's existing text, so any label set in the layout
            // stays in front of it.
            customerNameView.setText(customerNameView.getText() + MySharedPreferences.getCustomerName(MmidActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 is the "Select Account Number" placeholder, so it counts as no
                // choice. A null selected item means the account list has not been loaded yet.
                if((accountList.getSelectedItem() != null) &&
                   (accountList.getSelectedItem().toString() != null) &&
                   !(accountList.getSelectedItemPosition() == 0)
                ) {
                    try {
                        if (action == 1) {
                            //Generate MMID request
                            String mmidRequestUrl = getMmidRequestUrl();
                            // The request's fields are assigned one by one before sendRequest; the
                            // cancel branch below fills the same fields in the same order.
                            CreateMmidRequest createMmidRequest = new CreateMmidRequest();
                            createMmidRequest.activity = MmidActivity.this;
                            createMmidRequest.progress = MyEnum.displayProgress.Show;
                            createMmidRequest.masking = MyEnum.isMasking.mask;
                            createMmidRequest.url = mmidRequestUrl;
                            // The spinner position doubles as an index into accounts because both
                            // hold the same list, placeholder included. For example, position 3
                            // sends accounts.get(3), which is the third real account.
                            createMmidRequest.sendRequest(MmidActivity.this, new CreateMmidReqModel(
                                    MySharedPreferences.getUserId(MmidActivity.this),
                                    MySharedPreferences.getActivationCode(MmidActivity.this),
                                    (String) accounts.get(accountList.getSelectedItemPosition())
                            ));
                        } else {
                            //Cancel MMID request
                            String mmidCancelUrl = getMmidCancelUrl();
                            CancelMmidRequest cancelMmidRequest = new CancelMmidRequest();
                            cancelMmidRequest.activity = MmidActivity.this;
                            cancelMmidRequest.progress = MyEnum.displayProgress.Show;
                            cancelMmidRequest.masking = MyEnum.isMasking.mask;
                            cancelMmidRequest.url = mmidCancelUrl;
                            cancelMmidRequest.sendRequest(MmidActivity.this, new CancelMmidReqModel(
                                    MySharedPreferences.getUserId(MmidActivity.this),
                                    MySharedPreferences.getActivationCode(MmidActivity.this),
                                    (String) accounts.get(accountList.getSelectedItemPosition())
                            ));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Reached both when the placeholder is selected and when the list has not
                    // loaded; focus then moves back to the spinner.
                    showMessage(toolbar, "Please select an account.");
                    accountList.requestFocus();
                }
            }
        });

    }

    /**
     * Finishes the activity, running its exit transition where the platform supports one.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(MmidActivity.this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The generic note is hidden on any selection. The description is shown only for a real
        // account, so reselecting the placeholder at position 0 hides it again.
        findViewById(R.id.note_mmid).setVisibility(View.GONE);
        View noteDescView = findViewById(R.id.noteDesc_mmid);
        if(position == 0)
            noteDescView.setVisibility(View.GONE);
        else
            noteDescView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(final JSONObject response, BaseParser parserObj) {

        AlertDialog.Builder builder;
        Dialog dialog;

        if(parserObj instanceof OperativeAccountParser) {

            // Status 0 means success and hands the account list to the background task. On any
            // other status the spinner stays without an adapter, so submit keeps asking for an
            // account.
            OperativeAccountResModel respModel = (OperativeAccountResModel) parserObj.parse(response);
            respModel = (OperativeAccountResModel)respModel.list.get(0);

            //Status check
            if(respModel.getStatus() == 0) {

                //Caching account list
                new CacheAccountsTask(MmidActivity.this, respModel).execute();
            }else {
                //failed to get accounts list
                showMessage(accountList, "Oops ! No account(s) found to display.");
            }

        } else if(parserObj instanceof CreateMmidParser) {

            CreateMmidResModel respModel = (CreateMmidResModel) parserObj.parse(response);
            respModel = (CreateMmidResModel) respModel.list.get(0);

            //Status check
            switch (respModel.getStatus()) {
                case 0: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("MMID generated");
                    builder.setMessage("The generated MMID is " +
                            respModel.getResponses()[0].getMmid());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Only the success dialog finishes the activity when it closes, whether
                    // through OK or any other dismissal. Error dialogs leave the screen open so
                    // the user can choose again.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            ActivityCompat.finishAfterTransition(MmidActivity.this);
                        }
                    });
                    dialog = builder.create();
                }
                break;
                case 2: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage("The mobile number is invalid or it is not associated with any account number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
                break;
                case 5: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage(respModel.getResponses()[0].getResDesc());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
                break;
                default: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage("There was an error processing your request, please try again later.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
            }

            // Every branch of the switch, including default, assigns dialog, so it is always set
            // here.
            dialog.show();

        } else if(parserObj instanceof CancelMmidParser) {

            // Uses the same status mapping as generation: 0 confirms the cancellation and closes
            // the screen on dismiss, 2 and 5 report errors, and any other code shows a generic
            // message.
            CancelMmidResModel respModel = (CancelMmidResModel) parserObj.parse(response);
            respModel = (CancelMmidResModel) respModel.list.get(0);

            //Status check
            switch(respModel.getStatus()) {
                case 0: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("MMID cancelled");
                    builder.setMessage("The mmid is successfully cancelled.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            ActivityCompat.finishAfterTransition(MmidActivity.this);
                        }
                    });
                    dialog = builder.create();
                }
                break;
                case 2: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage("The mobile number is invalid or it is not associated with any account number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
                break;
                case 5: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage(respModel.getResponses()[0].getResDesc());
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
                break;
                default: {
                    builder = new AlertDialog.Builder(MmidActivity.this);
                    builder.setTitle("Error");
                    builder.setMessage("There was an error processing your request, please try again later.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
            }

            dialog.show();
        } else if (parserObj instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel respModel = (GetScreenMsg_ResModel)parserObj.parse(response);
            respModel = (GetScreenMsg_ResModel)respModel.list.get(0);

            // Here the status is a string compared with "0", unlike the integer statuses above.
            // The HTML message fills the description that onItemSelected reveals once a real
            // account is chosen.
            if(respModel.getStatus().equals("0") && (respModel.getMessage() != null)) {
                TextView note_mmid = (TextView) findViewById(R.id.noteDesc_mmid);
                note_mmid.setText(Html.fromHtml(respModel.getMessage()));
            }
        }
    }

    /**
     * Converts the account response into account-number strings without blocking the main thread,
     * then installs them in the spinner. As an inner class it writes the activity's accounts field
     * and spinner directly.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, ArrayList> {

        //Activity
        private final Activity activity;
        private final OperativeAccountResModel accountsResponse;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountsResponse) {
            this.activity = activity;
            this.accountsResponse = accountsResponse;
            new ArrayList<String>();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, covering the wait with a progress
            // indicator that onPostExecute removes.
            ShowProgressbar.showProgress(activity);
        }

        @Override
        protected ArrayList doInBackground(Void... voids) {

            final OperativeAccountResModel.Response[] responses = accountsResponse.getResponses();
            // The loop stops once the index returned by the helper reaches or passes
            // responses.length, and an empty responses array yields an empty list.
            ArrayList localAccountList = new ArrayList<String>();

            // The helper adds the entry for responses[i] to the list and yields the next index
            for (int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], localAccountList, i, 1)) {
            }

            return localAccountList;
        }

        @Override
        protected void onPostExecute(ArrayList localAccountList) {

            // Runs on the main thread, so the progress can be dismissed and views can be changed
            // here.
            ShowProgressbar.dismissProgress();

            // The accounts field is replaced even when the list is empty. In that case no adapter
            // is set, and submit keeps showing the select-account message.
            accounts = localAccountList;
            if (accounts != null && accounts.size() > 0) {

                // Shifts every account up by one so that spinner positions and list indices match,
                // with the placeholder as the initial selection.
                accounts.add(0, "Select Account Number"); //Adding 1st default entry

                //Display account selection section
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MmidActivity.this, android.R.layout.simple_list_item_1, accounts);
                accountList.setAdapter(adapter);
                // The selection listener is attached only now, after the adapter, so note
                // visibility follows choices made from the loaded list.
                accountList.setOnItemSelectedListener(MmidActivity.this);
            }


        }
    }

}
