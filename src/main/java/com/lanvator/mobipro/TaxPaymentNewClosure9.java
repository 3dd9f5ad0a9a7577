/*
 * Reacts to an account being picked in a spinner. Position 0 hides the bottom layout and shows the
 * "Select Account Number" error. Any later position shows the form, checks selfRadio and stores
 * the account number in owner.fromAccount. It then sends an account-detail request built from the
 * stored user id, activation code and that account, with the owner as activity and reply and a
 * GetTaxPayAcctDetailParser.
 */
package com.lanvator.mobipro;

import Model.GetTaxPayAcctDetailReqModel;

import Parser.GetTaxPayAcctDetailParser;

import Request.GetTaxPayAcctDetailRequest;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import utility.MyEnum;
import utility.MySharedPreferences;

class TaxPaymentNewClosure9 implements AdapterView.OnItemSelectedListener {
	public final TaxPaymentNew owner;
	
	public TaxPaymentNewClosure9(TaxPaymentNew owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// The raw spinner position is kept on the owner before the branch, so it is updated even
		// for the placeholder at position 0.
		owner.unusedCounter = position;

		if (position > 0) {

			owner.bottomLayout.setVisibility(View.VISIBLE);

			owner.errorText.setVisibility(View.GONE);
			owner.selfRadio.setChecked(true);

			int account = owner.unusedCounter;
			// accountNumbers is read at the spinner position itself, so its entries must line up
			// with the spinner items, index 0 included. For example, position 2 picks
			// accountNumbers.get(2).
			owner.fromAccount = (String) owner.accountNumbers.get(account);

			try {
				MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
				String taxPayAcctDtlUrl = owner.getTaxPayAcctDtlUrl();
                GetTaxPayAcctDetailRequest request = new GetTaxPayAcctDetailRequest();
                request.activity = owner;
                request.progress = progress;
                request.masking = MyEnum.isMasking.mask;
                request.url = taxPayAcctDtlUrl;

                GetTaxPayAcctDetailReqModel acctDtlReqModel = null;
                // If building the model throws, the stack trace is printed and the request still
                // goes out with acctDtlReqModel left null.
                try {
                    acctDtlReqModel = new GetTaxPayAcctDetailReqModel(MySharedPreferences.getUserId(owner),
                            MySharedPreferences.getActivationCode(owner),
                            owner.fromAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.reply = owner;
                request.parser = new GetTaxPayAcctDetailParser();
                // the request is sent to the account detail url set above
                request.requestUrl = request.url;
                request.sendRequest(new Gson().toJson(acctDtlReqModel, GetTaxPayAcctDetailReqModel.class));

			} catch (Exception e) {

				e.printStackTrace();
			}

		} else {
			owner.bottomLayout.setVisibility(View.GONE);
			owner.errorText.setVisibility(View.VISIBLE);
			owner.errorText.setText("Select Account Number");
		}

	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}	
};
