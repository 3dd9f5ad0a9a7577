/*
 * Lets the user pick which beneficiary list to open or start adding a new beneficiary. The two
 * tiles open BeneficiariesActivity with "VIEW_TYPE" set to "NEFT" or "IFT", which are the values
 * that screen filters on.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class BeneficiaryOptionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiaries_option);

        findViewById(R.id.neft_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeneficiaryOptionActivity.this, BeneficiariesActivity.class);
                // "NEFT" makes the list keep type "O" entries and show the other-bank title.
                intent.putExtra("VIEW_TYPE", "NEFT");
                startActivity(intent);
            }
        });

        findViewById(R.id.ift_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeneficiaryOptionActivity.this, BeneficiariesActivity.class);
                // "IFT" makes the list keep type "I" entries and show the intra-bank title.
                intent.putExtra("VIEW_TYPE", "IFT");
                startActivity(intent);
            }
        });
    }

    public void addBeneficiary(View view) {
        // Opens the add screen with request code 90, the same code the list screen uses for its
        // add flow.
        startActivityForResult(new Intent(this, AddBeneficiaryActivity.class), 90);
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
}
