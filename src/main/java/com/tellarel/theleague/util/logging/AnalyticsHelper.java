/*
 * Sends the app's analytics events to Fabric Answers, the Facebook app-events logger and
 * AppsFlyer, and some of them to the backend API. The constructor registers Answers with Fabric
 * and starts AppsFlyer, so it has to run before any tracking call. The AppsFlyer conversion
 * listener stores install attribution in SharedPrefUtil. startTrackingUser later reads that data,
 * and any stored branch params, tags each with the user id and posts them to the server. App
 * events are batched through an AppEventHelper, and a group of one-line alias methods forward to
 * the tracking methods.
 */
package com.tellarel.theleague.util.logging;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.ShareInviteHelper;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.facebook.appevents.AppEventsLogger;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.AuthType;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallbackNoBounceOn401;
import com.tellarel.theleague.util.SharedPrefUtil;
import com.tellarel.theleague.util.SpeedDateSettings;
import com.android.billingclient.api.SkuDetails;

import io.fabric.sdk.android.Fabric;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Helper class to provide common analytics events.
 */

public class AnalyticsHelper {
    /**
     * Application context handed to every SDK call that needs a Context; it is set once in the
     * constructor and kept for the object's lifetime.
     */
    private Application analyticsContext;
    /**
     * Receives every AppEvent from logAppEvent and its aliases; it is created in the constructor,
     * so those calls rely on construction having finished.
     */
    private AppEventHelper segmentEvents;
    /**
     * Dev key handed to AppsFlyerLib.init in the constructor.
     */
    private final String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Answers is registered with Fabric here, before any Answers.getInstance() call in the
     * methods below.
     */
    public AnalyticsHelper(Application application) {
        analyticsContext = application;

        Timber.v("*** [AnalyticsHelper] Initializing...***");

        segmentEvents = new AppEventHelper();

        Fabric.with(analyticsContext, new Answers());

        // Callbacks arrive from the AppsFlyer SDK. Only a successful conversion has an effect
        // beyond logging, which is storing the data for postAppsFlyerParams.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                if (conversionData != null) {

                    Timber.i("Apps Flyer conversion data loadead: " + conversionData.toString());

                    // A missing af_status becomes an empty string, so the check below takes the
                    // organic branch. For example, "Organic" or no key at all logs an organic
                    // install; only exactly "Non-organic" logs the media source and campaign.
                    String isFirstLaunch = conversionData.get("af_status") == null ? "" : String.valueOf(conversionData.get("af_status"));
                    if ("Non-organic".equals(isFirstLaunch)) {
                        Timber.i("This is a Non-Organic install. Media source: " + conversionData.get("media_source") + " Campaign: " + conversionData.get("campaign"));
                    } else {
                        Timber.i("This is an organic install.");
                    }

                    try {
                        // The whole conversion map is stored as JSON for postAppsFlyerParams to
                        // read later. If the conversion or the store throws, the error is only
                        // logged and nothing is saved.
                        JSONObject converstionDataJson = new JSONObject(conversionData);
                        SharedPrefUtil.INSTANCE.setAppsFlyerData(converstionDataJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Timber.e("Failed to convert Apps Flyer conversion data into JSON with error: " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Timber.e("Apps Flyer install conversion failure: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Timber.i("Apps Flyer open attribution: " + attributionData.toString());
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Timber.e("Apps Flyer attribution failure: " + errorMessage);
            }
        };
        // init registers the listener and must come before start, or the install conversion
        // callbacks have nowhere to go. (The SDK tracks uninstalls through the push token given
        // to updateAppsFlyerServerUninstallToken.)
        AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, analyticsContext);
        AppsFlyerLib.getInstance().start(analyticsContext);
    }




    /**
     * For a non-null id, posts any stored branch and AppsFlyer attribution data tagged with the id
     * and sets it as the AppsFlyer customer user id. A null id only logs an error. Both post
     * methods check for null again on their own.
     */
    public void startTrackingUser(String userId) {
        if (userId != null) {
            Timber.v("startTrackingUser " + userId + " on Thread " + Thread.currentThread().getId());

        // store the branch params for this user if they arrived from a branch link.
         postBranchParams(userId);
         updateAppsFlyerCustomerUserId(userId);
         postAppsFlyerParams(userId);
        } else {
            Timber.e("startTrackingUser failed; CurrentUser is null");
        }

    }

    public void trackAppLaunched() {
        logEvent("trackAppLaunched called");

        Person currentUser = CurrentSession.getCurrentUser();
        // Placeholder id reported to Answers when no user is signed in yet.
        String userId = "Unknown";

        if (currentUser != null) {
            userId = currentUser.personId;
        }

        // The counter is raised before it is read, so the very first launch reads 1 and logs "App
        // Installed", and every later launch reads 2 or more and logs "App Launched".
        SharedPrefUtil.INSTANCE.increaseNumTimesAppLaunched();
        int numTimesAppLaunched = SharedPrefUtil.INSTANCE.getNumTimesAppLaunched();

        // Track installs and launches separately
        if (numTimesAppLaunched == 1) {
            // First time the app has been launched after install
            CustomEvent appInstalled = new CustomEvent("App Installed").putCustomAttribute("UserId", userId);
            Answers.getInstance().logCustom(appInstalled);
        } else {
            // Track App Launched (so we can track multiple launches after install)
            CustomEvent appLaunched = new CustomEvent("App Launched").putCustomAttribute("UserId", userId);
            Answers.getInstance().logCustom(appLaunched);
        }

        // These run on every launch, whatever the counter says: Facebook app activation and an
        // AppsFlyer session.
        AppEventsLogger.activateApp(analyticsContext);
        AppsFlyerLib.getInstance().logSession(analyticsContext);

    }

    public void trackRegistration() {
        logEvent("trackRegistration called");

        String loginType;
        // NOT_LOGGED_IN is reported as "none"; any other auth type is sent as its toString()
        // value.
        if (CurrentSession.getLoginType() != AuthType.NOT_LOGGED_IN) {
            loginType = CurrentSession.getLoginType().toString();
        } else {
            loginType = "none";
        }

        // Track FB event for new user
        AppEventsLogger logger = AppEventsLogger.newLogger(analyticsContext);
        logger.logEvent("fb_mobile_complete_registration", makeBundle("fb_registration_method", loginType));

        // Track AppsFlyer event
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_complete_registration", makeMap("af_registration_method", loginType));
    }

    /**
     * Derives one set of profile values and sends them as the af_update AppsFlyer event, setting
     * the Facebook user id as well. userObject and its userState are dereferenced directly, so
     * neither may be null.
     */
    public void trackUserPropertyChanges(Person userObject) {
        logEvent("trackUserPropertyChanges called");

        // Segment parameters
        long dateJoined = 0;
        int endorsements = 0;


        // If coming from an email the person info doesn't have a leaguestatus, in that case return just 0 for endorsments and dateJoined
        if (userObject.leagueStatus != null) {
            // dateJoined is epoch milliseconds from Date.getTime(); it stays 0 when there is no
            // league status or no join date.
            dateJoined = userObject.leagueStatus.dateJoined != null ? userObject.leagueStatus.dateJoined.getTime() : 0;
            endorsements = userObject.leagueStatus.numberOfReferrals;
        }

        // Any gender other than Gender.Male, including a null getGender(), is sent as 'f'.
        char gender = userObject.getGender() == Gender.Male ? 'm' : 'f';
        // "None" is used when the person has no region object or its region text is null.
        String region = userObject.region != null && userObject.region.region != null ? userObject.region.region : "None";
        String userType = userObject.userState.getValue();
        int potentialsRemaining = userObject.getNumPotentialsRemaining() != null ? userObject.getNumPotentialsRemaining() : 0;
        // Membership is sent as a number: 1 for a member, 0 otherwise.
        Integer isMember = userObject.member() ? 1 : 0;
        int age = userObject.age != null ? userObject.age : 0;
        int height = userObject.height != null ? userObject.height : 0;

        // Facebook properties

        // Make a Bundle for the user profile attributes and their values
        Bundle properties = new Bundle();
        properties.putInt("age", age);
        properties.putInt("height", height);
        properties.putChar("$gender", gender);
        properties.putString("$city", region);
        properties.putLong("$account_created_time", dateJoined);
        properties.putString("$user_type", userType);
        properties.putInt("endorsments", endorsements);
        properties.putInt("num_potentials_remaining", potentialsRemaining);
        properties.putInt("is_member", isMember);

        // Add properties to current user
        AppEventsLogger.setUserID(userObject.getId()); // Set the user ID for the current user
        // The served Facebook SDK no longer takes user properties (updateUserProperties was
        // withdrawn), so the bundle goes only to the debug log.
        Timber.d("AnalyticsHelper user properties: " + properties);

        // AppsFlyer parameters

        Map<String, Object> properties2 = new HashMap<>();
        // The AppsFlyer values have mixed types. Age, height, endorsements and member flag go as
        // strings (age 29 becomes "29"), while gender is a Character, dateJoined a Long and
        // potentialsRemaining an Integer.
        properties2.put("af_param_1", Integer.toString(age));
        properties2.put("af_param_2", Integer.toString(height));
        properties2.put("af_param_3", gender);
        properties2.put("af_param_4", region);
        properties2.put("af_param_5", dateJoined);
        properties2.put("af_param_6", userType);
        properties2.put("af_param_7", Integer.toString(endorsements));
        properties2.put("af_param_8", potentialsRemaining);
        properties2.put("af_param_9", Integer.toString(isMember));
        // Same id as the Facebook setUserID call above, so both services key the profile on it.
        properties2.put("af_param_10", userObject.getId());
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_update", properties2);
    }

    public void trackUserStateChange(String userState) {
        logEvent("trackUserStateChange called");

        // Facebook
        AppEventsLogger logger = AppEventsLogger.newLogger(analyticsContext);
        // The user state string is passed unchanged as the level on both services.
        logger.logEvent("fb_mobile_level_achieved", makeBundle("fb_level", userState));

        // AppsFlyer
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_level_achieved", makeMap("af_level", userState));
    }

    // Facebook and Apps Flyer
    public void trackInterstitialPurchaseWebViewShown(String adUnitId, String leagueNetwork) {
        logEvent("trackInterstitialPurchaseWebViewShown called");

        AppEventsLogger logger = AppEventsLogger.newLogger(analyticsContext);
        // On both services adUnitId becomes the content id and leagueNetwork the content type.
        // setInterstitialContext relies on this order.
        logger.logEvent("fb_mobile_content_view",
                makeBundle("fb_content_type", leagueNetwork, "fb_content_id", adUnitId));
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_content_view",
                makeMap("af_content_id", adUnitId, "af_content_type", leagueNetwork));
    }

