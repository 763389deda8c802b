/*
 * Application class that tracks which activity is in front through its own lifecycle callbacks and
 * sets up logging, storage, analytics and preferences in onCreate. It treats the app as
 * backgrounded only after a pause that no resume follows within five seconds; leaving the
 * foreground stops message sync and PubNub polling, and coming back restarts them along with a
 * user state check. Static helpers route dialogs, progress overlays, snackbars and alerts to
 * currentActivity when it is a BaseActivity, reporting false otherwise, and also cover billing
 * setup, network checks, launcher badges and forwarding of AppsFlyer callbacks. All shared state
 * is static, and instance stays null until onCreate has run.
 */
package com.tellarel.theleague;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellarel.theleague.activities.main.MainActivity;
import com.tellarel.theleague.activities.onboarding.ReLoginActivity;
import com.tellarel.theleague.activities.onboarding.SplashActivity;
import com.tellarel.theleague.db.typeadapters.UtcDateTypeAdapter;
import com.tellarel.theleague.db2.DatabaseManager;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.InstallationRegistrar;
import com.tellarel.theleague.util.NotificationChannels;
import com.tellarel.theleague.util.PubNubManager;
import com.tellarel.theleague.util.billing.PurchaseHelper;
import com.tellarel.theleague.util.logging.AnalyticsHelper;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.util.logging.LogHelper;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;
import net.danlew.android.joda.JodaTimeAndroid;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Implements the AppsFlyer conversion listener only to pass each callback on to the current
 * activity.
 */
@HiltAndroidApp
public class LeagueApp extends BaseApplication implements Application.ActivityLifecycleCallbacks, AppsFlyerConversionListener {
    //region Static Variables
    private static LeagueApp instance;
    /**
     * Set on activity create and resume and cleared on pause, so it is null between a pause and
     * the next resume, and the helpers below return false during that window.
     */
    @Nullable
    public static Activity currentActivity;
    /**
     * Stays null until initBilling first runs.
     */
    private static PurchaseHelper billingManager;
    /**
     * Becomes true only when SKU details arrive; a setup-finished or error callback sets it back
     * to false.
     */
    private static boolean billingReady;
    /**
     * Tracks whether an activity is between resume and pause; bounceToLogin acts only while it is
     * true.
     */
    private static boolean activityVisible;
    /**
     * True from onCreate, and set again by the delayed background runnable; a resume that runs the
     * foreground work resets it to false.
     */
    private static boolean inBackground;
    /**
     * Keeps the previous-crash event to at most one per process, even though every resume checks
     * the crash flag.
     */
    private static boolean crashReported;
    /** Set once the waitlist sheet has asked for more photos, so it asks once per process. */
    public static boolean hasShown6PhotosDialog;
    //endregion

    public static String TAG = LeagueApp.class.getSimpleName();

    // Analytics
    private static String MAIN_SCREEN_KEY = "main.main";
    private static String MAIN_CATEGORY = "main";
    private static String EVENT_APP_LAUNCHED = "appDidLaunch";
    private static String EVENT_APP_FOCUSED = "appDidFocus";
    /**
     * Recorded under the "main." category together with the version name.
     */
    private static String EVENT_REPORT_DETECTED = "appDidDetectReport";
    /**
     * Null until onCreate assigns it; logEvent and the resume path dereference it.
     */
    public static AnalyticsHelper analyticsLogger;
    // Other names callers use for the same analytics object; onCreate sets them all to analyticsLogger.
    public static AnalyticsHelper analyticsHelper;
    public static AnalyticsHelper analyticsManager;
    public static AnalyticsHelper analytics;
    public static AnalyticsHelper eventLogger;
    public static AnalyticsHelper navigationLogger;

