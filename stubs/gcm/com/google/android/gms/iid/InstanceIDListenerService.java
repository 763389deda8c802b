// Stand-in for Google Cloud Messaging's InstanceIDListenerService (play-services-iid is not
// served): a service told when the push token changes; on this machine it never changes. Only
// what the app calls.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
