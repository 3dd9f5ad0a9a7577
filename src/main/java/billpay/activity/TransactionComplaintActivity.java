/*
 * Lets the signed-in user raise a complaint against a transaction. onCreate sets up the form,
 * restricts what can be typed into the reference and description fields, fills a locked mobile
 * field from stored preferences, and asks for the list of complaint reasons. onClick checks the
 * form and sends the complaint. Both server replies come back through onResponse, which tells them
 * apart by the parser type. The reasons reply fills the subject spinner, and a complaint reply
 * shows the new complaint reference in a dialog that closes the screen.
 */
package billpay.activity;

import Parser.BaseParser;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import billpay.model.GetTranReasonReq;
import billpay.model.GetTranReasonRes;
import billpay.model.TransactionComplaintReq;
import billpay.model.TransactionComplaintRes;
import billpay.parser.GetTransReaonsParser;
import billpay.parser.TransactionComplaintParser;
import billpay.request.GetTranReasonRequest;
import billpay.request.TransactionComplaintRequest;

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

import utility.MySharedPreferences;

/**
 * Transaction Complaint Activity
 */
public class TransactionComplaintActivity extends BaseActivity implements View.OnClickListener {

    public EditText transactionRefIdField;
    public EditText mobileField;
    public Button submitButton;

    public Spinner subjectSpinner;
    public EditText descriptionField;

