/*
 * Lets the user pick a date range, requests the bill-payment transaction history for it, and shows
 * the results in a list. It can also build a password-protected PDF receipt for one listed
 * transaction. onClick validates the dates and sends the request. onResponse sends history replies
 * to a list adapter and operative-account replies to a background task that caches the accounts. A
 * receipt click from the adapter stores the chosen row in the response field and starts
 * WritePdfTask. That task writes the PDF, records its Uri in fileUri, and in onPostExecute opens a
 * viewer chooser for that Uri.
 */
package billpay.activity;

import Model.BaseModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billpay.adapter.TransactionHistoryAdapter;
import billpay.model.TransactionHistoryRes;
import billpay.model.TransactionHistroyReq;
import billpay.parser.TransactionHistoryParser;
import billpay.request.TransactionHistoryRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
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
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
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

import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class TransactionHistoryActivity extends BaseActivity implements View.OnClickListener, TransactionHistoryAdapter.onPdfReceiptClick {

	public View transactionsButton;
	public TextView fromDateView, toDateView, messageView;
	public String fromDateText, toDateText;
	public DatePickerDialog fromDatePicker, toDatePicker;
	public Date fromDate, toDate;
	public RecyclerView transactionList;
	public TransactionHistoryRes.RESPONSE response;

	/**
	 * Each call adds two borderless cells to a two-column table, so it fills exactly one row. The
	 * title goes in the left column and the colon-prefixed value from ViewUtils.concat goes in the
	 * right.
	 */
	public static void addReceiptRow(TransactionHistoryActivity activity,Font font,String title,String value, PdfPTable receiptTable) {
		PdfPCell transCell = new PdfPCell(new Paragraph(title,font));
		PdfPCell transCellValue = new PdfPCell(new Paragraph(ViewUtils.concat(":   ", value),font));
		transCell.setBorder(Rectangle.NO_BORDER);
		transCellValue.setBorder(Rectangle.NO_BORDER);
		receiptTable.addCell(transCell);
		receiptTable.addCell(transCellValue);
	}

	@Override
	public final void onNetworkError(BaseModel model) {
		// The message is anchored to fromDateView, which is the same anchor used for the
		// date-validation messages.
		showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
	}
	
	@Override
	public final void onResponse(JSONObject json, BaseParser parser) {
		
		if (parser instanceof TransactionHistoryParser) {
			// The parser returns a model whose list holds the parsed reply, and only the first
			// element is used.
			final TransactionHistoryRes res = (TransactionHistoryRes) ((TransactionHistoryRes) parser.parse(json)).list.get(0);

			// A status of 0 means the history was found. Any other status hides the list and shows
			// the empty message instead.
			if (res.getStatus()==0) {
				messageView.setVisibility(View.GONE);
				transactionList.setVisibility(View.VISIBLE);
				TransactionHistoryAdapter adapter = new TransactionHistoryAdapter();
				List<TransactionHistoryRes.RESPONSE> response = res.getResponse();
				adapter.items = response;
				adapter.pdfReceiptListener = this;
				// Every row index starts collapsed. For example, three items give entries 0, 1 and
				// 2, each set to false, before the adapter is attached.
				adapter.expandedStates = new SparseBooleanArray();
				for (int i = 0; i < adapter.items.size(); i++) {
					adapter.expandedStates.put(i, false);
				}
				transactionList.setAdapter(adapter);
			} else {
				messageView.setText("No Transactions History Found");
				messageView.setVisibility(View.VISIBLE);
				transactionList.setVisibility(View.GONE);
			}
		} else if (parser instanceof OperativeAccountParser) {
			final OperativeAccountResModel model = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(json)).list.get(0);
			// Caching runs off the UI thread, and the task shows a progress indicator while it
			// saves the accounts.
			new CacheAccountsTask(this,model).execute();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbps_transaction_history);
		fromDateView = findViewById(R.id.fromDate_detailedStatement);
		toDateView = findViewById(R.id.toDate_detailedStatement);
		transactionsButton = findViewById(R.id.getTransactions_detailedStatement);
		transactionList = findViewById(R.id.complaint_history_list);
		messageView = findViewById(R.id.message_detailedStatement);

		// A grid with one span lays the rows out as a single vertical column.
		transactionList.setLayoutManager(new GridLayoutManager(this, 1));

		fromDateView.setOnClickListener(this);
		toDateView.setOnClickListener(this);
		transactionsButton.setOnClickListener(this);
	}
	
	public void goBack(View v) {
		// Finishes the activity and runs any exit transition instead of cutting straight away.
		ActivityCompat.finishAfterTransition(this);
	}
	
	@Override
	public void onClick(View v) {
		
		if (v == fromDateView) {
			// The picker opens on the current from date if one is set, otherwise on today.
			final Calendar c = Calendar.getInstance();

			if (fromDate  != null) {
				c.setTime(fromDate);
			}

			fromDatePicker = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							fromDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
							fromDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(fromDate);
							fromDateView.setText(fromDateText);
						}

					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			// Choosing the from date again clears the to date. This forces the user to pick the to
			// date again, so the 90-day check in its listener runs against the new from date.
			toDate = null;
			toDateText = "";
			toDateView.setText("");
			c.setTime(new Date());
			// Latest selectable date is the end of today
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 59);
			fromDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
			// Earliest selectable date is two years back
			c.add(Calendar.YEAR,-2);
			toDateView.setText("");
			GregorianCalendar date = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			// The minimum is built from year, month and day only, so it falls at midnight of the
			// same calendar day two years back.
			fromDatePicker.getDatePicker().setMinDate(date.getTimeInMillis());

			fromDatePicker.setCanceledOnTouchOutside(false);
			fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fromDatePicker.show();
		} else if (v == toDateView) {
			// The to-date limits are computed from fromDate, so the to picker cannot open without
			// it.
			if (fromDate == null) {
				showMessage(fromDateView, "First select 'From Date'.");
				return;
			}
			final Calendar c = Calendar.getInstance();
			if (toDate != null) {
				c.setTime(toDate);
			}
			toDatePicker = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(	DatePicker p, int year,	int monthOfYear, int dayOfMonth) {
							
							// Both this date and fromDate sit at midnight, so the check allows
							// exactly 90 days. A to date 90 days after the from date compares
							// equal (0) and is accepted; one 91 days after compares as later (1)
							// and is rejected without changing toDate.
							Calendar selectedToDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
							Calendar newCalendar = Calendar.getInstance();
							newCalendar.setTime(fromDate);
							newCalendar.add(Calendar.DAY_OF_MONTH, 90);
							
							if(selectedToDate.compareTo(newCalendar) == 1) {
								showMessage(fromDateView, "Only up to 90 days transactions can be requested after from date.");
								return;
							}
							
							toDate = selectedToDate.getTime();
							toDateText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(toDate);
							toDateView.setText(toDateText);
						}

					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			
			if(fromDate != null) {
				c.setTime(fromDate);
				// The picker itself limits the range to from date through now. The 90-day cap is
				// enforced only in the listener above.
				toDatePicker.getDatePicker().setMinDate(fromDate.getTime());
			
				Date maxDate = new Date();
				c.add(Calendar.DAY_OF_MONTH, 90);
				
				toDatePicker.getDatePicker().setMaxDate(maxDate.getTime());		
			}
			
			toDatePicker.setCanceledOnTouchOutside(false);
			toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			toDatePicker.show();			
		} else if (v == transactionsButton) {
			// The checks use the formatted texts, not the Date fields; the text stays empty until
			// a date has been picked.
			if (fromDateText == null || fromDateText.length() <= 0) {
				showMessage(fromDateView, "Please select a valid 'From Date'.");
				return;
			}
			if (toDateText == null || toDateText.length() <= 0) {
				showMessage(toDateView, "Please select a valid 'To Date'.");
				return;
			}

			try {

				// The constructor takes the to date first and the from date fifth, with the stored
				// activation code, customer id, user id and mobile number in between.
				TransactionHistroyReq transReq =new TransactionHistroyReq(toDateText,
				MySharedPreferences.getActivationCode(getApplicationContext()),
				MySharedPreferences.getCustomerId(getApplicationContext()),
				MySharedPreferences.getUserId(getApplicationContext()),fromDateText,
				MySharedPreferences.getMobileNumber(getApplicationContext()));

				new TransactionHistoryRequest(this).sendTransactionHistory(this, transReq);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Caches the operative account list in shared preferences. The progress indicator brackets the
	 * work on the UI thread.
	 */
	public class CacheAccountsTask extends AsyncTask<Void, Void, Void> {
		public final Activity activity;
		public final OperativeAccountResModel accountResponse;

		public CacheAccountsTask(Activity activity,OperativeAccountResModel model) {
			this.activity = activity;
			this.accountResponse = model;
		}
		@Override
		public final Void doInBackground(Void... params) {
			OperativeAccountResModel.Response[] accounts = accountResponse.getResponses();
			ArrayList<String> accountNumbers = new ArrayList<String>();
			// The loop body is empty. The index moves forward only through the value
			// ViewUtils.addAccountNumber returns, which is given the current index and a step of
			// 1.
			for (int i = 0; i < accounts.length; i = ViewUtils.addAccountNumber(accounts[i], accountNumbers, i, 1)) {}
			try {
				// A failure while saving is only printed, so a partial save is possible and the
				// task still ends normally.
				MySharedPreferences.saveAccountNumbers(TransactionHistoryActivity.this, accountNumbers);
				MySharedPreferences.saveAccountResponses(TransactionHistoryActivity.this, accounts);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public final void onPreExecute() {
			ShowProgressbar.showProgress(activity);
		}

		@Override
		public final void onPostExecute(Void result) {
			ShowProgressbar.dismissProgress();
		}
	}


	/* Receipt generator */

	@Override
	public final void onReceiptClicked(TransactionHistoryRes.RESPONSE response) {
		// The PDF is only attempted while external storage reports MEDIA_MOUNTED.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// WritePdfTask reads this field while it builds the receipt, so it must be set before
			// execute.
			this.response = response;
			new WritePdfTask().execute();
		} else {
			showMessage("There was an error occurred in accessing external storage.");
		}
	}

	/**
	 * The page geometry is in PDF points: 595 by 842 is the A4 size used for the document. The
	 * margins feed the absolute positions of the header text and logos.
	 */
	public final int leftMargin = 30;
	public final int topMargin = 20;
	public final int pageWidth = 595;
	public final int pageHeight = 842;

	/**
	 * Writes the receipt PDF in the background. doInBackground sets fileName and fileUri, and
	 * onPostExecute uses both to report the result and open the file.
	 */
	public class WritePdfTask extends AsyncTask<Void, Void, Boolean> {
		public String fileName = null;
		public Uri fileUri;

		/**
		 * Inserts a MediaStore entry in the Documents folder with the PDF mime type and keeps its
		 * Uri in fileUri for the viewer intent. It returns null if opening the stream throws
		 * IOException.
		 */
		public final OutputStream createOutputStream(TransactionHistoryActivity ctx, String f) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(MediaStore.MediaColumns.DISPLAY_NAME, f);
				cv.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
				cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);

				fileUri = ctx.getContentResolver().insert(MediaStore.Files.getContentUri("external"), cv);
				return ctx.getContentResolver().openOutputStream(fileUri);
			} catch (IOException ex) {
				return null;
			}
		}

		@Override
		public final Boolean doInBackground(Void... v) {
			final TransactionHistoryActivity activity = TransactionHistoryActivity.this;

			// If reading the customer id throws, the key stays empty and is still used as the PDF
			// password.
			String key = "";
			boolean success = false;
			DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
			Date date = new Date();
			try {
				key = MySharedPreferences.getCustomerId(activity);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The name is stamped to the second on a 12-hour clock with an AM/PM marker, so two
			// receipts saved in different seconds get different names.
			fileName = "BBPS_bill_receipt_" + new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a").format(date) + ".pdf";
			PdfWriter writer;
			// sdk is either Q or 0. It chooses between the MediaStore path and the direct file
			// path below.
			int sdk = 0;
			// set file path
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				sdk = Build.VERSION_CODES.Q;
			}
			File filePath = new File(getExternalFilesDir(null), "mobipro/bbps");
			if (sdk >= Build.VERSION_CODES.Q) {
				filePath = new File(getExternalFilesDir(null), "mobipro/bbps");
			}
			// if file not exist create new one.
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			// On Q and later only f's name is used, because the bytes go through the MediaStore
			// stream. Below Q the file is written here and shared through a FileProvider Uri.
			File f = new File(filePath, fileName);
			try {
				Document document = new Document();
				document = new Document(PageSize.A4);
				if (sdk >= Build.VERSION_CODES.Q) {
					writer = PdfWriter.getInstance(document, createOutputStream(activity, f.getName()));
				} else {
					writer = PdfWriter.getInstance(document, new FileOutputStream(f.getAbsolutePath()));
					fileUri = FileProvider.getUriForFile(activity, "com.veravalmerb.mobipro.fileprovider", f);

				}
				// The customer id is both the user and owner password, with only printing allowed.
				// Encryption has to be configured before document.open(). The viewer chooser title
				// asks the user for this id.
				writer.setEncryption(key.getBytes(), key.getBytes(), PdfWriter.ALLOW_PRINTING, 9);
				document.open();

				Font titleFont = new Font(Font.FontFamily.HELVETICA, 15, Font.BOLD,
						new BaseColor(0, 0, 0));
				Font standardFont = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL,
						new BaseColor(0, 0, 0));
				Font smallBold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD,
						new BaseColor(0, 0, 0));
				Font smallNormal1 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD,
						new BaseColor(0, 0, 0));
				Font mediumBold = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD,
						new BaseColor(0, 0, 0));
				Font smallNormal2 = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL,
						new BaseColor(0, 0, 0));
				Font footerFont = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL,
						new BaseColor(0, 0, 0));

				BaseFont bf = null;
				BaseFont header = null;
				try {
					header = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
					bf = BaseFont.createFont("Helvetica", "Cp1252", false);
				} catch (IOException ue1) {
					ue1.printStackTrace();
				}
				String footerValue = getString(R.string.bank_name);
				// The bank name is drawn at the top left: x = 30/2 = 15 and y = 842 - 20 - 10 =
				// 812.
				float textPosition = (leftMargin / 2);
				float textYPosition = pageHeight - topMargin - 10;
				// saveState and restoreState keep the font set for this text from affecting later
				// drawing on the same content layer.
				writer.getDirectContent().saveState();
				writer.getDirectContent().setFontAndSize(bf, 10);
				writer.getDirectContent().showTextAligned(4, footerValue, textPosition,
						textYPosition, 0);
				writer.getDirectContent().restoreState();

				// The "Payment Receipt" label shares y 812 with the bank name and starts at x =
				// 595 - 30 - 60 = 505.
				float pageTextPosition = pageWidth - leftMargin - 60;
				float pageTextYPosition = pageHeight - topMargin - 10;
				writer.getDirectContent().saveState();
				writer.getDirectContent().setFontAndSize(bf, 10);
				writer.getDirectContent().showTextAligned(4, "Payment Receipt", pageTextPosition,
						pageTextYPosition, 0);
				writer.getDirectContent().restoreState();

				// First logo at position X-Axis
				Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bank_logo);
				Image logo = null;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
				try {
					logo = Image.getInstance(stream.toByteArray());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadElementException e) {
					e.printStackTrace();
				}
				// The 83 by 83 logo is roughly centred. Integer division gives 595/2 = 297, so x =
				// 256 and y = 842 - 40 - 60 = 742.
				logo.scaleAbsolute(83f, 83f);
				logo.setAlignment(Image.ALIGN_CENTER);
				float logoPosition = (pageWidth / 2) - 41;
				logo.setAbsolutePosition(logoPosition, (pageHeight - (topMargin * 2) - 60));
				try {
					writer.getDirectContent().addImage(logo);
				} catch (DocumentException e) {
					e.printStackTrace();
				}

				// Centered title with the banking name, followed by a line
				Paragraph prgTitle = new Paragraph();
				BaseColor titleLineColor = new BaseColor(0, 0, 0);
				// Images on the direct content do not move the flowed text. These blank lines push
				// the banking title below the absolutely placed logo.
				prgTitle.add("\n");
				prgTitle.add("\n");
				prgTitle.add("\n");
				prgTitle.add("\n");
				prgTitle.add("\n");
				Paragraph bankingName = new Paragraph();
				bankingName.setAlignment(Element.ALIGN_CENTER);
				bankingName.setFont(titleFont);
				bankingName.add(getString(R.string.banking_name));
				prgTitle.add(bankingName);
				LineSeparator titleLine = new LineSeparator();
				titleLine.setLineColor(titleLineColor);
				titleLine.setLineWidth(0.5f);
				prgTitle.add(titleLine);
				prgTitle.add("\n");
				prgTitle.add("\n");
				document.add(prgTitle);

				final float width = 105f;
				//second logo at position X-Axis
				Bitmap largeIcon2 = BitmapFactory.decodeResource(getResources(), R.drawable.icn_tjsb);
				Image logo2 = null;
				ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
				largeIcon2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
				try {
					logo2 = Image.getInstance(stream2.toByteArray());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadElementException e) {
					e.printStackTrace();
				}
				// At x 450 with width 105, the right edge is 555, which is 40 points from the page
				// edge. Its y is 842 - 40 - 160 = 642.
				logo2.scaleAbsolute(width, 33);
				logo2.setAlignment(Image.ALIGN_RIGHT);
				float logoPosition2 = 450;
				logo2.setAbsolutePosition(logoPosition2, (pageHeight - (topMargin * 2) - 160));
				try {
					writer.getDirectContent().addImage(logo2);
				} catch (DocumentException e) {
					e.printStackTrace();
				}

				//third logo at position X-Axis
				Bitmap largeIcon3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bharat_bill_pay);
				Image logo3 = null;
				ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
				largeIcon3.compress(Bitmap.CompressFormat.PNG, 100, stream3);
				try {
					logo3 = Image.getInstance(stream3.toByteArray());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (BadElementException e) {
					e.printStackTrace();
				}
				logo3.scaleAbsolute(width, 33);
				logo3.setAlignment(Image.ALIGN_RIGHT);
				float logoPosition3 = 450;
				// y = 842 - 40 - 190 = 612, which is 30 points under the previous 33-point-high
				// logo, so the two stack with a small overlap.
				logo3.setAbsolutePosition(logoPosition3, (pageHeight - (topMargin * 2) - 190));
				try {
					writer.getDirectContent().addImage(logo3);
				} catch (DocumentException e) {
					e.printStackTrace();
				}

				Paragraph prgHeading = new Paragraph();

				// These blank lines move the heading table down past the two stacked logos on the
				// right.
				prgHeading.add("\n");
				prgHeading.add("\n");
				prgHeading.add("\n");
				prgHeading.add("\n");
				prgHeading.add("\n");
				document.add(prgHeading);

				PdfPTable headTable = new PdfPTable(2);
				headTable.setWidthPercentage(100);
				Date printDate = new Date();

				PdfPCell cellHead = new PdfPCell(new Paragraph("Payment Receipt", standardFont));
				// The print date uses the default locale, unlike the picker texts, which are fixed
				// to English.
				PdfPCell cellPrintDate = new PdfPCell(new Paragraph("Print Date : " + dateFormat.format(printDate), standardFont));

				cellHead.setHorizontalAlignment(4);
				cellPrintDate.setHorizontalAlignment(Element.ALIGN_RIGHT);

				// Top, left and right borders are zeroed, so only the bottom border remains and
				// underlines the heading row.
				cellHead.setBorderWidthLeft(0f);
				cellHead.setBorderWidthRight(0f);
				cellHead.setBorderWidthTop(0f);
				cellPrintDate.setBorderWidthLeft(0f);
				cellPrintDate.setBorderWidthRight(0f);
				cellPrintDate.setBorderWidthTop(0f);
				cellHead.setPaddingBottom(15f);
				cellPrintDate.setPaddingBottom(15f);

				headTable.addCell(cellHead);
				headTable.addCell(cellPrintDate);
				document.add(headTable);
				BaseColor lineColor = new BaseColor(0, 0, 0);
				LineSeparator nextline = new LineSeparator();
				nextline.setLineColor(lineColor);
				nextline.setLineWidth(0.5f);
				prgTitle.add(nextline);

				PdfPTable receiptTable = new PdfPTable(2);
				receiptTable.setWidthPercentage(100);
				// Eight label/value rows are filled from the transaction stored by
				// onReceiptClicked.
				addReceiptRow(activity,standardFont,"Transaction Ref Id",response.getTransactionRefId(),receiptTable);
				addReceiptRow(activity,standardFont,"Payment Mode",response.getPaymentMode(),receiptTable);
				addReceiptRow(activity,standardFont,"Biller Name",response.getBillerName(),receiptTable);
				addReceiptRow(activity,standardFont,"Biller Id",response.getBillerId(),receiptTable);
				addReceiptRow(activity,standardFont,"Bill Date",response.getBillDate(),receiptTable);
				addReceiptRow(activity,standardFont,"Conv. Fee",response.getConvFees(),receiptTable);
				addReceiptRow(activity,standardFont,"Total Amount Rs.",response.getAmount(),receiptTable);
				addReceiptRow(activity,standardFont,"Payment Status",response.getResponseStatus(),receiptTable);

				document.add(receiptTable);

				// Closing the document flushes the PDF to the output stream. Only after that is
				// the task counted as a success.
				document.close();
				success = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				success = false;
			} catch (DocumentException e) {
				e.printStackTrace();
				success = false;
			} 
			
			return success;
		}

		@Override
		public final void onPostExecute(Boolean result) {
			ShowProgressbar.dismissProgress();

			if (result == true) {

				try {
					// Builds a VM policy with no checks enabled and installs it, which replaces
					// any VM-wide StrictMode policy set earlier.
					StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
					StrictMode.setVmPolicy(builder.build());
				} catch (Exception e) {
					e.printStackTrace();
				}
				showMessage("PDF save Successfully on Path Document/" + fileName + "/bbps");

				Intent target = new Intent(Intent.ACTION_VIEW);
				// The read grant lets the chosen viewer open the content or FileProvider Uri
				// stored in fileUri.
				target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				target.setDataAndType(fileUri, "application/pdf");

				try {
					// If no app can handle the PDF, the exception is only printed and no message
					// is shown.
					startActivity(Intent.createChooser(target, "Please enter your customer ID as Password for Open PDF File."));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

			} else {
				showMessage("There was an error saving file");
			}
		}

		@Override
		public final void onPreExecute() {
			// The indicator appears on the UI thread before the write starts and is dismissed in
			// onPostExecute whether or not the write succeeded.
			ShowProgressbar.showProgress(TransactionHistoryActivity.this);
		}
	}
}
