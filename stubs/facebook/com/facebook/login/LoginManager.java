// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): Facebook sign-in can't be had, so every sign-in ends cancelled, as if the user closed the dialog.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        cancel();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        cancel();
    }

    private void cancel() {
        FacebookCallback<LoginResult> pending = callback;
        if (pending != null) {
            new Handler(Looper.getMainLooper()).post(pending::onCancel);
        }
    }
}