    /**
     * Bound to the main looper, so the background runnable runs on the UI thread; the same handler
     * both posts and removes it, which is what lets a resume cancel it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //region Custom Runnables
    private Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only when no resume cancelled it within five seconds of a pause.
            Timber.e("App going into the background");

            // Stop the message sync service
            MessagesManager.getInstance().stopTimedSync();

            // Stop Pubnub
            PubNubManager.getInstance().cancelPolling();

            // Set after the services stop, so the next resume knows it must start polling and sync
            // again.
            inBackground = true;
            Timber.d("App now considered placed into background");
        }
    };
    //endregion

    //region BEGIN Static
    public static LeagueApp getInstance() {
        // Returns null if called before onCreate.
        return instance;
    }
    //endregion

    //region lifecycle implementation
    /**
     * Executed when an activity is created
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Save a reference to the current activity
        activityVisible = true;

        // Marks the new activity as visible and current before its resume callback arrives.
        currentActivity = activity;
    }

    /**
     * Executed when an activity is destroyed
     */
    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Executed when the activity is paused.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity replaces another, the first is paused and the second resumed well
        // within five seconds, so the scheduled background task is cancelled and the app never
        // counts as backgrounded.
        activityVisible = false;

        // Start our background delay task
        scheduleBackgroundTask();

        // Remove reference to current activity since it's now paused
        currentActivity = null;

