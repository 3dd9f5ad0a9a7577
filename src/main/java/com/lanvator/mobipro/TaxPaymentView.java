/*
 * Shows the signed-in user's tax payment records for one account and date range, and lets the user
 * verify or download a challan for a record. onCreate requests the operative accounts. Every
 * server reply comes back through onResponse, which picks its branch by parser type: the account
 * list fills the spinner, the payment details fill the RecyclerView, and a challan reply either
 * opens a summary dialog or saves the returned file and offers to open it. An account must be
 * picked first, then a from date, then a to date, before the Get button sends the details request.
 * Spinner positions double as indices into accountNumbers.
 */
package com.lanvator.mobipro;

import Adapters.TaxPaymentViewAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.GetTaxPayDetailsReqModel;
import Model.GetTaxPayDetailsResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.TaxPayChallanReqModel;
import Model.TaxPayChallanResModel;

import Parser.BaseParser;
import Parser.GetTaxPayDetailsParser;
import Parser.OperativeAccountParser;
import Parser.TaxPayChallanParser;

import Request.BaseRequest;
import Request.GetTaxPayDetailsRequest;
import Request.OperativeAccountRequest;
import Request.TaxPayChallanRequest;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.TaxPayDialog;

public class TaxPaymentView extends BaseActivity implements  AdapterView.OnItemSelectedListener, View.OnClickListener, TaxPaymentViewAdapter.Download_Challan {
    /**
     * Text of the chosen from date in dd-MMM-yyyy form. An empty value or null blocks the details
     * request.
     */
    public String fromDateText;
    public String toDateText;
    /**
     * Spinner position of the chosen account. It indexes accountNumbers directly because both hold
     * the placeholder at index 0. The default of 0 means no account is chosen yet.
     */
    public int selectedAccountIndex;

    public TaxPaymentViewAdapter detailsAdapter;
    /**
     * Account numbers shown in the spinner, with the prompt string inserted at index 0.
     */
    public ArrayList accountNumbers;

    public Spinner accountSpinner;
    public RecyclerView detailsList;
    public TextView messageView;
    public TextView fromDateView;
    public TextView toDateView;

    public View getButton;

    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    /**
     * Midnight of the picked from date. The to-date picker uses it as its lower bound and as the
     * base for the one-year limit.
     */
    public Date fromDate;
    public Date toDate;

    /**
     * First item of the last operative-account reply. Its status decides whether the spinner is
     * filled.
     */
    public OperativeAccountResModel operativeAccountResponse;

