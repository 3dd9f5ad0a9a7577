/*
 * Menu screen that routes to the fixed deposit features: account details, interest certificate,
 * advice details and a new request. Each option is a view whose click listener starts the matching
 * activity. None of the intents carry extras.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class FixedDepositOptionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fixeddeposit_option);

        // Visibility is set here: three options are shown and the new-request option is hidden.
        findViewById(R.id.fd_account_details).setVisibility(View.VISIBLE);
        findViewById(R.id.fd_advice_details).setVisibility(View.VISIBLE);
        findViewById(R.id.fd_request).setVisibility(View.GONE);
        findViewById(R.id.fd_interest_certificate).setVisibility(View.VISIBLE);

        findViewById(R.id.fd_account_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(FixedDepositOptionActivity.this, FDAccountDetailsActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.fd_interest_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(FixedDepositOptionActivity.this, FDInterestCertificateActivity.class);
                startActivity(intent);
            }
        });
        // Registered even though fd_request is GONE, so it only fires if that view is made visible
        // again.
        findViewById(R.id.fd_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(FixedDepositOptionActivity.this, FDRequest.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.fd_advice_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(FixedDepositOptionActivity.this, FDAdviceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public void goBack(View view) {
        // finishAfterTransition lets any activity exit transition play before closing, instead of
        // finishing at once.
        ActivityCompat.finishAfterTransition(this);
    }
}
