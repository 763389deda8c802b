/*
 * Checks runtime permissions and, when any is missing, chooses among three responses: a snackbar
 * pointing to settings, a Retry/Deny explanation dialog that then asks again, or the system
 * request dialog. AppPreferences records whether camera or storage permission has been asked
 * before. That flag, together with whether Android would still show a rationale, decides when the
 * settings snackbar appears. Results of the system request arrive through the Activity's
 * onRequestPermissionsResult with requestCode.
 */
package com.tellarel.theleague.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.tellarel.theleague.R;

import timber.log.Timber;

public class PermissionUtil {
// TODO: Find a way to refactor away/shorten method
    public static boolean checkPermissions(Context context, String[] permissions, int requestCode) {
        // Returns true only when every permission is granted. context must be an Activity whenever
        // one is missing, because it is cast for the rationale and request calls. Title and
        // message are set only for a single permission; with several, the dialog branch cannot
        // run.
        String permission = "";
        String title = "";
        String msg = "";
        if (permissions.length == 1) {
            permission = permissions[0];
            switch (permission) {
                case Manifest.permission.CAMERA:
                    title = "Camera Permission Request";
                    msg = "Example App needs permission to access your camera so that we can help you take a picture";
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    title = "Write Storage Permission Request";
                    msg = "Example App needs permission to write to your device so that image taken with your Camera can be send at high quality";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    title = "Read Storage Permission Request";
                    msg = "Example App needs permission to read your device storage so that we can help correct image orientation issues that appear on some devices.";
                    break;
                default:
                    title = "Permission";
                    msg = "Permission Message";
                    break;
            }
        }

        boolean hasPermission = true;
        for (String item : permissions) {
            // The && keeps the result false once any permission is missing; camera granted but
            // storage denied gives false.
            hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, item) == PackageManager.PERMISSION_GRANTED && hasPermission;
        }

        if (!hasPermission) {
            // Check if permision has been denied and the user shouldn't be asked again prompt a redirect them to setting to enable it
            for (String item : permissions) {
                // The first missing permission that was asked before and no longer gets a
                // rationale shows the settings snackbar, and no request is made.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, item) != PackageManager.PERMISSION_GRANTED
                        && shouldShowSettings(item, (Activity) context)) {
                    showSettingsMessage(context, item);
                    return false;
                }
            }

            // User has denied from requesting permission previously so open the software Permission dialog
            if (permissions.length == 1 && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                // Recording the request lets a later denial without rationale be routed to the
                // settings snackbar.
                markPermissionRequested(permission);
                String p = permission; // recreate lambda variable value
                PromptDialogs.createPromptWithStringCallback(context, title, msg, "Retry", "Deny", (answer) -> {
                    requestPermissionAgain(context, p, requestCode, answer);
                }).show();
            }
            // Initial request of permission
            else {
                // A first request, or a batch of several permissions, shows the system dialog, and
                // this call still returns false.
                ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
            }
            return false;
        }

        return true;
    }

    /**
     * Returns the stored asked-before flag for camera or storage; any other permission yields
     * false, so it never takes the settings path.
     */
    private static boolean hasAppPermission(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return AppPreferences.instance.cameraPermissionAsked();
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return AppPreferences.instance.storagePermissionAsked();

        }

        return false;
    }

    private static void requestPermissionAgain(Context context, String permission, int requestCode, String answer) {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{permission}, requestCode);
    }

    private static void markPermissionRequested(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                AppPreferences.instance.setCameraPermissionAsked(true);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                AppPreferences.instance.setStoragePermissionAsked(true);
                break;
        }
    }

    private static void showSettingsMessage(Context context, String permission) {
        // Any permission other than CAMERA is worded as storage.
        String msg = "Enable " + (Manifest.permission.CAMERA.equals(permission) ? "camera" : "storage") + " permissions for a better user experience";
        try {
            // Needs a CoordinatorLayout with id coordinatorLayout in the Activity; a failure is
            // only logged.
            AppHelper.showSnackbar((CoordinatorLayout) ((Activity) context).findViewById(R.id.coordinatorLayout), msg);
        } catch (Exception e) {
            Timber.e("showOpenSettingsMessage failed: " + e);
        }
    }

    /**
     * True when the permission was asked before and Android no longer offers a rationale, the
     * state left after the user chose not to be asked again.
     */
    private static boolean shouldShowSettings(String permission, Activity activity) {
        return hasAppPermission(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
