/*
 * Lets a user pick one of their loan accounts and a financial year, fetches the interest
 * certificate for that pair, shows it as HTML in a WebView and can export it to a PDF file. On
 * creation the account spinner is filled from shared preferences when loan accounts are already
 * cached. Otherwise an account request is sent, and its reply passes through onResponse and
 * CacheAccountsTask, which saves the accounts off the main thread before the spinner is filled.
 * The fetch button turns the chosen financial-year label into April-to-March bounds and sends the
 * certificate request, whose reply in onResponse sets certificateModel. WritePdfTask later reads
 * certificateModel, and this code makes the export button visible only after a certificate arrives
 * with status code zero.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.LoanInterestCertificateReqModel;
import Model.LoanInterestCertificateResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.LoanInterestCertificateParser;
import Parser.OperativeAccountParser;

import Request.LoanInterestCertificateRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.FileNotFoundException;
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

import utility.HtmlPdfViewer;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.PdfHelper;
import utility.ShowProgressbar;

/**
 * Shows the loan interest certificate of a selected loan account and financial year.
 *
 */
public class LoanInterestCertificateActivity extends BaseActivity implements OnClickListener {

    /**
     * Picker selections, each at local midnight of the picked day; toDate is cleared whenever the
     * from picker opens, and both are cleared after every certificate reply.
     */
    public Date fromDate, toDate;
    /**
     * Latest certificate reply, set in onResponse and read by WritePdfTask while building the PDF.
     */
    public LoanInterestCertificateResModel certificateModel;
    public Spinner accountSpinner,financialYearSpinner;
    /**
     * Both lists carry a prompt string at index 0, so a spinner position equals a list index and
     * position 0 means nothing has been chosen.
     */
    public ArrayList<String> accountNumbers,financialYears;


    /**
     * Spinner position of the prompt entry.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Results area, hidden or shown together with the export button in onResponse depending on the
     * certificate status code.
     */
    public View transactionLayout;

    public View exportPdfButton;


    public View getTransactionsButton;

    /**
     * Holds the not-found text on a failed lookup and is hidden once a certificate is shown.
     */
    public TextView messageView;

    public TextView fromDateView, toDateView;

    public DatePickerDialog fromDatePicker, toDatePicker;

    /**
     * Texts in dd-MMM-yyyy form shown in the two date views; toDateText is reset to empty whenever
     * a new from date is about to be picked.
     */
    public String fromDateText, toDateText;

    /**
     * Renders the certificate HTML produced by HtmlPdfViewer.
     */
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();


        setContentView(R.layout.activity_loan_interestcertificate);

        accountSpinner = findViewById(R.id.accountList_detailedStatement);
        transactionLayout = findViewById(R.id.transactionLayout_detailedStatement);
        exportPdfButton = findViewById(R.id.exportPdf_detailedStatement);
        ListView transactionList = findViewById(R.id.transactionList_detailedStatement);
        fromDateView = findViewById(R.id.fromDate_detailedStatement);
        toDateView = findViewById(R.id.toDate_detailedStatement);
        getTransactionsButton = findViewById(R.id.getTransactions_detailedStatement);
        messageView = findViewById(R.id.message_detailedStatement);
        financialYearSpinner = findViewById(R.id.date_range_spinenr);
        webView = findViewById(R.id.loan_int_webview);

