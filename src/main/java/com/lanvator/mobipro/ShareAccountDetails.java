/*
 * Shows the details of one operative account and lets the user share the fields they choose as
 * plain text. onCreate requests the account list. onResponse fills the spinner with a hint entry
 * followed by the account numbers, and only then registers this activity as the spinner's
 * selection listener. Picking a real account sends a details request, and its reply fills the
 * card. The checkboxes decide whether the share button is shown and which fields go into the
 * shared text. Sharing disables the share controls until onActivityResult sees the chooser return
 * with the same request code.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ShAccountDetailsReqModel;
import Model.ShAccountDetailsResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.ShAccountDetailsParser;

import Request.OperativeAccountRequest;
import Request.ShAccountDetailsRequest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;

public class ShareAccountDetails extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Account numbers with the hint at index 0; onItemSelected reads this list using the spinner
     * position.
     */
    public ArrayList accountList;

    public Spinner accountSpinner;
    public CardView detailsCard;
    public View shareButtonLayout;
    public TextView accountNumberView, bankNameView, accountTypeView, holderNameView, addressView, ifscView;
    public Button shareButton;
    public ImageView shareImage;
    public OperativeAccountResModel accountsResponse;
    public ShAccountDetailsResModel detailsResponse;

    /**
     * Passed to startActivityForResult in ShareACTDetails and matched in onActivityResult to
     * recognise the chooser's result.
     */
    public final int requestCode = 754;

    public CheckBox accountNumberCheck, bankNameCheck, accountTypeCheck, holderNameCheck, addressCheck, ifscCheck;


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(com.lanvator.mobipro.R.layout.activity_share_account_details);

        accountSpinner = (Spinner) findViewById(com.lanvator.mobipro.R.id.accountList_jointDetail);
        shareButtonLayout = findViewById(com.lanvator.mobipro.R.id.ShareAccountDetailsBTN);
        shareImage = (ImageView) findViewById(com.lanvator.mobipro.R.id.ShareAccountDetailsIMG);
        shareButton = (Button) findViewById(com.lanvator.mobipro.R.id.ShareAccountDetailsSTR);
        detailsCard = (CardView) findViewById(com.lanvator.mobipro.R.id.SHMainCard);
        accountNumberView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_Account_number);
        bankNameView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_Bank_Name);
        accountTypeView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_Act_type);
        holderNameView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_ACT_Holdr_Nm);
        addressView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_Communication_Add);
        ifscView = (TextView) findViewById(com.lanvator.mobipro.R.id.SH_Ifsc_Code);

        accountNumberCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.SH_Account_number_CB);
        bankNameCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.Bank_Name_CB);
        accountTypeCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.SH_Act_type_CB);
        holderNameCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.SH_ACT_Holdr_Nm_CB);
        addressCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.SH_Communication_Add_CB);
        ifscCheck = (CheckBox) findViewById(com.lanvator.mobipro.R.id.SH_Ifsc_Code_CB);


        // Each checkbox reports to onClick, which shows or hides the share button depending on
        // whether any box is checked.
        accountNumberCheck.setOnClickListener(this);
        bankNameCheck.setOnClickListener(this);
        holderNameCheck.setOnClickListener(this);
        accountTypeCheck.setOnClickListener(this);
        addressCheck.setOnClickListener(this);
        ifscCheck.setOnClickListener(this);


        //Fetching the operative accounts by calling the API

        try {

            OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel requestModel = null;
            try {
                requestModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "SBCATLCC", "ALL");
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.sendRequest(this, requestModel);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onResponse(JSONObject returnedJson, BaseParser parser) {


        // Replies are told apart by the parser's class; for account lists the parsed model is kept
        // in accountsResponse.
        if (parser instanceof OperativeAccountParser) {
            //if the response is from OperativeAccountParser

            accountsResponse = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(returnedJson)).getList().get(0);

            //response status 0 means there are some accounts linked
            if (0 == accountsResponse.getStatus()) {
                OperativeAccountResModel.Response[]
                        accountResponse = accountsResponse.getResponses();

                ArrayList<String> accountList = new ArrayList<>();

                //fill array of account list to display, by taking account numbers from all types of accounts
                int i = 0;
                while (i < accountResponse.length) {
                    accountList.add(accountResponse[i++].getAcctNo());
                }

                try {
                    this.accountList = accountList;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != this.accountList) {
                    //set default account on top of the accounts to be shown, so that user can easily
                    // know that there is a list of accounts.
                    this.accountList.add(0, "Select Account Number");

                    //Initializing an ArrayAdapter of accounts to be shown.
                    ArrayAdapter accountsAdapter = new ArrayAdapter(this,
                            android.R.layout.simple_list_item_1, this.accountList);
                    accountSpinner.setAdapter(accountsAdapter);

                    // The listener is attached only after the adapter holds the data, so
                    // selections are handled only once the list exists.
                    accountSpinner.setOnItemSelectedListener(this);



                }
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                accountSpinner.requestFocus();
            }
        } else if (parser instanceof ShAccountDetailsParser) {

            detailsResponse = (ShAccountDetailsResModel) ((ShAccountDetailsResModel) parser.parse(returnedJson)).getList().get(0);

            String message = null;

            // Status 1, 9, 99 and 999 all end in showMessageDialog, whose Ok button closes this
            // screen. Status 0 fills the card and returns. Any other code shows a short message
            // and keeps the screen open.
            if (detailsResponse.getStatus() == 1) {

                message = "No details Found To Show.";

            } else if (detailsResponse.getStatus() == 9) {
                message = "Your session has been expired !";


            } else if (detailsResponse.getStatus() == 99 || detailsResponse.getStatus() == 999) {
                message = detailsResponse.getMessage();

            } else if (detailsResponse.getStatus() == 0) {

                // Only the first details entry is shown; the same entry is read again for every
                // field.
                accountNumberView.setText(detailsResponse.getDetails()[0].getAccountNumber());
                bankNameView.setText(detailsResponse.getDetails()[0].getBankName());
                accountTypeView.setText(detailsResponse.getDetails()[0].getAccountType());
                holderNameView.setText(detailsResponse.getDetails()[0].getHolderName());
                addressView.setText(detailsResponse.getDetails()[0].getAddress());
                ifscView.setText(detailsResponse.getDetails()[0].getIfsc());

                // The share button stays hidden here; onClick shows it once a checkbox is ticked.
                detailsCard.setVisibility(View.VISIBLE);
                return;

            } else {
                showMessage("Unable to process the activity !");
                return;

            }
            showMessageDialog(message);
        }

    }

    @Override
    public final void onNetworkError(BaseModel error) {
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Back button press/tap will be handled by this method.
     */
    public void goBack(View view) {
        //call system implementation of back press
        super.onBackPressed();
    }

    /**
     * Disables all three share controls so a second tap cannot open another chooser;
     * onActivityResult enables them again. The text is a fixed greeting plus one "Label :- value"
     * block for each checked box, in a fixed order no matter which box was clicked first. Example:
     * with only bank name and IFSC checked, the greeting is followed by the Bank Name block and
     * then the IFSC Code block, each ending in a blank line.
     */
    public void ShareACTDetails(View view) {
        shareButtonLayout.setEnabled(false);
        shareButton.setEnabled(false);
        shareImage.setEnabled(false);

        String shareText = "Hi\n\nPlease find my account details below\n\n";

        if (accountNumberCheck.isChecked()) {
            shareText = shareText + "Account Number :- " + accountNumberView.getText() + "\n\n";
        }
        if (bankNameCheck.isChecked()) {
            shareText = shareText + "Bank Name :- " + bankNameView.getText() + "\n\n";
        }
        if (accountTypeCheck.isChecked()) {
            shareText = shareText + "Account Type :- " + accountTypeView.getText() + "\n\n";
        }
        if (holderNameCheck.isChecked()) {
            shareText = shareText + "Account Holder Name :- " + holderNameView.getText() + "\n\n";
        }
        if (addressCheck.isChecked()) {
            shareText = shareText + "Communication Address :- " + addressView.getText() + "\n\n";
        }
        if (ifscCheck.isChecked()) {
            shareText = shareText + "IFSC Code :- " + ifscView.getText() + "\n\n";
        }

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // A null title leaves the chooser title to the platform; the result returns to
        // onActivityResult with request code 754.
        startActivityForResult(Intent.createChooser(shareIntent, null), requestCode);
    }

    @Override
    public final void onActivityResult(int requestCodeIn, int resultCode, Intent data) {
        super.onActivityResult(requestCodeIn, resultCode, data);

        // A result with this code and RESULT_OK is passed on to the caller through setResult. Any
        // other result code with the same request code still falls through and re-enables the
        // controls. Results with other request codes return early and leave the controls disabled.
        if (requestCodeIn == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        } else if (requestCodeIn != requestCode) {
            // if other intent results reach here then return
            return;
        }

        // enable these buttons as the share intent has been dismissed or exited.
        shareButtonLayout.setEnabled(true);
        shareButton.setEnabled(true);
        shareImage.setEnabled(true);

    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch. Ok sets RESULT_OK and
     * finishes, so every outcome routed through here closes the screen.
     */
    public final void showMessageDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        }).create().show();
    }

    @Override
    public final void onItemSelected(AdapterView<?> argO, View arg1, int pos, long arg3) {
        // Every selection hides the previous card and share button, so old details never show for
        // a newly picked account.
        detailsCard.setVisibility(View.GONE);
        shareButtonLayout.setVisibility(View.GONE);
        // Position 0 is the hint entry, so no request is sent for it.
        if (pos == 0) {
            accountSpinner.requestFocus();
            return;
        }

        String actNumber = (String) accountList.get(pos);

        try {
            ShAccountDetailsReqModel reqModel =
                    new ShAccountDetailsReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), actNumber);

            // The reply comes back to onResponse with a ShAccountDetailsParser.
            ShAccountDetailsRequest deatailRequest = new ShAccountDetailsRequest(this, getSHActDtlUrl());
            deatailRequest.sendRequest(this, reqModel);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> argO) {

    }
    @Override
    public void onClick(View v) {

        // Reacts only to clicks on the six checkboxes.
        if (v == accountNumberCheck || v == holderNameCheck || v == accountTypeCheck || v == bankNameCheck || v == addressCheck || v == ifscCheck) {

            // The share button stays visible while at least one box is checked; unchecking the
            // last one hides it.
            if (accountNumberCheck.isChecked() || holderNameCheck.isChecked() || accountTypeCheck.isChecked() || bankNameCheck.isChecked() || addressCheck.isChecked() || ifscCheck.isChecked()) {
                shareButtonLayout.setVisibility(View.VISIBLE);
            } else {
                shareButtonLayout.setVisibility(View.GONE);
            }
        }
    }
}
