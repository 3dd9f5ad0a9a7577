/*
 * Runs the first screen of an ASBA IPO bid. The issue passed in the fragment arguments is shown,
 * and the user's operative accounts are fetched into the account spinner. Picking an account
 * fetches its beneficiaries, picking a beneficiary fills the demat fields and fetches investor
 * categories, and the chosen category decides the cut-off and bid price behaviour. Every server
 * reply comes back through onResponse, which dispatches on the parser type. Next validates the
 * form and sends the apply request, and a successful reply opens the OTP activity with request
 * code 101. Each spinner keeps a placeholder at position 0, so array lookups subtract one from the
 * selected position.
 */
package fragments;

import Model.ASBAAccReq;
import Model.ASBAAccRes;
import Model.ASBAIPORes;
import Model.AsbaApplyReq;
import Model.AsbaApplyRes;
import Model.InvestorReq;
import Model.InvestorRes;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.ASBAAccParser;
import Parser.AsbaApplyParser;
import Parser.BaseParser;
import Parser.InvestorParser;
import Parser.OperativeAccountParser;

import Request.ASBAAccRequest;
import Request.AsbaApplyRequest;
import Request.InvestorRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.AsbaOTPActivity;
import com.lanvator.mobipro.BaseFragment;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Serves as the click listener for both the Next button and the application date field; server
 * replies reach it through the overridden onResponse.
 */
public class BidScreenOneFragment extends BaseFragment implements View.OnClickListener {
    public TextView issueSymbol, faceValue;
    public EditText accountHolderName, panNumber, bidQuantity, bidPrice, bidAmount, lotSize, enrollmentId,
            clientId, dpId, dpCode, discountPerShare, discountAmount, discountedBidAmount;
    public EditText applicationRefNo, issueName, applicationDateField;
    public CheckBox cutOffCheckBox;
    /**
     * Set when the beneficiary spinner moves past its placeholder, and reset to null when a new
     * account is picked; while null, submitApplication sends blank demat and identity fields.
     */
    public ASBAAccRes.Response selectedBeneficiary;
    /**
     * Index i here matches spinner position i + 1, because the display list gets its placeholder
     * inserted at index 0.
     */
    public ASBAAccRes.Response[] beneficiaries;
    /**
     * Filled by the InvestorParser reply and read by the category listener, the Next validation
     * and submitApplication, each at the selected position minus one.
     */
    public InvestorRes.Response[] investorCategories;
    public Button nextButton;
    public RelativeLayout parentView;
    public Spinner accountSpinner, categorySpinner, enrollmentAccountSpinner;
    public ArrayList accountList, beneficiaryList;
    public DatePickerDialog datePicker;
    public Date selectedDate;
    /**
     * Read from the "asba_response" argument in onCreateView, and read again on every
     * fetchInvestorCategories call.
     */
    public ASBAIPORes.Response ipoResponse = null;
    /**
     * Set true when a beneficiary reply arrives, whatever its status, and set back to false on
     * each account selection.
     */
    public boolean beneficiaryLoaded = false;

    public String pendingDate;

