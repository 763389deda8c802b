/*
 * Links a Twitter account in a WebView, using a login flow that starts at the app's server and
 * ends at its callback host. handleRedirect watches each navigation: pages on the Twitter home
 * host may carry a "secret" query value, which is kept in oauthSecret, and loads to the callback
 * host are intercepted so that the oauth_token, oauth_verifier and stored secret can be posted
 * through syncTwitter. EXTRA_SHOULD_SYNC_CURRENT_USER decides what a successful sync does: either
 * reload the user and show an alert, or return the token in the result intent. The secret must be
 * captured from an earlier home-host page before the callback arrives, or the activity finishes.
 * onDestroy clears the WebView and blanks cookies for the home host.
 */
package com.tellarel.theleague.activities.auth.twitter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.extensions.AccountDialogs;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.TwitterOauthCallbackContainer;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Activity which displays a login screen to the user.
 */
public class TwitterWebViewAuthActivity extends BaseActivity {

    /**
     * When true, a successful sync reloads the user and shows an alert; when missing or false, the
     * OAuth token is returned in the result intent instead. start always sets it to true.
     */
    public static final String EXTRA_SHOULD_SYNC_CURRENT_USER = "EXTRA_SHOULD_SYNC_CURRENT_USER";

    private WebView webView;
    private View backButton;

    /**
     * The only URL loaded directly; later pages arrive through navigations that handleRedirect
     * inspects.
     */
    private final String loginUrl = "https://api.app.example/api/v1/twitter/login";
    /**
     * Only its host is compared, so any path on that host is treated as the callback.
     */
    private final Uri callbackUri = Uri.parse("https://api.app.example/api/v1/twitter/callback");
    /**
     * Its host marks pages whose "secret" query value is captured, and its full string is the
     * cookie URL cleared in onDestroy.
     */
    private final Uri homeUri = Uri.parse("https://twitter.com/");

    private boolean shouldSyncCurrentUser = false;

    @SuppressWarnings({"SetJavaScriptEnabled", "deprecation"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_web_view);
        this.webView = (WebView)this.findViewById(R.id.main_activity_web_view);
        this.backButton = this.findViewById(R.id.web_view_back_button);
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);

