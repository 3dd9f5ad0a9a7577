/*
 * Runs the OTP step of a fund transfer. It reads the transfer details from the launching intent,
 * sends the entered OTP for verification, shows the result, and can write the confirmed transfer
 * as a PDF receipt. The "is_imps" extra chooses between the plain verify request and the IMPS
 * verify request, both in fundTransfer and in ReSendOtp. Replies arrive in onResponse, which keeps
 * the parsed reply in a field and records the mode in the static transferMode. WritePdfTask later
 * reads that field and mode to fill the receipt, so a successful verification has to come before
 * any export.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.FundTransferVerifyReqModel;
import Model.FundTransferVerifyResModel;
import Model.OtpResentResModel;
import Model.P2AFundTransferReqModel;
import Model.P2AFundTransferVerifyReqModel;
import Model.P2AFundTransferVerifyResModel;

import Parser.BaseParser;
import Parser.FundTransferVerifyParser;
import Parser.OtpResentParser;
import Parser.P2AFundTransferVerifyParser;

import Request.FundTransferVerifyRequest;
import Request.P2AFundTransferVerifyRequest;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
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
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.FundTransferDialog;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Extends BaseActivity and uses the inherited requestOtp, showMessage, getFieldText and URL
 * getters. Network replies come back through the onResponse and onNetworkError overrides.
 */
public class FundTransferOtpActivity extends BaseActivity {


    /**
     * Toggled together with timerText. ReSendOtp hides this resend image and shows the timer
     * again.
     */
    public ImageView resendImage;
    public TextView   timerText,noteDescView;
    public EditText otpEditText ;
   /**
    * Holds the first list entry of the parsed plain verify reply. When transferMode is "N", the
    * PDF task reads its first Response from here.
    */
   public FundTransferVerifyResModel fundTransferVerifyRes;
    /**
     * Holds the first list entry of the parsed IMPS verify reply. When transferMode is "Y", the
     * PDF task reads its first Response from here.
     */
    public P2AFundTransferVerifyResModel p2aVerifyRes;
    /**
     * Static, so the value outlives this activity and every instance shares it. onResponse sets
     * "N" for a plain verify reply and "Y" for an IMPS one, and doInBackground chooses the receipt
     * data by it. It is "N" until a reply arrives.
     */
    public static String transferMode = "N";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_fund_transfer_otp);

        timerText =  findViewById(R.id.OtpTimer);
        resendImage = findViewById(R.id.OtpResent);
        TextView titleView = findViewById(R.id.title_fundTransfer);
        noteDescView = findViewById(R.id.noteDesc);
        otpEditText = findViewById(R.id.otp_fundTransferOtp);

        //get notes from last activity
        String notes  = getIntent().getStringExtra("note");
        // The title extra is optional. Without it, the layout's own title text stays.
        if(getIntent().hasExtra("title")){
            TextView titleEdtT = findViewById(R.id.title_otp);
            titleEdtT.setText(getIntent().getStringExtra("title"));
        }

        // This is the same view as noteDescView. A missing note extra gives null, which setText
        // shows as empty text.
        TextView noteDesc = findViewById(R.id.noteDesc);
        noteDesc.setText(notes);


        //start the two minute OTP countdown
        new FundTransferOtpActivityClosure2(this, 120000).start();


        ImageView showImage = findViewById(R.id.show_FundTrFOTP);
        showImage.setOnTouchListener(new FundTransferOtpActivityClosure(this, showImage));



    }

    /*
    ** Copies the IMPS transfer details into the intent that opens this screen
    * */
    public static void putImpsExtras(Context context, Intent intent, P2AFundTransferReqModel reqModel, String impsRefCd) {
        // Setting is_imps to true makes fundTransfer and ReSendOtp take the IMPS branch.
        // fundTransfer reads every other key back under the same name, so renaming a key means
        // changing both places. The activation code comes from stored preferences, not from the
        // request model.
        intent.putExtra("is_imps", true);
        intent.putExtra("user_id", reqModel.getUserId());
        intent.putExtra("activity_cd", MySharedPreferences.getActivationCode(context));
        intent.putExtra("acct_no", reqModel.getAccountNo());
        intent.putExtra("imps_ref_cd", impsRefCd);
        intent.putExtra("benf_acct_no", reqModel.getBenefAccountNo());
        intent.putExtra("benf_ifsc", reqModel.getBenefIfsc());
        intent.putExtra("trn_amt", reqModel.getTransAmount());
        intent.putExtra("pin_no", reqModel.getPin());
        intent.putExtra("remarks", reqModel.getRemarks());
    }

