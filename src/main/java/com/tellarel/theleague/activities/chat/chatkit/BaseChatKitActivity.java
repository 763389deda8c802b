/*
 * Backs the app's chat screens: it fills the header from intent extras, listens on the EventBus
 * for realtime messages, typing and read-receipt signals, and feeds a ChatKit MessagesListAdapter.
 * loadMessagesInitially raises isLoadingHistory and loads on a background thread, reading cached
 * messages first and then the network. Every batch passes through filterNewMessages, which drops
 * message ids already shown while holding messageLock, and then posts the adapter changes to the
 * UI thread. Realtime ChatMessageEvents wait in pendingEvents until history loading ends, so live
 * messages land after the history they overlap with. Subclasses supply storage, network fetching,
 * list refresh and chat identity through the abstract hooks.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.ChatMessageSender;
import com.tellarel.theleague.db.LiveChatInfo;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Reason;
import com.tellarel.theleague.eventbus.ChatMessageEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.eventbus.StringEvent;
import com.tellarel.theleague.eventbus.TimestampedStringEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.PubNubManager;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.webaction.WebAction;
import com.tellarel.theleague.webaction.WebActionHandler;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import dagger.hilt.android.AndroidEntryPoint;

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
import java.util.regex.PatternSyntaxException;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Base for the ChatKit chat activities, holding the shared chat page logic.
 */

@AndroidEntryPoint
public abstract class BaseChatKitActivity extends InjectableBaseActivity implements MessagesListAdapter.OnLoadMoreListener {

    /**
     * Pull-to-refresh control: a swipe calls onSwipeRefresh, which either loads an older page or,
     * if history is still loading, cancels the spinner at once.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Injected by Hilt; the clickable spans built in createWebActionSpan hand their parsed
     * WebAction to it when tapped.
     */
    @Inject
    public WebActionHandler webActionHandler;

    /**
     * Intent extra keys read in onCreate; the EXTRA_TITLE value also becomes the name shown in the
     * typing indicator.
     */
    public static String EXTRA_TITLE = "TITLE";
    public static String EXTRA_DETAILS = "DETAILS";
    public static String EXTRA_SECONDARY_DETAILS = "SECONDARY_DETAILS";
    public static String EXTRA_PICTURE = "PICTURE";

    /**
     * Image loader given to ChatKit; it forwards to loadAvatar, which ignores the payload
     * argument.
     */
    protected ImageLoader avatarLoader;
    /**
     * Not assigned in this class. Most methods here use it without a null check, so a subclass
     * must set it before messages load or events arrive.
     */
    protected MessagesListAdapter<ChatMessage> messagesAdapter;

    protected String currentPersonId;
    protected String currentUserAvatarUrl;
    public String otherPersonId;

    /**
     * Ids of every message placed in the adapter by filterNewMessages or drainPendingEvents. Both
     * read and write it under messageLock, so the same message arriving from cache, network and
     * realtime is shown only once.
     */
    private HashSet<String> addedMessageIds;

    /**
     * Paging cursor: the created_at of the last element of the most recent page loaded from cache
     * or network. It is null on the first load and is passed to loadLocalMessages and
     * fetchRemoteMessages so each page continues where the last one stopped.
     */
    protected Date lastMessageDate;
    /**
     * Guards addedMessageIds and pendingEvents, which the EventBus posting thread and the
     * background loader thread both touch.
     */
    private final ReentrantLock messageLock = new ReentrantLock();
    /**
     * Replaced on every typing signal, because a cancelled java.util.Timer cannot schedule again;
     * onDestroy cancels it.
     */
    private Timer typingTimer = new Timer();
    public static final int PAGE_SIZE = 50;

    /**
     * Not set here; while false, incoming loads and read events skip recomputing the read receipt
     * of lastMessage.
     */
    protected boolean isActive = false;
    /**
     * When true, the list scrolls to the newest message after a load, a refresh or a load error.
     */
    protected boolean shouldScrollToLatest = false;
    /**
     * The current user's newest message, whose read-receipt state the read-tracking code keeps
     * updating. updateLatestOwnMessage only replaces it with a newer own message, while
     * sendTextMessage replaces it unconditionally.
     */
    protected ChatMessage lastMessage = null;
    /**
     * Private and only read here; while false, drainPendingEvents records needsReload instead of
     * calling refreshMessageList.
     */
    private boolean isRealtimeSyncing = false;
    /**
     * True from loadMessagesInitially until its background load ends, whether it succeeds or
     * fails. While true, realtime events stay queued and swipe refresh is refused.
     */
    protected boolean isLoadingHistory = false;

    /**
     * FIFO queue of realtime events for this chat waiting to be added to the list; only accessed
     * under messageLock.
     */
    protected LinkedList<ChatMessageEvent> pendingEvents = new LinkedList<>();
    private boolean needsReload = false;


    // log event categories
    private static String LOG_CATEGORY_MESSAGE = "message.message";

    //log event types
    private static String ACTION_PRESENT_CHAT_ACTIONS = "presentChatActions";
    private static String ACTION_FLAG = "flag";
    private static String ACTION_UNFLAG = "unflag";
    private static String ACTION_COPY_TEXT = "copyText";

    // these are set in the base class
    public TextView messageTitle;
    public TextView messageDetails;
    public TextView messageSecondaryDetails;
    public ImageView messageImage;
    public View customEventProfilePicLayout;
    public TextView customEventTitle;
    public ImageView watermarkTop;
    public ImageView watermarkBottom;
    /**
     * Tapping the top bar calls openChatDetails.
     */
    private View topBar;