    /**
     * Holds the reason entries the subject spinner's adapter is built from; it is set only when
     * the reasons reply has status 0.
     */
    public List reasonList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_transation_complaint);

        transactionRefIdField = findViewById(R.id.transaction_tran_id);
        mobileField = findViewById(R.id.transaction_mobile_id);
        submitButton = findViewById(R.id.transaction_submit);
        // Touches are dropped while another visible window covers the button, so a tap cannot
        // reach it through an overlay.
        submitButton.setFilterTouchesWhenObscured(true);
        submitButton.setOnClickListener(this);

        subjectSpinner = findViewById(R.id.complaint_subject);

        List reasonList = new ArrayList<>();

        // Keeps an inserted chunk only if every character is a letter or digit, and otherwise
        // replaces the whole chunk with nothing, so pasting "AB-12" inserts nothing at all rather
        // than "AB12". An empty source is passed through, so deletions still work.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9]+")) {
                    return source;
                }
                return "";
            }
        };

        // Filters run in array order: the character check, then uppercasing, then a 12-character
        // cap, so typing "ab12" shows "AB12" and text past the twelfth character is cut off.
        transactionRefIdField.setFilters(new InputFilter[]{filter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});

        descriptionField = findViewById(R.id.transaction_description);
        // Same rule as the reference filter but with spaces allowed, so the description can hold
        // words; any punctuation such as "." or "," rejects the whole inserted chunk.
        InputFilter filter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }
                return "";
            }
        };
        // The description is uppercased and capped at 200 characters.
        descriptionField.setFilters(new InputFilter[]{filter2, new InputFilter.AllCaps(), new InputFilter.LengthFilter(200)});

        // The field only displays the stored number and is locked against editing; the complaint
        // request reads the mobile number from preferences again, not from this field. A failure
        // is only logged.
        try {
            mobileField.setText(MySharedPreferences.getMobileNumber(getApplicationContext()));
            mobileField.setEnabled(false);
            mobileField.setClickable(false);
            mobileField.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks for the complaint reasons as soon as the screen opens. Until a successful reply
        // arrives the spinner has no adapter, so getSelectedItem returns null and submit is
        // blocked at the subject check.
        try {
            GetTranReasonReq req = new GetTranReasonReq(MySharedPreferences.getUserId(getApplicationContext()),
                    MySharedPreferences.getActivationCode(getApplicationContext()), MySharedPreferences.getCustomerId(getApplicationContext()));
            new GetTranReasonRequest(this).sendTransactionReason(this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Checks run in order (reference, then description, then subject) and stop at the first
        // one that fails, marking that field or showing an alert.
        switch (view.getId()) {
            case R.id.transaction_submit:
                if (TextUtils.isEmpty(transactionRefIdField.getText().toString().trim())) {
                    transactionRefIdField.setError("Please enter transaction ref Id");
                    transactionRefIdField.requestFocus();
                } else if (TextUtils.isEmpty(descriptionField.getText().toString().trim())) {
                    descriptionField.setError("Please enter description.");
                    descriptionField.requestFocus();
                } else {
                    try {
                        // The spinner items are the reason entries from the reasons reply. Null
                        // means that list never arrived or was empty, so nothing is sent, and the
                        // break leaves the switch.
                        GetTranReasonRes.RESPONSE response = (GetTranReasonRes.RESPONSE) subjectSpinner.getSelectedItem();
                        if (response == null) {
                            showAlert("Please select complaint subject.");
                            break;
                        }
                        // Combines stored user, activation, customer and mobile values with the
                        // chosen reason code, the trimmed description and the trimmed reference.
                        // The device model and the device IMEI value are each passed in two
                        // argument positions.
                        TransactionComplaintReq req = new TransactionComplaintReq(
                                MySharedPreferences.getUserId(getApplicationContext()),
                                MySharedPreferences.getActivationCode(getApplicationContext()),
                                MySharedPreferences.getCustomerId(getApplicationContext()),
                                MySharedPreferences.getMobileNumber(getApplicationContext()),
                                response.getReasonCd(),
                                descriptionField.getText().toString().trim(),
                                transactionRefIdField.getText().toString().trim(),
                                MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                                MySharedPreferences.getIpAddress(getApplicationContext()),
                                android.os.Build.MODEL,
                                android.os.Build.MODEL,
                                MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                                MySharedPreferences.getLatitude(getApplicationContext()),
                                MySharedPreferences.getLongitude(getApplicationContext()),
                                MySharedPreferences.getMacAddress(getApplicationContext())
                        );
                        // The reply is handled in onResponse under the TransactionComplaintParser
                        // branch.
                        new TransactionComplaintRequest(this).sendTransactionComplaint(this, req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Each branch parses the JSON and uses the first entry of the parsed list as the model, where
     * status 0 means success. A failed complaint shows the server's message, while a failed
     * reasons reply is ignored and leaves the spinner empty.
     */
    @Override
    public final void onResponse(JSONObject json, BaseParser baseParser) {
        if (baseParser instanceof TransactionComplaintParser) {
            final TransactionComplaintRes model = (TransactionComplaintRes) (((TransactionComplaintRes) baseParser
                    .parse(json)).list.get(0));
            if (model.getStatus() == 0) {
                // The dialog is built by hand so that its Ok button can both dismiss it and finish
                // the activity. The message appends the complaint ID taken from the first response
                // entry.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog dialog = builder.create();
                dialog.setTitle("Alert");
                dialog.setMessage(getString(R.string.transaction_success) + " Your Complaint Ref. No. is :"
                        + ((TransactionComplaintRes.RESPONSE) model.getResponse().get(0)).getComplainId());
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                dialog.show();
            } else {
                showAlert(model.getMessage());
            }
        } else if (baseParser instanceof GetTransReaonsParser) {
            final GetTranReasonRes model = (GetTranReasonRes) (((GetTranReasonRes) baseParser
                    .parse(json)).list.get(0));
            if (model.getStatus() == 0) {
                reasonList = model.getResponse();
                // simple_list_item_1 shows each reason entry using its toString text.
                ArrayAdapter<GetTranReasonRes.RESPONSE> reasonAdapter = new ArrayAdapter<GetTranReasonRes.RESPONSE>(this, android.R.layout.simple_list_item_1, reasonList);
                subjectSpinner.setAdapter(reasonAdapter);
            }
        }
    }

    /**
     * Closes the screen, running the reverse activity transition first when there is one.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }

}
