/*
 * RecyclerView adapter that shows tax payment records, with one detailed row per response. The
 * constructor copies twenty-one fields of every response into a SimpleArrayMap, kept in the same
 * order as responses, and stores the account number in the static selectedValue.
 * onCreateViewHolder looks up each row's text views and button layout and stores them in the
 * holder. onBindViewHolder fills those views from the prepared map for that position. Download and
 * Verify buttons appear only when the record's DOWN_LOAD or VERIFY flag equals "Y" ignoring case.
 * Their clicks hand the response and selectedValue to the Download_Challan listener supplied by
 * the caller.
 */
package Adapters;

import Model.GetTaxPayDetailsResModel;

import ViewHolders.TaxPayDetailsViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class TaxPaymentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept in step with rows: index i of both arrays refers to the same record. The click handlers
     * rely on this to pass the original response object.
     */
    public GetTaxPayDetailsResModel.Response responses[];

    /**
     * Fixed at construction to responses.length. Later changes to responses or rows do not change
     * the row count.
     */
    public int count;
    /**
     * Holds one SimpleArrayMap<String, String> per response, in the same order, containing the
     * values shown in that row.
     */
    public ArrayList rows;

    public Context context;

    public TaxPaymentViewAdapter(Context context, GetTaxPayDetailsResModel.Response[] responses, String acctNo, Download_Challan downloadListener) {
        this.context = context;
        this.responses = responses;
        // Written to a static field, so every instance sees the account number from the most
        // recent constructor call.
        selectedValue = acctNo;
        this.downloadListener = downloadListener;
        this.count = responses.length;
        this.rows = new ArrayList();
        // Rows are built once, so the map at position i mirrors responses[i] as it was at
        // construction. For example, three responses give a count of 3 and three maps.
        for (GetTaxPayDetailsResModel.Response response : responses) {
            SimpleArrayMap<String, String> row = new SimpleArrayMap<>();
            row.put("TRAN_DT", response.getTranDate());
            row.put("TAXMODE", response.getTaxMode());
            row.put("PAN_NO", response.getPanNo());
            row.put("ACCT_NM", response.getAcctName());
            row.put("ADDRESS", response.getAddress());
            row.put("CITY_NM", response.getCityName());
            row.put("PINCODE", response.getPinCode());
            row.put("STATE_NM", response.getStateName());
            row.put("MAJOR_CODE", response.getMajorCode());
            row.put("MINOR_CODE", response.getMinorCode());
            row.put("CHALLAN_NO", response.getChallanNo());
            row.put("ASSESSYEAR", response.getAssessYear());
            row.put("FINYEAR", response.getFinYear());
            row.put("TAX_AMT", response.getTaxAmount());
            row.put("PAY_NATURE", response.getPayNature());
            row.put("TRAN_REF_NO", response.getTranRefNo());
            row.put("RESP_REF_NO", response.getResponseRefNo());
            row.put("PROCESS_DT", response.getProcessDate());
            row.put("RESPONSE_MSG", response.getResponseMessage());
            row.put("DOWN_LOAD", response.getDownload());
            row.put("VERIFY", response.getVerify());
            rows.add(row);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the context passed to the constructor rather than the parent's, without
        // attaching the view to viewGroup.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tax_pay_details,
                viewGroup, false);

        TaxPayDetailsViewHolder viewHolder = new TaxPayDetailsViewHolder(view);

        viewHolder.tranDateText = (TextView) view.findViewById(R.id.TRAN_DT);
        viewHolder.taxModeText = (TextView) view.findViewById(R.id.TAXMODE);
        viewHolder.panNoText = (TextView) view.findViewById(R.id.PAN_NO);
        viewHolder.acctNameText = (TextView) view.findViewById(R.id.ACCT_NM);
        viewHolder.addressText = (TextView) view.findViewById(R.id.ADDRESS);
        viewHolder.cityNameText = (TextView) view.findViewById(R.id.CITY_NM);
        viewHolder.pinCodeText = (TextView) view.findViewById(R.id.PINCODE);
        viewHolder.stateNameText = (TextView) view.findViewById(R.id.STATE_NM);
        viewHolder.majorCodeText = (TextView) view.findViewById(R.id.MAJOR_CODE);
        viewHolder.minorCodeText = (TextView) view.findViewById(R.id.MINOR_CODE);
        viewHolder.challanNoText = (TextView) view.findViewById(R.id.CHALLAN_NO);
        viewHolder.assessYearText = (TextView) view.findViewById(R.id.ASSESSYEAR);
        viewHolder.finYearText = (TextView) view.findViewById(R.id.FINYEAR);
        viewHolder.taxAmountText = (TextView) view.findViewById(R.id.TAX_AMT);
        viewHolder.payNatureText = (TextView) view.findViewById(R.id.PAY_NATURE);
        viewHolder.tranRefNoText = (TextView) view.findViewById(R.id.TRAN_REF_NO);
        viewHolder.respRefNoText = (TextView) view.findViewById(R.id.RESP_REF_NO);
        viewHolder.processDateText = (TextView) view.findViewById(R.id.PROCESS_DT);
        viewHolder.responseMessageText = (TextView) view.findViewById(R.id.RESPONSE_MSG);
        viewHolder.downloadText = (TextView) view.findViewById(R.id.DOWN_LOAD);
        viewHolder.verifyText = (TextView) view.findViewById(R.id.VERIFY);
        // The BUTTONS layout contains the download and verify texts. onBindViewHolder shows it
        // whenever at least one of the two is shown.
        viewHolder.buttonsLayout = (LinearLayout) view.findViewById(R.id.BUTTONS);

        return viewHolder;
    }

    /**
     * Static and public, so it is shared by all instances and passed unchanged to both listener
     * methods.
     */
    public static String selectedValue = "";

    /**
     * Callback the host supplies for the row buttons. Each method receives the clicked record and
     * the shared account value.
     */
    public interface Download_Challan {
        void onDownload(GetTaxPayDetailsResModel.Response response, String selectedValue);
        void onVerify(GetTaxPayDetailsResModel.Response response,String selectedValue);
    }

    public Download_Challan downloadListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
    // onCreateViewHolder only ever creates TaxPayDetailsViewHolder instances, so this check
    // matters only for holders from elsewhere.
    if (holder instanceof TaxPayDetailsViewHolder){
        final GetTaxPayDetailsResModel.Response response=responses[i];
        // The raw map holds Strings, so each getOrDefault result is cast to CharSequence. A
        // missing key yields null, which a TextView shows as empty text.
        SimpleArrayMap entry = (SimpleArrayMap) this.rows.get(i);

        TaxPayDetailsViewHolder holder1 = (TaxPayDetailsViewHolder)holder;
        

        holder1.tranDateText.setText((CharSequence) entry.getOrDefault("TRAN_DT",null));
        CharSequence taxMode_string = (CharSequence) entry.getOrDefault("TAXMODE", null);
        holder1.taxModeText.setText(taxMode_string);
        CharSequence panNo_string = (CharSequence) entry.getOrDefault("PAN_NO", null);
        holder1.panNoText.setText(panNo_string);
        CharSequence acctName_string = (CharSequence) entry.getOrDefault("ACCT_NM", null);
        holder1.acctNameText.setText(acctName_string);
        CharSequence address_string =(CharSequence) entry.getOrDefault("ADDRESS", null);
        holder1.addressText.setText(address_string);
        CharSequence city_string = (CharSequence) entry.getOrDefault("CITY_NM", null);
        holder1.cityNameText.setText(city_string);
        CharSequence pinCode_string = (CharSequence) entry.getOrDefault("PINCODE", null);
        holder1.pinCodeText.setText(pinCode_string);
        CharSequence stateName_string = (CharSequence) entry.getOrDefault("STATE_NM", null);
        holder1.stateNameText.setText(stateName_string);
        CharSequence majorCode_string = (CharSequence) entry.getOrDefault("MAJOR_CODE", null);
        holder1.majorCodeText.setText(majorCode_string);
        CharSequence minorCode_string = (CharSequence) entry.getOrDefault("MINOR_CODE", null);
        holder1.minorCodeText.setText(minorCode_string);
        CharSequence challanNo_string = (CharSequence) entry.getOrDefault("CHALLAN_NO", null);
        holder1.challanNoText.setText(challanNo_string);
        CharSequence assessYear_string = (CharSequence) entry.getOrDefault("ASSESSYEAR", null);
        holder1.assessYearText.setText(assessYear_string);
        CharSequence finYear_string = (CharSequence) entry.getOrDefault("FINYEAR", null);
        holder1.finYearText.setText(finYear_string);
        CharSequence taxAmount_string = (CharSequence) entry.getOrDefault("TAX_AMT", null);
        holder1.taxAmountText.setText(taxAmount_string);
        CharSequence payNature_string = (CharSequence) entry.getOrDefault("PAY_NATURE", null);
        holder1.payNatureText.setText(payNature_string);
        CharSequence tranRefNo_string = (CharSequence) entry.getOrDefault("TRAN_REF_NO", null);
        holder1.tranRefNoText.setText(tranRefNo_string);
        CharSequence respRefNo_string = (CharSequence) entry.getOrDefault("RESP_REF_NO", null);
        holder1.respRefNoText.setText(respRefNo_string);
        CharSequence processDate_string = (CharSequence) entry.getOrDefault("PROCESS_DT", null);
        holder1.processDateText.setText(processDate_string);
        CharSequence responseMessagae_string = (CharSequence) entry.getOrDefault("RESPONSE_MSG", null);
        holder1.responseMessageText.setText(responseMessagae_string);
        // Read as a String for the case-insensitive flag test below, so "y" and "Y" both show the
        // download button.
        String downLoad_string = (String) entry.getOrDefault("DOWN_LOAD", null);
        // All three views are hidden first because a recycled holder may still show buttons from
        // an earlier record. Each flag then switches its own button back on.
        holder1.buttonsLayout.setVisibility(View.GONE);
        holder1.downloadText.setVisibility(View.GONE);
        holder1.verifyText.setVisibility(View.GONE);

        if(downLoad_string.equalsIgnoreCase("Y")) {
            holder1.buttonsLayout.setVisibility(View.VISIBLE);
            holder1.downloadText.setVisibility(View.VISIBLE);

            // The listener is set only when the button is shown. A recycled holder may keep an
            // older listener on a hidden button, but a view marked GONE receives no clicks.
            holder1.downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // The response is captured at bind time, so the click reports the record this row
                // was last bound to.
                downloadListener.onDownload(response, selectedValue);
                }
            });

        }

        String verify_string = (String) entry.getOrDefault("VERIFY", null);
        // This flag is independent of the download flag, so a record can show download, verify,
        // both or neither. The container is visible whenever either button is.
        if(verify_string.equalsIgnoreCase("Y")) {
            holder1.buttonsLayout.setVisibility(View.VISIBLE);
            holder1.verifyText.setVisibility(View.VISIBLE);

            holder1.verifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadListener.onVerify(response, selectedValue);
                }
            });

        }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the count fixed at construction, which equals both the number of responses and the
        // number of maps in rows.
        return count;
    }
}
