/*
 * Shows a loan options screen in which three option views are made visible, and a tap on each
 * starts its own activity: fee details, loan schedule or interest certificate. The back handler
 * closes the screen.
 */
package com.lanvator.mobipro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class LoanOptionsActivity extends BaseActivity
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
	setupWindow();
	
	setContentView(R.layout.activity_loan_options);
	
	// These lookups must come after setContentView, since findViewById returns null before the
	// layout is inflated, and the calls would then throw.
	findViewById(R.id.loan_fodDetails).setVisibility(View.VISIBLE);
	findViewById(R.id.loan_loanSchedule).setVisibility(View.VISIBLE);
	findViewById(R.id.loan_loanInterest_certi).setVisibility(View.VISIBLE);
	
	// Inside the anonymous listeners, this means the listener, so the activity is kept here as the
	// Context the Intents need.
	final Context r = this;
	findViewById(R.id.loan_fodDetails).setOnClickListener(new View.OnClickListener()
	{
		@Override public void onClick(View view)
		{
			 startActivity(new Intent(r, LoanFODDetailsActivity.class));
		}
	});
	findViewById(R.id.loan_loanSchedule).setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			  startActivity(new Intent(r, LoanSchedulerActivity.class));
		}
	});
	findViewById(R.id.loan_loanInterest_certi).setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			 startActivity(new Intent(r, LoanInterestCertificateActivity.class));
		}});}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

	/**
	 * The single View parameter matches what a layout onClick attribute requires.
	 * finishAfterTransition lets an exit transition run before the activity closes, where the
	 * platform supports it.
	 */
	public void goBack(View view)
	{
		ActivityCompat.finishAfterTransition(this);
	}
	
}
