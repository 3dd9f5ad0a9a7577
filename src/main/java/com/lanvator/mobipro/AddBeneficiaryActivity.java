/*
 * Collects a beneficiary's account details and checks them on the form. It then sends either a
 * name-verification request or an add-beneficiary request, and the reply returns through
 * onResponse, which picks its branch by the parser type on the request. The spinner position
 * decides the transfer type, "I" for 0 and "O" for 1, and whether the IFSC field is shown and
 * validated. A screen-message request sent in onCreate fills the note text. After a successful
 * add, the entered values and the server's request code go to AddBenificiaryVerify, started with
 * code 101, and an OK result from it closes this screen with OK as well.
 */
package com.lanvator.mobipro;

import Model.AddBeneficiaryReqModel;
import Model.AddBeneficiaryResModel;
import Model.BaseModel;
import Model.BenfNmVerifyReqModel;
import Model.BenfNmVerifyResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;

import Parser.AddBeneficiaryParser;
import Parser.BaseParser;
import Parser.BenfNmVerifyParser;
import Parser.GetScreenMsg_Parser;

import Request.AddBeneficiaryRequest;
import Request.BaseRequest;
import Request.BenfNmVerifyRequest;
import Request.GetScreenMsg_Request;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

/**
 * Listens for spinner selections and for clicks on the verify link. Its fields hold the state that
 * the send methods and onResponse share.
 */
