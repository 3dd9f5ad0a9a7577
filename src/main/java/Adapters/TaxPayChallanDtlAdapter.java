/*
 * RecyclerView adapter that lists tax challans from the responses array, showing each challan's
 * number and description. onCreateViewHolder inflates the row, stores its three text views in the
 * holder and records the inflated view's context in the shared context field. onBindViewHolder
 * fills the texts and attaches a click listener to the third text view. On click, the listener
 * packs the challan's minor heads, major heads, nature-of-payment entries, name, number and
 * description into one JSON object. It then starts TaxPaymentNew with that JSON string as the
 * Challan_details extra.
 */
package Adapters;

import Model.TaxPayChallanDtlResModel;

import ViewHolders.TaxPayChallanDtlViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;
import com.lanvator.mobipro.TaxPaymentNew;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxPayChallanDtlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the caller after construction. getItemCount reads its length, so it must be non-null
     * before the adapter is attached.
     */
    public TaxPayChallanDtlResModel.Response responses[];

    public TaxPayChallanDtlAdapter() {
    }


    @Override
    public int getItemCount() {
        return responses.length;
    }

    /**
     * Filled in onCreateViewHolder and read by the click handler to start the next activity. A
     * click therefore depends on at least one holder having been created, which binding already
     * requires.
     */
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
           final TaxPayChallanDtlResModel.Response response=responses[i];
        TaxPayChallanDtlViewHolder ViewHolder = (TaxPayChallanDtlViewHolder)holder;
        // The number is appended to a fixed prefix; for example, challan number 280 shows as
        // "Challan No.280".
        ViewHolder.challanNoText.setText("Challan No."+response.getChallanNo());
        int colorValue = Color.parseColor("#F5F5F5");// for grey #F5F5F5
        // Only the challan-number text gets the grey background, and every row gets it, so rows do
        // not alternate.
        ViewHolder.challanNoText.setBackgroundColor(colorValue);
        String challanDescriptionString = response.getChallanDesc()+"";
        ViewHolder.amountText.setText(challanDescriptionString);
        ViewHolder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is replaced for each entry. If a put throws, the partly filled object
                // is still appended, because the append sits outside the try.
                JSONObject item = new JSONObject();
                JSONObject challanDetail = new JSONObject();
                JSONArray minorHeadArray = new JSONArray();

                // Each minor head becomes an object with MINOR_DESC and MINOR_CD. For example, two
                // minor heads produce a MINOR_HEAD array of two objects. A JSONException is
                // printed and the loop carries on.
                for (int k = 0; k < response.getMinorHeads().length; k++) {
                    try {
                        item = new JSONObject();
                        item.put("MINOR_DESC", response.getMinorHeads()[k].getMinorDesc());
                        item.put("MINOR_CD", response.getMinorHeads()[k].getMinorCode());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    minorHeadArray.put(item);
                }
                try {
                    challanDetail.put("MINOR_HEAD", minorHeadArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Major heads follow the same pattern, stored under MAJOR_HEAD with the keys
                // MAJOR_DESC and MAJOR_CD.
                JSONArray majorHeadArray = new JSONArray();

                for (int k = 0; k < response.getMajorHeads().length; k++) {
                    try {
                        item = new JSONObject();
                        item.put("MAJOR_DESC", response.getMajorHeads()[k].getMajorDesc());
                        item.put("MAJOR_CD", response.getMajorHeads()[k].getMajorCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    majorHeadArray.put(item);
                }
                try {
                    challanDetail.put("MAJOR_HEAD", majorHeadArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Nature-of-payment entries map payDisc to NATURE_DESC and payNature to NATURE_CD,
                // and are collected under NATUREPAYMENT.
                JSONArray natPayArray = new JSONArray();

                for (int k = 0; k < response.getNaturePayments().length; k++) {
                    try {
                        item = new JSONObject();
                        item.put("NATURE_DESC", response.getNaturePayments()[k].getPayDisc());
                        item.put("NATURE_CD", response.getNaturePayments()[k].getPayNature());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    natPayArray.put(item);
                }
                try {
                    challanDetail.put("NATUREPAYMENT", natPayArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    challanDetail.put("CHALLAN_NM", response.getChallanName());
                    challanDetail.put("CHALLAN_NO", response.getChallanNo());
                    challanDetail.put("CHALLAN_DSC", response.getChallanDesc());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The whole object travels as one JSON string, so the receiving activity must read
                // it back using these same keys.
                String challan = challanDetail.toString();

                Intent opendetail = new Intent(context, TaxPaymentNew.class);
                opendetail.putExtra("Challan_details", challan);
                context.startActivity(opendetail);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tax_pay_challan_categ,
                parent, false);
        // Each new holder overwrites this shared field with the context of the view it inflated.
        context = view.getContext();
    final  TaxPayChallanDtlViewHolder taxPayChallanDtlViewHolder = new TaxPayChallanDtlViewHolder(view);
       taxPayChallanDtlViewHolder.challanNoText =(TextView)view.findViewById(R.id.Chalan_no);
        taxPayChallanDtlViewHolder.amountText =(TextView)view.findViewById(R.id.Chalan_text);
        // The text view with id Process is the one that receives the click listener in
        // onBindViewHolder.
        taxPayChallanDtlViewHolder.dateText=(TextView)view.findViewById(R.id.Process);


        return taxPayChallanDtlViewHolder;
    }
}
