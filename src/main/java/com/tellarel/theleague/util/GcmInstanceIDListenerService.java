package com.tellarel.theleague.util;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import timber.log.Timber;

public class GcmInstanceIDListenerService extends InstanceIDListenerService {

  /**
   * Called if InstanceID token is updated. This may occur if the security of
   * the previous token had been compromised. Note that this is called when the InstanceID token
   * is initially generated so this is where you would retrieve the token.
   */
  @Override
  public void onTokenRefresh() {
    Timber.v("GCM GcmInstanceIDListenerService onTokenRefresh");
    // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
    Intent intent = new Intent(this, GcmRegistrationIntentService.class);
    // The token fetch and server upload run in GcmRegistrationIntentService on its worker thread,
    // so this callback returns straight away.
    startService(intent);
  }
}
