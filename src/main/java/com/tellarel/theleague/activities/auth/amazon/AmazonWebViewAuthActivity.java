/*
 * Links the user's Amazon account through an OAuth authorization-code flow inside an embedded
 * WebView. onCreate loads the authorize page with a random state value, and every navigation
 * passes through handleRedirect. A redirect to the callback host carrying the matching state has
 * its code sent to syncAmazon. On a response, verifyLinkedAccount re-reads the user from the
 * server and shows a success or failure alert that finishes the activity. The progress indicator
 * shown before the sync stays up across both requests and is hidden by whichever callback ends the
 * chain. onDestroy tears down the WebView and overwrites the Amazon cookies with empty values.
 */
package com.tellarel.theleague.activities.auth.amazon;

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

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.extensions.AccountDialogs;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import java.math.BigInteger;
import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AmazonWebViewAuthActivity extends BaseActivity {

    private final String authorizeUrl = "https://www.amazon.com/ap/oa";
    private final String clientId = "YOUR_AMAZON_CLIENT_ID";
    /**
     * Goes into the authorize query in onCreate. Its host alone is also what handleRedirect
     * compares to recognise the callback.
     */
    private final Uri redirectUri = Uri.parse("https://api.service.example/api/v1/amazon/callback");
    private final String scope = "profile";
    private final String responseType = "code";
    // Unpredictable per-instance value that the redirect has to carry back
    private final String state = new BigInteger(130, new SecureRandom()).toString(32);
    /**
     * Used only in onDestroy, as the URL whose cookies are looked up and blanked.
     */
    private final String amazonBaseUrl = "https://www.amazon.com";

    private WebView webView;
    private View backButton;

    /**
     * Returns true, consuming the navigation, only when the host matches, the state matches and a
     * code is present. Every other case returns false and the WebView loads the URL itself. For
     * example, a callback with the right state but no code is logged and returns false.
     */
    private boolean handleRedirect(Uri url) {
        // The query is left out so the authorization code never reaches the logs
        Timber.i(String.format("handleShouldOverrideUrlLoading: %s", url.buildUpon().clearQuery().build().toString()));
        // Only the host is compared. Scheme and path are not checked.
        if (url.getHost() != null && url.getHost().equals(redirectUri.getHost())) {
            String responseState = url.getQueryParameter("state");
            String accessToken = url.getQueryParameter("code");

            // A missing state parameter is null and fails this check the same way a wrong value
            // does, leading to the log below.
            if (responseState != null && responseState.equals(state)) {
                if (accessToken == null) {
                    Timber.e("Could not find Amazon access token from the redirect URL: " + url.toString());
                } else {
                    // Not hidden in onRequestResponse. The indicator stays visible until
                    // verifyLinkedAccount's callbacks or onRequestFailure hide it.
                    LeagueApp.showProgressAsync("Syncing...");

                    CurrentSession.getAPIImpl().syncAmazon(accessToken).enqueue(new LeagueCallback<Void>() {

                        @Override
                        public void onRequestFailure(Call<Void> call, Throwable t) {
                            LeagueApp.hideProgressAsync();
                            // Dismissing the prompt finishes the activity without setting a
                            // result.
                            Dialog d = PromptDialogs.createOkPrompt(AmazonWebViewAuthActivity.this, "Error Syncing Amazon", t.getMessage(), "OK", this::finishActivity);
                            showDialog(d);
                        }

                        @Override
                        public void onRequestResponse(Call<Void> call, Response<Void> response) {
                            // Confirms the link by fetching the user again instead of relying on
                            // this response, which has no body.
                            verifyLinkedAccount();
                        }

                        // Ignores its argument and only closes the activity.
                        private void finishActivity(String message) {
                            AmazonWebViewAuthActivity.this.finish();
                        }

                    });

                    // The code has been consumed, so the WebView is told not to load the callback
                    // URL.
                    return true;
                }
            } else {
                Timber.e("Amazon URL state changed, possible cross-site request forgery from the redirect URL: " + url.buildUpon().clearQuery().build().toString());
            }
        }

        return false;
    }

    /**
     * Uses startActivity, so the RESULT_OK set later never reaches a caller launched this way.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AmazonWebViewAuthActivity.class));
    }

    /**
     * forceGetUserFromServer re-reads the current user. Either outcome hides the progress
     * indicator and ends the flow through an alert.
     */
    private void verifyLinkedAccount() {
        CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {

            @Override
            public void onSuccess(Person obj) {
                LeagueApp.hideProgressAsync();
                // The alert is handed setResultAndFinish, so only this success path returns
                // RESULT_OK.
                AccountDialogs.Companion.showAlert("Success!", "Amazon Verified", this::setResultAndFinish);
            }

            @Override
            public void onFailure(Throwable t) {
                LeagueApp.hideProgressAsync();
                AccountDialogs.Companion.showAlert("Failed",
                        "Failed to link Amazon" + (t.getMessage() == null ? "" : ", " + t.getMessage()), this::finishActivity);
            }

            private void setResultAndFinish(String message) {
                Intent intent = AmazonWebViewAuthActivity.this.getIntent();
                // Returns the activity's own launch intent as the result data.
                AmazonWebViewAuthActivity.this.setResult(Activity.RESULT_OK, intent);
                AmazonWebViewAuthActivity.this.finish();
            }

            private void finishActivity(String message) {
                AmazonWebViewAuthActivity.this.finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oauth_web_view);

        webView = (WebView) findViewById(R.id.main_activity_web_view);
        backButton = findViewById(R.id.web_view_back_button);

        webView.requestFocus(View.FOCUS_DOWN);
        // The Amazon sign-in page runs in the WebView, so JavaScript and DOM storage are switched
        // on before it loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String fullMessage = consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId();
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Timber.e(new Throwable("Amazon WebView Error: " + fullMessage));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    Timber.w(new Throwable("Amazon WebView Warning: " + fullMessage));
                }

                // Returning true marks every console message as handled. Levels other than ERROR
                // and WARNING are dropped without logging.
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler goes to the prompt, which decides whether to proceed or cancel. The
                // WebView holds the load until one of them is called.
                PromptDialogs.showSslErrorPrompt(AmazonWebViewAuthActivity.this, handler, error);
                Timber.wtf(new Throwable("Amazon onReceivedSslError: " + error.toString()));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Timber.e(new Throwable("Amazon onReceivedError: " + error.toString()));
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return handleRedirect(uri);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                return handleRedirect(uri);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The default implementation cancels the HTTP auth request, so this callback only
                // adds a log line.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                Timber.i("Amazon onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Timber.e(new Throwable("Amazon onReceivedHttpError: " + errorResponse.toString()));
            }

        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, as the failure paths do.
                finish();
            }
        });

        // The state placed here is the value handleRedirect later expects back. For example, the
        // query reads "...&response_type=code&state=<state>&redirect_uri=...".
        String url = String.format("%s?client_id=%s&scope=%s&response_type=%s&state=%s&redirect_uri=%s", authorizeUrl, clientId, scope, responseType, state, redirectUri.toString());

        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {

        // History and cache are cleared, and about:blank stops the current page, before the field
        // is dropped.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }

        // Clear the Amazon cookies from the WebView
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(amazonBaseUrl);
        if (cookieString != null) {
            // Each entry keeps only the part before "=" and is rewritten with an empty value. For
            // example, "session=xyz" becomes "session=;".
            String[] cookies = cookieString.split(";");
            for (String cookie : cookies) {
                String[] cookieParts = cookie.split("=");
                cookieManager.setCookie(amazonBaseUrl, cookieParts[0] + "=;");
            }
        }

        // Flushes the blanked cookies to storage before the activity goes away.
        CookieSyncManager.getInstance().sync();

        // Called last, after the WebView and cookie teardown has finished.
        super.onDestroy();
    }

}
