// Stand-in for Firebase instance ids (they need a Firebase project and its servers, which can't be had
// here): one id and push token per app install, made up locally and kept in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.tellarel.theleague.LeagueApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "firebase_instance_id_stand_in";

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = LeagueApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).putString("token", UUID.randomUUID().toString()).apply();
        }
        return Tasks.forResult(new InstanceIdResult(id, prefs.getString("token", null)));
    }
}
