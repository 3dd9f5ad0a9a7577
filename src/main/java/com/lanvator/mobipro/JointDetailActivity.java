/*
 * Lets the user pick one of their joint accounts and see its holders and balances. onCreate
 * requests the user's operative accounts with the "ALL" and "JOINT_ACCT" arguments, and onResponse
 * routes each reply by the type of its parser. The account reply fills the spinner, with a prompt
 * at index 0, and caches the reply model in operativeAccountResModel. Picking an account sends a
 * joint-details request; that reply lists the holders and then reads balances from the cached
 * model for the same position. The statement buttons are wired only after the account list
 * arrives, and they open statement screens for the selected number.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.JointAccountDetailsReqModel;
import Model.JointAccountDetailsResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.JointAccountDetailsParser;
import Parser.OperativeAccountParser;

import Request.JointAccountDetailRequest;
import Request.OperativeAccountRequest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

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

public class JointDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public Spinner accountSpinner;
    public View personsLayout;
    public TextView openingDateText, openingBalText, unclearBalText, lienBalText, sweepinBalText, availableBalText;
    public TextView miniStatementButton, detailedStatementButton;
    /**
     * Spinner entries: index 0 is the prompt added in onResponse, so entry p is the account for
     * responses[p - 1]. It stays null until an account reply with status 0 arrives.
     */
    public ArrayList accountNumbers;
    /**
     * Account reply kept from the first request. The joint-details branch reads balances from it.
     * It is assigned before the spinner gets its adapter, so it is set before any account can be
     * chosen.
     */
    public OperativeAccountResModel operativeAccountResModel;
    public View detailLayout;
    public TextView errorText;

    @Override
    public void onNetworkError(BaseModel baseModel) {
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {

        // Replies are told apart by the parser passed with them, and only the first entry of the
        // parsed model's list is used.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel accountResModel = (OperativeAccountResModel) parser.parse(response);
            operativeAccountResModel = (OperativeAccountResModel) accountResModel.list.get(0);

            // Status 0 means accounts were found. Any other status shows a message and leaves the
            // spinner without an adapter.
            if (operativeAccountResModel.getStatus() == 0) {
                OperativeAccountResModel.Response[] responses = operativeAccountResModel.getResponses();

                ArrayList<String> list = new ArrayList<>();
                // the helper adds the response's account number and returns the next index
                for (int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], list, i, 1)) {}

                try {
                    accountNumbers = list;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (accountNumbers != null) {
                    // The prompt goes in at index 0 and shifts every account up by one, which is
                    // why later code subtracts 1 from the spinner position. For example, with
                    // accounts A and B the list is [prompt, A, B], and choosing B (position 2)
                    // reads responses[1].
                    accountNumbers.add(0, "Select Account Number");

                    ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers);
                    accountSpinner.setAdapter(adapter);
                    // Choosing the prompt at position 0 sends nothing; see onItemSelected.
                    accountSpinner.setOnItemSelectedListener(this);

                    // The statement buttons react only once the account list has loaded, because
                    // their listeners are set here.
                    miniStatementButton.setOnClickListener(this);
                    detailedStatementButton.setOnClickListener(this);
                }
            } else {
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                accountSpinner.requestFocus();
            }
        } else if (parser instanceof JointAccountDetailsParser) {
            JointAccountDetailsParser jointParser = (JointAccountDetailsParser) parser;
            JointAccountDetailsResModel res = (JointAccountDetailsResModel) ((JointAccountDetailsResModel) jointParser.parse(response)).list.get(0);

            // Status 1 hides the detail area and shows an error, and status 0 fills it. Any other
            // code changes nothing on screen.
            if (res.getStatusCode() == 1) {
                detailLayout.setVisibility(View.INVISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Joint account's detail not found.");
            } else if (res.getStatusCode() == 0) {
                detailLayout.setVisibility(View.VISIBLE);

                JointAccountDetailsResModel.Response[] detailArr = res.getResponses();

                ((ViewGroup) personsLayout).removeAllViews();

                // Earlier rows are removed first, so switching accounts rebuilds the holder list
                // instead of stacking it.
                for (int i = 0; i < detailArr.length; i++) {

                    JointAccountDetailsResModel.Response detail = detailArr[i];

                    // The row is inflated with the container as parent for its layout params but
                    // not attached (false), because addView attaches it below.
                    View view = LayoutInflater.from(this).inflate(R.layout.view_person_detail, ((ViewGroup) personsLayout), false);

                    // Odd indexes (the second, fourth and so on holder) get a shaded background,
                    // which stripes the rows.
                    if (i % 2 == 1)
                        view.setBackgroundColor(Color.parseColor("#F5F5F5"));

                    TextView serialNoText = view.findViewById(R.id.serialNo_personDetail);
                    TextView personNameText = view.findViewById(R.id.personName_personDetail);
                    TextView jointTypeText = view.findViewById(R.id.jointType_personDetail);

                    // Serial numbers are 1-based, so the first holder shows 1.
                    serialNoText.setText(String.valueOf(i + 1));
                    personNameText.setText(detail.getPersonName());
                    jointTypeText.setText(detail.getJointType());

                    ((ViewGroup) personsLayout).addView(view);
                }
                try {
                    OperativeAccountResModel operativeAccountResModel;
                    operativeAccountResModel = this.operativeAccountResModel;
                    // Balances come from the cached account reply, not the joint-details reply, at
                    // the spinner position minus one for the prompt. If the cached model is null
                    // or the index is out of range, the exception is caught and printed, and the
                    // fields keep their old text.
                    if (operativeAccountResModel.getStatus() == 0) {

                        OperativeAccountResModel.Response[] responses = operativeAccountResModel.getResponses();
                        openingDateText.setText(responses[accountSpinner.getSelectedItemPosition() - 1].getOpDate());
                        // Each amount is prefixed with the rupee sign (U+20B9) and a space.
                        openingBalText.setText("\u20b9 " + responses[accountSpinner.getSelectedItemPosition() - 1].getOpeningBalance());
                        unclearBalText.setText("\u20b9 " + responses[accountSpinner.getSelectedItemPosition() - 1].getUnclearBalance());
                        lienBalText.setText("\u20b9 " + responses[accountSpinner.getSelectedItemPosition() - 1].getLeanAmount());
                        sweepinBalText.setText("\u20b9 " + responses[accountSpinner.getSelectedItemPosition() - 1].getSweepinBal());
                        availableBalText.setText("\u20b9 " + responses[accountSpinner.getSelectedItemPosition() - 1].getBalance());
                    } else {
                        showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                    }
                    return;
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_joint_detail);

        accountSpinner = findViewById(R.id.accountList_jointDetail);
        personsLayout = findViewById(R.id.personsLayout_jointDetail);

        openingDateText = findViewById(R.id.openingDate_jointDetail);
        openingBalText = findViewById(R.id.openingBal_jointDetail);
        unclearBalText = findViewById(R.id.unclearBal_jointDetail);
        lienBalText = findViewById(R.id.lienBal_jointDetail);
        sweepinBalText = findViewById(R.id.sweepinBal_jointDetail);
        availableBalText = findViewById(R.id.availableBal_jointDetail);

        miniStatementButton = findViewById(R.id.miniStatement_jointDetail);
        detailedStatementButton = findViewById(R.id.detailedStatement_jointDetail);

        detailLayout = findViewById(R.id.detailLayout_jointDetail);
        errorText = findViewById(R.id.errorText_jointDetail);

        try {
            // The request is built to show a progress indicator while it runs.
            OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
            OperativeAccountReqModel reqModel = null;
            try {
                // If building the model throws, reqModel stays null and is still passed to
                // sendRequest.
                reqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "ALL", "JOINT_ACCT");
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.sendRequest(this, reqModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the prompt entry, so no request is sent. Only errorText's text changes.
        if (position == 0) {
            errorText.setText("Account not selected");
            accountSpinner.requestFocus();
            return;
        }

        // Positions of 1 and above index straight into accountNumbers, which holds the prompt at
        // 0.
        String jointAcctNo = ((String) accountNumbers.get(position));

        try {
            JointAccountDetailsReqModel reqModel = new JointAccountDetailsReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), jointAcctNo);
            // The joint-details URL comes from getJointDtlUrl. The reply is expected in the
            // JointAccountDetailsParser branch of onResponse.
            JointAccountDetailRequest request = new JointAccountDetailRequest(this, getJointDtlUrl());
            request.sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        // Only the two statement buttons are handled; any other view returns before the selection
        // check.
        if (v == miniStatementButton) {
            intent = new Intent(this, MiniStatementActivity.class);
        } else if (v == detailedStatementButton) {
            intent = new Intent(this, DetailedStatementActivity.class);
        } else return;

        // Both screens need a real account, so the prompt position is rejected with a message and
        // focus moves back to the spinner.
        if (accountSpinner.getSelectedItemPosition() == 0) {
            showMessage(accountSpinner, "Account not selected");
            accountSpinner.requestFocus();
            return;
        }

        String jointAcctNo = ((String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));

        // The target screen receives the chosen number under the "account_no" extra.
        intent.putExtra("account_no", jointAcctNo);

        startActivity(intent);
    }
}
