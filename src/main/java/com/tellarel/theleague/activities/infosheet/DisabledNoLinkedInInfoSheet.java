/*
 * Asks the user to verify a LinkedIn account before continuing, then signs them in or lets them
 * skip. The main button opens LinkedinWebviewAuthActivity for a result. onActivityResult passes
 * the returned auth code and state to loginToLinkedIn; onResume does the same from liData when an
 * earlier result was cancelled. A Skip this step link shows members a yes/no dialog whose Skip
 * answer calls skipLinkedIn, and sends everyone else to a membership interstitial. Both server
 * calls make the returned Person the current user and route by its user state.
 */
package com.tellarel.theleague.activities.infosheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.SharedPrefUtil;
import com.tellarel.theleague.util.TransitionHelper;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class DisabledNoLinkedInInfoSheet extends InfoSheetFragment {

    /**
     * Static, so every instance shares it and it outlives this fragment; onResume reads the
     * auth_code and state extras from it and then sets it back to null.
     */
    public static Intent liData;
    /**
     * Request code for the auth activity; onActivityResult acts only on results carrying this
     * value.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Starts at 0 and becomes REQUEST_CODE only after a cancelled auth result, which is the
     * condition onResume checks before it uses liData.
     */
    private int localRequestCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("LAST STEP: VERIFY YOUR LINKEDIN");
        subaction.setText("Do you want to see your boss on a dating app? Year, we didn't think so.");

        action.setText("Sign in with Linkedin");

        // The onboarding-single flag picks one of two subtitle and bullet sets; both sets use the
        // same three icons in the same order.
        if (SharedPrefUtil.INSTANCE.getOnboardingSingle()) {
            subtitle.setText("Do you want to see your boss on a dating app? Yeah, we didn’t think so.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.privacy2), "You and your LinkedIn contacts will never see each other.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "We take it one step further and hide any current co-worker.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.importbio2), "We import your bio to save you time and screen out fakes.");
        } else {
            subtitle.setText("Linkedin provides us the best dataset so we can select the best events, groups, and content for your feed.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.privacy2), "We import your bio to save you time. It also allows us to screen out fakes.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "We invite you to groups and meetups relevant to your job and degree.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.importbio2), "We recommend events you'll like with people you'll enjoy.");
        }

        // startLinkedInAuthRequest is also the member dialog's No answer, so both paths open the
        // same auth screen.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLinkedInAuthRequest();
            }
        });

        // build the textview to support colors
        Spannable spanTxt = new SpannableString(
                "Skip this step"
        );

        // The colour span runs from index 0 to the text's length, 14 for Skip this step, so the
        // whole link is coloured.
        spanTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue) ), 0, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span covers the same full range, so a tap anywhere on the text runs this handler.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Membership is read from the current user at tap time, not when the sheet was
                // built.
                if (CurrentSession.getCurrentUser().isMember) {
                    // The dialog's yes button reads Skip and its no button Sign In with LinkedIn;
                    // the input string passed to onYes is not used.
                    LeagueApp.showDialog(ConfirmationUtil.createSimpleYesNoDialog(getActivity(), "Skip LinkedIn", "As a paid member, you don't have to sign in with LinkedIn, but having information about your education and job will help us find you better matches.", "Skip", "Sign In with LinkedIn", new ConfirmationUtil.YesNoConfirmationCallback() {
                        @Override
                        public void onYes(String input) {
                            skipLinkedIn();
                        }

                        @Override
                        public void onNo() {
                            startLinkedInAuthRequest();
                        }
                    }));
                } else { // otherwise, push in the activity

                    // Non-members get a web interstitial tagged membership; its presenter name is
                    // linkedin during single onboarding and linkedin-notsingle otherwise.
                    Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, SharedPrefUtil.INSTANCE.getOnboardingSingle()? "linkedin" : "linkedin-notsingle");
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                    TransitionHelper.startActivityWithSlideInAnimation(getActivity(), intent);
                }
            }
        }, 0, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Replaces the plain text set earlier with the coloured, clickable span.
        subaction.setText(spanTxt);
        subaction.setVisibility(View.VISIBLE);
        // Without a LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        subaction.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs after the link is made visible, so when purchasing is disabled the link is hidden
        // and signing in is the only way forward.
        if (!LeagueApp.isPurchasingEnabled()) subaction.setVisibility(View.GONE);

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.v("Linkedin Fragment Signup Activity Result");

        // Only a result for REQUEST_CODE counts; on success the auth code and state come straight
        // from the returned intent and login starts at once.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Timber.v("Got LI tokens");
            String authCode = data.getStringExtra("auth_code");
            String state = data.getStringExtra("state");
            loginToLinkedIn(authCode, state);

            // reset data
            liData = null;
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            // remember the request so onResume can feed liData into login
            Timber.v("Got a weird response");
            localRequestCode = requestCode;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both conditions must hold: a cancelled auth result seen earlier, and tokens waiting in
        // liData.
        if (localRequestCode == REQUEST_CODE && liData != null) {
            String auth_code = liData.getStringExtra("auth_code");
            String state = liData.getStringExtra("state");
            loginToLinkedIn(auth_code, state);

            // reset data
            liData = null;
        }
    }

    private void startLinkedInAuthRequest() {
        Timber.v("Opening Linkedin webview");

        // open auth webview
        Intent intent = new Intent(getContext(), LinkedinWebviewAuthActivity.class);
        // Started from the fragment rather than its activity, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void loginToLinkedIn(String auth_code, String state) {
        // Exchanges the LinkedIn auth code and state for a Person through the API, with the host
        // activity and the text Loading handed to LeagueCallback.
        CurrentSession.getAPIImpl().linkedinSignup(new LinkedinSignupInformation(auth_code, state)).enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                Toast.makeText(getContext(),
                        t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName()
                        + " request failed: " + t.getMessage());
                Timber.e(new Throwable("Couldn't log in with LinkedIn"));
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                // A non-null body becomes the current user and decides the next screen; a null
                // body, like a network failure, shows a toast and logs an error, leaving the user
                // on this sheet.
                if (response.body() != null) {
                    CurrentSession.updateCurrentUser(response.body());
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName()
                            + " response login succeeded");
                    // The userState returned by the server decides which screen AppHelper opens
                    // next.
                    AppHelper.goToActivityByUserState(getActivity(), response.body().userState, false);
                } else {
                    Toast.makeText(getContext(),
                            "Failed", Toast.LENGTH_LONG).show();

                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName()
                            + " response login failed: " + response);
                    Timber.e(new Throwable("Couldn't log in with LinkedIn"));
                }
            }
        });
    }

    private void skipLinkedIn() {
        // Tells the server to skip LinkedIn and handles the reply the way loginToLinkedIn does: a
        // returned Person becomes the current user and picks the next screen, while a failure or
        // an empty body shows a toast.
        CurrentSession.getAPIImpl().skipLinkedIn().enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                Toast.makeText(getContext(),
                        t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                Timber.e(new Throwable("Couldn't skip LinkedIn"), LinkedinAuthInfoSheetFragment.class.getSimpleName()
                        + " request failed: " + t.getMessage());
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                if (response.body() != null) {
                    CurrentSession.updateCurrentUser(response.body());
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName()
                            + " response login succeeded");
                    AppHelper.goToActivityByUserState(getActivity(), response.body().userState, false);
                } else {
                    Toast.makeText(getContext(),
                            "Failed", Toast.LENGTH_LONG).show();

                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName()
                            + " response login failed: " + response);
                    Timber.e(new Throwable("Couldn't skip LinkedIn"));
                }
            }
        });
    }

}