        // A non-empty cached loan account list fills the spinner at once; otherwise the spinner
        // stays empty until the account reply has been cached and populateAccounts runs again.
        // Exceptions from the preference reads are only printed.
        try {
            if (MySharedPreferences.getLoanAccounts(this) != null && MySharedPreferences.getLoanAccounts(this).size() > 0) {
                populateAccounts();
            } else {
                OperativeAccountRequest accountRequest = new OperativeAccountRequest(this,
                        MyEnum.displayProgress.Show);

                OperativeAccountReqModel accountModel = null;
                try {
                    accountModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                            MySharedPreferences.getActivationCode(this), "ALL", "TL");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This activity is passed to sendRequest; onResponse handles the reply when its
                // parser is an OperativeAccountParser.
                accountRequest.sendRequest(this, accountModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getTransactionsButton.setOnClickListener(this);

        // The chosen account is read from the spinner position when the fetch button is pressed,
        // not in this listener.
        accountSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != DEFAULT_INDEX) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        financialYears = new ArrayList<>();

        // Get the current date and time
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Calculate the current financial year
        int currentYear = calendar.get(java.util.Calendar.YEAR);
        int currentMonth = calendar.get(java.util.Calendar.MONTH) + 1; // Add 1 to convert from zero-based indexing to one-indexing

        // Financial years run April to March, so from April onward the current date belongs to the
        // year that ends in the next calendar year. For example, in May of year Y currentYear
        // becomes Y+1 and the loop adds "Y-(Y+1)" down to "(Y-4)-(Y-3)", five labels with the
        // newest first; in February of year Y the newest is "(Y-1)-Y".
        if (currentMonth >= 4) { // Financial year starts from April
            currentYear++;
        }

        // Add the last 5 financial years to the list
        for (int i = currentYear; i >= currentYear - 4; i--) {
            // Each label has the form start-end; the fetch handler splits on the hyphen and relies
            // on this shape.
            financialYears.add(Integer.toString(i-1) + "-" + Integer.toString(i));
        }


        // Add the default message at the top of the list
        financialYears.add(0, "Select Financial Year");
        // The prompt at index 0 is what the spinner shows first, and the fetch handler rejects
        // position 0.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, financialYears);

        financialYearSpinner.setAdapter(adapter);

    }

    /**
     * Fills the account spinner from the cached loan accounts, with a prompt at index 0 so that
     * spinner positions index accountNumbers directly when the request is built. It returns early
     * when the cache gives null, and it runs again from CacheAccountsTask after a fresh account
     * list is saved.
     */
    public void populateAccounts() {
        try {
            accountNumbers = MySharedPreferences.getLoanAccounts(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (accountNumbers == null) {
            return;
        }
        accountNumbers.add(0, "Select Account Number");
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(accountAdapter);
        // With an "account_no" extra, that account is preselected; its index in the list already
        // includes the shift from the prompt.
        if (getIntent().hasExtra("account_no")) {
            accountSpinner.setSelection(accountNumbers.indexOf(getIntent().getStringExtra("account_no")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Routes replies by parser type: an OperativeAccountParser reply carries the account list,
     * which is cached in the background, and a LoanInterestCertificateParser reply carries the
     * certificate itself.
     */
    @Override
    public void onResponse(JSONObject jsonObject, BaseParser parser) {
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel allAccountsResModel = (OperativeAccountResModel) parser.parse(jsonObject);
            // Only element 0 of the parsed list is passed on, and CacheAccountsTask stores every
            // response inside it.
            OperativeAccountResModel accountResModel = (OperativeAccountResModel) allAccountsResModel.list.get(0);

            // The activity given here is the context the task uses for its progress indicator.
            CacheAccountsTask cacheAccountsTask = new CacheAccountsTask(this, accountResModel);
            cacheAccountsTask.execute();
        }

        else if(parser instanceof LoanInterestCertificateParser) {
            // Only element 0 of the parsed list is read; its status code decides between the
            // not-found message and rendering.
            BaseModel baseModel = parser.parse(jsonObject);
            certificateModel = (LoanInterestCertificateResModel) baseModel.list.get(0);
            int position = accountSpinner.getSelectedItemPosition();

                // A non-zero code hides the results and the export button; a zero code renders the
                // HTML and shows both.
                if (certificateModel.getStatusCode() != 0) { // WebService error code is non-zero if there's any
                    // no elements are to be shown
                    transactionLayout.setVisibility(View.INVISIBLE);
                    exportPdfButton.setVisibility(View.INVISIBLE);
                    messageView.setText("Loan interest certificate not found.");
                } else {

                    webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
                    // With the asset base URL, relative paths in the generated HTML resolve
                    // against the app's asset folder.
                    webView.loadDataWithBaseURL("file:///android_asset/", HtmlPdfViewer.toHtml(certificateModel),
                            "text/html; charset=utf-8", "UTF-8", null);

                    webView.loadDataWithBaseURL(
                            "file:///android_asset/",
                            HtmlPdfViewer.toHtml(certificateModel),
                            "text/html; charset=utf-8",
                            "UTF-8", null);

                    messageView.setVisibility(View.INVISIBLE);
                    transactionLayout.setVisibility(View.VISIBLE);
                    exportPdfButton.setVisibility(View.VISIBLE);

                }
                // After clearing, the to-date view asks for a from date again before a new range
                // can be picked, and the from picker reopens at today.
                this.fromDate = null;
                this.toDate = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Opens at the last chosen from date, or at today when none is set. Opening it also clears
        // the to date, so a to date has to be picked again after each from date.
        if (view == fromDateView) {
            Calendar calendar = Calendar.getInstance();
            if (fromDate != null) {
                calendar.setTime(fromDate);
            }
            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    fromDate = calendar.getTime();
                    fromDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(fromDate);
                    fromDateView.setText(fromDateText);
                }
            };
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            fromDatePicker = new DatePickerDialog(this, listener, year, month, day);
            toDate = null;
            toDateText = "";
            toDateView.setText(toDateText);

            // Both picker bounds follow from today's month. Example: in May of year Y, endYear is
            // Y+1 and curryearsub1 stays Y, giving a minimum of April 1 of Y-4.
            int curryearsub1 = Calendar.getInstance().get(Calendar.YEAR);
            int endYear;
            if ((Calendar.getInstance().get(Calendar.MONTH) + 1) < 4)
            {
                endYear=curryearsub1;
                curryearsub1 -= 1; // If the current month is before April, subtract 1 from the start year
            } else {
                endYear = curryearsub1 + 1; // If the current month is after or equal to April, set the end year to 1 year from now
            }

            Calendar startCalendar = new GregorianCalendar(curryearsub1-4, Calendar.APRIL, 1); // April 1st of start year
            long startMillis = startCalendar.getTimeInMillis();
            fromDatePicker.getDatePicker().setMinDate(startMillis); // set minimum date to April 1st of start year


            // Day 0 of April is rolled back by the lenient calendar to March 31, here of
            // endYear-1. In May of year Y that is March 31 of Y, so the window spans four complete
            // financial years that end before the current one. In February of year Y it runs from
            // April 1 of Y-5 to March 31 of Y-1.
            Calendar endCalendar = new GregorianCalendar(endYear-1, Calendar.APRIL, 0); // March 31st of end year
            long endMillis = endCalendar.getTimeInMillis();
            fromDatePicker.getDatePicker().setMaxDate(endMillis); // set maximum date to March 31st of end year

            // The dialog closes only through its own buttons; a tap outside it does nothing.
            fromDatePicker.setCanceledOnTouchOutside(false);
            fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fromDatePicker.show();

        } else if ((view == toDateView)) {
            // A to date needs a from date first, because its listener measures the 90-day limit
            // from fromDate.
            if (fromDate == null) {
                showMessage(fromDateView, "First select 'From Date'.");
                return;
            }
            Calendar calendar = Calendar.getInstance();
            if (toDate != null) {
                calendar.setTime(toDate);
            }
            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    Calendar fromDate90 = Calendar.getInstance();
                    fromDate90.setTime(fromDate);
                    fromDate90.add(Calendar.DAY_OF_MONTH, 90);
                    // Example: a from date D gives fromDate90 = D+90 days, so D+90 is accepted
                    // while D+91 is refused with a message, leaving the stored to date unchanged.
                    if (calendar.compareTo(fromDate90) == 1) {
                        showMessage(fromDateView, "Only up to 90 days transactions can be requested after 'from date");
                        return;
                    }
                    toDate = calendar.getTime();
                    toDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(toDate);
                    toDateView.setText(toDateText);
                }
            };
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            toDatePicker = new DatePickerDialog(this, listener, year, month, day);
            // Uses the same four-year window as the from picker.
            if (fromDate != null) {

                int curryearsub1 = Calendar.getInstance().get(Calendar.YEAR);
                int endYear;
                if ((Calendar.getInstance().get(Calendar.MONTH) + 1) < 4)
                {
                    endYear=curryearsub1;
                    curryearsub1 -= 1; // If the current month is before April, subtract 1 from the start year
                } else {
                    endYear = curryearsub1 + 1; // If the current month is after or equal to April, set the end year to 1 year from now
                }

                Calendar startCalendar = new GregorianCalendar(curryearsub1-4, Calendar.APRIL, 1); // April 1st of start year
                long startMillis = startCalendar.getTimeInMillis();
                toDatePicker.getDatePicker().setMinDate(startMillis); // set minimum date to April 1st of start year


                Calendar endCalendar = new GregorianCalendar(endYear-1, Calendar.APRIL, 0); // March 31st of end year
                long endMillis = endCalendar.getTimeInMillis();
                toDatePicker.getDatePicker().setMaxDate(endMillis); // set maximum date to March 31st of end year
            }
            toDatePicker.setCanceledOnTouchOutside(false);
            toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            toDatePicker.show();
        } else if (view == getTransactionsButton) {
            // Both spinners are checked before sending, and position 0 of each is the prompt.
            int res = accountSpinner.getSelectedItemPosition();
            if (res == 0) {
                showMessage(fromDateView, "Please select a valid account number.");
                return;
            }

            else if (financialYearSpinner.getSelectedItemPosition()== 0) {
                showMessage(financialYearSpinner, "Please Select Financial Year.");
                return;
            }

            String selectedFinancialYear = financialYearSpinner.getSelectedItem().toString();
            // Example: the label "A-B" splits into "A" and "B", giving a request period from
            // "1-Apr-A" to "31-Mar-B".
            String fromFinancialyear="1-Apr-" + selectedFinancialYear.split("-")[0] ;
            String toFinancialyear="31-Mar-" + selectedFinancialYear.split("-")[1] ;


            MyEnum.displayProgress progress = MyEnum.displayProgress.Show;

            LoanInterestCertificateRequest request = new LoanInterestCertificateRequest();
            request.activity = this;
            request.progress = progress;
            request.masking = MyEnum.isMasking.mask;
            try {
                LoanInterestCertificateReqModel requestModel;

                // accountNumbers.get(res) needs no offset because index 0 holds the prompt in both
                // the list and the spinner. Any exception while building or sending is printed,
                // and the screen stays as it was.
                requestModel = new LoanInterestCertificateReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this), accountNumbers.get(res), fromFinancialyear,toFinancialyear);
                request.sendRequest(this, requestModel);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onNetworkError(BaseModel baseModel) {
        // Network failures on either request show this same message, and the current results and
        // spinner choices are kept.
        showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    /**
     * Export entry point; the View argument is ignored.
     */
    public void exportToPdf(View view) {
        checkStorageAndExport();
    }

    /**
     * Saves the fetched account numbers and full responses to shared preferences off the main
     * thread, with a progress indicator shown meanwhile, then refills the account spinner on the
     * main thread. As an inner class, its background step writes through the enclosing activity,
     * while the context field serves only the progress indicator.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        public final OperativeAccountResModel accountResponse;
        public final Activity context;

        public CacheAccountsTask(Activity context, OperativeAccountResModel accountResponse) {
            this.context = context;
            this.accountResponse = accountResponse;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(context);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Account numbers are collected in response order, and an empty response array saves
            // an empty list. Save failures are only printed; onPostExecute still calls
            // populateAccounts, which reads whatever the preferences then hold.
            OperativeAccountResModel.Response[] responses = accountResponse.getResponses();
            ArrayList<String> accoutNumbers = new ArrayList<String>();
            for (int i = 0; i < responses.length; i++) {
                accoutNumbers.add(responses[i].getAcctNo());
            }

            try {
                MySharedPreferences.saveAccountNumbers(LoanInterestCertificateActivity.this, accoutNumbers);
                MySharedPreferences.saveAccountResponses(LoanInterestCertificateActivity.this, responses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void response1) {
            ShowProgressbar.dismissProgress();
            populateAccounts();
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Export goes ahead only when external storage reports MEDIA_MOUNTED; the PDF itself is
     * written off the main thread by WritePdfTask.
     */
    public void checkStorageAndExport() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showMessage("There was an error occurred in accessing external storage.");
            return;
        }
        accountSpinner.getSelectedItemPosition();
        WritePdfTask lph = new WritePdfTask();
        lph.execute();
    }

    /**
     * Builds the certificate PDF from certificateModel in the background and, on success, offers
     * to open it in a PDF viewer. fileName and pdfUri are set in doInBackground and read in
     * onPostExecute, which AsyncTask runs afterwards on the main thread.
     */
    public class WritePdfTask extends AsyncTask<Void, Void, Boolean> {
        public String fileName = null;
        public Uri pdfUri;


        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(LoanInterestCertificateActivity.this);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Date date = new Date();
            // The timestamp uses a 12-hour clock with an AM/PM marker down to the second, so
            // exports in different seconds get different names; month and marker follow the
            // default locale.
            String dateStr = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a").format(date);
            fileName = "Loan_int_certi_" + dateStr + ".pdf";
            String customerID = "";
            try {
                customerID = MySharedPreferences.getCustomerId(LoanInterestCertificateActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            File sdcardDir;

            // Both branches resolve to the mobipro/loanscheduler subfolder of the app-specific
            // external files directory, and mkdirs creates any missing parents.
            if (Build.VERSION.SDK_INT >= 29) {
                sdcardDir = new File(getExternalFilesDir(null), "mobipro/" + "loanscheduler");
            } else {
                sdcardDir = new File(getExternalFilesDir(null), "mobipro/" + "loanscheduler");
            }

            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            File file = new File(sdcardDir, fileName);

            Boolean success = false;

            try {
                // The customer ID passed here is the value the success message names as the PDF
                // password; it stays an empty string when reading it fails.
                PdfHelper helper = new PdfHelper(file, LoanInterestCertificateActivity.this, "", "", "", customerID);
                Font font = helper.font;
                pdfUri = helper.fileUri;
                // Leading newlines add vertical space in the flowing text before the table.
                Paragraph para = new Paragraph();
                para.add("\n");
                para.add("\n");

                para.add("\n");
                para.add("\n");
                para.add("\n");
                LineSeparator l2 = new LineSeparator();
                l2.setLineColor(helper.accentColor);
                l2.setLineWidth(1f);
                para.add("\n");
                para.add("\n");
                para.add("\n");

                float simpleXPoint = 300f;
                float toWhomSimpleYPoint = 674f;

                // The heading is drawn straight onto the page, centred at x 300 and y 674 points
                // in 15-point Helvetica-Bold. It shows the first response's concern text, or a
                // fixed heading when there are no responses. restoreState in the finally block
                // keeps the font change from reaching later drawing even when font creation fails.
                PdfContentByte canvas = helper.writer.getDirectContent();
                canvas.saveState();
                BaseFont bf = null;
                LoanInterestCertificateResModel.Response[] responses = certificateModel.getResponses();

                try {
                    bf = BaseFont.createFont("Helvetica-Bold", BaseFont.WINANSI, false);
                    canvas.setFontAndSize(bf, 15f);
                    canvas.showTextAligned(PdfContentByte.ALIGN_CENTER, responses.length > 0 ?responses[0].getConcern(): "TO WHOM SO EVER IT MAY CONCERN",
                            simpleXPoint, toWhomSimpleYPoint, 0);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                } finally {
                    canvas.restoreState();
                }


                para.add("\n");
                para.add("\n");
                para.add("\n");

                // A single full-width, borderless column: each of the nine data fields of the
                // first response becomes one row, and the table stays empty when there are no
                // responses.
                PdfPTable table0 =  new PdfPTable(new float[]{1f});
                table0.setWidthPercentage(100);
                table0.getDefaultCell().setBorder(0);
                table0.setHorizontalAlignment(Element.ALIGN_CENTER);


                if(responses.length > 0){

                 PdfHelper.addCell(table0, responses[0].getData1(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData2(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData3(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData4(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData5(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData6(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData7(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData8(), font, 5);
                 PdfHelper.addCell(table0, responses[0].getData9(), font, 5);



                }


                Paragraph paraTable0 = new Paragraph();
                paraTable0.setAlignment(Element.ALIGN_CENTER);
                paraTable0.add(table0);
                // Marks the table as complete for iText before its paragraph is added to the
                // document.
                table0.setComplete(true);

                para.add(paraTable0);

                para.add("\n");
                para.add("\n");


                canvas.saveState();
                try {
                    bf = BaseFont.createFont("Helvetica-Bold", BaseFont.WINANSI, false);
                    canvas.setFontAndSize(bf, 13f);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                } finally {
                    canvas.restoreState();
                }

                // Adding the paragraph and closing the document writes the file; success becomes
                // true only when both finish without a FileNotFoundException or DocumentException.
                helper.document.add(para);
                helper.closeDocument();

                success = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            return success;
        }


        @Override
        public void onPostExecute(Boolean success) {
            ShowProgressbar.dismissProgress();
            if (success) {
                try {
                    // Replaces the process-wide VM policy with one built from a fresh builder, so
                    // no VM checks stay enabled before the file URI is handed to another app.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    showMessage(("Loan Int.Certi. file successfully save to Document/" + fileName + ". \nPassword is your customer ID."));
                    // The view intent grants temporary read access to pdfUri and is wrapped in a
                    // chooser whose title carries the password hint. When no app can handle it,
                    // the exception is printed and only the saved-file message remains.
                    Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                    // Temporarily allow read permission to the content URI
                    pdfOpenIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pdfOpenIntent.setDataAndType(pdfUri, "application/pdf");
                    try {
                        startActivity(Intent.createChooser(pdfOpenIntent, "Please enter your customer ID as Password for Open PDF File."));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();

                    }
                } catch (Exception e) {
                }
            } else {
                showMessage("There was an error saving file");
            }
        }
    }

    /**
     * Request code 928 triggers the export again when its first result is 0, the value of
     * PackageManager.PERMISSION_GRANTED; any other result shows why storage permission is needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 928) {
            if (grantResults[0] == 0) {
                checkStorageAndExport();
            } else {
                showMessage(accountSpinner, "This app needs storage permission for storing PDF");
            }
        }
    }
}
