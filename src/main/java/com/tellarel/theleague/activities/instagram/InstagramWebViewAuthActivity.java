/*
 * Runs Instagram's OAuth authorize page in a WebView and captures the authorization code when the
 * page redirects to the callback host. Every navigation goes through shouldOverrideUrlLoading into
 * handleRedirectUrl, which acts only on URLs whose host matches the redirect URI. When the sync
 * flag is set, as start does, the code is first sent to the API to link the account, the current
 * user is updated, and a success alert leads to returning the code; otherwise the code is returned
 * at once. On destroy the WebView's history and cache and all cookies are cleared.
 */
package com.tellarel.theleague.activities.instagram;

import timber.log.Timber;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.extensions.AccountDialogs;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

public class InstagramWebViewAuthActivity extends BaseActivity
{
    /**
     * The code is returned under this key in the launching intent, with RESULT_OK.
     */
    public static final String EXTRA_RETURN_OAUTH_CODE_KEY = "EXTRA_RETURN_OAUTH_CODE";
    /**
     * Defaults to false when absent, as when the image picker launches this screen.
     */
    public static final String EXTRA_SHOULD_SYNC_KEY       = "EXTRA_SHOULD_SYNC_CURRENT_USER";

    private final String authUrl = "https://api.instagram.com/oauth/authorize";
    private final String clientId = "YOUR_INSTAGRAM_CLIENT_ID";

