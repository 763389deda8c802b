/*
 * Shows a web page, given by a URL extra, in a WebView with JavaScript enabled. Links that parse
 * as a WebAction are kept out of the page: a back action steps back or closes the activity, and
 * any other action goes to the injected handler. The hardware back key follows the same back rule.
 * Load errors raise a single dialog per resume. Pages whose URL contains "#end-user" get one extra
 * reload after they finish.
 */
package com.tellarel.theleague.activities.general;

import android.annotation.TargetApi;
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.webaction.WebAction;
import com.tellarel.theleague.webaction.WebActionHandler;

import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint
public class BasicWebViewActivity extends InjectableBasicWebViewActivity {

    /**
     * The webpage to display.
     */
    public static final String URL_EXTRA_KEY = "EXTRA_URL";

    /**
     * The title to show in the toolbar.
     */
    public static final String TITLE_EXTRA_KEY = "EXTRA_TITLE";

    @Inject public WebActionHandler webActionHandler;

    private String title;
    private WebView webView;
    /**
     * While true, a finished "#end-user" page is loaded again. It is cleared when such a reload
     * starts and again 3000 ms after it.
     */
    private boolean reloadEndUserPage = true;
    private boolean errorDialogShown = false;

    /**
     * Finishes unless the history holds at least two earlier pages. With history [A, B] and B
     * current, the index is 1, so the activity finishes even though canGoBack is true. With [A, B,
     * C] it goes back to B.
     */
    private void goBackOrFinish() {
        final WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (!webView.canGoBack() || webBackForwardList.getCurrentIndex() <= 1) {
            finish();
        } else {
            webView.goBack();
        }
    }

    /**
     * Returns true when the URL was a WebAction and has been handled, which tells the WebView
     * callers not to load it.
     */
    private boolean handleUrlAction(String url) {
        WebAction webAction = WebAction.fromUrl(url);
        if (webAction == null) {
            return false;
        }

        if (webAction instanceof WebAction.BackWebAction) {
            goBackOrFinish();
        } else {
            webActionHandler.handle(this, webAction);
        }
        return true;
    }

    private void onBackButtonClick(View v) {
        finish();
    }

    private void loadUrlInWebView(String url) {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Must run before loadUrlInWebView, which onCreate ensures, so the first page already passes
     * through this client.
     */
    private void setUpWebViewClient() {
        if (webView == null) {
            return;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    String urlString = request.getUrl().toString();
                    Timber.d("shouldOverrideUrlLoading " + urlString);
                    if (handleUrlAction(urlString)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Timber.d("shouldOverrideUrlLoading " + urlString);
                if (handleUrlAction(urlString)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, urlString);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The message is built inside try, so a failure while formatting it only
                // downgrades the log line. The error dialog below is shown either way.
                try {
                    String msg = String.format(Locale.getDefault(),
                            "iwv BasicWebViewActivity failed to load %s (%d %s)",
                            request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                    Timber.e(new Throwable(msg));
                } catch (Exception e) {
                    Timber.e("iwv BasicWebViewActivity failed to load");
                }
                showLoadErrorDialog();
            }

            private void resetEndUserFlag() {
                reloadEndUserPage = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs a script that sets the page's location hash to "#end-user" as soon as such
                // a page starts loading.
                if (url.contains("#end-user")) {
                    view.evaluateJavascript("window.location.href = '#end-user';", null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Trace of a "#end-user" page: the first finish sees the flag true, clears it and
                // reloads. When the reload finishes, the flag is false, so the else branch sets it
                // true again. Finishing any other page also sets it true.
                if (url.contains("#end-user") && reloadEndUserPage) {
                    reloadEndUserPage = false;
                    webView.loadUrl(url);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> resetEndUserFlag(), 3000);
                } else {
                    reloadEndUserPage = true;
                }
            }
        });
    }

    /**
     * errorDialogShown keeps a burst of failed loads to one dialog. onResume clears it, so a later
     * error can show the dialog again.
     */
    private void showLoadErrorDialog() {
        if (!isFinishing() && !errorDialogShown) {
            errorDialogShown = true;
            dialog = PromptDialogs.createOkPrompt(this, "A Problem Occurred",
                    "There was a problem loading this content. Please try again in a few minutes", "OK", null);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        setUpWebViewClient();

        // A missing extras bundle leaves both url and title null, so the activity hides the bar
        // and finishes below.
        String url = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString(URL_EXTRA_KEY, null);
            title = extras.getString(TITLE_EXTRA_KEY, null);
        } else {
            title = null;
        }

        View mockActionBar = this.findViewById(R.id.mock_action_bar);
        // The back button is only wired when a title is given, because otherwise the whole mock
        // bar is hidden.
        if (title == null) {
            mockActionBar.setVisibility(View.GONE);
        } else {
            mockActionBar.setVisibility(View.VISIBLE);

            TextView titleView = findViewById(R.id.mock_action_bar_title);
            titleView.setText(title);

            View backButton = findViewById(R.id.back_button);
            backButton.setOnClickListener(view -> onBackButtonClick(view));
        }

        webView.getSettings().setDefaultFontSize(10);

        // Without a URL there is nothing to show, so the activity closes straight away.
        if (url == null) {
            finish();
        } else {
            loadUrlInWebView(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses use the same rule as the page's back action instead of closing the activity
        // at once.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the onResume animation: the page slides in from the bottom and slides
        // out to the bottom.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.no_animation);
        errorDialogShown = false;
    }
}
