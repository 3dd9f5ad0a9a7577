/*
 * Runs a bill-payment or recharge screen. The user picks a debit account and a biller, fills up to
 * five consumer fields defined by that biller, and then goes on either to a bill fetch or to a
 * fee-then-payment step. onCreate requests the biller list and loads accounts from preferences;
 * when none are stored, it fetches and caches them first. Every server reply comes back through
 * onResponse, which dispatches on the parser type. Choosing a biller sets billerMode, billId and
 * isAmountEnabled and requests that biller's field descriptors, which fill consumerFields and
 * reveal the matching inputs. On proceed, isAmountEnabled picks the route: a convenience-fee
 * request whose reply runs submitPayment and opens the OTP screen, or direct validation and a
 * bill-details request whose reply opens the details screen.
 */
package billpay.activity;

import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.bbps.BillerByCategoriesReq;
import Model.bbps.BillerByCategoriesRes;
import Model.bbps.GetBillDetailsReq;
import Model.bbps.GetBillDetailsRes;
import Model.bbps.GetCustomerByBillIdReq;
import Model.bbps.GetCustomerByBillIdRes;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.bbps.BillreByCategoriesParser;
import Parser.bbps.GetBillDetailsParser;
import Parser.bbps.GetCustomerByBillIdParser;

import Request.OperativeAccountRequest;
import Request.bbps.BillerByCategoriesRequest;
import Request.bbps.GetBillDetailsRequest;
import Request.bbps.GetCustomerByBillIdRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import billpay.model.CalcConvenienceFeeReq;
import billpay.model.CalcConvenienceFeeRes;
import billpay.model.OnPaymentReq;
import billpay.model.OnPaymentRes;
import billpay.parser.CalcConvienceFeeParser;
import billpay.parser.OnPaymentParse;
import billpay.request.CalcCanvienceFeeRequest;
import billpay.request.OnPaymentRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Listeners, the nested task's UI callbacks and onResponse all read and write the same public
 * fields. Values such as billId, consumerFields and customParams therefore hold whatever the
 * latest biller choice and server reply left in them.
 */
