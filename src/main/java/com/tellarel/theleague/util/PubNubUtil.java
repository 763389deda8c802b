/*
 * Wraps one PubNub client for chat as a lazily created singleton. startPubnub runs once per
 * instance and needs a current user with an auth key and person id. It sets the auth key, installs
 * a listener, and subscribes to the user's own person-id channel with GCM push. Incoming payloads
 * are parsed into PubNubMessage and posted on EventBus as new-message, typing or read
 * notifications. Outgoing chat, typing and read payloads are published on the recipient's channel.
 * The listener and enforceConnection drive a scheduled reconnect loop through the shared
 * isConnected, scheduler and scheduledFuture fields. clearInstance tears the loop and client down.
 */
package com.tellarel.theleague.util;

import com.google.gson.JsonElement;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PubNubMessage;
import com.tellarel.theleague.eventbus.NewMessageNotification;
import com.tellarel.theleague.eventbus.ReadReceiptNotification;
import com.tellarel.theleague.eventbus.TypingNotification;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.logging.AppEvent;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PubNubUtil {
    /**
     * Held until clearInstance nulls it. The next getInstance then builds a fresh client.
     */
    private static PubNubUtil mInstance;
    private PubNub mPubnub;
    /**
     * Set only after startPubnub completes. It prevents a second listener and subscription on the
     * same client.
     */
    private boolean wasLoaded = false;
    /**
     * Volatile because the PubNub status callback writes it while the reconnect task on the
     * scheduler thread and enforceConnection read it.
     */
    private volatile boolean isConnected = false;
    /**
     * Seconds between reconnect attempts. It is also the first delay after a disconnect or
     * timeout.
     */
    private int heartBeatSeconds = 30;

    /**
     * Created lazily by the first reconnect request. Once clearInstance shuts it down,
     * startPubnubReconnect refuses to schedule again.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Non-null only while a reconnect loop is scheduled. It guards against starting a second loop.
     */
    private ScheduledFuture<?> scheduledFuture;

    // analytics
    private static String appEventPresenter = "message.message";
    private static String eventSendMessage = "sendMessage";

    public static PubNubUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PubNubUtil();
        }
        return mInstance;
    }

    private PubNubUtil() {
        final PNConfiguration config = new PNConfiguration();
        config.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
        config.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
        // The origin is applied to the config before the client is built from it.
        PubNubManager.applyOriginSetting(config);
        mPubnub = new PubNub(config);
    }

    public void unsubscribeFrom(List<String> channels) {
        mPubnub.unsubscribe()
                .channels(channels)
                .execute();
    }

    /**
     * Subscribes to the channels. When addPush is set, it also registers them for GCM push with
     * the stored device token. Push registration errors are only logged.
     */
    public void subscribeTo(List<String> channels, boolean addPush) {
        mPubnub.subscribe()
                .channels(channels)
                .execute();

        if (addPush) {
            mPubnub.addPushNotificationsOnChannels()
                    .pushType(PNPushType.GCM)
                    .channels(channels)
                    .deviceId(SharedPrefUtil.INSTANCE.getGcmToken())
                    .async(new PNCallback<PNPushAddChannelResult>() {
                        @Override
                        public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                            if (status.isError()) {
                                Timber.e(new Throwable("PN Push Error: " + status.toString()));
                            }
                        }
                    });
        }
    }


    public void startPubnub() {
        if (wasLoaded) {
            return;
        }

        // Without a user the app is sent to login. wasLoaded stays false, so a later call can
        // retry.
        if (CurrentSession.getCurrentUser() == null) {
            Timber.v("Current User was null when startPubnub was called");
            LeagueApp.bounceToLogin();
            return;
        }

        Person user = CurrentSession.getCurrentUser();

        // A missing auth key or person id returns silently and likewise leaves wasLoaded false.
        if (user.pubnub_auth_key == null || user.personId == null) {
            return;
        }

        // set pubnub auth ID on current instance
        mPubnub.getConfiguration().setAuthKey(user.pubnub_auth_key);

        mPubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pn, PNStatus status) {
                PNStatusCategory category = status.getCategory();
                // An unexpected disconnect or timeout starts the reconnect loop after
                // heartBeatSeconds. Every other status category marks the client connected and
                // cancels the loop.
                if (category == PNStatusCategory.PNUnexpectedDisconnectCategory || category == PNStatusCategory.PNTimeoutCategory) {
                    isConnected = false;
                    startPubnubReconnect(heartBeatSeconds);
                } else {
                    isConnected = true;
                    stopPubnubReconnect();
                }

                if (status.isError()) {
                    Timber.e(new Throwable("PN start pubnub Error: " + status.getErrorData().getInformation()));
                }
            }

            @Override
            public void message(PubNub pn, final PNMessageResult message) {
                Timber.v(String.format("PubNub received message (%s)", message.toString()));


                if (message.getMessage() == null) {
                    return;
                }
                JsonElement jsonElement = message.getMessage();

                // Malformed or mode-less payloads are dropped by the checks below.
                PubNubMessage item = PubNubMessage.Companion.parseFrom(jsonElement.toString());

                if(item == null || item.getMode() == null) {
                    return;
                }

                // For chat messages, the current user's own echoes and empty bodies are ignored.
                // The avatar is filled from the local match for the sender. The message is
                // persisted only when addressed to the current user, but a NewMessageNotification
                // is posted in every case that reaches the end.
                if (item.getMode().equals("message")) {
                    String currentUserId = SharedPrefUtil.INSTANCE.getCurrentUserPersonId();
                    if (currentUserId != null && currentUserId.equals(item.getFrom())) {
                        return;
                    }
                    if (item.getMessage() == null) {
                        return;
                    }

                    if (item.getFrom() != null) {
                        Match rM = Match.getMatchForPersonId(item.getFrom());
                        if (rM != null) {
                            item.setAvatarUrl(rM.getImageURL());
                        }
                    }

                    ChatMessage chatMessage = ChatMessage.createChatMessage(item);
                    final List<ChatMessage> chatItemList = new ArrayList<>();
                    chatItemList.add(chatMessage);
                    if (item.getTo() != null && item.getTo().equals(currentUserId)) {
                        // Saved under the sender's id.
                        ChatMessage.saveAll(chatItemList, item.getFrom());
                    }
                    EventBus.getDefault().post(new NewMessageNotification(message.getChannel(), item.getFrom(), chatMessage));
                } else if (item.getMode().equals("typing")){
                    EventBus.getDefault().post(new TypingNotification(item.getFrom()));
                } else if (item.getMode().equals("read")){
                    // The read time is taken when the receipt arrives on this device, not from the
                    // payload.
                    long timestamp = System.currentTimeMillis();
                    EventBus.getDefault().post(new ReadReceiptNotification(item.getFrom(), timestamp));
                }
            }

            @Override
            public void presence(PubNub pn, PNPresenceEventResult presence) {

            }

            @Override
            public void signal(PubNub pn, PNSignalResult signal) {
            }

            @Override
            public void uuid(PubNub pn, PNUUIDMetadataResult uuidMetadata) {
            }

            @Override
            public void channel(PubNub pn, PNChannelMetadataResult channelMetadata) {
            }

            @Override
            public void membership(PubNub pn, PNMembershipResult membership) {
            }

            @Override
            public void messageAction(PubNub pn, PNMessageActionResult messageAction) {
            }

            @Override
            public void file(PubNub pn, PNFileEventResult file) {
            }
        });

        List<String> activeChannels = new ArrayList<>();
        // Each client listens on its own person id. This is why senders below publish on the
        // recipient's id as the channel.
        activeChannels.add(CurrentSession.getCurrentUser().personId);


        subscribeTo(activeChannels, true);

        wasLoaded = true;
    }

    public void removeAllPushFromToken() {
        mPubnub.removeAllPushNotificationsFromDeviceWithPushToken();
    }

    /**
     * Converts the ChatMessage into a PubNubMessage map and publishes it asynchronously. Errors
     * are only logged.
     */
    public void sendMessageThroughPubnub(ChatMessage message, String channel) {
        PubNubMessage item = PubNubMessage.Companion.parseFrom(message);
        mPubnub.publish()
                .message(item.createMap())
                .channel(channel)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            Timber.e(new Throwable("PN Message Error: " + status.toString()));
                        }
                    }
                });
        // Logged as soon as the publish is queued, before and regardless of its outcome.
        LeagueApp.analyticsLogger.logAppEvent(new AppEvent(appEventPresenter, eventSendMessage, message.receiver.person_id));

    }

    /**
     * Publishes a typing payload (from, to, empty message, mode "typing") on the recipient's
     * channel. There the receiver's listener turns it into a TypingNotification.
     */
    public void sendTypingThroughPubnub(String to) {
        Map map = new HashMap();
        map.put("from", CurrentSession.getCurrentUser().personId);
        map.put("to", to);
        map.put("message", "");
        map.put("mode", "typing");

        mPubnub.publish()
                .message(map)
                .channel(to)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            Timber.e(new Throwable("PN Typing Error: " + status.toString()));
                        }
                    }
                });
    }

    /**
     * Same payload shape with mode "read". The receiver posts a ReadReceiptNotification stamped
     * with its own clock.
     */
    public void sendReadReceiptThroughPubnub(String to) {
        Map map = new HashMap();
        map.put("from", CurrentSession.getCurrentUser().personId);
        map.put("to", to);
        map.put("message", "");
        map.put("mode", "read");

        mPubnub.publish()
                .message(map)
                .channel(to)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            Timber.e(new Throwable("PN Read Error: " + status.toString()));
                        }
                    }
                });
    }

    /**
     * Unsubscribes from all channels, destroys the client, cancels any reconnect loop and shuts
     * down the scheduler. It then drops the singleton so the next getInstance and startPubnub
     * start over.
     */
    public static void clearInstance() {
        if (mInstance != null) {
            mInstance.mPubnub.unsubscribeAll();
            mInstance.mPubnub.destroy();
            // Locks the same monitor as the synchronized reconnect methods, so teardown cannot
            // interleave with scheduling or cancelling.
            synchronized (mInstance) {
                mInstance.stopPubnubReconnect();
                if (mInstance.scheduler != null) {
                    mInstance.scheduler.shutdownNow();
                }
            }
        }
        mInstance = null;
    }

    /**
     * Does nothing when already connected, already scheduled or shut down. Otherwise the first
     * attempt runs after delay, then one every heartBeatSeconds. For example, a delay of 30 gives
     * attempts at 30 s, 60 s, 90 s and so on.
     */
    private synchronized void startPubnubReconnect(int delay) {
        if (isConnected || scheduledFuture != null || (scheduler != null && scheduler.isShutdown())) {
            return;
        }
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduledFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The task cancels its own loop once the status callback has marked the client
                // connected.
                if (isConnected) {
                    stopPubnubReconnect();
                    return;
                }
                mPubnub.reconnect();
            }
        }, delay, heartBeatSeconds, TimeUnit.SECONDS);
    }

    public synchronized void stopPubnubReconnect() {
        if (scheduledFuture != null) {
            // Passing true also interrupts an attempt that is currently running.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * Triggers an immediate reconnect attempt (delay 0) when disconnected, followed by retries
     * every heartBeatSeconds.
     */
    public void enforceConnection() {
        if (!isConnected) {
            startPubnubReconnect(0);
        }
    }
}
