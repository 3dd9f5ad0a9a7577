/*
 * Shows a menu of ATM card services, where each visible tile starts its own activity. The block
 * and on/off tiles are shown, and the green PIN tile is hidden. Its click listener is still
 * attached, but a GONE view cannot be tapped.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class AtmOptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_atm_options);

        findViewById(R.id.atm_block).setVisibility(View.VISIBLE);
        findViewById(R.id.atm_onoff).setVisibility(View.VISIBLE);
        // Hidden tiles take no space and receive no clicks, so the green PIN screen cannot be
        // reached from here.
        findViewById(R.id.atm_greenpin).setVisibility(View.GONE);


        findViewById(R.id.atm_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AtmOptionsActivity.this, BlockATMActivity.class));
            }
        });

        findViewById(R.id.atm_onoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AtmOptionsActivity.this, ATMOnOffActivity.class));
            }
        });

        findViewById(R.id.atm_greenpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(AtmOptionsActivity.this, AtmGreenPinReqActvitiy.class));
            }
        });

    }

    public void goBack(View view) {
        // Finishes the activity and lets any shared-element exit transition play first.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
