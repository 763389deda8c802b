/*
 * Wraps Retrofit's Callback so every request handles its progress HUD, retries, error snackbars
 * and status codes in one place before reaching the subclass's onRequestResponse or
 * onRequestFailure. The constructor that takes a loading string shows the HUD at once, and both
 * onResponse and onFailure dismiss it. A SocketTimeoutException or an HTTP 504 re-enqueues a clone
 * of the call with this same callback. Both share one counter, so each instance retries at most
 * twice. A 200 clears the maintenance flag in SpeedDateSettings, a 503 sets it, and a 401 logs the
 * user out unless bounceOn401 is false.
 */
package com.tellarel.theleague.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.onboarding.SplashActivity;
import com.tellarel.theleague.network.exceptions.HTTPException;
import com.tellarel.theleague.util.SpeedDateSettings;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class LeagueCallback<T> implements Callback<T> {

    private final String loadingString;
    /**
     * Null from the no-argument constructor, which shows no HUD and no snackbars.
     */
    private final Activity mActivity;

    /**
     * A retry budget shared by socket timeouts and 504s. For example, a first timeout drops it to
     * 1 and retries, a second drops it to 0 and retries, and a third is reported as "Connection
     * time out".
     */
    private int numOfAttempts = 2;
    /**
     * Only the constructors that take an activity turn this on, and showError also requires a
     * non-null activity.
     */
    private boolean showErrors;
    /**
     * Protected so subclasses can turn off the logout on 401; onResponse reads it.
     */
    protected boolean bounceOn401 = true;

    public LeagueCallback() {
        this.mActivity = null;
        this.loadingString = null;
        this.showErrors = false;
    }

    public LeagueCallback(Activity mActivity) {
        this.mActivity = mActivity;
        this.loadingString = null;
        this.showErrors = true;
    }

    public LeagueCallback(final Activity mActivity, final String loadingString) {
        this.loadingString = loadingString;
        this.mActivity = mActivity;
        this.showErrors = true;

        // Any exception while posting to the UI thread is swallowed, so construction and the
        // request still go ahead.
        try {
            // Only attempt to show progressHUD on derivations of BaseActivity
            if (mActivity instanceof BaseActivity) {
                // TimerTask is used only as a Runnable here; runOnUiThread runs it on the main
                // thread, as the HUD calls need.
                mActivity.runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).showProgress(loadingString);
                    }
                });
            }
        } catch (Exception e) {
            // NOT CRITICAL
        }
    }

    /**
     * With a null activity the call throws, and the exception is swallowed. As when showing it,
     * only a BaseActivity has a HUD to dismiss.
     */
    private void dismissProgressHUD() {
        try {
            mActivity.runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    if (mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).dismissProgressHud();
                    }
                }
            });
        } catch (Exception e) {
            // NOT CRITICAL
        }
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads the error body as JSON into a map whose "error" entry may hold a "message"; returns
     * null when there is no error body or parsing throws. Calling string() consumes the body
     * stream.
     */
    private HashMap<String, Map<String, String>> parseErrorBody(Response<T> response) {
        HashMap<String, Map<String, String>> error = null;
        try {
            if (response.errorBody() != null) {
                error = new ObjectMapper().readValue(response.errorBody().string(), HashMap.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Any exception while showing is logged through Timber, not thrown, so status handling
     * continues.
     */
    private void showError(String message) {
        try {
            if (mActivity != null && showErrors) {
                LeagueApp.showSnackbar(message);
            }
        } catch (Exception e) {
            Timber.i(new Throwable("LeagueCallback showError failed"));
        }
    }

    /**
     * The flag guard means repeated 503s open the main activity only once, until the flag is
     * cleared. The launcher's request opens it on a flagged device too: the launcher routes only
     * from its callbacks, which a 503 does not call.
     */
    private void showMaintenancePage() {
        SpeedDateSettings settings = SpeedDateSettings.INSTANCE;
        if (!settings.isUnderMaintenance() || mActivity instanceof SplashActivity) {
            settings.setUnderMaintenance(true);
            LeagueApp.showMainActivity();
        }
    }

    public String getLoadingString() {
        return loadingString;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, Throwable t) {
        if (call != null) {
            Timber.d(String.format("LeagueCallback onFailure for %s (%s)", call.request().url().toString(), t.getMessage() == null ? "Unknown error" : t.getMessage()));
        }

        Throwable returnError = t;

        // Only socket timeouts are retried; any other throwable dismisses the HUD and fails
        // straight away.
        if (t instanceof SocketTimeoutException) {
            if (numOfAttempts > 0) {
                numOfAttempts--;
                // A Retrofit Call runs only once, so the retry needs a clone. Passing this keeps
                // the same counter, and the HUD stays up while the retry runs.
                call.clone().enqueue(this);
                return;
            }  else {
                dismissProgressHUD();
                // Once the budget is spent, the subclass gets a generic timeout Throwable in place
                // of the original exception.
                returnError = new Throwable("Connection time out");
            }
        } else {
            dismissProgressHUD();
        }

        // For every failure that is not retried, the snackbar comes first and then the subclass
        // callback.
        showError(returnError.getLocalizedMessage());
        onRequestFailure(call, returnError);
    }

    /**
     * Runs for each failure not retried, each error status except 503 and a 401 that logs out,
     * with the original throwable, a message Throwable or an HTTPException.
     */
    public abstract void onRequestFailure(Call<T> call, Throwable t);

    /**
     * Runs only for status 200; every other code goes to the failure paths or ends the call.
     */
    public abstract void onRequestResponse(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Dismissed before any branch, so a retried 504 runs with no HUD shown.
        dismissProgressHUD();   // Remove hud on response completes

        int responseCode = response.code();
        String message = response.message();

        // A server message overrides the HTTP reason phrase; a body {"error":{"message":"Bad
        // code"}} makes message "Bad code".
        HashMap<String, Map<String,String>> error = parseErrorBody(response);

        if (error != null && error.get("error") != null) {
            Map<String,String> errors = error.get("error");
            if (errors.get("message") != null) {
                message = errors.get("message");
            }
        }

        Timber.d(String.format("Response for %s (%d) BounceOn401=%s", call.request().url().toString(), responseCode, String.valueOf(bounceOn401)));

        switch (responseCode) {
            case 200:
                // Only 200 counts as success here. Clearing the flag lets showMaintenancePage act
                // again on the next 503, while other 2xx codes reach the default branch as
                // failures.
                SpeedDateSettings.INSTANCE.setUnderMaintenance(false);
                onRequestResponse(call, response);
                break;

            case 404: {
                // Object is not found.
                // AFAIK we don't display anything
                Timber.i(new Throwable("case 404: " + call.request().toString()));
                onRequestFailure(call, new Throwable(message));
                break;
            }
            case 500: {
                Timber.i(new Throwable("case 500: " + call.request().toString()));
                showError(message == null ? "Request could not be processed at this time" : message);
                onRequestFailure(call, new Throwable(message));
                break;
            }
            case 503: {
                // Neither subclass callback runs on 503; the call ends after the maintenance
                // routing.
                showMaintenancePage();
                break;
            }
            case 504: {
                Timber.i(new Throwable("case 504: " + call.request().toString()));
                // The snackbar shows on every 504, including those that are retried.
                showError("Server timed out");

                // Draws on the same budget as socket timeouts, so mixed timeouts and 504s still
                // give at most two retries.
                if (numOfAttempts > 0) {
                    numOfAttempts--;
                    call.clone().enqueue(this);
                    return;
                }
                onRequestFailure(call, new Throwable(message));
                break;
            }
            case 401: {
                Timber.i(new Throwable("case 401: " + call.request().toString()));
                // Logout takes the place of the failure callback, so the subclass hears nothing;
                // LeagueCallbackNoBounceOn401 sets this false.
                if (bounceOn401) {
                    LeagueApp.logoutCurrentUser();
                    return;
                } else {
                    onRequestFailure(call, new Throwable(message));
                }
                break;
            }

            case 406: {
                Timber.i(new Throwable("case 406: " + call.request().toString()));
                HTTPException exception = new HTTPException("Account has already been linked", null, responseCode);
                onRequestFailure(call, exception);
                break;
            }

            case 409: {
                Timber.i(new Throwable("case 409: " + call.request().toString()));
                // A 409 is reported with code 406 and the same text as a 406, so subclasses cannot
                // tell the two apart.
                HTTPException exception = new HTTPException("Account has already been linked", null, 406);

                onRequestFailure(call, exception);
                break;
            }

            case 418: {
                Timber.i(new Throwable("case 418: " + call.request().toString()));
                HTTPException exception = new HTTPException("Phone Not Registered", null, responseCode);
                onRequestFailure(call, exception);
                break;
            }
            // Any other code, such as 400, 403 or a 2xx other than 200, shows the message and
            // fails.
            default:

                Timber.i(new Throwable("default:if " + call.request().toString()));

                showError(message);
                onRequestFailure(call, new Throwable(message));
        }
    }
}
