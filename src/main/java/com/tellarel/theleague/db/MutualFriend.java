/*
 * Holds a short profile of another member, or of an event or group, and presents it both to the
 * profile screen (through ProfilePresentable) and as a messages-list row (through Message2). It is
 * filled either by copying an Event or by reading a Parcel. writeToParcel and the Parcel
 * constructor must use the same field order. Profile getters return the stored fields or fixed
 * defaults, and getters for linked accounts, media and attendance return null or false. getType
 * picks the row kind from fromLikesYouQuery, fromEvent and isGroup, in that order of precedence.
 */
package com.tellarel.theleague.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellarel.theleague.R;
import com.tellarel.theleague.adapters.MessagesAdapter;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.views.ProfileView;

import java.util.ArrayList;
import java.util.List;

/**
 * A short profile of another member (a friend, a match or someone who likes you), or of an event
 * or group when built from one. It travels by Parcel to the profile and list screens, and is a row
 * of the messages lists (likes-you).
 */
public class MutualFriend implements ItemListable, MessagesAdapter.Message2, ProfilePresentable {
    public String personID;
    public String name;
    public Gender gender;
    public Integer age;
    public String city;
    public String profession;
    public String school;
    public String instagramHandle;
    public String instagramFullName;
    public String description;
    /** The latest message or note shown in the row. */
    public String message;
    /**
     * Holds the event's people count when built from an Event; getNumberInfo renders it as text,
     * or null when unset.
     */
    public Integer count;
    public List<String> pictures;
    /**
     * Nullable on purpose: acceptingFriendships() reads null as true, and isFriendship() reads
     * null as false.
     */
    public Boolean acceptingFriendships;
    public Boolean isFriendship;
    public boolean isGroup;
    /** Built from an event or group rather than a member. */
    public boolean fromEvent;
    /**
     * Starts as DisplayMode.FULL and is carried through the Parcel unchanged.
     */
    public int displayMode = DisplayMode.FULL;
    public boolean fromLikesYouQuery;
    public int testingIndex;

    public MutualFriend() {
    }

