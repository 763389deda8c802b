/*
 * Shows a server-chosen purchase web page for a product tag and presenting screen, fills in store
 * prices, and turns links on the page into purchases or other app actions. Startup runs in a fixed
 * order: onCreate reads the tag and presenter from the intent, derives a status key and starts
 * billing, and only when store product details arrive does it configure the WebView and request
 * the page URL from the API. The page stays invisible while a chain of JavaScript calls reads up
 * to ten product identifiers and writes back store prices. Tapped URLs that parse as a WebAction
 * start store or ticket purchases through one shared listener, close the screen, or go to the
 * injected handler. A completed purchase updates speed-date settings, logs analytics and refetches
 * the user, and user-change events received while resumed send the user to the screen for their
 * state.
 */
package com.tellarel.theleague.activities.general;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.billingclient.api.SkuDetails;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.IapURL;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PurchaseValidation;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.SpeedDateSettings;
import com.tellarel.theleague.util.billing.PurchaseHelper;
import com.tellarel.theleague.util.billing.TicketBilling;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.webaction.WebAction;
import com.tellarel.theleague.webaction.WebActionHandler;

import java.util.TreeMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@AndroidEntryPoint
public class InterstitialWebViewActivity extends InjectableInterstitialWebViewActivity {

    public static final String EXTRA_INTERSTITIAL_TAG = "EXTRA_INTERSTITIAL_TAG";
    public static final String EXTRA_PRESENTER_NAME = "EXTRA_PRESENTER_NAME";
    /** The page and the presenter type are the interstitial tag; the source is the presenter. */
    public static final String EXTRA_PAGE = EXTRA_INTERSTITIAL_TAG;
    public static final String EXTRA_PRESENTER_TYPE = EXTRA_INTERSTITIAL_TAG;
    public static final String EXTRA_SOURCE = EXTRA_PRESENTER_NAME;

    /**
     * Non-final copies of the keys; every starter and onCreate use these rather than the
     * constants, so reassigning one changes the key on both the writing and the reading side.
     */
    public static String extraInterstitialTag = EXTRA_INTERSTITIAL_TAG;
    public static String extraPresenterName = EXTRA_PRESENTER_NAME;
    public static String extraForceUserUpdate = "EXTRA_FORCE_USER_UPDATE";

    /**
     * Screen and event names for the analytics event tracked when onCreate finds intent extras.
     */
    private static String analyticsScreen = "main.main";
    private static String analyticsEvent = "url.interstitial";

    @Inject
    public WebActionHandler webActionHandler;

    private String interstitialTag;
    private String presenterName;

    private WebView webView;

    private String blankHtml = "<html><head /><body bgcolor='#f0f0f0'></body></html>";

    /**
     * This allows one #end-user reload. It is cleared as that reload starts so the reload's own
     * onPageFinished cannot loop.
     */
    private boolean endUserRedirectAllowed = true;
    private boolean purchaseInProgress = false;
    /**
     * Set by onUserChanged and cleared only once reloadCurrentUser finds a current user; while it
     * stays set, each onResume retries the refresh.
     */
    private boolean userRefreshPending = false;
    /**
     * Read from the intent in onCreate; when true, refreshUserOnResume refetches the user from the
     * server before routing, whatever the fetch outcome.
     */
    private boolean forceUserUpdate = false;

