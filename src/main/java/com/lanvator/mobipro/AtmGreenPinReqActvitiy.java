/*
 * Lets the user pick one of their accounts and an ATM card linked to it, then sends a green PIN
 * generation request and passes the result to the OTP verification screen. onCreate sends an
 * operative-account request and a screen-message request, and onResponse handles each reply
 * according to its parser type. The account reply is grouped and cached on a background
 * SortAccountTask, whose onPostExecute fills the account spinner. Choosing an account sends a
 * card-list request whose reply fills the card spinner through cardAdapter. SubmitRequest builds
 * the encrypted request from both selections, and a status-0 reply starts the OTP screen with
 * request code 760, whose OK result closes this screen with OK as well.
 */
package com.lanvator.mobipro;

import Adapters.DropDown;
import Adapters.SpinnerAdapter;

import Model.AtmCardListReq;
import Model.AtmCardListRes;
import Model.AtmGreenPinResModel;
import Model.AtmGreenPinSarvatraReqModel;
import Model.AtmGreenPinSarvatraResModel;
import Model.BaseModel;
import Model.GetNoOfLeafsReqModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.AtmCardListParser;
import Parser.AtmGreenPinReqParser;
import Parser.AtmGreenPinSarvatraReqParser;
import Parser.BaseParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.AtmCardListRequest;
import Request.AtmGreenPinSarvatraRequest;
import Request.BaseRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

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
import utility.SecurityUtils;
import utility.ShowProgressbar;
import utility.TwoDigitsCardTextWatcher;

public class AtmGreenPinReqActvitiy extends BaseActivity {