//===========================================Methods for goBack========================================//
    public void goBack(View view) {
        // Layout click handler that behaves like a system back press.
        super.onBackPressed();
    }

    /*
    **OnClick btn
    ** Call fund transfer verify request
    * */

    public void fundTransfer(View view) {
        // Layout click handler. It checks the OTP, then builds one of two request models from
        // preferences and intent extras and sends it. The reply lands in onResponse.
        TextView verificatinoEdt = findViewById(R.id.otp_fundTransferOtp);
        String verificationCd = BaseActivity.getFieldText(verificatinoEdt);
        // OTPs of four characters or fewer are refused. "1234" sets the error and returns, while
        // "12345" is sent. Only the length is checked, not whether the characters are digits.
        if (verificationCd.length() <= 4) {
            verificatinoEdt.setError("Please enter a valid OTP.");
            return;
        }
        // Any exception while building or sending a request is only printed, so the user sees no
        // message.
        try {
            // if request is not imps request
            if (!getIntent().hasExtra("is_imps") && !getIntent().getBooleanExtra("is_imps", false)) {
                // User id and activation code come from stored preferences here, while the IMPS
                // branch takes them from intent extras.
                FundTransferVerifyReqModel fundTransferVerifyReqModel = new FundTransferVerifyReqModel(MySharedPreferences.getUserId(this),
                        MySharedPreferences.getActivationCode(this), getIntent().getStringExtra("request_cd"), verificationCd);
                FundTransferVerifyRequest fundTransferVerifyRequest = new FundTransferVerifyRequest(this, getFundTrnVerifyUrl());
                fundTransferVerifyRequest.sendRequest(this, fundTransferVerifyReqModel);
            } else if (getIntent().hasExtra("is_imps") && getIntent().getBooleanExtra("is_imps", false)){
                //if request is imps request

                String userId = getIntent().getStringExtra("user_id");

                String activityCd = getIntent().getStringExtra("activity_cd");
                String accountNo = getIntent().getStringExtra("acct_no");
                String impsRefCd = getIntent().getStringExtra("imps_ref_cd");

                String receiverBankAccountNo = getIntent().getStringExtra("benf_acct_no");
                String receiverIfsc = getIntent().getStringExtra("benf_ifsc");
                String transferAmount = getIntent().getStringExtra("trn_amt");
                String pinNo = getIntent().getStringExtra("pin_no");
                // A missing remarks extra becomes an empty string, so the request model never
                // receives null remarks.
                String remarks = getIntent().getStringExtra("remarks") == null ? "" : getIntent().getStringExtra("remarks");
                String receiverContact = getIntent().getStringExtra("contact_no");

                 // Arguments are positional. The entered OTP sits between the IMPS reference and
                 // the beneficiary account, so the order must match the constructor.
                 P2AFundTransferVerifyReqModel p2AFundTransferVerifyReqModel =
                         new P2AFundTransferVerifyReqModel(userId,
                                                            activityCd,
                                                            accountNo,
                                                           impsRefCd,
                                                           verificationCd,
                                                           receiverBankAccountNo,
                                                           receiverIfsc,
                                                           transferAmount,
                                                           pinNo,
                                                            remarks);
                // Sent to the IMPS verify URL. onNetworkError casts the model it receives to this
                // request model type.
                P2AFundTransferVerifyRequest p2aFundTransferVerifyRequest = new P2AFundTransferVerifyRequest(this,getP2ATrnVerifyUrl());
                p2aFundTransferVerifyRequest.sendRequest(this,p2AFundTransferVerifyReqModel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //===============================Override method for parser==========================================//
    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // Dispatches by parser type. Each branch parses the reply, then replaces the wrapper with
        // its first list entry, so the parsed list must hold at least one item.
        if(parser instanceof FundTransferVerifyParser){
            // Set before parsing so a later export reads fundTransferVerifyRes.
            transferMode ="N";
            fundTransferVerifyRes = (FundTransferVerifyResModel) parser.parse(response);
            fundTransferVerifyRes = (FundTransferVerifyResModel) fundTransferVerifyRes.list.get(0);
            // Status 1 shows the expired or not-found message and 0 opens the success dialog. Any
            // other status shows nothing.
            if (fundTransferVerifyRes.getStatusCode()== 1) {
                showMessage(findViewById(R.id.otp_fundTransferOtp), "Request not found or request expired, please try again.");

            } else if (fundTransferVerifyRes.getStatusCode() == 0) {

                // Fills the confirmation dialog from the first response entry. The PDF receipt
                // prints the same entry.
                FundTransferDialog fundTransferDialog = new FundTransferDialog(FundTransferOtpActivity.this,
                        fundTransferVerifyRes.getResponse()[0].getTrnType(),
                        fundTransferVerifyRes.getResponse()[0].getRefNo(),
                        fundTransferVerifyRes.getResponse()[0].getTrnDate(),
                        fundTransferVerifyRes.getResponse()[0].getFromAcctNo(),
                        fundTransferVerifyRes.getResponse()[0].getFromAcctNm(),
                        fundTransferVerifyRes.getResponse()[0].getToAcctNo(),
                        fundTransferVerifyRes.getResponse()[0].getToAcctNm(),
                        fundTransferVerifyRes.getResponse()[0].getToIfscode(),
                        fundTransferVerifyRes.getResponse()[0].getTrnAmount(),
                        fundTransferVerifyRes.getResponse()[0].getRemarks());

                // Not cancelable, so only the dialog's own handlers close it. The IMPS success
                // path attaches the same dismiss and click listeners, so both flows end the same
                // way.
                fundTransferDialog.setCancelable(false);
                fundTransferDialog.setOnDismissListener(new FundTransferOtpActivityClosure4(this));
                fundTransferDialog.dialogClickListener = new FundTransferOtpActivityClosure5(this, fundTransferDialog);

                fundTransferDialog.show();

            }

        } else if (parser instanceof P2AFundTransferVerifyParser){
            // Set so a later export reads p2aVerifyRes.
            transferMode = "Y";
            p2aVerifyRes = (P2AFundTransferVerifyResModel) parser.parse(response);
            p2aVerifyRes = (P2AFundTransferVerifyResModel) p2aVerifyRes.list.get(0);
            // Status 0 opens the success dialog, and 1, 2 and 3 show fixed messages. Status 5
            // shows the server's description from the first response entry. Any other value, 4
            // included, falls through to the generic message.
            switch (p2aVerifyRes.getStatus()) {
                case 0:
                    FundTransferDialog fundTransferDialog = new FundTransferDialog(FundTransferOtpActivity.this,
                            p2aVerifyRes.getResponse()[0].getTrnType(),
                            p2aVerifyRes.getResponse()[0].getRefNo(),
                            p2aVerifyRes.getResponse()[0].getTrnDt(),
                            p2aVerifyRes.getResponse()[0].getFromAcctNo(),
                            p2aVerifyRes.getResponse()[0].getFromAcctNm(),
                            p2aVerifyRes.getResponse()[0].getToAcctNo(),
                            p2aVerifyRes.getResponse()[0].getToAcctNm(),
                            p2aVerifyRes.getResponse()[0].getToIfsc(),
                            p2aVerifyRes.getResponse()[0].getTrnAmt(),
                            p2aVerifyRes.getResponse()[0].getRemarks());
                    fundTransferDialog.setCancelable(false);
                    fundTransferDialog.setOnDismissListener(new FundTransferOtpActivityClosure4(this));
                    fundTransferDialog.dialogClickListener = new FundTransferOtpActivityClosure5(this, fundTransferDialog);
                    fundTransferDialog.show();
                    break;

                    case 1:
                        new AlertDialog.Builder(this)
                                .setMessage("The account you are trying to transfer from has insufficient balance.")
                                .setTitle("Error").setPositiveButton("OK" , new FundTransferOtpActivityClosure8()).create().show();
                        break;

                case 2:
                    new AlertDialog.Builder(this)
                            .setMessage("The number is not valid or it is not registered with any account." )
                            .setTitle("Error").setPositiveButton("OK" , new FundTransferOtpActivityClosure8()).create().show();
                    break;

                case 3:
                       new AlertDialog.Builder(this)
                            .setMessage("The request timed out, please try again.")
                            .setTitle("Error").setPositiveButton("OK" , new FundTransferOtpActivityClosure8()).create().show();
                    break;


                    case 5:

                        new AlertDialog.Builder(this)
                                .setMessage(p2aVerifyRes.getResponse()[0].getRespDesc())
                                .setTitle("Error").setPositiveButton("OK" , new FundTransferOtpActivityClosure8()).create().show();
                       break;


                    default:
                        new AlertDialog.Builder(this)
                                .setMessage("There was an error processing your request, please try again.")
                                .setTitle("Error").setPositiveButton("OK" , new FundTransferOtpActivityClosure8()).create().show();
                        break;
                }

        } else if(parser instanceof OtpResentParser){
            // Only status 0 gives feedback, so a resend reply with any other status shows nothing.
            OtpResentResModel otpResentResModel = (OtpResentResModel) parser.parse(response);
            otpResentResModel = (OtpResentResModel) otpResentResModel.list.get(0);

            if (otpResentResModel.getStatus() == 0){
                showMessage("OTP re-sent successfully.");

            }
        }
    }



    @Override
    public final void onNetworkError(BaseModel objToVerify) {

        // Reached when the IMPS verify call fails on the network. No reply was parsed, so the
        // reference number shown comes from the request model itself.
        P2AFundTransferVerifyReqModel p2aFundTransferReqModel = (P2AFundTransferVerifyReqModel) objToVerify;
        new AlertDialog.Builder(this)
                .setMessage("Your Transaction with Ref.no " + p2aFundTransferReqModel.getRefNo() + " has been timed out at beneficiary bank. Please confirm with Bank before initiating again.")
                .setTitle("Connection Timeout")
                .setPositiveButton("OK", new FundTransferOtpActivityClosure3(this)).create().show();
    }




//=========================================Resent OTP===================================================//
    public void ReSendOtp(View view) {
        // Uses the same is_imps test as fundTransfer. Plain transfers resend under "FUNDTRF" with
        // request_cd, and IMPS transfers under "P2ATRN" with imps_ref_cd.
        try {
            if (!getIntent().hasExtra("is_imps") && !getIntent().getBooleanExtra("is_imps", false)) {
                requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "FUNDTRF", getIntent().getStringExtra("request_cd"));
            } else if(getIntent().hasExtra("is_imps") && getIntent().getBooleanExtra("is_imps", false)){

                requestOtp(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this), "P2ATRN", getIntent().getStringExtra("imps_ref_cd"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the request above threw. It starts a 120000 ms count, the same length as
        // in onCreate.
        new FundTransferOtpActivityClosure2(this, 120000).start();

        // Shows the timer and hides the resend icon until the count runs out.
        timerText.setVisibility(View.VISIBLE);
        resendImage.setVisibility(View.GONE);

    }

//=============================================================Methods for Export PDF================================================//
    /********************************************************************************************
     * Export PDF File
     */
    public final void startPdfExport() {
        // Stops before any work when external storage is not mounted. Otherwise WritePdfTask does
        // the writing off the main thread.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showMessage("There was an error occurred in accessing external storage.");

        } else {
            new WritePdfTask().execute();
        }
    }

    public final void addText(PdfWriter writer, int align, String text, float x, float y, BaseFont f, float size) {
        // saveState and restoreState bracket the font change, so later direct-content drawing
        // keeps its own state. Coordinates are PDF points from the bottom-left corner, and
        // rotation is fixed at 0.
        writer.getDirectContent().saveState();
        writer.getDirectContent().setFontAndSize(f, size);
        writer.getDirectContent().showTextAligned(align, text, x, y, 0);
        writer.getDirectContent().restoreState();
    }

    /*
    ** Adds a "label :  value" row without borders to the receipt table
    * */
    public static void addDetailRow(FundTransferOtpActivity activity, Font font, String label, String value, PdfPTable table) {
        // Two borderless cells make one row of a two-column table: the label on the left and the
        // value, prefixed with a colon, on the right. The 15-point top padding spaces the rows.
        // Each call adds exactly two cells, so labels and values stay aligned row by row.
        PdfPCell left1 = new PdfPCell(new Paragraph(label, font));
        PdfPCell right1 = new PdfPCell(new Paragraph(":  " + value, font));
        left1.setBorder(0);
        right1.setBorder(0);
        left1.setPaddingTop(15f);
        right1.setPaddingTop(15f);
        table.addCell(left1);
        table.addCell(right1);
    }

    /**
     * Builds the receipt in three steps. onPreExecute shows progress, doInBackground writes the
     * PDF and sets pdfUri, and onPostExecute hides progress and opens the file. As an inner class
     * it reads the activity's stored replies and page constants.
     */
    public class WritePdfTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set in doInBackground to the timestamped file name.
         */
        public String pdfFileName = null;
        /**
         * Set by openPdfStream on Q and later, or from FileProvider on older versions.
         * onPostExecute opens it.
         */
        public Uri pdfUri;

        @Override
        public final void onPreExecute() {
            ShowProgressbar.showProgress(FundTransferOtpActivity.this);

        }


        /**
         * Called only on Q and later, where RELATIVE_PATH exists. It inserts a MediaStore entry in
         * the shared Documents folder with the given display name and PDF MIME type, keeps the
         * content URI in pdfUri, and opens a stream to it. An IOException makes it return null.
         */
        public final OutputStream openPdfStream(FundTransferOtpActivity activity, String pdfFileName) {
            OutputStream outputStream = null;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, pdfFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                pdfUri =  activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
                outputStream = activity.getContentResolver().openOutputStream(pdfUri);
            } catch (IOException e) {
               return null;
            }
            return outputStream;
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            Document document = null;
            Date date = new Date();
            // Day-month-year format for the Print Date cell.
            DateFormat monpdfUridateFormat = new SimpleDateFormat(
                    "dd-MMM-yyyy");
            // File-name stamp on a 12-hour clock with seconds and an AM/PM marker. Two exports
            // within the same second get the same name.
            DateFormat sdf = new SimpleDateFormat(
                    "dd-MMM-yyyy-hh-mm-ss-a");
            String reportDate1 = sdf.format(date);

            pdfFileName = "FundTransfer_" + reportDate1 + ".pdf";

            try {
                MySharedPreferences.getCustomerId(FundTransferOtpActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            File dir = null;
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                dir = new File(getExternalFilesDir(null), "mobipro/transfer");
            } else {
                dir = new File(getExternalFilesDir(null) , "mobipro/transfer");
            }

            // The receipt folder is mobipro/transfer under the app's own external files directory
            // and is created if missing.
            if (!dir.exists())
                dir.mkdirs();
            final File file = new File(dir, pdfFileName);
            try {
                document = new Document();
                document = new Document(PageSize.A4);
                PdfWriter pdfWriter = null;
                // On Q and later, only the file's name is used and the bytes go to the MediaStore
                // stream. Before Q, the PDF is written to the file path, and a FileProvider
                // content URI lets a viewer open it.
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    pdfWriter = PdfWriter.getInstance(document, openPdfStream(FundTransferOtpActivity.this, file.getName()));
                } else {
                    pdfWriter =PdfWriter.getInstance(document, new FileOutputStream(file.getAbsolutePath()));
                    pdfUri = FileProvider.getUriForFile(FundTransferOtpActivity.this, "com.veravalmerb.mobipro.fileprovider", file);
                }
                // iText needs open before anything is added to the document.
                document.open();

                // Every font is black Helvetica. The detail rows all use headingtxt.
                Font headingTxtFont =  new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD, new BaseColor(0,0,0));
                Font headingtxt =  new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, new BaseColor(0,0,0));
                Font tableFont =  new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, new BaseColor(0,0,0));
                Font extra =  new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, new BaseColor(0,0,0));
                Font extraHead =  new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD, new BaseColor(0,0,0));
                Font extraList =  new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, new BaseColor(0,0,0));
                Font note =  new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, new BaseColor(0,0,0));

                BaseFont baseFontBold=null;
                BaseFont baseFont = null;


                try {
                    // Non-embedded Helvetica in CP1252, used for the text drawn through addText.
                    baseFontBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
                    baseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String bank_name = getString(R.string.bank_name);

                // With margin 30, padding 20 and pageHeight 842, the bank name goes at x 15, y
                // 812. The title goes at x 595 - 30 - 80 = 485 on the same baseline, so both sit
                // near the top of the page.
                addText(pdfWriter, 4, bank_name, margin/2, pageHeight - padding - 10, baseFont, 10);
                addText(pdfWriter, 4, "Fund Transfer Receipt", pageWidth - margin - 80, pageHeight - padding - 10, baseFont, 10);

                //add logo of bank
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bank_logo);
                // The drawable is re-encoded as PNG bytes because Image.getInstance loads the logo
                // from a byte array.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = null;
                try {
                    image = Image.getInstance(stream.toByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (BadElementException e) {
                    e.printStackTrace();
                }
                // Scaled to 83 by 83 points. x = 595/2 - 41 = 297 - 41 = 256 with integer
                // division, which centres it to within a point. y = 842 - 40 - 60 = 742 is its
                // bottom edge, so it reaches up to 825.
                image.scaleAbsolute(83, 83);
                image.setAlignment(Image.ALIGN_CENTER);
                image.setAbsolutePosition((pageWidth/2) - 41, pageHeight - (padding*2) - 60);
                try {
                    pdfWriter.getDirectContent().addImage(image);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                Phrase footer = null;
                // heading with the banking name
                Paragraph paragraph = new Paragraph();
                BaseColor myColor = new BaseColor(0, 0, 0);
                Paragraph paragraph1;
                // Five blank lines push the flowing content below the logo. The logo is drawn at
                // an absolute position and takes no space in the flow.
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");
                paragraph.add("\n");

                // Centred heading from the banking_name string, followed by a half-point rule and
                // two blank lines.
                paragraph1 = new Paragraph();
                paragraph1.setAlignment(Element.ALIGN_CENTER);
                paragraph1.setFont(headingTxtFont);
                paragraph1.add(getString(R.string.banking_name));
                paragraph.add(paragraph1);
                LineSeparator ls = new LineSeparator();
                ls.setLineColor(myColor);
                ls.setLineWidth(0.5f);
                paragraph.add(ls);
                paragraph.add("\n");
                paragraph.add("\n");
                document.add(paragraph);

                //receipt title and print date row
                PdfPTable table = new PdfPTable(2);
                // Two equal columns at full width: the receipt title on the left and the print
                // date on the right.
                table.setWidthPercentage(100);
                String reportDate = monpdfUridateFormat.format(new Date());
                Paragraph cell = new Paragraph("Fund Transfer Receipt", headingtxt);
                PdfPCell cell1 = new PdfPCell(cell);
                PdfPCell cell2 = new PdfPCell(new Paragraph("Print Date : " + reportDate, headingtxt));
                cell1.setHorizontalAlignment(4);
                cell2.setHorizontalAlignment(2); //RIGHT
                // Left, right and top borders are zeroed, so only the bottom border remains as a
                // rule under this row.
                cell1.setBorderWidthLeft(0f);
                cell1.setBorderWidthRight(0f);
                cell1.setBorderWidthTop(0f);
                cell2.setBorderWidthLeft(0f);
                cell2.setBorderWidthRight(0f);
                cell2.setBorderWidthTop(0f);
                cell1.setPaddingBottom(15f);
                cell2.setPaddingBottom(15f);
                table.addCell(cell1);
                table.addCell(cell2);
                document.add(table);

                BaseColor myColor1 = new BaseColor(0, 0, 0);
                ls = new LineSeparator();
                ls.setLineColor(myColor1);
                ls.setLineWidth(0.5f);
                paragraph.add(ls);


                //Transaction Details
                PdfPTable table1 =  new PdfPTable(2);
                table1.setWidthPercentage(100);
                // Relative widths 200:395 give about one third to labels and two thirds to values.
                // They add up to 595, the page width.
                table1.setWidths(new int[]{200, 395});
                String remarks;
                // Any value other than "Y" reads fundTransferVerifyRes. Both branches print the
                // first Response entry, the same one the success dialog showed.
                if(transferMode.equalsIgnoreCase("Y"))
                {
                    P2AFundTransferVerifyResModel.Response response = p2aVerifyRes.getResponse()[0];
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transaction Type", response.getTrnType(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Reference ID", response.getRefNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transaction Date", response.getTrnDt(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Ordering A/c No.", response.getFromAcctNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Ordering A/c Name", response.getFromAcctNm(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary A/c No.", response.getToAcctNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary A/c Name", response.getToAcctNm(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary IFSC Code", response.getToIfsc(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transfer Amount", response.getTrnAmt(), table1);
                    remarks = response.getRemarks();
                }
                else {
                    // for other transfers
                    FundTransferVerifyResModel.Response response = fundTransferVerifyRes.getResponse()[0];
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transaction Type", response.getTrnType(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Reference ID", response.getRefNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transaction Date", response.getTrnDate(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Ordering A/c No.", response.getFromAcctNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Ordering A/c Name", response.getFromAcctNm(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary A/c No.", response.getToAcctNo(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary A/c Name", response.getToAcctNm(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Beneficiary IFSC Code", response.getToIfscode(), table1);
                    addDetailRow(FundTransferOtpActivity.this, headingtxt, "Transfer Amount", response.getTrnAmount(), table1);
                    remarks = response.getRemarks();
                }
                // Remarks and Status rows are shared by both modes. The status text is fixed
                // rather than read from the reply.
                addDetailRow(FundTransferOtpActivity.this, headingtxt, "Remarks", remarks, table1);
                addDetailRow(FundTransferOtpActivity.this, headingtxt, "Status", "Transaction Successful", table1);



                document.add(table1);

                footer = new Paragraph();
                footer.add("\n");
                footer.add("\n");

                document.add(footer);

                // Centred closing marker placed after the two blank lines of the footer.
                paragraph1 = new Paragraph();
                paragraph1.setAlignment(Element.ALIGN_CENTER);
                paragraph1.setFont(headingtxt);
                paragraph1.add("------------------------------------------------------ End of Receipt ------------------------------------------------------");
                document.add(paragraph1);


                // Uses the layer under the content. The path runs from the left to the right
                // document margin at height 40, which is 20 points above the note.
                PdfContentByte cb = pdfWriter.getDirectContentUnder();
                cb.moveTo(document.left(), 40);
                cb.setLineWidth(1);
                cb.setColorStroke(myColor1);
                cb.lineTo(document.right(), 40);
                // The note goes at x = padding * 2 = 40 and y = padding = 20, in bold CP1252
                // Helvetica.
                addText(pdfWriter, 6, "NOTE : This is Mobile App Generated Receipt, Signature Not Required.", padding * 2, padding, baseFontBold, 12);
                // close finishes the PDF and closes the underlying stream. Only after that does
                // the task report true.
                document.close();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public final void onPostExecute(Boolean isSuccess) {
            // Progress is dismissed first, whatever the outcome.
            ShowProgressbar.dismissProgress();
            if (isSuccess) {
                try {

                    // Replaces the process VM policy with one from an empty builder, which turns
                    // on no VM checks.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the chosen viewer read pdfUri, which is a content URI in both the
                // MediaStore and FileProvider cases.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(pdfUri, "application/pdf");
                try {
                    // A chooser is shown so the user picks which app opens the PDF.
                    startActivity(Intent.createChooser(intent, "Fund Transfer Receipt.)"));
                } catch (ActivityNotFoundException e) {
                    // No application exists to handle the intent
                    e.printStackTrace();
                }
            } else {
                showMessage("There was an error while export pdf file");
            }



        }
    }
    /**
     * Page geometry in points for addText and the logo placement. 595 by 842 is the A4 size passed
     * to Document.
     */
    public final int margin = 30;
    public final int padding = 20;
    public final int pageWidth = 595;
    public final int pageHeight = 842;


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPdfExport();
                } else {
                    showMessage(noteDescView, "This app needs storage permission for storing PDF");
                }
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }



}
