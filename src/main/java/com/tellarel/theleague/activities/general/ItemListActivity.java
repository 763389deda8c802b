/*
 * Lists events, groups or people, either passed in the intent or paged from the server for an
 * event id. onCreate fills items, dropping entries the user already attends unless the list is in
 * all-items mode, then attaches ItemListAdapter, which reads items and listMode directly. With an
 * event id, loadAttendingEvents fetches pages at offsets 50 apart as the user scrolls near the
 * end, and loadingPage stops scrolling from starting a request while one is outstanding. Creation,
 * profile and join flows come back here and can close the screen through onActivityResult or
 * goBack.
 */
package com.tellarel.theleague.activities.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.customevent.CustomEventActivity;
import com.tellarel.theleague.activities.customevent.CustomGroupActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ItemListable;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

public class ItemListActivity extends BaseActivity {
    /**
     * Key for a parcelable list of ItemListable entries that are shown without a server fetch.
     * startWithItems writes it.
     */
    public static final String ITEM_LIST_EXTRA = "ITEMLISTABLE_LIST";
    public static String EVENT_ID_EXTRA = "EVENT_ID";
    public static String TITLE_EXTRA = "TITLE";
    public static String DATA_COUNT_EXTRA = "DATA_COUNT";
    /**
     * Chooses listMode. Neither static starter below puts this extra, so the screens they open run
     * in MODE_ALL_ITEMS.
     */
    public static String ACTION_EXTRA = "ACTION";
    /**
     * MODE_EVENTS and MODE_GROUPS drop items that are already attended and give the header row a
     * create button. MODE_ALL_ITEMS does neither.
     */
    public static final int MODE_ALL_ITEMS = 1;  // all list
    public static final int MODE_EVENTS = 2;     // all events
    public static final int MODE_GROUPS = 3;
    /**
     * Request codes whose OK results close this screen in onActivityResult.
     */
    public static final int REQUEST_EVENT_PROFILE = 101;
    public static final int REQUEST_CREATE = 102;
    /**
     * ItemListAdapter reads this directly to choose the header button.
     */
    int listMode;
    private String eventId;
    /**
     * Offset of the most recently requested page. It moves in steps of 50.
     */
    private Integer pageOffset;
    /**
     * How many rows the server holds for the event, taken from DATA_COUNT_EXTRA. Paging stops once
     * pageOffset reaches it.
     */
    private Integer totalCount;
    /**
     * True while a page request is outstanding, so scrolling cannot start a second one.
     */
    private boolean loadingPage;
    /**
     * Shared with ItemListAdapter, which shows entry i at adapter position i + 1 because position
     * 0 is the header button.
     */
    List<ItemListable> items = new ArrayList<>();
    private RecyclerView recyclerView;
    // Event
    static String MATCH_PROFILE_EVENT = "matchProfile.matchProfile";
    static String ATTEND_EVENT_REQUEST = "attendEventRequest";

    /**
     * Takes a View only so it fits the click-listener shape needed by the back button's method
     * reference.
     */
    private void closeScreen(View view) {
        finish();
    }

    /**
     * Takes a String so it fits the prompt callback used by showJoinedDialog. Pressing OK there
     * leaves this screen.
     */
    private void goBack(String s) {
        onBackPressed();
    }

