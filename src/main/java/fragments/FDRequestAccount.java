/*
 * Drives a multi-step form for opening a fixed-deposit account, where each server reply fills the
 * next part of the form. Loading goes from the debit account list (read from MySharedPreferences,
 * or fetched and cached by CacheAccountsTask) to the deposit-nature list, then nominee relations
 * and credit accounts, then maturity instructions and periods for the chosen nature, then optional
 * flexi schemes, and finally maturity details for a chosen period. All replies return through
 * onResponse, which picks a branch by parser type; every list-backed spinner keeps a placeholder
 * at index 0, so server arrays are read at position - 1. Submission validates the form in onClick,
 * sends it through submitFdRequest, and on a success status opens FDOTPActivity; a RESULT_OK from
 * it closes the host activity.
 */
package fragments;

import Model.FDReqSubmitReq;
import Model.FDReqSubmitRes;
import Model.FlexiDefReq;
import Model.FlexiDefRes;
import Model.MaturDtlReq;
import Model.MaturDtlRes;
import Model.MaturityReq;
import Model.MaturityRes;
import Model.NatureDepositReq;
import Model.NatureDepositRes;
import Model.NomineeReq;
import Model.NomineeRes;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.FDReqSubmitParser;
import Parser.FlexiDefParser;
import Parser.MaturDtlParser;
import Parser.MaturityParser;
import Parser.NatureDepositParser;
import Parser.NomineeParser;
import Parser.OperativeAccountParser;

import Request.FDReqSubmitRequest;
import Request.FlexiDefRequest;
import Request.MaturDtlRequest;
import Request.MaturityRequest;
import Request.NatureDepositRequest;
import Request.NomineeRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvator.mobipro.BaseFragment;
import com.lanvator.mobipro.FDOTPActivity;
import com.lanvator.mobipro.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.DecimalDigitsInputFilter;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * This fragment displays form for creating TDR Account.
 */
public class FDRequestAccount extends BaseFragment implements View.OnClickListener {

    /**
     * Default view in spinners.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * RelativeLayout object.
     */
    public RelativeLayout parentView;
    /**
     * List of  account numbers.
     */
    public ArrayList accountNumbers;
    /**
     * List of nature deposit names.
     */
    public ArrayList depositNatureNames;
    /**
     * List of maturity instruction names.
     */
    public ArrayList maturityNames;
    /**
     * List of  maturity instruction codes.
     */
    public ArrayList maturityCodes;
    /**
     * List of credit account number.
     */
    public ArrayList creditAccountNumbers;
    public ArrayList schemeCodes;
    /**
     * List of nominee and guardian relation names.
     */
    public ArrayList nomineeNames;
    /**
     * List of nominee and guardian relation codes.
     */
    public ArrayList nomineeCodes;
    /**
     * Deposit scheme descriptions with "Select" at index 0, so spinner position p matches
     * flexiDefinitions entry p - 1.
     */
    public ArrayList schemeNames;
    /**
     * Button object.
     */
    public Button submitButton;
    /**
     * TextView object.
     */
    public TextView depositAmountLabel;
    /**
     * Typed deposit amount; editing it after maturity details have arrived clears those details
     * and resets the period.
     */
    public EditText depositAmount;
    /**
     * Spinner object.
     */
    public Spinner debitAccountSpinner;
    /**
     * Spinner object.
     */
    public Spinner natureDepositSpinner;
    /**
     * Spinner object.
     */
    public Spinner maturitySpinner;
    /**
     * Spinner object.
     */
    public Spinner creditAccountSpinner;
    /**
     * Spinner object.
     */
    public Spinner periodSpinner;
    /**
     * Spinner object.
     */
    public Spinner nomineeRelationSpinner;
    /**
     * Spinner object.
     */
    public Spinner guardianRelationSpinner;
    /**
     * Flexi scheme picker, shown only when the chosen nature of deposit has its flexi flag set to
     * "Y".
     */
    public Spinner depositSchemeSpinner;
    public FrameLayout depositSchemeFrame;
    public FrameLayout unitAmountFrame;
    /**
     * Unit amount for the chosen flexi scheme; disabled and filled from flexiDefinitions, never
     * typed by the user.
     */
    public EditText unitAmount;
    /**
     * Number of units for a flexi deposit; submit rejects an empty or zero value when the deposit
     * is flexi.
     */
    public EditText unitNumber;
    public EditText maturityDateInput;
    public EditText interestRate;
    public EditText maturityRateInput;
    public EditText maturityAmountInput;
    public EditText nomineeName;
    public EditText nomineeDob;
    public EditText guardianName;
    public EditText guardianDob;
    public DatePickerDialog nomineeDatePicker;
    public DatePickerDialog guardianDatePicker;
    /**
     * Last date picked for the nominee, used to reopen the picker at that date.
     */
    public Date nomineeDobDate;
    public Date guardianDobDate;
    /**
     * The picked nominee date as yyyyMMdd; validation reads it only to check that a date was
     * picked, while submit sends the displayed dd/MM/yyyy text.
     */
    public String nomineeDobText;
    public String guardianDobText;
    /**
     * Deposit types from the last successful nature reply; entry i matches natureDepositSpinner
     * position i + 1.
     */
    public NatureDepositRes.Response[] natureDeposits;
    /**
     * Flexi scheme definitions from the last successful reply, read by scheme-spinner position -
     * 1.
     */
    public List flexiDefinitions;
    /**
     * Raw maturity date and amount from the last maturity-details reply; submit sends these, not
     * the text fields.
     */
    public String maturityDate;
    public String maturityAmount;
    /**
     * Account type code of the chosen nature, set in requestMaturityDetails and sent as the
     * request account type on submit.
     */
    public String natureCode;
    /**
     * Despite its name, holds the code of the selected maturity instruction, taken from
     * maturityCodes.
     */
    public String maturityRate;
    public LinearLayout unitTextLayout;

