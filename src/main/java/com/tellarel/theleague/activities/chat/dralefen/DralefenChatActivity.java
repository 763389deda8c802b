/*
 * Runs a chat screen on top of a messaging fragment. It shows a header built from intent extras
 * and loads history on a background thread, cached messages first and then from the network. After
 * that it subscribes to live updates. Live messages arrive as EventBus notifications and are
 * queued while a load runs, then added in arrival order once it ends. Read receipts on the user's
 * own messages come from the latest of three stored timestamps. Subclasses supply fetching,
 * subscribing, mark-as-viewed and send handling, and must call loadMessages themselves, because
 * onCreate does not.
 */
package com.tellarel.theleague.activities.chat.dralefen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.AppCompatActivityWithAlertDialog;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.LiveChatInfo;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.eventbus.NewMessageNotification;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.eventbus.ReadReceiptNotification;
import com.tellarel.theleague.eventbus.TypingNotification;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.PubNubUtil;
import com.tellarel.theleague.util.TransitionHelper;
import com.tellarel.theleague.util.billing.LeagueWebAction;
import com.squareup.picasso.Picasso;

import it.dralefen.messaging.DralefenMessagingFragment;
import it.dralefen.messaging.listeners.UserSendsMessageListener;
import it.dralefen.messaging.message.Message;
import it.dralefen.messaging.message.MessageSource;
import it.dralefen.messaging.message.TextMessage;
import it.dralefen.messaging.message.messageItem.master.text.MessageTextItem;
import it.dralefen.messaging.message.messageItem.master.text.OnLinkPressedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Abstract base for chat screens. Its state is touched from three places: the UI thread, the
 * background load thread and whatever thread posts EventBus events.
 */
public abstract class DralefenChatActivity extends AppCompatActivityWithAlertDialog {

    /**
     * Taken from the layout in onCreate. It owns the message list, the input box and the bubbles
     * that are added, removed or updated below.
     */
    protected DralefenMessagingFragment dralefenMessagingFragment;
    /**
     * Id of the other party. It keys cache saves and the Match and LiveChatInfo lookups, is never
     * assigned in this class, and is nulled in onDestroy.
     */
    public String chatReceipientId;

    protected ImageView chatActionIcon;

    /**
     * Ids of messages already turned into bubbles. Cache, network and live sources can return the
     * same message, and this set lets each id be shown only once.
     */
    private HashSet<String> loadedMessages;

    protected View topSpace;

    protected TextView typing;

    private LinearLayout main;

    /**
     * Pixel size from a dimension resource, used as both width and height when the header
     * thumbnail is resized.
     */
    private int imageSizeInPx;
    public TextView title;
    public TextView details;
    public TextView secondaryDetails;
    public ImageView thumbnail;
    public View memberEventImage;
    /**
     * Header picture from the intent. It is also the avatar for event messages and for other
     * senders who have no avatar URL.
     */
    protected String imageURL;
    protected String titleStr;

    private View topBar;
    private Date minDate;
    private Date maxDate = null;
    /**
     * Hides the typing indicator after a delay. A fresh Timer replaces it on each typing event,
     * and it is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * False here. When true, the user's own messages carry read-receipt text that is recomputed on
     * sends, loads, read receipts and user changes.
     */
    protected boolean showReadReceipts = false;
    /**
     * Newest message from the local user, kept by date. It is the only bubble whose receipt is
     * refreshed by read-receipt and user-change events.
     */
    private Message lastSentMessage = null;
    /**
     * True between onResume and onPause. It decides whether a live message is marked viewed at
     * once or left until the next resume.
     */
    private boolean isActive = false;
    private boolean messageArrivedWhileInBackground = false;
    /**
     * Volatile because the load thread writes it and onEvent reads it on the EventBus posting
     * thread. While it is true, notifications are only queued.
     */
    protected volatile boolean loadInProgress = false;
    /**
     * FIFO of live notifications that have not been shown yet. Both methods that touch it are
     * synchronized on the activity.
     */
    protected LinkedList<NewMessageNotification> pendingPubNubMessages = new LinkedList<>();

