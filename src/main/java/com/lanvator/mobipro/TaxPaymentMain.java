/*
 * Entry menu for tax payment: one button opens TaxPaymentCateg to start a new payment, the other
 * opens TaxPaymentView, and neither waits for a result.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class TaxPaymentMain extends BaseActivity {

    public void goBack(View view) {

        // finishAfterTransition closes the screen, running a reverse activity transition where the
        // platform supports one.
        ActivityCompat.finishAfterTransition(this);

    }

    /**
     * Adds nothing to the inherited resume behaviour.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_taxpayment_main);


        final View newTaxBtn = this.findViewById(R.id.new_tax_payment);
        newTaxBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Intent newTax = new Intent(TaxPaymentMain.this, TaxPaymentCateg.class);
                startActivity(newTax);
            }
        });

        final View viewTaxBtn = this.findViewById(R.id.view_tax_payment);
        viewTaxBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Intent viewTax = new Intent(TaxPaymentMain.this, TaxPaymentView.class);
                startActivity(viewTax);
            }
        });
    }
}
