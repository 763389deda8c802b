/*
 * Stores, per chat partner, the last sent and received message ids, texts and dates, plus the last
 * read date. Rows are persisted through LiveChatInfo_Table, and Gson maps the fields to JSON under
 * the exposed serialized names. getMostRecentChatMessageWith loads the row for one person, or
 * hands back an empty one. Callers update it through the setters, and removeAllSaved clears the
 * table. The three date setters only move a date forward, while the whole-message setters
 * overwrite id, date and text together.
 */
package com.tellarel.theleague.db;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

public class LiveChatInfo extends BaseModel{
    /**
     * The fields are protected so the same-package table adapter can read and write them directly
     * when binding and loading rows. personId is the table's primary key, so at most one row is
     * stored per person.
     */
    @Expose
    @SerializedName("person_id")
    protected String personId;

    @Expose
    @SerializedName("last_sent_message_id")
    protected String lastSentMessageId;

    @Expose
    @SerializedName("last_received_message_id")
    protected String lastReceivedMessageId;

    @Expose
    @SerializedName("last_sent_message_date")
    protected Date lastSentMessageDate;

    @Expose
    @SerializedName("last_received_message_date")
    protected Date lastReceivedMessageDate;

    @Expose
    @SerializedName("last_sent_message_text")
    protected String lastSentMessageText;

    @Expose
    @SerializedName("last_received_message_text")
    protected String lastReceivedMessageText;

    @Expose
    @SerializedName("last_read_date")
    protected Date lastReadDate;

    /**
     * The table adapter's newInstance uses this constructor to make a blank object before filling
     * it from a cursor.
     */
    public LiveChatInfo() {}

    public LiveChatInfo(String personId) {
        this.personId = personId;
    }

    /**
     * Returns null when there is no current user, after logging an analytics event, or when
     * personId is null. Otherwise it returns the stored row for that person. If no row exists, it
     * returns a new instance holding only personId, which is not saved here, so saving it is left
     * to the caller.
     */
    @Nullable
    public static LiveChatInfo getMostRecentChatMessageWith(String personId){
        if(CurrentSession.getCurrentUser() == null) {
            LeagueApp.analyticsLogger.track("LiveChatInfo.getMostRecentChatMessageWith");
            return null;
        }
        if (personId == null) return null;
        // querySingle yields the first matching row or null. Because personId is the primary key,
        // at most one row can match.
        LiveChatInfo lastChat = new Select().from(LiveChatInfo.class).where(
                LiveChatInfo_Table.personId.eq(personId)
        ).querySingle();
        if (lastChat == null){
            return new LiveChatInfo(personId);
        }
        return lastChat;
    }

    public static void removeAllSaved(){
        // Every row is loaded into memory and then deleted one at a time, each delete matching its
        // row by personId.
        List<LiveChatInfo> all = new Select().from(LiveChatInfo.class).queryList();
        for (LiveChatInfo ln : all){
            ln.delete();
        }
    }

    public Date getLastReadDate() {
        return lastReadDate;
    }
    public Date getLastReceivedMessageDate() {
        return lastReceivedMessageDate;
    }
    public String getLastReceivedMessageId() {
        return lastReceivedMessageId;
    }
    public Date getLastSentMessageDate() {
        return lastSentMessageDate;
    }
    public String getLastSentMessageId() {
        return lastSentMessageId;
    }
    public void getLastSentMessageId(String lastSentMessageId) {
        this.lastSentMessageId = lastSentMessageId;
    }
    public String getLastSentMessageText() {
        return lastSentMessageText;
    }
    public String getPersonId() {
        return personId;
    }
    public String getlastReceivedMessageText() {
        return lastReceivedMessageText;
    }
    // Keeps the stored date unless the given one is later
    public void setLastReadDate(Date lastReadDate) {
        Date tmpLastReadDate = getLastReadDate();
        // Example: with 10:00 stored, 09:00 or 10:00 keeps 10:00 and 11:00 stores 11:00. With a
        // date stored, a null argument throws NullPointerException at the after call. With none
        // stored, the argument is stored even if it is null.
        if ((tmpLastReadDate != null) && !lastReadDate.after(tmpLastReadDate)){
            this.lastReadDate = tmpLastReadDate;
        }else{
            this.lastReadDate = lastReadDate;
        }
    }
    /**
     * Copies the message's id, created_at and text unconditionally. An older message therefore
     * replaces a newer date here, unlike setLastReceivedMessageDate, and a null message throws
     * NullPointerException.
     */
    public void setLastReceivedMessage(ChatMessage message) {
        this.lastReceivedMessageId = message.message_id;
        this.lastReceivedMessageDate = message.created_at;
        this.lastReceivedMessageText = message.text;
    }
    // Keeps the stored date unless the given one is later
    public void setLastReceivedMessageDate(Date lastReceivedMessageDate) {
        Date tmpLastReceivedMessageDate = getLastReceivedMessageDate();
        // Same forward-only rule as setLastReadDate: an equal or earlier date keeps the stored
        // one, and a null argument throws once a date is stored.
        if ((tmpLastReceivedMessageDate != null) && !lastReceivedMessageDate.after(tmpLastReceivedMessageDate)){
            this.lastReceivedMessageDate = tmpLastReceivedMessageDate;
        }else{
            this.lastReceivedMessageDate = lastReceivedMessageDate;
        }
    }
    public void setLastReceivedMessageId(String lastReceivedMessageId) {
        this.lastReceivedMessageId = lastReceivedMessageId;
    }
    public void setLastReceivedMessageText(String lastReceivedMessageText) {
        this.lastReceivedMessageText = lastReceivedMessageText;
    }
    /**
     * Like setLastReceivedMessage, this overwrites all three sent-message fields without comparing
     * dates.
     */
    public void setLastSentMessage(ChatMessage message) {
        this.lastSentMessageId = message.message_id;
        this.lastSentMessageDate = message.created_at;
        this.lastSentMessageText = message.text;
    }
    // Keeps the stored date unless the given one is later
    public void setLastSentMessageDate(Date lastSentMessageDate) {
        Date tmpLastSentMessageDate = getLastSentMessageDate();
        // Same forward-only rule as setLastReadDate, applied to the sent-message date.
        if ((tmpLastSentMessageDate != null) && !lastSentMessageDate.after(tmpLastSentMessageDate)){
            this.lastSentMessageDate = tmpLastSentMessageDate;
        }else{
            this.lastSentMessageDate = lastSentMessageDate;
        }
    }
    public void setLastSentMessageText(String lastSentMessageText) {
        this.lastSentMessageText = lastSentMessageText;
    }

    @Override
    public String toString() {
        return "LiveChatInfo{" +
                "personId='" + personId + '\'' +
                ", lastSentMessageId='" + lastSentMessageId + '\'' +
                ", lastSentMessageDate=" + lastSentMessageDate +
                ", lastSentMessageText='" + lastSentMessageText + '\'' +
                ", lastReceivedMessageId='" + lastReceivedMessageId + '\'' +
                ", lastReceivedMessageDate=" + lastReceivedMessageDate +
                ", lastReceivedMessageText='" + lastReceivedMessageText + '\'' +
                ", lastReadDate='" + lastReadDate + '\'' +
                '}';
    }


}
