/*
 * Wraps one PubNub client for one-to-one chat: each user subscribes to a channel named by their
 * own person id, and sends go to the recipient's id as the channel. startPubnub sets the auth key,
 * registers a listener that turns incoming chat, typing and read messages into EventBus events,
 * and subscribes with push. The same listener drives a 30-second reconnect timer on a
 * single-thread scheduler after an unexpected disconnect or timeout. resetInstance tears the
 * client down, so the next getInstance builds a fresh one.
 */
package com.tellarel.theleague.util;

import com.google.gson.JsonElement;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PubNubMessage;
import com.tellarel.theleague.eventbus.ChatMessageEvent;
import com.tellarel.theleague.eventbus.StringEvent;
import com.tellarel.theleague.eventbus.TimestampedStringEvent;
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
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class PubNubManager {

	private final PubNub pubnub;
	/**
	 * Created lazily by getInstance, which is not synchronized, and cleared by resetInstance.
	 */
	private static PubNubManager instance;
	/**
	 * Non-null while a reconnect task is scheduled; schedulePolling checks it to avoid scheduling
	 * twice.
	 */
	private ScheduledFuture<?> pollFuture;

	/**
	 * Set when a typing indicator is sent and cleared by sendMessage, so at most one typing signal
	 * goes out between messages.
	 */
	public boolean isTyping = false;

	private static final String MESSAGE_EVENT_NAME = "message.message";
	private static final String SEND_MESSAGE_ACTION = "sendMessage";

	private boolean isStarted = false;
	/**
	 * Set true by resetInstance and by any listener status other than an unexpected disconnect or
	 * timeout; while true, polling is neither scheduled nor kept.
	 */
	private boolean isDisconnected = false;

	private final int POLL_INTERVAL_SECONDS = 30;

	private ScheduledExecutorService executor;

	/**
	 * Stops the old client's polling and threads, then clears the reference. The next getInstance
	 * call builds a new client, so startPubnub runs its setup again.
	 */
	public static void resetInstance() {
		if (instance != null) {
			// Locks the same monitor as schedulePolling and the listener, so a status callback
			// cannot schedule a new poll between the flag change and the shutdown.
			synchronized (instance) {
				instance.isDisconnected = true;
				instance.cancelPolling();
				if (instance.executor != null) {
					instance.executor.shutdownNow();
				}
			}
			instance.pubnub.destroy();
		}
		instance = null;
	}

	private PubNubManager() {
		PNConfiguration pnConfiguration = new PNConfiguration();

		pnConfiguration.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
		pnConfiguration.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
		applyOriginSetting(pnConfiguration);
		pubnub = new PubNub(pnConfiguration);
	}

	/**
	 * The realtime service's address is a setting: the system property PUBNUB_ORIGIN (for example
	 * http://127.0.0.1:8080) points the client at another server; without it the SDK's own origin
	 * is used.
	 */
	static void applyOriginSetting(PNConfiguration pnConfiguration) {
		String origin = System.getProperty("PUBNUB_ORIGIN");
		if (origin != null) {
			pnConfiguration.setSecure(origin.startsWith("https://"));
			pnConfiguration.setOrigin(origin.replaceFirst("^https?://", ""));
		}
	}

	public static PubNubManager getInstance() {
		if (instance == null) {
			instance = new PubNubManager();
		}
		return instance;
	}

	/**
	 * Run by the poll task; if the client was marked disconnected in the meantime, it stops
	 * polling instead of reconnecting.
	 */
	private void reconnectPubnub() {
		synchronized (this) {
			if (this.isDisconnected) {
				cancelPolling();
				return;
			}
		}
		pubnub.reconnect();
	}

	/**
	 * Does nothing once disconnected or while a task exists. Otherwise the task runs after
	 * initialDelay seconds and then every 30 seconds: startPolling passes 0 and reconnects at
	 * once, while the listener passes 30, so its first retry waits a full interval.
	 */
	private synchronized void schedulePolling(int initialDelay) {
		if (this.isDisconnected || pollFuture != null) {
			return;
		}

		if (executor == null) {
			executor = Executors.newSingleThreadScheduledExecutor();
		}

		pollFuture = executor.scheduleAtFixedRate(
				() -> reconnectPubnub(),
				initialDelay, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS);
	}

	public void startPolling() {
		if (this.isDisconnected) {
			return;
		}

		schedulePolling(0);
	}

	public void removePushNotifications() {
		pubnub.removeAllPushNotificationsFromDeviceWithPushToken();
	}

	/**
	 * Clears isTyping so the next keystroke can send a typing indicator again. The analytics event
	 * is logged as soon as the async publish starts, whatever its outcome.
	 */
	public void sendMessage(ChatMessage message, String channelId) {
		isTyping = false;
		PubNubMessage pubNubMessage = PubNubMessage.Companion.parseFrom(message);

		pubnub.publish().message(pubNubMessage.createMap()).channel(channelId).async(new PNCallback<PNPublishResult>() {
			@Override
			public void onResponse(PNPublishResult result, PNStatus status) {
				if (status.isError()) {
					Timber.e(new Throwable("PN Message Error: " + status.toString()));
				}
			}
		});

		LeagueApp.analyticsLogger.logEvent(new AppEvent(MESSAGE_EVENT_NAME, SEND_MESSAGE_ACTION, message.receiver.person_id));
	}

	public void sendReadReceipt(String id) {
		Map<String, String> message = new HashMap<>();
		// Needs a signed-in user, since personId is read without a null check. The receipt goes to
		// the channel named by id, which that user subscribed to in startPubnub.
		message.put("from", CurrentSession.getCurrentUser().personId);
		message.put("to", id);
		message.put("message", "");
		message.put("mode", "read");

		pubnub.publish().message(message).channel(id).async(new PNCallback<PNPublishResult>() {
			@Override
			public void onResponse(PNPublishResult result, PNStatus status) {
				if (status.isError()) {
					Timber.e(new Throwable("PN Read Error: " + status.toString()));
				}
			}
		});
	}

	public void sendTypingIndicator(String id) {
		if (this.isTyping) {
			return;
		}

		Map<String, String> message = new HashMap<>();
		message.put("from", CurrentSession.getCurrentUser().personId);
		message.put("to", id);
		message.put("message", "");
		message.put("mode", "typing");

		isTyping = true;

		pubnub.publish().message(message).channel(id).async(new PNCallback<PNPublishResult>() {
			@Override
			public void onResponse(PNPublishResult result, PNStatus status) {
				if (status.isError()) {
					Timber.e(new Throwable("PN Typing Error: " + status.toString()));
				}
			}
		});
	}

	public void startPubnub() {
		// Runs once per instance; isStarted is set only at the end, so the early returns for a
		// missing user, auth key or person id leave it open to another try.
		if (isStarted) {
			return;
		}

		if (CurrentSession.getCurrentUser() == null) {
			Timber.v("Current User was null when startPubnub was called");
			LeagueApp.bounceToLogin();
			return;
		}

		Person currentUser = CurrentSession.getCurrentUser();

		if (currentUser.pubnub_auth_key == null || currentUser.personId == null) {
			return;
		}

		pubnub.getConfiguration().setAuthKey(currentUser.pubnub_auth_key);

		pubnub.addListener(new SubscribeCallback() {
			@Override
			public void status(@NotNull PubNub pubNub, @NotNull PNStatus pnStatus) {
				PNStatusCategory pnStatusCategory = pnStatus.getCategory();
				synchronized (PubNubManager.this) {
					// Unexpected disconnects and timeouts clear the flag and schedule reconnects
					// starting 30 seconds later; every other category marks the client
					// disconnected and stops polling.
					if (pnStatusCategory == PNStatusCategory.PNUnexpectedDisconnectCategory ||
							pnStatusCategory == PNStatusCategory.PNTimeoutCategory) {
						isDisconnected = false;
						schedulePolling(POLL_INTERVAL_SECONDS);
					} else {
						isDisconnected = true;
						cancelPolling();
					}
				}
				if (pnStatus.isError()) {
					Timber.e(new Throwable("PN start pubnub Error: " + pnStatus.getErrorData().getInformation()));
				}
			}

			@Override
			public void message(@NotNull PubNub pubNub, @NotNull PNMessageResult pnMessageResult) {
				Timber.v(String.format("PubNub received message (%s)", pnMessageResult.toString()));

				JsonElement jsonMessage = pnMessageResult.getMessage();

				if (jsonMessage == null) {
					return;
				}

				// Unparseable payloads or ones without a mode are ignored; modes other than
				// message, typing and read post no event.
				PubNubMessage pubNubMessage = PubNubMessage.Companion.parseFrom(jsonMessage.toString());

				if (pubNubMessage == null || pubNubMessage.getMode() == null) {
					return;
				}

				if (pubNubMessage.getMode().equals("message")) {
					String personId = AppPreferences.instance.currentPersonId();
					// Drops echoes of the current user's own messages.
					if (personId != null && personId.equals(pubNubMessage.getFrom())) {
						return;
					}
					if (pubNubMessage.getMessage() == null) {
						return;
					}

					// Set avatar from the sender's match
					if (pubNubMessage.getFrom() != null) {
						Match preMatch = Match.getMatchForPersonId(pubNubMessage.getFrom());
						if (preMatch != null) {
							pubNubMessage.setAvatarUrl(preMatch.getImageURL());
						}
					}

					ChatMessage message = ChatMessage.createChatMessage(pubNubMessage);

					// Only messages addressed to the current person are stored, but the event is
					// posted for every message that passed the checks above.
					if (pubNubMessage.getTo() != null && pubNubMessage.getTo().equals(personId)) {
						// Save message only if it's going to the current user
						ChatMessage.saveSingle(message, pubNubMessage.getFrom());
					}

					EventBus.getDefault().post(new ChatMessageEvent(pnMessageResult.getChannel(), pubNubMessage.getFrom(), message));
				} else if (pubNubMessage.getMode().equals("typing")) {
					EventBus.getDefault().post(new StringEvent(pubNubMessage.getFrom()));
				} else if (pubNubMessage.getMode().equals("read")) {
					// The read time is this device's clock at receipt, not a time sent by the
					// reader.
					EventBus.getDefault().post(new TimestampedStringEvent(pubNubMessage.getFrom(), System.currentTimeMillis()));
				}
			}

			@Override
			public void presence(@NotNull PubNub pubNub, @NotNull PNPresenceEventResult pnPresenceEventResult) {
			}

			@Override
			public void signal(@NotNull PubNub pubNub, @NotNull PNSignalResult pnSignalResult) {

			}

			@Override
			public void uuid(@NotNull PubNub pubNub, @NotNull PNUUIDMetadataResult pnUUIDMetadataResult) {

			}

			@Override
			public void channel(@NotNull PubNub pubNub, @NotNull PNChannelMetadataResult pnChannelMetadataResult) {

			}

			@Override
			public void membership(@NotNull PubNub pubNub, @NotNull PNMembershipResult pnMembershipResult) {

			}

			@Override
			public void messageAction(@NotNull PubNub pubNub, @NotNull PNMessageActionResult pnMessageActionResult) {

			}

			@Override
			public void file(@NotNull PubNub pubNub, @NotNull PNFileEventResult pnFileEventResult) {

			}
		});

		// Subscribes to the user's own person id channel and registers it for push.
		List<String> userSubscription = new ArrayList<>();
		userSubscription.add(CurrentSession.getCurrentUser().personId);
		subscribe(userSubscription, true);

		isStarted = true;
	}

	public synchronized void cancelPolling() {
		if (pollFuture != null) {
			pollFuture.cancel(true);
			pollFuture = null;
		}
	}

	public void subscribe(List<String> channels, boolean addPush) {
		pubnub.subscribe().channels(channels).execute();

		// Push registration uses the FCM token that InstallationRegistrar stored in
		// AppPreferences; a failure is only logged and does not undo the subscription.
		if (addPush) {
			pubnub.addPushNotificationsOnChannels().pushType(PNPushType.GCM).channels(channels).deviceId(AppPreferences.instance.gcmToken())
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

	/**
	 * Push registrations added by subscribe are left in place.
	 */
	public void unsubscribe(List<String> channels) {
		pubnub.unsubscribe().channels(channels).execute();
	}
}
