/*
 * Runs the scout screen. A RecyclerView driven by ScoutAdapter shows the current Batch, which
 * comes from ScoutViewModel LiveData observed in onCreateView. setBatch stores each batch and
 * recomputes hasNoPotentials and showingEndCard. The adapter and the click listeners read those
 * fields and pendingScrollPosition, and call autoScrollToNextPotential to move to the next
 * unanswered row. The fragment also handles profile screenshot sharing, flagging, instant match
 * and purchases started from web cards. Rating and feedback dialog choices are collected in an
 * AppStoreReview and sent with the batch id. EventBus subscriptions are live only between onStart
 * and onStop.
 */
package com.tellarel.theleague.activities.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.FullScreenImageActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.main.scout.ScoutViewModel;
import com.tellarel.theleague.db.AppStoreReview;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.EventInvitation;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Potential;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.db.PurchaseValidation;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.eventbus.BooleanFlagEvent;
import com.tellarel.theleague.eventbus.HappyHourEvent;
import com.tellarel.theleague.eventbus.ObjectEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.eventbus.StringArrayEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.prompts.FlagOptionsDialog;
import com.tellarel.theleague.prompts.MatchPrompt;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.ProfileTextUtils;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.RatingDialogListener;
import com.tellarel.theleague.util.RatingDialog;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.billing.PurchaseHelper;
import com.tellarel.theleague.util.billing.TicketBilling;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.IconWithBottomBadge;
import com.tellarel.theleague.webaction.WebAction;
import com.tellarel.theleague.webaction.WebActionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@AndroidEntryPoint
public class ScoutFragment extends BaseHiltFragmentAlt implements RatingDialogListener {

    /**
     * Analytics event names. SCOUT_CATEGORY below is the category for every scout event, and its
     * part before the first dot is passed as the presenter name when interstitials open.
     */
    static String powerMoveShowEvent = "powerMove.show";
    private static String instantMatchShowEvent = "instant_match.show";
    private static String homerunShowEvent = "homerun.show";
    private static String showTicketsPurchaseEvent = "showTicketsPurchase";
    private static String ignoredBatchPromptEvent = "ignoredBatchPrompt";

    /**
     * Row 0 is the top web card, so the first row that can be a scroll target is row 1, the first
     * scout item.
     */
    public static final int FIRST_POSITION = 0;
    private static final int FIRST_SCROLLABLE_POSITION = FIRST_POSITION + 1;
    public static final String SPEED_DATE_CATEGORY = "speed_date";

    static String SCOUT_CATEGORY = "scout.scout";
    static String personHeartEvent = "person.heart";
    static String groupHeartEvent = "group.heart";
    static String rejectPersonEvent = "reject.person";
    static String rejectGroupEvent = "reject.group";

    private Context context;
    ScoutViewModel scoutViewModel;
    RecyclerView recyclerView;
    Batch batch;
    View fragmentView;
    private IconWithBottomBadge ticketsBadge;
    private ActivityResultLauncher<Intent> photoLauncher;
    @Inject public WebActionHandler webActionHandler;
    @Inject public CurrentSessionRepository2 sessionRepository;

    /**
     * When true, ScoutAdapter shows the web card at row 0 instead of the last row, and
     * SpacingItemDecoration gives row 0 top spacing.
     */
    boolean showingEndCard = false;
    /**
     * Set by setBatch when the batch has no potentials; the web card uses it to pick its URL.
     */
    boolean hasNoPotentials = false;
    private Dialog activeDialog = null;
    // keeps track of the position for the next scroll
    int pendingScrollPosition = -1;
    /**
     * Read from preferences in onCreateView and cleared there, so an override applies to one
     * fragment view only. While set, setBatch keeps the end card showing.
     */
    String initialUrlOverride = null;
    /**
     * Set by the web card when it loads an override URL; PageLoadWebViewClient scrolls to the top
     * once and clears it.
     */
    boolean scrollToTopOnLoad = false;

    private AppStoreReview appStoreReview = null;
    private View loadingBanner = null;
    private TextView loadingText = null;
    private TextView errorText;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> scoutAdapter = new ScoutAdapter(this);
    private boolean hasPendingRefresh = true;

    /**
     * The Idle status hides the fetching banner; any other status shows it, with the happy hour
     * text while happy hour is active.
     */
    private void handleBatchStatus(ScoutViewModel.ScoutStatus requestStatus) {
        Timber.d("PotentialsViewModel SCOUT handleBatchStatusChange, requestStatus " + requestStatus.name());
        if (requestStatus.equals(ScoutViewModel.ScoutStatus.Idle)) {
            hideLoadingBanner();
        } else {
            showFetchingBanner(scoutViewModel.isHappyHour());
        }
    }