public class AddBeneficiaryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public Spinner typeSpinner;
    public EditText ifscField,  accountNoField,confirmAccountNoField,holderNameField,addressField,contactField,limitField ;
    /**
     * Order matters: index 0 maps to transfer type "I" with the IFSC field hidden, and index 1
     * maps to "O" with the IFSC field shown.
     */
    public final String[] bankTypes = {"Intra Bank", "Other Bank"};
    public AddBeneficiaryReqModel addReqModel;
    public BenfNmVerifyReqModel verifyReqModel;
    public TextView noteView,verifyView;
    /**
     * trnType is set each time a request is built and later put into the intent extras;
     * requestCode is overwritten by both the add reply and the verify reply, so it holds whichever
     * arrived last.
     */
    public String trnType = "",requestCode,limitAmount;
    public AddBeneficiaryResModel.Responce addResponse;
    public BenfNmVerifyResModel.Response verifyResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_add_beneficiary);
        limitField = findViewById(R.id.Limit_benef);
        typeSpinner = findViewById(R.id.types_addBeneficiary);
        ifscField = findViewById(R.id.ifscCode_addBeneficiary);
        accountNoField = findViewById(R.id.accountNo_addBeneficiary);
        verifyView = findViewById(R.id.VerifyBenfNm);
        confirmAccountNoField = findViewById(R.id.accountNo2_addBeneficiary);
        confirmAccountNoField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any edit to the confirm field empties the first account number and the holder name
            // and hides the verify link, so the name must be entered and verified again.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                accountNoField.setText("");
                holderNameField.setText("");
                verifyView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyView.setText("Verify Beneficiary Name");
            }
        });
        holderNameField = findViewById(R.id.accHolderName_addBeneficiary);
        holderNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The verify link is visible only while the holder name has at least one character,
            // e.g. deleting the last letter hides it.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.length();
                if (length > 0){
                    verifyView.setVisibility(View.VISIBLE);
                    verifyView.setClickable(true);
                } else{
                    verifyView.setVisibility(View.INVISIBLE);
                }

            }

            // Restores the link's label, clickability and primary colour, undoing the green or red
            // result state that a verify reply sets.
            @Override
            public void afterTextChanged(Editable editable) {
                verifyView.setText("Verify Beneficiary Name");
                verifyView.setClickable(true);
                verifyView.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });
        addressField = findViewById(R.id.addressOne_addBeneficiary);
        addressField.setFilters(new InputFilter[] {
                new InputFilter.AllCaps()
        });

        contactField = findViewById(R.id.contact_addBeneficiary);
        noteView = findViewById(R.id.note);

        // accepts letters and digits only
        InputFilter noWhite = new InputFilter() {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(src.charAt(i))) {
                        return "";
                    }
                    if (Character.isWhitespace(src.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters run in array order: the text is upper-cased, cut to 11 characters, then rejected
        // whole if it holds anything other than letters and digits.
        ifscField.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(11),noWhite});
        // Account numbers allow up to 25 upper-cased letters or digits; the confirm field below
        // uses the same rules so that both can match exactly.
        accountNoField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(25),
                new InputFilter.AllCaps(),noWhite});
        // text with visible-password variation
        accountNoField.setInputType(145);

        confirmAccountNoField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25),new InputFilter.AllCaps(),noWhite});
        // An empty source is passed through so that deletions still work. Otherwise the regex must
        // match the entire inserted text, so typing "A.B" or pasting "J. DOE" is rejected
        // completely, while "JOHN DOE" is accepted, upper-cased, and kept to 50 characters.
        holderNameField.setFilters(new InputFilter[]
                {new InputFilter()
                {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                    {  if(source.equals("")){    return source; }
                        if (source.toString().matches("[a-zA-Z0-9 ]+"))
                        {
                            return source;
                        }
                        return "";
                    }
                }, new InputFilter.AllCaps(),new InputFilter.LengthFilter(50)});

        // Addresses follow the holder-name rules: letters, digits and spaces only, upper-cased, at
        // most 50 characters.
        addressField.setFilters(new InputFilter[]
                {new InputFilter()
                {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                    {  if(source.equals("")){    return source; }
                        if (source.toString().matches("[a-zA-Z0-9 ]+"))
                        {
                            return source;
                        }
                        return "";
                    }
                }, new InputFilter.AllCaps(),new InputFilter.LengthFilter(50)});


        // The request is keyed "ADDBENF"; its reply is handled in onResponse's GetScreenMsg_Parser
        // branch. A failure while sending is only logged, and the note stays as laid out.
        try {
            GetScreenMsg_ReqModel reqModel = new GetScreenMsg_ReqModel("ADDBENF");
            GetScreenMsg_Request screenMsg_request = new GetScreenMsg_Request(this);
            screenMsg_request.sendRequest(AddBeneficiaryActivity.this, reqModel);
        } catch (Exception e) {
            Log.e("AddBeneficiaryActivity", e.toString());
        }

        // Hidden to match the spinner's default position 0, which means an intra-bank transfer
        // that needs no IFSC code.
        ifscField.setVisibility(View.GONE);
        typeSpinner.setAdapter(new ArrayAdapter<>(AddBeneficiaryActivity.this, android.R.layout.simple_list_item_1, bankTypes));
        typeSpinner.setOnItemSelectedListener(this);
        verifyView.setOnClickListener(this);
    }

    /**
     * Validates the fields and sends the add-beneficiary request.
     */
    public void addBeneficiary(View view) {
        // Validation runs in a fixed order, and each failure marks one field and stops: required
        // fields, then account match, then IFSC length, then limit length, then contact length.
        hideKeybord(holderNameField);
        limitAmount = getFieldText(limitField);
        try {

            EditText invalidField = null;

            // The IFSC code is checked only while the field is visible, which is when the "Other
            // Bank" type is selected. findInvalidField supplies the field to flag, or null when
            // all pass.
            if (ifscField.getVisibility() == View.VISIBLE) {
                invalidField = findInvalidField(ifscField, accountNoField, confirmAccountNoField, holderNameField);
            } else if (ifscField.getVisibility() == View.GONE) {
                invalidField = findInvalidField(accountNoField, confirmAccountNoField,holderNameField);
            }

            if (invalidField != null) {
                if (invalidField == holderNameField) {
                    invalidField.setError("Please enter a valid account holder's name.");
                    invalidField.requestFocus();
                } else if (invalidField == accountNoField) {
                    invalidField.setError("Please enter a valid account number.");
                    invalidField.requestFocus();
                } else if (invalidField == confirmAccountNoField) {
                    invalidField.setError("Please enter a valid confirmed account number.");
                    invalidField.requestFocus();
                } else if (typeSpinner.getSelectedItemPosition() != 0 && invalidField == ifscField) {
                    invalidField.setError("Please enter a valid IFSC code.");
                    invalidField.requestFocus();
                }
            } else {
                // The account number must exactly equal the trimmed confirm text, e.g. "12345" and
                // "12346" fail here with the error on the first field.
                if(!accountNoField.getText().toString().equals(confirmAccountNoField.getText().toString().trim())){
                    accountNoField.setError("Confirm beneficiary account No not match with beneficiary account No.");
                    accountNoField.requestFocus();
                }else{
                        // A visible IFSC code must be exactly 11 characters after trimming. The
                        // length filter already stops longer input, so this catches shorter codes
                        // such as a 10-character one.
                        if((ifscField.getText().toString().trim().length() != 11) && (ifscField.getVisibility() == View.VISIBLE)){
                            ifscField.setError("Please enter a valid IFSC code.");
                            return;
                        }else{
                            // Limit text longer than 14 characters is rejected, e.g.
                            // "123456789012345" has 15 characters; shorter or empty text passes.
                            if(limitAmount.length()>14){
                                limitField.setError("Limit amount length should not be greater then 14.");
                                return;
                            }
                            else if(typeSpinner.getSelectedItemPosition() == 0
                                    && !TextUtils.isEmpty(contactField.getText().toString().trim())){
                                if(contactField.getText().toString().trim().length()==0){

                                }else{

                                }
                            }
                            // The contact number is optional, but when given it must be exactly 10
                            // characters after trimming, e.g. "98765" is flagged.
                            if (!TextUtils.isEmpty(contactField.getText().toString().trim())
                                    && contactField.getText().toString().trim().length()!=10){
                                contactField.setError("Please enter valid contact number.");
                                contactField.requestFocus();
                                return;
                            }
                            trnType = "";
                            if (typeSpinner.getSelectedItemPosition() == 0) {
                                trnType = "I";
                            } else {
                                trnType = "O";
                            }

                            // The saved user id and activation code identify the caller; the
                            // remaining arguments are the form's field texts in the order the
                            // model's constructor expects.
                            addReqModel = new AddBeneficiaryReqModel(MySharedPreferences.getUserId(AddBeneficiaryActivity.this),
                                    MySharedPreferences.getActivationCode(AddBeneficiaryActivity.this),
                                    trnType,
                                    getFieldText(ifscField),
                                    getFieldText(accountNoField),
                                    getFieldText(holderNameField),
                                    getFieldText(addressField),
                                    getFieldText(contactField),
                                    getFieldText(limitField));

                            AddBeneficiaryRequest addReq = new AddBeneficiaryRequest(AddBeneficiaryActivity.this, getAddBenfUrl());
                            // The raw IFSC text is applied through the setter after construction,
                            // so the model holds the field text as typed.
                            addReqModel.setIfscCode(ifscField.getText().toString());
                            addReq.sendRequest(AddBeneficiaryActivity.this,addReqModel);
                        }
                    }
                }

        } catch (Exception e) {
            // Any exception during validation or sending is only printed, and the user sees no
            // message.
            e.printStackTrace();
        }


    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies the add flow's account and IFSC checks but skips the holder name, limit and contact.
     * It sends the request as Gson JSON so that the reply reaches the BenfNmVerifyParser branch of
     * onResponse.
     */
    public void VerifyBenefNm(View view){
        hideKeybord(holderNameField);
        try {

            EditText invalidField = null;

            if (ifscField.getVisibility() == View.VISIBLE) {
                invalidField = findInvalidField(ifscField, accountNoField, confirmAccountNoField);
            } else if (ifscField.getVisibility() == View.GONE) {
                invalidField = findInvalidField(accountNoField, confirmAccountNoField);
            }
            if (invalidField != null) {
                if (invalidField == accountNoField) {
                    invalidField.setError("Please enter a valid account number.");
                    invalidField.requestFocus();
                } else if (invalidField == confirmAccountNoField) {
                    invalidField.setError("Please enter a valid confirmed account number.");
                    invalidField.requestFocus();
                } else if (typeSpinner.getSelectedItemPosition() != 0 && invalidField == ifscField) {
                    invalidField.setError("Please enter a valid IFSC code.");
                    invalidField.requestFocus();
                }
            } else {
                if(!accountNoField.getText().toString().equals(confirmAccountNoField.getText().toString().trim())){
                    accountNoField.setError("Confirm beneficiary account No not match with beneficiary account No.");
                    accountNoField.requestFocus();
                }else{
                    if((ifscField.getText().toString().trim().length() != 11) && (ifscField.getVisibility() == View.VISIBLE)){
                        ifscField.setError("Please enter a valid IFSC code.");
                        return;
                    }else{
                    trnType = "";
                    if (typeSpinner.getSelectedItemPosition() == 0) {
                        trnType = "I";
                    } else {
                        trnType = "O";
                    }

                    // The two trailing empty strings fill the remaining constructor arguments,
                    // since a name check needs only the type, account number and IFSC.
                    verifyReqModel = new BenfNmVerifyReqModel(MySharedPreferences.getUserId(AddBeneficiaryActivity.this),
                            MySharedPreferences.getActivationCode(AddBeneficiaryActivity.this),
                            trnType,
                            getFieldText(accountNoField),
                            getFieldText(ifscField),
                            "",
                            "");

                    String benfNmVerifyUrl = getBenfNmVerifyUrl();
                    BaseRequest benfNmVerifyRequest = new BenfNmVerifyRequest(AddBeneficiaryActivity.this,benfNmVerifyUrl);
                    // Setting reply to this delivers the result to onResponse, and the parser
                    // instance is what selects the verification branch there.
                    benfNmVerifyRequest.reply = this;
                    benfNmVerifyRequest.parser = new BenfNmVerifyParser();
                    benfNmVerifyRequest.url = benfNmVerifyUrl;
                    benfNmVerifyRequest.sendRequest(new Gson().toJson(verifyReqModel, BenfNmVerifyReqModel.class));
                }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 matches the launch of AddBenificiaryVerify in onResponse. An OK result passes
        // OK to this screen's caller and closes it; any other result leaves the form open.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the verify link are handled here.
        if(view==verifyView) {
            VerifyBenefNm(contactField);
        }

    }

    /**
     * Changing the type clears the text and errors of every field except the limit field, so no
     * value entered under one type carries over to the other.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ifscField.setText("");
        accountNoField.setText("");
        confirmAccountNoField.setText("");
        holderNameField.setText("");
        addressField.setText("");
        contactField.setText("");
        accountNoField.setError(null);
        confirmAccountNoField.setError( null );
        holderNameField.setError( null );
        addressField.setError( null );
        ifscField.setError(null);
        contactField.setError(null);
        // Position 0 hides the IFSC field and focuses the confirm field; any other position shows
        // the IFSC field and focuses it.
        if (i == 0) {
            ifscField.setVisibility(View.GONE);
            confirmAccountNoField.requestFocus();
        } else {
            ifscField.setVisibility(View.VISIBLE);
            ifscField.requestFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void showAlert(String message) {
        // Shows the message in a titled dialog with one Ok button that only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onNetworkError(BaseModel baseModel) {
        // Every network failure, from any of the three requests, shows the same message anchored
        // on the spinner.
        showMessage(typeSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        // Each branch parses the JSON and reads only the first element of the parsed list.
        if (baseParser instanceof AddBeneficiaryParser) {

            BaseModel baseModel = baseParser.parse(jsonObject);
            AddBeneficiaryResModel resModel = (AddBeneficiaryResModel) baseModel.list.get(0);


                // Status 1 means the beneficiary exists and 2 means a bad account number. Only 0
                // goes on to the verification screen, and any other status changes nothing.
                if (resModel.getStatusCode() == 1) {
                    showMessage(typeSpinner, "Beneficiary is already added.");
                } else if (resModel.getStatusCode() == 2) {
                    showMessage(typeSpinner, "Please enter a valid account number.");
                } else {
                    if (resModel.getStatusCode() == 0) {

                        if (resModel.getResponces() != null) {
                            // The loop leaves addResponse holding the last array element, and
                            // requestCode is taken from that element.
                            for (int i = 0; i < resModel.getResponces().length; i++) {
                                addResponse = resModel.getResponces()[i];
                            }
                            requestCode = addResponse.getRequestCode();
                        }
                        if (addResponse != null) {
                            try {
                                // The activation code and user id returned by the server replace
                                // the saved ones, so later requests send the new values.
                                MySharedPreferences.saveActivationCode(this,addResponse.getActivityCode());
                                MySharedPreferences.saveUserId(this,addResponse.getUserId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // addReqModel is set only after addBeneficiary has built a request. The
                        // extras are read from the fields at reply time, so edits made while
                        // waiting are what get passed on.
                        if(addReqModel!=null){
                            Intent i = new Intent(AddBeneficiaryActivity.this, AddBenificiaryVerify.class);
                            i.putExtra("TO_ACCT_NM", getFieldText(holderNameField));
                            i.putExtra("TO_ACCT_NO", getFieldText(accountNoField));
                            i.putExtra("TO_ADD1", getFieldText(addressField));
                            i.putExtra("TO_CONTACT_NO", getFieldText(contactField));
                            i.putExtra("TO_IFSCCODE", getFieldText(ifscField));
                            i.putExtra("TRN_TYPE", trnType);
                            i.putExtra("REQUEST_CD", requestCode);
                            startActivityForResult(i, 101);
                        }

                    }
                    }

        } else if (baseParser instanceof BenfNmVerifyParser) {
            BaseModel baseModel = baseParser.parse(jsonObject);
            BenfNmVerifyResModel resModel = (BenfNmVerifyResModel) baseModel.list.get(0);
            // Status 0 carries a verification result, while 99 carries a server message shown to
            // the user; other statuses are ignored.
            if (resModel.getStatus() == 0) {

                if (resModel.getResponse() != null) {
                    for (int i = 0; i < resModel.getResponse().length; i++) {
                        verifyResponse = resModel.getResponse()[i];
                    }
                    requestCode = verifyResponse.getRespCode();
                }
                if (verifyResponse != null) {
                    try {
                        String benfName ="";
                        String respDesc = verifyResponse.getRespDesc();
                        benfName =verifyResponse.getBenfName();



                        // Response code "000" means the account was verified and the returned name
                        // is shown; any other code shows the server's description instead. Both
                        // cases disable the link until an edit to the holder name enables it
                        // again.
                        if(requestCode.equalsIgnoreCase("000")){
                            verifyView.setText("Actual Name of Beneficiary is   "+benfName);
                            verifyView.setTextColor(getResources().getColor(R.color.gplus_color_1));
                            verifyView.setClickable(false);

                        }else{
                            verifyView.setText("Unable to verify Account, "+ respDesc);
                            verifyView.setTextColor(getResources().getColor(R.color.gplus_color_4));
                            verifyView.setClickable(false);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }else if(resModel.getStatus()==99)
            {
                try {
                    showMessage(typeSpinner, resModel.getMessage());
                } catch (Exception e) {

                }
            }

        }else if(baseParser instanceof GetScreenMsg_Parser){

            BaseModel baseModel = baseParser.parse(jsonObject);
            GetScreenMsg_ResModel resModel= (GetScreenMsg_ResModel) baseModel.list.get(0);

            // Status arrives as the string "0". The message is rendered as HTML, and if rendering
            // throws, a single space is shown instead.
            if (resModel.getStatus().equals("0")){
                if(resModel.getMessage()!=null)
                    try {

                    noteView.setText(Html.fromHtml(resModel.getMessage()));

                    }catch ( Exception e){
                        noteView.setText(Html.fromHtml(" "));
                    }


            }

        }
    }
}
