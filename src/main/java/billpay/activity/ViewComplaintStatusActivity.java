/*
 * Looks up the status of a complaint. A spinner offers the two complaint kinds, and the first
 * letter of the chosen kind is sent as the type code. getRetrive checks the ID field, builds the
 * request from stored user and device values, and sends it. onResponse shows the returned
 * complaint ID and status in a panel, or hides the panel and alerts when the status is not 0.
 * Changing the kind clears the entered ID.
 */
package billpay.activity;

import Parser.BaseParser;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import billpay.model.ComplaintStatusReq;
import billpay.model.ComplaintStatusRes;
import billpay.parser.ComplaintStatusParser;
import billpay.request.ComplaintStatusRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

/**
 * View Complaint Status Activity
 */
public class ViewComplaintStatusActivity extends BaseActivity {

    public Spinner statusSpinner;
    public EditText transactionIdField;
    public ScrollView complaintScrollView;
    public TextView complaintIdView, complaintStatusView;

    /**
     * The fixed spinner labels; only their first letters, "T" and "S", go into the request.
     */
    public final ArrayList subjects = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_view_complaint_status);
        statusSpinner = findViewById(R.id.statuslist_spinner);
        transactionIdField = findViewById(R.id.transaction_id);
        complaintScrollView = findViewById(R.id.complaint_view);
        complaintIdView = findViewById(R.id.compplaint_id);
        complaintStatusView = findViewById(R.id.complaint_status);


        subjects.add("Transaction");
        subjects.add("Service");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subjects);
        statusSpinner.setAdapter(adapter);
        // Choosing a kind clears the ID field, so an ID entered for one kind is not sent under the
        // other.
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                transactionIdField.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Keeps an inserted chunk only if it is entirely letters and digits, and drops it whole
        // otherwise. An empty source is passed through, so deletions work.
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

        // Unlike the complaint screen's reference field, there is no length cap here, only the
        // character check and uppercasing.
        transactionIdField.setFilters(new InputFilter[]{filter, new InputFilter.AllCaps()});
    }

    /**
     * An empty or blank ID marks the field with an error built from its hint text, so the message
     * follows the layout's wording. Otherwise the request is sent.
     */
    public void getRetrive(View view) {
        if (TextUtils.isEmpty(transactionIdField.getText().toString().trim())) {
            transactionIdField.setError("Enter " + transactionIdField.getHint().toString());
            transactionIdField.requestFocus();
        } else {
            try {
                // The complaint type is the first character of the selected label, "Transaction"
                // giving "T" and "Service" giving "S". The device model and the IMEI value each
                // fill two argument positions.
                ComplaintStatusReq req = new ComplaintStatusReq(MySharedPreferences.getUserId(getApplicationContext()),
                        MySharedPreferences.getActivationCode(getApplicationContext()),
                        MySharedPreferences.getCustomerId(getApplicationContext()),
                        statusSpinner.getSelectedItem().toString().charAt(0) + "",
                        transactionIdField.getText().toString().trim(),
                        MySharedPreferences.getMobileNumber(getApplicationContext()),
                        MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                        MySharedPreferences.getIpAddress(getApplicationContext()),
                        android.os.Build.MODEL,
                        android.os.Build.MODEL,
                        MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                        MySharedPreferences.getLatitude(getApplicationContext()),
                        MySharedPreferences.getLongitude(getApplicationContext()),
                        MySharedPreferences.getMacAddress(getApplicationContext()));
                new ComplaintStatusRequest(this).sendComplaintStatus(this, req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the first entry of the parsed list. On status 0, the first response entry's ID and
     * status are concatenated with "" so that any value type is shown as text.
     */
    @Override
    public final void onResponse(JSONObject json, BaseParser baseParser) {
        if (baseParser instanceof ComplaintStatusParser) {
            final ComplaintStatusRes model = (ComplaintStatusRes) (((ComplaintStatusRes) baseParser
                    .parse(json)).list.get(0));
            if (model.getStatus() == 0) {
                ComplaintStatusRes.RESPONSE response = (ComplaintStatusRes.RESPONSE) model.getResponse().get(0);
                complaintScrollView.setVisibility(View.VISIBLE);
                complaintIdView.setText("" + response.getComplainId());
                complaintStatusView.setText("" + response.getComplainStatus());
            } else {
                // Hiding the panel on failure keeps an earlier lookup's result from staying on
                // screen next to the alert.
                complaintScrollView.setVisibility(View.GONE);
                showAlert("No Complaint Status Found!");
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
