/*
 * Links a Snapchat account by running an OAuth authorization-code flow with PKCE inside an in-app
 * WebView. A random state and code verifier are made for each instance when it is constructed;
 * onCreate builds the authorize URL with the verifier's SHA-256 challenge and loads it. Each
 * navigation the WebView asks about goes through handleRedirect, which takes over only for the
 * redirect host, checks the state, and sends the returned code plus the verifier to the backend
 * via syncSnapchat. fetchUserAndFinish then reloads the user, shows a result message and finishes,
 * setting RESULT_OK on success. onDestroy empties the WebView and blanks Snapchat cookies.
 */
package com.tellarel.theleague.activities.snapchat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.messages.MessageHelper;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import app.log.AppLog;
import retrofit2.Call;
import retrofit2.Response;

public class SnapchatWebViewAuthActivity extends BaseActivity {
  private WebView webView;
  private View backButton;

  private final String authorizeUrl = "https://accounts.snapchat.com/login/oauth2/authorize";

  private final String clientId = "YOUR_SNAPCHAT_CLIENT_ID";
  private final Uri redirectUri = Uri.parse("https://app.crestline.example/api/v1/snapchat/callback");
  private final String scope = "https://auth.snapchat.com/oauth2/api/user.display_name";
  private final String responseType = "code";
  /**
   * Holds 32 random bytes as unpadded URL-safe Base64, which is 43 characters. It is sent as state
   * and compared with the state on the redirect, which ties the callback to this instance's
   * request.
   */
  private final String oauthState = randomBase64(new SecureRandom(), 32);

  /**
   * The cookies for this address are read and blanked in onDestroy.
   */
  private final String cookieDomain = "https://www.snapchat.com";

  // PKCE
  private static String sha256Base64(String codeVerifier) {
    // Computes the S256 challenge: SHA-256 over the verifier's ISO-8859-1 bytes, then unpadded
    // URL-safe Base64, so the 32-byte digest becomes 43 characters. Verifier characters are all
    // ASCII Base64url symbols, so this charset gives the same bytes as ASCII.
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(codeVerifier.getBytes("ISO_8859_1"));
      byte[] digestBytes = digest.digest();
      return Base64.encodeToString(digestBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    } catch (NoSuchAlgorithmException ex) {
      return codeVerifier;
    } catch (UnsupportedEncodingException ex) {
      throw new IllegalStateException("ISO-8859-1 encoding not supported", ex);
    }
  }

  /**
   * The flags drop '=' padding and line breaks and use '-' and '_' instead of '+' and '/', so the
   * value fits in a URL query. n bytes give ceil(4n/3) characters; for example, 64 bytes give 86.
   */
  private static String randomBase64(SecureRandom prng, int byteCount) {
    byte[] randomBytes = new byte[byteCount];
    prng.nextBytes(randomBytes);
    return Base64.encodeToString(randomBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
  }

  // we generate a new codeVerifier for each SnapchatWebViewAuthActivity instance
  private final String codeVerifier = randomBase64(new SecureRandom(), 64);

  /**
   * Returns true only when it consumes the navigation; returning false lets the WebView load the
   * URL as usual. Only the host is compared with redirectUri, not the scheme or path.
   */
  private boolean handleRedirect(Uri url) {
    // The query is stripped before logging, so the code and state are left out of this line.
    AppLog.log(String.format("handleShouldOverrideUrlLoading: %s", url.buildUpon().clearQuery().build().toString()));

    if (url.getHost() == null) {
      return false;
    }

    if (!url.getHost().equals(redirectUri.getHost())) {
      return false;
    }

    final String redirectStateParam = "state";
    final String redirectCodeParam = "code";

    String redirectState = url.getQueryParameter(redirectStateParam);
    // The code query parameter carries the authorization code, which is stored under the name
    // accessToken and passed to syncSnapchat together with the verifier.
    String accessToken = url.getQueryParameter(redirectCodeParam);

    // A missing or different state means the redirect does not belong to this instance's request,
    // so it is logged and not acted on.
    if (redirectState == null || !redirectState.equals(oauthState)) {
      AppLog.logError("Snapchat URL state changed, possible cross-site request forgery from the redirect URL: " + url.buildUpon().clearQuery().build().toString());
      return false;
    }

    if (accessToken == null) {
      AppLog.logError("Could not find Snapchat access token from the redirect URL: " + url.toString());
      return false;
    }
    
    // The loading overlay stays up until the failure branch below hides it or fetchUserAndFinish
    // does.
    LeagueApp.showLoading("Syncing...");

    // sync Snapchat
    CurrentSession.getAPIImpl().syncSnapchat(accessToken, this.codeVerifier).enqueue(new LeagueCallback<Void>() {
      @Override
      public void onRequestFailure(Call<Void> voidCall, Throwable t) {
        LeagueApp.hideLoading();

        // The failure alert finishes the activity when its button is pressed.
        AlertDialog alertDialog = DialogUtils.createAlert(
            SnapchatWebViewAuthActivity.this,
            "Error Syncing Snapchat",
            t.getMessage(),
            "OK",
            new DialogUtils.Callback() {
              @Override
              public void onAction(String which) {
                SnapchatWebViewAuthActivity.this.finish();
              }
            }
        );

        SnapchatWebViewAuthActivity.this.presentDialog(alertDialog);
      }

      @Override
      public void onRequestResponse(Call<Void> voidCall, Response<Void> response) {
        // The overlay is not hidden here; fetchUserAndFinish hides it in both of its callbacks.
        fetchUserAndFinish();
      }
    });

    return true;
  }

  public static void launch(Activity activity) {
    // Started with plain startActivity, so a caller gets no result back from this launch.
    activity.startActivity(new Intent(activity, SnapchatWebViewAuthActivity.class));
  }

  private void fetchUserAndFinish() {

    CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {
      private void returnSuccess(String status) {
        // Returns the activity's own launch intent as the result data, together with RESULT_OK.
        Intent result = SnapchatWebViewAuthActivity.this.getIntent();
        SnapchatWebViewAuthActivity.this.setResult(RESULT_OK, result);
        SnapchatWebViewAuthActivity.this.finish();
      }

      private void finishActivity(String status) {
        SnapchatWebViewAuthActivity.this.finish();
      }

      @Override
      public void onSuccess(Person me) {
        LeagueApp.hideLoading();

        MessageHelper.MessageDialogs.showMessage(
            "Success!",
            "Snapchat Verified",
            this::returnSuccess
        );
      }

      @Override
      public void onFailure(Throwable error) {
        LeagueApp.hideLoading();

        String errorMessage = "Failed to link Snapchat";

        // Appends ", message" when one is present, e.g. "Failed to link Snapchat, timeout"; a null
        // message leaves only the base text.
        String errorMsg = error.getMessage();
        if (errorMsg == null) {
          errorMsg = "";
        } else {
          errorMsg = ", " + errorMsg;
        }

        MessageHelper.MessageDialogs.showMessage("Failed",
            errorMessage + errorMsg,
            this::finishActivity);
      }
    });
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.oauth_web_view);
    this.webView = (WebView) findViewById(R.id.main_activity_web_view);
    this.backButton = findViewById(R.id.web_view_back_button);