    public static final int MESSAGE_BATCH_MAX = 200;

    private RecyclerView recyclerView;
    private boolean isFirst = true;

    /**
     * Intent extra keys. A missing TITLE, DETAILS or SECONDARY_DETAILS hides the matching header
     * view, and a missing PICTURE skips the thumbnail load.
     */
    public static String TITLE = "TITLE";
    public static String PICTURE = "PICTURE";
    public static String DETAILS = "DETAILS";
    public static String SECONDARY_DETAILS = "SECONDARY_DETAILS";
    public static String READ_ONLY = "READ_ONLY";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_fragment_dralefen);

        // With no session, everything below is skipped, so views, listeners and the fragment stay
        // unset for this instance.
        if(bounceToLoginIfSessionNotInProgress()) {
            return;
        }

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Paired with unregister in onDestroy. The @Subscribe methods below can be called from
        // this point on.
        EventBus.getDefault().register(this);

        this.loadedMessages = new HashSet<>();

        this.main = (LinearLayout) this.findViewById(R.id.main);
        this.topBar = this.findViewById(R.id.top_bar);
        this.title = (TextView) this.findViewById(R.id.message_title);
        this.details = (TextView) this.findViewById(R.id.message_details);
        this.secondaryDetails = (TextView) this.findViewById(R.id.message_secondaryDetails);
        this.thumbnail = (ImageView) this.findViewById(R.id.message_image);
        this.memberEventImage = this.findViewById(R.id.custom_event_profile_pic_layout);
        this.typing = (TextView) this.findViewById(R.id.message_typing);
        this.topSpace = this.findViewById(R.id.message_typing_balance_space);
        this.chatActionIcon = (ImageView) this.findViewById(R.id.chat_action_icon);

        // getDimension returns pixels as a float, and the cast truncates it.
        this.imageSizeInPx = (int) this.getResources().getDimension(R.dimen.message_item_image_size);

        // Found through the framework fragment manager, so the fragment must be declared in this
        // layout. Its RecyclerView is kept for keyboard and auto-scroll handling.
        dralefenMessagingFragment = ((DralefenMessagingFragment) getFragmentManager().findFragmentById(R.id.fragment_for_dralefen));
        recyclerView = dralefenMessagingFragment.getRecyclerView();

        // The default avatar and user id are the current user's, which is how the fragment tells
        // local messages apart.
        dralefenMessagingFragment.setDefaultAvatarUrl(CurrentSession.getCurrentUser().getAvatarUrl());
        dralefenMessagingFragment.setDefaultUserId(CurrentSession.getCurrentUser().personId);

        dralefenMessagingFragment.setStyle(R.style.ChatStyle);
        // Defaults to an editable chat when the extra is missing.
        dralefenMessagingFragment.setReadOnly(getIntent().getBooleanExtra(READ_ONLY, false));

        dralefenMessagingFragment.setOnListClickListener(new OnLinkPressedListener() {

            @Override
            public void onLinkClicked(Uri uri) {
                // Links with the "league" scheme are parsed into an in-app action. Every other
                // scheme is handed to the system through ACTION_VIEW.
                if (uri.getScheme().equals("league")) {
                    LeagueWebAction action = new LeagueWebAction(uri.toString());
                    // A link that does not parse to an action does nothing. The listener below is
                    // all no-ops, so purchase requests, errors and cancels from chat links are
                    // ignored.
                    if (action.action != null) {
                        action.handleAction(DralefenChatActivity.this, new LeagueWebAction.ActionListener() {
                            @Override
                            public void onGooglePlayPurchaseRequest(String sku) {
                                //do nothing
                            }

                            @Override
                            public void onLeagueTicketPurchaseRequest(String productId) {
                                //do nothing
                            }


                            @Override
                            public void showError(String message) {
                                //do nothing
                            }

                            @Override
                            public void onCancel() {
                                //do nothing
                            }
                        });
                    }
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    DralefenChatActivity.this.startActivity(i);
                }
            }
        });

        this.titleStr = getIntent().getStringExtra(TITLE);
        this.imageURL = getIntent().getStringExtra(PICTURE);
        String detailsStr = getIntent().getStringExtra(DETAILS);
        String secondaryDetailsStr = getIntent().getStringExtra(SECONDARY_DETAILS);

        this.setOrHideTextView(this.title, this.titleStr);
        this.setOrHideTextView(this.details, detailsStr);
        this.setOrHideTextView(this.secondaryDetails, secondaryDetailsStr);
        // The string joined here is never null, so the typing view always gets text and turns
        // visible. TypingNotification events then control its visibility.
        this.setOrHideTextView(this.typing, titleStr + " is typing...");

        if (imageURL != null) {
            // The image is resized to a square of imageSizeInPx and center-cropped. A failed load
            // shows the bad-image drawable instead.
            Picasso.get()
                    .load(imageURL)
                    .error(R.drawable.bad_image)
                    .resize(imageSizeInPx, imageSizeInPx)
                    .centerCrop()
                    .into(thumbnail);
        }

        // Makes sure the PubNub connection exists before any subclass subscribes after loading.
        PubNubUtil.getInstance().enforceConnection();

        dralefenMessagingFragment.mRecyclerAdapter.setActivity(new InterstitialWebViewActivity(MessageTextItem.DRALEFEN_TAG, MessageTextItem.DRALEFEN_PRESENTER));
        // The picture button is hidden, and the media-send callback below is a no-op as well.
        dralefenMessagingFragment.setPictureButtonVisible(false);

        dralefenMessagingFragment.setOnSendMessageListener(new UserSendsMessageListener() {
            @Override
            public void onUserSendsTextMessage(TextMessage textMessage) {
                // Only spaces are stripped before the length check. "   " is ignored, but a
                // message made only of a tab or newline still goes through.
                if (textMessage.getText().replace(" ", "").length() > 0) {
                    textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
                    // The message is recorded and given a receipt before the subclass sends it, so
                    // the bubble shows an estimated status right away.
                    lastSentMessage = textMessage;
                    if (showReadReceipts) {
                        updateReadReceiptOnDralefenMessage(lastSentMessage, getEstimatedReadReceiptTime());
                        dralefenMessagingFragment.updateMessage(lastSentMessage);
                    }
                    // Sending is left to the subclass. updateMessageOnSentSuccess and
                    // updateTextMessageUIOnFailed are the helpers for its outcome.
                    onMessageSent(textMessage);
                }

            }

            @Override
            public void onUserSendsMediaMessage(Uri uri) {
                // do nothing
            }

            @Override
            public void onUserSendsTextMessage(String s) {
                // do nothing
            }
        });

        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarTouched();
            }
        });

        // The keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Errors while setting up the keyboard and fling listeners are only printed. The chat
        // still works without them.
        try {
            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    // Scrolls by the keyboard's height so the latest messages stay above the
                    // keyboard.
                    if (isOpen) {
                        final Rect rect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        // Keyboard height is the window height minus the bottom of the visible
                        // frame. For example, 2000 minus 1200 scrolls the list up by 800 pixels.
                        int keyboardHeight = getWindow().getDecorView().getHeight() - rect.bottom;
                        recyclerView.scrollBy(0, keyboardHeight);
                    }
                }
            });

            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // A vertical fling faster than 10,000 pixels per second hides the keyboard.
                    // Returning false lets the RecyclerView carry out the fling as usual.
                    if (Math.abs(velocityY) > 10_000) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on an AsyncTask background thread. The flag goes up before loading and comes down
     * before the queue is drained, so notifications that arrive mid-load appear after the loaded
     * history.
     */
    public void loadMessages() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadInProgress = true;
                    showLoadingSpinner();
                    loadCachedMessages();
                    loadNewMessages();
                    hideLoadingSpinner();
                    loadInProgress = false;
                    handlePendingPubNubMessages();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoadingSpinner();
                    loadInProgress = false;
                    showErrorDialog(e);
                }
            }
        });
    }

    /**
     * Called from the load thread, so the dialog is posted to the UI thread. The exception message
     * is logged there too.
     */
    private void showErrorDialog(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DralefenChatActivity activity = DralefenChatActivity.this;
                if (activity == null) {
                    return;
                }
                LeagueApp.showAlertDialog(ConfirmationUtil.createSimpleConfirmationDialog(activity,
                        "A Problem Occurred",
                        "There was an error fetching chat messages, please try again later",
                        "Ok",
                        null));
                Timber.e("loadMessages failed " + e.getMessage());
            }
        });
    }

    /**
     * A message that arrived while paused is marked viewed here, once, and the flag is then
     * cleared.
     */
    protected void onResume() {
        super.onResume();
        isActive = true;
        if (this.messageArrivedWhileInBackground) {
            this.markMessageAsViewed();
            this.messageArrivedWhileInBackground = false;
        }
    }

    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    /**
     * Unregisters from EventBus first so no handler runs against a half-torn-down screen. It then
     * stops the typing timer and the subscription.
     */
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        timer.cancel();
        this.stopPubNubSubscribe();
        chatReceipientId = null;
        super.onDestroy();
    }

    /**
     * Wraps the context with Calligraphy so fonts set in the layouts are applied.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * A null start date with readFromCacheOnly true asks the subclass for cached history only. A
     * null or empty result adds nothing.
     */
    protected void loadCachedMessages() {
        List<ChatMessage> messages = this.getListOfMessages(null, true);

        if (messages != null && messages.size() > 0) {
            this.addNewMessages(messages);
        }
    }


    private void loadMessagesBefore() {
    }

    /**
     * Fetches fresh messages and saves them to the cache under the recipient before showing them.
     * Ones already shown from the cache are filtered by loadedMessages.
     */
    private void loadNewMessages() {
        List<ChatMessage> messages = this.getListOfMessages(null, false);

        if (messages != null && messages.size() > 0) {
            ChatMessage.saveAll(messages, this.chatReceipientId);
            this.addNewMessages(messages);
        } else {
            // An empty or null result shows a notice only when offline. Online, an empty result
            // stays silent.
            if (!LeagueApp.hasNetworkConnection()) {
                LeagueApp.showNonModalMessage("Failed to load new messages");
            }
        }

        // Marking viewed and subscribing happen whatever the fetch returned, so live updates start
        // even after an empty load.
        this.markMessageAsViewed();

        this.startPubNubSubscribe();
    }

    /**
     * Same as loadNewMessages but fetches from minDate and returns the list, which can be null.
     */
    private List<ChatMessage> getPreviousMessages() {
        List<ChatMessage> messages = this.getListOfMessages(this.minDate, false);

        if (messages != null && messages.size() > 0) {
            ChatMessage.saveAll(messages, this.chatReceipientId);
            this.addNewMessages(messages);
        } else {
            if (!LeagueApp.hasNetworkConnection()) {
                LeagueApp.showNonModalMessage("Failed to load new messages");
            }
        }

        this.markMessageAsViewed();

        this.startPubNubSubscribe();

        return messages;
    }

    /**
     * Deletes the cached copy found by the message's id, then removes the bubble and adds it back.
     * The re-add gives it the gray bubble and the user's avatar in place of any error styling.
     */
    protected void updateMessageOnSentSuccess(TextMessage message) {
        ChatMessage cachedMessage = ChatMessage.getChatMessageFromMessageId(message.getMessageId());

        if (cachedMessage != null) {
            cachedMessage.delete();
        }

        dralefenMessagingFragment.removeMessage(message);
        message.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
        message.setAvatarUrl(CurrentSession.getCurrentUser().getAvatarUrl());
        dralefenMessagingFragment.addNewMessage(message);
    }

    /**
     * Debug aid that logs each message's creation time, text and stored read receipt.
     */
    public void printList(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            Timber.d(String.format("%s %s %d", message.created_at.toString(), message.text, message.getReadReceipt()));
        }
    }

    /**
     * Returns the latest of the other person's last read, the last received date and the last read
     * date, in epoch milliseconds. Each missing value becomes a date 100 years back, so it never
     * wins the max. For example, 10:00, 10:05 and a missing value give 10:05.
     */
    private long getEstimatedReadReceiptTime() {
        Date mSendersLastRead = null;
        Date sLastReceived = null;
        Date sLastRead = null;

        Match match = Match.getMatchForPersonId(chatReceipientId);
        if (match == null) {
            mSendersLastRead = getPastDate();
        } else {
            mSendersLastRead = match.getOtherPersonLastRead();
        }
        if (mSendersLastRead == null) {
            mSendersLastRead = getPastDate();
        }

        LiveChatInfo liveInfo = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
        if (liveInfo == null) {
            sLastReceived = getPastDate();
        } else {
            sLastReceived = liveInfo.getLastReceivedMessageDate();
        }
        if (sLastReceived == null) {
            sLastReceived = getPastDate();
        }

        if (liveInfo == null) {
            sLastRead = getPastDate();
        } else {
            sLastRead = liveInfo.getLastReadDate();
        }
        if (sLastRead == null) {
            sLastRead = getPastDate();
        }

        return NumberUtils.max(
                mSendersLastRead.getTime(),
                sLastReceived.getTime(),
                sLastRead.getTime()
        );
    }


    /**
     * The estimate is computed once and applied to the whole batch.
     */
    private void updateReadReceiptsOnDralefenMessages(List<Message> messages) {
        long readReceiptTime = getEstimatedReadReceiptTime();
        for (Message message : messages) {
            updateReadReceiptOnDralefenMessage(message, readReceiptTime);
        }
    }

    /**
     * Only messages whose user id equals the current user's person id get a receipt. Other
     * senders, and event messages with user id "Event", are left alone.
     */
    private void updateReadReceiptOnDralefenMessage(Message message, Long readReceiptTime) {
        //if message is from the local user then add read receipts
        String maybeCurrentPersonIdStr = message.getUserId();
        String currentPersonIdStr = CurrentSession.getCurrentUser().personId;
        if (maybeCurrentPersonIdStr == null || !maybeCurrentPersonIdStr.equals(currentPersonIdStr)) {
            return;
        }

        // A message sent at or before the estimate shows as read. With an estimate of 10:05, one
        // sent at 10:04 gets the time and one sent at 10:06 gets null.
        if (message.getDate() <= readReceiptTime) {
            setMessageReadReceipt(message, readReceiptTime);
        } else {
            setMessageReadReceipt(message, null);
        }
    }

    /**
     * Chooses a receipt code in order: 4 for an error, 3 when the user's isMember is false, 1 when
     * a time is given, otherwise 2. Only whether the time is null matters, not its value.
     */
    private void setMessageReadReceipt(Message message, Long time) {
        boolean hasPhoneNumber = CurrentSession.getCurrentUser().isMember;

        int imageCode;
        if (message.isError()) {
            imageCode = 4;
        } else if (!hasPhoneNumber) {
            imageCode = 3;
        } else if (time != null) {
            imageCode = 1;
        } else {
            imageCode = 2;
        }
        String readReceiptDescription = ChatMessage.getReadReceiptDescription(imageCode);

        SpannableString s = new SpannableString(readReceiptDescription);
        // Code 3 text is drawn bold in the app's blue across its whole length.
        if (imageCode == 3) {
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LeagueApp.getAppContext(), R
                    .color.league_blue)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.setReadReceipt(s, null);
    }

    /**
     * Turns stored messages into bubbles. Each one is inserted at index 0, so an input of A, B, C
     * comes out as C, B, A.
     */
    private List<Message> makeDralefenMessages(List<ChatMessage> messages) {
        List<Message> dralefenMessages = new ArrayList<>();

        for (ChatMessage message : messages) {
            if (this.loadedMessages.contains(message.message_id)) {
                Timber.d(String.format("Message %s (%s) already added", message.message_id, message.text));
                break;
            } else {
                this.loadedMessages.add(message.message_id);
            }

            TextMessage dralefenMessage = new TextMessage();
            dralefenMessage.setText(message.text);

            dralefenMessage.setDate(message.created_at.getTime());

            Timber.v(message.toString());

            // A sender with no person id is treated as an event. It gets the chat picture as
            // avatar, a white bubble, user id "Event" and no message id.
            if (message.sender.person_id == null) {
                dralefenMessage.setSource(MessageSource.EXTERNAL_USER);
                dralefenMessage.setAvatarUrl(this.imageURL);
                dralefenMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_white);
                dralefenMessage.setUserId("Event");
            } else {
                dralefenMessage.setMessageId(message.message_id);
                dralefenMessage.setUserId(message.sender.person_id);
                if (message.sender.person_id.equals(CurrentSession.getCurrentUser().personId)) {
                    dralefenMessage.setSource(MessageSource.LOCAL_USER);
                    String avatarUrl = CurrentSession.getCurrentUser().getAvatarUrl();

                    // An unsent local message gets the error bubble, the error flag and an avatar
                    // from a bundled resource URI.
                    if (!message.has_sent) {
                        avatarUrl = "android.resource://com.tellarel.theleague/2131165695";
                        dralefenMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_error);
                        dralefenMessage.setError(true);
                    } else {
                        dralefenMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
                    }

                    dralefenMessage.setAvatarUrl(avatarUrl);
                    // Starts as unread (null time). addNewMessages then applies the real estimate
                    // to the batch when receipts are on.
                    if (showReadReceipts) {
                        setMessageReadReceipt(dralefenMessage, null);
                    }

                    // Keeps the newest local message by date, whatever order the input list is in.
                    if (lastSentMessage == null
                            || lastSentMessage.getDate() < dralefenMessage.getDate()) {
                        lastSentMessage = dralefenMessage;
                    }
                } else {
                    dralefenMessage.setSource(MessageSource.EXTERNAL_USER);
                    dralefenMessage.setAvatarUrl(message.sender.avatar_url == null ? this.imageURL : message.sender.avatar_url);
                    dralefenMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_white);
                }
            }

            // Sender names are shown on every bubble except in DralefenChatPersonActivity.
            if (!(this instanceof DralefenChatPersonActivity)) {
                dralefenMessage.setDisplayName(message.sender.shortIdentity);
            }

            dralefenMessages.add(0, dralefenMessage);

            if (this.minDate == null || this.minDate.getTime() < message.created_at.getTime()) {
                this.minDate = message.created_at;
            }
            if (this.maxDate == null || this.maxDate.getTime() > message.created_at.getTime()) {
                this.maxDate = message.created_at;
            }
        }
        return dralefenMessages;
    }


    /**
     * Filters EventBus notifications before they are queued.
     */
    abstract boolean isRelevantMessage(NewMessageNotification message);

    /**
     * A null startDate asks for the whole history. getPreviousMessages passes minDate instead. The
     * method is called on the load thread.
     */
    abstract List<ChatMessage> getListOfMessages(Date startDate, boolean readFromCacheOnly);

    /**
     * Called after each network load, for each live message while the screen is active, and on
     * resume when a message arrived in the background.
     */
    protected abstract void markMessageAsViewed();

    /**
     * Started after each network load and stopped in onDestroy.
     */
    protected abstract void startPubNubSubscribe();

    protected abstract void stopPubNubSubscribe();

    protected abstract void onTopBarTouched();


    /**
     * Called on each drained live message, after its bubble has been added.
     */
    protected abstract void onMessageReceived(ChatMessage chatMessage);

    /**
     * Gets only messages that contain something other than spaces, after their bubble and receipt
     * are set.
     */
    abstract void onMessageSent(TextMessage textMessage);

    /**
     * Compared with the sender of typing and read-receipt notifications, so only events from this
     * chat change the screen.
     */
    abstract public String getId();


    /**
     * Null makes the view INVISIBLE, which keeps its layout space. Any exception from the view is
     * swallowed.
     */
    protected void setOrHideTextView(TextView textView, String setString) {
        try {

            if (setString == null) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(setString);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // do nothing
        }
    }


    /**
     * Returns now minus 100 years, used as a floor for missing timestamps in
     * getEstimatedReadReceiptTime.
     */
    private Date getPastDate() {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR) - 100);
        Date past = new Date(myCalendar.getTimeInMillis());
        return past;
    }

    protected void retrySendingFailedMessageToPerson(final String personId,
                                                     final TextMessage message) {

        // Each retry gets a new random client message id.
        final String clientMessageId = UUID.randomUUID().toString();
        SaveMessageContainer container = new SaveMessageContainer(message.getText(), "", false, null);

        CurrentSession.getAPIImpl().saveMessage(personId, clientMessageId, container).enqueue(new LeagueCallback<ChatMessage>(this) {
            @Override
            public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                // On a response, the bubble is restyled as sent, the server's copy is published
                // over PubNub and cached under the recipient, and the receipt is refreshed.
                updateMessageOnSentSuccess(message);
                PubNubUtil.getInstance().sendMessageThroughPubnub(response.body(), personId);
                ChatMessage.saveSingle(response.body(), chatReceipientId);

                lastSentMessage = message;
                if (showReadReceipts) {
                    updateReadReceiptOnDralefenMessage(lastSentMessage, getEstimatedReadReceiptTime());
                    dralefenMessagingFragment.updateMessage(lastSentMessage);
                }
            }

            @Override
            public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                // On failure only the message's error flag is set.
                message.setError(true);
            }
        });

    }

    /**
     * Opens the interstitial web screen with the membership tag and chat as presenter, sliding it
     * in.
     */
    protected void showPurchaseMembership() {
        Intent intent = new Intent(this, InterstitialWebViewActivity.class);
        intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
        TransitionHelper.startActivityWithSlideInAnimation(this, intent);
    }

    /**
     * Copies the cached id onto the bubble so updateMessageOnSentSuccess can later find and delete
     * that cached copy.
     */
    protected void updateTextMessageUIOnFailed(TextMessage textMessage, ChatMessage cachedMessage) {
        textMessage.setMessageId(cachedMessage.message_id);
        textMessage.setError(true);
    }

    /**
     * Posted to the UI thread because loadMessages calls it from the background. The HUD is stored
     * in hudDialog so hideLoadingSpinner can dismiss it.
     */
    protected void showLoadingSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hudDialog = KProgressHUD.create(DralefenChatActivity.this)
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

    /**
     * Any exception on dismiss, such as a HUD that was never shown, is only logged.
     */
    protected void hideLoadingSpinner() {
        runOnUiThread(new Runnable() {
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

    /**
     * Called from the load thread and from the EventBus thread. It does nothing once the activity
     * is finishing or destroyed.
     */
    private void addNewMessages(final List<ChatMessage> messages) {
        if (isFinishing() || isDestroyed()) {
            Timber.e(new Throwable("Cannot add chat to destroyed Activity"));
            return;
        }
        try {
            List<Message> sentPersonMessages = this.makeDralefenMessages(messages);
            if (showReadReceipts) {
                updateReadReceiptsOnDralefenMessages(sentPersonMessages);
            }
            // Nothing is added when every message in the batch was already shown.
            if (sentPersonMessages.size() > 0) {
                dralefenMessagingFragment.addNewMessages(sentPersonMessages, "New message");
            }
        } catch (Exception e) {
            // A failure is logged, not thrown. For a list of three, the text reads "addNewMessages
            // failed to add messages (3 messages): " followed by the cause.
            String messageCount = (messages == null) ? "Message list was null" : messages.size() + " messages";
            String completeMessage = "addNewMessages failed to add messages (" + messageCount + "): " + (e.getMessage() == null ? e.toString() : e.getMessage());
            Throwable throwable = new Throwable(completeMessage);
            Timber.e(throwable);
        }
    }

    /**
     * Synchronized with the drain method, so queueing and draining never overlap. During a load,
     * the notification only waits in the queue.
     */
    @Subscribe
    public synchronized void onEvent(NewMessageNotification notification) {
        if (!this.isRelevantMessage(notification)) {
            return;
        }
        this.pendingPubNubMessages.addLast(notification);
        if (!loadInProgress) {
            handlePendingPubNubMessages();
        }
    }

    /**
     * Empties the queue one notification at a time, each shown through a one-element list before
     * the subclass hook runs.
     */
    private synchronized void handlePendingPubNubMessages() {
        while (!this.pendingPubNubMessages.isEmpty()) {
            // Takes from the head, so notifications queued during a load are added in arrival order.
            NewMessageNotification notification = this.pendingPubNubMessages.removeFirst();

            List<ChatMessage> singleMessage = new ArrayList<>();
            singleMessage.add(notification.newMessage);

            addNewMessages(singleMessage);

            onMessageReceived(notification.newMessage);

            if(recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // -1 means nothing is visible. Checking count minus 2 means the user was looking
                // at the last item before this one was appended. With 10 items after the append, a
                // last-visible position of 8 scrolls down, while 5 leaves the list where it is.
                if(lastVisibleItemPosition != -1 && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 2) {
                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount());
                }
            }

            // Marks the message viewed only while the screen is in the foreground. Otherwise the
            // onResume path handles it.
            if(this.isActive) {
                this.markMessageAsViewed();
            } else {
                this.messageArrivedWhileInBackground = true;
            }
        }
    }


    /**
     * Shows the indicator and restarts a 2000 ms hide timer. Events that keep arriving within 2
     * seconds keep it visible.
     */
    @Subscribe
    public void onEvent(final TypingNotification notification) {
        if (!this.getId().equals(notification.from)) {
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                typing.setVisibility(View.VISIBLE);

                // A cancelled Timer cannot schedule again, so a new one is made each time.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                typing.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    @Subscribe
    public void onReadReceiptEvent(final ReadReceiptNotification notification) {
        if (!this.getId().equals(notification.from)) {
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                LiveChatInfo liveInfo =
                        LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
                if (liveInfo == null) {
                    return;
                }
                liveInfo.setLastReadDate(new Date(System.currentTimeMillis()));
                liveInfo.save();

                if (lastSentMessage != null && showReadReceipts) {
                    updateReadReceiptOnDralefenMessage(lastSentMessage,
                            getEstimatedReadReceiptTime());
                    dralefenMessagingFragment.updateMessage(lastSentMessage);
                }
            }
        });
    }

    @Subscribe
    public void onUserChanged (OnUserChanged event) {
        if (lastSentMessage != null && showReadReceipts) {
            updateReadReceiptOnDralefenMessage(lastSentMessage,
                    getEstimatedReadReceiptTime());
            dralefenMessagingFragment.updateMessage(lastSentMessage);
        }
    }
}