        Timber.d("Lifecycle onActivityPaused " + activity.getLocalClassName());
    }

    /**
     * Executed when the activity is resumed.
     * If the app was in the background (previous state), the foreground duties are resumed
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Cancel any pending background tasks since the app is back in the foreground
        cancelBackgroundTask();

        activityVisible = true;
        currentActivity = activity;

        Timber.d("Lifecycle onActivityResumed " + activity.getLocalClassName());
        // Returns before the foreground block, so inBackground stays true and that block runs on
        // the first resume that finds a user.
        if (CurrentSession.getCurrentUser() == null) { // No user is in app memory, kill code path now.
            return;
        }

        // Checked on each resume that has a user, but crashReported lets only the first of them
        // log the event.
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution() && !crashReported) { // App Detected Crash Report, we need to inform ourselves.
            crashReported = true;

            AppEvent event = new AppEvent("main.", EVENT_REPORT_DETECTED, "true", BuildConfig.VERSION_NAME);
            logEvent(event);
        }

        // Runs on every resume that has a user, not only after a return from the background.
        InstallationRegistrar.registerInstallationIfNeeded("onActivityResumed");

        // If the app was in the background and now gaining focus, resume the foreground work
        if (inBackground) {
            // Also reached on the first resume after launch, because onCreate starts the app in
            // the background state.
            Timber.d("onActivityResumed app coming out of background");

            // Resume polling duties
            PubNubManager.getInstance().startPolling();

            // Analytics Event
            analyticsLogger.recordEvent(new AppEvent(MAIN_SCREEN_KEY, EVENT_APP_FOCUSED));

            // Message sync and the state check restart only for a user whose signup is complete;
            // polling and the focus event above run for any user.
            if (CurrentSession.getCurrentUser() != null && AppPreferences.instance.userCompletedSignup()) {
                // Checks to see if the currently logged in user state has changed on the server.
                CurrentSession.checkUserStateChange();

                // Make sure the messages starts pulling again
                MessagesManager.getInstance().startTimedSync();
            }

            // If the user is not on the Splash screen, update the settings.
            // This is a global place to update the settings rather than having it in each activity
            if (!(currentActivity instanceof SplashActivity)) {
                // Global settings are refreshed on every return to the foreground except while the
                // splash screen is in front.
                CurrentSession.updateGlobalSettings(false, null);
            }

            // We are back in a foreground state
            inBackground = false;
        }

        Timber.d("App now considered placed into background");
    }

    /**
     * Executed when the activity instance is saved
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Executed when an activity has been started
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Executed when an activity has been stopped
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // The  activity has become invisible
    }
    //endregion

    //region static methods
    public static Context getAppContext() {
        // Only valid after onCreate has set instance; before that the call dereferences null.
        return instance.getApplicationContext();
    }

    @Nullable
    public static Activity getCurrentActivity() {
        // getCurrentActivity, getTopActivity and currentActivity() all return the same field.
        return currentActivity;
    }

    @Nullable
    public static Activity getTopActivity() {
        return currentActivity;
    }

    @Nullable
    public static Activity currentActivity() {
        return currentActivity;
    }

    @Nullable
    public static PurchaseHelper getBillingManager() {
        return billingManager;
    }


    public static void refreshBillingPurchases() {
        // Does nothing until a user is set and billing has been initialised.
        if (CurrentSession.getCurrentUser() != null && billingManager != null) {
            billingManager.registerAllUnconsumedPurchases();
        }
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    @Nullable
    public static SkuDetails getSkuDetails(String sku) {
        // Returns null while billing has not been initialised.
        if (billingManager == null) {
            return null;
        }
        return billingManager.getSkuDetails(sku);
    }

    /**
     * When billing is already ready, the cached SKU map is handed to the listener at once and
     * nothing restarts; otherwise a manager is fetched, given a wrapping listener that keeps
     * billingReady in step before forwarding, and started.
     */
    public static void initBilling(String userId, final PurchaseHelper.StoreInteractionListener listener) {
        if (!billingReady || billingManager == null) {
            // Held false until the store reports SKU details, so isBillingReady answers false
            // while setup is in progress.
            billingReady = false;
            billingManager = PurchaseHelper.Companion.getInstance(LeagueApp.getInstance());
            billingManager.setStoreInteractionListener(new PurchaseHelper.StoreInteractionListener() {
                @Override
                public void onSkuDetailsLoaded(@NotNull TreeMap<String, SkuDetails> skuDetailsMap) {
                    Timber.d("IAB onReadyForPurchases, purchases can now be made");
                    billingReady = true;
                    if (listener != null) {
                        listener.onSkuDetailsLoaded(skuDetailsMap);
                    }
                }

                @Override
                public void onSetupFinished() {
                    // A setup that finishes through this callback leaves purchases disabled; only
                    // onSkuDetailsLoaded enables them.
                    billingReady = false;
                    Timber.e("IAB onFailedToGetAvailablePurchases, purchases cannot be made");
                    if (listener != null) {
                        listener.onSetupFinished();
                    }
                }

                @Override
                public void onError(@NotNull String err) {
                    Timber.e("IAB onPlayStoreConnectionIssue, purchases cannot be made");
                    billingReady = false;
                    if (listener != null) {
                        listener.onError(err);
                    }
                }
            });
            billingManager.start();
        } else {
            if (listener != null) {
                // A null listener is allowed on both paths and simply receives nothing.
                listener.onSkuDetailsLoaded(billingManager.getSkuDetailsMap());
            }
        }
    }


    /**
     * Reports false when there is no active network, and also when one exists but is not
     * connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * hasNetworkConnection and isOnline give the same answer as isNetworkConnected.
     */
    public static boolean hasNetworkConnection() {
        return isNetworkConnected();
    }

    public static boolean isOnline() {
        return isNetworkConnected();
    }

    public static void bounceToLogin() {
        try {
            // Does nothing unless an activity is both visible and recorded, so a call made while
            // the app is paused or backgrounded is dropped.
            if (activityVisible && currentActivity != null) {
                Intent intent = new Intent(currentActivity, ReLoginActivity.class);
                // Clearing the task makes the re-login screen the only activity left, and the
                // current one is finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                currentActivity.startActivity(intent);
                currentActivity.finish();
            }
        } catch (Exception e) {
            // Any failure while starting the screen is logged and swallowed, so callers never see
            // it.
            Timber.e("Lifecycle bounceToLogin failure");
        }
    }

    public static boolean showDialog(Dialog dialogOne) {
        // The instanceof test already excludes null; the return value says whether the dialog was
        // handed to an activity.
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).showDialog(dialogOne);
            return true;
        } else {
            return false;
        }
    }

    public static boolean dismissDialog() {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).dismissDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when no BaseActivity is in front, and the message is not shown anywhere else.
     */
    public static boolean showSnackbar(String body) {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).showSnackbar(body);
            return true;
        } else {
            return false;
        }
    }

    public static boolean showNonModalMessage(String body) {
        return showSnackbar(body);
    }

    public static void showToast(String text) {
        Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * showErrorMessage and reportError both show a plain OK alert.
     */
    public static boolean showErrorMessage(String text) {
        return showAlert(text);
    }

    public static boolean reportError(String text) {
        return showAlert(text);
    }

    /**
     * showWaitSpinner and showLoading both pass straight to showProgress.
     */
    public static boolean showWaitSpinner(String text) {
        return showProgress(text);
    }

    public static boolean showLoading(String text) {
        return showProgress(text);
    }

    public static boolean showProgress(String text) {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).showProgress(text);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads currentActivity again when the posted runnable runs, so it acts on whichever
     * BaseActivity is current then and does nothing if it became null.
     */
    private static void showProgressOnActivity(String text) {
        if (currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).showProgress(text);
        }
    }

    /**
     * Posts to the UI thread of the activity that was current at call time and returns nothing,
     * unlike showProgress.
     */
    public static void showProgressAsync(final String text) {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressOnActivity(text);
                }
            });
        }
    }


    /**
     * Dismisses the overlay and clears its label, so the same label can be shown again afterwards.
     */
    public static boolean hideProgress() {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).dismissProgressHud();
            return true;
        } else {
            return false;
        }
    }

    public static boolean hideWaitSpinner() {
        return hideProgress();
    }

    public static boolean hideLoading() {
        return hideProgress();
    }

    /**
     * Like showProgressOnActivity, it re-reads the current activity when it runs.
     */
    private static void hideProgressOnActivity() {
        if (currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).dismissProgressHud();
        }
    }

    public static void hideProgressAsync() {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressOnActivity();
                }
            });
        }
    }

    @Nullable
    public static String getLauncherActivityClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : activities) {
            if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return info.activityInfo.name;
            }
        }
        return null;
    }

    /**
     * Sends the badge broadcast only when a launcher activity for this app was found; otherwise
     * the count is silently dropped.
     */
    public static void updateBadgeCount(Context context, int count) {
        String className = getLauncherActivityClassName(context);
        if (className == null) {
            return;
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);
    }

    public static void setBadge(Context context, int count) {
        updateBadgeCount(context, count);
    }

    /**
     * Builds an OK prompt with no title, which passes the callback on to the prompt, and shows it
     * through the activity's own dialog slot.
     */
    public static boolean showAlertDialog(String text, final PromptDialogs.StringCallback informer) {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            Dialog dialog = PromptDialogs.createOkPrompt(currentActivity,
                    null,
                    text,
                    "OK",
                    informer
            );
            ((BaseActivity) currentActivity).showDialog(dialog);
            return true;
        }
        return false;
    }


    public static boolean showAlertDialog(Dialog dialog) {
        return showDialog(dialog);
    }

    /**
     * Same prompt without a callback; the result comes from showDialog, which rechecks the
     * activity.
     */
    public static boolean showAlert(String text) {
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            Dialog dialog = PromptDialogs.createOkPrompt(currentActivity,
                    null,
                    text,
                    "OK",
                    null
            );
            return showDialog(dialog);
        }
        return false;
    }

    /**
     * Unlike bounceToLogin, this needs no visible activity and does not finish the current one;
     * the flags still clear the task.
     */
    public static void showMainActivity() {
        try {
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            Timber.e("Lifecycle showMainActivity failure");
        }
    }

    /**
     * Starts the app again from its launcher screen, replacing the whole task.
     */
    public static void restartApp() {
        // Starting from the application context is why FLAG_ACTIVITY_NEW_TASK is required;
        // CLEAR_TASK removes the activities already in the task.
        Intent intent = new Intent(getAppContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getAppContext().startActivity(intent);
    }

    /**
     * Returns false on every call.
     */
    public static boolean isDisabledFlag() {
        return false;
    }

    public static boolean isBillingReadyFlag() {
        return billingReady;
    }

    /**
     * Logging out needs an activity, so the call does nothing while none is current.
     */
    public static void logoutCurrentUser() {
        if (currentActivity != null) {
            CurrentSession.logout(currentActivity);
        }
    }


    public static void logEvent(AppEvent appEvent) {
        // Requires onCreate to have set analyticsLogger.
        analyticsLogger.recordEvent(appEvent);
    }

    public static boolean isBillingReady() {
        return isBillingReadyFlag();
    }

    public static boolean isPurchasingEnabled() {
        return isBillingReady();
    }
    //endregion

    //region appsflyer Methods
    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        // Callbacks are dropped when the current activity does not implement the listener, or when
        // none is current, as happens between a pause and a resume.
        Activity activity = LeagueApp.getCurrentActivity();
        if (activity instanceof AppsFlyerConversionListener) {
            ((AppsFlyerConversionListener) activity).onAppOpenAttribution(conversionData);
        }
    }

    @Override
    public void onAttributionFailure(String error) {
        Activity activity = LeagueApp.getCurrentActivity();
        if (activity instanceof AppsFlyerConversionListener) {
            ((AppsFlyerConversionListener) activity).onAttributionFailure(error);
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Activity activity = LeagueApp.getCurrentActivity();
        if (activity instanceof AppsFlyerConversionListener) {
            ((AppsFlyerConversionListener) activity).onConversionDataFail(errorMessage);
        }
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        Activity activity = LeagueApp.getCurrentActivity();
        if (activity instanceof AppsFlyerConversionListener) {
            ((AppsFlyerConversionListener) activity).onConversionDataSuccess(conversionData);
        }
    }
    //endregion

    //region Custom Methods
    private void scheduleBackgroundTask() {
        // Cancelling first keeps at most one pending runnable, so the five-second delay (5 * 1000
        // ms) always counts from the latest pause.
        cancelBackgroundTask();
        mainHandler.postDelayed(backgroundRunnable, 5 * 1000);
    }

    private void cancelBackgroundTask() {
        mainHandler.removeCallbacks(backgroundRunnable);
    }

    // Injected by Hilt
    @Inject
    public DatabaseManager databaseManager;

    @Override
    public void onCreate() {
        // Must come first: it performs the injection before any setup below uses the injected
        // fields.
        super.onCreate();
        // Assigned next, because getAppContext and getInstance dereference instance and the setup
        // below may rely on them.
        instance = this;

        JodaTimeAndroid.init(this);

        // Generate dependencies
        LogHelper.plantLoggly();
        // Shared parser that reads and writes Date values through the UTC adapter; it stays null
        // until this line runs.
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                .create();

        // DB Flow initialization
        FlowManager.init(new FlowConfig.Builder(this).build());

        // The channels the push notifications are posted to
        NotificationChannels.INSTANCE.createChannels();

        AppPreferences appPreferences = AppPreferences.instance;
        appPreferences.appGeneratedUuid();
        // Branch initialization
        io.branch.referral.Branch.enableLogging();
        io.branch.referral.Branch.getAutoInstance(this);

        // Analytics
        analyticsLogger = new AnalyticsHelper(this);
        // Every alias points to the same helper object, so an event recorded through any of them
        // goes to one place.
        analyticsHelper = analyticsLogger;
        analyticsManager = analyticsLogger;
        analytics = analyticsLogger;
        eventLogger = analyticsLogger;
        navigationLogger = analyticsLogger;
        analyticsLogger.trackAppLaunched();
        analyticsLogger.recordEvent(new AppEvent(MAIN_CATEGORY, EVENT_APP_LAUNCHED));

        CurrentSession.setPicassoInstance();

        // Any stored value other than the current VERSION_NAME, including no stored value at all,
        // clears the live keys and records the new version, so this runs once after each install
        // or update.
        final String lastBuildVersion = appPreferences.lastBuildVersion();
        if (!BuildConfig.VERSION_NAME.equals(lastBuildVersion)) {
            appPreferences.clearLeagueLiveKeys();
            appPreferences.setLastBuildVersion(BuildConfig.VERSION_NAME);
        }

        // The app is treated as backgrounded until an activity resumes
        inBackground = true;

        // Registers our lifecycle handler to detect when the app goes into the background
        registerActivityLifecycleCallbacks(this);
    }

    //endregion

    //region Shared instances
    /**
     * Universal application gson parser instance
     */
    public static Gson gson;
    //endregion
}