    /**
     * handleRedirectUrl compares only the host of this URI; its full string is also sent as
     * redirect_uri.
     */
    private final Uri redirectUri = Uri.parse("https://api.dating-app.example/api/v1/instagram/callback");
    /**
     * Scopes are given as one comma-separated list.
     */
    private final String scope = "user_profile,user_media";
    private boolean shouldSyncCurrentUser = false;

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_web_view);

        webView = findViewById(R.id.main_activity_web_view);

        ImageView backButton = findViewById(R.id.web_view_back_button);

        webView.requestFocus(View.FOCUS_DOWN);
        // The authorize page runs with JavaScript and DOM storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        if (getIntent() != null &&
                getIntent().getExtras() != null)
        {
            shouldSyncCurrentUser = getIntent().getExtras().getBoolean(EXTRA_SHOULD_SYNC_KEY, false);
        }

        // The clients are installed before the authorize URL is loaded, so the first redirect is
        // already intercepted.
        setWebListenersAndHandlers();

        backButton.setOnClickListener(v -> onBackClicked(v));

        // load Instagram OAuth
        webView.loadUrl(String.format("%s?client_id=%s&redirect_uri=%s&scope=%s&response_type=code", authUrl, clientId, redirectUri.toString(), scope));
    }

    /**
     * Returning true stops the WebView from loading the URL; false lets it load normally.
     */
    private boolean handleRedirectUrl(Uri url)
    {
        // the query may hold the OAuth code, so it is left out of the log
        Timber.d("handleShouldOverrideUrlLoading: %s", url.buildUpon().clearQuery().build().toString());

        // Example: a URL on the callback host with query code=abc#_ yields the code "abc" below;
        // any other host returns false.
        if (redirectUri.getHost().equals(url.getHost()))
        {
            String code = url.getQueryParameter("code");

            // A callback URL without a code returns false, so the WebView loads that page itself.
            if (code == null)
            {
                Timber.e("Could not find Instagram code from the redirect URL: %s",
                        url.toString());

                Timber.e(new Throwable("Instagram processInstagramAuth: Could not find Instagram code from the redirect URL: " + url.toString()));
                return false;
            } else
            {
                // The fragment after "#" can end up in the code value and is trimmed off.
                int index = code.indexOf("#");
                if (index != -1)
                {
                    // remove everything after the hash mark.
                    code = code.substring(0, index);
                }

                Timber.i("Instagram code received");

                if (shouldSyncCurrentUser)
                {
                    // A separate variable is needed because code is reassigned above, and the
                    // callback and lambda below may only capture effectively final locals.
                    String oauthCode = code;
                    LeagueApp.showProgress("Syncing...");
                    CurrentSession.getAPIImpl().syncInstagramWithUpdatedAPI(code).enqueue(new LeagueCallback<Person>()
                    {
                        @Override
                        public void onRequestFailure(Call<Person> call, Throwable t)
                        {
                            LeagueApp.hideProgress();

                            // The error dialog's OK button closes the screen without setting a
                            // result.
                            Dialog errorDialog = PromptDialogs.createOkPrompt(
                                    InstagramWebViewAuthActivity.this,
                                    "Error Syncing Instagram",
                                    t.getMessage(),
                                    "OK",
                                    s1 -> closeActivity(s1)
                            );

                            InstagramWebViewAuthActivity.this.showDialog(errorDialog);
                        }

                        @Override
                        public void onRequestResponse(Call<Person> call, Response<Person> response)
                        {
                            LeagueApp.hideProgress();

                            Person person = response.body();

                            // A null body skips the user update, but the success alert is still
                            // shown.
                            if (person != null)
                            {
                                CurrentSession.updateCurrentUser(person);
                            }

                            AccountDialogs.Companion.showAlert(
                                    "Success!",
                                    "Instagram linked",
                                    s2 -> returnCodeAndClose(oauthCode, s2)
                            );
                        }

                        // Reuses the launching intent as the result, so its extras, including the
                        // sync flag, go back along with the code.
                        private void returnCodeAndClose(String oauthCode, String okText) {
                            Intent oldIntent = InstagramWebViewAuthActivity.this.getIntent();
                            oldIntent.putExtra(EXTRA_RETURN_OAUTH_CODE_KEY, oauthCode);
                            InstagramWebViewAuthActivity.this.setResult(RESULT_OK, oldIntent);
                            InstagramWebViewAuthActivity.this.finish();
                        }

                        private void closeActivity(String okText) {
                            InstagramWebViewAuthActivity.this.finish();
                        }
                    });
                } else
                {
                    Intent oldIntent = InstagramWebViewAuthActivity.this.getIntent();
                    oldIntent.putExtra(EXTRA_RETURN_OAUTH_CODE_KEY, code);
                    InstagramWebViewAuthActivity.this.setResult(RESULT_OK, oldIntent);
                    InstagramWebViewAuthActivity.this.finish();
                }

                // Returns true even while the sync request is pending, so the WebView never
                // navigates to the callback page.
                return true;
            }
        } else
        {
            return false;
        }
    }

    private void setWebListenersAndHandlers()
    {
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message)
            {

                // Joins the message with its source line and file for the log entry.
                String msg = message.message() + " -- From line "
                        + message.lineNumber() + " of "
                        + message.sourceId();

                if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                {
                    Timber.e(new Throwable("Instagram WebView Error: " + msg));

                } else if (message.messageLevel() == ConsoleMessage.MessageLevel.WARNING)
                {
                    Timber.w(new Throwable("Instagram WebView Warning: " + msg));
                }

                // Returning true marks every console message as handled; only errors and warnings
                // are logged, the rest are dropped.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                Timber.e(new Throwable("Instagram onReceivedError: " + error.toString()));
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
                Timber.e(new Throwable("Instagram onReceivedHttpError: " + errorResponse.toString()));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  final HttpAuthHandler handler,
                                                  final String host, final String realm)
            {
                // The superclass default cancels the HTTP auth request; this override only adds a
                // log line.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                Timber.d("Instagram onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
            {
                // The SSL prompt gets the handler and decides how to treat the SSL error.
                PromptDialogs.showSslErrorPrompt(InstagramWebViewAuthActivity.this, handler, error);

                // Logged at the highest Timber level after the prompt is shown.
                Timber.wtf(new Throwable("Instagram onReceivedSslError: " + error.toString()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                Uri url = request.getUrl();

                return handleRedirectUrl(url);
            }
        });
    }

    private void onBackClicked(View v)
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // webView is set to null after blanking, so this cleanup runs at most once.
        if (webView != null)
        {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }

        // Clears all WebView cookies, so the next login starts without a stored session; the null
        // callback skips any completion notice.
        CookieManager.getInstance().removeAllCookies(null);

        super.onDestroy();
    }

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, InstagramWebViewAuthActivity.class);
        // start sets the sync flag and uses startActivity, so no caller receives the result.
        intent.putExtra(EXTRA_SHOULD_SYNC_KEY, true);
        activity.startActivity(intent);
    }
}
