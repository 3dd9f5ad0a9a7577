/*
 * Shows IMPS transactions for an account the user picks from a spinner. If shared preferences hold
 * no account numbers, onCreate requests operative accounts with "ALL" and "IMPS". A successful
 * reply is then cached by CacheAccountsTask, which fills the spinner afterwards. Otherwise the
 * spinner is filled straight from the cache. Position 0 of the spinner is a prompt. Any other
 * position sends an IMPS details request, and onResponse turns each returned transaction into one
 * row for the list adapter.
 */
package com.lanvator.mobipro;

import Adapters.ViewImpsTransactionAdapter;

import BrisaTra.OperativeAccountItemDecoration;

import Model.BaseModel;
import Model.ChequeBookDetailsResModel;
import Model.IMPSDetailsReqModel;
import Model.IMPSDetailsResModel;
import Model.OperativeAccountReqModel;
import Model.OperativeAccountResModel;

import Parser.BaseParser;
import Parser.IMPSDetailsParser;
import Parser.OperativeAccountParser;

import Request.IMPSDetailsRequest;
import Request.OperativeAccountRequest;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.ViewUtils;

import utility.MyEnum;
import utility.MySharedPreferences;
import utility.ShowProgressbar;

public class ViewIMPSTransactionActivity extends BaseActivity implements AdapterView.OnItemSelectedListener
{
	/**
	 * NONE is both the index where the prompt is inserted and the spinner position that means no
	 * account is chosen.
	 */
	public final static int NONE=0;
	public Spinner accountSpinner;
	public RecyclerView impsList;
	public ViewImpsTransactionAdapter impsAdapter;
	/**
	 * After populateAccountSpinner the prompt sits at index 0, so spinner position i maps straight
	 * to accountNumbers.get(i).
	 */
	public ArrayList accountNumbers;
	public TextView errorText;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupWindow();
		this.setContentView(R.layout.activity_view_imps_transaction);

			this.accountSpinner=(Spinner)findViewById(R.id.accountList_chequeBookIssues);
			this.errorText=(TextView)findViewById(R.id.errorText_chequeBookIssues);
			this.impsList=(RecyclerView)findViewById(R.id.list_imps);

