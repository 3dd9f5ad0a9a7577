/*
 * Renders one bill summary card from a bill details response. The card has fixed customer and bill
 * fields, then label-value rows built at bind time for three detail lists and an optional
 * convenience fee. The constructor copies the three lists out of the response, and
 * onCreateViewHolder finds the card's views and records the context. onBindViewHolder then fills
 * the card, using addLabelView and addValueView for each row. Each section header is shown only
 * when its list is non-empty or, for the fee, when the fee text is present and not "0".
 */
package billpay.adapter;

import Model.bbps.GetBillDetailsRes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import billpay.viewholder.BillPaymentDetailsHolder;

import com.lanvator.mobipro.R;

import java.util.List;

public class BillPaymentDetailsAdapter extends RecyclerView.Adapter<BillPaymentDetailsHolder>
{
    /**
     * Set in onCreateViewHolder. The add-view helpers build TextViews with it, so they can run
     * only after a holder has been created.
     */
    public Context context;
    public final GetBillDetailsRes.RESPONSE response;
    public final List<GetBillDetailsRes.RESPONSE.ADDITIONALDETAIL> additionalDetails;
    public final List<GetBillDetailsRes.RESPONSE.CUSTOMPARAMSDETAIL> customParamsDetails;
    /**
     * getAdditionalDetails, getBillDetails and getCustomParamsDetails must return non-null lists,
     * because their sizes are read on every bind.
     */
    public final List<GetBillDetailsRes.RESPONSE.BILLDETAIL> billDetails;
    /**
     * Compared as text: only null or exactly "0" hides the fee, so "0.00" still shows a fee row.
     */
    public final String convenienceFee;

    public BillPaymentDetailsAdapter(GetBillDetailsRes.RESPONSE response, String convenienceFee)
    {
        this.response = response;
        additionalDetails = response.getAdditionalDetails();
        billDetails = response.getBillDetails();
        customParamsDetails = response.getCustomParamsDetails();
        this.convenienceFee = convenienceFee;
    }

    /**
     * Adds the value part of a row: right-aligned and vertically centred, black 16sp text, filling
     * the space after the label.
     */
    public final void addValueView(LinearLayout linearLayout, String s, int id)
    {
        TextView valueView = new TextView(context);
        // The id is the caller's row index, the same one its label gets, so ids repeat within a
        // row and across sections. The fee row uses 99 for both.
        valueView.setId(id);
        valueView.setText(s);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        valueView.setLayoutParams(layoutParams);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        valueView.setTextSize(16);
        valueView.setTextColor(Color.BLACK);
        linearLayout.addView(valueView);
    }

    /**
     * Adds the label part of a row, sized to its text, in the default text style.
     */
    public final void addLabelView(LinearLayout linearLayout, String s, int id)
    {
        TextView labelView = new TextView(context);
        labelView.setId(id);
        labelView.setText(s);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(labelView);
    }