    public void trackPurchaseAttempt() {
        logEvent("trackPurchaseAttempt called");


        // AppsFlyer
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_initiated_checkout", null);
    }

    public void trackShareEvent(String shareId) {
        logEvent("trackShareEvent called");

        // A null or empty id becomes "Unknown", so the Facebook parameter and the invite record
        // always carry a value.
        if (shareId == null || shareId.equals("")) {
            shareId = "Unknown";
        }

        // FB
        AppEventsLogger logger = AppEventsLogger.newLogger(analyticsContext);

        String eventname = "LeagueSDKEndorsement";
        // Custom Facebook event name, with the share id under the af_content_id key.
        logger.logEvent(eventname, makeBundle("af_content_id", shareId));

        // AppsFlyer
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_share", null);
        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_invite", null);
        // The referrer fields come from the current user, and extractAppsFlyerParams dereferences
        // that user directly. This line therefore needs a signed-in user, and it runs after the
        // two AppsFlyer events above have already been sent.
        ShareInviteHelper.logInvite(analyticsContext, shareId, extractAppsFlyerParams(CurrentSession.getCurrentUser()));
    }

    public void trackSpendCredits(String caller, String network) {
        logEvent("trackSpendCredits called");

        final String eventname = "fb_mobile_spent_credits";

        AppEventsLogger logger = AppEventsLogger.newLogger(analyticsContext);
        // caller becomes the content id and network the content type, on Facebook here and on
        // AppsFlyer below.
        logger.logEvent(eventname, makeBundle("fb_content_id", caller, "fb_content_type", network));

        AppsFlyerLib.getInstance().logEvent(analyticsContext, "af_spent_credits",
                makeMap("af_content_id", caller, "af_content_type", network));
    }

