/*
 * Shows average balances for one account over one financial year. On creation it requests the
 * user's operative accounts to fill the account spinner, and builds the financial-year spinner
 * locally from the current date. Once an account and a year are both chosen, the fetch button
 * sends an average-balance request from 1 April to 31 March of that year, and onResponse shows the
 * returned rows in a list or a not-found message. Position 0 of each spinner is a prompt entry,
 * and a change in either spinner hides results from an earlier choice.
 */
package com.lanvator.mobipro;

import Adapters.viewaveragebalAdapter;

import Model.BaseModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;
import Model.ViewAverageBalanceReqModel;
import Model.ViewAverageBalanceResModel;

import Parser.BaseParser;
import Parser.OperativeAccountParser;
import Parser.ViewaveragebalanceParser;

import Request.OperativeAccountRequest;
import Request.ViewaveragebalanceRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MyEnum;
import utility.MySharedPreferences;

public class viewaveragebalance extends BaseActivity implements
View.OnClickListener {

	public Spinner accountSpinner;
	public View transactionLayout;
	public View fetchButton;
	public ListView transactionList;
	public TextView messageText;
	public LinearLayout yearLayout;

	/**
	 * Account numbers with the prompt at index 0, so a spinner position indexes this list
	 * directly.
	 */
	public ArrayList accountNumbers;
	/**
	 * Index of the prompt entry in both spinners.
	 */
	public static final int DEFAULT_POSITION = 0;
	/**
	 * Year labels of the form "start-end", such as "A-B", with the prompt inserted at index 0.
	 */
	public ArrayList financialYears;
	/**
	 * Holds the last average-balance reply; the local of the same name in the accounts branch of
	 * onResponse shadows it.
	 */
	public ViewAverageBalanceResModel resModel;

	public Spinner yearSpinner;


	@Override
	public final void onNetworkError(BaseModel request) {

		showMessage(transactionLayout, "Network Error! Please check your connection or check for application update in Play Store.");
	}

	@Override
	public final void onResponse(JSONObject response, BaseParser parser) {

		if (parser instanceof OperativeAccountParser) {
			OperativeAccountResModel resModel = (OperativeAccountResModel) ((OperativeAccountResModel) parser.parse(response)).list.get(0);
			if (resModel.getStatus() == 0) {
				// Copies each returned account number into a fresh list in the server's order.
				OperativeAccountResModel.Response[] responseList = resModel.getResponses();
				ArrayList<String> accountList = new ArrayList<>();
				for (OperativeAccountResModel.Response response1 : responseList) {
					accountList.add(response1.getAcctNo());
				}

				try {
					accountNumbers = accountList;
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (accountNumbers != null) {
					// Inserting the prompt at 0 shifts every real account to positions 1 and
					// above.
					accountNumbers.add(DEFAULT_POSITION, "Select Account Number");
					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNumbers);
					accountSpinner.setAdapter(arrayAdapter);
					if (getIntent().hasExtra("account_no")) {
						// A caller may preselect an account through the "account_no" extra;
						// indexOf already counts the prompt entry.
						accountSpinner.setSelection(
								accountNumbers.indexOf(getIntent().getStringExtra("account_no")));
					}
				}
			} else {
				// A non-zero status means no accounts, so the spinner keeps no adapter.
				showMessage(accountSpinner, "Oops ! No account(s) found to display.");
				accountSpinner.requestFocus();
			}

		} else if (parser instanceof ViewaveragebalanceParser) {
			resModel = (ViewAverageBalanceResModel) ((ViewAverageBalanceResModel) parser.parse(response)).list.get(0);
			accountSpinner.getSelectedItemPosition();
			// Status code 0 means rows were returned; otherwise the list area is hidden and a
			// not-found message is set.
			if (resModel.getStatusCode() == 0) {
				transactionLayout.setVisibility(View.VISIBLE);
				viewaveragebalAdapter adapter = new viewaveragebalAdapter();
				adapter.setActivity(this);
				adapter.setItems(resModel.getResponses());
				transactionList.setAdapter(adapter);
				messageText.setVisibility(View.INVISIBLE);
			} else {
				transactionLayout.setVisibility(View.INVISIBLE);
				messageText.setText("Average Balance data not found.");

			}

		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_view_average_balance);

		accountSpinner = (Spinner) findViewById(R.id.accountList_avg_bal);
		transactionLayout = findViewById(R.id.transactionLayout_avgbal);
		transactionList = (ListView) findViewById(R.id.transactionList_avgbal);
		fetchButton = findViewById(R.id.getTransactions_avgbal);
		messageText = (TextView) findViewById(R.id.message_avgbal);

		yearSpinner = (Spinner) findViewById(R.id.date_range_spinenr_avg);
		yearLayout = (LinearLayout) findViewById(R.id.yearspinn);


        // The year picker stays hidden until a real account is chosen.
        yearLayout.setVisibility(View.INVISIBLE);


		try {
			OperativeAccountRequest filteredAccountsRequest = new OperativeAccountRequest(this,
					MyEnum.displayProgress.Show);
			OperativeAccountReqModel reqModel;
			try {
				// The request model reads the stored user id and activation code; "SBCA" and "ALL"
				// are passed through as the account filter.
				reqModel = new OperativeAccountReqModel(
						MySharedPreferences.getUserId(this),
						MySharedPreferences.getActivationCode(this),
						"SBCA", "ALL");
			} catch (Exception e) {
				e.printStackTrace();
				reqModel = null;
			}
			filteredAccountsRequest.sendRequest(this, reqModel);
		} catch (Exception e) {
			e.printStackTrace();
		}


		fetchButton.setOnClickListener(this);


		accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Any account change hides the previous result and resets the year spinner to its
				// prompt.
				transactionLayout.setVisibility(View.GONE);
				messageText.setVisibility(View.VISIBLE);
				yearSpinner.setSelection(0);
				// The year picker is shown only for a real account, not for the prompt.
				if (position == DEFAULT_POSITION) {
					yearLayout.setVisibility(View.INVISIBLE);
				} else {
					yearLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


				// A new year also hides any result shown for the previous year.
				transactionLayout.setVisibility(View.GONE);
				messageText.setVisibility(View.VISIBLE);


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		financialYears = new ArrayList();

		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives January as 1 and April as 4.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// From April on, the current financial year ends next year: in year Y and month 5,
		// startYear is Y+1, and the loop below yields "Y-(Y+1)" down to "(Y-4)-(Y-3)", five labels
		// newest first.
		int startYear = month >= 4 ? currentYear + 1 : currentYear;

		for (int i = startYear; i >= startYear - 4; i--) {
			financialYears.add(Integer.toString(i - 1) + "-" + Integer.toString(i));
		}

		// The prompt goes in last at index 0, so position 1 is the newest year.
		financialYears.add(0, "Select Financial Year");

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, financialYears);
		yearSpinner.setAdapter(arrayAdapter);


	}

	@Override
	public void onClick(View view) {

		if (view == fetchButton) {
			// Both spinners must be off their prompt entry before a request is sent.
			if (accountSpinner.getSelectedItemPosition() == DEFAULT_POSITION) {
				showMessage(transactionLayout, "Please select a valid account number.");

			} else {

				if (yearSpinner.getSelectedItemPosition() == DEFAULT_POSITION) {
					showMessage(yearSpinner, "Please Select Financial Year.");
				} else {
					String monthSelected = yearSpinner.getSelectedItem().toString();
					// Splits the chosen label on "-": for "A-B" the range runs from "1-Apr-A" to
					// "31-Mar-B".
					String fromDate = "1-Apr-" + monthSelected.split("-")[0];
					String toDate = "31-Mar-" + monthSelected.split("-")[1];

					ViewaveragebalanceRequest curBalRequest = new ViewaveragebalanceRequest(this, MyEnum.displayProgress.Show);
					try {

						ViewAverageBalanceReqModel reqModel = new ViewAverageBalanceReqModel(
								MySharedPreferences.getUserId(this),
								MySharedPreferences.getActivationCode(this),
								(String) accountNumbers.get(accountSpinner.getSelectedItemPosition()),
								fromDate, toDate);
						curBalRequest.sendRequest(this, reqModel);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void goBack(View view) {

		onBackPressed();
	}

	@Override
	public final void onResume() {

		super.onResume();
	}


}
