/*
 * Handles a tap on the heart for a person in the scout list. It marks the potential as accepted,
 * saves the batch and redraws the row before the server is asked, so the row changes at once. It
 * then either shows the match prompt or a one-time tip and scrolls on, and it may offer the speed
 * date waitlist. The accept request is sent last. PotentialAcceptCallback and
 * SpeedDateOptInListener read the adapter, potential and position back from this listener, and the
 * callback resets the potential to 0 if the request fails.
 */
package com.tellarel.theleague.activities.main;

import android.view.View;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.main.scout.ScoutViewModel;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.db.PotentialAcceptResponse;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;

import retrofit2.Call;

class AcceptPotentialClickListener implements View.OnClickListener {

    final ScoutAdapter adapter;
    final Potential potential;
    final int position;

    AcceptPotentialClickListener(ScoutAdapter adapter, Potential potential, int position) {
        this.adapter = adapter;
        this.potential = potential;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 1 is the accepted state; bindPotentialViewHolder switches the row to its overlay layout
        // on any value other than null or 0, and the failure callback sets it back to 0.
        potential.isAccepted = 1;
        adapter.fragment.batch.save();
        // "video" is logged only when the profile has a video key; otherwise null goes in that
        // slot, next to the potential's own watermark.
        String watermark = potential.profile.getVideoKey() != null ? "video" : null;
        if (potential.profile.isAgeHidden()) {
            LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, "person.ageless.heart", potential.profile.personId));
        }
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, ScoutFragment.personHeartEvent, potential.profile.personId, watermark, potential.watermark));
        adapter.fragment.recyclerView.getAdapter().notifyItemChanged(position);

        // When the other person has already hearted this one, the accept is a match. The next row
        // is stored in pendingScrollPosition instead of scrolling, so the list stays put behind
        // the blurred match prompt until something resumes the scroll. Otherwise the tip shows
        // once, guarded by a preference flag, and the list scrolls to the next unanswered row.
        if (potential.hasHearted) {
            adapter.fragment.pendingScrollPosition = position + 1;
            BitmapUtil.blurView(adapter.fragment.getContext(), adapter.fragment.fragmentView);
            adapter.fragment.showHeartedMatchPrompt(potential);
        } else {
            AppPreferences appPreferences = AppPreferences.instance;
            if (!appPreferences.hasShownPowerMoveMessage()) {
                StyledDialog cp = new StyledDialog(adapter.fragment.getActivity());
                cp.setTitleText("Power Move");
                cp.setMessageText("Tap the Power Move icon to guarantee Alex sees you in his next Batch.\n");
                cp.addPrimaryButton("Got it!", null);
                cp.setIconResource(R.drawable.ic_power_move);
                LeagueApp.showDialog(cp);
                appPreferences.setHasShownPowerMoveMessage(true);
            }
            adapter.fragment.autoScrollToNextPotential(position + 1);
        }
        // Only potentials with this reason get the waitlist prompt, and only while no waitlist
        // timestamp is stored. SpeedDateOptInListener stores one on confirm, so after one opt-in
        // the prompt stops.
        if (potential.reason != null && potential.reason.equals("speed_date_marketing")) {
            if (AppPreferences.instance.leagueLiveWaitlistTimestamp() == null) {
                // %NAME% becomes the first name. Then \b limits the swap to the whole word "He",
                // so a message reading "He joins" turns into "They joins" while "Her" stays
                // unchanged.
                String speedDateMarketPromptMessage = CurrentSession.getGlobalSettings().speedDateMarketPromptMessage.replace("%NAME%", potential.profile.getFirstName());
                LeagueApp.showDialog(PromptDialogs.createPromptWithListener(adapter.fragment.getActivity(),
                        CurrentSession.getGlobalSettings().speedDateMarketPromptTitle,
                        speedDateMarketPromptMessage.replaceAll("\\bHe\\b", "They"),
                        CurrentSession.getGlobalSettings().speedDatePromptTitle3, "Not Now", new SpeedDateOptInListener(this)));
            }
        }

        // Only an in-progress scout status is completed, with this person's id; any other status
        // is left alone.
        if (adapter.fragment.scoutViewModel.statusLiveData().getValue() == ScoutViewModel.ScoutStatus.InProgress) {
            adapter.fragment.scoutViewModel.completeInProgress(potential.profile.personId);
        }
        // The request goes out after all local changes, so a fast failure callback always finds
        // the accepted state and can reset it.
        Call<PotentialAcceptResponse> request = CurrentSession.getAPIImpl().accept(potential.potentialID);
        request.enqueue(new PotentialAcceptCallback(this, adapter.fragment.getActivity()));
    }

}
