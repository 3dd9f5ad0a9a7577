/*
 * Shows the positive pay menu, where one button starts ChequeIntimationActivity and another starts
 * ViewChequeIntimationActivity. Both launches leave this screen on the back stack beneath them.
 * goBack closes it through ActivityCompat.finishAfterTransition, so an exit transition can play
 * before the activity finishes.
 */
package com.lanvator.mobipro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class PositavePayOptionsActivity extends BaseActivity {
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_positive_pay_options);

        findViewById(R.id.chq_intimation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent((Context) PositavePayOptionsActivity.this, ChequeIntimationActivity.class));
            }
        });

        findViewById(R.id.view_chq_intimation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent((Context) PositavePayOptionsActivity.this, ViewChequeIntimationActivity.class));
            }
        });


    }

    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }

    public final void onResume() {
        super.onResume();
    }
}
