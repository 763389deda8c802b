/*
 * Registers this install with the server as background work. It sends the Firebase instance token,
 * the device's Android ID and, when coarse location permission is granted, the last known
 * coordinates. The token request is started before the location lookup and awaited after it, so
 * the two can run at the same time. The blocking Tasks.await calls rely on onHandleWork running
 * off the main thread. Failures are logged and end the work.
 */
package com.tellarel.theleague.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.tellarel.theleague.db.Installation;
import com.tellarel.theleague.db.InstallationApp;
import com.tellarel.theleague.db.InstallationDevice;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueAPI;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import timber.log.Timber;

public class FcmRegistrationIntentService extends JobIntentService {

    public static int UPDATE_FCM_TOKEN_SERVICE = 1;

    /**
     * Read in the permission branch and used when building the Installation; when it is null,
     * latitude and longitude are sent as null.
     */
    private Location location;

    /**
     * Stores the current FCM token and sends it, with device info and the last known location, to the server.
     */
    @Override
    public void onHandleWork(Intent intent) {
        Timber.v("FCM FcmRegistrationIntentService onHandleIntent");

        final Task<InstanceIdResult> instanceId = FirebaseInstanceId.getInstance().getInstanceId();
        final String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        FusedLocationProviderClient locationProviderClient =
                LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Last known location only; may be null
                location = Tasks.await(locationProviderClient.getLastLocation());
            } catch (ExecutionException | InterruptedException e) {
                // A failed location lookup is only logged, so registration still goes ahead.
                Timber.e(e);
            }
        }

        try {
            final InstanceIdResult result = Tasks.await(instanceId);
            // A null result ends the work before the token is stored or anything is sent.
            if (result == null) {
                return;
            }

            final String token = result.getToken();
            // The token is saved locally before the network call, so it is kept even if the upload
            // below fails.
            SharedPrefUtil.INSTANCE.setGcmToken(token);
            final LeagueAPI api = CurrentSession.getAPIImpl();
            final Installation installation =
                    new Installation(
                            new InstallationApp("com.tellarel.theleague", "1.15.11"),
                            new InstallationDevice(token, "android", Build.MODEL, Build.VERSION.RELEASE),
                            androidId,
                            location != null ? String.valueOf(location.getLatitude()) : null,
                            location != null ? String.valueOf(location.getLongitude()) : null
                    );
            // execute() blocks until the call finishes; a non-success status still returns a
            // Response and is only logged.
            final Response res = api.saveInstallation(installation).execute();
            if (res != null) {
                Timber.tag("MyRegistration").d(res.message() + "");
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            // IOException covers network failures from execute(); the work ends without retrying.
            Timber.e(e);
        }
    }
}
