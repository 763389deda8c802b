/*
 * Runs a two-screen onboarding and login page. The first screen asks whether the user is single,
 * and an animated scroll then reveals a second screen of feature cells and sign-up buttons; a
 * separate set of login entries is shown when saved prefs say the user was logged in. onCreate
 * picks which set is visible from that saved state, may jump straight to the user's state screen,
 * registers a referral callback and wires the click listeners. Facebook login goes through the
 * SDK's LoginManager and a CallbackManager that onActivityResult must feed, while LinkedIn, phone
 * and email login hand off to other activities. A last-login hint comes from saved prefs or from
 * the server on each resume.
 */
package com.tellarel.theleague.activities.onboarding;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.BasicWebViewActivity;
import com.tellarel.theleague.activities.linkedin.LinkedinWebviewAuthActivity;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.db.AuthType;
import com.tellarel.theleague.db.LastLogin;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.events.ReferralReceivedEvent;
import com.tellarel.theleague.feature.phone.AppRoutes;
import com.tellarel.theleague.feature.phone.ScreenType;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.TaskKilledService;
import com.tellarel.theleague.util.ScreenUtil;
import com.tellarel.theleague.util.SessionManager;
import com.tellarel.theleague.util.LoginPrefs;
import com.tellarel.theleague.util.DialogUtils;
import com.tellarel.theleague.util.NavigationUtils;
import com.tellarel.theleague.util.analytics.AnalyticsEvent;
import com.tellarel.theleague.util.listeners.ClickListeners;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import n.e.i_2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The class keeps view references, the touch flag and the Facebook permission mode as fields, so
 * the listeners built in onCreate and the login callbacks all act on the same state.
 */
@Deprecated
public class OnBoardingActivity extends BaseActivity {
    /**
     * Screen name sent with every analytics event from this page; the event-name constants below
     * are paired with it.
     */
    private static String loginScreenName = "mainLoginScreen.mainLoginScreen";
    private static String singleButtonTouchedEvent = "singleButtontouched";
    private static String notSingleTouchedEvent = "notSingleTouched";
    private static String loginWithFacebookEvent = "loginWithFacebook";
    private static String linkedInLoginEvent = "linkedInLogin";
    private static String leagueEmailLoginEvent = "leagueEmailLogin";

    //Signup events
    private static String signupWithFacebookEvent = "signupWithFacebookuser";
    private static String linkedInSignupEvent = "linkedInSignup";
    private static String leagueEmailSignupEvent = "leagueEmailSignup";
    private static String tappedPhoneEvent = "tapped.phone";

    /**
     * Holds the single and not-single buttons; it is shown only while the user is not logged in,
     * and hidden otherwise.
     */
    private View singleToggleView;
    /**
     * Created at the end of onCreate and fed from onActivityResult; Facebook login results reach
     * the callback registered in startFacebookLogin only through it.
     */
    private CallbackManager callbackManager;

    private View upperLoginLinkedinView;
    private View upperLoginWithEmailLayout;
    private View upperLoginWithEmailButton;
    private TextView lastLoginText;
    private TextView sendLinkLeftText;
    private TextView sendLinkRightText;

    private View facebookLoginLayout;
    private View upperLoginSmsView;

    private View privacyPolicyView;
    private View backButton;

    /**
     * Returned by the scroll view's touch listener; while true the listener consumes touches so
     * the user cannot drag-scroll, and the two screen choices set it false.
     */
    private boolean touchEnabled = true;

    private View facebookButton;
    private View linkedinButton;
    private View signedUpViaSmsView;

    /**
     * Keeps the connection-error dialog shown by a Facebook login error, so onPause can dismiss
     * it.
     */
    private androidx.appcompat.app.c_2 loginErrorDialog;

