// Stand-in for Google Cloud Messaging's GcmListenerService (play-services-gcm is not served and
// the push service cannot be had here): a service whose onMessageReceived is called with a push
// message's data; nothing delivers messages on this machine. Only what the app calls.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