    protected String pictureUrl;
    protected String title;
    protected ImageView videoDateActionIcon;
    protected ImageView chatActionIcon;
    protected TextView typingIndicator;
    protected View typingBalanceSpace;
    /**
     * Both optional panels start hidden in onCreate.
     */
    protected RelativeLayout icebreakerLayout;
    protected TextView icebreakerContent;
    protected TextView icebreakerHeader;
    protected RelativeLayout hostEventForGroupLayout;

    /**
     * setContentView runs first so every findViewById below resolves. If the login redirect
     * happens, the method returns before EventBus registration, PubNub startup and the creation of
     * addedMessageIds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_fragment_chatkit);

        if (redirectToLoginIfNeeded())
            return;

        findViewById(R.id.back_button).setOnClickListener((v) -> onBackClicked(v));
        // Registered before views are bound and before addedMessageIds exists; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        topBar = findViewById(R.id.top_bar);
        messageTitle = (TextView) findViewById(R.id.message_title);
        messageDetails = (TextView) findViewById(R.id.message_details);
        messageSecondaryDetails = (TextView) findViewById(R.id.message_secondaryDetails);
        messageImage = (ImageView) findViewById(R.id.message_image);
        customEventProfilePicLayout = findViewById(R.id.custom_event_profile_pic_layout);
        customEventTitle = (TextView) findViewById(R.id.custom_event_title);
        watermarkTop = (ImageView) findViewById(R.id.watermark_top);
        watermarkBottom = (ImageView) findViewById(R.id.watermark_bot);
        icebreakerLayout = (RelativeLayout) findViewById(R.id.icebreaker_layout);
        icebreakerLayout.setVisibility(View.GONE);
        icebreakerContent = (TextView) findViewById(R.id.icebreaker_content);
        icebreakerHeader = (TextView) findViewById(R.id.icebreaker_header);
        hostEventForGroupLayout = (RelativeLayout) findViewById(R.id.host_event_for_group_layout);
        hostEventForGroupLayout.setVisibility(View.GONE);
        String title = getIntent().getStringExtra(BaseChatKitActivity.EXTRA_TITLE);
        this.title = title;
        this.pictureUrl = getIntent().getStringExtra(BaseChatKitActivity.EXTRA_PICTURE);
        String detailTitle = getIntent().getStringExtra(BaseChatKitActivity.EXTRA_DETAILS);
        String secondaryDetailTitle = getIntent().getStringExtra(BaseChatKitActivity.EXTRA_SECONDARY_DETAILS);
        typingIndicator = (TextView) findViewById(R.id.message_typing);
        typingBalanceSpace = findViewById(R.id.message_typing_balance_space);
        videoDateActionIcon = (ImageView) findViewById(R.id.video_date_action_icon);
        chatActionIcon = (ImageView) findViewById(R.id.chat_action_icon);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());

        // Bolds only the name: a title of "Sam" gives "Sam is typing..." with characters 0 to 3
        // bold. title.length() requires EXTRA_TITLE to be present in the intent.
        SpannableString typingTitle = new SpannableString(title + " is typing...");
        typingTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setTextOrHide(messageTitle, title);
        setTextOrHide(messageDetails, detailTitle);
        setTextOrHide(messageSecondaryDetails, secondaryDetailTitle);
        setTextOrHide(typingIndicator, typingTitle);

        if (pictureUrl != null) {
            BitmapUtil.loadPhotoGlideActivity(this, pictureUrl, messageImage);
        }

        topBar.setOnClickListener((v) -> onTopBarClicked(v));

        avatarLoader = (imageView, url, payload) -> {
            loadAvatar(imageView, url, payload);
        };

        // Starts the realtime connection and polling; onStart and onResume call startPolling again
        // each time the screen comes back.
        PubNubManager.getInstance().startPubnub();
        PubNubManager.getInstance().startPolling();

        // The current person id and avatar are read once here and used to tell own messages from
        // others.
        currentUserAvatarUrl = CurrentSession.getCurrentUser().getAvatarUrl();
        currentPersonId = CurrentSession.getCurrentUser().personId;

        this.addedMessageIds = new HashSet<>();
    }

    /**
     * A null text makes the view INVISIBLE, which keeps its layout space, unlike GONE. Non-null
     * text is set and the view is shown. Any exception is swallowed, so a missing view does not
     * crash the screen.
     */
    @Deprecated
    protected void setTextOrHide(TextView view, CharSequence text) {
        try {
            if (text == null) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // failures here are ignored
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PubNubManager.getInstance().startPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PubNubManager.getInstance().startPolling();
    }

    /**
     * Unregisters first so no event handler runs during teardown, then cancels the typing timer so
     * its pending hide cannot touch views, and only then lets the subclass release its chat state.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        typingTimer.cancel();
        onChatDestroyed();
        otherPersonId = null;

        super.onDestroy();
    }

    /**
     * Declared without a thread mode, so EventBus runs it on the posting thread; that is why every
     * UI change here goes through runOnUiThread. Any message event, even one for another chat,
     * resets lastMessage's receipt state to 0, saves it and rebinds its row.
     */
    @Subscribe
    public void onEvent(ChatMessageEvent event) {
        if (lastMessage != null) {
            lastMessage.setReadReceipt(0);
            lastMessage.save();

            BaseChatKitActivity self = this;
            runOnUiThread(() -> self.refreshLastMessage());
        }

        // Only events that the subclass accepts as belonging to this chat are queued for display.
        if (isEventForThisChat(event)) {
            // ensure that a pending friendship match is now accepted
            if (this instanceof ChatKitChatPersonActivity) {
                ChatKitChatPersonActivity self = (ChatKitChatPersonActivity) this;

                // if the match is pending, accept it
                if (self.match != null && self.match.isFriendshipPending()) {
                    // syncs all matches
                    MessagesManager messagesManager = MessagesManager.getInstance();
                    messagesManager.syncMatches();
                    runOnUiThread(() -> acceptFriendship(self));
                }
            }

            // Receiving a message while the chat is open counts as reading it.
            scheduleLastReadUpdate();
            this.messageLock.lock();
            try {
                pendingEvents.addLast(event);
            } finally {
                this.messageLock.unlock();
            }

            // During history loading, the event stays queued. loadMessagesInBackground drains the
            // queue when it finishes, so the event is deduplicated against the history that was
            // just added.
            if (!isLoadingHistory) {
                drainPendingEvents();
            }
        }
    }

    /**
     * Only the current user's messages qualify, and only a strictly newer createdAt replaces
     * lastMessage. A message with an equal timestamp keeps the existing one.
     */
    private void updateLatestOwnMessage(ChatMessage message) {
        if (message.getUser().getId().equals(CurrentSession.getCurrentUser().personId) &&
                (lastMessage == null || lastMessage.getCreatedAt().getTime() < message.getCreatedAt().getTime())) {
            lastMessage = message;
        }
    }

    /**
     * Adds older history: the batch is deduplicated and then appended with the adapter's addToEnd.
     * If the activity is finishing, nothing is added. Failures are logged with the batch size, for
     * example "addNewMessages failed to add messages (12 messages): ...", or "Message list was
     * null" when a null list makes filterNewMessages throw.
     */
    private void addMessagesToStart(List<ChatMessage> chatMessages) {
        if (isFinishing() || isDestroyed()) {
            final String message = "Cannot add chat to destroyed Activity";
            Timber.i(new Throwable(message));
            return;
        }

        try {
            List<ChatMessage> newMessages = filterNewMessages(chatMessages);

            if (newMessages != null && !newMessages.isEmpty()) {
                runOnUiThread(() -> insertMessages(newMessages));
            }
        } catch (Exception ex) {
            String errorMsg = ex.getMessage() == null ? ex.toString() : ex.getMessage();
            String count = chatMessages == null ? "Message list was null" : chatMessages.size() + " messages";
            String errorPrefix = String.format("addNewMessages failed to add messages (%s): %s", count, errorMsg);
            Timber.i(new Throwable(errorPrefix));
        }
    }

    /**
     * Runs on the UI thread; reverse is false, so the batch keeps its order.
     */
    private void insertMessages(List<ChatMessage> messages) {

        if (messagesAdapter != null && !messages.isEmpty())
            messagesAdapter.addToEnd(messages, false);
    }

    /**
     * Adds newer messages at the newest end of the list. A null list, such as an empty remote
     * result passed in by loadMessagesInBackground, throws inside filterNewMessages and is logged
     * with "Message list was null".
     */
    private void addMessagesAndMarkLast(List<ChatMessage> chatMessages) {
        if (isFinishing() || isDestroyed()) {
            final String message = "Cannot add chat to destroyed Activity";
            Timber.i(new Throwable(message));
            return;
        }

        try {
            List<ChatMessage> newMessages = filterNewMessages(chatMessages);

            if (newMessages != null && !newMessages.isEmpty())
                runOnUiThread(() -> markLastAsNewest(newMessages));
        } catch (Exception ex) {
            String errorMsg = ex.getMessage() == null ? ex.toString() : ex.getMessage();
            String count = chatMessages == null ? "Message list was null" : chatMessages.size() + " messages";
            String errorPrefix = String.format("addNewMessages failed to add messages (%s): %s", count, errorMsg);
            Timber.i(new Throwable(errorPrefix));
        }
    }

    /**
     * Requires a non-empty list, which both callers check. Each message is added with addToStart
     * in list order, so the final element ends up as the newest. Only that element passes
     * scroll=true, so the list scrolls once per batch. The comparison is by identity.
     */
    private void markLastAsNewest(List<ChatMessage> messages) {
        ChatMessage last = messages.get(messages.size() - 1);

        for (ChatMessage message: messages) {
            if (message == last) {
                messagesAdapter.addToStart(message, true);
            } else {
                messagesAdapter.addToStart(message, false);
            }
        }
    }

    /**
     * Under messageLock, each message whose id is already recorded is skipped. Every other message
     * is registered, recorded and kept. Because the id is recorded before the next element is
     * checked, a repeat inside one batch is also dropped: with "a" already shown, ids [a, b, b]
     * return just [b]. Runs on the loader thread.
     */
    private List<ChatMessage> filterNewMessages(List<ChatMessage> newMessages) {
        List<ChatMessage> deduped = new ArrayList<ChatMessage>();

        this.messageLock.lock();
        try {
            for (ChatMessage message : newMessages) {
                if (addedMessageIds.contains(message.message_id)) {
                    Timber.e("Message %s (%s) already added", message.message_id, message.text);
                    continue;
                }

                registerMessage(message);
                addedMessageIds.add(message.message_id);
                deduped.add(message);
            }
        } finally {
            this.messageLock.unlock();
        }

        // The read receipt is recomputed only when the chat is active, a LiveChatInfo exists for
        // the other person and an own lastMessage is known.
        boolean shouldUpdateReadReceipt = isActive && LiveChatInfo.getMostRecentChatMessageWith(otherPersonId) != null && lastMessage != null;
        if (shouldUpdateReadReceipt) {
            updateReadReceiptIfOwn(lastMessage, computeReadTimeMillis());
        }

        return deduped;
    }

    /**
     * The subclass hook sees the message before its sender id is patched; updateLatestOwnMessage
     * runs last.
     */
    private void registerMessage(ChatMessage message)  {
        onMessageAddedToList(message);
        ensureSenderPersonId(message);
        updateLatestOwnMessage(message);
    }

    /**
     * Runs on the main thread through mainHandler. It is posted after the adapter inserts went out
     * via runOnUiThread; both queue on the main looper, so the item count here already includes
     * them. An empty list calls onNoMessages; otherwise it scrolls if asked.
     */
    private void postLoadCheck() {
        if (messagesAdapter.getItemCount() == 0) {
            onNoMessages();
        }

        if (messagesAdapter.getItemCount() > 0 && shouldScrollToLatest) {
            scrollToLatest();
        }
    }

    /**
     * Prints the shown message ids to standard output. A refresh is refused while the initial
     * history load is running, so two loads never move lastMessageDate at once.
     */
    private void onSwipeRefresh() {
        String ids = addedMessageIds.toString();
        System.out.print(ids);
        if (isLoadingHistory) {
            // Currently loading the messages
            swipeRefreshLayout.setRefreshing(false);
        } else {
            refreshMessages();
        }
    }

    /**
     * Expects the labels built in showMessageOptions. An unknown label does nothing and logs
     * nothing. Removal only acts inside ChatKitChatEventActivity. Every logged action carries the
     * message id as its second parameter.
     */
    public void performMessageAction(String actionName, ChatMessage message) {
        AppEvent logEvent = null;
        switch (actionName) {
            case "Copy":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, message.getText());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied Text", Toast.LENGTH_LONG).show();
                }
                logEvent = new AppEvent(LOG_CATEGORY_MESSAGE, ACTION_COPY_TEXT);
                break;
            case "Flag":
                confirmFlagMessage(message);
                logEvent = new AppEvent(LOG_CATEGORY_MESSAGE, ACTION_FLAG);
                break;
            case "Unflag":
                sendUnflagRequest(message);
                logEvent = new AppEvent(LOG_CATEGORY_MESSAGE, ACTION_UNFLAG);
                break;
            case "Remove from Group":
            case "Remove from Event":
                logEvent = new AppEvent(LOG_CATEGORY_MESSAGE, "remove_user");
                if (this instanceof ChatKitChatEventActivity) {
                    ChatKitChatEventActivity self = (ChatKitChatEventActivity) this;
                    self.confirmRemove(message);
                }
                break;
        }
        if (logEvent != null) {
            logEvent.setParam2(message.message_id);
            LeagueApp.analyticsLogger.log(logEvent);
        }
    }

    public void loadAvatarInto(ImageView view, String url) {
        BitmapUtil.loadPhotoPicassoLegacy(url, view);
    }

    /**
     * Asks for a reason in a prompt; the callback gets the entered text, which becomes the flag
     * request body.
     */
    public void confirmFlagMessage(ChatMessage message) {
        showFlagConfirmation("Are you sure you want to flag this message?", "Flag", (reasonText) -> {
            flagMessageWithReason(message, reasonText);
        });
    }

    private void showFlagConfirmation(String title, String actionButtonText, PromptDialogs.StringCallback onOk) {
        PromptDialogs.createSimplePrompt(this, title, null,
                "Reason (League internal use only)", actionButtonText, true, onOk).show();
    }

    protected void showReasonDialog(String title, String detail, String hint, boolean forceReason, PromptDialogs.StringCallback callback) {
        PromptDialogs.createSimplePrompt(this,
                title, detail, "Reason (League internal use only)", hint, forceReason, callback).show();
    }

    private void flagMessageWithReason(ChatMessage message, String reasonText) {
        sendFlagRequest(message, reasonText);
    }

    /**
     * Local state changes only after a successful response. A non-2xx reply or a network failure
     * shows a toast and leaves the message unflagged. Retrofit on Android delivers these callbacks
     * on the main thread, so the adapter row can be rebound directly.
     */
    protected void sendFlagRequest(ChatMessage message, String reasonText) {
        Reason reason = new Reason(reasonText);
        Call<Void> call = CurrentSession.getAPIImpl().flagMesageRequest(message.getId(), reason);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(BaseChatKitActivity.this, "Could Not Flag Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                message.setFlagged();
                message.save();
                messagesAdapter.update(message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.i(t);
                Toast.makeText(BaseChatKitActivity.this, "Could Not Flag Message", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On any response, the message is marked unflagged, saved and its row rebound; a network
     * failure only shows a toast.
     */
    protected void sendUnflagRequest(ChatMessage message) {
        Call<Void> call = CurrentSession.getAPIImpl().unFlagMessageRequest(message.getId());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                message.setUnFlagged();
                message.save();
                messagesAdapter.update(message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.i(t);
                Toast.makeText(BaseChatKitActivity.this, "Could Not Unflag Message", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used by onOptionsItemSelected to turn each selected message into a line of copied text.
     */
    private MessagesListAdapter.Formatter<ChatMessage> createMessageFormatter() {
        return (message) -> formatMessageForCopy(message);
    }

    /**
     * Builds "name: text (time)", where time has the month, day, weekday and a 12-hour clock in
     * the default locale. Messages without text, such as photos, read "[attachment]".
     */
    private static String formatMessageForCopy(ChatMessage message) {
        SimpleDateFormat messageFormat = new SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault());
        String dateText = messageFormat.format(message.getCreatedAt());

        String messageText = message.getText() == null ? "[attachment]" : message.getText();

        return String.format(Locale.getDefault(), "%s: %s (%s)", message.getUser().getName(), messageText, dateText);
    }

    /**
     * A timestamp older than any real message, used by computeReadTimeMillis in place of a missing
     * date so that it never wins the maximum.
     */
    private Date dateHundredYearsAgo() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 100);
        return new Date(cal.getTimeInMillis());
    }

    /**
     * The new outgoing message gets receipt state 5, becomes lastMessage and is shown at the
     * newest end with scrolling. Its id is not added to addedMessageIds here.
     */
    protected ChatMessage sendTextMessage(String txt) {
        ChatMessage chatMessage = ChatMessage.createTextChatMessageFromCurrentUser(otherPersonId, txt);
        chatMessage.setReadReceipt(5);
        lastMessage = chatMessage;

        this.messagesAdapter.addToStart(chatMessage, true);
        return chatMessage;
    }

    /**
     * Each "league:" occurrence becomes a clickable span up to the first delimiter after it. A
     * delimiter is a period, comma, question or exclamation mark, whitespace, a parenthesis or the
     * end of text, and it only counts when a "league:" lies 1 to 60 characters before it. In "see
     * league:abc, ok" the comma at 14 ends the span 4..14, giving the payload "league:abc". The
     * delimiter matcher is shared and only moves forward across mentions. A mention with no
     * delimiter in reach spans to the end of the text.
     */
    public SpannableStringBuilder linkifyLeagueMentions(SpannableStringBuilder msgWithoutUrl) {
        try {
            Pattern leaguePattern = Pattern.compile("league:");
            Pattern longPunctuation = Pattern.compile("(?<=league:.{1,60})([.,?!]|\\s|\\n|$|\\r|\\)|\\()");
            Matcher isLeague = leaguePattern.matcher(msgWithoutUrl);
            Matcher trailingPunctuation = longPunctuation.matcher(msgWithoutUrl);

            while (isLeague.find()) {
                Integer start = isLeague.start();
                Integer end = -1;
                while (trailingPunctuation.find()) {
                    end = trailingPunctuation.start();
                    if (end > start) {
                        break;
                    }
                }
                end = end == -1 ? msgWithoutUrl.length() : end;

                ClickableSpan clickableSpan = createWebActionSpan(msgWithoutUrl.toString().substring(start, end));
                msgWithoutUrl.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            Timber.e("ChatKitChatActivity setLeagueInterstitialActionUrl error. %s", e.getMessage());
        }
        return msgWithoutUrl;
    }

    /**
     * The payload is parsed only when tapped; text that WebAction.parse cannot read gives null and
     * the tap does nothing.
     */
    public ClickableSpan createWebActionSpan(String txt) {
        String payload = txt;
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebAction webAction = WebAction.parse(payload);
                if (webAction != null) {
                    webActionHandler.handle(BaseChatKitActivity.this, webAction);
                }
            }
        };

        return clickableSpan;
    }

    public SpannableStringBuilder linkifyMarkdownLinks(SpannableStringBuilder s, ChatMessage message) {
        // check the original text, replace in the original spanned builder
        Integer totalDecrease = 0;

        String url = message.getText() == null ? "" : message.getText(); // should only be null for media messages
        // Find nested content between [ and ].  Ensure that there is no second [ in between.
        // Additionally, ensure that there is nested content with allowed characters directly following.
        Pattern fullMarkdownPattern = Pattern.compile("\\[([^\\[]+)\\]\\(([^\\)]+)\\:\\/\\/([^\\)]+)\\)");
        Pattern contentPattern = Pattern.compile("(?<=\\[).+?(?=\\])"); //Match all characters between [ and ].  Lookback, content, lookahead
        Pattern urlPattern = Pattern.compile("(?<=\\().+?(?=\\))"); //Match all characters between ( and ).  Lookback, content, lookahead
        Matcher fullMarkdown = fullMarkdownPattern.matcher(url); // matches full [text](link)
        while (fullMarkdown.find()) {
            Integer fullsStart = fullMarkdown.start();
            Integer fullEnd = fullMarkdown.end();
            String original = url.substring(fullsStart, fullEnd);
            Matcher content = contentPattern.matcher(original);
            Matcher link = urlPattern.matcher(original);
            if (content.find() && link.find()) {
                ClickableSpan clickableSpan = createWebActionSpan(original.substring(link.start(), link.end()));

                // Calculate what the new string should look like
                SpannableString newSpanned = new SpannableString(original.substring(content.start(), content.end()));
                newSpanned.setSpan(clickableSpan, 0, newSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Replace in original spannableBuilder
                s.replace(fullsStart - totalDecrease, fullEnd - totalDecrease, newSpanned);
                totalDecrease = totalDecrease + (original.length() - newSpanned.length());
            }
        }

        return s;
    }

    /**
     * Tapping your own message copies its text, unless it is a photo, with no dialog and no log.
     * Other people's messages get a dialog whose labels must match the cases in
     * performMessageAction.
     */
    public void showMessageOptions(ChatMessage message) {
        String currentUserId = CurrentSession.getCurrentUser().personId;
        if (message.sender.person_id.equals(currentUserId)) {
            if (!message.isPhoto) {
                // just copy to clipboard if it's our message
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, message.getText());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied Text", Toast.LENGTH_LONG).show();
                }
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1);

        if (!message.isPhoto) {
            arrayAdapter.add("Copy");
        }

        // A null flag state counts as not flagged, so "Flag" is offered.
        Boolean isFlagged = message.isFlagged;
        String flagAction = (isFlagged != null && isFlagged) ? "Unflag" : "Flag";
        arrayAdapter.add(flagAction);

        // the remove option is shown only to the event owner
        boolean showRemoveButton = false;
        boolean isGroup = false;
        // The remove option needs the global setting, an event chat and the current user as the
        // event owner; isGroup only picks the label.
        if (CurrentSession.getGlobalSettings().isRemovingUsersFromGroupsActive && this instanceof ChatKitChatEventActivity) {
            ChatKitChatEventActivity self = (ChatKitChatEventActivity) this;
            if (self.eventOwnerId != null && self.eventOwnerId.equals(currentUserId)) {
                showRemoveButton = true;
                isGroup = self.isGroup;
            }
        }

        if (showRemoveButton) {
            String removeString = isGroup ? "Remove from Group" : "Remove from Event";
            arrayAdapter.add(removeString);
        }

        builder.setNegativeButton(
                "Cancel",
                (dialog, which) -> dismissDialog(dialog, which));

        // The tapped row index is mapped back to its label, so the option order above decides
        // nothing beyond display.
        builder.setAdapter(arrayAdapter, (dialog, which) -> onMessageActionSelected(arrayAdapter, message, dialog, which));
        builder.show();

        LeagueApp.analyticsLogger.log(new AppEvent(LOG_CATEGORY_MESSAGE, ACTION_PRESENT_CHAT_ACTIONS, message.message_id));
    }

    private void onMessageActionSelected(ArrayAdapter<String> arrayAdapter, ChatMessage message, DialogInterface dialog, int i) {
        String strName = arrayAdapter.getItem(i);
        performMessageAction(strName, message);
    }

    private static void loadAvatar(ImageView imageView, String url, Object payload) {
        BitmapUtil.loadPhotoPicassoLegacy(url, imageView);
    }

    /**
     * Gives senders of deleted profiles a placeholder id, so the sender.person_id.equals check in
     * showMessageOptions cannot hit null. The sender itself must be non-null.
     */
    public void ensureSenderPersonId(ChatMessage message) {
        ChatMessageSender sender = message.sender;
        if (sender.person_id == null) {
            // handle profiles that dont exist anymore...
            sender.person_id = "does_not_exist";
        }
    }

    /**
     * Picks the receipt state for an own message. A non-member gets 1 if the match says the other
     * person sent the latest message, else 3. A member gets 1 when a read time was passed and 2
     * when it is null, which is what updateReadReceiptIfOwn passes for messages newer than the
     * read time.
     */
    protected void updateReadReceipt(ChatMessage message, Long otherPersonLastRead) {
        Match match = Match.getMatchForPersonId(otherPersonId);
        boolean selfIsMember = CurrentSession.getCurrentUser().member();
        boolean otherPersonSentMostRecentMessage = match != null && match.other_person_sent_most_recent_message;

        int readReceiptState;

        if (!selfIsMember) {
            if (otherPersonSentMostRecentMessage) {
                readReceiptState = 1;
            } else {
                readReceiptState = 3;
            }
        } else {
            if (otherPersonLastRead != null) {
                readReceiptState = 1;
            } else {
                readReceiptState = 2;
            }
        }

        message.setReadReceipt(readReceiptState);
    }

    /**
     * The newest of three times: the other person's last read from the Match, the last received
     * message date and the user's own last read from LiveChatInfo. A missing record or date counts
     * as a century ago. With 1000, 3000 and 2000 ms the result is 3000.
     */
    protected long computeReadTimeMillis() {
        Match match = Match.getMatchForPersonId(otherPersonId);
        Date readDate = match == null ? dateHundredYearsAgo(): match.getOtherPersonLastRead();
        readDate = readDate == null ? dateHundredYearsAgo() : readDate;

        LiveChatInfo chatInfo = LiveChatInfo.getMostRecentChatMessageWith(otherPersonId);

        Date cachedRecievedDate = chatInfo == null ? dateHundredYearsAgo() : chatInfo.getLastReceivedMessageDate();
        cachedRecievedDate = cachedRecievedDate == null ? dateHundredYearsAgo() : cachedRecievedDate;

        Date selfLastRead = chatInfo == null ? dateHundredYearsAgo() : chatInfo.getLastReadDate();
        selfLastRead = selfLastRead == null ? dateHundredYearsAgo() : selfLastRead;


        Long readTime = NumberUtils.max(readDate.getTime(), cachedRecievedDate.getTime(), selfLastRead.getTime());
        return readTime;
    }

    /**
     * Any ObjectPayloadEvent triggers a receipt recompute and rebind, but only while active with a
     * known own lastMessage.
     */
    @Subscribe
    public void onUserChanged(ObjectPayloadEvent event) {
        if (lastMessage != null && isActive) {
            updateReadReceiptIfOwn(lastMessage, computeReadTimeMillis());
            messagesAdapter.update(lastMessage);
        }
    }

    protected abstract void onChatDestroyed();

    protected abstract void onMessagesLoaded();

    // refresh messages based on last load date
    public void refreshMessages() {
        AsyncTask.execute(() -> refreshMessagesInBackground());
    }

    // load initial messages for the chat page when it opens
    public void loadMessagesInitially() {
        isLoadingHistory = true;
        BaseChatKitActivity self = this;
        AsyncTask.execute(() -> self.loadMessagesInBackground());
    }

    protected void scheduleLastReadUpdate() {
        BaseChatKitActivity self = this;
        runOnUiThread(() -> self.markLastRead());
    }

    /**
     * With cached messages, the cursor moves to the last cached element and element 0 is taken as
     * the newest local message. Remote messages newer than it are fetched, the cached page goes in
     * as history and the remote ones go in at the newest end. Without a cache, a spinner covers a
     * network fetch that goes in as history. Either way the history flag is cleared and queued
     * events are drained, even after a failure, so no realtime message stays stuck.
     */
    private void loadMessagesInBackground() {
        try {
            List<ChatMessage> localMessages = loadLocalMessages(lastMessageDate);

            if (localMessages != null && localMessages.size() > 0) {
                lastMessageDate = localMessages.get(localMessages.size() - 1).created_at;

                // the date of the most recently loaded message, used to get all the new messages
                Date mostRecentLocalDate = localMessages.get(0).created_at;
                localMessages.get(0).updateLiveChat(otherPersonId);
                updateLiveChatInfo(localMessages.get(0));

                List<ChatMessage> remoteMessages = fetchMessagesSince(mostRecentLocalDate);
                if (remoteMessages != null && remoteMessages.size() > 0) {
                    updateLiveChatInfo(remoteMessages.get(remoteMessages.size() - 1));
                }

                addMessagesToStart(localMessages);
                addMessagesAndMarkLast(remoteMessages);
            } else {
                showLoadingHud();

                List<ChatMessage> remoteMessages = fetchMessagesWithFallback();

                if (remoteMessages != null && remoteMessages.size() > 0) {
                    lastMessageDate = remoteMessages.get(remoteMessages.size() - 1).created_at;
                    updateLiveChatInfo(remoteMessages.get(0));
                    addMessagesToStart(remoteMessages);
                }

                dismissLoadingOnUiThread();
            }

            // Posted rather than called, because this method runs off the main thread and must
            // check the adapter after the queued inserts.
            mainHandler.post(postLoadCheck);
            refreshMessageList();
            onMessagesLoaded();
            isLoadingHistory = false;

            drainPendingEvents();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Safe to call even if the spinner was never shown; dismissLoadingHud swallows the
            // resulting exception.
            dismissLoadingOnUiThread();
            postLoadFailure(ex);
            isLoadingHistory = false;
            drainPendingEvents();
        }
    }

    protected void dismissLoadingOnUiThread() {
        BaseChatKitActivity self = this;
        runOnUiThread(() -> self.dismissLoadingHud());
    }

    protected void showLoadingHud() {
        BaseChatKitActivity self = this;
        runOnUiThread(() -> self.createLoadingHud());
    }
    // called from the swipeRefreshLayout, load any new messages that have been added
    private void refreshMessagesInBackground() {
        try {
            List<ChatMessage> localMessages = loadLocalMessages(lastMessageDate);

            List<ChatMessage> newMessages = null;
            if (localMessages != null && localMessages.size() > 0) {
                lastMessageDate = localMessages.get(localMessages.size() - 1).created_at;
                addMessagesToStart(localMessages);
            } else {
                // no more messages from cache, get new messages from network
                newMessages = fetchMessagesWithFallback();

                if (newMessages != null && newMessages.size() > 0) {
                    lastMessageDate = newMessages.get(newMessages.size() - 1).created_at;
                    addMessagesToStart(newMessages);
                }
            }

            refreshMessageList();

            if (shouldScrollToLatest) {
                scrollToLatest();
            }

            BaseChatKitActivity self = this;
            runOnUiThread(() -> self.stopRefreshing());

        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(() -> stopRefreshing());
            postLoadFailure(ex);
        }
    }

    /**
     * Fetches from the cursor. Any results are saved synchronously and reread from the cache with
     * the same cursor, so callers get the stored objects; an empty reread keeps the remote list.
     * An empty or null result while offline shows a snackbar and is returned as is.
     */
    protected List<ChatMessage> fetchMessagesWithFallback() {
        List<ChatMessage> newMessages = fetchRemoteMessages(lastMessageDate);
        if (newMessages != null && newMessages.size() > 0) {
            ChatMessage.saveAllSync(newMessages, otherPersonId);

            List<ChatMessage> localMessages = loadLocalMessages(lastMessageDate);
            if (localMessages != null && localMessages.size() > 0) {
                newMessages = localMessages;
            }
        } else if (!LeagueApp.isNetworkConnected()) {
            LeagueApp.showSnackbar("Failed to load new messages");
        }
        return newMessages;
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancellable spinner with half dimming; creation errors are only logged.
     */
    private void createLoadingHud() {
        try {
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Loading")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        } catch (Exception ex) {
            Timber.i(ex);
        }
    }

    /**
     * A spinner that was never created makes this throw; the exception is logged and ignored.
     */
    private void dismissLoadingHud() {
        try {
            progressHud.dismiss();
        } catch (Exception ex) {
            Timber.i(ex);
        }
    }

    private void postLoadFailure(Exception ex) {
        BaseChatKitActivity self = this;
        runOnUiThread(() -> self.showMessageLoadError(ex));
    }

    /**
     * Shows a generic error dialog and still scrolls if asked, so a failed load leaves the list in
     * its usual position.
     */
    private void showMessageLoadError(Exception ex) {
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(this, "A Problem Occurred", "There was an error fetching chat messages, please try again later", "OK", null));

        if (shouldScrollToLatest) {
            scrollToLatest();
        }

        Timber.e("loadMessages failed " + ex.getMessage());
    }

    /**
     * Holds messageLock for the whole loop, so concurrent callers on the EventBus and loader
     * threads each remove an event once, in arrival order. These messages bypass
     * filterNewMessages, so the registration hook, sender patch and lastMessage update do not run
     * for them.
     */
    private void drainPendingEvents() {
        this.messageLock.lock();
        try {
            while (!pendingEvents.isEmpty()) {

                // removeFirst takes the events in the order they were queued.
                ChatMessageEvent event = pendingEvents.removeFirst();

                if (addedMessageIds.contains(event.message.message_id)) {
                    // ignore duplicate messages!
                    continue;
                }

                addedMessageIds.add(event.message.message_id);

                // An avatar URL stored as the literal text "null" is turned into a real null.
                if ("null".equals(event.message.sender.avatar_url)) {
                    event.message.sender.avatar_url = null;
                }

                updateLiveChatInfo(event.message);

                BaseChatKitActivity self = this;
                runOnUiThread(() -> self.updateMessageFromEvent(event));

                if (isRealtimeSyncing) {
                    refreshMessageList();
                } else {
                    needsReload = true;
                }
            }
        } finally {
            this.messageLock.unlock();
        }
    }

    private void updateMessageFromEvent(ChatMessageEvent event) {
        messagesAdapter.addToStart(event.message, true);
    }

    /**
     * Runs on the UI thread. With no LiveChatInfo, nothing changes. Otherwise the own last-read
     * date becomes now, so computeReadTimeMillis returns at least the current time. Any own
     * lastMessage created earlier then gets a non-null read time, which is state 1 for members.
     */
    private void markLastRead() {
        LiveChatInfo chatInfo = LiveChatInfo.getMostRecentChatMessageWith(otherPersonId);
        if (chatInfo == null) {
            return;
        }

        chatInfo.setLastReadDate(new Date(System.currentTimeMillis()));
        chatInfo.save();

        if (lastMessage != null && isActive) {
            updateReadReceiptIfOwn(lastMessage, computeReadTimeMillis());
            messagesAdapter.update(lastMessage);
        }
    }

    /**
     * Only the current user's messages are updated. A message created after the read time is
     * treated as unread: created at 5000 with a read time of 3000 passes null, while created at
     * 2000 passes 3000.
     */
    protected void updateReadReceiptIfOwn(ChatMessage chatMessage, Long otherPersonLastReadTime) {
        String chatMessageSenderId = chatMessage.getUser().getId();
        String currentUserId = CurrentSession.getCurrentUser().personId;
        if (chatMessageSenderId != null && chatMessageSenderId.equals(currentUserId)) {
            // treat receipt differently if my most recent message appeared after "other user" read is recorded...
            Date myMostRecentMessage = chatMessage.getCreatedAt();
            Long updateReadTime = myMostRecentMessage.getTime() > otherPersonLastReadTime ? null : otherPersonLastReadTime;
            updateReadReceipt(chatMessage, updateReadTime);
        }
    }

    /**
     * Fetches messages newer than the given date. If any arrive, they are saved and the local copy
     * since that date is returned, even if it is empty. Otherwise the remote null or empty result
     * is returned.
     */
    private List<ChatMessage> fetchMessagesSince(Date mostRecentLocalDate) {
        List<ChatMessage> newMessages = fetchRemoteMessagesSince(mostRecentLocalDate);
        if (newMessages != null && newMessages.size() > 0) {
            ChatMessage.saveAllRecentMessages(newMessages, otherPersonId);
            newMessages = loadLocalMessagesSince(mostRecentLocalDate);
        }
        return newMessages;
    }

    private void refreshLastMessage() {
        messagesAdapter.update(lastMessage);
    }

    /**
     * Changes the match type locally only; the subclass then redraws the friendship state. Called
     * on the UI thread after the matches resync.
     */
    private static void acceptFriendship(ChatKitChatPersonActivity self) {
        self.match.match_type = Match.MatchType_Friendship;
        self.updateFriendshipStatus();
    }

    /**
     * Each typing signal shows the indicator and restarts a 2000 ms countdown, so it stays visible
     * while signals keep arriving and hides (GONE) two seconds after the last one.
     */
    private void showTypingIndicator() {
        typingIndicator.setVisibility(View.VISIBLE);

        typingTimer.cancel();
        typingTimer = new java.util.Timer();
        typingTimer.schedule(new TimerTask() {
            private void hideIndicator() {
                typingIndicator.setVisibility(View.GONE);
            }

            @Override
            public void run() {
                runOnUiThread(() -> hideIndicator());
            }
        }, 2000);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Receives the paging cursor, which is null on the first load.
     */
    abstract List<ChatMessage> fetchRemoteMessages(Date previousLoadDate);

    /**
     * Called from background threads and, inside drainPendingEvents, while messageLock is held.
     */
    protected abstract void refreshMessageList();
    /**
     * A null or empty result means the cache has nothing past the cursor. Callers treat element 0
     * as the newest message and the last element as the next cursor.
     */
    abstract List<ChatMessage> loadLocalMessages(Date previousLoadDate);
    abstract void onNoMessages();

    /**
     * Callers treat the last element of this result as the newest.
     */
    abstract List<ChatMessage> fetchRemoteMessagesSince(Date mostRecentLocalDate);
    abstract List<ChatMessage> loadLocalMessagesSince(Date mostRecentLocalDate);
    protected abstract void updateLiveChatInfo(ChatMessage chatMessage);
    abstract void onMessageUpdated(ChatMessage message);

    /**
     * Compared against the names of typing and read-receipt events; it must be non-null.
     */
    public abstract String getChatId();
    protected abstract void openChatDetails();

    /**
     * Called from filterNewMessages while messageLock is held, before the sender id is patched.
     */
    public abstract void onMessageAddedToList(ChatMessage message);

    abstract boolean isEventForThisChat(ChatMessageEvent event);
    abstract void scrollToLatest();

    /**
     * postLoadCheck is a single runnable instance posted to this main-looper handler after each
     * initial load.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());  // handler on the main thread
    final Runnable postLoadCheck = this::postLoadCheck;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onTopBarClicked(View view) {
        openChatDetails();
    }

    /**
     * A string event named after this chat's id is read as a typing signal: the chat is marked
     * read and the indicator is restarted.
     */
    @Subscribe
    public void onEvent(StringEvent event) {
        String eventString = event.name;
        if (getChatId().equals(eventString)) {
            scheduleLastReadUpdate();
            runOnUiThread(() -> showTypingIndicator());
        }
    }

    /**
     * A read-receipt signal for this chat marks it read, which also recomputes the receipt of the
     * own last message.
     */
    @Subscribe
    public void onReadReceiptEvent(TimestampedStringEvent event) {
        String eventString = event.name;
        if (getChatId().equals(eventString)) {
            scheduleLastReadUpdate();
        }
    }

    /**
     * Every menu item copies the adapter's selected messages with the copy formatter and clears
     * the selection. The toast shows and true is returned, consuming the click, whatever was
     * picked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        messagesAdapter.copySelectedMessagesText(this, createMessageFormatter(), true);
        Toast.makeText(this, "Message copied", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Intentionally empty: older pages come only from the swipe refresh, not from ChatKit's
     * scroll-triggered paging.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {}
}