    private Bundle makeBundle(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);

        return bundle;
    }

    /**
     * Two string pairs in one Bundle. If name2 equals name, the second value replaces the first.
     */
    private Bundle makeBundle(String name, String value, String name2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        bundle.putString(name2, value2);

        return bundle;

    }

    /**
     * AppsFlyer's own device UID for this install, read from the SDK on each call.
     */
    public String getAppsFlyerId()
    {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(analyticsContext);
    }

    /**
     * Hands the push token to AppsFlyer uninstall tracking; the token is also written to the debug
     * log.
     */
    public void updateAppsFlyerServerUninstallToken(String token)
    {
        logEvent("updateAppsFlyerServerUninstallToken " + token);

        AppsFlyerLib.getInstance().updateServerUninstallToken(analyticsContext, token);
    }

    /**
     * Only startTrackingUser calls this. Later AppsFlyer events are attributed to this id until it
     * is set again.
     */
    private void updateAppsFlyerCustomerUserId(String userId)
    {
        Timber.v("updateAppsFlyerCustomerUserId " + userId);

        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    /**
     * Builds the referrer fields attached to an invite. Name and id are always put, even when
     * null, while the avatar URL is added only when present. A null person throws here.
     */
    public Map<String, String> extractAppsFlyerParams(Person person)
    {
        Map<String, String> extraReferrerParams = new HashMap<>();
        extraReferrerParams.put("af_referrer_name", person.getFullName());
        extraReferrerParams.put("referrer_af_id", person.getId());
        String avatarUrl = person.getAvatarUrl();
        if (avatarUrl != null)
        {
            extraReferrerParams.put("af_referrer_image_url", avatarUrl);
        }

        return extraReferrerParams;
    }

    /**
     * Does nothing unless both a user id and stored AppsFlyer data exist. The stored JSON gets a
     * person_id and is posted asynchronously.
     */
    public void postAppsFlyerParams(String userId)
    {
        logEvent("postAppsFlyerParams called");

        JSONObject referringParams = SharedPrefUtil.INSTANCE.getAppsFlyerData();

        if (userId != null && referringParams != null)
        {
            try {
                // put replaces any person_id already in the stored object. Nothing in this method
                // clears the stored data, so each call posts it again.
                referringParams.put("person_id",  userId);

                // Add the data to the server.
                CurrentSession.getAPIImpl().saveAppsFlyerData(referringParams).enqueue(
                    new LeagueCallbackNoBounceOn401<Void>() {
                        // Both outcomes are only logged; the request is not retried.
                        @Override
                        public void onRequestResponse(Call<Void> call, Response<Void> response)
                        {
                            Timber.i("AnalyticsHelper: Save apps flyer data succeeded");
                        }

                        @Override
                        public void onRequestFailure(Call<Void> call, Throwable t)
                        {
                            Timber.e("AnalyticsHelper: Save apps flyer data failed.");
                        }
                    }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Private helper methods
    private Map<String, Object> makeMap(String name, Object value) {
        // Values are typed Object so AppsFlyer receives numbers, characters and strings as they
        // were passed.
        Map<String, Object> dict = new HashMap<>();
        dict.put(name, value);

        return dict;
    }

    private Map<String, Object> makeMap(String name, Object value, String name2, Object value2) {
        Map<String, Object> dict = new HashMap<>();
        dict.put(name, value);
        dict.put(name2, value2);

        return dict;
    }

    // Fabric Events

    public void logPurchaseInitializationError(String details, String errorType, String source) {
        // Answers event carrying the error details, type and originating activity as separate
        // attributes.
        logEvent("logPurchaseInitializationError " + details);

        CustomEvent purchaseInitializationError = new CustomEvent("Purchase Initialization Error")
                .putCustomAttribute("Details", details)
                .putCustomAttribute("Type", errorType)
                .putCustomAttribute("Activity", source);
        Answers.getInstance().logCustom(purchaseInitializationError);
    }

    /**
     * Logs an Answers purchase event built from the Play Billing SKU. success and details are
     * taken from the caller.
     */
    public void logPurchase(SkuDetails skuDetails, boolean success, String details) {
        logEvent("logPurchase " + details);

        // Log the purchase event
        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putCurrency(Currency.getInstance(skuDetails.getPriceCurrencyCode()))
                .putItemName(skuDetails.getTitle())
                .putItemType(skuDetails.getType())
                .putItemId(skuDetails.getSku())
                .putSuccess(success)
                .putCustomAttribute("Details", details)
                .putCustomAttribute("FormattedPrice", skuDetails.getPrice());

        // Currency.getInstance above is outside this try, so an unrecognised currency code throws
        // from the method. Failures here only drop the price, and the event is still logged.
        try {
            double itemPrice = skuDetails.getPriceAmountMicros();
            // Play Billing gives prices in micros. For example, 4990000 micros divided by
            // 1,000,000 is 4.99.
            itemPrice /= 1000000;
            purchaseEvent.putItemPrice(new BigDecimal(itemPrice));
        } catch (Exception e) { }

        Answers.getInstance().logPurchase(purchaseEvent);
    }

    public void logPurchaseCancelled(String details) {
        logEvent("logPurchaseCancelled " + details);

        CustomEvent purchaseCancelled = new CustomEvent("Purchase Cancelled")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseCancelled);
    }

    public void logPurchaseValidationSuccess(String details) {
        logEvent("logPurchaseValidationSuccess " + details);

        CustomEvent purchaseValidationSuccess = new CustomEvent("Purchase Validation Success")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseValidationSuccess);
    }

    public void logPurchaseValidationError(String details) {
        // Validation, consumption and general purchase errors use the error log level; the other
        // purchase events log at debug level.
        logEventError("logPurchaseValidationError " + details);

        CustomEvent purchaseValidationError = new CustomEvent("Purchase Validation Error")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseValidationError);
    }

    public void logPurchaseConsumptionSuccess(String details) {
        logEvent("logPurchaseConsumptionSuccess " + details);

        CustomEvent purchaseConsumptionSuccess = new CustomEvent("Purchase Item Consumption Success")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseConsumptionSuccess);
    }

    public void logPurchaseConsumptionError(String details) {
        // This error line is prefixed "IAB" rather than with the method name.
        logEventError("IAB " + details);

        CustomEvent purchaseConsumptionError = new CustomEvent("Purchase Item Consumption Error")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseConsumptionError);
    }

    public void logPurchaseGeneralError(String details) {
        logEventError("logPurchaseGeneralError " + details);

        CustomEvent purchaseError = new CustomEvent("Purchase Error (General)")
                .putCustomAttribute("Details", details);
        Answers.getInstance().logCustom(purchaseError);
    }

    public void logNetworkServerFailure(int code, String url) {
        logEventError("logNetworkServerFailure " + url);

        // The Both attribute joins code and URL, so code 500 with "/v1/x" is recorded as
        // "(500)/v1/x".
        CustomEvent serverFailure = new CustomEvent("NetworkServerFailureWithResponse")
                .putCustomAttribute("Code", code)
                .putCustomAttribute("URL", url)
                .putCustomAttribute("Both", String.format("(%d)%s", code, url));
        Answers.getInstance().logCustom(serverFailure);
    }

    public void logUnknownServerFailure(String error, String url) {
        logEventError("logUnknownServerFailure " + url);

        CustomEvent unknownFailure = new CustomEvent("NetworkServerFailureNoResponse")
                .putCustomAttribute("Message", error)
                .putCustomAttribute("URL", url)
                .putCustomAttribute("Both", String.format("(%s)%s", error, url));
        Answers.getInstance().logCustom(unknownFailure);
    }

    public void logUnexepectedNullCurrentUser(String location) {
        logEventError("logUnexepectedNullCurrentUser " + location);

        CustomEvent nullCurrentUser = new CustomEvent("UnexepectedNullCurrentUser")
                .putCustomAttribute("Location", location);
        Answers.getInstance().logCustom(nullCurrentUser);
    }

    public void logLinkedInRedirectUrl(Uri uri) {
        Timber.v("logLinkedInRedirectUrl " + uri);

        // Only the URI path is recorded; scheme, host and query are left out.
        String path = uri.getPath();
        CustomEvent linkedInUrl = new CustomEvent("LinkedInRedirectUrl")
                .putCustomAttribute("Path", path);
        Answers.getInstance().logCustom(linkedInUrl);
    }

    public void logHomeRunMessageSent(String messageId) {
        logEvent("logHomeRunMessageSent " + messageId);
        CustomEvent homeRunMessageEvent = new CustomEvent("homeRunMessageSent").putCustomAttribute("messageID", messageId);
        Answers.getInstance().logCustom(homeRunMessageEvent);
    }

    /**
     * Same steps as postAppsFlyerParams, but the stored branch params are posted through
     * saveBranchData. It needs both a user id and stored params, and the result is only logged.
     */
    public void postBranchParams(String userId)
    {
        logEvent("postBranchParams " + userId);

        JSONObject referringParams = SharedPrefUtil.INSTANCE.getBranchParams();

        if (userId != null && referringParams != null)
        {
            try {
                // Replaces any person_id already present in the stored branch params.
                referringParams.put("person_id",  userId);

                // Add the data to the server.
                CurrentSession.getAPIImpl().saveBranchData(referringParams).enqueue(
                    new LeagueCallbackNoBounceOn401<Void>() {
                        @Override
                        public void onRequestResponse(Call<Void> call, Response<Void> response)
                        {
                            Timber.i("Save branch data succeeded");
                        }

                        @Override
                        public void onRequestFailure(Call<Void> call, Throwable t)
                        {
                            Timber.e("Save branch data failed.");
                        }
                    }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    // Logging helpers
    private void logEvent(String event) {
        // Debug-level breadcrumb used by most methods here, as well as by the string aliases
        // below.
        Timber.d(event);
    }

    private void logEventError(String event) {
        // Error-level counterpart used for failures.
        Timber.e(event);
    }


    public void addPerformanceLog(String log) {
        // Info level, with a leading newline and an "Android Perf - " prefix so these lines stand
        // out in the log.
        Timber.i("\nAndroid Perf - " + log);
    }


    public void logAppEvent(AppEvent appEvent)
    {
        // Batching and sending are left to AppEventHelper; this class keeps no event state of its
        // own.
        segmentEvents.batchAppEvent(appEvent);
    }

    public void dumpUnsentAppEventsToLog() {
        segmentEvents.dumpUnsentEventsToLog();
    }


    /**
     * Has no body, so the AppsFlyer customer user id set by startTrackingUser stays in place.
     */
    public void stopTrackingUser() {}

    // The names the screens call on LeagueApp.analyticsLogger. App events go to the backend's
    // segment route through logAppEvent; the rest are breadcrumbs in the debug log or map onto the
    // events above.
    public void logEvent(AppEvent appEvent) { logAppEvent(appEvent); }

    public void recordEvent(AppEvent appEvent) { logAppEvent(appEvent); }

    public void log(AppEvent appEvent) { logAppEvent(appEvent); }

    public void track(AppEvent appEvent) { logAppEvent(appEvent); }

    /**
     * Overloads are chosen by argument type: a String is only logged at debug level, while an
     * AppEvent is batched for sending.
     */
    public void log(String breadcrumb) { logEvent(breadcrumb); }

    public void track(String breadcrumb) { logEvent(breadcrumb); }

    public void logBreadcrumb(String breadcrumb) { logEvent(breadcrumb); }

    public void logMessage(String message) { logEvent(message); }

    public void logFailure(String message) { logEventError(message); }

    public void logError(String message) { logEventError(message); }

    /**
     * Logged at error level as "source: message", for example "Billing: timeout".
     */
    public void reportError(String message, String source) { logEventError(source + ": " + message); }

    public void dump() { dumpUnsentAppEventsToLog(); }

    /**
     * Like logUri, this only records the URI path under the LinkedInRedirectUrl event.
     */
    public void logUrl(Uri uri) { logLinkedInRedirectUrl(uri); }

    public void logUri(Uri uri) { logLinkedInRedirectUrl(uri); }

    public void trackMessageSent(String messageId) { logHomeRunMessageSent(messageId); }

    public void logMessageId(String messageId) { logHomeRunMessageSent(messageId); }

    public void logInviteShare(String shareId) { trackShareEvent(shareId); }

    /**
     * The tag is sent as the content id and the presenter name as the content type.
     */
    public void setInterstitialContext(String interstitialTag, String presenterName) {
        trackInterstitialPurchaseWebViewShown(interstitialTag, presenterName);
    }

    public void startPurchase() { trackPurchaseAttempt(); }

    /**
     * productId is passed as the caller, so it is recorded as the content id.
     */
    public void trackPurchase(String productId, String network) { trackSpendCredits(productId, network); }

    /**
     * The product id is recorded as the Details attribute of a validation-success event.
     */
    public void trackPurchaseCompleted(String productId) { logPurchaseValidationSuccess(productId); }

    /**
     * Always logged as a successful purchase, as is logSubscription.
     */
    public void logSkuDetails(SkuDetails skuDetails, String details) { logPurchase(skuDetails, true, details); }

    public void logSubscription(SkuDetails skuDetails, String details) { logPurchase(skuDetails, true, details); }

    /**
     * The sku is recorded as the Details attribute of a consumption-success event.
     */
    public void logAcknowledged(String sku) { logPurchaseConsumptionSuccess(sku); }

    // The id this app install reports with its installation (the app-generated UUID)
    public String getAppSetId() { return SpeedDateSettings.INSTANCE.getAppGeneratedUUID(); }

}
