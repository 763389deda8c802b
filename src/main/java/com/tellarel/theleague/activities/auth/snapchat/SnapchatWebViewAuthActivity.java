/*
 * Links a Snapchat account through an OAuth 2 authorization-code login with PKCE shown in a
 * WebView, then hands the code to the app's server and reloads the user. onCreate sets up the
 * WebView, builds an S256 challenge from the per-instance verifier, and loads the authorize URL
 * carrying the random state. Every navigation goes through handleRedirect, which intercepts only
 * loads to the redirect host, checks the state, and posts the code and verifier through
 * syncSnapchat. A successful sync leads to fetchUserAndFinish, which ends with RESULT_OK; a failed
 * sync shows an OK prompt that finishes the activity. The state and verifier fields are shared by
 * the outgoing URL and the redirect check, so both must stay fixed for one instance.
 */
package com.tellarel.theleague.activities.auth.snapchat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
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

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.extensions.AccountDialogs;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SnapchatWebViewAuthActivity extends BaseActivity {
    private WebView webView;
    private View backButton;

    /**
     * Base of the authorize request; onCreate appends every query parameter to it.
     */
    private final String authUrl = "https://accounts.snapchat.com/login/oauth2/authorize";

    private final String clientId = "YOUR_SNAPCHAT_CLIENT_ID";
    /**
     * Sent in full as redirect_uri, but handleRedirect compares only its host, so any path on that
     * host is treated as the callback.
     */
    private final Uri redirectUri = Uri.parse("https://api.app.example/api/v1/snapchat/callback");

    /**
     * Passed as the only scope value of the authorize request.
     */
    private final String scopeUrl = "https://auth.snapchat.com/oauth2/api/user.display_name";
    private final String responseType = "code";
    // OAuth state value, generated per activity instance
    private final String state = randomBase64(new SecureRandom(), 32);
    /**
     * Used only in onDestroy, as the URL whose cookies are read and blanked.
     */
    private final String cookieDomain = "https://www.snapchat.com";

    // PKCE code verifier, generated per activity instance
    private final String codeVerifier = randomBase64(new SecureRandom(), 64);

    /**
     * Builds the PKCE S256 challenge: SHA-256 over the text's ISO-8859-1 bytes, then URL-safe
     * base64 with no padding or line breaks, so the 32-byte digest becomes 43 characters. The
     * verifier is base64 text, so its ISO-8859-1 bytes are its ASCII bytes.
     */
    private static String sha256Base64(String text) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes("ISO_8859_1"));
            final byte[] digest = md.digest();
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        catch (NoSuchAlgorithmException e) {
            //fallback
            return text;
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must provide ISO-8859-1, so this branch is not expected to run;
            // it is rethrown unchecked rather than swallowed.
            throw new IllegalStateException("ISO-8859-1 encoding not supported", e);
        }
    }

    /**
     * Encodes byteLength random bytes as URL-safe base64 without padding, giving ceil(4n/3)
     * characters: 32 bytes give the 43-character state and 64 bytes give the 86-character
     * verifier. Both can go into a query string without escaping.
     */
    private static String randomBase64(final SecureRandom random, final int byteLength) {
        final byte[] bytes = new byte[byteLength];
        random.nextBytes(bytes);
        return Base64.encodeToString(
                bytes,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_web_view);
        this.webView = (WebView)this.findViewById(R.id.main_activity_web_view);
        this.backButton = this.findViewById(R.id.web_view_back_button);
        this.webView.requestFocus(View.FOCUS_DOWN);
        // Scripts and DOM storage are turned on for the login page loaded at the end of onCreate.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Only ERROR and WARNING console messages reach Timber, each wrapped in a Throwable so the
        // log keeps a stack trace; other levels are dropped, and returning true marks each message
        // as handled.
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = (consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());

                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Timber.e(new Throwable("Snapchat WebView Error: " + msg));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    Timber.w(new Throwable("Snapchat WebView Warning: " + msg));
                }

                return true;
            }
        });
        // Load failures are only logged; every navigation decision goes through handleRedirect.
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Timber.e(new Throwable("Snapchat onReceivedError: " + error.toString()));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The base implementation cancels the request, so HTTP authentication challenges
                // are declined and only logged.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                Timber.i("Snapchat onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Timber.e(new Throwable("Snapchat onReceivedHttpError: " + errorResponse.toString()));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL handler goes to the prompt, which decides whether to proceed or cancel;
                // super is not called because it would cancel at once.
                PromptDialogs.showSslErrorPrompt(SnapchatWebViewAuthActivity.this, handler, error);
                Timber.wtf(new Throwable("Snapchat onReceivedSslError: " + error.toString()));
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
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
            public void onClick(View v) {
                // Leaves without setting a result, so the caller sees the default canceled result.
                SnapchatWebViewAuthActivity.this.finish();
            }
        });

        // Only the hash goes into the URL; the verifier stays in this instance until
        // handleRedirect sends it to the server with the code.
        final String codeChallenge = sha256Base64(codeVerifier);

        // The state and challenge are URL-safe base64 and need no escaping; "S256" tells the
        // authorize endpoint that the challenge is a SHA-256 hash.
        this.webView.loadUrl(String.format("%s?client_id=%s&redirect_uri=%s&code_challenge=%s&code_challenge_method=%s&response_type=%s&scope=%s&state=%s", authUrl, clientId, this.redirectUri.toString(), codeChallenge, "S256", responseType, scopeUrl, state));
    }

    @Override
    protected void onDestroy() {
        // Clearing history and cache and loading a blank page drops the login page before the
        // field is released.
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.loadUrl("about:blank"); // clear out browser
            this.webView = null;
        }

        // blank out every cookie stored for the Snapchat domain
        CookieSyncManager.createInstance(this);
        // Relies on the createInstance call above, since CookieSyncManager.getInstance below
        // throws if no instance was ever created.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(this.cookieDomain);
        if (cookies != null) {
            // The cookie string has the form "a=1; b=2"; each name is written back with an empty
            // value, so "sid=abc" becomes "sid=;".
            String[] parts = cookies.split(";");

            for (String part : parts) {
                String[] subparts = part.split("=");
                String cookieName = subparts[0];
                String newCookie = cookieName + "=;";
                cookieManager.setCookie(this.cookieDomain, newCookie);
            }
        }

        // Flushes the blanked cookies to storage before the activity goes away.
        CookieSyncManager.getInstance().sync();

        super.onDestroy();
    }

    /**
     * Returning false lets the WebView load the URL itself; returning true consumes the
     * navigation. Pages on any host other than the redirect host pass through untouched.
     */
    private boolean handleRedirect(final Uri uri) {
        Timber.i(String.format("handleShouldOverrideUrlLoading: %s", uri.toString()));

        if (uri.getHost() == null || !uri.getHost().equals(this.redirectUri.getHost())) return false;

        final String returnedState = uri.getQueryParameter("state");
        final String authCode = uri.getQueryParameter("code");

        // The state must equal the one sent in onCreate; a missing or different value, or a
        // missing code, is logged and the URL is left to load rather than synced.
        if (returnedState == null || !returnedState.equals(state)) {
            Timber.e("Snapchat URL state changed, possible cross-site request forgery from the redirect URL: " + uri.toString());
            return false;
        }

        if (authCode == null) {
            Timber.e("Could not find Snapchat access token from the redirect URL: " + uri.toString());
            return false;
        }

        // The progress indicator stays up until the failure callback or fetchUserAndFinish hides
        // it.
        LeagueApp.showProgressAsync("Syncing...");

        // need to send the auth_code and the random secret back to the server for processing
        CurrentSession.getAPIImpl().syncSnapchat(authCode, codeVerifier).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.hideProgressAsync();
                // Dismissing the error finishes the activity with no result set.
                Dialog dialog = PromptDialogs.createOkPrompt(SnapchatWebViewAuthActivity.this, "Error Syncing Snapchat", t.getMessage(), "OK", new PromptDialogs.StringCallback() {
                    @Override
                    public void onText(String result) {
                        SnapchatWebViewAuthActivity.this.finish();
                    }
                });

                SnapchatWebViewAuthActivity.this.showDialog(dialog);
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                // The progress is still showing here; fetchUserAndFinish hides it once the user
                // reload ends.
                SnapchatWebViewAuthActivity.this.fetchUserAndFinish();
            }
        });

        // Consuming the navigation keeps the WebView from loading the callback page while the sync
        // runs.
        return true;
    }

    /**
     * Uses startActivity, so no result is delivered back to the launching activity.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, SnapchatWebViewAuthActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reloads the current user from the server after a successful sync; both outcomes hide the
     * progress and show an alert, and the activity finishes only when that alert is dismissed.
     */
    private void fetchUserAndFinish() {
        CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {

            @Override
            public void onSuccess(Person user) {
                LeagueApp.hideProgressAsync();
                AccountDialogs.Companion.showAlert("Success!", "Snapchat Verified", (text) -> {
                    onSuccessDismissed(text);
                });
            }

            @Override
            public void onFailure(Throwable e) {
                LeagueApp.hideProgressAsync();
                // A message "timeout" yields "Failed to link Snapchat, timeout"; a null message
                // yields just "Failed to link Snapchat".
                String msg = e.getMessage() == null ? "" : ", " + e.getMessage();
                AccountDialogs.Companion.showAlert("Failed", "Failed to link Snapchat" + msg, (text) -> {
                    onFailureDismissed(text);
                });
            }

            private void onFailureDismissed(final String s) { finish(); }
            // Returns the launching intent unchanged with RESULT_OK.
            private void onSuccessDismissed(final String s){
                final Intent intent = getIntent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
