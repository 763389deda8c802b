/*
 * Drives a LinkedIn OAuth authorization in a WebView, then finishes login, sign-up or account
 * connection. The static starters build an intent that copies the caller's extras and sets a mode
 * and a return flag; onCreate reads them, clears the web session and calls loadAuthPage, which
 * makes a fresh random state token and loads the authorization URL. Each navigation passes through
 * handleRedirect. Listed problem URLs restart the flow, other non-callback URLs are loaded by
 * hand, and processAuthRedirect checks a callback for an error, a matching state and a code, which
 * it hands to SocialLoginHelper. When the callback page finishes loading, continueAuthFlow chooses
 * a path by mode, and onAuthSuccess or onAuthFailure completes it.
 */
package com.tellarel.theleague.activities.auth.linkedin;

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

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.social.SocialLoginHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LinkedinWebviewAuthActivity extends BaseActivity {
    public static final String STATE_TOKEN = "E3ZYKC1T6H2yP4zE3ZYKC1T6H2yP4z";
    private static final String CALLBACK_URL = "http://www.matchapp.example/oauth-callback/linkedin";
    private static final String SIGNUP_URL = "https://www.linkedin.com/start/reg/api/createAccount";
    private static final String RESPONSE_TYPE_KEY = "response_type";
    private static final String CODE_PARAM = "code";
    private static final String CLIENT_ID_PARAM = "client_id";
    private static final String STATE_PARAM = "state";
    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    private static final String ERROR_PARAM = "error";
    private static final String ERROR_DESCRIPTION_PARAM = "error_description";
    private static final String QUERY_START = "?";
    private static final String PARAM_SEPARATOR = "&";
    private static final String EQUALS = "=";
    private static final String SCOPE_PARAM = "scope";

    public static final int AUTH_REQUEST_CODE = 500;
    public static final String EXTRA_RETURN_RESULT_KEY = "EXTRA_SHOULD_RETURN_RESULT";
    /**
     * Read once, when the class is initialized, from the global settings at that moment; a null
     * configured URL falls back to the default.
     */
    private static final String CONFIGURED_OAUTH_URL = CurrentSession.getGlobalSettings().linkedin_oauth_url;
    private static final String DEFAULT_OAUTH_URL = GlobalSettings.linkedin_oauth_url_default;
    private static final String OAUTH_URL = CONFIGURED_OAUTH_URL == null? DEFAULT_OAUTH_URL: CONFIGURED_OAUTH_URL;
    private static final SecureRandom STATE_RANDOM = new SecureRandom();
    /**
     * Static and volatile: loadAuthPage writes it on each attempt and processAuthRedirect reads
     * it, so only the token of the latest attempt matches.
     */
    private static volatile String requestState;

    private WebView webView;
    /**
     * When true, a success returns RESULT_OK with the code and state to the caller instead of
     * moving on by user state.
     */
    private boolean returnResult = false;
    private int loginMode = SocialLoginHelper.constants.defaultMode();

    /**
     * Counts loadAuthPage calls; with maxRetries 3 the page loads at most four times (counts 0 to
     * 3), and the fifth call goes straight to continueAuthFlow.
     */
    private int retryCount = 0;
    private int maxRetries = 3;

    private SocialLoginHelper socialLogin = new SocialLoginHelper();

    /**
     * Launched from the fragment, so the fragment receives the result under AUTH_REQUEST_CODE.
     */
    public static void startForResultFromFragment(Fragment fragment) {
        Intent signInIntent = new Intent(fragment.getActivity(), LinkedinWebviewAuthActivity.class);
        copyExtras(fragment.getActivity(), signInIntent);
        // Default mode with a false return flag, so a success moves on by user state rather than
        // returning the code.
        signInIntent.putExtra(SocialLoginHelper.constants.extraKey(), SocialLoginHelper.constants.defaultMode());
        signInIntent.putExtra(EXTRA_RETURN_RESULT_KEY, false);
        fragment.startActivityForResult(signInIntent, AUTH_REQUEST_CODE);
    }

    /**
     * Sign-up mode with the return flag set: on success the caller receives RESULT_OK carrying the
     * code and state.
     */
    public static void startSignUpForResult(Activity activity) {
        Intent signUpIntent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyExtras(activity, signUpIntent);
        signUpIntent.putExtra(SocialLoginHelper.constants.extraKey(), SocialLoginHelper.constants.modeSignUpForResult());
        signUpIntent.putExtra(EXTRA_RETURN_RESULT_KEY, true);
        activity.startActivityForResult(signUpIntent, AUTH_REQUEST_CODE);
    }
    /**
     * Sign-up with no result expected; a success moves on to the screen for the user's state.
     */
    public static void startSignUp(Activity activity) {
        Intent signUpIntent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyExtras(activity, signUpIntent);
        signUpIntent.putExtra(SocialLoginHelper.constants.extraKey(), SocialLoginHelper.constants.modeSignUp());
        signUpIntent.putExtra(EXTRA_RETURN_RESULT_KEY, false);
        activity.startActivity(signUpIntent);
    }

    private void loginExisting() {
        // A successful login also marks sign-up as completed before onAuthSuccess runs.
        socialLogin.login(this, new CurrentSession.LoginCallback() {
            @Override
            public void onFailure(Throwable t) {
                onAuthError(t);
            }

            @Override
            public void onSuccess(Person person) {
                AppPreferences.INSTANCE.setUserCompletedSignup(true); // a login marks sign-up done
                onAuthSuccess(person);
            }
        });
    }

    private void signUpNewAccount() {
        socialLogin.signUp(new LeagueCallback<Person>(this, "Signing up...") {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                onAuthError(t);
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> r) {
                // A present body counts as success and replaces the session's current user; a
                // response without a body only shows a toast and logs, leaving the activity open.
                if (r.body() != null) {
                    CurrentSession.updateCurrentUser(r.body());
                    onAuthSuccess(r.body());
                } else {
                    Toast.makeText(LinkedinWebviewAuthActivity.this, "Failed", Toast.LENGTH_LONG).show();
                    Timber.e(new Throwable("Couldn't log in with LinkedIn: " + r));
                }
            }
        });
    }

    private void connectAccount() {
        // Failure ends the activity through onAuthError; success uses the session's current user;
        // an existing account moves the foreground activity on by the current user's state.
        socialLogin.connect(this, new CurrentSession.ConnectCallback() {
            @Override
            public void onAuthConnectFailure() {
                onAuthError(new Throwable("onAuthConnectFailure"));
            }

            @Override
            public void onAuthConnectSuccess() {
                onAuthSuccess(CurrentSession.getCurrentUser());
            }

            @Override
            public void onExistingAccount(boolean accountExists) {
                Activity a = LeagueApp.getCurrentActivity();
                AppHelper.goToActivityByUserState(a, CurrentSession.getCurrentUser().userState, true);
            }
        });
    }

    /**
     * Connect mode always connects. Either sign-up mode connects when neither login check on
     * CurrentSession holds and signs up otherwise. Every other mode, the default included, logs
     * in.
     */
    private void continueAuthFlow() {
        if (loginMode == SocialLoginHelper.constants.modeConnect()) {
            connectAccount();
        } else if (loginMode == SocialLoginHelper.constants.modeSignUp() || loginMode == SocialLoginHelper.constants.modeSignUpForResult()) {
            if (!CurrentSession.isLeagueLogin() && !CurrentSession.isFacebookLogin()) {
                connectAccount();
                return;
            } else {
                signUpNewAccount();
                return;
            }
        } else {
            loginExisting();
        }
    }

    private static String buildAuthorizationUrl() {
        String scopeParams = buildScopeParam();
        // Joined without encoding: response type code, the client id from global settings, the
        // current requestState, the callback URL and the scope, so requestState must be set first,
        // as loadAuthPage does.
        String fullAuthUrl = OAUTH_URL
                + QUERY_START + RESPONSE_TYPE_KEY + EQUALS + CODE_PARAM
                + PARAM_SEPARATOR + CLIENT_ID_PARAM + EQUALS + CurrentSession.getGlobalSettings().linkedinClientId
                + PARAM_SEPARATOR + STATE_PARAM + EQUALS + requestState
                + PARAM_SEPARATOR + REDIRECT_URI_PARAM + EQUALS + CALLBACK_URL
                + PARAM_SEPARATOR + SCOPE_PARAM + EQUALS + scopeParams;
        Timber.i("AUTHORIZATION_URL: " + OAUTH_URL);
        Timber.i("SCOPE_PARAM: " + buildScopeParam());
        Timber.i("FULL_AUTH_URL: " + fullAuthUrl);
        return fullAuthUrl;
    }

    /**
     * Build scope param from the requested LinkedIn scopes
     *
     * @return Scope param
     */
    public static String buildScopeParam() {
        String array[] = {"r_liteprofile", "r_emailaddress"};
        // Joined with an encoded space, this gives "r_liteprofile%20r_emailaddress".
        return TextUtils.join("%20", array);
    }

    private static String newStateToken() {
        // 130 random bits written in base 32, so at most 26 characters.
        return new BigInteger(130, STATE_RANDOM).toString(32);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Landing on the account sign-up page restarts authorization; once the callback page
            // finishes loading, the flow goes on to connect, sign-up or login.
            if (url.startsWith(SIGNUP_URL)) {
                loadAuthPage();
            } else if (url.startsWith(CALLBACK_URL)) {
                continueAuthFlow();
            }
        }

        // Overload for newer API levels; both overloads share handleRedirect.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleRedirect(request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String furl) {
            return handleRedirect(Uri.parse(furl));
        }
    };

    /**
     * Returns true, so the WebView does not navigate by itself, except for a callback carrying a
     * valid code, which is let through. Any URL that is not the callback is loaded explicitly with
     * loadUrl.
     */
    private boolean handleRedirect(Uri uri) {
        String url = uri.toString();

        Timber.i(String.format("handleShouldOverrideUrlLoading: %s", url));
        LeagueApp.analyticsLogger.logUrl(uri);

        boolean invalidRedirectDetected = false;

        // Problem URL prefixes come from global settings; any match restarts the flow, and each
        // restart counts toward retryCount.
        for (String urlPattern: CurrentSession.getGlobalSettings().linkedin_problem_urls) {
            if (url.startsWith(urlPattern)) {
                invalidRedirectDetected = true;
                break;
            }
        }

        if (invalidRedirectDetected) {
            Timber.e("LinkedIn incorrectly redirected to home page - restarting auth flow in an attempt to fix");
            loadAuthPage();
        } else {
            // For the callback, processAuthRedirect's answer is returned: false lets the WebView
            // load the page, and its onPageFinished then continues the flow.
            if (url.startsWith(CALLBACK_URL)) {
                return processAuthRedirect(uri);
            } else {
                // Other pages are loaded by hand while true is returned, so their later
                // navigations also pass through this method.
                webView.loadUrl(url);
            }
        }

        return true;
    }

    private void onBackButtonClicked(View toolbar) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void loadAuthPage() {
        // Once past the retry limit, the flow goes on without loading a new authorization page.
        if (retryCount > maxRetries) {
            continueAuthFlow();
            return;
        }
        retryCount++;
        // A new token for each attempt, so a callback from an earlier attempt no longer matches.
        requestState = newStateToken();
        webView.loadUrl(buildAuthorizationUrl());
    }

    private void onAuthFailure(String reason) {
        Timber.e("onLinkedInAuthFailure request failed: " + reason);
        // Only launches that return a result set RESULT_CANCELED; the others just finish.
        if (returnResult) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private void onAuthError(Throwable t) {

        String reason = null;
        String message = null;
        if (t != null) {
            reason = t.getLocalizedMessage() == null ? t.getMessage() : t.getLocalizedMessage();
            message = t.getMessage();
        }

        // Order of choice: the throwable's message, then its localized message, then fixed text; a
        // throwable with a null message and the localized message "Timeout" gives "Timeout".
        reason = message != null ? message : reason != null ? reason : "Cannot Login via LinkedIn, Please Try Again.";
        onAuthFailure(reason);
    }

    private void onAuthSuccess(Person person) {
        Timber.i("onLinkedInAuthFailure request succeeded");

        if (returnResult) {
            // The callers read the code and state from the result's "auth_code" and "state" extras.
            setResult(Activity.RESULT_OK, new Intent().putExtra("auth_code", socialLogin.getAuthToken()).putExtra("state", socialLogin.getState()));
            finish();
        } else {
            AppHelper.goToActivityByUserState(this, person.userState, true);
        }
    }

    /**
     * Copies every extra of the launching activity's intent; an intent without extras adds
     * nothing.
     */
    private static void copyExtras(Activity from, Intent to) {
        Bundle extras = new Bundle();

        if (from.getIntent().getExtras() != null) {
            extras.putAll(from.getIntent().getExtras());
        }

        to.putExtras(extras);
    }

    private boolean processAuthRedirect(Uri uri) {
        String errorString = uri.getQueryParameter(ERROR_PARAM);
        String errorDescription = uri.getQueryParameter(ERROR_DESCRIPTION_PARAM);

        // If LinkedIn throws error
        if (errorString != null) {
            // The description is shown in preference to the bare error code.
            String errorOrDescription = errorDescription != null? errorDescription : errorString;
            Toast.makeText(this, errorOrDescription, Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }

        // Else proceed, look for authorization code

        String state = uri.getQueryParameter(STATE_PARAM);
        String expectedState = requestState;
        // Both states must be present and equal; on a mismatch true is returned without finishing,
        // so the WebView stays on its current page.
        if (state != null && expectedState != null && state.equals(expectedState)) {
            String authCode = uri.getQueryParameter( CODE_PARAM );

            // A matching state without a code means authorization was not granted, so the activity
            // cancels and finishes.
            if (authCode == null) {

                Timber.i( "The user doesn't allow authorization." );
                Timber.e(new Throwable("Linkedin processLinkedInAuth: The user doesn't allow authorization."));

                setResult(RESULT_CANCELED);
                finish();

                return true;
            } else {

                Timber.i("Auth token received");

                // The helper keeps the code and state for the next step; returning false lets the
                // callback page load so onPageFinished can continue.
                socialLogin.sendAuthToken(authCode);
                socialLogin.setState(state);

                return false;
            }
        } else {
            Timber.e("State token doesn't match");
            Timber.e(new Throwable("Linkedin processLinkedInAuth: State token doesn't match"));

            return true;
        }
    }

    /**
     * Turns off caching and removes history, cache, form data and all cookies, so each run starts
     * without an earlier web session.
     */
    private void clearWebSession(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();

        CookieManager cookieManager = CookieManager.getInstance();
        // The callback form of cookie removal exists from Lollipop on; earlier releases use the
        // older synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    Timber.wtf(new Throwable(value.toString()));
                }
            });
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Sets no mode or flag, so the defaults from onCreate apply: the default mode, and
     * returnResult true.
     */
    public static void startAuth(Activity activity) {
        Intent signInIntent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyExtras(activity, signInIntent);
        activity.startActivity(signInIntent);
    }

    /**
     * Same extras as the fragment starter, but the result goes to the activity.
     */
    public static void startLoginForResult(Activity activity) {
        Intent signInIntent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        copyExtras(activity, signInIntent);
        signInIntent.putExtra(SocialLoginHelper.constants.extraKey(), SocialLoginHelper.constants.defaultMode());
        signInIntent.putExtra(EXTRA_RETURN_RESULT_KEY, false);
        activity.startActivityForResult(signInIntent, AUTH_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkedin_auth_web_view);

        // Without an intent, the flow falls back to a plain login that moves on by user state.
        if (getIntent() == null) {
            returnResult = false;
            loginMode = SocialLoginHelper.constants.defaultMode();
        } else {
            // A missing return flag defaults to true, and a missing mode defaults to the default
            // login mode; an intent without extras gets both defaults.
            returnResult = getIntent().getBooleanExtra(EXTRA_RETURN_RESULT_KEY, true);
            loginMode = getIntent().getIntExtra(SocialLoginHelper.constants.extraKey(), SocialLoginHelper.constants.defaultMode());
        }

        View backBtn = findViewById(R.id.web_view_back_button);
        backBtn.setOnClickListener(v -> onBackButtonClicked(v));

        webView = (WebView) findViewById(R.id.main_activity_web_view);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(SocialLoginHelper.constants.webChromeClient());

        boolean clearSession = true;
        if (clearSession) {
            clearWebSession(webView);
        }

        // The first page load comes after the session is cleared, so it starts from a fresh state
        // token and no cookies.
        loadAuthPage();
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared before the superclass tears the activity down.
        clearWebView();

        super.onDestroy();
    }

    public void clearWebView()
    {
        resetWebView(this.webView);
    }

    public void resetWebView(WebView webView)
    {
        if (webView != null)
        {
            webView.clearHistory();
            webView.clearCache(true);

            // Loading a blank page after clearing replaces whatever page was still shown.
            webView.loadUrl("about:blank");
        }
    }
}
