/*
 * Shows another person's profile in a ProfileView, chooses its layout and buttons from the launch
 * mode and from locally known matches, and wires those buttons to network actions. The static
 * start helpers put the person id, a mode, an optional parcelable profile and a list position into
 * the intent. onCreate reads them into fields, and onResume calls loadProfile on every resume,
 * which picks one of the show* binders or fetches the profile from the server. Button handlers
 * call the API through CurrentSession and update MessagesManager or FriendshipStatusCache. They
 * then either rebind the view or finish with result extras that the launching fragment receives.
 * The flag button opens a reason dialog and sends the report to a match or a person endpoint.
 */
package com.tellarel.theleague.activities.profiles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.fullscreenactionsheet.PowerMoveFullScreenActionSheetActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.FriendshipStatus;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PotentialAcceptResponse;
import com.tellarel.theleague.db.Prospect;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.prompts.FlagOptionsDialog;
import com.tellarel.theleague.prompts.MatchPrompt;
import com.tellarel.theleague.prompts.PowerMovePrompt;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.ProspectPromptsKt;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.ProfileView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonProfileActivity extends BaseActivity {
    /**
     * Request code for the two fragment-based start helpers. start() uses plain startActivity, so
     * screens opened through it return no result.
     */
    public static final int REQUEST_CODE_PROFILE = 200;
    public static final String EXTRA_SHOW_BACK_NAV = "SHOW_BACK_NAV";
    public static final String EXTRA_PERSON_ID = "PERSON_ID";
    public static final String EXTRA_ASSOCIATED_PROFILE = "ASSOCIATED_PROFILE";
    public static final String EXTRA_SHOW_LOGO = "SHOW_LOGO";
    public static final String EXTRA_MODE = "MODE";
    /**
     * Written by the start helpers and not read here. The finish methods return getIntent() as the
     * result data, so the row position goes back to the caller unchanged.
     */
    public static final String EXTRA_LIST_POS = "LIST_POS";
    /**
     * Result flags that are merged into the returned launch extras. They are set by
     * finishRemovingListItem, finishWithHomeRun and onPowerMoveSent.
     */
    public static final String EXTRA_REMOVE_LIST_ITEM = "REMOVE_LIST_ITEM";
    public static final String EXTRA_RESPONSE_SHOW_HOME_RUN = "RESPONSE_SHOW_HOME_RUN";
    public static final String EXTRA_HAS_POWER_MOVED = "HAS_POWER_MOVED";
    // Display modes passed through EXTRA_MODE
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ASSOCIATED = 1;
    public static final int MODE_MUTUAL_FRIEND = 2;
    public static final int MODE_PROSPECT = 3;
    private static String analyticsScreen = "matchProfile.matchProfile";
    private static String showProfileAction = "showProfile";
    private static String makeFriendAction = "makeFriend";
    /**
     * Set once in onCreate. associatedProfile is null unless the launcher attached a parcelable
     * under EXTRA_ASSOCIATED_PROFILE.
     */
    private String personId;
    private ProfileView profileView;
    private int mode;
    private MutualFriend associatedProfile;

    /**
     * Shared by showMatch, showPerson and showAssociatedProfile. showMutualFriend, showProspect
     * and showCurrentUser pass no flag listener, so those layouts get none.
     */
    private View.OnClickListener flagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final List<String> options = CurrentSession.getGlobalSettings().flagResponseOptions;
            new FlagOptionsDialog(PersonProfileActivity.this, options, new PromptDialogs.InputCancelCallback() {
                @Override
                public void onTextResult(DialogInterface dialog, int buttonPressed, String inputFieldText) {
                    // The pressed button is used as an index into the global options list, so the
                    // dialog's buttons must keep the same order as that list. Cancelling sends
                    // nothing.
                    String flagReason = options.get(buttonPressed);
                    flagUser(personId, flagReason, inputFieldText);
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            }).display();
        }
    };

    /**
     * Receives the text from the error prompt's Close button but ignores it and just finishes.
     */
    private void onErrorPromptClosed(String postPrompt) {
        close();
    }

    private void close() {
        finish();
    }

    /**
     * Returns the launch intent itself as the result, with its extras plus EXTRA_REMOVE_LIST_ITEM.
     * The caller therefore gets the person id, mode and list position back along with the flag.
     */
    private void finishRemovingListItem() {
        Bundle extras = getIntent().getExtras();
        Intent data = getIntent();
        extras.putBoolean(EXTRA_REMOVE_LIST_ITEM, true);
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onErrorDialogDismissed(DialogInterface dialog) {
        close();
    }

    /**
     * On success, the person is removed from the likes-you cache and the list is resynced using
     * the stored sort order, and then the screen finishes. On failure, only a toast is shown and
     * the screen stays open.
     */
    private void onRejectClicked(View v) {
        CurrentSession.getAPIImpl().rejectPerson(personId).enqueue(new LeagueCallback<Void>(this, "One moment...") {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                MessagesManager.getInstance().removePersonLikesYou(personId);
                MessagesManager.getInstance().syncLikesYou(AppPreferences.instance.selectedSortBy());
                finishRemovingListItem();
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(PersonProfileActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bound to the pending-request accept button in showMatch. The Match returned by the server is
     * rebound directly, so the view changes from the incoming-request layout to whatever the new
     * match state shows. Failures are ignored silently.
     */
    private void onAcceptFriendRequestClicked(View v) {
        LeagueApp.analyticsLogger.logEvent(new AppEvent(analyticsScreen, makeFriendAction, personId));
        MessagesManager.getInstance().initiateFriendRequest(personId, new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
                showMatch(response.body());
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {

            }
        });
    }

    /**
     * Right-hand listener from showPerson. It sends the same request as onAddFriendButtonClicked,
     * which the associated-profile layout uses.
     */
    private void onAddFriendClicked(View v) {
        sendFriendRequest(personId);
    }

    /**
     * Works like finishRemovingListItem but also sets EXTRA_RESPONSE_SHOW_HOME_RUN.
     */
    private void finishWithHomeRun() {
        Bundle extras = getIntent().getExtras();
        Intent data = getIntent();
        extras.putBoolean(EXTRA_REMOVE_LIST_ITEM, true);
        extras.putBoolean(EXTRA_RESPONSE_SHOW_HOME_RUN, true);
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Unlike reject, success triggers syncAll instead of only the likes-you sync, and then returns
     * with both the remove flag and the home-run flag.
     */
    private void onAcceptClicked(View v) {
        CurrentSession.getAPIImpl().acceptPerson(personId).enqueue(new LeagueCallback<PotentialAcceptResponse>(this, "One moment...") {
            @Override
            public void onRequestResponse(Call<PotentialAcceptResponse> call, Response<PotentialAcceptResponse> response) {
                MessagesManager.getInstance().removePersonLikesYou(personId);
                MessagesManager.getInstance().syncAll();
                finishWithHomeRun();
            }

            @Override
            public void onRequestFailure(Call<PotentialAcceptResponse> call, Throwable t) {
                Toast.makeText(PersonProfileActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onPowerMoveClicked(Prospect prospect, View v) {
        PowerMovePrompt.buildPowerMoveDialog(this, prospect.name, personId, prospect.getGender(), null,
                message -> onPowerMoveSent(prospect, message)).show();
    }

    /**
     * Marks the prospect as paid to skip, so the next showProspect (for example on resume) omits
     * the power-move button, and clears that button now. The result is set but the activity keeps
     * running, so EXTRA_HAS_POWER_MOVED reaches the caller only when the user leaves.
     */
    private void onPowerMoveSent(Prospect prospect, String analytics) {
        prospect.setProspectAsPaidToSkip();
        profileView.setLeftButton(null, null);
        Bundle extras = getIntent().getExtras();
        Intent data = getIntent();
        extras.putBoolean(EXTRA_HAS_POWER_MOVED, true);
        data.putExtras(extras);
        setResult(RESULT_OK, data);
    }

    private void onInstantMatchClicked(Prospect prospect, View v) {
        // The prompt takes two callbacks. The message callback only clears the left button. The
        // confirm callback runs the instant-match request.
        ProspectPromptsKt.showProspectPrompt(this, prospect, message -> onInstantMatchPrompted(message), () -> instantMatch(prospect));
    }

    private void onInstantMatchPrompted(String analytics) {
        profileView.setLeftButton(null, null);
    }

    /**
     * On success, the prospect is dropped from the cache, everything is resynced, both buttons are
     * cleared and the match dialog is shown. The screen stays open. On failure, only a toast is
     * shown.
     */
    private void instantMatch(Prospect prospect) {
        CurrentSession.getAPIImpl().instantMatch(personId).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                MessagesManager.getInstance().removeProspect((personId));
                MessagesManager.getInstance().syncAll();
                profileView.setRightButton(null, null);
                profileView.setLeftButton(null, null);
                MatchPrompt.createMatchDialog(PersonProfileActivity.this, prospect.getName(), personId).show();
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(PersonProfileActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onAddFriendButtonClicked(View v) {
        sendFriendRequest(personId);
    }

    /**
     * Both match lookups run before the self check. The target is chosen in this precedence:
     * associated mode with a profile flags the person; otherwise an active match is flagged by its
     * match id; otherwise an expired match is; otherwise the person is flagged.
     */
    void flagUser(String personIdToFlag, String flagReason, String comment) {
        Match matchFlagged = Match.getMatchForPersonId(personIdToFlag);
        Match expiredMatch = Match.getExpiredMatchForPersonId(personIdToFlag);
        Note note = new Note(flagReason, "NonScoutNonLL Profile", comment);
        LeagueAPIMain api = CurrentSession.getAPIImpl();
        Call call;

        // Flagging yourself is only reported; no request is sent.
        if (personIdToFlag.equals(CurrentSession.getCurrentUser().personId)) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("PersonProfileActivity.flagUser Attempt to flag yourself"));
            return;
        } else {
            // Associated mode takes precedence, so an associated profile that also has a live
            // match is still reported with flagPerson.
            if (mode == MODE_ASSOCIATED && associatedProfile != null) {
                call = api.flagPerson(personIdToFlag, note);
            } else if (matchFlagged != null) {
                call = api.flagMatch(matchFlagged.match_id, note);
            } else if (expiredMatch != null) {
                call = api.flagMatch(expiredMatch.match_id, note);
            } else {
                call = api.flagPerson(personIdToFlag, note);
            }
        }

        // A raw callback is used because the call may come from flagMatch or flagPerson. A
        // successful flag needs no UI change.
        call.enqueue(new LeagueCallback(PersonProfileActivity.this, "Flagging user...") {
            @Override
            public void onRequestResponse(Call call, Response response) {
            }

            @Override
            public void onRequestFailure(Call call, Throwable t) {
                // The failure toast is skipped while the activity is finishing.
                if (isFinishing())
                    return;

                Toast.makeText(PersonProfileActivity.this, "Could not flag user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null analytics source skips logging, so callers can open a profile without recording a
     * showProfile event.
     */
    private static void logShowProfile(String analyticsSource, String personId) {
        if (analyticsSource != null) {
            LeagueApp.analyticsLogger.logEvent(new AppEvent(analyticsSource, showProfileAction, personId));
        }
    }

    /**
     * Binds the session's own Person without any button drawables or listeners. This is the only
     * binder that passes true as the last argument.
     */
    private void showCurrentUser() {
        Person currentUser = com.tellarel.theleague.network.CurrentSession.getCurrentUser();
        profileView.setIsLimitedProfile(false);
        profileView.setShouldShowWatermark(false);
        profileView.bindProfile(currentUser, null, null, null, null, null, null, true);
    }

    /**
     * An existing match takes precedence over the mutual-friend layout. Otherwise the reject and
     * heart buttons are used, and they hit the likes-you reject and accept endpoints.
     */
    private void showMutualFriend(MutualFriend profile) {
        Match match = Match.getMatchForPersonId(profile.personID);
        if (match != null) {
            showMatch(match);
            return;
        }

        profileView.setIsLimitedProfile(false);
        profileView.setShouldShowWatermark(false);

        profileView.bindProfile(profile, ContextCompat.getDrawable(this, R.drawable.reject_button), ContextCompat.getDrawable(this, R.drawable.heart), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRejectClicked(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked(v);
            }
        }, null, null, false);
    }

    /**
     * thisProfile is always profileView. There are three cases. A pending friendship started by
     * the current user gets a limited profile with a pending icon. A pending friendship started by
     * the other person gets a check icon whose partner listener accepts the request. A match with
     * no pending friendship gets no action buttons, only the flag listener.
     */
    private void showMatch(Match match) {
        ProfileView thisProfile = null;
        Person person = null;
        Drawable ctaIcon = null;
        View.OnClickListener ctaListener = null;
        View.OnClickListener likeLabel = null;

        if (match.isFriendshipPending()) {
            // Compares the match's initiator with the signed-in user to tell an outgoing request
            // from an incoming one.
            boolean initiatedByMine = match.person_id_initiated.equals(CurrentSession.getCurrentUser().personId);
            if (initiatedByMine) {
                thisProfile = profileView;
                person = match.person;
                ctaIcon = ContextCompat.getDrawable(PersonProfileActivity.this, R.drawable.pending);
                ctaListener = v -> onPendingClicked(v);
                likeLabel = v -> onPendingLikeClicked(v);
                profileView.setIsLimitedProfile(true);
                profileView.setShouldShowWatermark(false);
            } else {
                thisProfile = profileView;
                person = match.person;
                ctaIcon = ContextCompat.getDrawable(PersonProfileActivity.this, R.drawable.check);
                ctaListener = v -> onCheckClicked(v);
                likeLabel = v -> onAcceptFriendRequestClicked(v);
                profileView.setIsLimitedProfile(false);
                profileView.setShouldShowWatermark(false);
            }
        } else {
            thisProfile = profileView;
            person = match.person;
            profileView.setIsLimitedProfile(false);
            profileView.setShouldShowWatermark(false);
        }

        thisProfile.bindProfile(person, null, ctaIcon, ctaListener, likeLabel, flagClickListener, null, false);
    }

    /**
     * The pending, check and add-friend icons bound in showMatch and showPerson route here, so
     * tapping those icons has no effect.
     */
    private static void onCheckClicked(View v) {
    }

    private static void onPendingLikeClicked(View v) {
    }

    private static void onAddFriendIconClicked(View v) {
    }

    private static void onPendingClicked(View v) {
    }

    /**
     * Used only for profiles fetched from the server. The add-friend icon's own listener does
     * nothing, and the paired listener sends the friend request.
     */
    private void showPerson(Person person) {
        profileView.setIsLimitedProfile(true);
        profileView.setShouldShowWatermark(false);
        profileView.bindProfile(person, null, ContextCompat.getDrawable(this, R.drawable.addfriend), v -> onAddFriendIconClicked(v), v -> onAddFriendClicked(v), flagClickListener, null, false);
    }

    /**
     * An existing match takes precedence. The power-move button appears only while the prospect is
     * not paid to skip, and the instant-match button is always bound.
     */
    private void showProspect(Prospect prospect) {
        Match match = Match.getMatchForPersonId(prospect.personID);
        if (match != null) {
            showMatch(match);
            return;
        }

        Drawable ctaIcon = null;
        View.OnClickListener ctaListener = null;

        if (!prospect.getPaidToSkip()) {
            ctaIcon = ContextCompat.getDrawable(this, R.drawable.ic_power_move);
            ctaListener = v -> onPowerMoveClicked(prospect, v);
        }

        View.OnClickListener likeLabel = v -> onInstantMatchClicked(prospect, v);

        profileView.setIsLimitedProfile(false);
        profileView.setShouldShowWatermark(false);

        profileView.bindProfile(prospect, ctaIcon, ContextCompat.getDrawable(this, R.drawable.ic_instant_match), ctaListener, likeLabel, null, null, false);
    }

    /**
     * On success, the cached friendship status for this id is refreshed before loadProfile reruns
     * the layout choice. That lets showAssociatedProfile switch to the pending icon. Failures
     * leave the view unchanged.
     */
    private void sendFriendRequest(String personToFriendID) {
        LeagueApp.analyticsLogger.logEvent(new AppEvent(analyticsScreen, makeFriendAction, personToFriendID));
        MessagesManager.getInstance().initiateFriendRequest(personToFriendID, new LeagueCallback<Match>() {
            @Override
            public void onRequestResponse(Call<Match> call, Response<Match> response) {
                FriendshipStatusCache.update(personToFriendID);
                loadProfile(personToFriendID);
            }

            @Override
            public void onRequestFailure(Call<Match> call, Throwable t) {

            }
        });
    }

    private static void onPendingFriendClicked(View v) {
    }

    /**
     * Reads the friendship status from the cache. canBeFriended is checked before
     * isFriendshipPending. When neither is set, the add-friend icon is shown with no listener, so
     * tapping it does nothing.
     */
    private void showAssociatedProfile(MutualFriend profile) {
        FriendshipStatus friendship = FriendshipStatusCache.get(personId);
        View.OnClickListener likeButtonListener = null;
        Integer likeButtonIcon = R.drawable.addfriend;

        if (friendship.canBeFriended) {
            likeButtonIcon = R.drawable.addfriend;
            likeButtonListener = v -> onAddFriendButtonClicked(v);
        } else if (friendship.isFriendshipPending) {
            likeButtonIcon = R.drawable.pending;
            likeButtonListener = v -> onPendingFriendClicked(v);
        }

        profileView.setIsLimitedProfile(true);
        profileView.setShouldShowWatermark(false);
        profileView.bindProfile(profile, ContextCompat.getDrawable(this, likeButtonIcon),
                ContextCompat.getDrawable(this, R.drawable.ic_power_move), likeButtonListener,
                v -> onMutualFriendPowerMoveClicked(profile, v), flagClickListener, null, false);
    }

    private void onMutualFriendPowerMoveClicked(MutualFriend profile, View view) {
        // Opens the full-screen power-move sheet with the Instagram handle prefixed by "@".
        PowerMoveFullScreenActionSheetActivity.start(analyticsScreen, this, profile.personID, "@" + profile.instagramHandle, profile.getGender(), 0, true, true);
    }

    /**
     * Started for result from the fragment, so the fragment receives the result flags under
     * REQUEST_CODE_PROFILE. The analytics event is logged after the launch.
     */
    public static void startForMutualFriend(Fragment fromFragment, MutualFriend profile, Integer listPos, String analyticsSource) {
        Intent intent = new Intent(fromFragment.getContext(), PersonProfileActivity.class);
        intent.putExtra(EXTRA_SHOW_BACK_NAV, true);
        intent.putExtra(EXTRA_MODE, MODE_MUTUAL_FRIEND);
        intent.putExtra(EXTRA_PERSON_ID, profile.personID);
        intent.putExtra(EXTRA_LIST_POS, listPos);
        intent.putExtra(EXTRA_ASSOCIATED_PROFILE, profile);
        intent.putExtra(EXTRA_SHOW_LOGO, true);
        fromFragment.startActivityForResult(intent, REQUEST_CODE_PROFILE);
        logShowProfile(analyticsSource, profile.personID);
    }

    /**
     * No mode or logo extra is set, so the screen opens in MODE_DEFAULT with the mock action-bar
     * title, and loadProfile relies on matches or a server fetch.
     */
    public static void start(Context sourceContext, String personId, Integer listPos, boolean showBackNav, String analyticsSource) {
        Intent intent = new Intent(sourceContext, PersonProfileActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        intent.putExtra(EXTRA_LIST_POS, listPos);
        intent.putExtra(EXTRA_SHOW_BACK_NAV, showBackNav);
        sourceContext.startActivity(intent);
        logShowProfile(analyticsSource, personId);
    }

    /**
     * Same extras as startForMutualFriend but with MODE_PROSPECT. The Prospect stored here is what
     * loadProfile later casts back for showProspect.
     */
    public static void startForProspect(Fragment fromFragment, Prospect profile, Integer listPos, String analyticsSource) {
        Intent intent = new Intent(fromFragment.getContext(), PersonProfileActivity.class);
        intent.putExtra(EXTRA_SHOW_BACK_NAV, true);
        intent.putExtra(EXTRA_MODE, MODE_PROSPECT);
        intent.putExtra(EXTRA_PERSON_ID, profile.personID);
        intent.putExtra(EXTRA_LIST_POS, listPos);
        intent.putExtra(EXTRA_ASSOCIATED_PROFILE, profile);
        intent.putExtra(EXTRA_SHOW_LOGO, true);
        fromFragment.startActivityForResult(intent, REQUEST_CODE_PROFILE);
        logShowProfile(analyticsSource, profile.personID);
    }

    /**
     * Only builds the intent, and the caller starts it. No list position and no analytics event
     * are added here.
     */
    public static Intent createIntent(Context fromContext, AssociatedProfile profile) {
        Intent intent = new Intent(fromContext, PersonProfileActivity.class);
        intent.putExtra(EXTRA_SHOW_BACK_NAV, true);
        intent.putExtra(EXTRA_MODE, MODE_ASSOCIATED);
        intent.putExtra(EXTRA_PERSON_ID, profile.personID);
        intent.putExtra(EXTRA_ASSOCIATED_PROFILE, profile);
        intent.putExtra(EXTRA_SHOW_LOGO, true);
        return intent;
    }

    /** start, under the name the chat screens and the item list use. */
    public static void showPersonProfile(Context sourceContext, String personId, Integer listPos, boolean showBackNav, String analyticsSource) {
        start(sourceContext, personId, listPos, showBackNav, analyticsSource);
    }

    /** createIntent, under the name the messages rows use. */
    public static Intent createProfileIntent(Context fromContext, AssociatedProfile profile) {
        return createIntent(fromContext, profile);
    }

    /** createIntent, for a person found by the Instagram search. */
    public static Intent createSearchResultProfileInstance(Context fromContext, AssociatedProfile profile) {
        return createIntent(fromContext, profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If this returns early, no fields are read, so personId stays null and onResume shows the
        // error prompt.
        if (redirectToLoginIfNeeded())
            return;

        setContentView(R.layout.profile_fragment_layout);

        boolean showBackNav = getIntent().getExtras().getBoolean(EXTRA_SHOW_BACK_NAV, false);
        // A missing mode falls back to MODE_DEFAULT, which is what start() produces.
        mode = getIntent().getExtras().getInt(EXTRA_MODE, MODE_DEFAULT);
        personId = getIntent().getStringExtra(EXTRA_PERSON_ID);
        associatedProfile = getIntent().getParcelableExtra(EXTRA_ASSOCIATED_PROFILE);

        if (showBackNav) {
            View back = findViewById(R.id.back_button);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        profileView = (ProfileView) findViewById(R.id.profile);
        // Binds an empty profile so the view starts blank until onResume loads the real one.
        profileView.bindProfile(null, null, null, null, null, null, null, false);
        View actionBarTitle = findViewById(R.id.mock_action_bar_title);
        View logoTitle = findViewById(R.id.league_title_logo);
        // EXTRA_SHOW_LOGO decides whether the logo or the mock action-bar title is shown, and
        // exactly one of the two is visible.
        boolean shouldShowLogo = getIntent().getBooleanExtra(EXTRA_SHOW_LOGO, false);
        if (shouldShowLogo) {
            logoTitle.setVisibility(View.VISIBLE);
            actionBarTitle.setVisibility(View.GONE);
        } else {
            logoTitle.setVisibility(View.GONE);
            actionBarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // The profile is reloaded on every resume, so returning from a prompt or another screen
        // rebinds it from current caches. With no person id, both the Close button and dismissal
        // finish the screen.
        super.onResume();
        if (personId == null) {
            Dialog dialog = PromptDialogs.createOkPrompt(this, "Whoops!",
                    "We are having troubles loading this profile. Please message your concierge if the issue persists.", "Close", message -> onErrorPromptClosed(message));
            dialog.setOnDismissListener(dialog1 -> onErrorDialogDismissed(dialog1));
            showDialog(dialog);
        } else {
            loadProfile(personId);
        }
    }

    /**
     * Precedence: the current user first, then the three modes (each only when associatedProfile
     * is present), then an active match, then an expired match, then a server fetch. For example,
     * MODE_PROSPECT with a null profile falls through to the match lookups. The self and match
     * checks use the argument, while the mode branches use fields.
     */
    void loadProfile(String personToFindId) {
        Match matchToShow = Match.getMatchForPersonId(personToFindId);
        Match expiredMatchToShow = Match.getExpiredMatchForPersonId(personToFindId);

        if (personToFindId.equals(CurrentSession.getCurrentUser().personId)) {
            showCurrentUser();
        } else if (mode == MODE_ASSOCIATED && associatedProfile != null) {
            showAssociatedProfile(associatedProfile);
        } else if (mode == MODE_MUTUAL_FRIEND && associatedProfile != null) {
            showMutualFriend(associatedProfile);
        } else if (mode == MODE_PROSPECT && associatedProfile != null) {
            showProspect((Prospect) associatedProfile);
        } else if (matchToShow != null) {
            showMatch(matchToShow);
        } else if (expiredMatchToShow != null) {
            showMatch(expiredMatchToShow);
        } else {
            fetchProfile();
        }
    }

    private void fetchProfile() {
        // Fetches using the personId field rather than loadProfile's argument. On failure the
        // blank view stays.
        CurrentSession.getAPIImpl().getProfile(personId).enqueue(new LeagueCallback<Person>(this, "Fetching Profile...") {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                showPerson(response.body());
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {

            }
        });
    }

    private void fetchMatch() {
        // Fetches the match for personId and renders it through showMatch. On failure the view is
        // left as is.
        CurrentSession.getAPIImpl().getMatch(personId).enqueue(new LeagueCallback<Match>(this, "Fetching Profile...") {
            @Override
            public void onRequestResponse(Call<Match> call, Response<Match> response) {
                showMatch(response.body());
            }

            @Override
            public void onRequestFailure(Call<Match> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 4 are handled. A missing RESULT_CODE reads as -1, which is
        // not 101, so the prompt appears. A null RESULT_MESSAGE falls back to "Failed to make a
        // Power Move".
        if (requestCode == 4) {
            if (data == null) {
                return;
            }
            Integer resultCode2 = data.getIntExtra("RESULT_CODE", -1);
            String resultMessage = data.getStringExtra("RESULT_MESSAGE");

            if (resultCode2 != 101) {
                showDialog(PromptDialogs.createOkPrompt(PersonProfileActivity.this, "Oh oh!", resultMessage == null ? "Failed to make a Power Move" : resultMessage, "OK", null));
            }
        }
    }
}
