/*
 * Holds the receiving side's id for a chat message, which may be a person or an event.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ChatMessageReceiver extends BaseModel {

    /**
     * Gson fills this from either person_id or event_id, so an event chat's id lands here too.
     */
    @SerializedName(value = "person_id", alternate = "event_id")
    public String person_id;

    public ChatMessageReceiver() {
    }

    public ChatMessageReceiver(String person_id) {
        this.person_id = person_id;
    }

    @Override
    public String toString() {
        return "ChatMessageReceiver{" +
                "person_id='" + person_id + '\'' +
                '}';
    }
}