    @Override
    public final void onNetworkError(BaseModel model) {
        // Anchors the message on the spinner whatever the failed request was.
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject json, BaseParser parser) {
        // The parser instance that was attached to the request decides how the JSON is read and
        // which screen update follows.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel responseModel = (OperativeAccountResModel)
                    parser.parse(json);

            // Only the first parsed model is used; its status and responses drive the rest of this
            // branch.
            operativeAccountResponse = (OperativeAccountResModel) responseModel.list.get(0);

            // Any non-zero status is treated as no accounts, and the spinner is left without an
            // adapter.
            if (operativeAccountResponse.getStatus() != 0) {
                // Show Error message.
                String statusMessage = "Oops ! No account(s) found to display.";
                showMessage(accountSpinner, statusMessage);
                accountSpinner.requestFocus();
                return;
            }

            OperativeAccountResModel.Response[] lst =
                    operativeAccountResponse.getResponses();

            ArrayList accountNumbers = new ArrayList();
            for (int i = 0; i < lst.length; i++) {
                OperativeAccountResModel.Response resp = lst[i];
                accountNumbers.add(resp.getAcctNo());
            }

            try {
                this.accountNumbers = accountNumbers;
            } catch (Exception e1) {
                e1.printStackTrace();
            }


            if (accountNumbers != null) {
                // The prompt takes position 0, so real accounts start at 1. onItemSelected and the
                // Get button both treat position 0 as nothing chosen.
                accountNumbers.add(0, "Select Account Number");

                ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_list_item_1, accountNumbers);
                accountSpinner.setAdapter(aa);
                // The listener is attached only after the adapter is set, so selections are
                // tracked only once accounts exist.
                accountSpinner.setOnItemSelectedListener(this);
            }
        } else if (parser instanceof GetTaxPayDetailsParser) {
            GetTaxPayDetailsResModel responseModel = (GetTaxPayDetailsResModel)
                    parser.parse(json);

            GetTaxPayDetailsResModel response = (GetTaxPayDetailsResModel) responseModel.list.get(0);
            if (response.getStatusCode() == 0) {
                GetTaxPayDetailsResModel.Response[] lst = response.getResponses();

                // A zero status with an empty list still shows the server message instead of the
                // list.
                if (lst.length > 0) {
                    messageView.setVisibility(View.GONE);
                    detailsList.setVisibility(View.VISIBLE);
                    // The account is read again here because the adapter needs it for each row;
                    // selectedAccountIndex still points at the account the request was sent for.
                    String acctNo = (String) accountNumbers.get(selectedAccountIndex);

                    // Passing this as the callback routes row actions to onDownload and onVerify
                    // below.
                    detailsAdapter = new TaxPaymentViewAdapter(TaxPaymentView.this,lst,acctNo, this);
                    detailsList.setLayoutManager(new LinearLayoutManager(TaxPaymentView.this, LinearLayoutManager.VERTICAL, false));
                    detailsList.addItemDecoration(new OperativeAccountItemDecoration(10));
                    detailsList.setAdapter(detailsAdapter);
                } else {
                    detailsList.setVisibility(View.GONE);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(response.getMessage());
                }
            } else {
                detailsList.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(response.getMessage());
            }
        } else if (parser instanceof TaxPayChallanParser) {
            TaxPayChallanResModel responseModel = (TaxPayChallanResModel) parser.parse(json);
            TaxPayChallanResModel response = (TaxPayChallanResModel)responseModel.list.get(0);

            if (response.getStatusCode() == 0) {
                TaxPayChallanResModel.Response res = response.getResponse();

                // With no file name, the reply is shown as challan fields in a dialog and nothing
                // is written to storage.
                if(res.getFileName().equalsIgnoreCase(""))
                {
                    TaxPayDialog dialog = new TaxPayDialog(TaxPaymentView.this);
                    dialog.context = TaxPaymentView.this;
                    dialog.statusMsg = res.getStatusMessage();
                    dialog.challanNo = res.getChallanNo();
                    dialog.panNo = res.getPanNo();
                    dialog.majorHead = res.getMajorCode();
                    dialog.minorHead = res.getMinorCode();
                    dialog.finYear = res.getFinYear();
                    dialog.assessYear = res.getAssessYear();
                    dialog.bankRefId = res.getBankRefId();
                    dialog.totalAmount = res.getTotalAmount();
                    dialog.naturePayment = res.getNaturePayment();
                    dialog.transactionDate = res.getTranProcDate();
                    // The dialog cannot be cancelled. Dismissing it is the only way out, and that
                    // ends this screen.
                    dialog.setCancelable(false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Returns RESULT_OK to the caller and closes the activity after the
                            // summary is seen.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    dialog.show();
                }
                else
                {
                    // Save the decoded challan PDF and offer to open it.
                    Context context = TaxPaymentView.this.getApplicationContext();
                    File file=null;
                    String name = res.getFileName();
                    // The file arrives as Base64 text. DEFAULT decoding accepts line breaks in it.
                    byte[] fileData = Base64.decode(res.getFileData(),Base64.DEFAULT);
                    // On Q and later only the Files.write path below is used, since Q is above O.
                    // Earlier versions choose between Files.write and FileOutputStream.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // App-specific external storage. It is created on first use, and mkdirs
                        // also creates the missing mobipro parent.
                        file = new File(getExternalFilesDir(null), "mobipro/statements");
                        if (!file.exists())
                            file.mkdirs();

                        File outputFile;
                        try {
                            // The server-supplied name is confined to the folder. If it would
                            // resolve outside, the save and the viewer are skipped.
                            outputFile = resolveInFolder(file, name);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The content URI authority is the package name plus ".fileprovider".
                        // getUriForFile throws IllegalArgumentException when no matching provider
                        // path covers the file.
                        Uri fileUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".fileprovider", outputFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                // CREATE with TRUNCATE_EXISTING replaces a previous file with the
                                // same name rather than appending to it.
                                Files.write(outputFile.toPath(), fileData, new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE});
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Without this grant the viewing app could not read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, "application/pdf");
                        try {
                            // A chooser lets the user pick any PDF viewer. If none exists the
                            // exception is only logged, and the file stays saved.
                            startActivity(Intent.createChooser(intent, "Open File"));
                        } catch (ActivityNotFoundException e) {

                            e.printStackTrace();
                        }



                    }
                    else {
                        file = new File(getExternalFilesDir(null), "mobipro/statements");
                        if (!file.exists())
                            file.mkdirs();

                        File outputFile;
                        try {
                            outputFile = resolveInFolder(file, name);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        Uri fileUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".fileprovider", outputFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                Files.write(outputFile.toPath(), fileData, new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE});
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The stream is closed by try-with-resources even when the write
                            // fails.
                            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                                fos.write(fileData);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, "application/pdf");
                        try {
                            startActivity(Intent.createChooser(intent, "Open File"));
                        } catch (ActivityNotFoundException e) {

                            e.printStackTrace();
                        }
                    }


                }
            } else {
                String statusMessage = response.getMessage();
                // Failure shows the server message. OK sets RESULT_OK but leaves the activity open
                // so the user can try again.
                new AlertDialog.Builder(TaxPaymentView.this)
                        .setMessage(statusMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch only prepares a dialog. Showing it is deferred to the end so the to-date
        // branch can return early with no dialog.
        boolean showPicker = false;
        DatePickerDialog dateDlg = null;
        if (v == fromDateView) {
            showPicker = true;
            final Calendar dt = Calendar.getInstance();

            // To keep previously selected date the same.
            if (this.fromDate != null) {
                // Reopening the picker starts on the previously chosen from date; otherwise it
                // starts on today.
                dt.setTime(this.fromDate);
            }

            // Hides results from an earlier range as soon as dates are being changed.
            detailsList.setVisibility(View.GONE);
            fromDatePicker = new DatePickerDialog(
                    this,
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            GregorianCalendar cal = new GregorianCalendar(year, month, day);
                            fromDate = cal.getTime();

                            SimpleDateFormat sd =
                                    new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            fromDateText = sd.format(fromDate);
                            fromDateView.setText(fromDateText);
                        }
                    },

                    dt.get(Calendar.YEAR),
                    dt.get(Calendar.MONTH),
                    dt.get(Calendar.DATE)
            );

            // updating toDate & toDateText in case from date is changed intentionally by the user.
            toDate = null;
            // The to date is cleared when the from picker opens, even if the user then cancels it,
            // so a stale to date never pairs with a new from date.
            toDateText = "";
            toDateView.setText("");

            // The maximum is the end of today (23:59:59), so today itself can be picked.
            dt.setTime(new Date());
            dt.set(Calendar.HOUR_OF_DAY, 23);
            dt.set(Calendar.MINUTE, 59);
            dt.set(Calendar.SECOND, 59);
            fromDatePicker.getDatePicker().setMaxDate(dt.getTimeInMillis());

            // Earliest selectable from date is ten years before the max date.
            dt.add(Calendar.YEAR, -10);
            toDateView.setText("");

            // Rebuilding from year, month and day drops the time, so the lower bound is midnight.
            // For example, if the max is the end of today, the min is the start of the same day
            // ten years earlier.
            Calendar minDt = new GregorianCalendar(
                    dt.get(Calendar.YEAR),
                    dt.get(Calendar.MONTH),
                    dt.get(Calendar.DATE)
            );
            fromDatePicker.getDatePicker().setMinDate(minDt.getTimeInMillis());
            fromDatePicker.setCanceledOnTouchOutside(false);
            fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateDlg = fromDatePicker;
        } else if (v == toDateView) {
            // The to-date bounds depend on fromDate, so a from date is required first.
            if (fromDate == null) {
                showMessage(fromDateView, "First select 'From Date'.");
                return;
            }

            showPicker = true;
            final Calendar dt = Calendar.getInstance();
            // To keep previously selected date the same.
            if (this.toDate != null) {
                dt.setTime(this.toDate);
            }

            detailsList.setVisibility(View.GONE);
            toDatePicker = new DatePickerDialog(
                    this,
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // Both dates are midnight values built from year, month and day. That
                            // keeps the comparison below on whole days.
                            GregorianCalendar cal = new GregorianCalendar(year, month, day);

                            Calendar maxCal = Calendar.getInstance();
                            maxCal.setTime(fromDate);

                            // Restrict toDate selection to about one year after from date.
                            maxCal.add(Calendar.DATE, 365 + 1);

                            if (cal.compareTo(maxCal) == 1) {
                                // Error...you can choose max of 1 year after from date
                                showMessage(fromDateView, "Only up to 1 year transaction after from date can be requested");
                                return;
                            }

                            toDate = cal.getTime();

                            SimpleDateFormat sd =
                                    new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            toDateText = sd.format(toDate);
                            toDateView.setText(toDateText);
                        }
                    },

                    dt.get(Calendar.YEAR),
                    dt.get(Calendar.MONTH),
                    dt.get(Calendar.DATE)
            );

            // from date.
            if (fromDate != null) {
                dt.setTime(fromDate);
                // The picker cannot go before the from date. Its upper bound below is the current
                // moment, while the one-year limit is checked in the listener above.
                toDatePicker.getDatePicker().setMinDate(fromDate.getTime());
                Date d = new Date();
                dt.add(Calendar.DATE, 365 + 1);
                toDatePicker.getDatePicker().setMaxDate(d.getTime());
            }

            toDatePicker.setCanceledOnTouchOutside(false);
            toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateDlg = toDatePicker;
        } else if (v == getButton) {
            // Position 0 is the prompt entry, not an account.
            if (accountSpinner.getSelectedItemPosition() == 0) {
                showMessage(fromDateView, "Please select a valid account number.");
                return;
            }

            // Empty text also covers the reset done when the account changes.
            if (fromDateText == null || fromDateText.length() <= 0) {
                showMessage(fromDateView, "Please select a valid 'From Date'.");
                return;
            }

            if (toDateText == null || toDateText.length() <= 0) {
                showMessage(toDateView, "Please select a valid 'To Date'.");
                return;
            }

            String acctNo = (String) accountNumbers.get(selectedAccountIndex);
            try {
                // The dates are sent as the dd-MMM-yyyy text shown in the views, not as Date
                // values.
                GetTaxPayDetailsReqModel reqModel = new GetTaxPayDetailsReqModel(
                        MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        acctNo,
                        fromDateView.getText().toString(),
                        toDateView.getText().toString());

                GetTaxPayDetailsRequest req =
                        new GetTaxPayDetailsRequest(this, getTaxPayViewUrl());
                // The reply returns through onResponse with GetTaxPayDetailsParser.
                req.sendRequest(this, reqModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (showPicker) {
            dateDlg.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupWindow runs before setContentView; it is inherited from BaseActivity.
        setupWindow();
        setContentView(R.layout.activity_textpayment_view);
        accountSpinner = findViewById(R.id.accountList_TaxPaymentView);
        messageView = findViewById(R.id.message_ViewTaxPayment);

        detailsList = (RecyclerView) findViewById(R.id.ViewTaxPaymentDtl);

        getButton = findViewById(R.id.get_gettaxpayment);
        fromDateView = findViewById(R.id.fromDate_tx_pay);
        toDateView = findViewById(R.id.toDate_tx_pay);


        // One onClick serves all three views and tells them apart by reference.
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getButton.setOnClickListener(this);

        // The account list is fetched immediately, with a progress display. The spinner stays
        // empty until onResponse fills it.
        try {
            OperativeAccountRequest req =
                    new OperativeAccountRequest(this, MyEnum.displayProgress.Show);

            OperativeAccountReqModel reqModel = null;
            try {
                reqModel = new OperativeAccountReqModel(
                        MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        "SBCA",
                        "ALL");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request construction errors are only logged, so the screen stays without accounts.
            req.sendRequest(this, reqModel);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onItemSelected(AdapterView arg0, View arg1, int pos, long id) {
        // Picking the prompt keeps the previous account index and only moves focus back to the
        // spinner.
        if (pos == 0) {
            accountSpinner.requestFocus();
            return;
        }

        // Reselecting the same account keeps the chosen dates. A different account clears the date
        // texts and hides old results. The fromDate and toDate values stay, so the pickers reopen
        // on them.
        if(selectedAccountIndex!=pos) {
            selectedAccountIndex = pos;
            detailsList.setVisibility(View.GONE);

            fromDateText = "";
            toDateText = "";

            fromDateView.setText("");
            toDateView.setText("");
        }
    }

    // [end]. implemented methods for AdapterView.OnItemSelectedListener

    // [start]. implemented methods for Download_Challan
    @Override
    public final void onDownload(GetTaxPayDetailsResModel.Response response, String selectedValue) {
        // The "DWN" action code is the only difference from onVerify. selectedValue comes from the
        // adapter row.
        try {
            TaxPayChallanReqModel verifyModel = new TaxPayChallanReqModel(
                    MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this),
                    selectedValue,
                    response.getRequestCode(),
                    "DWN");
            String taxPayVerify = getTaxPayVerify();
            BaseRequest taxPayTaxChallanRequest = new TaxPayChallanRequest(this,
                    taxPayVerify);
            // reply and parser are set directly so the challan reply reaches onResponse's
            // TaxPayChallanParser branch.
            taxPayTaxChallanRequest.reply = this;
            taxPayTaxChallanRequest.parser = new TaxPayChallanParser();
            taxPayTaxChallanRequest.url = taxPayVerify;
            // The body is the request model serialized by Gson into a JSON string.
            taxPayTaxChallanRequest.sendRequest(
                    new Gson().toJson(verifyModel,
                            TaxPayChallanReqModel.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onVerify(GetTaxPayDetailsResModel.Response response, String selectedValue) {
        try {
        // Same request as onDownload but with the "VER" action code. Its reply takes the same
        // onResponse branch, so whether a dialog or a file follows depends on the reply's file
        // name.
        TaxPayChallanReqModel verifyModel = new TaxPayChallanReqModel(
                MySharedPreferences.getUserId(this),
                MySharedPreferences.getActivationCode(this),
                selectedValue,
                response.getRequestCode(),
                "VER");
        String taxPayVerify = getTaxPayVerify();
        BaseRequest taxPayTaxChallanRequest = new TaxPayChallanRequest(this,
                taxPayVerify);
        taxPayTaxChallanRequest.reply = this;
        taxPayTaxChallanRequest.parser = new TaxPayChallanParser();
        taxPayTaxChallanRequest.url = taxPayVerify;
        taxPayTaxChallanRequest.sendRequest(
                new Gson().toJson(verifyModel,
                        TaxPayChallanReqModel.class));
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {
    }

    /**
     * Resolves name inside folder and throws IOException when the canonical path leaves it. For
     * example, a name of "../x" canonicalizes to the parent of folder and is rejected. The
     * trailing separator keeps a sibling such as "statements2" from passing a plain prefix check.
     */
    private static File resolveInFolder(File folder, String name) throws IOException {
        File target = new File(folder, name);
        String folderPath = folder.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(folderPath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    // [end]. implemented methods for OnItemSelectedListener

    public void goBack(View view) {
        // Delegates to the default back handling, which closes this activity.
        super.onBackPressed();
    }


}
