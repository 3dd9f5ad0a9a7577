/*
 * Keeps one static Dialog that shows the circular progress layout. showProgress dismisses any
 * dialog it still tracks before building a new one on the current activity, and dismissProgress
 * closes whichever dialog the field last held.
 */
package utility;

import CircleProgressClasses.CircularProgressBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import com.lanvator.mobipro.App;
import com.lanvator.mobipro.R;

public class ShowProgressbar {
    public static Dialog progressDialog;

    public static void showProgress(Activity activity) {
        try {
            // When App.currentActivity is set it replaces the argument, so the dialog attaches to
            // that activity.
            if(App.currentActivity != null) {
                activity = App.currentActivity;
            }
            dismissProgress();
            progressDialog = new Dialog(activity);
            // Feature 1 is Window.FEATURE_NO_TITLE, and color 0 gives the window a transparent
            // background.
            progressDialog.requestWindowFeature(1);
            progressDialog.setContentView(R.layout.circleprogress);
            // Not cancelable, so the user cannot close it with back; dismissProgress has to close
            // it.
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            CircularProgressBar progressBar = (CircularProgressBar) progressDialog.findViewById(R.id.circleview);
            // Any exception while building or showing is swallowed, and in that case no dialog
            // appears.
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    public static void showCancellableProgress(Activity activity) {
        // Unlike showProgress, this neither dismisses the previous dialog nor uses
        // App.currentActivity, and the user can cancel it.
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(1);
        progressDialog.setContentView(R.layout.circleprogress);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CircularProgressBar progressBar = (CircularProgressBar) progressDialog.findViewById(R.id.circleview);
        progressDialog.show();
    }

    /**
     * Returns quietly when no dialog was ever created and dismisses only one still showing. The
     * field keeps its reference afterwards.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog == null) {
                return;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