    public BidScreenOneFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bid_screen_one, container, false);

        parentView = (RelativeLayout) rootView.findViewById(R.id.parent_view);

        nextButton = (Button) rootView.findViewById(R.id.next_fragmnet_one);
        // With this set, the button drops touches that arrive while another visible window covers
        // it.
        nextButton.setFilterTouchesWhenObscured(true);

        applicationRefNo = rootView.findViewById(R.id.asba_app_ref_no);
        applicationDateField = rootView.findViewById(R.id.asba_appl_date);
        nextButton.setOnClickListener(this);

        issueName = (EditText) rootView.findViewById(R.id.asba_issue_name);
        applicationRefNo = (EditText) rootView.findViewById(R.id.asba_app_ref_no);
        applicationDateField = (EditText) rootView.findViewById(R.id.asba_appl_date);
        enrollmentId = rootView.findViewById(R.id.asba_enrollment_id);
        dpCode = rootView.findViewById(R.id.asba_dp_code);
        dpId = rootView.findViewById(R.id.asba_dp_id);
        clientId = rootView.findViewById(R.id.asba_client_id);
        lotSize = rootView.findViewById(R.id.ipo_lot_size);
        accountHolderName = rootView.findViewById(R.id.asba_ac_holder_name);
        panNumber = rootView.findViewById(R.id.asba_pan_no);
        cutOffCheckBox = rootView.findViewById(R.id.asba_cutoff);
        bidQuantity = rootView.findViewById(R.id.asba_bid_qty);
        bidPrice = rootView.findViewById(R.id.asba_bid_price);
        bidAmount = rootView.findViewById(R.id.asba_bid_amount);
        discountPerShare = rootView.findViewById(R.id.asba_disc_amount_share);
        discountAmount = rootView.findViewById(R.id.asba_dis_amount);
        discountedBidAmount = rootView.findViewById(R.id.asba_disc_bid_amount);
        issueSymbol = rootView.findViewById(R.id.asba_issue_symbol);
        faceValue = rootView.findViewById(R.id.asba_fave_value);


        applicationDateField.setOnClickListener(this);

        // The arguments must hold a serializable ASBAIPORes.Response under "asba_response"; every
        // field set below and every later price and lot rule reads from it.
        ipoResponse = (ASBAIPORes.Response) getArguments().getSerializable("asba_response");
        issueName.setText(ipoResponse.getIssueName());
        issueSymbol.setText(ipoResponse.getIssueSymbol());
        faceValue.setText(ipoResponse.getFaceValue());
        bidQuantity.setText(ipoResponse.getSharesInMultiple());
        // The screen starts in cut-off mode with the price at the maximum bid rate, the same state
        // the category listener sets for a category whose flag is "Y".
        cutOffCheckBox.setChecked(true);
        bidPrice.setText(ipoResponse.getMaxBidRate());

        // The lot size and the default bid quantity both come from the shares-in-multiple value,
        // so the initial bid is exactly one lot.
        lotSize.setText(ipoResponse.getSharesInMultiple());


        // These fields only show values taken from the issue or the chosen beneficiary, so they
        // are disabled for typing.
        lotSize.setEnabled(false);
        issueName.setEnabled(false);
        clientId.setEnabled(false);
        enrollmentId.setEnabled(false);
        dpCode.setEnabled(false);
        dpId.setEnabled(false);
        bidPrice.setEnabled(false);
        bidAmount.setEnabled(false);
        discountPerShare.setEnabled(false);
        discountAmount.setEnabled(false);
        discountedBidAmount.setEnabled(false);

        accountHolderName.setEnabled(false);
        panNumber.setEnabled(false);

        accountSpinner = rootView.findViewById(R.id.asba_accno);

        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "Select Account Number" placeholder, and choosing it leaves
                // the current fields and beneficiary state as they are.
                if (position == 0) return;
                // The demat fields and the beneficiary state are cleared before the new request,
                // so that a beneficiary from the previous account cannot be submitted with the new
                // one.
                clearFields(BidScreenOneFragment.this);

                beneficiaryLoaded = false;
                beneficiaries = null;
                selectedBeneficiary = null;
                // Resets the beneficiary spinner to beneficiaryList, which holds only its
                // placeholder, until the reply for this account arrives.
                enrollmentAccountSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, beneficiaryList));

                // The flag was cleared just above, so this branch runs on every real account
                // selection.
                if (!beneficiaryLoaded) {
                    final String accountNo = accountSpinner
                            .getSelectedItem().toString();
                    try {
                        final ASBAAccReq activity = new ASBAAccReq(
                                MySharedPreferences.getActivationCode(getContext()),
                                MySharedPreferences.getUserId(getContext()), accountNo, ipoResponse.getIssueSymbol());

                        // Sends the activation code, user id, selected account and issue symbol;
                        // the result is handled in the ASBAAccParser branch of onResponse.
                        new ASBAAccRequest(getActivity()).execute(BidScreenOneFragment.this, activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        enrollmentAccountSpinner = rootView.findViewById(R.id.asba_enrollment_acno);
        enrollmentAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder clears the shown fields but does not reset selectedBeneficiary.
                if (position == 0) {
                    clearFields(BidScreenOneFragment.this);
                    return;
                }

                if (beneficiaries != null) {
                    // The placeholder shifts positions by one, so position 2 picks
                    // beneficiaries[1].
                    selectedBeneficiary = beneficiaries[position - 1];

                    // Appending an empty string turns each value into text, so a null getter shows
                    // the word "null".
                    clientId.setText(selectedBeneficiary.getClientId() + "");
                    enrollmentId.setText(selectedBeneficiary.getEnrollmentNo() + "");
                    dpCode.setText(selectedBeneficiary.getDpCode() + "");
                    dpId.setText(selectedBeneficiary.getDpId() + "");
                    accountHolderName.setText(selectedBeneficiary.getAccountName() + "");
                    panNumber.setText(selectedBeneficiary.getPanNo() + "");

                }

                // Categories are requested again on every beneficiary change, including the
                // placeholder-free case where beneficiaries is still null.
                fetchInvestorCategories();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        categorySpinner = rootView.findViewById(R.id.asba_categ_cd);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selecting the placeholder keeps whatever price and cut-off state is already in
                // place.
                if (position == 0) return;

                // A flag of "Y" in any case locks the price at the maximum bid rate and leaves the
                // cut-off box toggleable. Any other flag unchecks and disables the box and opens
                // the price for editing at the minimum bid rate.
                if (investorCategories[position - 1].getCutOffFlag().equalsIgnoreCase("Y")) {
                    cutOffCheckBox.setChecked(true);

                    bidPrice.setEnabled(false);
                    bidPrice.setText(ipoResponse.getMaxBidRate());
                    // Any input filters on the price field are removed whenever it is locked to
                    // the maximum rate.
                    bidPrice.setFilters(new InputFilter[]{});

                    cutOffCheckBox.setEnabled(true);
                } else {
                    cutOffCheckBox.setChecked(false);
                    bidPrice.setText(ipoResponse.getMinBidRate());
                    bidPrice.setEnabled(true);

                    cutOffCheckBox.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Applies the same price rules as the category listener. Since the box is disabled for
        // non-"Y" categories, it can only be toggled for a "Y" category or before any category is
        // chosen.
        cutOffCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cutOffCheckBox.isChecked()) {
                    bidPrice.setEnabled(false);
                    bidPrice.setText(ipoResponse.getMaxBidRate());
                    bidPrice.setFilters(new InputFilter[]{});

                } else {
                    bidPrice.setText(ipoResponse.getMinBidRate());
                    bidPrice.setEnabled(true);
                }

            }
        });

        // Quantity and price edits go to the watcher objects, which receive this fragment so that
        // they can reach its fields.
        bidQuantity.addTextChangedListener(new BidScreenOneFragmentClosure5(this));


        bidPrice.addTextChangedListener(new BidScreenOneFragmentClosure6(this));

        // Computes the opening bid amount as quantity times maximum rate. For example, quantity
        // "15" and rate "100.5" give 1507.5, shown as "1507.5". A parse error is printed and
        // leaves the amount field unchanged.
        try {
            Double perSharePrice = 0.0;
            int totalint = 0;


            String totalShares = bidQuantity.getText().toString().trim();

            if (!TextUtils.isEmpty(totalShares)) {
                totalint = Integer.parseInt(totalShares);
            } else totalint = 0;


            if (!TextUtils.isEmpty(ipoResponse.getMaxBidRate())) {
                perSharePrice = Double.parseDouble(ipoResponse.getMaxBidRate());
            }

            // The int count is widened and multiplied as a double, and the result is boxed into a
            // Double.
            Double total = totalint * perSharePrice;

            bidAmount.setText(total + "");


        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // beneficiaryList keeps only its placeholder and is reused as the empty beneficiary list
        // after every account change.
        accountList = new ArrayList();
        beneficiaryList = new ArrayList();
        beneficiaryList.add(0, "Select Beneficiary");
        ArrayAdapter<String> enrollmentAccountAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, beneficiaryList);
        enrollmentAccountSpinner.setAdapter(enrollmentAccountAdapter);


        // Asks for operative accounts with the "ALL" and "ASBA" parameters. The reply goes to the
        // OperativeAccountParser branch, which fills the account spinner through
        // CacheAccountsTask.
        try {
            OperativeAccountRequest nclr = new OperativeAccountRequest(getActivity(),
                    MyEnum.displayProgress.Show);
            OperativeAccountReqModel acc = null;
            // If the model cannot be built, acc stays null and is still passed to sendRequest.
            try {
                acc = new OperativeAccountReqModel(MySharedPreferences.getUserId(getContext()),
                        MySharedPreferences.getActivationCode(getContext()), "ALL", "ASBA");
            } catch (Exception e) {
                e.printStackTrace();
            }
            nclr.sendRequest(BidScreenOneFragment.this, acc);

        } catch (Exception sqle) {
            sqle.printStackTrace();
        }


        return rootView;
    }

    @Override
    public void onResponse(final JSONObject response, BaseParser parser) {


        // Each branch parses the reply and uses the first element of the parsed list as the result
        // object.
        if (parser instanceof OperativeAccountParser) {

            OperativeAccountResModel accountRes = (OperativeAccountResModel) parser.parse(response);
            OperativeAccountResModel loginResponse = (OperativeAccountResModel) accountRes.list.get(0);
            // Status 0 means the account list can be shown, and the accounts are then copied off
            // the UI thread; any other status shows the registration message instead.
            if (loginResponse.getStatus() == 0) {

                new CacheAccountsTask(getActivity(), loginResponse).execute();
            } else
                showMessage(accountSpinner,
                        "Your account not Registered for ASBA service, Please contact your branch for Activate ASBA Service.");


        } else if (parser instanceof ASBAAccParser) {
            // The flag is set before the status is checked, so a failed reply also counts as
            // loaded.
            beneficiaryLoaded = true;
            ASBAAccParser parser1 = (ASBAAccParser) parser;
            ASBAAccRes parserResp1 = (ASBAAccRes) parser1.parse(response);
            final ASBAAccRes preLogin = (ASBAAccRes) parserResp1.list.get(0);
            List enrollmentAcNo;

            // The placeholder is inserted after the loop, which shifts every name up one position
            // to line up with the beneficiaries array offset.
            if (preLogin.getStatusCode() == 0) {
                beneficiaries = preLogin.getResponses();
                enrollmentAcNo = new ArrayList();

                for (int i = 0; i < beneficiaries.length; i++)
                    enrollmentAcNo.add(beneficiaries[i].getAccountName());

                enrollmentAcNo.add(0, "Select Beneficiary");

                ArrayAdapter<String> enrollmentAccountAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, enrollmentAcNo);
                enrollmentAccountSpinner.setAdapter(enrollmentAccountAdapter);

            } else showMessage(accountSpinner, "No Beneficiary details found for Apply ASBA IPOs.");

        } else if (parser instanceof AsbaApplyParser) {

            AsbaApplyRes transferResp = (AsbaApplyRes) ((AsbaApplyParser) parser).parse(response);
            AsbaApplyRes atp = (AsbaApplyRes) transferResp.list.get(0);

            // On status 0 the server's request code and the chosen account are passed to the OTP
            // screen, and its outcome returns to onActivityResult under code 101.
            if (atp.getStatus() == 0) {
                final Intent intent = new Intent(getContext(), AsbaOTPActivity.class);
                intent.putExtra("request_cd", atp.getRequestCd());
                intent.putExtra("account_number", accountSpinner.getSelectedItem().toString());
                startActivityForResult(intent, 101);


            } else {
                showMessage(parentView, "Unable to process request. Please try again later.");
            }

        } else if (parser instanceof InvestorParser) {

            InvestorRes investorRes = (InvestorRes) ((InvestorParser) parser).parse(response);
            InvestorRes loginResponse = (InvestorRes) investorRes.list.get(0);
            // Here the placeholder is added before the loop, which gives the same one-position
            // offset as the beneficiary list.
            if (loginResponse.getStatusCode() == 0) {
                investorCategories = loginResponse.getResponses();
                List enrollmentAcNo = new ArrayList();
                enrollmentAcNo.add(0, "Select Investor Category");

                for (int i = 0; i < investorCategories.length; i++)
                    enrollmentAcNo.add(investorCategories[i].getInvCateg());

                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, enrollmentAcNo);
                categorySpinner.setAdapter(categoryAdapter);

            } else
                showMessage(accountSpinner, "No Configuration found for ASBA Categories.");


        }


    }

    /**
     * Shows the progress bar on the UI thread, builds the account list in the background, and then
     * hands the list to the account spinner and requests investor categories back on the UI
     * thread.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {
        public final Activity activity;
        public final OperativeAccountResModel accountResModel;
        public ArrayList accounts;

        public CacheAccountsTask(final FragmentActivity activity,
                                 final OperativeAccountResModel loginResponse) {

            this.activity = activity;
            this.accountResModel = loginResponse;
        }

        @Override
        public Void doInBackground(final Void... params) {
            // This local array hides the accounts field of the same name inside this method.
            final OperativeAccountResModel.Response[] accounts = accountResModel.getResponses();
            this.accounts = new ArrayList();

            // the helper adds the entry to the list and returns the next index
            for (int i = 0; i < accounts.length; i = ViewUtils.addAccountNumber(accounts[i], this.accounts, i, 1)) {
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public void onPostExecute(final Void result) {
            ShowProgressbar.dismissProgress();

            // The fragment's accountList is replaced by this task's list, and the new adapter is
            // built from it.
            accountList = this.accounts;

            if (accountList != null) {
                // The placeholder at index 0 is what the position-0 checks in the listeners and in
                // onClick rely on.
                accountList.add(0, "Select Account Number");

                final ArrayAdapter<String> accountArrayAdapter = new ArrayAdapter<String>(
                        getActivity(), android.R.layout.simple_list_item_1, accountList);
                accountSpinner.setAdapter(accountArrayAdapter);

                // Categories are fetched once the accounts arrive, as well as on every beneficiary
                // change.
                fetchInvestorCategories();

            }
        }
    }

    /**
     * Sends the activation code, user id and issue symbol with a progress display and the mask
     * option. The reply replaces investorCategories and the category spinner in onResponse. Any
     * exception is printed and no request is sent.
     */
    public final void fetchInvestorCategories() {

        try {

            final String act = MySharedPreferences.getActivationCode(getContext());
            final String userId = MySharedPreferences.getUserId(getContext());
            ipoResponse = (ASBAIPORes.Response) getArguments().getSerializable("asba_response");
            final String issueSymbol = ipoResponse.getIssueSymbol();

            InvestorReq mpr = new InvestorReq(act, userId, issueSymbol);

            InvestorRequest investorRequest = new InvestorRequest();
            investorRequest.activity = getActivity();
            investorRequest.progress = MyEnum.displayProgress.Show;
            investorRequest.masking = MyEnum.isMasking.mask;
            investorRequest.sendRequest(this, mpr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the apply request from the spinner selections, the field text and the issue data. It
     * reads investorCategories at the selected position minus one, so a category past the
     * placeholder must already be chosen, which the Next validation checks first.
     */
    public final void submitApplication() {

        try {

            final String act = MySharedPreferences.getActivationCode(getContext());
            final String userId = MySharedPreferences.getUserId(getContext());

            AsbaApplyReq apr = new AsbaApplyReq();
            apr.setActivityCd(act);
            apr.setUserId(userId);
            apr.setAcctNo(accountSpinner.getSelectedItem().toString());
            // Without a chosen beneficiary, all six demat and identity values go out as empty
            // strings.
            if (selectedBeneficiary != null) {
                apr.setEnrollmentNo(selectedBeneficiary.getEnrollmentNo() + "");
                apr.setDpCode(selectedBeneficiary.getDpCode() + "");
                apr.setDpId(selectedBeneficiary.getDpId() + "");
                apr.setClientId(selectedBeneficiary.getClientId() + "");
                apr.setAcctName(selectedBeneficiary.getAccountName() + "");
                apr.setPanNo(selectedBeneficiary.getPanNo() + "");
            } else {
                apr.setEnrollmentNo("");
                apr.setDpCode("");
                apr.setDpId("");
                apr.setClientId("");
                apr.setAcctName("");
                apr.setPanNo("");
            }
            apr.setApplRefNo(applicationRefNo.getText().toString().trim() + "");
            apr.setIssueSymbol(ipoResponse.getIssueSymbol() + "");
            // The category and its discount flag come from the same array entry, both at the
            // selected position minus one.
            apr.setInvCateg(investorCategories[categorySpinner.getSelectedItemPosition() - 1].getInvCateg());
            apr.setDiscountAllow(investorCategories[categorySpinner.getSelectedItemPosition() - 1].getDiscountAllow());
            apr.setBidQty(bidQuantity.getText().toString().trim() + "");
            apr.setBidPrice(bidPrice.getText().toString().trim() + "");
            apr.setBidAmount(bidAmount.getText().toString().trim() + "");
            apr.setBidDiscAmt(discountedBidAmount.getText().toString().trim() + "");
            apr.setSharesInMultiple(ipoResponse.getSharesInMultiple() + "");
            apr.setDiscountAmount(discountAmount.getText().toString().trim() + "");
            apr.setMinBidQty("");
            apr.setMaxBidQty("");
            // The checkbox state is sent as "Y" or "N".
            apr.setCutOffFlag(cutOffCheckBox.isChecked() ? "Y" : "N");
            apr.setMinBidRate(ipoResponse.getMinBidRate() + "");
            apr.setMaxBidRate(ipoResponse.getMaxBidRate() + "");

            // The server reply is handled in the AsbaApplyParser branch of onResponse.
            new AsbaApplyRequest(getActivity()).execute(this, apr);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_fragmnet_one:

                // The checks run in this order: account, beneficiary, non-empty price, price
                // range, lot multiple, category, and cut-off rule. The first failure shows its
                // message and returns without submitting.
                if (accountSpinner.getSelectedItemPosition() == 0) {
                    showMessage(parentView, "Select Account Number");
                    accountSpinner.findFocus();
                    return;
                }
                if (enrollmentAccountSpinner.getSelectedItemPosition() == 0) {
                    showMessage(parentView, "Select Beneficiary Account");
                    enrollmentAccountSpinner.findFocus();
                    return;
                }


                if (TextUtils.isEmpty(bidPrice.getText().toString().trim())) {
                    showMessage(bidPrice, "Please enter BID Price");
                    bidPrice.findFocus();
                    return;
                }

                // The price read through ViewUtils.getAmount must lie within the min and max
                // rates, inclusive. For example, with 100 and 105 as the limits, 104 passes and
                // 106 is rejected.
                final double cPrice = ViewUtils.getAmount(bidPrice);
                final double firstPrice = Double.parseDouble(ipoResponse.getMinBidRate());
                final double lastPrice = Double.parseDouble(ipoResponse.getMaxBidRate());
                if (cPrice < firstPrice || cPrice > lastPrice) {
                    showMessage(bidPrice, "Please BID Price should be between " + ipoResponse.getMinBidRate() + " and " + ipoResponse.getMaxBidRate());
                    bidPrice.findFocus();
                    return;
                }
                final int bQty = (!TextUtils.isEmpty(bidQuantity.getText().toString().trim()) ? Integer.parseInt(
                        bidQuantity.getText().toString().trim()
                ) : 0);
                // An empty lot size counts as 0 and skips the multiple check. With a lot of 15, a
                // quantity of 40 leaves 10, so it is rejected and the field is reset to 15; a
                // quantity of 45 passes.
                int fQty = (!TextUtils.isEmpty(ipoResponse.getSharesInMultiple()) ? Integer.parseInt(ipoResponse.getSharesInMultiple()) : 0);

                if (fQty != 0 && bQty % fQty != 0) {

                    bidQuantity.setText(ipoResponse.getSharesInMultiple());
                    showMessage(bidQuantity, "No of Share should be multiple for ASBA IPO Application Size.");
                    bidQuantity.findFocus();
                    return;

                }

                if (categorySpinner.getSelectedItemPosition() == 0) {
                    showMessage(bidQuantity, "Please select Issuer Category !");
                    return;
                } else {
                    // This compares the flag against "N" case-sensitively, unlike the "Y" check in
                    // the category listener.
                    if (investorCategories[categorySpinner.getSelectedItemPosition() - 1].getCutOffFlag().equals("N") &&
                            cutOffCheckBox.isChecked()) {
                        showMessage(bidQuantity, "Cut Off Flag should not be enabled for selected category !");
                        return;
                    }
                }


                submitApplication();

                break;

            case R.id.asba_appl_date:

                // The picker opens on selectedDate if one is set, otherwise on today.
                final Calendar mCalendar = Calendar.getInstance();

                if (selectedDate != null) {
                    mCalendar.setTime(selectedDate);
                }

                datePicker = new DatePickerDialog(getContext(), new BidScreenOneFragmentClosure7(this),
                        mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                // The same calendar is reused: its upper limit is today at 23:59:59, so any time
                // on today stays selectable.
                mCalendar.setTime(new Date());
                mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                mCalendar.set(Calendar.MINUTE, 59);
                mCalendar.set(Calendar.SECOND, 59);
                datePicker.getDatePicker().setMaxDate(mCalendar.getTimeInMillis());

                mCalendar.add(Calendar.YEAR, -100);
                // This calendar is built from year, month and day only, so the lower limit is
                // midnight one hundred years before today.
                Calendar calendarMin = new GregorianCalendar(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

                datePicker.getDatePicker().setMinDate(calendarMin.getTimeInMillis());


                datePicker.setCanceledOnTouchOutside(false);
                // Requests the window without a title bar before the dialog is shown.
                datePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
                datePicker.show();

                break;

        }
    }

    /**
     * Shows a dialog with one OK button that cannot be dismissed by back or by an outside tap.
     */
    @Override
    public void showAlert(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new BidScreenOneFragmentClosure8());
        builder.create().show();
    }

    /**
     * Clears only the six beneficiary-derived fields and leaves the spinners, selectedBeneficiary
     * and beneficiaries untouched; callers reset those state fields themselves where needed.
     */
    public static void clearFields(BidScreenOneFragment fragment) {
        fragment.clientId.setText("");
        fragment.enrollmentId.setText("");
        fragment.dpCode.setText("");
        fragment.dpId.setText("");
        fragment.accountHolderName.setText("");
        fragment.panNumber.setText("");
    }


    public class InputFilterMinMax implements InputFilter {


        public InputFilterMinMax() {

        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (input >= 0 && input <= 0)
                    return null;
            } catch (NumberFormatException nfe) { }
            return "";
        }

    }

    /**
     * Request code 101 comes from the OTP launch in onResponse. An OK result is passed on to the
     * host activity, which then finishes, while any other result keeps this screen open.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 101:
                // the OTP screen finished successfully, so close this screen too
                if (resultCode == Activity.RESULT_OK) {
                    BidScreenOneFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    BidScreenOneFragment.this.getActivity().finish();
                }
                break;
        }
    }


}
