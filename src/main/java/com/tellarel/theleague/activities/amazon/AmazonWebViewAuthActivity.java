/*
 * Runs an Amazon OAuth sign-in inside a WebView and links the resulting authorization code to the
 * user's account on the app's server. onCreate builds the authorize URL from the fixed fields plus
 * a per-instance random state, loads it, and sends the navigations the WebView asks about through
 * handleRedirect. When a navigation reaches the redirect host with the same state and a code, the
 * code goes to syncAmazon. verifyAmazonLink then reloads the user from the server and, after a
 * success dialog, finishes with RESULT_OK. onDestroy clears the WebView and blanks each cookie
 * stored for the Amazon site, so a later launch does not reuse the earlier session.
 */
package com.tellarel.theleague.activities.amazon;

import android.annotation.TargetApi;
import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.ui.MessageDialogs;
import com.tellarel.theleague.util.DialogUtils;

import java.security.SecureRandom;

import logging.core.AppLog;

import retrofit2.Call;
import retrofit2.Response;

public class AmazonWebViewAuthActivity extends BaseActivity
{
    private WebView webView;

	private final String authUrl = "https://www.amazon.com/ap/oa";
    private final String clientId = "YOUR_AMAZON_CLIENT_ID";
    private final Uri redirectUri = Uri.parse("https://backend.example/api/v1/amazon/callback");
    private final String scope = "profile";
    private final String responseType = "code";
    /**
     * Created once per activity instance, when the fields are initialized, so it stays fixed for
     * the whole sign-in and is what handleRedirect compares against. A recreated activity gets a
     * new value.
     */
    private final String state = generateState();
    private final String amazonUrl = "https://www.amazon.com";

	/**
	 * Appends 32 digits, each from SecureRandom.nextInt(10), giving a 32-character numeric string
	 * with 10^32 possible values.
	 */
	private static String generateState()
	{
		SecureRandom random = new SecureRandom();
		StringBuilder builder = new StringBuilder(32);
		for (int i = 0; i < 32; i++) {
			builder.append(random.nextInt(10));
		}
		return builder.toString();
	}

	/**
	 * Returns true only when it takes over the navigation: redirect host, matching state and
	 * non-null code. That stops the WebView from loading the redirect page. Every other case
	 * returns false and the WebView loads the URL itself; a mismatched state or a missing code is
	 * only logged. Only the host is compared, not the scheme or path.
	 */
	private boolean handleRedirect(Uri uri)
	{
		/** Check the URL to see if we should extract the Amazon authorization code from it */
        AppLog.info(String.format("handleShouldOverrideUrlLoading: %s", uri.buildUpon().clearQuery().build().toString()));
		if (uri.getHost() != null && uri.getHost().equals(redirectUri.getHost())) {
			String receivedState = uri.getQueryParameter("state");
			String code = uri.getQueryParameter("code");
			// A null or different state means this redirect did not come from the request built in
			// onCreate, so the code is not used.
			if (receivedState != null && receivedState.equals(state)) {
				if (code != null) {
                    LeagueApp.showProgress("Syncing...");
                    // The request is asynchronous; the progress shown just above stays up until
                    // verifyAmazonLink or onRequestFailure hides it.
                    CurrentSession.getAPIImpl().syncAmazon(code).enqueue(new LeagueCallback<Void>() {
                        @Override
                        public void onRequestResponse(Call<Void> call, Response<Void> response) {
                            // Progress is not hidden here; verifyAmazonLink hides it once the
                            // reloaded user arrives or fails.
                            verifyAmazonLink();
                        }

                        @Override
                        public void onRequestFailure(Call<Void> call, Throwable t) {
                            LeagueApp.hideProgress();
                            // Dismissing the dialog finishes without calling setResult, so the
                            // caller gets the default RESULT_CANCELED.
                            AlertDialog dialog = DialogUtils.createAlertDialog(AmazonWebViewAuthActivity.this,
                                    "Error Syncing Amazon", t.getMessage(),
                                    "OK", typedMessage -> finish());
                            AmazonWebViewAuthActivity.this.showAlertDialog(dialog);
                        }
                    });
					return true;
				} else {
					AppLog.error("Could not find Amazon access token from the redirect URL: " + uri.toString());
				}
			} else {
				AppLog.error("Amazon URL state changed, possible cross-site request forgery from the redirect URL: " + uri.buildUpon().clearQuery().build().toString());
			}
		}
		return false;
	}

