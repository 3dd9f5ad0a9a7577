/*
 * Lets the signed-in user file a service complaint against either an agent or a biller. onCreate
 * sets up the form, fills in the stored mobile number and requests the complaint reasons. Each
 * request here is given this activity, and its result comes back through onResponse, which picks a
 * branch by parser type. The reasons response fills the participant and reason pickers. Choosing a
 * biller category starts a biller lookup, whose result fills the biller picker. onClick checks the
 * selections and the description, then sends a complaint built from them plus stored profile and
 * device values.
 */
package billpay.activity;

import Model.bbps.BillerByCategoriesReq;
import Model.bbps.BillerByCategoriesRes;

import Parser.BaseParser;
import Parser.bbps.BillreByCategoriesParser;

import Request.bbps.BillerByCategoriesRequest;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import billpay.model.BillerCategoryRes;
import billpay.model.GetServiceReasonReq;
import billpay.model.GetServiceReasonRes;
import billpay.model.ServiceComplaintReq;
import billpay.model.ServiceComplaintRes;
import billpay.parser.GetServiceReasonParser;
import billpay.parser.ServiceComplaintParser;
import billpay.request.GetServiceReasonRequest;
import billpay.request.ServiceComplaintRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

/**
 * The activity is its own click listener, so the submit button's taps arrive in onClick below.
 */