    /**
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds every widget and applies the initial visibility: flexi-only fields are hidden
        // until a flexi nature is picked.
        View rootView = inflater.inflate(R.layout.fragment_fd_request_account, container, false);
        parentView = (RelativeLayout) rootView.findViewById(R.id.parent_view);
        submitButton = (Button) rootView.findViewById(R.id.fd_submit);
        // Android drops touches on the submit button while another visible window covers it.
        submitButton.setFilterTouchesWhenObscured(true);
        submitButton.setOnClickListener(this);
        depositAmount = (EditText) rootView.findViewById(R.id.fdr_deposti_amount);
        depositAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        nomineeName = (EditText) rootView.findViewById(R.id.fdr_nominee_name);
        // These filters are replaced further down by the capitalising filter set, so only that
        // later set stays in effect.
        nomineeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        maturityDateInput = (EditText) rootView.findViewById(R.id.fdr_maturity_date);
        maturityRateInput = (EditText) rootView.findViewById(R.id.fdr_maturity_rate);
        maturityAmountInput = (EditText) rootView.findViewById(R.id.fdr_maturity_amount);
        interestRate = (EditText) rootView.findViewById(R.id.fdr_interest_rate);
        nomineeDob = (EditText) rootView.findViewById(R.id.fdr_nominee_dob);
        guardianName = (EditText) rootView.findViewById(R.id.fdr_guardian_name);
        unitAmount = (EditText) rootView.findViewById(R.id.unit_amount);
        // Flexi widgets start hidden and the regular deposit amount label visible, the state used
        // for a non-flexi nature.
        unitAmount.setVisibility(View.GONE);
        guardianDob = (EditText) rootView.findViewById(R.id.fdr_guardian_dob);
        debitAccountSpinner = (Spinner) rootView.findViewById(R.id.fdr_debit_accno);
        natureDepositSpinner = (Spinner) rootView.findViewById(R.id.fdr_nature_deposit);
        maturitySpinner = (Spinner) rootView.findViewById(R.id.fdr_maturity);
        creditAccountSpinner = (Spinner) rootView.findViewById(R.id.fdr_credit_accno);
        periodSpinner = (Spinner) rootView.findViewById(R.id.fdr_period);
        nomineeRelationSpinner = (Spinner) rootView.findViewById(R.id.fdr_nomine_relation);
        guardianRelationSpinner = (Spinner) rootView.findViewById(R.id.fdr_guardian_relation);
        depositSchemeSpinner = (Spinner) rootView.findViewById(R.id.depositescheme);
        depositSchemeFrame = (FrameLayout) rootView.findViewById(R.id.depositeschemeframe);
        unitAmountFrame = (FrameLayout) rootView.findViewById(R.id.unitamountframe);
        depositSchemeFrame.setVisibility(View.GONE);
        unitAmountFrame.setVisibility(View.GONE);
        unitNumber = (EditText) rootView.findViewById(R.id.unit_number);
        // The unit count field is read-only here; nothing in this fragment enables it.
        unitNumber.setEnabled(false);
        unitTextLayout = (LinearLayout) rootView.findViewById(R.id.unittext);
        depositAmountLabel = (TextView) rootView.findViewById(R.id.depamttxt);
        unitNumber.setVisibility(View.GONE);
        unitTextLayout.setVisibility(View.GONE);
        depositAmountLabel.setVisibility(View.VISIBLE);
        // Picking a real period asks the server for maturity details for that term; the
        // placeholder row sends nothing.
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (parent.getId()) {
                    case R.id.fdr_period:
                        if (position != DEFAULT_POSITION) {
                            // The period text is passed whole, for example "12 Months";
                            // requestMaturityDetails sends only the number before the first space.
                            requestMaturityDetails(FDRequestAccount.this, parent.getItemAtPosition(position).toString());
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nomineeDob.setOnClickListener(this);
        guardianDob.setOnClickListener(this);
        // Once maturity details are shown, any change to the amount makes them stale.
        depositAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clears when a maturity date is present, so typing before details arrive
                // does nothing extra.
                if (maturityDateInput.getText() != null && !TextUtils.isEmpty(maturityDateInput.getText().toString())) {
                    maturityDateInput.setText("");
                    maturityAmountInput.setText("");
                    interestRate.setText("");
                    // Moving the period back to the placeholder fires its listener with position
                    // 0, which sends no request, so the user must pick a period again.
                    periodSpinner.setSelection(DEFAULT_POSITION);
                }
            }
        });
        // Registered with an empty body, so focus changes have no effect.
        depositAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Builds the name filters in order: reject a bad first character, upper-case the text, cap
        // length at 50.
        nomineeName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Applies only to a single character typed at the very start; for example a
                // leading space becomes "" and is dropped, while pasted text of two or more
                // characters passes unchecked.
                if (source != null && dstart == 0) {
                    if (source.length() == 1) {
                        String letter = ("" + source.charAt(0)).toUpperCase();
                        if (letter.matches("[^A-Z0-9]")) {
                            return "";
                        }
                    }
                }
                // Returning null keeps the input unchanged for every other edit.
                return null;
            }

        }, new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});
        // Same three filters as the nominee name: first typed character must be a letter or digit,
        // text is upper-cased, length is capped at 50.
        guardianName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source != null && dstart == 0) {
                    if (source.length() == 1) {
                        String letter = ("" + source.charAt(0)).toUpperCase();
                        if (letter.matches("[^A-Z0-9]")) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }, new InputFilter.AllCaps(), new InputFilter.LengthFilter(50)});
        // The lists are created fresh on each view creation, before any reply can arrive and fill
        // them.
        accountNumbers = new ArrayList();
        depositNatureNames = new ArrayList();
        maturityNames = new ArrayList();
        creditAccountNumbers = new ArrayList();
        schemeCodes = new ArrayList();
        nomineeNames = new ArrayList();
        nomineeCodes = new ArrayList();
        schemeNames = new ArrayList();
        try {

            // A non-empty cached account list skips the network; otherwise the accounts are
            // fetched and the reply goes through CacheAccountsTask before populateAccounts runs.
            if (MySharedPreferences.getAccountNumbers(getContext()) != null && MySharedPreferences.getAccountNumbers(getContext()).size() > 0) {
                populateAccounts();
            } else {
                OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(getActivity(), MyEnum.displayProgress.Show);
                // If building the request model throws, params stays null and is still passed to
                // sendRequest.
                OperativeAccountReqModel params = null;
                try {
                    params = new OperativeAccountReqModel(MySharedPreferences.getUserId(
                            getContext()),
                            MySharedPreferences.getActivationCode(getContext()),
                            "SBCA",
                            "ALL"
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                operativeAccountRequest.sendRequest(this, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * @see #onActivityResult(int, int, Intent).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when FDOTPActivity is started after a successful submit;
        // only an OK result closes the host activity.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Passes the success on to whatever started the host activity.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * @see #onResponse(JSONObject, BaseParser).
     */
    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        // Each branch casts the parsed result and reads its first list element, so every parser is
        // expected to return at least one item.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel accountsResponse = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(0);
            // Any nonzero status means no accounts, and the form stays without a debit account
            // list.
            if (accountsResponse.getStatus() != 0) {
                showMessage(natureDepositSpinner, "Oops ! No account(s) found to display.");
                return;
            }
            // Caching runs off the UI thread; its completion calls populateAccounts, which starts
            // the nature-of-deposit request.
            new CacheAccountsTask(getActivity(), accountsResponse).execute();
        } else if (parser instanceof NatureDepositParser) {
            NatureDepositRes response1 = (NatureDepositRes) ((NatureDepositRes) parser.parse(response)).list.get(0);
            // Status 1 is ignored; only status 0 fills the nature list and starts the nominee and
            // credit account loading.
            if (response1.getStatus() == 1) {
            } else if (response1.getStatus() == 0) {
                // Stored so later selections can map a spinner position to a deposit type.
                natureDeposits = response1.getResponses();
                NatureDepositRes.Response[] responses = response1.getResponses();
                depositNatureNames.clear();
                for (int i = 0; i < responses.length; i++) {
                    depositNatureNames.add(responses[i].getDescription());
                }
                // The placeholder is inserted after filling, shifting every description up by one
                // to line up with natureDeposits[position - 1].
                depositNatureNames.add(0, "Select Nature of Deposit");
                ArrayAdapter depositeNature = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, depositNatureNames);
                natureDepositSpinner.setAdapter(depositeNature);
                natureDepositSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // -1 is AdapterView.INVALID_POSITION, so only real rows are handled.
                        if (position != -1) {
                            if (position != DEFAULT_POSITION) {
                                // Level 2 clears maturity, period and credit selections plus the
                                // amount and maturity fields, but keeps the nature choice that
                                // fired this listener.
                                resetSpinners(FDRequestAccount.this, 2);
                                try {
                                    // Position 2, for example, reads natureDeposits[1], the second
                                    // deposit type, and sends its account type code to load
                                    // maturity instructions.
                                    new MaturityRequest(getActivity()).sendRequest(FDRequestAccount.this, new MaturityReq(MySharedPreferences.getActivationCode(getContext()),
                                            MySharedPreferences.getUserId(getContext()), natureDeposits[position - 1].getReqAcctType()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Nominee relations are requested only after a successful nature reply, so both
                // relation spinners depend on it.
                try {
                    NomineeReq params = null;
                    params = new NomineeReq(MySharedPreferences.getUserId(getContext()), MySharedPreferences.getActivationCode(getContext()));
                    NomineeRequest nomineeRequest = new NomineeRequest(getActivity());
                    nomineeRequest.sendRequest(this, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    creditAccountNumbers.clear();
                    // The credit list is replaced by the cached account list, not built from the
                    // cleared one.
                    creditAccountNumbers = MySharedPreferences.getAccountNumbers(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The credit spinner is set up only when the debit list has been loaded.
                if (accountNumbers != null) {
                    creditAccountNumbers.add(0, "Select FD Credit Account No");
                    ArrayAdapter accountNumberadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, creditAccountNumbers);
                    creditAccountSpinner.setAdapter(accountNumberadapter);
                    creditAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (accountNumbers != null) {
                                if (position != -1) {
                                    if (position != DEFAULT_POSITION) {
                                        // A credit account change re-requests maturity details
                                        // only when an amount is typed and a real period is
                                        // selected.
                                        if (ViewUtils.getTextLength(depositAmount) != DEFAULT_POSITION
                                                && periodSpinner.getSelectedItemPosition() > DEFAULT_POSITION) {
                                            requestMaturityDetails(FDRequestAccount.this, periodSpinner.getItemAtPosition(periodSpinner.getSelectedItemPosition()).toString());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        } else if (parser instanceof MaturityParser) {
            MaturityRes maturityInsResponse = (MaturityRes) ((MaturityRes) parser.parse(response)).list.get(0);
            // On a failed status the existing maturity and period lists stay unchanged; only focus
            // moves.
            if (maturityInsResponse.getStatus() != 0) {
                maturitySpinner.requestFocus();
            } else {
                List respon = maturityInsResponse.getResponseList();
                maturityNames.clear();
                maturityCodes = new ArrayList();
                maturityCodes.clear();
                // Names and codes are filled in the same loop so their indexes match.
                for (int i = 0; i < respon.size(); i++) {
                    maturityNames.add(((MaturityRes.RESPONSE) respon.get(i)).getDisplayValue());
                    maturityCodes.add(((MaturityRes.RESPONSE) respon.get(i)).getDataValue());
                }
                maturityNames.add(0, "Select Maturity Ins.");
                // "0" matches the placeholder, so choosing it sets maturityRate to "0"; submit
                // itself refuses the placeholder.
                maturityCodes.add(0, "0");
                ArrayAdapter maturity = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, maturityNames);
                maturitySpinner.setAdapter(maturity);
                maturitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Looks the code up by spinner position, which works because maturityCodes
                        // carries the same placeholder offset.
                        maturityRate = String.valueOf(maturityCodes.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Runs only after a real nature was chosen, since the maturity request is sent
                // only for non-placeholder rows, so position - 1 is a valid index.
                NatureDepositRes.Response type = natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1];
                ArrayList periods = new ArrayList();
                // One row per whole term from min to max inclusive; min 6, max 8 and period
                // "Months" give "6 Months", "7 Months", "8 Months".
                for (int n = type.getMinTerm(); n <= type.getMaxTerm(); n++) {
                    periods.add(n + " " + type.getPeriod());
                }
                periods.add(0, "Select FD Period");
                periodSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, periods));
                periodSpinner.setEnabled(true);
                // The flexi flag is compared ignoring case, so "y" counts too.
                if (natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1].getFlexiDeposit().equalsIgnoreCase("Y")) {
                    // Display Flexible Def
                    try {
                        NatureDepositRes.Response r = natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1];
                        FlexiDefReq requestParams = new FlexiDefReq(MySharedPreferences.getActivationCode(getContext()),
                                MySharedPreferences.getUserId(getContext()),
                                r.getReqAcctType());
                        FlexiDefRequest flexiDefRequest = new FlexiDefRequest(getActivity());
                        // Scheme definitions arrive in a separate reply, which shows the scheme
                        // and unit amount widgets.
                        flexiDefRequest.sendRequest(FDRequestAccount.this, requestParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unit fields replace the plain amount label while a flexi nature is chosen.
                    unitNumber.setVisibility(View.VISIBLE);
                    unitTextLayout.setVisibility(View.VISIBLE);
                    depositAmountLabel.setVisibility(View.GONE);
                } else {
                    // For a non-flexi nature every flexi widget is hidden and the scheme names
                    // dropped, undoing any earlier flexi choice.
                    depositSchemeFrame.setVisibility(View.GONE);
                    unitAmount.setVisibility(View.GONE);
                    unitAmountFrame.setVisibility(View.GONE);
                    schemeNames.clear();
                    unitNumber.setVisibility(View.GONE);
                    unitTextLayout.setVisibility(View.GONE);
                    depositAmountLabel.setVisibility(View.VISIBLE);
                }
            }
        } else if (parser instanceof MaturDtlParser) {
            MaturDtlRes maturityDetailsResponse = (MaturDtlRes) ((MaturDtlRes) parser.parse(response)).list.get(0);
            // A failed reply is ignored silently, leaving the maturity fields as they were.
            if (maturityDetailsResponse.getStatus() != 0) {
                return;
            }
            // Only the first detail entry is used.
            MaturDtlRes.RESPONSE res = (MaturDtlRes.RESPONSE) maturityDetailsResponse.getResponseList().get(0);
            // Raw values are kept for the submit request, separate from the displayed text.
            maturityDate = res.getMaturityDate();
            maturityAmount = String.valueOf(res.getMaturityAmount());
            maturityDateInput.setText(res.getMaturityDate() + "");
            interestRate.setText(res.getInterestRate() + "");
            maturityAmountInput.setText(res.getMaturityAmount() + "");
        } else if (parser instanceof NomineeParser) {
            NomineeRes nomineeResponse = (NomineeRes) ((NomineeRes) parser.parse(response)).list.get(0);
            // Compares against DEFAULT_POSITION, which is 0, the success status.
            if (nomineeResponse.getStatus() != DEFAULT_POSITION) {
                return;
            }
            List respon = nomineeResponse.getResponse();
            nomineeNames.clear();
            nomineeCodes.clear();
            for (int i = 0; i < respon.size(); i++) {
                nomineeNames.add(((NomineeRes.RESPONSE) respon.get(i)).getDescription());
                nomineeCodes.add(((NomineeRes.RESPONSE) respon.get(i)).getCode());
            }
            // Each code sits at the same index as its description, and "" pairs with the "Select"
            // row.
            nomineeNames.add(0, "Select");
            nomineeCodes.add(0, "");
            ArrayAdapter nominee = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, nomineeNames);
            // Nominee and guardian spinners show the same relation list through separate adapters,
            // so nomineeCodes serves both.
            nomineeRelationSpinner.setAdapter(nominee);
            ArrayAdapter guardian = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, nomineeNames);
            guardianRelationSpinner.setAdapter(guardian);
        } else if (parser instanceof FDReqSubmitParser) {
            FDReqSubmitRes fDOpenReqSubmitResponse = (FDReqSubmitRes) ((FDReqSubmitRes) parser.parse(response)).list.get(0);
            // Any nonzero status shows an error and stops before the OTP step.
            if (fDOpenReqSubmitResponse.getStatusCode() != DEFAULT_POSITION) {
                showMessage(natureDepositSpinner, "Unable to process request. Please try again later.");
                return;
            }
            // The first response's request code is passed to the OTP screen with the debit account
            // shown in the spinner.
            String requestCode = "" + ((FDReqSubmitRes.RESPONSE) fDOpenReqSubmitResponse.getResponses().get(0)).getRequestCode();
            Intent otpIntent = new Intent(getContext(), FDOTPActivity.class);
            otpIntent.putExtra("request_cd", requestCode);
            otpIntent.putExtra("account_number", debitAccountSpinner.getSelectedItem().toString());
            // The result comes back to onActivityResult under code 101.
            startActivityForResult(otpIntent, 101);
        } else if (parser instanceof FlexiDefParser) {
            FlexiDefRes flexiDefResponse = (FlexiDefRes) ((FlexiDefRes) parser.parse(response)).list.get(0);
            // On failure the flexi widgets keep whatever state they had.
            if (flexiDefResponse.getStatusCode() != 0) {
                showMessage(natureDepositSpinner, "Unable to process request. Please try again later.");
                return;
            }
            List flexiDefs = flexiDefResponse.getResponses();
            flexiDefinitions = flexiDefs;
            unitAmount.setVisibility(View.VISIBLE);
            unitAmountFrame.setVisibility(View.VISIBLE);
            // The unit amount is display-only; the scheme spinner fills it.
            unitAmount.setEnabled(false);
            depositSchemeFrame.setVisibility(View.VISIBLE);
            // The scheme list is rebuilt from scratch on each reply, so repeated replies do not
            // pile up entries.
            schemeNames.clear();
            schemeCodes.clear();
            for (int i = 0; i < flexiDefs.size(); i++) {
                schemeNames.add(((FlexiDefRes.RESPONSE) flexiDefs.get(i)).getDescription());
            }

            schemeNames.add(0, "Select");
            ArrayAdapter schemeadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, schemeNames);
            depositSchemeSpinner.setAdapter(schemeadapter);


            depositSchemeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position p reads flexiDefinitions[p - 1]; changing the scheme always clears
                    // the unit count.
                    if (position != 0) {
                        unitAmount.setText(((FlexiDefRes.RESPONSE) flexiDefinitions.get(position - 1)).getUnitAmount());
                        unitNumber.setText("");
                    } else {
                        // The placeholder clears both unit fields.
                        unitAmount.setText("");
                        unitNumber.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * @see #onClick(View).
     */
    @Override
    public void onClick(View v) {
        // Handles taps on the two date-of-birth fields and on submit; every other view falls to
        // the empty default.
        switch (v.getId()) {
            case R.id.fdr_nominee_dob:
                final Calendar nomineeCal = Calendar.getInstance();
                // The picker opens at the earlier choice, or today when nothing was picked.
                if (nomineeDobDate != null) { // Set previous selection if any
                    nomineeCal.setTime(nomineeDobDate);
                }
                nomineeDatePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // A fresh calendar keeps the current time of day; only year, month and day
                        // come from the picker.
                        Calendar selected = Calendar.getInstance();
                        selected.set(Calendar.YEAR, year);
                        selected.set(Calendar.MONTH, month);
                        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        nomineeDobDate = selected.getTime();
                        // The field shows dd/MM/yyyy while nomineeDobText keeps yyyyMMdd.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        String newDate = sdf1.format(selected.getTime());
                        sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        nomineeDob.setText(newDate);
                        nomineeDobText = sdf1.format(selected.getTime());
                    }
                }, nomineeCal.get(Calendar.YEAR), nomineeCal.get(Calendar.MONTH), nomineeCal.get(Calendar.DATE));
                // The same calendar is reused after the dialog takes its start date, to compute
                // the allowed range.
                nomineeCal.setTime(new Date());

                // Calendar is lenient by default, so hour -23 rolls back into the previous day;
                // the latest selectable date is therefore yesterday.
                nomineeCal.set(Calendar.HOUR_OF_DAY, -23);
                nomineeCal.set(Calendar.MINUTE, 59);
                nomineeCal.set(Calendar.SECOND, 59);

                nomineeDatePicker.getDatePicker().setMaxDate(nomineeCal.getTimeInMillis());

                // Going 100 years back from that day, then rebuilding at midnight with
                // GregorianCalendar, gives the earliest selectable date.
                nomineeCal.add(Calendar.YEAR, -100);
                Calendar calendar = new GregorianCalendar(nomineeCal.get(Calendar.YEAR),
                        nomineeCal.get(Calendar.MONTH),
                        nomineeCal.get(Calendar.DATE));
                nomineeDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                // Sets DatePicker Limit upto Last 100 Years
                nomineeDatePicker.setCanceledOnTouchOutside(false);
                // Removes the title bar before the dialog is shown.
                nomineeDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nomineeDatePicker.show();
                break;
            case R.id.fdr_guardian_dob:
                final Calendar guardianCal = Calendar.getInstance();
                // Same flow as the nominee picker: start at the earlier choice or today, limit to
                // yesterday and 100 years before it.
                if (guardianDobDate != null) {  // Set previous selection if any
                    guardianCal.setTime(guardianDobDate);
                }
                guardianDatePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar selected = Calendar.getInstance();
                        selected.set(Calendar.YEAR, year);
                        selected.set(Calendar.MONTH, month);
                        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        guardianDobDate = selected.getTime();
                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        String newDate = sdf2.format(selected.getTime());
                        sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        guardianDob.setText(newDate);
                        // guardianDobText holds yyyyMMdd and doubles as the "guardian date picked"
                        // flag used in validation.
                        guardianDobText = sdf2.format(selected.getTime());
                    }
                }, guardianCal.get(Calendar.YEAR), guardianCal.get(Calendar.MONTH), guardianCal.get(Calendar.DATE));
                guardianCal.setTime(new Date());

                // As with the nominee picker, the lenient hour -23 moves the maximum to the
                // previous day.
                guardianCal.set(Calendar.HOUR_OF_DAY, -23);
                guardianCal.set(Calendar.MINUTE, 59);
                guardianCal.set(Calendar.SECOND, 59);

                guardianDatePicker.getDatePicker().setMaxDate(guardianCal.getTimeInMillis());

                // Minimum is 100 years before the maximum day, taken at midnight.
                guardianCal.add(Calendar.YEAR, -100);

                Calendar calendar2 = new GregorianCalendar(guardianCal.get(Calendar.YEAR),
                        guardianCal.get(Calendar.MONTH),
                        guardianCal.get(Calendar.DATE));
                guardianDatePicker.getDatePicker().setMinDate(calendar2.getTimeInMillis());
                // Sets DatePicker Limit upto Last 100 Years
                guardianDatePicker.setCanceledOnTouchOutside(false);
                guardianDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
                guardianDatePicker.show();
                break;
            case R.id.fd_submit:
                // Checks run in a fixed order: debit, nature, maturity, credit, flexi scheme and
                // unit amount, deposit amount, period, unit count, nominee, guardian; the first
                // failure shows a message, focuses the field and stops.
                if (debitAccountSpinner.getSelectedItem() != null && debitAccountSpinner.getSelectedItem().toString() != null
                        && debitAccountSpinner.getSelectedItemPosition() != DEFAULT_POSITION) {
                    if (natureDepositSpinner.getSelectedItem() != null && natureDepositSpinner.getSelectedItem().toString() != null
                            && natureDepositSpinner.getSelectedItemPosition() != DEFAULT_POSITION) {
                        if (maturitySpinner.getSelectedItem() != null && maturitySpinner.getSelectedItem().toString() != null
                                && maturitySpinner.getSelectedItemPosition() != DEFAULT_POSITION) {
                            if (creditAccountSpinner.getSelectedItem() != null && creditAccountSpinner.getSelectedItem().toString() != null
                                    && creditAccountSpinner.getSelectedItemPosition() != DEFAULT_POSITION) {
                                // Nature position minus one indexes natureDeposits; a real nature
                                // is already confirmed above.
                                if (natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1].getFlexiDeposit().equalsIgnoreCase("Y")) {
                                    // Validate flexi fields here

                                    if (depositSchemeSpinner.getSelectedItem() == null || depositSchemeSpinner.getSelectedItem().toString() == null
                                            || depositSchemeSpinner.getSelectedItemPosition() == DEFAULT_POSITION) {
                                        // A flexi deposit needs a real scheme selected before the
                                        // amount is even checked.
                                        showMessage(parentView, "Select Deposit Scheme");
                                        depositSchemeSpinner.requestFocus();
                                        return;
                                    }

                                    if (unitAmount.getText().toString().trim() == null || unitAmount.getText().toString().trim().equalsIgnoreCase("")
                                            || TextUtils.isEmpty(unitAmount.getText().toString().trim()) || (Double.parseDouble(unitAmount.getText().toString()) <= 0)) {
                                        // The unit amount comes from the chosen scheme and must
                                        // parse above zero.
                                        showMessage(parentView, "Unit Amount Can not be Zero");
                                        unitAmount.requestFocus();
                                        return;
                                    }

                                }
                                // The amount must be non-blank and above zero as read by
                                // ViewUtils.getAmount.
                                if (depositAmount.getText() != null && !TextUtils.isEmpty(depositAmount.getText().toString().trim())
                                        && !(ViewUtils.getAmount(depositAmount) <= 0)) {
                                    if (periodSpinner.getSelectedItem() != null && periodSpinner.getSelectedItem().toString() != null
                                            && periodSpinner.getSelectedItemPosition() != DEFAULT_POSITION) {
                                        if (natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1].getFlexiDeposit().equalsIgnoreCase("Y")) {

                                            // For a flexi deposit the unit count must be present
                                            // and parse to something other than zero.
                                            if (unitNumber.getText().toString().trim() != null && !unitNumber.getText().toString().trim().equalsIgnoreCase("")
                                                    && !TextUtils.isEmpty(unitNumber.getText().toString().trim()) && Double.parseDouble(unitNumber.getText().toString().trim()) != 0) {
                                            } else {
                                                showMessage(parentView, "No Of Unit Can not be Zero");
                                                unitNumber.requestFocus();
                                                return;
                                            }


                                        }

                                        // A nominee is optional, but once a name is typed a picked
                                        // date and a real relation are both required.
                                        if (!TextUtils.isEmpty(nomineeName.getText().toString())) {
                                            if (nomineeDobText == null || nomineeDobText.length() <= 0) {
                                                showMessage(nomineeDob, "Please select Nominee DOB.");
                                                nomineeDob.requestFocus();
                                                return;
                                            }
                                            if (nomineeRelationSpinner.getSelectedItemPosition() == 0) {
                                                showMessage(parentView, "Select Nominee Relation");
                                                nomineeRelationSpinner.requestFocus();
                                                return;
                                            }
                                        }
                                        // With no guardian name, placeholder relation and no
                                        // guardian date picked, the request goes out without
                                        // guardian data.
                                        if (TextUtils.isEmpty(guardianName.getText().toString())) {
                                            if (guardianRelationSpinner.getSelectedItemPosition() == 0) {
                                                if (guardianDobText == null) {
                                                    submitFdRequest();
                                                    return;
                                                }
                                            }
                                        }
                                        // Reached when any guardian field was touched; from here
                                        // name, date and relation are all required.
                                        if (guardianName == null || guardianName.getText().length() <= 0) {
                                            showMessage(guardianName, "Please enter Guardian Name.");
                                            guardianName.requestFocus();
                                            return;
                                        }
                                        if (guardianDobText == null || guardianDobText.length() <= 0) {
                                            showMessage(guardianDob, "Please select Guardian DOB.");
                                            guardianDob.requestFocus();
                                            return;
                                        }
                                        if (guardianRelationSpinner.getSelectedItemPosition() == 0) {
                                            showMessage(parentView, "Select Guardian Relation");
                                            guardianRelationSpinner.requestFocus();
                                            return;
                                        }
                                        // Every check has passed; submitFdRequest sends the
                                        // request and its reply reaches the FDReqSubmitParser
                                        // branch.
                                        submitFdRequest();
                                    } else {
                                        showMessage(parentView, "Select FD Period");
                                        periodSpinner.requestFocus();
                                    }
                                } else {
                                    // The amount error is shown on the field itself rather than as
                                    // a message.
                                    depositAmount.setError("Please enter Deposit Amount.");
                                    depositAmount.requestFocus();
                                }
                            } else {
                                showMessage(parentView, "Select Credit A/c Number");
                                creditAccountSpinner.requestFocus();
                            }
                        } else {
                            showMessage(parentView, "Select Maturity Instruction");
                            maturitySpinner.requestFocus();
                        }
                    } else {
                        showMessage(parentView, "Select Nature Of Deposit");
                        natureDepositSpinner.requestFocus();
                    }
                } else {
                    showMessage(parentView, "Select Account Number");
                    debitAccountSpinner.requestFocus();
                }
                break;
            default:
        }
    }

    /**
     * To submit request to server to create a TDR Account.
     */
    public void submitFdRequest() {
        // Any exception in building or sending is printed and nothing is sent, with no message to
        // the user.
        try {

            // Reads the Wi-Fi connection's MAC address, sent as the device MAC field.
            WifiManager m = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String deviceMacId = m.getConnectionInfo().getMacAddress();

            String activationCode = MySharedPreferences.getActivationCode(getContext());
            String userId = MySharedPreferences.getUserId(getContext());
            String customerId = MySharedPreferences.getCustomerId(getContext());
            FDReqSubmitReq params = new FDReqSubmitReq();
            params.setActivityCode(activationCode);
            params.setUserId(userId);
            params.setCustomerId(customerId);
            // Debit and credit values are the account texts shown in the spinners.
            params.setDrAcctNo(debitAccountSpinner.getSelectedItem().toString() + "");
            params.setCrAcctNo(creditAccountSpinner.getSelectedItem().toString() + "");
            // natureCode was set by the last requestMaturityDetails call.
            params.setReqAcctType(natureCode + "");
            params.setTrnAmount(depositAmount.getText().toString().trim() + "");
            params.setIntRate(interestRate.getText().toString().trim() + "");
            // Period rows look like "<number> <unit>", so "12 Months" gives period "Months" and
            // period number "12".
            String periodData = periodSpinner.getSelectedItem().toString();
            params.setPeriod(periodData.split(" ")[1]);
            params.setPeriodNo(periodData.split(" ")[0]);
            // Maturity date, amount and instruction come from fields filled by replies, not from
            // the text boxes.
            params.setMaturityDate(maturityDate + "");
            params.setMaturityAmount(maturityAmount + "");
            params.setMaturityInst(maturityRate + "");
            params.setNomineeNm(nomineeName.getText().toString().trim() + "");
            // Sends the displayed dd/MM/yyyy text; "" when no date was picked.
            params.setNomineeDob(nomineeDob.getText().toString().trim() + "");
            if (nomineeRelationSpinner.getSelectedItemPosition() != 0) {
                // Spinner position indexes nomineeCodes directly because both carry the
                // placeholder at 0.
                params.setNomineeRelationCode((String) nomineeCodes.get(nomineeRelationSpinner.getSelectedItemPosition()));
            } else {
                params.setNomineeRelationCode("");
            }
            // Guardian relation codes come from the same list as nominee codes.
            params.setGuardianNm(guardianName.getText().toString().trim());
            params.setGuardianDob(guardianDob.getText().toString().trim() + "");
            if (guardianRelationSpinner.getSelectedItemPosition() != 0) {
                params.setGuardianRelationCode((String) nomineeCodes.get(guardianRelationSpinner.getSelectedItemPosition()));
            } else {
                params.setGuardianRelationCode("");
            }
            // A stored Android ID is preferred; when it is empty the secure Android ID setting is
            // read instead.
            String deviceId = MySharedPreferences.getAndroidId(getContext());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }

            // Flexible deposit fields
            if (natureDeposits[natureDepositSpinner.getSelectedItemPosition() - 1].getFlexiDeposit().equalsIgnoreCase("Y")) {
                // Unit amount and unit count are sent only for a flexi deposit type.
                params.setFlexiDepositYes();
                params.setUnitAmount(unitAmount.getText().toString().trim() + "");
                params.setUnitNo(unitNumber.getText().toString().trim() + "");
            }

            params.setChannelMobile();
            params.setDeviceId(deviceId);
            // Build.MODEL fills both the device user name and device name.
            params.setDeviceUserNm(Build.MODEL);
            params.setDeviceMac(deviceMacId);
            params.setDeviceNm(Build.MODEL);
            FDReqSubmitRequest fdOpenReqSubmitRequest = new FDReqSubmitRequest(getActivity());
            // The reply is handled in onResponse's FDReqSubmitParser branch.
            fdOpenReqSubmitRequest.sendRequest(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To request server to send maturity details from specified data.
     */
    public static void requestMaturityDetails(FDRequestAccount account, String period) {
        // Static with the fragment passed in, so the listeners can call it with
        // FDRequestAccount.this.
        try {
            String activationCode = MySharedPreferences.getActivationCode(account.getContext());
            String mobileNumber = MySharedPreferences.getUserId(account.getContext());
            // Spinner position 3, for example, maps to natureDeposits[2]; position 0 gives index
            // -1, the exception is caught, and natureCode keeps its previous value.
            int accountTypeCode = account.natureDepositSpinner.getSelectedItemPosition();
            try {
                // A null natureDeposits also throws here and is caught by the inner block, so the
                // request is still built.
                if (account.natureDeposits.length > 0) {
                    account.natureCode = account.natureDeposits[accountTypeCode - 1].getReqAcctType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the number before the first space of the period is sent, so "12 Months" sends
            // "12".
            MaturDtlReq params = new MaturDtlReq(mobileNumber, activationCode, account.natureCode,
                    account.depositAmount.getText().toString().trim(), period.split(" ")[0]);
            MaturDtlRequest maturityDetailsRequest = new MaturDtlRequest(account.getActivity());
            // The reply lands in the MaturDtlParser branch, which fills maturity date, interest
            // rate and amount.
            maturityDetailsRequest.sendRequest(account, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the dependent spinners for the given level and clears the amount and maturity fields.
     */
    public static void resetSpinners(FDRequestAccount account, int param) {
        // Cases fall through on purpose: level 1 resets nature, maturity, period and credit; level
        // 2 resets maturity, period and credit; level 3 resets period and credit; level 4 resets
        // only the period.
        switch (param) {
            case 1:
                account.natureDepositSpinner.setSelection(DEFAULT_POSITION);
            case 2:
                account.maturitySpinner.setSelection(DEFAULT_POSITION);
            case 3:
                account.periodSpinner.setSelection(DEFAULT_POSITION);
                account.creditAccountSpinner.setSelection(DEFAULT_POSITION);
                break;
            case 4:
                account.periodSpinner.setSelection(DEFAULT_POSITION);
                break;
            default:
                break;
        }
        // Clearing the amount fires its text watcher, which may also clear the maturity fields and
        // reset the period.
        if (ViewUtils.getTextLength(account.depositAmount) != DEFAULT_POSITION) {  // Reset only when not empty
            account.depositAmount.setText("");
        }
        // The maturity fields are cleared at every level, including values outside 1 to 4.
        account.maturityDateInput.setText("");
        account.maturityAmountInput.setText("");
        account.interestRate.setText("");
    }

    /**
     * Using AsyncTask to store Account numbers and Account details in Shared preferences.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity is kept for the progress indicator shown around the caching work.
         */
        public final Activity activity;
        public final OperativeAccountResModel accountsResponse;

        public CacheAccountsTask(FragmentActivity activity, OperativeAccountResModel accountsResponse) {
            this.activity = activity;
            this.accountsResponse = accountsResponse;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background work starts.
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Each account record is passed to ViewUtils.addAccountNumber, which fills the list
            // and returns the next loop index, so the loop has no increment of its own.
            OperativeAccountResModel.Response[] accountDetails = accountsResponse.getResponses();
            ArrayList accountNumbers = new ArrayList();
            for (int i = 0; i < accountDetails.length; i = ViewUtils.addAccountNumber(accountDetails[i], accountNumbers, i, 1)) {
            }
            try {
                // Saved so later views take the cached path in onCreateView and skip the network.
                MySharedPreferences.saveAccountNumbers(getContext(), accountNumbers);
                MySharedPreferences.saveAccountResponses(getContext(), accountDetails);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A save failure is only printed; populateAccounts still runs and returns early when
            // no list can be read.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            ShowProgressbar.dismissProgress();
            // Runs on the UI thread after the background work, so populateAccounts can bind
            // spinners.
            populateAccounts();
        }
    }

    /**
     * To populate Shared preference saved data over spinner and DropDownList view which contains Account number and details.
     */
    public void populateAccounts() {
        try {
            // The list is read back from preferences, not taken from the task's in-memory copy.
            accountNumbers = MySharedPreferences.getAccountNumbers(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without saved accounts the debit spinner stays empty and the nature request is never
        // sent.
        if (accountNumbers == null) {
            return;
        }
        // The placeholder is inserted into the list returned by preferences, making index 0
        // "Select Account Number".
        accountNumbers.add(DEFAULT_POSITION, "Select Account Number");
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, accountNumbers);
        debitAccountSpinner.setAdapter(adapter);
        debitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                switch (parent.getId()) {
                    case R.id.fdr_debit_accno:
                        if (accountNumbers != null) {
                            if (position != -1) {
                                if (position != DEFAULT_POSITION) {
                                    // A new debit account resets everything below it, level 1,
                                    // including the nature choice and the typed amount.
                                    resetSpinners(FDRequestAccount.this, 1);
                                }
                            }
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the chain: the nature reply loads the nature list, the nominee relations and the
        // credit accounts.
        try {
            NatureDepositReq params = new NatureDepositReq(MySharedPreferences.getActivationCode(getContext()),
                    MySharedPreferences.getUserId(getContext()));
            NatureDepositRequest natureDepositRequest = new NatureDepositRequest(getActivity());
            natureDepositRequest.sendRequest(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