    /**
     * One listener instance shared by store purchases, ticket purchases and the already-owned
     * dialog, so every purchase path ends in the same handling.
     */
    private PurchaseHelper.PurchaseListener purchaseListener = new PurchaseHelper.PurchaseListener() {
        @Override
        public void onPurchaseStarted(SkuDetails transaction) {
            showProgress("Registering purchase");
        }

        @Override
        public void onPurchaseSucceeded(SkuDetails transaction, PurchaseValidation purchaseValidation) {
            Timber.d("PURCHASE complete");
            Timber.i("IAB InterstitialWebViewActivity makePurchase onPurchaseSuccess: %s", transaction.getSku());
            dismissProgressHud();

            Integer forceNewBatch = null;
            // Only a league ticket leaves this null; any other tag passes 0, e.g. tag "membership"
            // gives forceNewBatch 0, tag "league_ticket" gives null, and the value goes to the
            // unconditional user fetch at the end.
            forceNewBatch = interstitialTag.equals(ProductType2.leagueTicket) ? forceNewBatch : Integer.valueOf(0);

            if (interstitialTag.equals(ProductType2.extraBatch)) {
                SpeedDateSettings.INSTANCE.setForceNewBatch(true);
            }

            // The boost flag is set when either the page tag or the purchased SKU names a profile
            // boost, so a boost bought from another page still counts.
            if (interstitialTag.equals(ProductType2.profileBoost) || ProductType2.profileBoost.equals(transaction.getSku()) ||
                    "localProfileBoost".equals(transaction.getSku())) {
                SpeedDateSettings.INSTANCE.setLocalBoostInProgress(true);
            }

            LeagueApp.analyticsLogger.track(new AppEvent("sell_page", "purchase_complete", interstitialTag, presenterName, transaction.getSku(), purchaseValidation.transactionId));

            // A server-supplied completion URL closes the screen and is stored as the scout
            // override URL.
            if (purchaseValidation.completedURL != null) {
                finishPurchaseFlow(true);
                Timber.e("completedURL = %s", purchaseValidation.completedURL);
                SpeedDateSettings.INSTANCE.setScoutOverrideUrl(purchaseValidation.completedURL);
            } else {
                Person currentUser = CurrentSession.getCurrentUser();
                if (currentUser != null) {
                    UserState userState = currentUser.userState;

                    // Users still in signup or on the waitlist are refetched and the screen is
                    // left open; other states, or no current user, close it.
                    if (userState == UserState.SignupLinkedIn || userState == UserState.SignupMembership || userState == UserState.Waitlist) {
                        CurrentSession.forceGetUserFromServer(false, null);
                    } else {
                        finishPurchaseFlow(true);
                    }
                } else {
                    finishPurchaseFlow(true);
                }
            }

            // Runs after every successful purchase, so signup and waitlist users get two fetch
            // requests.
            CurrentSession.forceGetUserFromServer(true, forceNewBatch);
        }

        @Override
        public void onPurchaseCancelled(String sku) {
            dismissProgressHud();
        }

        @Override
        public void onPurchaseFailed(String sku, String errorString) {
            Timber.e("IAB InterstitialWebViewActivity makePurchase onPurchaseFailure: %s (%s)", sku, errorString);
            dismissProgressHud();
            LeagueApp.showAlertDialog(String.format("Purchase error (%s)", errorString), null);
        }

        @Override
        public void onPurchaseAlreadyOwned(String sku) {
            dismissProgressHud();
            Timber.e("IAB InterstitialWebViewActivity makePurchase onPurchaseAlreadyOwned: %s", sku);
            LeagueApp.showDialog(PromptDialogs.createAlreadyPurchasedDialog(InterstitialWebViewActivity.this, sku, purchaseListener));
        }
    };

    public static void startInterstitial(final Activity activity, String presenterName, String interstitialTag) {
        Intent intent = new Intent(activity, InterstitialWebViewActivity.class);
        intent.putExtra(extraInterstitialTag, interstitialTag);
        intent.putExtra(extraPresenterName, presenterName);
        ActivityTransitions.startActivityWithSlideIn(activity, intent);
    }

    public static void start(final Activity activity, String presenterName, String interstitialTag) {
        startInterstitial(activity, presenterName, interstitialTag);
    }

    public static void launchUpgrade(final Activity activity) {
        startInterstitial(activity, PageTag.profile, ProductType2.membership);
    }

    public static void startWaitlistInterstitial(final Activity activity) {
        Intent intent = new Intent(activity, InterstitialWebViewActivity.class);
        intent.putExtra(extraInterstitialTag, ProductType2.membership);
        intent.putExtra(extraPresenterName, PageTag.waitlist);
        ActivityTransitions.startActivityWithSlideIn(activity, intent);
    }

