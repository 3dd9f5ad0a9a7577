/*
 * Lets the user view one transaction limit and submit either a new limit or an on/off request for
 * it. onCreate reads the limit details from intent extras and shows them. A seek bar (0–100,
 * percent of the max limit) and the new-limit field are kept in step by two listeners, with
 * seekBarTouched stopping the field's update from feeding back into the bar. confirm validates the
 * input and sends an update request, and a status-0 reply opens LimitOTPActivity with the returned
 * request code.
 */
package com.lanvator.mobipro;

import Model.UpdateAcctLimitReqModel;
import Model.UpdateAcctLimitResModel;

import Parser.BaseParser;
import Parser.UpdateLimitParser;

import Request.UpdateLimitRequest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class AcctLimitReqActivity extends BaseActivity {
    public SeekBar limitSeekBar;
    public TextView descriptionText, maxLimitText, miniLimitText, currentLimitText, errorText;
    public LinearLayout bottomLayout;
    public EditText newLimitEdit;
    public Switch limitSwitch;
    public String accountNo, status, description, maxLimit, userLimit, transactionType, requestType;
    /**
     * Set when the user drags the bar; the next afterTextChanged clears it instead of recomputing
     * progress, so the bar isn't moved to a value rounded back from the text.
     */
    public boolean seekBarTouched;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_acct_limit_req);

        limitSeekBar = findViewById(R.id.seekbar);
        descriptionText = findViewById(R.id.acct_limit_description);
        maxLimitText = findViewById(R.id.acct_max_limit);
        currentLimitText = findViewById(R.id.acct_limit_current_limit);
        limitSwitch = findViewById(R.id.OnOfSwitch);
        bottomLayout = findViewById(R.id.bottomLayout_limit);
        errorText = findViewById(R.id.errorText_service_req);
        miniLimitText = findViewById(R.id.acct_mini_limit);
        newLimitEdit = findViewById(R.id.acct_limit_new_limit);

        // Without extras the fields stay null and the views keep their layout values.
        if (getIntent().getExtras() != null) {
            accountNo = getIntent().getStringExtra("ACCT_NO");
            status = getIntent().getStringExtra("STATUS");
            description = getIntent().getStringExtra("DESCRIPTION");
            maxLimit = getIntent().getStringExtra("MAX_LIMIT");
            userLimit = getIntent().getStringExtra("USER_LIMIT");
            getIntent().getStringExtra("LIMIT_STATUS");
            transactionType = getIntent().getStringExtra("TRN_TYPE");

            currentLimitText.setText(userLimit);
            maxLimitText.setText(maxLimit);
            descriptionText.setText(description);
            newLimitEdit.setText(userLimit.toString());

            // A max limit of "0" gives a zero-length filter that blocks typing; otherwise input is
            // capped at the character count of the max string, e.g. "50000.00" allows 8
            // characters.
            if (maxLimit.toString().equalsIgnoreCase("0"))
                newLimitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(0)});
            else newLimitEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLimit.toString().length())});

            // minimum limit is always shown as 1.00
            miniLimitText.setText("1.00");

            // miniLimit holds maxLimit truncated to an int; both values go through
            // Double.parseDouble so decimal strings such as "50000.00" parse.
            int miniLimit = (int) Double.parseDouble(maxLimit);
            int limit = (int) Double.parseDouble(userLimit);

            limitSeekBar.setProgress(0);
            limitSeekBar.setMax(100);
            limitSeekBar.incrementProgressBy(1);
            // Integer percent of the max: user 12500 of max 50000 gives 12500*100/50000 = 25, and
            // a max of 0 yields 0 instead of dividing by zero. limit*100 is int arithmetic, so it
            // is exact only for limits below 21,474,837.
            int progress = miniLimit > 0 ? ((limit * 100) / miniLimit) : 0;

            limitSeekBar.setProgress(progress);

            // Only the exact string "Y" turns the switch on; an off switch hides the editing area
            // and shows errorText.
            limitSwitch.setChecked(status.equals("Y") ? true : false);

            if (!limitSwitch.isChecked()) {
                bottomLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }

        }

        limitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only hides the keyboard; visibility changes come from the
                // checked-change listener below.
                hideKeybord(v);
            }
        });

        limitSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bottomLayout.setVisibility(b ? View.VISIBLE : View.GONE);
                errorText.setVisibility(b ? View.GONE : View.VISIBLE);
            }
        });

        limitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // b is true only for user drags, so the programmatic setProgress calls from the
                // text watcher don't reach this branch and can't loop.
                if (b) {
                    seekBarTouched = true;

                    int miniLimit = (int) Double.parseDouble(maxLimit);
                    // Inverse of the onCreate formula: progress 25 of max 50000 gives 12500;
                    // progress 0 or 1 always shows "1", keeping the minimum at 1.
                    int fAmt = miniLimit > 0 && progress > 0 ? ((miniLimit * progress) / 100) : 0;

                    // This setText fires afterTextChanged, which sees seekBarTouched and just
                    // resets it.
                    newLimitEdit.setText(progress > 1 ? "" + fAmt : "1");

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        newLimitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text drives the bar: "12500" against max 50000 gives 25. Unparsable text
                // leaves result at 0, and values above the max give over 100, which SeekBar clamps
                // to its max of 100.
                if (!seekBarTouched) {
                    int enterAmount = 0, maxLimitInt = 0;
                    int result = 0;
                    try {
                        enterAmount = (int) Double.parseDouble(s.toString());
                        maxLimitInt = (int) Double.parseDouble(maxLimit);
                        result = enterAmount != 0 && maxLimitInt > 0 ? ((enterAmount * 100) / maxLimitInt) : 0;
                    } catch (Exception e) {
                        // unparsable input leaves the progress at 0
                    }

                    limitSeekBar.setProgress(result > 0 ? result : 0);
                } else seekBarTouched = false;
            }
        });
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * The checks run in order (zero max, empty text, exactly "0") and apply only while the switch
     * is on; each failure shows a message and returns without sending.
     */
    public void confirm(View view) {
        try {
            // Session values are read through the application-wide App.instance context rather
            // than this activity.
            String sessionToken = MySharedPreferences.getActivationCode(App.instance);
            String userId = MySharedPreferences.getUserId(App.instance);
            requestType = limitSwitch.isChecked() ? "Y" : "N";
            String mNewLimit;
            if ((requestType.equalsIgnoreCase("Y") && maxLimit.toString().equalsIgnoreCase("0"))) {
                showMessage(currentLimitText, "Your max limit is zero so can't allow to modify limit, Please contact your branch.");
                currentLimitText.requestFocus();
                return;
            }

            String newLimit = newLimitEdit.getText().toString();
            if ((requestType.equalsIgnoreCase("Y") && newLimit.toString().equalsIgnoreCase(""))) {
                showMessage(currentLimitText, "Please enter new limit.");
                currentLimitText.requestFocus();
                return;
            }
            if ((requestType.equalsIgnoreCase("Y") && newLimit.toString().equalsIgnoreCase("0"))) {
                showMessage(currentLimitText, "Can not set zero to the transaction limit.");
                currentLimitText.requestFocus();
                return;
            }
            mNewLimit = newLimit;
            // When the switch is off the typed value is ignored and the current limit is sent
            // truncated, e.g. "12500.75" becomes "12500".
            if (requestType.equalsIgnoreCase("N"))
                mNewLimit = Integer.toString((int) Double.parseDouble(userLimit));

            // The reply arrives in onResponse through UpdateLimitParser.
            new UpdateLimitRequest(AcctLimitReqActivity.this).sendRequest(AcctLimitReqActivity.this, new UpdateAcctLimitReqModel(userId, sessionToken, accountNo, transactionType,
                    requestType, mNewLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject obj, BaseParser response) {
        super.onResponse(obj, response);

        if (response instanceof UpdateLimitParser) {
            UpdateAcctLimitResModel resp = (UpdateAcctLimitResModel) response.parse(obj);
            UpdateAcctLimitResModel resModel = (UpdateAcctLimitResModel) resp.list.get(0);
            // Status 1 shows a message, status 0 opens the OTP screen using the request code from
            // the first response, and other codes do nothing; this screen stays open either way.
            if (resModel.getStatusCode() == 1)
                showMessage(currentLimitText, "Sorry, No Data found with your account.");
            else if (resModel.getStatusCode() == 0) {

                UpdateAcctLimitResModel.Response reResponse = resModel.getResponses()[0];
                Intent intent = new Intent(AcctLimitReqActivity.this, LimitOTPActivity.class);
                intent.putExtra("ACCT_NO", accountNo);
                intent.putExtra("TRN_TYPE", transactionType);
                intent.putExtra("REQ_TYPE", requestType);
                intent.putExtra("REQUEST_CD", reResponse.getRequestCode());

                startActivity(intent);
            }


        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
