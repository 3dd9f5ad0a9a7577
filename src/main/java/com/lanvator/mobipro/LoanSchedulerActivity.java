/*
 * Shows the loan repayment schedule for an account picked from a spinner and can export that
 * schedule as a PDF. On creation the loan account list comes from shared preferences; if it is
 * null or empty, an account request is sent and CacheAccountsTask stores its reply in the
 * background before the spinner is filled. Picking any position past the placeholder at 0 sends a
 * schedule request, and onResponse fills the summary fields, keeps the reply in scheduleResponse
 * and builds the list adapter. Export runs exportToPdf, then checkStorageAndWritePdf, then
 * WritePdfTask, which reads scheduleResponse, accountNumbers and selectedIndex, so it has schedule
 * data only after a schedule has loaded.
 */
package com.lanvator.mobipro;

import Adapters.LoanSchedulerAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.LoanSchedulerReqModel;
import Model.LoanSchedulerResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.LoanSchedulerParser;
import Parser.OperativeAccountParser;

import Request.LoanSchedulerRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.PdfHelper;
import utility.ShowProgressbar;

/**
 * Serves as both the spinner's selection listener and the click listener for the show more/less
 * controls, while network replies arrive through the onNetworkError and onResponse overrides.
 */
public class LoanSchedulerActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    public Spinner accountSpinner;
    public TextView errorText;
    /**
     * Backs the spinner, with a placeholder inserted at index 0, so spinner position i maps
     * directly to accountNumbers.get(i).
     */
    public ArrayList accountNumbers;
    public RecyclerView scheduleList;
    public LoanSchedulerAdapter adapter;
    public View scheduleView;
    public TextView accountNameText, accountNumberText, disbursementDateText, disbursementAmountText, installmentTypeText, installmentAmountText, numberOfInstallmentsText, installmentRateText;
    public LinearLayout exportPdfView, showMoreView;
    public ScrollView loanScroll;
    public AppCompatImageView showMoreLessImage;
    public TextView moreLessText;
    /**
     * Tracks whether the installment list is shown; toggleDetails flips it, and it starts false to
     * match the list being hidden.
     */
    public boolean expanded = false;
    /**
     * The last schedule reply received; WritePdfTask builds its table rows from it without sending
     * another request.
     */
    public LoanSchedulerResModel scheduleResponse;
    public static final int NO_POSITION = 0;
    /**
     * Spinner position of the last real selection, always 1 or more; buildPdf subtracts one from
     * it to look up the cached account.
     */
    public int selectedIndex;

    /**
     * The View parameter matches the signature Android uses for click handlers, and the call
     * simply defers to default back handling.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_loan_scheduler);

        accountSpinner = findViewById(R.id.accountList_chequeBookIssues);
        errorText = findViewById(R.id.errorText_chequeBookIssues);
        scheduleView = findViewById(R.id.view_loansch);
        accountNameText = findViewById(R.id.sch_acname);
        accountNumberText = findViewById(R.id.sch_acno);
        disbursementDateText = findViewById(R.id.sch_disb_date);
        disbursementAmountText = findViewById(R.id.sch_disb_amount);
        installmentTypeText = findViewById(R.id.sch_inst_tpye);
        installmentAmountText = findViewById(R.id.sch_inst_amount);
        numberOfInstallmentsText = findViewById(R.id.sch_no_inst);
        installmentRateText = findViewById(R.id.sch_inst_rate);
        moreLessText = findViewById(R.id.loansch_morelesstxt);
        exportPdfView = findViewById(R.id.exportPdf_loanscheduler);
        loanScroll = findViewById(R.id.loan_scroll);
        showMoreView = findViewById(R.id.showMore_viewsch);
        showMoreLessImage = findViewById(R.id.showMoreLess_img);
        // The container and the arrow image both route to onClick, which sends either id to
        // toggleDetails.
        showMoreView.setOnClickListener(this);
        showMoreLessImage.setOnClickListener(this);
        scheduleList = findViewById(R.id.loansch_list);

        try {
            // A null or empty cached list both lead to the network request; getLoanAccounts is
            // read twice here, once for the null check and once for the size.
            if(MySharedPreferences.getLoanAccounts(LoanSchedulerActivity.this) != null && MySharedPreferences.getLoanAccounts(LoanSchedulerActivity.this).size() > 0)
            populateAccountSpinner();
            else {
                OperativeAccountRequest request = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel reqModel = null;
                try {
                    // If building the model throws, reqModel stays null and is still passed on to
                    // sendRequest below.
                    reqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(LoanSchedulerActivity.this), MySharedPreferences.getActivationCode(LoanSchedulerActivity.this), "ALL", "TL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply comes back through onResponse with an OperativeAccountParser.
                request.sendRequest(LoanSchedulerActivity.this, reqModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(BaseModel error) {
        showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject response, BaseParser responseParser) {
        // Both requests share this callback, so the parser type decides which reply is being
        // handled.
        if(responseParser instanceof OperativeAccountParser){
            // The parsed model's first list entry holds the reply; any nonzero status is treated
            // as no accounts.
            OperativeAccountResModel opertiveCheckResponse = (OperativeAccountResModel) ((OperativeAccountResModel) responseParser.parse(response)).list.get(0);
            if(opertiveCheckResponse.getStatus() !=0){
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                return;
            }
            // Caching runs off the main thread, and the spinner is filled only in the task's
            // onPostExecute.
            new CacheAccountsTask(LoanSchedulerActivity.this, opertiveCheckResponse).execute();
        } else if(responseParser instanceof LoanSchedulerParser) {
            scheduleResponse = (LoanSchedulerResModel) ((LoanSchedulerResModel) responseParser.parse(response)).list.get(0);
            // Status 1 hides export, list and summary and shows the error text, status 0 fills the
            // screen, and any other value leaves the screen unchanged.
            if(scheduleResponse.getStatus() == 1){
                exportPdfView.setVisibility(View.INVISIBLE);
                scheduleList.setVisibility(View.GONE);
                scheduleView.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Loan Scheduler account's detail not found.");

            } else if (scheduleResponse.getStatus() == 0){

                scheduleView.setVisibility(View.VISIBLE);

                LoanSchedulerResModel.Response[] responses = scheduleResponse.getResponses();
                // Only the first response entry fills the summary; an empty array leaves the
                // previous text in place.
                if(responses.length>0){
                    LoanSchedulerResModel.Response r = responses[0];
                    accountNameText.setText(r.getAcctNm());
                    accountNumberText.setText(r.getAcctNo());
                    disbursementDateText.setText(r.getDisbursDt());
                    disbursementAmountText.setText(r.getDisbursAmount());
                    installmentTypeText.setText(r.getInstType());
                    installmentAmountText.setText(r.getInstRs());
                    numberOfInstallmentsText.setText(r.getInstNo());
                    installmentRateText.setText(r.getIntRate());
                }

                exportPdfView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The installment list stays hidden after loading until the user expands it
                // through toggleDetails.
                scheduleList.setVisibility(View.GONE);
                // Kept in the field so exportToPdf can check whether there is anything to export.
                adapter = new LoanSchedulerAdapter(LoanSchedulerActivity.this, scheduleResponse);
                scheduleList.setLayoutManager(new LinearLayoutManager(LoanSchedulerActivity.this, LinearLayoutManager.VERTICAL, false));
                scheduleList.addItemDecoration(new OperativeAccountItemDecoration(10));
                scheduleList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder; choosing it only sets the error text and keeps any
        // schedule already shown.
        if (i == 0){
            errorText.setText("Account not selected");
            return;
        }
        // Stored for buildPdf, which uses it to find the matching cached account response.
        this.selectedIndex = i;

        // The list holds account number strings, so the cast matches what populateAccountSpinner
        // put there.
        String selectedAccount = (String) accountNumbers.get(i);
        try {
            LoanSchedulerReqModel reqModel = new LoanSchedulerReqModel(MySharedPreferences.getUserId(LoanSchedulerActivity.this), MySharedPreferences.getActivationCode(LoanSchedulerActivity.this), selectedAccount);
            LoanSchedulerRequest request = new LoanSchedulerRequest(LoanSchedulerActivity.this);
            request.sendRequest(LoanSchedulerActivity.this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * An inner class, so doInBackground can use the outer activity as the preferences context; the
     * progress indicator is shown before the work and dismissed after it.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {
        public final OperativeAccountResModel accountsResponse;
        public final Activity activity;
        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountsResponse) {
            this.activity = activity;
            this.accountsResponse = accountsResponse;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public Void doInBackground(Void... voids) {
            OperativeAccountResModel.Response[] ac_responses = accountsResponse.getResponses();
            ArrayList accountList = new ArrayList<>();
            // The loop advances only by the index that addAccountNumber returns, so that method
            // must return a value larger than the one passed in.
            for(int accountIndex = 0; accountIndex < ac_responses.length; ) {
                accountIndex = ViewUtils.addAccountNumber(ac_responses[accountIndex], accountList, accountIndex, 1);
            }
            try {
                // Account numbers and full responses are saved separately; a failure is printed
                // and the task still finishes, so the spinner shows whatever getLoanAccounts then
                // returns.
                MySharedPreferences.saveAccountNumbers(LoanSchedulerActivity.this, accountList);

                MySharedPreferences.saveAccountResponses(LoanSchedulerActivity.this, ac_responses);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            // Runs on the main thread after the background save, so the spinner can be touched
            // here.
            populateAccountSpinner();
        }
    }

    public void populateAccountSpinner() {
        try {
            accountNumbers = MySharedPreferences.getLoanAccounts(LoanSchedulerActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no list, the spinner gets neither an adapter nor a listener.
        if(accountNumbers == null) {
            return;
        }
        // Inserting the placeholder shifts every account up by one position, which is why
        // onItemSelected rejects 0 and buildPdf subtracts one.
        accountNumbers.add(0, "Select Account Number");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(adapter);
        // The listener is attached after the adapter, so a report of position 0 only sets the
        // error text and sends no request.
        accountSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids run the same toggle; clicks from any other view fall through with no effect.
        switch (v.getId()) {
            case R.id.showMoreLess_img:
            case R.id.showMore_viewsch:
                toggleDetails();
                break;
        }
    }

    public void toggleDetails() {
        expanded = !expanded;
        if(expanded){
            scheduleList.setVisibility(View.VISIBLE);
            moreLessText.setText("Less Details");
            // Posting queues the scroll on the view's message queue, so it runs after the
            // visibility change above has been processed.
            loanScroll.post(new Runnable() {
                public void run() {
                    loanScroll.scrollTo(0,400);
                }
            });
            showMoreLessImage.setImageResource(R.drawable.vector_drawable_show_less);

        } else {
            scheduleList.setVisibility(View.GONE);
            moreLessText.setText("More Details");
            showMoreLessImage.setImageResource(R.drawable.vector_drawable_show_more);
        }
    }

    /**
     * The adapter exists only after a successful schedule reply, so a tap before that is ignored
     * with no message.
     */
    public void exportToPdf(View view) {
        if(adapter == null) return;
        if(adapter.getItemCount() == 0) {
            showMessage(accountSpinner, "No data to export");
        } else {
            checkStorageAndWritePdf();
        }
    }

    public void checkStorageAndWritePdf() {
        String storageState = Environment.getExternalStorageState();
        // Only the fully mounted state is accepted; any other state shows an error instead of
        // writing.
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            showMessage("There was an error occurred in accessing external storage.");
        } else {
            // The current spinner position is handed to the task, which uses it to pick the
            // account number passed to PdfHelper.
            new WritePdfTask(accountSpinner.getSelectedItemPosition()).execute();
        }
    }

    /**
     * The background step sets fileName and outputUri, and onPostExecute reads them to report the
     * saved file and open it.
     */
    public class WritePdfTask extends AsyncTask<Void, Void, Boolean> {
        public String fileName = null;
        public Uri outputUri;
        public final int accountIndex;
        public WritePdfTask(int selectedAccount) {
            this.accountIndex = selectedAccount;
        }
        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(LoanSchedulerActivity.this);
        }
        @Override
        public Boolean doInBackground(Void... voids) {
            return buildPdf();
        }
        public Boolean buildPdf(){
            LoanSchedulerActivity activity = LoanSchedulerActivity.this;
            String customerID = "";

            Date myDate = new Date();
            // A 12-hour time with seconds and an AM/PM marker goes into the name, so exports made
            // in different seconds get different file names.
            String timeStamp = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a").format(myDate);
            fileName = "LoanScheduler_" + timeStamp + ".pdf";

            try {
                // A failure is printed and the initial value is kept, so the PDF is still built.
                customerID = MySharedPreferences.getCustomerId(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            File pdfDirPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                pdfDirPath = new File(activity.getExternalFilesDir(null), "mobipro/loadscheduelr");
            else
                pdfDirPath = new File(activity.getExternalFilesDir(null), "mobipro/loadscheduelr");
            // The folder under the app's external files directory is created along with any
            // missing parents.
            if (!pdfDirPath.exists())
                pdfDirPath.mkdirs();

            File file = new File(pdfDirPath, fileName);

            try{

                // PdfHelper is opened on the target file and supplies the writer, document, fonts,
                // accent colour and file URI used below.
                PdfHelper pdfHelper = new PdfHelper(file, activity, (String) accountNumbers.get(accountIndex), "", "", customerID);
                BaseColor color = pdfHelper.accentColor;
                outputUri = pdfHelper.fileUri;


                // paragraphTitle gathers blank lines, the separator and the detail table, and goes
                // into the document in one add before the schedule table.
                Paragraph paragraphTitle = new Paragraph();
                paragraphTitle.add("\n");
                paragraphTitle.add("\n");
                paragraphTitle.add("\n");
                paragraphTitle.add("\n");

                Paragraph titleParagraph = new Paragraph();
                titleParagraph.setAlignment(Element.ALIGN_CENTER);
                titleParagraph.setFont(pdfHelper.getTitleFont());
                titleParagraph.add(activity.getString(R.string.banking_name));

                paragraphTitle.add("\n");
                LineSeparator titleSeparator = new LineSeparator();
                titleSeparator.setLineColor(color);
                titleSeparator.setLineWidth(1);

                paragraphTitle.add("\n");
                paragraphTitle.add("\n");
                paragraphTitle.add("\n");

                // Direct content draws text at absolute page coordinates outside the document
                // flow; saveState and restoreState keep the font change from affecting later
                // drawing.
                PdfContentByte contentByte = pdfHelper.writer.getDirectContent();
                contentByte.saveState();
                BaseFont bf;
                try {
                    bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
                    contentByte.setFontAndSize(bf, 15.0f);
                    contentByte.showTextAligned(Element.ALIGN_LEFT, "Loan Accounts Details:", 50.0f, 689.0f, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    contentByte.restoreState();
                }

                paragraphTitle.add(titleSeparator);
                paragraphTitle.add("\n");

                // Relative widths of 1 and 2 give the label column one third and the value column
                // two thirds of the full table width.
                final float[] accountDetailFormat = {1,2};
                PdfPTable pdfPTable1 = new PdfPTable(accountDetailFormat);
                pdfPTable1.setWidthPercentage(100);
                pdfPTable1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                pdfPTable1.setHorizontalAlignment(Element.ALIGN_LEFT);

                OperativeAccountResModel.Response r;
                String[][] detailData = null;
                try {
                    // Subtracting one removes the placeholder offset from the spinner position;
                    // any exception while loading or reading these values returns false and skips
                    // the rest of the build.
                    r = MySharedPreferences.loadAccountResponse(activity, selectedIndex-1);
                    detailData = new String[][] {
                            new String[]{"Account Name", ": " + MySharedPreferences.getCustomerName(activity) },
                            new String[]{"Mobile Number", ": " + MySharedPreferences.getMobileNumber(activity) },
                            new String[]{"Account Number", ": " + r.getAcctNo() },
                            new String[]{"Account Type", ": " + r.getAcctType() },
                            new String[]{"Branch", ": " + r.getBranchNm() },
                            new String[]{"Opening Date", ": " + r.getOpDate() },
                            new String[]{"Opening Balance", ": " + r.getOpeningBalance() },
                            new String[]{"Balance", ": " + r.getBalance() },
                            new String[]{"Print Date and Time", ": " + new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(new Date(System.currentTimeMillis()))}
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                // Each row adds its label cell and then its value cell, so the two-column table
                // fills row by row, with nine rows giving eighteen cells.
                for(int i = 0; i < detailData.length; i++) {
                    for (int j = 0; j < detailData[i].length; j++) {
                        PdfHelper.addCell(pdfPTable1, detailData[i][j], pdfHelper.font, 3);
                    }
                }
                Paragraph pp2 = new Paragraph();
                pp2.setAlignment(Element.ALIGN_LEFT);
                pp2.add(pdfPTable1);
                pdfPTable1.setComplete(true);
                paragraphTitle.add(pp2);
                paragraphTitle.add("\n");
                paragraphTitle.add("\n");

                contentByte.saveState();
                try {
                    bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
                    contentByte.setFontAndSize(bf, 13.0f);
                    contentByte.showTextAligned(Element.ALIGN_LEFT, "Loan Scheduler ", 50.0f, 465.0f, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    contentByte.restoreState();
                }

                // Seven equal column weights are used for both the header row and the data rows,
                // and the table takes 88 percent of the page width.
                int[] widthPercentage1 = {1, 1, 1, 1, 1, 1, 1};
                // The details paragraph is added before the schedule table is created, so it
                // appears above the schedule in the file.
                pdfHelper.document.add(paragraphTitle);
                pdfHelper.table = new PdfPTable(new float[] {1,1,1,1,1,1,1});

                pdfHelper.table.setWidthPercentage(88);
                pdfHelper.addHeaderRow(widthPercentage1, color, "Ins. Start Date", "Beginning Bal", "Int. Rate", "Inst. Amount", "Principal Demand", "Ins. Demand", "End Bal");

                LoanSchedulerResModel scheduleRes = scheduleResponse;
                // Without a stored schedule, only the header row is written.
                if(scheduleRes != null) {
                    LoanSchedulerResModel.Response[] responses = scheduleRes.getResponses();
                    ArrayList<String> instDates = new ArrayList<>();
                    ArrayList<String> beginAmounts = new ArrayList<>();
                    ArrayList<String> intRates = new ArrayList<>();
                    ArrayList<String> instAmounts = new ArrayList<>();
                    ArrayList<String> principalDemands = new ArrayList<>();
                    ArrayList<String> intDemands = new ArrayList<>();
                    ArrayList<String> endAmounts = new ArrayList<>();

                    if(responses.length > 0) {
                        LoanSchedulerResModel.Response.Details[] details = responses[0].getDetails();

                        // There is one entry per installment; the interest rate column repeats the
                        // loan-level rate from responses[0] on every row, so three details give
                        // three copies of the same rate.
                        for (LoanSchedulerResModel.Response.Details detail : details){
                            instDates.add(detail.getInstDt());
                            beginAmounts.add(detail.getBeginAmount());
                            intRates.add(responses[0].getIntRate());
                            instAmounts.add(detail.getInstRs());
                            principalDemands.add(detail.getPrinsDmnd());
                            intDemands.add(detail.getIntDmnd());
                            endAmounts.add(detail.getEndAmount());
                        }
                        // addRows receives the row count together with seven parallel column
                        // lists, each holding exactly one value per detail.
                        pdfHelper.addRows(details.length, pdfHelper.rowStyle, color, widthPercentage1, pdfHelper.font, instDates, beginAmounts, intRates, instAmounts, principalDemands, intDemands, endAmounts);
                    }
                }

                // The table is appended before the document is closed, so the file is complete
                // before onPostExecute offers it for viewing.
                pdfHelper.addTableToDocument();
                pdfHelper.closeDocument();
                return true;
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
        @Override
        public void onPostExecute(Boolean built) {
            ShowProgressbar.dismissProgress();
            if(built){
                try{
                    // Replaces the process VM policy with one built from an empty builder, which
                    // sets no VM checks before the file URI is handed to another app.
                    StrictMode.VmPolicy.Builder b = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(b.build());
                } catch (Exception e){
                    e.printStackTrace();
                }
                // The success message is shown before the viewer is launched, so it appears even
                // if no viewer is found.
                LoanSchedulerActivity.this.showMessage("Loan Scheduler PDF file successfully save in Path Document/"+fileName+".");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The read-grant flag lets whichever app handles the chooser open the file URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(outputUri, "application/pdf");

                try {
                    // With no app able to view the PDF, the exception is printed and nothing else
                    // happens.
                    startActivity(Intent.createChooser(intent, "Please enter your customer ID as Password for Open PDF File."));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LoanSchedulerActivity.this.showMessage("There was an error saving file");
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 928 is handled; a granted first result retries the storage check and
        // export, and a denial or an empty result shows a message.
        if (requestCode == 928) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStorageAndWritePdf();
            } else
                showMessage(accountSpinner, "This app needs storage permission for storing PDF");
        }
    }
}
