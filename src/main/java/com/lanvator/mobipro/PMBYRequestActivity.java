/*
 * Lets a user request a PMBY insurance enrolment for one of their accounts, as a chain of server
 * calls whose replies all arrive in onResponse and are routed by parser type. onCreate requests
 * the operative accounts; CacheAccountsTask fills the account spinner and then requests the
 * insurance companies; InsurCompTask fills the company spinner. submitData checks the form and
 * sends the PMBY request, and a success reply opens PMBYOTPActivity. The account and company lists
 * share index 0 as a placeholder, so a spinner position maps straight to an index in
 * accountNumbers or insurCompCodes.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.InsurComReqModel;
import Model.InsurComResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.PMBYReqModel;
import Model.PMBYResModel;

import Parser.BaseParser;
import Parser.InsurCompParser;
import Parser.OperativeAccountParser;
import Parser.PMBYParser;

import Request.InsurCompRequest;
import Request.OperativeAccountRequest;
import Request.PMBYRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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

public class PMBYRequestActivity extends BaseActivity implements View.OnClickListener
{

	public Spinner					accountSpinner;
	public EditText					dobEditText;
	public EditText					nomineeNameEditText;
	public DatePickerDialog			datePickerDialog;
	public Date						dateOfBirth;
	public Spinner					insurCompSpinner;

	/**
	 * Index 0 is the "Select Account Number." placeholder and the rest follow in spinner order, so
	 * accountSpinner's position indexes this list directly.
	 */
	public ArrayList				accountNumbers;
	public ArrayList				insurCompNames;
	/**
	 * Kept parallel to insurCompNames, with "Select" at index 0 matching the company spinner's
	 * placeholder, so a spinner position picks the matching company code.
	 */
	public ArrayList<String>		insurCompCodes;

	/**
	 * Stays null until a date is chosen in the picker; submitData rejects the form while it is
	 * null or empty and sends it as the date of birth otherwise.
	 */
	public String					formattedDob;
	public View						layoutWrapper;
	public TextView					errorText;
	public TextView					note;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_pmby_request);

		// Fetch Views
		accountSpinner = (Spinner) findViewById(R.id.pmby_acno);
		dobEditText = (EditText) findViewById(R.id.pmby_bod);
		nomineeNameEditText = (EditText) findViewById(R.id.pmby_nominee_name);
		// Filters run in array order: the character check first, then upper-casing, then a
		// 50-character cap.
		nomineeNameEditText.setFilters(new InputFilter[]
		{ new AlpaNumericFilter(), new InputFilter.AllCaps(), new InputFilter.LengthFilter(50) });
		Toolbar myChildToolbar = (Toolbar) findViewById(R.id.toolbar_pmby);
		insurCompSpinner = (Spinner) findViewById(R.id.pmby_insur_com);
		layoutWrapper = findViewById(R.id.bottomLayout_pmjy);
		errorText = (TextView) findViewById(R.id.errorText_pmjy);
		note = (TextView) findViewById(R.id.note);
		
		// The form stays hidden and the error text shown until the account reply reports status 0.
		layoutWrapper.setVisibility(View.GONE);
		note.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);

		// Fetch Account Number
		insurCompNames = new ArrayList<String>();
		insurCompCodes = new ArrayList<String>();

		try
		{
			OperativeAccountRequest operativeAccountRequest = new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
			OperativeAccountReqModel operativeAccountReqModel = null;

			try
			{
				// The "ALL" and "SB_CA" arguments go into the account request unchanged.
				operativeAccountReqModel = new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
						MySharedPreferences.getActivationCode(this), "ALL", "SB_CA");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			operativeAccountRequest.sendRequest(this, operativeAccountReqModel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Taps on the date field are handled in onClick, which opens the date picker.
		dobEditText.setOnClickListener(this);
	}

	// Accepts only letters, digits and spaces
	static class AlpaNumericFilter implements InputFilter
	{
		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			if (source.equals(""))
			{
				return source;
			}
			// A whole inserted chunk is accepted or rejected at once: typing "A" is kept, but
			// pasting "AB-1" inserts nothing, because returning "" replaces the entire chunk.
			if (source.toString().matches("[a-zA-Z0-9 ]+"))
			{
				return source;
			}
			return "";
		}
	}

	// fetch insurance company name
	public class InsurCompTask extends AsyncTask<Void, Void, ArrayList>
	{

		public final Activity			context;
		public final InsurComResModel	insurComResModel;

		public InsurCompTask(Activity context, InsurComResModel insurComResModel)
		{
			this.context = context;
			this.insurComResModel = insurComResModel;
		}

		@Override
		public final void onPreExecute()
		{
			ShowProgressbar.showProgress(context);
		}

		@Override
		public final ArrayList doInBackground(Void... voids)
		{
			// Codes are rebuilt from scratch on each run, so a repeated reply does not append
			// duplicates.
			insurCompCodes.clear();
			InsurComResModel.Response[] responses = insurComResModel.getResponses();
			ArrayList names = new ArrayList();
			for (int i = 0; i < responses.length; i++)
			{
				// Names and codes are added in the same loop step, which keeps their indexes
				// aligned.
				names.add(responses[i].getInsurName());
				insurCompCodes.add(responses[i].getInsurCode());
			}
			return names;
		}

		@Override
		public final void onPostExecute(ArrayList names)
		{
			super.onPostExecute(names);
			ShowProgressbar.dismissProgress();
			insurCompNames.clear();
			if (names != null)
			{
				insurCompNames = names;
			}
			// Inserting the placeholder at index 0 in both lists shifts each real company to
			// position i+1 in both, keeping the spinner position and the code index in step.
			insurCompNames.add(0, "Select Insurance Company");
			insurCompCodes.add(0, "Select");
			ArrayAdapter<String> insurComCadapter = new ArrayAdapter<String>(PMBYRequestActivity.this, android.R.layout.simple_list_item_1, insurCompNames);
			insurCompSpinner.setAdapter(insurComCadapter);
		}

	}

	@Override
	public final void onNetworkError(BaseModel baseModel)
	{
		showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
		accountSpinner.requestFocus();
	}

	@Override
	public final void onResponse(JSONObject jObject, BaseParser parser)
	{

		// getting operative account
		if (parser instanceof OperativeAccountParser)
		{
			OperativeAccountResModel openActResponseModel = (OperativeAccountResModel) parser.parse(jObject);
			ArrayList list = openActResponseModel.list;
			// The parsed model holds its result as the first element of its own list, and that
			// element replaces the outer model.
			openActResponseModel = (OperativeAccountResModel) list.get(0);
			// Any nonzero status counts as no accounts: the form stays hidden and the error text
			// stays visible.
			if (openActResponseModel.getStatus() != 0)
			{
				showMessage(accountSpinner, "Oops ! No account(s) found to display.");
				accountSpinner.requestFocus();
				layoutWrapper.setVisibility(View.GONE);
				errorText.setVisibility(View.VISIBLE);
			}
			else
			{
				layoutWrapper.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
				CacheAccountsTask cacheAccountsTask = new CacheAccountsTask(this, openActResponseModel);
				cacheAccountsTask.execute();
			}
		}
		else if (parser instanceof InsurCompParser)
		{
			InsurComResModel insurComResModel = (InsurComResModel) parser.parse(jObject);
			ArrayList list = insurComResModel.list;
			insurComResModel = (InsurComResModel) list.get(0);
			// On a nonzero status nothing is shown, so the company spinner stays empty.
			if (insurComResModel.getStatusCode() == 0)
			{
				InsurCompTask insurCompTask = new InsurCompTask(this, insurComResModel);
				insurCompTask.execute();
			}
		}
		else if (parser instanceof PMBYParser)
		{
			PMBYResModel pmbyResModel = (PMBYResModel) parser.parse(jObject);
			ArrayList list = pmbyResModel.list;
			pmbyResModel = (PMBYResModel) list.get(0);
			if (pmbyResModel.getStatus() == 0)
			{
				// open activity for otp
				PMBYResModel.Response[] responses = pmbyResModel.getResponses();
				try
				{
					// The user id and activation code returned by the server are saved before the
					// OTP screen opens.
					MySharedPreferences.saveUserId(this, responses[0].getUserId());
					MySharedPreferences.saveActivationCode(this, responses[0].getActivityCd());
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				Intent intent = new Intent(this, PMBYOTPActivity.class);
				intent.putExtra("request_cd", pmbyResModel.getResponses()[0].getRequestCd());
				// The account number is looked up by the spinner position, which works because the
				// placeholder sits at index 0 of accountNumbers.
				intent.putExtra("account_no", (String) accountNumbers.get(accountSpinner.getSelectedItemPosition()));
				// Request code 760 is matched in onActivityResult.
				startActivityForResult(intent, 760);
			}
			else if (pmbyResModel.getStatus() == 99)
			{
				showMessage(accountSpinner, "Invalid Request.");
			}
		}
	}

	// CacheAccounts Task
	public class CacheAccountsTask extends AsyncTask<Void, Void, ArrayList>
	{

		public final Activity					context;
		public final OperativeAccountResModel	accountResModel;

		public CacheAccountsTask(Activity context, OperativeAccountResModel accountResModel)
		{
			this.context = context;
			this.accountResModel = accountResModel;
		}

		@Override
		public final void onPreExecute()
		{
			ShowProgressbar.showProgress(context);
		}

		@Override
		public final ArrayList doInBackground(Void... voids)
		{
			OperativeAccountResModel.Response[] responses = accountResModel.getResponses();
			ArrayList numbers = new ArrayList();
			// The loop index is advanced only by the value ViewUtils.addAccountNumber returns, so
			// that call decides how far each step moves and when the loop ends.
			for (int i = 0; i < responses.length; i = ViewUtils.addAccountNumber(responses[i], numbers, i, 1))
			{
			}
			return numbers;
		}

		@Override
		public final void onPostExecute(ArrayList numbers)
		{
			ShowProgressbar.dismissProgress();
			if (numbers != null)
			{
				accountNumbers = numbers;
			}
			// The placeholder at index 0 is why submitData rejects spinner position 0.
			accountNumbers.add(0, "Select Account Number.");
			if (accountNumbers != null)
			{
				ArrayAdapter<String> accountNoAdapter = new ArrayAdapter<String>(PMBYRequestActivity.this,
						android.R.layout.simple_list_item_1, accountNumbers);
				accountSpinner.setAdapter(accountNoAdapter);
				// The company request is sent only from here, after the account spinner has been
				// filled, so companies never load unless accounts came back with status 0.
				InsurCompRequest insurCompRequest = new InsurCompRequest();
				insurCompRequest.activity = PMBYRequestActivity.this;
				insurCompRequest.progress = MyEnum.displayProgress.Show;
				insurCompRequest.masking = MyEnum.isMasking.mask;
				try
				{
					InsurComReqModel insurComReqModel = new InsurComReqModel(MySharedPreferences.getUserId(PMBYRequestActivity.this),
							MySharedPreferences.getActivationCode(PMBYRequestActivity.this));
					insurCompRequest.sendRequest(PMBYRequestActivity.this, insurComReqModel);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Submit Data button click.
	 */
	public void submitData(View view)
	{
		hideKeybord(nomineeNameEditText);
		// Checks run in order and stop at the first failure, so only one message is shown at a
		// time; position 0 is the placeholder entry in both spinners.
		if (accountSpinner.getSelectedItem() == null || accountSpinner.getSelectedItem().toString() == null || accountSpinner.getSelectedItemPosition() == 0)
		{
			showMessage(accountSpinner, "Please Select Account Number");
			accountSpinner.requestFocus();
			return;
		}

		if (insurCompSpinner.getSelectedItem() == null || insurCompSpinner.getSelectedItem().toString() == null || insurCompSpinner.getSelectedItemPosition() == 0)
		{
			// The message is anchored to the account spinner, while focus moves to the company
			// spinner.
			showMessage(accountSpinner, "Please Select Insurance Company.");
			insurCompSpinner.requestFocus();
			return;
		}

		if (ViewUtils.getTextLength(nomineeNameEditText) <= 0)
		{
			nomineeNameEditText.requestFocus();
			nomineeNameEditText.setError("Please enter a valid Nominee Name.");
			return;
		}

		if (formattedDob == null || formattedDob.length() <= 0)
		{
			showMessage(dobEditText, "Please select a valid 'Date Of Birth'.");
			return;
		}

		PMBYRequest pmbyRequest = new PMBYRequest();
		pmbyRequest.activity = this;
		pmbyRequest.progress = MyEnum.displayProgress.Show;
		pmbyRequest.masking = MyEnum.isMasking.mask;
		try
		{
			// Both spinner positions index the parallel lists directly, and the nominee name is
			// trimmed before it is sent.
			PMBYReqModel pmbyReqModel = new PMBYReqModel(MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
					MySharedPreferences.getCustomerId(this), nomineeNameEditText.getText().toString().trim(), formattedDob, insurCompCodes.get(insurCompSpinner.getSelectedItemPosition()), (String) accountNumbers.get(accountSpinner
							.getSelectedItemPosition()));
			pmbyRequest.sendRequest(this, pmbyReqModel);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goBack(View view)
	{
		super.onBackPressed();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent arg2)
	{
		super.onActivityResult(requestCode, resultCode, arg2);
		switch (requestCode)
		{
			case 760:
				// When the OTP screen reports success, this screen passes RESULT_OK to its own
				// caller and closes; any other result leaves the form open.
				if (resultCode == RESULT_OK)
				{
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == dobEditText)
		{
			Calendar calendar = Calendar.getInstance();
			// The picker reopens on the last chosen date, or on today if none has been picked.
			if (dateOfBirth != null)
			{
				calendar.setTime(dateOfBirth);
			}

			datePickerDialog = new DatePickerDialog(PMBYRequestActivity.this, new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(DatePicker picker, int year, int month, int day)
				{
					// DatePicker months are zero-based, as GregorianCalendar expects, so month 0
					// becomes January with no adjustment.
					Calendar selectedDate = new GregorianCalendar(year, month, day);
					dateOfBirth = selectedDate.getTime();
					// Locale.ENGLISH keeps the month abbreviation the same on every device, e.g.
					// day 5 of month 0 formats as "05-Jan-" plus the four-digit year.
					SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
					formattedDob = dateFormatter.format(dateOfBirth);
					dobEditText.setText(formattedDob);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			calendar.setTime(new Date());
			// Setting 23:59:59 makes the maximum the end of today, so today itself can still be
			// picked.
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);

			datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
			calendar.add(Calendar.YEAR, -100);

			// Rebuilding from year, month and day drops the time of day, so the minimum is
			// midnight exactly 100 years before today.
			Calendar calendar2 = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.getDatePicker().setMinDate(calendar2.getTimeInMillis());
			datePickerDialog.setCanceledOnTouchOutside(false);
			datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			datePickerDialog.show();
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

}
