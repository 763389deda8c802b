// Stand-in for Firebase Auth (firebase-auth is not served; Firebase's sign-in service cannot be had
// here): the e-mail sign-in link is asked of the service at the origin that the FIREBASE_AUTH_ORIGIN
// system property names (stubs/server serves one), in the shape of the Identity Toolkit's
// accounts:sendOobCode request; that service mails the link. Without the setting the request fails.
// Only what the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final Executor network = Executors.newSingleThreadExecutor();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        return Tasks.call(network, () -> {
            String origin = System.getProperty("FIREBASE_AUTH_ORIGIN");
            if (origin == null) {
                throw new IOException("No e-mail sign-in service: FIREBASE_AUTH_ORIGIN is not set");
            }
            JSONObject request = new JSONObject()
                    .put("requestType", "EMAIL_SIGNIN")
                    .put("email", email)
                    .put("continueUrl", settings.getUrl())
                    .put("canHandleCodeInApp", settings.canHandleCodeInApp());
            HttpURLConnection connection = (HttpURLConnection) new URL(origin + "/v1/accounts:sendOobCode").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != 200) {
                throw new IOException("The sign-in service answered " + code);
            }
            return null;
        });
    }
}