    /**
     * The Upgrade callback of showBecomeMemberDialog. It opens the membership interstitial with
     * the waitlist presenter and a slide-in.
     */
    private void openMembershipPage(String promptChoice) {
        Intent ii = new Intent(this, InterstitialWebViewActivity.class);
        ii.putExtra(InterstitialWebViewActivity.extraInterstitialTag, "membership");
        ii.putExtra(InterstitialWebViewActivity.extraPresenterName, "waitlist");
        ActivityTransitions.startActivityWithSlideIn(this, ii);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. An OK result from an event profile or from a
        // creation screen also backs out of this list.
        if (resultCode != RESULT_OK)
            return;
        if ( requestCode == REQUEST_EVENT_PROFILE || requestCode == REQUEST_CREATE)
            onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item_fragment);
        String title = getIntent().getStringExtra(ItemListActivity.TITLE_EXTRA);
        // Without a title extra, the title view keeps the text from the layout.
        if (title != null) {
            TextView textview = findViewById(R.id.title);
            textview.setText(title);
        }
        pageOffset = 0;
        eventId = getIntent().getStringExtra(ItemListActivity.EVENT_ID_EXTRA);
        // Defaults to 0. Combined with a pageOffset of 0, that means the scroll check below never
        // loads a page.
        totalCount = getIntent().getIntExtra(DATA_COUNT_EXTRA, 0);
        listMode = getIntent().getIntExtra(ACTION_EXTRA, MODE_ALL_ITEMS);
        List<ItemListable> itemListable = getIntent().getParcelableArrayListExtra(ITEM_LIST_EXTRA);
        // In events or groups mode, entries with a locally stored AttendingEvent are dropped. For
        // example, 5 entries of which 2 are attended leave 3 rows plus the header.
        if (itemListable!=null && itemListable.size() > 0) {
            Timber.e("itemListable. %s", String.valueOf(itemListable.size()));
            if (listMode == MODE_ALL_ITEMS)
                items.addAll(itemListable);
            else {
                // filter out items that we already have an attending event for
                for (ItemListable item: itemListable) {
                    boolean found = (AttendingEvent.getAttendingEventWithID(item.getID()) != null);
                    if (!found)
                        items.add(item);
                }
            }
        }
        // back button
        View backButtonView = findViewById(R.id.back_button);
        // Finishes directly rather than going through onBackPressed.
        backButtonView.setOnClickListener(this::closeScreen);
        // recyclerview
        recyclerView = findViewById(R.id.recyclerview);
        WrappedLinearLayoutManager llm = new WrappedLinearLayoutManager("ItemList", this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(new ItemListAdapter(this));

        // get data

        if (eventId != null) {
            // Only an event id turns on server paging. The first page is appended after any items
            // already taken from the intent.
            loadAttendingEvents(pageOffset);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the last visible position drives paging. The first visible position is
                    // used just for logging.
                    int fvp = llm.findFirstVisibleItemPosition();
                    int lvp = llm.findLastVisibleItemPosition();
                    Timber.e("ItemListActivity dy %s", String.valueOf(dy));
                    Timber.e("ItemListActivity llm %s", fvp + " " + lvp);

                    // Each trigger adds 50 before loading. For example, totalCount 120 loads
                    // offsets 0, 50, 100 and 150, then stops. A totalCount of 50 or less never
                    // loads past offset 0. The next page is asked for once the list is scrolled
                    // near the end of the rows loaded so far.
                    if (pageOffset < totalCount && !loadingPage) {
                        if (totalCount > 50) {
                            // llm.getItemCount() includes the header row. With 50 loaded items it
                            // is 51, so 0.8 × 51 = 40.8 and the next page is requested once the
                            // last visible position reaches 34.
                            if (lvp + 7 > (llm.getItemCount() * 0.8)) {
                                pageOffset += 50;
                                loadAttendingEvents(pageOffset);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends one page to items and redraws the whole list. A failure leaves the list as it was
     * and lets the same page be asked for again on the next scroll.
     */
    private void loadAttendingEvents(int offset) {
        // Set before the call is queued, so the scroll listener ignores scrolling until this page
        // succeeds or fails.
        loadingPage = true;
        Call<List<AssociatedProfile>> call = CurrentSession.getAPIImpl().getAllAttendingEvent(eventId, offset);
        call.enqueue(new LeagueCallback<>(this) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onRequestResponse(Call<List<AssociatedProfile>> call, Response<List<AssociatedProfile>> response) {
                loadingPage = false;
                // New rows are appended after the existing ones, in the order the response lists
                // them.
                items.addAll(response.body());
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            @Override
            public void onRequestFailure(Call<List<AssociatedProfile>> call, Throwable t) {
                loadingPage = false;
                // Undoes the step the scroll listener made. A failed page at 100 sets pageOffset
                // to 50, so the next trigger asks for 100 again. A failed first page leaves -50,
                // so the next trigger retries 0.
                pageOffset = offset - 50;
            }
        });
    }

    /**
     * Called from the header button. Members open the event or group creation screen for a result.
     * Non-members get the membership interstitial, with a presenter tag naming which creation they
     * tried.
     */
    final void startCreation(boolean asGroup) {
        if (CurrentSession.getCurrentUser().member()) {
            Intent intent;
            if (asGroup)
                intent = new Intent(this, CustomGroupActivity.class);
            else
                intent = new Intent(this, CustomEventActivity.class);
            startActivityForResult(intent, REQUEST_CREATE);
        } else {
            String presenterTag = asGroup ? "group_creation" : "event_creation";
            Intent ii = new Intent(this, InterstitialWebViewActivity.class);
            ii.putExtra(InterstitialWebViewActivity.extraInterstitialTag, "membership");
            ii.putExtra(InterstitialWebViewActivity.extraPresenterName, presenterTag);
            ActivityTransitions.startActivityWithSlideIn(this, ii);
        }
    }

    /**
     * Opens a list paged from the server for eventId, and dataCount becomes totalCount, which
     * bounds paging. The analytics event is logged before the screen starts, and only when one is
     * given.
     */
    static public void startWithEventId(
            Context context, String title, String eventId, int dataCount, AppEvent appEvent)
    {
        Intent ii = new Intent(context, ItemListActivity.class);
        ii.putExtra(TITLE_EXTRA, title);
        ii.putExtra(EVENT_ID_EXTRA, eventId);
        ii.putExtra(DATA_COUNT_EXTRA, dataCount);

        if (appEvent != null)
            LeagueApp.analyticsLogger.logEvent(appEvent);

        context.startActivity(ii);
    }

    /**
     * Opens a list of ready-made items with no event id, so nothing is fetched and dataCount has
     * no effect on paging.
     */
    public static void startWithItems(Context context, String title,
                                      ArrayList<Parcelable> items, int dataCount, AppEvent appEvent) {
        Intent ii = new Intent(context, ItemListActivity.class);
        ii.putExtra(TITLE_EXTRA, title);
        ii.putParcelableArrayListExtra(ITEM_LIST_EXTRA, items);
        ii.putExtra(DATA_COUNT_EXTRA, dataCount);
        if (appEvent != null)
            LeagueApp.analyticsLogger.logEvent(appEvent);

        context.startActivity(ii);
    }

    /**
     * JoinEventCallback shows this after the join has been saved. Its OK button calls goBack,
     * which leaves this screen.
     */
    final void showJoinedDialog(ItemListable item) {
        LeagueApp.showDialog(
                PromptDialogs.createOkPrompt(
                        this,
                        "Nice",
                        String.format("You're now a member of \"%s\".", item.getName()),
                        "OK",
                        this::goBack));
    }

    /**
     * Offers an upgrade. The item's kind picks the noun in the message, and the Upgrade button
     * runs openMembershipPage.
     */
    private void showBecomeMemberDialog(ItemListable item) {
        // A person reads as User profiles, a group as Groups, and anything else as Events.
        String itemName = item.isPerson() ? "User profiles" : item.isGroup() ? "Groups" : "Events";
        String desc = String.format("%s are available once you are drafted into The League. Upgrade now to skip the waitlist!", itemName);

        LeagueApp.showDialog(
                PromptDialogs.createPromptWithStringCallback(
                        this,
                        "Become a Member",
                        desc,
                        "Upgrade",
                        "Cancel",
                        this::openMembershipPage)
        );
    }

    /**
     * Uses the same noun choice as showBecomeMemberDialog, but has only an OK button with no
     * callback.
     */
    private void showWaitlistDialog(ItemListable item) {
        String itemName = item.isPerson() ? "User profiles" : item.isGroup() ? "Groups" : "Events";
        String desc = String.format("%s are available once you are drafted into The League.", itemName);

        LeagueApp.showDialog(
                PromptDialogs.createOkPrompt(
                        this,
                        "You're on the waitlist!",
                        desc,
                        "OK",
                        null)
        );
    }

    /**
     * An inner class, so the adapter builds it with activity.new. One holder type serves both row
     * layouts. Any view a layout lacks leaves its field null, and the adapter touches only
     * actionButton on the header row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public Button actionButton;
        public Button joinButton;
        public ImageView messageImage;
        public TextView titleView;
        public TextView descriptionView;
        public TextView labelView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.action_button);
            messageImage = itemView.findViewById(R.id.message_image);
            titleView = itemView.findViewById(R.id.message_title);
            descriptionView = itemView.findViewById(R.id.message_description);
            labelView = itemView.findViewById(R.id.message_label);
            joinButton = itemView.findViewById(R.id.join_button);
        }
    }
}
