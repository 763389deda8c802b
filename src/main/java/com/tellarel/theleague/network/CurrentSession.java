/*
 * Keeps the app's whole login session in static fields: the current user, the bearer token, the
 * login type, the global settings, and lazily built OkHttp and Retrofit clients that share one
 * header-adding client. Each login path (Facebook, LinkedIn, email, passwordless, SMS, signup)
 * sends its request, and on success runs onUserLogin. That method stores the user and token, tries
 * to redeem a saved golden ticket, loads global settings, and then starts messaging before it
 * reports success. Refresh paths merge server copies into the stored user through
 * updateCurrentUser. basicLogout clears every piece of state, so the next API call rebuilds the
 * clients from scratch.
 */
package com.tellarel.theleague.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.FirebaseException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.BuildConfig;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.VersionGate;
import com.tellarel.theleague.activities.onboarding.ReLoginActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.AuthParameters;
import com.tellarel.theleague.db.AuthType;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PersonWithAuth;
import com.tellarel.theleague.db.Race;
import com.tellarel.theleague.db.Religion;
import com.tellarel.theleague.db.SignupInfo;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.eventbus.AppPauseEvent;
import com.tellarel.theleague.eventbus.BooleanFlagEvent;
import com.tellarel.theleague.eventbus.IntegerEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.network.containers.FacebookLoginInformation;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.network.containers.LocationInfoResponseContainer;
import com.tellarel.theleague.network.exceptions.HTTPException;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.PubNubManager;
import com.tellarel.theleague.util.logging.LogHelper;
import com.tellarel.theleague.util.logging.LogglyTree;
import com.tellarel.theleague.util.social.SocialLoginHelper;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

/**
 * Used only through static members. Callers share one process-wide session, and all its network
 * callbacks are delivered on the main looper.
 */
public class CurrentSession {
    /**
     * Outcomes of connectStubUserWithAuth. onExistingAccount(true) means the user went on to log
     * in through the prompt; false means the account already exists and no prompt was shown.
     */
    public interface ConnectCallback {
        void onAuthConnectSuccess();
        void onExistingAccount(boolean canMergeAccount);
        void onAuthConnectFailure();
    }

    public interface GenericCallback<T> {
        void onSuccess(T result);
        void onFailure(Throwable error);
    }

    /**
     * Every login path reports through this. Failures from a missing response user carry the
     * generic server-error message.
     */
    public interface LoginCallback {
        void onSuccess(Person user);
        void onFailure(Throwable error);
    }

    /**
     * Sent both as the global-settings query criterion and inside the X-League-App header, so it
     * must stay in step for both uses.
     */
    private static final String GLOBAL_SETTINGS_CRITERIA_APP_VERSION = "1.17.1411";
    private static final String GLOBAL_SETTINGS_CRITERIA_APP_PLATFORM = "android";

    /**
     * Built lazily by the matching get...Impl method and set back to null on logout, so the next
     * call rebuilds it on a fresh client.
     */
    private static Retrofit apiRetrofit;
    private static Retrofit cdnRetrofit;
    private static Retrofit segmentRetrofit;
    /**
     * Shared by all three Retrofit instances. Its interceptor reads the token on each request, so
     * the client does not need rebuilding after login.
     */
    private static OkHttpClient httpClient;

    /**
     * Read once in setupHttpClient before the client is built, because the header interceptor
     * formats it into User-Agent and X-League-App.
     */
    private static String appName;
    /**
     * May be refilled from preferences by getCurrentUser. Callers that need restoration go through
     * the getter rather than this field.
     */
    private static Person currentUser;
    private static GlobalSettings globalSettings;
    /**
     * Holds the token exactly as stored. It carries a prefix such as "league:", "linkedin:",
     * "sms:" or "anon:", except for Facebook, whose raw access token is stored.
     */
    private static String authToken;
    /**
     * Guards logout against re-entry while basicLogout is running.
     */
    private static boolean logoutInProgress = false;
    private static AuthType loginType = AuthType.NOT_LOGGED_IN;
    /**
     * Captured by basicLogout before loginType is reset, so logout can persist how the user last
     * signed in.
     */
    private static AuthType lastLoginType = AuthType.NOT_LOGGED_IN;
    /**
     * printAPICounts does nothing while this is null.
     */
    private static PerformanceInterceptor performanceInterceptor;

