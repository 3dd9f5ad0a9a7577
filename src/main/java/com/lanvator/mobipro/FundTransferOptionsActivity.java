/*
 * Shows a menu of fund-transfer choices and starts the matching screen when one is tapped.
 * onCreate inflates the layout, makes seven option views visible and hides three others. It then
 * attaches a click listener to each of those ten views. Five of them open FundTransferActivity and
 * differ only in the "transaction_type" string extra they attach. The other five each open a
 * separate activity with no extras.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * Each listener builds a new explicit Intent and nothing here calls finish, so every tap pushes
 * another screen over this menu and Back returns to it.
 */
public class FundTransferOptionsActivity  extends BaseActivity {
    /**
     * finishAfterTransition plays the activity's exit transition where the platform supports one
     * and otherwise simply finishes. The View parameter is unused but gives the signature an
     * android:onClick handler in XML must have.
     */
    public void goBack(View view){
        ActivityCompat.finishAfterTransition(this);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setupWindow comes from BaseActivity and runs before setContentView, so whatever window
        // setup it does is in place before the layout is inflated.
        setupWindow();
        // The layout has to be set before any findViewById below; otherwise the lookups return
        // null and the setVisibility calls throw a NullPointerException.
        setContentView(R.layout.activity_fund_transfer_options);
        // Visibility is set in code, so these lines, not the layout's defaults, decide which
        // options the user sees.
        findViewById(R.id.own_fundTransferOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.ift_fundTransferOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.p2p_fundTransferOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.p2a_fundTransferOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.obNeft_fundTransferOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.obRtgs_fundTransferOptions).setVisibility(View.VISIBLE);
        // GONE takes these three out of layout and touch handling, so the click listeners attached
        // to them further down stay registered but cannot fire unless the views are shown again.
        findViewById(R.id.p2d_sch_transfer).setVisibility(View.GONE);
        findViewById(R.id.p2b_fundTransferOptions).setVisibility(View.GONE);
        findViewById(R.id.p2c_fundTransferOptions).setVisibility(View.GONE);
        findViewById(R.id.fl_ViewFundTransferOptions).setVisibility(View.VISIBLE);
        // The transaction_type extra is all that tells FundTransferActivity which option was
        // picked. ift sends "I", own sends "O", obNeft sends "N", obRtgs sends "R" and p2a sends
        // "IMPS". These strings must stay in step with whatever the receiving activity reads.
        findViewById(R.id.ift_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FundTransferOptionsActivity.this reaches the outer activity from the anonymous
                // listener, so the Intent gets a Context and startActivity runs on the activity.
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                Intent intent = new Intent(fundTransferOptionsActivity, FundTransferActivity.class);
                intent.putExtra("transaction_type", "I");
                fundTransferOptionsActivity.startActivity(intent);
            }
        });
        findViewById(R.id.own_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                Intent intent = new Intent(fundTransferOptionsActivity, FundTransferActivity.class);
                intent.putExtra("transaction_type", "O");
                fundTransferOptionsActivity.startActivity(intent);
            }
        });
        findViewById(R.id.obNeft_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                Intent intent = new Intent(fundTransferOptionsActivity, FundTransferActivity.class);
                intent.putExtra("transaction_type", "N");
                fundTransferOptionsActivity.startActivity(intent);
            }
        });
        findViewById(R.id.obRtgs_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                Intent intent = new Intent(fundTransferOptionsActivity, FundTransferActivity.class);
                intent.putExtra("transaction_type", "R");
                fundTransferOptionsActivity.startActivity(intent);
            }
        });
        findViewById(R.id.p2a_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                Intent intent = new Intent(fundTransferOptionsActivity, FundTransferActivity.class);
                intent.putExtra("transaction_type", "IMPS");
                fundTransferOptionsActivity.startActivity(intent);
            }
        });
        // From here on each option opens its own activity class with a bare Intent and no extras.
        findViewById(R.id.p2p_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                fundTransferOptionsActivity.startActivity(new Intent(fundTransferOptionsActivity, PersonToPersonTransferActivity.class));
            }
        });
        // This listener is registered even though the view was set to GONE above, so it only
        // matters if that visibility changes.
        findViewById(R.id.p2b_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                fundTransferOptionsActivity.startActivity(new Intent(fundTransferOptionsActivity, ViewIMPSTransactionActivity.class));
            }
        });
        findViewById(R.id.p2c_fundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                fundTransferOptionsActivity.startActivity(new Intent(fundTransferOptionsActivity, ViewScheduleTransactionActivity.class));
            }
        });
        findViewById(R.id.p2d_sch_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                fundTransferOptionsActivity.startActivity(new Intent(fundTransferOptionsActivity, ScheduleTransferActivity.class));
            }
        });
        // This view stays visible and is the tenth entry point, opening
        // ViewFundTransferDtlActivity.
        findViewById(R.id.fl_ViewFundTransferOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FundTransferOptionsActivity fundTransferOptionsActivity = FundTransferOptionsActivity.this;
                fundTransferOptionsActivity.startActivity(new Intent(fundTransferOptionsActivity, ViewFundTransferDtlActivity.class));
            }
        });
    }

    /**
     * Only defers to BaseActivity's onResume; this screen keeps no state that needs refreshing
     * when it returns to the front.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
