/*
 * Lists a customer's past fund transfers for one account and date range, and lets the user print a
 * PDF receipt for a row or ask the beneficiary bank for a row's status. Account numbers come from
 * shared preferences when cached. Otherwise they are fetched from the server, cached by
 * CacheAccountsTask, and then loaded into the spinner. The pickers set fromDate/fromDateText and
 * toDate/toDateText, which the Get Transactions button validates and sends. Every server reply
 * arrives in onResponse, which branches on the parser type. Printing stores the chosen row in
 * transferDetails before WritePdfTask reads it on a background thread.
 */
package com.lanvator.mobipro;

import Adapters.ViewFundTransferAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.ImpsTrnBenfBankInqReqModel;
import Model.ImpsTrnBenfBankInqResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ViewFundTransferReqModel;
import Model.ViewFundTransferResModel;

import Parser.BaseParser;
import Parser.ImpsTrnBenfBankInqParser;
import Parser.OperativeAccountParser;
import Parser.ViewFundTransferDetailsParser;

import Request.ImpsTrnBenfBankInqRequest;
import Request.OperativeAccountRequest;
import Request.ViewFundTransferDetailsRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Acts as click listener for its own views and as the row listener for the transfer adapter, which
 * calls back onPrintReceipt and onVerify.
 */
public class ViewFundTransferDtlActivity extends BaseActivity implements View.OnClickListener, ViewFundTransferAdapter.onClickListenerRow {

    public static final int                     initialIndex = 0;

