/*
 * Loads and shows the fixed-deposit advice for one account and deposit number taken from the
 * launching intent. onCreate finds the views, keeps the detail layout hidden, and sends an
 * FDAdviceRequest built from the stored user id, activation code and the two intent values.
 * onResponse handles FDAdviceParser replies using only the first parsed model: status 1 shows a
 * not-found message, and status 0 reveals the detail layout and fills the text views from the
 * first detail record. A tap on the show-more row flips the expanded flag, which shows or hides
 * the bottom layout.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FDAdviceReqModel;
import Model.FDAdviceResModel;

import Parser.BaseParser;
import Parser.FDAdviceParser;

import Request.FDAdviceRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class FDAdviceStatusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extras "acct_no" and "fd_no" and passed unchanged into the request
     * model; either is null when its extra is absent.
     */
    public String accountNo,fdNo;
    public LinearLayout bottomLayout, detailLayout;
    public TextView errorText,accountNoText, periodText, interestRateText, depositAmountText, fdNoText, assonDateText,
                     accountOpenDateText, dueDateText, dpNameText, genderText, addressText, birthDateText, termText,
                     majorMinorText, occupationText, categoryText, remarkText, standingInstText, moreText;
    public LinearLayout showMoreLayout;
    public AppCompatImageView moreButton;
    /**
     * Starts false, so the first tap on the show-more row sets it true and shows the bottom
     * layout.
     */
    public boolean expanded = false;
    /**
     * Holds the first model from the most recent advice reply and is reassigned on every
     * FDAdviceParser response.
     */
    public FDAdviceResModel response;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_advice_status_view);

        Intent intent = getIntent();
        accountNo = intent.getStringExtra("acct_no");
        fdNo = intent.getStringExtra("fd_no");

        String ATunneledAcctNo = accountNo;
        String ATunneledFdNo = fdNo;

        findViewById(R.id.personsLayout_jointDetail);
        errorText = (TextView) findViewById(R.id.errorText_jointDetail);

        detailLayout = (LinearLayout) findViewById(R.id.mDetailLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout_viewloanfod);
        showMoreLayout = (LinearLayout) findViewById(R.id.showMore_viewBeneficiaries);

        // Stays hidden until a status-0 reply makes it visible, so a failed or not-found request
        // never shows the blank detail fields.
        detailLayout.setVisibility(View.GONE);

        moreText = findViewById(R.id.fdad_txt_more);
        moreButton = findViewById(R.id.fdad_btn_more);

        // Clicks reach onClick, which acts only when the id matches this row.
        showMoreLayout.setOnClickListener(this);

        accountNoText = findViewById(R.id.fdad_acno);
        fdNoText = findViewById(R.id.fdad_fdno);
        depositAmountText = findViewById(R.id.fdad_deposit_amount);
        periodText = findViewById(R.id.fdad_period);
        interestRateText = findViewById(R.id.fdad_int_rate);
        assonDateText = findViewById(R.id.fdad_asson_date);
        accountOpenDateText = findViewById(R.id.fdad_ac_open_dt);
        dueDateText = findViewById(R.id.fdad_due_date);
        dpNameText = findViewById(R.id.fdad_dp_name);
        genderText = findViewById(R.id.fdad_gender);
        addressText = findViewById(R.id.fdad_address);
        birthDateText = findViewById(R.id.fdad_bod);
        termText = findViewById(R.id.fdad_term);
        majorMinorText = findViewById(R.id.fdad_major_minor);
        occupationText = findViewById(R.id.fdad_occupation);
        categoryText = findViewById(R.id.fdad_category);
        remarkText = findViewById(R.id.fdad_remark);
        standingInstText = findViewById(R.id.fdad_standing_inst);



        // If building the model or sending the request throws, the exception is only printed, so
        // the screen keeps the hidden detail layout and shows no message.
        try {
            FDAdviceReqModel fdAdviceReqModel = new FDAdviceReqModel(
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    ATunneledAcctNo,
                    ATunneledFdNo
            );

            // The activity is passed to both the constructor and execute; onResponse and
            // onNetworkError below are its BaseActivity callback overrides.
            new FDAdviceRequest(this).execute(this,fdAdviceReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(View v){
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel responseModel) {
        // The message is anchored on the account number view, and the detail layout stays hidden.
        showMessage(accountNoText, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser baseParser) {
        // Replies parsed by any other parser are ignored.
        if (baseParser instanceof FDAdviceParser){

            // Only element 0 of the parsed list is used, so an empty list throws
            // IndexOutOfBoundsException here.
            response = (FDAdviceResModel) ((FDAdviceResModel)baseParser.parse(jsonObject)).list.get(0);

            // Status 1 means not found and status 0 means found; any other status leaves the
            // screen as it was.
            if (response.getStatus()==1){
                // INVISIBLE rather than GONE keeps the layout's space while the error text is
                // shown.
                detailLayout.setVisibility(View.INVISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Account's detail not found.");
            }else if (response.getStatus() == 0){
                detailLayout.setVisibility(View.VISIBLE);
                // The local variable refers to the same object as the field and only shortens the
                // lines below.
                FDAdviceResModel response = this.response;
                // Only the first detail record is shown; with an empty array the layout becomes
                // visible but keeps the text the views already had.
                if (response.getDetails().length>0){
                    accountNoText.setText(response.getDetails()[0].getAccountNo());
                    fdNoText.setText(response.getDetails()[0].getFdNo());
                    depositAmountText.setText(response.getDetails()[0].getDepositAmount());
                    periodText.setText(response.getDetails()[0].getPeriod());
                    interestRateText.setText(response.getDetails()[0].getInstRate());
                    assonDateText.setText(response.getDetails()[0].getAsonDate());
                    accountOpenDateText.setText(response.getDetails()[0].getAcOpenDate());
                    dueDateText.setText(response.getDetails()[0].getDueDate());
                    dpNameText.setText(response.getDetails()[0].getDepositrName());
                    genderText.setText(response.getDetails()[0].getGender());
                    // Joins the parts as "address,\narea\ncity-pin", so address "12 Main St", area
                    // "North", city "Pune" and pin "411001" give three lines ending in
                    // "Pune-411001".
                    addressText.setText(response.getDetails()[0].getAddress()+",\n"+response.getDetails()[0].getArea()+"\n"+response.getDetails()[0].getCity()+"-"+response.getDetails()[0].getPinCode());
                    birthDateText.setText(response.getDetails()[0].getBirthDate());
                    termText.setText(response.getDetails()[0].getTerm());
                    majorMinorText.setText(response.getDetails()[0].getMajorMinor());
                    occupationText.setText(response.getDetails()[0].getOccupation());
                    categoryText.setText(response.getDetails()[0].getCategory());
                    remarkText.setText(response.getDetails()[0].getRemarks());
                    standingInstText.setText(response.getDetails()[0].getStandingInst());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.showMore_viewBeneficiaries){
            // The flag flips before it is tested: true shows the bottom layout with "Less Details"
            // and the show-less icon, and false sets it GONE so it takes no space and restores
            // "More Details".
            expanded = !expanded;
            if (expanded){
                bottomLayout.setVisibility(View.VISIBLE);
                moreText.setText("Less Details");
                moreButton.setImageResource(R.drawable.vector_drawable_show_less);
            }else {
                bottomLayout.setVisibility(View.GONE);
                moreText.setText("More Details");
                moreButton.setImageResource(R.drawable.vector_drawable_show_more);
            }
        }
    }
}