    public static void startForcedWaitlistInterstitial(final Activity activity) {
        Intent intent = new Intent(activity, InterstitialWebViewActivity.class);
        intent.putExtra(extraInterstitialTag, ProductType2.membership);
        intent.putExtra(extraPresenterName, PageTag.waitlist);
        intent.putExtra(extraForceUserUpdate, true);
        ActivityTransitions.startActivityWithSlideIn(activity, intent);
    }

    public static void startInterstitialFromApp(String presenterName, String interstitialTag) {
        startInterstitial(LeagueApp.getCurrentActivity(), presenterName, interstitialTag);
    }

    public static class ProductType2 {
        public static final String leagueTicket = "league_ticket";
        public static final String videoIcon = "video_icon";
        public static final String videoIconFmvd = "video_icon_fmvd";
        public static final String membership = "membership";
        public static final String vip = "vip";
        public static final String hide = "hide";
        public static final String ownership = "ownership";
        public static final String investorship = "investorship";
        public static final String leagueTimeOut = "leagueTimeOut";
        public static final String profileBoost = "profileBoost";
        public static final String extraBatch = "extraBatch";
        public static final String ageHidden = "age_hidden";
        public static final String verification = "verification";
        public static final String delete = "delete";

        public static final String vipAlt = "vip";
    }

    public static class PageTag {
        public static final String settings = "settings";
        public static final String scout = "scout";
        public static final String messages = "messages";
        public static final String eventCreation = "event_creation";
        public static final String groupCreation = "group_creation";
        public static final String skipQueue = "skip_queue";
        public static final String undo = "undo";
        public static final String profile = "profile";
        public static final String waitlist = "waitlist";
        public static final String linkedIn = "linkedin";
        public static final String linkedInNotSingle = "linkedin-notsingle";
        public static final String chat = "chat";
        public static final String emailSignup = "emailsignup";
        public static final String link = "link";
        public static final String rematch = "rematch";
        public static final String heartedBacklog = "hearted_backlog";
        public static final String youLiked = "you_liked";
        public static final String homerun = "homerun";
        public static final String speedDate = "speed_date";
        public static final String preferences = "preferences";
    }

    public InterstitialWebViewActivity() {
        super();
    }

    /**
     * onCreate overwrites both fields from the intent extras, so values passed here are replaced
     * once the activity is created.
     */
    public InterstitialWebViewActivity(String interstitialTag, String presenterName) {
        super();
        this.interstitialTag = interstitialTag;
        this.presenterName = presenterName;
    }

    /**
     * Both outcomes close with a slide-out; success only suppresses the "no_purchase" analytics
     * event.
     */
    private void finishPurchaseFlow(Boolean success) {
        if (!success) {
            LeagueApp.logEvent(new AppEvent("sell_page", "no_purchase", interstitialTag, presenterName));
        }

        ActivityTransitions.finishWithSlideOut(this);
    }

    /**
     * Derives the presenter key sent to the server, e.g. presenter "chat" with tag "league_ticket"
     * for a member gives "chat_member", and "waitlist" with tag "membership" and removed reason
     * "flagged" gives "waitlist_flagged".
     */
    private String buildStatusKey(String presenterName, String interstitialTag) {
        if (interstitialTag.equals(ProductType2.leagueTicket) && CurrentSession.getCurrentUser() != null && CurrentSession.getCurrentUser().member()) {
            return presenterName + "_member";
        }

        if (interstitialTag.equals(ProductType2.membership) && presenterName.equals(PageTag.waitlist)) {
            // This branch reads the current user without a null check, so it needs a signed-in
            // user; a null reason or any reason other than the three below yields the plain
            // presenter name.
            String removedReason = CurrentSession.getCurrentUser().removedReason;
            if (removedReason == null) {
                return presenterName;
            }
            if (removedReason.equals("flaky")) {
                return presenterName + "_flaky";
            }
            if (removedReason.equals("flagged")) {
                return presenterName + "_flagged";
            }
            if (removedReason.equals("paywall")) {
                return presenterName + "_paywall";
            }
        }

        return presenterName;
    }

