/*
 * Shows a mini statement for one of the user's accounts and exports it to a PDF. On creation it
 * asks the server for the user's operative accounts, and onResponse fills the spinner with those
 * of types SB01, CA01, TL01 and CC01 behind a placeholder at position 0. Picking a real entry
 * sends a mini statement request, and onResponse copies that reply into a
 * MiniStatementWithHdrAdapter, which both feeds the list and is kept in statementAdapter.
 * Exporting runs WritePdfTask in the background. It reads that stored adapter and the spinner
 * position, lays out account and branch details plus a transaction table through PdfHelper, then
 * offers the file to a PDF viewer. All three server replies arrive through onResponse and are told
 * apart by parser type.
 */
package com.lanvator.mobipro;

import Adapters.DropDown;
import Adapters.MiniStatementWithHdrAdapter;
import Adapters.SpinnerAdapter;

import Model.BaseModel;
import Model.MiniStatementReqModel;
import Model.MiniStatementWithHdrResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.UpdateNarrationReqModel;
import Model.UpdateNarrationResModel;

import Parser.BaseParser;
import Parser.MiniStatementParser;
import Parser.OperativeAccountParser;
import Parser.UpdateNarrationParser;

import Request.MiniStatementRequest;
import Request.OperativeAccountRequest;
import Request.UpdateNarrationRequest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.PdfHelper;
import utility.ShowProgressbar;

/**
 * The activity is its own spinner listener, so onItemSelected reacts to account choices. Server
 * replies come back through the onResponse and onNetworkError overrides.
 */
public class MiniStatementActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{