public class BillerByCategoriesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the launching intent in onCreate and forwarded unchanged into requests and
     * next-screen intents; serviceType also decides the toolbar title.
     */
    public String serviceType;
    public String trnType;
    public String billName;

    /**
     * The close icons, labels, edit texts and frames form parallel sets: descriptor n of
     * consumerFields is shown in frame n+1, labelled by label n+1, typed into edit n+1 and cleared
     * by icon n+1.
     */
    public ImageView closeIcon1, closeIcon2, closeIcon3, closeIcon4, closeIcon5;
    public TextView consumerLabel1, consumerLabel2, consumerLabel3, consumerLabel4, consumerLabel5,
            titleView;
    public Button proceedButton;
    public Spinner accountSpinner, billerSpinner;

    public EditText consumerIdEdit1, consumerIdEdit2, consumerIdEdit3, consumerIdEdit4, consumerIdEdit5, amountEdit;
    public FrameLayout consumerIdFrame1, consumerIdFrame2, consumerIdFrame3, consumerIdFrame4, consumerIdFrame5, amountFrame;
    /**
     * Taken from the selected biller. When true, proceed goes through the convenience-fee route
     * and submitPayment requires a positive amount; when false, proceed goes straight to a
     * bill-details fetch.
     */
    public boolean isAmountEnabled;

    /**
     * Descriptors of the selected biller's consumer parameters, in display order. It stays null
     * until the first customer-by-bill-id reply with status 0, and the bill-details route checks
     * for that null.
     */
    public List consumerFields;
    /**
     * Serves both as the position of the placeholder entry in each spinner and as the index of the
     * single result read from each parsed response list.
     */
    public static final int FIRST_INDEX = 0;
    /**
     * Account numbers from preferences with a placeholder inserted at position 0, so spinner
     * position p holds stored account p-1.
     */
    public ArrayList accountList;
    /**
     * Both are replaced on each biller selection. billerMode "3" hides the amount input, and
     * billerMode "1" makes submitPayment append the amount to customParams.
     */
    public String billerMode, billId;
    /**
     * Trimmed consumer-field values in field order; each validation pass clears it first, so
     * values from an earlier attempt never carry over.
     */
    public final ArrayList selectedValues = new ArrayList();
    /**
     * Pipe-joined parameter string; for example, fields "1234" and "AB" give "1234|AB". It is
     * built by appending, so each builder starts from an empty value.
     */
    public String customParams = "";
    /**
     * Fee string from a successful fee reply; it is sent in the payment request and passed on to
     * the OTP screen.
     */
    public String convenienceFee;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_by_categories);

        // The extras are read without defaults; SERVICE_TYPE must be present because it is
        // dereferenced for the title below.
        serviceType = getIntent().getStringExtra("SERVICE_TYPE");
        trnType = getIntent().getStringExtra("TRN_TYPE");
        billName = getIntent().getStringExtra("BILL_NAME");

        closeIcon1 = (ImageView) findViewById(R.id.bill_txt_close1);
        closeIcon2 = (ImageView) findViewById(R.id.bill_txt_close2);
        closeIcon3 = (ImageView) findViewById(R.id.bill_txt_close3);
        closeIcon4 = (ImageView) findViewById(R.id.bill_txt_close4);
        closeIcon5 = (ImageView) findViewById(R.id.bill_txt_close5);

        consumerLabel1 = (TextView) findViewById(R.id.ctxt1);
        consumerLabel2 = (TextView) findViewById(R.id.ctxt2);
        consumerLabel3 = (TextView) findViewById(R.id.ctxt3);
        consumerLabel4 = (TextView) findViewById(R.id.ctxt4);
        consumerLabel5 = (TextView) findViewById(R.id.ctxt5);

        // All close icons share this activity as listener, and onClick tells them apart by view
        // id.
        closeIcon1.setOnClickListener(this);
        closeIcon2.setOnClickListener(this);
        closeIcon3.setOnClickListener(this);
        closeIcon4.setOnClickListener(this);
        closeIcon5.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.toolbar_title);

        // "R" in any letter case gives the Recharge title; every other value gives the Bill
        // Payment title.
        if (serviceType.equalsIgnoreCase("R")) {
            titleView.setText(billName + " Recharge");
        } else {
            titleView.setText(billName + " Bill Payment");
        }

        proceedButton = (Button) findViewById(R.id.btn_billproceed);
        // Touches that arrive while another visible window covers the button are dropped, so
        // proceed only fires on an unobscured tap.
        proceedButton.setFilterTouchesWhenObscured(true);
        proceedButton.setOnClickListener(this);

        accountSpinner = (Spinner) findViewById(R.id.bill_acc_spinner);
        billerSpinner = (Spinner) findViewById(R.id.bill_biller_name_spinner);

        consumerIdEdit1 = (EditText) findViewById(R.id.bill_consumerid1);
        consumerIdEdit2 = (EditText) findViewById(R.id.bill_consumerid2);
        consumerIdEdit3 = (EditText) findViewById(R.id.bill_consumerid3);
        consumerIdEdit4 = (EditText) findViewById(R.id.bill_consumerid4);
        consumerIdEdit5 = (EditText) findViewById(R.id.bill_consumerid5);

        consumerIdFrame1 = (FrameLayout) findViewById(R.id.bill_view1);
        consumerIdFrame2 = (FrameLayout) findViewById(R.id.bill_view2);
        consumerIdFrame3 = (FrameLayout) findViewById(R.id.bill_view3);
        consumerIdFrame4 = (FrameLayout) findViewById(R.id.bill_view4);
        consumerIdFrame5 = (FrameLayout) findViewById(R.id.bill_view5);

        amountFrame = (FrameLayout) findViewById(R.id.bill_amount);
        amountEdit = (EditText) findViewById(R.id.bill_amount_edt);

        // Frames start hidden. The customer-by-bill-id handler makes the first n visible for n
        // descriptors, and the biller listener decides whether the amount frame shows.
        consumerIdFrame1.setVisibility(View.GONE);
        consumerIdFrame2.setVisibility(View.GONE);
        consumerIdFrame3.setVisibility(View.GONE);
        consumerIdFrame4.setVisibility(View.GONE);
        consumerIdFrame5.setVisibility(View.GONE);
        amountFrame.setVisibility(View.GONE);

        // The reply arrives later in onResponse through the BillreByCategoriesParser branch, which
        // fills the biller spinner.
        new BillerByCategoriesRequest(this).fetchBillerByCategories(this, new BillerByCategoriesReq(MySharedPreferences.getUserId(this),
                MySharedPreferences.getCustomerId(this), MySharedPreferences.getActivationCode(this), serviceType, trnType,
                MySharedPreferences.getDeviceImeiNumber(this), MySharedPreferences.getMacAddress(this), Build.MODEL, Build.MODEL,
                MySharedPreferences.getDeviceSerialNumber(this), MySharedPreferences.getLatitude(this), MySharedPreferences.getLongitude(this)));

        try {
            // A non-empty cached list is shown at once. Otherwise the accounts are requested with
            // a progress display, and the reply is cached by CacheAccountsTask, which then calls
            // loadAccounts.
            if (MySharedPreferences.getBbpsAccounts(this) != null &&
                    MySharedPreferences.getBbpsAccounts(this).size() > 0) {
                loadAccounts();
            } else {
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel model;
                try {
                    model = new OperativeAccountReqModel(MySharedPreferences
                            .getUserId(BillerByCategoriesActivity.this),
                            MySharedPreferences.getActivationCode(BillerByCategoriesActivity.this),
                            "ALL",
                            "BBPS");
                } catch (Exception e) {
                    e.printStackTrace();
                    model = null;
                }
                request.sendRequest(this, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the stored account numbers to the account spinner behind a placeholder entry; it
     * returns without touching the spinner when preferences yield no list.
     */
    public final void loadAccounts() {
        try {
            accountList = MySharedPreferences.getBbpsAccounts(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (accountList == null) {
            return;
        }

        // Inserted into the list just read, so position 0 is the placeholder and real accounts
        // start at position 1.
        accountList.add(0, "Select Account Number");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, accountList);
        accountSpinner.setAdapter(adapter);

        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Landing on the placeholder only shows a prompt; the proceed handler repeats this
                // check before any request is sent.
                if (position == FIRST_INDEX) {
                    showMessage(accountSpinner, "Please select valid account number");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser baseParser) {

        if (baseParser instanceof OperativeAccountParser) {
            OperativeAccountResModel accountResponse = (OperativeAccountResModel) ((OperativeAccountParser) baseParser).parse(response);
            OperativeAccountResModel operativeAccountResModel = (OperativeAccountResModel) accountResponse.list.get(FIRST_INDEX);
            // The parsed account reply is handed to a background task, so building and saving the
            // account list stays off the UI thread.
            new CacheAccountsTask(this, operativeAccountResModel).execute();

        } else if (baseParser instanceof BillreByCategoriesParser) {
            BillreByCategoriesParser billerByCategoriesParser = (BillreByCategoriesParser) baseParser;
            BillerByCategoriesRes billerByCategory = (BillerByCategoriesRes)
                    ((BillerByCategoriesRes) billerByCategoriesParser.parse(response)).list.get(FIRST_INDEX);
            // This list from the reply becomes the adapter data itself, so inserting the
            // placeholder at FIRST_INDEX below shifts every real biller up by one position.
            List billerCategories = billerByCategory.getResponse();

            /*
             * Add default select biller name in spine for lable hint
             * */
            BillerByCategoriesRes billerByCategoriesRes = new BillerByCategoriesRes();
            ArrayList categoriesList1 = new ArrayList<BillerByCategoriesRes.RESPONSE>();
            BillerByCategoriesRes.RESPONSE response1 = new BillerByCategoriesRes.RESPONSE();
            response1.setBillerName("Select Biller name");
            categoriesList1.add(response1);
            billerByCategoriesRes.setResponse(categoriesList1);
            // Only this insertion reaches the spinner; the adapter renders each entry through its
            // toString.
            billerCategories.add(FIRST_INDEX, response1);

            ArrayAdapter<BillerByCategoriesRes.RESPONSE> billerNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, billerCategories);
            billerSpinner.setAdapter(billerNameAdapter);
            billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder, so only a prompt is shown and no biller state
                    // changes.
                    if (position == FIRST_INDEX) {
                        showMessage(billerSpinner, "Select biller name");
                    } else {
                        BillerByCategoriesRes.RESPONSE response = (BillerByCategoriesRes.RESPONSE) parent.getItemAtPosition(position);

                        // These values replace those of any earlier selection; consumerFields and
                        // the visible fields keep their old content until the new descriptors
                        // arrive.
                        billerMode = response.getBillerMode();
                        billId = response.getBillerId();
                        isAmountEnabled = response.getAmountEnabled();
                        // billerMode must be non-null here; mode "3" hides the amount input and
                        // any other mode shows it.
                        if (billerMode.equals("3"))
                            amountFrame.setVisibility(View.GONE);
                        else
                            amountFrame.setVisibility(View.VISIBLE);
                        try {
                            // The reply lands in the GetCustomerByBillIdParser branch, which
                            // configures the consumer fields for this billId; a failure while
                            // building the request is only logged.
                            new GetCustomerByBillIdRequest(BillerByCategoriesActivity.this)
                                    .fetchCustomerByBillId(BillerByCategoriesActivity.this,
                                            new GetCustomerByBillIdReq(MySharedPreferences.getUserId(BillerByCategoriesActivity.this),
                                                    MySharedPreferences.getCustomerId(BillerByCategoriesActivity.this),
                                                    MySharedPreferences.getActivationCode(BillerByCategoriesActivity.this),
                                                    billId,
                                                    MySharedPreferences.getDeviceImeiNumber(BillerByCategoriesActivity.this),
                                                    MySharedPreferences.getMacAddress(BillerByCategoriesActivity.this),
                                                    Build.MODEL,
                                                    Build.MODEL,
                                                    MySharedPreferences.getDeviceSerialNumber(BillerByCategoriesActivity.this),
                                                    MySharedPreferences.getLatitude(BillerByCategoriesActivity.this),
                                                    MySharedPreferences.getLongitude(BillerByCategoriesActivity.this)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (baseParser instanceof GetCustomerByBillIdParser) {
            GetCustomerByBillIdParser customerByBillIdParser = (GetCustomerByBillIdParser) baseParser;
            GetCustomerByBillIdRes customerByBillIdRes = (GetCustomerByBillIdRes)
                    ((GetCustomerByBillIdRes) customerByBillIdParser.parse(response)).list.get(FIRST_INDEX);

            // Only status 0 changes the form; any other status leaves the fields and
            // consumerFields as they were.
            if (customerByBillIdRes.getStatus() == 0) {
                consumerFields = customerByBillIdRes.getResponse();

                // Descriptor i drives frame, edit and label i+1. Views exist only for indexes 0 to
                // 4, so a sixth or later descriptor is not displayed.
                for (int i = 0; i < consumerFields.size(); i++) {
                    if (i == 0) {
                        consumerIdFrame1.setVisibility(View.VISIBLE);
                        configureConsumerField(consumerIdEdit1, (GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i));
                        // The label shows the same parameter name that configureConsumerField puts
                        // in the hint.
                        consumerLabel1.setText("" + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i)).getParamName());
                    }
                    if (i == 1) {
                        consumerIdFrame2.setVisibility(View.VISIBLE);
                        configureConsumerField(consumerIdEdit2, (GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i));
                        consumerLabel2.setText("" + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i)).getParamName());
                    }
                    if (i == 2) {
                        consumerIdFrame3.setVisibility(View.VISIBLE);
                        configureConsumerField(consumerIdEdit3, (GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i));
                        consumerLabel3.setText("" + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i)).getParamName());
                    }
                    if (i == 3) {
                        consumerIdFrame4.setVisibility(View.VISIBLE);
                        configureConsumerField(consumerIdEdit4, (GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i));
                        consumerLabel4.setText("" + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i)).getParamName());
                    }
                    if (i == 4) {
                        consumerIdFrame5.setVisibility(View.VISIBLE);
                        configureConsumerField(consumerIdEdit5, (GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i));
                        consumerLabel5.setText("" + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(i)).getParamName());
                    }
                }
            }
        } else if (baseParser instanceof GetBillDetailsParser) {
            GetBillDetailsParser getBillDetailsParser = (GetBillDetailsParser) baseParser;
            GetBillDetailsRes getBillDetailsRes = (GetBillDetailsRes) ((GetBillDetailsRes) getBillDetailsParser
                    .parse(response)).list.get(FIRST_INDEX);

            // Status 0 opens the details screen, status 1 shows the server message and status 99
            // clears the form; any other status leaves the screen unchanged.
            if (getBillDetailsRes.getStatus() == 0) {
                GetBillDetailsRes.RESPONSE paymentDetilasRes = (GetBillDetailsRes.RESPONSE) getBillDetailsRes.getResponse().get(0);
                Intent intent = new Intent(this, BillPaymentDetailsActivity.class);

                // BILLER_MODE is read from the spinner's current item rather than from billerMode,
                // and it is only added when an item is selected.
                BillerByCategoriesRes.RESPONSE selectedBiller = (BillerByCategoriesRes.RESPONSE) billerSpinner.getSelectedItem();
                if (selectedBiller != null) {
                    intent.putExtra("BILLER_MODE", selectedBiller.getBillerMode());
                }

                intent.putExtra("SERVICE_TYPE", serviceType);
                intent.putExtra("TRN_TYPE", trnType);
                intent.putExtra("IS_AMOUNT", isAmountEnabled);
                intent.putExtra("BILL_PAYMENT_DETAILS", paymentDetilasRes);
                intent.putExtra("BILL_NAME", billName);
                intent.putExtra("BILL_ID", billId);
                // Proceed rejects the placeholder before the bill-details request is sent, so this
                // is normally a real account number.
                intent.putExtra("ACCOUNT_NUMBER", accountSpinner.getSelectedItem().toString());
                startActivity(intent);
                // Finishing removes this screen, so going back from the details screen does not
                // return here.
                finish();

            } else if (getBillDetailsRes.getStatus() == 1) {
                showMessage(getBillDetailsRes.getMessage());
            } else if (getBillDetailsRes.getStatus() == 99) {
                resetForm();
            }
        }

        // Handles the reply to the fee request, which proceed sends only when isAmountEnabled is
        // true.
        if (baseParser instanceof CalcConvienceFeeParser) {
            CalcConvienceFeeParser convienceFeeParser = (CalcConvienceFeeParser) baseParser;
            CalcConvenienceFeeRes convenienceFeeRes = (CalcConvenienceFeeRes) (((CalcConvenienceFeeRes) convienceFeeParser.parse(response)).list.get(FIRST_INDEX));
            if (convenienceFeeRes.getStatus() == 0) {
                // Cleared here because submitPayment appends to customParams; without this, a
                // second successful fee reply would carry the earlier parameters as well.
                customParams = "";
                List responseList = convenienceFeeRes.getResponse();
                CalcConvenienceFeeRes.RESPONSE calcResponse = (CalcConvenienceFeeRes.RESPONSE) responseList.get(FIRST_INDEX);
                // Stored before submitPayment runs, since the payment request and the later OTP
                // intent both read this field.
                convenienceFee = calcResponse.getConvenienceFee();
                submitPayment();
            } else {
                showMessage(convenienceFeeRes.getMessage());
            }

        } else if (baseParser instanceof OnPaymentParse) {
            OnPaymentParse onPaymentParse = (OnPaymentParse) baseParser;
            OnPaymentRes onPaymentRes = (OnPaymentRes) (((OnPaymentRes) onPaymentParse.parse(response)).list.get(FIRST_INDEX));
            // Status 0 moves on to OTP verification; any other status shows the server message and
            // keeps the form.
            if (onPaymentRes.getStatus() == 0) {
                Intent intent = new Intent(this, BillOtpVerifyActivity.class);
                intent.putExtra("BILLER_MODE", billerMode);
                intent.putExtra("SERVICE_TYPE", serviceType);
                intent.putExtra("TRN_TYPE", trnType);
                intent.putExtra("CUSTOM_PARA", customParams);
                // The offline amount extra is only added for amount-enabled billers, while
                // BILL_AMOUNT below is sent in every case.
                if (isAmountEnabled)
                    intent.putExtra("BILL_AMOUNT_OFFLINE", amountEdit.getText().toString().trim());

                OnPaymentRes.RESPONSE onpResponse = (OnPaymentRes.RESPONSE) onPaymentRes.getResponse().get(FIRST_INDEX);
                // Taken from the first entry of the payment reply and forwarded as BBPS_REF_CD.
                intent.putExtra("BBPS_REF_CD", onpResponse.getBbpsRefCode());
                intent.putExtra("BILLER_ID", billId);
                // The String cast selects the String overload of putExtra, so the extra is stored
                // as a null string.
                intent.putExtra("TRAN_REF_ID", (String) null);
                intent.putExtra("ACCOUNT_NUMBER", accountSpinner.getSelectedItem().toString().trim());
                intent.putExtra("BILL_AMOUNT", amountEdit.getText().toString().trim());
                intent.putExtra("BILL_CONV_FEE", convenienceFee);
                intent.putExtra("BILL_TAG_VALLUE", "");
                startActivity(intent);
                // As on the details route, finishing keeps this form off the back stack.
                finish();
            } else {
                showMessage(onPaymentRes.getMessage());
            }
        }
    }

    /**
     * Turns a fetched account reply into a list of account numbers, saves both the numbers and the
     * raw responses to preferences, and then refreshes the spinner. The progress indicator covers
     * the whole run.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Boolean, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountResponse;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel operativeAccountResModel) {
            this.activity = activity;
            this.accountResponse = operativeAccountResModel;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public final Void doInBackground(Void... params) {
            OperativeAccountResModel.Response[] response = accountResponse.getResponses();

            ArrayList<String> accountNumbersList = new ArrayList<>();

            // the helper adds the entry for response[i] and returns the next index
            int i = 0;
            // The loop ends once the returned index reaches response.length, so an empty array
            // saves an empty list.
            while (i < response.length) {
                i = ViewUtils.addAccountNumber(response[i], accountNumbersList, i, 1);
            }

            // A failure while saving is only logged; onPostExecute still runs, and loadAccounts
            // then reads whatever preferences hold.
            try {
                MySharedPreferences.saveAccountNumbers(BillerByCategoriesActivity.this, accountNumbersList);
                MySharedPreferences.saveAccountResponses(BillerByCategoriesActivity.this, response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // Runs on the UI thread, so the spinner can be rebuilt here after the background save.
            ShowProgressbar.dismissProgress();
            loadAccounts();
        }
    }

    /**
     * Returns the consumer fields to their starting state after a status 99 bill-details reply.
     * Field one stays visible with the generic hint, fields two to five are hidden, all texts and
     * error marks are cleared, and the amount reads 0.
     */
    public final void resetForm() {
        consumerIdEdit1.setHint("Consumer Id");
        consumerIdFrame2.setVisibility(View.GONE);
        consumerIdFrame3.setVisibility(View.GONE);
        consumerIdFrame4.setVisibility(View.GONE);
        consumerIdFrame5.setVisibility(View.GONE);
        consumerIdEdit1.setText("");
        consumerIdEdit2.setText("");
        consumerIdEdit3.setText("");
        consumerIdEdit4.setText("");
        consumerIdEdit5.setText("");
        amountEdit.setText("0");
        consumerIdEdit1.setError(null);
        consumerIdEdit2.setError(null);
        consumerIdEdit3.setError(null);
        consumerIdEdit4.setError(null);
        consumerIdEdit5.setError(null);
        amountEdit.setError(null);
    }

    /**
     * Applies one parameter descriptor to an edit text: it makes the field visible, sets the hint
     * to the parameter name plus "*" when the mandatory flag is "true" in any case, picks numeric
     * or text input by data type, and caps the length. Validation elsewhere also treats "Y" as
     * mandatory, but only "true" adds the star.
     */
    public static void configureConsumerField(EditText consumerIdEdit1, GetCustomerByBillIdRes.RESPONSE customerResponse) {
        consumerIdEdit1.setVisibility(View.VISIBLE);
        consumerIdEdit1.setHint("" + customerResponse.getParamName() + (customerResponse.getMandatory().equalsIgnoreCase("true") ? "*" : ""));
        // NUMERIC gives a number keyboard; ALPHANUMERIC and every other type give plain text
        // input.
        if (customerResponse.getDataType().equalsIgnoreCase("NUMERIC")) {
            consumerIdEdit1.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (customerResponse.getDataType().equalsIgnoreCase("ALPHANUMERIC")) {
            consumerIdEdit1.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            consumerIdEdit1.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The max length must be a decimal integer string because Integer.parseInt reads it. For
        // example, "10" allows 10 characters, while "0" or a negative value falls back to 24.
        // Setting the array replaces any filters the field had before.
        InputFilter[] fArray = new InputFilter[1];
        int maxl = Integer.parseInt(customerResponse.getMaxLength());
        if (maxl > 0) {
            fArray[0] = new InputFilter.LengthFilter(maxl);
        } else {
            fArray[0] = new InputFilter.LengthFilter(24);
        }
        consumerIdEdit1.setFilters(fArray);
    }

    /**
     * Runs after a successful fee reply. It validates each consumer field and the amount, joins
     * the values into customParams, and sends the payment request, whose reply reaches the
     * OnPaymentParse branch. It expects consumerFields to be loaded and customParams to be empty
     * on entry.
     */
    public final void submitPayment() {
        selectedValues.clear();
        // Field i is read from edit i+1. An empty field counts as missing only when its mandatory
        // flag is "true" or "Y" in any case, and the first missing field gets focus and an error
        // and stops the whole submission.
        for (int i = 0; i < consumerFields.size(); i++) {
            if (i == 0) {
                if (TextUtils.isEmpty(consumerIdEdit1.getText().toString()) &&
                        (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getMandatory().equalsIgnoreCase("true") ||
                                ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getMandatory().equalsIgnoreCase("Y"))) {
                    consumerIdEdit1.requestFocus();
                    consumerIdEdit1.setError("Enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getParamName());
                    return;

                } else {
                    selectedValues.add(consumerIdEdit1.getText().toString().trim());
                }
            }
            if (i == 1) {
                if (TextUtils.isEmpty(consumerIdEdit2.getText().toString()) &&
                        (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getMandatory().equalsIgnoreCase("true") ||
                                ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getMandatory().equalsIgnoreCase("Y"))) {
                    consumerIdEdit2.requestFocus();
                    consumerIdEdit2.setError("Enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getParamName());
                    return;

                } else {
                    selectedValues.add(consumerIdEdit2.getText().toString().trim());
                }
            }
            if (i == 2) {
                if (TextUtils.isEmpty(consumerIdEdit3.getText().toString()) &&
                        (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getMandatory().equalsIgnoreCase("true") ||
                                ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getMandatory().equalsIgnoreCase("Y"))) {
                    consumerIdEdit3.requestFocus();
                    consumerIdEdit3.setError("Enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getParamName());
                    return;
                } else {
                    selectedValues.add(consumerIdEdit3.getText().toString().trim());
                }
            }
            if (i == 3) {
                if (TextUtils.isEmpty(consumerIdEdit4.getText().toString()) &&
                        (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getMandatory().equalsIgnoreCase("true") ||
                                ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getMandatory().equalsIgnoreCase("Y"))) {
                    consumerIdEdit4.requestFocus();
                    consumerIdEdit4.setError("Enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getParamName());
                    return;
                } else {
                    selectedValues.add(consumerIdEdit4.getText().toString().trim());
                }
            }
            if (i == 4) {
                if (TextUtils.isEmpty(consumerIdEdit5.getText().toString()) &&
                        (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getMandatory().equalsIgnoreCase("true") ||
                                ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getMandatory().equalsIgnoreCase("Y"))) {
                    consumerIdEdit5.requestFocus();
                    consumerIdEdit5.setError("Enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getParamName());
                    return;
                } else {
                    selectedValues.add(consumerIdEdit5.getText().toString().trim());
                }
            }
        }

        if (isAmountEnabled) {
            // Blank text is rejected first, so ViewUtils.getAmount is only consulted for non-blank
            // input, and the value it returns must be above zero.
            if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                amountEdit.setError("Please enter Amount.");
                amountEdit.requestFocus();
                return;
            } else if (ViewUtils.getAmount(amountEdit) <= 0) {
                amountEdit.setError("Amount should be greater then zero.");
                amountEdit.requestFocus();
                return;
            }
        }

        // Each value, including empty optional ones, is followed by "|", which keeps positions
        // aligned with field order; for example, "1234", "" and "AB" give "1234||AB|".
        for (Object o : selectedValues) {
            customParams = customParams + o + "|";
        }

        // For billerMode "1" the amount is appended as one more segment; for example, "1234" with
        // amount "500" becomes "1234|500|".
        if (billerMode.equals("1") && !TextUtils.isEmpty(amountEdit.getText().toString().trim()) &&
                isAmountEnabled) {
            customParams = customParams + amountEdit.getText().toString() + "|";
        }

        // Drops only the final separator, so the example above is sent as "1234|500".
        if (customParams.endsWith("|")) {
            customParams = customParams.substring(0, customParams.length() - 1);
        }

        try {
            // The reply arrives in onResponse through the OnPaymentParse branch; an exception
            // while building or sending is only logged, and the form stays as it is.
            new OnPaymentRequest(this).sendOnPayment(this, new OnPaymentReq(MySharedPreferences.getUserId(getApplicationContext()),
                    MySharedPreferences.getActivationCode(getApplicationContext()),
                    MySharedPreferences.getCustomerId(getApplicationContext()),
                    accountSpinner.getSelectedItem().toString(),
                    MySharedPreferences.getMobileNumber(getApplicationContext()),
                    amountEdit.getText().toString().trim(), convenienceFee, serviceType, trnType,
                    billerMode,
                    billId,
                    customParams,
                    MySharedPreferences.getDeviceImeiNumber(getApplicationContext()), MySharedPreferences
                    .getIpAddress(getApplicationContext()),
                    Build.MODEL, Build.MODEL,
                    MySharedPreferences.getIpAddress(getApplicationContext()),
                    MySharedPreferences.getLatitude(getApplicationContext()),
                    MySharedPreferences.getLongitude(getApplicationContext()),
                    MySharedPreferences.getMacAddress(getApplicationContext()), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_txt_close1:
                consumerIdEdit1.setText("");
                break;
            case R.id.bill_txt_close2:
                consumerIdEdit2.setText("");
                break;
            case R.id.bill_txt_close3:
                consumerIdEdit3.setText("");
                break;
            case R.id.bill_txt_close4:
                consumerIdEdit4.setText("");
                break;
            case R.id.bill_txt_close5:
                consumerIdEdit5.setText("");
                break;
            case R.id.btn_billproceed: {
                // Fee route: only the account is checked here. The consumer fields and the amount
                // are validated later in submitPayment, after the fee reply arrives.
                if (isAmountEnabled) {
                    if (accountSpinner.getSelectedItemPosition() == FIRST_INDEX) {
                        showMessage(accountSpinner, "Please select valid account number");
                        accountSpinner.requestFocus();
                        return;
                    }
                    try {
                        // The biller id comes from the spinner's current item and the amount text
                        // is sent trimmed; the reply continues in the CalcConvienceFeeParser
                        // branch.
                        BillerByCategoriesRes.RESPONSE selectedRes = (BillerByCategoriesRes.RESPONSE) billerSpinner.getSelectedItem();
                        CalcConvenienceFeeReq convenienceFeeReq = new CalcConvenienceFeeReq(
                                MySharedPreferences.getUserId(getApplicationContext()),
                                MySharedPreferences.getCustomerId(getApplicationContext()),
                                MySharedPreferences.getActivationCode(getApplicationContext()),
                                selectedRes.getBillerId()
                                , amountEdit.getText().toString().trim(),
                                MySharedPreferences.getIpAddress(getApplicationContext()),
                                MySharedPreferences.getMacAddress(getApplicationContext()),
                                trnType,
                                serviceType
                        );
                        new CalcCanvienceFeeRequest(this).sendCalcConvenienceFee(this, convenienceFeeReq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both accumulators are emptied, so this pass starts from nothing.
                    selectedValues.clear();

                    customParams = "";
                    // Checks run in order (account, biller, descriptors, fields), and the first
                    // failure shows its message and stops.
                    if (accountSpinner.getSelectedItemPosition() == FIRST_INDEX) {
                        showMessage(accountSpinner, "Please select valid account number");
                        accountSpinner.requestFocus();
                        return;
                    } else if (billerSpinner.getSelectedItemPosition() == FIRST_INDEX) {
                        showMessage(accountSpinner, "Select biller name");
                        accountSpinner.requestFocus();
                        return;
                    }

                    // consumerFields is still null when no customer-by-bill-id reply has succeeded
                    // yet, for example right after the first biller is chosen.
                    if (consumerFields == null) {
                        showMessage(billerSpinner, "Select biller name");
                        billerSpinner.requestFocus();
                        return;
                    }

                    // Same mandatory rule as in submitPayment, with a "Please enter" message; here
                    // the error is set before focus moves.
                    for (int i = 0; i < consumerFields.size(); i++) {
                        if (i == 0) {
                            if (TextUtils.isEmpty(consumerIdEdit1.getText().toString()) &&
                                    (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getMandatory().equalsIgnoreCase("true") ||
                                            ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getMandatory().equalsIgnoreCase("Y"))) {
                                consumerIdEdit1.setError("Please enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(0)).getParamName());
                                consumerIdEdit1.requestFocus();
                                return;
                            } else {
                                selectedValues.add(consumerIdEdit1.getText().toString().trim());
                            }
                        }
                        if (i == 1) {
                            if (TextUtils.isEmpty(consumerIdEdit2.getText().toString()) &&
                                    (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getMandatory().equalsIgnoreCase("true") ||
                                            ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getMandatory().equalsIgnoreCase("Y"))) {
                                consumerIdEdit2.setError("Please enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(1)).getParamName());
                                consumerIdEdit2.requestFocus();
                                return;
                            } else {
                                selectedValues.add(consumerIdEdit2.getText().toString().trim());
                            }
                        }
                        if (i == 2) {
                            if (TextUtils.isEmpty(consumerIdEdit3.getText().toString()) &&
                                    (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getMandatory().equalsIgnoreCase("true") ||
                                            ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getMandatory().equalsIgnoreCase("Y"))) {
                                consumerIdEdit3.setError("Please enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(2)).getParamName());
                                consumerIdEdit3.requestFocus();
                                return;
                            } else {
                                selectedValues.add(consumerIdEdit3.getText().toString().trim());
                            }
                        }
                        if (i == 3) {
                            if (TextUtils.isEmpty(consumerIdEdit4.getText().toString()) &&
                                    (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getMandatory().equalsIgnoreCase("true") ||
                                            ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getMandatory().equalsIgnoreCase("Y"))) {
                                consumerIdEdit4.setError("Please enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(3)).getParamName());
                                consumerIdEdit4.requestFocus();
                                return;
                            } else {
                                selectedValues.add(consumerIdEdit4.getText().toString().trim());
                            }
                        }
                        if (i == 4) {
                            if (TextUtils.isEmpty(consumerIdEdit5.getText().toString()) &&
                                    (((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getMandatory().equalsIgnoreCase("true") ||
                                            ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getMandatory().equalsIgnoreCase("Y"))) {
                                consumerIdEdit5.setError("Please enter " + ((GetCustomerByBillIdRes.RESPONSE) consumerFields.get(4)).getParamName());
                                consumerIdEdit5.requestFocus();
                                return;
                            } else {
                                selectedValues.add(consumerIdEdit5.getText().toString().trim());
                            }
                        }
                    }

                    if (isAmountEnabled && TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                        amountEdit.setError("Please enter Amount.");
                        amountEdit.requestFocus();
                        return;
                    }

                    // Joins with "|" as submitPayment does; for example, a single value "98765"
                    // gives "98765|", and then "98765" once the trailing separator is removed.
                    for (Object o : selectedValues) {
                        customParams = customParams + o + "|";
                    }

                    if (!TextUtils.isEmpty(amountEdit.getText().toString().trim()) && isAmountEnabled) {
                        customParams = customParams + amountEdit.getText().toString() + "|";
                    }

                    if (customParams.endsWith("|")) {
                        customParams = ViewUtils.removeLastChars(customParams, 1, 0);
                    }

                    if (!isAmountEnabled) {
                        // A string that is exactly "|" is sent as empty; the bill-details reply
                        // continues in the GetBillDetailsParser branch.
                        String cparams = customParams.equalsIgnoreCase("|") ?  "" : customParams;
                        try {
                            GetBillDetailsReq req = new GetBillDetailsReq(MySharedPreferences.getUserId(getApplicationContext()),
                                    MySharedPreferences.getCustomerId(getApplicationContext()),
                                            MySharedPreferences.getActivationCode(getApplicationContext()),
                                            MySharedPreferences.getMobileNumber(getApplicationContext()),
                                            billId,
                                            cparams,
                                            MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                                            MySharedPreferences.getIpAddress(getApplicationContext()),
                                            MySharedPreferences.getMacAddress(getApplicationContext()),
                                            Build.MODEL, Build.MODEL,
                                            MySharedPreferences.getDeviceSerialNumber(getApplicationContext()),
                                            MySharedPreferences.getLatitude(getApplicationContext()),
                                            MySharedPreferences.getLongitude(getApplicationContext()));
                            new GetBillDetailsRequest(this).fetchBillDetails(this, req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Delegates to the inherited back-press handling; the View argument is not used.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }
}
