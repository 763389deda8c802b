/*
 * Registers this installation with the backend by gathering the device id, the last known location
 * when coarse-location permission is granted, device model, OS release, an FCM token (also saved
 * to SharedPrefUtil) and an analytics id, then posting them synchronously through
 * saveInstallation. One static send routine runs either inside a WorkManager job via doWork or
 * directly on an AsyncTask thread. A static flag set after an HTTP 200 turns the IfNotSet entry
 * points into no-ops until the process restarts. Location problems only null the coordinates,
 * while token or network problems end in failure.
 */
package com.tellarel.theleague.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Installation;
import com.tellarel.theleague.db.InstallationApp;
import com.tellarel.theleague.db.InstallationDevice;
import com.tellarel.theleague.network.CurrentSession;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import timber.log.Timber;

public class InstallationRegistrationWorker extends Worker {
    private static final String TAG = "InstallationRegistrationWorker";

    /**
     * Process-wide and only ever set to true, so a later failed send does not undo it.
     */
    private static boolean hasRegisteredOnceThisAppOpen = false;

    public InstallationRegistrationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Blocks on Tasks.await, which must not run on the main thread; both callers run it on a
     * background thread, a Worker thread or the AsyncTask executor.
     */
    private static ListenableWorker.Result sendInstallationDataToServer() {
        Context context = LeagueApp.getAppContext();

        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Stays null when permission is missing or the lookup throws, and getLastLocation can
        // itself yield null; either way the request is still sent with null coordinates.
        Location location = null;
        try {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = Tasks.await(fusedLocationClient.getLastLocation()); // last known location
            } else {
                Timber.e("InstallationRegistrationWorker does not have permission to get location");
            }
        } catch (Exception e) {
            Timber.e("InstallationRegistrationWorker failed to get location");
            Timber.e(e);
        }

        final String os = "android";
        final String phone_brand = Build.MODEL;
        final String os_version = Build.VERSION.RELEASE;
        try {
            // sync call on a background thread
            InstanceIdResult id = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId());
            // Without a token there is nothing to register, so this fails before contacting the
            // server.
            if (id == null) {
                Timber.e("InstallationRegistrationWorker failed to get FCM token");
                return ListenableWorker.Result.failure();
            }
            String gcm_token = id.getToken();
            SharedPrefUtil.INSTANCE.setGcmToken(gcm_token);

            String appsFlyerId = LeagueApp.analyticsLogger.getAppsFlyerId();

            InstallationApp app = new InstallationApp("com.tellarel.theleague", "1.15.22");

            Installation installation = new Installation(
                    app,
                    new InstallationDevice(gcm_token, os, phone_brand, os_version, appsFlyerId),
                    androidID,
                    (location == null) ? null : String.valueOf(location.getLatitude()),
                    (location == null) ? null : String.valueOf(location.getLongitude())
            );
            Timber.d("InstallationRegistrationWorker API request: " + installation.toString());
            // execute() makes the HTTP call on this thread; only exactly 200 counts as success, so
            // another 2xx code such as 201 still falls through to failure.
            Response<?> response = CurrentSession.getAPIImpl().saveInstallation(installation).execute();
            if (response.code() == 200) {
                Timber.d("InstallationRegistrationWorker success");

                hasRegisteredOnceThisAppOpen = true;

                return ListenableWorker.Result.success();
            } else {
                Timber.e("InstallationRegistrationWorker failed with code " + response.code());
            }
        }
        catch (ExecutionException | InterruptedException | IOException e) {
            Timber.e(e);
        }
        Timber.e("InstallationRegistrationWorker failure");
        return ListenableWorker.Result.failure();
    }

    /**
     * Bypasses WorkManager, so the returned Result is discarded and nothing retries a failed send.
     */
    public static void SendInstallationRegistrationIfNotSet(final String callerTag) {
        if (!hasRegisteredOnceThisAppOpen) {
            Timber.v("InstallationRegistrationWorker SendInstallationRegistrationIfNotSet called from " + callerTag + " starting AsyncTask");
            AsyncTask.execute(new Runnable() {
                @Override public void run() {
                    sendInstallationDataToServer();
                    Timber.v("InstallationRegistrationWorker SendInstallationRegistrationIfNotSet complete");
                }
            });
        }
    }

    /**
     * Returning failure() tells WorkManager not to retry; the try around the log line only falls
     * back to a shorter message if building the OS description throws.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            String os_name = "Android " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
            Timber.v("InstallationRegistrationWorker ==> doWork starting on " + os_name);
        } catch (Exception e) {
            Timber.v("InstallationRegistrationWorker ==> doWork starting...");
        }
        return sendInstallationDataToServer();
    }

    /**
     * Unlike EnqueueInstallationRegistration, does nothing once a registration has succeeded in
     * this process.
     */
    public static void EnqueueInstallationRegistrationIfNotSet(final String callerTag) {
        if (!hasRegisteredOnceThisAppOpen) {
            Timber.v("InstallationRegistrationWorker EnqueueInstallationRegistrationIfNotSet starting enqueue...");
            EnqueueInstallationRegistration(callerTag);
        }
    }

    public static void EnqueueInstallationRegistration(final String callerTag) {
        Timber.v("InstallationRegistrationWorker enqueueing work, called from " + callerTag);
        WorkManager workManager = WorkManager.getInstance();
        // Cancelling by tag first means repeated calls replace the earlier pending request instead
        // of stacking several registrations.
        workManager.cancelAllWorkByTag(TAG);
        workManager.enqueue(
                new OneTimeWorkRequest.Builder(InstallationRegistrationWorker.class)
                        .addTag(TAG)
                        .build()
        );
    }
}