    public Spinner                              accountSpinner;
    public View                                 transactionLayout;
    public TextView fromDateView;
    public TextView toDateView;
    public View                                 getTransactionsButton;
    public TextView messageView;
    public RecyclerView                         transferList;
    /**
     * Raw list shared by the spinner and the request code; after loadAccounts, index 0 holds the
     * placeholder text, so spinner positions map directly to list indices.
     */
    public ArrayList                            accountNumbers;
    public ViewFundTransferAdapter              transferAdapter;
    /**
     * Text in "dd-MMM-yyyy" form with English month names; these two strings, not the Date fields,
     * are what the transfer request sends.
     */
    public String fromDateText;
    public String toDateText;
    /**
     * Midnight of the picked day; both dates are reset to null after each history reply, while
     * their text fields keep the last values.
     */
    public Date                                 fromDate;
    public Date                                 toDate;
    public DatePickerDialog                     fromDatePicker;
    public DatePickerDialog                     toDatePicker;
    /**
     * Row picked for printing; WritePdfTask reads it later on a worker thread, so it must be set
     * before exportPdf starts the task.
     */
    public ViewFundTransferResModel.Response    transferDetails;
    /**
     * Adapter position of the row whose beneficiary-bank status is being checked; -1 means no
     * check is pending and makes onResponse ignore status replies.
     */
    public int                                  statusCheckPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_view_fund_transfer_dtl);

        accountSpinner          = findViewById(R.id.accountList_detailed);
        transactionLayout       = findViewById(R.id.transactionLayout_detailed);
        fromDateView            = findViewById(R.id.fromDate_detailed);
        toDateView              = findViewById(R.id.toDate_detailed);
        getTransactionsButton   = findViewById(R.id.getTransactions_detailed);
        messageView             = findViewById(R.id.message_detailed);
        transferList            = findViewById(R.id.list_scheduler_transfer);
        try {
            // Uses the cached account list when it is present and non-empty; otherwise the server
            // reply is handled in onResponse, which caches the accounts and then calls
            // loadAccounts.
            if(MySharedPreferences.getCasaAccountNumbers(this) != null && MySharedPreferences.getCasaAccountNumbers(this)
.size() > 0){
                loadAccounts();
            }else{
                // The request is built to show a progress indicator while the account inquiry
                // runs.
                Request.OperativeAccountRequest request = new Request.OperativeAccountRequest(this, MyEnum.displayProgress.Show);
                OperativeAccountReqModel model          = null;
                try {
                    model          = new OperativeAccountReqModel(
                            MySharedPreferences.getUserId(this),
                                    MySharedPreferences.getActivationCode(this),
                            "ALL", "MANAGE_SERVICE");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.sendRequest(this, model);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Listeners are attached whichever branch ran above, so the pickers work even while
        // accounts are still loading.
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        getTransactionsButton.setOnClickListener(this);
        accountSpinner.setOnItemSelectedListener(new ViewFundTransferDtlActivityClosure(this));
    }

    /**
     * Reads the cached numbers, puts a placeholder at position 0 and binds the list to the
     * spinner; returns early and leaves the spinner empty when nothing is cached or reading fails.
     */
    public void loadAccounts(){
        try {
            accountNumbers = MySharedPreferences.getCasaAccountNumbers(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        if (null == accountNumbers)
            return;
        accountNumbers.add(0, "Select Account Number");
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers);
        accountSpinner.setAdapter(adapter);
        // When the launching intent names an account, the spinner is moved to that account's index
        // in the list that now includes the placeholder.
        if (getIntent().hasExtra("account_no"))
            accountSpinner.setSelection(accountNumbers.indexOf(getIntent().getStringExtra("account_no")));
    }

    @Override
    public void onNetworkError(BaseModel data) {
        // The message is anchored to the from-date view, as the other validation messages are.
        showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public void onResponse(JSONObject result, BaseParser parser) {
        // Each parser returns a wrapper whose list holds the real model at index 0, so every
        // branch casts the first element.
        if(parser instanceof OperativeAccountParser){
            OperativeAccountResModel model = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(result)).list.get(0);
            // Caching runs off the main thread; its onPostExecute fills the spinner.
            new CacheAccountsTask(this, model).execute();
        }else if(parser instanceof ViewFundTransferDetailsParser){
            ViewFundTransferResModel model  = (ViewFundTransferResModel) ((ViewFundTransferResModel) parser.parse(result)).list.get(0);
            accountSpinner.getSelectedItemPosition();
            // Any non-zero status is shown as "no transactions": the list area is hidden and the
            // message is shown in its place.
            if (model.getStatus() != 0) {
                messageView.setVisibility(View.VISIBLE);
                transactionLayout.setVisibility(View.INVISIBLE);
                messageView.setText("Transactions Not Found for this account.");
            }else{
                messageView.setVisibility(View.INVISIBLE);
                transactionLayout.setVisibility(View.VISIBLE);
                // The progress indicator is dismissed explicitly on this branch.
                ShowProgressbar.dismissProgress();
                ArrayList<ViewFundTransferResModel.Response> responses = model.getResponses();
                // A new adapter is built for every successful reply, with a fresh
                // SparseBooleanArray, so rows from an earlier search start collapsed.
                ViewFundTransferAdapter adapter = new ViewFundTransferAdapter();
                adapter.context = this;
                adapter.responses = responses;
                adapter.listener = this;
                adapter.expandedItems = new SparseBooleanArray();
                transferAdapter = adapter;
                transferList.setHasFixedSize(true);
                transferList.setLayoutManager(new LinearLayoutManager(this));
                transferList.addItemDecoration(new OperativeAccountItemDecoration(20));
                transferList.setAdapter(transferAdapter);
            }
            // Clearing the dates means a later To Date pick is refused until From Date is chosen
            // again, although the earlier text still satisfies the button's checks.
            fromDate = null;
            toDate = null;
        }else if(parser instanceof ImpsTrnBenfBankInqParser){
            // A status reply updates only the row recorded by onVerify; the first status entry, or
            // a fixed failure text, goes into that row's extra field, and notifyItemChanged
            // redraws just that row.
            if (statusCheckPosition != -1) {
                ImpsTrnBenfBankInqResModel impsTrnBenfBankInqModel = (ImpsTrnBenfBankInqResModel) ((ImpsTrnBenfBankInqResModel) parser.parse(result)).list.get(0);
                if (impsTrnBenfBankInqModel.getStatusCode() == 0) {
                    ((ViewFundTransferResModel.Response) transferAdapter.responses.get(statusCheckPosition)).extra = impsTrnBenfBankInqModel.getResponses()[0].getStatus();
                    transferAdapter.notifyItemChanged(statusCheckPosition);
                } else {
                    ((ViewFundTransferResModel.Response) transferAdapter.responses.get(statusCheckPosition)).extra = "Unable to check status with beneficiary bank";
                    transferAdapter.notifyItemChanged(statusCheckPosition);
                }
                // Resetting to -1 ends the pending check, so any further status reply is ignored
                // until onVerify runs again.
                statusCheckPosition = -1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The from picker opens on the last chosen from date, or on today, and allows dates from
        // two years ago up to the end of today.
        if(v == fromDateView) {
            Calendar calendar = Calendar.getInstance();
            if(this.fromDate != null)
                calendar.setTime(this.fromDate);
            // The picker passes a 0-based month, which GregorianCalendar also expects, so the
            // stored Date is the chosen day at 00:00 local time.
            DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
                GregorianCalendar date = new GregorianCalendar(year, month, dayOfMonth);
                fromDate = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                fromDateText = sdf.format(fromDate);
                fromDateView.setText(fromDateText);
            };
            int         fromYear    = calendar.get(Calendar.YEAR);
            int         fromMonth   = calendar.get(Calendar.MONTH);
            int         fromDay     = calendar.get(Calendar.DAY_OF_MONTH);
            fromDatePicker          = new DatePickerDialog(ViewFundTransferDtlActivity.this, listener, fromYear, fromMonth, fromDay);
            // Opening the from picker clears any to date, so a to date cannot be left over from an
            // earlier from date.
            toDate                  = null;
            toDateText              = "";
            toDateView.setText(toDateText);
            // The same calendar is reused for the bounds after the opening day has been read from
            // it; 23:59:59 today makes the whole of today selectable.
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            fromDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            // Two years are subtracted from today, and the calendar is rebuilt from year, month
            // and day alone, so the minimum falls at 00:00 and that whole day stays selectable.
            calendar.add(Calendar.YEAR, -2);
            toDateView.setText("");
            fromYear = calendar.get(Calendar.YEAR);
            fromMonth = calendar.get(Calendar.MONTH);
            fromDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar = new GregorianCalendar(fromYear, fromMonth, fromDay);
            fromDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // Tapping outside does not dismiss the picker; only its own buttons close it.
            fromDatePicker.setCanceledOnTouchOutside(false);
            fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fromDatePicker.show();
        }else if(v == toDateView){
            // A to date depends on fromDate for its lower bound and its 90-day limit, so From Date
            // must be chosen first.
            if(fromDate == null) {
                showMessage(fromDateView, "First select 'From Date'.");
                return;
            }
            Calendar calendar = Calendar.getInstance();
            if(this.toDate != null)
                calendar.setTime(this.toDate);
            // The chosen day is compared with fromDate plus 90 days; Calendar.compareTo returns 1
            // only when it is later. For example, exactly 90 days after the from date is accepted,
            // and 91 days after is refused with a message.
            DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
                Calendar selectedDate = new GregorianCalendar(year, month, dayOfMonth);
                Calendar tempDate = Calendar.getInstance();
                tempDate.setTime(fromDate);
                tempDate.add(Calendar.DAY_OF_MONTH, 90);
                if(selectedDate.compareTo(tempDate) == 1) {
                    showMessage(ViewFundTransferDtlActivity.this.fromDateView, "Only up to " + 90 + " days transactions can be requested after from date.");
                    return;
                }
                toDate  = selectedDate.getTime();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                toDateText = sdf.format(toDate);
                toDateView.setText(toDateText);
            };
            int             toYear          = calendar.get(Calendar.YEAR);
            int             toMonth         = calendar.get(Calendar.MONTH);
            int             toDay           = calendar.get(Calendar.DAY_OF_MONTH);
            toDatePicker                    = new DatePickerDialog(ViewFundTransferDtlActivity.this, listener, toYear, toMonth, toDay);
            if(fromDate != null) {
                calendar.setTime(fromDate);
                // The picker cannot go before the from date or past the current moment; the 90-day
                // limit is enforced only in the listener above.
                toDatePicker.getDatePicker().setMinDate(fromDate.getTime());
                Date    currentDate = new Date();
                calendar.add(Calendar.DAY_OF_MONTH, 90);
                toDatePicker.getDatePicker().setMaxDate(currentDate.getTime());
            }
            toDatePicker.setCanceledOnTouchOutside(false);
            toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            toDatePicker.show();
        }else if(v == getTransactionsButton){
            // Position 0 is the placeholder inserted by loadAccounts, so it does not name an
            // account.
            if(accountSpinner.getSelectedItemPosition() == 0) {
                showMessage(fromDateView, "Please select a valid account number.");
                return;
            }
            // fromDateText stays null until a from date is picked; toDateText is also set to an
            // empty string whenever the from picker opens, and both cases are rejected.
            if(fromDateText == null || fromDateText.length() <= 0){
                showMessage(fromDateView, "Please select a valid 'From Date'.");
                return;
            }
            if(toDateText == null || toDateText.length() <= 0){
                showMessage(toDateView, "Please select a valid 'To Date'.");
                return;
            }
            MyEnum.displayProgress      displayProgress = MyEnum.displayProgress.Show;
            // The request is configured through public fields, with the progress indicator shown
            // and the masking option set, before sendRequest runs.
            ViewFundTransferDetailsRequest request  = new ViewFundTransferDetailsRequest();
            request.activity = this;
            request.progress = displayProgress;
            request.masking = MyEnum.isMasking.mask;
            try {
                String userId               = MySharedPreferences.getUserId(this);
                String activationCode = MySharedPreferences.getActivationCode(this);
                // The spinner position indexes accountNumbers directly because both contain the
                // placeholder at index 0.
                String account              = (String) accountNumbers.get(accountSpinner.getSelectedItemPosition());
                request.sendRequest(this, new ViewFundTransferReqModel(userId, activationCode, account, fromDateText, toDateText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrintReceipt(ViewFundTransferResModel.Response transferDetails){
        // Stored on the activity because WritePdfTask takes no arguments and reads this field.
        this.transferDetails = transferDetails;
        exportPdf();
    }

    @Override
    public void onVerify(ViewFundTransferResModel.Response transferDetails, int position) {
        // The position is recorded before sending, so onResponse can find the row the status reply
        // belongs to.
        statusCheckPosition = position;
        String trnVerifyUrl = getImpsTrnVerifyUrl();
        try {
            ImpsTrnBenfBankInqReqModel model    = new ImpsTrnBenfBankInqReqModel(
                    MySharedPreferences.getUserId(this),
                            MySharedPreferences.getActivationCode(this),
                    transferDetails.getRegNo());
            // The registration number of the chosen transfer identifies it to the beneficiary-bank
            // inquiry, which is sent to the verify URL returned by getImpsTrnVerifyUrl.
            new Request.ImpsTrnBenfBankInqRequest(this, trnVerifyUrl).sendRequest(this, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds a borderless label/value row to the receipt table
    public static void addDetailRow(ViewFundTransferDtlActivity activity, Font font, String label, String value, PdfPTable table) {
        PdfPCell cell = new PdfPCell(new Paragraph(label, font));
        PdfPCell cell1 = new PdfPCell(new Paragraph(":  " + value, font));
        // Each call adds exactly two cells, so in the two-column receipt table every call fills
        // one whole row; the label sits in the narrow column and ":  " plus the value in the wide
        // one.
        cell.setBorder(0); cell1.setBorder(0); cell.setPaddingTop(15); cell1.setPaddingTop(15); table.addCell(cell); table.addCell(cell1);
    }

    /**
     * Stores the fetched accounts off the main thread and then refreshes the spinner; the progress
     * indicator stays up from onPreExecute until onPostExecute.
     */
    public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {

        public final Activity                  activity;
        public final OperativeAccountResModel  accountModel;

        public CacheAccountsTask(Activity activity, OperativeAccountResModel accountModel){
            this.activity       = activity;
            this.accountModel   = accountModel;
        }

        @Override
        public Void doInBackground(Void... voids) {
            OperativeAccountResModel.Response[] responses = accountModel.getResponses();
            ArrayList<String>   accountNumbers  = new ArrayList<>();
            // collect the account numbers of all operative accounts
            for(int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], accountNumbers, i, 1)) {
            }
            try {
                // Both lists are saved before onPostExecute runs, so the loadAccounts call there
                // reads the new data back from preferences.
                MySharedPreferences.saveAccountNumbers(ViewFundTransferDtlActivity.this, accountNumbers);
                MySharedPreferences.saveAccountResponses(ViewFundTransferDtlActivity.this, responses);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(activity);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            ShowProgressbar.dismissProgress();
            loadAccounts();
        }
    }

    /**
     * Writes an A4 receipt for transferDetails and, when that succeeds, opens it in a PDF viewer
     * through the uri it records.
     */
    public class WritePdfTask extends AsyncTask<Void, Void, Boolean>{

        public String fileName;
        /**
         * Set either by createOutputStream on newer systems or by FileProvider on older ones;
         * onPostExecute passes it to the viewer.
         */
        public Uri uri = null;

        WritePdfTask(){
            this.fileName   = null;
        }

        /**
         * Inserts a PDF entry under the shared Documents folder through MediaStore and returns a
         * stream to its content; RELATIVE_PATH needs Android Q, which is why it is only called on
         * Q and later. An IOException yields null.
         */
        public OutputStream createOutputStream(ViewFundTransferDtlActivity context, String fileName){
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");

                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                return context.getContentResolver().openOutputStream(uri);
            }
            catch(IOException e){
                return null;
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            ViewFundTransferDtlActivity activity = ViewFundTransferDtlActivity.this;
            Date date                   = new Date();
            // The name carries the time to the second on a 12-hour clock with an AM/PM marker;
            // this formatter uses the device's default locale, so month and marker text follow it.
            this.fileName               = "FundTransfer_" + new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a").format(date) + ".pdf";
            try {
                MySharedPreferences.getCustomerId(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The app-specific folder is used for the file path on older systems; on Q and later
            // only the file name is taken from it.
            File folder                 = new File(activity.getExternalFilesDir(null), "mobipro/transfer");
            if (!folder.exists())
                folder.mkdirs();
            File file                   = new File(folder, fileName);
            Document document           = null;
            PdfWriter pdfWriter         = null;
            BaseColor colorBlack        = null;
            BaseColor colorBlackSmall   = null;
            colorBlack      = new BaseColor(0, 0, 0);
            colorBlackSmall = new BaseColor(0, 0, 0);

            Font fontBold   = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD, colorBlack);
            Font fontNormal = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, colorBlackSmall);

            BaseFont baseBold = null, baseNormal = null;
            try {
                document            = new Document();
                document            = new Document(PageSize.A4);
                // Q and later write through MediaStore. Older systems write to the file path and
                // expose it through FileProvider, whose authority must match a provider declared
                // for the app, or getUriForFile throws and the task fails.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    pdfWriter           = PdfWriter.getInstance(document, createOutputStream(activity, file.getName()));
                else {
                    String receiptPath  = file.getAbsolutePath();
                    pdfWriter           = PdfWriter.getInstance(document, new FileOutputStream(receiptPath));
                    uri                 = FileProvider.getUriForFile(activity, "com.veravalmerb.mobipro.fileprovider", file);
                }
                // The document must be opened before anything is added to it or drawn on its
                // direct content.
                document.open();
                try{
                    // These base fonts are used only by drawText; if creating them fails, they
                    // stay null.
                    baseBold    = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
                    baseNormal  = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
                }catch(IOException e){
                    e.printStackTrace();
                }
                // DRAWING IMAGES ON PDF AND ADDING TEXT
                String txtTitle = activity.getString(R.string.bank_name);
                // PDF coordinates start at the bottom-left corner in points; here x = 30/2 = 15
                // and y = 842 - 20 - 10 = 812, near the top-left.
                int startX      = marginX / 2;
                int startY      = pageHeight - marginY - 10;
                drawText(pdfWriter, Element.ALIGN_TOP, txtTitle, startX, startY, baseNormal, 10);
                txtTitle                = "Fund Transfer Receipt";
                // The second heading starts at x = 595 - 30 - 80 = 485, near the top-right edge.
                startX                  = pageWidth - marginX - 80;
                startY                  = pageHeight - marginY - 10;
                drawText(pdfWriter, Element.ALIGN_TOP, txtTitle, startX, startY, baseNormal, 10);
                // BANK LOGO IMAGE
                Bitmap mBitmap      = BitmapFactory.decodeResource(getResources(), R.drawable.bank_logo);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] bytes        = stream.toByteArray();
                Image bankDefaultImage = null;
                try {
                    bankDefaultImage = Image.getInstance(bytes);
                }catch(BadElementException | IOException e){
                    e.printStackTrace();
                }
                final float imageHeight =  83;
                final float imageWidth  =  83;
                bankDefaultImage.scaleAbsolute(imageHeight, imageWidth);
                bankDefaultImage.setAlignment(1);
                // An 83-point image at x = 297 - 41 = 256 spans 256 to 339, so it is centred on
                // the page; its bottom edge is at y = 842 - 40 - 60 = 742.
                bankDefaultImage.setAbsolutePosition((pageWidth/2) - 41,pageHeight - marginY * 2 - 60);
                try {
                    pdfWriter.getDirectContent().addImage(bankDefaultImage);
                }catch(DocumentException e){
                    e.printStackTrace();
                }
                //LINE SEPARATOR
                Paragraph paragraph = new Paragraph();
                BaseColor maroonColor = new BaseColor(0, 0, 0);
                // Drawing on the direct content does not move the flowing text, so five blank
                // lines push the heading below the logo.
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");
                Paragraph preface = new Paragraph();
                preface.setAlignment(Element.ALIGN_CENTER);
                preface.setFont(fontBold);
                preface.add(getString(R.string.banking_name));
                paragraph.add(preface);
                LineSeparator line1 = new LineSeparator();
                line1.setLineColor(maroonColor);
                line1.setLineWidth(0.5f);
                paragraph.add(line1);

                paragraph.add("\n");
                paragraph.add("\n");
                document.add(paragraph);

                // The header table puts the title on the left and today's print date on the right.
                PdfPTable reportHeaderTable = new PdfPTable(2);
                reportHeaderTable.setWidthPercentage(100);
                Date toDate            = new Date();
                SimpleDateFormat   sdf = new SimpleDateFormat("dd-MMM-yyyy");
                PdfPCell headerCell;
                Paragraph paragraphName = new Paragraph("Fund Transfer Receipt", fontNormal);
                headerCell =new PdfPCell(paragraphName);
                Paragraph paragraphDate = new Paragraph("Print Date : " + sdf.format(toDate), fontNormal);
                PdfPCell headerCell1 = new PdfPCell(paragraphDate);

                headerCell.setHorizontalAlignment(Element.ALIGN_TOP);
                headerCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                // Removing the left, right and top borders leaves only the bottom border, which
                // shows as a rule under the header row.
                headerCell.setBorderWidthLeft(0);
                headerCell.setBorderWidthRight(0);
                headerCell.setBorderWidthTop(0);
                headerCell1.setBorderWidthLeft(0);
                headerCell1.setBorderWidthRight(0);
                headerCell1.setBorderWidthTop(0);
                headerCell.setPaddingBottom(15);
                headerCell1.setPaddingBottom(15);
                reportHeaderTable.addCell(headerCell);
                reportHeaderTable.addCell(headerCell1);
                document.add(reportHeaderTable);

                BaseColor maroonColor1 = new BaseColor(0, 0, 0);
                LineSeparator line12 = new LineSeparator();
                line12.setLineColor(maroonColor1);
                line12.setLineWidth(0.5f);
                paragraph.add(line12);

                PdfPTable reporttable = new PdfPTable(2);
                reporttable.setWidthPercentage(100);
                // The widths are relative: 200 of 595 gives the label column about a third of the
                // table.
                reporttable.setWidths(new int[]{200, 395});
                // Every detail comes from the first slip entry of the chosen transfer.
                addDetailRow(activity, fontNormal, "Transaction Type", transferDetails.getSlipData()[0].getTrnType(), reporttable);
                addDetailRow(activity, fontNormal, "Reference ID", transferDetails.getSlipData()[0].getRefNo(), reporttable);
                addDetailRow(activity, fontNormal, "Transaction Date", transferDetails.getSlipData()[0].getTrnDate(), reporttable);
                addDetailRow(activity, fontNormal, "Ordering A/c No.", transferDetails.getSlipData()[0].getFromAcctNo(), reporttable);
                addDetailRow(activity, fontNormal, "Ordering A/c Name", transferDetails.getSlipData()[0].getFromAcctNm(), reporttable);
                addDetailRow(activity, fontNormal, "Beneficiary A/c No.", transferDetails.getSlipData()[0].getToAcctNo(), reporttable);
                addDetailRow(activity, fontNormal, "Beneficiary A/c Name", transferDetails.getSlipData()[0].getToAcctNm(), reporttable);
                addDetailRow(activity, fontNormal, "Beneficiary IFSC Code", transferDetails.getSlipData()[0].getToIfscCode(), reporttable);
                addDetailRow(activity, fontNormal, "Transfer Amount", transferDetails.getSlipData()[0].getAmount(), reporttable);
                addDetailRow(activity, fontNormal, "Remarks", transferDetails.getSlipData()[0].getRemarks(), reporttable);
                // Only the exact string "SUCCESS" is shown as "Transaction Successful"; any other
                // status is printed as received.
                addDetailRow(activity, fontNormal, "Status", transferDetails.getStatus().equals("SUCCESS") ? "Transaction Successful" : transferDetails.getStatus(), reporttable);
                document.add(reporttable);

                paragraph = new Paragraph();
                paragraph.add("\n");
                paragraph.add("\n");
                document.add(paragraph);

                Paragraph p = new Paragraph();
                p.setAlignment(Element.ALIGN_CENTER);
                p.setFont(fontNormal);
                p.add("------------------------------------------------------ End of Receipt ------------------------------------------------------");
                document.add(p);

                // The under-content layer places the footer rule at y = 40 between the document's
                // left and right margins, and the note is drawn at y = 20 beneath it.
                PdfContentByte canvas = pdfWriter.getDirectContentUnder();
                canvas.moveTo(document.left(), 40);
                canvas.setLineWidth(1);
                canvas.setColorStroke(maroonColor1);
                canvas.lineTo(document.right(), 40);
                drawText(pdfWriter, Element.ALIGN_BOTTOM, "NOTE : This is Mobile App Generated Receipt, Signature Not Required.", 40, 20, baseBold, 12);
                // Closing the document finishes the PDF and flushes it to the stream; returning
                // true makes onPostExecute open the viewer.
                document.close();
                return true;

            }catch (Exception e) {
                // Any failure while building the receipt ends here and returns false, so
                // onPostExecute shows its export error.
                e.printStackTrace();
                showMessage("Failed to generate Receipt.");
                ShowProgressbar.dismissProgress();
            }
            return false;
        }

        @Override
        public void onPreExecute() {
            ShowProgressbar.showProgress(ViewFundTransferDtlActivity.this);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            ShowProgressbar.dismissProgress();
            if(aBoolean){
                try{
                    // Builds a VM policy with no checks and installs it in place of the current
                    // one before the file is handed to another app.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }catch(Exception e){
                    e.printStackTrace();
                }
                Intent target = new Intent(Intent.ACTION_VIEW);
                // The read grant lets the chosen viewer open the content URI; the chooser lets the
                // user pick which viewer.
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                target.setDataAndType(uri,"application/pdf");
                Intent intent = Intent.createChooser(target, "Fund Transfer Receipt.)");
                try{
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    e.printStackTrace();
                }
            } else {
                showMessage("There was an error while export pdf file");
            }
        }
    }

    /**
     * Page geometry in points, matching PageSize.A4 (595 by 842); the margins are used only for
     * the absolutely positioned heading and logo.
     */
    public final int marginX = 30;
    public final int marginY = 20;
    public final int pageWidth = 595;
    public final int pageHeight = 842;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Handles the storage permission request with code 123: a grant restarts the export, a
        // denial explains why it is needed.
        if(requestCode == 123){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                exportPdf();
            }else{
                showMessage(accountSpinner,  "This app needs storage permission for storing PDF");
            }
        }
    }

    public void exportPdf(){
        // The receipt is built only when external storage is mounted; otherwise an alert is shown
        // and no task starts.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showAlert("There was an error occurred in accessing external storage.");
        }else{
            new WritePdfTask().execute();
        }
    }

    public void drawText(PdfWriter writer, int align, String text, float x, float y, BaseFont baseFont, float fontSize) {
        // Saving and restoring the graphics state keeps this font and size from leaking into later
        // drawing on the same content.
        writer.getDirectContent().saveState();
        writer.getDirectContent().setFontAndSize(baseFont, fontSize);
        writer.getDirectContent().showTextAligned(align, text, x, y, 0);
        writer.getDirectContent().restoreState();
    }

    /**
     * Takes a View so it can be bound as a click handler, and simply delegates to the normal back
     * handling.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
