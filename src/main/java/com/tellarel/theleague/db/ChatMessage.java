/*
 * Defines a chat message that DBFlow stores and the chatkit list shows as text or image. Incoming
 * messages are built from a PubNubMessage. Outgoing ones are built for the current session user,
 * with a random UUID id and sender details copied from that user. Static queries page stored
 * messages by receiver, or by the pair of people in a conversation, ordered by created_at. The
 * batch save helpers write each message and then update the LiveChatInfo row for that chat with
 * its latest sent and received message. save() copies receiver and sender ids into flat fields
 * that the pair query filters on, so both objects must be set before any save.
 */
package com.tellarel.theleague.db;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.CountryRepository;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class ChatMessage extends BaseModel implements IMessage, MessageContentType.Image, MessageContentType {

    /**
     * Integer read-receipt states; getReadReceipt reports a missing value as NONE (0).
     */
    public static class ReadReceipt {
        public static final int NONE = 0;
        public static final int READ = 1;
        public static final int SENT = 2;
        public static final int CHECK_READ_STATUS = 3;
        public static final int ERROR = 4;
        public static final int SENDING = 5;
    }

    /**
     * Defaults to true, and both factories set it to true again.
     */
    @SerializedName("has_sent")
    public boolean has_sent = true;

    @Expose
    @SerializedName("message_id")
    public String message_id;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("receiver")
    public ChatMessageReceiver receiver;

    /**
     * Copied from receiver.person_id by save(). The outgoing factory sets it directly, while
     * createChatMessage leaves it null until the message is saved. getChatMessagesWithMatch
     * filters on this field and senderId.
     */
    @SerializedName("receiver_id")
    protected String receiverId;

    @Expose
    @SerializedName("sender")
    public ChatMessageSender sender;

    @SerializedName("sender_id")
    protected String senderId;


    @Expose
    @SerializedName("created_at")
    public Date created_at;

    /**
     * May be null; getReadReceipt maps null to 0.
     */
    @SerializedName("read_receipt")
    private Integer readReceipt;

    /**
     * Set only for photos sent by the current user: the caller's Uri, or the gallery Uri made from
     * the bitmap.
     */
    public String localPhotoUri;

    @Expose
    @SerializedName("is_photo")
    public boolean isPhoto;

    @Expose
    @SerializedName("photo_key")
    public String photoKey;

    @SerializedName("flag_count")
    public Integer flagCount;

    @SerializedName("is_flagged")
    public Boolean isFlagged;

    /** Set when the member takes a flag back, so the chat shows the plain bubble again; not stored. */
    public transient Boolean unFlagged;

    /**
     * Null counts as not errored in getImageUrl.
     */
    private Boolean isError;

    /**
     * The receiver is the current user, or null when no session user exists. created_at is the
     * local time of this call, not a time carried by the message. receiverId and senderId stay
     * null until save() copies them.
     */
    public static ChatMessage createChatMessage(PubNubMessage message) {
        Person currentUser = CurrentSession.getCurrentUser();

        String receiverId = currentUser != null ? currentUser.personId : null;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.message_id = message.getMessageId();
        chatMessage.has_sent = true;
        chatMessage.created_at = new Date();
        chatMessage.receiver = new ChatMessageReceiver();
        chatMessage.receiver.person_id = receiverId;
        chatMessage.sender = new ChatMessageSender();
        chatMessage.sender.person_id = message.getFrom();
        chatMessage.sender.shortIdentity = message.getShortIdentity();
        chatMessage.sender.avatar_url = message.getAvatarUrl();
        chatMessage.sender.active_handle = message.getActiveHandle();
        chatMessage.sender.instagram_handle = message.getInstagramHandle();
        chatMessage.sender.twitter_handle = message.getTwitterHandle();
        chatMessage.sender.handle = message.getHandle();
        chatMessage.text = message.getMessage();
        chatMessage.isPhoto = message.isPhotoMessage();
        chatMessage.photoKey = message.getPhotoKey();

        return chatMessage;
    }

    /**
     * Requires a session user, since its fields are read without a null check. The active handle
     * is lower-cased, and the social handles are copied only when that account is linked.
     */
    private static ChatMessage createMessageFromCurrentUserTo(String receiverId) {
        Person currentUser = CurrentSession.getCurrentUser();
        String messageId = UUID.randomUUID().toString();

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.message_id = messageId;
        chatMessage.has_sent = true;
        chatMessage.isPhoto = false;
        chatMessage.created_at = new Date();
        chatMessage.receiver = new ChatMessageReceiver(receiverId);
        chatMessage.receiverId = receiverId;
        chatMessage.sender = new ChatMessageSender(currentUser.personId, currentUser.getAvatarUrl());
        chatMessage.senderId = currentUser.personId;
        if (currentUser.getActiveHandle() != null) {
            chatMessage.sender.active_handle = currentUser.getActiveHandle().toString().toLowerCase();
        }
        chatMessage.sender.handle = currentUser.displayHandle();
        if (currentUser.isInstagramLinked()) {
            chatMessage.sender.instagram_handle = currentUser.getInstagramHandle();
        }
        if (currentUser.isTwitterLinked()) {
            chatMessage.sender.twitter_handle = currentUser.getTwitterHandle();
        }
        if (currentUser.shortIdentity != null) {
            chatMessage.sender.shortIdentity = currentUser.shortIdentity;
        }

        return chatMessage;
    }

    /**
     * When no Uri is given, the bitmap is written to the device gallery; if that fails,
     * localPhotoUri stays null. text stays null here, and getImageUrl returns null while text is
     * null.
     */
    public static ChatMessage createPhotoChatMessageFromCurrentUser(String obfuscatedPersonId, Bitmap imageBitmap, Uri imageUri) {
        ChatMessage chatMessage = createMessageFromCurrentUserTo(obfuscatedPersonId);

        if (imageUri == null) {
            imageUri = getImageUri(imageBitmap);
        }

        chatMessage.localPhotoUri = imageUri != null ? imageUri.toString() : null;
        chatMessage.isPhoto = true;

        return chatMessage;
    }

    public static ChatMessage createTextChatMessageFromCurrentUser(String obfuscatedPersonId, String text) {
        ChatMessage chatMessage = createMessageFromCurrentUserTo(obfuscatedPersonId);
        chatMessage.text = text;
        return chatMessage;
    }

    public static List<ChatMessage> getAllChatMessages() {
        // false selects descending order, so the newest message comes first.
        return new Select().from(ChatMessage.class).orderBy(ChatMessage_Table.created_at.getNameAlias(), false).queryList();
    }

    public static List<ChatMessage> getChatMessagesForEvent(String obfuscatedPersonId, Date startingDate, int pageSize, boolean newapiChanges, boolean reverse) {
        // Matches messages whose receiver is the given id, as in an event chat.
        OperatorGroup where = OperatorGroup.clause().and(ChatMessage_Table.receiver_person_id.eq(obfuscatedPersonId));

        // newapiChanges true keeps messages strictly after startingDate, otherwise strictly
        // before. reverse true sorts oldest first. Example: pageSize 20, newapiChanges false,
        // reverse false gives the 20 newest messages older than startingDate, newest first.
        if (startingDate != null) {
            where.and(newapiChanges ?
                    OperatorGroup.clause().and(ChatMessage_Table.created_at.greaterThan(startingDate)) :
                    OperatorGroup.clause().and(ChatMessage_Table.created_at.lessThan(startingDate)));
        }

        return new Select().from(ChatMessage.class).where(where).limit(pageSize).orderBy(
                ChatMessage_Table.created_at.getNameAlias(), reverse).queryList();
    }

    public static List<ChatMessage> getChatMessagesWithMatch(String obfuscatedPersonId, Date startingDate, int pageSize, boolean newapiChanges, boolean reverse) {
        // Needs a session user. The clause matches both directions of the conversation: other to
        // me, or me to other.
        String myPersonId = CurrentSession.getCurrentUser().personId;
        OperatorGroup where = OperatorGroup.clause()
                .and(OperatorGroup.clause()
                        .or(OperatorGroup.clause()
                                .and(ChatMessage_Table.senderId.eq(obfuscatedPersonId))
                                .and(ChatMessage_Table.receiverId.eq(myPersonId)))
                        .or(OperatorGroup.clause()
                                .and(ChatMessage_Table.senderId.eq(myPersonId))
                                .and(ChatMessage_Table.receiverId.eq(obfuscatedPersonId)))
                );

        if (startingDate != null) {
            where.and(newapiChanges ?
                    OperatorGroup.clause().and(ChatMessage_Table.created_at.greaterThan(startingDate)) :
                    OperatorGroup.clause().and(ChatMessage_Table.created_at.lessThan(startingDate)));
        }

        return new Select().from(ChatMessage.class).where(where).limit(pageSize).orderBy(
                ChatMessage_Table.created_at.getNameAlias(), reverse).queryList();
    }

    private static Uri getImageUri(Bitmap fullPhotoBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        fullPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the gallery and returns its content URI string, or null
        // on failure, in which case null is returned.
        String path = MediaStore.Images.Media.insertImage(LeagueApp.getInstance().getContentResolver(), fullPhotoBitmap, "Title", null);
        return path != null ? Uri.parse(path) : null;
    }

    public static void removeAllMessagesForPersonEvent(String eventObfuscatedId, String personObfuscatedId) {
        // Removes, in one DELETE, only that person's messages within the given chat; the other
        // members' messages stay.
        OperatorGroup conditionGroup = OperatorGroup.clause()
                .and(ChatMessage_Table.receiver_person_id.eq(eventObfuscatedId))
                .and(ChatMessage_Table.sender_person_id.eq(personObfuscatedId));

        new Delete().from(ChatMessage.class)
                .where(OperatorGroup.clause(conditionGroup))
                .execute();
    }

    public static void removeAllSavedChats() {
        // Loads every stored message and deletes each through its own model delete, one statement
        // per row.
        List<ChatMessage> savedMessages = new Select().from(ChatMessage.class).queryList();
        for (ChatMessage message : savedMessages) {
            message.delete();
        }
    }

    /**
     * Saves the messages. Operates on a background thread
     */
    public static void saveAll(final List<ChatMessage> messages, final String obsfucatedPersonId) {
        // Returns at once on a new thread per call, with no callback, so callers cannot tell when
        // the writes finish.
        new Thread(() -> saveAllSync(messages, obsfucatedPersonId)).start();
    }

    /**
     * Save the messages and update the live chat info
     */
    public static void saveAllRecentMessages(List<ChatMessage> messages, String obfuscatedPersonId) {
        // Runs on the calling thread. A message counts as sent when sender.getId() equals the
        // current user's personId. It counts as received only when its receiver is the given id;
        // any other message is saved but leaves LiveChatInfo unchanged.
        LiveChatInfo liveChatInfo = LiveChatInfo.getMostRecentChatMessageWith(obfuscatedPersonId);
        if (liveChatInfo == null) {
            liveChatInfo = new LiveChatInfo(obfuscatedPersonId);
        }

        Person currentUser = CurrentSession.getCurrentUser();
        String myPersonId = currentUser.personId;

        for (ChatMessage message : messages) {
            message.save();

            // Once any message text yields a country match, the preference is set to true; nothing
            // here sets it back.
            if (CountryRepository.instance.findCountry(message.getText()) != null) {
                AppPreferences.instance.setHasSentReceivedPhoneNumber(true);
            }

            // update live chat info
            long dateMillis = message.created_at.getTime();
            if (message.sender.getId().equals(myPersonId)) {
                Date savedDate = liveChatInfo.getLastSentMessageDate();
                // Only a strictly later time replaces the stored one. With saved 1000 ms, a
                // message at 1000 ms is ignored and one at 1500 ms replaces it.
                if (savedDate == null || savedDate.getTime() < dateMillis) {
                    liveChatInfo.setLastSentMessage(message);
                }
            } else if (message.receiver.person_id.equals(obfuscatedPersonId)) {
                Date savedDate = liveChatInfo.getLastReceivedMessageDate();
                if (savedDate == null || savedDate.getTime() < dateMillis) {
                    liveChatInfo.setLastReceivedMessage(message);
                }
            }

            Timber.e("Saving message: " + message.toString());
        }

        // LiveChatInfo is written once after the loop, not once per message.
        liveChatInfo.save();
    }

    /**
     * Same flow as saveAllRecentMessages, but sent versus received is decided from senderId. Any
     * sender other than the current user counts as received, with no receiver check, and a message
     * whose senderId is null leaves LiveChatInfo unchanged.
     */
    public static void saveAllSync(final List<ChatMessage> messages, final String obsfucatedPersonId) {
        Person currentUser = CurrentSession.getCurrentUser();
        String myPersonId = currentUser.personId;
        LiveChatInfo liveChatInfo = LiveChatInfo.getMostRecentChatMessageWith(obsfucatedPersonId);
        if (liveChatInfo == null) {
            liveChatInfo = new LiveChatInfo(obsfucatedPersonId);
        }
        Timber.v("LiveChatInfo before saving chats: %s", liveChatInfo.toString());

        for (ChatMessage message : messages) {
            // Saving first matters: save() fills senderId from sender.person_id, which the check
            // below reads.
            message.save();

            if (CountryRepository.instance.findCountry(message.getText()) != null) {
                AppPreferences.instance.setHasSentReceivedPhoneNumber(true);
            }

            // update live chat info
            long dateMillis = message.created_at.getTime();
            if (message.senderId != null) {
                if (message.senderId.equals(myPersonId)) {
                    Date savedDate = liveChatInfo.getLastSentMessageDate();
                    if (savedDate == null || savedDate.getTime() < dateMillis) {
                        liveChatInfo.setLastSentMessage(message);
                    }
                } else {
                    Date savedDate = liveChatInfo.getLastReceivedMessageDate();
                    if (savedDate == null || savedDate.getTime() < dateMillis) {
                        liveChatInfo.setLastReceivedMessage(message);
                    }
                }
            }

            Timber.e("Saving message: %s", message.toString());
        }

        liveChatInfo.save();
        Timber.v("LiveChatInfo after saving chats: %s", liveChatInfo.toString());
    }

    public static void saveSingle(final ChatMessage message, final String obsfucatedPersonId) {
        // Wraps the message in a one-element list, so it is also saved on a background thread.
        saveAll(Arrays.asList(message), obsfucatedPersonId);
    }

    @Override
    public Date getCreatedAt() {
        return this.created_at;
    }

    @Override
    public String getId() {
        return this.message_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        // Null text yields null even for a photo with a key. A flagged message never shows an
        // image.
        if (getText() == null) {
            return null;
        }
        String text = getText().trim();
        if (isFlagged != null && isFlagged) {
            return null;
        }

        // A photo with a key yields the settings' image base URL plus the key. A photo without a
        // key returns its text. An errored photo falls through to the plain-text check.
        if (this.isPhoto && (this.isError == null || !this.isError) && photoKey != null && photoKey.length() > 0) {
            return CurrentSession.getGlobalSettings().prodBaseImageURL + this.photoKey;
        } else if (this.isPhoto && (this.isError == null || !this.isError)) {
            return this.text;
        }

        String imageURL = null;
        // Plain text counts as an image link only if it is an http or https URL, contains one of
        // the lower-case extensions after a dot, and has no spaces. A URL ending in ".PNG" does
        // not match, because the pattern is case-sensitive.
        if ((URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text))
                && (text.matches("(.*)\\.(jpeg|jpg|gif|png).*"))
                && text.indexOf(' ') == -1) {
            imageURL = text;
        }

        return imageURL;
    }

    public Boolean getIsError() {
        return isError;
    }

    public Integer getReadReceipt() {
        // A missing state is reported as 0, the NONE code.
        return this.readReceipt == null ? 0 : this.readReceipt;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public ChatMessageSender getUser() {
        return this.sender;
    }

    @Override
    public boolean save() {
        // Keeps the flat id fields in step with the nested objects; receiver and sender must both
        // be non-null or this throws.
        this.receiverId = this.receiver.person_id;
        this.senderId = this.sender.person_id;
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Delegates without copying ids, so saving through a wrapper keeps whatever receiverId and
        // senderId already hold.
        return super.save(wrapper);
    }

    public void setFlagged() {
        isFlagged = true;
        // A null count stays null; only a known count is raised.
        if(flagCount != null) {
            flagCount++;
        }
    }

    public void setIsError(Boolean icError) {
        this.isError = icError;
    }

    public void setReadReceipt(Integer status) {
        readReceipt = status;
    }

    public void setUnFlagged() {
        isFlagged = false;
        unFlagged = true;
        // This never lowers the count below 0.
        if(flagCount != null && flagCount > 0) {
            flagCount--;
        }
    }

    /**
     * Updates the liveChatInfo table
     */
    public void updateLiveChat(String obfuscatedPersonId) {
        // Reads this.senderId, which for an incoming message is set only after save(), so call
        // this after saving. The message itself is not saved here; only LiveChatInfo is written.
        Person currentUser = CurrentSession.getCurrentUser();
        String myPersonId = currentUser.personId;

        LiveChatInfo liveChatInfo = LiveChatInfo.getMostRecentChatMessageWith(obfuscatedPersonId);
        if (liveChatInfo == null) {
            liveChatInfo = new LiveChatInfo(obfuscatedPersonId);
        }

        long dateMillis = created_at.getTime();
        if (senderId != null) {
            if (senderId.equals(myPersonId)) {
                Date savedDate = liveChatInfo.getLastSentMessageDate();
                if (savedDate == null || savedDate.getTime() < dateMillis) {
                    liveChatInfo.setLastSentMessage(this);
                }
            } else {
                Date savedDate = liveChatInfo.getLastReceivedMessageDate();
                if (savedDate == null || savedDate.getTime() < dateMillis) {
                    liveChatInfo.setLastReceivedMessage(this);
                }
            }
        }

        liveChatInfo.save();
        Timber.v(String.format("LiveChatInfo after saving chats: %s", liveChatInfo.toString()));
    }
}