    final void openUri(@NonNull Uri uri) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * Does nothing once the activity is gone or finishing. Interstitial, purchase and ticket
     * purchase actions are handled here, and a purchase first needs billing to be ready or an
     * error dialog shows. Every other action goes to webActionHandler.
     */
    final void handleWebAction(@NonNull WebAction action) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (action instanceof WebAction.InterstitialAction) {
            openInterstitial(SCOUT_CATEGORY.split("\\.")[0], ((WebAction.InterstitialAction) action).getTag(), null);
        } else if (action instanceof WebAction.PurchaseAction) {
            if (!LeagueApp.isBillingReady()) {
                LeagueApp.showDialog(PromptDialogs.createPurchaseErrorDialog(activity));
                Timber.e("IAB makePurchase failed, cannot attempt purchase");
                return;
            }
            LeagueApp.getBillingManager().launchPurchaseFlowForSku(
                    ((WebAction.PurchaseAction) action).getSku(), activity, createPurchaseListener(((WebAction.PurchaseAction) action).getPurchaseType()));
        } else if (action instanceof WebAction.TicketPurchaseAction) {
            Timber.d("ACTION_TICKET_PURCHASE starting");
            TicketBilling.requestTicketPurchase(((WebAction.TicketPurchaseAction) action).getTicketType(), activity, createPurchaseListener(((WebAction.TicketPurchaseAction) action).getTicketType()));
        } else {
            webActionHandler.handle(activity, action);
        }
    }

    private void hideLoadingBanner() {
        loadingBanner.setVisibility(View.GONE);
    }

    private boolean allPotentialsAccepted(Batch batch) {
        for (Potential potential : batch.getPotentials()) {
            if (potential.isAccepted == 0) {
                return false;
            }
        }
        for (EventInvitation invitation: batch.getEventInvitations()) {
            if (invitation.isAccepted == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * No potentials counts as all addressed. Otherwise every potential must have a non-zero answer
     * or be flagged, and event invitations are not checked. Example: accepted, null and
     * flagged-with-null gives false, because the second is unanswered and not flagged.
     */
    private boolean allPotentialsAddressed(Batch batch) {
        if (batch.getPotentials().isEmpty()) {
            return true;
        }
        Set<String> flaggedPids = AppPreferences.instance.flaggedPids();
        for (Potential potential : batch.getPotentials()) {
            if ((potential.isAccepted == null || potential.isAccepted == 0) && !flaggedPids.contains(potential.profile.personId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Smooth-scrolls so the target row ends up aligned to the top of the list.
     */
    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            // align the target item with the start of the list
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    private void showVipUpsell(String msg) {
        openInterstitial(SCOUT_CATEGORY.split("\\.")[0], "vip", null);
    }

    /**
     * The string parameter is ignored; it only fits the string callback of the permission prompt.
     */
    private void openAppSettings(String ignore) {
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        getActivity().startActivity(intent);
    }

    private void onTicketsBadgeClicked(View v) {
        openInterstitial(SCOUT_CATEGORY.split("\\.")[0], "league_ticket", showTicketsPurchaseEvent);
    }

    /**
     * Runs when the full-screen image screen returns. On RESULT_OK it shares the saved image with
     * text from global settings, where %NAME% is replaced by the returned name. The read grant
     * lets the receiving app open the content URI.
     */
    private void onShareResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent responseIntent = result.getData();
            Uri galleryResultUri = Uri.parse(responseIntent.getStringExtra(FullScreenImageActivity.resultUriExtra));
            String name = responseIntent.getStringExtra(FullScreenImageActivity.resultNameExtra);
            String userId = responseIntent.getStringExtra(FullScreenImageActivity.userIdExtra);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            String msg = CurrentSession.getGlobalSettings().sharedProfileMsg;
            i.putExtra(Intent.EXTRA_TEXT, msg.replace("%NAME%", name) + " " + CurrentSession.getGlobalSettings().shareProfileShareUrl);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra(Intent.EXTRA_STREAM, galleryResultUri);
            startActivity(Intent.createChooser(i, "Share via"));
            LeagueApp.analyticsLogger.logEvent(new AppEvent(SCOUT_CATEGORY, "completed_share_profile", userId, null));
        }
    }

    private void onPotentialsError(Throwable t) {
        showScoutFailure();
    }

    /**
     * The authority string has to match the FileProvider declared for the app, or getUriForFile
     * throws.
     */
    private void shareProfileImage(File f, Potential potential) {
        Uri uri = FileProvider.getUriForFile(
                context,
                "com.tellarel.theleague.provider",
                f);

        openFullScreenImage(uri, potential.profile);
    }

    private void showStoragePermissionDialog(String title, String message) {
        PromptDialogs.createPromptWithStringCallback(getActivity(), title, message, "Settings", "Deny", this::openAppSettings).show();
    }

    /**
     * The bitmap is sized to the layout's current width and height. A layout that has not been
     * laid out yet has a size of 0, and Bitmap.createBitmap throws for that.
     */
    public static Bitmap captureLayoutBitmap(LinearLayout layout) {
        Bitmap returnedBitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        layout.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns at once when the fragment is detached, since it touches the banner and error text
     * views.
     */
    private void showScoutFailure() {
        if (!isAdded()) {
            return;
        }
        hideLoadingBanner();
        errorText.setText(CurrentSession.getGlobalSettings().persistent_scout_failure);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Refetches the user from the server in every case. A potential found by id gets paid_to_skip
     * set and its row redrawn, so the accepted overlay switches to its paid-to-skip icon. If that
     * person had already hearted, the match prompt shows.
     */
    final void markPaidToSkip(String scoutItemID, int position) {
        Potential p = batch.getPotentialWithId(scoutItemID);
        CurrentSession.forceGetUserFromServer(false, null);
        if (p != null) {
            p.paid_to_skip = true;
            recyclerView.getAdapter().notifyItemChanged(position);
            if (p.hasHearted) {
                BitmapUtil.blurView(getContext(), fragmentView);
                showHeartedMatchPrompt(p);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onBatchLoaded(Batch batch) {
        if (batch == null) {
            return;
        }
        if (isAdded()) {
            LeagueApp.analyticsLogger.logBreadcrumb("getCurrentPotentials success");
            errorText.setVisibility(View.GONE);
            // Two batches are the same only when both ids are non-null and equal. A same batch is
            // redrawn in place, while a new one reattaches the adapter and may show the happy hour
            // and ignored-batch prompts.
            boolean isSameBatch = this.batch != null && this.batch.getBatchId() != null && this.batch.getBatchId().equals(batch.getBatchId());
            // decided against the previous batch, before it is replaced
            final boolean showIgnoredBatchPrompt = isSameBatch ? false : shouldShowIgnoredBatchPrompt(this.batch);
            setBatch(batch);
            if (isSameBatch) {
                refreshAdapter();
            } else {
                recyclerView.setAdapter(scoutAdapter);
                if (scoutViewModel.isHappyHour()) {
                    showHappyHourDialog();
                    // During happy hour the ignored-batch prompt waits 30000 ms after the happy
                    // hour dialog. showIgnoredBatchPrompt checks again then that the user is still
                    // on the scout tab.
                    if (showIgnoredBatchPrompt) {
                        Handler ignoredPromptHandler = new Handler(Looper.getMainLooper());
                        ignoredPromptHandler.postDelayed(
                                ()->showIgnoredBatchPrompt(),
                                30000
                        );
                    }
                } else if (showIgnoredBatchPrompt) {
                    showIgnoredBatchPrompt();
                }

                if(batch != null && recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Posts BooleanFlagEvent(true) when no unanswered row is left; autoScrollToNextPotential posts
     * false when it finds one. The rating dialog shows when PotentialAcceptCallback has set the
     * preference.
     */
    private void scrollToTopAndNotify() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).smoothScrollToPosition(recyclerView, null, 0);
        EventBus.getDefault().post(new BooleanFlagEvent(true));
        if (AppPreferences.instance.requestUserFeedback()) {
            showRatingRequest();
        }
    }

    private void setShareButtonsVisibility(View fragmentView, int i) {
        fragmentView.findViewById(R.id.share_profile_text).setVisibility(i);
        fragmentView.findViewById(R.id.share_profile_button).setVisibility(i);
        fragmentView.findViewById(R.id.flag_profile).setVisibility(i);
    }

    /**
     * The observers are bound to the view lifecycle, so they stop when the view is destroyed and
     * are added again on the next onCreateView.
     */
    private void observeViewModel(LifecycleOwner viewLifeCycleOwner) {
        scoutViewModel.errorLiveData().observe(viewLifeCycleOwner, this::onPotentialsError);
        scoutViewModel.statusLiveData().observe(viewLifeCycleOwner, this::handleBatchStatus);
        scoutViewModel.batchLiveData().observe(viewLifeCycleOwner, this::onBatchLoaded);
    }

    /**
     * Takes a screenshot of the first profile_view_layout found under the root view. The voting
     * buttons are removed and the share and flag controls hidden first, so they are left out of
     * the picture. Afterwards everything is put back: the left button at index 0 and the right one
     * at index 2, around the child that stayed at index 1.
     */
    final void shareProfile(Potential potential) {
        View rootView = fragmentView.getRootView();
        rootView = rootView.findViewById(R.id.profile_view_layout);
        LinearLayout linToTakeSS = (LinearLayout) rootView;
        LinearLayout votingLayout = linToTakeSS.findViewById(R.id.voting_layout);
        ImageView leftButton = votingLayout.findViewById(R.id.left_button);
        ImageView rightButton = votingLayout.findViewById(R.id.right_button);

        votingLayout.removeView(leftButton);
        votingLayout.removeView(rightButton);

        linToTakeSS.requestLayout();
        setShareButtonsVisibility(linToTakeSS, View.GONE);

        Bitmap myScreenShot;
        try {
            linToTakeSS.setDrawingCacheEnabled(true);
            // The drawing cache can come back null; the catch then draws the layout onto a new
            // canvas instead.
            myScreenShot = Bitmap.createBitmap(linToTakeSS.getDrawingCache());
            linToTakeSS.setDrawingCacheEnabled(false);
        } catch (NullPointerException npe) {
            //sometimes the drawing cache below fails for unknown reason.
            myScreenShot = Bitmap.createBitmap(captureLayoutBitmap(linToTakeSS));
        }

        setShareButtonsVisibility(linToTakeSS, View.VISIBLE);
        votingLayout.addView(leftButton, 0);
        votingLayout.addView(rightButton, 2);

        linToTakeSS.requestLayout();

        // Null means storage permission is missing and a prompt or request was shown, or the
        // image could not be written. The share stops here, and the user has to tap share again.
        File f = prepareShareFile(myScreenShot);
        if (f != null) {
            getActivity().runOnUiThread(() -> shareProfileImage(f, potential));
        }
    }

    /**
     * Every check must pass: a user and a batch exist, the feature is on globally, the prompt was
     * never seen, and the user is InLeague. The first batch must also have been viewed 14 or fewer
     * days ago, or not be known. Example: day 10 with potentials still open gives true; day 15
     * gives false, and so does a batch whose potentials are done.
     */
    private boolean shouldShowIgnoredBatchPrompt(Batch theBatch) {
        final Person user = CurrentSession.getCurrentUser();
        if (user == null || theBatch == null) {
            return false;
        }
        if(!CurrentSession.getGlobalSettings().isIgnoredBatchPromptActive) {
            return false;
        }
        if (AppPreferences.instance.hasSeenIgnoredBatchPrompt()) {
            return false;  // already seen this prompt
        }
        if (CurrentSession.getCurrentUser().userState != UserState.InLeague) {
            return false;
        }
        Integer sinceFirstViewed = CurrentSession.getCurrentUser().getDaysSinceFirstBatchViewedDate();
        if (sinceFirstViewed != null && sinceFirstViewed > 14) {
            return false;
        }
        return !theBatch.isPotentialsDone();
    }

    /**
     * The dialog is kept in activeDialog so onPause can dismiss it.
     */
    private void showInfoDialog(String title, String msg) {
        activeDialog = PromptDialogs.createOkPrompt(getActivity(), title, msg, "OK", null);
        activeDialog.show();
    }

    /**
     * Returns early while the banner is visible, so its text does not change until it has been
     * hidden.
     */
    private void showFetchingBanner(boolean isHappyHour) {
        if (loadingBanner.getVisibility() == View.VISIBLE) {
            return;
        }
        String message = isHappyHour ?
                CurrentSession.getGlobalSettings().happy_hour_fetch_spinner :
                CurrentSession.getGlobalSettings().scout_fetch_spinner;
        loadingText.setText(message);
        loadingBanner.setVisibility(View.VISIBLE);
    }

    /**
     * The tapped index picks the response key from the global options, and the text the user typed
     * goes into the flag note. Cancel does nothing.
     */
    final void showFlagDialog(final Potential potential, final int position) {
        final List<String> options = CurrentSession.getGlobalSettings().flagResponseOptions;
        FlagOptionsDialog flagOptionDialog = new FlagOptionsDialog(getActivity(), options, new PromptDialogs.InputCancelCallback() {
            @Override
            public void onTextResult(DialogInterface dialog, int which, String result) {
                String flagResponseKey = options.get(which);
                flagPotential(potential, flagResponseKey, result, position);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        flagOptionDialog.show();
    }

    private void showHappyHourDialog() {
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(requireActivity(), CurrentSession.getGlobalSettings().happy_hour_title, CurrentSession.getGlobalSettings().happy_hour_message, CurrentSession.getGlobalSettings().happy_hour_button, null));
    }

    /**
     * Does nothing when the fragment has no context or the potential has no profile, because
     * callers can run after the fragment is detached.
     */
    final void showHeartedMatchPrompt(Potential potential) {
        Context context = getContext();
        if (context == null || potential.profile == null) return;

        MatchPrompt.createHomeRunDialog(context, potential.profile.getFirstName(), potential.profile.personId).show();
        LeagueApp.analyticsLogger.logEvent(new AppEvent(SCOUT_CATEGORY, homerunShowEvent, potential.potentialID));
    }

    /**
     * Checked at show time because the call can come 30 seconds late. The seen flag is set before
     * the dialog opens, so the prompt appears once at most.
     */
    private void showIgnoredBatchPrompt() {
        if (getActivity() == null || ((MainActivity)getActivity()).getCurrentTabPosition() != 0) { // make sure user is still on scout
            return;
        }
        LeagueApp.analyticsLogger.logEvent(new AppEvent(SCOUT_CATEGORY, ignoredBatchPromptEvent));
        AppPreferences.instance.setHasSeenIgnoredBatchPrompt(true);
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(getActivity(),CurrentSession.getGlobalSettings().ignoreBatchPromptTitle, CurrentSession.getGlobalSettings().ignoreBatchPromptMsg, "OK", null));
    }

    /**
     * The interstitial opens with its tag and presenter name. The show event is logged only when a
     * name is given.
     */
    private void openInterstitial(String presenterName, String interstitialTag, String showEvent) {
        Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
        intent.putExtra(InterstitialWebViewActivity.extraInterstitialTag, interstitialTag);
        intent.putExtra(InterstitialWebViewActivity.extraPresenterName, presenterName);
        ActivityTransitions.startActivityWithSlideIn(requireActivity(), intent);
        if (showEvent != null) {
            LeagueApp.analyticsLogger.logEvent(new AppEvent(SCOUT_CATEGORY, showEvent, interstitialTag, presenterName));
        }
    }

    private void openFullScreenImage(Uri uri, Person profile) {
        Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
        intent.putExtra(FullScreenImageActivity.imageArgumentExtra, uri.toString());
        intent.putExtra(FullScreenImageActivity.usernameExtra, profile.name());
        intent.putExtra(FullScreenImageActivity.userIdExtra, profile.getId());

        photoLauncher.launch(intent);
    }

    /**
     * Every share overwrites the same file. A write error is printed, and null is returned.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/share_profile.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Appends saved and expired matches to the given list, which is changed in place, and then
     * logs every name in it.
     */
    private void logPotentials(List<Potential> potentials) {
        addMatchesToList(potentials, Match.getSavedMatches());
        addMatchesToList(potentials, Match.getSavedExpiredMatches());
        Timber.e("-- BATCH --");
        for (Potential potential: potentials) {
            Timber.e(potential.profile.name());
        }
        Timber.e("-----------");
    }

    /**
     * Reads the current user's ticket count, so a current user must exist; onResume checks for one
     * before calling.
     */
    private void updateTicketBadge() {
        ticketsBadge.setBadgeCount(CurrentSession.getCurrentUser().numTickets);
    }

    /**
     * Concierge profiles are skipped when matches are turned into potentials.
     */
    private void addMatchesToList(List<Potential> potentials, List<Match> matches) {

        for (Match match : matches) {
            Potential potential = Potential.fromMatch(match);
            if (potential.profile.isConcierge()) {
                continue;
            }
            potentials.add(potential);
        }
    }

    /**
     * Users without VIP access are sent to the VIP interstitial and no request is made. A success
     * syncs matches and shows the match prompt; a failure is only logged.
     */
    final void instantMatch(Potential potential) {
        if (potential == null || potential.profile == null) {
            return;
        }
        if (!ProfileTextUtils.hasTierAccess(CurrentSession.getCurrentUser(), "VIP")) {
            openInterstitial(SCOUT_CATEGORY.split("\\.")[0], "vip", null);
            return;
        }

        Call<Void> request = CurrentSession.getAPIImpl().instantMatch(potential.profile.personId);
        request.enqueue(new LeagueCallback<Void>(getActivity(), "Instant Matching...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e("instantMatch API call failed (%s)", t.getMessage());
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                MessagesManager.getInstance().syncMatches();
                BitmapUtil.blurView(ScoutFragment.this.getContext(), fragmentView);
                showHeartedMatchPrompt(potential);
                LeagueApp.analyticsLogger.logEvent(new AppEvent(SCOUT_CATEGORY, instantMatchShowEvent, potential.potentialID));
            }
        });
    }

    /**
     * Looks forward from fromPosition and wraps once. With 6 items and fromPosition 3, positions 3
     * to 4 are tried first, then 1 to 2. The scroll runs 500 ms later. With nothing left, or
     * fromPosition at or past the count, the list goes to the top.
     */
    final void autoScrollToNextPotential(int fromPosition) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Once every potential is answered or flagged, the end card turns on, and row 0 is redrawn
        // so the web card moves to the top.
        if (allPotentialsAddressed(batch)) {
            showingEndCard = true;
            recyclerView.getAdapter().notifyItemChanged(FIRST_POSITION);
        }
        if (fromPosition < itemCount) {
            // safetyMax is exclusive, so passing itemCount - 1 keeps the last row, a web card,
            // from ever being a target.
            int nextPosition = findNextScrollablePosition(fromPosition, itemCount - 1);
            if (nextPosition == -1) {
                // The wrap-around search covers row 1 up to fromPosition - 1.
                nextPosition = findNextScrollablePosition(FIRST_SCROLLABLE_POSITION, fromPosition);
            }
            // Stores the target for later resumes, or -1 when nothing is left.
            pendingScrollPosition = nextPosition;
            if (nextPosition != -1) {
                Timber.e(String.format("autoScrollToNextPotentialFromPosition going from %d to %d", fromPosition, nextPosition));
                Handler h = new Handler(Looper.getMainLooper());
                int scrollTarget = nextPosition == -1 ? 0 : nextPosition;
                h.postDelayed(() -> scrollToPosition(scrollTarget), 500);
                EventBus.getDefault().post(new BooleanFlagEvent(false));
                return;
            }
        }
        scrollToTopAndNotify();
    }

    @Nullable
    private File prepareShareFile(Bitmap bitmap) {
        // The bitmap is written only when storage permission is granted. Otherwise a rationale
        // dialog pointing to app settings or the system request shows, and null is returned.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog("Storage Permission Request", "Pairwise needs Files and media permission in Settings to share profile");
            } else {
                requestPermissions(permissions, 1);
            }
        } else {
            return saveBitmapToFile(bitmap);
        }
        return null;
    }

    private void dismissActiveDialog() {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    /**
     * A successful "extraBatch" purchase forces a new batch. A completedURL is stored as the scout
     * override URL, which the next onCreateView reads into initialUrlOverride. The user is always
     * refetched from the server after a success.
     */
    private PurchaseHelper.PurchaseListener createPurchaseListener(String purchaseType) {
        return new PurchaseHelper.PurchaseListener() {
            @Override
            public void onPurchaseAlreadyOwned(String skuId) {
                Activity act = getActivity();
                if (act == null || act.isFinishing()) {
                    return;
                }
                Timber.e("IAB ScoutFragment makePurchase onPurchaseAlreadyOwned: %s", skuId);
                LeagueApp.hideProgress();
                // The listener passes itself on, so the already-purchased dialog can report back
                // through these same methods.
                LeagueApp.showDialog(PromptDialogs.createAlreadyPurchasedDialog(act, skuId, this));
            }

            @Override
            public void onPurchaseFailed(String skuId, String errorMsg) {
                Timber.e("IAB ScoutFragment makePurchase onPurchaseFailure: %s (%s)", skuId, errorMsg);
                LeagueApp.hideProgress();
                LeagueApp.showAlertDialog(String.format("Purchase error (%s)", errorMsg), null);
            }

            @Override
            public void onPurchaseCancelled(String skuId) {
                LeagueApp.hideProgress();
            }

            @Override
            public void onPurchaseSucceeded(SkuDetails sku, PurchaseValidation validation) {

                Timber.i("IAB ScoutFragment makePurchase onPurchaseSuccess: %s", sku.getSku());
                LeagueApp.hideProgress();

                if (purchaseType.equals("extraBatch")) {
                    AppPreferences.instance.setForceNewBatch(true);
                }

                if (validation.completedURL != null) {
                    Timber.e("completedURL = %s", validation.completedURL);
                    AppPreferences.instance.setScoutOverrideUrl(validation.completedURL);
                }
                CurrentSession.forceGetUserFromServer(true, null);
            }

            @Override
            public void onPurchaseStarted(SkuDetails sku) {
                LeagueApp.showProgress("Registering purchase");
            }
        };
    }

    /**
     * Returns the next position with a Potential at startingPosition or after. Returns -1 if no position meets this criteria.
     * @param startingPosition The position to start looking from
     * @param safetyMax Maximum index to check for safety (should be a position >= scoutItems().size())
     * @return The next position with a scoutItem that has not been accepted, rejected or in the flagSet, or -1 if there is no position meeting that criteria
     */
    private int findNextScrollablePosition(int startingPosition, int safetyMax) {
        // Offset by one for profileView
        if (startingPosition == FIRST_POSITION) {
            startingPosition = FIRST_POSITION + 1;
        }
        Set<String> flaggedPids = AppPreferences.instance.flaggedPids();
        // Rows with no scout item are logged and skipped, and the search goes on to the next row.
        for (int i = startingPosition; i < safetyMax; i++) {
            ProfilePresentable presentable = getPresentableAt(i);
            if (presentable == null) {
                Timber.e(String.format("findNextScrollablePositionBetween attempting to check invalid position %d", i));
                Timber.e(batch.scoutItemsToString());
                FirebaseCrashlytics.getInstance().recordException(new Exception("ScoutFragment.findNextScrollablePositionBetween InvalidProfilePresentable"));
            } else if (presentable.isPerson()) {
                Potential potential = getPotentialAt(i);
                if ((potential.isAccepted == null || potential.isAccepted == 0) && !flaggedPids.contains(potential.profile.personId)) {
                    return i;
                }
            } else {
                EventInvitation invitation = getEventInvitationAt(i);
                // An invitation counts as answered once acceptedAt is set, while persons use
                // isAccepted and the flagged set.
                if (invitation.acceptedAt == null) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Flags optimistically: the person id is added to the flagged set, the potential is marked 2
     * and saved, and the list scrolls on. On failure a toast shows, the id is unflagged and the
     * earlier isAccepted, which may be null, is restored and saved.
     */
    private void flagPotential(final Potential potential, String flagResponseCode, String text, final int position) {
        final Note note = new Note(flagResponseCode, "Scout", text);
        AppPreferences.instance.flagPid(potential.profile.personId);
        final Integer startAccepted = potential.isAccepted;
        potential.isAccepted = 2;
        batch.save();
        autoScrollToNextPotential(position + 1);
        recyclerView.getAdapter().notifyItemChanged(position);

        Call<Void> flagCall = CurrentSession.getAPIImpl().flagPotential(potential.potentialID, note);
        flagCall.enqueue(new LeagueCallback<Void>(getActivity()) {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ScoutFragment.this.getActivity(), "Could not flag user", Toast.LENGTH_SHORT).show();
                AppPreferences.instance.unflagPid(potential.profile.personId);
                potential.isAccepted = startAccepted;
                batch.save();
                recyclerView.getAdapter().notifyItemChanged(position);
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
            }
        });
    }

    /**
     * The preference is set before the dialog opens, so the tip shows once. VIP users get only a
     * close button reading "Got it!"; others also get "Learn More", which opens the VIP
     * interstitial.
     */
    final void showInstantMatchTip() {
        AppPreferences.instance.setHasShownInstantMatchIntro(true);
        Person user = CurrentSession.getCurrentUser();
        String buttonText = user.isVIP() ? "Got it!" : "Keep Scouting";

        StyledDialog cp = new StyledDialog(requireContext());
        cp.setIconResource(R.drawable.ic_instant_match);
        cp.setTitleText("Instant Match");
        cp.setMessageText("Is your texting game better than your profile game? Don\u2019t leave it up to chance and match instantly by tapping this icon.");
        if (!user.isVIP()) {
            cp.addPrimaryButton("Learn More", this::showVipUpsell);
        }
        cp.showCancelButtonWithText(buttonText);
        ((BaseActivity) requireActivity()).showDialog(cp);
    }

    /**
     * Fetches only for a user who is InLeague; anyone else just logs an error. forceRefresh is
     * passed on to the view model.
     */
    private void loadPotentials(boolean forceRefresh) {
        Person user = CurrentSession.getCurrentUser();
        if (user == null || user.userState != UserState.InLeague) {
            Timber.e(new Throwable("Scout cannot load potentials for user not InLeague"));
            return;
        }

        LeagueApp.analyticsLogger.logBreadcrumb("getCurrentPotentials attempt");
        scoutViewModel.fetchPotentials(forceRefresh);
    }

    /**
     * Invitations follow all potentials in the scout items. Example: 3 potentials and 2
     * invitations put row 5 at invitation index 5 - 1 - 3 = 1.
     */
    final EventInvitation getEventInvitationAt(int position) {
        return batch.getEventInvitations().get(position - 1 - batch.getPotentials().size());
    }

    /**
     * Row 1 holds potential 0, because row 0 is the web card.
     */
    final Potential getPotentialAt(int position) {
        return batch.getPotentials().get(position - 1);
    }

    /**
     * Any failure, such as row 0 giving index -1 or the last row going past the end, is recorded
     * and returns null.
     */
    final ProfilePresentable getPresentableAt(int position) {
        ProfilePresentable profilePresentable = null;
        try {
            profilePresentable = batch.scoutItems().get(position - 1);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return profilePresentable;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {
        scoutAdapter.notifyItemRangeChanged(0, scoutAdapter.getItemCount());
        scoutAdapter.notifyDataSetChanged();
    }

    /**
     * The current batch id is attached to the review before it is sent. The outcome is only
     * logged.
     */
    public void sendAppStoreReview() {
        appStoreReview.batchID = batch.getBatchId();
        Call<Void> call = CurrentSession.getAPIImpl().sendAppStoreReviewStatus(appStoreReview);
        call.enqueue(new LeagueCallback<Void>() {
                         @Override
                         public void onRequestFailure(Call<Void> call, Throwable t) {
                             Timber.e("sendAppStoreReviewStatus failed: " + t.getMessage());
                         }

                         @Override
                         public void onRequestResponse(Call<Void> call, Response<Void> response) {
                             Timber.d("sendAppStoreReviewStatus success");
                         }
                     }
        );
    }

    /**
     * The view model gets the batch first. The end card shows when an override URL is set, when
     * every potential is addressed, or when there are none.
     */
    public void setBatch(Batch batch) {
        scoutViewModel.updateBatch(batch);
        this.batch = batch;
        hasNoPotentials = batch.getPotentials().size() == 0;
        showingEndCard = initialUrlOverride != null || allPotentialsAddressed(batch) || hasNoPotentials;
    }

    /**
     * A rating of 4 or 5 leads to the quick favor dialog; lower ratings lead to the feedback
     * dialog.
     */
    @Override
    public void onRatingSelected(int rating) {
        appStoreReview.setRating(rating);
        if (rating >= 4) {
            showQuickFavorRequest();
        } else {
            showFeedbackRequest();
        }
    }

    public void showFeedbackRequest() {
        appStoreReview.wasShownFeedbackRequested();
        new RatingDialog(getContext())
                .setMessage("So sorry to hear that! What can we do to improve your experience?")
                .setTitle("FEEDBACK REQUEST")
                .setHideRating(true)
                .setListener(this)
                .setType(RatingDialog.DialogType.EMAIL)
                .setPositiveText("Let us know")
                .show();
    }

    @Override
    public void onGoToStore() {
        appStoreReview.wentToAppStore();
        sendAppStoreReview();
        AppHelper.openPlayStoreListing(getActivity());
    }

    @Override
    public void onNotNow() {
        sendAppStoreReview();
    }

    public void showQuickFavorRequest() {
        appStoreReview.wasShownQuickFavor();
        new RatingDialog(getContext())
                .setMessage("Awesome! A 5 star app store rating helps us find and draft the best future Pairwise members. Let your concierge know about your review so they can say Thanks!")
                .setTitle("QUICK FAVOR")
                .setHideRating(true)
                .setListener(this)
                .setType(RatingDialog.DialogType.QUICKFAVOR)
                .setPositiveText("Support")
                .show();
    }

    /**
     * Clears the request preference, so the dialog shows once per request set by
     * PotentialAcceptCallback.
     */
    public void showRatingRequest() {
        appStoreReview.wasShownRatingView();
        AppPreferences.instance.setRequestUserFeedback(false);
        new RatingDialog(getContext())
                .setMessage("Hey All-Star, we want to continue to improve your Pairwise experience, and would LOVE your feedback. How would you rate your experience so far?")
                .setTitle("FEEDBACK REQUEST")
                .setType(RatingDialog.DialogType.RATING)
                .setListener(this)
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result first resumes a stored scroll, whatever the request code.
        if (pendingScrollPosition != -1) {
            autoScrollToNextPotential(pendingScrollPosition);
        }
        switch (requestCode) {
            case 5:
                if (data == null) {
                    return;
                }
                Integer resultCode1 = data.getIntExtra("RESULT_CODE", -1);
                String resultMessage = data.getStringExtra("RESULT_MESSAGE");

                // For request code 5, a RESULT_CODE of 101 redraws the row at POS_IN_LIST. Any
                // other value shows the returned message, or a default failure text when there is
                // none.
                if (resultCode1 != 101) {
                    Timber.e("rematch onRequestFailure");
                    showInfoDialog("Oh oh!", resultMessage == null ? "Failed to rematch" : resultMessage);
                } else {
                    int indexToUpdate = data.getIntExtra("POS_IN_LIST", 0);
                    recyclerView.getAdapter().notifyItemChanged(indexToUpdate);
                }
                break;
            case 2:
                Timber.e("Scout Fragment should no longer handle CountMeIn");
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.scout_fragment_layout, container, false);
        fragmentView.setDrawingCacheEnabled(true);
        appStoreReview = new AppStoreReview();
        recyclerView = fragmentView.findViewById(R.id.scout_recycler);
        errorText = fragmentView.findViewById(R.id.error);
        loadingBanner = fragmentView.findViewById(R.id.fetching_new_prospects_banner);
        loadingText = fragmentView.findViewById(R.id.fetching_new_prospects_text);
        WrappedLinearLayoutManager retroLinearLayoutManager = new WrappedLinearLayoutManager("Scout", getContext());
        retroLinearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(retroLinearLayoutManager);
        recyclerView.setAdapter(scoutAdapter);
        RecyclerView.ItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.recycler_vertical_space_margin));
        recyclerView.addItemDecoration(spacingItemDecoration);

        ticketsBadge = fragmentView.findViewById(R.id.scout_tickets_badge);
        ticketsBadge.setOnClickListener(this::onTicketsBadgeClicked);

        // The override is cleared as soon as it is read, so it is used by this view only.
        initialUrlOverride = AppPreferences.instance.scoutOverrideUrl();
        AppPreferences.instance.setScoutOverrideUrl(null);
        Timber.d("PotentialsViewModel SCOUT onCreateView, initializing viewmodel");
        scoutViewModel = new ViewModelProvider(this).get(ScoutViewModel.class);
        observeViewModel(getViewLifecycleOwner());
        // A batch the view model still holds is shown at once and then fetched again, with a
        // forced refresh when it has expired.
        Batch cachedBatch = scoutViewModel.batchLiveData().getValue();
        if (cachedBatch != null) {
            setBatch(cachedBatch);
            refreshAdapter();
            loadPotentials(cachedBatch.isExpired());
        } else {
            loadPotentials(false);
        }

        // Must be registered during view creation, before the fragment is started;
        // openFullScreenImage launches it.
        photoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onShareResult);

        try {
            // The first target is the first unanswered row, or -1 when there is none. The fallback
            // to row 0 covers a missing adapter.
            pendingScrollPosition = findNextScrollablePosition(FIRST_POSITION, recyclerView.getAdapter().getItemCount() - 1);
        } catch (NullPointerException npe) {
            pendingScrollPosition = FIRST_POSITION;
        }

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        Timber.d("PotentialsViewModel onDestroy");
        // The view model may be missing when the view was never created.
        if (scoutViewModel != null) {
            scoutViewModel.clear();
        }
        super.onDestroy();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onEventAttendanceUpdated(StringArrayEvent event) {
        // Pushes the current batch back into the view model and redraws every row, but only once a
        // batch and an adapter exist.
        if(batch != null && recyclerView != null && recyclerView.getAdapter() != null) {
            scoutViewModel.updateBatch(batch);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHappyHourNotificationEvent(HappyHourEvent event) {
        Timber.e("onHappyHourNotificationEvent in ScoutFragment");
        // A happy hour notification forces a new batch fetch on the main thread.
        loadPotentials(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissActiveDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CurrentSession.getCurrentUser() != null) {
            updateTicketBadge();
        }
        // The status is applied again so the fetching banner matches the view model after
        // returning to the screen.
        handleBatchStatus(scoutViewModel.statusLiveData().getValue());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events reach the fragment only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onUnitPreferencesChanged(ObjectEvent unitPreferencesChanged) {
        loadPotentials(false);
    }

    @Subscribe
    public void onUserChanged(ObjectPayloadEvent payload) {
        updateTicketBadge();
    }

    @Override
    public void onSendEmail() {
        // Records the email choice and sends the review before opening an email chooser addressed
        // to the support email from global settings.
        appStoreReview.wentToEmail();
        sendAppStoreReview();
        String concierge_email = CurrentSession.getGlobalSettings().support_email;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { concierge_email } );
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (com.example.pairwise)");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Helper class representing RecyclerView item decoration parameters
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        public SpacingItemDecoration(int spacing) { this.spacing = spacing; }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Shown rows get left and right spacing. Row 0 gets top spacing only while the end
            // card is showing, since otherwise it has zero height. The last row always gets bottom
            // spacing.
            if (view.isShown()) {
                if (showingEndCard || parent.getChildAdapterPosition(view) != FIRST_POSITION)
                    outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            }
            // Add bottom margin only for the last item
            if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1)
                outRect.bottom = spacing;
        }
    }
}
