/*
 * Checks runtime permissions for an Activity and, when any are missing, chooses between a direct
 * system request, a Retry/Deny rationale dialog and a snackbar pointing to settings. The private
 * helpers store in SharedPrefUtil whether a rationale was shown for camera or storage and combine
 * that flag with shouldShowRequestPermissionRationale to detect a permanent denial. True comes
 * back only when every permission is already granted; any request's outcome arrives later through
 * the activity's permission result callback under the given request code.
 */
package com.tellarel.theleague.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellarel.theleague.R;

import timber.log.Timber;

public class CheckingPermissionUtil {

    /**
     * The context must be an Activity whenever a permission is missing, since it is cast for every
     * request and dialog; an empty array skips the check loop and returns true.
     */
    public static boolean ActivityPermissionCheck(Context context, String[] permissions, int grantedPermission) {
        String title = "";
        String message = "";
        String permission = "";
        // Title, message and the single permission are set only for one-element arrays, because
        // only that case can reach the rationale dialog below.
        if (permissions.length == 1) {
            switch (permissions[0]) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    title = "Read Storage Permission Request";
                    message = "The League needs permission to read your device storage so that we can help correct image orientation issues that appear on some devices.";
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                case Manifest.permission.CAMERA:
                    title = "Camera Permission Request";
                    message = "The League needs permission to access your camera so that we can help you take a picture";
                    permission = Manifest.permission.CAMERA;
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    title = "Write Storage Permission Request";
                    message = "The League needs permission to write to your device so that image taken with your Camera can be send at high quality";
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    break;
                default:
                    title = "Permission";
                    message = "Permission Message";
                    permission = permissions[0];
                    break;
            }
        }
        boolean isPermitted = true;
        for (String p : permissions) {
            isPermitted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!isPermitted) {
                break;
            }
        }
        if (!isPermitted) {
            // A missing permission the user has blocked takes priority: the settings snackbar is
            // shown instead of a request, since the system would deny without asking.
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED
                        && userSelectedNeverShowPermissionRequestAgain(p, (Activity) context)) {
                    showOpenSettingsMessage(context, p);
                    return false;
                }
            }
            // Several permissions, or one for which the system offers no rationale, go straight to
            // the system dialog. Example: CAMERA denied once makes shouldShow true, so the
            // Retry/Deny dialog appears instead.
            if (permissions.length != 1 || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                ActivityCompat.requestPermissions((Activity) context, permissions, grantedPermission);
            } else {
                // Recorded before the dialog shows, so a later check where the system stops
                // offering a rationale counts as never ask again.
                setHasShownPermissionRationale(permission);
                // Copied into a local that is never reassigned so the anonymous callback can
                // capture it; permission itself is reassigned above.
                String permission1 = permission;
                ConfirmationUtil.createSimpleYesNoDialog(context, title, message, "Retry", "Deny",
                        new ConfirmationUtil.YesNoConfirmationCallback() {
                            @Override
                            public void onYes(String answer) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{permission1}, grantedPermission);
                            }

                            @Override
                            public void onNo() {
                            }
                        }).show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only camera and the two storage permissions are recorded, both storage ones sharing one
     * flag; any other permission leaves nothing stored.
     */
    private static void setHasShownPermissionRationale(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                SharedPrefUtil.INSTANCE.setHasShownCameraPremissionRationale(true);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                SharedPrefUtil.INSTANCE.setHasShownStoragePremissionRationale(true);
                break;
        }
    }

    private static boolean getHasShownPermissionRationale(String permission) {
        boolean hasShownPermissionRationale = false;
        switch (permission) {
            case Manifest.permission.CAMERA:
                hasShownPermissionRationale = SharedPrefUtil.INSTANCE.getHasShownCameraPremissionRationale();
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                hasShownPermissionRationale = SharedPrefUtil.INSTANCE.getHasShownStoragePremissionRationale();
                break;
        }
        return hasShownPermissionRationale;
    }

    // A rationale was shown before but the system no longer offers one: the user chose "never ask again"
    private static boolean userSelectedNeverShowPermissionRequestAgain(String permission, Activity activity) {
        boolean hasShownPermissionRationale = getHasShownPermissionRationale(permission);
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        // Example: flag true from an earlier rationale and shouldShow now false gives true; a
        // first-ever denial has the flag false, so false.
        return hasShownPermissionRationale && !shouldShow;
    }

    private static void showOpenSettingsMessage(Context context, String permission) {
        // Any permission other than CAMERA is worded as storage.
        String message = "Enable " + (Manifest.permission.CAMERA.equals(permission) ? "camera" : "storage") + " permissions for a better user experience";
        // A non-Activity context or a view that is not a CoordinatorLayout throws here; the catch
        // only logs, so the caller still returns false.
        try {
            View view = ((Activity) context).findViewById(R.id.coordinatorLayout);
            AppHelper.showSnackbar((CoordinatorLayout) view, message);
        } catch (Exception e) {
            Timber.e("showOpenSettingsMessage failed: " + e);
        }
    }
}
