/*
 * Lets the user pick one of their accounts and a date range, fetches a detailed statement for it,
 * lists its transactions, and can export that statement to a PDF file or ask the server to email
 * it. Responses arrive in onResponse, which picks a branch by parser type. The account list fills
 * the spinner. The statement fills a DetailedStatementWithHdrAdapter. Narration-update and email
 * responses only show messages. The statement adapter is shared state, along with the account
 * position and date strings saved when it arrived; the PDF export reads all of these later, so an
 * export describes the last statement shown rather than the current picker values.
 */
package com.lanvator.mobipro;

import Adapters.DetailedStatementWithHdrAdapter;
import Adapters.DropDown;
import Adapters.SpinnerAdapter;

import Model.BaseModel;
import Model.DetailedStatementReqModel;
import Model.DetailedStatementWithHDRResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.StatementToEmailReqModel;
import Model.StatementToEmailResModel;
import Model.UpdateNarrationReqModel;
import Model.UpdateNarrationResModel;

import Parser.BaseParser;
import Parser.DetailedStatementParser;
import Parser.OperativeAccountParser;
import Parser.StatementToEmailParser;
import Parser.UpdateNarrationParser;

import Request.BaseRequest;
import Request.DetailedStatementRequest;
import Request.OperativeAccountRequest;
import Request.StatementToEmailRequest;
import Request.UpdateNarrationRequest;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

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

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.PdfHelper;
import utility.ShowProgressbar;

