/*
 * Shows a searchable list of Instagram-linked profiles, turning typed text into view-model queries
 * after a short pause and loading further pages as the list scrolls. onActivityCreated builds the
 * adapter, attaches the LiveData observer, runs the default query for the league account and then
 * attaches the text watcher; setDefaultQuery needs the adapter to exist already. Each page posted
 * to lastQueryResult is appended to the adapter, and an empty first page shows "No Results". An
 * overlay blocks the results unless the current user has an Instagram handle or is a member. For
 * such a blocked user, results for any query other than the default open a dialog that leads to
 * membership or to Instagram sync, and a successful sync refreshes the user from the server.
 */
package com.tellarel.theleague.activities.instagram;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.BasicActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.adapters.MessageItemViewHolder;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.InstaSearchQuery;
import com.tellarel.theleague.db.InstaSearchResult;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.InfiniteLoadRecyclerViewAdapter;
import com.tellarel.theleague.views.InfiniteLoadRecyclerViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstagramSearchFragment extends Fragment {
    /**
     * Request code for the Instagram auth screen; it is passed to startActivityForResult and
     * matched in onActivityResult.
     */
    public static final int INSTAGRAM_AUTH_REQUEST = 1;

    /**
     * Analytics names: every event is logged under the presenter "search" with an "insta."
     * prefixed event name.
     */
    private static String appEventPresenter = "search";
    private static String appEventSubPresenter = "insta.";

    private static String eventBeginSearch = appEventSubPresenter + "search_began";
    private static String eventQueried = appEventSubPresenter + "query";
    private static String eventSearchBlocked = appEventSubPresenter + "search_blocked";
    private static String eventVerifyInstagram = appEventSubPresenter + "verify";
    private static String eventCancelVerifyInstagram = appEventSubPresenter + "cancel_verify";
    private static String eventPressedSyncInstagram = appEventSubPresenter + "sync";
    private static String eventPressedBecomeMember = appEventSubPresenter + "member";

    private InstagramSearchViewModel viewModel;
    private View resultsLayout;
    private EditText searchText;
    private RecyclerView recyclerView;
    private InfiniteLoadRecyclerViewAdapter <AssociatedProfile> recyclerViewAdapter;
    private TextView noDataText;
    private View interactionStopper;

    /**
     * Cached answer of userIsVerifiedToSearch, refreshed in onResume and on OnUserChanged; the
     * result observer reads it to decide whether to prompt.
     */
    private boolean userVerified = false;
    /**
     * Debounce: every text change removes the pending runnable and reposts it 500 ms later, so
     * typing "abc" quickly sends a single query for "abc".
     */
    private Handler runQueryHandler = new Handler();
    private Runnable runQueryRunnable = new Runnable() {
        @Override
        public void run() {
            // Trimmed, so text made only of spaces counts as empty and restores the default
            // account query.
            String query = searchText.getText().toString().trim();

            if (query.isEmpty()) {
                setDefaultQuery();
            } else {
                // Cleared first because the result observer only appends pages.
                recyclerViewAdapter.clearItems();
                setSearchingStatus();
                viewModel.queryWithString(query);
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventQueried, query));
            }
        }
    };

    /**
     * Queried on load and whenever the box is emptied; results for this text never raise the
     * verify dialog.
     */
    private String defaultLeagueAccount = "theleague";

    public static InstagramSearchFragment newInstance() {
        return new InstagramSearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.instagram_search_fragment, container, false);

        // Pan mode keeps the layout size fixed when the keyboard opens; any failure here,
        // including a missing activity, is swallowed.
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) {}

        resultsLayout = view.findViewById(R.id.insta_search_results_layout);
        // resultsLayout is the view later blurred by BitmapUtil.blurView to make the dialog
        // backdrop.
        resultsLayout.setDrawingCacheEnabled(true);

        searchText = view.findViewById(R.id.insta_search_text);
        recyclerView = view.findViewById(R.id.insta_search_results_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noDataText = view.findViewById(R.id.insta_search_no_results);
        interactionStopper = view.findViewById(R.id.insta_search_interaction_stopper);
        LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventBeginSearch));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same view model and its lastQueryResult can outlive a
        // rebuilt view.
        viewModel = ViewModelProviders.of(this).get(InstagramSearchViewModel.class);

        // Order matters: the adapter must exist before the observer appends to it and before
        // setDefaultQuery clears it.
        setupRecyclerView();
        setupObservers();
        setDefaultQuery();
        setupSearch();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, for example when returning from the auth or upgrade screen.
        updateUserVerification();
    }



    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so user-change events are received only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onUserChanged(OnUserChanged userChanged) {
        updateUserVerification();
    }

    /**
     * Hides the overlay for a verified user; otherwise shows it and logs a blocked event on every
     * check.
     */
    private void updateUserVerification() {
        userVerified = userIsVerifiedToSearch();
        if (userVerified) {
            interactionStopper.setVisibility(View.GONE);
        } else {
            interactionStopper.setVisibility(View.VISIBLE);
            LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventSearchBlocked));
        }
    }

    private void setupRecyclerView() {
        // Snapshot of the query at setup time, used at bind time as a fallback when
        // lastQueryResult is null, as it is right after a new search resets it.
        InstaSearchResult currentResult = viewModel.lastQueryResult.getValue();
        InstaSearchQuery queryForBinding = currentResult == null ? null : currentResult.query;
        ArrayList<AssociatedProfile> interestItems = new ArrayList<>();
        recyclerViewAdapter = new InfiniteLoadRecyclerViewAdapter<>(getContext(), interestItems, recyclerView);
        recyclerViewAdapter.visibleThreshold = 20;
        recyclerViewAdapter.setListener(new InfiniteLoadRecyclerViewAdapter.Listener<AssociatedProfile>() {
            @Override
            public InfiniteLoadRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(getContext()).inflate(MessageItemViewHolder.layoutId, parent, false);
                return new MessageItemViewHolder(v);
            }

            @Override
            public void onBindViewHolder(InfiniteLoadRecyclerViewHolder holder, AssociatedProfile data, int position) {

                // Only MessageItemViewHolder rows are bound; they receive the fragment, the
                // profile, its position and the newest known query.
                if(holder instanceof MessageItemViewHolder) {
                    InstaSearchResult boundResult = viewModel.lastQueryResult.getValue();
                    ((MessageItemViewHolder) holder).bindWithInstaSearchResult(InstagramSearchFragment.this, data, position, boundResult == null ? queryForBinding : boundResult.query);
                }
            }

            @Override
            public void onLoadMore() {

                    // With no result yet or no nextQuery the adapter's loading state is ended;
                    // otherwise it is marked loading and the next page is requested, and the
                    // observer appends that page when it arrives.
                    InstaSearchResult lastResult = viewModel.lastQueryResult.getValue();
                    if (lastResult == null || lastResult.nextQuery == null) {
                        recyclerViewAdapter.setLoaded();
                    } else {
                        // update the adapter's loading state
                        recyclerViewAdapter.setLoading();
                        viewModel.loadNextQuery();
                    }
            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void setupObservers() {
        // Observed with the view's lifecycle, so a recreated view does not keep the old observer.
        viewModel.lastQueryResult.observe(getViewLifecycleOwner(), new Observer<InstaSearchResult>() {
            @Override
            public void onChanged(InstaSearchResult result) {
                // The view model posts null at the start of every new search; ignoring it leaves
                // the list untouched.
                if (result == null) {
                    return;
                }

                // Only an empty first page means no results; an empty later page falls through and
                // appends nothing.
                if (result.query.offset == 0 && result.getProfiles().size() == 0) {
                    showNoReultsStatus();
                    recyclerViewAdapter.setLoaded();
                    return;
                }

                String currentQuery = searchText.getText().toString().toLowerCase();
                String lastQuery = result.query.text.toLowerCase();
                // Compared in lower case, so a result for "TheLeague" matches the default account
                // and shows no dialog, while any other query from an unverified user opens the
                // dialog after one second.
                if (!lastQuery.equals(defaultLeagueAccount) && !userVerified) {
                    // show alert for not verified instagram

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showVerifyToSearchDialog();
                        }
                    }, 1000);
                }

                // Pages accumulate here; the list is cleared only by the debounced runnable and
                // setDefaultQuery.
                hideStatus();
                recyclerViewAdapter.addItems(result.getProfiles());
                recyclerViewAdapter.setLoaded();
            }
        });
    }

    private void setSearchingStatus() {
        noDataText.setText("Searching...");
        noDataText.setVisibility(View.VISIBLE);
    }

    private void showNoReultsStatus() {
        noDataText.setText("No Results");
        noDataText.setVisibility(View.VISIBLE);
    }

    private void hideStatus() {
        noDataText.setVisibility(View.GONE);
    }

    private void setupSearch() {
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                stopQueryTimer();
                startQueryTimer();
                // Typing removes the blurred backdrop that the dialog put on the overlay.
                interactionStopper.setBackground(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showVerifyToSearchDialog() {
        // The dialog is opened from a delayed post, so the fragment may already be detached by
        // then.
        if (!isAdded()) {
            return;
        }
        LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventVerifyInstagram));

        // The options' order defines the indexes: 0 is membership and 1 is Instagram sync.
        CharSequence[] options = new CharSequence[2];
        options[0] = "Become a Member";
        options[1] = "Sync Instagram";

        AlertDialog dialog = ConfirmationUtil.createMultipleOptionDialog(getActivity(), "Verify to Search", "Instagram Search is limited to Members and users with a verified Instagram account to maintain the quality of the community. Sync or join to unlock Instagram search", null, options, "Cancel", new ConfirmationUtil.MultipleActionConfirmationCallback() {
            @Override
            public void onSelected(AlertDialog dialog, int selectedIndex, String item) {
                // Any index other than 0 launches the Instagram auth screen, whose result comes
                // back to onActivityResult.
                if (selectedIndex != 0) {
                    Intent instagramActivity = new Intent(getActivity(), InstagramWebViewAuthActivity.class);
                    startActivityForResult(instagramActivity, INSTAGRAM_AUTH_REQUEST);
                    LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventPressedSyncInstagram));
                } else {
                    InterstitialWebViewActivity.launchUpgrade(getActivity());
                    LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventPressedBecomeMember));
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventCancelVerifyInstagram));
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // 150 ms after the dialog shows, the results are blurred and the blurred bitmap
                // becomes the overlay background.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtil.blurView(getContext(), resultsLayout);
                        Bitmap bg = BitmapUtil.getLastBlurredBitmap();
                        interactionStopper.setBackground(new BitmapDrawable(getResources(), bg));
                    }
                }, 150);


            }
        });

        dialog.show();


    }


    private void stopQueryTimer() {
        runQueryHandler.removeCallbacks(runQueryRunnable);
    }

    private void startQueryTimer() {
        runQueryHandler.postDelayed(runQueryRunnable, 500);
    }


    private void setDefaultQuery() {
        recyclerViewAdapter.clearItems();
        viewModel.queryWithString(defaultLeagueAccount);
    }


    /**
     * A null user counts as unverified; a user with a non-null handle, or a member, counts as
     * verified.
     */
    private boolean userIsVerifiedToSearch() {
        Person currentUser = CurrentSession.getCurrentUser();
        String instagramHandle = currentUser == null ? null : currentUser.instagramHandle;
        Boolean isMember = currentUser == null ? false : currentUser.member();
        return instagramHandle != null || isMember;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Reads RESULT_CODE, defaulting to -1; any value other than 101 shows an error
                // dialog with the returned message or a fallback text.
                case 4:
                    if (data == null) {
                        break;
                    }

                    int responseCode = data.getIntExtra("RESULT_CODE", -1);
                    String message = data.getStringExtra("RESULT_MESSAGE");
                    if (responseCode != 101) {
                        message = message == null ? "Failed to make a Power Move" : message;
                        showErrorDialog("Oh oh!", message);
                    }
                    // falls through to the access token check

                case INSTAGRAM_AUTH_REQUEST:
                    // A returned access token triggers a fresh user fetch and a settings update.
                    String accessToken = data.getStringExtra("accessToken");
                    if (accessToken != null) {
                        CurrentSession.forceGetUserFromServer(true, null);
                        CurrentSession.updateGlobalSettings(false, null);
                    }

            }

        }
    }

    /**
     * Shown through BasicActivity.showDialog when the host is a BasicActivity, otherwise shown
     * directly.
     */
    private void showErrorDialog(String title, String message) {
        String buttonTitle = "OK";
        AlertDialog dialog = ConfirmationUtil.createSimpleConfirmationDialog(getActivity(), title, message, buttonTitle, null);
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    /**
     * Builds an Intent that opens BasicActivity hosting the Instagram fragment under the title
     * "Instagram Search".
     */
    public static Intent createIntent(Activity activity) {
        Intent searchIntent = BasicActivity.createIntent(activity, BasicActivity.FRAGMENT_INSTAGRAM, "Instagram Search");
        return searchIntent;
    }
}
