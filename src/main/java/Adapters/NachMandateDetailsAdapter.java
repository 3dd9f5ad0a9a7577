/*
 * Shows one card per NACH mandate and opens dialogs for a mandate's full details and its scanned
 * image. Each row is filled from two parallel sources at the same index: a string-keyed map in
 * detailMaps for the summary texts, and a Response object in responses for the dialogs. A fresh
 * Dialog is built on every button click, so nothing from a previous dialog is reused. Cancelling
 * goes through the CalcelMandate callback, which the owner must set in cancelListener; the adapter
 * itself only checks the remarks length and dismisses the dialog.
 */
package Adapters;

import Model.GetNachMandateDetailsResModel;

import ViewHolders.NachMandateDetailsViewHolder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * The adapter works on the generic RecyclerView.ViewHolder type, so onBindViewHolder checks the
 * holder type itself before casting.
 */
public class NachMandateDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the cancel request from the details dialog; when it is null, the cancel button just
     * closes the dialog without checking remarks.
     */
    public CalcelMandate cancelListener;

    /**
     * Called with the Response shown in the dialog and remarks of at least 10 characters.
     */
    public interface CalcelMandate {

        void cancelMandate(GetNachMandateDetailsResModel.Response object, String remarks);

    }

    public Context context;
    /**
     * Untyped list whose entries are read as SimpleArrayMap keyed by field names such as
     * "ISSUE_TYPE" or "MMS_Status"; entry i describes the same mandate as responses[i].
     */
    public ArrayList detailMaps;
    /**
     * Row count reported to RecyclerView, set apart from both lists, so detailMaps and responses
     * must hold at least itemCount entries or binding fails on the index.
     */
    public int itemCount;
    /**
     * Full mandate records used by the two dialogs; the listeners keep the element for the bound
     * position.
     */
    public GetNachMandateDetailsResModel.Response[] responses;

    @Override
    public final int getItemCount() {
        // Returns the stored count rather than a collection size, so it must be updated together
        // with the data before notifying the adapter.
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders of any other type are left unbound.
        if (!(viewHolder instanceof NachMandateDetailsViewHolder)) {
            return;
        }
        GetNachMandateDetailsResModel.Response response = this.responses[i];
        NachMandateDetailsViewHolder viewHolder2 = (NachMandateDetailsViewHolder) viewHolder;
        // Map for this position, cast unchecked; a different element type throws
        // ClassCastException here.
        SimpleArrayMap arrayMap = (SimpleArrayMap) detailMaps.get(i);
        TextView textView = viewHolder2.issueTypeText;
        // A missing key yields null, which TextView shows as empty text; each value is cast to
        // CharSequence, so stored values must be strings or other CharSequences.
        Object obj = arrayMap.getOrDefault("ISSUE_TYPE", null);
        textView.setText((CharSequence) obj);
        TextView textView2 = viewHolder2.fromChequeText;
        Object obj2 = arrayMap.getOrDefault("FROM_CHEQUE", null);
        textView2.setText((CharSequence) obj2);
        TextView textView3 = viewHolder2.toChequeText;
        Object obj3 = arrayMap.getOrDefault("TO_CHEQUE", null);
        textView3.setText((CharSequence) obj3);
        TextView textView4 = viewHolder2.chequeTotalText;
        Object obj4 = arrayMap.getOrDefault("CHEQUE_TOTAL", null);
        textView4.setText((CharSequence) obj4);
        TextView textView5 = viewHolder2.noOfUsedText;
        Object obj5 = arrayMap.getOrDefault("NO_OF_USED", null);
        textView5.setText((CharSequence) obj5);
        TextView textView6 = viewHolder2.characteristicsText;
        Object obj6 = arrayMap.getOrDefault("CHARACTERISTICS", null);
        textView6.setText((CharSequence) obj6);
        TextView textView7 = viewHolder2.fstCollDtText;
        Object obj7 = arrayMap.getOrDefault("FST_COLL_DT", null);
        textView7.setText((CharSequence) obj7);
        TextView textView8 = viewHolder2.fnlCollDtText;
        Object obj8 = arrayMap.getOrDefault("FNL_COLL_DT", null);
        textView8.setText((CharSequence) obj8);
        TextView textView9 = viewHolder2.debAmtText;
        Object obj9 = arrayMap.getOrDefault("Deb_amt", null);
        textView9.setText((CharSequence) obj9);
        TextView textView10 = viewHolder2.debAmtTypeText;
        Object obj10 = arrayMap.getOrDefault("Deb_amt_type", null);
        textView10.setText((CharSequence) obj10);
        TextView textView11 = viewHolder2.crdActNoText;
        Object obj11 = arrayMap.getOrDefault("CRD_act_no", null);
        textView11.setText((CharSequence) obj11);
        TextView textView12 = viewHolder2.crdActNmText;
        Object obj12 = arrayMap.getOrDefault("CRD_act_nm", null);
        textView12.setText((CharSequence) obj12);
        TextView textView13 = viewHolder2.mmsStatusText;
        Object obj13 = arrayMap.getOrDefault("MMS_Status", null);
        textView13.setText((CharSequence) obj13);
        // Builds and shows the full-details dialog each time the row's details button is tapped,
        // reading from the response captured for this position.
        viewHolder2.viewDetailsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new Dialog(NachMandateDetailsAdapter.this.context);
                // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.view_custom_dialog_mandate);
                dialog.setCancelable(true);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the screen
                // width and is only as tall as its content.
                dialog.getWindow().setLayout(-1, -2);
                TextView tvCrt_dt = dialog.findViewById(R.id.crt_dt);
                TextView tvMndt_type = dialog.findViewById(R.id.mndt_type);
                TextView tvUMRNno = dialog.findViewById(R.id.umrn_no);
                TextView tvCrpId = dialog.findViewById(R.id.crpId);
                TextView mms_category = dialog.findViewById(R.id.mms_category);
                TextView mms_mndt_type = dialog.findViewById(R.id.mms_mndt_type);
                TextView mms_trn_type = dialog.findViewById(R.id.mms_trn_type);
                TextView mndt_freq = dialog.findViewById(R.id.mndt_freq);
                TextView mms_first_coll = dialog.findViewById(R.id.mms_first_coll);
                TextView mms_final_coll = dialog.findViewById(R.id.mms_final_coll);
                TextView mms_deb_amt = dialog.findViewById(R.id.mms_deb_amt);
                TextView mms_deb_amt_type = dialog.findViewById(R.id.mms_deb_amt_type);
                TextView crd_act_no = dialog.findViewById(R.id.crd_act_no);
                TextView crd_act_nm = dialog.findViewById(R.id.crd_act_nm);
                TextView mms_ord_ifsc = dialog.findViewById(R.id.mms_ord_ifsc);
                TextView mms_ord_bank_nm = dialog.findViewById(R.id.mms_ord_bank_nm);
                TextView deb_act_no = dialog.findViewById(R.id.deb_act_no);
                TextView deb_act_nm = dialog.findViewById(R.id.deb_act_nm);
                TextView mms_deb_mob_no = dialog.findViewById(R.id.mms_deb_mob_no);
                TextView mmd_deb_act_sch = dialog.findViewById(R.id.mmd_deb_act_sch);
                TextView mms_status = dialog.findViewById(R.id.mms_status);
                TextView mmd_deact_date = dialog.findViewById(R.id.mmd_deact_date);
                TextView mms_rej_reason = dialog.findViewById(R.id.mms_rej_reason);
                TextView mms_stp_reason = dialog.findViewById(R.id.mms_stp_reason);
                final EditText tcancel_remarks = dialog.findViewById(R.id.cancel_remarks);
                final TextView cancel_remarks_clm = dialog.findViewById(R.id.cancel_remarks_clm);
                // Every getter result is cast to CharSequence, so these fields are expected to be
                // strings; a null value shows as empty text.
                tvCrt_dt.setText((CharSequence) response.getCreateDate());
                tvMndt_type.setText((CharSequence) response.getMandateType());
                tvUMRNno.setText((CharSequence) response.getUmrnNo());
                tvCrpId.setText((CharSequence) response.getCorporateRegId());
                mms_category.setText((CharSequence) response.getMandateCategory());
                mms_mndt_type.setText((CharSequence) response.getMandateType());
                mms_trn_type.setText((CharSequence) response.getTrnType());
                mndt_freq.setText((CharSequence) response.getFrequency());
                mms_first_coll.setText((CharSequence) response.getFirstCollectionDate());
                mms_final_coll.setText((CharSequence) response.getFinalCollectionDate());
                mms_deb_amt.setText((CharSequence) response.getDebAmount());
                mms_deb_amt_type.setText((CharSequence) response.getDebAmountType());
                crd_act_no.setText((CharSequence) response.getCrdActNo());
                crd_act_nm.setText((CharSequence) response.getCrdActName());
                mms_ord_ifsc.setText((CharSequence) response.getOrdIfsc());
                mms_ord_bank_nm.setText((CharSequence) response.getOrdBankName());
                deb_act_no.setText((CharSequence) response.getDebActNo());
                deb_act_nm.setText((CharSequence) response.getDebActName());
                mms_deb_mob_no.setText((CharSequence) response.getDebMobileNo());
                mmd_deb_act_sch.setText((CharSequence) response.getDebActScheme());
                mms_status.setText((CharSequence) response.getMandateStatus());
                mmd_deact_date.setText((CharSequence) response.getDeactivateDate());
                mms_rej_reason.setText((CharSequence) response.getRejectReason());
                mms_stp_reason.setText((CharSequence) response.getStopReason());
                final Button btn_dismis = dialog.findViewById(R.id.btn_dismis);
                btn_dismis.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                final Button dismis2 = dialog.findViewById(R.id.btn_dismis2);
                dismis2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                final Button btn_cancel_mndt = dialog.findViewById(R.id.btn_cancel_mndt);
                // Reads the remarks only when a listener exists; with no listener the tap just
                // dismisses the dialog.
                btn_cancel_mndt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String remarks = tcancel_remarks.getText().toString();
                        if (NachMandateDetailsAdapter.this.cancelListener != null) {
                            // A remark such as "stop now" (8 characters) shows the Snackbar and
                            // returns before dismiss, so the dialog stays open for editing; "no
                            // longer needed" (16) is passed to the listener.
                            if (remarks == null || remarks.length() < 10) {
                                Snackbar snackbar = Snackbar.make(tcancel_remarks, "Remarks should be minimum of 10 characters.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                return;
                            }
                            NachMandateDetailsAdapter.this.cancelListener.cancelMandate(response, remarks);
                        }
                        // Reached after a successful callback or when no listener is set; the
                        // early return above skips it.
                        dialog.dismiss();
                    }
                });
                // Only mandates whose status is "Accept" or "Amendmend", in any letter case, get
                // the remarks field, the cancel button and its paired close button; every other
                // status shows just the second close button.
                if (response.getMandateStatus().equalsIgnoreCase("Accept") || response.getMandateStatus().equalsIgnoreCase("Amendmend")) {
                    btn_cancel_mndt.setVisibility(View.VISIBLE);
                    btn_dismis.setVisibility(View.VISIBLE);
                    tcancel_remarks.setVisibility(View.VISIBLE);
                    cancel_remarks_clm.setVisibility(View.VISIBLE);
                    dismis2.setVisibility(View.GONE);
                    dialog.findViewById(R.id.btn_cancel_mndt).setVisibility(View.VISIBLE);
                } else {
                    btn_cancel_mndt.setVisibility(View.GONE);
                    btn_dismis.setVisibility(View.GONE);
                    tcancel_remarks.setVisibility(View.GONE);
                    cancel_remarks_clm.setVisibility(View.GONE);
                    dismis2.setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.btn_cancel_mndt).setVisibility(View.GONE);
                }
                // Shown only after visibility is chosen, so the user never sees the controls
                // switch.
                dialog.show();
            }
        });

        /* ============= IMAGE VIEW ================= */

        viewHolder2.viewImageButton.setOnClickListener(new View.OnClickListener() {
            // Opens a dialog with the mandate image decoded from the response's Base64 text.
            public void onClick(View v) {
                final Dialog dialog = new Dialog(NachMandateDetailsAdapter.this.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.view_custom_dialog_mandate_img);
                dialog.setCancelable(true);
                // Full width with a fixed height of 850 pixels, unlike the details dialog which
                // wraps its content.
                dialog.getWindow().setLayout(-1, 850);
                ImageView iv = dialog.findViewById(R.id.imagemndt);
                // Flag 0 is Base64.DEFAULT; if the bytes are not a supported image format,
                // decodeByteArray returns null and the ImageView is left blank.
                byte[] decodedString = Base64.decode(response.getImage(), 0);
                iv.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));


                Button btn_dismis = dialog.findViewById(R.id.btn_dismisIMG);
                btn_dismis.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the row without attaching it to the parent, because RecyclerView attaches it
        // itself.
        NachMandateDetailsViewHolder viewHolder = new NachMandateDetailsViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.view_nach_mandate_details, viewGroup, false));
        View view = viewHolder.itemView;
        // Holder fields are wired to layout ids whose names differ from the field names, for
        // example issueTypeText to crt_dt; onBindViewHolder goes by the field, so a layout id
        // change must be made here.
        viewHolder.issueTypeText = view.findViewById(R.id.crt_dt);
        viewHolder.fromChequeText = view.findViewById(R.id.mndt_type);
        viewHolder.toChequeText = view.findViewById(R.id.umrn_no);
        viewHolder.chequeTotalText = view.findViewById(R.id.mms_category);
        viewHolder.noOfUsedText = view.findViewById(R.id.trn_seq);
        viewHolder.characteristicsText = view.findViewById(R.id.mms_freq);

        viewHolder.fstCollDtText = view.findViewById(R.id.mms_first_coll);
        viewHolder.fnlCollDtText = view.findViewById(R.id.mms_final_coll);
        viewHolder.debAmtText = view.findViewById(R.id.mms_deb_amt);
        viewHolder.debAmtTypeText = view.findViewById(R.id.mms_deb_amt_type);
        viewHolder.crdActNoText = view.findViewById(R.id.crd_act_no);
        viewHolder.crdActNmText = view.findViewById(R.id.crd_act_nm);
        viewHolder.mmsStatusText = view.findViewById(R.id.mms_status);
        // Both buttons get their listeners in onBindViewHolder, so each bind replaces them with
        // ones for the current position.
        viewHolder.viewDetailsButton = view.findViewById(R.id.ViewDtls);
        viewHolder.viewImageButton = view.findViewById(R.id.Viewimg);
        return viewHolder;
    }
}