public class DetailedStatementActivity
		extends BaseActivity
		implements View.OnClickListener
{
	/**
	 * Spinner of the user's accounts; position 0 always holds a placeholder entry, so a real
	 * account is any position above DEFAULT_VALUE.
	 */
	public Spinner accountSpinner;
	public TextView fromDateView, toDateView, messageView;
	public ListView transactionList;
	/**
	 * exportPdfLayout and exportPdfLayout2 are alternatives: a successful statement response makes
	 * exactly one of them visible, chosen by the response's email flag.
	 */
	public View transactionLayout, getTransactionsButton, exportPdfLayout, exportPdfLayout2;
	public SpinnerAdapter accountAdapter;
	public DatePickerDialog fromDatePicker, toDatePicker;
	/**
	 * Holds the last successful statement as parallel per-transaction lists plus header fields;
	 * null until one arrives or after a failed statement response, which is what makes exportToPdf
	 * return early.
	 */
	public DetailedStatementWithHdrAdapter statementAdapter;
	/**
	 * Spinner position of the placeholder entry inserted first in onResponse, used to reject "no
	 * account selected".
	 */
	public static final int DEFAULT_VALUE =  0;
	/**
	 * Date values behind the picker fields; they seed each dialog's start date and drive the To
	 * Date range checks, and are cleared after every statement response.
	 */
	public Date fromDateValue, toDateValue;
	/**
	 * Formatted picker dates that are actually sent in statement and email requests; they are not
	 * cleared with the Date values, so a repeated request reuses the last range.
	 */
	public String fromDate, toDate;
	/**
	 * Spinner position saved when a statement arrives; WritePdfTask uses it to find the account,
	 * so a later spinner change does not alter the export.
	 */
	public int statementAccountIndex;
	/**
	 * Date strings saved with the statement, printed in the PDF title and passed to PdfHelper,
	 * independent of later picker changes.
	 */
	public String statementFromDate, statementToDate;


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The layout must be inflated before any findViewById below, or every view lookup would
		// return null.
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_detailed_statement);
		accountSpinner = (Spinner)findViewById(R.id.accountList_detailedStatement);
		transactionLayout = findViewById(R.id.transactionLayout_detailedStatement);
		exportPdfLayout = findViewById(R.id.exportPdf_detailedStatement);
		transactionList = (ListView)findViewById(R.id.transactionList_detailedStatement);
		fromDateView = (TextView)findViewById(R.id.fromDate_detailedStatement);
		toDateView = (TextView)findViewById(R.id.toDate_detailedStatement);
		getTransactionsButton = findViewById(R.id.getTransactions_detailedStatement);
		messageView = (TextView)findViewById(R.id.message_detailedStatement);
		exportPdfLayout2 = findViewById(R.id.exportPdf_detailedStatement2);
		try
		{
			// The account list is requested as soon as the screen is built; the spinner stays
			// empty until its response reaches the OperativeAccountParser branch of onResponse.
			OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
			OperativeAccountReqModel requestModel = null;
			try
			{
				String userId = MySharedPreferences.getUserId(this);
				String activationCode = MySharedPreferences.getActivationCode(this);
				// The two string arguments are fixed values the server expects for this query;
				// only the user id and activation code vary.
				requestModel = new OperativeAccountReqModel(userId, activationCode,
					"SBCATLCC", "ALL");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			operativeAccountRequest.sendRequest(this, requestModel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fromDateView.setOnClickListener(this);
		toDateView.setOnClickListener(this);
		getTransactionsButton.setOnClickListener(this);
		// Listeners are attached only after the request is sent, so clicks before the views are
		// wired cannot occur in between.
		accountSpinner.setOnItemSelectedListener(new DetailedStatementActivityClosure(this));
	}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

	@Override
	public final void onResponse(JSONObject response, BaseParser parser)
	{
		// Each branch casts the parsed result to its own model and reads only the first element of
		// its list, so every parser is expected to return at least one entry.
		if (parser instanceof OperativeAccountParser)
		{
			OperativeAccountResModel res = (OperativeAccountResModel)
				((OperativeAccountResModel)parser.parse(response)).list.get(0);
			// Any non-zero status means no accounts, and the spinner is left without an adapter.
			if (res.getStatus() != 0)
			{
				showMessage(accountSpinner, "Oops ! No account(s) found to display.");
				messageView.setText("Accounts not found.");
				return;
			}
			OperativeAccountResModel.Response accountList[] = res.getResponses();
			if (accountList != null)
			{
				ShowProgressbar.showProgress(this);
				ArrayList<DropDown> spinnerValues = new ArrayList<>();
				// The placeholder goes in first so that position 0 means "nothing chosen"; its
				// null value is never sent because the Get Transactions and email paths reject
				// position 0.
				spinnerValues.add(new DropDown(null, "Select Account Number", null));
				for ( int i = 0 ; i < accountList.length ; i++ )
				{
					String accountType = accountList[i].getSysTypeCd();
					// Only accounts whose type code matches one of these four values, compared
					// ignoring case, are offered; others in the response are skipped, so the
					// spinner can hold only the placeholder.
					if (accountType.equalsIgnoreCase("SB01") || accountType.equalsIgnoreCase("CA01")
					|| accountType.equalsIgnoreCase("TL01") || accountType.equalsIgnoreCase("CC01"))
					{
						// DropDown keeps the account number as its value, a "number - name" label
						// for display, and the full Response as data, which WritePdfTask later
						// casts back to OperativeAccountResModel.Response.
						spinnerValues.add(new DropDown(accountList[i].getAcctNo(), accountList[i].getAcctNo()
							+ " - " + accountList[i].getAcctNm(), accountList[i]));
					}
				}
				accountAdapter = new SpinnerAdapter(this, spinnerValues);
				accountSpinner.setAdapter(accountAdapter);
				// When another screen opened this one with an "account_no" extra, that account is
				// preselected by looking its value up in the adapter.
				if (getIntent().hasExtra("account_no"))
							accountSpinner.setSelection(accountAdapter
								.findPositionByValue(getIntent().getStringExtra("account_no")));
				ShowProgressbar.dismissProgress();
			}
		}
		else if (parser instanceof DetailedStatementParser)
		{
			DetailedStatementWithHDRResModel res = (DetailedStatementWithHDRResModel)
				((DetailedStatementWithHDRResModel)parser.parse(response)).list.get(0);
			// On failure the list and both export areas are hidden and the adapter cleared, so an
			// old statement can no longer be exported under a new range.
			if (res.getStatus() != 0)
			{
				transactionLayout.setVisibility(View.INVISIBLE);
				exportPdfLayout.setVisibility(View.INVISIBLE);
				exportPdfLayout2.setVisibility(View.INVISIBLE);
				statementAdapter = null;
				messageView.setText("No transactions found for entered duration.");
			}
			else
			{
				transactionLayout.setVisibility(View.VISIBLE);
				DetailedStatementWithHdrAdapter adapter =
					new DetailedStatementWithHdrAdapter();
				adapter.context = this;
				DetailedStatementWithHDRResModel.Response responses[] = res.getResponses();
				adapter.transactionDates = new ArrayList<>();
				adapter.valueDates = new ArrayList<>();
				adapter.narrations = new ArrayList<>();
				adapter.chequeNumbers = new ArrayList<>();
				adapter.transactionAmounts = new ArrayList<>();
				adapter.creditFlags = new ArrayList<>();
				adapter.transactionCodes = new ArrayList<>();
				adapter.balances = new ArrayList<>();
				// Only the first response object is used; its transaction array length becomes the
				// row count for both the list and the PDF.
				adapter.transactionCount = responses[0].getAcctTrn().length;
				for (int i = 0; i < adapter.transactionCount; i++)
				{
					DetailedStatementWithHDRResModel
						.Response.AcctTrn tran = responses[0].getAcctTrn()[i];
					adapter.transactionDates.add(tran.getTransactionDate());
					adapter.valueDates.add(tran.getValueDate());
					adapter.narrations.add(tran.getNarration());
					adapter.chequeNumbers.add(tran.getChequeNo());
					adapter.transactionAmounts.add(tran.getTransactionAmount());
					// A transaction counts as a credit only when its type is exactly "C"
					// (case-sensitive); everything else, including lowercase, is treated as a
					// debit by the column builders.
					adapter.creditFlags.add(tran.getCdDrType().equals("C"));
					adapter.transactionCodes.add(tran.getTrasnactionCode());
					adapter.balances.add(tran.getBalance());
				}
				DetailedStatementWithHDRResModel
					.Response.AcctHDR hdr = responses[0].getAcctHdr()[0];
				adapter.customerId = hdr.getCustomerId();
				adapter.accountNo = hdr.getAcctNo();
				adapter.accountName = hdr.getAcctNm();
				adapter.accountTypeName = hdr.getTypeNm();
				adapter.openingDate = hdr.getOpDt();
				adapter.panNo = hdr.getPanNo();
				adapter.balance = hdr.getBalance();
				adapter.printDate = hdr.getPrintDt();
				adapter.interestRate = hdr.getIntRate();
				adapter.address = hdr.getAddress();
				adapter.mailId = hdr.getMailId();
				adapter.branchCode = hdr.getBranchCd();
				adapter.branchName = hdr.getBranchNm();
				adapter.branchAddress = hdr.getBranchAdd();
				adapter.branchPhone = hdr.getBranchPh();
				adapter.branchIfsc = hdr.getBranchIfsc();
				adapter.branchMicr = hdr.getBranchMicr();
				adapter.branchEmailId = hdr.getBranchEmailId();
				adapter.drawingPower = hdr.getDrPower();
				adapter.limitAmount = hdr.getLimitAmt();
				adapter.sysParentType = hdr.getSysParentType();
				adapter.jointName = hdr.getJointNm();
				statementAdapter = adapter;
				// These three values freeze the context of this statement; exports read them
				// instead of the live spinner and date strings.
				statementAccountIndex = accountSpinner.getSelectedItemPosition();
				statementFromDate = fromDate;
				statementToDate = toDate;
				transactionList.setAdapter(adapter);
				// A "Y" email flag, compared ignoring case, shows exportPdfLayout2 and removes
				// exportPdfLayout from layout; anything else, including null, does the reverse.
				if (res.getEmailStmt() != null && res.getEmailStmt().equalsIgnoreCase("Y"))
				{
					exportPdfLayout2.setVisibility(View.VISIBLE);
					exportPdfLayout.setVisibility(View.GONE);
				}
				else
				{
					exportPdfLayout.setVisibility(View.VISIBLE);
					exportPdfLayout2.setVisibility(View.GONE);
				}
			}
			accountSpinner.getSelectedItemPosition();
			// Clearing the Date values on both success and failure means the next picker opens at
			// today. The To Date picker also refuses to open until a From Date is picked again,
			// even though the formatted strings remain usable.
			fromDateValue = null;
			toDateValue = null;
		}
		else if (parser instanceof UpdateNarrationParser)
		{
			UpdateNarrationResModel res =
				(UpdateNarrationResModel) ((UpdateNarrationResModel)parser.parse(response))
				.list.get(0);
			// A status code of 0 is success; any other value shows the retry message.
			if (res.getStatusCode() == 0)
				showMessage(transactionList,"Narration updated successfully.");
			else
				showMessage(transactionList,"Unable to update narration, please try again.");
		}
		else if (parser instanceof StatementToEmailParser)
		{
			StatementToEmailResModel res = (StatementToEmailResModel)
				((StatementToEmailResModel)parser.parse(response)).list.get(0);
			// Status 1 and any value not matched below both end in the same short message; only 0,
			// 9, 99 and 999 get a dialog.
			if (res.getStatus() == 1)
			{
				showMessage("Unable to process email now.");
				return;
			}
			if (res.getStatus() == 0)
			{
				String message = "Email request generated successfully for Mail Id "
					+ res.getMailId() + ".";
				showDialogMessage(message);
				return;
			}
			else if (res.getStatus() == 9)
			{
				showDialogMessage("Your session has been expired !");
				return;
			}
			else if (res.getStatus() == 99 || res.getStatus() == 999)
			{
				// For 99 and 999 the server's own message text is shown as is.
				showDialogMessage(res.getMessage());
				return;
			}
			showMessage("Unable to process email now.");
		}
	}

	/**
	 * Shows a message dialog.
	 */
	public final void showDialogMessage(String message)
	{
		// The dialog cannot be dismissed by back or outside touch; the only way out is the "Ok"
		// button and the listener object attached to it.
		new AlertDialog.Builder(this)
		.setMessage(message)
		.setCancelable(false).setPositiveButton("Ok", new DetailedStatementActivityClosure2(this))
		.create().show();
	}

	@Override
	public final void onNetworkError(final BaseModel model)
	{
		// The message is anchored to the From Date view, as are most input errors on this screen.
		showMessage(fromDateView, "Network Error! Please check your connection "
			+ "or check for application update in Play Store.");
	}

	public void goBack(View view)
	{
		onBackPressed();
	}

	@Override
	public void onClick(View view)
	{
		if (view == fromDateView)
		{
			// The dialog opens on the previously chosen From Date, or today when none is kept.
			final Calendar cal = Calendar.getInstance();
			if ( fromDateValue != null )
				cal.setTime(fromDateValue);
			fromDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// GregorianCalendar with only year, month and day yields midnight, so the
					// stored From Date has no time part, which the To Date comparisons rely on.
					Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
					fromDateValue = newDate.getTime();
					// The pattern gives a two-digit day, an English three-letter month and a
					// four-digit year joined by hyphens; Locale.ENGLISH keeps the month text the
					// same on every device language.
					SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
					fromDate = newFormat.format(fromDateValue);
					fromDateView.setText(fromDate);
				}
			}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
			// Opening the From Date picker clears the To Date immediately, even if the dialog is
			// then cancelled, so a To Date is always picked after the From Date it is checked
			// against.
			toDateValue = null;
			toDate = "";
			toDateView.setText("");
			cal.setTime(new Date());
			// The upper limit is set to 23:59:59 today so that today itself stays selectable.
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			fromDatePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
			// The same calendar is moved back ten years and truncated to midnight, making the
			// earliest selectable From Date exactly ten years before today.
			cal.add(Calendar.YEAR, -10);
			toDateView.setText("");
			Calendar calMinus10 = new GregorianCalendar(cal.get(Calendar.YEAR)
				, cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
			fromDatePicker.getDatePicker().setMinDate(calMinus10.getTimeInMillis());
			fromDatePicker.setCanceledOnTouchOutside(false);
			fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fromDatePicker.show();
		}
		else if (view == toDateView)
		{
			// The To Date checks all measure from fromDateValue, so without it there is nothing to
			// validate against.
			if ( fromDateValue == null )
			{
				showMessage(fromDateView, "First select 'From Date'.");
				return;
			}
			Calendar cal = Calendar.getInstance();
			if ( toDateValue != null )
				cal.setTime(toDateValue);
			toDatePicker = new DatePickerDialog(this, new
					DatePickerDialog.OnDateSetListener() {
				@Override
				public final void onDateSet(DatePicker view, int year, int monthOfYear
						, int dayOfMonth)
				{
					Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
					Calendar cale = Calendar.getInstance();
					cale.setTime(fromDateValue);
					// The upper bound is From Date plus 366 days. Counting the From Date as day 0,
					// a To Date on day 366 passes and day 367 is rejected; Calendar.compareTo
					// returns 1 only when newDate is later.
					cale.add(Calendar.DAY_OF_MONTH, 366);
					if (newDate.compareTo(cale) == 1)
					{
						showMessage(fromDateView, "Only up to 1 year transaction after"
							+" from date can be requested");
					}
					else if (newDate.getTime().before(fromDateValue))
					{
						showMessage(toDateView, "'To Date' can not be before 'From Date'.");
					}
					else
					{
						toDateValue = newDate.getTime();
						SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
						toDate = newFormat.format(toDateValue);
						toDateView.setText(toDate);
					}
				}
			}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
			if ( fromDateValue != null )
			{
				cal.setTime(fromDateValue);
				// The dialog itself limits picks to between the From Date and now; the 366-day
				// limit is enforced only in the listener above, since a From Date more than a year
				// back still allows picking up to today.
				toDatePicker.getDatePicker().setMinDate(fromDateValue.getTime());
				Date cd = new Date();
				cal.add(Calendar.DAY_OF_MONTH, 366);
				toDatePicker.getDatePicker().setMaxDate(cd.getTime());
			}
			toDatePicker.setCanceledOnTouchOutside(false);
			toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			toDatePicker.show();
		}
		else if (view == getTransactionsButton)
		{
			// Validation runs in a fixed order (account, then From Date, then To Date) and stops
			// at the first failure with one message.
			if (accountSpinner.getSelectedItemPosition() == DEFAULT_VALUE)
			{
				showMessage(fromDateView, "Please select a valid account number.");
				return;
			}
			if (fromDate == null || fromDate.length() <= 0)
			{
				showMessage(fromDateView, "Please select a valid 'From Date'.");
				return;
			}
			if (toDate == null || toDate.length() <= 0)
			{
				showMessage(toDateView, "Please select a valid 'To Date'.");
				return;
			}
			// The URL comes from getFullStatementUrl and travels on the request object alongside
			// the usual progress and masking settings.
			String fullStatementUrl = getFullStatementUrl();
			DetailedStatementRequest detailedStatementRequest = new DetailedStatementRequest();
			detailedStatementRequest.activity = this;
			detailedStatementRequest.progress = MyEnum.displayProgress.Show;
			detailedStatementRequest.masking = MyEnum.isMasking.mask;
			detailedStatementRequest.fullStatementUrl = fullStatementUrl;
			try
			{
				DropDown selectedAccount = accountAdapter
					.getItem(accountSpinner.getSelectedItemPosition());
				String userId = MySharedPreferences.getUserId(this);
				String activationCode = MySharedPreferences.getActivationCode(this);
				// The DropDown value is the bare account number stored when the spinner was
				// filled, not the displayed "number - name" label.
				String accountNumber = selectedAccount.value;
				DetailedStatementReqModel requestModel = new DetailedStatementReqModel(userId, activationCode,
					accountNumber, fromDate, toDate);
				detailedStatementRequest.sendRequest(this, requestModel);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns one entry per transaction: the amount string where the credit flag is true,
	 * otherwise an empty string. For amounts ["500", "200"] with flags [true, false] the result is
	 * ["500", ""]. It requires a non-null statementAdapter whose creditFlags list is as long as
	 * transactionAmounts, which the response loop guarantees.
	 */
	public static ArrayList buildCreditColumn(DetailedStatementActivity activityDetailedStatement) {
		int recordCount;
		DetailedStatementWithHdrAdapter adapter;
		ArrayList creditColumn = new ArrayList();
		recordCount = activityDetailedStatement.statementAdapter.transactionAmounts.size();
		adapter = activityDetailedStatement.statementAdapter;
		ArrayList transactionAmounts = adapter.transactionAmounts;
		ArrayList creditTypes = adapter.creditFlags;
		for (int i = 0; i < recordCount; i++)
		{
			String creditAmount = ((Boolean) creditTypes.get(i)) ? (String) (transactionAmounts.get(i)) : "";
			creditColumn.add(creditAmount);
		}
		return creditColumn;
	}

	/**
	 * Mirror of buildCreditColumn: amounts go where the credit flag is false, blanks where it is
	 * true. For amounts ["500", "200"] with flags [true, false] the result is ["", "200"].
	 * Together the two columns place every amount in exactly one of them.
	 */
	public static ArrayList buildDebitColumn(DetailedStatementActivity activityDetailedStatement) {
		int recordCount;
		DetailedStatementWithHdrAdapter adapter;
		ArrayList debitColumn = new ArrayList();
		recordCount = activityDetailedStatement.statementAdapter.transactionAmounts.size();
		adapter = activityDetailedStatement.statementAdapter;
		ArrayList transactionAmounts = adapter.transactionAmounts;
		ArrayList creditTypes = adapter.creditFlags;
		for (int i = 0; i < recordCount; i++)
		{
			String debitAmount = ((Boolean) creditTypes.get(i)) ? "" : (String) (transactionAmounts.get(i));
			debitColumn.add(debitAmount);
		}
		return debitColumn;
	}

	/**
	 * Builds the statement PDF off the UI thread. onPreExecute shows progress, doInBackground
	 * writes the file and returns a Boolean, and onPostExecute on the UI thread reports the result
	 * and offers to open the file through fileUri.
	 */
	public class WritePdfTask extends AsyncTask {
		/**
		 * Spinner position of the exported account, taken from statementAccountIndex when the task
		 * starts.
		 */
		public final int accountIndex;
		/**
		 * fileName and fileUri are set in doInBackground and read in onPostExecute to build the
		 * user message and the view intent.
		 */
		public String fileName = null;
		public Uri fileUri;
		public WritePdfTask(int index) {
			this.accountIndex = index;
		}

		@Override
		public final void onPreExecute() {
			ShowProgressbar.showProgress(DetailedStatementActivity.this);
		}

		@Override
		public final Object doInBackground(Object[] p1) {
			boolean noError;
			Date today;
			int lengthOfAccountNumber;
			String customerId;
			String accountNumberSuffix;

			noError = true;
			today = new Date();
			// The timestamp uses a 12-hour clock with an AM/PM marker down to seconds, so two
			// exports within the same second get the same name; no locale is given, so the device
			// default formats month and marker.
			SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-a");
			OperativeAccountResModel.Response account =
					(OperativeAccountResModel.Response) accountAdapter.getItem(this.accountIndex).data;
			String accountNumber = account.getAcctNo();
			lengthOfAccountNumber = accountNumber.length();
			// Only the last six characters of the account number go into the file name after a
			// fixed mask; an account number shorter than six characters makes substring throw.
			accountNumberSuffix = accountNumber.substring(lengthOfAccountNumber-6);
			fileName = getString(R.string.bank_short_name)
					+ "_Detail_XXXX" + accountNumberSuffix + "_"
					+ sd.format(today) + ".pdf";
			File folderFile;
			// Both branches pick the same app-specific external folder, so the path does not
			// depend on API level.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				folderFile = new File( getExternalFilesDir(null), "mobipro/statements");
			else
				folderFile = new File( getExternalFilesDir(null), "mobipro/statements");

			// mkdirs creates any missing parent folders; its result is not checked, so a failure
			// only shows up when the file is opened.
			if (!folderFile.exists())
				folderFile.mkdirs();
			File dest = new File(folderFile, fileName);
			customerId = "";
			// If the customer id cannot be read, an empty string is passed to PdfHelper instead.
			try {
				customerId = MySharedPreferences.getCustomerId(DetailedStatementActivity.this);
			} catch (Exception e) {}
			try {
				PdfHelper pdfHelper = new PdfHelper(dest, DetailedStatementActivity.this
					, account.getAcctNo(), statementFromDate, statementToDate, customerId);
				fileUri = pdfHelper.fileUri;
				// Four line breaks add space above the account table inside this paragraph.
				Paragraph ph = new Paragraph();
				ph.add("\n") ;
				ph.add("\n");
				ph.add("\n");
				ph.add("\n");
				float width[] = new float[2];
				width[0] = 260;
				width[1] = 210;
				// The two-column outer table, with relative widths 260:210, receives exactly two
				// cells from addAccountDetails: the account box on the left and the branch box on
				// the right.
				PdfPTable tableNew = new PdfPTable(width);
				tableNew.getDefaultCell().setBorder(0);
				tableNew.getDefaultCell().setBorderWidthBottom((float)0.4);
				tableNew.setWidthPercentage(100);

				addAccountDetails(tableNew);
				ph.add(tableNew);

				Date date = new Date();
				new Paragraph();
				SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy");
				String printDate = newFormat.format(date);
				new Paragraph(printDate).toString();

				Paragraph paragraph = new Paragraph("Account Statement From " + statementFromDate + " To " + statementToDate);
				paragraph.setSpacingBefore(2);
				paragraph.setSpacingAfter(2);
				ph.add(paragraph);
				// One alignment per transaction column: both dates centered, narration left,
				// cheque/reference centered, and the three amount columns right-aligned; its order
				// must match the header labels and the lists given to addRows.
				int[] alignValues = {Element.ALIGN_CENTER, Element.ALIGN_CENTER, Element.ALIGN_LEFT,
						Element.ALIGN_CENTER, Element.ALIGN_RIGHT, Element.ALIGN_RIGHT, Element.ALIGN_RIGHT};
				// The header paragraph is added to the document before the transaction table is
				// created, so it appears above it.
				pdfHelper.document.add(ph);
				// Relative column widths; the narration column gets 2 against about 0.8 to 0.9 for
				// each other column.
				float[] transactionGridLayout11 = {0.8f, 0.8f, 2f, 0.9f, 0.9f, 0.9f, 0.9f};
				pdfHelper.table =
					new PdfPTable(transactionGridLayout11);
				pdfHelper.table.setWidthPercentage(100);

				pdfHelper.addHeaderRow(alignValues
					, pdfHelper.font, "TRN. Date", "Value Date", "Narration",
					"Chq/Ref.No", "Debit", "Credit", "Closing Bal");
				DetailedStatementActivity dactivtyObj = DetailedStatementActivity.this;
				// Debit and credit columns are derived here because the adapter stores one amount
				// list plus a credit flag rather than separate columns.
				ArrayList creditColumn = buildCreditColumn(dactivtyObj);
				ArrayList debitColumn = buildDebitColumn(dactivtyObj);
				DetailedStatementWithHdrAdapter adapter = DetailedStatementActivity.this.statementAdapter;
				int transactionCount = adapter.transactionCount;
				// Row count comes from the adapter's transactionCount; every list passed must have
				// at least that many entries, in the same column order as the header row.
				pdfHelper.addRows(transactionCount, pdfHelper.rowStyle, pdfHelper.alternateRowStyle, alignValues
					, pdfHelper.font, adapter.transactionDates
					, adapter.valueDates
					, adapter.narrations
					, adapter.chequeNumbers, debitColumn, creditColumn, adapter.balances);
				// The table is added and the document closed before returning, so the file is
				// complete when onPostExecute opens it.
				pdfHelper.addTableToDocument();
				pdfHelper.closeDocument();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				noError = false;
			} catch (DocumentException e) {
				e.printStackTrace();
				noError = false;
			}
			return noError;
		}
		@Override
		public final void onPostExecute(Object result) {
			ShowProgressbar.dismissProgress();
			// The Boolean from doInBackground is unboxed here, so the success path runs only when
			// every PDF step completed without a caught exception.
			if ((Boolean) result) {
				try{
					// A VM policy built with no detections replaces the process-wide one, so no
					// previously configured VM checks, such as file-URI exposure detection, apply
					// when fileUri is handed to another app.
					StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
					StrictMode.setVmPolicy(builder.build());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				showMessage("Mini Statement PDF file Successfully Export to Document/" + fileName
					+ ". \nPDF Password is your customer ID.");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// setFlags replaces all flags with read permission, which lets the receiving app
				// read fileUri.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(fileUri, "application/pdf");
				// If no app can show PDFs, the exception is only printed; the success message has
				// already been shown.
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

	public void exportToPdf(View v) {
		boolean noTransaction = false;
		// With no statement loaded the click is ignored without any message.
		if (statementAdapter == null)
			return;
		if (statementAdapter.transactionCount == 0)
			noTransaction = true;
		if (noTransaction) {
			showMessage(accountSpinner, "No data to export");
			return;
		}
		startPdfExport();
	}


	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults)
	{
		// Only this request code is handled; results for other codes are ignored.
		if (requestCode == 928)
		{
			// An empty result array, which happens when the request is interrupted, counts as a
			// denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				startPdfExport();
			}
			else
				showMessage(accountSpinner, "This app needs storage permission for storing PDF");
		}
	}

	public final void startPdfExport()
	{
		// Export starts only when external storage is mounted, and it always uses the saved
		// statementAccountIndex rather than the current spinner position.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			new WritePdfTask(statementAccountIndex).execute(new Void[0]);
		}
		else
		{
			showMessage("There was an error occurred in accessing external storage.");
		}
	}

	/**
	 * Repeats the Get Transactions checks but, unlike the PDF export, uses the current spinner and
	 * date strings, so the email can cover a range other than the statement shown.
	 */
	public void SendAsMail(View v) {
		if (accountSpinner.getSelectedItemPosition() == DEFAULT_VALUE)
		{
			showMessage(fromDateView, "Please select a valid account number.");
			return;
		}
		if (fromDate == null || fromDate.length() <= 0)
		{
			showMessage(fromDateView, "Please select a valid 'From Date'.");
			return;
		}
		if (toDate == null || toDate.length() <= 0)
		{
			showMessage(toDateView, "Please select a valid 'To Date'.");
			return;
		}
		BaseRequest request = new StatementToEmailRequest();
		request.activity = this;
		request.progress = MyEnum.displayProgress.Show;
		request.masking = MyEnum.isMasking.mask;
		// If building the model fails, requestModel stays null and is still serialized and sent
		// below.
		StatementToEmailReqModel requestModel = null;
		try
		{
			DropDown selectedAccount = accountAdapter
				.getItem(accountSpinner.getSelectedItemPosition());
			String userId = MySharedPreferences.getUserId(this);
			String activationCode = MySharedPreferences.getActivationCode(this);
			String accountNumber = selectedAccount.value;
			requestModel = new StatementToEmailReqModel(userId, activationCode,
				accountNumber, fromDate, toDate);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// Setting reply to this activity and the parser to StatementToEmailParser routes the
			// answer into the email branch of onResponse.
			request.reply = this;
			request.parser = new StatementToEmailParser();
			request.url = URLGenerator.getBASEURL() + "statement_to_email";
			request.model = new StatementToEmailReqModel();
			// The body is the Gson JSON of the request model built above; any exception while
			// sending is swallowed, leaving no message for the user.
			request.sendRequest(new Gson().toJson(requestModel, StatementToEmailReqModel.class));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Fills the given two-column table with one row: a boxed account summary and a branch details
	 * block. Any exception, such as a null sysParentType, ends the method silently, and the table
	 * keeps only the cells already added.
	 */
	public final void addAccountDetails(PdfPTable table) {
		Paragraph cell2 = null;
		Paragraph cell6 = null;
		Paragraph cell9 = null;
		Paragraph cell12 = null;
		try{
			{
				//Account Details
				table.getDefaultCell().setBorderWidth(0);
				new Paragraph("");
				new Paragraph("");
				Paragraph customerIdKey = new Paragraph("Customer ID");
				Paragraph customerIdValue = new Paragraph(": " + statementAdapter.customerId);
				Paragraph accountNameKey = new Paragraph("A/c Name");
				Paragraph accountNameValue = new Paragraph(": " + statementAdapter.accountName);
				Paragraph openingDateKey = new Paragraph("Opening Date");
				Paragraph openingDateValue = new Paragraph(": " + statementAdapter.openingDate);
				Paragraph panNoKey = new Paragraph("PAN No");
				Paragraph panNoValue = new Paragraph(": " + statementAdapter.panNo);
				Paragraph accountNumberKey = new Paragraph("A/c Number");
				Paragraph accountNumberValue = new Paragraph(": " + statementAdapter.accountNo);
				Paragraph accountTypeKey = new Paragraph("A/c Type");
				Paragraph accountTypeValue = new Paragraph(": " + statementAdapter.accountTypeName);
				Paragraph addressKey = new Paragraph("Address");
				// Unlike the other values, the address is built without the ": " prefix; it is
				// added further down when cell2 is rebuilt.
				Paragraph addressValue = new Paragraph( statementAdapter.address + "\n");
				Paragraph emailKey = new Paragraph("Email ID");
				Paragraph emailValue = new Paragraph(": " + statementAdapter.mailId + "\n");
				Paragraph odLimitKey = new Paragraph("OD Limit");
				Paragraph odLimitValue = new Paragraph(": " + statementAdapter.limitAmount);
				Paragraph drawingPowerKey = new Paragraph("Drawing Power");
				Paragraph drawingPowerValue = new Paragraph(": " + statementAdapter.drawingPower);
				Paragraph balanceKey = new Paragraph("Balance");
				Paragraph balanceValue = new Paragraph(": " + statementAdapter.balance);
				Paragraph currencyKey = new Paragraph("Currency");
				Paragraph currencyValue = new Paragraph(": INR");
				Paragraph interestRateKey = new Paragraph("Int. Rate");
				Paragraph interestRateValue = new Paragraph(": " + statementAdapter.interestRate);
				//Branch Details
				Paragraph branchCodeKey = new Paragraph("Br.Code");
				Paragraph branchCodeValue = new Paragraph(": " + statementAdapter.branchCode);
				Paragraph branchNameKey = new Paragraph("A/c Branch");
				Paragraph branchNameValue = new Paragraph(": " + statementAdapter.branchName);
				Paragraph branchAddressKey = new Paragraph("Address");
				Paragraph cell1 = new Paragraph(": "
						+  statementAdapter.branchAddress + ",\n ");
				// The branch address value copies the content of cell1, which already carries the
				// ": " prefix and a trailing comma and line break.
				Paragraph branchAddressValue = new Paragraph( cell1.getContent());
				Paragraph branchPhoneNoKey = new Paragraph("Phone No.");
				Paragraph branchPhoneNoValue = new Paragraph(": " + statementAdapter.branchPhone);
				Paragraph branchEmailIdKey = new Paragraph("Email ID");
				Paragraph branchEmailIdValue = new Paragraph(": " +
						statementAdapter.branchEmailId);
				Paragraph branchMicrCodeKey = new Paragraph("MICR Code");
				Paragraph branchMicrCodeValue = new Paragraph(": " + statementAdapter.branchMicr);
				Paragraph branchIfscCodeKey = new Paragraph("IFSC Code");
				Paragraph branchIfscCodeValue = new Paragraph(": " + statementAdapter.branchIfsc);
				//Print Date Details
				new Paragraph("Print Date/Time");
				new Paragraph(": " + statementAdapter.printDate);
				//Joint/Nominee Details
				Paragraph jointNomineeKey = new Paragraph("Joint/Nominee");
				Paragraph jointNomineeValue = new Paragraph(": " + statementAdapter.jointName);

				cell2 = addressValue;
				Phrase phrase = new Paragraph(": " + cell2.getContent());
				cell2 = new Paragraph(phrase.getContent());

				// A blank cell with only a thin bottom border; adding it twice fills one whole row
				// of a two-column table, drawing a separator line.
				PdfPCell cell5 = new PdfPCell(new Phrase(" "));
				cell5.setPaddingTop(1);
				cell5.setPaddingBottom(1);
				cell5.setBorder(0);
				cell5.setBorderWidthBottom((float)0.4);
				float[] width1 = new float[2];
				width1[0] = 2;
				width1[1] = 5;
				// Account box with label and value columns at a 2:5 ratio; cells are added in
				// label-then-value pairs, so each pair forms one row.
				PdfPTable tableNew1 = new PdfPTable(width1);
				tableNew1.getDefaultCell().setBorderWidth((float)0.4);
				tableNew1.setSpacingBefore(5);
				// set defaults
				BaseColor myColor = new BaseColor( 249, 249, 249 );
				BaseColor myColor1 = myColor;
				tableNew1.getDefaultCell().setBackgroundColor( myColor1 );
				PdfPCell cell4 = new PdfPCell(accountNameKey);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				PdfPCell cell3 = new PdfPCell(accountNameValue);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell6 = customerIdKey;
				cell4 = new PdfPCell(cell6);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell6 = customerIdValue;
				cell3 = new PdfPCell(cell6);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell9 = accountNumberKey;
				cell4 = new PdfPCell(cell9);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell9 = accountNumberValue;
				cell3 = new PdfPCell(cell9);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell12 = accountTypeKey;
				cell4 = new PdfPCell(cell12);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell12 = accountTypeValue;
				cell3 = new PdfPCell(cell12);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell12 = openingDateKey;
				cell4 = new PdfPCell(cell12);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell9 = openingDateValue;
				cell3 = new PdfPCell(cell9);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell12 = addressKey;
				cell4 = new PdfPCell(cell12);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(2);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				// cell2 is the address rebuilt with its ": " prefix; its bottom padding of 2
				// matches the label cell beside it.
				cell3 = new PdfPCell(cell2);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(2);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);

				tableNew1.addCell(cell5);
				tableNew1.addCell(cell5);

				cell6 = panNoKey;
				cell4 = new PdfPCell(cell6);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell6 = panNoValue;
				cell3 = new PdfPCell(cell6);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell9 = emailKey;
				cell4 = new PdfPCell(cell9);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell9 = emailValue;
				cell3 = new PdfPCell(cell9);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);

				tableNew1.addCell(cell5);
				tableNew1.addCell(cell5);

				cell12 = balanceKey;
				cell4 = new PdfPCell(cell12);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell12 = balanceValue;
				cell3 = new PdfPCell(cell12);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				cell12 = currencyKey;
				cell4 = new PdfPCell(cell12);
				cell4.setPaddingTop(1);
				cell4.setPaddingBottom(1);
				cell4.setBorder(0);
				tableNew1.addCell(cell4);
				cell12 = currencyValue;
				cell3 = new PdfPCell(cell12);
				cell3.setPaddingTop(1);
				cell3.setPaddingBottom(1);
				cell3.setBorder(0);
				tableNew1.addCell(cell3);
				// The interest rate row appears only for parent type CC01 or TL01 and only when a
				// non-empty rate exists; equals is case-sensitive here, unlike the account filter
				// in onResponse.
				if (statementAdapter.sysParentType.equals("CC01") || statementAdapter.sysParentType.equals("TL01"))
				{
					if (statementAdapter.interestRate != null && !statementAdapter.interestRate.isEmpty())
					{
						cell6 = interestRateKey;
						cell4 = new PdfPCell(cell6);
						cell4.setPaddingTop(1);
						cell4.setPaddingBottom(1);
						cell4.setBorder(0);
						tableNew1.addCell(cell4);
						cell6 = interestRateValue;
						cell3 = new PdfPCell(cell6);
						cell3.setPaddingTop(1);
						cell3.setPaddingBottom(1);
						cell3.setBorder(0);
						tableNew1.addCell(cell3);
					}
				}

				// OD limit and drawing power rows are shown only for parent type CC01, each on its
				// own when its value is non-empty.
				if (statementAdapter.sysParentType.equals("CC01"))
				{
					if (statementAdapter.limitAmount != null && !statementAdapter.limitAmount.isEmpty())
					{
						cell9 = odLimitKey;
						cell4 = new PdfPCell(cell9);
						cell4.setPaddingTop(1);
						cell4.setPaddingBottom(1);
						cell4.setBorder(0);
						tableNew1.addCell(cell4);
						cell9 = odLimitValue;
						cell3 = new PdfPCell(cell9);
						cell3.setPaddingTop(1);
						cell3.setPaddingBottom(1);
						cell3.setBorder(0);
						tableNew1.addCell(cell3);
					}
					if (statementAdapter.drawingPower != null && !statementAdapter.drawingPower.isEmpty())
					{
						cell9 = drawingPowerKey;
						cell4 = new PdfPCell(cell9);
						cell4.setPaddingTop(1);
						cell4.setPaddingBottom(1);
						cell4.setBorder(0);
						tableNew1.addCell(cell4);
						cell9 = drawingPowerValue;
						cell3 = new PdfPCell(cell9);
						cell3.setPaddingTop(1);
						cell3.setPaddingBottom(1);
						cell3.setBorder(0);
						tableNew1.addCell(cell3);
					}
				}
				//Joint/Nominee
				if (statementAdapter.jointName != null && !statementAdapter.jointName.isEmpty())
				{
					tableNew1.addCell(cell5);
					tableNew1.addCell(cell5);
					tableNew1.addCell(jointNomineeKey);
					tableNew1.addCell(jointNomineeValue);
				}

				float[] width2 = new float[1];
				PdfPTable tableNew2;
				width2[0] = 1;
				// One-column wrapper around the account box; this wrapper itself becomes the left
				// cell of the outer table.
				tableNew2 = new PdfPTable(width2);
				tableNew2.getDefaultCell().setBorderWidth((float)0.2);
				tableNew2.addCell(tableNew1);
				PdfPCell wrapperCell;
				wrapperCell = new PdfPCell();
				wrapperCell.setBorder(4);
				wrapperCell.addElement(tableNew2);
				// The outer table gets the one-column wrapper table directly.
				table.addCell(tableNew2);

				//Branch Details
				float[] width2_bra =
                        new float[2];
				width2_bra[0]=2;
				width2_bra[1]=5;
				// Branch block, again at a 2:5 label-to-value ratio, with a zero-width default
				// border so its paragraph cells have no lines.
				tableNew2 = new PdfPTable(width2_bra);
				tableNew2.getDefaultCell().setBorderWidth((float)0);
				tableNew2.setWidthPercentage(100);
				tableNew2.setSpacingBefore(10);
				cell6 = branchNameKey;
				tableNew2.addCell(cell6);
				cell6 = branchNameValue;
				tableNew2.addCell(cell6);

				cell6 = branchCodeKey;
				tableNew2.addCell(cell6);
				cell6 = branchCodeValue;
				tableNew2.addCell(cell6);

				cell6 = branchIfscCodeKey;
				tableNew2.addCell(cell6);
				cell6 = branchIfscCodeValue;
				tableNew2.addCell(cell6);

				cell6 = branchMicrCodeKey;
				tableNew2.addCell(cell6);
				cell6 = branchMicrCodeValue;
				tableNew2.addCell(cell6);

				cell6 = branchAddressKey;
				tableNew2.addCell(cell6);
				cell6 = branchAddressValue;
				tableNew2.addCell(cell6);

				tableNew2.addCell(cell5);
				tableNew2.addCell(cell5);

				cell6 = branchPhoneNoKey;
				tableNew2.addCell(cell6);
				cell6 = branchPhoneNoValue;
				tableNew2.addCell(cell6);

				cell6 = branchEmailIdKey;
				tableNew2.addCell(cell6);
				cell6 = branchEmailIdValue;
				tableNew2.addCell(cell6);

				PdfPCell branchCell;
				branchCell = new PdfPCell();
				// In iText, border value 4 is the left side only, and a thin bottom line is added,
				// setting this block off from the account box beside it.
				branchCell.setBorder(4);
				branchCell.setBorderWidthBottom((float)0.2);
				branchCell.addElement(tableNew2);
				// This second cell completes the single row of the outer two-column table.
				table.addCell(branchCell);
			}
		}
		catch( Exception e ) {
		}
	}

	/**
	 * Sends the new narration for one transaction; the outcome appears only as a message from the
	 * UpdateNarrationParser branch of onResponse, and the adapter's narration list is not changed
	 * here.
	 */
	public final void updateNarration(final String transactionId, final String narration)
	{
		try
		{
			String userId = MySharedPreferences.getUserId(this);
			String activationCode = MySharedPreferences.getActivationCode(this);
			UpdateNarrationReqModel requestModel = new UpdateNarrationReqModel(userId, activationCode,
				transactionId, narration);
			new UpdateNarrationRequest(this).sendRequest(this, requestModel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