    /**
     * Fetches the last login provider from the server, keyed by the device's advertising ID, and
     * shows it as a hint. It is run from a background task because the advertising ID lookup must
     * not be called on the main thread.
     */
    private void loadLastLogin() {
        try {
            String adId = AdvertisingIdClient.getAdvertisingIdInfo(LeagueApp.getAppContext()).getId();
            CurrentSession.getAPIImpl().getLastKnownLogin(adId).enqueue(new LeagueCallback<LastLogin>() {
                @Override
                public void onRequestFailure(Call<LastLogin> call, Throwable t) {
                    // A failed request leaves the hint hidden and records that the screen was
                    // shown without one.
                    o.a.b_2.f(t);
                    LeagueApp.logEvent(new AnalyticsEvent(loginScreenName, "onboarding.login_without_hint"));
                }

                @Override
                public void onRequestResponse(Call<LastLogin> call, Response<LastLogin> response) {
                    LastLogin lastLogin = response.body();

                    // A null body or a NOT_LOGGED_IN provider shows nothing and logs no event.
                    if (lastLogin != null) {
                        AuthType authType = AuthType.Companion.from(lastLogin.getProvider());

                        if (authType != AuthType.NOT_LOGGED_IN) {
                            // Saving the display name lets refreshLastLogin show the hint from
                            // prefs next time without another request.
                            LoginPrefs.instance.saveLastLogin(authType.displayName());
                            // The text view update is posted to the main thread whatever thread
                            // this callback runs on.
                            OnBoardingActivity.this.runOnUiThread(() -> {
                                showLastLogin(authType);
                            });
                            LeagueApp.logEvent(new AnalyticsEvent(loginScreenName, "onboarding.login_with_hint"));
                        }
                    }
                }

                private void showLastLogin(AuthType authType) {
                    showLastLoginText(authType.displayName());
                }
            });
        } catch (Exception e) {
            // Any failure while reading the ID or sending the request ends the same way as a
            // failed request.
            o.a.b_2.f(e);
            LeagueApp.logEvent(new AnalyticsEvent(loginScreenName, "onboarding.login_without_hint"));
        }
    }

    /**
     * Once set after a login that lacked required permissions, the next attempt asks only for the
     * required ones; nothing in this class clears it.
     */
    boolean requestRequiredPermissionsOnly = false;

    /**
     * Builds the permission list, resets any earlier Facebook session, registers the result
     * callback and starts the login. With two required and one optional permission the first call
     * asks for all three; after a refusal the retry asks for just the two.
     */
    private void startFacebookLogin() {
        // Offline, only a toast is shown and no login is started.
        if (!LeagueApp.isOnline()) {
            LeagueApp.showToast("No internet connection.");
            return;
        }

        List<String> requestPermissions = new LinkedList<>();
        requestPermissions.addAll(CurrentSession.getGlobalSettings().required_facebook_permissions);
        requestPermissions.addAll(CurrentSession.getGlobalSettings().optional_facebook_permissions);
        // This replaces the combined list instead of filtering it, so optional permissions are
        // dropped entirely on a retry.
        if (requestRequiredPermissionsOnly) {
            requestPermissions = CurrentSession.getGlobalSettings().required_facebook_permissions;
        }
        // Logging out first makes the SDK show the permission dialog again instead of reusing the
        // previous grant.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                HashSet<String> reqPerms = new HashSet<>(CurrentSession.getGlobalSettings().required_facebook_permissions);
                // Only permissions granted in this attempt are checked; every required one must be
                // among them to continue.
                if (loginResult.getRecentlyGrantedPermissions().containsAll(reqPerms)) {
                    completeFacebookLogin();
                } else {
                    // Will trigger popup again.
                    requestRequiredPermissionsOnly = true;

                    // The title and text of the missing-permissions dialog come from global
                    // settings; its OK button restarts login with the required permissions only.
                    String title = CurrentSession.getGlobalSettings().missing_permissions_title;
                    String text = CurrentSession.getGlobalSettings().missing_permissions_text;
                    DialogUtils.showDialog(OnBoardingActivity.this, title, text,
                            "Ok", s -> retryFacebookLogin(s)).show();
                }
            }

            @Override
            public void onCancel() {
                o.a.b_2.b("FB logInWithReadPermissions cancelled");
            }

            @Override
            public void onError(FacebookException exception) {
                // Only errors whose message contains "CONNECTION" get the stored error dialog; any
                // other error just logs out of Facebook.
                if (exception.getMessage().contains("CONNECTION")) {
                    loginErrorDialog = DialogUtils.createErrorDialog(OnBoardingActivity.this, null);
                    loginErrorDialog.show();
                } else LoginManager.getInstance().logOut();
            }

