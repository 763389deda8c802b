/*
 * Maps a server event or group record, read from JSON through the Gson annotations and stored
 * through DBFlow's BaseModel, and turns it into the text a profile screen shows. Start times
 * arrive as UTC strings and pass through getStartsAtFormatted into one of three display patterns,
 * which subtitle, profileSubtitle, getProfileTitle and getScoutTitle choose between depending on
 * is_group. bulletsList builds the ordered detail rows, using createHostUrl and attending for the
 * HTML-linked host and headcount rows. Most person-only ProfilePresentable queries answer with
 * fixed false, null or empty values.
 */
package com.tellarel.theleague.db;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.views.ProfileView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class Event extends BaseModel implements ProfilePresentable {

    /**
     * Title of the empty-text row that bulletsList always appends last, marking that position in
     * the list.
     */
    public static final String MATCHES_PLACEHOLDER = "MATCHES_PLACEHOLDER";
    @Expose
    @SerializedName("event_id")
    public String event_id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("signup_enabled")
    public Boolean signup_enabled = false;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("hosted_by")
    public String hosted_by;

    @Expose
    @SerializedName("owner_id")
    public String owner_id;

    @Expose
    @SerializedName("starts_at")
    public String starts_at;

    @Expose
    @SerializedName("ends_at")
    public String ends_at;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("latitude")
    public Double latitude;

    @Expose
    @SerializedName("longitude")
    public Double longitude;

    @Expose
    @SerializedName("url")
    public String url;

    public EventAttendance eventAttendance;

    @Expose
    @SerializedName("video_assets")
    @Nullable
    public VideoAssets videoAssets;

    /**
     * Private so reads go through getPictures, which replaces a null list with an empty one.
     */
    @Expose
    @SerializedName("pictures")
    private List<String> pictures;

    @Expose
    @SerializedName("is_group")
    public boolean is_group;

    /**
     * Read through isOnlineEvent; serialized under the shorter key is_online.
     */
    @Expose
    @SerializedName("is_online")
    protected boolean is_online_event;

    /**
     * Boxed so absence can be told apart: bulletsList and attendanceDetails skip the headcount
     * when it is null, and getAttending unboxes it, so it must be non-null there.
     */
    @Expose
    @SerializedName("people_count")
    public Integer people_count;

    @Expose
    @SerializedName("most_recent_message")
    public Message most_recent_message;

    @Expose
    @SerializedName("from_event_id")
    public String from_event_id;

    @Expose
    @SerializedName("member_created")
    public Boolean member_created;

    /**
     * Only its name entry is read, by getParentGroupName.
     */
    @Expose
    @SerializedName("parent_event")
    public HashMap<String, String> parent_event;

    @Expose
    @SerializedName("is_event_photo_enabled")
    public Boolean isPhotoEnabled;

    @Expose
    @SerializedName("is_event_photo_button_enabled")
    public Boolean isPhotoButtonEnabled;

    /**
     * Parses the server timestamp layout, with a literal T, four fraction digits and a literal
     * trailing Z; the static block below sets it to UTC. The locale is read once at class load, so
     * later locale changes do not reach any of these shared formats.
     */
    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS'Z'", Locale.getDefault());
    /**
     * Long display pattern with a separator character between weekday, month-day and time, used by
     * getDetailsDescription.
     */
    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat dateDisplayFormat = new SimpleDateFormat("EEE " + Character.toString ((char) 8226) + " MMMM d " + Character.toString ((char) 8226) + " h:mm a", Locale.getDefault());
    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat dateTitleFormat = new SimpleDateFormat("EEE, MMMM d", Locale.getDefault());
    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat dateHourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

    static {
        // Only the parser is set to UTC; the three display formats keep the device zone, so a
        // parsed UTC instant is shown in local time.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Parses starts_at as UTC and reformats it with the given pattern; any failure, including a
     * null or differently shaped starts_at, falls back to returning starts_at unchanged, which may
     * itself be null.
     */
    public String getStartsAtFormatted(SimpleDateFormat format) {
        try {
            return format.format(Event.dateFormat.parse(this.starts_at));
        } catch (Exception e) {
            return this.starts_at;
        }
    }

    private String getProfileSubheaderDescription() {
        return getStartsAtFormatted(Event.dateHourFormat);
    }

    private String createHostUrl() {
        // Default result is the escaped plain name; hosted_by must be non-null here, which
        // bulletsList checks before calling.
        String host = TextUtils.htmlEncode(this.hosted_by);

        // Only hosts other than the fixed built-in name, and only with a known owner id, become an
        // app-internal link carrying the escaped owner id.
        if (!this.hosted_by.equals("The League") && this.owner_id != null) {
            host = "<a href=\"league://host/" + TextUtils.htmlEncode(this.owner_id) + "\">" + TextUtils.htmlEncode(this.hosted_by) + "</a>";
        }

        return host;
    }

    /**
     * Builds the headcount text, optionally as app-internal links. For example, 3 members and 2
     * friends with html false gives "3 Members", a space, the separator, then two spaces and "2
     * Friends"; a count of 1 drops the s, and a count of 0 or less leaves the members part empty,
     * so a friends part then begins with a space.
     */
    public String attending(int people_count, EventAttendance eventAttendance, boolean html) {
        String result = people_count > 0 ? ((html ? "<a href=\"league://members\"> " : "") + people_count + " Member" + (people_count > 1 ? "s" : "") + (html ? "</a>" : "")) : "";

        if (eventAttendance != null && eventAttendance.friends != null && eventAttendance.friends.size() > 0) {
            result += " " + Character.toString ((char) 8226) + " " + (html ? "<a href=\"league://friends\">" : "") + " " + (eventAttendance.friends.size() + " Friend" + (eventAttendance.friends.size() > 1 ? "s" : "")) + (html ? "</a>" : "");
        }

        return result;
    }

    public static Event getCachedEventWithId(String event_id) {
        // Looks up the locally stored row with this id; querySingle yields null when no row
        // matches.
        return new Select().from(Event.class).where(Event_Table.event_id.eq(event_id)).querySingle();
    }

    public boolean isCurrentUserAttending() {
        // Attendance is decided by whether a stored AttendingEvent with this id is found, not by
        // any field of this object.
        return AttendingEvent.getAttendingEventWithID(this.event_id) != null;
    }

    @Override
    public String toString() {
        return "Event{" +
                "event_id='" + event_id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", hosted_by='" + hosted_by + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", starts_at='" + starts_at + '\'' +
                ", ends_at='" + ends_at + '\'' +
                ", address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", url='" + url + '\'' +
                ", eventAttendance=" + eventAttendance +
                ", pictures=" + pictures +
                ", is_group=" + is_group +
                ", people_count=" + people_count +
                ", most_recent_message=" + most_recent_message +
                ", from_event_id='" + from_event_id + '\'' +
                ", member_created=" + member_created +
                ", parent_event=" + parent_event +
                ", signup_enabled=" + signup_enabled +
                ", isPhotoEnabled=" + isPhotoEnabled +
                ", isPhotoButtonEnabled=" + isPhotoButtonEnabled +
                '}';
    }

    public String getDetailsDescription() {
        return getStartsAtFormatted(Event.dateDisplayFormat);
    }

    @Override
    public String subtitle() {
        // Groups show their name; events show the long start-time text.
        return is_group ? name : getDetailsDescription();
    }

    @Override
    public String profileSubtitle() {
        return is_group ? name : getProfileSubheaderDescription();
    }

    public String getAttending(boolean html) {
        // people_count is unboxed here, so callers check it for null first, as bulletsList does.
        return attending(this.people_count, this.eventAttendance, html);
    }

    @Nullable
    public String getPrimaryPicture() {
        List<String> pictures = this.getPictures();

        // getPictures never returns null, so only emptiness needs checking.
        if (pictures.size() > 0) {
            return pictures.get(0);
        }

        return null;
    }

    @Nullable
    public Date getMostRecentMessageDate() {
        if (most_recent_message != null && most_recent_message.sent_at != null) {
            return most_recent_message.sent_at;
        } else {
            return null;
        }
    }

    @Override
    public EventAttendance getAttendance() {
        return this.eventAttendance;
    }

    @Nullable
    public String attendanceDetails() {
        // Plain-text count without friends: 1 gives "1 Member", 0 or 2 give the plural form, and
        // null yields null.
        if (people_count != null) {

            String tmpAttendanceResult = people_count + " Member";

            if (people_count != 1) {
                tmpAttendanceResult += "s";
            }

            return tmpAttendanceResult;
        }
        return null;
    }

    @Override
    public String getProfileTitle() {
        // Groups show a join prompt only when the global setting allows joining from the profile,
        // otherwise an empty title; non-group events show the short start date instead.
        boolean shouldShowJoinButtons = CurrentSession.getGlobalSettings().join_events_from_event_profile_enabled;
        boolean userIsAttending = isCurrentUserAttending();

        if (is_group) {
            return !shouldShowJoinButtons ? "" : (userIsAttending ? "You're In!" : "Wanna Join?");
        } else {
            return getStartsAtFormatted(Event.dateTitleFormat);
        }
    }

    @NonNull
    @Override
    public List<BulletItem> bulletsList(boolean isVideoProfile, boolean isOnlyNamedPhotos) {
        // Rows are added in display order and each optional field is skipped when null. Groups get
        // About, Owner and Size; events get Name, Host, Address, Interested, an Apply action when
        // signup_enabled is true, then Details.
        List<BulletItem> bulletItemList = new LinkedList<>();

        if (this.is_group) {
            if (this.description != null) {
                bulletItemList.add(new BulletItem("About", this.description, 16));
            }

            if (this.hosted_by != null) {
                bulletItemList.add(new BulletItem("Owner", createHostUrl()));
            }

            if (this.people_count != null) {
                bulletItemList.add(new BulletItem("Size", getAttending(true)));
            }
        } else {
            if (this.name != null) {
                bulletItemList.add(new BulletItem("Name", this.name));
            }

            if (this.hosted_by != null) {
                bulletItemList.add(new BulletItem("Host", createHostUrl()));
            }

            if (this.address != null) {
                bulletItemList.add(new BulletItem("Address", this.address));
            }

            if (this.people_count != null) {
                bulletItemList.add(new BulletItem("Interested", getAttending(true)));
            }

            // Null-safe check on the boxed flag; String.valueOf turns a null id into the text null
            // rather than failing.
            if (this.signup_enabled != null && this.signup_enabled) {
                bulletItemList.add(new BulletItem("Action", "<a href=\"league://interstitial/" + TextUtils.htmlEncode(String.valueOf(this.event_id)) + "\"> Click Here to Apply!</a>"));
            }

            if (this.description != null) {
                bulletItemList.add(new BulletItem("Details", this.description, 16));
            }
        }

        // Link row for both kinds, skipped for a null or empty url; the url is escaped once and
        // used as both href and visible text.
        if (this.url != null && this.url.length() > 0) {
            String encodedUrl = TextUtils.htmlEncode(this.url);
            bulletItemList.add(new BulletItem("Link", "<a href=\"" + encodedUrl + "\">" + encodedUrl + "</a>"));
        }

        // Always added last, even when no other rows were.
        bulletItemList.add(new BulletItem(MATCHES_PLACEHOLDER, ""));

        return bulletItemList;
    }

    public boolean isOnlineEvent() {
        return is_online_event;
    }

    @Override
    public boolean isGroup() {
        return this.is_group;
    }

    @Override
    public boolean isVideoProfileActive() {
        // Needs both the assets object and its video key.
        return this.videoAssets != null && this.videoAssets.video_key != null;
    }

    @Override
    public Boolean isConcierge() {
        return false;
    }

    @Override
    public boolean isVideoProfileSoundEnabled() {
        return false;
    }

    @Override
    public ProfileView.WatermarkType getWatermarkType() {
        return DefaultImpls.getWatermarkType(this);
    }

    @Override
    public boolean isPerson() {
        return false;
    }

    @Nullable
    @Override
    public String getInstagramHandle() {
        return null;
    }

    @Nullable
    @Override
    public String getTwitterHandle() {
        return null;
    }

    @Nullable
    @Override
    public String getSnapchatHandle() {
        return null;
    }

    @Override
    public boolean isAmazonUser() {
        return false;
    }

    @Override
    public boolean isInstagramLinked() {
        return false;
    }

    @Override
    public boolean isTwitterLinked() {
        return false;
    }

    @Override
    public boolean isSnapChatLinked() {
        return false;
    }


    @Override
    public boolean isGoogleSpender() {
        return false;
    }

    @Override
    public boolean isAppleSpender() {
        return false;
    }

    @Override
    public boolean isSpeedDateUser() {
        return false;
    }

    @Override
    public boolean hasFacebookId() {
        return false;
    }

    @Override
    public boolean isAgeHidden() {
        return false;
    }

    @Override
    public String ageHiddenSubtitle() {
        return "";
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public String getScoutTitle() {
        // Unlike getProfileTitle, this ignores the global join setting: an attending member sees
        // the group name, anyone else the join prompt.
        if (is_group) {
            return isCurrentUserAttending() ? this.name : "Wanna Join?";
        } else {
            return getStartsAtFormatted(Event.dateTitleFormat);
        }
    }

    @Nullable
    @Override
    public String getEventOwnerId() {
        return this.owner_id;
    }

    @Nullable
    @Override
    public String getParentGroupName() {

        // The catch turns a missing parent_event map into null; a map without a name entry also
        // yields null.
        try {
            return this.parent_event.get("name");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getVideoKey() {
        if (videoAssets != null) {
            return videoAssets.video_key;
        }
        return null;
    }

    @Nullable
    @Override
    public String getImageKey() {
        if (videoAssets != null) {
            return videoAssets.image_key;
        }
        return null;
    }

    @Override
    public boolean getLinkedInSyncInProgress() {
        return false;
    }

    @Override
    public boolean isMemberCreated() {

        // A missing flag is logged, the id at verbose level and a Throwable at info level for its
        // stack trace, and treated as false rather than unboxed.
        if (member_created == null) {

            String temp;

            if (this.event_id == null) {
                temp = "event_id is null";
            } else {
                temp = this.event_id;
            }
            Timber.v("Event: " + temp);

            Timber.i(new Throwable("isMemberCreated is null"));

            return false;
        }

        return member_created;
    }

    @NonNull
    @Override
    public List<MutualFriend> getMutualFriends() {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public List<String> getPictures() {
        // Lazily stores an empty list in the field, so later calls return that same list;
        // setPictures can replace it, even with null, which the next call turns back into an empty
        // list.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public boolean hasLinkedinId() {
        return false;
    }

}
