package com.tellarel.theleague.util.social;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import androidx.fragment.app.Fragment;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;

/**
 * LinkedIn sign-in. The static starters open LinkedinWebviewAuthActivity in a mode; the instance
 * holds the OAuth code and state that the web view receives, and logs in, signs up or connects
 * with them.
 */
public class SocialLoginHelper {

    /** The mode extra, shared by the info sheet and the web view. */
    public static final String EXTRA_KEY = "EXTRA_LINKEDIN_MODE";
    public static final int LOGIN = 0;
    /** Links LinkedIn to the signed-in (or stub) user: the web view connects the account. */
    public static final int SYNC = 1;
    public static final int SIGNUP = 2;
    public static final int AUTH = 3;

    public static final SocialLoginHelper INSTANCE = new SocialLoginHelper();
    public static final Constants constants = new Constants();

    public static class Constants {
        public String extraKey() { return EXTRA_KEY; }
        public int defaultMode() { return LOGIN; }
        public int modeConnect() { return SYNC; }
        public int modeSignUp() { return SIGNUP; }
        public int modeSignUpForResult() { return AUTH; }
        public WebChromeClient webChromeClient() { return new WebChromeClient(); }
    }

    private String authToken;
    private String state;
    private String html;

    /** Opens the web view in the mode of the calling activity's extras, returning its result. */
    public static void startLinkedinLogin(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.putExtra(LinkedinWebviewAuthActivity.EXTRA_RETURN_RESULT_KEY, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Connects LinkedIn to the onboarding user; the fragment gets the result under AUTH_REQUEST_CODE. */
    public static void login(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), LinkedinWebviewAuthActivity.class);
        intent.putExtra(EXTRA_KEY, SYNC);
        intent.putExtra(LinkedinWebviewAuthActivity.EXTRA_RETURN_RESULT_KEY, true);
        fragment.startActivityForResult(intent, LinkedinWebviewAuthActivity.AUTH_REQUEST_CODE);
    }

    /** Connects LinkedIn to the current user; a null request code starts without a result. */
    public static void verifyLinkedIn(Activity activity, Integer requestCode, boolean returnResult) {
        Intent intent = new Intent(activity, LinkedinWebviewAuthActivity.class);
        intent.putExtra(EXTRA_KEY, SYNC);
        intent.putExtra(LinkedinWebviewAuthActivity.EXTRA_RETURN_RESULT_KEY, returnResult);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void linkLinkedIn(Activity activity) {
        verifyLinkedIn(activity, null, true);
    }

    public void sendAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getState() {
        return state;
    }

    public String getHtml() {
        return html;
    }

    public void login(Activity activity, CurrentSession.LoginCallback callback) {
        CurrentSession.linkedInLogin(activity, authToken, state, html, callback);
    }

    public void signUp(LeagueCallback<Person> callback) {
        CurrentSession.getAPIImpl().linkedinSignup(new LinkedinSignupInformation(authToken, state, html)).enqueue(callback);
    }

    public void connect(Activity activity, CurrentSession.ConnectCallback callback) {
        CurrentSession.connectUserWithLinkedIn(this, activity, callback);
    }
}
