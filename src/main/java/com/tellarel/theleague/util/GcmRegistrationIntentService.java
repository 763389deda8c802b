/*
 * Gets a GCM token for the app's sender id, saves it in SharedPrefUtil and registers this
 * installation with the server. The registration sends app details, device details (token,
 * "android", model, OS release) and the device's ANDROID_ID. IntentService runs onHandleIntent on
 * a worker thread, so the blocking token request and the synchronous HTTP call stay off the main
 * thread.
 */
package com.tellarel.theleague.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.iid.InstanceID;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Installation;
import com.tellarel.theleague.db.InstallationApp;
import com.tellarel.theleague.db.InstallationDevice;
import com.tellarel.theleague.network.CurrentSession;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class GcmRegistrationIntentService extends IntentService {


  public GcmRegistrationIntentService(String name) {
    super(name);
  }
  public GcmRegistrationIntentService() {
    super("MyRegistrationIntentService");
  }

  @Override
  public void onHandleIntent(Intent intent) {
    Timber.v("GCM GcmRegistrationIntentService onHandleIntent");
    InstanceID instanceID = InstanceID.getInstance(this);
    try {
      String scopes = "GCM";
      String senderID = getString(R.string.gcm_sender_id);

      // Blocking call; an IOException here jumps to the catch, so no token is saved and no
      // registration is sent.
      String myToken = instanceID.getToken(senderID, scopes, null);

      SharedPrefUtil.INSTANCE.setGcmToken(myToken);


      // Register this installation with the server
      String id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

      InstallationApp app = new InstallationApp("com.tellarel.theleague", "1.15.0");
      InstallationDevice device = new InstallationDevice(myToken, "android", Build.MODEL, Build.VERSION.RELEASE);
      Installation body = new Installation(app, device, id);

      Call<Void> call = CurrentSession.getAPIImpl().saveInstallation(body);
      // execute() returns a Response even for HTTP error statuses; only its message is logged, and
      // the status is not checked.
      Response<Void> response = call.execute();
      if (response != null) {
        Timber.tag("MyRegistration").d("" + response.message());
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
