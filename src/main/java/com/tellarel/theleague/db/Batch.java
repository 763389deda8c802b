/*
 * Holds one batch of potentials and event invitations as a DBFlow model, with static helpers to
 * fetch the saved batch with the latest expiration and to delete every saved batch. When fields
 * are null, the getters substitute empty lists, the current time or the complete status. isExpired
 * and isPotentialsDone derive state from those getters. scoutItems turns the potentials and
 * invitations into one cached list of presentables, changing the potentials' profiles as it goes.
 */
package com.tellarel.theleague.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.network.CurrentSession;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import timber.log.Timber;

/**
 * A batch of potentials and event invitations.
 */
public class Batch extends BaseModel {

    /**
     * Possible status values; getStatus treats a null status as complete.
     */
    public static String complete= "complete";
    public static String pending= "pending";
    public static String wait= "wait";
    public static String error= "error";

    @Expose
    @SerializedName("batch_id")
    public String batchId;

    @Expose
    @SerializedName("expiration_date")
    public Date expirationDate;

    @Expose
    @SerializedName("events")
    protected List<EventInvitation> eventInvitations;

    @Expose
    @SerializedName("potentials")
    protected List<Potential> potentials;

    @SerializedName("status")
    protected String status;

    /**
     * Cache filled by scoutItems. It stays until replaced through setScoutPresentables, so later
     * changes to potentials or invitations are not reflected in it.
     */
    List<ProfilePresentable> scoutPresentables;


    /** empty value */
    public static Batch createEmptyBatch() {
        // eventInvitations and status stay null, so the getters report no invitations and the
        // complete status.
        Batch batch = new Batch();
        batch.batchId = "0";
        batch.expirationDate = new Date();
        batch.potentials = new ArrayList<Potential>();

        return batch;
    }

    public static Batch getLastBatch() {
        // Sorts by expiration date descending and keeps the first row, so the saved batch that
        // expires last is returned.
        return new Select()
                .from(Batch.class)
                .orderBy(Batch_Table.expirationDate.getNameAlias(), false)
                .querySingle();
    }

    /** removes all saved batches **/
    public static void removeAllSaved() {
        // Loads every saved batch and then deletes them one at a time.
        List<Batch> batches = new Select()
                .from(Batch.class)
                .queryList();
        for (Batch batch : batches) {
            batch.delete();
        }
    }

    public String getBatchId() {
        return batchId;
    }

    public List<EventInvitation> getEventInvitations() {
        // A fresh list is returned when the field is null, so items added to that list are not
        // kept on the batch.
        return eventInvitations == null ? new ArrayList<EventInvitation>() : eventInvitations;
    }

    public Date getExpirationDate() {
        Date expirationDate = this.expirationDate;
        // The missing date is replaced only for this call and is not stored. Because each call
        // takes the current time, a batch without a date never reads as expired.
        if (expirationDate == null) {
            Timber.e("expirationDate null for batch " + this.batchId);

            expirationDate = new Date();
        }
        return expirationDate;
    }

    @Nullable
    public Potential getPotentialWithId(String potentialID) {
        if (this.potentials == null) {
            return null;
        }
        for (Potential p : this.potentials) {
            if (p.potentialID.equals(potentialID)) {
                return p;
            }
        }
        return null;
    }

    public List<Potential> getPotentials() {
        return potentials == null ? new ArrayList<Potential>() : potentials;
    }

    public List<ProfilePresentable> getScoutPresentables() {
        return scoutPresentables;
    }

    @NonNull
    public String getStatus() {
        return status == null ? complete : status;
    }

    public boolean isComplete() {
        return getStatus().equals(complete);
    }

    /**
     * A batch counts as expired only more than 60000 ms after its expiration date. For an
     * expiration at 12:00:00, 12:00:59 is not expired and 12:01:00.001 is.
     */
    public boolean isExpired() {
        Date expirationDate1 = getExpirationDate();
        Date now = new Date();
        // add 1 minute of grace time
        return (now.getTime() > expirationDate1.getTime() + 60000);
    }

    /**
     * A potential counts as done once isAccepted is set to a non-zero value; with no potentials
     * the result is true.
     */
    public boolean isPotentialsDone() {
        for (Potential p : getPotentials()) {
            if (p.isAccepted == null || p.isAccepted == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The invitation is saved before the batch itself.
     */
    public void saveEventInvitation(EventInvitation eventInvitation) {
        eventInvitation.save();
        save();
    }

    /**
     * Builds (once) and returns the potentials' profiles followed by the event invitations' events.
     */
    public List<ProfilePresentable> scoutItems() {
        if (scoutPresentables == null) {
            scoutPresentables = new LinkedList<ProfilePresentable>();

            for (Potential p : getPotentials()) {
                // Removes every profession that is not the same object as the first, changing the
                // profile's list in place; for example, [A, B, C] becomes [A].
                Iterator iterator = p.profile.getProfession().iterator();
                while (iterator.hasNext()) {
                    Profession profession = (Profession) iterator.next();
                    // only get the first
                    if (profession != p.profile.getProfession().get(0)) {
                        iterator.remove();
                    }
                }
                // A null reason or the investor_watermark_query reason clears the watermark; any
                // other reason copies the potential's watermark onto the profile.
                if (p.reason == null || p.reason.equals("investor_watermark_query")) {
                    p.profile.setWatermarkType(null);
                } else {
                    p.profile.setWatermarkType(p.watermark);
                }
                scoutPresentables.add(p.profile);
            }

            // Spammers shouldn't get mixed in with events
            Person currentUser = CurrentSession.getCurrentUser();
            // Invitations are appended after all profiles. They are skipped entirely when the
            // signed-in user is an event spammer, and included when there is no current user.
            if (currentUser == null || !currentUser.getIsEventSpammer()) {
                for (EventInvitation eventInvitation : getEventInvitations()) {
                    scoutPresentables.add(eventInvitation.event);
                }
            }
        }
        return scoutPresentables;
    }

    public String scoutItemsToString() {
        List<ProfilePresentable> store = scoutItems();
        StringBuilder sb = new StringBuilder("ScoutItems: ");
        // Each item is written as its index and name, for example "ScoutItems: {0: a}{1: b}".
        // Calling this builds the scout cache if it is empty.
        for (int i = 0; i < store.size(); i++) {
            ProfilePresentable p = store.get(i);
            String id = p.name();
            sb.append(String.format("{%d: %s}", i, id));
        }
        return sb.toString();
    }

    /*
     * setters
     */

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setEventInvitations(List<EventInvitation> eventInvitations) {
        this.eventInvitations = eventInvitations;
    }

    public void setExpirationDate(Date date) {
        // A null date is ignored and the previous expiration is kept.
        if (date == null) {
            return;
        }
        this.expirationDate = date;
    }

    public void setPotentials(List<Potential> potentials) {
        this.potentials = potentials;
    }

    public void setScoutPresentables(List<ProfilePresentable> scoutPresentables) {
        this.scoutPresentables = scoutPresentables;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the field directly rather than through getExpirationDate, so a null expiration is not
     * replaced by the current time here. An expiration one hour ahead moves to 47 hours ago, so
     * isExpired then returns true.
     */
    public void testExpireBatch() {
        // back-dates the expiration so the batch is treated as stale
        this.expirationDate = DateUtils.addDays(this.expirationDate, -2);
    }

}
