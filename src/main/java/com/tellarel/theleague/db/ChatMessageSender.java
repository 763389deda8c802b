/*
 * Describes a chat message author to the chat UI through the IUser interface, using fields that
 * Gson fills from JSON, including shortIdentity from the JSON key name. getName chooses which
 * identity to show from the handle fields. isTwitterHandleActive reports the same twitter choice
 * that getName's first branch makes.
 */
package com.tellarel.theleague.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.stfalcon.chatkit.commons.models.IUser;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ChatMessageSender extends BaseModel implements IUser {

    @Expose
    @SerializedName("person_id")
    public String person_id;

    @Expose
    @SerializedName("avatar_url")
    public String avatar_url;

    @Expose
    @SerializedName("name")
    public String shortIdentity;

    @Expose
    @SerializedName("handle")
    public String handle;

    @Expose
    @SerializedName("active_handle")
    public String active_handle;

    @Expose
    @SerializedName("twitter_handle")
    public String twitter_handle;

    @Expose
    @SerializedName("instagram_handle")
    public String instagram_handle;

    public ChatMessageSender() {

    }

    public ChatMessageSender(String person_id, String avatar_url) {
        this.person_id = person_id;
        this.avatar_url = avatar_url;
    }

    @Override
    public String getName() {
        // The handle named by active_handle wins when it is set. For example, active_handle
        // "twitter" with only instagram_handle set skips this block, and the fallback below
        // returns "@" plus the instagram handle.
        if (active_handle != null) {
            if (active_handle.equals("instagram") && instagram_handle != null) {
                return "@" + instagram_handle;
            } else if (active_handle.equals("twitter") && twitter_handle != null) {
                return "@" + twitter_handle;
            }
        }
        if (instagram_handle != null) {
            return "@" + instagram_handle;
        } else if (twitter_handle != null) {
            return "@" + twitter_handle;
        } else if (handle != null) {
            // The plain handle is returned without an @ prefix; if every handle is null, the JSON
            // name is used, which may itself be null.
            return handle;
        } else {
            return shortIdentity;
        }
    }

    public boolean isTwitterHandleActive() {
        return active_handle != null && active_handle.equals("twitter") && twitter_handle != null;
    }

    @Override
    public String getAvatar() {
        return avatar_url;
    }

    @Override
    public String getId() {
        return person_id;
    }

}
