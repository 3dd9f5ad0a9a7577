/*
 * Shows a dashboard of bill-category tiles, and each tile opens BillerByCategoriesActivity through
 * launchBillerList with fixed values. onCreate attaches one click listener per tile, and each
 * passes a BILL_ID, a display name, a TRN_TYPE code and a SERVICE_TYPE code. Many tiles share
 * BILL_ID "5", and TRN_TYPE "C" is sent for both Data Card and Cable TV, so among the extras only
 * BILL_NAME differs for every tile. SERVICE_TYPE is "R" for Postpaid Mobile, Data Card, DTH,
 * FASTag Recharge and Cable TV, and "B" for the rest.
 */
package billpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

public class BillPayDashboardActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_bill_dashboard);

        // The mobile tile opens the list for "Postpaid Mobile", which is the BILL_NAME string that
        // BillOperatorSelectActivity also checks for.
        findViewById(R.id.bill_mobile_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"18","Postpaid Mobile","M","R");
            }
        });

        findViewById(R.id.bill_data_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"6","Data Card","C","R");
            }
        });

        findViewById(R.id.bill_dth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"8","DTH","D","R");

            }
        });

        // From here on every tile except Gas ("14") sends BILL_ID "5", so only the name and the
        // two codes tell these tiles apart.
        findViewById(R.id.bill_electricity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Electricity","E","B");

            }
        });

        findViewById(R.id.bill_gas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"14","Gas","G","B");

            }
        });

        // Broadband and Landline come from two separate views and send the same BILL_ID, but
        // different names and TRN_TYPE codes, "B" and "L".
        findViewById(R.id.bill_broadband_landline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Broadband","B","B");

            }
        });

        findViewById(R.id.bill_broadband_landline2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Landline","L","B");

            }
        });


        findViewById(R.id.bill_water).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Water","W","B");
            }
        });

        findViewById(R.id.otherpay_insurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Life & Health Insurance","I","B");
            }
        });

        findViewById(R.id.otherpay_loanrepay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Loan Repayment","LR","B");
            }
        });

        findViewById(R.id.otherpay_fastag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FASTag Recharge and Cable TV are the only tiles in the otherpay group that send
                // SERVICE_TYPE "R".
                launchBillerList(BillPayDashboardActivity.this,"5","FASTag Recharge","F","R");
            }
        });

        findViewById(R.id.otherpay_EducationFee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Education Fees","EF","B");
            }
        });

        findViewById(R.id.otherpay_cabletv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends TRN_TYPE "C", the same code the Data Card tile sends, so the two differ
                // only in BILL_ID and name.
                launchBillerList(BillPayDashboardActivity.this,"5","Cable TV","C","R");
            }
        });

        findViewById(R.id.otherpay_minicipaltax).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Municipal Taxes","MT","B");
            }
        });

        findViewById(R.id.otherpay_housingsociety).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillerList(BillPayDashboardActivity.this,"5","Housing Society Taxes","H","B");

            }
        });

    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * The parameters come in the order id, name, transaction code, service code, but the extras
     * are put in a different order. Swapping the last two arguments, e.g. "R","M" instead of
     * "M","R", would send TRN_TYPE "R" without any error. The activity is both the Intent's
     * context and the one that starts the new screen.
     */
    public static void launchBillerList(BillPayDashboardActivity activity,String billid, String biiName,String trnType,String serviceType) {

        Intent intent  = new Intent(activity, BillerByCategoriesActivity.class);
        intent.putExtra("TRN_TYPE", trnType);
        intent.putExtra("SERVICE_TYPE",serviceType);
        intent.putExtra("BILL_ID", billid);
        intent.putExtra("BILL_NAME", biiName);
        activity.startActivity(intent);
    }
}
