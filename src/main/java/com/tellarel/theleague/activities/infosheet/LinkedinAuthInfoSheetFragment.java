/*
 * Explains why LinkedIn is needed and runs the LinkedIn sign-in. The action button, and for
 * members the skip dialog's second button, start LinkedinWebviewAuthActivity for REQUEST_CODE, and
 * the auth code and state it returns go to loginToLinkedIn. The "flow" intent extra, defaulting to
 * SIGNUP_FLOW, chooses both the link under the action button (skip or cancel) and which server
 * call loginToLinkedIn makes. An auth result can arrive through onActivityResult or, after a
 * cancelled result, through the static liData read in onResume; both paths clear liData so each
 * result triggers one login. Wording varies with the onboarding-single preference.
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
import com.tellarel.theleague.activities.linkedin.LinkedinAuthInfosheetActivity;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PubNubUtil;
import com.tellarel.theleague.util.SharedPrefUtil;
import com.tellarel.theleague.util.TransitionHelper;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LinkedinAuthInfoSheetFragment extends InfoSheetFragment {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; only results
     * carrying it are handled.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Shared by all instances; onResume reads it only after a cancelled result has set
     * localRequestCode, and both places that use it reset it to null afterwards.
     */
    public static Intent liData = null; // hack


    /**
     * Zero until a RESULT_CANCELED for REQUEST_CODE arrives; nothing resets it, so every later
     * onResume checks liData.
     */
    private int localRequestCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("WHY DO WE NEED YOUR LINKEDIN");
        subaction.setText("We do not notify contacts or have access to their data, nor do we share data with 3rd parties.");
        action.setText("Sign in with Linkedin");

        // Single users see the privacy-from-colleagues pitch and others the feed-and-events pitch;
        // the three icons are the same in both cases and only the texts change.
        if(SharedPrefUtil.INSTANCE.getOnboardingSingle()) {
            subtitle.setText("Do you want to see your boss on a dating app? Yeah, we didn’t think so.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.privacy2), "You and your LinkedIn contacts will never see each other.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "We take it one step further and hide any current co-worker.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.importbio2), "We import your bio to save you time and screen out fakes.");
        }
        else {
            subtitle.setText("Linkedin provides us the best dataset so we can select the best events, groups, and content for your feed.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.privacy2), "We import your bio to save you time. It also allows us to screen out fakes.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "We invite you to groups and meetups relevant to your job and degree.");
            addBullet(getActivity().getResources().getDrawable(R.drawable.importbio2), "We recommend events you'll like with people you'll enjoy.");
        }

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLinkedInAuthRequest();
            }
        });

        // Runs after subaction has its privacy text, because the signup branch appends to that
        // text.
        addSubdictionText();

        return view;
    }

    private void addSubdictionText() {
        // A missing "flow" extra counts as signup.
        int flow = getActivity().getIntent().getIntExtra("flow", LinkedinAuthInfosheetActivity.SIGNUP_FLOW);
        if (flow == LinkedinAuthInfosheetActivity.SIGNUP_FLOW) {

            SpannableString noLinkedIn = new SpannableString("\n\nDon't have LinkedIn? ");
            // Appended after the privacy note, separated from it by a blank line.
            subaction.append(noLinkedIn);

            SpannableString content = new SpannableString("Skip this step");
            // Both spans cover the whole "Skip this step" string, so the full phrase is blue and
            // tappable.
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Members may skip after confirming: Skip asks the server to skip, and the
                    // other button starts the same LinkedIn sign-in as the action button.
                    // Non-members are sent to the membership web interstitial instead.
                    if(CurrentSession.getCurrentUser().isMember) {
                        String message = "As a paid member, you don't have to sign in with LinkedIn, but having information about your education and job will help us find you better matches.";
                        LeagueApp.showDialog(ConfirmationUtil.createSimpleYesNoDialog(getActivity(), "Skip LinkedIn", message, "Skip", "Sign In with LinkedIn", new ConfirmationUtil.YesNoConfirmationCallback() {
                            @Override
                            public void onYes(String answer) {
                                skipLinkedIn();
                            }

                            @Override
                            public void onNo() {
                                startLinkedInAuthRequest();
                            }
                        }));
                    }
                    else {
                        Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
                        // Same presenter choice as the membership button in
                        // NonFBMembershipPurchaseInfoSheetFragment: "linkedin" for single users,
                        // "linkedin-notsingle" otherwise.
                        String presenterName = SharedPrefUtil.INSTANCE.getOnboardingSingle() ? "linkedin" : "linkedin-notsingle";
                        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, presenterName);
                        intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                        TransitionHelper.startActivityWithSlideInAnimation(getActivity(), intent);
                    }
                }
            }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subaction.append(content);

            subaction.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpan.
            subaction.setMovementMethod(LinkMovementMethod.getInstance());
            // With purchasing disabled the whole subaction is hidden, privacy note included, so no
            // skip link is offered.
            if(!LeagueApp.isPurchasingEnabled()) {
                subaction.setVisibility(View.GONE);
            }
        } else {
            // Outside signup, setText replaces the privacy note with a single blue "Cancel" that
            // finishes the hosting activity.
            SpannableString content = new SpannableString("Cancel");
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subaction.setText(content);
            subaction.setVisibility(View.VISIBLE);
            subaction.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.v("Linkedin Fragment Signup Activity Result");

        // Both branches require REQUEST_CODE, and other result codes are ignored. On OK the code
        // and state come straight from the result intent, and liData is cleared so onResume does
        // not log in a second time.
        if ( requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK ) {

            Timber.v("Got LI tokens");
            String authCode = data.getStringExtra("auth_code");
            String state = data.getStringExtra("state");

            loginToLinkedIn(authCode, state);
            liData = null;
        }
        else if( requestCode == REQUEST_CODE && resultCode == Activity.RESULT_CANCELED ) {
            // A cancelled result only sets localRequestCode, which lets onResume look at liData.
            Timber.v("Got a weird response");
            localRequestCode = requestCode;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once a cancelled result has been seen and liData holds a result, then clears it so
        // the next resume does not repeat the login.
        if(localRequestCode == REQUEST_CODE && liData != null) {
            loginToLinkedIn(liData.getStringExtra("auth_code"), liData.getStringExtra("state"));
            liData = null;
        }
    }

    private void startLinkedInAuthRequest() {
        Timber.v("Opening Linkedin webview");

        Intent intent = new Intent(getContext(), LinkedinWebviewAuthActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void loginToLinkedIn(String authCode, String state) {

        // Reads the flow again so that login and signup go to different server calls.
        int flow = getActivity().getIntent().getIntExtra("flow", LinkedinAuthInfosheetActivity.SIGNUP_FLOW);

        Call<Person> call = CurrentSession.getAPIImpl().linkedinSignup(new LinkedinSignupInformation(authCode, state));
        // The login flow hands the code to CurrentSession.linkedInLogin. On success it starts
        // PubNub and routes by the returned user state with true as the last argument; the failure
        // callback does nothing.
        if (flow == LinkedinAuthInfosheetActivity.LOGIN_FLOW) {
            CurrentSession.linkedInLogin(getActivity(), authCode, state, new CurrentSession.LoginCallback() {
                @Override
                public void onSuccess(Person person) {
                    PubNubUtil.getInstance().startPubnub();
                    AppHelper.goToActivityByUserState(getActivity(), person.userState, true);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
        else {

            // Any other flow sends the signup call built above. A body stores the user and routes
            // by its state with false; a null body shows "Failed" and logs the response.
            call.enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {
                @Override
                public void onRequestResponse(Call<Person> call, Response<Person> response) {
                    if (response.body() != null) {
                        CurrentSession.updateCurrentUser(response.body());

                        Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " response login succeeded");
                        AppHelper.goToActivityByUserState(getActivity(), response.body().userState, false);
                    } else {
                        Toast.makeText(getContext(), "Failed", Toast.LENGTH_LONG).show();
                        Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " response login failed: " + response);
                        Timber.e(new Throwable("Couldn't log in with LinkedIn"));
                    }
                }

                @Override
                public void onRequestFailure(Call<Person> call, Throwable t) {

                    String errorMessage = null;
                    String exceptionMessage = null;

                    if(t != null) {
                        // The toast text is the localized message, then the plain message, then
                        // the fixed text below. For example, a Throwable with no message shows the
                        // fixed text in the toast and also logs it, because exceptionMessage falls
                        // back to errorMessage.
                        errorMessage = t.getLocalizedMessage() == null ? t.getMessage() : t.getLocalizedMessage();
                        exceptionMessage = t.getMessage();
                    }

                    if(errorMessage == null) {
                        errorMessage = "Cannot Login via LinkedIn, Please Try Again.";
                    }

                    if(exceptionMessage == null) {
                        exceptionMessage = errorMessage;
                    }

                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " request failed: " + exceptionMessage);

                    Timber.e(new Throwable("Couldn't log in with LinkedIn"));
                }
            });
        }
    }

    /**
     * Handles the response the same way as the signup call: a body stores the user and routes by
     * state, and a null body shows "Failed". On failure the toast shows the throwable's localized
     * message.
     */
    private void skipLinkedIn() {
        Call<Person> call = CurrentSession.getAPIImpl().skipLinkedIn();
        call.enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                if (response.body() != null) {
                    CurrentSession.updateCurrentUser(response.body());

                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " response login succeeded");
                    AppHelper.goToActivityByUserState(getActivity(), response.body().userState, false);
                } else {
                    Toast.makeText(getContext(), "Failed", Toast.LENGTH_LONG).show();
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " response login failed: " + response);
                    Timber.e(new Throwable("Couldn't skip LinkedIn"));
                }
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Timber.e(new Throwable("Couldn't skip LinkedIn"), LinkedinAuthInfoSheetFragment.class.getSimpleName() +  " request failed: " + t.getMessage());
            }
        });
    }
}
