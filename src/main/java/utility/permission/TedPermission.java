/*
 * Checks a set of runtime permissions and reports the outcome through a PermissionListener.
 * Builder.check answers at once when nothing is denied. Otherwise it adds a headless
 * RequestFragment, which asks Android for the permissions once it starts. The fragment's result
 * callback recomputes the denied list from the current grants and then removes itself. It then
 * either reports success, or shows the denied message and reports the denial only when OK is
 * tapped.
 */
package utility.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

// asks for runtime permissions and tells the listener whether all were granted
public class TedPermission {

    public static class Builder {
        public Context context;
        public String[] permissions;
        public String deniedMessage;
        public PermissionListener permissionListener;

        /**
         * Once any permission is missing, context must be a FragmentActivity, because the request
         * fragment is added to its fragment manager.
         */
        public void check() {
            if (deniedOf(context, permissions).isEmpty()) {
                permissionListener.onPermissionGranted();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "TedPermission").commitAllowingStateLoss();
        }
    }

    /**
     * Lists, in input order, each permission not currently granted. An empty array gives an empty
     * list, which check treats as all granted.
     */
    static List<String> deniedOf(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class RequestFragment extends Fragment {
        Builder builder;

        @Override
        public void onStart() {
            super.onStart();
            if (builder != null) {
                // Request code 1 is the only one sent, so the result callback never looks at it.
                requestPermissions(builder.permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            final Builder request = builder;
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The denied list is rebuilt from the live grant state rather than taken from
            // grantResults.
            final List<String> denied = deniedOf(request.context, request.permissions);
            // Cleared before removal, so that a later onStart on this instance does not ask again.
            builder = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                request.permissionListener.onPermissionGranted();
                return;
            }
            new AlertDialog.Builder(request.context).setMessage(request.deniedMessage).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reported only after the user acknowledges the non-cancelable dialog,
                            // with the list computed when the result arrived.
                            request.permissionListener.onPermissionDenied(denied);
                        }
                    }).show();
        }
    }
}
