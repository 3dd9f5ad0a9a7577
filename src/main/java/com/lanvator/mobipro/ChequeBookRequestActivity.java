/*
 * Lets the user pick an account and a number of cheque leaves, then sends a cheque book request.
 * On create it loads the accounts cached in preferences, or fetches them and caches them through
 * CacheAccountsTask before filling the account spinner. Choosing an account fetches that account
 * type's leaf options. Every server reply arrives in onResponse and is routed by parser type, and
 * failures arrive in onNetworkError. A successful request opens ChequeBookReqVerify. The account
 * and leaf lists share index 0 as a prompt entry, so spinner positions index straight into those
 * lists.
 */
package com.lanvator.mobipro;

import Model.BaseModel;
import Model.ChequeBookReqModel;
import Model.ChequeBookResModel;
import Model.GetNoOfLeafsReqModel;
import Model.GetNoOfLeafsResModel;
import Model.GetScreenMsg_ReqModel;
import Model.GetScreenMsg_ResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.ChequeBookParser;
import Parser.GetNoOfLeafsParser;
import Parser.GetScreenMsg_Parser;
import Parser.OperativeAccountParser;

import Request.ChequeBookRequest;
import Request.GetNoOfLeafsRequest;
import Request.GetScreenMsg_Request;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

/**
 * Activity for cheque book request.
 */
public class ChequeBookRequestActivity extends BaseActivity {

	/**
	 * Index of the prompt entry that loadAccounts and the leaf handler insert at the head of each
	 * list, so position 0 always means nothing chosen.
	 */
	public static final int defaultPosition = 0;

	public Spinner accountSpinner, leafSpinner;

	/**
	 * Raw lists that back the two spinner adapters, so a spinner position is also an index into
	 * its list.
	 */
	public ArrayList accountNumbers, leafNumbers;

	/**
	 * Holds the latest leaf-count reply, replaced on each successful leaf response.
	 */
	public GetNoOfLeafsResModel leafsResponse;

	public Button requestButton;

	public View bottomLayout;

