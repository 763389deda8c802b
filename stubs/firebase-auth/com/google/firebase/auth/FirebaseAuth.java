// Stand-in for Firebase Auth (firebase-auth is not served; the sign-in service cannot be had
// here): a sign-in link "sent" by e-mail is written to the device log instead, and the request
// completes successfully. Only what the app calls.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        Log.i("FirebaseAuth", "sign-in link for " + email + ": " + settings.getUrl());
        return Tasks.forResult(null);
    }
}