            // Ignores the dialog's string and simply reruns startFacebookLogin, which now reads
            // the flag set above.
            private void retryFacebookLogin(String s) {
                startFacebookLogin();
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(this, requestPermissions);
    }

    /**
     * Hides the login entries while the Facebook identity is exchanged for an app session through
     * CurrentSession.fbLogin.
     */
    private void completeFacebookLogin() {
        hideFacebookOptions();
        CurrentSession.fbLogin(this, true, new CurrentSession.LoginCallback() {
            @Override
            public void onSuccess(Person user) {
                // On success the SessionManager session is cleared before navigating to the screen
                // for the user's state.
                SessionManager.getInstance().clearSession();
                goToUserState(user.userState);
            }

            @Override
            public void onFailure(Throwable t) {
                // Failure restores the login entries; the no-account dialog is added only when the
                // message contains that exact phrase.
                showLoginOptions();
                if (t != null && t.getMessage() != null && t.getMessage().contains("There is no League account associated with that identity")) {
                    showNoAccountError();
                }
            }
        });
    }

    /**
     * The LinkedIn flow runs in its own activity started for a result.
     */
    private void startLinkedinLogin() {
        LinkedinWebviewAuthActivity.launchForResult(this);
    }

    /**
     * Phone login is routed through AppRoutes with the Login flow and no extra argument.
     */
    private void startPhoneLogin() {
        Intent intent = AppRoutes.Companion.createIntent(this, ScreenType.Flow.Login, null);
        startActivity(intent);
    }

    /**
     * Hides the hint first, then shows the saved name at once if it is non-empty; a null or empty
     * name triggers the server lookup in the background instead.
     */
    private void refreshLastLogin() {
        lastLoginText.setVisibility(View.GONE);
        String lastLogin = LoginPrefs.instance.getLastLoginName();
        if (lastLogin != null && lastLogin.length() > 0) {
            showLastLoginText(lastLogin);
            LeagueApp.logEvent(new AnalyticsEvent(loginScreenName, "onboarding.login_with_hint"));
        } else {
            // Load from server.
            AsyncTask.execute(() -> {
                loadLastLogin();
            });
        }
    }

    private void showLastLoginText(String lastLogin) {
        lastLoginText.setText("You last logged in with " + lastLogin);
        lastLoginText.setVisibility(View.VISIBLE);
    }

