/*
 * Builds a bill-entry form whose heading, hints and visible input rows are set from the bill
 * category and operator passed in the launching Intent. onCreate reads the BILL_NAME and
 * OPERATOR_NAME extras and binds the views. It then picks a layout by matching the category
 * case-insensitively: the second field row starts hidden and is shown again only for DTH,
 * Electricity and Postpaid Mobile. The proceed button opens BillProceedActivity, and goBack hands
 * a view click to the back action.
 */
package billpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

public class BillOperatorSelectActivity extends BaseActivity {

    public String billName, operatorName;

    public TextView titleText, subtitleText;
    public Button proceedButton;
    public FrameLayout billView2, billView3;
    public EditText inputField1, inputField2, inputField3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_bill_operator_selected);

        billName = getIntent().getStringExtra("BILL_NAME");
        operatorName = getIntent().getStringExtra("OPERATOR_NAME");


        titleText = findViewById(R.id.bos_title);
        subtitleText = findViewById(R.id.bos_subtitle);
        proceedButton = findViewById(R.id.bos_proceed);
        // The proceed button ignores touches delivered while another window is drawn over it.
        proceedButton.setFilterTouchesWhenObscured(true);

        billView2 = findViewById(R.id.bill_view_2);
        billView3 = findViewById(R.id.bill_view_3);

        inputField1 = findViewById(R.id.bill_edt_1);
        inputField2 = findViewById(R.id.bill_edt_2);
        inputField3 = findViewById(R.id.bill_edt_3);

        // A missing extra is concatenated as the text "null", e.g. "null Bill Payment".
        titleText.setText(billName + " Bill Payment");
        subtitleText.setText("Pay Your Bill " + operatorName);

        // Hidden by default so that only the branches below that call for a second row show it.
        billView2.setVisibility(View.GONE);

        // The first field starts with the operator name; the Electricity branch replaces both its
        // hint and its text.
        inputField1.setText(operatorName);

        // BILL_NAME must be present, or equalsIgnoreCase is called on null and throws. Broadband
        // and any unmatched name, such as "Water", keep the defaults set above.
        if (!billName.equalsIgnoreCase("Broadband")) {
            if (billName.equalsIgnoreCase("DTH")) {
                billView2.setVisibility(View.VISIBLE);
                inputField2.setHint("Registered Mobile Number");
                inputField3.setHint("Amount");
            } else if (billName.equalsIgnoreCase("Electricity")) {
                billView2.setVisibility(View.VISIBLE);
                inputField1.setHint("State");
                inputField1.setText("Gujarat");
                inputField2.setHint("Electriciry Board");
                inputField3.setHint("Consumer Number");
            } else if (billName.equalsIgnoreCase("Gas")) {
                billView2.setVisibility(View.GONE);
                inputField3.setHint("Consumer number");
            } else if (billName.equalsIgnoreCase("Landline")) {
                billView2.setVisibility(View.GONE);
                inputField3.setHint("Account number / User Name");
            } else if (billName.equalsIgnoreCase("Postpaid Mobile")) {
                // Postpaid Mobile shows row 2 but hides row 3, so only fields 1 and 2 stay on
                // screen.
                billView2.setVisibility(View.VISIBLE);
                inputField2.setHint("Mobile Number");
                billView3.setVisibility(View.GONE);
            }
        } else
            billView2.setVisibility(View.GONE);

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so nothing typed into the three fields goes with this
                // Intent.
                startActivity(new Intent(BillOperatorSelectActivity.this, BillProceedActivity.class));
            }
        });


    }

    public void goBack(View view) {
        onBackPressed();
    }
}
