/*
 * Runs a chat screen for one conversation and leaves fetching, sending, subscribing and marking as
 * viewed to subclasses. onCreate sets up the header from intent extras and wires the messaging
 * fragment's send, link, keyboard and fling handlers. loadMessages then, on a background thread,
 * shows cached messages and then network messages, and starts the live subscription. It turns each
 * ChatMessage into a TextMessage and uses loadedMessages to skip ids already shown. Live message
 * events that arrive while a load runs wait in pendingPubNubMessages and are drained after it.
 * When showReadReceipts is on, the current user's messages get a status worked out from the latest
 * of three stored times.
 */
package com.tellarel.theleague.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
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
import com.tellarel.theleague.util.LeagueUtil;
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
 * Subclasses supply the data side: getListOfMessages fetches a page (a null date for the newest,
 * with a flag for cache only), onMessageSent delivers a typed message, isRelevantMessage filters
 * live events, and getId names the other party for typing and read-receipt events.
 */
public abstract class ChatActivity extends AppCompatActivityWithAlertDialog {
  public TextView title;
  public TextView details;
  public ImageView thumbnail;
  public View memberEventImage;
  public TextView secondaryDetails;
  /**
   * Key for Match and LiveChatInfo lookups and for saving fetched messages; this class only reads
   * it and clears it in onDestroy.
   */
  public String chatReceipientId;

  /**
   * Intent extra keys read in onCreate; a missing TITLE, DETAILS or SECONDARY_DETAILS makes its
   * header label invisible, and a missing PICTURE skips the thumbnail load.
   */
  public static String TITLE = "TITLE";
  public static String DETAILS = "DETAILS";
  public static String SECONDARY_DETAILS = "SECONDARY_DETAILS";
  public static String PICTURE = "PICTURE";
  public static String READ_ONLY = "READ_ONLY";

  /**
   * Ids of messages already turned into display messages, so a message met again from the cache,
   * the network or a live event is not shown twice.
   */
  private HashSet<String> loadedMessages;
  private LinearLayout main;
  private Date minDate;
  private Date maxDate = null;
  /**
   * Replaced on every typing event, because a cancelled Timer cannot schedule again; cancelled in
   * onDestroy.
   */
  private Timer timer = new Timer();

  private View topBar;
  protected TextView typing;
  protected View topSpace;
  protected ImageView chatActionIcon;
  protected String titleStr;
  protected String imageURL;
  protected DralefenMessagingFragment dralefenMessagingFragment;
  /**
   * Off by default; when on, the current user's own messages get a read-status line on loading, on
   * sending and on receipt events.
   */
  protected boolean showReadReceipts = false;
  /**
   * Newest message by the current user, the only one whose status is refreshed when a read-receipt
   * or user-change event arrives.
   */
  private Message lastSentMessage = null;
  private boolean isActive = false;
  /**
   * Set when a live message is handled while paused, so onResume can mark the chat as viewed.
   */
  private boolean messageArrivedWhileInBackground = false;
  /**
   * Volatile because the loader thread writes it and event handlers on other threads read it to
   * decide whether to queue or handle a message now.
   */
  protected volatile boolean loadInProgress = false;
  /**
   * FIFO queue of relevant live messages held back while a load is running, drained in arrival
   * order.
   */
  protected LinkedList<NewMessageNotification> pendingPubNubMessages = new LinkedList<>();
  private RecyclerView recyclerView;