    /**
     * With no saved login, the single toggle is shown and the four login entries hidden; with a
     * saved login the four entries are shown.
     */
    private void showLoginOptions() {
        if (!LoginPrefs.instance.isLoggedIn()) {
            singleToggleView.setVisibility(View.VISIBLE);
            hideFacebookOptions();
        } else {
            facebookLoginLayout.setVisibility(View.VISIBLE);
            upperLoginLinkedinView.setVisibility(View.VISIBLE);
            upperLoginSmsView.setVisibility(View.VISIBLE);
            upperLoginWithEmailLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNoAccountError() {
        DialogUtils.showDialog(this, "Error", "There is no League account associated with this Facebook account",
                "OK", null).show();
    }

    /**
     * Navigation passes false as the third argument, the same as the direct navigation in
     * onCreate.
     */
    private void goToUserState(UserState userState) {
        NavigationUtils.navigateToUserState(this, userState, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK receives its login result here; without this forward the callback
        // registered in startFacebookLogin never runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the Facebook, LinkedIn, SMS and email login entries together.
     */
    private void hideFacebookOptions() {
        facebookLoginLayout.setVisibility(View.GONE);
        upperLoginLinkedinView.setVisibility(View.GONE);
        upperLoginSmsView.setVisibility(View.GONE);
        upperLoginWithEmailLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_layout);

        // All views used later by listeners and callbacks are looked up here, so every other
        // method assumes onCreate has run.
        singleToggleView = findViewById(R.id.single_toggle);
        upperLoginWithEmailLayout = findViewById(R.id.upper_login_with_email_layout);
        upperLoginWithEmailButton = findViewById(R.id.upper_login_with_email);
        lastLoginText = (TextView) findViewById(R.id.last_login_text);
        sendLinkLeftText = (TextView) findViewById(R.id.send_me_a_link_left);
        sendLinkRightText = (TextView) findViewById(R.id.send_me_a_link_right);
        facebookLoginLayout = findViewById(R.id.upper_login_facebook);
        upperLoginLinkedinView = findViewById(R.id.upper_login_linkedin);
        upperLoginSmsView = findViewById(R.id.upper_login_sms);
        signedUpViaSmsView = findViewById(R.id.signed_up_via_sms);
        facebookButton = findViewById(R.id.facebook_button);
        linkedinButton = findViewById(R.id.linkedin_button);
        backButton = findViewById(R.id.back_button);
        privacyPolicyView = findViewById(R.id.privacy_policy);

        TextView styledPrompt = (TextView) findViewById(R.id.styled_login_prompt);
        TextView unstyledPrompt = (TextView) findViewById(R.id.unstyled_login_prompt);
        // Prompt texts from global settings replace the layout's text only when they are not null.
        if (CurrentSession.getGlobalSettings().styled_login_prompt != null) {
            styledPrompt.setText(CurrentSession.getGlobalSettings().styled_login_prompt);
        }
        if (CurrentSession.getGlobalSettings().unstyled_login_prompt != null) {
            unstyledPrompt.setText(CurrentSession.getGlobalSettings().unstyled_login_prompt);
        }
        // init Branch
        f.a.b.d_2.G0(); // 初始化Branch
        f.a.b.d_2.l2(this).f(new f.a.b.d_2.h_2() {
            @Override
            public void a(i_2 referringParams, f.a.b.i_2 error) {
                // On a null error the referral parameters are logged and saved to CurrentSession.
                if (error == null) {
                    Log.i("BranchConfigTest111", "deep link data: " + referringParams.toString());
                    try {
                        // The goldenTicketUUID value is lowercased and saved, then a
                        // ReferralReceivedEvent is posted; any exception here, including a missing
                        // value, is swallowed so the other steps are skipped.
                        CurrentSession.saveBranchReferral(referringParams);
                        String id = referringParams.v("goldenTicketUUID");
                        LoginPrefs.instance.saveGoldenTicketUuid(id.toLowerCase());
                        // Notify
                        org.greenrobot.eventbus.c_2.f().q(new ReferralReceivedEvent());
                    } catch (Exception e) {
                    }
                }
            }
        }).h(getIntent().getData()).b();
        // The service is started only when isServiceRunning finds no running instance of it.
        if (!isServiceRunning(TaskKilledService.class)) {
            startService(new Intent(getBaseContext(), TaskKilledService.class));
        }

        CurrentSession.getCurrentUser();
        // A user counts as present only when both the current user and the saved auth token are
        // non-null.
        boolean hasUser = CurrentSession.getCurrentUser() != null
                && LoginPrefs.instance.getAuthToken() != null;
        final boolean wasLoggedInAtAppStart = LoginPrefs.instance.isLoggedIn();

        // Not logged in shows the single toggle; logged in with a user refreshes global settings
        // and navigates on at once; logged in without a user or token shows the login entries.
        if (!wasLoggedInAtAppStart) {
            singleToggleView.setVisibility(View.VISIBLE);
            hideFacebookOptions();
        } else if (hasUser) {
            singleToggleView.setVisibility(View.GONE);
            if (wasLoggedInAtAppStart) {
                hideFacebookOptions();
                // Global settings are refreshed before leaving so the next screen sees them.
                CurrentSession.updateGlobalSettings(false, null);
                NavigationUtils.navigateToUserState(this, CurrentSession.getCurrentUser().userState, false);
            } else {
                showLoginOptions();
            }
        } else {
            // Was logged in but lost user.
            singleToggleView.setVisibility(View.GONE);
            showLoginOptions();
        }

        try {
            ((TextView) findViewById(R.id.version)).setText(String.format("%s (%s)", "1.17.1230", "a69d5c7a"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scroll view has no height until layout, so all size-dependent setup waits for the
        // first global layout pass.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(16)
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so the setup below runs only for the
                    // first layout.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int scrollViewHeight = scrollView.getHeight();

                    ImageView logo = (ImageView) findViewById(R.id.logo);
                    final Button singleButton = (Button) findViewById(R.id.single_button);
                    final Button notSingleButton = (Button) findViewById(R.id.not_single_button);

                    // Small screen support.
                    int width = ScreenUtil.getScreenSize(OnBoardingActivity.this)[0];
                    int height = ScreenUtil.getScreenSize(OnBoardingActivity.this)[1];
                    // Screens no larger than 480 wide and 854 high, for example 480 by 800, get a
                    // logo 90 pixels narrower and 20 pixel side and bottom margins around the
                    // toggle.
                    if (height <= 854 && width <= 480) {
                        logo.getLayoutParams().width -= 90;

                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) singleToggleView.getLayoutParams();
                        params.setMargins(20, 0, 20, 20);

                        singleToggleView.setLayoutParams(params);
                    }

                    singleButton.setOnClickListener(view -> onSingleSelected(singleButton, notSingleButton, scrollView, scrollViewHeight, view));

                    notSingleButton.setOnClickListener(view -> onNotSingleSelected(singleButton, notSingleButton, scrollView, scrollViewHeight, view));

                    // Back restores both choice buttons and scrolls back to the first screen over
                    // one second.
                    backButton.setOnClickListener(view -> {
                        singleButton.setVisibility(View.VISIBLE);
                        notSingleButton.setVisibility(View.VISIBLE);
                        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{scrollView.getScrollY(), 0});
                        animator.setDuration(1000).start();
                    });

                    final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.scroll_view_content);
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.scoll_view_screen_1);
                    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    // Each of the two screens is sized to exactly one viewport height, so
                    // scrolling by scrollViewHeight moves from the first to the second.
                    layoutParams.height = scrollViewHeight;
                    frameLayout.setLayoutParams(layoutParams);
                    ViewGroup vgScreen2 = (ViewGroup) findViewById(R.id.scoll_view_screen_2);
                    layoutParams = vgScreen2.getLayoutParams();
                    layoutParams.height = scrollViewHeight;
                    vgScreen2.setLayoutParams(layoutParams);

                    // Fades the background from black to white as the user scrolls. With content
                    // twice the viewport, the divisor equals scrollViewHeight: for a height of
                    // 1000, scrollY 500 gives 255*500/1000 = 127 (mid grey) and scrollY 1000 gives
                    // 255 (white).
                    scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                        int color = Math.min((255 * (scrollView.getScrollY())) /
                                (scrollView.getChildAt(0).getHeight() - scrollViewHeight), 255);
                        // The result is clamped to 0..255 so overscroll cannot produce an invalid
                        // colour component.
                        color = Math.max(color, 0);
                        linearLayout.setBackgroundColor(Color.argb(255, color, color, color));
                    });

                    TextView screenTwoStyledPrompt = (TextView) findViewById(R.id.styled_login_prompt);
                    // The same styled prompt view found in onCreate also opens email sign-up when
                    // tapped.
                    screenTwoStyledPrompt.setOnClickListener(emailSignupClickListener);

                    layoutParams = linearLayout.getLayoutParams();
                    // Content height is twice the viewport, one height per screen, which the
                    // colour fade above depends on.
                    layoutParams.height = 2 * scrollViewHeight;
                    linearLayout.setLayoutParams(layoutParams);
                }

