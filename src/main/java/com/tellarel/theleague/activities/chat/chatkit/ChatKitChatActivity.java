/*
 * Abstract base activity for one chat screen. It reads header text and a picture from the intent,
 * loads messages through the subclass fetch hooks (local cache first, then the network), removes
 * duplicates by message id, and feeds them into a ChatKit adapter on the UI thread. Live PubNub
 * notifications arrive through EventBus and join a queue that is drained only when no full load is
 * running, all under one lock shared with the duplicate filter. The screen also tracks the current
 * user's newest sent message to update read receipts, offers copy and flag actions on a long
 * press, and turns markdown and "league:" links into clickable spans.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.AppCompatActivityWithAlertDialog;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.LiveChatInfo;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Reason;
import com.tellarel.theleague.eventbus.NewMessageNotification;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.eventbus.ReadReceiptNotification;
import com.tellarel.theleague.eventbus.TypingNotification;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.PubNubUtil;
import com.tellarel.theleague.util.billing.LeagueWebAction;
import com.tellarel.theleague.util.logging.AppEvent;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Subclasses supply message fetching, relevance checks, PubNub subscription and viewed-marking
 * through the abstract hooks. This class owns the ordering between cached loads, network loads and
 * live messages.
 */
public abstract class ChatKitChatActivity extends AppCompatActivityWithAlertDialog implements MessagesListAdapter.OnLoadMoreListener {
    public static final int MESSAGE_BATCH_MAX = 50;
    /**
     * Intent extra keys read in onCreate. A missing DETAILS or SECONDARY_DETAILS extra leaves that
     * view invisible. TITLE must be present, because onCreate measures titleStr.length() to bold
     * it.
     */
    public static String TITLE = "TITLE";
    public static String PICTURE = "PICTURE";
    public static String DETAILS = "DETAILS";
    public static String SECONDARY_DETAILS = "SECONDARY_DETAILS";
    public static String READ_ONLY = "READ_ONLY";

    protected String titleStr;
    protected String currentUserProfile;
    protected String imageURL;
    /**
     * The current user's person id. setAvatarUrl compares each sender id against it to decide
     * whose avatar to fill in.
     */
    protected String senderId;
    protected String readOnlyString;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true in onCreate and passed unchanged to every cached and network fetch.
     */
    protected Boolean withPhotos;
    public TextView title;
    public TextView details;
    public TextView secondaryDetails;

    public ImageView thumbnail;
    public View memberEventImage;
    /**
     * Key under which fetched messages are saved, and used for the Match and LiveChatInfo lookups
     * in the read-receipt code. It is cleared in onDestroy.
     */
    public String chatReceipientId;
    /**
     * Every load path and every live message is written into this adapter inside runOnUiThread,
     * because the loads run on background threads.
     */
    protected MessagesListAdapter<ChatMessage> messagesAdapter;
    protected ImageLoader imageLoader;
    /**
     * Date of the oldest message loaded so far. It is passed as the cursor to getListOfMessages,
     * so it starts as null on the first load.
     */
    protected Date firstMessageLoadedDate;

    protected TextView typing;
    protected View topSpace;

    private View topBar;

    private int imageSizeInPx;

    protected ImageView chatActionIcon;
    /**
     * Called once with isLoadingCache false for a network fetch, then with true to read the saved
     * copy. Callers treat index 0 as the newest message and the last index as the oldest.
     */
    abstract List<ChatMessage> getListOfMessages(Date firstMessage, boolean isLoadingCache, boolean getWithPhotos);

    /**
     * Called with the date of the newest cached message so that messages newer than it can be
     * appended to the start of the list.
     */
    abstract List<ChatMessage> getRecentMessages(Date firstMessage, boolean isLoadingCache, boolean getWithPhotos);

    abstract void onMessageSent(ChatMessage message);

    /**
     * Filter applied in onEvent. Only notifications that pass it are queued and shown, but every
     * notification still resets the last sent message's receipt.
     */
    abstract boolean isRelevantMessage(NewMessageNotification notification);

    protected abstract void onTopBarTouched();

    protected abstract void startPubNubSubscribe();

    protected abstract void stopPubNubSubscribe();

    /**
     * Called for each queued live message on the draining thread, just before the message is
     * posted to the adapter.
     */
    protected abstract void onMessageReceived(ChatMessage message);

    public abstract String getId();

    protected abstract void setAllowPhotoMessage(ChatMessage message);

    /**
     * Called after each load and for each live message that arrives while the screen is resumed.
     */
    protected abstract void markMessageAsViewed();

    /**
     * Guards loadedMessages and pendingPubNubMessages. The background loader thread and the
     * EventBus delivery thread both touch these.
     */
    private final ReentrantLock pubnubSubscribeLock = new ReentrantLock();


    /**
     * Hides the typing indicator two seconds after the latest typing event. It is replaced on each
     * event because a cancelled Timer cannot be reused, and it is cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * False here, so the read-receipt updates in uniqueMessages, updateLiveChatOnReadEvent and
     * onUserChanged do nothing unless a subclass sets it.
     */
    protected boolean showReadReceipts = false;