        // A missing intent or missing extras leave the false default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.shouldSyncCurrentUser = getIntent().getExtras().getBoolean(EXTRA_SHOULD_SYNC_CURRENT_USER, false);
        }

        // Only ERROR and WARNING messages are logged, each wrapped in a Throwable for a stack
        // trace; returning true marks every message handled.
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = (consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());

                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Timber.e(new Throwable("Twitter WebView Error: " + msg));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    Timber.w(new Throwable("Twitter WebView Warning: " + msg));
                }

                return true;
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the "Loading..." progress shown in onCreate; it runs after every finished
                // page.
                super.onPageFinished(view, url);
                LeagueApp.hideProgressAsync();
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Timber.e(new Throwable("Twitter onReceivedError: " + error.toString()));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The base implementation cancels the request, so HTTP authentication challenges
                // are declined and only logged.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                Timber.i("Twitter onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Timber.e(new Throwable("Twitter onReceivedHttpError: " + errorResponse.toString()));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The prompt receives the SSL handler and decides whether to proceed or cancel;
                // super is not called, since it would cancel immediately.
                PromptDialogs.showSslErrorPrompt(TwitterWebViewAuthActivity.this, handler, error);
                Timber.wtf(new Throwable("Twitter onReceivedSslError: " + error.toString()));
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Both overloads turn the target into a Uri and defer to handleRedirect.
                final Uri url = request.getUrl();
                return handleRedirect(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading (final WebView view, final String url) {
                final Uri uri = Uri.parse(url);
                return handleRedirect(uri);
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Finishes without setting a result.
                TwitterWebViewAuthActivity.this.finish();
            }
        });

        // The progress is shown right after the load starts and is hidden by onPageFinished.
        this.webView.loadUrl(loginUrl);
        LeagueApp.showProgressAsync("Loading...");
    }

    @Override
    protected void onDestroy() {
        // The login pages and their history are dropped from the WebView before the field is
        // released.
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.loadUrl("about:blank"); // clear out browser
            this.webView = null;
        }

        // blank out every cookie stored for the Twitter domain
        CookieSyncManager.createInstance(this);
        // Needs the createInstance call above, since getInstance below throws if no instance was
        // created.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(this.homeUri.toString());
        if (cookies != null) {
            String[] parts = cookies.split(";");

            for (String part : parts) {
                // Names are trimmed, and each is blanked twice, once as a host cookie and once
                // with a Domain attribute, so cookies set either way are overwritten: " auth=xyz"
                // gives "auth=;" and "auth=; Domain=" followed by the home host.
                String[] subparts = part.split("=");
                String cookieName = subparts[0].trim();
                String newCookie = cookieName + "=;";
                cookieManager.setCookie(this.homeUri.toString(), newCookie);
                cookieManager.setCookie(this.homeUri.toString(), newCookie + " Domain=" + this.homeUri.getHost());
            }
        }

        // Flushes the overwritten cookies before the activity goes away.
        CookieSyncManager.getInstance().sync();

        super.onDestroy();
    }

    /**
     * Returning false lets the WebView load the URL; returning true consumes it. Home-host pages
     * feed oauthSecret, callback-host pages start the sync, and anything else passes through.
     */
    private boolean handleRedirect(final Uri uri) {
        Timber.i(String.format("handleShouldOverrideUrlLoading: %s", uri.toString()));

        if (uri.getHost() == null) {
            return false;
        }

        if (uri.getHost().equals(this.homeUri.getHost())) {
            final String currentOauthSecret = uri.getQueryParameter("secret");

            // A later page without "secret" keeps the value already captured, so the secret
            // survives navigation within the home host.
            if (currentOauthSecret != null) {
                oauthSecret = currentOauthSecret;
            }

            return false;
        } else if (!uri.getHost().equals(this.callbackUri.getHost())) {
            return false;
        }

        final String responseOauthToken = uri.getQueryParameter("oauth_token");
        final String oauthVerifier = uri.getQueryParameter("oauth_verifier");

        // The callback cannot be synced without all three values; the activity finishes with no
        // result set.
        if (responseOauthToken == null || oauthVerifier == null || oauthSecret == null) {
            Timber.e("Could not find Twitter access token or verifier from the redirect URL: " + uri.toString());
            this.finish();
            return false;
        }

        Timber.i("Twitter oauth token and oauth verifier received");

        CurrentSession.getAPIImpl().syncTwitter(new TwitterOauthCallbackContainer(responseOauthToken, oauthVerifier, oauthSecret)).enqueue(new LeagueCallback<Void>() {

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.hideProgressAsync();
                Dialog dialog = PromptDialogs.createOkPrompt(TwitterWebViewAuthActivity.this, "Error Syncing Twitter", t.getMessage(), "OK", new PromptDialogs.StringCallback() {
                    @Override
                    public void onText(String result) {
                        TwitterWebViewAuthActivity.this.finish();
                    }
                });

                TwitterWebViewAuthActivity.this.showDialog(dialog);
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                // Hides the progress shown at the end of handleRedirect.
                LeagueApp.hideProgressAsync();

                if (shouldSyncCurrentUser) {
                    TwitterWebViewAuthActivity.this.fetchUserAndFinish();
                } else {
                    // The launching intent is reused and returned with the oauth_token value under
                    // "accessToken".
                    final Intent intent = getIntent();
                    intent.putExtra("accessToken", responseOauthToken);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                 }
            }
        });

        // Shown after the request is enqueued; both callbacks hide it.
        LeagueApp.showProgressAsync("Loading...");
        // Consuming the navigation keeps the WebView from loading the callback page.
        return true;
    }

    /**
     * Always asks for the user to be reloaded after linking; startActivity delivers no result to
     * the launcher.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, TwitterWebViewAuthActivity.class);
        intent.putExtra(EXTRA_SHOULD_SYNC_CURRENT_USER, true);
        activity.startActivity(intent);
    }

    /**
     * The progress is already hidden by onRequestResponse, so only the alerts are shown here; the
     * activity finishes when the alert is dismissed, with RESULT_OK only on success.
     */
    private void fetchUserAndFinish() {
        CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {

            @Override
            public void onSuccess(Person user) {
                AccountDialogs.Companion.showAlert("Success!", "Twitter linked", (text) -> {
                    onSuccessDismissed(text);
                });
            }

            @Override
            public void onFailure(Throwable e) {
                // A message "timeout" yields "Failed to link Twitter, timeout"; a null message
                // leaves just "Failed to link Twitter".
                String msg = e.getMessage() == null ? "" : ", " + e.getMessage();
                AccountDialogs.Companion.showAlert("Failed", "Failed to link Twitter" + msg, (text) -> {
                    onFailureDismissed(text);
                });
            }

            private void onFailureDismissed(final String s) { finish(); }
            private void onSuccessDismissed(final String s){
                final Intent intent = getIntent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Set only by handleRedirect from home-host pages and read when the callback arrives; it
     * starts null, so a callback that comes before any "secret" has been seen ends the activity.
     */
    public String oauthSecret = null;
}
