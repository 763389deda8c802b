/*
 * Base activity that gives each screen one modal dialog slot, one labelled spinning progress
 * overlay, snackbar or toast messages, and a login check. LeagueApp's static helpers reach these
 * through its current activity, so display work is posted to the UI thread. The dialog and
 * progressHud fields each hold the single live instance, progressMessage remembers the overlay's
 * label so duplicate requests can be skipped, and onPause dismisses both.
 */
package com.tellarel.theleague;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.network.CurrentSession;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {
    public KProgressHUD progressHud;
    public Dialog dialog;
    private String progressMessage = null;

    /**
     * Runs on the UI thread and reads the dialog field only at that moment, so if showDialog is
     * called twice before it runs, the later dialog is the one shown; any failure from show is
     * logged and dropped.
     */
    private void showPendingDialog() {
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
                Timber.d("WARNING: Attempting to show a dialog but an unexpected error had occurred. Ignoring it. => " + ex.toString());
            }
        }
    }

    public boolean isUserLoggedIn() {
        return CurrentSession.getCurrentUser() != null;
    }

    /**
     * Returns true only when no user is set and the login redirect was requested.
     */
    public boolean redirectToLoginIfNeeded() {
        if (!isUserLoggedIn()) {
            LeagueApp.bounceToLogin();
            return true;
        }
        return false;
    }

    public void showDialog(Dialog dialog) {
        this.dialog = dialog;
        runOnUiThread(() -> BaseActivity.this.showPendingDialog());
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses any existing overlay first so a second one is never stacked, then stores the label
     * before creating the new overlay.
     */
    private void showProgressHud(String label) {
        if (progressHud != null) {
            dismissProgressHud();
        }

        if (isFinishing()) {
            return;
        }

        progressMessage = label;
        progressHud =  KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    public void showLoadingProgress() {
        showProgress("Loading");
    }

    public void showProgress(String label) {
        if (isFinishing()) {
            return;
        }

        // Skips a repeat request whose label matches an overlay still on screen, so two calls to
        // showProgress("Loading") leave a single overlay.
        if (progressMessage != null && progressMessage.equals(label) && progressHud != null && progressHud.isShowing()) {
            return;
        }
        runOnUiThread(() -> BaseActivity.this.showProgressHud(label));
    }

    public void showSnackbar(String bodyStr) {
        showSnackbarWithColor(bodyStr, R.color.league_blue);
    }

    public void showSnackbarWithColor(String bodyStr, int color) {
        CoordinatorLayout mLayout = findViewById(R.id.coordinatorLayout);

        // Fall back to a toast when there is no coordinator layout
        if (mLayout == null) {
            Toast.makeText(BaseActivity.this, bodyStr, Toast.LENGTH_LONG).show();
            return;
        }

        Snackbar snackbar = Snackbar
                .make(mLayout, bodyStr, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(this, color));
        // Raising the elevation keeps the snackbar drawn above sibling views in the layout.
        snackBarView.setZ(100);
        snackbar.show();
    }

    public void dismissProgressHud() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        // Cleared even when nothing was showing, so the next showProgress call with the same label
        // is not skipped.
        progressMessage = null;
    }


    @Override
    protected void onPause() {
        dismissDialog();
        dismissProgressHud();

        super.onPause();
    }
}
