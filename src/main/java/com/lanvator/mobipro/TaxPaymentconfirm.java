/*
 * Reads the tax payment details passed in as intent extras, shows them as one text block plus the
 * total, and on confirmation sends them as a TaxPayReqModel together with the stored user id and
 * activation code. A successful reply starts TaxPayOTPActivity with request code 760. When that
 * screen ends with RESULT_OK, this screen returns RESULT_OK and finishes as well; failures appear
 * in an alert. All of its state lives in the incoming intent, which both onCreate and
 * confirmTaxPay read.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.TaxPayReqModel;
import Model.TaxPayResModel;

import Parser.BaseParser;
import Parser.TaxPayParser;

import Request.TaxPayRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import utility.MySharedPreferences;

// shows the tax payment entered in TaxPaymentNew for confirmation, sends it and goes on to the OTP
public class TaxPaymentconfirm extends BaseActivity {

    public TextView detailsText;
    public TextView totalText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_tax_payment_confirm);

        detailsText = (TextView) findViewById(R.id.tax_confirm_details);
        totalText = (TextView) findViewById(R.id.tax_confirm_total);

        Intent intent = getIntent();
        // Only the TaxMode value "O" shows Other; any other value, including a missing extra,
        // shows Self. Any missing extra appears as the word null, because string concatenation
        // turns null into "null".
        detailsText.setText("From Account: " + intent.getStringExtra("from_account")
                + "\nPayment For: " + ("O".equals(intent.getStringExtra("TaxMode")) ? "Other" : "Self")
                + "\nName: " + intent.getStringExtra("CstName")
                + "\nPAN: " + intent.getStringExtra("PanNo")
                + "\nAddress: " + intent.getStringExtra("Add")
                + "\nCity: " + intent.getStringExtra("CitName")
                + "\nState: " + intent.getStringExtra("Statename")
                + "\nPincode: " + intent.getStringExtra("pincd")
                + "\nMobile No.: " + intent.getStringExtra("mobno")
                + "\nEmail Id: " + intent.getStringExtra("Email_id")
                + "\nChallan No.: " + intent.getStringExtra("Challan_no")
                + "\nTax Applicable: " + intent.getStringExtra("texapplicable")
                + "\nType Of Payment: " + intent.getStringExtra("paymenttype")
                + "\nNature Of Payment: " + intent.getStringExtra("paymentNature")
                + "\nAssessment Year: " + intent.getStringExtra("assyear")
                + "\nFinancial Year: " + intent.getStringExtra("finyear")
                + "\nIncome Tax: " + intent.getStringExtra("incometxrs")
                + "\nSurcharge: " + intent.getStringExtra("surchargers")
                + "\nEducation Cess: " + intent.getStringExtra("educessfee")
                + "\nEqualisation Levy: " + intent.getStringExtra("equamount")
                + "\nInterest: " + intent.getStringExtra("intsamt")
                + "\nOther Fee: " + intent.getStringExtra("othfee")
                + "\nOther Amount: " + intent.getStringExtra("othamt")
                + "\nPenalty: " + intent.getStringExtra("paneltyrrrs")
                + "\nPenalty Code: " + intent.getStringExtra("paneltycd"));
        // The total is shown exactly as passed in the extra; it is not recomputed from the amounts
        // above.
        totalText.setText("Total Amount: " + intent.getStringExtra("total_amt") + " Rs.");
    }

    public void confirmTaxPay(View view) {
        Intent intent = getIntent();
        try {
            // Tax applicable, payment type and payment nature are sent through their _cd extras,
            // while the screen displayed the extras of the same names without the suffix. The
            // argument order must match the TaxPayReqModel constructor.
            TaxPayReqModel reqModel = new TaxPayReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
                    intent.getStringExtra("from_account"), intent.getStringExtra("TaxMode"), intent.getStringExtra("Add"),
                    intent.getStringExtra("CitName"), intent.getStringExtra("Statename"), intent.getStringExtra("pincd"),
                    intent.getStringExtra("PanNo"), intent.getStringExtra("CstName"), intent.getStringExtra("mobno"),
                    intent.getStringExtra("Challan_no"), intent.getStringExtra("texapplicable_cd"), intent.getStringExtra("paymenttype_cd"),
                    intent.getStringExtra("assyear"), intent.getStringExtra("finyear"), intent.getStringExtra("incometxrs"),
                    intent.getStringExtra("surchargers"), intent.getStringExtra("educessfee"), intent.getStringExtra("equamount"),
                    intent.getStringExtra("intsamt"), intent.getStringExtra("othfee"), intent.getStringExtra("paneltyrrrs"),
                    intent.getStringExtra("paneltycd"), intent.getStringExtra("othamt"), intent.getStringExtra("paymentNature_cd"));
            (new TaxPayRequest(this, getTaxPayReqUrl())).sendRequest(this, reqModel);
        } catch (Exception e) {
            // Any exception while building or sending is only printed, so the user sees no message
            // and the screen stays as it is.
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // Replies from other parsers are ignored here.
        if (parser instanceof TaxPayParser) {
            TaxPayResModel resModel = (TaxPayResModel) parser.parse(response);
            // The parsed model carries its result in list, and its first element replaces it, so
            // the reply is expected to hold at least one element.
            resModel = (TaxPayResModel) resModel.list.get(0);
            // Status 0 means accepted. Any other code shows the server's message in an alert and
            // leaves the screen unchanged.
            if (resModel.getStatusCode() == 0) {
                Intent intent = new Intent(this, TaxPayOTPActivity.class);
                // Only the first response's request code is passed on, under the key request_cd.
                intent.putExtra("request_cd", resModel.getResponses()[0].getRequestCode());
                // The value 760 ties the OTP screen's result to the check in onActivityResult.
                startActivityForResult(intent, 760);
            } else {
                new AlertDialog.Builder(this).setTitle("Alert").setMessage(resModel.getMessage()).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    @Override
    public final void onNetworkError(BaseModel model) {
        // The snackbar is anchored on totalText, so it appears over this screen's layout.
        showMessage(totalText, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the OTP screen ends this one; if the user leaves the OTP screen
        // any other way, they return here with the details still shown.
        if (requestCode == 760 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void goBack(View view) {
        // Calls the superclass back handling directly, so any override of onBackPressed in this
        // class is bypassed.
        super.onBackPressed();
    }
}
