/*
 * Drives LinkedIn OAuth authorization inside an embedded WebView, then hands the returned
 * authorization code to SocialLoginManager to log in, sign up or connect an account. onCreate
 * reads the return-result flag and auth mode from the launching intent, clears WebView cookies and
 * cache, and loads the authorization URL. The WebViewClient sends navigations through
 * handleShouldOverrideUrl, which restarts the flow on configured problem URLs, parses the callback
 * redirect, and loads any other URL itself. Once the callback page finishes loading,
 * chooseAuthFlow picks the server call by authMode. Success or failure then either finishes with a
 * result code or routes on the user's state, and the static launch helpers set the extras that
 * onCreate reads.
 */
package com.tellarel.theleague.activities.linkedin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.NavigationUtils;
import com.tellarel.theleague.util.social.SocialLoginManager;
import logging.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LinkedinWebviewAuthActivity extends BaseActivity {

    /**
     * Sent as the state parameter of the authorization URL and compared by exact equality with the
     * state on the callback; a mismatch keeps processRedirectUri from storing the code.
     */
    public static final String STATE_TOKEN = "E3ZYKC1T6H2yP4zE3ZYKC1T6H2yP4z";
    /**
     * Sent as redirect_uri, and used as a prefix by both handleShouldOverrideUrl and
     * onPageFinished to recognise the callback, so changing it changes which navigations count as
     * the callback.
     */
    private static final String CALLBACK_URL = "http://www.app.example/oauth-callback/linkedin";
    /**
     * A finished page under this prefix means the user went to account creation instead of
     * authorizing, and onPageFinished answers by reloading the auth page.
     */
    private static final String SIGNUP_URL = "https://www.linkedin.com/start/reg/api/createAccount";
    private static final String RESPONSE_TYPE_PARAM = "response_type";
    private static final String CODE_PARAM = "code";
    private static final String CLIENT_ID_PARAM = "client_id";
    private static final String STATE_PARAM = "state";
    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    private static final String ERROR_PARAM = "error";
    private static final String ERROR_DESCRIPTION_PARAM = "error_description";
    private static final String QUERY_SEPARATOR = "?";
    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";
    private static final String SCOPE_PARAM = "scope";

    /**
     * Shared by both for-result launch helpers so the caller's onActivityResult can recognise this
     * screen.
     */
    public static final int REQUEST_CODE_AUTH = 500;
    public static final String EXTRA_SHOULD_RETURN_RESULT_KEY = "EXTRA_SHOULD_RETURN_RESULT";


    /**
     * These three are resolved once, when the class is initialised: the settings URL wins, and the
     * default is used only when it is null; later changes to the settings are not picked up.
     */
    private static final String SETTINGS_OAUTH_URL = CurrentSession.getGlobalSettings().linkedin_oauth_url;
    private static final String DEFAULT_OAUTH_URL = GlobalSettings.linkedin_oauth_url_default;
    private static final String AUTH_URL = SETTINGS_OAUTH_URL == null ? DEFAULT_OAUTH_URL : SETTINGS_OAUTH_URL;



    private WebView webView;
    private boolean shouldReturnResult = false;
    /**
     * Only a default; onCreate overwrites it from the intent extras.
     */
    private int authMode = SocialLoginManager.Companion.getLoginMode();
    /**
     * Counts loads of the authorization page; reloadAuthPage compares it with MAX_RETRIES using a
     * strict greater-than.
     */
    private int retryCount = 0;
    private int MAX_RETRIES = 3;


    /**
     * Holds the authorization code and state that processRedirectUri stores; login, signUp and
     * connect run only after that.
     */
    private SocialLoginManager loginManager = new SocialLoginManager();

    /**
     * Logs in with the LinkedIn authorization
     */
    private void signInWithSession() {
        // Both outcomes funnel into onAuthError or onAuthSuccess, which finish the screen or
        // navigate.
        loginManager.login(this, new CurrentSession.LoginCallback() {
            @Override
            public void onFailure(Throwable e) {
                onAuthError(e);
            }

            @Override
            public void onSuccess(Person person) {
                onAuthSuccess(person);
            }
        });
    }

    /**
     * Signs up with the LinkedIn authorization
     */
    private void registerWithServer() {
        loginManager.signUp(new LeagueCallback<Person>(this, "Signing up...") {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                onAuthError(t);
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                // Only a non-null body updates the session user and counts as success; otherwise a
                // toast is shown and the raw response is reported, without calling onAuthError.
                if (response.body() != null) {
                    CurrentSession.updateCurrentUser(response.body());
                    onAuthSuccess(response.body());
                } else {
                    Toast.makeText(LinkedinWebviewAuthActivity.this, "Failed", Toast.LENGTH_LONG).show();
                    AppLog.reportException(new Throwable("Couldn't log in with LinkedIn: "+response));
                }
            }
        });
    }


    /**
     * Link LinkedIn Account with currently logged-in user
     */
    private void connectAccount() {
        loginManager.connect(this, new CurrentSession.ConnectCallback() {
            @Override
            public void onExistingAccount(boolean result) {
                // Routes on the current user's state with the application context, whatever the
                // return-result flag says.
                NavigationUtils.routeForUserState(LeagueApp.getAppContext(), CurrentSession.getCurrentUser().userState, true);
            }

            @Override
            public void onAuthConnectFailure() {
                onAuthError(new Throwable("onAuthConnectFailure"));
            }

            @Override
            public void onAuthConnectSuccess() {
                onAuthSuccess(CurrentSession.getCurrentUser());
            }
        });
    }

    /**
     * Chooses to perform connect, register or login flow based on the auth mode
     */
    private void chooseAuthFlow() {
        // Connect mode goes straight to connectAccount; register and register-for-result modes
        // call registerWithServer when the session came from a League or Facebook login and
        // otherwise fall through to connectAccount; any other mode signs in.
        if (authMode != SocialLoginManager.Companion.getConnectMode()) {
            if (authMode != SocialLoginManager.Companion.getRegisterMode() && authMode != SocialLoginManager.Companion.getRegisterForResultMode()) {
                signInWithSession();
                return;
            }
            if (CurrentSession.isLeagueLogin() || CurrentSession.isFacebookLogin()) {
                registerWithServer();
                return;
            }
        }
        connectAccount();
    }




    /*
     * Builds the LinkedIn authorization URL.
     */
    private static String buildAuthorizationUrl() {
        // Builds, for example,
        // AUTH_URL?response_type=code&client_id=<id>&state=<token>&redirect_uri=<callback>&scope=r_liteprofile%20r_emailaddress;
        // values are appended as they are, which is why getScope supplies an already-encoded
        // separator.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AUTH_URL)
                .append(QUERY_SEPARATOR).append(RESPONSE_TYPE_PARAM).append(KEY_VALUE_SEPARATOR).append(CODE_PARAM).append(PARAM_SEPARATOR)
                .append(CLIENT_ID_PARAM).append(KEY_VALUE_SEPARATOR).append(CurrentSession.getGlobalSettings().linkedinClientId).append(PARAM_SEPARATOR)
                .append(STATE_PARAM).append(KEY_VALUE_SEPARATOR).append(STATE_TOKEN).append(PARAM_SEPARATOR)
                .append(REDIRECT_URI_PARAM).append(KEY_VALUE_SEPARATOR).append(CALLBACK_URL).append(PARAM_SEPARATOR)
                .append(SCOPE_PARAM).append(KEY_VALUE_SEPARATOR).append(getScope());

        String url = urlBuilder.toString();
        AppLog.debug("AUTHORIZATION_URL: "+ AUTH_URL);
        AppLog.debug("SCOPE_PARAM: "+getScope());
        AppLog.debug("FULL_AUTH_URL: "+ url);
        return url;
    }

    public static String getScope() {
        List<String> scopes = new ArrayList<>(2);
        scopes.add("r_liteprofile");
        scopes.add("r_emailaddress");
        // Joins with an encoded space, giving "r_liteprofile%20r_emailaddress", ready to drop into
        // the query string unchanged.
        String scopeJoined = TextUtils.join("%20", scopes);

        return scopeJoined;
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The callback page reaches here only when processRedirectUri returned false, that is,
            // after the code and state were stored, so chooseAuthFlow always has them.
            if (url.startsWith(SIGNUP_URL))
                reloadAuthPage();
            else if (url.startsWith(CALLBACK_URL))
                chooseAuthFlow();
        }

        // The request-based overload exists from API 21; the string overload below serves older
        // devices, and both end in handleShouldOverrideUrl.
        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleShouldOverrideUrl(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            return handleShouldOverrideUrl(uri);
        }

    };

    /**
     * A choke point to decide if a redirect should be made
     */
    private boolean handleShouldOverrideUrl(Uri uri) {
        final String urlString = uri.toString();
        AppLog.debug(String.format("handleShouldOverrideUrlLoading: %s", urlString));
        LeagueApp.navigationLogger.logUri(uri);

        // Check to see if we hit one of the stored problem URLs, routing to the main page or another unrelated page.
        // If one is hit, feed the URL back through the OAuth reroute process.
        boolean hitProblemUrl = false;
        // A prefix match against any configured problem URL is enough; the loop stops at the first
        // hit.
        for (String url : CurrentSession.getGlobalSettings().linkedin_problem_urls) {
            if (urlString.startsWith(url)) {
                hitProblemUrl = true;
                break;
            }
        }

        if (hitProblemUrl) {
            AppLog.warn("LinkedIn incorrectly redirected to home page - restarting auth flow in an attempt to fix");
            // Restart the OAuth flow
            reloadAuthPage();
        } else if (urlString.startsWith(CALLBACK_URL)) {
            // The result passes straight through: false lets the WebView load the callback page,
            // which leads to onPageFinished and chooseAuthFlow; true stops that load.
            return processRedirectUri(uri);
        } else {
            // Any other URL is loaded explicitly in this WebView, and true is returned so the
            // default handling does not load it a second time.
            webView.loadUrl(urlString);
        }
        return true;
    }

    /*
     * Button Click Callback
     */
    private void onBackButtonClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Reloads the authorization page, or runs the auth flow once the retries are used up
     */
    private void reloadAuthPage() {
        // onCreate's first call loads with retryCount 0 and leaves it at 1; three more reloads
        // take it to 4, and the next call, with 4 > 3, runs chooseAuthFlow instead of loading.
        if (retryCount > MAX_RETRIES)
            chooseAuthFlow();
        else {
            retryCount++;
            webView.loadUrl(buildAuthorizationUrl());
        }
    }

    /**
     * Logs the failure and closes the screen
     * @param error failure message
     */
    private void finishWithError(String error) {
        AppLog.error("onLinkedInAuthFailure request failed: " + error);
        // A cancel result is set only when the caller asked for one; otherwise the screen simply
        // closes.
        if (shouldReturnResult)
            setResult(RESULT_CANCELED);
        finish();
    }

    private void onAuthError(Throwable error) {
        String displayMessage = null;
        String errorMessage = null;
        // Falls back from the message to a fixed text: a Throwable whose message and localized
        // message are both null, or a null error, ends with "Cannot Login via LinkedIn, Please Try
        // Again."
        if (error != null) {
            if (error.getLocalizedMessage() == null)
                displayMessage = error.getMessage();
            else
                displayMessage = error.getLocalizedMessage();
            errorMessage = error.getMessage();
        }

        if (errorMessage == null) {
            if (displayMessage == null)
                errorMessage = "Cannot Login via LinkedIn, Please Try Again.";
            else
                errorMessage = displayMessage;
        }

        finishWithError(errorMessage);
    }

    private void onAuthSuccess(Person loggedInUser) {
        AppLog.debug("onLinkedInAuthFailure request succeeded");
        // With the flag set, the caller gets RESULT_OK and decides what comes next; without it,
        // this screen routes on the user's state.
        if (shouldReturnResult) {
            setResult(RESULT_OK);
            finish();
        } else
            NavigationUtils.routeForUserState(this, loggedInUser.userState, true);

    }



    // Copies the previous activity extras to the next one
    private static void copyActivityExtras(Activity activity, Intent intent) {
        // Copies into a fresh bundle, so the new intent gets an empty bundle when the current one
        // has no extras.
        Bundle extras = new Bundle();
        if (activity.getIntent().getExtras() != null) {
            extras.putAll(activity.getIntent().getExtras());
        }
        intent.putExtras(extras);
    }


    /**
     * Handles the OAuth callback: reports errors, checks the state token and stores the authorization code.
     *
     * @param uri endPoint Url to parse
     * @return false once the authorization code was stored, true otherwise
     */
    private boolean processRedirectUri(Uri uri) {

        // An error parameter is checked before the state, so a denied or failed authorization
        // closes the screen with a cancel result and a toast, preferring the description.
        String error = uri.getQueryParameter(ERROR_PARAM);
        String errorDescription = uri.getQueryParameter(ERROR_DESCRIPTION_PARAM);
        if (error != null) {
            Toast.makeText(this, (errorDescription != null)?errorDescription:error, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        String state = uri.getQueryParameter(STATE_PARAM);
        // A null or different state takes the else branch, which only logs and reports and returns
        // true, so the callback load is stopped and the screen stays on the current page.
        if (state != null && state.equals(STATE_TOKEN)) {
            String code = uri.getQueryParameter(CODE_PARAM);
            if (code == null) {
                AppLog.info("The user doesn't allow authorization.");
                AppLog.reportException(new Throwable("Linkedin processLinkedInAuth: The user doesn't allow authorization."));
                setResult(RESULT_CANCELED);
                finish();
                return true;
            }
            AppLog.info("Auth token received");
            // The code and state must be stored before returning false, because the callback page
            // load that follows triggers chooseAuthFlow, which relies on them.
            loginManager.setAuthCode(code);
            loginManager.setState(state);
            return false;
        }
        else {
            AppLog.error("State token doesn't match");
            AppLog.reportException(new Throwable("Linkedin processLinkedInAuth: State token doesn't match"));
            return true;
        }
    }

    /**
     * Clears cache, history, form data and cookies so no earlier LinkedIn session in the WebView
     * carries into this authorization.
     */
    private void clearWebViewData(WebView webView){
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();

        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 cookies are removed asynchronously and the callback only logs the outcome;
        // older devices use the synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean success) {
                    AppLog.verbose(new Throwable(success.toString()));
                }
            });
        } else {
            cookieManager.removeAllCookie();
        }

    }


    /*
     * External Query Methods
     */

    /**
     * Resets the active web view.
     */
    public void clearActiveWebView() {
        resetWebView(webView);
    }

    /**
     * Resets the given web view.
     * @param webView   target webview
     */
    public void resetWebView(WebView webView) {
        // A null WebView is ignored; loading about:blank replaces the current page after history
        // and cache are cleared.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
        }
    }


    /**
     * Adds no mode or flag extras of its own, so onCreate uses whatever the copied extras hold,
     * falling back to login mode and a return flag of true.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyActivityExtras(activity, intent);

        activity.startActivity(intent);
    }
    /**
     * Although started for a result, it sets login mode with the return flag false, so success
     * navigates instead of setting RESULT_OK.
     */
    public static void launchForResult(Activity activity) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyActivityExtras(activity, intent);
        intent.putExtra(SocialLoginManager.Companion.getAuthModeExtraKey(), SocialLoginManager.Companion.getLoginMode());
        intent.putExtra(EXTRA_SHOULD_RETURN_RESULT_KEY, false);
        activity.startActivityForResult(intent, REQUEST_CODE_AUTH);
    }

    /**
     * Uses the fragment's host activity, so the result goes to that activity with
     * REQUEST_CODE_AUTH.
     */
    public static void launchFromFragment(Fragment fragement) {
        launchForResult(fragement.getActivity());
    }

    /**
     * Register-for-result mode with the flag true: success finishes with RESULT_OK and failure
     * with RESULT_CANCELED.
     */
    public static void launchForResultWithReturn(Activity activity) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyActivityExtras(activity, intent);
        intent.putExtra(SocialLoginManager.Companion.getAuthModeExtraKey(), SocialLoginManager.Companion.getRegisterForResultMode());
        intent.putExtra(EXTRA_SHOULD_RETURN_RESULT_KEY, true);
        activity.startActivityForResult(intent, REQUEST_CODE_AUTH);
    }
    /**
     * Register mode without a result, so success routes on the user's state from this screen.
     */
    public static void launchWithoutResult(Activity activity) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyActivityExtras(activity, intent);
        intent.putExtra(SocialLoginManager.Companion.getAuthModeExtraKey(), SocialLoginManager.Companion.getRegisterMode());
        intent.putExtra(EXTRA_SHOULD_RETURN_RESULT_KEY, false);
        activity.startActivity(intent);
    }


    /*
     * Lifecycle Callbacks
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkedin_auth_web_view);

        int authMode;
        if (getIntent() == null) {
            shouldReturnResult = false;
            authMode = SocialLoginManager.Companion.getLoginMode();
        }
        else {
            // A missing flag defaults to true here, unlike the false field default, and a missing
            // mode defaults to login mode.
            shouldReturnResult = getIntent().getExtras().getBoolean(EXTRA_SHOULD_RETURN_RESULT_KEY, true);
            authMode = getIntent().getExtras().getInt(SocialLoginManager.Companion.getAuthModeExtraKey(), SocialLoginManager.Companion.getLoginMode());
        }
        // The local shadows the field until this line copies it over.
        this.authMode = authMode;

        // The back button always cancels and finishes, whether or not a result was requested.
        findViewById(R.id.web_view_back_button).setOnClickListener(v->onBackButtonClicked(v));

        // Setup the web view
        webView = (WebView) findViewById(R.id.main_activity_web_view);
        webView.requestFocus(View.FOCUS_DOWN);
        // JavaScript is enabled for the LinkedIn pages; this setup and the data clearing below
        // must come before reloadAuthPage so the first load goes through this client with no stale
        // cookies.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(SocialLoginManager.Companion.getWebChromeClient());

        // Clear cookies and cache
        clearWebViewData(webView);

        // Retrieve Permission:
        // Redirects the user to the LinkedIn Authentication Page.
        reloadAuthPage();
    }

    @Override
    protected void onDestroy() {
        // Blanks the WebView before the activity is torn down.
        clearActiveWebView();
        super.onDestroy();
    }


}
