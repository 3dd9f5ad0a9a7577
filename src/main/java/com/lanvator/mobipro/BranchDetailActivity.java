/*
 * Displays one branch's details: each of thirteen text views is filled from the matching string
 * extra of the launching intent, and nothing is fetched or edited here.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class BranchDetailActivity extends BaseActivity {
    /**
     * Views are bound once in onCreate and written only there.
     */
    public TextView branchName,addressOne,addressTwo,areaName,pinCode,city,state,country,contactOne,contactTwo,emailId,ifscCode,micrCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_branch_detail);

        branchName =(TextView)findViewById(R.id.branchName_branchDetail);
        addressOne =(TextView)findViewById(R.id.addressOne_branchDetail);
        addressTwo =(TextView)findViewById(R.id.addressTwo_branchDetail);
        areaName =(TextView)findViewById(R.id.areaName_branchDetail);
        pinCode =(TextView)findViewById(R.id.pinCode_branchDetail);
        city =(TextView)findViewById(R.id.city_branchDetail);
        state =(TextView)findViewById(R.id.state_branchDetail);
        country =(TextView)findViewById(R.id.country_branchDetail);
        contactOne =(TextView)findViewById(R.id.contactOne_branchDetail);
        contactTwo =(TextView)findViewById(R.id.contactTwo_branchDetail);
        emailId =(TextView)findViewById(R.id.emailId_branchDetail);
        ifscCode =(TextView)findViewById(R.id.ifscCode_branchDetail);
        micrCode =(TextView)findViewById(R.id.micrCode_branchDetail);

        // Keys must match the ones used by the launching screen exactly, for example "BRANCH_NM"
        // or "IFSC_CODE"; getStringExtra returns null for an absent key, so that view gets no
        // text.
        Intent intent=getIntent();
        branchName.setText(intent.getStringExtra("BRANCH_NM"));
        addressOne.setText(intent.getStringExtra("ADD1"));
        addressTwo.setText(intent.getStringExtra("ADD2"));
        areaName.setText(intent.getStringExtra("AREA_NM"));
        pinCode.setText(intent.getStringExtra("PIN_CODE"));
        city.setText(intent.getStringExtra("CITY_NM"));
        state.setText(intent.getStringExtra("STATE_NM"));
        country.setText(intent.getStringExtra("COUNTRY_NM"));
        contactOne.setText(intent.getStringExtra("CONTACT1"));
        contactTwo.setText(intent.getStringExtra("CONTACT2"));
        emailId.setText(intent.getStringExtra("EMAIL_ID"));
        ifscCode.setText(intent.getStringExtra("IFSC_CODE"));
        micrCode.setText(intent.getStringExtra("MICR_CODE"));
    }

    /**
     * Called from the layout's back control; it delegates to the superclass back-press handling.
     */
    public void goBack(View view){ super.onBackPressed(); }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
