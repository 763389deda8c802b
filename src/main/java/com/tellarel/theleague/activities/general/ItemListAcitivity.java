/*
 * Shows a vertical list of items, each with a name and a small image, taken either from
 * parcelables passed in the launch intent or fetched page by page as the attendees of an event id.
 * The two static launchers build the intent, log an optional analytics event and start the
 * activity. onCreate reads the extras, wires the back and optional create-event buttons, and
 * installs an inline adapter over the shared data list. When an event id is given, loadMore runs
 * at once and again from a scroll listener, which moves offset forward by 50 while loadingPage
 * keeps one request in flight. A tap opens a profile or a membership dialog, depending on the MODE
 * extra.
 */
package com.tellarel.theleague.activities.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.AppCompatActivityWithAlertDialog;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.customevent.CustomEventActivity;
import com.tellarel.theleague.activities.profiles.EventProfileActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.ItemListable;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.TransitionHelper;
import com.tellarel.theleague.util.logging.AppEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ItemListAcitivity extends AppCompatActivityWithAlertDialog {

    /**
     * Intent extra keys read in onCreate; neither launcher below sets MODE or ACTION, so lists
     * they open use the profile drill-down and show no action button.
     */
    public static String TITLE = "TITLE";
    public static String ACTION = "ACTION";
    public static String EVENT_ID = "EVENT_ID";
    public static String MODE = "MODE";
    public static String DATA_COUNT = "DATA_COUNT";
    public static final String ITEMLISTABLE_LIST = "ITEMLISTABLE_LIST";

    /**
     * Click modes (MODE extra) and actions (ACTION extra) reuse the values 1 and 2; they are told
     * apart only by the extra they are read from.
     */
    public static final int CLICKMODE_PROFILE_DRILL_DOWN = 1;
    public static final int ACTION_NONE = 1;
    public static final int ACTION_CREATE_EVENT = 2;
    public static final int CLICKMODE_MEMBERSHIP_UPSELL = 2;

    private RecyclerView recyclerView;

    /**
     * Backing list shared by the adapter and loadMore: intent items are added first, and fetched
     * pages are appended after them.
     */
    private List<ItemListable> data = new ArrayList<>();

    /**
     * Null when the list came from the intent, which turns paging off.
     */
    private String eventId;
    /**
     * Start index of the page most recently requested, moving in steps of 50.
     */
    private Integer offset;
    /**
     * Expected total from the intent, 0 when absent; paging needs it above 50.
     */
    private Integer dataCount;
    /**
     * True from the moment a page request is sent until it succeeds or fails.
     */
    private boolean loadingPage;
    private int mode;
    private int action;

    /**
     * Made visible and wired only for ACTION_CREATE_EVENT; otherwise it keeps the visibility set
     * in the layout.
     */
    private View actionButton;

    /**
     * Passes the items inside the intent with no event id, so the list is shown as given and never
     * pages; the analytics event is logged before the activity starts.
     */
    public static void showItemListActivityForItems(Context context, String title,
                                                    ArrayList<Parcelable> data, int dataCount,
                                                    AppEvent event) {
        Intent dataBundle = new Intent(context, ItemListAcitivity.class);

        dataBundle.putExtra(TITLE, title);
        dataBundle.putParcelableArrayListExtra(ITEMLISTABLE_LIST, data);
        dataBundle.putExtra(DATA_COUNT, dataCount);

        if (event != null) {
            LeagueApp.analyticsLogger.logAppEvent(event);
        }

        context.startActivity(dataBundle);
    }

    /**
     * Passes only an event id, so the list opens empty and fills from the server; dataCount
     * decides whether scrolling fetches pages after the first.
     */
    public static void showItemListActivityForEvent(Context context, String title,
                                                    String eventId, int dataCount,
                                                    AppEvent event) {
        Intent dataBundle = new Intent(context, ItemListAcitivity.class);

        dataBundle.putExtra(TITLE, title);
        dataBundle.putExtra(EVENT_ID, eventId);
        dataBundle.putExtra(DATA_COUNT, dataCount);

        if (event != null) {
            LeagueApp.analyticsLogger.logAppEvent(event);
        }

        context.startActivity(dataBundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item_fragment);

        String title = getIntent().getStringExtra(TITLE);
        if (title != null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }

        offset = 0;
        eventId = getIntent().getStringExtra(EVENT_ID);
        // A missing count gives 0, so the dataCount > 50 check in the scroll listener never
        // passes.
        dataCount = getIntent().getIntExtra(DATA_COUNT, 0);
        mode = getIntent().getIntExtra(MODE, CLICKMODE_PROFILE_DRILL_DOWN);
        action = getIntent().getIntExtra(ACTION, ACTION_NONE);

        // Read as a raw List so the parcelables can be added to data without a type check; each
        // must implement ItemListable, or binding it fails with a cast error.
        List itemList = getIntent().getParcelableArrayListExtra(ITEMLISTABLE_LIST);
        if (itemList != null && itemList.size() > 0) {
            Timber.d("itemListable", String.valueOf(itemList.size()));
            data.addAll(itemList);
        }

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionButton = findViewById(R.id.action_button);

        if (action == ACTION_CREATE_EVENT) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCreateEventClicked();
                }
            });
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads data directly, so appending to data and calling notifyDataSetChanged
        // is all a refresh needs.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = getLayoutInflater().inflate(R.layout.list_item_cell, parent, false);
                return new ListItemViewHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;

                final ItemListable item = data.get(position);

                listItemViewHolder.textView.setText(item.getName());

                // A resource id takes priority over a URL, and bad_image is used when neither is
                // set or the URL fails to load; every case is cropped to 30 by 30.
                Integer imageDrawable = data.get(position).getImageResourceId();
                String imageURL = data.get(position).getImageURL();

                if (imageDrawable != null) {
                    listItemViewHolder.imageView.setBackgroundColor(ContextCompat.getColor(ItemListAcitivity.this, R.color.black));
                    Picasso.get()
                            .load(imageDrawable)
                            .resize(30, 30)
                            .centerCrop()
                            .into(listItemViewHolder.imageView);
                } else if (imageURL != null && !imageURL.isEmpty()) {
                    Picasso.get()
                            .load(imageURL)
                            .error(R.drawable.bad_image)
                            .resize(30, 30)
                            .centerCrop()
                            .into(listItemViewHolder.imageView);
                } else {
                    Picasso.get()
                            .load(R.drawable.bad_image)
                            .resize(30, 30)
                            .centerCrop()
                            .into(listItemViewHolder.imageView);
                }

                // Listeners are set on every bind because holders are reused; a mode other than 1
                // or 2 leaves rows with no click action.
                if (mode == CLICKMODE_PROFILE_DRILL_DOWN) {
                    listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String id = item.getID();
                            // Anything that is not a person, groups included, opens the event
                            // profile, and the row position is passed on to the person profile.
                            if (item.isPerson())  {
                                PersonProfileActivity.showPersonProfile(ItemListAcitivity.this, id,
                                        position, true, null);
                            } else {
                                Intent intent = new Intent(ItemListAcitivity.this, EventProfileActivity.class);
                                intent.putExtra("EVENT_ID", id);
                                intent.putExtra("SHOW_BACK_NAV", true);
                                startActivity(intent);
                            }
                        }
                    });
                } else if (mode == CLICKMODE_MEMBERSHIP_UPSELL) {
                    listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Members are told they are on the waitlist, while non-members get the
                            // upgrade offer.
                            if (CurrentSession.getCurrentUser().isMember) {
                                showWaitlistDialogForItem(item);
                            } else {
                                showUpsellDialogForItem(item);
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });


        // The first page, at offset 0, is requested right away, and the scroll listener is only
        // added when an event id exists.
        if (eventId != null) {
            loadMore(offset);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // getItemCount here is the number of items loaded so far, not the number on
                    // screen.
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    Timber.d("ItemListActivity dy", String.valueOf(dy));
                    Timber.d("ItemListActivity llm", visibleItemCount + " " + pastVisibleItems);

                    // Load the next block of 50 once the list is scrolled close to its end
                    if (offset < dataCount && dataCount > 50 && !loadingPage) {
                        // With 50 items loaded the threshold is 40, so the next page is asked for
                        // once the first visible position reaches 34 (34 + 7 = 41 > 40).
                        if ((pastVisibleItems + 7) > (visibleItemCount * 0.8)) {
                            // The field moves forward before the request is sent; if the request
                            // fails, loadMore takes it back by 50.
                            offset = offset + 50;
                            loadMore(offset);
                        }
                    }
                }
            });
        }
    }

    /**
     * Members go straight to event creation, while others see the membership interstitial with
     * "chat" as the presenter.
     */
    private void onCreateEventClicked() {
        if (CurrentSession.getCurrentUser().isMember) {
            Intent sendIntent = new Intent(this, CustomEventActivity.class);
            startActivity(sendIntent);
        } else {
            Intent intent = new Intent(this, InterstitialWebViewActivity.class);
            intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
            intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
            TransitionHelper.startActivityWithSlideInAnimation(ItemListAcitivity.this, intent);
        }
    }

    /**
     * Holds the image and title views of one list_item_cell row, so binding does not look them up
     * again.
     */
    class ListItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public ListItemViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.message_image);
            textView = (TextView) v.findViewById(R.id.message_title);
        }
    }

    /**
     * The parameter shadows the offset field, and the request uses the value passed in. One page
     * is in flight at a time. A failed request leaves data unchanged and lets the same page be
     * asked for again on the next scroll.
     */
    private void loadMore(final int offset) {
        // Set before the request is queued, so scroll events that arrive while it is pending do
        // not start another page.
        loadingPage = true;
        CurrentSession.getAPIImpl()
                .getAllAttendingEvent(eventId, offset)
                .enqueue(new LeagueCallback<List<AssociatedProfile>>(this) {
                    @Override
                    public void onRequestResponse(Call<List<AssociatedProfile>> call, Response<List<AssociatedProfile>> response) {
                        loadingPage = false;
                        // While a request is pending no other is sent, so pages are appended in
                        // the order they were requested.
                        data.addAll(response.body());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailure(Call<List<AssociatedProfile>> call, Throwable t) {
                        loadingPage = false;
                        // Puts the field back to its value before the last advance; after a failed
                        // first load it becomes -50, and the next qualifying scroll moves it back
                        // to 0 and asks for page 0 again.
                        ItemListAcitivity.this.offset = offset - 50;
                    }

                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its custom fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Names the item kind as User profiles, Groups or Events; Upgrade opens the membership
     * interstitial with "waitlist" as the presenter, and Cancel only closes the dialog.
     */
    private void showUpsellDialogForItem(ItemListable item) {
        LeagueApp.showAlertDialog(
                ConfirmationUtil.createSimpleYesNoDialog(
                        this,
                        "Become a Member",
                        String.format(
                                "%s are available once you are drafted into The League. " +
                                        "Upgrade now to skip the waitlist!",
                                (item.isPerson() ?
                                        "User profiles" : (item.isGroup() ?
                                        "Groups" : "Events"))),
                        "Upgrade",
                        "Cancel",
                        new ConfirmationUtil.YesNoConfirmationCallback() {
                            @Override
                            public void onYes(String text) {
                                Intent intent = new Intent(ItemListAcitivity.this, InterstitialWebViewActivity.class);
                                intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                                intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "waitlist");
                                TransitionHelper.startActivityWithSlideInAnimation(ItemListAcitivity.this, intent);
                            }

                            @Override
                            public void onNo() {
                            }
                        }
                )
        );
    }

    /**
     * Shown to members, with the same item-kind wording as the upsell dialog; OK only closes the
     * dialog.
     */
    private void showWaitlistDialogForItem(ItemListable item) {
        LeagueApp.showAlertDialog(
                ConfirmationUtil.createSimpleConfirmationDialog(
                        this,
                        "You're on the waitlist!",
                        String.format(
                                "%s are available once you are drafted into The League.",
                                (item.isPerson() ?
                                        "User profiles" : (item.isGroup() ?
                                        "Groups" : "Events"))),
                        "OK",
                        new ConfirmationUtil.YesConfirmationCallback() {
                            @Override
                            public void onYes(String text) {
                            }
                        }
                )
        );
    }
}
