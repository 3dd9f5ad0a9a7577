/*
 * Shows one beneficiary's details passed in through the launching intent and lets the user delete
 * it or change its limit amount. Both actions build a request carrying the stored user id and
 * activation code plus the transfer type, IFSC code and account number from the intent. The shared
 * onResponse tells the replies apart by parser type. A successful delete returns RESULT_OK with a
 * POSITION extra straight away. A successful limit change first opens ModifyBeneficiaryOTP with
 * request code 760, and this screen passes RESULT_OK back and closes only when that screen reports
 * RESULT_OK.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.DelBeneficiaryReqModel;
import Model.DelBeneficiaryResModel;
import Model.ModifyBeneficiaryReqModel;
import Model.ModifyBeneficiaryResModel;

import Parser.BaseParser;
import Parser.DelBeneficiaryParser;
import Parser.ModifyBeneficiaryParser;

import Request.DelBeneficiaryRequest;
import Request.ModifyBeneficiaryRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;

public class ModifyBeneficiary extends BaseActivity
{
    public TextView benfNameView;
    public TextView ifscCodeView;
    public TextView trnTypeView;
    public TextView accountNoView;
    public TextView contactNoView;
    public TextView addressView;
    /**
     * Launching intent, kept so the click handlers and onResponse can reread its extras, which
     * supply every request field rather than the text views.
     */
    public Intent intent;
    public EditText limitAmountInput;
    /**
     * Starts as the LIMIT_AMT extra and is replaced with the value actually submitted when a
     * modify request goes out.
     */
    public String limitAmount;
    /**
     * Always -1; it is the value returned as the POSITION extra after a delete.
     */
    public final int position= -1;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_modifybeneficiary);

        intent = getIntent();
        benfNameView = findViewById(R.id.benf_name);
        ifscCodeView = findViewById(R.id.ifsc_code);
        trnTypeView = findViewById(R.id.benf_trn_type);
        accountNoView = findViewById(R.id.benf_acno);
        addressView = findViewById(R.id.benf_add);
        contactNoView=findViewById(R.id.Contact_No);
        TextView delBenfBtn = findViewById(R.id.delete_benf);
        TextView modify_benf_btn =  findViewById(R.id.modify_benf);
        limitAmountInput = findViewById(R.id.benf_limit_amt);


        benfNameView.setText(intent.getStringExtra("BENF_NAME"));
        ifscCodeView.setText(intent.getStringExtra("IFSC_CODE"));
        trnTypeView.setText(intent.getStringExtra("TRN_TYPE"));
        accountNoView.setText(intent.getStringExtra("ACT_NO"));
        addressView.setText(intent.getStringExtra("ADDRESS"));
        contactNoView.setText(intent.getStringExtra("CONTACT_NO"));
        // The editable limit starts equal to the original amount, so the modify handler can tell
        // whether the user changed it.
        limitAmountInput.setText(intent.getStringExtra("LIMIT_AMT"));
        limitAmount = intent.getStringExtra("LIMIT_AMT");

    }

    public void goBack(View view)
    {
        super.onBackPressed();
    }

    public void DeleteBeneficiary(View view)
    {
        //alertbox for popup

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Transfer type S gets a dialog with only a Return button, so no delete request can be
        // sent for it.
        if(intent.getStringExtra("TRN_TYPE").equals("S"))
        {
            alert.setTitle("Alert");
            alert.setMessage("Own account beneficiary not allowed to delete.");
            alert.setNegativeButton("Return", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss(); // dismiss the dialog
                }
            });
        }
        else
        {
            alert.setTitle("Delete Beneficiary");
            alert.setMessage("Are you sure to delete this beneficiary?");
            alert.setPositiveButton("Delete", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss(); // dismiss the dialog
                    // request shows progress, is masked and goes to the delete endpoint
                    DelBeneficiaryRequest request = new DelBeneficiaryRequest();
                    request.activity = ModifyBeneficiary.this;
                    request.progress = MyEnum.displayProgress.Show;
                    request.masking = MyEnum.isMasking.mask;
                    // The delete request takes its endpoint through url, while the modify request
                    // below uses requestUrl.
                    request.url = getDelBenfUrl();
                    try
                    {
                        // Exceptions while building or sending are only printed; the dialog is
                        // already dismissed, so the user sees nothing.
                        request.sendRequest(ModifyBeneficiary.this, new DelBeneficiaryReqModel(
                                MySharedPreferences.getUserId(ModifyBeneficiary.this),MySharedPreferences.getActivationCode(ModifyBeneficiary.this),
                                intent.getStringExtra("TRN_TYPE"), intent.getStringExtra("IFSC_CODE"),
                                intent.getStringExtra("ACT_NO")));
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            alert.setNegativeButton("Return", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss(); // dismiss the dialog
                }
            });
        }
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    public void ModifyBeneficiary(View view)
    {

        // Reread from the intent on each click because limitAmount may hold a previously submitted
        // value; a missing extra counts as empty.
        limitAmount = intent.getStringExtra("LIMIT_AMT");
        if(limitAmount==null)
            limitAmount="";

        // Case is ignored in the compare. With LIMIT_AMT 5000, typing 5000 only sets an error on
        // the field, while clearing the field sends 0 through the step below. If the extra is
        // missing, an empty field also counts as unchanged.
        if(getFieldText(limitAmountInput).equalsIgnoreCase(limitAmount))
            limitAmountInput.setError("Limit Amount has not been modified yet");
        else
        {
            limitAmount = getFieldText(limitAmountInput);
            // An emptied field is sent as the limit 0.
            if(limitAmount.length()==0)
                limitAmount = "0";

            // request shows progress, is masked and uses the beneficiary endpoint
            ModifyBeneficiaryRequest request = new ModifyBeneficiaryRequest();
            request.activity = this;
            request.progress = MyEnum.displayProgress.Show;
            request.masking = MyEnum.isMasking.mask;
            request.requestUrl = getModBenfUrl();
            try
            {
                request.sendRequest(this, new ModifyBeneficiaryReqModel(
                        MySharedPreferences.getUserId(this),MySharedPreferences.getActivationCode(this),
                        intent.getStringExtra("TRN_TYPE"), intent.getStringExtra("IFSC_CODE"),
                        intent.getStringExtra("ACT_NO"),limitAmount));
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser)
    {
        // The parser type tells which of the two requests this reply answers. Only the first entry
        // of the parsed model's list is read, and statuses other than 0 or 1 do nothing.
        if(parser instanceof DelBeneficiaryParser)
        {
            DelBeneficiaryResModel model = (DelBeneficiaryResModel) parser.parse(response);
            model = (DelBeneficiaryResModel) model.list.get(0);

            if(model.getStatus() == 1)
                showMessage(benfNameView, "Unable to delete Beneficiary details.");
            else if(model.getStatus() == 0)
            {
                showMessage("Beneficiary is deleted successfully.");
                Intent intent = new Intent();
                // Carries the position field, fixed at -1, back to the caller together with
                // RESULT_OK.
                intent.putExtra("POSITION",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
        else if(parser instanceof ModifyBeneficiaryParser)
        {
            ModifyBeneficiaryResModel model = (ModifyBeneficiaryResModel) parser.parse(response);
            model = (ModifyBeneficiaryResModel) model.list.get(0);

            // Status 0 means the change awaits OTP confirmation. Its first response entry supplies
            // the request code that the OTP screen sends back with the resend and verify calls.
            if(model.getStatus() == 0)
            {
                ModifyBeneficiaryResModel.Response res = model.getResponse()[0];
                Intent intent2 = new Intent(this,ModifyBeneficiaryOTP.class);
                intent2.putExtra("LIMIT_AMT", getFieldText(limitAmountInput));
                // The OTP screen reads the IFSC code and account number under the keys TO_IFSCODE
                // and TO_ACCT_NO, with REQ_TYPE set to L.
                intent2.putExtra("REQ_TYPE", "L");
                intent2.putExtra("TRN_TYPE", intent.getStringExtra("TRN_TYPE"));
                intent2.putExtra("TO_IFSCODE", intent.getStringExtra("IFSC_CODE"));
                intent2.putExtra("TO_ACCT_NO", intent.getStringExtra("ACT_NO"));
                intent2.putExtra("request_cd", res.getReqCd());
                // Request code 760 is matched in onActivityResult.
                startActivityForResult(intent2, 760);
            }
            else if(model.getStatus() == 1)
                showMessage(benfNameView, "Unable to delete Beneficiary details.");

        }
    }

    @Override
    public final void onNetworkError(BaseModel baseModel)
    {
        showMessage(benfNameView, "Network Error! Please check your connection or check for application update in Play Store.");
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The OTP screen sets RESULT_OK after both its success reply and its non-expired error
        // reply, so either one closes this screen too. Backing out of the OTP screen leaves this
        // one open.
        if(requestCode == 760 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