    /**
     * The newest message by creation time whose user id is the current user's, chosen in
     * setLastSentMessage. Read receipts are shown and reset on this message.
     */
    protected ChatMessage lastSentMessage = null;

    /**
     * True only between onResume and onPause. It decides whether a live message is marked viewed
     * right away.
     */
    private boolean isActive = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_fragment_chatkit);
        // Returns before any view wiring or EventBus registration when the session check redirects
        // to login.
        if (bounceToLoginIfSessionNotInProgress()) return;

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registers the @Subscribe handlers below. They can fire from this point on, so incoming
        // notifications may arrive before any load has started.
        EventBus.getDefault().register(this);

        topBar = findViewById(R.id.top_bar);
        title = (TextView) findViewById(R.id.message_title);
        details = (TextView) findViewById(R.id.message_details);
        secondaryDetails = (TextView) findViewById(R.id.message_secondaryDetails);
        thumbnail = (ImageView) findViewById(R.id.message_image);
        memberEventImage = findViewById(R.id.custom_event_profile_pic_layout);

        titleStr = getIntent().getStringExtra(TITLE);
        imageURL = getIntent().getStringExtra(PICTURE);
        readOnlyString = getIntent().getStringExtra(READ_ONLY);
        String detailsString = getIntent().getStringExtra(DETAILS);
        String secondaryDetailsString = getIntent().getStringExtra(SECONDARY_DETAILS);
        typing = (TextView) findViewById(R.id.message_typing);
        topSpace = findViewById(R.id.message_typing_balance_space);
        chatActionIcon = (ImageView) findViewById(R.id.chat_action_icon);

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh during a running loadMessages only stops the refresh spinner.
        // Otherwise it reloads without the full-screen HUD, and that path clears the spinner when
        // it finishes.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.print(loadedMessages.toString());
                        if (loadInProgress) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            loadMessageWithoutSpinner();
                        }
                    }
                }
        );

        // Builds "<title> is typing..." with only the title bold. For a title of length 4, the
        // bold span covers characters 0 to 3 and the suffix stays plain.
        SpannableString typingString = new SpannableString(titleStr + " is typing...");
        typingString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A null value hides its view but keeps its layout space.
        setOrHideTextView(title, titleStr);
        setOrHideTextView(details, detailsString);
        setOrHideTextView(secondaryDetails, secondaryDetailsString);
        setOrHideTextView(typing, typingString);

        // The dimension resource is converted to whole pixels and used for both sides of the
        // square thumbnail resize.
        imageSizeInPx = (int)getResources().getDimension(R.dimen.message_item_image_size);
        if (imageURL != null) {
            Picasso.get()
                    .load(imageURL)
                    .error(R.drawable.bad_image)
                    .resize(imageSizeInPx, imageSizeInPx)
                    .centerCrop()
                    .into(thumbnail);
        }

        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarTouched();
            }
        });

        // Loader handed to ChatKit. It is a plain Picasso load with no resizing or error drawable,
        // unlike the header thumbnail and loadImage.
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {

                Picasso.get()
                        .load(url)
                        .into(imageView);
            }
        };

        // The PubNub connection is enforced again in onStart and onResume, so a dropped connection
        // is re-established when the screen returns.
        PubNubUtil.getInstance().enforceConnection();

        // The avatar URL and person id are read once here. setAvatarUrl uses them to fill in the
        // current user's own messages.
        currentUserProfile = CurrentSession.getCurrentUser().getAvatarUrl();
        senderId = CurrentSession.getCurrentUser().personId;
        withPhotos = true;

        // Must exist before any load or notification handling, because uniqueMessages and
        // handlePendingPubNubMessages dereference it.
        loadedMessages = new HashSet<>();
    }

    @Override
    protected void onStart() {
        super.onStart();

        PubNubUtil.getInstance().enforceConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, and cleared in onPause before super.onPause, so it is true
        // only while the screen is in the foreground.
        isActive = true;

        PubNubUtil.getInstance().enforceConnection();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops new notifications from reaching the handlers while teardown
        // runs. Cancelling the timer drops any pending hide of the typing indicator.
        EventBus.getDefault().unregister(this);
        timer.cancel();

        stopPubNubSubscribe();
        chatReceipientId = null;
        super.onDestroy();

    }

    // Methods implementing order specific load procedures

    public void loadMessages() {
        // Set before the background task starts, so any notification that arrives during the load
        // is only queued by onEvent and not drained yet.
        loadInProgress = true;

        AsyncTask.execute(new Runnable() {
            public void run() {
                try {
                    // Reads the cache from the current cursor. On the first call the cursor is
                    // null.
                    List<ChatMessage> cachedMessages = loadCachedMessages(withPhotos);

                    if (cachedMessages != null && cachedMessages.size() > 0) {
                        // With cached messages, the oldest cached date becomes the next cursor and
                        // the cached batch is appended at the older end.
                        firstMessageLoadedDate = cachedMessages.get(cachedMessages.size()-1).created_at;
                        addNewMessages(cachedMessages);

                        // Index 0 is treated as the newest cached message. Messages after its date
                        // are fetched from the network, saved, and added at the newest end.
                        Date mostRecentCachedMessageDate = cachedMessages.get(0).created_at;
                        cachedMessages.get(0).updateLiveChat(chatReceipientId);

                        List<ChatMessage> recentMessages = loadRecentMessage(mostRecentCachedMessageDate, withPhotos);
                        addRecentMessages(recentMessages);
                    } else {
                        // With nothing in the cache, the HUD covers the network fetch. Its result
                        // is saved and read back from the cache by loadNewMessages.
                        showLoadingSpinner();
                        List<ChatMessage> newMessages = loadNewMessages(withPhotos);

                        if (newMessages != null && newMessages.size() > 0) {
                            firstMessageLoadedDate = newMessages.get(newMessages.size()-1).created_at;
                            addNewMessages(newMessages);
                        }
                        hideLoadingSpinner();
                    }

                    // Order matters here. The subscription starts only after the initial messages
                    // are in, then the flag is cleared, and only then is the queue drained. Any
                    // notification arriving after the flag clears drains the queue itself, and the
                    // lock keeps the two drains from overlapping.
                    markMessageAsViewed();
                    startPubNubSubscribe();

                    loadInProgress = false;
                    handlePendingPubNubMessages();

                } catch (Exception e) {
                    e.printStackTrace();

                    // On any failure the flag is cleared so later notifications drain immediately,
                    // the HUD is dismissed, and an error dialog is shown.
                    loadInProgress = false;
                    hideLoadingSpinner();
                    showErrorDialog(e);
                }
            }
        });
    }

    /**
     * Used by pull to refresh. It repeats the cache-or-network step of loadMessages without the
     * HUD, the recent-message fetch, or the subscription, and it leaves loadInProgress alone.
     * Messages already shown are dropped by uniqueMessages, so re-reading from the cursor only
     * adds new ones.
     */
    public void loadMessageWithoutSpinner() {
        AsyncTask.execute(new Runnable() {
            public void run() {
                try {
                    List<ChatMessage> cachedMessages = loadCachedMessages(withPhotos);

                    if (cachedMessages != null && cachedMessages.size() > 0) {
                        firstMessageLoadedDate = cachedMessages.get(cachedMessages.size()-1).created_at;
                        addNewMessages(cachedMessages);
                    } else {
                        List<ChatMessage> newMessages = loadNewMessages(withPhotos);

                        if (newMessages != null && newMessages.size() > 0) {
                            firstMessageLoadedDate = newMessages.get(newMessages.size()-1).created_at;
                            addNewMessages(newMessages);
                        }
                    }

                    markMessageAsViewed();

                    // The refresh spinner belongs to the UI, so stopping it is posted from the
                    // background thread.
                    ChatKitChatActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    showErrorDialog(e);
                }
            }
        });
    }

    /**
     * Callable from any thread. The dialog creation and the log call are posted to the UI thread.
     */
    private void showErrorDialog(final Exception e) {
        ChatKitChatActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatKitChatActivity chatKitChatActivity = ChatKitChatActivity.this;
                if(chatKitChatActivity == null) return;
                AlertDialog alertDialog = ConfirmationUtil.createSimpleConfirmationDialog(chatKitChatActivity, "A Problem Occurred", "There was an error fetching chat messages, please try again later", "Ok", null);
                LeagueApp.showAlertDialog(alertDialog);
                Timber.e("loadMessages failed " + e.getMessage());
            }
        });
    }

    // Loading spinner methods

    protected void showLoadingSpinner() {
        // Posted to the UI thread because loadMessages calls this from its background task. Any
        // exception while building or showing the HUD is only logged.
        ChatKitChatActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    hudDialog = KProgressHUD.create(ChatKitChatActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Loading")
                            .setCancellable(true)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    protected void hideLoadingSpinner() {
        // Any exception while dismissing, including when no HUD was shown, is only logged.
        ChatKitChatActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hudDialog.dismiss();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    // methods for page loading for current ChatKit architecture

    private List<ChatMessage> loadNewMessages(boolean withPhotos) {

        // Network fetch from the current cursor. A non-empty result is saved under
        // chatReceipientId and then read back from the cache.
        List listOfMessage = getListOfMessages(firstMessageLoadedDate, false, withPhotos);
        if(listOfMessage != null && listOfMessage.size() > 0) {
            ChatMessage.saveAll(listOfMessage, chatReceipientId);

            // The cached copy replaces the network list only when it is non-empty. Otherwise the
            // network list is returned as is.
            List cachedList = getListOfMessages(firstMessageLoadedDate, true, withPhotos);
            if(cachedList != null && cachedList.size() > 0) {
                listOfMessage = cachedList;
            }
        }
        else if( !LeagueApp.hasNetworkConnection()){
            LeagueApp.showNonModalMessage("Failed to load new messages");
        }

        return listOfMessage;
    }


    /**
     * Network fetch of messages newer than firstDate, saved through saveAllRecentMessages. Unlike
     * loadNewMessages, the cache re-read is returned even if it is empty.
     */
    private List<ChatMessage> loadRecentMessage(Date firstDate,boolean withPhotos) {
        List mostRecentChat = getRecentMessages(firstDate, false, withPhotos);
        if(mostRecentChat != null && mostRecentChat.size() > 0) {
            ChatMessage.saveAllRecentMessages(mostRecentChat, chatReceipientId);
            mostRecentChat = getRecentMessages(firstDate, true, withPhotos);
        }

        return mostRecentChat;
    }

    protected List<ChatMessage> loadCachedMessages(boolean withPhotos) {
        // Cache-only read from the current cursor. It may return null, which the callers check.
        List cachedList =  getListOfMessages(firstMessageLoadedDate, true, withPhotos);

        return cachedList;
    }

    /**
     * Tries Picasso's offline cache first. Only when that fails does it load the same URL again
     * from the network, with the same fit, crop and placeholder.
     */
    public void  loadImage(final ImageView imageView, final String url) {
        Picasso.get()
                .load(url)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.color.white)
                .fit()
                .centerCrop()
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        //Try again online if cache failed

                        Picasso.get()
                                .load(url)
                                .fit()
                                .centerCrop()
                                .placeholder(R.color.white)
                                .into(imageView);
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item copies the selected messages, formatted by getMessageStringFormatter,
        // and the item is always reported as handled.
        messagesAdapter.copySelectedMessagesText(this, getMessageStringFormatter(), true);
        Toast.makeText(this, "Message copied", Toast.LENGTH_LONG).show();
        return true;
    }

    private MessagesListAdapter.Formatter<ChatMessage> getMessageStringFormatter() {
        // Each message becomes "name: text (time)" using the default locale, and a message with
        // null text shows "[attachment]" in place of its text.
        return new MessagesListAdapter.Formatter<ChatMessage>() {
            @Override
            public String format(ChatMessage message) {
                String createdAt = new SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault())
                        .format(message.getCreatedAt());

                String text = message.getText();
                if (text == null) text = "[attachment]";

                return String.format(Locale.getDefault(), "%s: %s (%s)",
                        message.getUser().getName(), text, createdAt);
            }
        };
    }

    /**
     * INVISIBLE keeps the view's space in the layout. Any exception, such as a null view, is
     * swallowed.
     */
    protected void setOrHideTextView(TextView textView, CharSequence text) {
        try {
            if (text == null) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    // Handling PubNub events

    private void handlePendingPubNubMessages() {
        // The lock keeps this drain from running twice at once, once from the loader thread and
        // once from the event thread. Items are taken with removeFirst while onEvent appends with
        // addLast, so the oldest queued notification is handled first.
        pubnubSubscribeLock.lock();
        try {
            // Runs until the queue is empty, so notifications added by onEvent during the drain
            // are handled in the same pass.
            while (!pendingPubNubMessages.isEmpty()) {
                final NewMessageNotification nextMessage = pendingPubNubMessages.removeFirst();

                // Verify that we haven't already loaded this message
                if (loadedMessages.contains(nextMessage.newMessage.message_id)) continue;

                // The id is recorded before the message is posted, so a later cached or network
                // load of the same message is filtered out by uniqueMessages.
                loadedMessages.add(nextMessage.newMessage.message_id);
                // A sender avatar URL holding the literal text "null" is changed to a real null.
                if ("null".equals(nextMessage.newMessage.sender.avatar_url)) {
                    nextMessage.newMessage.sender.avatar_url = null;
                }

                onMessageReceived(nextMessage.newMessage);
                ChatKitChatActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Runs later on the UI thread. Each posted runnable captures its own final
                        // nextMessage, so the loop can continue safely.
                        ChatKitChatActivity.this.messagesAdapter.addToStart(nextMessage.newMessage, true);
                    }
                });

                // While the screen is paused, the message is not marked viewed; a flag records
                // that one arrived in the background.
                if (isActive) {
                    markMessageAsViewed();
                } else {
                    messageArrivedWhileInBackground = true;
                }
            }
        } finally {
            pubnubSubscribeLock.unlock();
        }
    }

    /**
     * Ids of every message added to the adapter from the cache, the network or live notifications.
     * It is read and written only under pubnubSubscribeLock.
     */
    private HashSet<String> loadedMessages;

    /**
     * FIFO of relevant live notifications. onEvent appends while holding the lock, and
     * handlePendingPubNubMessages drains it.
     */
    protected LinkedList<NewMessageNotification> pendingPubNubMessages = new LinkedList<>();
    private boolean messageArrivedWhileInBackground = false;


    /**
     * True while loadMessages is running. During that time live messages stay queued and pull to
     * refresh is ignored.
     */
    protected boolean loadInProgress = false;

    /**
     * Returns messages whose ids are not yet loaded, in input order, and records those ids.
     * Duplicates within the batch are also dropped. For example, with {a} already loaded, [a, b,
     * b] yields [b]. Each kept message is prepared before it is returned.
     */
    private List<ChatMessage> uniqueMessages(List<ChatMessage> messageList) {
        List<ChatMessage> uniqueElements = new ArrayList<>();

        pubnubSubscribeLock.lock();
        try {
            for (ChatMessage message : messageList) {
                if (loadedMessages.contains(message.message_id)) {
                    Timber.d(String.format("Message %s (%s) already added", message.message_id, message.text));
                    continue;
                }

                prepareChatMessage(message);
                loadedMessages.add(message.message_id);
                uniqueElements.add(message);
            }
        } finally {
            pubnubSubscribeLock.unlock();
        }
        // this event handles read receipts
        if(showReadReceipts) {
            LiveChatInfo liveChatInfo = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
            Boolean shouldUpdateReadReceipt = liveChatInfo == null ||
                    lastSentMessage == null ||
                    (liveChatInfo.getLastReceivedMessageDate() != null &&
                            liveChatInfo.getLastReceivedMessageDate().getTime() > lastSentMessage.getCreatedAt().getTime())
                    ? false : true;

            if(shouldUpdateReadReceipt) {
                updateReadReceipt(lastSentMessage, getEstimatedReadReceiptTime());
            }
        }
        return uniqueElements;
    }

    private void prepareChatMessage(ChatMessage message) {
        // Fills the avatar and any missing person id, tracks the newest own message, then lets the
        // subclass set photo permission.
        setAvatarUrl(message);
        checkNullablePersonID(message);
        setLastSentMessage(message);
        setAllowPhotoMessage(message);
    }

    private void setLastSentMessage(ChatMessage message) {

        // Only messages whose user id matches the current user count. A message replaces the
        // current one only when it was created strictly later, so a tie keeps the earlier choice.
        if (message.getUser().getId().equals(CurrentSession.getCurrentUser().personId)) {
            // the new message sent by the current user therefore it is the last send message
            if (lastSentMessage == null || lastSentMessage.getCreatedAt().getTime() < message.getCreatedAt().getTime()) {
                lastSentMessage = message;
            }
        }
    }

    public void setAvatarUrl(ChatMessage message) {
        // Only a missing avatar is filled, and only when the chat has a picture. The current
        // user's messages get their own avatar (the cached one, or a fresh read if that is null),
        // and all other senders get the chat picture.
        if ( message.sender.avatar_url == null && imageURL != null ) {
            if (message.sender.getId() != null && message.sender.getId().equals(senderId)) {
                message.sender.avatar_url = (currentUserProfile != null) ? currentUserProfile : CurrentSession.getCurrentUser().getAvatarUrl();
            } else {
                message.sender.avatar_url = imageURL;
            }
        }
    }

    public void checkNullablePersonID(ChatMessage message) {
        // A null person id is replaced with the fixed placeholder "does_not_exist".
        if (message.sender.person_id == null) {
            message.sender.person_id = "does_not_exist";
        }
    }

    /**
     * Appends a deduplicated batch at the older end of the list. Nothing is added once the
     * activity is finishing or destroyed, and a failure is logged with the batch size instead of
     * thrown.
     */
    private void addNewMessages(final List<ChatMessage> messageList) {
        if (isFinishing() || isDestroyed()) {
            Timber.e(new Throwable("Cannot add chat to destroyed Activity"));

            return;
        }

        try {
            final List<ChatMessage> uniqueMessages = uniqueMessages(messageList);
            if (uniqueMessages != null && !uniqueMessages.isEmpty()) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        // The adapter is checked again on the UI thread because it is read there
                        // after the background thread has moved on.
                        if (messagesAdapter != null && !uniqueMessages.isEmpty()) {
                            messagesAdapter.addToEnd(uniqueMessages, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            String errorDetails = messageList == null ? "Message list was null" : messageList.size() + " messages";
            String errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
            String message = String.format("addNewMessages failed to add messages (%s): %s", errorDetails, errorMessage);
            Timber.e(new Throwable(message));
        }
    }

    /**
     * Adds newer messages at the newest end. Each one goes to the start in list order, so the
     * final element of the list ends up at the start. Only that final element scrolls the view.
     */
    private void addRecentMessages(final List<ChatMessage> messageList) {
        if (isFinishing() || isDestroyed()) {
            Timber.e(new Throwable("Cannot add chat to destroyed Activity"));

            return;
        }

        try {

            final List<ChatMessage> uniqueMessages = uniqueMessages(messageList);
            if (uniqueMessages != null && !uniqueMessages.isEmpty()) {

                runOnUiThread(new Runnable() {
                    public void run() {

                        ChatMessage lastMessage = uniqueMessages.get(uniqueMessages.size()-1);

                        for (ChatMessage message : uniqueMessages) {

                            if(message == lastMessage) {
                                messagesAdapter.addToStart(message, true);
                            }
                            else {
                                messagesAdapter.addToStart(message, false);
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            String errorDetails = messageList == null ? "Message list was null" : messageList.size() + " messages";
            String errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
            String message = String.format("addNewMessages failed to add messages (%s): %s", errorDetails, errorMessage);
            Timber.e(new Throwable(message));
        }
    }

    @Subscribe
    public void onEvent(NewMessageNotification newMessageNotification) {

        // Runs for every notification, relevant or not. The last sent message's receipt is reset
        // to 0, saved, and redrawn on the UI thread.
        if ( lastSentMessage != null) {
            lastSentMessage.setReadReceipt(0); // reset the read receipt state of the last sent message
            lastSentMessage.save();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messagesAdapter.update(lastSentMessage);
                }
            });
        }

        // A relevant message counts as a read event. It is queued under the lock and drained here
        // unless a load is running, in which case loadMessages drains it after the load.
        if (isRelevantMessage(newMessageNotification)) {
            updateLiveChatOnReadEvent();

            pubnubSubscribeLock.lock();
            try {
                pendingPubNubMessages.addLast(newMessageNotification);
            } finally {
                pubnubSubscribeLock.unlock();
            }

            if (!loadInProgress) handlePendingPubNubMessages();

        }
    }

    @Subscribe
    public void onEvent(TypingNotification typingNotification) {

        // Only typing events from this chat's id show the indicator, and they also count as a read
        // event.
        if (getId().equals(typingNotification.from)) {
            updateLiveChatOnReadEvent();
            // Switch Pub-Sub to UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    typing.setVisibility(View.VISIBLE);

                    // Restarting the timer means the indicator hides two seconds after the most
                    // recent typing event. The hide runs on the timer thread, so it is posted back
                    // to the UI thread.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    typing.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 2000);
                }
            });

        }
    }

    /**
     * Returns the latest of three times: the other person's last read from Match, and the last
     * received and last read dates from LiveChatInfo. Missing values are replaced by a date 100
     * years back so they never win. For example, 1000, missing and 1500 give 1500.
     */
    protected long getEstimatedReadReceiptTime() {
        Match match = Match.getMatchForPersonId(chatReceipientId);
        Date matchesOtherPersonsLastReadDate = match == null ? getPastDate() : match.getOtherPersonLastRead();
        matchesOtherPersonsLastReadDate = (matchesOtherPersonsLastReadDate == null)? getPastDate(): matchesOtherPersonsLastReadDate;

        LiveChatInfo mostRecentChatMessageWith = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
        Date lastReceivedDate = mostRecentChatMessageWith == null ? getPastDate() : mostRecentChatMessageWith.getLastReceivedMessageDate();
        lastReceivedDate = (lastReceivedDate == null)? getPastDate():lastReceivedDate;
        Date lastReadDate = mostRecentChatMessageWith == null ? getPastDate() : mostRecentChatMessageWith.getLastReadDate();
        lastReadDate = (lastReadDate == null)? getPastDate():lastReadDate;

        return NumberUtils.max(
                matchesOtherPersonsLastReadDate.getTime(),
                lastReceivedDate.getTime(),
                lastReadDate.getTime());
    }

    private Date getPastDate() {
        Calendar pastDate = Calendar.getInstance();
        // Current date minus 100 years, used only as a floor that any real date exceeds.
        pastDate.set(Calendar.YEAR, pastDate.get(Calendar.YEAR) -100);
        return new Date(pastDate.getTimeInMillis());
    }

    @Subscribe
    public void onReadReceiptEvent(ReadReceiptNotification  readReceiptNotification) {
        // Only read receipts from this chat's id update the read state.
        if (getId().equals(readReceiptNotification.from)) {
            updateLiveChatOnReadEvent();
        }
    }

    protected void updateLiveChatOnReadEvent() {

        // Switch Pub-Sub to UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveChatInfo liveChatInfo = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
                if(liveChatInfo == null) {
                    return;
                }
                liveChatInfo.setLastReadDate(new Date(System.currentTimeMillis()));
                liveChatInfo.save();
                if(lastSentMessage != null &&
                        showReadReceipts) {
                    updateReadReceipt(lastSentMessage, getEstimatedReadReceiptTime());
                    messagesAdapter.update(lastSentMessage);
                }
            }
        });
    }

    /**
     * Analytics presenter and event names used by the long-press menu and its actions.
     */
    private static String appEventPresenter = "message.message";
    private static String eventChatMessageActionMenuOpened = "presentChatActions";
    private static String eventCopyTextMessage = "copyText";
    private static String eventFlagChatMessage = "flag";
    private static String eventUnflagChatMessage = "unflag";
    // Default event for loading another page
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }

    /**
     * Builds the long-press menu. Copy appears only for non-photo messages, and a null isFlagged
     * counts as not flagged, so the menu shows Flag. Opening the menu is logged with the message
     * id.
     */
    public void setOnMessageLongClickOptions(final ChatMessage message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1);

        if (!message.isPhoto) arrayAdapter.add("Copy");
        if(message.isFlagged == null || !message.isFlagged) {
            arrayAdapter.add("Flag");
        } else {
            arrayAdapter.add("Unflag");
        }

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label string, not its position, is passed on, so the labels here must
                // match the cases in actOnMessageLongClickOptions.
                String strName = arrayAdapter.getItem(which);
                actOnMessageLongClickOptions(strName, message);
            }
        });
        builder.show();
        AppEvent appEvent = new AppEvent(appEventPresenter,eventChatMessageActionMenuOpened,
                message.message_id);
        LeagueApp.analyticsHelper.logAppEvent(appEvent);
    }


    public void actOnMessageLongClickOptions(String strName, ChatMessage message) {
        AppEvent appEvent = null;

        // Dispatches on the label text. An unknown label leaves appEvent null, so nothing is
        // logged.
        switch (strName) {
            case "Copy":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text has a null clip label. The toast appears only when the clipboard
                // service exists, but the analytics event is logged either way.
                ClipData clip = ClipData.newPlainText(null, message.getText());
                if (clipboard != null ) {

                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(this, "Copied Text", Toast.LENGTH_LONG).show();
                }
                appEvent = new AppEvent(appEventPresenter,eventCopyTextMessage);
                break;
            case "Flag":
                flagMessage(message);
                appEvent = new AppEvent(appEventPresenter,eventFlagChatMessage);
                break;
            case "Unflag":
                unFlagMessage(message);
                appEvent = new AppEvent(appEventPresenter,eventUnflagChatMessage);
                break;
        }

        if(appEvent != null) {
            // Every handled action is logged with the message id as its second parameter.
            appEvent.setParam2(message.message_id);
            LeagueApp.analyticsHelper.logAppEvent(appEvent);
        }

    }

    public void flagMessage(final ChatMessage message) {
        // Asks for confirmation and a reason first. Only a yes answer sends the flag request with
        // that reason.
        showReasonConfirmationDialog(
                "Are you sure you want to flag this message?",
                "Flag", new ConfirmationUtil.YesConfirmationCallback() {
                    public void onYes(String reason) {
                        flagMessage(message, reason);
                    }
                });
    }

    private void showReasonConfirmationDialog(String title,String successButtonTitle, ConfirmationUtil.YesConfirmationCallback yesConfirmationCallback) {
        // The dialog has no message body, a reason field hint, and the given confirm label.
        ConfirmationUtil.createActionConfirmationDialog(this ,
                title,null,"Reason (League internal use only)",
                successButtonTitle,yesConfirmationCallback ).show();
    }

    protected void flagMessage(final ChatMessage message,String reason) {
        Reason rn = new Reason(reason);
        // Sends the message id and the reason. The local message is marked flagged, saved and
        // redrawn only on a successful response, and any other response or a network failure shows
        // a toast.
        Call<Void> flagCall = CurrentSession.getAPIImpl().flagMesageRequest(message.getId(),rn);
        flagCall.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(ChatKitChatActivity.this, "Could Not Flag Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                message.setFlagged();
                message.save();
                messagesAdapter.update(message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                Toast.makeText(ChatKitChatActivity.this, "Could Not Flag Message", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void unFlagMessage(final ChatMessage message) {
        // Sends no reason. Any response marks the message unflagged locally, while a network
        // failure only logs and shows a toast.
        Call<Void> unFlaggCall = CurrentSession.getAPIImpl().unFlagMessageRequest(message.getId());
        unFlaggCall.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                message.setUnFlagged();
                message.save();
                messagesAdapter.update(message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                Toast.makeText(ChatKitChatActivity.this, "Could Not Unflag Message", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Read receipt logic
    protected void updateReadReceipt(ChatMessage message, Long estimatedLastReceiptTime) {
        // Only messages sent by the current user get a receipt. A message newer than the estimated
        // time passes null instead of the estimate.
        String messageUserId = message.getUser().getId();
        String messageSenderPersonId = CurrentSession.getCurrentUser().personId;
        boolean messageIsFromCurrentUser = messageUserId != null &&
                messageUserId.equals(messageSenderPersonId);

        if (messageIsFromCurrentUser) {
            // For example, a message created at 2000 with an estimate of 1500 passes null, while
            // one created at 1200 keeps 1500.
            boolean latestMessageFromCurrentUser = (message.getCreatedAt().getTime() > estimatedLastReceiptTime.longValue());
            estimatedLastReceiptTime = latestMessageFromCurrentUser? null : estimatedLastReceiptTime;
            setMessageReadReceipt(message, estimatedLastReceiptTime);
        }
    }

    @Subscribe
    public void onUserChanged(OnUserChanged o) {
        // A user change recomputes and redraws the last sent message's receipt when receipts are
        // enabled.
        if ( lastSentMessage != null && showReadReceipts) {
            updateReadReceipt(lastSentMessage, getEstimatedReadReceiptTime());
            messagesAdapter.update(lastSentMessage);
        }
    }
    protected void setMessageReadReceipt(ChatMessage message, Long estimatedLastReceiptTime) {

        // A non-member always gets code 3. A member gets 1 when an estimate is given and 2 when it
        // is null, so in the earlier example the 2000 message gets 2 and the 1200 message gets 1.
        int receipt = !CurrentSession.getCurrentUser().isMember
                ? 3
                : (estimatedLastReceiptTime != null) ? 1 : 2;
        message.setReadReceipt(receipt);
    }

    public SpannableStringBuilder setMarkDownUrlOptions(SpannableStringBuilder stringBuilder, ChatMessage msg) {
        //spans text between [] and url between ()
        Integer offset = 0;
        String messageText = msg.getText() == null ? "" : msg.getText();
        Pattern markDownUrlPattern = Pattern.compile("\\[([^\\[]+)\\]\\(([^\\)]+)\\:\\/\\/([^\\)]+)\\)");
        Pattern patternWithinBrackets = Pattern.compile("(?<=\\[).+?(?=\\])");
        Pattern patternWithinParentheses = Pattern.compile("(?<=\\().+?(?=\\))");

        Matcher matcher = markDownUrlPattern.matcher(messageText);
        while (matcher.find()) {
            Integer urlStartIndex = matcher.start();
            Integer urlEndIndex = matcher.end();
            String markDownUrl = messageText.substring(urlStartIndex, urlEndIndex);

            Matcher textSpansMatcher = patternWithinBrackets.matcher(markDownUrl);
            Matcher urlMatcher = patternWithinParentheses.matcher(markDownUrl);
            if (textSpansMatcher.find() && urlMatcher.find()) {
                String textSpan  = markDownUrl.substring(textSpansMatcher.start(), textSpansMatcher.end());
                String actionUrl = markDownUrl.substring(urlMatcher.start(), urlMatcher.end());
                SpannableString spannableText = new SpannableString(textSpan);
                ClickableSpan clickableSpan = getClickableSpanForInterstitialLinks(actionUrl);
                spannableText.setSpan(clickableSpan, 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.replace(urlStartIndex - offset, urlEndIndex - offset, spannableText);
                //correct for shift in position
                offset = offset + markDownUrl.length() - spannableText.length();
            }
        }
        return stringBuilder;
    }
    // Makes non-markdown "league:" links clickable, each ending at the next punctuation, whitespace or parenthesis
    public SpannableStringBuilder setLeagueInterstitialActionUrl (SpannableStringBuilder stringBuilder) {

        Pattern patternOfLeagueInterstitialUrl = Pattern.compile("league:");
        // An ending counts only when one to sixty non-newline characters follow a "league:" before
        // it. For "tap league:shop now", the link runs from 4 to the space at 15.
        Pattern pattenForLinkEnd = Pattern.compile("(?<=league:.{1,60})([.,?!]|\\s|\\n|$|\\r|\\)|\\()");

        Matcher matchedLeagueInterstitialUrls = patternOfLeagueInterstitialUrl.matcher(stringBuilder);
        // This matcher is never reset, so each link's search resumes after the endings already
        // used by earlier links.
        Matcher matchedLeagueUrlEndings = pattenForLinkEnd.matcher(stringBuilder);  //look forward at index of next link

        while (matchedLeagueInterstitialUrls.find()) {                               //loop through matched starting point
            Integer urlStartIndex = matchedLeagueInterstitialUrls.start();
            Integer urlEndIndex = -1;

            while(matchedLeagueUrlEndings.find()) {                                   //look through links until current is closer
                urlEndIndex = matchedLeagueUrlEndings.start();
                if(urlEndIndex > urlStartIndex) break;
            }
            // -1 means the inner search found no ending at all, so the link runs to the end of the
            // text.
            urlEndIndex = urlEndIndex==-1? stringBuilder.length() : urlEndIndex;  //if no end was found set to end of string
            String leagueInterstitialLink = stringBuilder.toString().substring(urlStartIndex, urlEndIndex);//create string for link redirect

            ClickableSpan clickableSpan = getClickableSpanForInterstitialLinks(leagueInterstitialLink);
            // The span is set in place without changing the text, so no offset is needed here,
            // unlike the markdown replacement.
            stringBuilder.setSpan(clickableSpan, urlStartIndex, urlEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    public ClickableSpan getClickableSpanForInterstitialLinks(final String actionUrl) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // An action URL that yields no action does nothing on click. Otherwise the action
                // is handled with a listener whose callbacks take no action here.
                LeagueWebAction leagueWebAction = new LeagueWebAction(actionUrl);
                if(leagueWebAction.action == null) return;
                leagueWebAction.handleAction(ChatKitChatActivity.this, new LeagueWebAction.ActionListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLeagueTicketPurchaseRequest(String priceId) {

                    }

                    @Override
                    public void onGooglePlayPurchaseRequest(String sku) {

                    }

                    @Override
                    public void showError(final String errorMessage) {

                    }
                });

            }
        };
    }
}
