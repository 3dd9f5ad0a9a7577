package billpay.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

// last screen of the legacy bill-operator flow (BillOperatorSelectActivity); no backend call
public class BillProceedActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_bill_proceed);
    }

    public void goBack(View view) {
        onBackPressed();
    }
}