    @Override
    public final int getItemCount() {
        // The whole card is one item, so there is always exactly one position.
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull BillPaymentDetailsHolder billPaymentDetailsHolder,int p)
    {
        billPaymentDetailsHolder.customerNameView.setText(this.response.getCustomerName());
        billPaymentDetailsHolder.billNumberView.setText(this.response.getBillNumber());
        billPaymentDetailsHolder.billPeriodView.setText(this.response.getBillPeriod());
        billPaymentDetailsHolder.billDateView.setText(this.response.getBillDate());
        billPaymentDetailsHolder.billDueDateView.setText(this.response.getBillDueDate());
        billPaymentDetailsHolder.billAmountView.setText(this.response.getBillAmount());

        // Headers are set from the list sizes before any rows are built; the branches below set
        // VISIBLE again for non-empty lists.
        billPaymentDetailsHolder.additionalDetailsHeader.setVisibility(this.additionalDetails.size()>0? View.VISIBLE :  View.GONE);
        billPaymentDetailsHolder.customParamsHeader.setVisibility(this.customParamsDetails.size()>0? View.VISIBLE :  View.GONE);
        billPaymentDetailsHolder.billDetailsHeader.setVisibility(this.billDetails.size()>0? View.VISIBLE :  View.GONE);
        billPaymentDetailsHolder.convenienceFeeHeader.setVisibility((convenienceFee != null && !convenienceFee.equals("0") ? View.VISIBLE :  View.GONE));

        String name, value;
        LinearLayout linearLayout;
        LinearLayout.LayoutParams layoutParams;
        if(this.additionalDetails.size() >0)
        {
            billPaymentDetailsHolder.additionalDetailsHeader.setVisibility(View.VISIBLE);
            for(int i = 0; i < this.additionalDetails.size(); i++)
            {
                name = this.additionalDetails.get(i).getName();
                value = this.additionalDetails.get(i).getValue();
                // setMargins takes pixels, so each row gets a 16-pixel gap above it.
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.setMargins(0,16,0,0);

                // Each row is a horizontal layout holding the label and then the value.
                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                addLabelView(linearLayout,name,i);
                addValueView(linearLayout,value,i);
                // Rows are appended to whatever the container already holds; nothing here removes
                // earlier rows.
                billPaymentDetailsHolder.additionalDetailsContainer.addView(linearLayout);
            }
        }

        if(this.customParamsDetails.size() >0)
        {
            billPaymentDetailsHolder.customParamsHeader.setVisibility(View.VISIBLE);
            for(int i = 0; i < this.customParamsDetails.size(); i++)
            {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.setMargins(0,16,0,0);
                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                name = this.customParamsDetails.get(i).getName();
                value = this.customParamsDetails.get(i).getValue();
                addLabelView(linearLayout,name,i);
                addValueView(linearLayout,value,i);
                billPaymentDetailsHolder.customParamsContainer.addView(linearLayout);
            }
        }

        if(this.billDetails.size() >0)
        {
            billPaymentDetailsHolder.billDetailsHeader.setVisibility(View.VISIBLE);
            for(int i = 0; i < this.billDetails.size(); i++)
            {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.setMargins(0,16,0,0);
                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                name = this.billDetails.get(i).getName();
                value = this.billDetails.get(i).getValue();
                addLabelView(linearLayout,name,i);
                addValueView(linearLayout,value,i);
                billPaymentDetailsHolder.billDetailsContainer.addView(linearLayout);
            }
        }
        // Uses the same test as the fee header above, so the header and the single fee row appear
        // together.
        if(convenienceFee != null && !convenienceFee.equals("0"))
        {
            billPaymentDetailsHolder.convenienceFeeHeader.setVisibility(View.VISIBLE);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );
            layoutParams.setMargins(0,16,0,0);
            linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // The label text is fixed, and the value is the fee string exactly as passed to the
            // constructor.
            addLabelView(linearLayout,"Convenience Fee",99);
            addValueView(linearLayout,convenienceFee,99);
            billPaymentDetailsHolder.convenienceFeeContainer.addView(linearLayout);
        }
    }

    @NonNull
    @Override
    public final BillPaymentDetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_bill_payment_details, viewGroup, false);
        // Taken from the inflated view and kept for building rows in onBindViewHolder.
        context = view.getContext();
        BillPaymentDetailsHolder billPaymentDetailsHolder =  new BillPaymentDetailsHolder(view);
        LinearLayout firstHeader = (LinearLayout) view.findViewById(R.id.bill_payment_header_1);
        billPaymentDetailsHolder.additionalDetailsHeader = (LinearLayout) view.findViewById(R.id.bill_payment_header_2);
        billPaymentDetailsHolder.customParamsHeader = (LinearLayout) view.findViewById(R.id.bill_payment_header_3);
        billPaymentDetailsHolder.billDetailsHeader = (LinearLayout) view.findViewById(R.id.bill_payment_header_4);
        billPaymentDetailsHolder.convenienceFeeHeader = (LinearLayout) view.findViewById(R.id.bill_payment_header_5);
        billPaymentDetailsHolder.additionalDetailsContainer = (LinearLayout) view.findViewById(R.id.bill_payment_dynamicview1);
        billPaymentDetailsHolder.customParamsContainer = (LinearLayout) view.findViewById(R.id.bill_payment_dynamicview2);
        billPaymentDetailsHolder.billDetailsContainer = (LinearLayout) view.findViewById(R.id.bill_payment_dynamicview3);
        billPaymentDetailsHolder.convenienceFeeContainer = (LinearLayout) view.findViewById(R.id.bill_payment_dynamicview5);
        billPaymentDetailsHolder.customerNameView = (TextView) view.findViewById(R.id.bill_payment_customer_name);
        billPaymentDetailsHolder.billNumberView = (TextView) view.findViewById(R.id.bill_payment_bill_number);
        billPaymentDetailsHolder.billPeriodView = (TextView) view.findViewById(R.id.bill_payment_bill_period);
        billPaymentDetailsHolder.billDateView = (TextView) view.findViewById(R.id.bill_payment_bill_date);
        billPaymentDetailsHolder.billDueDateView = (TextView) view.findViewById(R.id.bill_payment_bill_due_date);
        billPaymentDetailsHolder.billAmountView = (TextView) view.findViewById(R.id.bill_payment_bill_aamount);

        return billPaymentDetailsHolder;
    }

}
