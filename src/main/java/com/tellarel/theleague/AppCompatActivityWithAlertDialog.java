/*
 * Base activity that tracks one progress HUD and one alert dialog per screen and closes both in
 * onPause. It also checks the session, redirecting to login when none exists, and shows messages
 * as a coloured Snackbar or a plain Toast.
 */
package com.tellarel.theleague;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.network.CurrentSession;

public class AppCompatActivityWithAlertDialog extends AppCompatActivity
{
    public AlertDialog generalDialog;
    public KProgressHUD hudDialog;

    /**
     * Label of the HUD currently tracked, or null when none is, which lets a repeated request be
     * skipped.
     */
    private String hudText = null;

    @Override
    protected void onPause() {
        dismissDialog();
        dismissProgressHUD();

        super.onPause();
    }

    public void showLoadingProgressHUD() {
        showProgressHUD("Loading");
    }

    public void showProgressHUD(String text) {
        // If existing one is already showing then don't do anything...
        if (hudText != null && hudText.equals(text) && hudDialog != null && hudDialog.isShowing()) {
            return;
        }

        // A new label replaces the old HUD, which is dismissed first so only one is ever tracked.
        if (hudDialog != null)
        {
            dismissProgressHUD();
        }

        hudText = text;
        hudDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(text)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    public void dismissProgressHUD() {
        if (hudDialog != null && hudDialog.isShowing()) {
            hudDialog.dismiss();
        }

        // Reset even if the HUD had already closed itself, so the next call with the same text
        // builds a new one.
        hudText = null;
    }


    public void showDialog(AlertDialog dialog)
    {
        generalDialog = dialog;
        // Posting to the UI thread lets callers on other threads use this; nothing is shown if the
        // activity is finishing by then.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isFinishing())
                    generalDialog.show();
            }
        });
    }

    public void dismissDialog()
    {
        if (generalDialog != null && generalDialog.isShowing())
        {
            generalDialog.dismiss();
        }
    }

    public boolean isSessionInProgress() {
        if (CurrentSession.getCurrentUser() != null)
            return true;

        return false;
    }

    public boolean bounceToLoginIfSessionNotInProgress() {
        // Returns true after starting the redirect, telling the caller to stop its own work.
        if (!isSessionInProgress()) {
            LeagueApp.bounceToLogin();
            return true;
        }

        return false;
    }

    public void showMessage(String message, int color) {
        CoordinatorLayout view = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Layouts without this view fall back to a Toast, and the colour is then ignored.
        if (view == null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        // The colour argument is a resource id, resolved here to an actual colour value.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, color));
        snackbar.show();
    }
}
