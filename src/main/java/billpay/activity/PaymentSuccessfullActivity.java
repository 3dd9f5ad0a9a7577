/*
 * Displays the result of a completed bill payment and, on request, writes it out as a
 * password-protected A4 PDF receipt that is then offered to a PDF viewer. onCreate reads a
 * serialized PaymentSuccessRes from the launching intent, keeps it in paymentRes and copies the
 * first response entry into the screen's text views. The receipt button, or a granted permission
 * result for request code 123, starts a WritePdfTask. That task shows a progress indicator, builds
 * the PDF off the UI thread from the same paymentRes, and then opens the saved file through a
 * chooser. Where the file is written and how its URI is obtained depends on whether the device
 * runs Android 10 (Q) or later.
 */
package billpay.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import billpay.model.PaymentSuccessRes;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class PaymentSuccessfullActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound once in onCreate and then filled from the first response entry; the PDF is built
     * from paymentRes, not from these views.
     */
    public TextView customerNameView, customerMobileView, consumerNoView, buView, billerCategoryView,
            billerNameView, billNumberView, paymentDateView, billPeriodView, billDateView,
            billDueDateView, billAmountView, convFeeView, totalAmountView, paymentModeView,
            paymentStatusView;
    /**
     * These layouts start hidden or shown by the layout XML and are made visible only when the
     * response carries custom parameters.
     */
    public LinearLayout firstParamLayout, secondParamLayout;
    public TextView firstParamText, secondParamText, approvalRefIdView;
    public Button billReceiptButton;

    /**
     * Set in onCreate from the intent extra "PAYMENT_RES" and read again by WritePdfTask through
     * getPaymentRes, so both the screen and the PDF show the same data.
     */
    public PaymentSuccessRes paymentRes;
    /**
     * Offsets used only for absolutely placed text and images on the PDF's direct content; they
     * are not passed to the Document, whose margins stay at iText's defaults.
     */
    public final int marginX = 30;
    public final int marginY = 20;

    public final int pageWidth = 595; // A4 page width in points
    public final int pageHeight = 842; // A4 page height in points

    @Override
    public void onClick(View v) {
        // Only the receipt button is handled; clicks from any other view fall through without
        // effect.
        switch (v.getId()) {

            case R.id.btnBillReceipt:
                // "mounted" is the value of Environment.MEDIA_MOUNTED, so the PDF task is started
                // only when shared external storage is readable and writable.
                if (Environment.getExternalStorageState().equals("mounted")){
                    new WritePdfTask().execute();
                }
                else showAlert("There was an error occurred in accessing external storage.");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_payment_success);

        billReceiptButton = (Button) findViewById(R.id.btnBillReceipt);
        // Touches are discarded while another visible window covers this button, so a tap cannot
        // be delivered through an overlay.
        billReceiptButton.setFilterTouchesWhenObscured(true);
        billReceiptButton.setOnClickListener(this);

        customerNameView = (TextView) findViewById(R.id.ps_customer_name);
        customerMobileView = (TextView) findViewById(R.id.ps_customer_mobileno);
        consumerNoView = (TextView) findViewById(R.id.ps_consumerno);
        buView = (TextView) findViewById(R.id.ps_bu);
        billerCategoryView = (TextView) findViewById(R.id.ps_biller_category);
        billerNameView = (TextView) findViewById(R.id.ps_biller_name);
        billNumberView = (TextView) findViewById(R.id.ps_bill_number);
        paymentDateView = (TextView) findViewById(R.id.ps_payment_date);
        billPeriodView = (TextView) findViewById(R.id.ps_bill_period);
        billDateView = (TextView) findViewById(R.id.ps_bill_date);
        billDueDateView = (TextView) findViewById(R.id.ps_bill_due_date);
        billAmountView = (TextView) findViewById(R.id.ps_bill_amount);
        billAmountView = (TextView) findViewById(R.id.ps_bill_amount);
        convFeeView = (TextView) findViewById(R.id.ps_conv_fee);
        totalAmountView = (TextView) findViewById(R.id.ps_total_bill_amount);
        paymentModeView = (TextView) findViewById(R.id.ps_payment_mode);
        paymentStatusView = (TextView) findViewById(R.id.ps_payment_status);
        approvalRefIdView = (TextView) findViewById(R.id.ps_approval_ref_id);

        firstParamLayout = (LinearLayout) findViewById(R.id.ps_view1);
        secondParamLayout = (LinearLayout) findViewById(R.id.ps_view2);

        firstParamText = (TextView) findViewById(R.id.ps_txt1);
        secondParamText = (TextView) findViewById(R.id.ps_txt2);

        // Precondition: the intent must carry a PaymentSuccessRes under "PAYMENT_RES" whose
        // response list has at least one entry, otherwise these two lines throw and the screen
        // cannot open.
        paymentRes = (PaymentSuccessRes) getIntent().getSerializableExtra("PAYMENT_RES");
        final PaymentSuccessRes.RESPONSE response = paymentRes.getResponse().get(0);

        customerNameView.setText(response.getCustomerName());
        customerMobileView.setText(response.getCustomerMobileNo());
        consumerNoView.setText(response.getConsumerNumber());
        billerCategoryView.setText(response.getBillerCategory());
        billerNameView.setText(response.getBillerName());
        billNumberView.setText(response.getBillNumber());
        paymentDateView.setText(response.getBillPayDatetime());
        billPeriodView.setText(response.getBillPeriod());
        billDateView.setText(response.getBillDate());
        billDueDateView.setText(response.getBillDueDate());
        billAmountView.setText(response.getBillAmount());
        convFeeView.setText(response.getConvFees());
        totalAmountView.setText(response.getTotalBillAmount());
        paymentModeView.setText(response.getPaymentMode());
        paymentStatusView.setText(response.getPaymentStatus());
        approvalRefIdView.setText(response.getApprovalRefId());

        // Custom parameters are biller specific and replace the default values: the first one's
        // value overwrites the consumer number set above, and the second one's value fills the BU
        // view.
        final List<PaymentSuccessRes.RESPONSE.CUSTOMPARAM> customParams = response.getCustomParams();

        if (customParams != null) {

            if (customParams.size() >= 1) {
                firstParamLayout.setVisibility(View.VISIBLE);
                firstParamText.setText(customParams.get(0).getName());
                consumerNoView.setText(customParams.get(0).getValue());
            }
            // The second row is shown only when exactly two parameters are present; a list of
            // three or more shows only the first one.
            if (customParams.size() == 2) {
                secondParamLayout.setVisibility(View.VISIBLE);
                secondParamText.setText(customParams.get(1).getName());
                buView.setText(customParams.get(1).getValue());
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 123 is acted on; results for any other code are ignored.
        switch (requestCode) {
            case 123: {
                // A value of 0 is PackageManager.PERMISSION_GRANTED, and only the first requested
                // permission is checked. An empty result array, which occurs when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0]==0) {
                    if (Environment.getExternalStorageState().equals("mounted")){
                        new WritePdfTask().execute();
                    }
                    else showAlert("There was an error occurred in accessing external storage.");
                } else {
                    showMessage(billReceiptButton, "This app needs storage permission for storing PDF");
                }
            }
        }
    }


    /**
     * Returns RESULT_OK to whichever activity started this screen and closes it; no data is
     * attached to the result.
     */
    public void goBack(View v) {

        setResult(RESULT_OK);
        finish();
    }

    /**
     * AsyncTask that runs generatePdf on a worker thread between showing and dismissing a progress
     * indicator. fileName and pdfUri are written during generation and read by onPostExecute on
     * the UI thread. Like any AsyncTask, each instance can be executed only once, so every click
     * creates a new one.
     */
    public class WritePdfTask extends AsyncTask<Void, Void, Boolean> {

        String fileName = null;
        Uri pdfUri;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress indicator is visible
            // for the whole generation.
            ShowProgressbar.showProgress(PaymentSuccessfullActivity.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return generatePdf();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Dismissed first on both the success and failure paths, so the indicator never stays
            // on screen after the task ends.
            ShowProgressbar.dismissProgress();

            if (aBoolean) {

                try {
                    // Replaces the process-wide VM policy with one that enables no checks; any
                    // failure here is only logged and the viewer is still launched.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the chosen viewer read pdfUri, which is either a MediaStore content URI or
                // a FileProvider URI, without holding storage permission itself.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(pdfUri, "application/pdf");

                try {
                    // The chooser title tells the user that the customer ID opens the file,
                    // matching the password set in generatePdf. If no app can handle the intent,
                    // the exception is only logged and nothing is shown.
                    startActivity(Intent.createChooser(intent, "Please enter your customer ID as Password for Open PDF File."));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                showMessage("There was an error saving file");
            }

        }

        /**
         * Builds the whole receipt and returns true only when document.close() is reached. Only
         * FileNotFoundException and DocumentException are turned into false; other exceptions
         * leave the method.
         */
        private Boolean generatePdf() {

            Date dNow = new Date();
            // The name uses a 12-hour clock with an AM/PM marker and second resolution. Two
            // receipts generated within the same second therefore get the same name.
            SimpleDateFormat ft = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a");
            fileName = "BBPS_bill_receipt_" + ft.format(dNow) + ".pdf";
            String PdfFilePassword;

            try {
                // The customer ID stored in shared preferences becomes the PDF password; if it
                // cannot be read, the exception is logged and an empty string is used instead.
                PdfFilePassword = MySharedPreferences.getCustomerId(PaymentSuccessfullActivity.this);
            }catch(Exception e){
                e.printStackTrace();
                PdfFilePassword="";
            }

            int cuurentapiversion= Build.VERSION.SDK_INT;
            File dir;
            if(cuurentapiversion >= Build.VERSION_CODES.Q) {
                dir = new File(getExternalFilesDir(null), "mobipro/bbps");
            }else{
                dir = new File(getExternalFilesDir(null), "mobipro/bbps");
            }
            // The directory is created on every API level, although on Q and later the file object
            // built from it supplies only its name.
            if(!dir.exists()) dir.mkdirs();

            File file = new File(dir, fileName);

            try {
                Document document = new com.itextpdf.text.Document();
                document = new com.itextpdf.text.Document(PageSize.A4);

                OutputStream outputStream = null;

                PdfWriter writer = null;

                // On Q and later the bytes go to a MediaStore entry created by
                // openPdfOutputStream, which also sets pdfUri. Earlier versions write the file
                // directly and derive the URI from it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outputStream = openPdfOutputStream(PaymentSuccessfullActivity.this, file.getName());
                    writer = PdfWriter.getInstance(document, outputStream);

                }else {
                    writer = PdfWriter.getInstance(document, new FileOutputStream(file.getAbsolutePath()));
                    // FileProvider.getUriForFile only works if a provider with this authority,
                    // covering this directory, is declared in the manifest; otherwise it throws
                    // IllegalArgumentException.
                    pdfUri = FileProvider.getUriForFile(PaymentSuccessfullActivity.this, "com.veravalmerb.mobipro.fileprovider", file);
                }
                // iText requires encryption to be configured before document.open(). The user and
                // owner passwords are the same bytes, printing is the only permission granted, and
                // 128-bit standard encryption is applied to everything except the metadata.
                writer.setEncryption(PdfFilePassword.getBytes(), PdfFilePassword.getBytes(),
                        PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);

                document.open();

                Font mobiproHeader = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD, new BaseColor(0, 0, 0));
                Font fontBankNameHeader = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, new BaseColor(0, 0, 0));
                Font smallBold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, new BaseColor(0, 0, 0));
                Font subheadingBold = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, new BaseColor(0, 0, 0));
                Font fontSmallBoldUnderline = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD, new BaseColor(0, 0, 0));
                Font beneficiaryDetailsFont = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, new BaseColor(0, 0, 0));
                Font smallNormalFont = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, new BaseColor(0, 0, 0));

                BaseFont bfBold = null;
                try {
                    bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
                    bfBold = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
                } catch (IOException e) {
                    e.printStackTrace();

                }


                // Header texts at the top of the page
                String topLeftText = getString(R.string.bank_name);

                // saveState and restoreState enclose each font change, so later drawing on the
                // direct content starts from the previous graphics state.
                writer.getDirectContent().saveState();
                writer.getDirectContent().setFontAndSize(bfBold, 10);
                // PDF coordinates start at the bottom-left corner, so the y value is 842 - 20 - 10
                // = 812 points from the bottom. The bank name starts at x = 30 / 2.0 = 15.
                writer.getDirectContent().showTextAligned(com.itextpdf.text.Element.ALIGN_TOP, topLeftText, marginX / 2.0f, pageHeight - marginY - 10, 0);
                writer.getDirectContent().restoreState();

                String topRightTitle = "Bill Payment Receipt";
                writer.getDirectContent().saveState();
                writer.getDirectContent().setFontAndSize(bfBold, 10);
                // Drawn on the same baseline as the bank name, at x = 595 - 30 - 60 = 505 points.
                writer.getDirectContent().showTextAligned(com.itextpdf.text.Element.ALIGN_TOP, topRightTitle, pageWidth - marginX -60, pageHeight - marginY - 10, 0);
                writer.getDirectContent().restoreState();

                // Bank logo centered at the top
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.bank_logo);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The drawable is re-encoded as PNG bytes because iText's Image.getInstance builds
                // images from encoded data. PNG is lossless, so the quality value of 100 has no
                // effect.
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image top_bank = null;
                try {
                    top_bank = Image.getInstance(stream.toByteArray());
                } catch (BadElementException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                top_bank.scaleAbsolute(83, 83);
                top_bank.setAlignment(Image.ALIGN_CENTER);
                // With integer division, 595 / 2 = 297, so x = 297 - 41 = 256 and the
                // 83-point-wide logo spans 256 to 339. Its bottom edge sits at y = 842 - 40 - 60 =
                // 742.
                top_bank.setAbsolutePosition((pageWidth/2)-41, pageHeight - 2*marginY - 60);

                try {
                    writer.getDirectContent().addImage(top_bank);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }


                Paragraph tempParagraph = new Paragraph();
                BaseColor subHeadingColor = new BaseColor(0, 0, 0);

                // Absolutely positioned content does not move the flowing text, so these blank
                // lines push the heading down below the logo.
                tempParagraph.add("\n");
                tempParagraph.add("\n");
                tempParagraph.add("\n");
                tempParagraph.add("\n");
                tempParagraph.add("\n");

                //bbps text heading
                Paragraph mobproHeaderParagraph = new Paragraph();
                mobproHeaderParagraph.setAlignment(Paragraph.ALIGN_CENTER);
                mobproHeaderParagraph.setFont(mobiproHeader);
                mobproHeaderParagraph.add(getString(R.string.banking_name));
                tempParagraph.add(mobproHeaderParagraph);

                LineSeparator line = new LineSeparator();
                line.setLineColor(subHeadingColor);
                line.setLineWidth(0.5f);


                tempParagraph.add(line);
                tempParagraph.add("\n");
                tempParagraph.add("\n");
                // Adding the paragraph renders its current contents, so anything added to
                // tempParagraph after this call no longer reaches the page.
                document.add(tempParagraph);


                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icn_tjsb);

                ByteArrayOutputStream stream_1 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream_1);
                Image image = null;
                try {
                    image = Image.getInstance(stream_1.toByteArray());
                } catch (BadElementException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                image.scaleAbsolute(105, 33);
                image.setAlignment(Image.ALIGN_RIGHT);
                // Right-hand image with its bottom at y = 842 - 40 - 160 = 642. Its 105-point
                // width ends at x = 555, which is 40 points inside the right page edge.
                image.setAbsolutePosition(450, pageHeight - 2*marginY - 160);

                try {
                    writer.getDirectContent().addImage(image);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }


                Bitmap bitmap_billpay = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_bharat_bill_pay);

                ByteArrayOutputStream stream_2 = new ByteArrayOutputStream();
                bitmap_billpay.compress(Bitmap.CompressFormat.PNG, 100, stream_2);
                Image image_billpay = null;
                try {
                    image_billpay = Image.getInstance(stream_2.toByteArray());
                } catch (BadElementException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                image_billpay.scaleAbsolute(105, 33);
                image_billpay.setAlignment(Image.ALIGN_RIGHT);
                // Placed 30 points lower than the previous image, at y = 612, so the two
                // 33-point-high images are stacked with no gap between them.
                image_billpay.setAbsolutePosition(450, pageHeight - 2 * marginY - 190);

                try {
                    writer.getDirectContent().addImage(image_billpay);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }


                // Five more blank lines move the flowing text below the two stacked images before
                // the tables start.
                Phrase tempParagraph1 = new Paragraph();

                tempParagraph1.add("\n");
                tempParagraph1.add("\n");
                tempParagraph1.add("\n");
                tempParagraph1.add("\n");
                tempParagraph1.add("\n");
                document.add(tempParagraph1);

                // A 100 percent width spans the area between the document margins, not the full
                // 595-point page.
                PdfPTable table = new PdfPTable(2); // 2 columns.
                table.setWidthPercentage(100);
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

                PdfPCell cell_1 = new PdfPCell(new Paragraph("Payment Receipt", fontBankNameHeader));
                PdfPCell cell_2 = new PdfPCell(new Paragraph("Print Date : " +
                        simpleDateFormat.format(date), fontBankNameHeader));

                // Clearing the left, right and top borders leaves only the bottom border, which
                // draws an underline beneath the header row. The 15-point bottom padding separates
                // that line from the text.
                cell_1.setHorizontalAlignment(PdfPCell.ALIGN_TOP);
                cell_2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

                cell_1.setBorderWidthLeft(0);
                cell_1.setBorderWidthRight(0);
                cell_1.setBorderWidthTop(0);

                cell_2.setBorderWidthLeft(0);
                cell_2.setBorderWidthRight(0);
                cell_2.setBorderWidthTop(0);

                cell_1.setPaddingBottom(15);
                cell_2.setPaddingBottom(15);

                table.addCell(cell_1);
                table.addCell(cell_2);

                document.add(table);

                // Read again through the activity's field rather than the local in onCreate, so
                // the PDF reflects the same first response entry that the screen shows.
                PaymentSuccessRes.RESPONSE response = getPaymentRes().getResponse().get(0);

                BaseColor subHeadingColor1 = new BaseColor(0, 0, 0);

                LineSeparator line1 = new LineSeparator();
                line1.setLineColor(subHeadingColor1);
                line1.setLineWidth(0.5f);

                tempParagraph.add(line1);

                // A fresh two-column table; each addReceiptRow call fills exactly one row, keeping
                // titles in the left column and values in the right.
                table = new PdfPTable(2); // 2 columns.
                table.setWidthPercentage(100);


                // Add cells to the table


                addReceiptRow("Transaction Ref Id", response.getTransactionRefId(),
                        fontBankNameHeader, table);
                addReceiptRow("Payer Mobile No", response.getCustomerMobileNo(),
                        fontBankNameHeader, table);
                addReceiptRow("Payment Mode", response.getPaymentMode(),
                        fontBankNameHeader, table);

                addReceiptRow("Payment Channel", response.getPaymentChannel(),
                        fontBankNameHeader, table);
                addReceiptRow("Customer Name", response.getCustomerName(),
                        fontBankNameHeader, table);
                addReceiptRow("Approval Ref Id", response.getApprovalRefId(),
                        fontBankNameHeader, table);

                final List<PaymentSuccessRes.RESPONSE.CUSTOMPARAM> customParams = response.getCustomParams();

                // Biller specific custom parameters
                if (customParams != null) {
                    // The same rule as on screen applies: the first parameter is written whenever
                    // the list is non-empty, and the second only when the list has exactly two
                    // entries. Appending "" turns a null name into the text "null" instead of
                    // passing null to the cell.
                    if (customParams.size() >= 1)
                        addReceiptRow(customParams.get(0).getName()+"", customParams.get(0).getValue(),
                                fontBankNameHeader, table);
                    if (customParams.size() == 2)
                        addReceiptRow(customParams.get(1).getName()+"", customParams.get(1).getValue(),
                                fontBankNameHeader, table);
                }

                addReceiptRow("Biller Category", response.getBillerCategory(),
                        fontBankNameHeader, table);
                addReceiptRow("Biller Name", response.getBillerName(),
                        fontBankNameHeader, table);
                addReceiptRow("Biller Id", response.getBillerId(),
                        fontBankNameHeader, table);
                addReceiptRow("Biller Number", response.getBillNumber(),
                        fontBankNameHeader, table);
                addReceiptRow("Biller Period", response.getBillPeriod(), fontBankNameHeader, table);

                addReceiptRow("Bill Date", response.getBillDate(),
                        fontBankNameHeader, table);
                addReceiptRow("Bill Due Date", response.getBillDueDate(),
                        fontBankNameHeader, table);
                addReceiptRow("Bill Pay DateTime", response.getBillPayDatetime(), fontBankNameHeader, table);
                addReceiptRow("Bill Amount", response.getBillAmount(), fontBankNameHeader, table);
                addReceiptRow("Conv. Fee", response.getConvFees(), fontBankNameHeader, table);
                addReceiptRow("Total Amount Rs.", response.getTotalBillAmount(),
                        fontBankNameHeader, table);
                addReceiptRow("Payment Status", response.getPaymentStatus(), fontBankNameHeader, table);

                document.add(table);


                // Closing the document finishes the PDF and closes the output stream it was
                // written to, so the file is complete before onPostExecute opens it.
                document.close();
                return true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }


            return false;
        }

        /**
         * Creates a new MediaStore entry under the Documents directory named fileName with a PDF
         * MIME type, stores its URI in pdfUri, and returns a stream for writing the entry's
         * contents. If the stream cannot be opened, the result is null while pdfUri may already be
         * set.
         */
        private OutputStream openPdfOutputStream(PaymentSuccessfullActivity context, String fileName) {
            OutputStream outputStream = null;
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                // RELATIVE_PATH exists only from Q onward, which matches the only caller's API
                // check.
                values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                pdfUri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                outputStream = context.getContentResolver().openOutputStream(pdfUri);
            } catch (IOException e) {
                // No stream could be opened; the caller receives null.
            }
            return outputStream;
        }

    }

    /**
     * Gives the inner WritePdfTask access to the payment data parsed in onCreate.
     */
    private PaymentSuccessRes getPaymentRes() {
        return paymentRes;
    }


    /**
     * Adds one borderless title/value pair as a single row of a two-column table. The value is
     * prefixed with a colon and spaces, and string concatenation renders a null value as "null".
     */
    private static void addReceiptRow(String title, String value, Font font, PdfPTable table) {
        PdfPCell cellTitle1 = null;
        PdfPCell cellValue1 = null;
        cellTitle1 = new PdfPCell(new Paragraph(title, font));
        cellValue1 = new PdfPCell(new Paragraph(":   " + value, font));

        cellTitle1.setBorder(Rectangle.NO_BORDER);
        cellValue1.setBorder(Rectangle.NO_BORDER);

        table.addCell(cellTitle1);
        table.addCell(cellValue1);
    }
}
