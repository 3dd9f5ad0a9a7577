/*
 * Shows the static contact screen from activity_contact_us. goBack takes the View argument used by
 * layout click attributes and leaves through the back-press path.
 */
package com.lanvator.mobipro;

import android.os.Bundle;
import android.view.View;

public class ContactUsActivity extends BaseActivity {

    public void goBack(View view){
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