    /**
     * Redeems a ticket saved in preferences and always calls completion exactly once. With no
     * saved ticket it reports false at once and sends no request.
     */
    public static void attemptRedeemGoldenTicket(OnCompletion completion) {
        String unredeemedGoldenTicket = AppPreferences.INSTANCE.unredeemedGoldenTicket();
        if (unredeemedGoldenTicket == null) {
            completion.onCompletion(false);
            return;
        }

        getAPIImpl().redeemGoldenTicket(unredeemedGoldenTicket).enqueue(new LeagueCallback<Person>() {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                Timber.w("redeemGoldenTicket onRequestFailure");
                // Builds the exact message the server is expected to return for an
                // already-redeemed ticket, using the name set by the settings flag. With
                // isFastPassNamingActive true, this gives "This fast pass has already been
                // redeemed." Only an exact match drops the saved ticket; any other failure keeps
                // it, so a later login tries again.
                String errorMessage = String.format("This %s has already been redeemed.",
                        getGlobalSettings().isFastPassNamingActive ? "fast pass" : "golden ticket");
                if (t != null && t.getMessage() != null && t.getMessage().equals(errorMessage)) {
                    // Already redeemed, forget the stored ticket.
                    AppPreferences.INSTANCE.setUnredeemedGoldenTicket(null);
                } else {
                    // Other error, log it.
                    Timber.w("CurrentSession.attemptRedeemGoldenTicket onRequestFailure failed with error");
                    Timber.e(t);
                    FirebaseCrashlytics.getInstance().recordException(t);
                }

                // Reported as false on both failure branches so that onUserLogin continues its
                // chain whatever the outcome.
                completion.onCompletion(false);
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                // Merges the returned user into the session and posts the user-changed event
                // before the ticket is forgotten.
                CurrentSession.updateCurrentUser(response.body());
                AppPreferences.INSTANCE.setUnredeemedGoldenTicket(null);
                completion.onCompletion(true);
            }
        });
    }

    /**
     * Clears the session locally, in order: running calls are cancelled first, then the login type
     * is recorded, then memory, preferences, SDK sessions and persisted tables are wiped, and last
     * a logout request is sent.
     */
    public static void basicLogout() {
        // Needs httpClient to have been built already, because it dereferences the client
        // directly.
        cancelAllCurrentRequests();

        // save past user info for logging in again
        if (isFacebookLogin()) {
            lastLoginType = AuthType.FACEBOOK;
        } else if (isLinkedinLogin()) {
            lastLoginType = AuthType.LINKED_IN;
        } else if (isLeagueLogin()) {
            lastLoginType = AuthType.EMAIL;
        } else if (isSMSLogin()) {
            lastLoginType = AuthType.SMS;
        }

        // Dropping the client and all Retrofit instances forces getAPIImpl to build new ones,
        // without the old in-memory token.
        currentUser = null;
        authToken = null;
        httpClient = null;
        apiRetrofit = null;
        cdnRetrofit = null;
        segmentRetrofit = null;

        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.clearSession();
        setLoginType(AuthType.NOT_LOGGED_IN);

        // Ends the Facebook SDK session, push registration, the messaging instance and the Branch
        // user session, so none of them keeps the old identity.
        LoginManager.getInstance().logOut();
        PubNubManager.getInstance().removePushNotifications();
        PubNubManager.resetInstance();
        Branch.getInstance().resetUserSession();

        // Removes locally saved matches, chats, events and batches, then every database table, so
        // the next user starts empty.
        Match.removeAllSavedMatches();
        Match.removeAllSavedExpiredMatches();
        ChatMessage.removeAllSavedChats();
        AttendingEvent.removeAllSaved();
        Batch.removeAllSaved();
        EventAttendance.removeAllSaved();
        MessagesManager.getInstance().stop();

        LeagueApp.getInstance().databaseManager.clearAllTables();

        // Posted after the data is cleared, so its subscribers see the session already ended.
        EventBus.getDefault().post(new AppPauseEvent());

        // Send logout request to backend. The user is already logged out locally either way.
        getAPIImpl().logout(preferences.onboardingGhostId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Timber.i("Logout installation successful");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Cancels queued and running calls on the shared dispatcher. Retrofit then reports each one
     * through its failure callback.
     */
    public static void cancelAllCurrentRequests() {
        httpClient.dispatcher().cancelAll();
    }

    /**
     * Refetches the user and posts refresh events. Nothing happens when no user is held in memory.
     */
    public static void checkUserStateChange() {
        if (currentUser == null) {
            return;
        }

        UserState previousUserState = currentUser.userState;

        // A waitlisted user gets a progress dialog and refreshes only on a state change. For
        // example, waitlist to waitlist posts nothing, while waitlist to any other state posts
        // both events. A user who is not waitlisted always gets both events.
        boolean isCheckingForMove = previousUserState.isOnWaitlist();
        // Show progress dialog for moving members
        String progressMessage = isCheckingForMove ? "Checking Waitlist Status" : null;

        forceGetUserFromServer(progressMessage, new CurrentSession.GenericCallback<Person>() {
            @Override
            public void onSuccess(Person response) {
                if (response == null) {
                    return;
                }

                boolean shouldRefresh = !(isCheckingForMove &&
                        previousUserState == response.userState);

                if (shouldRefresh) {
                    EventBus.getDefault().post(new BooleanFlagEvent(true));
                    EventBus.getDefault().post(new IntegerEvent());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.w("checkUserStateChange onRequestFailure, %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Attaches a social login to the anonymous onboarding user. A progress dialog shows while the
     * call runs. Success makes the returned user the fully logged-in session user; failure is
     * sorted into "account exists" or plain failure.
     */
    private static void connectStubUserWithAuth(
            AuthParameters params, Call<Person> connectCall, final Activity activity,
            final boolean showDialog, boolean useParamType, final ConnectCallback connectCallback) {
        connectCall.enqueue(new LeagueCallbackNoBounceOn401<Person>(activity,
                LeagueApp.getInstance().getString(R.string.synching_profile)) {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                Person responseUser = response.body();

                if (responseUser == null) {
                    if (connectCallback != null) {
                        connectCallback.onAuthConnectFailure();
                    }
                    return;
                }

                // The LinkedIn resume-parse flag is updated only for LinkedIn connects.
                if (params instanceof AuthParameters.LinkedIn) {
                    setLinkedInParseFailed(responseUser);
                }

                // Copy over any variables that are not in the default signup form
                responseUser.termsOfServiceAgreed = getCurrentUser().termsOfServiceAgreed;
                responseUser.privacyPolicyAgreed = getCurrentUser().privacyPolicyAgreed;

                // User is now fully logged in
                AppPreferences.INSTANCE.setOnboardingGhostId(null);
                // When useParamType is true, the session takes the type of the new credentials;
                // when false, it keeps the current login type.
                AuthType loginType = useParamType ? params.getType() : CurrentSession.loginType;
                // Keeps the session's existing token, such as the stub's "anon:" token, rather
                // than the social token sent in the request.
                CurrentSession.setCurrentUserAndStartAnalyticTracking(
                        responseUser, CurrentSession.authToken, loginType);

                if (connectCallback != null) {
                    connectCallback.onAuthConnectSuccess();
                }
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                // An account counts as existing on HTTP 406 or 409, or when the message contains
                // "already registered". For example, an HTTPException with code 409 gives true,
                // while a timeout IOException gives false.
                HTTPException ex = (t instanceof HTTPException) ? (HTTPException) t : null;
                boolean accountExists =
                        (ex != null && (ex.getCode() == 406 || ex.getCode() == 409)) ||
                                (t.getMessage() != null && t.getMessage().contains("already registered"));

                // With showDialog, the user may log in with the existing account, which gives
                // onExistingAccount(true), or cancel, which is reported as failure.
                if (accountExists && showDialog) {
                    promptLoginOrContinue(params, new CurrentSession.LoginCallback() {
                        @Override
                        public void onSuccess(Person user) {
                            if (connectCallback != null) {
                                connectCallback.onExistingAccount(true);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (connectCallback != null) {
                                connectCallback.onAuthConnectFailure();
                            }
                        }
                    });
                } else if (accountExists) {
                    if (connectCallback != null) {
                        connectCallback.onExistingAccount(false);
                    }
                } else {
                    connectCallback.onAuthConnectFailure();
                }
            }
        });
    }

    /**
     * Needs a current Facebook AccessToken. The app id is saved before the request so later
     * Facebook logins can read it.
     */
    public static void connectUserWithFacebook(
            final Activity activity, final boolean showDialog, boolean useParamType, final ConnectCallback connectCallback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        String authToken = token.getToken();
        String facebookAppId = token.getApplicationId();
        AppPreferences.INSTANCE.setFacebookAppId(facebookAppId);

        Call<Person> connectCall = getAPIImpl().connectWithFacebook(authToken, facebookAppId);
        AuthParameters params = new AuthParameters.Facebook(authToken, facebookAppId);
        connectStubUserWithAuth(params, connectCall, activity, showDialog, useParamType, connectCallback);
    }

    /**
     * Always shows the existing-account prompt and always adopts the LinkedIn login type on
     * success.
     */
    public static void connectUserWithLinkedIn(
            SocialLoginHelper helper, final Activity act, final ConnectCallback connectCallback) {
        LinkedinSignupInformation info = new LinkedinSignupInformation(helper.getAuthToken(), helper.getState(), helper.getHtml());
        Call<Person> connectCall = getAPIImpl().connectWithLinkedIn(info);
        AuthParameters params = new AuthParameters.LinkedIn(helper.getAuthToken(), helper.getState(), helper.getHtml());
        connectStubUserWithAuth(params, connectCall, act, true, true, connectCallback);
    }

    /**
     * Asks the server for an anonymous onboarding user tied to this device's generated id and
     * makes it the session user. No user in the body is reported as failure with an empty
     * Throwable.
     */
    public static void createNewStubUser(final LoginCallback existingCallback) {
        String deviceId = AppPreferences.INSTANCE.appGeneratedUuid();
        getAPIImpl().getHelloOnboardingUser(deviceId, null)
                .enqueue(new Callback<Person>() {
                    @Override
                    public void onResponse(Call<Person> call, Response<Person> response) {
                        Timber.i("getHelloOnboardingUser successful");
                        Person stubUser = response.body();

                        if (stubUser != null) {
                            // Default onboarding preferences
                            stubUser.preferences.agePreference.setMin(25);
                            stubUser.preferences.agePreference.setMax(35);
                            stubUser.preferences.distanceInMiles = 50;
                            stubUser.preferences.heightPreference.setMin(63);
                            stubUser.preferences.heightPreference.setMax(72);
                            stubUser.preferences.setRaces(new ArrayList<>(Arrays.asList(Race.getAllTypes())));
                            stubUser.preferences.setReligions(new ArrayList<>(Arrays.asList(Religion.getAllTypes())));
                        } else {
                            existingCallback.onFailure(new Throwable());
                            return;
                        }

                        AppPreferences preferences = AppPreferences.INSTANCE;
                        // The token is "anon:" plus the device UUID, and the login type stays
                        // NOT_LOGGED_IN until a real login or connect.
                        setCurrentUserAndStartAnalyticTracking(
                                stubUser, "anon:" + preferences.appGeneratedUuid(), AuthType.NOT_LOGGED_IN);
                        // Saved so that later login, connect and logout calls can send this stub's
                        // id.
                        preferences.setOnboardingGhostId(stubUser.personId);

                        existingCallback.onSuccess(stubUser);
                    }

                    @Override
                    public void onFailure(Call<Person> call, Throwable t) {
                        Timber.e(t);
                        existingCallback.onFailure(t);
                    }
                });
    }

    /**
     * Calling this method causes the current user to be refreshed after some delay.
     */
    public static void delayedSyncCurrentUserWithServer(int delaySeconds, boolean justForPayment) {
        // Converts seconds to milliseconds, so a delay of 3 posts after 3000 ms on the main
        // looper. justForPayment is passed as fireChangeOnSuccess, and the overload it calls still
        // skips users who have not finished signup.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> forceGetUserFromServer(justForPayment, null), delaySeconds * 1000);
    }

    /**
     * Calls the caller's callback first. After that, a refresh fires the change events with an
     * attending count of 0.
     */
    public static void enable(Activity activity, Callback<Void> callback) {
        getAPIImpl().enable().enqueue(new LeagueCallback<Void>(activity, "Reactivating...") {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                callback.onResponse(call, response);

                // Make sure the user is in sync with the server after re-enabling
                CurrentSession.forceGetUserFromServer(true, 0);
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Uses isSignup false.
     */
    public static void fbLogin(final Activity activity, final LoginCallback callback) {
        fbLogin(activity, false, callback);
    }

    /**
     * Returns without calling the callback when the Facebook token or app id is null. The app id
     * is saved to preferences even in that case.
     */
    public static void fbLogin(final Activity activity, final Boolean isSignup, final LoginCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        String authToken = token.getToken();
        String facebookAppId = token.getApplicationId();
        AppPreferences preferences = AppPreferences.INSTANCE;

        preferences.setFacebookAppId(facebookAppId);

        if (facebookAppId == null || authToken == null) {
            return;
        }

        FacebookLoginInformation fbInformation = new FacebookLoginInformation(authToken, facebookAppId, isSignup);
        Call<Person> fbLogin = getAPIImpl().loginWithFacebook(fbInformation);
        fbLogin.enqueue(new LeagueCallback<Person>(activity, "Finding Potential Soulmates") {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                Person u = response.body();
                LeagueApp.analyticsLogger.trackUserPropertyChanges(u);

                if (u == null) {
                    FirebaseCrashlytics.getInstance().recordException(new FirebaseException("CurrentSession.fbLogin No user objected received on login."));
                    Timber.w("CurrentSession.fbLogin No user objected received on login.");
                    callback.onFailure(new Throwable("An error has occurred on our servers."));
                    return;
                }

                // Facebook sessions store the raw access token with no prefix.
                CurrentSession.onUserLogin(u, authToken, AuthType.FACEBOOK, callback);
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Uploads the whole local user and merges the server's reply. The callback gets the merged
     * session user, not the raw response. With no user it returns without calling back.
     */
    public static void forceCurrentUserSaveToServer(final GenericCallback<Person> callback) {
        Person currentUser = getCurrentUser();
        if (currentUser == null) {
            return;
        }

        getAPIImpl().saveProfile(currentUser)
                .enqueue(new LeagueCallback<Person>() {
                    @Override
                    public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        Person person = response.body();

                        setLinkedInParseFailed(person);

                        onSuccessGetUserFromServer(person);
                        callback.onSuccess(getCurrentUser());
                    }

                    @Override
                    public void onRequestFailure(Call<Person> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    public static void forceGetUserFromServer(final GenericCallback<Person> callback) {
        forceGetUserFromServer(null, callback);
    }

    /**
     * Shows a progress dialog on the current activity only when a message is given; with a null
     * message the call runs without UI. The callback receives the merged session user, and
     * callback must be non-null.
     */
    public static void forceGetUserFromServer(final String progressMessage, final GenericCallback<Person> callback) {
        if (getCurrentUser() == null) {
            return;
        }

        Activity activity = (progressMessage != null) ? LeagueApp.getCurrentActivity() : null;

        getAPIImpl().getUser().enqueue(new LeagueCallback<Person>(activity, progressMessage) {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                onSuccessGetUserFromServer(response.body());
                callback.onSuccess(getCurrentUser());

                // A positive remaining boost count turns the local boost flag on. This path never
                // turns it off.
                if (CurrentSession.getCurrentUser().getRemainingBoostCount() != null &&
                        CurrentSession.getCurrentUser().getRemainingBoostCount() > 0) {
                    AppPreferences.INSTANCE.setLocalBoostInProgress(true);
                }
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Skips users who have not completed signup. On success it can post the refresh and count
     * events; failures are ignored.
     */
    public static void forceGetUserFromServer(
            final boolean fireChangeOnSuccess, @Nullable final Integer totalAttendingCount) {
        // Only refresh once the user has completed signup.
        boolean userCompletedSignup = AppPreferences.INSTANCE.userCompletedSignup();

        if (currentUser == null || !userCompletedSignup) {
            return;
        }

        forceGetUserFromServer(new GenericCallback<Person>() {
            @Override
            public void onSuccess(Person response) {
                if (fireChangeOnSuccess) {
                    EventBus.getDefault().post(new BooleanFlagEvent(true));
                    EventBus.getDefault().post(new IntegerEvent(totalAttendingCount));
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Same merge-and-report flow as saveProfile, but through the refresh endpoint and with no
     * current-user check.
     */
    public static void forceRefreshUserFromServer(final GenericCallback<Person> callback) {
        getAPIImpl().refreshUser().enqueue(new LeagueCallback<Person>() {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                Person person = response.body();

                setLinkedInParseFailed(person);

                onSuccessGetUserFromServer(person);
                callback.onSuccess(getCurrentUser());
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Callbacks run on the main thread, as Retrofit does by itself on Android; stated here because a
     * host that is not Android (the Robolectric runs) would otherwise call back on OkHttp's threads.
     */
    private static final java.util.concurrent.Executor MAIN_THREAD = command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command);

    /**
     * Builds the client before the Retrofit builder reads it. The base URL can be overridden by a
     * system property. The scalars converter is listed before Gson because Retrofit uses the first
     * factory that accepts a type, and Gson accepts every type. Each call returns a new service
     * proxy.
     */
    public static LeagueAPIMain getAPIImpl() {
        setupHttpClient();

        if (apiRetrofit == null) {
            apiRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("API_URL", BuildConfig.API_URL))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }

        return apiRetrofit.create(LeagueAPIMain.class);
    }

    /**
     * Falls back to the stored token, which holds whatever token the last
     * setCurrentUserAndStartAnalyticTracking saved, whatever the login type.
     */
    public static String getAuthToken() {
        return (authToken != null) ? authToken : AppPreferences.INSTANCE.fbToken();
    }

    /**
     * Uses the same client and headers as the main API but a different base URL, with only the
     * Gson converter.
     */
    public static LeagueAPIMain getCDNAPIImpl() {
        setupHttpClient();

        if (cdnRetrofit == null) {
            cdnRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("CDN_API_URL", BuildConfig.CDN_API_URL))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }

        return cdnRetrofit.create(LeagueAPIMain.class);
    }

    /**
     * Restores the user from preferences and local storage on each call while the field is null.
     * It can still return null, for example when no token is stored.
     */
    @Nullable
    public static Person getCurrentUser() {
        if (currentUser != null) {
            return currentUser;
        }

        resetToLastSavedCurrentUser();
        return currentUser;
    }

    /**
     * Never returns null: it tries memory, then preferences, then a default that is persisted for
     * next time.
     */
    public static GlobalSettings getGlobalSettings() {
        if (globalSettings == null) {
            globalSettings = AppPreferences.INSTANCE.globalSettings();
        }

        if (globalSettings == null) {
            globalSettings = new GlobalSettings();
            AppPreferences.INSTANCE.setGlobalSettings(globalSettings);
        }

        return globalSettings;
    }

    /**
     * Looks up place details and checks them before reporting. The API receives longitude before
     * latitude, and tag becomes the progress message. The callback is not called when the request
     * fails or the body is null.
     */
    public static void getLocationDescription(
            Double latitude, Double longitude, final String tag, final boolean requireLiveRegion,
            final boolean requireNeighborhood, final GenericCallback<LocationInfoResponseContainer> callback) {
        getAPIImpl().getLocationDescription(longitude, latitude)
                .enqueue(new LeagueCallback<LocationInfoResponseContainer>(LeagueApp.getCurrentActivity(), tag) {
                    @Override
                    public void onRequestResponse(Call<LocationInfoResponseContainer> call,
                                                  Response<LocationInfoResponseContainer> response) {
                        if (response.body() == null) {
                            return;
                        }

                        LocationInfoResponseContainer locationDescription = response.body();
                        // Run before the city, neighborhood and live-region checks below read the
                        // response.
                        locationDescription.parseRegion(locationDescription.region);

                        Neighborhood neighborhood = response.body().neighborhood;
                        String cityText = response.body().city;
                        Dialog errorDialog;

                        // A missing city always gives "Unrecognized Location"; a missing
                        // neighborhood does only when requireNeighborhood is set. A known but
                        // non-live region with requireLiveRegion asks for confirmation: confirming
                        // reports success and cancelling reports failure. Any other case succeeds
                        // at once, and the return skips the dialog.
                        if ((requireNeighborhood && neighborhood == null) || cityText == null) {
                            errorDialog = PromptDialogs.createOkPrompt(LeagueApp.getCurrentActivity(),
                                    "Unrecognized Location",
                                    "You have set your location to a city that we don't recognize. Please try another location closer to a major city.",
                                    "OK", null);
                        } else if (requireLiveRegion && !locationDescription.isRegionLive) {
                            errorDialog = PromptDialogs.createPromptWithListener(LeagueApp.getCurrentActivity(),
                                    "Moving to non-live location",
                                    "You are setting your location to a city that is not currently live. " +
                                            "If you continue you will lose you spot in your current city and " +
                                            "Kindred may not go live in the new city for some time.",
                                    "Change Location",
                                    "Cancel",
                                    new PromptDialogs.ConfirmCancelCallback() {
                                        @Override
                                        public void onConfirm(String input) {
                                            callback.onSuccess(locationDescription);
                                        }

                                        @Override
                                        public void onCancelled() {
                                            callback.onFailure(new Throwable());
                                        }
                                    });
                        } else {
                            callback.onSuccess(locationDescription);
                            return;
                        }

                        // Both non-returning branches assign errorDialog, so one call shows
                        // whichever dialog was built.
                        LeagueApp.showDialog(errorDialog);
                    }

                    @Override
                    public void onRequestFailure(Call<LocationInfoResponseContainer> call, Throwable t) {
                    }
                });
    }

    public static AuthType getLoginType() {
        return loginType;
    }

    /**
     * Same lazy, shared-client setup for the Segment service.
     */
    public static LeagueAPISegment getSegmentImpl() {
        setupHttpClient();

        if (segmentRetrofit == null) {
            segmentRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("SEGMENT_API_URL", BuildConfig.SEGMENT_API_URL))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }

        return segmentRetrofit.create(LeagueAPISegment.class);
    }

    /**
     * These checks read only the in-memory loginType, which setLoginType can change without
     * touching preferences.
     */
    public static boolean isFacebookLogin() {
        return loginType == AuthType.FACEBOOK;
    }

    public static boolean isLeagueLogin() {
        return loginType == AuthType.LEAGUE;
    }

    public static boolean isLinkedinLogin() {
        return loginType == AuthType.LINKED_IN;
    }

    public static boolean isSMSLogin() {
        return loginType == AuthType.SMS;
    }

    /**
     * Sends the onboarding ghost id with the credentials. The returned token gets a "league:"
     * prefix, so "abc" is stored as "league:abc".
     */
    public static void leagueLogin(Activity activity, final String username, String password, final LoginCallback callback) {
        String onboardingGhostId = AppPreferences.INSTANCE.onboardingGhostId();

        getAPIImpl().loginWithLeague(username, password, onboardingGhostId)
                .enqueue(new LeagueCallback<PersonWithAuth>(activity, "Finding Potential Soulmates") {
                    @Override
                    public void onRequestResponse(Call<PersonWithAuth> call, Response<PersonWithAuth> response) {
                        Person u = response.body().person;
                        String authToken = "league:" + response.body().token;

                        if (u == null) {
                            FirebaseCrashlytics.getInstance().recordException(
                                    new FirebaseException("CurrentSession.leagueLogin No user objected received on league login."));
                            Timber.w("CurrentSession.leagueLogin No user objected received on league login.");
                            callback.onFailure(new Throwable("An error has occurred on our servers."));
                            return;
                        }

                        CurrentSession.onUserLogin(u, authToken, AuthType.LEAGUE, callback);
                    }

                    @Override
                    public void onRequestFailure(Call<PersonWithAuth> call, Throwable t) {
                        Timber.w("leagueLogin onFailure: %s", t.getMessage());
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * The returned token already carries its type prefix and is stored unchanged. It must split on
     * ":" into exactly two parts: "sms:xyz" gives the type name "sms", while "a:b:c" or a null
     * token is reported as a server error.
     */
    public static void leaguePasswordlessLogin(Activity activity, final String email, String code, final LoginCallback callback) {
        String onboardingGhostId = AppPreferences.INSTANCE.onboardingGhostId();

        getAPIImpl().loginWithPasswordlessEmail(email, code, onboardingGhostId)
                .enqueue(new LeagueCallback<PersonWithAuth>(activity, "Finding Potential Soulmates") {
                    @Override
                    public void onRequestResponse(Call<PersonWithAuth> call, Response<PersonWithAuth> response) {
                        final Person user = response.body().person;

                        String token = response.body().token;
                        String[] tokenSplit = ((token != null) ? token.split(":") : new String[0]);
                        String loginTypeName = (tokenSplit.length == 2) ? tokenSplit[0] : null;

                        if (user == null || loginTypeName == null) {
                            FirebaseCrashlytics.getInstance().recordException(
                                    new FirebaseException("CurrentSession.leagueLogin No user objected received on league login."));
                            Timber.w("CurrentSession.leagueLogin No user objected received on league login.");
                            callback.onFailure(new Throwable("An error has occurred on our servers."));
                            return;
                        }

                        AuthType loginType = AuthType.Companion.from(loginTypeName);
                        CurrentSession.onUserLogin(user, token, loginType, callback);
                    }

                    @Override
                    public void onRequestFailure(Call<PersonWithAuth> call, Throwable t) {
                        Timber.w("leagueLogin onFailure: %s", t.getMessage());
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Uses no profile HTML.
     */
    public static void linkedInLogin(
            Activity act, final String authToken, String state, final LoginCallback callback) {
        linkedInLogin(act, authToken, state, null, callback);
    }

    /**
     * The session token becomes "linkedin:" plus the authToken argument, not a token returned by
     * the server.
     */
    public static void linkedInLogin(
            Activity act, final String authToken, String state, String html, final LoginCallback callback) {
        LinkedinSignupInformation linkedinInformation = new LinkedinSignupInformation(authToken, state, html);
        Call<Person> linkedinLogin = getAPIImpl().loginWithLinkedIn(linkedinInformation);
        linkedinLogin.enqueue(new LeagueCallback<Person>(act, "Logging in...") {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                Person u = response.body();

                if (u == null) {
                    FirebaseCrashlytics.getInstance().recordException(new FirebaseException("CurrentSession.linkedInLogin No user objected received on linkedin login."));
                    Timber.w("CurrentSession.linkedInLogin No user objected received on linkedin login.");
                    callback.onFailure(new Throwable("An error has occurred on our servers."));
                    return;
                }

                final String formattedToken = "linkedin:" + authToken;
                CurrentSession.onUserLogin(u, formattedToken, AuthType.LINKED_IN, callback);
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                System.out.print(t.toString());
                callback.onFailure(t);
            }
        });
    }

    /**
     * Does nothing when a logout is already running or no user is held. basicLogout runs
     * synchronously between the flag changes. The last login type is saved after clearSession, so
     * it survives the clear.
     */
    public static void logout(Activity activity) {
        if (logoutInProgress || currentUser == null) {
            return;
        }

        logoutInProgress = true;
        basicLogout();
        logoutInProgress = false;

        AppPreferences.INSTANCE.setLastLogin(lastLoginType.displayName());

        // With no activity, only the local state is cleared. Otherwise the WebView cache is
        // cleared, and ReLoginActivity starts as the only activity of a new task before the caller
        // finishes.
        if (activity != null) {
            new WebView(activity).clearCache(true);

            Intent intentLogin = new Intent(activity, ReLoginActivity.class);
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intentLogin);
            activity.finish();
        }
    }

    private static void onSuccessGetUserFromServer(Person u) {
        onSuccessGetUserFromServer(u, false);
    }

    /**
     * Tracks property changes and merges the response into the session. After the merge it
     * compares the stored user's state with the response's, and logs a state-change analytics
     * event only when both are non-null and differ.
     */
    private static void onSuccessGetUserFromServer(Person user, boolean dontFireChangeNotification) {
        LeagueApp.analyticsLogger.trackUserPropertyChanges(user);

        CurrentSession.updateCurrentUser(user, dontFireChangeNotification);

        // If user state changed then log custom event
        if (currentUser != null && currentUser.userState != null && user != null && currentUser.userState != user.userState) {
            LeagueApp.analyticsLogger.trackUserStateChange(user.userState.getValue());
        }
    }

    /**
     * Shared ending for every login. It stores the session, records any Branch referral and clears
     * the ghost id, then tries the golden ticket, whose result is ignored. Only after global
     * settings load does it start messaging, tag the device and report success. If the settings
     * request fails, the login is reported as failed even though the user is already stored.
     */
    private static void onUserLogin(
            final Person user, final String authToken, final AuthType loginType, final LoginCallback callback) {
        if (user == null) {
            return;
        }

        Timber.w("************ onUserLogin ****************");

        CurrentSession.setCurrentUserAndStartAnalyticTracking(user, authToken, loginType);
        CurrentSession.saveBranchReferral(Branch.getInstance().getLatestReferringParams());

        // after users login successfully, clear the stub user id
        AppPreferences.INSTANCE.setOnboardingGhostId(null);

        CurrentSession.attemptRedeemGoldenTicket(new OnCompletion() {
            @Override
            public void onCompletion(boolean success) {
                CurrentSession.updateGlobalSettings(true, new LeagueCallbackNoBounceOn401<GlobalSettings>() {
                    @Override
                    public void onRequestResponse(Call<GlobalSettings> call, Response<GlobalSettings> response) {
                        PubNubManager.getInstance().startPubnub();
                        MessagesManager.getInstance().startTimedSync();
                        // Passing a null callback makes the tag request fire-and-forget, so
                        // success does not wait for it.
                        CurrentSession.setAndroidTag(user, null);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onRequestFailure(Call<GlobalSettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
            }
        });
    }

    public static void printAPICounts() {
        if (performanceInterceptor == null) {
            return;
        }
        performanceInterceptor.printCounts();
    }

    /**
     * Needs a live current activity; otherwise it returns without calling back. Confirming starts
     * a fresh Facebook or LinkedIn login with the same callback. Any other parameter type, or
     * cancelling, is reported as failure.
     */
    public static void promptLoginOrContinue(final AuthParameters authParameters, final LoginCallback callback) {
        final Activity activity = LeagueApp.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AuthType loginType = authParameters.getType();
        String promptHeader = activity.getString(R.string.hang_on);
        // Both texts name the login type through its displayName, so the prompt matches the
        // credentials that were rejected.
        String promptMessage = String.format(activity.getString(R.string.x_already_associated_with_account), loginType.displayName());
        String promptYesText = String.format(activity.getString(R.string.login_with_x), loginType.displayName());
        String promptNoText = activity.getString(R.string.cancel);

        Dialog accountIssueDialog = PromptDialogs.createPromptWithListener(
                activity, promptHeader, promptMessage, promptYesText, promptNoText, new PromptDialogs.ConfirmCancelCallback() {
                    @Override
                    public void onConfirm(String input) {
                        if (authParameters instanceof AuthParameters.Facebook) {
                            CurrentSession.fbLogin(activity, callback);
                        } else if (authParameters instanceof AuthParameters.LinkedIn) {
                            AuthParameters.LinkedIn params = (AuthParameters.LinkedIn) authParameters;
                            CurrentSession.linkedInLogin(
                                    activity, params.getAuthToken(), params.getState(), params.getHtml(), callback);
                        } else {
                            callback.onFailure(new Throwable("AuthParameters not supported"));
                        }
                    }

                    @Override
                    public void onCancelled() {
                        callback.onFailure(new Throwable("User selected no/cancel"));
                    }
                });

        accountIssueDialog.show();
    }

    /**
     * Needs a stored token, otherwise it returns and leaves the field untouched. It loads the
     * person by the saved person id, or by the ghost id when that is absent, then runs the usual
     * setter, which saves the user again and starts analytics.
     */
    public static void resetToLastSavedCurrentUser() {
        AppPreferences preferences = AppPreferences.INSTANCE;
        String personId = preferences.currentPersonId();
        String ghostId = preferences.onboardingGhostId();
        String fbToken = preferences.fbToken();
        // This local shadows the field, so the field keeps its own value.
        AuthType lastLoginType = preferences.loginType();

        if (fbToken == null) {
            return;
        }

        if (personId != null) {
            currentUser = Person.getPerson(personId);
        } else if (ghostId != null) {
            currentUser = Person.getPerson(ghostId);
        }

        Timber.w("************ resetToLastSavedCurrentUser ****************");
        CurrentSession.setCurrentUserAndStartAnalyticTracking(currentUser, fbToken, lastLoginType);
    }

    /**
     * Saves new Branch parameters only when they carry a non-null "personID". It then sends
     * whatever parameters are saved, including ones from earlier, when the user has no referrer
     * yet and the saved object is non-empty. The response is ignored.
     */
    public static void saveBranchReferral(JSONObject params) {
        if (params == null) {
            return;
        }

        try {
            if (params.has("personID") && params.opt("personID") != null) {
                AppPreferences.INSTANCE.setBranchParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject branchParams = AppPreferences.INSTANCE.branchParams();

        if (getCurrentUser() != null && getCurrentUser().referredBy == null &&
                branchParams != null && branchParams.length() > 0) {
            String serializedBody = branchParams.toString();

            // The saved JSON is sent as a raw body, so it reaches the server as stored rather than
            // going through Gson.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, serializedBody);

            getAPIImpl().saveBranchReferral(body)
                    .enqueue(new LeagueCallback<Person>() {
                        @Override
                        public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        }

                        @Override
                        public void onRequestFailure(Call<Person> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * Reports success whether the tag request succeeds or fails; a failure is only logged.
     */
    private static void setAndroidTag(final Person user, final LoginCallback callback) {
        getAPIImpl().addAndroidTag().enqueue(new LeagueCallbackNoBounceOn401<Void>() {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                if (callback != null) {
                    callback.onSuccess(user);
                }
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                if (callback != null) {
                    callback.onSuccess(user);
                }
            }
        });
    }

    /**
     * Requires a non-null user. Preferences are written first, then the memory fields, so the two
     * agree. Because currentUser is assigned before updateCurrentUser runs, that call merges the
     * user with itself, saves it, and posts the change event. Analytics tracking is skipped with a
     * warning if the logger is not ready yet.
     */
    public static void setCurrentUserAndStartAnalyticTracking(
            Person user, String authToken, AuthType loginType) {
        Timber.d("setCurrentUserAndStartAnalyticTracking");

        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.setCurrentPersonId(user.personId);
        preferences.setFbToken(authToken);
        preferences.setLoginType(loginType);

        CurrentSession.currentUser = user;
        CurrentSession.authToken = authToken;
        CurrentSession.loginType = loginType;

        updateCurrentUser(user);

        if (LeagueApp.analyticsLogger == null) {
            Timber.w("Calling setCurrentUserAndStartAnalyticTracking BEFORE analytics initialized");
            return;
        }
        LeagueApp.analyticsLogger.startTrackingUser(user.personId);
    }

    private static void setHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Sets 60-second connect and read timeouts. The header interceptor runs before the
        // connectivity interceptor.
        OkHttpClient.Builder loggingBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder();
                        requestBuilder.header("Accept", "application/json;versions=1");
                        // Gives, for example, "V1,<app name>,Android,<manufacturer>,<model>,SDK
                        // 30". The last value comes from the running device's SDK level.
                        requestBuilder.header("User-Agent", String.format(
                                "V1,%s,Android,%s,%s,SDK %s",
                                appName,
                                Build.MANUFACTURER,
                                Build.MODEL,
                                Build.VERSION.SDK_INT
                        ));
                        // Apart from the app name, this header is built from fixed values, not
                        // from the build being run.
                        requestBuilder.header("X-League-App", String.format(
                                "V1,%s,Android,%s,%s,%s",
                                appName,
                                GLOBAL_SETTINGS_CRITERIA_APP_VERSION,
                                1411,
                                "release"
                        ));
                        requestBuilder.header("x-device-id", AppPreferences.INSTANCE.appGeneratedUuid());

                        // The token is read on every request, so a login or logout affects the
                        // next call. For example, "league:abc" is sent as "Bearer league:abc".
                        if (getAuthToken() != null) {
                            requestBuilder.header("Authorization", "Bearer " + getAuthToken());
                        }

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new ConnectivityInterceptor());

        // The TLS 1.2 helper changes the builder before the shared client is built.
        httpClient = Tls12SocketFactory.enableOkHttpClientTls12OnPreLollipop(loggingBuilder).build();
    }

    /**
     * A null user clears the flag. Otherwise the flag follows requiresManualResumeEdit on the
     * given user.
     */
    private static void setLinkedInParseFailed(Person user) {
        AppPreferences preferences = AppPreferences.INSTANCE;

        preferences.setLinkedinParseFailed(user != null && user.requiresManualResumeEdit());
    }

    /**
     * Changes memory only; preferences keep the value last written by
     * setCurrentUserAndStartAnalyticTracking.
     */
    public static void setLoginType(AuthType loginType) {
        CurrentSession.loginType = loginType;
    }

    /**
     * Picasso gets its own client without the API headers. Every image request asks for JPEG, and
     * Facebook Graph URLs also carry the current Facebook bearer token.
     * Picasso.setSingletonInstance throws if a singleton already exists, so this must run once
     * before Picasso is first used.
     */
    public static void setPicassoInstance() {
        // Build OkHttp with the TLS 1.2 setup for older devices.
        OkHttpClient client = Tls12SocketFactory.enableOkHttpClientTls12OnPreLollipop(
                new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            Request request = chain.request();
                            String endpoint = request.url().toString();
                            Request.Builder newRequest = request.newBuilder();

                            if (endpoint.startsWith("https://graph.facebook.com/")) {
                                newRequest.header("Authorization", "Bearer " +
                                        AccessToken.getCurrentAccessToken().getToken());
                            }

                            newRequest.header("Accept", "image/jpeg");
                            request = newRequest.build();

                            return chain.proceed(request);
                        })
        ).build();

        // Set back into Picasso builder
        Picasso.Builder builder = new Picasso.Builder(LeagueApp.getAppContext());
        builder.downloader(new OkHttp3Downloader(client));
        // Load errors are only printed.
        builder.listener(((picasso, uri, exception) -> exception.printStackTrace()));

        Picasso.setSingletonInstance(builder.build());
    }

    /**
     * appName must be read before the client exists, because its interceptor formats it into
     * headers. The client is built once and rebuilt only after logout nulls it.
     */
    private static void setupHttpClient() {
        if (appName == null) {
            appName = LeagueApp.getAppContext().getString(R.string.app_name);
        }

        if (httpClient == null) {
            setHttpClient();
        }
    }

    /**
     * Same flow as email login: a "league:" prefixed token, the LEAGUE type and the onUserLogin
     * chain.
     */
    public static void signupUser(Activity activity, SignupInfo signupInfo, final LoginCallback callback) {
        getAPIImpl().signup(signupInfo).enqueue(new LeagueCallback<PersonWithAuth>(activity, "Creating account...") {
            @Override
            public void onRequestResponse(Call<PersonWithAuth> call, Response<PersonWithAuth> response) {
                Person u = response.body().person;
                String authToken = "league:" + response.body().token;

                if (u == null) {
                    FirebaseCrashlytics.getInstance().recordException(new FirebaseException("CurrentSession.signupUser No user objected received on signup."));
                    Timber.w("CurrentSession.signupUser No user objected received on signup.");

                    callback.onFailure(new Throwable("An error has occurred on our servers."));
                    return;
                }

                CurrentSession.onUserLogin(u, authToken, AuthType.LEAGUE, callback);
            }

            @Override
            public void onRequestFailure(Call<PersonWithAuth> call, Throwable t) {
                Timber.w("signup onFailure: %s", t.getMessage());
                callback.onFailure(t);
            }
        });
    }

    public static void silentGetUserFromServer() {
        silentGetUserFromServer(null);
    }

    /**
     * Merges the fetched user without posting the change event and gives no result to the caller.
     * It needs a current user.
     */
    public static void silentGetUserFromServer(final String progressMessage) {
        if (getCurrentUser() == null) {
            return;
        }

        Activity activity = (progressMessage != null) ? LeagueApp.getCurrentActivity() : null;

        getAPIImpl().getUser().enqueue(new LeagueCallback<Person>(activity, progressMessage) {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                onSuccessGetUserFromServer(response.body(), true);
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                // fail silently
            }
        });
    }

    /**
     * The session token is "sms:" plus a fresh random request id, not the authToken argument. That
     * id is sent with the login, so the two match. The login type is set to SMS before the
     * response user is checked.
     */
    public static void smsLogin(String phone, String authToken, final LoginCallback callback) {
        final String requestId = UUID.randomUUID().toString();
        String onboardingGhostId = AppPreferences.INSTANCE.onboardingGhostId();

        getAPIImpl().loginWithSms(phone, authToken, requestId, onboardingGhostId)
                .enqueue(new LeagueCallbackNoBounceOn401<Person>() {
                    @Override
                    public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        AuthType loginType = AuthType.SMS;
                        CurrentSession.setLoginType(loginType);

                        Person u = response.body();

                        String smsToken = "sms:" + requestId;
                        if (u == null) {
                            FirebaseCrashlytics.getInstance().recordException(
                                    new FirebaseException("CurrentSession.smsLogin No user objected received on sms login."));
                            Timber.w("CurrentSession.smsLogin No user objected received on sms login.");
                            callback.onFailure(new Throwable("An error has occurred on our servers."));
                            return;
                        }

                        CurrentSession.onUserLogin(u, smsToken, loginType, callback);
                    }

                    @Override
                    public void onRequestFailure(Call<Person> call, Throwable t) {
                        System.out.print(t.toString());
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Goes through the overload that skips users who have not completed signup.
     */
    public static void syncCurrentUserWithServer(boolean fireChangeOnSuccess) {
        forceGetUserFromServer(fireChangeOnSuccess, null);
    }

    public static void updateCurrentUser(Person user) {
        updateCurrentUser(user, false);
    }

    /**
     * Merges the new version into any existing user and carries over the existing events and
     * groups. It then saves, applies the settings override and recomputes the log level. The
     * change event is posted unless it is suppressed.
     */
    public static void updateCurrentUser(Person newVersion, Boolean dontFireChangeNotification) {
        if (currentUser != null) {
            newVersion = Person.mergeUsers(currentUser, newVersion);
        }

        if (currentUser != null) {
            newVersion.updateEvents(currentUser.getEventsAndGroups());
        }

        currentUser = newVersion;
        currentUser.save();
        currentUser.updateSettingsOverride();

        updateLogLevel();

        if (!dontFireChangeNotification) {
            Timber.i("updateCurrentUser called, firing OnUserChanged");
            EventBus.getDefault().post(new ObjectPayloadEvent(null));
        }
    }

    public static void updateGlobalSettings() {
        updateGlobalSettings(false, null);
    }

    /**
     * Loads settings for this platform and version from the CDN. The result replaces both the
     * cached and the persisted copies and updates the log level before the optional listener is
     * called. A progress message shows only when showMessage is true.
     */
    public static void updateGlobalSettings(final boolean showMessage, final LeagueCallbackNoBounceOn401<GlobalSettings> listener) {
        getCDNAPIImpl().getGlobalSettingsWithCriteria(GLOBAL_SETTINGS_CRITERIA_APP_PLATFORM,
                GLOBAL_SETTINGS_CRITERIA_APP_VERSION)
                .enqueue(new LeagueCallback<GlobalSettings>(LeagueApp.getCurrentActivity(), showMessage ? "Updating settings..." : null) {
                    @Override
                    public void onRequestResponse(Call<GlobalSettings> call, Response<GlobalSettings> response) {
                        globalSettings = response.body();
                        AppPreferences.INSTANCE.setGlobalSettings(globalSettings);

                        updateLogLevel();

                        // Forwarded through the listener's own Retrofit callback methods, not its
                        // onRequest... hooks.
                        if (listener != null) {
                            listener.onResponse(call, response);
                        }
                    }

                    @Override
                    public void onRequestFailure(Call<GlobalSettings> call, Throwable t) {
                        Timber.w("CurrentSession getGlobalSettings failed:%s", LogHelper.messageOf(t));
                        Timber.e(t);
                        if (listener != null) {
                            listener.onFailure(call, t);
                        }
                    }
                });
    }

    /**
     * Uses the lower of the global and user levels, plus two. With global 3 and user 1, the
     * minimum priority is 3; with global 4 and no user level it is 6. With no global level, the
     * limit is cleared whatever the user level.
     */
    public static void updateLogLevel() {
        Person user = CurrentSession.getCurrentUser();
        Integer globalLevel = (getGlobalSettings() == null) ? null : getGlobalSettings().log_level;
        Integer personLevel = user == null ? null : user.logLevel;

        if (globalLevel == null) {
            LogglyTree.setMinPriority(null);
        } else {
            if (personLevel != null) {
                globalLevel = Math.min(globalLevel, personLevel);
            }
            LogglyTree.setMinPriority(globalLevel + 2);
        }
    }

    /**
     * Saves and sets the user directly. It does no merge, writes no preferences and posts no
     * event.
     */
    public static void updateStubUser(Person user) {
        user.save();
        currentUser = user;
    }

    public static void updateUserLinkedInHTMLProfile(
            String profileHTML, final GenericCallback<Person> callback) {
        // With VersionGate's failed-LinkedIn test flag on, the submitted HTML is replaced by a fixed
        // string.
        if (VersionGate.INSTANCE.getTestFailedlinkedinHtmlProfile()) {
            profileHTML = "thisisinvalidhtmljsonandwillnotparse";
        }

        // After the upload, the user is refetched, and success is reported only if the refreshed
        // user does not need a manual resume edit; otherwise a parse failure is reported.
        getAPIImpl().updateLinkedInHTMLProfile(profileHTML).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                forceRefreshUserFromServer(new GenericCallback<Person>() {
                    @Override
                    public void onSuccess(Person response) {
                        setLinkedInParseFailed(response);
                        if (AppPreferences.INSTANCE.linkedinParseFailed()) {
                            callback.onFailure(new Throwable("Failed to parse LinkedIn information"));
                        } else {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onFailure(t);
                    }
                });
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
