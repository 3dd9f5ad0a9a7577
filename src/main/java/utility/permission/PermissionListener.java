/*
 * The callback a permission check reports to: either all were granted, or here is the list still
 * denied.
 */
package utility.permission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