  public static final int MESSAGE_BATCH_MAX = 200;
  /**
   * Side length for the square resize of the header thumbnail.
   */
  private int imageSizeInPx;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chat_fragment);

    //Make sure user has a valid session in progress
    if (bounceToLoginIfSessionNotInProgress()) return;

    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) { onBackPressed(); }
    });

    // Registered before loading, so live events can reach the screen even before loadMessages is
    // called; with no load running they are handled at once.
    EventBus.getDefault().register(this);
    loadedMessages = new HashSet<>();
    main = (LinearLayout) findViewById(R.id.main);
    topBar = findViewById(R.id.top_bar);
    title = (TextView) findViewById(R.id.message_title);
    details = (TextView) findViewById(R.id.message_details);
    secondaryDetails = (TextView) findViewById(R.id.message_secondaryDetails);
    thumbnail = (ImageView) findViewById(R.id.message_image);
    memberEventImage = findViewById(R.id.custom_event_profile_pic_layout);
    typing = (TextView) findViewById(R.id.message_typing);
    topSpace = findViewById(R.id.message_typing_balance_space);
    chatActionIcon = (ImageView) findViewById(R.id.chat_action_icon);
    imageSizeInPx = (int) getResources().getDimension(R.dimen.message_item_image_size);

    dralefenMessagingFragment = (DralefenMessagingFragment) getFragmentManager().findFragmentById(R.id.fragment_for_dralefen);
    recyclerView = dralefenMessagingFragment.getRecyclerView();

    dralefenMessagingFragment.setDefaultAvatarUrl(CurrentSession.getCurrentUser().getAvatarUrl());
    dralefenMessagingFragment.setDefaultUserId(CurrentSession.getCurrentUser().personId);
    dralefenMessagingFragment.setStyle(R.style.ChatStyle);
    // Read-only defaults to false when the extra is absent.
    dralefenMessagingFragment.setReadOnly(getIntent().getBooleanExtra(READ_ONLY, false));
    dralefenMessagingFragment.setOnListClickListener(new OnLinkPressedListener() {
      @Override
      public void onLinkClicked(Uri uri) {
        // Links with the "league" scheme are parsed into an action: "interstitial" opens the web
        // view with the item as its tag and "link" as presenter, "invite" shares the app, and any
        // other action does nothing. Other schemes go to the system viewer.
        if (uri.getScheme().equals("league")) {
          LeagueWebAction interaction = new LeagueWebAction(uri.toString());

          if (interaction.action != null) {
            if (interaction.action.equals("interstitial")) {
              Intent webIntent = new Intent(ChatActivity.this, InterstitialWebViewActivity.class);
              webIntent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, interaction.item);
              webIntent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "link");
              TransitionHelper.startActivityWithSlideInAnimation(ChatActivity.this, webIntent);
            } else if (interaction.action.equals("invite")) {
              LeagueUtil.shareApp(ChatActivity.this, true);
            }
          }
        } else {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(browserIntent);
        }
      }
    });

    titleStr = getIntent().getStringExtra(TITLE);
    imageURL = getIntent().getStringExtra(PICTURE);

    String detailsText = getIntent().getStringExtra(DETAILS);
    String secondarydetailsText = getIntent().getStringExtra(SECONDARY_DETAILS);

    setOrHideTextView(title, titleStr);
    setOrHideTextView(details, detailsText);
    setOrHideTextView(secondaryDetails, secondarydetailsText);

    // Only fills in the typing label's text here; the typing event handler shows it and hides it
    // again.
    setOrHideTextView(typing, titleStr + " is typing...");

    // Loaded only when a picture URL came in the intent; the image is resized to a square and
    // center-cropped, and bad_image is shown if loading fails.
    if (imageURL != null) {
      Picasso.with(this)
          .load(imageURL)
          .error(R.drawable.bad_image)
          .resize(imageSizeInPx, imageSizeInPx)
          .centerCrop()
          .into(thumbnail);
    }

    PubNubUtil.getInstance().enforceConnection();

    //Dralefen text items
    dralefenMessagingFragment.mRecyclerAdapter.setActivity(
        new InterstitialWebViewActivity(MessageTextItem.DRALEFEN_TAG, MessageTextItem.DRALEFEN_PRESENTER));

    //hide media bar
    dralefenMessagingFragment.setPictureButtonVisible(false);

    //Do not allow blank text messages from getting through
    dralefenMessagingFragment.setOnSendMessageListener(new UserSendsMessageListener() {
      @Override
      public void onUserSendsTextMessage(String s) {
      }

      @Override
      public void onUserSendsTextMessage(TextMessage textMessage) {
        // Only space characters are removed before the length check, so a message of only spaces
        // is dropped, while newlines or tabs still count as content.
        if (textMessage.getText().replace(" ", "").length() > 0) {
          textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
          // Records the message as the newest sent one before the subclass sends it, so its status
          // can be set at once and updated by later receipt events.
          lastSentMessage = textMessage;
          if (showReadReceipts) {
            updateReadReceiptOnDralefenMessage(lastSentMessage, getEstimatedReadReceiptTime());
            dralefenMessagingFragment.updateMessage(lastSentMessage);
          }
          onMessageSent(textMessage);
        }
      }
      @Override
      public void onUserSendsMediaMessage(Uri uri) {
        // Media messages are not supported
      }
    });

    topBar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) { onTopBarTouched(); }
    });

    // Keeps the keyboard closed when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    try {
      KeyboardVisibilityEvent.setEventListener(
          ChatActivity.this,
          new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
              if (isOpen) {
                Rect r = new Rect();
                View rootview = ChatActivity.this.getWindow().getDecorView();
                rootview.getWindowVisibleDisplayFrame(r);
                // Keyboard height is the decor view height minus the bottom of the visible frame;
                // for example 1920 minus 1100 scrolls the list up by 820 pixels, so the latest
                // messages stay above the keyboard.
                int keyboardHeight = rootview.getHeight() - r.bottom;
                recyclerView.scrollBy(0, keyboardHeight);
              }
            }
          });

      recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
          // A vertical fling faster than 10000 px/s in either direction hides the keyboard;
          // returning false lets the RecyclerView still carry out the fling.
          if (Math.abs(velocityY) > 10000) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
          }
          return false;
        }
      });
    } catch (InflateException e) { e.printStackTrace(); }
  }

  public void loadMessages() {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // The flag is set before anything loads, so live messages that arrive during the load
          // are queued rather than mixed in among the loaded pages.
          loadInProgress = true;
          showLoadingSpinner();
          loadCachedMessages();
          loadNewMessages();
          hideLoadingSpinner();
          // The flag is cleared before the queue is drained; onEvent and the drain are both
          // synchronized, so a message arriving just then is handled once, either directly or from
          // the queue.
          loadInProgress = false;
          handlePendingPubNubMessages();
        } catch (Exception e) {
          e.printStackTrace();
          loadInProgress = false;
          hideLoadingSpinner();
          showErrorDialog(e);
        }
      }
    });

  }

  /**
   * Called from the loader thread, so the dialog is posted to the UI thread.
   */
  private void showErrorDialog(final Exception e) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatActivity.this != null) {
          AlertDialog error = ConfirmationUtil.createSimpleConfirmationDialog(
              ChatActivity.this,
              "A Problem Occurred",
              "There was an error fetching chat messages, please try again later",
              "Ok", null);
          LeagueApp.showAlertDialog(error);
          Timber.e("loadMessages failed "+e.getMessage());
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    isActive = true;
    // Catches up on marking as viewed for messages that were handled while the screen was paused.
    if (messageArrivedWhileInBackground) {
      markMessageAsViewed();
      messageArrivedWhileInBackground = false;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    isActive = false;
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    // Cancels any pending hide of the typing label and ends the live subscription through the
    // subclass.
    timer.cancel();
    stopPubNubSubscribe();
    chatReceipientId = null;
    super.onDestroy();
  }

  @Override
  protected void attachBaseContext(Context newBase){
    // Wraps the context for Calligraphy, which applies the app's custom fonts to inflated views.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  protected void loadCachedMessages() {
    // Cache-only fetch of the newest page; nothing is saved, since these messages come from local
    // storage.
    List<ChatMessage> fetchedMessages = getListOfMessages(null, true);
    if ((fetchedMessages != null) && (fetchedMessages.size() > 0)) { addNewMessages(fetchedMessages); }
  }

  private void loadNewMessages() {
    List<ChatMessage> fetchedMessages = getListOfMessages(null, false);
    if ((fetchedMessages != null) && (fetchedMessages.size() > 0)) {
      // Network results are stored under chatReceipientId before they are shown. An empty result
      // shows a notice only when there is no network.
      ChatMessage.saveAll(fetchedMessages, chatReceipientId);
      addNewMessages(fetchedMessages);
    } else if (!LeagueApp.hasNetworkConnection()){
      LeagueApp.showNonModalMessage(
          "Failed to load new messages");
    }
    // Marking as viewed and starting the subscription run whether or not anything was fetched.
    markMessageAsViewed();
    startPubNubSubscribe();
  }

  private void loadMessagesBefore() {}

  private List<ChatMessage> getPreviousMessages() {
    List<ChatMessage> fetchedMessages = getListOfMessages(minDate, false);
    if ((fetchedMessages != null) && (fetchedMessages.size() > 0)) { ChatMessage.saveAll(fetchedMessages, chatReceipientId); addNewMessages(fetchedMessages); }
    else if (!LeagueApp.hasNetworkConnection()){ LeagueApp.showNonModalMessage("Failed to load new messages");}
    markMessageAsViewed();
    startPubNubSubscribe();
    return fetchedMessages;
  }

  protected void updateMessageOnSentSuccess(TextMessage textMessage) {
    // Deletes any stored copy with the same message id, then removes the message and adds it again
    // with the normal gray bubble and the current avatar.
    ChatMessage similarChatMessage = ChatMessage.getChatMessageFromMessageId(textMessage.getMessageId());
    if (similarChatMessage != null) {
      similarChatMessage.delete();
    }

    dralefenMessagingFragment.removeMessage(textMessage);
    textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
    textMessage.setAvatarUrl(CurrentSession.getCurrentUser().getAvatarUrl());
    dralefenMessagingFragment.addNewMessage(textMessage);
  }

  /**
   * Logs each message's creation time, text and read receipt for debugging.
   */
  public void printList(List<ChatMessage> messageList) {
    for (ChatMessage cm : messageList) {
      Timber.d(String.format(
          "%s %s %d",
          cm.created_at.toString(),
          cm.text,
          cm.getReadReceipt()));
    }
  }

  /**
   * Takes the latest of three times: the other person's last read, our last received message and
   * our last read date. Each missing value falls back to a date a century back, so it only wins if
   * all are missing. For example, 10:00, 10:05 and missing give 10:05.
   */
  private long getEstimatedReadReceiptTime(){
    long estimatedReadReceipt = 0;

    // They Know
    // The most recent time we know another user has read a message we've sent
    // If this message was sent before this event, it's have been read
    Match match = Match.getMatchForPersonId(chatReceipientId);
    Date theirLastReadDate;
    if (match == null) {
      // If for some reason there is no match class instance saved, then... well, they NEVER knew...
      theirLastReadDate = getPastDate();
    } else {
      theirLastReadDate = match.getOtherPersonLastRead();
    }
    if (theirLastReadDate == null) {
      theirLastReadDate = getPastDate();
    }

    LiveChatInfo chatInfo = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
    // We Know
    // Messages we've received are implicitly read. We don't NEED to open the chat screen
    Date messageReceivedDate;
    if (chatInfo == null) {
      messageReceivedDate = getPastDate();
    } else {
      messageReceivedDate = chatInfo.getLastReceivedMessageDate();
    }
    if (messageReceivedDate == null) {
      messageReceivedDate = getPastDate();
    }

    // Them Knowing
    // Messages we've read are read for everyone, right?
    Date ourLastReadDate;
    if (chatInfo == null) {
      ourLastReadDate = getPastDate();
    } else {
      ourLastReadDate = chatInfo.getLastReadDate();
    }
    if (ourLastReadDate == null) {
      ourLastReadDate = getPastDate();
    }

    estimatedReadReceipt = NumberUtils.max(
        theirLastReadDate.getTime(),
        messageReceivedDate.getTime(),
        ourLastReadDate.getTime());
    return estimatedReadReceipt;
  }

  private void updateReadReceiptsOnDralefenMessages(List<Message> newDralefenMessages) {
    // One estimate is worked out for the whole batch and applied to every message in it.
    long estimatedReadReceipt = getEstimatedReadReceiptTime();

    for (Message m : newDralefenMessages) {
      updateReadReceiptOnDralefenMessage(m, estimatedReadReceipt);
    }
  }

  private void updateReadReceiptOnDralefenMessage(
      Message message,
      Long estimatedReadReceipt) {

    String messageOwnerId = message.getUserId();
    String currentUserId = CurrentSession.getCurrentUser().personId;
    // Only add statuses to things current user sends
    if (messageOwnerId == null || !messageOwnerId.equals(currentUserId)) {
      return;
    }

    Long messageSentTime = message.getDate();

    // With an estimate of 10:05, a message sent at 10:04 or 10:05 is marked read and one sent at
    // 10:06 is marked unread.
    if (messageSentTime <= estimatedReadReceipt){
      setMessageReadReceipt(message, estimatedReadReceipt);
    } else {
      // Messages sent after the estimated read time are unread
      setMessageReadReceipt(message, null);
    }
  }

  /**
   * Only whether the time is null matters here; the time itself is not shown. Error wins over
   * everything, then non-membership, then a known read time; ChatMessage.getReadReceiptDescription
   * turns the code into text.
   */
  private void setMessageReadReceipt(Message message, Long guestimatedReadReceiptTime){
    boolean isLeagueUser = CurrentSession.getCurrentUser().isMember;

    int readReceiptStatus;

    if (message.isError()){
      readReceiptStatus = 4;
    } else if (!isLeagueUser){
      readReceiptStatus = 3;
    } else if (guestimatedReadReceiptTime != null){
      readReceiptStatus = 1;
    } else {
      readReceiptStatus = 2;
    }

    String readReceiptString = ChatMessage.getReadReceiptDescription(readReceiptStatus);
    SpannableString readReceipt = new SpannableString(readReceiptString);
    // Non-members get a highlighted status
    if (readReceiptStatus == 3) {
      ForegroundColorSpan leagueBlueForeground = new ForegroundColorSpan(
          ContextCompat.getColor(LeagueApp.getAppContext(), R.color.league_blue));
      readReceipt.setSpan(leagueBlueForeground, 0, readReceipt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      readReceipt.setSpan(new StyleSpan(Typeface.BOLD), 0, readReceipt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    message.setReadReceipt(readReceipt, null);
  }

  private List<Message> makeDralefenMessages(List<ChatMessage> fetchedMessages) {

    List<Message> messages = new ArrayList<>();

    for (ChatMessage fetchedMessage : fetchedMessages) {
      // Don't duplicate messages
      if (loadedMessages.contains(fetchedMessage.message_id)) {
        Timber.d(String.format("Message %s (%s) already added",
            fetchedMessage.message_id,
            fetchedMessage.text));
        break;
      }

      // The id is recorded before conversion, so a message that fails partway through is still
      // counted as loaded.
      loadedMessages.add(fetchedMessage.message_id);
      TextMessage textMessage = new TextMessage();
      textMessage.setText(fetchedMessage.text);
      textMessage.setDate(fetchedMessage.created_at.getTime());

      // We have to make sure we use the previously set imageUrl if this was the person
      // that sent the message
      Timber.v(fetchedMessage.toString());

      String conversationPartnerName = fetchedMessage.sender.shortIdentity;

      // A sender without a person id is shown as an event message: other-party side, the chat
      // picture as avatar, a white bubble and the fixed user id "Event". No message id is set for
      // it.
      if (fetchedMessage.sender.person_id == null) {
        textMessage.setSource(MessageSource.EXTERNAL_USER);
        textMessage.setAvatarUrl(imageURL);
        textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_white);
        textMessage.setUserId("Event");
      } else {
        textMessage.setMessageId(fetchedMessage.message_id);

        textMessage.setUserId(fetchedMessage.sender.person_id);

        boolean isCurrentUserSender = fetchedMessage.sender.person_id.equals(
            CurrentSession.getCurrentUser().personId);

        if (isCurrentUserSender) {
          textMessage.setSource(MessageSource.LOCAL_USER);

          String imageAssetUrl = CurrentSession.getCurrentUser().getAvatarUrl();
          // A message that was never sent gets the error bubble, the error flag and a fixed local
          // resource image as avatar instead of the user's picture.
          if (!fetchedMessage.has_sent) {
            imageAssetUrl = "android.resource://com.tellarel.theleague/2130837757";
            textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_error);
            textMessage.setError(true);
          } else {
            textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_gray);
          }
          textMessage.setAvatarUrl(imageAssetUrl);

          if (showReadReceipts) {
            // Starts as unread here; when receipts are on, addNewMessages then recomputes the
            // status for the whole batch.
            setMessageReadReceipt(textMessage, null);
          }
          // Keeps the newest own message by date, so loading older pages does not replace it.
          if (lastSentMessage == null || lastSentMessage.getDate() < textMessage.getDate()) {
            lastSentMessage = textMessage;
          }
        } else {
          textMessage.setSource(MessageSource.EXTERNAL_USER);
          // Falls back to the chat picture when the sender has no avatar URL.
          textMessage.setAvatarUrl((fetchedMessage.sender.avatar_url == null) ?
              this.imageURL : fetchedMessage.sender.avatar_url);
          textMessage.setBubbleDrawableId(R.drawable.shape_rounded_rectangle_white);
        }
      }

      // Sender names are shown in every subclass except ChatPersonActivity.
      if (!(this instanceof ChatPersonActivity)) {
        textMessage.setDisplayName(conversationPartnerName);
      }

      // Inserting at the front reverses the input order: A, B, C comes out as C, B, A.
      messages.add(0, textMessage);

      if (minDate == null || minDate.getTime() < fetchedMessage.created_at.getTime()) {
        minDate = fetchedMessage.created_at;
      }

      if (maxDate == null || maxDate.getTime() > fetchedMessage.created_at.getTime()) {
        maxDate = fetchedMessage.created_at;
      }
    }
    return messages;
  }

  /**
   * INVISIBLE keeps the view's layout space. Any exception, such as from a null view, is ignored.
   */
  protected void setOrHideTextView(TextView tv, String string) {
    try {
      if (string == null) {
        tv.setVisibility(View.INVISIBLE);
      } else {
        tv.setText(string);
        tv.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) { }

  }

  /**
   * Now minus one hundred years, used as an always-older fallback in the read-receipt estimate.
   */
  private Date getPastDate(){
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100);
    return new Date(calendar.getTimeInMillis());
  }

  protected void retrySendingFailedMessageToPerson(
      final String personId,
      final TextMessage textMessage) {

    // Each retry uses a fresh random id, and the same id goes to the server and to the PubNub
    // message.
    final String messageId = UUID.randomUUID().toString();
    SaveMessageContainer messageContainer = new SaveMessageContainer(textMessage.getText(), "");

    Call<ChatMessage> call = CurrentSession.getAPIImpl().saveMessage(personId, messageId, messageContainer);
    call.enqueue(new LeagueCallback<ChatMessage>(this) {
      @Override
      public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
        // On success the message is re-added with normal styling, sent live, stored from the
        // response and made the newest sent message before its status is refreshed.
        updateMessageOnSentSuccess(textMessage);
        PubNubUtil.getInstance().sendMessageThroughPubnub(textMessage.getText(), messageId, personId);
        ChatMessage.saveSingle(response.body(), chatReceipientId);
        lastSentMessage = textMessage;
        if (showReadReceipts) {
          updateReadReceiptOnDralefenMessage(lastSentMessage, getEstimatedReadReceiptTime());
          dralefenMessagingFragment.updateMessage(lastSentMessage);
        }
      }

      @Override
      public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
        // On failure only the message's error flag is set.
        textMessage.setError(true);
      }
    });
  }

  protected void showPurchaseMembership() {
    Intent webIntent = new Intent(this, InterstitialWebViewActivity.class);
    // Opens the membership interstitial with "chat" as presenter.
    webIntent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
    webIntent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
    TransitionHelper.startActivityWithSlideInAnimation(this, webIntent);
  }

  protected void updateTextMessageUIOnFailed(TextMessage textMessage, ChatMessage chatMessage) {
    // Keeps the server message id on the display message so it can be found again by id, as
    // updateMessageOnSentSuccess does.
    textMessage.setMessageId(chatMessage.message_id);
    textMessage.setError(true);
  }

  protected void showLoadingSpinner() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // Stored in hudDialog so hideLoadingSpinner can dismiss it. Both are posted to the UI
          // thread from the loader in order, so show always runs before hide.
          hudDialog = KProgressHUD.create(
              ChatActivity.this)
              .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
              .setLabel("Loading")
              .setCancellable(true)
              .setAnimationSpeed(2)
              .setDimAmount(0.5f)
              .show();
        } catch (Exception e) { Crashlytics.logException(e); }
      }
    });
  }

  protected void hideLoadingSpinner() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A dismiss failure, such as when no dialog exists, is logged rather than thrown.
          hudDialog.dismiss();
        } catch (Exception e) {
          Crashlytics.logException(e);
        }
      }
    });
  }

  /**
   * Synchronized because both the loader thread and the live-message drain call it, and both share
   * loadedMessages and the fragment. Does nothing once the activity is finishing or destroyed.
   */
  private synchronized void addNewMessages(List<ChatMessage> newMessages) {
    if (isFinishing() || isDestroyed()) {
      Crashlytics.logException(
          new Throwable("Cannot add chat to destroyed Activity"));
      return;
    }

    try {
      List<Message> newDralefenMessages = makeDralefenMessages(newMessages);

      if (showReadReceipts) {
        updateReadReceiptsOnDralefenMessages(newDralefenMessages);
      }

      if (newDralefenMessages.size() > 0) {
        dralefenMessagingFragment.addNewMessages(newDralefenMessages, "New message");
      }

    } catch(Exception e){
      String errorMsg = String.format(
          "addNewMessages failed to add messages (%s): %s",
          newMessages == null ? "Message list was null" : newMessages.size() + " messages",
          e.getMessage() == null ? e.toString() : e.getMessage());

      Crashlytics.log(Log.ERROR, LeagueApp.TAG, errorMsg);
    }
  }

  protected abstract void markMessageAsViewed();
  protected abstract void startPubNubSubscribe();
  protected abstract void stopPubNubSubscribe();
  protected abstract void onTopBarTouched();
  protected abstract void onMessageReceived(ChatMessage message);
  abstract void onMessageSent(TextMessage textMessage);
  abstract List<ChatMessage> getListOfMessages(Date maxDate, boolean fromCacheOnly);
  public abstract String getId();
  abstract boolean isRelevantMessage(NewMessageNotification message);

  @Subscribe
  public synchronized void onEvent(NewMessageNotification newMessageNotification){
    if (isRelevantMessage(newMessageNotification)){
      pendingPubNubMessages.addLast(newMessageNotification);
      if (!loadInProgress) {
        handlePendingPubNubMessages();
      }
    }
  }

  private synchronized void handlePendingPubNubMessages(){
    while (!pendingPubNubMessages.isEmpty()) {
      // Messages are added one at a time, each as a one-element batch, so duplicates are still
      // filtered by id.
      NewMessageNotification nextMessage = pendingPubNubMessages.removeFirst();
      List<ChatMessage> newChatMessages = new ArrayList<>();
      newChatMessages.add(nextMessage.newMessage);
      addNewMessages(newChatMessages);
      onMessageReceived(nextMessage.newMessage);
      //sometimes getItemCount returns 0 when there ARE items, causing findLastVisibleItemPosition
      //to return -1 (when there are no visible items)
      if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
        int indexOfLastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Auto-scrolls only when the last visible item is the second-to-last, meaning the user was
        // at the bottom before this message came; with 10 items, position 8 visible triggers it.
        if (indexOfLastVisible != -1 && indexOfLastVisible == recyclerView.getAdapter().getItemCount() - 2) {
          recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount());
        }
      }
      // Marks as viewed now if the screen is in the foreground, or defers until onResume.
      if (isActive) {
        markMessageAsViewed();
      } else {
        messageArrivedWhileInBackground = true;
      }
    }
  }

  @Subscribe
  public void onEvent(TypingNotification typingNotification){
    // Each typing event from this chat's party shows the label and restarts a 2000 ms countdown,
    // so it hides two seconds after the last event.
    if (getId().equals(typingNotification.from)) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          typing.setVisibility(View.VISIBLE);

          timer.cancel();
          timer = new Timer();
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              // TimerTask runs on the timer's own thread, so hiding the label is posted back to
              // the UI thread.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  typing.setVisibility(View.INVISIBLE);
                }
              });
            }
          }, 2000);
        }
      });
    }
  }

  @Subscribe
  public void onReadReceiptEvent(ReadReceiptNotification readReceiptNotification) {
    if (getId().equals(readReceiptNotification.from)){
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Sets our last read date to now and saves it; since getEstimatedReadReceiptTime takes
          // the latest of its inputs, the refreshed status of the newest sent message then counts
          // it as read. Nothing happens if no chat info exists.
          LiveChatInfo chatInfo = LiveChatInfo.getMostRecentChatMessageWith(chatReceipientId);
          if (chatInfo != null) {
            chatInfo.setLastReadDate(new Date(System.currentTimeMillis()));
            chatInfo.save();
            if (lastSentMessage != null && showReadReceipts) {
              updateReadReceiptOnDralefenMessage(
                  lastSentMessage,
                  getEstimatedReadReceiptTime());
              dralefenMessagingFragment.updateMessage(lastSentMessage);
            }
          }
        }
      });
    }
  }

  @Subscribe
  public void onUserChanged(OnUserChanged onUserChanged) {
    // Recomputes the newest sent message's status, so changes to the current user, such as
    // membership, which picks the non-member status, show at once.
    if (lastSentMessage != null && showReadReceipts) {
      updateReadReceiptOnDralefenMessage(
          lastSentMessage,
          getEstimatedReadReceiptTime());
      dralefenMessagingFragment.updateMessage(lastSentMessage);
    }
  }
}
