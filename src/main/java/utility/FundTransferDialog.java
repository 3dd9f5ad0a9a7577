/*
 * Shows a fund-transfer receipt in a borderless, full-width dialog. The constructor only stores
 * the values, onCreate inflates the receipt layout and fills its text views from them, and onClick
 * hands the two buttons' clicks to dialogClickListener. When no listener is set, either button
 * just dismisses the dialog. With a listener set, nothing here dismisses it, so that is left to
 * the listener.
 */
package utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvator.mobipro.R;

// the receipt of a completed transfer: "PDF" exports it, "Close" dismisses it
public class FundTransferDialog extends Dialog implements View.OnClickListener {
    public View rootView;
    public Activity activity;
    public String trnType;
    public String refNo;
    public String trnDate;
    public String fromAcctNo;
    public String fromAcctNm;
    public String toAcctNo;
    public String toAcctNm;
    public String toIfsc;
    public String trnAmount;
    public String remarks;
    public Button cancelButton;
    public Button pdfButton;
    /**
     * Null unless the caller sets it; onClick reads it at click time, so it can be set after
     * show().
     */
    public onDialogClick dialogClickListener;

    /**
     * The values are only stored here and copied into the views in onCreate, so changing a field
     * after the dialog is created does not change the shown text.
     */
    public FundTransferDialog(Activity activity, String trnType, String refNo, String trnDate, String fromAcctNo, String fromAcctNm,
                              String toAcctNo, String toAcctNm, String toIfsc, String trnAmount, String remarks) {
        super(activity);
        this.activity = activity;
        this.trnType = trnType;
        this.refNo = refNo;
        this.trnDate = trnDate;
        this.fromAcctNo = fromAcctNo;
        this.fromAcctNm = fromAcctNm;
        this.toAcctNo = toAcctNo;
        this.toAcctNm = toAcctNm;
        this.toIfsc = toIfsc;
        this.trnAmount = trnAmount;
        this.remarks = remarks;
    }

    @Override
    public final void onClick(View v) {
        if (dialogClickListener == null) {
            dismiss();
        } else if (v == pdfButton) {
            dialogClickListener.onPositiveClick();
        } else if (v == cancelButton) {
            dialogClickListener.onNegativeClick();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or
        // the window throws.
        requestWindowFeature(1);
        this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.view_fund_transfer_receipt, null);
        setContentView(this.rootView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, and as tall as the
        // receipt.
        getWindow().setLayout(-1, -2);
        // Colour 0 is fully transparent, so no default dialog background is drawn behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.pdfButton = (Button) this.rootView.findViewById(R.id.btnPdf);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.btnCancel);
        ((TextView) this.rootView.findViewById(R.id.receipt_trn_type)).setText(this.trnType);
        ((TextView) this.rootView.findViewById(R.id.receipt_ref_no)).setText(this.refNo);
        ((TextView) this.rootView.findViewById(R.id.receipt_trn_date)).setText(this.trnDate);
        ((TextView) this.rootView.findViewById(R.id.receipt_from_acct_no)).setText(this.fromAcctNo);
        ((TextView) this.rootView.findViewById(R.id.receipt_from_acct_nm)).setText(this.fromAcctNm);
        ((TextView) this.rootView.findViewById(R.id.receipt_to_acct_no)).setText(this.toAcctNo);
        ((TextView) this.rootView.findViewById(R.id.receipt_to_acct_nm)).setText(this.toAcctNm);
        ((TextView) this.rootView.findViewById(R.id.receipt_to_ifsc)).setText(this.toIfsc);
        ((TextView) this.rootView.findViewById(R.id.receipt_trn_amount)).setText(this.trnAmount);
        ((TextView) this.rootView.findViewById(R.id.receipt_remarks)).setText(this.remarks);
        this.pdfButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    public interface onDialogClick {
        void onPositiveClick();

        void onNegativeClick();
    }
}
