/*
 * Sends the device's push token, model, OS release, identifiers and last known location to the
 * backend's saveInstallation endpoint. registerInstallation checks for a real signed-in user and
 * hands the work to an AsyncTask thread, because sendInstallationData blocks on several Task
 * results. registerInstallationIfNeeded skips the send once the static flag shows an earlier one
 * succeeded.
 */
package com.tellarel.theleague.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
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

import retrofit2.Response;
import timber.log.Timber;

public class InstallationRegistrar {

    private static final String TAG = "InstallationRegistrationUtil";
    /**
     * Set only after an HTTP 200 reply and never cleared here, so failures leave later calls free
     * to retry; two calls made before the first reply both send.
     */
    private static boolean isRegistered = false;

    private static void sendInstallationData(String trigger) {
        Timber.v(TAG + " sendInstallationDataToServer called from " + trigger);
        Context context = LeagueApp.getAppContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        Location location = null;

        try {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // Without coarse location permission, or if the lookup throws, location stays null and
            // latitude and longitude are sent as null.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Tasks.await blocks and throws on the main thread; this method is only reached
                // through the AsyncTask in registerInstallation.
                location = Tasks.await(fusedLocationClient.getLastLocation());
            } else {
                Timber.e(TAG + " does not have permission to get location");
            }
        } catch (Exception e) {
            Timber.e(TAG + " failed to get location");
            Timber.e(e);
        }

        try {
            InstanceIdResult token = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId());
            if (token == null) {
                Timber.e(TAG + " failed to get FCM token");
                return;
            }
            String fcmToken = token.getToken();
            // The token is stored before the request, so it is kept even if the save fails;
            // PubNubManager.subscribe reads it back as the push device id.
            AppPreferences.instance.setGcmToken(fcmToken);

            String appSetITD = LeagueApp.analyticsLogger.getAppSetId();

            String advertId = null;
            try {
                // An advertising ID failure is logged and that field is sent as null instead of
                // aborting.
                advertId = AdvertisingIdClient.getAdvertisingIdInfo(LeagueApp.getAppContext()).getId();
            } catch (Exception e) {
                Timber.e(e);
            }

            Installation installation = new Installation(
                    new InstallationApp("com.tellarel.theleague", "1.17.1411"),
                    new InstallationDevice(
                            fcmToken, "android",
                            Build.MODEL,
                            Build.VERSION.RELEASE,
                            appSetITD,
                            advertId),
                    androidId,
                    location != null ? String.valueOf(location.getLatitude()) : null,
                    location != null ? String.valueOf(location.getLongitude()) : null);

            // The request body holds the push token and location, so it is not logged
            Timber.d(TAG + " API request");
            Response rawResponse = CurrentSession.getAPIImpl().saveInstallation(installation).execute();
            // Only 200 counts as success; any other code, 201 included, or any thrown exception
            // reaches the failure log below.
            if (rawResponse.code() == 200) {
                Timber.d(TAG + " success");
                isRegistered = true;
                return;
            } else {
                Timber.e(TAG + " failed with code " + rawResponse.code());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        Timber.e(TAG + " failure");
    }

    public static void registerInstallation(String trigger) {
        // Nothing is sent without a current user, or for an onboarding ghost user.
        if (CurrentSession.getCurrentUser() == null || CurrentSession.getCurrentUser().isOnboardingGhostUser()) {
            return;
        }
        AsyncTask.execute(() -> sendInstallationData(trigger));
    }

    public static void registerInstallationIfNeeded(String caller) {
        if (!isRegistered) {
            registerInstallation(caller);
        }
    }
}
