/*
 * Lets a customer pick a financial year, fetch the fixed-deposit interest certificate for it, view
 * it as HTML in a WebView and save it as a password-protected A4 PDF. onCreate fills the year
 * spinner and registers the click listeners. onClick either opens one of the two date pickers or
 * sends an FDIntCertificateRequest built from the chosen year and values stored in
 * MySharedPreferences. onResponse keeps the first parsed item in certificateResponse, the state
 * the rest of the class reads: it renders the on-screen certificate, and exportToPdf does nothing
 * while it is null. savePdf then starts WritePdfTask, which lays out the PDF in the background,
 * stores it through MediaStore or in a file, and offers it to a PDF viewer.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FDIntCertificateReqModel;
import Model.FDIntCertificateResModel;

import Parser.BaseParser;
import Parser.FDIntCertificateParser;

import Request.FDIntCertificateRequest;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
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

import utility.EnglishNumberToWords;
import utility.HtmlPdfViewer;
import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;
import utility.StringUtils;

/**
 * As the View.OnClickListener for the from-date view, the to-date view and the fetch button, this
 * screen routes all three taps through one onClick. It also overrides the onResponse and
 * onNetworkError callbacks, through which request results reach it.
 */
public class FDInterestCertificateActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Dates chosen in the two pickers, kept both as Date values and as dd-MMM-yyyy text.
     * toDateText is also overwritten when a request is sent and again when a PDF is written.
     */
    public String fromDateText, toDateText;
    public Date fromDate, toDate;
    /**
     * A new dialog is built on every tap of a date view, so each picker opens with fresh limits
     * and the latest selection.
     */
    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;

    /**
     * These result areas stay invisible until a reply with status 0 arrives, and they are hidden
     * again when a reply has any other status.
     */
    public View transactionLayout, exportPdfLayout;
    public Spinner financialYearSpinner;
    /**
     * Raw list backing the spinner: index 0 holds a prompt, and indexes 1 to 5 hold 'start-end'
     * year strings, newest first.
     */
    public ArrayList financialYears;
    public TextView fromDateView, toDateView, messageView;
    public View getTransactionsButton;
    public WebView fdIntWebView;
    /**
     * First parsed item of the latest reply. It is null until onResponse runs, and both the HTML
     * builder and the PDF task read it.
     */
    public FDIntCertificateResModel certificateResponse;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fd_interest_certificate);
        transactionLayout = findViewById(R.id.transactionLayout_detailedStatement);
        exportPdfLayout = findViewById(R.id.exportPdf_detailedStatement);
        fdIntWebView = findViewById(R.id.fd_int_webview);
        fromDateView = findViewById(R.id.fromDate_detailedStatement);
        toDateView = findViewById(R.id.toDate_detailedStatement);
        getTransactionsButton = findViewById(R.id.getTransactions_detailedStatement);
        messageView = findViewById(R.id.message_detailedStatement);
        financialYearSpinner = findViewById(R.id.date_range_spinenr);

        financialYears = new ArrayList<>();
        // Calendar.MONTH is zero-based, so month + 1 >= 4 means April or later. From April on, the
        // running financial year ends next calendar year, so the counter moves ahead by one: in
        // May of year Y, currentYear becomes Y+1.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        if (month + 1 >= 4)
            currentYear++;

        // The loop adds five entries, from currentYear down to currentYear - 4, each written as
        // 'year-1' and 'year' joined by a dash. With currentYear = Y+1 they run from 'Y-(Y+1)'
        // down to '(Y-4)-(Y-3)'. In February of Y they run from '(Y-1)-Y' down to '(Y-5)-(Y-4)'.
        for (int year = currentYear; year >= (currentYear - 4); year--) {
            String yearString = Integer.toString(year - 1) + "-" + Integer.toString(year);
            financialYears.add(yearString);
        }
        // The prompt is inserted at index 0 after the loop, which shifts the years to positions 1
        // to 5. The fetch handler treats position 0 as no choice made.
        financialYears.add(0, "Select Financial Year");

        // simple_list_item_1 serves both the closed spinner and its drop-down, since no separate
        // drop-down view resource is set.
        ArrayAdapter<String> adpater = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, financialYears);
        financialYearSpinner.setAdapter(adpater);

        // Listeners are registered last, so every view that onClick compares against has already
        // been looked up.
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getTransactionsButton.setOnClickListener(this);
    }

    /**
     * Takes a View so it has the shape of a click handler; all it does is delegate to
     * onBackPressed.
     */
    public void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate; a click on any other
        // view falls through and does nothing.
        if (v == fromDateView) {
            Calendar newCalendar = Calendar.getInstance();
            // A reopened picker starts on the last chosen from-date, otherwise on today.
            if (fromDate != null) {
                newCalendar.setTime(fromDate);
            }
            DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // GregorianCalendar takes the zero-based month exactly as the picker reports
                    // it and gives midnight of the chosen day, so later day comparisons carry no
                    // time of day.
                    fromDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
                    // Locale.ENGLISH keeps the month abbreviation in English whatever the device
                    // language.
                    fromDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(fromDate);
                    fromDateView.setText(fromDateText);
                }
            };

            fromDatePickerDialog = new DatePickerDialog(this, fromDateSetListener,
                    newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            // A new start invalidates any earlier end, so the to-date is cleared before the picker
            // opens. Cancelling the picker still leaves it cleared.
            toDate = null;
            toDateText = "";
            toDateView.setText(toDateText);

            // The limits below allow the four financial years that end with the last completed
            // one; the running year is never offered.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            int minYear, maxYear = currentYear;
            // This is the same zero-based month test as in onCreate: before April, the running
            // financial year began in the previous calendar year.
            if (month + 1 < 4) {
                minYear = currentYear - 1;
                maxYear = currentYear;
            } else {
                minYear = currentYear;
                maxYear = currentYear + 1;
            }

            // Month 3 is April in zero-based months. In May of year Y, minYear = Y, so the
            // earliest selectable day is 1 April of Y-4; in February of Y it is 1 April of Y-5.
            Calendar minCalendar = new GregorianCalendar((minYear - 4), 3, 1); // 1st April
            fromDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

            // The lenient calendar turns day 0 of April into the last day of March. In May of year
            // Y, maxYear = Y+1 gives 31 March of Y, so the picker spans 1 April Y-4 to 31 March Y,
            // the financial years (Y-4)-(Y-3) through (Y-1)-Y.
            Calendar maxCalendar = new GregorianCalendar((maxYear - 1), 3, 0); // 31st March
            fromDatePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

            // A touch outside the dialog no longer dismisses it; only its own buttons or the back
            // key close it.
            fromDatePickerDialog.setCanceledOnTouchOutside(false);
            fromDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fromDatePickerDialog.show();
        } else if (v == toDateView) {
            // The end date is measured from the start date, so without a from-date the user gets a
            // message and no picker is shown.
            if (fromDate == null) {
                showMessage(fromDateView, "First select 'From Date'.");
            } else {
                Calendar newCalendar = Calendar.getInstance();
                if (toDate != null) {
                    newCalendar.setTime(toDate);
                }
                DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Built from the picked values, so it sits at midnight like fromDate and
                        // compares by whole days.
                        Calendar selectedDateCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(fromDate);
                        // The upper limit is fromDate plus 90 calendar days. From 1 January in a
                        // non-leap year that is 1 April, since 31 + 28 + 31 = 90.
                        calendar.add(Calendar.DATE, 90);

                        // Calendar.compareTo returns 1 only when the selection is strictly later,
                        // so the limit day itself is accepted. On refusal, toDate keeps its
                        // earlier value and the message is anchored at the from-date view.
                        if (selectedDateCalendar.compareTo(calendar) == 1) // means selected date is after 90 days
                            showMessage(fromDateView, "Only up to 90 days transactions can be requested after from date.");
                        else {
                            toDate = selectedDateCalendar.getTime();
                            toDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(toDate);
                            toDateView.setText(toDateText);
                        }
                    }
                };

                // The picker opens on the last accepted to-date, or on today.
                toDatePickerDialog = new DatePickerDialog(this, toDateSetListener,
                        newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                // In this branch fromDate is already known to be non-null, so these limits are
                // always applied. They repeat the from-date picker's four-year window.
                if (fromDate != null) {
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    int month = Calendar.getInstance().get(Calendar.MONTH);
                    int minYear, maxYear;
                    if (month + 1 < 4) {
                        minYear = currentYear - 1;
                        maxYear = currentYear;
                    } else {
                        minYear = currentYear;
                        maxYear = currentYear + 1;
                    }

                    Calendar minCalendar = new GregorianCalendar((minYear - 4), 3, 1); // 1st April
                    toDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

                    Calendar maxCalendar = new GregorianCalendar((maxYear - 1), 3, 0); // 31st March
                    toDatePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                }

                toDatePickerDialog.setCanceledOnTouchOutside(false);
                toDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                toDatePickerDialog.show();
            }
        } else if (v == getTransactionsButton) {
            // Position 0 is the prompt entry, so no request is sent until a real year is chosen.
            if (financialYearSpinner.getSelectedItemPosition() == 0) {
                showMessage(financialYearSpinner, "Select Financial Year");
                return;
            }

            // An item 'A-B' is split on the dash into the period 1-Apr-A to 31-Mar-B, which is the
            // range the request asks for.
            String financialYear = financialYearSpinner.getSelectedItem().toString();
            String startOfPeriod = "1-Apr-" + (financialYear.split("-")[0]);
            String endOfPeriod = "31-Mar-" + (financialYear.split("-")[1]);
            // Records the period end in toDateText. The PDF task later replaces it with the text
            // in the to-date view.
            toDateText = endOfPeriod;

            // These fields are set before execute, so the request runs with this activity and with
            // the progress and masking flags chosen here.
            MyEnum.displayProgress displayProgress = MyEnum.displayProgress.Show;
            FDIntCertificateRequest request = new FDIntCertificateRequest();
            request.activity = this;
            request.progress = displayProgress;
            request.masking = MyEnum.isMasking.mask;
            try {
                // The user ID, activation code and customer ID come from MySharedPreferences,
                // followed by the two period bounds. Any exception from reading them or starting
                // the request is printed, and the tap ends with no message on screen.
                request.execute(this, new FDIntCertificateReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this),
                        MySharedPreferences.getCustomerId(this),
                        startOfPeriod, endOfPeriod));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void onNetworkError(BaseModel response) {
        // Every network failure shows the same text, anchored at the from-date view, and leaves
        // any certificate already displayed as it was.
        showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onResponse(JSONObject result, BaseParser parser) {
        // Replies handled by any other parser are ignored here.
        if (parser instanceof FDIntCertificateParser) {
            FDIntCertificateResModel model = (FDIntCertificateResModel) parser.parse(result);
            // Only the first item of the parsed list is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            certificateResponse = (FDIntCertificateResModel) model.list.get(0);
            // Status 0 means success. Any other value hides both result areas and shows the
            // not-found text, while certificateResponse still holds this item.
            if (certificateResponse.getStatus() != 0) {
                transactionLayout.setVisibility(View.INVISIBLE);
                exportPdfLayout.setVisibility(View.INVISIBLE);
                messageView.setText("FD interest certificate not found.");
            } else {

                // The WebView gets a desktop-style user agent string before the page is loaded.
                WebSettings webSettings = fdIntWebView.getSettings();
                webSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");

                // The static HtmlPdfViewer.htmlContent receives the fixed top of the page. That is
                // the styles, the logo row, the address block and PAN filled from the response,
                // the certificate message, and the two header rows of the 9-column table.
                HtmlPdfViewer.htmlContent = " <style>\n" +
                        " .table{\n" +
                        " margin-bottom: 0;\n" +
                        " }\n" +
                        " .responsive-table {\n" +
                        " width: 100%;\n" +
                        " margin-bottom: 1.5em;\n" +
                        " font-size: 15px;\n" +
                        " }\n" +
                        " /* .mytable{\n" +
                        " width: 100%;\n" +
                        " }\n" +
                        " .mytable thead tr th{\n" +
                        " padding: 2px 2px;\n" +
                        " font-size: 14px;\n" +
                        " border: 0px #000 solid;\n" +
                        " }\n" +
                        " .mytable thead tr td{\n" +
                        " padding: 0px 0px;\n" +
                        " font-size: 11px;\n" +
                        " border: 0px #000 solid;\n" +
                        " vertical-align: top;\n" +
                        " }\n" +
                        " .mytable tbody tr td{\n" +
                        " padding: 0px 0px;\n" +
                        " font-size: 11px;\n" +
                        " border: 0px #000 solid;\n" +
                        " vertical-align: top;\n" +
                        " }\n" +
                        " .mytable-stat tbody tr td{\n" +
                        " padding: 0px 0px;font-size: 13px;border: 0px #000 solid;vertical-align: top;\n" +
                        " }*/\n" +
                        " .table.mytable thead tr td{\n" +
                        " padding: 0px 2px;\n" +
                        " color: #000;\n" +
                        " font-size: 10px;\n" +
                        " border: 1px #000 solid;\n" +
                        " }\n" +
                        " .table.mytable tbody tr td{\n" +
                        " padding: 0px 5px;\n" +
                        " border: 0px #000 solid;\n" +
                        " }\n" +
                        " .table.mytable tbody tr.border td{\n" +
                        " padding: 0px 5px;\n" +
                        " border: 1px #000 solid;\n" +
                        " }\n" +
                        " .table.mytable tbody tr.bgcolor td{\n" +
                        " background: #CFCFCF;\n" +
                        " font-weight: 700;\n" +
                        " font-size: 12px;\n" +
                        " }\n" +
                        " .pro_scroll{\n" +
                        " padding: 10px;overflow-x: auto;max-height: 350px;\n" +
                        " }\n" +
                        " </style>\n" +
                        " <table cellspacing=\"0\" cellpadding=\"0\" class=\"table table-bordered\" style=\"border: 2px #000 double;width:100%;double;height:100%;\">\n" +
                        " <tbody>\n" +
                        " <tr>\n" +
                        " <td>\n" +
                        " <table  cellspacing=\"0\" cellpadding=\"0\" class=\"table mytable\" style=\"width: 100%;\">\n" +
                        " <tbody>\n" +
                        " <tr style=\" border-bottom: 1px #000 solid;\">\n" +
                        " <td style=\"font-size: 10px;text-align: center;\" colspan=\"9\">\n" +
                        " <img src=\"file:///android_asset/html/img/pdf_logo.png\"  width=\"100%\" />\n" +
                        " </td>\n" +
                        " <td colspan=\"9\"><strong><br/></strong></td>\n" +
                        " </tr> \n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\"><strong><b>To,</b></strong></td>\n" +
                        " <!--<td colspan=\"5\" style=\"font-size: 10px;vertical-align: bottom;\">Ref No. : 2016 - 2017 / 1 </td>-->\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td colspan=\"4\" style=\"font-size: 10px;text-align: left;\"><small>\n" +
                        " <br/>" + certificateResponse.getResponse().getAcctNm() + " ,<br/>" + certificateResponse.getResponse().getAdd1() + ",<br/>" + certificateResponse.getResponse().getAdd2() + ",<br/>" + certificateResponse.getResponse().getAreaNm() + ",<br/>" +
                        certificateResponse.getResponse().getCityNm() + "-" + certificateResponse.getResponse().getPinCode() + ",<br/>" + certificateResponse.getResponse().getStateNm() + ", " + certificateResponse.getResponse().getCountryNm() + "\n" +
                        " \n" +
                        " </small></td>\n" +
                        " <td colspan=\"5\" style=\"font-size: 10px;vertical-align: bottom;\">PAN : " + certificateResponse.getResponse().getPanNo() + "</td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 14px;font-weight: 700;\" colspan=\"9\"><strong>CERTIFICATE<br/></strong></td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td colspan=\"9\" style=\"text-align: left;font-size: 12px;\"><small>\n" +
                        " " + certificateResponse.getResponse().getCertiMsg() + "\n" +
                        " <!--This is a certify that interest as per details given below is paid/accrued to the above mentionad depositer on his/her team deposit account for period 01/04/2016 to 31/02/2017-->\n" +
                        " </small></td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td colspan=\"9\"><strong><br/></strong></td>\n" +
                        " </tr> \n" +
                        " <tr class=\"border bgcolor\">\n" +
                        " <td style=\"font-size: 10px;text-align: right;width: 10px;\"><small>Sr.</small></td>\n" +
                        " <td style=\"font-size: 10px;width: 70px;\"><small>Interest</small></td>\n" +
                        " <td style=\"font-size: 10px;width: 20px;border-bottom: 0px #000 solid;\" colspan=\"3\"><small>Deposit</small></td>\n" +
                        " <td style=\"font-size: 10px;border-bottom: 0px #000 solid;\" colspan=\"2\"><small>Interest</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;width: 130px;\"><small>Principal Amount</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;width: 130px;\"><small>Interest Paid</small></td>\n" +
                        " </tr>\n" +
                        " <tr class=\"border bgcolor\">\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small></small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: center;\"><small>Paid Date</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\"><small>A/c No.</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>FD No.</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>Rate</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: center;width: 60px;\" ><small>From Date</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: center;width: 60px;\"><small>To Date</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>TDS Rate</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>TDS Deducted</small></td>\n" +
                        " </tr>\n";
                // The detail array and the four totals are read once, then used both for the rows
                // and for the closing total rows.
                FDIntCertificateResModel.Response.FdIntDetails[] listTransactions1 = certificateResponse.getResponse().getFdIntDetails();
                String totalPrnVal = certificateResponse.getResponse().getTotalPrnVal();
                String totalTds = certificateResponse.getResponse().getTotalTds();
                String totalInt = certificateResponse.getResponse().getTotalInt();
                String totalBalVal = certificateResponse.getResponse().getTotalBalVal();
                String htmlContentFinalData = "";
                // Serial numbers start at 1 and rise by one for each detail row.
                int count = 1;
                // Each detail becomes one bordered row of 9 cells under the two headers. The
                // Principal Amount/TDS Rate column stacks the principal over the TDS rate, and the
                // Interest Paid/TDS Deducted column stacks the interest over the TDS amount, split
                // by a line break. An empty array gives no rows; a null array throws
                // NullPointerException.
                for(FDIntCertificateResModel.Response.FdIntDetails detail : listTransactions1){
                    htmlContentFinalData += " <tr class=\"border\">" +
                            " <td style=\"font-size: 10px;text-align: right;\"><small>"+count+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align: center;\"><small>"+detail.getPaidDate()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align: left;\"><small>"+detail.getAcctNo()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align:right;\"><small>"+detail.getFdNo()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align:right;\"><small>"+detail.getIntRate()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align: center;\"><small>"+detail.getFromDate()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align: center;\"><small>"+detail.getToDt()+"</td>" +
                            " <td style=\"font-size: 10px;text-align:right;\"><small>"+detail.getPrincipanAmt()+"<br/>"+detail.getTdsRate()+"</small></td>" +
                            " <td style=\"font-size: 10px;text-align:right;\"><small>"+detail.getIntAmt()+"<br/>"+detail.getTdsAmt()+"</small></td>" +
                            " </tr>";
                    count++;
                }
                // The closing part adds a spacer row, then two total rows whose labels come from
                // the response and span 7 columns, then the interest in words, the indicator
                // lines, the user name, the end tags and the script. The totals pass through
                // StringUtils.formatAmount. The words line truncates totalInt to a long, so
                // '1234.56' gives the words for 1234. A value parseDouble rejects throws
                // NumberFormatException, and that includes a null total, which String.valueOf
                // turns into "null".
                htmlContentFinalData += " <tr>\n" +
                        " <td style=\"font-size: 10px;\" colspan=\"9\"><small><br/></small></td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\" colspan=\"7\"><small>"+ certificateResponse.getResponse().getTotalPrnLabel()+"</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>"+StringUtils.formatAmount(String.valueOf(totalPrnVal))+"</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>"+StringUtils.formatAmount(String.valueOf(totalInt))+"</small></td>\n" +
                        " </tr> \n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\" colspan=\"7\"><small>"+ certificateResponse.getResponse().getTotalBalLabel()+"</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>"+StringUtils.formatAmount(String.valueOf(totalBalVal))+"</small></td>\n" +
                        " <td style=\"font-size: 10px;text-align: right;\"><small>"+StringUtils.formatAmount(String.valueOf(totalTds))+"</small></td>\n" +
                        " </tr> \n"+
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\"><small id=\"in_word\">Paid interest (In Word) "+EnglishNumberToWords.convertToWords((long) Double.parseDouble(String.valueOf(totalInt)))+"</small></td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\">\n" +
                        " <small><br/></small>\n" +
                        " </td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\">\n" +
                        " <small>\n" +
                        " * Indicator Description<br/>"+certificateResponse.getResponse().getInd1()+"<br/>"+certificateResponse.getResponse().getInd2()+"<br/>"+certificateResponse.getResponse().getInd3()+"<br/>"+certificateResponse.getResponse().getInd4()+"\n" +
                        " <!-- * Indicator Description\n" +
                        " <br/>P : Paid Daring Mention Financial Year\n" +
                        " <br/>PA : Premature Payment During Mention Financial Year\n" +
                        " <br/>$ : Deposited During Mention Financial Year\n" +
                        " <br/># : Mature During Mention Financial Year-->\n" +
                        " </small>\n" +
                        " </td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\">\n" +
                        " <small><br/></small>\n" +
                        " </td>\n" +
                        " </tr>\n" +
                        " <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\">\n" +
                        " <small>User Name : "+certificateResponse.getResponse().getAcctNm()+" </small>\n" +
                        " </td>\n" +
                        " </tr>\n" +
                        " <!-- <tr>\n" +
                        " <td style=\"font-size: 10px;text-align: left;\" colspan=\"9\">\n" +
                        " <small>Customer ID : }</small>\n" +
                        " </td>\n" +
                        " </tr>-->\n" +
                        " </tbody>\n" +
                        " </table>\n" +
                        " </td>\n" +
                        " </tr>\n" +
                        " </tbody>\n" +
                        " </table>\n" +
                        " <script>\n" +
                        " \n" +
                        " \n" +
                        " function convertNumberToWords(amount) {\n" +
                        " \n" +
                        " //onkeyup=\"word.innerHTML=convertNumberToWords(this.value)\"\n" +
                        " var words = new Array();\n" +
                        " words[0] = '0';\n" +
                        " words[1] = 'One';\n" +
                        " words[2] = 'Two';\n" +
                        " words[3] = 'Three';\n" +
                        " words[4] = 'Four';\n" +
                        " words[5] = 'Five';\n" +
                        " words[6] = 'Six';\n" +
                        " words[7] = 'Seven';\n" +
                        " words[8] = 'Eight';\n" +
                        " words[9] = 'Nine';\n" +
                        " words[10] = 'Ten';\n" +
                        " words[11] = 'Eleven';\n" +
                        " words[12] = 'Twelve';\n" +
                        " words[13] = 'Thirteen';\n" +
                        " words[14] = 'Fourteen';\n" +
                        " words[15] = 'Fifteen';\n" +
                        " words[16] = 'Sixteen';\n" +
                        " words[17] = 'Seventeen';\n" +
                        " words[18] = 'Eighteen';\n" +
                        " words[19] = 'Nineteen';\n" +
                        " words[20] = 'Twenty';\n" +
                        " words[30] = 'Thirty';\n" +
                        " words[40] = 'Forty';\n" +
                        " words[50] = 'Fifty';\n" +
                        " words[60] = 'Sixty';\n" +
                        " words[70] = 'Seventy';\n" +
                        " words[80] = 'Eighty';\n" +
                        " words[90] = 'Ninety';\n" +
                        " amount = amount.toString();\n" +
                        " var atemp = amount.split(\".\");\n" +
                        " var number = atemp[0].split(\",\").join(\"\");\n" +
                        " var n_length = number.length;\n" +
                        " var words_string = \"\";\n" +
                        " if (n_length <= 9) {\n" +
                        " var n_array = new Array(0, 0, 0, 0, 0, 0, 0, 0, 0);\n" +
                        " var received_n_array = new Array();\n" +
                        " for (var i = 0; i < n_length; i++) {\n" +
                        " received_n_array[i] = number.substr(i, 1);\n" +
                        " }\n" +
                        " for (var i = 9 - n_length, j = 0; i < 9; i++, j++) {\n" +
                        " n_array[i] = received_n_array[j];\n" +
                        " }\n" +
                        " for (var i = 0, j = 1; i < 9; i++, j++) {\n" +
                        " if (i == 0 || i == 2 || i == 4 || i == 7) {\n" +
                        " if (n_array[i] == 1) {\n" +
                        " n_array[j] = 10 + parseInt(n_array[j]);\n" +
                        " n_array[i] = 0;\n" +
                        " }\n" +
                        " }\n" +
                        " }\n" +
                        " value = \"\";\n" +
                        " for (var i = 0; i < 9; i++) {\n" +
                        " if (i == 0 || i == 2 || i == 4 || i == 7) {\n" +
                        " value = n_array[i] * 10;\n" +
                        " } else {\n" +
                        " value = n_array[i];\n" +
                        " }\n" +
                        " if (value != 0) {\n" +
                        " words_string += words[value] + \" \";\n" +
                        " }\n" +
                        " if ((i == 1 && value != 0) || (i == 0 && value != 0 && n_array[i + 1] == 0)) {\n" +
                        " words_string += \"Crores \";\n" +
                        " }\n" +
                        " if ((i == 3 && value != 0) || (i == 2 && value != 0 && n_array[i + 1] == 0)) {\n" +
                        " words_string += \"Lakhs \";\n" +
                        " }\n" +
                        " if ((i == 5 && value != 0) || (i == 4 && value != 0 && n_array[i + 1] == 0)) {\n" +
                        " words_string += \"Thousand \";\n" +
                        " }\n" +
                        " if (i == 6 && value != 0 && (n_array[i + 1] != 0 && n_array[i + 2] != 0)) {\n" +
                        " words_string += \"Hundred and \";\n" +
                        " } else if (i == 6 && value != 0) {\n" +
                        " words_string += \"Hundred \";\n" +
                        " }\n" +
                        " }\n" +
                        " words_string = words_string.split(\" \").join(\" \");\n" +
                        " }\n" +
                        " //return words_string + \"Rs Only\";\n" +
                        " //Paid interest (In Word) One Thousand Rs Only\n" +
                        " words_string = \"Paid interest (In Word) \" + words_string + \" Rs Only\";\n" +
                        " $('#in_word').html(words_string);\n" +
                        " }\n" +
                        " \n" +
                        " window.onload = convertNumberToWords('25,000.00');\n" +
                        " </script> \n" +
                        " ";
                fdIntWebView.loadDataWithBaseURL("file:///android_asset/", HtmlPdfViewer.htmlContent+htmlContentFinalData, "text/html; charset=utf-8", "UTF-8", null);
                // The result areas are made visible only after the page load has started, and the
                // message view is hidden.
                messageView.setVisibility(View.INVISIBLE);
                transactionLayout.setVisibility(View.VISIBLE);
                exportPdfLayout.setVisibility(View.VISIBLE);
            }
            // Both picked dates are cleared after every certificate reply, success or not. Their
            // text views keep the old text, but the pickers open on today, and a tap on the
            // to-date view asks for a from-date again.
            fromDate = toDate = null;
        }
    }

    /**
     * Does nothing until a certificate reply has been stored, since the PDF is built from
     * certificateResponse.
     */
    public void exportToPdf(View view) {
        if(certificateResponse == null){
            return;
        }
        savePdf();
    }

    /**
     * Writing requires mounted external storage; in any other state a message is shown and no task
     * starts. The to-date view's current text is captured here and handed to the task.
     */
    public final void savePdf() {
        String state = Environment.getExternalStorageState();

        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            showMessage("There was an error occurred in accessing external storage.");
            return;
        }

        new WritePdfTask(toDateView.getText().toString()).execute();

    }

    /**
     * Page metrics in PDF points, where 842 is the height of an A4 page. The task uses both values
     * for the logo's size and position.
     */
    public final int margin = 20;
    public final int pageHeight = 842;

    /**
     * Raw AsyncTask. onPreExecute shows the progress bar on the main thread, doInBackground writes
     * the PDF and returns a Boolean, and onPostExecute hides the bar and opens the file on
     * success. fileName and fileUri are set in the background and read in onPostExecute.
     */
    public class WritePdfTask extends AsyncTask {
        public String fileName = null;
        public final String displayedToDate;
        /**
         * URI the viewer opens: the MediaStore item on API 29 and above, or a FileProvider URI
         * below that.
         */
        public Uri fileUri;

        /**
         * Keeps the to-date text as it was when savePdf ran.
         */
        public WritePdfTask(String toDate) {
            displayedToDate = toDate;
        }

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(FDInterestCertificateActivity.this);
        }

        @Override
        public final Object doInBackground(Object[] voids) {

            final FDInterestCertificateActivity activity = FDInterestCertificateActivity.this;
            // Because the pattern uses hh and a, names carry 12-hour time with an AM/PM marker,
            // down to the second, e.g.
            // FD_InterestCertificate_<dd>-<MMM>-<yyyy>-<hh>-<mm>-<ss>-<AM/PM>.pdf. Two exports in
            // the same second get the same name. No locale is passed, so the month and marker text
            // follow the device default.
            Date now = new Date();
            DateFormat df = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a");
            // The customer ID doubles as the PDF password. If reading it throws, the password
            // stays the empty string.
            String pdfPassword = "";
            try {
                pdfPassword = MySharedPreferences.getCustomerId(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileName = "FD_InterestCertificate_" + df.format(now) + ".pdf";
            File outputFile;
            // Both branches resolve the same folder under the app-specific external files
            // directory, which mkdirs creates with its parents when missing.
            if (Build.VERSION.SDK_INT >= 29) {
                outputFile = new File(getExternalFilesDir(null), "mobipro/fdinterstcertificate");
            } else {
                outputFile = new File(getExternalFilesDir(null), "mobipro/fdinterstcertificate");
            }
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }

            // Writes the activity's toDateText from the worker thread, using the text captured
            // when savePdf ran.
            toDateText = displayedToDate;
            outputFile = new File(outputFile, fileName);
            try {
                Document document = new Document();
                document = new Document(PageSize.A4);
                PdfWriter writer;

                // From API 29 on, the bytes go to a MediaStore item in Documents made by
                // createOutputStream, which also sets fileUri; the File built above then supplies
                // only its name. Below 29 the file is written directly and exposed to the viewer
                // through a FileProvider URI.
                if (Build.VERSION.SDK_INT >= 29) {
                    writer = PdfWriter.getInstance(document, createOutputStream(activity, outputFile.getName()));
                } else {
                    writer = PdfWriter.getInstance(document, new FileOutputStream(
                            outputFile.getAbsolutePath()));
                    fileUri = FileProvider.getUriForFile(activity, "com.veravalmerb.mobipro.fileprovider", outputFile);
                }
                // Encryption has to be set on the writer before document.open(). The user and
                // owner passwords are both the customer ID bytes, printing is the only permission
                // granted, the standard 128-bit scheme is used, and metadata stays unencrypted.
                writer.setEncryption(pdfPassword.getBytes(), pdfPassword.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);

                document.open();

                PdfPCell pdfPCell, blankCell, secondColCell;
                PdfPTable table;
                Phrase phrase;

                // Every font is black Helvetica: 15 bold for the title, 12 for body text and table
                // headers, 10 for table cells and totals, and 8 for the date cells.
                Font boldAndUnanderline = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD, new BaseColor(0, 0, 0));
                Font normal = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, new BaseColor(0, 0, 0));
                Font bold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, new BaseColor(0, 0, 0));
                Font boldAndUnanderline10 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, new BaseColor(0, 0, 0));
                Font boldAndUnanderline13 = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD, new BaseColor(0, 0, 0));
                Font boldAndUnanderline10Normal = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, new BaseColor(0, 0, 0));
                Font heading = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, new BaseColor(0, 0, 0));


                // The logo drawable is re-encoded as a lossless PNG, so iText can read it from a
                // byte array.
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pdf_logo);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image logo = null;
                try {
                    logo = Image.getInstance(stream.toByteArray());
                } catch (IOException | BadElementException e) {
                    e.printStackTrace();
                }
                // The logo is scaled to 562 by 83 points (842 - 280 wide) and placed at x = 20, y
                // = 842 - 40 - 70 = 732. It therefore spans 732 to 815 measured from the bottom of
                // the page, near the top edge.
                logo.scaleAbsolute(pageHeight - 280, 83);
                logo.setAlignment(Image.ALIGN_CENTER);
                logo.setAbsolutePosition(20, pageHeight - margin * 2 - 70);
                try {
                    // Drawn on the direct content layer, the logo takes no space in the text flow,
                    // so the blank lines that follow must push the body below it.
                    writer.getDirectContent().addImage(logo);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Five blank lines move the text below the logo, then a 0.5-point black rule and
                // two more blank lines separate the header from the address.
                Phrase fdAcctIntStatement = new Paragraph();
                BaseColor myColor = new BaseColor(0, 0, 0);
                LineSeparator lineBreak = new LineSeparator();
                lineBreak.setLineColor(myColor);
                lineBreak.setLineWidth(0.5f);
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add(lineBreak);
                fdAcctIntStatement.add("\n");
                fdAcctIntStatement.add("\n");
                document.add(fdAcctIntStatement);

                // All body content depends on a stored reply; without one, the PDF holds only the
                // logo and the rule.
                if (certificateResponse != null) {
                    document.add(new Paragraph("To," , bold));
                    document.add(new Paragraph("\n", bold));
                    document.add(new Paragraph(certificateResponse.getResponse().getAcctNm() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getAdd1() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getAdd2() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getAreaNm() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getCityNm() + " - " + certificateResponse.getResponse().getPinCode() , normal));
                    // Three borderless columns put state and country on the left and the PAN on
                    // the right, with an empty cell between them.
                    PdfPTable hTable = new PdfPTable(3);
                    hTable.setWidthPercentage(100.0f);
                    pdfPCell = new PdfPCell(new Paragraph(certificateResponse.getResponse().getStateNm() + "," + certificateResponse.getResponse().getCountryNm() , normal));
                    blankCell = new PdfPCell(new Paragraph("" , normal));
                    secondColCell = new PdfPCell(new Paragraph("PAN No: " + certificateResponse.getResponse().getPanNo() , normal));
                    pdfPCell.setHorizontalAlignment(4);
                    secondColCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    pdfPCell.setBorder(0);
                    blankCell.setBorder(0);
                    secondColCell.setBorder(0);
                    pdfPCell.setPaddingBottom(15);
                    blankCell.setPaddingBottom(15);
                    secondColCell.setPaddingBottom(15);
                    hTable.addCell(pdfPCell);
                    hTable.addCell(blankCell);
                    hTable.addCell(secondColCell);
                    document.add(hTable);

                    // A one-column borderless table centres the title across the full page width.
                    table = new PdfPTable(1);
                    table.setWidthPercentage(100.0f);
                    pdfPCell = new PdfPCell(new Paragraph("CERTIFICATE", boldAndUnanderline));
                    pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    pdfPCell.setColspan(9);
                    pdfPCell.setPaddingBottom(8f);
                    pdfPCell.setPaddingBottom(10f);
                    pdfPCell.setBorder(0);
                    table.addCell(pdfPCell);
                    document.add(table);

                    // The certificate text from the response, followed by two blank lines.
                    phrase = new Paragraph(certificateResponse.getResponse().getCertiMsg(), boldAndUnanderline10Normal);
                    phrase.add("\n");
                    phrase.add("\n");
                    document.add(phrase);

                    // Nine columns with relative widths 1, 1, 2, 1, 1, 1, 1, 1.3 and 1.3 (sum
                    // 10.6) are stretched to 100% of the page width. The A/c No. column gets about
                    // 19% and each of the last two gets about 12%. Every row must fill exactly 9
                    // columns; the first header row does so with 1+1+3+2+1+1.
                    PdfPTable titleTable = new PdfPTable(9);
                    float[] titleColumnWidths = new float[]{1, 1, 2, 1, 1, 1, 1, 1.3f, 1.3f};
                    titleTable.setTotalWidth(titleColumnWidths);
                    titleTable.setWidthPercentage(100);
                    PdfPCell monthColumn = new PdfPCell(new Paragraph("Sr.",
                            bold));
                    monthColumn.setHorizontalAlignment(Element.ALIGN_CENTER);
                    PdfPCell carryForwardColumn = new PdfPCell(new Paragraph("Interest",
                            bold));

                    carryForwardColumn.setHorizontalAlignment(Element.ALIGN_CENTER);
                    PdfPCell earnedLeaveColumn = new PdfPCell(new Paragraph("Deposit",
                            bold));
                    earnedLeaveColumn.setHorizontalAlignment(Element.ALIGN_CENTER);
                    earnedLeaveColumn.setColspan(3);
                    PdfPCell availedLeaveColumn = new PdfPCell(new Paragraph("Interest",
                            bold));
                    availedLeaveColumn.setHorizontalAlignment(Element.ALIGN_CENTER);
                    availedLeaveColumn.setColspan(2);
                    PdfPCell outstandingColumn = new PdfPCell(new Paragraph("Principal Amount", bold));
                    outstandingColumn.setHorizontalAlignment(Element.ALIGN_CENTER);

                    PdfPCell amountPayable = new PdfPCell(new Paragraph("Interest Paid", bold));
                    amountPayable.setHorizontalAlignment(Element.ALIGN_CENTER);

                    titleTable.addCell(monthColumn);
                    titleTable.addCell(carryForwardColumn);
                    titleTable.addCell(earnedLeaveColumn);
                    titleTable.addCell(availedLeaveColumn);
                    titleTable.addCell(outstandingColumn);
                    titleTable.addCell(amountPayable);

                    // The second header row names the nine single columns. Its cell variables are
                    // then reused for each detail row.
                    PdfPCell srColumn = new PdfPCell(new Paragraph("", bold));
                    PdfPCell paidDate = new PdfPCell(new Paragraph("Paid Date", bold));
                    PdfPCell acctNo = new PdfPCell(new Paragraph("A/c No.", bold));
                    PdfPCell fdNo = new PdfPCell(new Paragraph("FD No.", bold));
                    PdfPCell rate = new PdfPCell(new Paragraph("Rate", bold));
                    // Here fromDate and toDate are PdfPCell locals that hide the activity's Date
                    // fields of the same names for the rest of this block.
                    PdfPCell fromDate = new PdfPCell(new Paragraph("From Date", bold));
                    PdfPCell toDate = new PdfPCell(new Paragraph("To Date", bold));
                    PdfPCell tdsRate = new PdfPCell(new Paragraph("TDS Rate", bold));
                    PdfPCell tdsDeducted = new PdfPCell(new Paragraph("TDS Deducted", bold));

                    titleTable.addCell(srColumn);
                    titleTable.addCell(paidDate);
                    titleTable.addCell(acctNo);
                    titleTable.addCell(fdNo);
                    titleTable.addCell(rate);
                    titleTable.addCell(fromDate);
                    titleTable.addCell(toDate);
                    titleTable.addCell(tdsRate);
                    titleTable.addCell(tdsDeducted);

                    // The same detail array and totals as the on-screen page, read again from the
                    // stored reply.
                    FDIntCertificateResModel.Response.FdIntDetails[] listTransactions = certificateResponse.getResponse().getFdIntDetails();
                    String totalPrnVal = certificateResponse.getResponse().getTotalPrnVal();
                    String totalInt = certificateResponse.getResponse().getTotalInt();
                    String totalBalVal = certificateResponse.getResponse().getTotalBalVal();
                    String totalTds = certificateResponse.getResponse().getTotalTds();

                    int count = 1;
                    // Each detail gives one row of 9 cells. As on screen, the second-last cell
                    // stacks the principal, passed here through StringUtils.formatAmount, above
                    // the TDS rate, and the last cell stacks the interest above the TDS amount.
                    // The paid, from and to dates use the 8-point font.
                    for (FDIntCertificateResModel.Response.FdIntDetails detail : listTransactions) {
                        srColumn = new PdfPCell(new Paragraph("" + count, boldAndUnanderline10Normal));
                        paidDate = new PdfPCell(new Paragraph(detail.getPaidDate(), heading));
                        acctNo = new PdfPCell(new Paragraph(detail.getAcctNo(), boldAndUnanderline10Normal));
                        fdNo = new PdfPCell(new Paragraph(detail.getFdNo(), boldAndUnanderline10Normal));
                        rate = new PdfPCell(new Paragraph(detail.getIntRate(), boldAndUnanderline10Normal));
                        rate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        fromDate = new PdfPCell(new Paragraph(detail.getFromDate(), heading));
                        toDate = new PdfPCell(new Paragraph(detail.getToDt(), heading));
                        tdsRate = new PdfPCell(new Paragraph(StringUtils.formatAmount(detail.getPrincipanAmt())+"\n"+detail.getTdsRate(), boldAndUnanderline10Normal));
                        tdsRate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        tdsDeducted = new PdfPCell(new Paragraph(detail.getIntAmt()+"\n"+detail.getTdsAmt(), boldAndUnanderline10Normal));
                        tdsDeducted.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        titleTable.addCell(srColumn);
                        titleTable.addCell(paidDate);
                        titleTable.addCell(acctNo);
                        titleTable.addCell(fdNo);
                        titleTable.addCell(rate);
                        titleTable.addCell(fromDate);
                        titleTable.addCell(toDate);
                        titleTable.addCell(tdsRate);
                        titleTable.addCell(tdsDeducted);
                        count++;
                    }
                    //Last Row
                    srColumn = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    paidDate = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    acctNo = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    // The label cell spans 4 columns after 3 empty cells, and two value cells
                    // follow, so the row fills 3 + 4 + 1 + 1 = 9 columns. The principal total sits
                    // under the Principal Amount column and the interest total under Interest
                    // Paid, and all borders are off so the totals sit outside the grid.
                    fdNo = new PdfPCell(new Paragraph(certificateResponse.getResponse().getTotalPrnLabel(), boldAndUnanderline10Normal));
                    fdNo.setColspan(4);
                    rate = new PdfPCell(new Paragraph(""+StringUtils.formatAmount(String.valueOf(totalPrnVal)), boldAndUnanderline10Normal));
                    tdsRate = new PdfPCell(new Paragraph(""+StringUtils.formatAmount(String.valueOf(totalInt)), boldAndUnanderline10Normal));
                    srColumn.setBorder(0);
                    paidDate.setBorder(0);
                    acctNo.setBorder(0);
                    fdNo.setBorder(0);
                    rate.setBorder(0);
                    tdsRate.setBorder(0);
                    rate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tdsRate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    titleTable.addCell(srColumn);
                    titleTable.addCell(paidDate);
                    titleTable.addCell(acctNo);
                    titleTable.addCell(fdNo);
                    titleTable.addCell(rate);
                    titleTable.addCell(tdsRate);

                    // The second total row has the same 9-column shape, with the balance total in
                    // the principal column and the TDS total in the interest column.
                    srColumn = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    paidDate = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    acctNo = new PdfPCell(new Paragraph("", boldAndUnanderline10Normal));
                    fdNo = new PdfPCell(new Paragraph(certificateResponse.getResponse().getTotalBalLabel(), boldAndUnanderline10Normal));
                    fdNo.setColspan(4);
                    rate = new PdfPCell(new Paragraph(""+StringUtils.formatAmount(String.valueOf(totalBalVal)), boldAndUnanderline10Normal));
                    tdsRate = new PdfPCell(new Paragraph(""+StringUtils.formatAmount(String.valueOf(totalTds)), boldAndUnanderline10Normal));
                    srColumn.setBorder(0);
                    paidDate.setBorder(0);
                    acctNo.setBorder(0);
                    fdNo.setBorder(0);
                    rate.setBorder(0);
                    tdsRate.setBorder(0);
                    rate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    tdsRate.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    titleTable.addCell(srColumn);
                    titleTable.addCell(paidDate);
                    titleTable.addCell(acctNo);
                    titleTable.addCell(fdNo);
                    titleTable.addCell(rate);
                    titleTable.addCell(tdsRate);

                    document.add(titleTable);

                    // As on screen, totalInt is truncated to whole units before conversion, so
                    // '1500.75' becomes 1500.
                    document.add(new Paragraph("Paid interest (In Word)  "+EnglishNumberToWords.convertToWords((long) Double.parseDouble(String.valueOf(totalInt)))+"." , normal));

                    // The indicator lines follow the response's order, one paragraph each.
                    document.add(new Paragraph("* Indicator Description" , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getInd1() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getInd2() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getInd3() , normal));
                    document.add(new Paragraph(certificateResponse.getResponse().getInd4() , normal));

                    // Four blank lines come before the user name and customer ID. The customer ID
                    // printed here comes from the reply, not from preferences.
                    phrase = new Paragraph("");
                    phrase.add("\n");
                    phrase.add("\n");
                    phrase.add("\n");
                    phrase.add("\n");
                    document.add(phrase);
                    document.add(new Paragraph("User Name : "+certificateResponse.getResponse().getAcctNm() , normal));
                    document.add(new Paragraph("\n"));
                    document.add(new Paragraph("Customer ID : " + certificateResponse.getResponse().getCustomerId(), normal));
                }

                // Closing the document finishes it and flushes it through the writer; only after
                // that is true returned. A DocumentException or FileNotFoundException is printed
                // and yields false.
                document.close();
                return true;

            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Inserts an item of type application/pdf with the given display name into the external
         * MediaStore files collection, under Documents. It stores the new URI in fileUri and opens
         * it for writing. RELATIVE_PATH exists only from API 29, which matches the caller's
         * version check. An IOException returns null.
         */
        public final OutputStream createOutputStream(FDInterestCertificateActivity activity, String fileName) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                fileUri = activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
                return activity.getContentResolver().openOutputStream(fileUri);

            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public final void onPostExecute(Object o) {
            // The progress bar is dismissed first, whatever the result.
            ShowProgressbar.dismissProgress();

            // The cast unboxes the Boolean returned by doInBackground.
            if ((boolean) o) {
                try {

                    // A VmPolicy built with no detections replaces any active VM-wide StrictMode
                    // policy for the rest of the process, before the file URI is handed to another
                    // app.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message names the Documents folder and tells the user that the customer ID
                // is the password.
                showMessage("PDF file save Successfully in Document/" + fileName + ".\n Password is your customer ID.");

                // The viewer gets temporary read access to fileUri, and the chooser title repeats
                // the password hint. If no app can open the PDF, the exception is printed and the
                // saved file stays where it is.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/pdf");
                try {

                    startActivity(Intent.createChooser(intent, "Please enter your customer ID as Password for Open PDF File."));
                } catch (ActivityNotFoundException e) {

                    e.printStackTrace();
                }

            } else {

                showMessage("There was an error saving file");
            }

        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 928 are handled here. If granted, the save is retried
        // through savePdf, which checks storage again; if denied, a message is anchored at the
        // transaction area.
        if (requestCode == 928) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePdf();
            } else {
                showMessage(transactionLayout, "This app needs storage permission for storing PDF");
            }
        }
    }
}