		try
		{
			// A null or empty cache triggers the network fetch. A filled cache skips it.
			if ((MySharedPreferences.getAccountNumbers(this)==null)||(MySharedPreferences.getAccountNumbers(this).size()<=0))
			{
				OperativeAccountRequest request=new OperativeAccountRequest(this, MyEnum.displayProgress.Show);
				request.sendRequest(this, new OperativeAccountReqModel(
						MySharedPreferences.getUserId(this),
						MySharedPreferences.getActivationCode(this),
						"ALL",
						"IMPS"));
			}
			else
			{
				this.populateAccountSpinner();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> arg0)
	{
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	public void populateAccountSpinner()
	{
		try
		{
			this.accountNumbers=MySharedPreferences.getAccountNumbers(this);

			if ((this.accountNumbers==null)||(this.accountNumbers.size()<=0))
			{
				return;
			}
			
			// Inserting at index 0 moves each real account number up by one position.
			this.accountNumbers.add(ViewIMPSTransactionActivity.NONE, "Select Account Number");
			final ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.accountNumbers);
			this.accountSpinner.setAdapter(adapter);
			// The listener is attached after the adapter. The spinner's first position 0 then
			// reaches the NONE branch and shows "Account not selected".
			this.accountSpinner.setOnItemSelectedListener(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
	{
		// The prompt row sends no request and only sets the error text.
		if(i==ViewIMPSTransactionActivity.NONE)
		{
			errorText.setText("Account not selected");
			return;
		}

		String selectedAccount = (String) accountNumbers.get(i);

		try
		{
			// The account comes from the spinner's selected position, which inside this callback
			// is the same as i.
			IMPSDetailsReqModel request = new IMPSDetailsReqModel(
					MySharedPreferences.getUserId(this),
					MySharedPreferences.getActivationCode(this),
					(String)this.accountNumbers.get(accountSpinner.getSelectedItemPosition())
			);

			IMPSDetailsRequest impsResquest=new IMPSDetailsRequest(this);
			impsResquest.sendRequest(this, request);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public void onResponse(JSONObject response, BaseParser parser)
	{
		if(parser instanceof OperativeAccountParser)
		{

			final OperativeAccountResModel accountResponse=(OperativeAccountResModel)parser.parse(response);
			OperativeAccountResModel resModel = (OperativeAccountResModel) accountResponse.list.get(0);
			// A non-zero status shows the message and caches nothing, so the spinner stays
			// unfilled.
			if (resModel.getStatus()!=0)
			{
				this.showMessage(this.accountSpinner, "Oops ! No account(s) found to display.");
				return;
			}
			// Saving runs off the UI thread. The spinner is filled only after saving finishes.
			new CacheAccountsTask(ViewIMPSTransactionActivity.this, resModel).execute(new Void[0]);

		}
		else if(parser instanceof IMPSDetailsParser)
		{
			IMPSDetailsResModel detailsResModel=(IMPSDetailsResModel) parser.parse(response);
			detailsResModel = (IMPSDetailsResModel) detailsResModel.list.get(0);
			// Status 0 builds rows. Any other status hides the list and shows the not-found text.
			if(detailsResModel.getStatusCode()==0)
			{
				errorText.setVisibility(View.INVISIBLE);
				impsList.setVisibility(View.VISIBLE);
				ViewImpsTransactionAdapter impsTransactionAdapter;
				ViewImpsTransactionAdapter adapter=new ViewImpsTransactionAdapter();
				adapter.context=this;
				adapter.rows=new ArrayList();
				final IMPSDetailsResModel.Response[] impsDetailsResModels=detailsResModel.getResponses();
				adapter.itemCount=impsDetailsResModels.length;


				for (int i=0; i<adapter.itemCount; ++i)
				{
					final IMPSDetailsResModel.Response impsDetailsResModel=impsDetailsResModels[i];
					// Each transaction becomes a map whose keys name its fields. These are the
					// keys under which the adapter gets each value.
					final SimpleArrayMap row=new SimpleArrayMap();
					row.put("TRN_DATE", impsDetailsResModel.getTrnDate());
					row.put("REMARKS", impsDetailsResModel.getRemarks());
					row.put("AMOUNT", impsDetailsResModel.getAmount());
					row.put("RRN", impsDetailsResModel.getRrn());
					row.put("REQ_REMT_MOB_NO", impsDetailsResModel.getRemtMobNo());
					row.put("REQ_REMT_NBIN", impsDetailsResModel.getRemtNbin());
					row.put("REQ_BENF_MOB_NO", impsDetailsResModel.getBenfMobNo());
					row.put("REQ_BENF_ACCT_NO", impsDetailsResModel.getBenfAcctNo());
					row.put("REQ_BENF_IFSC_CODE", impsDetailsResModel.getBenfIfscCode());
					adapter.rows.add(row);
				}

				// One row is added per response, so this matches the array length that was set
				// before the loop.
				adapter.itemCount = adapter.rows.size();
				impsTransactionAdapter = adapter;
				impsAdapter = impsTransactionAdapter;
				impsList.setLayoutManager(new LinearLayoutManager(ViewIMPSTransactionActivity.this));
				impsList.addItemDecoration(new OperativeAccountItemDecoration(10));
				impsList.setAdapter(this.impsAdapter);

			}
			else
			{
				// INVISIBLE hides the list but keeps its layout space.
				errorText.setVisibility(View.VISIBLE);
				errorText.setText("Transactions Not Found for this account.");
				impsList.setVisibility(View.INVISIBLE);
			}

		}
	}
	
	@Override
	public void onNetworkError(BaseModel baseModel)
	{
		// The error text is chosen by the model's type. Any other type leaves the text unchanged,
		// but the network message below is always shown.
		if (baseModel instanceof OperativeAccountReqModel)
		{
			this.errorText.setText("Accounts not found.");
		}
		else if (baseModel instanceof ChequeBookDetailsResModel)
		{
			this.errorText.setText("Chequebooks not found.");
		}
		this.showMessage(this.accountSpinner, "Network Error! Please check your connection or check for application update in Play Store.");
	}

	/**
	 * onPreExecute shows progress and onPostExecute dismisses it, both on the UI thread.
	 * doInBackground builds and saves the account list between them. This order makes
	 * populateAccountSpinner read the numbers that were just saved.
	 */
	public class CacheAccountsTask extends AsyncTask<Void, Void, Void>
	{
		public final Activity activity;
		public final OperativeAccountResModel accountResponse;

		public CacheAccountsTask(final Activity activity, final OperativeAccountResModel accountResponse)
		{
			this.activity=activity;
			this.accountResponse=accountResponse;
		}

		@Override
		public void onPreExecute()
		{
			ShowProgressbar.showProgress(this.activity);
		}

		@Override
		public Void doInBackground(final Void... params)
		{
			final OperativeAccountResModel.Response[] accounts=this.accountResponse.getResponses();
			final ArrayList<String> accountNumbers = new ArrayList<String>();

			// The loop body is empty. i moves on only through the value returned by
			// ViewUtils.addAccountNumber, which gets the current account, the list, i and 1.
			for (int i=0; i<accounts.length; i=ViewUtils.addAccountNumber(accounts[i], accountNumbers, i, 1))
			{
			}

			try
			{
				MySharedPreferences.saveAccountNumbers(this.activity, accountNumbers);
				MySharedPreferences.saveAccountResponses(this.activity, accounts);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(final Void result)
		{
			ShowProgressbar.dismissProgress();
			ViewIMPSTransactionActivity.this.populateAccountSpinner();
		}
	}

	public void goBack(View view)
	{
		super.onBackPressed();
	}
}