public class ServiceComplaintActivity extends BaseActivity implements View.OnClickListener
{
    public EditText                                     mobileNoField,descriptionField;
    /**
     * Once reasons load, participantTypeSpinner position 0 is AGENT and 1 is BILLER. In
     * billerCategorySpinner and billerSpinner, position 0 holds a placeholder entry, which onClick
     * refuses.
     */
    public Button                                       submitButton;public Spinner participantTypeSpinner,reasonSpinner,billerSpinner,billerCategorySpinner;
    public TextView dispositionText;
    public FrameLayout                                  billerFrame,billerCategoryFrame;
    public ArrayList<String>                            participantTypes;
    /**
     * Both lists are filled from one reasons response, split by participant type code "A" or "B".
     */
    public ArrayList<GetServiceReasonRes.RESPONSE>      agentReasons,billerReasons;
    /**
     * Holds eight fixed categories plus a placeholder at index 0, added in the reasons branch of
     * onResponse.
     */
    public ArrayList<BillerCategoryRes>                 billerCategories;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_service_comaplaint);

        // The lists are created before any request is sent, so onResponse can add to them without
        // null checks.
        participantTypes    = new ArrayList<>();
        agentReasons        = new ArrayList<>();
        billerReasons       = new ArrayList<>();
        billerCategories    = new ArrayList<>();

        mobileNoField        = (EditText) findViewById(R.id.complaint_mobile_no);
        EditText agentIdField         = (EditText) findViewById(R.id.complaint_agent_id);

        dispositionText     = (TextView) findViewById(R.id.txt_disposition);
        billerCategorySpinner = (Spinner)findViewById(R.id.complaint_biller_category);
        billerSpinner       = (Spinner)findViewById(R.id.complaint_biller);
        billerCategoryFrame = (FrameLayout)findViewById(R.id.frame_biller_category);
        billerFrame         = (FrameLayout)findViewById(R.id.frame_biller);

            submitButton        = (Button) findViewById(R.id.service_submit);
        // Touches are discarded while another visible window covers the button.
        submitButton.setFilterTouchesWhenObscured(true);
        submitButton.setOnClickListener(this);

        participantTypeSpinner     = (Spinner) findViewById(R.id.complaint_participent_type);
        reasonSpinner       = (Spinner) findViewById(R.id.complaint_reason);

        descriptionField        = (EditText) findViewById(R.id.complaint_desc);


        // Allows only letters, digits and spaces in the description.
        InputFilter input   = new InputFilter() {

            // Returning the source unchanged accepts the inserted text, and returning "" drops it.
            // The check covers the whole inserted chunk, so pasting "AB-1" inserts nothing because
            // of the hyphen.
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

                // Deletions arrive with an empty source, and they pass through so the user can
                // still erase text.
                if (charSequence.equals(""))
                {
                    return charSequence;
                }
                if (charSequence.toString().matches("[a-zA-Z0-9 ]+"))
                {
                    return charSequence;
                }
                else
                {
                    return "";
                 }

            }

        };

        // Filters run in array order. Characters are checked first, AllCaps then upper-cases what
        // passed, and the text is capped at 200 characters. For example, typing "ab 1" gives "AB
        // 1".
        descriptionField.setFilters(new InputFilter[]{input, new InputFilter.AllCaps(), new InputFilter.LengthFilter(200)});
        try {
            // The number comes from stored preferences and the field is then locked. If reading it
            // throws, the exception is only printed and the remaining lock calls are skipped.
            mobileNoField.setText(MySharedPreferences.getMobileNumber(getApplicationContext()));
            mobileNoField.setEnabled(false);
            mobileNoField.setClickable(false);
            mobileNoField.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The reasons arrive later in the GetServiceReasonParser branch of onResponse. Until
            // then, the participant and reason pickers have no adapters.
            GetServiceReasonReq getServiceReasonReq = new GetServiceReasonReq(MySharedPreferences.getUserId(getApplicationContext()), MySharedPreferences.getActivationCode(getApplicationContext()), MySharedPreferences.getCustomerId(getApplicationContext()));
            GetServiceReasonRequest reasonRequest = new GetServiceReasonRequest(this);
            reasonRequest.sendServiceReason(this,getServiceReasonReq);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        // One callback serves the complaint, reasons and biller lookups, so the parser's runtime
        // type decides how the JSON is read.
        if(parser instanceof ServiceComplaintParser) {
            ServiceComplaintParser serviceComplaintParser = (ServiceComplaintParser) parser;
            ServiceComplaintRes serviceComplaintRes = (ServiceComplaintRes) serviceComplaintParser.parse(jsonObject);
            // Only the first parsed entry is used, and status 0 counts as success.
            final ServiceComplaintRes service = (ServiceComplaintRes) serviceComplaintRes.list.get(0);
            if (service.getStatus() == 0) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Alert");
                // The reference number shown is the complainId of the first response entry.
                dialog.setMessage(getString(R.string.service_success) + " Your Complaint Ref. No. is :" + service.getResponse().get(0).getComplainId());

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the activity after OK ends the flow, so a filed complaint cannot
                        // be resubmitted from the same screen.
                        finish();

                    }
                });
                dialog.show();
            }

            else {
                // On a non-zero status the server's message is shown and the form stays filled for
                // another try.
                showAlert(service.getMessage());

            }

        }else if(parser instanceof GetServiceReasonParser)
        {
            GetServiceReasonParser getServiceReasonParser = (GetServiceReasonParser) parser;
            GetServiceReasonRes getServiceReasonRes = (GetServiceReasonRes) getServiceReasonParser.parse(jsonObject);
            final GetServiceReasonRes serviceReasonRes = (GetServiceReasonRes) getServiceReasonRes.list.get(0);
            if(serviceReasonRes.getStatus()==0) {
                // The order fixes the indexes: 0 is AGENT and 1 is BILLER, matching the i==0 and
                // i==1 checks in the listener and onClick.
                participantTypes.add("AGENT");
                participantTypes.add("BILLER");
                for (GetServiceReasonRes.RESPONSE bean : serviceReasonRes.getResponse()) {
                    // Reasons with any code other than "A" or "B" go into neither list and never
                    // appear.
                    if (bean.getPartiType().equalsIgnoreCase("A"))
                        agentReasons.add(bean);
                    else if (bean.getPartiType().equalsIgnoreCase("B"))
                        billerReasons.add(bean);
                }
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, participantTypes);
                participantTypeSpinner.setAdapter(dataAdapter);
                participantTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // This also runs on the spinner's first selection, so the labels and
                        // reason list are set as soon as the adapter is attached.
                        dispositionText.setText(i==0?"Disposition":"Select Reason Type");
                        descriptionField.setError(null);
                        // Switching participant type clears the description and any error on it.
                        descriptionField.setText("");
                        // The reason adapter wraps the shared list itself and shows each bean's
                        // string form.
                        ArrayList<GetServiceReasonRes.RESPONSE> alist = i==0?agentReasons:billerReasons;
                        ArrayAdapter adapter=new ArrayAdapter(ServiceComplaintActivity.this,android.R.layout.simple_list_item_1, alist);
                        reasonSpinner.setAdapter(adapter);
                        // The category and biller pickers are shown only for BILLER (position 1)
                        // and hidden for AGENT.
                        billerCategoryFrame.setVisibility(i==1?View.VISIBLE:View.GONE);
                        billerFrame.setVisibility(i==1?View.VISIBLE:View.GONE);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Each entry pairs a display label with two codes, read later as billerType and
                // categoryCode for the biller lookup.
                billerCategories.add(new BillerCategoryRes("Electricity", "B", "E"));
                billerCategories.add(new BillerCategoryRes("Gas", "B", "G"));
                billerCategories.add(new BillerCategoryRes("Broadband", "B", "B"));
                billerCategories.add(new BillerCategoryRes("Land-Line", "B", "L"));
                billerCategories.add(new BillerCategoryRes("Water", "B", "W"));
                billerCategories.add(new BillerCategoryRes("Mobile Recharge", "R", "M"));
                billerCategories.add(new BillerCategoryRes("DTH", "R", "D"));
                billerCategories.add(new BillerCategoryRes("Data Card", "R", "C"));
                // The placeholder is inserted after the eight categories, which shifts them to
                // positions 1 to 8. Position 0 is what the validation checks.
                billerCategories.add(0, new BillerCategoryRes("Select Biller Category", "", "0"));

                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, billerCategories);
                billerCategorySpinner.setAdapter(adapter);
                billerCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A real category sends a biller lookup, and its result fills
                        // billerSpinner in the BillreByCategoriesParser branch.
                        if (i != 0) {
                            BillerCategoryRes categoryRes = (BillerCategoryRes) billerCategorySpinner.getSelectedItem();
                            String          billerType      = categoryRes.billerType;
                            String          categoryCode    = categoryRes.categoryCode;
                            try {
                                BillerByCategoriesReq request = new BillerByCategoriesReq(MySharedPreferences.getUserId(getApplicationContext()),
                                        MySharedPreferences.getCustomerId(getApplicationContext()),
                                        MySharedPreferences.getActivationCode(getApplicationContext()), billerType,categoryCode,
                                        MySharedPreferences.getDeviceImeiNumber(getApplicationContext()), MySharedPreferences.getMacAddress(getApplicationContext()),
                                        Build.MODEL, Build.MODEL, MySharedPreferences.getIpAddress(getApplicationContext()),MySharedPreferences.getLatitude(getApplicationContext()),
                                        MySharedPreferences.getLongitude(getApplicationContext()));
                                BillerByCategoriesRequest categoriesRequest = new BillerByCategoriesRequest(ServiceComplaintActivity.this);
                                categoriesRequest.fetchBillerByCategories(ServiceComplaintActivity.this, request);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Picking the placeholder category, including the automatic first
                            // selection, resets billerSpinner to a single placeholder entry. Its
                            // position is then 0, and onClick rejects it.
                            BillerByCategoriesRes       resObj           = new BillerByCategoriesRes();
                            ArrayList<BillerByCategoriesRes.RESPONSE>   responseList     = new ArrayList<>();
                               BillerByCategoriesRes.RESPONSE    response         = new BillerByCategoriesRes.RESPONSE();
                            response.setBillerName("Select Biller Name");
                            ArrayList<BillerByCategoriesRes.RESPONSE> list  = new ArrayList<>();
                            list.add(response);
                            resObj.setResponse(list);
                            responseList.add(0,response);
                            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_list_item_1, responseList);
                            billerSpinner.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }

                });


            }
        }else if(parser instanceof BillreByCategoriesParser)
        {
            BillreByCategoriesParser        billreByCategoriesParser =   (BillreByCategoriesParser)parser;
            BillerByCategoriesRes           res                     =   (BillerByCategoriesRes) billreByCategoriesParser.parse(jsonObject);
            // As with the other responses, only the first parsed entry carries the biller list.
            BillerByCategoriesRes response      = (BillerByCategoriesRes) res.list.get(0);

            List<BillerByCategoriesRes.RESPONSE>  list                     =  response.getResponse();
            BillerByCategoriesRes         resObj        = new BillerByCategoriesRes();
            BillerByCategoriesRes.RESPONSE  response1     = new BillerByCategoriesRes.RESPONSE();
            response1.setBillerName("Select Biller name");
            ArrayList<BillerByCategoriesRes.RESPONSE> responseList  = new ArrayList<>();
            responseList.add(response1);
            resObj.setResponse(responseList);
            // The placeholder is put in front of the server's list itself, so real billers start
            // at position 1. Two billers returned give three entries, and selecting index 0 is
            // refused at submit.
            list.add(0,response1);
            ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1, list);
            billerSpinner.setAdapter(adapter);
        }
        }


    @Override
    public void onClick(View view) {
        // Only the submit button is handled here, although onClick is the listener for the whole
        // activity.
        if(view.getId() == R.id.service_submit)
        {
            View    focusView   =   null;

            boolean cancel      =   false;

            String  desc        =   descriptionField.getText().toString().trim();

            // For a biller complaint the category is checked before the biller. The message passed
            // in is the text of the selected placeholder.
            if(participantTypeSpinner.getSelectedItemPosition()==1)
            {
                if(billerCategorySpinner.getSelectedItemPosition()==0)
                {
                    showMessage(billerCategorySpinner,billerCategorySpinner.getSelectedItem().toString());
                    focusView   =   billerCategorySpinner;
                    cancel      =   true;
                } else if(billerSpinner.getSelectedItemPosition()==0)
                {
                    showMessage(billerSpinner,billerSpinner.getSelectedItem().toString());
                    focusView   =   billerSpinner;
                    cancel      =   true;
                }
            }
             // The description is checked only when the pickers passed, so focus moves to the
             // first problem found.
             if (!cancel && TextUtils.isEmpty(desc))
             {
                descriptionField.setError("Please enter description.");
                focusView = descriptionField;
                 cancel = true;
             }
            if(cancel)
            {
                // focusView is set on every path that sets cancel, so requestFocus here has a
                // target.
                focusView.requestFocus();
            }else
             {
                 try {
                     // The selected biller may be null if the spinner has no items. In that case
                     // the biller id sent below is an empty string.
                     BillerByCategoriesRes.RESPONSE response = (BillerByCategoriesRes.RESPONSE) billerSpinner.getSelectedItem();
                     GetServiceReasonRes.RESPONSE response1 = (GetServiceReasonRes.RESPONSE) reasonSpinner.getSelectedItem();
                     // This is null when the reason list for the chosen participant type is empty,
                     // and the submit stops with an alert.
                     if (response1 == null) {
                         showAlert("Please select complaint reason.");
                         return;
                     }
                     // Appending "" turns each value into a String, so a null reason code or type
                     // is sent as the text "null". The mobile number is read again from
                     // preferences, not from the locked field.
                     ServiceComplaintReq req = new ServiceComplaintReq(MySharedPreferences.getUserId(getApplicationContext()),
                             MySharedPreferences.getActivationCode(getApplicationContext()),
                             MySharedPreferences.getCustomerId(getApplicationContext()),
                             MySharedPreferences.getMobileNumber(getApplicationContext()),
                             descriptionField.getText() + "", response1.getReasonCd() + "",
                             response1.getPartiType() + "", response == null ? "" : response.getBillerId() + "",
                             MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                             MySharedPreferences.getIpAddress(getApplicationContext()), Build.MODEL,
                             Build.MODEL, MySharedPreferences.getDeviceImeiNumber(getApplicationContext()),
                             MySharedPreferences.getLatitude(getApplicationContext()),
                             MySharedPreferences.getLongitude(getApplicationContext()),
                             MySharedPreferences.getMacAddress(getApplicationContext()));
                     ServiceComplaintRequest complaintRequest = new ServiceComplaintRequest(this);
                     // The outcome arrives in the ServiceComplaintParser branch of onResponse.
                     complaintRequest.sendServiceComplaint(this, req);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }

        }

    }

    /**
     * Ends the activity, allowing a shared-element exit transition to play on platforms that
     * support it.
     */
    public void goBack(View view)
    {
        ActivityCompat.finishAfterTransition(this);
    }
}