    public MutualFriend(Event event) {
        // The event id goes into personID, so getId and getID return the event id for event-built
        // instances.
        this.personID = event.event_id;
        this.name = event.name;
        this.description = event.description;
        this.count = event.people_count;
        this.pictures = event.getPictures();
        this.isGroup = event.is_group;
        // Setting fromEvent makes isPerson false, and getType return TYPE_GROUP or TYPE_EVENT
        // unless fromLikesYouQuery is also set.
        this.fromEvent = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only would shift every later read.
     */
    protected MutualFriend(Parcel in) {
        personID = in.readString();
        name = in.readString();
        String g = in.readString();
        // The gender travels as its enum name; valueOf throws IllegalArgumentException if the name
        // matches no Gender constant.
        gender = g != null ? Gender.valueOf(g) : null;
        // readValue is used instead of readInt so that a null age written by writeValue comes back
        // as null rather than 0.
        age = (Integer) in.readValue(Integer.class.getClassLoader());
        city = in.readString();
        profession = in.readString();
        school = in.readString();
        instagramHandle = in.readString();
        instagramFullName = in.readString();
        description = in.readString();
        message = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // The list must exist before readStringList fills it; since the writer sends an empty list
        // for null, a null pictures field arrives as an empty list.
        pictures = new ArrayList<>();
        in.readStringList(pictures);
        acceptingFriendships = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFriendship = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Primitive booleans travel as ints, 1 for true and 0 for false, matching writeToParcel.
        isGroup = in.readInt() == 1;
        fromEvent = in.readInt() == 1;
        displayMode = in.readInt();
        fromLikesYouQuery = in.readInt() == 1;
        testingIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personID);
        dest.writeString(name);
        // Writing the name (or null) lets the reader rebuild the enum with Gender.valueOf.
        dest.writeString(gender != null ? gender.name() : null);
        dest.writeValue(age);
        dest.writeString(city);
        dest.writeString(profession);
        dest.writeString(school);
        dest.writeString(instagramHandle);
        dest.writeString(instagramFullName);
        dest.writeString(description);
        dest.writeString(message);
        dest.writeValue(count);
        // A null list is written as empty so the reader's readStringList always has a list to
        // read.
        dest.writeStringList(pictures != null ? pictures : new ArrayList<>());
        dest.writeValue(acceptingFriendships);
        dest.writeValue(isFriendship);
        dest.writeInt(isGroup ? 1 : 0);
        dest.writeInt(fromEvent ? 1 : 0);
        dest.writeInt(displayMode);
        dest.writeInt(fromLikesYouQuery ? 1 : 0);
        dest.writeInt(testingIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel, for
     * example when one is passed in an Intent or Bundle.
     */
    public static final Parcelable.Creator<MutualFriend> CREATOR = new Parcelable.Creator<MutualFriend>() {
        @Override
        public MutualFriend createFromParcel(Parcel in) {
            return new MutualFriend(in);
        }

        @Override
        public MutualFriend[] newArray(int size) {
            return new MutualFriend[size];
        }
    };

    // What the profile screen shows of this short profile (likes-you and friends' profiles): its
    // name, pictures, details and Instagram handle; it carries no linked accounts, media or flags.

    @Override
    public String name() {
        return name;
    }

    @Override
    public List<String> getPictures() {
        return pictures;
    }

    @Override
    public String getProfileTitle() {
        return name;
    }

    @Override
    public String getScoutTitle() {
        return name;
    }

    @Override
    public String subtitle() {
        return getDetails();
    }

    @Override
    public String profileSubtitle() {
        return getDetails();
    }

    @Override
    public String ageHiddenSubtitle() {
        return city;
    }

    /**
     * Adds Work, Education and About in that order and skips any null field. For example, a
     * profession with no school and no description gives a single Work bullet. Both icon flags are
     * ignored.
     */
    @Override
    public List<ProfilePresentable.BulletItem> bulletsList(boolean showLocationIcon, boolean showRelationshipIcon) {
        List<ProfilePresentable.BulletItem> bullets = new ArrayList<>();
        if (profession != null) {
            bullets.add(new ProfilePresentable.BulletItem("Work", profession));
        }
        if (school != null) {
            bullets.add(new ProfilePresentable.BulletItem("Education", school));
        }
        if (description != null) {
            bullets.add(new ProfilePresentable.BulletItem("About", description));
        }
        return bullets;
    }

    @Override
    public String getInstagramHandle() {
        return instagramHandle;
    }

    @Override
    public boolean isInstagramLinked() {
        // Any non-null handle counts as linked, including an empty string.
        return instagramHandle != null;
    }

    @Override
    public Boolean isConcierge() {
        return false;
    }

    @Override
    public EventAttendance getAttendance() {
        return null;
    }

    @Override
    public List<MutualFriend> getMutualFriends() {
        return null;
    }

    @Override
    public ProfileView.WatermarkType getWatermarkType() {
        return null;
    }

    @Override
    public String getEventOwnerId() {
        return null;
    }

    @Override
    public String getImageKey() {
        return null;
    }

    @Override
    public String getParentGroupName() {
        return null;
    }

    @Override
    public String getSnapchatHandle() {
        return null;
    }

    @Override
    public String getTwitterHandle() {
        return null;
    }

    @Override
    public String getVideoKey() {
        return null;
    }

    @Override
    public boolean getLinkedInSyncInProgress() {
        return false;
    }

    @Override
    public boolean isAgeHidden() {
        // A null age means the age is hidden; ageHiddenSubtitle then shows only the city.
        return age == null;
    }

    @Override
    public boolean isAmazonUser() {
        return false;
    }

    @Override
    public boolean isAppleSpender() {
        return false;
    }

    @Override
    public boolean isGoogleSpender() {
        return false;
    }

    @Override
    public boolean isMemberCreated() {
        return false;
    }

    @Override
    public boolean isSnapChatLinked() {
        return false;
    }

    @Override
    public boolean isSpeedDateUser() {
        return false;
    }

    @Override
    public boolean isTwitterLinked() {
        return false;
    }

    @Override
    public boolean isVideoProfileActive() {
        return false;
    }

    @Override
    public boolean isVideoProfileSoundEnabled() {
        return false;
    }

    @Override
    public boolean hasFacebookId() {
        return false;
    }

    @Override
    public boolean hasLinkedinId() {
        return false;
    }

    public String getId() {
        return personID;
    }

    @Override
    public String getID() {
        return personID;
    }

    @Override
    public String getName() {
        return name;
    }

    public Gender getGender() {
        return gender;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getNumberInfo() {
        // A count of 12 gives "12"; a null count gives null instead of "null".
        return count != null ? String.valueOf(count) : null;
    }

    @Override
    public boolean isPerson() {
        // Depends only on fromEvent, so for an event-built group isPerson is false, isGroup is
        // true and isEvent is false.
        return !fromEvent;
    }

    @Override
    public boolean isGroup() {
        return isGroup;
    }

    @Override
    public boolean isEvent() {
        return fromEvent && !isGroup;
    }

    @Override
    public Integer getImageResourceId() {
        return null;
    }

    /** The first picture, or null without pictures. */
    @Override
    public String getImageURL() {
        return pictures != null && !pictures.isEmpty() ? pictures.get(0) : null;
    }

    /** Age and city, such as "29, Boston"; what is missing is left out. */
    public String getDetails() {
        // Traces: age 29 with no city gives "29"; no age with city "Boston" gives "Boston"; with
        // neither, it returns the null city.
        if (age != null && city != null) {
            return age + ", " + city;
        }
        return age != null ? String.valueOf(age) : city;
    }

    /** Profession and school, joined by a bullet; what is missing is left out. */
    public String getProfessionalDetails() {
        // With a profession of "Designer" and no school, the result is "Designer"; with neither
        // field set, it is null.
        if (profession != null && school != null) {
            return profession + " \u2022 " + school;
        }
        return profession != null ? profession : school;
    }

    /** The Instagram name, or the details when the member has none. */
    public String getInstagramDetails() {
        // Falls back to getDetails, so it can still be null when the Instagram name, age and city
        // are all missing.
        return instagramFullName != null ? instagramFullName : getDetails();
    }

    public boolean acceptingFriendships() {
        // A missing value counts as accepting, so only an explicit false turns this off.
        return acceptingFriendships == null || acceptingFriendships;
    }

    public boolean isFriendship() {
        return isFriendship != null && isFriendship;
    }

    @Override
    public int getType() {
        // The likes-you check comes first, so a likes-you row is always TYPE_PENDING_MATCH, even
        // if fromEvent or isGroup are set.
        if (fromLikesYouQuery) {
            return MessagesAdapter.Message2.TYPE_PENDING_MATCH;
        }
        if (fromEvent) {
            return isGroup ? MessagesAdapter.Message2.TYPE_GROUP : MessagesAdapter.Message2.TYPE_EVENT;
        }
        return MessagesAdapter.Message2.TYPE_FRIEND;
    }

    @Override
    public ArrayList<Float> getSortingValues() {
        return null;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public String getSecondaryDetails() {
        // The secondary line uses profession and school, while the profile subtitle uses age and
        // city from getDetails.
        return getProfessionalDetails();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getMessageColor() {
        return R.color.messages_details_color;
    }

    @Override
    public Long getSortByDateMs() {
        // Every instance reports a sort date of 0, so all these rows share the same date key.
        return 0L;
    }

    @Override
    public ExpiryDate getExpiryDate() {
        return null;
    }

    @Override
    public boolean hasBeenRead() {
        // Always reports the row as read, and the next three flags report no notification, no push
        // and no turn prompt.
        return true;
    }

    @Override
    public boolean requiresNotification() {
        return false;
    }

    @Override
    public boolean pushEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowYourTurn() {
        return false;
    }

    @Override
    public boolean isMemberCreatedEvent() {
        return false;
    }

    @Override
    public boolean isOnlineEvent() {
        return false;
    }
}