	/**
	 * Uses startActivity rather than startActivityForResult, so the RESULT_OK set in
	 * verifyAmazonLink is not delivered to a caller launched through this method.
	 */
	public static void start(Activity ctx)
    {
		ctx.startActivity(new Intent(ctx, AmazonWebViewAuthActivity.class));
	}

    /**
     * Both callbacks hide the progress indicator shown before syncAmazon and end the activity when
     * their dialog is dismissed; only success sets a result.
     */
    private void verifyAmazonLink() {
        CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {
            @Override
            public void onSuccess(Person entity) {
                LeagueApp.hideProgress();

                MessageDialogs.INSTANCE.show("Success!", "Amazon Verified", typedMessage -> {
                    // The launching intent is returned unchanged as the result data.
                    Intent data = getIntent();
                    setResult(Activity.RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public void onFailure(Throwable t) {
                LeagueApp.hideProgress();
                String message;
                // With a null message the text reads "Failed to link Amazon"; a message "timeout"
                // gives "Failed to link Amazon, timeout".
                if (t.getMessage() == null) {
                    message = "";
                } else {
                    message = ", " + t.getMessage();
                }
                MessageDialogs.INSTANCE.show("Failed", "Failed to link Amazon" + message, typedMessage -> finish());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_web_view);
        webView = (WebView) findViewById(R.id.main_activity_web_view);
        View backButton = findViewById(R.id.web_view_back_button);

        webView.requestFocus(View.FOCUS_DOWN);
        // JavaScript and DOM storage are turned on for the sign-in pages loaded below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId();
                // Errors and warnings are reported as Throwables carrying the message, line and
                // source. Returning true marks every console message as handled, including the
                // ones at other levels, which are dropped.
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    AppLog.reportError(new Throwable("Amazon WebView Error: " + message));
                } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    AppLog.reportWarning(new Throwable("Amazon WebView Warning: " + message));
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLog.reportError(new Throwable("Amazon onReceivedError: " + error.toString()));
            }
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                AppLog.info("Amazon onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                AppLog.reportError(new Throwable("Amazon onReceivedHttpError: " + errorResponse.toString()));
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Does not call super, whose default cancels the load; DialogUtils.handleSslError
                // gets the handler and decides whether to proceed or cancel.
                DialogUtils.handleSslError(AmazonWebViewAuthActivity.this, handler, error);
                AppLog.report(new Throwable("Amazon onReceivedSslError: " + error.toString()));
            }
            // This override takes a WebResourceRequest; the String overload below covers older API
            // levels. Both return whatever handleRedirect decides, so the redirect is caught on
            // either path.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return handleRedirect(uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Uri uri = Uri.parse(url);
				return handleRedirect(uri);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

		// Joins the fields into one query string with String.format. The state put here is the
		// same value handleRedirect later expects back.
		String fullUrl = String.format("%s?client_id=%s&scope=%s&response_type=%s&state=%s&redirect_uri=%s",
				authUrl, clientId, scope, responseType, state, redirectUri.toString());
        webView.loadUrl(fullUrl);
    }
    
	@Override
	protected void onDestroy()
	{
        // The view is nulled after cleanup, and the check keeps a second pass through this code
        // from touching it.
        if (null != webView) {
            webView.clearHistory();
            webView.clearCache(true);
            // Loading about:blank replaces whatever page was still shown before the view is
            // dropped.
            webView.loadUrl("about:blank");
            webView = null;
        }

        // Expire every Amazon cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		String cookiesString = cookieManager.getCookie(amazonUrl);
		if (cookiesString != null) {
			// A cookie string "a=1; b=2" splits into "a=1" and " b=2"; the name before each "=" is
			// then set with an empty value, as "a=;" and " b=;".
			String[] cookies = cookiesString.split(";");
			for (String cookie : cookies) {
				String[] cookieParts = cookie.split("=");
				cookieManager.setCookie(amazonUrl, cookieParts[0] + "=;");
			}
		}
		CookieSyncManager.getInstance().sync();

		// Called last, after the WebView and cookie cleanup have run.
		super.onDestroy();
	}
}
