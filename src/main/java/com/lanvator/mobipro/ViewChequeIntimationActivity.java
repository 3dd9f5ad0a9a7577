/*
 * Lets the user pick a from and to date and fetches cheque intimation records for that range,
 * listing them in one column or showing "No Record Found!". onCreate binds the views and sends all
 * three clicks to onClick. Picking a from date clears any to date. The to date needs a from date
 * and is limited by it. The fetch button checks both formatted strings, then sends a request built
 * from stored user, customer and activation values. onResponse fills the list from the parsed
 * reply.
 */
package com.lanvator.mobipro;

import Adapters.ViewChequeIntimationAdapter;

import Model.BaseModel;
import Model.ViewChequeIntimationReqModel;
import Model.ViewChequeIntimationResModel;

import Parser.BaseParser;
import Parser.ViewChequeIntimationParser;

import Request.ViewChequeIntimationRequest;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import utility.MySharedPreferences;

public class ViewChequeIntimationActivity extends BaseActivity implements View.OnClickListener
{
	public TextView fromDateView, toDateView;
	public DatePickerDialog fromDatePicker, toDatePicker;
	/**
	 * Both are null until a date is picked. The matching strings hold the dd-MMM-yyyy text that is
	 * shown in the views and sent in the request.
	 */
	public Date fromDate, toDate;
	public View transactionsButton;
	public RecyclerView historyList;
	public TextView messageView;
	public String fromDateString, toDateString;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_view_positave_pay_history);
		
			this.fromDateView=(TextView)findViewById(R.id.fromDate_detailedStatement);
			this.toDateView=(TextView)findViewById(R.id.toDate_detailedStatement);
			this.transactionsButton=findViewById(R.id.getTransactions_detailedStatement);
			this.historyList=(RecyclerView)findViewById(R.id.complaint_history_list);
			this.messageView=(TextView)findViewById(R.id.message_detailedStatement);
			
			// A grid with a span count of 1 lays out the records as a single column.
			this.historyList.setLayoutManager(new GridLayoutManager(this, 1));
			
			this.fromDateView.setOnClickListener(this);
			this.toDateView.setOnClickListener(this);
			this.transactionsButton.setOnClickListener(this);

	}
	
	public void goBack(View view)
	{
        ActivityCompat.finishAfterTransition(this);
	}
	
	@Override
	public void onClick(View view)
	{
		if (view==this.fromDateView)
		{
			// The dialog opens on the current from date if one is set, otherwise on today.
			final Calendar currentCalendar=Calendar.getInstance();
			
			if (this.fromDate!=null)
			{
				currentCalendar.setTime(this.fromDate);
			}
			
			this.fromDatePicker=new DatePickerDialog(ViewChequeIntimationActivity.this, new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day)
				{
					// Built from year, month and day only, so the time is midnight. The 90-day
					// check compares against midnight too.
					final Calendar selectedCalendar=new GregorianCalendar(year, month, day);
					ViewChequeIntimationActivity.this.fromDate=selectedCalendar.getTime();
					// Locale.ENGLISH keeps the three-letter month abbreviation in English whatever
					// the device language is.
					ViewChequeIntimationActivity.this.fromDateString=new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(ViewChequeIntimationActivity.this.fromDate);
					ViewChequeIntimationActivity.this.fromDateView.setText(ViewChequeIntimationActivity.this.fromDateString);
				}
			}, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
			
			// The to date is cleared as soon as the dialog opens, even if the user then cancels,
			// so it must be picked again inside the new range.
			this.toDate=null;
			this.toDateString="";
			this.toDateView.setText("");
			// The maximum is set to 23:59:59 today, so today can be picked but no future day can.
			currentCalendar.setTime(new Date());
			currentCalendar.set(Calendar.HOUR_OF_DAY, 23);
			currentCalendar.set(Calendar.MINUTE, 59);
			currentCalendar.set(Calendar.SECOND, 59);
			
			this.fromDatePicker.getDatePicker().setMaxDate(currentCalendar.getTimeInMillis());
			
			// The same calendar is moved back two years. Rebuilding it from year, month and date
			// drops the time, so the minimum is midnight two years before today.
			currentCalendar.add(Calendar.YEAR, -2);
			this.toDateView.setText("");
			final Calendar toCalendar=new GregorianCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
			this.fromDatePicker.getDatePicker().setMinDate(toCalendar.getTimeInMillis());
			// The dialog does not close on an outside touch. It closes only through its own
			// buttons.
			this.fromDatePicker.setCanceledOnTouchOutside(false);
			this.fromDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.fromDatePicker.show();
		}
		else if (view==this.toDateView)
		{
			// The to picker's range comes from fromDate, so the picker is not opened without it.
			if (this.fromDate==null)
			{
				showMessage(this.fromDateView, "First select 'From Date'.");
				return;
			}
			final Calendar currentCalendar=Calendar.getInstance();
			
			if (this.toDate!=null)
			{
				currentCalendar.setTime(this.toDate);
			}
			
			this.toDatePicker=new DatePickerDialog(ViewChequeIntimationActivity.this, new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day)
				{
					final Calendar selectedCalendar=new GregorianCalendar(year, month, day);
					
					// check for 90 days validation
					final Calendar comparisonCalendar=Calendar.getInstance();
					
					comparisonCalendar.setTime(ViewChequeIntimationActivity.this.fromDate);
					comparisonCalendar.add(Calendar.DAY_OF_MONTH, 90);
					
					// compareTo returns 1 only when the picked day is later than from date plus 90
					// days. From day D, day D+90 equals the limit and is accepted, D+91 is
					// rejected. On rejection toDate and its text stay unchanged.
					if (selectedCalendar.compareTo(comparisonCalendar)==1)
					{
						showMessage(ViewChequeIntimationActivity.this.fromDateView, "Only up to 90 days transactions can be requested after from date.");
						return;
					}
					
					ViewChequeIntimationActivity.this.toDate=selectedCalendar.getTime();
					ViewChequeIntimationActivity.this.toDateString=new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(ViewChequeIntimationActivity.this.toDate);
					ViewChequeIntimationActivity.this.toDateView.setText(ViewChequeIntimationActivity.this.toDateString);
				}
			}, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
			
			// the to date ranges from the from date up to three months after it
			if (this.fromDate!=null)
			{
				currentCalendar.setTime(this.fromDate);
				// The minimum is the from date itself, so a one-day range is allowed.
				this.toDatePicker.getDatePicker().setMinDate(this.fromDate.getTime());
				
				final Date date=new Date();
				
				// Three calendar months can cover more than 90 days, so the picker may offer the
				// last few days that onDateSet then rejects.
				currentCalendar.add(Calendar.MONTH, 3);
				
				this.toDatePicker.getDatePicker().setMaxDate(currentCalendar.getTimeInMillis());
			}
			this.toDatePicker.setCanceledOnTouchOutside(false);
			this.toDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.toDatePicker.show();
		}
		else if (view==this.transactionsButton)
		{
			// Validation uses the formatted strings, not the Date fields. Null and empty both
			// count as not chosen.
			if ((this.fromDateString==null)||(this.fromDateString.length()<=0))
			{
				showMessage(this.fromDateView, "Please select a valid 'From Date'.");
				return;
			}
			else if ((this.toDateString==null)||(this.toDateString.length()<=0))
			{
				showMessage(this.toDateView, "Please select a valid 'To Date'.");
				return;
			}
			try
			{
				ViewChequeIntimationReqModel request = new ViewChequeIntimationReqModel(
						MySharedPreferences.getUserId(getApplicationContext()),
						MySharedPreferences.getCustomerId(getApplicationContext()),
						MySharedPreferences.getActivationCode(getApplicationContext()),
						this.fromDateString,
						this.toDateString
				);

				// The reply is handled by onResponse below when it comes with a
				// ViewChequeIntimationParser.
				ViewChequeIntimationRequest impsResquest=new ViewChequeIntimationRequest(this);
				impsResquest.sendRequest(this, request);

			}
			catch (final Exception e)
			{
				// Any failure while building or sending the request is only printed. The user sees
				// no message.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onResponse(JSONObject jsonObject, BaseParser parser)
	{

		if(parser instanceof ViewChequeIntimationParser)
		{
			ViewChequeIntimationResModel detailsResModel=(ViewChequeIntimationResModel) parser.parse(jsonObject);
			// The parsed model carries its result in the first element of its list, and that
			// element replaces the wrapper.
			detailsResModel = (ViewChequeIntimationResModel) detailsResModel.list.get(0);
			// Status 0 shows the records. Any other status hides the list and shows the fallback
			// text.
			if(detailsResModel.getStatusCode()==0)
			{
				messageView.setVisibility(View.GONE);
				historyList.setVisibility(View.VISIBLE);
				List responsesList = detailsResModel.getResponse();
				ViewChequeIntimationAdapter impsTransactionAdapter = new ViewChequeIntimationAdapter();
				impsTransactionAdapter.items=responsesList;
				historyList.setAdapter(impsTransactionAdapter);

			}
			else
			{
				messageView.setVisibility(View.VISIBLE);
				historyList.setVisibility(View.GONE);
				messageView.setText("No Record Found!");
			}

		}
	}
	
	@Override
	public void onNetworkError(BaseModel baseModel)
	{
		// Every network error gives the same message, anchored to the from date view.
		this.showMessage(fromDateView, "Network Error! Please check your connection or check for application update in Play Store.");
	}
}
