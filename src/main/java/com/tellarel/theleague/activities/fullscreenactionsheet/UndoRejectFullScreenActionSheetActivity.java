/*
 * Shows a full-screen sheet offering to undo the rejection of a potential match from the latest
 * batch, and reports the outcome to the caller as an activity result. Callers open it with start
 * or startFromFragment, which put the object id, list position and analytics presenter into the
 * intent and use request code REQUEST_UNDO. onCreate looks up the potential in the last batch and
 * fills the inherited sheet fields, choosing buttons from the user's ticket count and membership
 * tier. Pressing undo sends the undoReject request; on a response the potential is marked accepted
 * and the activity finishes with the launching extras plus RESULT_CODE.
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
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.analytics.AnalyticsEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class UndoRejectFullScreenActionSheetActivity
        extends FullScreenActionSheetActivity
{
    //region constant
    public  static final int    REQUEST_UNDO            = 3;
    /**
     * This value is stored in the result extras under RESULT_CODE, while the activity result
     * itself is RESULT_OK, so callers read the outcome from that extra.
     */
    public  static final int    RESULT_UNDONE           = 102;
    /**
     * In finishWithRejectResult this value is both the activity result code and the RESULT_CODE
     * extra.
     */
    public  static final int    RESULT_REJECTED         = 107;
    //endregion
    //region member
    private             Potential potential;
    /**
     * Read from the OBJECT_ID extra; used to find the potential and copied into objectIdOfSheet,
     * the id the undo request sends.
     */
    private String objectId;
    /**
     * Passed to every AnalyticsEvent as the presenter; null until onCreate reads the
     * APP_EVENT_PRESENTER extra.
     */
    private String      appEventPresenter       = null;
    /**
     * The show event is tracked once on open, undoMatch on each tap, and undone after the server
     * responds.
     */
    private String showEvent         = "undo.show";
    private String undoneEvent       = "undo.undone";
    private String undoMatchEvent    = "undoMatch";
    //endregion
    //region listeners
    private final View.OnClickListener  undoClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Tracked before the request is sent, so a tap is recorded even when the request then
            // fails.
            LeagueApp.analytics.track(new AnalyticsEvent(appEventPresenter, undoMatchEvent, potential.potentialID));
            // objectIdOfSheet is the inherited field that onCreate sets to the same id as
            // objectId.
            CurrentSession.getAPIImpl().undoReject(objectIdOfSheet).enqueue(new LeagueCallback<Void>()
            {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t)
                {
                    o.a.b_2.e("undoReject onRequestFailure");
                    // The failure path does not finish, so the sheet stays open and the user can
                    // tap again or leave.
                    LeagueApp.showToast("Failed to undo reject");
                }
                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response)
                {
                    LeagueApp.analytics.track(new AnalyticsEvent(appEventPresenter, undoneEvent, potential.potentialID));
                    CurrentSession.forceGetUserFromServer(false);
                    if (potential != null)
                    {
                        // Updates the cached Potential object in place; it is the same instance
                        // held by the last batch.
                        potential.isAccepted = 1;
                        CurrentSession.forceGetUserFromServer(false);
                        // Only reached when the potential is non-null, so the sheet stays open if
                        // it was never found.
                        finishWithUndoResult();
                    }
                }
            });
        }
    };
    /**
     * Both link listeners open InterstitialWebViewActivity with source "undo" and a product key,
     * launching from the app's current activity rather than this one.
     */
    private final View.OnClickListener  buyTicketsClickListener  =
            v -> InterstitialWebViewActivity.start(
                    LeagueApp.getCurrentActivity(),
                    "undo",
                    "league_ticket"
            );
    private final View.OnClickListener  upgradeClickListener     =
            v -> InterstitialWebViewActivity.start(
                    LeagueApp.getCurrentActivity(),
                    "undo",
                    "membership"
            );
    //endregion

    //region private methods
    private static Intent createIntent(String appEventPresenter, Context context,
            String objectId, int positionInList)
    {
        // The keys here must match those read in onCreate; POS_IN_LIST is never read in this class
        // but goes back to the caller, because both finish methods copy all launching extras into
        // the result.
        Intent intent= new Intent(context, UndoRejectFullScreenActionSheetActivity.class);
        intent.putExtra("OBJECT_ID",    objectId);
        intent.putExtra("POS_IN_LIST", positionInList);
        intent.putExtra("APP_EVENT_PRESENTER",  appEventPresenter);
        return intent;
    }

    private void finishWithRejectResult()
    {
        // Copies the launching extras so the result carries the object id and list position the
        // caller passed in.
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("RESULT_CODE", RESULT_REJECTED);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_REJECTED, data);
        finish();
    }

    private void finishWithUndoResult()
    {
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("RESULT_CODE", RESULT_UNDONE);
        Intent data = new Intent();
        data.putExtras(bundle);
        // The result code is RESULT_OK, not RESULT_UNDONE; the undo outcome travels only in the
        // RESULT_CODE extra.
        setResult(RESULT_OK, data);
        finish();
    }
    //endregion

    //region public methods
    public static void start(String appEventPresenter, Activity activity,
            String objectId, int positionInList)
    {
            // No sheet is launched from an activity that is already finishing.
            if (activity.isFinishing())
        {
            return;
        }
        activity.startActivityForResult(
                createIntent(appEventPresenter, activity, objectId, positionInList),
                REQUEST_UNDO
        );
    }

    public static void startFromFragment(String appEventPresenter, Fragment fragment,
            String objectId, int positionInList)
    {
        // A fragment that is not attached has no context to build the intent from, so the launch
        // is skipped.
        if (!fragment.isAdded())
        {
            return;
        }
        // Launching through the fragment routes the result to the fragment's onActivityResult
        // rather than its host activity's.
        fragment.startActivityForResult(
                createIntent(appEventPresenter, fragment.getContext(), objectId, positionInList),
                REQUEST_UNDO
        );
    }
    //endregion

    //region LifeCycle/override
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Every inherited sheet field is assigned before super.onCreate, which is called last in
        // this method.
        appEventPresenter     = getIntent().getStringExtra("APP_EVENT_PRESENTER");
        objectId        = getIntent().getStringExtra("OBJECT_ID");
        Batch batch = Batch.getLastBatch();
        // Without a batch or a matching potential, no sheet field is set and no show event is
        // tracked, but super.onCreate still runs.
        if (batch != null && (potential = batch.getPotentialWithId(objectId)) != null)
        {
            //region title and description
            Person user = CurrentSession.getCurrentUser();
            String  undoLongString = user.settingsOverride.undoButtonText;
            // Fallback when there is no override text: undoCost 1 gives "Undo for 1 League
            // Ticket", undoCost 3 gives "Undo for 3 League Tickets".
            if (undoLongString == null || undoLongString.isEmpty())
            {
                undoLongString = "Undo for " + user.settingsOverride.undoCost + " League Ticket";
                if (user.settingsOverride.undoCost>1)
                {
                    undoLongString += "s";
                }
            }
            // The object pronoun of the potential's gender fills the %s in the description.
            String  pronoun = Gender.getPronouns(potential.profile.getGender()).herHim;
            String  tmpDescription = String.format(
                    "Aww, give %s another chance! Use a League Ticket to change your X into a heart.",
                    pronoun
            );
            int     undoCost    = user.settingsOverride.undoCost;
            showCloseButton     = Boolean.FALSE;
            title               = "WANNA CHANGE YOUR MIND?";
            //endregion
            negativeButtonText  = "Keep Scouting";
            //region description and button
            description         = tmpDescription;
            objectIdOfSheet     = objectId;
            imageUrl            = null;
            buttons             = new ArrayList<>();
            // Example: numTickets 2 and undoCost 1 shows the undo button; numTickets 0 and
            // undoCost 1 shows Buy Tickets instead.
            if (user.numTickets>=undoCost)
            {
                buttons.add(new ActionSheetButton(undoLongString, undoClickListener, true));
            }
            else
            {
                buttons.add(new ActionSheetButton("Buy Tickets", buyTicketsClickListener, true));
            }
            // Guests get a member upgrade offer quoting the bonus from global settings, basic
            // members get an owner upgrade offer, and other users get no second button.
            if (user.isGuest())
            {
                buttons.add(
                        new ActionSheetButton(
                                "Upgrade to Member & Get " +
                                        CurrentSession.getGlobalSettings().new_member_ticket_bonus +
                                        " Tickets Free",
                                upgradeClickListener,
                                true
                        )
                );
            }
            else if (user.isBasicMember())
            {
                buttons.add(
                        new ActionSheetButton(
                                "Upgrade to Owner & Undo For Free!",
                                upgradeClickListener,
                                true
                        )
                );
            }
            //endregion
        }
        // Tracked only when a potential was found, because the event carries its id.
        if (potential != null)
        {
            LeagueApp.analytics.track(new AnalyticsEvent(appEventPresenter, showEvent, potential.potentialID));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    //endregion
}
