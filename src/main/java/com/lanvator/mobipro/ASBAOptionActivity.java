/*
 * Shows a menu with two paths. Apply opens ASBAActiveActivity in apply mode, and view applied
 * opens ViewAsbaIpoDtlActivity.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ASBAOptionActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_asba_option);

        findViewById(R.id.apply_IPO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ASBAOptionActivity.this,ASBAActiveActivity.class);
                // ASBAActiveActivity finishes itself if this extra is missing, and the value "A"
                // switches its title to apply mode.
                intent.putExtra("REQ_FLAG","A");
                startActivity(intent);
            }
        });

        findViewById(R.id.view_applied_IPO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ASBAOptionActivity.this,ViewAsbaIpoDtlActivity.class));
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    public void goBack(View v) {
        onBackPressed();
    }

}