    this.webView.requestFocus(View.FOCUS_DOWN);
    // JavaScript and DOM storage are turned on for the login page loaded below.
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDomStorageEnabled(true);

    // Console errors and warnings from the page go to AppLog reports; returning true marks each
    // console message as handled.
    WebChromeClient client = new WebChromeClient() {
      public boolean onConsoleMessage(ConsoleMessage cm) {
        String msg = cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId();
        if (cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
          AppLog.reportError(new Throwable("Snapchat WebView Error: " + msg));
        } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
          AppLog.reportWarning(new Throwable("Snapchat WebView Warning: " + msg));
        }
        return true;
      }
    };
    webView.setWebChromeClient(client);

    this.webView.setWebViewClient(new WebViewClient() {
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        AppLog.reportError(new Throwable("Snapchat onReceivedError: " + error.toString()));
      }

      public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        AppLog.log("Snapchat onReceivedHttpAuthRequest: host: " + host + ", realm: " + realm);
      }

      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        super.onReceivedHttpError(view, request, error);
        AppLog.reportError(new Throwable("Snapchat onReceivedHttpError: " + error.toString()));
      }

      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The decision on the certificate error is delegated to DialogUtils.handleSslError with
        // this handler; the base method isn't called.
        DialogUtils.handleSslError(SnapchatWebViewAuthActivity.this, handler, error);
        AppLog.reportInfo(new Throwable("Snapchat onReceivedSslError: " + error.toString()));
      }

      // Both overloads route to handleRedirect, which covers the request-based callback and the
      // older string-based one.
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        return SnapchatWebViewAuthActivity.this.handleRedirect(url);
      }

      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return SnapchatWebViewAuthActivity.this.handleRedirect(uri);
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SnapchatWebViewAuthActivity.this.finish();
      }
    });

    // The challenge comes from the same codeVerifier that is later sent to syncSnapchat, so the
    // two stay paired.
    String codeChallenge = sha256Base64(codeVerifier);
    String codeChallengeMethod = "S256";
    // The state parameter is this instance's oauthState, which handleRedirect checks when the
    // redirect arrives.
    String authUrl = String.format("%s?client_id=%s&redirect_uri=%s&code_challenge=%s&code_challenge_method=%s&response_type=%s&scope=%s&state=%s",
        this.authorizeUrl, this.clientId, this.redirectUri.toString(),
        codeChallenge, codeChallengeMethod,
        this.responseType, this.scope, this.oauthState);
    webView.loadUrl(authUrl);
  }

  @Override
  protected void onDestroy() {
    // History, cache and the loaded page are cleared first, then the field is nulled.
    if (this.webView != null) {
      this.webView.clearHistory();
      this.webView.clearCache(true);
      this.webView.loadUrl("about:blank"); // clear html page
      this.webView = null;
    }

    // clear all Snapchat cookies
    CookieSyncManager.createInstance(this);
    // createInstance above must run before CookieSyncManager.getInstance below, which throws
    // otherwise.
    CookieManager cookieManager = CookieManager.getInstance();
    String cookiesString = cookieManager.getCookie(this.cookieDomain);
    if (cookiesString != null) {
      // Each name=value pair is rewritten with an empty value under the same name, taken as the
      // text before '='; for example, sid=abc becomes sid=;.
      String[] cookies = cookiesString.split(";");
      for (String cookie : cookies) {
        String[] cookieParts = cookie.split("=");
        cookieManager.setCookie(this.cookieDomain, cookieParts[0] + "=;");
      }
    }
    CookieSyncManager.getInstance().sync();
    super.onDestroy();
  }
}
