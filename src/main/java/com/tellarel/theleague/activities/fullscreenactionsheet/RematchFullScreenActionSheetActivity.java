/*
 * Shows a full-screen offer to revive one expired match and, if the user accepts, asks the server
 * to unexpire it and returns a result to the calling fragment. launchForResult packs the match id,
 * list position and analytics presenter into the intent. onCreate reads them back, looks up the
 * expired match locally, fills the inherited sheet fields (texts and buttons) and only then calls
 * super.onCreate. The rematch button starts the network call. On success its callback updates
 * local data and finishes with the original extras plus a result code, and the other buttons open
 * purchase, upgrade or share flows.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

@Deprecated
public class RematchFullScreenActionSheetActivity extends FullScreenActionSheetActivity {

    /**
     * Request code that launchForResult passes to startActivityForResult, so the fragment can
     * recognise this sheet's result.
     */
    public static final int REQUEST_CODE_REMATCH = 5;
    /**
     * Stored under the "RESULT_CODE" extra of the returned intent, while the activity result
     * itself is RESULT_OK.
     */
    public static final int RESULT_CODE_REMATCHED = 101;
    public static final int RESULT_CODE_ALT = 107;

    private static String sheetEventName = "rematchSheet";
    private static String rematchEventName = "rematchRequest";
    private static String guestRematchPromptEventName = "guestRematchPrompt";
    private static String guestReferPromptEventName = "showGuestReferPrompt";

    private String matchId;
    private String appEventPresenter = null;
    private Match expiredMatch;

    /**
     * The three extras written here are the ones onCreate reads back, and the ones
     * finishWithRematchResult hands back to the caller.
     */
    private static Intent createIntent(String appEventPresenter, Context ctx,
                                       String matchId, int posInList) {
        Intent intent = new Intent(ctx, RematchFullScreenActionSheetActivity.class);
        intent.putExtra("OBJECT_ID", matchId);
        intent.putExtra("POS_IN_LIST", posInList);
        intent.putExtra("APP_EVENT_PRESENTER", appEventPresenter);
        return intent;
    }

    /**
     * Returns the launch extras, so OBJECT_ID, POS_IN_LIST and APP_EVENT_PRESENTER, with
     * RESULT_CODE added. This lets the caller tell which match and list row were rematched.
     */
    private void finishWithRematchResult() {
        Bundle extras = getIntent().getExtras();
        extras.putInt("RESULT_CODE", RESULT_CODE_REMATCHED);
        Intent intent = new Intent();
        intent.putExtras(extras);

        setResult(RESULT_OK, intent);
        finish();
    }

    private View.OnClickListener rematchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // matchId was set in onCreate from the OBJECT_ID extra, so this listener must only
            // fire after onCreate.
            Call<Void> call = CurrentSession.getAPIImpl().unexpireMatch(matchId);
            call.enqueue(new LeagueCallback<Void>() {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    Timber.e("unexpireMatch onRequestFailure");
                    // On failure the sheet stays open with nothing changed locally, so the user
                    // can press the button again.
                    LeagueApp.showSnackbar("Failed to rematch, please try again");
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    // The local copy is marked unexpired, messages are resynced and the user is
                    // refetched from the server before the sheet closes.
                    Match.setMatchAsUnexpired(matchId);
                    MessagesManager.getInstance().syncAll();

                    CurrentSession.forceGetUserFromServer(false, null);

                    LeagueApp.analyticsLogger.logEvent(
                            new AppEvent(appEventPresenter, rematchEventName, matchId));

                    finishWithRematchResult();
                }
            });
        }
    };

    private View.OnClickListener buyTicketsClickListener = view -> openTicketInterstitial(view);

    /**
     * The view argument is ignored, and the interstitial is started from whichever activity
     * LeagueApp reports as current.
     */
    private static void openTicketInterstitial(View view) {
        InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(),
                "rematch", "league_ticket");
    }

    private View.OnClickListener upgradeClickListener = view -> openMembershipInterstitial(view);

    private static void openMembershipInterstitial(View view) {
        InterstitialWebViewActivity.startInterstitial(LeagueApp.getCurrentActivity(),
                "rematch", "membership");
    }

    private View.OnClickListener referClickListener = view -> onReferPromptClicked(view);

    /**
     * Logs the refer-prompt event against the current match, then opens the app's share flow from
     * this activity.
     */
    private void onReferPromptClicked(View view) {
        LeagueApp.analyticsLogger.logEvent(
                new AppEvent(appEventPresenter, guestReferPromptEventName, matchId));
        AppHelper.shareApp(this, false);
    }

    public static void launchForResult(
            String appEventPresenter, Fragment fragment, String matchId, int posInList) {
        // The context is read before the isAdded check; if the fragment is detached the method
        // returns and no sheet is launched.
        Context ctx = fragment.getContext();
        if (!fragment.isAdded()) {
            return;
        }
        fragment.startActivityForResult(createIntent(appEventPresenter, ctx, matchId, posInList),
                REQUEST_CODE_REMATCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appEventPresenter = getIntent().getStringExtra("APP_EVENT_PRESENTER");
        matchId = getIntent().getStringExtra("OBJECT_ID");
        // If no expired match is found, none of the sheet fields below are set, and super.onCreate
        // still runs with their defaults.
        expiredMatch = Match.getExpiredMatchForMatchId(matchId);

        if (expiredMatch != null) {
            Person currentUserParse = CurrentSession.getCurrentUser();
            String rematchButtonText = currentUserParse.settingsOverride.rematchButtonText;
            // A server-provided label wins. Otherwise one is built from the cost: a cost of 1
            // gives "Rematch for 1 League Ticket", and a cost of 3 gives "Rematch for 3 League
            // Tickets".
            if (rematchButtonText == null || rematchButtonText.isEmpty()) {
                rematchButtonText =
                        "Rematch for " + currentUserParse.settingsOverride.rematchCost + " League Ticket";
                if (currentUserParse.settingsOverride.rematchCost > 1) {
                    rematchButtonText += "s";
                }
            }
            int rematchCost = currentUserParse.settingsOverride.rematchCost;
            Gender.Pronouns pronouns =
                    Gender.getPronouns(expiredMatch.person.getGender());
            String titleText = "MISSED YOUR CHANCE?";
            String subtitleText =
                    String.format("Want to reconnect with a match that expired? " +
                                    "Spend League Tickets to unexpire %s.",
                            expiredMatch.person.getFirstName());
            // %2$s appears twice, so the pronoun fills both places from one argument.
            String bottomTextText =
                    String.format("%1$s's Concierge will let %2$s know that you've been rematched " +
                                    "and you'll now appear as a new Match for %2$s",
                            expiredMatch.person.getFirstName(),
                            pronouns.herHim);
            String cancelButtonText = "Back to Expired";

            // These inherited fields are assigned before the super.onCreate call at the end, so
            // they are in place when the superclass's onCreate runs.
            resultOnly = false;
            title = titleText;
            this.cancelButtonText = cancelButtonText;
            subtitle = subtitleText;
            objectId = matchId;
            bottomTextValue = bottomTextText;

            sheetButtons = new ArrayList<>();

            // Exactly one primary button is added. A user with 3 tickets facing a cost of 3 gets
            // the rematch button, while one with 2 tickets gets "Buy Tickets" instead.
            if (currentUserParse.numTickets >= rematchCost) {
                sheetButtons.add(new FullScreenActionSheetActivity.ActionButton(rematchButtonText, rematchClickListener, true));
            } else {
                sheetButtons.add(new FullScreenActionSheetActivity.ActionButton("Buy Tickets", buyTicketsClickListener, true));
            }

            // Guests are offered a membership upgrade with the configured ticket bonus, basic
            // members an owner upgrade, and other users get no upgrade button.
            if (currentUserParse.isGuest()) {
                sheetButtons.add(new FullScreenActionSheetActivity.ActionButton(
                        "Upgrade to Member & Get " +
                                CurrentSession.getGlobalSettings().new_member_ticket_bonus +
                                " Tickets Free",
                        upgradeClickListener, true));
            } else if (currentUserParse.isBasicMember()) {
                sheetButtons.add(new FullScreenActionSheetActivity.ActionButton(
                        "Upgrade to Owner & Rematch Free!", upgradeClickListener, true));
            }

            if (currentUserParse.isGuest()) {
                Integer promptThreshold =
                        CurrentSession.getGlobalSettings().guestUnexpiredReferPromptThreshold;
                // The refer prompt, and its analytics event, only appear for guests when the
                // global threshold is 100 or more.
                if (promptThreshold >= 100) {
                    LeagueApp.analyticsLogger.logEvent(
                            new AppEvent(appEventPresenter, guestRematchPromptEventName));
                    sheetButtons.add(new FullScreenActionSheetActivity.ActionButton(
                            CurrentSession.getGlobalSettings().guestUnexpireReferPrompt,
                            referClickListener,
                            true));
                }
            }

            // Logged each time onCreate finds the expired match, so recreating the activity logs
            // the sheet again.
            LeagueApp.analyticsLogger.logEvent(new AppEvent(appEventPresenter, sheetEventName));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
