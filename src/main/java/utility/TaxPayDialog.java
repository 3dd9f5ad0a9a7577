/*
 * Shows a tax payment receipt in a dialog. The text comes from public fields that the caller,
 * together with context, must set before the dialog is first shown, because onCreate reads them
 * only once. Both buttons dismiss the dialog.
 */
package utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvator.mobipro.R;

public class TaxPayDialog extends Dialog implements View.OnClickListener {
    public View rootView;
    public String challanNo;
    public String bankRefId;
    public String panNo;
    public String majorHead;
    public String minorHead;
    public String finYear;
    public String assessYear;
    public String totalAmount;
    public String naturePayment;
    public String transactionDate;
    public String statusMsg;
    public Button cancelButton;
    public Button pdfButton;
    /**
     * The constructor does not set this; onCreate inflates the layout from it, so assign it before
     * show.
     */
    public Context context;

    public TaxPayDialog(Context context) {
        super(context);
    }

    @Override
    public final void onClick(View v) {
        // Every view id falls to the default branch, so the PDF and cancel buttons both just
        // dismiss.
        switch (v.getId()) {
            default:
                dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is no title, and it is requested before setContentView, which Android
        // requires.
        requestWindowFeature(1);
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_tax_pay_receipt, null);
        setContentView(this.rootView);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.pdfButton = (Button) this.rootView.findViewById(R.id.btnPdf);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.btnCancel);
        ((TextView) this.rootView.findViewById(R.id.challan_no)).setText(this.challanNo);
        ((TextView) this.rootView.findViewById(R.id.bank_ref_id)).setText(this.bankRefId);
        ((TextView) this.rootView.findViewById(R.id.transaction_date)).setText(this.transactionDate);
        ((TextView) this.rootView.findViewById(R.id.PAN_NO)).setText(this.panNo);
        ((TextView) this.rootView.findViewById(R.id.MAJOR_HEAD)).setText(this.majorHead);
        ((TextView) this.rootView.findViewById(R.id.MINOR_HEAD)).setText(this.minorHead);
        ((TextView) this.rootView.findViewById(R.id.FIN_YEAR)).setText(this.finYear);
        ((TextView) this.rootView.findViewById(R.id.ASSESS_YEAR)).setText(this.assessYear);
        ((TextView) this.rootView.findViewById(R.id.TOTAL_AMT)).setText(this.totalAmount);
        ((TextView) this.rootView.findViewById(R.id.NATURE_PAYMENT)).setText(this.naturePayment);
        ((TextView) this.rootView.findViewById(R.id.STATUS_MSG)).setText(this.statusMsg);
        // The dialog itself handles the clicks of both buttons through onClick.
        this.pdfButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    public interface onDialogClick {
    }
}
