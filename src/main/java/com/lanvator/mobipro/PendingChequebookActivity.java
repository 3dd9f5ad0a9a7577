/*
 * Lists the pending cheque book requests for the account number passed in the "account_no" intent
 * extra. onCreate shows that number and sends one request with the saved user id and activation
 * code. onResponse parses the single reply: status 1 shows a "none found" message, and status 0
 * turns each returned entry into a keyed map row for PendingChequebookAdapter and shows the list.
 * Any other status changes no views.
 */
package com.lanvator.mobipro;

import Adapters.PendingChequebookAdapter;

import Model.BaseModel;
import Model.PendingChequebookReqModel;
import Model.PendingChequebookResModel;

import Parser.BaseParser;

import Request.PendingChequebookRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class PendingChequebookActivity extends BaseActivity
{

	public TextView				messageView;
	public TextView				accountNumberView;
	public View					chequesLayout;
	public ListView				chequeBookList;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_pending_chequebooks);
		messageView = (TextView) findViewById(R.id.message_pendingChequebooks);
		accountNumberView = (TextView) findViewById(R.id.tv_accountnumber);
		chequesLayout = findViewById(R.id.chequesLayout_pendingChequebooks);
		chequeBookList = (ListView) findViewById(R.id.chequeBookList_pendingChequebooks);

		// The same extra is sent in the request, so the number shown always matches the account
		// queried.
		accountNumberView.setText(getIntent().getStringExtra("account_no"));
		try
		{
			PendingChequebookRequest pendingChequebookRequest = new PendingChequebookRequest(this, getChequeBookReqStatusUrl());
			PendingChequebookReqModel pendingChequebookReqModel = new PendingChequebookReqModel(MySharedPreferences.getUserId(this),
					MySharedPreferences.getActivationCode(this), getIntent().getStringExtra("account_no"));
			pendingChequebookRequest.sendRequest(this, pendingChequebookReqModel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

	@Override
	public final void onNetworkError(BaseModel baseModel)
	{
		showMessage(messageView, "Network Error! Please check your connection or check for application update in Play Store.");
	}

	@Override
	public final void onResponse(JSONObject jObject, BaseParser parser)
	{
		PendingChequebookResModel pendingChequesResModel = (PendingChequebookResModel) parser.parse(jObject);
		// The parsed model carries its result as the first element of its own list, and that
		// element replaces the outer model.
		pendingChequesResModel = (PendingChequebookResModel) pendingChequesResModel.list.get(0);

		if (pendingChequesResModel.getStatusCode() == 1)
		{
			messageView.setVisibility(View.VISIBLE);
			chequesLayout.setVisibility(View.GONE);
			messageView.setText("No pending cheque book found for selected Account.");
		}
		else if (pendingChequesResModel.getStatusCode() == 0)
		{
			messageView.setVisibility(View.GONE);
			chequesLayout.setVisibility(View.VISIBLE);

			PendingChequebookAdapter pendingChequebookAdapter = new PendingChequebookAdapter();
			pendingChequebookAdapter.context = this;
			pendingChequebookAdapter.items = new ArrayList<>();
			PendingChequebookResModel.Response[] responses = pendingChequesResModel.getResponses();
			// The row count is set from the reply length before the loop, and the loop fills
			// exactly that many items.
			pendingChequebookAdapter.count = responses.length;
			for (int i = 0; i < pendingChequebookAdapter.count; i++)
			{
				PendingChequebookResModel.Response response = responses[i];
				// Each row carries four fields under the keys REQ_REF_NO, REQ_DATE, NO_OF_LEAF and
				// STATUS, which the adapter receives as its items.
				SimpleArrayMap map = new SimpleArrayMap<>();
				map.put("REQ_REF_NO", response.getReqRefNo());
				map.put("REQ_DATE", response.getReqDate());
				map.put("NO_OF_LEAF", response.getNoOfLeaf());
				map.put("STATUS", response.getStatus());
				pendingChequebookAdapter.items.add(map);
			}
			chequeBookList.setAdapter(pendingChequebookAdapter);
		}
	}

	public void goBack(View view)
	{
		super.onBackPressed();
	}
}