    public Spinner accountSpinner;
    /**
     * Shown together with exportButton only when a statement has transactions.
     */
    public View transactionLayout;
    public View exportButton;
    public ListView transactionList;
    public TextView messageView;
    /**
     * Built from the operative account reply. Position 0 is always the placeholder, whose value
     * and data are null, so callers must skip index 0 before reading value or data.
     */
    public SpinnerAdapter accountAdapter;
    /**
     * Set only when a mini statement reply has a status other than 1. A later status-1 reply
     * leaves it holding the previous statement while the export button is hidden. Read by
     * exportToPdf and by all of WritePdfTask.
     */
    public MiniStatementWithHdrAdapter statementAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_mini_statement);
        accountSpinner = findViewById(R.id.accountList_miniStatement);
        transactionLayout = findViewById(R.id.transactionLayout_miniStatement);
        exportButton = findViewById(R.id.exportPdf_miniStatement);
        transactionList = findViewById(R.id.transactionList_miniStatement);
        messageView = findViewById(R.id.message_miniStatement);

        try {
            // Starts the page's first call; its reply is handled by the OperativeAccountParser
            // branch of onResponse.
            OperativeAccountRequest req =  new OperativeAccountRequest(this, MyEnum.displayProgress.Show) ;
            OperativeAccountReqModel operativeAccountReqModel = null;
            try {
				// The fixed arguments "SBCATLCC" and "ALL" are sent as they stand. If reading the
				// stored user id or activation code throws, the model stays null and the request
				// is still sent with it.
				operativeAccountReqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this), "SBCATLCC", "ALL");

            } catch (Exception e) {
                e.printStackTrace();
            }

            req.sendRequest(this, operativeAccountReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResponse(JSONObject jsonObject, BaseParser parser) {
        // Replies are routed by the parser instance passed in, so each request type needs its own
        // branch here; a parser matching none of the three is ignored.
        if (parser instanceof OperativeAccountParser) {
            OperativeAccountResModel model = (OperativeAccountResModel) parser.parse(jsonObject);
            // Only the first parsed entry of the list is read, and its status 0 means accounts
            // were returned.
            OperativeAccountResModel finalModel = (OperativeAccountResModel) model.list.get(0);
            if (finalModel.getStatus() == 0) {
                OperativeAccountResModel.Response[] responseArr = finalModel.getResponses();
                // A null response array with status 0 leaves the spinner without an adapter and
                // shows no message.
                if (responseArr != null) {
                    ShowProgressbar.showProgress(this);
                    ArrayList<DropDown> accountNoList = new ArrayList<>();
                    // Placeholder at index 0. onItemSelected and writePdf treat position 0 as no
                    // account, so real accounts start at 1.
                    accountNoList.add(new DropDown(null, "Select Account Number", null));
                    for (int i = 0; i < responseArr.length; i++) {
                        String acType = responseArr[i].getSysTypeCd();
                        // Only these four type codes are offered and every other account is
                        // dropped, so the spinner can end up holding only the placeholder.
                        // getSysTypeCd must not return null, since it is the receiver of
                        // equalsIgnoreCase.
                        if(acType.equalsIgnoreCase("SB01") || acType.equalsIgnoreCase("CA01") || acType.equalsIgnoreCase("TL01") || acType.equalsIgnoreCase("CC01")) {
                            // The value is the bare account number used for requests and
                            // preselection. The whole Response is kept as data so WritePdfTask can
                            // read the account number back.
                            accountNoList.add(new DropDown(responseArr[i].getAcctNo(), responseArr[i].getAcctNo() + " - " + responseArr[i].getAcctNm(), responseArr[i]));
                        }
                    }

                    accountAdapter = new SpinnerAdapter(this, accountNoList);
                    accountSpinner.setAdapter(accountAdapter);
                    // From here on, every selection event, including one for the placeholder, is
                    // handled by onItemSelected.
                    accountSpinner.setOnItemSelectedListener(this);
                    // When the caller passed an account_no extra, the matching entry is selected,
                    // so its statement is requested through onItemSelected without user action.
                    // findPositionByValue decides the index.
                    if(getIntent().hasExtra("account_no")){
                        accountSpinner.setSelection(accountAdapter.findPositionByValue(getIntent().getStringExtra("account_no")));
                    }
                    ShowProgressbar.dismissProgress();
                }
            }
            else{
                // Any nonzero status is treated as no accounts.
                showMessage(accountSpinner, "Oops ! No account(s) found to display.");
                messageView.setText("Accounts not found.");
            }
        }
        else if (parser instanceof MiniStatementParser){
            MiniStatementWithHdrResModel model = (MiniStatementWithHdrResModel) parser.parse(jsonObject);
            // As with accounts, only the first entry of the parsed list carries the status and
            // responses.
            MiniStatementWithHdrResModel balanceModel = (MiniStatementWithHdrResModel) model.list.get(0);
            int selected = accountSpinner.getSelectedItemPosition();
            // Status 1 means no transactions: the list area and export button are hidden, but
            // statementAdapter keeps its earlier value. Every other status is treated as data.
            if (balanceModel.getStatus() == 1) {
                transactionLayout.setVisibility(View.INVISIBLE);
                exportButton.setVisibility(View.INVISIBLE);
                messageView.setText("No transactions found for this account.");
            }
            else {
                transactionLayout.setVisibility(View.VISIBLE);
                exportButton.setVisibility(View.VISIBLE);
                // A fresh adapter is built per reply. Its parallel lists are filled index by
                // index, so entry i of every list describes transaction i.
                MiniStatementWithHdrAdapter adapter = new MiniStatementWithHdrAdapter();
                adapter.activity = this;
                MiniStatementWithHdrResModel.Response[] responseArr = balanceModel.getResponses();
                adapter.dates = new ArrayList<>();
                adapter.valueDates = new ArrayList<>();
                adapter.narrations = new ArrayList<>();
                adapter.balances = new ArrayList<>();
                adapter.amounts = new ArrayList<>();
                adapter.isCredit = new ArrayList<>();
                adapter.transactionIds = new ArrayList<>();
                adapter.references = new ArrayList<>();
                // Only the first response is read. count equals its transaction array length, and
                // both the list adapter and the PDF rows go up to count.
                adapter.count = responseArr[0].getAcctTrn().length;
                for (int i = 0; i < adapter.count; i++) {
                    MiniStatementWithHdrResModel.Response.AcctTrn trn = responseArr[0].getAcctTrn()[i];
                    adapter.dates.add(trn.getTransactionDate());
                    adapter.valueDates.add(trn.getValueDate());
                    adapter.narrations.add(trn.getNarration());
                    // The lists are filled crosswise to their names: balances gets the cheque
                    // number and references gets the balance. The PDF passes balances to the
                    // Chq/Ref.No column and references to Closing Bal, so the pairing must be kept
                    // on both sides.
                    adapter.balances.add(trn.getChequeNo());
                    adapter.amounts.add(trn.getTransactionAmount());
                    // True only for an exact, case-sensitive "C"; every other code counts as a
                    // debit. The PDF splits amounts into its Debit and Credit columns from this
                    // flag.
                    adapter.isCredit.add(trn.getCdDrType().equals("C"));
                    adapter.transactionIds.add(trn.getTransactionCode());
                    adapter.references.add(trn.getBalance());
                }
                // Only the first header is used. Each header value goes into an adapter field
                // whose name differs from what it holds: for example, the customer ID goes into
                // tranType, and the account type code from getSysParentType goes into
                // closingBalance. addAccountDetails reads them back under the same pairing.
                MiniStatementWithHdrResModel.Response.AcctHDR hdr = responseArr[0].getAcctHdr()[0];
                adapter.tranType = hdr.getCustomerID();
                adapter.tranCode = hdr.getAcctNo();
                adapter.referenceNo = hdr.getAcctNm();
                adapter.chequeNo = hdr.getTypeNm();
                adapter.valueDateText = hdr.getOpDt();
                adapter.accountNo = hdr.getPanNo();
                adapter.accountName = hdr.getBalance();
                adapter.statementPeriod = hdr.getPrintDt();
                adapter.branchCode = hdr.getIntRate();
                adapter.totalCredit = hdr.getAddress();
                adapter.fromDate = hdr.getMailId();
                adapter.toDate = hdr.getBranchCd();
                adapter.customerId = hdr.getBranchNm();
                adapter.mobileNo = hdr.getBranchAdd();
                adapter.emailId = hdr.getBranchPh();
                adapter.tableHeader = hdr.getBranchIfsc();
                adapter.tableFooter = hdr.getBranchMicr();
                adapter.statementTitle = hdr.getBranchEmailId();
                adapter.currency = hdr.getDrPower();
                adapter.openingBalance = hdr.getLimitAmt();
                adapter.closingBalance = hdr.getSysParentType();
                adapter.totalDebit = hdr.getJointNm();
                // Kept only after a reply that has transactions, giving the export path its data.
                statementAdapter = adapter;
                transactionList.setAdapter(adapter);
            }
        }
        else if (parser instanceof UpdateNarrationParser) {
            UpdateNarrationResModel model = (UpdateNarrationResModel) parser.parse(jsonObject);
            UpdateNarrationResModel narrationRes = (UpdateNarrationResModel) model.list.get(0);
            // Status code 0 is the only success; anything else is reported as a failure.
            if (narrationRes.getStatusCode() == 0){
                showMessage(transactionList, "Narration updated successfully.");
            }
            else{
                showMessage(transactionList, "Unable to update narration, please try again.");
            }
        }
    }

    @Override
    public void onNetworkError(BaseModel m) {
        // Every network failure is reported the same way, whatever request it came from; the model
        // is not inspected.
        showMessage(accountSpinner,"Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int selected = i;
        // Position 0 is the placeholder, so no request is sent and the previous statement stays on
        // screen.
        if(selected == 0){
            messageView.setText("Account not selected");
            return;
        }
        // value holds the bare account number stored when the spinner was filled.
        String accountNo = accountAdapter.getItem(selected).value;
        try {
            MiniStatementReqModel miniStatementReqModel = new MiniStatementReqModel(MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this), accountNo);
            // The target URL comes from getMiniStatementUrl, and the reply lands in the
            // MiniStatementParser branch of onResponse.
            MiniStatementRequest request = new MiniStatementRequest(this, getMiniStatementUrl());
            request.sendRequest(this, miniStatementReqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Sends the edited narration for one transaction id. The user sees the outcome through the
     * UpdateNarrationParser branch of onResponse, and errors building the request are only logged.
     */
    public final void updateNarration(String transactionId, String narration){
        try {
            UpdateNarrationReqModel reqModel = new UpdateNarrationReqModel(MySharedPreferences.getUserId(this),
                    MySharedPreferences.getActivationCode(this), transactionId, narration);
            new UpdateNarrationRequest(this).sendRequest(this, reqModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null adapter means no statement has been shown yet, so nothing happens and no message
     * appears. An adapter with zero transactions gets a warning instead.
     */
    public void exportToPdf(View view) {
        if (statementAdapter == null)
            return;
        if (statementAdapter.count == 0) {
            showMessage(accountSpinner, "No data to export.");
            return;
        }
        writePdf();
    }

    public final void writePdf(){
        // Needs mounted external storage and a real spinner selection before the task is started.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            showMessage("There was an error occurred in accessing external storage.");
        else if (accountSpinner.getSelectedItemPosition() == 0)
            showMessage(accountSpinner, "Account not selected");
        else{
            // The position is captured now, so the task exports the account that was selected when
            // export was requested.
            new WritePdfTask(accountSpinner.getSelectedItemPosition()).execute();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Builds the PDF off the main thread. onPreExecute shows a progress bar, doInBackground writes
     * the file and fills fileName and pdfUri, and onPostExecute runs back on the main thread to
     * dismiss the bar and open the result.
     */
    public class WritePdfTask  extends AsyncTask<Void, Void,  Boolean> {
        /**
         * Spinner position of the exported account. It must be above 0, since index 0 carries no
         * data.
         */
        public final int accountIndex;
        public Uri pdfUri;
        /**
         * Set in doInBackground and read by onPostExecute for the success message.
         */
        public String fileName = null;


        public WritePdfTask(int accountIndex) {
            this.accountIndex = accountIndex;
        }

        @Override
        public final void onPreExecute() {
            // Shown before doInBackground starts; onPostExecute dismisses it on both success and
            // failure.
            ShowProgressbar.showProgress(MiniStatementActivity.this);
        }

        /**
         * On success, adds two cells to the given table: the customer details on the left and the
         * branch details on the right, forming one row. Every value comes from statementAdapter's
         * header fields.
         */
        public final void addAccountDetails(PdfPTable table){
            try {
                // The table5 cell below is added through this default cell, so it takes the zero
                // border; outerCell2 carries its own borders.
                table.getDefaultCell().setBorderWidth(0f);


                Paragraph emptyParagraph1 = new Paragraph("");
                Paragraph emptyParagraph2 = new Paragraph("");

                Paragraph customerIdPara = new Paragraph("Customer ID");
                Paragraph customerIdPara2 = new Paragraph(": "+statementAdapter.tranType);

                Paragraph accountNamePara = new Paragraph("A/c Name");
                Paragraph accountNamePara2 = new Paragraph(": "+statementAdapter.referenceNo);

                Paragraph openingDatePara = new Paragraph("Opening Date");
                Paragraph openingDatePara2 = new Paragraph(": "+statementAdapter.valueDateText);

                Paragraph panNoPara = new Paragraph("PAN No");
                Paragraph panNoPara2 = new Paragraph(": "+statementAdapter.accountNo);

                Paragraph accountNoPara = new Paragraph("A/c Number");
                Paragraph accountNoPara2 = new Paragraph(": "+statementAdapter.tranCode);

                Paragraph accountTypePara = new Paragraph("A/c Type");
                Paragraph accountTypePara2 = new Paragraph(": "+statementAdapter.chequeNo);

                Paragraph addressPara = new Paragraph("Address");
                // The address gets no ": " prefix here. addressPara3 adds it, and addressPara4
                // copies that text into the paragraph actually placed in the table.
                Phrase addressPara2 = new Paragraph(statementAdapter.totalCredit + "\n");

                Paragraph emailIdPara = new Paragraph("Email ID");
                Paragraph emailIdPara2 = new Paragraph(": "+statementAdapter.fromDate+ "\n");


                Paragraph odLimitPara = new Paragraph("OD Limit");
                Paragraph odLimitPara2 = new Paragraph(": "+statementAdapter.openingBalance);

                Paragraph drawingPowerPara = new Paragraph("Drawing Power");
                Paragraph drawingPowerPara2 = new Paragraph(": "+statementAdapter.currency);

                Paragraph balPara = new Paragraph("Balance");
                Paragraph balPara2 = new Paragraph(": "+statementAdapter.accountName);

                Paragraph currencyPara = new Paragraph("Currency");
                // The currency row is always the fixed text INR, not a value from the reply.
                Paragraph currencyPara2 = new Paragraph(": INR");

                Paragraph intRatePara = new Paragraph("Int. Rate");
                Paragraph intRatePara2 = new Paragraph(": "+statementAdapter.branchCode);

                Paragraph brCodePara = new Paragraph("Br.Code");
                Paragraph brCodePara2 = new Paragraph(": "+statementAdapter.toDate);

                Paragraph branchNamePara = new Paragraph("A/c Branch");
                Paragraph branchNamePara2 = new Paragraph(": "+statementAdapter.customerId);

                Paragraph branchAddressPara = new Paragraph("Address");
                // The branch address ends with a comma and newline. branchAddressPara3 copies its
                // text into the paragraph placed in the branch table.
                Phrase branchAddressPara2 = new Paragraph(": "+statementAdapter.mobileNo+",\n ");
                Paragraph branchAddressPara3 = new Paragraph(branchAddressPara2.getContent());

                Paragraph phonePara = new Paragraph("Phone No.");
                Paragraph phonePara2 = new Paragraph(": "+statementAdapter.emailId);

                Paragraph branchEmailIdPara = new Paragraph("Email ID");
                Paragraph branchEmailIDPara2 = new Paragraph(": "+statementAdapter.statementTitle);

                Paragraph micrPara = new Paragraph("MICR Code");
                Paragraph micrPara2 = new Paragraph(": "+statementAdapter.tableFooter);

                Paragraph ifscPara = new Paragraph("IFSC Code");
                Paragraph ifscPara2 = new Paragraph(": "+statementAdapter.tableHeader);

                Paragraph printDatePara = new Paragraph("Print Date/Time");
                Paragraph printDatePara2 = new Paragraph(": "+statementAdapter.statementPeriod);

                Paragraph jointNomineePara = new Paragraph("Joint/Nominee");
                Paragraph jointNomineePara2 = new Paragraph(": "+statementAdapter.totalDebit);


                Paragraph addressPara3 = new Paragraph(": "+addressPara2.getContent());
                Paragraph addressPara4 = new Paragraph(addressPara3.getContent());

                // One blank spacer cell, added twice per use so that it fills both columns of a
                // row.
                PdfPCell emptyLine = new PdfPCell(new Phrase(" "));
                emptyLine.setPaddingTop(1f);
                emptyLine.setPaddingBottom(1f);
                emptyLine.setBorder(Rectangle.NO_BORDER);
                emptyLine.setBorderWidthBottom(0.4f);


                // Label and value columns in a 2:5 ratio, so labels get 2/7 of the width. Every
                // cell added as an explicit PdfPCell below turns its border off and uses 1pt
                // vertical padding.
                PdfPTable table2 = new PdfPTable(new float[]{2f, 5f});
                table2.getDefaultCell().setBorderWidth(0.4f);
                table2.setSpacingBefore(5f);
                // These default-cell settings reach only cells added as phrases, which in table2
                // means only the Joint/Nominee pair.
                table2.getDefaultCell().setBackgroundColor(new BaseColor(249, 249, 249));

                PdfPCell cell;

                cell = new PdfPCell(accountNamePara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(accountNamePara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(customerIdPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(customerIdPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(accountNoPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(accountNoPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(accountTypePara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(accountTypePara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);


                cell = new PdfPCell(openingDatePara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(openingDatePara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);


                // The address pair uses 2pt bottom padding instead of 1pt, leaving a little more
                // room under an address that may span lines.
                cell = new PdfPCell(addressPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(2f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);


                cell = new PdfPCell(addressPara4);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(2f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                table2.addCell(emptyLine);
                table2.addCell(emptyLine);

                cell = new PdfPCell(panNoPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(panNoPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(emailIdPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(emailIdPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                table2.addCell(emptyLine);
                table2.addCell(emptyLine);

                cell = new PdfPCell(balPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(balPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(currencyPara);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                cell = new PdfPCell(currencyPara2);
                cell.setPaddingTop(1f);
                cell.setPaddingBottom(1f);
                cell.setBorder(Rectangle.NO_BORDER);
                table2.addCell(cell);

                 // closingBalance holds the account type code here. An interest rate row appears
                 // only for CC01 or TL01 accounts with a non-empty rate. A null closingBalance
                 // throws, and the catch below ends the layout.
                 if (statementAdapter.closingBalance.equals("CC01") || statementAdapter.closingBalance.equals("TL01")) {
                    if (statementAdapter.branchCode != null && !statementAdapter.branchCode.isEmpty()) {
                        cell = new PdfPCell(intRatePara);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);

                        cell = new PdfPCell(intRatePara2);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);
                    }
                }

                // CC01 accounts also show OD limit and drawing power, each only when its value is
                // non-empty. For example, an empty openingBalance skips the OD Limit row but still
                // allows Drawing Power.
                if (statementAdapter.closingBalance.equals("CC01")) {

                    if (statementAdapter.openingBalance != null && !statementAdapter.openingBalance.isEmpty()) {
                        cell = new PdfPCell(odLimitPara);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);

                        cell = new PdfPCell(odLimitPara2);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);
                    }

                    if (statementAdapter.currency != null && !statementAdapter.currency.isEmpty()) {
                        cell = new PdfPCell(drawingPowerPara);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);

                        cell = new PdfPCell(drawingPowerPara2);
                        cell.setPaddingTop(1f);
                        cell.setPaddingBottom(1f);
                        cell.setBorder(Rectangle.NO_BORDER);
                        table2.addCell(cell);
                    }
                }

                // Shown only when there is joint/nominee text. These paragraphs are added as
                // phrases, so they take table2's default cell with its 0.4 border and light grey
                // background, unlike the borderless rows above.
                if (statementAdapter.totalDebit != null && !statementAdapter.totalDebit.isEmpty()){
                    table2.addCell(emptyLine);
                    table2.addCell(emptyLine);
                    table2.addCell(jointNomineePara);
                    table2.addCell(jointNomineePara2);
                }


                float[] columnWidths = {1f};
                // Single-column wrapper around table2, so the customer details occupy one cell of
                // the header row.
                PdfPTable table5 = new PdfPTable(columnWidths);

                table5.getDefaultCell().setBorderWidth(0.2f);
                table5.addCell(table2);

                PdfPCell outerCell = new PdfPCell();
                outerCell.setBorder(PdfPCell.LEFT);
                outerCell.addElement(table5);
                // This becomes the left cell of the header row; its width share comes from the
                // header table's 260:210 columns.
                table.addCell(table5);

                // Branch details

                PdfPTable table3 = new PdfPTable(new float[]{2f, 5f});
                // A zero default border makes every phrase cell in the branch table borderless.
                table3.getDefaultCell().setBorderWidth(0f);
                table3.setWidthPercentage(100f);
                table3.setSpacingBefore(10f);

                table3.addCell(branchNamePara);
                table3.addCell(branchNamePara2);

                table3.addCell(brCodePara);
                table3.addCell(brCodePara2);

                table3.addCell(ifscPara);
                table3.addCell(ifscPara2);

                table3.addCell(micrPara);
                table3.addCell(micrPara2);

                table3.addCell(branchAddressPara);
                table3.addCell(branchAddressPara3);

                table3.addCell(emptyLine);
                table3.addCell(emptyLine);

                table3.addCell(phonePara);
                table3.addCell(phonePara2);

                table3.addCell(branchEmailIdPara);
                table3.addCell(branchEmailIDPara2);

                // Right cell of the header row: the branch table inside a cell bordered on the
                // left, with a 0.2 bottom border width set.
                PdfPCell outerCell2 = new PdfPCell();
                outerCell2.setBorder(PdfPCell.LEFT);
                outerCell2.setBorderWidthBottom(0.2f);
                outerCell2.addElement(table3);
                table.addCell(outerCell2);

            }
            catch (Exception e){
                // A failure leaves the remaining account details out of the PDF
            }
        }

        /**
         * Returns true once the document is closed, and false when opening or writing it throws
         * FileNotFoundException or DocumentException.
         */
        @Override
        public final Boolean doInBackground(Void... voids) {
            // This time is used only in the file name; the PDF title uses the server's print date
            // instead.
            Date docDate = new Date();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a");

            // The spinner entry's data is the Response stored when the list was built, so
            // accountIndex 0 would give null here.
            OperativeAccountResModel.Response customerAccounts = (OperativeAccountResModel.Response) accountAdapter.getItem(accountIndex).data;
            String accountNumber = customerAccounts.getAcctNo();
            // Keeps the last six characters, so the account number needs at least six. For an
            // account ending 567890, the name part becomes XXXX567890.
            String maskedAccConvertStr = accountNumber.substring(accountNumber.length()-6);
            // The name joins the bank short name, the masked number and the export time to the
            // second with an AM/PM marker, so two exports in the same second get the same name.
            fileName = getString(R.string.bank_short_name) + "_Mini_XXXX" + maskedAccConvertStr + "_"+ simpleDateFormat.format(docDate) + ".pdf";
			String custID="";
			try {
				 // If reading the customer id throws, custID stays an empty string and is passed
				 // on as such.
				 custID =MySharedPreferences.getCustomerId(MiniStatementActivity.this);
			}catch(Exception e){
				e.printStackTrace();
				
			}
            File accountStatementPath;

        
            // Both branches give the same folder, mobipro/statements under the app's external
            // Documents directory, which is created with its parents when missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                accountStatementPath = new File(MiniStatementActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "mobipro/statements");
            } else {
                accountStatementPath = new File(MiniStatementActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "mobipro/statements");
            }
            if (!accountStatementPath.exists()) {
                accountStatementPath.mkdirs();
            }

            // An existing file of the same name is deleted, so the new document does not build on
            // an old file.
            File pdfFile = new File(accountStatementPath.getAbsolutePath(), fileName);
            // check if the file exists, and delete it if it does
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            String accountNo = customerAccounts.getAcctNo();
            PdfHelper helper;
            try {
                // PdfHelper owns the document and the transaction table, and custID is passed to
                // it; the success message tells the user the PDF password is their customer ID.
                // fileUri is saved for the viewer intent.
                helper = new PdfHelper(pdfFile, MiniStatementActivity.this, accountNo, "","",custID);
                    pdfUri = helper.fileUri;

                Paragraph emptyParagraph;
                // Holds four blank lines, then the header table and the title, and is added to the
                // document as one block ahead of the transaction table.
                emptyParagraph = new Paragraph();
                emptyParagraph.add("\n");
                emptyParagraph.add("\n");
                emptyParagraph.add("\n");
                emptyParagraph.add("\n");

                // Two columns in a 260:210 ratio, which addAccountDetails fills with customer
                // details on the left and branch details on the right.
                PdfPTable headerTable = new PdfPTable(new float[]{260f,210f});
                headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                headerTable.getDefaultCell().setBorderWidthBottom(0.4f);
                headerTable.setWidthPercentage(100f);

                addAccountDetails(headerTable);

                emptyParagraph.add(headerTable);

                Date currentTime = new Date();
                Paragraph para = new Paragraph();
                SimpleDateFormat pdfDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
                para = new Paragraph(pdfDateFormat.format(currentTime));

                // statementPeriod carries the header's print date, so the title reads up to that
                // time.
                Paragraph title = new Paragraph("******* Account Mini Statement( Last 10 Transactions upto " + statementAdapter.statementPeriod + " ) ");
                title.setSpacingBefore(2f);
                title.setSpacingAfter(2f);
                emptyParagraph.add(title);

                // One alignment per column, in the same order as the headers and the row lists:
                // dates centred, narration left, cheque/reference centred and the three amounts
                // right-aligned.
                int alignment[] = { Element.ALIGN_CENTER, Element.ALIGN_CENTER, Element.ALIGN_LEFT,
                        Element.ALIGN_CENTER, Element.ALIGN_RIGHT,
                        Element.ALIGN_RIGHT, Element.ALIGN_RIGHT};

                // The header block is added before helper.table is built, so it appears above the
                // transaction table.
                helper.document.add(emptyParagraph);

                // The relative widths total 7.2, so the narration column, for example, takes
                // 2/7.2, about 28% of the table width.
                helper.table = new PdfPTable(new float[]{0.8f, //TRN. Date
                        0.8f, //Value-Date
                        2f,  //Narration
                        0.9f, //Chq/Ref.No
                        0.9f, //Debit
                        0.9f, //Credit
                        0.9f //Closing Bal
                });
                helper.table.setWidthPercentage(100);

                String[] arrHeaderList = {"TRN. Date", "Value Date", "Narration", "Chq/Ref.No", "Debit", "Credit", "Closing Bal"};
                // Header labels and alignments are paired by index, so both must match the seven
                // column widths.
                helper.addHeaderRow(alignment, helper.font, arrHeaderList);
                // A true isCredit puts the amount in the Credit column and false puts it in Debit,
                // leaving the other column blank. For example, amount 500 flagged C gives an empty
                // Debit and a Credit of 500.
                ArrayList<String> creditColumn = new ArrayList<>();
                int creditLen = statementAdapter.amounts.size();
                ArrayList<String> columnData = statementAdapter.amounts;
                ArrayList<Boolean> isDebitList = statementAdapter.isCredit;
                for (int i = 0; i < creditLen; i++){
                    creditColumn.add(isDebitList.get(i) ? columnData.get(i) : "");
                }
                ArrayList<String> debitColumn = new ArrayList<>();
                int debitLen = statementAdapter.amounts.size();
                ArrayList<String> colData = statementAdapter.amounts;
                ArrayList<Boolean> isCreditList = statementAdapter.isCredit;
                for (int i = 0; i < debitLen; i++){
                    debitColumn.add(!isCreditList.get(i) ? colData.get(i) : "");
                }
                // count rows are written from seven parallel lists in header order. balances fills
                // Chq/Ref.No and references fills Closing Bal, following how onResponse filled
                // them.
                helper.addRows(statementAdapter.count, helper.rowStyle, helper.alternateRowStyle,
                        alignment, helper.font, statementAdapter.dates, statementAdapter.valueDates, statementAdapter.narrations,
                        statementAdapter.balances, debitColumn, creditColumn, statementAdapter.references);
                // The table has to be added before the document is closed.
                helper.addTableToDocument();
                helper.closeDocument();

            } catch (FileNotFoundException | DocumentException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * Runs on the main thread after doInBackground; the progress bar is dismissed for both
         * outcomes.
         */
        @Override
        public final void onPostExecute(Boolean isCreated) {
            ShowProgressbar.dismissProgress();
            if (isCreated){
                try{
                    // Replaces the process VM policy with an empty one, so no VM-level StrictMode
                    // checks apply when pdfUri is passed to another app.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }  catch (Exception e) {
                    e.printStackTrace();
                }

                // The message gives the generated file name, not its full path.
                MiniStatementActivity.this.showMessage("Mini Statement PDF file Successfully Export to Document "+ fileName + ". \nPDF Password is your customer ID.");
                Intent target = new Intent(Intent.ACTION_VIEW);
                // setFlags replaces any flags with read permission only, letting the chosen viewer
                // read pdfUri.
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                target.setDataAndType(pdfUri, "application/pdf");
                // The chooser lets the user pick a viewer each time. With no viewer installed, the
                // exception is caught and only logged.
                Intent intent = Intent.createChooser(target, "Please enter your customer ID as Password for Open PDF File.");
                try {
                    MiniStatementActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            else {
                MiniStatementActivity.this.showMessage("There was an error saving file");
            }

        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            // Request code 106 is the storage permission case. A grant value of 0 is
            // PackageManager.PERMISSION_GRANTED and retries the export, while an empty result or a
            // denial shows the message.
            case 106: {
                if (grantResults.length > 0 && grantResults[0] == 0)
                    writePdf();
                else
                    showMessage(accountSpinner,"This app needs storage permission for storing PDF");
                break;
            }
        }
    }

    /**
     * Goes through the normal back handling, as if the back key were pressed.
     */
    public void goBack(View view) {
        onBackPressed();
    }
}
