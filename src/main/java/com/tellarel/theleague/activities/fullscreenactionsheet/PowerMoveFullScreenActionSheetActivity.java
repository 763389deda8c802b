/*
 * Offers a Power Move on one potential match: the sheet explains the queue and cost, then either
 * spends tickets through the API or opens ticket or membership purchase pages. Callers open it
 * through start or startPowerMoveOnPerson, which pack the potential's id, name, gender and flags
 * into extras. onCreate turns those, the current user's tickets and settings, and the last batch
 * into sheet text and buttons before handing over to the base onCreate in listener mode. A
 * successful request may offer a follow-up message; finishWithSuccess and finishWithError both
 * return RESULT_OK with the outcome in RESULT_CODE_KEY, while the cancel button finishes without a
 * result.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.db.PotentialMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.PersonSettingsOverride;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class PowerMoveFullScreenActionSheetActivity extends FullScreenActionSheetActivity {
    public static final int REQUEST_CODE_POWER_MOVE = 4;
    /**
     * Outcome codes written under RESULT_CODE_KEY; they share values with the base class's
     * RESULT_CODE_101 and RESULT_CODE_OPTION_D.
     */
    public static final int RESULT_CODE_SKIPPED = 101;
    public static final int RESULT_CODE_FAILED = 107;
    public static final String CREATE_POTENTIAL_KEY = "CREATE_POTENTIAL";

    /**
     * Event names passed to the analytics logger, each tagged with appEventPresenter.
     */
    private static String SEND_EVENT = "powerMove.send";
    private static String SHOW_PURCHASE_TICKETS_EVENT = "powerMove.showPurchaseTickets";
    private static String SHOW_UPGRADE_MEMBER_EVENT = "powerMove.showUpgradeMember";
    private static String KEEP_SCOUTING_EVENT = "powerMove.keepScouting";
    private static String UPGRADE_KEEP_SCOUTING_EVENT = "powerMove.upgrade.keepScouting";

    private String appEventPresenter;
    private String potentialId;
    private String objectName;
    private Gender gender;
    private Boolean allowExtraMessage;
    private Boolean createPotential = false;
    private Person currentUser;

    /**
     * Shown after a successful request when extra messages are allowed. Investor-or-higher users
     * get a free send label and no ticket question. Sending passes the typed text to
     * sendPotentialMessage; declining finishes with success.
     */
    private void showPowerMoveMadeDialog() {
        Gender.Pronouns pronouns = Gender.getPronouns(gender);
        String msg1 = String.format("%1$s will now see you in %2$s very next batch.\n\n", objectName, pronouns.herHis);

        if (!(CurrentSession.getCurrentUser().isInvestorOrHigher())) {
            msg1 += String.format("Do you want to use another League Ticket to send a message to %1$s?\n\n", objectName);
        }
        msg1 += String.format("%1$s will also see a special heart on your profile to let %2$s know you've already liked %2$s. Data shows this combo increases probability of matching 3X.", objectName, pronouns.herHim);

        // Without a current activity no dialog is shown and nothing finishes here.
        if (LeagueApp.getCurrentActivity() == null) {
            return;
        }
        StyledDialog dialog = new StyledDialog(this);

        dialog.setTitleText("Power Move Made!");
        dialog.setMessageText(msg1);
        dialog.setInputHint("Message to " + objectName);

        String sendLabel = "Send a message for 1 extra Ticket";
        if (CurrentSession.getCurrentUser().isInvestorOrHigher()) {
            sendLabel = "Send a message for free";
        }

        dialog.addPrimaryButton(sendLabel, (text) -> this.onSendMessageChosen(text));

        dialog.showCancelButton("Not this time", (text) -> this.onNotThisTimeChosen(text));
        LeagueApp.showDialog(dialog);
    }

    /**
     * Does nothing if the calling activity is already finishing; the result arrives in that
     * activity's onActivityResult with REQUEST_CODE_POWER_MOVE.
     */
    public static void start(String appEventPresenter, Activity act, String potentialId, String objectName, Gender gender, int posInList, Boolean allowExtraMessage, Boolean createPotential) {
        if (act.isFinishing()) {
            return;
        }

        Intent intent = buildIntent(appEventPresenter, act, potentialId, objectName, gender, posInList, allowExtraMessage, createPotential);
        act.startActivityForResult(intent, REQUEST_CODE_POWER_MOVE);
    }

    /**
     * As start, from a fragment: the result arrives in the fragment's onActivityResult with
     * REQUEST_CODE_POWER_MOVE.
     */
    public static void startPowerMoveOnPerson(String appEventPresenter, Fragment fragment, String potentialId, String objectName, Gender gender, int posInList, Boolean allowExtraMessage, Boolean createPotential) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        Intent intent = buildIntent(appEventPresenter, fragment.getActivity(), potentialId, objectName, gender, posInList, allowExtraMessage, createPotential);
        fragment.startActivityForResult(intent, REQUEST_CODE_POWER_MOVE);
    }

    /**
     * Logs the upgrade event, then opens the membership page over the current activity; the sheet
     * itself stays open.
     */
    private void showMembershipPurchase() {
        LeagueApp.analyticsLogger.logEvent(new AppEvent(appEventPresenter, SHOW_UPGRADE_MEMBER_EVENT, "membership", "skip_queue"));
        InterstitialWebViewActivity.start(LeagueApp.getCurrentActivity(), "skip_queue", "membership");
    }

    /**
     * Logs the ticket event, then opens the ticket page; the sheet stays open.
     */
    private void showTicketPurchase() {
        LeagueApp.analyticsLogger.logEvent(new AppEvent(appEventPresenter, SHOW_PURCHASE_TICKETS_EVENT, "league_ticket", "skip_queue"));
        InterstitialWebViewActivity.start(LeagueApp.getCurrentActivity(), "skip_queue", "league_ticket");
    }

    private View.OnClickListener buyTicketsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTicketPurchase();
        }
    };

    private View.OnClickListener upgradeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMembershipPurchase();
        }
    };

    /**
     * A null gender is stored as Gender.Unknown, so intents built here never lack the gender
     * extra.
     */
    private static Intent buildIntent(String appEventPresenter, Context aContext, String potentialId, String objectName, Gender aGender, int posInList, Boolean allowExtraMessage, Boolean createPotential) {
        if (aGender == null) {
            aGender = Gender.Unknown;
        }
        Intent intent = new Intent(aContext, PowerMoveFullScreenActionSheetActivity.class);
        intent.putExtra(APP_EVENT_PRESENTER_KEY, appEventPresenter);
        intent.putExtra(OBJECT_ID_KEY, potentialId);
        intent.putExtra(OBJECT_NAME_KEY, objectName);
        intent.putExtra(GENDER_KEY, aGender);
        intent.putExtra(POS_IN_LIST_KEY, posInList);
        intent.putExtra(ALLOW_EXTRA_MESSAGE_KEY, allowExtraMessage);
        intent.putExtra(CREATE_POTENTIAL_KEY, createPotential);
        return intent;
    }

    /**
     * Reports failure as RESULT_OK with RESULT_CODE_FAILED (107) and the message under
     * RESULT_MESSAGE_KEY, so callers must read RESULT_CODE_KEY rather than the activity result
     * code.
     */
    private void finishWithError(String msg) {
        Bundle b = getIntent().getExtras();
        b.putInt(RESULT_CODE_KEY, RESULT_CODE_FAILED);
        b.putString(RESULT_MESSAGE_KEY, msg);
        Intent resultData = new Intent();
        resultData.putExtras(b);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    /**
     * Logs the send event, asks for a fresh user from the server, then returns RESULT_CODE_SKIPPED
     * (101) with the started extras, which include any name and gender that onCreate wrote back.
     */
    private void finishWithSuccess() {
        LeagueApp.analyticsLogger.logEvent(new AppEvent(appEventPresenter, SEND_EVENT, potentialId));
        CurrentSession.forceGetUserFromServer(false, null);

        Bundle b = getIntent().getExtras();
        b.putInt(RESULT_CODE_KEY, RESULT_CODE_SKIPPED);
        Intent resultData = new Intent();
        resultData.putExtras(b);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    private void onUseTicketClicked(View v) {
        sendPowerMove();
    }

    private void onSendMessageChosen(String text) {
        sendPotentialMessage(text);
    }

    private void onNotThisTimeChosen(String text) {
        finishWithSuccess();
    }



    /**
     * Calls powerMove when createPotential is set and skipQueue otherwise, both with potentialId.
     * A failure finishes with the throwable's message; a response goes to the follow-up dialog or
     * straight to success.
     */
    private void sendPowerMove() {
        Call<Void> req = createPotential
                    ? CurrentSession.getAPIImpl().powerMove(potentialId)
                    : CurrentSession.getAPIImpl().skipQueue(potentialId);
        req.enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                finishWithError(t.getMessage());
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                // allowExtraMessage was read from the intent in onCreate; when false the sheet
                // finishes without offering a message.
                if (allowExtraMessage) {
                    (PowerMoveFullScreenActionSheetActivity.this).showPowerMoveMadeDialog();
                } else {
                    finishWithSuccess();
                }
            }
        });
    }

    /**
     * Sends the user's typed text to the potential. On success the user is refreshed, a snackbar
     * confirms, and finishWithSuccess runs, which logs the send event and refreshes the user
     * again.
     */
    private void sendPotentialMessage(String msg) {
        PotentialMessage pm = new PotentialMessage(msg);
        CurrentSession.getAPIImpl().sendMessageToPotential(potentialId, pm)
                .enqueue(new LeagueCallback<Void>() {
                    @Override
                    public void onRequestFailure(Call<Void> call, Throwable t) {
                        // Shows a failure prompt over this sheet and finishes with the error code
                        // once the prompt is answered or cancelled.
                        showDialog(PromptDialogs.createOkPrompt(PowerMoveFullScreenActionSheetActivity.this,"Failure",t.getMessage(),"OK",(text) -> finishWithError(t.getMessage())));
                    }

                    @Override
                    public void onRequestResponse(Call<Void> call, Response<Void> response) {
                        CurrentSession.forceGetUserFromServer(false, null);
                        LeagueApp.showSnackbar("Message sent");
                        finishWithSuccess();
                    }
                });
    }

    /**
     * Bound to the primary button only when the user holds enough tickets; it starts the request
     * in sendPowerMove.
     */
    private View.OnClickListener useTicketListener = (v)-> PowerMoveFullScreenActionSheetActivity.this.onUseTicketClicked(v);

    /**
     * Builds the sheet content from the extras, the current user's settings and the last batch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();

        appEventPresenter = intent.getStringExtra(APP_EVENT_PRESENTER_KEY);

        potentialId = intent.getStringExtra(OBJECT_ID_KEY);

        // Missing parameters. Can't continue: with no buttons the base finishes at once.
        if (potentialId == null) {
            super.onCreate(savedInstanceState);
            return;
        }

        objectName = intent.getStringExtra(OBJECT_NAME_KEY);
        gender = (Gender) intent.getSerializableExtra(GENDER_KEY);
        if (gender == null) {
            gender = Gender.Unknown;
        }
        Gender.Pronouns pronouns = Gender.getPronouns(gender);
        allowExtraMessage = intent.getBooleanExtra(ALLOW_EXTRA_MESSAGE_KEY, false);
        createPotential = intent.getBooleanExtra(CREATE_POTENTIAL_KEY, false);

        // The button label comes from the server settings override when non-empty; otherwise
        // owner-or-higher users see their account type with "Power Move for Free", and others see
        // the cost string.
        currentUser = CurrentSession.getCurrentUser();
        PersonSettingsOverride pso = currentUser.settingsOverride;
        String skipQueueButtonText = pso.queueSkipButtonText;
        String skipQueueCostString = pso.getSkipQueueCostString();
        String skipQueueReasonText = null;
        if (skipQueueButtonText == null || skipQueueButtonText.isEmpty()) {
            if (currentUser.isOwnerOrHigher()) {
                skipQueueButtonText = String.format("%s Power Move for Free", currentUser.accountType);
            } else {
                skipQueueButtonText = "Power Move for " + skipQueueCostString;
            }
        }
        // When the last batch holds this potential, its profile replaces the passed name and
        // gender.
        Batch batch = Batch.getLastBatch();
        Potential potential = null;
        if (batch != null) {
            potential = batch.getPotentialWithId(potentialId);
        }

        String finalText = "";
        if (potential != null) {
            objectName = potential.profile.getFirstName();
            gender = potential.profile.getGender();
            pronouns = Gender.getPronouns(gender);
            // Written back into the intent so the extras returned by finishWithSuccess or
            // finishWithError carry the updated name and gender.
            intent.putExtra(GENDER_KEY, gender);
            intent.putExtra(OBJECT_NAME_KEY, objectName);

            String queueExplanation = "";
            // The queue line appears only when both counts are present.
            if (potential.queue_count != null && potential.queue_days != null) {
                int queueCount = potential.queue_count;
                int queueDays = potential.queue_days;
                // A count of zero or less is replaced by 5 people and 7 days; e.g. queue_count 0
                // with queue_days 2 reads "5 people hearted ... It could take 7 days".
                if (queueCount <= 0) {
                    queueCount = 5;
                    queueDays = 7;
                }
                queueExplanation = String.format("%d people hearted %s before you. It could take %d days for %s to see your profile.\n\n", queueCount, objectName, queueDays, pronouns.herHim);
            }

            // A queueskipCost of 0 reads "Make a Power Move."; any other cost mentions League
            // Tickets.
            skipQueueReasonText = finalText + queueExplanation
                    + (pso.queueskipCost == 0 ? "Make a Power Move." : "Use League Tickets to make a Power Move.")
                     + String.format(" You’ll skip %s waitlist & be in %s next batch.", pronouns.herHis, pronouns.herHis);
        } else {
            // Without batch data the subtitle uses only the passed name.
            skipQueueReasonText = finalText
            + "Want to get seen?\n"
            + String.format("Power Move and be shown first in %s's very next daily batch!", objectName);
        }

        String bottomText = String.format("%s will NOT be notified that you made a Power Move unless you choose to let %s know with a message.",objectName,pronouns.herHim);

        // Members also get the global membership ticket promo text appended.
        skipQueueReasonText += CurrentSession.getCurrentUser().member() ? CurrentSession.getGlobalSettings().membership_ticket_promo_text : "";

        // Switches the base into listener mode, so the fields set here replace what the base would
        // read from extras.
        resultOnly = false;
        this.title = "MAKE A POWER MOVE";
        this.cancelButtonText = "Keep Scouting";
        this.subtitle = skipQueueReasonText;
        this.objectId = potentialId;
        bottomTextValue = bottomText;
        sheetButtons = new ArrayList<>();
        // Example: with 2 tickets and a cost of 3 the primary button becomes "Buy Tickets", which
        // opens the purchase page instead of sending a request.
        if(currentUser.numTickets >= currentUser.settingsOverride.queueskipCost ) {
            sheetButtons.add( new ActionButton(skipQueueButtonText, useTicketListener, true));
        } else {
            sheetButtons.add( new ActionButton("Buy Tickets", buyTicketsListener, true));
        }
        // Guests and basic members get a second primary button leading to the membership page;
        // other users get none.
        if (currentUser.isGuest()) {
            sheetButtons.add( new ActionButton("Upgrade to Member & Get " + CurrentSession.getGlobalSettings().new_member_ticket_bonus + " Tickets Free", upgradeListener, true));
        } else if (currentUser.isBasicMember()) {
            sheetButtons.add( new ActionButton("Upgrade to Owner & Power Move Free!", upgradeListener, true));
        }
        // Only logs which keep-scouting event applies; the base cancel button finishes the sheet
        // after this runs.
        this.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser.member()) {
                    LeagueApp.analyticsLogger.logEvent(new AppEvent(PowerMoveFullScreenActionSheetActivity.this.appEventPresenter, KEEP_SCOUTING_EVENT));
                } else {
                    LeagueApp.analyticsLogger.logEvent(new AppEvent(PowerMoveFullScreenActionSheetActivity.this.appEventPresenter, UPGRADE_KEEP_SCOUTING_EVENT));
                }
            }
        };

        // Called last so the base sees the sheetButtons, texts and cancelListener prepared above.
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
