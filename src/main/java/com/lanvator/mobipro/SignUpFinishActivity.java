/*
 * Final sign-up screen that shows the new user id taken from the "user_id" extra. The back press,
 * the finish button and goBack all return RESULT_OK with a "shouldfinish" flag to the caller and
 * close the screen.
 */
package com.lanvator.mobipro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SignUpFinishActivity extends BaseActivity {

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(com.lanvator.mobipro.R.layout.activity_sign_up_finish);

        ((TextView) findViewById(com.lanvator.mobipro.R.id.userId_signUpFinish))
                .setText(getResources()
                        .getString(com.lanvator.mobipro.R.string.user_id_sign_up_finish,
                                getIntent().getStringExtra("user_id")));
    }

    @Override
    public final void onBackPressed() {
        finishWithResult();
    }

    public final void finishWithResult() {
        Intent intent = new Intent(this, SignUpFinishActivity.class);
        // The only extra in the returned Intent is the boolean "shouldfinish", set to true.
        intent.putExtra("shouldfinish", true);

        setResult(RESULT_OK, intent);

        finish();
    }

    public void finishSignUp(View view) {
        finishWithResult();
    }

    /**
     * Back button press/tap will be handled by this method.
     */
    public void goBack(View view) {
        finishWithResult();
    }
}
