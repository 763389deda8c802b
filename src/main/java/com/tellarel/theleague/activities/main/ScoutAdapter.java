/*
 * Builds the scout list as a web card at row 0, then each batch scout item at row position - 1,
 * then a second web card as the last row. Only one of the two web cards gets height at a time. A
 * person or event row is laid out from its isAccepted value: null or 0 shows reject and heart
 * buttons, and any other value shows an overlay whose single button depends on match, rejected and
 * paid state. The buttons call handlers here or separate listener classes that change local state,
 * save the batch, redraw the row and send a request. The adapter reads and writes the fragment's
 * fields batch, pendingScrollPosition, showingEndCard and scrollToTopOnLoad directly.
 */
package com.tellarel.theleague.activities.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.fullscreenactionsheet.RematchFullScreenActionSheetActivity;
import com.tellarel.theleague.activities.main.scout.ScoutViewModel;
import com.tellarel.theleague.db.EventInvitation;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.network.PersonSettingsOverride;
import com.tellarel.theleague.prompts.LikeConfirmPrompt;
import com.tellarel.theleague.prompts.PowerMovePrompt;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.ProfileView;

import java.util.Set;

import retrofit2.Call;

import timber.log.Timber;

class ScoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ScoutFragment fragment;
    /**
     * Holds the view type of the two web card rows, 0. getItemViewType returns it for the first
     * and last row, and onCreateViewHolder inflates a web view layout for it.
     */
    private int scoutPageSize = 0;
    /**
     * View type of every scout item row, which is built as a ProfileView.
     */
    private int viewTypeProfile = 1;
    private boolean hasLoadedWebContent = false;

    ScoutAdapter(ScoutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds a row between the two web cards, for either a person potential or an event invitation.
     */
    private void bindPotentialViewHolder(final ProfileViewHolder holder, final int position) {
        ProfilePresentable profilePresentable = fragment.getPresentableAt(position);
        // getPresentableAt returns null when the row has no scout item, because it catches the
        // out-of-range exception. The row is logged and hidden instead of crashing.
        if (profilePresentable == null) {
            Timber.d(String.format("bindPotentialViewHolder attempting to bind invalid position %d", position));
            Timber.d(fragment.batch.scoutItemsToString());
            Timber.e(new Exception("InvalidProfilePresentable"));
            holder.profileView.setVisibility(View.GONE);
            return;
        }
        if (profilePresentable.isPerson()) {
            final Potential potential = fragment.getPotentialAt(position);
            AppPreferences appPreferences = AppPreferences.instance;

            // A flagged person collapses to 0 by 0 so it takes no space. The else branch restores
            // visibility and size because a recycled holder may still be collapsed from a flagged
            // person.
            Set<String> flaggedPids = appPreferences.flaggedPids();
            if (flaggedPids.contains(potential.profile.personId)) {
                holder.profileView.setVisibility(View.GONE);
                holder.profileView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            } else {
                holder.profileView.setVisibility(View.VISIBLE);
                holder.profileView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }

            // The power move notice shows once, the first time a potential who paid to be seen is
            // bound; the preference flag stops it after that.
            if (potential.paidToBeSeen() && !appPreferences.hasShownPotentialPowerMoveMessage()) {
                LeagueApp.showDialog(PromptDialogs.createOkPrompt(fragment.getActivity(),
                        String.format("%s made a Power Move on you!", potential.profile.getFirstName()),
                        "Anyone who bought you a Power Move will show up with a solid green heart",
                        "Got it!", null));
                appPreferences.setHasShownPotentialPowerMoveMessage(true);
            }

            // Unanswered row. The heart image is chosen in this order: a server-filled heart
            // first, then the overlay heart for a potential who paid to be seen, else the plain
            // heart.
            if (potential.isAccepted == null || potential.isAccepted == 0) {
                Timber.d("Potential %s %s", potential.profile.name(),
                        "- has not yet been accepted or rejected");
                Timber.d("Potential %s %s", potential.profile.name(),
                        potential.hasHearted ? "- LIKES YOU" : "- has not liked you yet");
                int heartImageResource;
                if (potential.serverFilledHeart) {
                    heartImageResource = R.drawable.accept_filled;
                } else if (potential.paidToBeSeen()) {
                    heartImageResource = R.drawable.heart_overlay;
                } else {
                    heartImageResource = R.drawable.heart;
                }
                // The handlers passed in are, in order, reject, accept, flag and share. The reject
                // handler lives in this class; the accept handler is AcceptPotentialClickListener.
                holder.profileView.bindProfile(potential.profile,
                        ContextCompat.getDrawable(fragment.getActivity(), R.drawable.reject),
                        ContextCompat.getDrawable(fragment.getActivity(), heartImageResource),
                        view -> onRejectClicked(potential, position, view),
                        new AcceptPotentialClickListener(this, potential, position),
                        view -> onFlagClicked(potential, position, view),
                        view -> onShareClicked(potential, view),
                        false);
            } else {
                Timber.d("Potential %s %s", potential.profile.name(),
                        potential.hasHearted ? "- likes you" : "- has not liked you yet");
                // Answered row, with the checks taken in order. Example: isAccepted 1, hasHearted
                // false, no saved Match, not paid to skip gives the power move icon with
                // onPowerMoveClicked. The same potential with a saved expired Match gets the undo
                // icon and a rematch tap instead.
                boolean hasPaidToSkip = potential.hasPaidToSkipQueue();
                boolean hasLikedPerson = potential.hasHearted;
                boolean acceptedPerson = potential.isAccepted == 1;
                boolean hasMatched = acceptedPerson && hasLikedPerson;
                // A saved Match for the person also counts as matched, even when the local flags
                // alone do not show a match.
                hasMatched = hasMatched || Match.getMatchForPersonId(potential.profile.personId) != null;
                Match expiredMatch = Match.getExpiredMatchForPersonId(potential.profile.personId);
                View.OnClickListener listener;
                int matchImageResource;
                // An expired match wins over every other state and always passes false as the
                // matched flag.
                if (expiredMatch != null) {
                    Timber.d("Potential %s %s", potential.profile.name(), "- EXPIRED MATCH");
                    matchImageResource = R.drawable.undo;
                    listener = view -> onRematchClicked(expiredMatch, position, view);
                    hasMatched = false;
                } else if (hasMatched) {
                    Timber.d("Potential %s %s", potential.profile.name(), "- MATCHED");
                    matchImageResource = R.drawable.heart_overlay;
                    listener = null;
                } else if (!acceptedPerson) {
                    matchImageResource = R.drawable.undo;
                    listener = view -> onUndoClicked(potential, position, view);
                    hasMatched = false;
                } else {
                    Timber.d("Potential %s %s", potential.profile.name(), "- LIKED/ACCEPTED ");
                    matchImageResource = R.drawable.ic_power_move;
                    // A potential that paid to skip the queue gets instant match, but only when
                    // the global setting or the user's override allows it. Otherwise it keeps a
                    // static power move icon with no handler.
                    if (hasPaidToSkip) {
                        if (CurrentSession.getGlobalSettings().isScoutInstantMatchActive ||
                                (CurrentSession.getCurrentUser().settingsOverride != null &&
                                        CurrentSession.getCurrentUser().settingsOverride.isYouLikedEnabled)) {
                            // showInstantMatchTip sets the preference itself, so the tip appears
                            // on the first such bind only.
                            if (!appPreferences.hasShownInstantMatchIntro()) {
                                fragment.showInstantMatchTip();
                            }
                            matchImageResource = R.drawable.ic_instant_match;
                            listener = view -> onInstantMatchClicked(potential, view);
                        } else {
                            matchImageResource = R.drawable.ic_power_move;
                            listener = null;
                        }
                    } else {
                        listener = view -> onPowerMoveClicked(potential, position, view);
                    }
                    // In this accepted branch the matched flag passed on is always true, whichever
                    // icon was chosen.
                    hasMatched = true;
                }
                holder.profileView.bindOverlayProfile(potential.profile,
                        ContextCompat.getDrawable(fragment.getActivity(), matchImageResource),
                        hasMatched,
                        listener,
                        view -> onFlagButtonClicked(potential, position, view),
                        view -> onShareButtonClicked(potential, view));
            }
        } else {            // event invitation
            // Event invitation row. It is always made visible at full width, because the recycled
            // holder may have been collapsed for a flagged person.
            final EventInvitation invitation = fragment.getEventInvitationAt(position);
            holder.profileView.setVisibility(View.VISIBLE);
            holder.profileView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            if (invitation.isAccepted == null || invitation.isAccepted == 0) {
                holder.profileView.bindProfile(invitation.event,
                        fragment.getResources().getDrawable(R.drawable.reject),
                        fragment.getResources().getDrawable(R.drawable.heart),
                        new EventDeclineClickListener(this, invitation, position),
                        new EventAcceptClickListener(this, invitation, position),
                        null, null, false);
            } else {
                // Answered invitations show the heart overlay for 1 and the reject overlay for
                // anything else, with no handlers.
                holder.profileView.bindOverlayProfile(invitation.event,
                        fragment.getResources().getDrawable(invitation.isAccepted == 1 ? R.drawable.heart_overlay : R.drawable.reject_overlay),
                        invitation.isAccepted == 1,
                        null,
                        null,
                        null);
            }
        }
    }

    /**
     * Binds a web card row and picks which page it shows.
     */
    private void bindWebViewHolder(WebViewHolder holder, int position) {
        // Only one web card has height: row 0 while the end card is showing, else the last row.
        // Example: 3 scout items give 5 rows; without the end card row 4 shows the card and row 0
        // collapses to height 0.
        final boolean defaultScoutPageOnScreen = (fragment.showingEndCard && position == 0) || (!fragment.showingEndCard && position == getItemCount() - 1);
        final boolean initialBatchPageOnScreen = position == 0;
        if (!defaultScoutPageOnScreen) {
            holder.itemContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        // The override URL wins and also forces the end card and a scroll to the top after
        // loading. Without it, a URL is picked only when there is a user with a region. Row 0
        // takes the scout-complete URLs and the last row takes the batch-end URLs, chosen by
        // whether the batch had no potentials and by the user's single or member status. With no
        // user or region the URL stays null.
        Person user = CurrentSession.getCurrentUser();
        boolean userState = user != null && user.region != null;
        String urlToLoad = null;
        final boolean shouldLoadContent = userState;
        if (fragment.initialUrlOverride != null) {
            urlToLoad = fragment.initialUrlOverride;
            fragment.showingEndCard = true;
            fragment.scrollToTopOnLoad = true;
        } else if (shouldLoadContent) {
            if (initialBatchPageOnScreen) {
                if (fragment.hasNoPotentials) {
                    urlToLoad = user.isSingle() ? user.region.scoutZeroPotentialsUrl : CurrentSession.getGlobalSettings().scout_complete_not_single_url;
                } else {
                    urlToLoad = user.member() ? user.region.scoutCompleteMemberUrl : user.region.scoutCompleteUrl;
                }
            } else {
                if (fragment.hasNoPotentials) {
                    urlToLoad = user.isSingle() ? user.region.batchEndZeroPotentialsUrl : CurrentSession.getGlobalSettings().batch_end_not_single_url;
                } else {
                    urlToLoad = user.member() ? user.region.batchEndUrlMember : user.region.batchEndUrl;
                }
            }
        }
        final String url = urlToLoad;
        // On the first bind the page loads at zero height, and PageLoadWebViewClient sets
        // hasLoadedPage and rebinds the row. Later binds hand the current user to the page as JSON
        // through setCurrentUserInfo, show the card at wrap-content height, and send link taps
        // through UrlOverrideWebViewClient.
        if (!holder.hasLoadedPage) {
            holder.webView.setWebViewClient(new PageLoadWebViewClient(this, holder, position));
            holder.itemContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            holder.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            holder.webView.loadUrl(url);
        } else {
            holder.webView.setWebViewClient(new UrlOverrideWebViewClient(this));
            String userJson = LeagueApp.gson.toJson(fragment.sessionRepository.getCurrentUser());
            holder.webView.evaluateJavascript(String.format("setCurrentUserInfo(%s)", userJson), null);
            holder.itemContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Runs when the one-time undo tip is closed, and only then does the list move past the
     * rejected row.
     */
    private void onUndoPromptDismissed(int position, String msg) {
        fragment.autoScrollToNextPotential(position + 1);
    }

    /**
     * Same order as an accept: set 2, save, log, redraw, then send the request.
     * PotentialRejectCallback resets the potential to 0 if the request fails.
     */
    private void onRejectClicked(Potential potential, int position, View v) {
        potential.isAccepted = 2;
        fragment.batch.save();
        String watermark = potential.profile.getVideoKey() != null ? "video" : null;
        if (potential.profile.isAgeHidden()) {
            LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, "person.ageless.reject", potential.profile.personId));
        }
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, ScoutFragment.rejectPersonEvent, potential.profile.personId, watermark, potential.watermark));
        fragment.recyclerView.getAdapter().notifyItemChanged(position);
        AppPreferences appPreferences = AppPreferences.instance;
        // The first reject shows an undo tip and the scroll waits for it to close; later rejects
        // scroll at once. The cost text defaults to 1 ticket with no user or no override. An
        // undoCost of 0 reads "for free", and any other value is printed, so an undoCost of 3
        // gives "for 3".
        if (!appPreferences.hasShownUndoMessage()) {
            String message = "You can always Undo your X for 1 Pairwise Ticket.";
            Person currentUser = CurrentSession.getCurrentUser();
            if (currentUser != null) {
                PersonSettingsOverride personSettingsOverride = currentUser.settingsOverride;
                if (personSettingsOverride != null) {
                    int undoCost = personSettingsOverride.undoCost;
                    if (undoCost == 0) {
                        message = "You can always Undo your X for free.";
                    } else {
                        message = String.format("You can always Undo your X for %d Pairwise Ticket.", undoCost);
                    }
                    if (message == null) {
                        message = "You can always Undo your X for 1 Pairwise Ticket.";
                    }
                }
            }

            String undoMsg = String.format("Didn't mean to X %s? %s", potential.profile.getFirstName(), message);
            StyledDialog cp = new StyledDialog(fragment.getActivity());
            cp.setTitleText("Undo");
            cp.setMessageText(undoMsg);
            cp.addPrimaryButton("Got it!", msg -> onUndoPromptDismissed(position, msg));
            cp.setIconResource(R.drawable.undo);
            LeagueApp.showDialog(cp);
            appPreferences.setHasShownUndoMessage(true);
        } else {
            fragment.autoScrollToNextPotential(position + 1);
        }
        // This runs after the scroll call, so it replaces the target that
        // autoScrollToNextPotential stored with the row right below this one.
        fragment.pendingScrollPosition = position + 1;
        if (fragment.scoutViewModel.statusLiveData().getValue() == ScoutViewModel.ScoutStatus.InProgress) {
            fragment.scoutViewModel.completeInProgress(potential.profile.personId);
        }
        Call<Void> rejectCall = CurrentSession.getAPIImpl().reject(potential.potentialID);
        rejectCall.enqueue(new PotentialRejectCallback(this, fragment.getActivity(), potential, position));
    }

    /**
     * Flag button of an unanswered row; onFlagButtonClicked does the same for answered rows.
     */
    private void onFlagClicked(Potential potential, int position, View v) {
        fragment.showFlagDialog(potential, position);
    }

    private void onShareClicked(Potential potential, View v) {
        fragment.shareProfile(potential);
    }

    private void onFlagButtonClicked(Potential potential, int position, View v) {
        fragment.showFlagDialog(potential, position);
    }

    private void onShareButtonClicked(Potential potential, View v) {
        fragment.shareProfile(potential);
    }

    /**
     * Blurs the screen behind the rematch sheet and launches it with the expired match id and this
     * row's position.
     */
    private void onRematchClicked(Match expiredMatch, int position, View v) {
        BitmapUtil.blurView(fragment.getContext(), fragment.fragmentView);
        RematchFullScreenActionSheetActivity.launchForResult(ScoutFragment.SCOUT_CATEGORY, fragment, expiredMatch.match_id, position);
    }

    private void onInstantMatchClicked(Potential potential, View v) {
        fragment.instantMatch(potential);
    }

    /**
     * Power move dialog callback. It resumes any stored scroll, then marks the potential as paid
     * to skip, which redraws the row and may show the match prompt.
     */
    private void onPowerMoveSelected(Potential potential, int position, String responseText) {
        if (fragment.pendingScrollPosition != -1) {
            fragment.autoScrollToNextPotential(fragment.pendingScrollPosition);
        }
        fragment.markPaidToSkip(potential.potentialID, position);
    }

    /**
     * Blurs the screen, logs that the power move dialog was shown, then opens it; the response
     * arrives in onPowerMoveSelected.
     */
    private void onPowerMoveClicked(Potential potential, int position, View v) {
        boolean hasHearted = potential.hasHearted;
        BitmapUtil.blurView(fragment.getContext(), fragment.fragmentView);
        LeagueApp.analyticsLogger.logEvent(new AppEvent(ScoutFragment.SCOUT_CATEGORY, ScoutFragment.powerMoveShowEvent, potential.potentialID));
        LeagueApp.showDialog(PowerMovePrompt.buildPowerMoveDialog(fragment.getContext(), potential.profile.getFirstName(), potential.profile.personId, potential.profile.getGender(), potential,
                (responseText) -> onPowerMoveSelected(potential, position, responseText)));
    }

    /**
     * Like confirm callback. It sets the potential to accepted and redraws the row but does not
     * save the batch; when the other person already hearted, it syncs matches and shows the match
     * prompt.
     */
    private void onLikeConfirmed(Potential potential, int position, String responseText) {
        potential.isAccepted = 1;
        fragment.recyclerView.getAdapter().notifyItemChanged(position);
        if (fragment.pendingScrollPosition != -1) {
            fragment.autoScrollToNextPotential(fragment.pendingScrollPosition);
        }
        if (potential.hasHearted) {
            MessagesManager.getInstance().syncMatches();
            BitmapUtil.blurView(fragment.getContext(), fragment.fragmentView);
            fragment.showHeartedMatchPrompt(potential);
        }
    }

    /**
     * Undo on a rejected row does not reset it to unanswered. It opens the like confirm dialog,
     * and confirming there turns the row into an accept.
     */
    private void onUndoClicked(Potential potential, int position, View v) {
        BitmapUtil.blurView(fragment.getContext(), fragment.fragmentView);
        LeagueApp.showDialog(LikeConfirmPrompt.createLikeConfirmDialog(fragment.getContext(), potential.profile.getGender(), potential,
                (responseText) -> onLikeConfirmed(potential, position, responseText)));
    }

    /**
     * Holders are told apart by class: web card rows get a WebViewHolder and all other rows a
     * ProfileViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WebViewHolder) {
            bindWebViewHolder((WebViewHolder) holder, position);
        } else {
            bindPotentialViewHolder((ProfileViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == viewTypeProfile) {
            ProfileView profileView = new ProfileView(fragment.getContext());
            profileView.setShouldShowWatermark(true);
            profileView.setIsOnScoutScreen(true);
            profileView.setMode(1);
            return new ProfileViewHolder(profileView);
        } else if (viewType == scoutPageSize) {
            View inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.webview_rounded_corners_layout, parent, false);
            return new WebViewHolder(inflatedView);
        } else {
            return null;
        }
    }

    /**
     * Two rows are added for the web cards at both ends, and there are no rows before a batch
     * exists. Example: 4 scout items give 6 rows, with items at rows 1 to 4.
     */
    @Override
    public int getItemCount() {
        return fragment.batch == null ? 0 : fragment.batch.scoutItems().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The first and the last row are always web card rows, whatever the batch holds.
        if (position == 0 || position == getItemCount() - 1) {
            return scoutPageSize;
        } else {
            return viewTypeProfile;
        }
    }

    class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ProfileView profileView;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            this.profileView = (ProfileView) itemView;
        }
    }

    /**
     * Holds one web card. FullscreenWebChromeClient keeps the fullscreen view, its callback and
     * the saved system UI flags and orientation here between show and hide. hasLoadedPage belongs
     * to the holder, so a recycled holder remembers that it has loaded.
     */
    class WebViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;
        public boolean hasLoadedPage;
        public View itemContainer;
        View customView;
        WebChromeClient.CustomViewCallback customViewCallback;
        int savedSystemUiVisibility;
        int savedOrientation;

        public WebViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView;
            webView = itemView.findViewById(R.id.web_view);
            // JavaScript is needed for the setCurrentUserInfo call. Multiple windows make
            // new-window links reach FullscreenWebChromeClient.onCreateWindow.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebChromeClient(new FullscreenWebChromeClient(this, ScoutAdapter.this));
        }
    }
}