    public static final int defaultIndex = 0;
    public TextView errorText, noteText;
    public Spinner accountSpinner, cardSpinner;
    /**
     * Built in onResponse from the card-list reply. Index 0 is a prompt entry with null data, so
     * its data may only be read once position 0 has been ruled out.
     */
    public SpinnerAdapter cardAdapter;
    /**
     * Set in SubmitRequest from the selected card so that the later, asynchronous success reply
     * can forward the same card to the OTP screen.
     */
    public String cardNo = null;
    public String maskedCardNo = null;
    /**
     * Holds the accounts shown in accountSpinner with the "Select an account" prompt at index 0,
     * so spinner positions index it directly; SubmitRequest and both success branches read the
     * chosen account from it.
     */
    public ArrayList accountNumbers;
    public EditText cvvInput, expiryInput;
    public Button submitButton;
    public AtmCardListRes cardListResponse;
    public View bottomLayout;
    /**
     * Starts empty and is overwritten on each submit; only the Sarvatra success branch forwards it
     * as "card_id".
     */
    public String cardId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_green_pin_req);

        accountSpinner = findViewById(R.id.atm_acnoList);
        cardSpinner = findViewById(R.id.atm_cardList);
        cvvInput = findViewById(R.id.card_cvv);
        expiryInput = findViewById(R.id.atm_exp_dt);
        errorText = findViewById(R.id.errorText_atm);
        noteText = findViewById(R.id.note);
        bottomLayout = findViewById(R.id.bottomLayout_atmpin);
        // Stays hidden until a real account is selected; onItemSelected shows it again.
        noteText.setVisibility(View.GONE);

        submitButton = findViewById(R.id.SubmitPinChange);
        // Android discards touches on this button while another visible window covers it.
        submitButton.setFilterTouchesWhenObscured(true);

        // Both fields are hidden, yet SubmitRequest and the success branches still read their
        // current text.
        cvvInput.setVisibility(View.GONE);
        expiryInput.setVisibility(View.GONE);

        try {
            // The reply arrives in onResponse through OperativeAccountParser, and a failure
            // arrives in onNetworkError with an OperativeAccountReqModel. If sending throws, the
            // exception is only printed and the account spinner stays empty.
            new OperativeAccountRequest(this, MyEnum.displayProgress.Show).sendRequest(this, new OperativeAccountReqModel(
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    "ALL",
                    "ATM_CARD_ONOFF"
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attach the formatting watcher to the expiry date field
        TwoDigitsCardTextWatcher watcher = new TwoDigitsCardTextWatcher();
        // The watcher is given the field it works on before it is registered on that field.
        watcher.editText = expiryInput;
        expiryInput.addTextChangedListener(watcher);

        // Fetch the note text
        GetScreenMsg_ReqModel screenMsgReq = new GetScreenMsg_ReqModel("GREENPIN");
        // The reply is handled in the GetScreenMsg_Parser branch of onResponse, which fills
        // noteText.
        new GetScreenMsg_Request(this).sendRequest(this, screenMsgReq);
    }

    /**
     * Runs off the UI thread to group the account responses by type and cache them in preferences,
     * then builds the account spinner on the UI thread. The progress indicator is shown in
     * onPreExecute and dismissed in onPostExecute.
     */
    public class SortAccountTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel model;
        public final ArrayList list;
        public ArrayList positions;

        public SortAccountTask(Activity activity, OperativeAccountResModel model) {
            this.activity = activity;
            this.model = model;
            list = new ArrayList();
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... nothings) {
            // Collects the distinct account types in first-seen order; for example, responses
            // typed [SB, CA, SB] give [SB, CA].
            ArrayList accountTypes = new ArrayList();

            OperativeAccountResModel.Response[] responses = model.getResponses();
            for (int i = 0; i < responses.length; i++) {
                OperativeAccountResModel.Response data = responses[i];
                if (!accountTypes.contains(data.getAcctType()))
                    accountTypes.add(data.getAcctType());
            }
            // For each type, positions stores the index of its first response and list receives
            // the responses regrouped by type. With [SB, CA, SB], positions becomes [0, 1] and
            // list becomes [r0, r2, r1].
            positions = new ArrayList(accountTypes.size());

            for (int j = 0; j < accountTypes.size(); j++) {
                boolean element = false;
                for (int l = 0; l < responses.length; l++) {
                    if (responses[l].getAcctType().equals(accountTypes.get(j))) {
                        if (!element) {
                            positions.add(l);
                            element = true;
                        }
                        list.add(responses[l]);
                    }
                }
            }

            ArrayList accountList = new ArrayList();
            // k advances by the index that ViewUtils.addAccountNumber returns rather than by k++,
            // so the loop ends only once that returned index reaches responses.length.
            for (int k = 0; k < responses.length; ) {
                k = ViewUtils.addAccountNumber(responses[k], accountList, k, 1);
            }
            // Failures here are only printed; onPostExecute then reads whatever the preferences
            // already hold.
            try {
                MySharedPreferences.saveAccountNumbers(AtmGreenPinReqActvitiy.this, accountList);
                MySharedPreferences.saveAccountResponses(AtmGreenPinReqActvitiy.this, responses);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();

            try {
                // Any filtering of accounts is left to getActiveOrOpenAccounts. Inserting the
                // prompt at index 0 makes position 0 mean "no account" for the listener and for
                // SubmitRequest.
                accountNumbers = MySharedPreferences.getActiveOrOpenAccounts(AtmGreenPinReqActvitiy.this);
                accountNumbers.add(0, "Select an account");

                final ArrayAdapter aa;
                aa = new ArrayAdapter(AtmGreenPinReqActvitiy.this, android.R.layout.simple_list_item_1, accountNumbers);
                accountSpinner.setAdapter(aa);

                // Each selection of a real account sends a new card-list request, and its reply
                // replaces the card spinner's adapter in onResponse.
                accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String selectedAccountNo;

                        // Position 0 is the prompt: the form, button and note are hidden, and no
                        // card request is sent.
                        if (position == 0) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Account not selected");
                            bottomLayout.setVisibility(View.GONE);
                            submitButton.setVisibility(View.INVISIBLE);
                            noteText.setVisibility(View.GONE);
                            return;
                        }

                        selectedAccountNo = (String) accountNumbers.get(position);
                        try {
                            // Call the AtmCardListRequest to update cardSpinner with card details
                            // based on selectedAccountNo
                            new AtmCardListRequest(AtmGreenPinReqActvitiy.this).sendRequest(AtmGreenPinReqActvitiy.this,
                                                new AtmCardListReq(MySharedPreferences.getUserId(getApplicationContext()),
                                                        MySharedPreferences.getActivationCode(getApplicationContext()),
                                                        selectedAccountNo));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The form becomes visible as soon as the request is sent, before the card
                        // list has arrived.
                        bottomLayout.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        noteText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both spinners must be past their prompt at index 0. Otherwise a message is shown next to the
     * offending spinner and nothing is sent.
     */
    public void SubmitRequest(View view) {
        if (accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Please Select Account Number.");
        } else if (cardSpinner.getSelectedItemPosition() == 0) {
            hideKeybord(cardSpinner);
            showMessage(cardSpinner, "Please Select ATM Card.");
        } else {
            try {
                MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
                // The request is configured through its fields. The reply and parser set below
                // route the answer back to this activity's Sarvatra branch of onResponse.
                BaseRequest request = new AtmGreenPinSarvatraRequest();
                request.activity = this;
                request.progress = displayProgress;
                request.masking = MyEnum.isMasking.mask;

                // Get the selected card details from the spinner
                AtmCardListRes.Response selectedCard = (AtmCardListRes.Response) cardAdapter.getItem(cardSpinner.getSelectedItemPosition()).data;

                // Assign cardNo and maskedCardNo from the selected card
                cardNo = selectedCard.getCardNo();
                maskedCardNo = selectedCard.getMaskCard();
                cardId = selectedCard.getCardId();
                String switchValue = selectedCard.getSwitchValue();

                // Get the entered CVV and Expiry Date
                String cardCvv = cvvInput.getText().toString();
                String cardExpDate = expiryInput.getText().toString();

                // CVV and expiry are encrypted with SecurityUtils before they go into the request
                // model.
                String encryptedCvv = SecurityUtils.encryptWithFixedKey(cardCvv);
                String encryptedExpiryDate = SecurityUtils.encryptWithFixedKey(cardExpDate);


                AtmGreenPinSarvatraReqModel model = null;
                try {
                    model = new AtmGreenPinSarvatraReqModel(
                            MySharedPreferences.getUserId(this),
                            MySharedPreferences.getActivationCode(this),
                            MySharedPreferences.getCustomerId(this),
                            (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()),
                            MySharedPreferences.getMobileNumber(this),
                            cardNo,
                            maskedCardNo,
                            encryptedCvv,
                            encryptedExpiryDate,
                            switchValue,
                            cardId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.reply = this;
                request.parser = new AtmGreenPinSarvatraReqParser();
                // The endpoint is the base ATM PIN URL followed by "generate_pin_req".
                request.url = URLGenerator.getBASEATMPINAPI() + "generate_pin_req";
                // The model is serialized against its declared class and sent as a JSON string.
                String jsonReq = new Gson().toJson(model, AtmGreenPinSarvatraReqModel.class);

                request.sendRequest(jsonReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * A failed account fetch hides the form and then also shows the generic network message below.
     * A GetNoOfLeafsReqModel failure clears the card spinner and returns before that message. Any
     * other model gets only the generic message.
     */
    @Override
    public final void onNetworkError(BaseModel model) {
        if (model instanceof OperativeAccountReqModel) {
            errorText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.INVISIBLE);
            String err = "Accounts not found.";
            errorText.setText(err);
        } else if (model instanceof GetNoOfLeafsReqModel) {
            errorText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            String err = "Failed to get ATM Card Details";
            errorText.setText(err);
            cardSpinner.setAdapter(null);
            showMessage(cardSpinner, err);
            return;
        }
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");

    }

    @Override
    public final void onResponse(JSONObject jSONObjectData, BaseParser baseParser) {
        // The base class handles the reply first, before it is dispatched by parser type.
        super.onResponse(jSONObjectData, baseParser);
        if (baseParser instanceof OperativeAccountParser) {
            OperativeAccountResModel response = (OperativeAccountResModel) baseParser.parse(jSONObjectData);
            ArrayList list = response.list;
            // Only the first parsed element is used; status 0 starts the sorting task, and any
            // other status shows the no-accounts message.
            if (((OperativeAccountResModel) list.get(0)).getStatus() == 0) {
                new SortAccountTask(this, (OperativeAccountResModel) list.get(0)).execute();
                return;
            }
            showMessage(accountSpinner, "Oops ! No account(s) found to display.");
        } else if (baseParser instanceof AtmCardListParser) {
            // On status 0, the card dropdown starts with a prompt entry whose data is null,
            // followed by one entry per card holding its id, its masked number and the full card
            // response.
            cardListResponse = (AtmCardListRes) ((AtmCardListRes) baseParser.parse(jSONObjectData)).list.get(0);
            if (cardListResponse.getStatusCode() == 0) {
                try {
                    ArrayList dropDownArrayList = new ArrayList();
                    dropDownArrayList.add(new DropDown(null, "Select ATM Card.", null));
                    for (AtmCardListRes.Response atmcards : cardListResponse.getResponses()) {
                        DropDown e = new DropDown(atmcards.getCardId(), atmcards.getMaskCard(), atmcards);
                        dropDownArrayList.add(e);
                    }

                    // Replacing the adapter resets the card selection to the prompt at index 0.
                    cardAdapter = new SpinnerAdapter(this, dropDownArrayList);
                    cardSpinner.setAdapter(cardAdapter);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            } else {
                showMessage(cardSpinner, "Oops ! No account(s) found to display.");
            }

        } else if (baseParser instanceof AtmGreenPinReqParser) {
            AtmGreenPinResModel response = (AtmGreenPinResModel) ((AtmGreenPinResModel) baseParser.parse(jSONObjectData)).list.get(0);

            // Status 1 shows the unavailable message, status 0 opens the OTP screen, and any other
            // code does nothing.
            if (response.getStatusCode() == 1) {
                showMessage(cardSpinner, "Sorry, ATM Card PIN Change service is temporarily unavailable.");

            } else if (response.getStatusCode() == 0) {
                Intent intent = new Intent(this, AtmGreenPinOTPVerifyActivity.class);
                // Forwards the request code from the first response, the selected account, the
                // card fields captured in SubmitRequest, the raw text of the CVV and expiry
                // fields, and the whole first response as "RESPONSE_DATA".
                intent.putExtra("request_cd", response.getResponses()[0].getRequestCd());
                intent.putExtra("acct_no", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                intent.putExtra("card_no", cardNo);
                intent.putExtra("mask_card_no", maskedCardNo);
                intent.putExtra("card_cvv", cvvInput.getText().toString());
                intent.putExtra("card_exp_dt", expiryInput.getText().toString());
                intent.putExtra("RESPONSE_DATA", response.getResponses()[0]);
                // 760 is the code that onActivityResult checks for.
                startActivityForResult(intent, 760);
            }
        } else if (baseParser instanceof GetScreenMsg_Parser) {
            GetScreenMsg_ResModel response = (GetScreenMsg_ResModel) ((GetScreenMsg_ResModel) baseParser.parse(jSONObjectData)).list.get(0);
            String statusCode = response.getStatus();
            String finalStatusCode = "";

            // The note is set only when the status is "0" and the message is non-null; if HTML
            // parsing throws, a single space is shown instead.
            if (statusCode.equals("0") && response.getMessage() != null) {
                try {
                    noteText.setText(Html.fromHtml(response.getMessage()));
                } catch (Exception nex) {
                    finalStatusCode = " ";
                    noteText.setText(Html.fromHtml(finalStatusCode));
                }
            }
        } else if (baseParser instanceof AtmGreenPinSarvatraReqParser) {
            AtmGreenPinSarvatraResModel response = (AtmGreenPinSarvatraResModel)
                    ((AtmGreenPinSarvatraResModel) baseParser.parse(jSONObjectData)).list.get(0);
            // Handles the reply to SubmitRequest's request. It mirrors the branch above but also
            // forwards card_id.
            if (response.getStatusCode() == 1) {
                showMessage(cardSpinner, "Sorry, ATM Card PIN Change service is temporarily unavailable.");

            } else if (response.getStatusCode() == 0) {
                Intent intent = new Intent(this, AtmGreenPinOTPVerifyActivity.class);
                intent.putExtra("request_cd", response.getResponses()[0].getRequestCd());
                intent.putExtra("acct_no", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
                intent.putExtra("card_no", cardNo);
                intent.putExtra("card_id", cardId);
                intent.putExtra("mask_card_no", maskedCardNo);
                intent.putExtra("card_cvv", cvvInput.getText().toString());
                intent.putExtra("card_exp_dt", expiryInput.getText().toString());
                intent.putExtra("RESPONSE_DATA", response.getResponses()[0]);
                startActivityForResult(intent, 760);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the OTP screen is passed up. Any other result leaves this screen
        // open for another attempt.
        if (requestCode == 760) { // Verify OTP Activity
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
