/*
 * In onCreate this activity registers itself as the click listener for six menu entries. onClick
 * maps the clicked view's id to one screen class and starts it with a plain Intent that carries no
 * extras.
 */
package billpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

// dashboard menu 14: BBPS transaction history, complaints and status screens
public class BBPSComplaintDashboardActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_bbps_complaint_dashboard);

        // Each id registered here needs a matching case in onClick; a registered id without one
        // falls to default and does nothing.
        findViewById(R.id.bbps_transaction_history).setOnClickListener(this);
        findViewById(R.id.bbps_transaction_complaint).setOnClickListener(this);
        findViewById(R.id.bbps_service_complaint).setOnClickListener(this);
        findViewById(R.id.bbps_complaint_status).setOnClickListener(this);
        findViewById(R.id.bbps_complaint_history).setOnClickListener(this);
        findViewById(R.id.bbps_transaction_status).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class screen;
        switch (v.getId()) {
            case R.id.bbps_transaction_history:
                screen = TransactionHistoryActivity.class;
                break;
            case R.id.bbps_transaction_complaint:
                screen = TransactionComplaintActivity.class;
                break;
            case R.id.bbps_service_complaint:
                screen = ServiceComplaintActivity.class;
                break;
            case R.id.bbps_complaint_status:
                screen = ViewComplaintStatusActivity.class;
                break;
            case R.id.bbps_complaint_history:
                screen = ComplaintHistoryActivity.class;
                break;
            case R.id.bbps_transaction_status:
                screen = ViewTransactionStatusActivity.class;
                break;
            // Unknown ids return before startActivity, so no screen opens.
            default:
                return;
        }
        // Opens the screen on top of the dashboard without finishing it, so Back returns here.
        startActivity(new Intent(this, screen));
    }

    /**
     * Public with a single View parameter, the signature that a layout's android:onClick attribute
     * requires.
     */
    public void goBack(View view) {
        onBackPressed();
    }
}