	public TextView errorText, noteText;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_cheque_book_request);

		this.accountSpinner = findViewById(R.id.accountList_chequeBookRequest);
		this.leafSpinner = findViewById(R.id.noofLeafList_chequeBookRequest);
		this.bottomLayout = findViewById(R.id.bottomLayout_chequeBookRequest);
		this.errorText = findViewById(R.id.errorText_chequeBookRequest);
		this.noteText = findViewById(R.id.note);
		this.requestButton = findViewById(R.id.reqChequeBook_ChequeBookRequest);
		// Android discards touches on this button while another visible window covers it.
		this.requestButton.setFilterTouchesWhenObscured(true);
		this.noteText.setVisibility(View.GONE);

		try {

			// Cached accounts skip the network call. Otherwise the operative-account reply reaches
			// onResponse, which caches the accounts and later calls loadAccounts from
			// CacheAccountsTask.
			if (MySharedPreferences.getChequeBookAccounts(this) != null
					&& MySharedPreferences.getChequeBookAccounts(this).size() > 0) {
				loadAccounts();
			} else {
				new OperativeAccountRequest(this, MyEnum.displayProgress.Show).sendRequest(this,
						new OperativeAccountReqModel(MySharedPreferences.getUserId(this),
								MySharedPreferences.getActivationCode(this), "ALL", "CHQ"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent whatever the account source is. Its reply fills noteText, which stays hidden until
		// an account is chosen.
		GetScreenMsg_ReqModel screenMsgModel = new GetScreenMsg_ReqModel("CHQREQ");
		new GetScreenMsg_Request(this).sendRequest(this, screenMsgModel);
	}

	/**
	 * <p>
	 * Load account(s) numbers in account spinner and set {@link AdapterView.OnItemSelectedListener}
	 * type listener.
	 * </p>
	 */
	public final void loadAccounts()
	{
		try {
			this.accountNumbers = MySharedPreferences.getChequeBookAccounts(this);

			if (accountNumbers != null && accountNumbers.size() > 0) {
				// Puts the prompt at index 0, which shifts every real account up by one to match
				// the spinner positions.
				accountNumbers.add(defaultPosition, "Select Account Number");

				ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(ChequeBookRequestActivity.this,
						android.R.layout.simple_list_item_1, accountNumbers);

				accountSpinner.setAdapter(accountAdapter);

				accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
					{
						// The prompt row hides the request controls and shows an error, so the
						// button cannot be pressed without an account.
						if (position == defaultPosition) {
							errorText.setVisibility(View.VISIBLE);
							errorText.setText("Account not selected");
							bottomLayout.setVisibility(View.GONE);
							requestButton.setVisibility(View.INVISIBLE);
							noteText.setVisibility(View.GONE);
						} else {
							String accountNumber = (String) accountNumbers.get(position);
							try
							{
								// A null account type makes trim throw, and the catch below skips
								// the leaf request. An empty or blank type skips it silently.
								String accountType = MySharedPreferences.getAccountTypeByNumber(ChequeBookRequestActivity.this, accountNumber);
								if(accountType.trim().length() > 0)
								{
									GetNoOfLeafsReqModel requestModel = new GetNoOfLeafsReqModel(MySharedPreferences.getUserId(ChequeBookRequestActivity.this), MySharedPreferences.getActivationCode(ChequeBookRequestActivity.this), accountType);
									GetNoOfLeafsRequest leafsRequest = new GetNoOfLeafsRequest();
									leafsRequest.activity = ChequeBookRequestActivity.this;
									leafsRequest.progress = MyEnum.displayProgress.Show;
									leafsRequest.masking = MyEnum.isMasking.mask;
									// The leaf options come back in onResponse through
									// GetNoOfLeafsParser, or in onNetworkError on failure.
									leafsRequest.sendRequest(ChequeBookRequestActivity.this, requestModel);
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}

							// Runs whether or not the leaf request was sent, so the controls
							// appear even before leaf options exist.
							errorText.setVisibility(View.GONE);
							bottomLayout.setVisibility(View.VISIBLE);
							requestButton.setVisibility(View.VISIBLE);
							noteText.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Response Error handler.
	 * 
	 * {@link com.lanvator.mobipro.BaseActivity#onNetworkError(BaseModel)}
	 */
	@Override
	public final void onNetworkError(BaseModel base) {
		// An account-fetch failure sets its own error text and then falls through to the generic
		// network message. Other request models get only the generic message.
		if (base instanceof OperativeAccountReqModel) {
			errorText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			requestButton.setVisibility(View.INVISIBLE);
			errorText.setText("Accounts not found.");
		} else if (base instanceof GetNoOfLeafsReqModel) {
			errorText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			requestButton.setVisibility(View.INVISIBLE);
			errorText.setText("Unable to get number of chequebook leaf for selected account.");
			// Clears the leaf options so an earlier account's leaves cannot be submitted. The
			// early return keeps the generic message from replacing this one.
			leafSpinner.setAdapter(null);
			showMessage(accountSpinner, "Unable to get number of chequebook leaf for selected account.");
			return;
		}

		showMessage(accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
	}

	/**
	 * Response handler.
	 * 
	 * {@link com.lanvator.mobipro.BaseActivity#onResponse(JSONObject, BaseParser)}
	 */
	@Override
	public final void onResponse(JSONObject jObj, BaseParser parser)
	{
		if (parser instanceof OperativeAccountParser) {
			// Each parsed reply holds its result as the first element of list, and the code reads
			// only that element.
			OperativeAccountResModel accounResModel = (OperativeAccountResModel) parser.parse(jObj);
			List<BaseModel> list = accounResModel.list;
			accounResModel = (OperativeAccountResModel) list.get(0);

			// Only status 0 returns here. Any other status falls to the message at the end of the
			// method.
			if (accounResModel.getStatus() == 0) {
				new CacheAccountsTask(this, accounResModel).execute();
				return;
			}
		} else if (parser instanceof ChequeBookParser)
		{
			ChequeBookResModel res = (ChequeBookResModel) parser.parse(jObj);
			List<BaseModel> list = res.list;
			res = (ChequeBookResModel) list.get(0);

			// Status 1 shows a refusal and returns. Any status other than 0 or 1 returns without
			// any message.
			if (res.getStatus() == 1) {
				showMessage(accountSpinner, "Unable to process request for this account.");
			} else if (res.getStatus() == 0) {
				ChequeBookResModel.Response response = null;
				ChequeBookResModel.Response[] arry = res.getResponses();
				if (arry != null) {
					// Keeps only the last element. For example, with three responses only the
					// third supplies the credentials and the request code.
					for (int i = 0; i < res.getResponses().length; i++) {
						response = res.getResponses()[i];
					}
				}
				if (response != null) {

					try {
						// The user id and activation code stored here replace the stored ones, so
						// later requests in this activity send the new values.
						MySharedPreferences.saveUserId(this, response.getUserId());
						MySharedPreferences.saveActivationCode(this, response.getActivityCode());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (response != null) {
					Intent verify = new Intent(this, ChequeBookReqVerify.class);
					verify.putExtra("REQUEST_CD", response.getRequestCode());
					// Reads the chosen leaf and account from the spinners as they are now, so both
					// must still match what was submitted.
					verify.putExtra("NO_OF_LEAF", ((String) leafNumbers.get(leafSpinner.getSelectedItemPosition())));
					verify.putExtra("ACCT_NO", ((String) accountNumbers.get(accountSpinner.getSelectedItemPosition())));
					startActivityForResult(verify, 101);

				}
				// Resets the leaf spinner to its prompt, so a repeat request needs a fresh choice.
				leafSpinner.setSelection(0);
				return;
			}
			return;
		}else if (parser instanceof GetNoOfLeafsParser)
		{
			GetNoOfLeafsResModel res = (GetNoOfLeafsResModel) parser.parse(jObj);
			List<BaseModel> list = res.list;
			leafsResponse = (GetNoOfLeafsResModel) list.get(0);

			// A non-zero status code falls through to the no-accounts message at the end of the
			// method.
			if (leafsResponse.getStatusCode() == 0) {
				try {
					this.leafNumbers = new ArrayList<>();
					GetNoOfLeafsResModel.Response[] leaves = leafsResponse.getResponses();

					for (int i = 0; i < leaves.length; i++) {
						leafNumbers.add(leaves[i].getChequeLeaf());
					}
					if (leafNumbers != null && leafNumbers.size() > 0) {
                        // For example, leaves of 25 and 50 give the list ["Select number of
                        // leaves", 25, 50], and choosing position 2 sends 50.
                        leafNumbers.add(0, "Select number of leaves");
						ArrayAdapter<String> leafAdapter = new ArrayAdapter<>(ChequeBookRequestActivity.this,
								android.R.layout.simple_list_item_1, leafNumbers);
						leafSpinner.setAdapter(leafAdapter);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				return;
			}
		}else if(parser instanceof GetScreenMsg_Parser)
		{
			GetScreenMsg_ResModel res = (GetScreenMsg_ResModel) parser.parse(jObj);
			List<BaseModel> list = res.list;
			res = (GetScreenMsg_ResModel) list.get(0);
			// Status is compared as the string "0". If HTML parsing throws, the note falls back to
			// a single space.
			if(res.getStatus().equals("0") && res.getMessage() != null) {

				try {
					noteText.setText(Html.fromHtml(res.getMessage()));
				}catch(Exception ex){
					noteText.setText(Html.fromHtml(" "));
				}

			}
			return;
		}

		// Reached when the account or leaf reply carries a non-zero status, or when the parser
		// matches no branch.
		showMessage(accountSpinner, "Oops ! No account(s) found to display.");

	}

	/**
	 * Finish this activity.
	 * 
	 * @param view
	 *            A reference to {@link View}.
	 */
	public void goBack(View view) {
		// Uses the superclass back handling directly rather than an override in this class.
		super.onBackPressed();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Handler for click event of the request cheque book button.
	 * 
	 * <p>
	 * 1. Hide keyboard
	 * 2. Validate request.
	 * 3. Request for cheque book.
	 * </p>
	 * @param view A reference to {@link View}.
	 */
	public void requestChequeBook(View view)
	{
		hideKeybord(accountSpinner);
		// Both checks compare with the prompt index, so a request is sent only when real entries
		// are chosen in both spinners.
		if (accountSpinner.getSelectedItemPosition() == defaultPosition) {
			showMessage(accountSpinner, "Please Select Account Number");

		}else if (leafSpinner.getSelectedItemPosition() == defaultPosition) {
			showMessage(accountSpinner, "Please select number of leaves.");
		} else

			try {
				// The reply comes back in onResponse through ChequeBookParser.
				new ChequeBookRequest(this, getChequeBookReqUrl()).sendRequest(this, new ChequeBookReqModel(
						MySharedPreferences.getUserId(this), MySharedPreferences.getActivationCode(this),
						(String) accountNumbers.get(accountSpinner.getSelectedItemPosition()),
						(String) leafNumbers.get(leafSpinner.getSelectedItemPosition())));

			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * An async task for saving accounts data in preferences.
	 *
	 */
	public class CacheAccountsTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Held for the preference calls and the progress dialog. The reload still calls the
		 * enclosing activity.
		 */
		public final Activity activity;

		public final OperativeAccountResModel accountsResponse;

		public CacheAccountsTask(Activity activity, OperativeAccountResModel accountsResponse)
		{
			super();
			this.activity = activity;
			this.accountsResponse = accountsResponse;
		}

		@Override
		public final void onPreExecute()
		{
			// Runs on the UI thread before doInBackground, so the progress bar is up while the
			// accounts are saved.
			ShowProgressbar.showProgress(activity);
		}

		@Override
		public final Void doInBackground(Void... params)
		{
			// Runs off the UI thread. It builds the account-number list and stores it with the raw
			// responses for later cache reads.
			OperativeAccountResModel.Response[] accountResponses = accountsResponse.getResponses();
			ArrayList<String> accountNumbers = new ArrayList<>();
			int i = 0;

			// the helper adds the account number and returns the next index
			while (i < accountResponses.length) {
				i = ViewUtils.addAccountNumber(accountResponses[i], accountNumbers, i, 1);
			}

			try
			{
				MySharedPreferences.saveAccountNumbers(activity, accountNumbers);
				MySharedPreferences.saveAccountResponses(activity, accountResponses);
			}catch (Exception e)
			{
				// A failed save is only printed. onPostExecute still runs and loadAccounts shows
				// whatever the preferences hold.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public final void onPostExecute(Void result)
		{
			// Runs on the UI thread after saving, then rebuilds the account spinner from the
			// freshly saved cache.
			ShowProgressbar.dismissProgress();
			ChequeBookRequestActivity.this.loadAccounts();
		}
	}
}