                // Records the choice as single in prefs, hides both buttons, turns the touch flag
                // off and animates a scroll to the second screen over one second before filling
                // the six cells.
                private void onSingleSelected(Button singleButton, Button notSingleButton, ScrollView scrollView, int scrollViewHeight, View view) {
                    LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, singleButtonTouchedEvent));

                    TextView dateTitle = (TextView) findViewById(R.id.date_title);
                    dateTitle.setText("Date. Intelligently.");
                    LoginPrefs.instance.setSingleUser(true);
                    singleButton.setVisibility(View.INVISIBLE);
                    notSingleButton.setVisibility(View.INVISIBLE);
                    touchEnabled = false;

                    ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{0, scrollViewHeight});
                    animator.setDuration(1000).start();

                    showFeatureCells("No voyeurs",
                            getResources().getDrawable(R.drawable.novoyeurs),
                            "No fakes",
                            getResources().getDrawable(R.drawable.nofakes),
                            "No games",
                            getResources().getDrawable(R.drawable.nogames),
                            "No shame",
                            getResources().getDrawable(R.drawable.noshame),
                            "No noise",
                            getResources().getDrawable(R.drawable.nonoise),
                            "No randoms",
                            getResources().getDrawable(R.drawable.norandoms));
                }

                // Same steps as the single choice but saves false and fills the cells with the
                // social labels and icons.
                private void onNotSingleSelected(Button singleButton, Button notSingleButton, ScrollView scrollView, int scrollViewHeight, View view) {
                    LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, notSingleTouchedEvent));

                    TextView meetTitle = (TextView) findViewById(R.id.date_title);
                    meetTitle.setText("Meet. Intelligently.");
                    LoginPrefs.instance.setSingleUser(false);
                    singleButton.setVisibility(View.INVISIBLE);
                    notSingleButton.setVisibility(View.INVISIBLE);
                    touchEnabled = false;

                    ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{0, scrollViewHeight});
                    animator.setDuration(1000).start();

                    showFeatureCells("Groups",
                            getResources().getDrawable(R.drawable.groups),
                            "Events",
                            getResources().getDrawable(R.drawable.nogames),
                            "New Friends",
                            getResources().getDrawable(R.drawable.friend_request),
                            "VIP Parties",
                            getResources().getDrawable(R.drawable.vip),
                            "Meetups",
                            getResources().getDrawable(R.drawable.events),
                            "Discussions",
                            getResources().getDrawable(R.drawable.message_gold));
                }
            });
        }

        // The callback manager is created before the listeners are set, so it exists before any
        // login can be started.
        callbackManager = CallbackManager.Factory.create();

        // Add OnClick Listeners
        privacyPolicyView.setOnClickListener(privacyPolicyClickListener);
        facebookButton.setOnClickListener(facebookSignupClickListener);
        linkedinButton.setOnClickListener(linkedinSignupClickListener);
        signedUpViaSmsView.setOnClickListener(phoneLoginClickListener);
        upperLoginWithEmailButton.setOnClickListener(emailLoginClickListener);
        upperLoginLinkedinView.setOnClickListener(linkedinLoginClickListener);
        facebookLoginLayout.setOnClickListener(facebookLoginClickListener);
        upperLoginSmsView.setOnClickListener(phoneLoginClickListener);
        // The scroll view's touch listener returns the touch flag, so touches are consumed until a
        // choice sets the flag false.
        scrollView.setOnTouchListener((touchedView, event) -> OnBoardingActivity.this.isTouchEnabled(touchedView, event));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("onNewIntent", "onNewIntent " + intent.toString());
        // Storing the new intent makes later getIntent calls return it; onCreate's referral setup
        // does not run again for it.
        setIntent(intent);
    }

    /**
     * Each listener is a field that calls one handler; the handlers log an analytics event and
     * then start the matching flow.
     */
    View.OnClickListener privacyPolicyClickListener = view -> openPrivacyPolicy(view);

    View.OnClickListener facebookLoginClickListener = view -> onFacebookLoginClick(view);

    View.OnClickListener phoneLoginClickListener = view -> onPhoneLoginClick(view);

    View.OnClickListener linkedinLoginClickListener = view -> onLinkedinLoginClick(view);

    View.OnClickListener facebookSignupClickListener = view -> onFacebookSignupClick(view);

    View.OnClickListener linkedinSignupClickListener = view -> onLinkedinSignupClick(view);

    View.OnClickListener emailSignupClickListener = view -> onEmailSignupClick(view);

    View.OnClickListener emailLoginClickListener = view -> onEmailLoginClick(view);

    /**
     * Opens the privacy policy in a web view, with the title and the URL from global settings
     * passed as extras.
     */
    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(this, BasicWebViewActivity.class);
        intent.putExtra("EXTRA_TITLE", "Privacy Policy");
        intent.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().privacy_policy_url);
        startActivity(intent);
    }

    /**
     * While global settings report Facebook problems, a dialog with the issue text is shown and no
     * login starts.
     */
    private void onFacebookLoginClick(View view) {
        if (CurrentSession.getGlobalSettings().isFBHavingIssues) {
            DialogUtils.showDialog(OnBoardingActivity.this, "Facebook Issue",
                    CurrentSession.getGlobalSettings().fbIssueDescription, "OK", null).show();
        } else {
            LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, loginWithFacebookEvent));
            startFacebookLogin();
        }
    }

    private void onPhoneLoginClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, tappedPhoneEvent));
        startPhoneLogin();
    }

    private void onLinkedinLoginClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, linkedInLoginEvent));
        startLinkedinLogin();
    }

    /**
     * Facebook sign-up runs the same login flow as Facebook login; only the analytics event
     * differs.
     */
    private void onFacebookSignupClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, signupWithFacebookEvent));
        startFacebookLogin();
    }

    /**
     * LinkedIn sign-up likewise shares the login flow and differs only in its event.
     */
    private void onLinkedinSignupClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, linkedInSignupEvent));
        startLinkedinLogin();
    }

    private void onEmailSignupClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, leagueEmailSignupEvent));
        startActivity(new Intent(this, SignupActivity.class));
    }

    private void onEmailLoginClick(View view) {
        LeagueApp.analyticsManager.track(new AnalyticsEvent(loginScreenName, leagueEmailLoginEvent));
        startActivity(new Intent(this, SignInWithEmailActivity.class));
    }

    /**
     * Returning true consumes the event, so the scroll view scrolls by touch only once this is
     * false.
     */
    private boolean isTouchEnabled(View view, MotionEvent motionEvent) {
        return touchEnabled;
    }

    /**
     * The cell must contain views with ids icon and text; the drawable and title are put into
     * them.
     */
    public void bindFeatureCell(View cell, String title, Drawable icon) {
        ImageView iconView = (ImageView) cell.findViewById(R.id.icon);
        TextView textView = (TextView) cell.findViewById(R.id.text);
        iconView.setImageDrawable(icon);
        textView.setText(title);
    }

    /**
     * The six title and icon pairs go in order to cell_1x1, cell_2x1, cell_1x2, cell_2x2, cell_1x3
     * and cell_2x3.
     */
    public void showFeatureCells(String cell1Title, Drawable cell1Icon,
                                 String cell2Title, Drawable cell2Icon,
                                 String cell3Title, Drawable cell3Icon,
                                 String cell4Title, Drawable cell4Icon,
                                 String cell5Title, Drawable cell5Icon,
                                 String cell6Title, Drawable cell6Icon) {
        View cell1x1 = (View) findViewById(R.id.cell_1x1);
        View cell2x1 = (View) findViewById(R.id.cell_2x1);
        View cell1x2 = (View) findViewById(R.id.cell_1x2);
        View cell2x2 = (View) findViewById(R.id.cell_2x2);
        View cell1x3 = (View) findViewById(R.id.cell_1x3);
        View cell2x3 = (View) findViewById(R.id.cell_2x3);

        bindFeatureCell(cell1x1, cell1Title, cell1Icon);
        bindFeatureCell(cell2x1, cell2Title, cell2Icon);
        bindFeatureCell(cell1x2, cell3Title, cell3Icon);
        bindFeatureCell(cell2x2, cell4Title, cell4Icon);
        bindFeatureCell(cell1x3, cell5Title, cell5Icon);
        bindFeatureCell(cell2x3, cell6Title, cell6Icon);
    }

    @Override
    protected void onPause() {
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        Dialog dialog = this.loginErrorDialog;
        if (dialog != null && dialog.isShowing())
            this.loginErrorDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The last-login hint is checked on every resume, so a login made elsewhere shows up on
        // return.
        refreshLastLogin();

        // The send-link texts are shown and the right one made clickable only when global settings
        // enable it; otherwise both are hidden.
        if (CurrentSession.getGlobalSettings().isReloginSendLoginLinkEnabled) {
            sendLinkLeftText.setVisibility(View.VISIBLE);
            sendLinkLeftText.setText(CurrentSession.getGlobalSettings().sendMeALinkStringLeft);
            sendLinkRightText.setVisibility(View.VISIBLE);
            sendLinkRightText.setText(CurrentSession.getGlobalSettings().sendMeALinkStringRight);
            sendLinkRightText.setOnClickListener(ClickListeners.createListener(this, "reloginMagicLinkClick"));
        } else {
            sendLinkLeftText.setVisibility(View.GONE);
            sendLinkRightText.setVisibility(View.GONE);
        }
    }

    /**
     * Compares class names against every running service the activity manager reports, with no
     * limit on how many.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