    private void handleBackPress() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        // Both history checks must pass before going back; otherwise Back leaves the screen and is
        // logged as no purchase.
        if (webView.canGoBack() && backForwardList.getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            finishPurchaseFlow(false);
        }
    }

    private void reloadCurrentUser() {
        // With no current user nothing happens and the pending flag stays set, so the next
        // onResume tries again.
        Person currentUser = CurrentSession.getCurrentUser();
        if (currentUser != null) {
            AppHelper.goToActivityByUserState(InterstitialWebViewActivity.this, currentUser.userState, false);
            userRefreshPending = false;
        }
    };

    /**
     * Returns true when the URL maps to a WebAction, which makes the WebView skip loading it;
     * false lets normal navigation continue.
     */
    private boolean handleUrlAction(String url) {
        WebAction action = WebAction.fromUrl(url);
        if (action == null) {
            return false;
        }

        if (action instanceof WebAction.PurchaseAction) {
            Timber.d("ACTION_PURCHASE starting");
            // Store purchases need billing to be ready; otherwise an error dialog is shown and the
            // screen stays open.
            if (!LeagueApp.isBillingReady()) {
                LeagueApp.showDialog(PromptDialogs.createPurchaseErrorDialog(this));
                Timber.e("IAB makePurchase failed, cannot attempt purchase");
            } else {
                LeagueApp.getBillingManager().launchPurchaseFlowForSku(((WebAction.PurchaseAction) action).getSku(), this, purchaseListener);
            }
        } else if (action instanceof WebAction.TicketPurchaseAction) {
            Timber.d("ACTION_TICKET_PURCHASE starting");
            TicketBilling.requestTicketPurchase(((WebAction.TicketPurchaseAction) action).getProductId(), this, purchaseListener);
        } else if (action instanceof WebAction.BackWebAction) {
            // A back action on the page schedules a user sync and closes the screen as a
            // no-purchase exit.
            syncUserThenClose();
        } else {
            webActionHandler.handle(this, action);
        }

        return true;
    }

    private void onPlayServicesErrorOk(String input) {
        finishPurchaseFlow(false);
    }

    private void onPlayServicesErrorDismissed(DialogInterface dialog) {
        finishPurchaseFlow(false);
    }

    private void showPlayServicesError() {
        // Both the OK button and any dismissal close the screen, since the page cannot work
        // without the store.
        dialog = PromptDialogs.createOkPrompt(this,
                "A Problem Occurred",
                "ExampleApp couldn't contact Google Play services. Try again in a few minutes, or contact the Concierge if the problem persists.",
                "OK",
                this::onPlayServicesErrorOk
        );
        dialog.setOnDismissListener(this::onPlayServicesErrorDismissed);
        LeagueApp.showDialog(dialog);
    }

    private void showLoadError() {
        // No callback is passed, so this dialog leaves the screen open on whatever the WebView
        // shows.
        dialog = PromptDialogs.createOkPrompt(this,
                "A Problem Occurred",
                "ExampleApp couldn't get some information from the server. Try again in a few minutes, or contact the Concierge if the problem persists.",
                "OK",
                null
        );
        LeagueApp.showDialog(dialog);
    }


    private boolean pageLoaded;

    /**
     * Receives the JSON-encoded result of getProductIdentifier; a missing identifier ends the
     * chain and reveals the page with the prices filled so far.
     */
    private void applyProductPrice(int productIndex, String rawProductSku) {
        Timber.e("getProductIdentifier('%d') = %s", productIndex, rawProductSku);
        // evaluateJavascript reports a JavaScript null or undefined as the text "null", hence both
        // checks.
        if (rawProductSku == null || rawProductSku.equals("null")) {
            Timber.e("iwv productSku for %d was null, stopping search and replace, calling showWebview", productIndex);
            showWebView();
            return;
        }

        // String results arrive JSON-quoted, so the quotes are stripped before conversion, e.g.
        // "\"abc\"" becomes abc.
        String productSku = PurchaseHelper.Companion.toAndroidSku(rawProductSku.replace("\"", ""));
        SkuDetails skuDetails = LeagueApp.getSkuDetails(productSku);
        if (skuDetails != null) {
            // Fills slot productIndex, e.g. setPrice('2', '$9.99'), then asks for the next index,
            // so lookups run one at a time.
            webView.evaluateJavascript(String.format("setPrice('%d', '%s');", productIndex, skuDetails.getPrice()), null);
            lookUpProductPrice(productIndex + 1);
        } else {
            Timber.e("No known product info for %s", productSku);
            // An unknown SKU stops the chain here with an error dialog and the page is not made
            // visible.
            showLoadError();
        }
    }

    private void loadIapUrl() {
        // Reset before each URL request and set again in onPageFinished.
        pageLoaded = false;

        Call<IapURL> call = CurrentSession.getAPIImpl().getIapURL(interstitialTag, presenterName);
        call.enqueue(new LeagueCallback<IapURL>(this) {
            @Override
            public void onRequestFailure(Call<IapURL> call, Throwable t) {
                showLoadError();
            }

            @Override
            public void onRequestResponse(Call<IapURL> call, Response<IapURL> response) {
                // Uses the status key computed in onCreate as the presenter, so the server can
                // pick a page variant.
                String url = response.body().url;

                if (url == null) {
                    showLoadError();
                    Timber.e("iwv getIapURL returned null URL, cannot load WebView");
                } else {
                    // Kept hidden until the product prices have been filled in
                    webView.setVisibility(View.INVISIBLE);

                    Timber.d("iwv getIapURL returned " + url + ", starting loadUrl");
                    webView.loadUrl(url);
                }
            }
        });
    }

    private void setupWebView() {
        // Guards against a missing WebView view, since this runs from an asynchronous billing
        // callback.
        if (webView == null) {
            return;
        }

        Timber.d("iwv Setting up WebView");

        // JavaScript is required for getProductIdentifier, setPrice and setCurrentUserInfo calls
        // into the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.e("iwv onPageFinished %s", url);
                pageLoaded = true;

                dismissProgressHud();

                // The user object is pushed on every finished page, before the price lookup
                // starts.
                injectCurrentUserInfo();
                // Reload once to jump to the #end-user anchor; further reloads are blocked until a page without it finishes
                if (url.contains("#end-user") && endUserRedirectAllowed) {
                    endUserRedirectAllowed = false;
                    webView.loadUrl(url);
                    // Clears the flag again after three seconds, undoing any re-enable by a
                    // non-anchor page finishing in that window.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endUserRedirectAllowed = false;
                        }
                    }, 3000);
                } else if (!url.contains("#end-user")) {
                    endUserRedirectAllowed = true;
                }
                // Runs on every finished page, including the #end-user reload, so prices are
                // looked up again for the reloaded page.
                startPriceLookup();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Asks the page to move to the #end-user anchor as soon as such a URL starts
                // loading.
                if (url.contains("#end-user")) {
                    view.evaluateJavascript("document.location = '#end-user';", null);
                }
                Timber.e("iwv onPageStarted %s", url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // Logging a Throwable records a stack trace; the fallback covers a failure
                    // while formatting the message.
                    Timber.i(new Throwable(String.format("iwv InterstitialWebViewActivity failed to load %s (%d %s)", failingUrl, errorCode, description)));
                } catch (Exception e) {
                    Timber.e("iwv InterstitialWebViewActivity failed to load");
                }

                // Every reported load error shows the dialog; on API 23 and later WebView also
                // reports errors for subresources through the overload below.
                showLoadError();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwards to the older overload so both API levels share one error path.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    String requestUrl = request.getUrl().toString();
                    Timber.e("iwv shouldOverrideUrlLoading %s", requestUrl);
                    // A URL that handleUrlAction recognises is consumed; any other URL falls to
                    // the default, which lets the WebView load it.
                    return handleUrlAction(requestUrl) || super.shouldOverrideUrlLoading(view, request);
                } else {
                    Timber.e("iwv shouldOverrideUrlLoading null");
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.e("iwv shouldOverrideUrlLoading %s", url);
                // Same handling for API levels that call the string-based overload.
                return handleUrlAction(url)|| super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys default to empty strings so the later equals checks never see null.
            interstitialTag = extras.getString(extraInterstitialTag, "");
            presenterName = extras.getString(extraPresenterName, "");
            forceUserUpdate = extras.getBoolean(extraForceUserUpdate, false);
            LeagueApp.analyticsLogger.setInterstitialContext(interstitialTag, presenterName);
            // This open event uses the presenter name before buildStatusKey rewrites it below.
            LeagueApp.analyticsLogger.track(new AppEvent(analyticsScreen, analyticsEvent,
                    interstitialTag, presenterName));
        } else {
            interstitialTag = "";
            presenterName = "";
            Timber.e("iwv InterstitialWebViewActivity not given correct parameters, cannot correctly load page");
        }

        View mock_action_bar = findViewById(R.id.mock_action_bar);

        mock_action_bar.setVisibility(View.GONE);

        // From here on presenterName holds the status key, which getIapURL and later analytics
        // events receive.
        presenterName = buildStatusKey(presenterName, interstitialTag);
        Timber.d("iwv Launching InterstitialWebViewActivity for %s %s", interstitialTag, presenterName);

        // The loading indicator stays up until billing reports back or a page finishes loading.
        showLoadingProgress();
        LeagueApp.initBilling("InterstitialWebViewActivity", new PurchaseHelper.StoreInteractionListener() {
            @Override
            public void onSetupFinished() {
                // This callback ends the loading state with the load error dialog; the page is
                // only set up from onSkuDetailsLoaded.
                dismissProgressHud();
                showLoadError();
            }

            @Override
            public void onSkuDetailsLoaded(TreeMap<String, SkuDetails> skuDetails) {
                // WebView setup waits for product details so prices can be looked up as soon as a
                // page finishes.
                setupWebView();

                Timber.d("iwv IAB setup, attempting to load WebView");
                loadIapUrl();
            }

            @Override
            public void onError(String errorString) {
                dismissProgressHud();
                showPlayServicesError();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is always consumed here, stepping back in web history or leaving the
        // screen.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // EventBus events are received only between onResume and onPause, so user changes while
        // paused are not delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Retries a refresh that could not route earlier because no current user was available.
        if (userRefreshPending) {
            refreshUserOnResume();
        }
    }

    @Subscribe
    public void onUserChanged(ObjectPayloadEvent e) {
        // The pending flag is set before the refresh so a refresh that finds no user is retried on
        // the next resume.
        userRefreshPending = true;
        refreshUserOnResume();
    }

    private void startPriceLookup() {
        lookUpProductPrice(0);
    }

    // Asks the page for up to ten product identifiers and fills in their prices one after another
    @SuppressLint("DefaultLocale")
    private void lookUpProductPrice(final int productIndex) {
        // Indices 0 to 9 are tried; reaching 10 reveals the page with all found prices filled.
        if (productIndex >= 10) {
            showWebView();
            return;
        }

        try {
            // The WebView runs the callback on the main thread after the script returns, which
            // keeps the chain strictly sequential.
            webView.evaluateJavascript(String.format("getProductIdentifier('%d');", productIndex), (productSku) -> applyProductPrice(productIndex, productSku));
        } catch (Exception e) {
            Timber.i(e);
            showWebView();
        }
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    private void injectCurrentUserInfo() {
        try {
            if (CurrentSession.getCurrentUser() != null) {
                String json = LeagueApp.gson.toJson(CurrentSession.getCurrentUser());
                // The current user is serialised with Gson and passed as a JavaScript object
                // literal to the page.
                webView.evaluateJavascript(String.format("setCurrentUserInfo(%s)", json), null);
            }
        } catch (Exception e) {
            Timber.i(e);
        }
    }

    private void syncUserThenClose() {
        // The sync is only scheduled; the screen closes right away without waiting for it.
        CurrentSession.delayedSyncCurrentUserWithServer(1, false);
        finishPurchaseFlow(false);
    }

    public void refreshUserOnResume() {
        // With the forced flag the user is refetched first and routed on both success and failure,
        // so a failed fetch still routes with the cached user.
        if (forceUserUpdate) {
            CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {
                @Override
                public void onSuccess(Person person) {
                    reloadCurrentUser();
                }

                @Override
                public void onFailure(Throwable t) {
                    reloadCurrentUser();
                }
            });
        } else {
            reloadCurrentUser();
        }
    }
}
