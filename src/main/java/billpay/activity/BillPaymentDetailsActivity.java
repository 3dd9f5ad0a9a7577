/*
 * Reads the fetched bill and biller data from the Intent, joins the bill's custom parameter
 * values, and asks for the convenience fee straight from onCreate. The pay button stays disabled
 * until a fee reply with status 0 arrives. A click then sends the payment request. Both replies
 * come back through onResponse, which tells them apart by parser type. A successful payment
 * forwards the bill, the fee and the payment reference to BillOtpVerifyActivity and finishes this
 * screen.
 */
package billpay.activity;

import Model.bbps.GetBillDetailsRes;

import Parser.BaseParser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billpay.adapter.BillPaymentDetailsAdapter;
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

import java.util.List;

import org.json.JSONObject;

import utility.MySharedPreferences;

// the fetched bill of a biller without ad-hoc amount (from BillerByCategoriesActivity):
// shows the bill, gets the convenience fee, sends the payment request and goes on to the OTP screen
public class BillPaymentDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All set once from Intent extras in onCreate and reused for both requests and the OTP screen
     * extras.
     */
    public String billerMode, serviceType, trnType, billName, billId, accountNumber;
    public boolean isAmount;
    public GetBillDetailsRes.RESPONSE billDetails;
    /**
     * Null until a fee reply with status 0 arrives; until then the pay button is disabled.
     */
    public String convenienceFee;
    /**
     * Starts empty rather than null, so the concatenation below does not begin with the text null.
     */
    public String customParams = "";

    public TextView titleView;
    public RecyclerView detailsList;
    public Button payButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_bill_payment_details);

        billerMode = getIntent().getStringExtra("BILLER_MODE");
        serviceType = getIntent().getStringExtra("SERVICE_TYPE");
        trnType = getIntent().getStringExtra("TRN_TYPE");
        // Defaults to false when the extra is absent, and is only passed on to the OTP screen.
        isAmount = getIntent().getBooleanExtra("IS_AMOUNT", false);
        // The extra is required: billDetails is dereferenced unguarded when the custom parameters
        // are joined and in both requests.
        billDetails = (GetBillDetailsRes.RESPONSE) getIntent().getSerializableExtra("BILL_PAYMENT_DETAILS");
        billName = getIntent().getStringExtra("BILL_NAME");
        billId = getIntent().getStringExtra("BILL_ID");
        accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");

        titleView = (TextView) findViewById(R.id.toolbar_title);
        // A case-insensitive R gives Recharge, and any other value, including null, gives Bill
        // Payment; for example, a billName of Power with serviceType r shows Power Recharge.
        titleView.setText(billName + ("R".equalsIgnoreCase(serviceType) ? " Recharge" : " Bill Payment"));

        detailsList = (RecyclerView) findViewById(R.id.bill_payment_details_list);
        detailsList.setLayoutManager(new LinearLayoutManager(this));

        payButton = (Button) findViewById(R.id.btn_billpay);
        // Android drops touches on the button while another window overlays it.
        payButton.setFilterTouchesWhenObscured(true);
        payButton.setOnClickListener(this);
        // Enabled only in onResponse once the fee is known.
        payButton.setEnabled(false);

        // the custom parameters the bill was fetched with, joined as BillerByCategoriesActivity joins them
        List<GetBillDetailsRes.RESPONSE.CUSTOMPARAMSDETAIL> params = billDetails.getCustomParamsDetails();
        if (params != null) {
            for (GetBillDetailsRes.RESPONSE.CUSTOMPARAMSDETAIL param : params) {
                // Each value gets a trailing bar: values A and B build A|B|, and a null value adds
                // the text null.
                customParams = customParams + param.getValue() + "|";
            }
        }
        // Strips the final bar, turning A|B| into A|B; with no parameters the string stays empty.
        if (customParams.endsWith("|")) {
            customParams = customParams.substring(0, customParams.length() - 1);
        }

        // Sent immediately, with this activity as the reply target and the fetched bill amount;
        // the answer arrives in onResponse.
        new CalcCanvienceFeeRequest(this).sendCalcConvenienceFee(this, new CalcConvenienceFeeReq(
                MySharedPreferences.getUserId(getApplicationContext()),
                MySharedPreferences.getCustomerId(getApplicationContext()),
                MySharedPreferences.getActivationCode(getApplicationContext()),
                billId, billDetails.getBillAmount(),
                MySharedPreferences.getIpAddress(getApplicationContext()),
                MySharedPreferences.getMacAddress(getApplicationContext()),
                trnType, serviceType));
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser baseParser) {
        // Both requests reply through this one method, so the parser's class decides which reply
        // this is.
        if (baseParser instanceof CalcConvienceFeeParser) {
            // The wrapper's list holds the parsed output elements, and only the first is read.
            CalcConvenienceFeeRes convenienceFeeRes = (CalcConvenienceFeeRes) ((CalcConvenienceFeeRes) baseParser.parse(response)).list.get(0);
            // Status 0 means success: the fee comes from the first response entry and payment is
            // allowed; any other status shows the server message and leaves the button disabled.
            if (convenienceFeeRes.getStatus() == 0) {
                convenienceFee = ((CalcConvenienceFeeRes.RESPONSE) convenienceFeeRes.getResponse().get(0)).getConvenienceFee();
                payButton.setEnabled(true);
            } else {
                showMessage(convenienceFeeRes.getMessage());
            }
            // Set in both branches, so the details list appears even after a failed fee lookup,
            // with a null fee.
            detailsList.setAdapter(new BillPaymentDetailsAdapter(billDetails, convenienceFee));
        } else if (baseParser instanceof OnPaymentParse) {
            OnPaymentRes onPaymentRes = (OnPaymentRes) ((OnPaymentRes) baseParser.parse(response)).list.get(0);
            // On status 0 the first response entry supplies the BBPS reference code for the OTP
            // step.
            if (onPaymentRes.getStatus() == 0) {
                OnPaymentRes.RESPONSE onpResponse = (OnPaymentRes.RESPONSE) onPaymentRes.getResponse().get(0);
                Intent intent = new Intent(this, BillOtpVerifyActivity.class);
                intent.putExtra("BILLER_MODE", billerMode);
                intent.putExtra("SERVICE_TYPE", serviceType);
                intent.putExtra("TRN_TYPE", trnType);
                intent.putExtra("CUSTOM_PARA", customParams);
                intent.putExtra("IS_AMOUNT", isAmount);
                intent.putExtra("BBPS_REF_CD", onpResponse.getBbpsRefCode());
                intent.putExtra("BILLER_ID", billId);
                intent.putExtra("TRAN_REF_ID", billDetails.getTranRefId());
                intent.putExtra("ACCOUNT_NUMBER", accountNumber);
                intent.putExtra("BILL_AMOUNT", billDetails.getBillAmount());
                intent.putExtra("BILL_CONV_FEE", convenienceFee);
                // The tag value extra is always sent empty from this screen.
                intent.putExtra("BILL_TAG_VALLUE", "");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the OTP screen
                // does not return here.
                finish();
            } else {
                // A non-zero status keeps the user here with the server's message.
                showMessage(onPaymentRes.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pay button has this listener, but the id check keeps other views from sending a
        // payment.
        if (v.getId() == R.id.btn_billpay) {
            // Sends the bill amount, the fee from the fee reply and the bill's transaction
            // reference; the device model fills two consecutive arguments and the IP address is
            // passed twice.
            new OnPaymentRequest(this).sendOnPayment(this, new OnPaymentReq(MySharedPreferences.getUserId(getApplicationContext()),
                    MySharedPreferences.getActivationCode(getApplicationContext()),
                    MySharedPreferences.getCustomerId(getApplicationContext()),
                    accountNumber,
                    MySharedPreferences.getMobileNumber(getApplicationContext()),
                    billDetails.getBillAmount(), convenienceFee, serviceType, trnType,
                    billerMode,
                    billId,
                    billDetails.getTranRefId(),
                    MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                    MySharedPreferences.getIpAddress(getApplicationContext()),
                    Build.MODEL, Build.MODEL,
                    MySharedPreferences.getIpAddress(getApplicationContext()),
                    MySharedPreferences.getLatitude(getApplicationContext()),
                    MySharedPreferences.getLongitude(getApplicationContext()),
                    MySharedPreferences.getMacAddress(getApplicationContext())));
        }
    }

    /**
     * Public with one View parameter, as a layout onClick handler needs; it calls the superclass
     * back handling directly.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }
}
