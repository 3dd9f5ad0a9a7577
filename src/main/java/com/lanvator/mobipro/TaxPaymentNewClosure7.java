/*
 * Keeps the pay button in step with the surcharge field (surchargeRs): each text change stores its
 * amount in owner.surchargeValue, or 0.0 when the text is empty, and then re-sums all eight
 * component values shared on the owner into totalAmount.
 */
package com.lanvator.mobipro;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import unnamed.ViewUtils;

class TaxPaymentNewClosure7 implements TextWatcher {
	public final TaxPaymentNew owner;
	
	public TaxPaymentNewClosure7(TaxPaymentNew owner){
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {

			
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2,
			int arg3) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int arg1, int arg2,
			int arg3) {

		if(!owner.surchargeRs.getText().toString().equals("") && owner.surchargeRs.getText()!=null){
			owner.surchargeValue = ViewUtils.getAmount(owner.surchargeRs);
		}else{
			owner.surchargeValue = 0.0;
		}

		owner.totalAmount = owner.incomeTaxValue + owner.surchargeValue + owner.educessValue + owner.equAmountValue
                + owner.interestValue + owner.otherFeeValue + owner.otherAmountValue + owner.penaltyValue;

		
		// A surcharge of 100.0 alone yields 100.0 and "Pay 100.0 Rs.". Emptying the field drops it
		// back to 0.0, which hides the button if nothing else is set.
		if(owner.totalAmount>0){
			owner.payButton.setText("Pay " + String.valueOf(owner.totalAmount) + " Rs.");
			owner.payButton.setVisibility(View.VISIBLE);
		}else{
			owner.payButton.setVisibility(View.GONE);
		}
		
	}
	
};
