/*
 * Holds the ticket costs and button labels that the current person sees for undo, queue skip and
 * rematch, copied from the global in-league settings for one membership tier. The constructor
 * fills them from the guest tier. Each set* method later overwrites all six fields with another
 * tier's values from the retained inleague settings, so only the last call counts. The class also
 * carries two feature flags from the global settings and formats ticket costs as text.
 */
package com.tellarel.theleague.network;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonSettingsOverride {

    /**
     * Kept from the global settings so the tier setters can re-read per-tier costs and texts; it
     * stays null when the constructor got null settings.
     */
    @Expose
    @SerializedName("inleague")
    public InLeagueSettings inleague;

    public Integer undoCost;
    public Integer queueskipCost;
    public Integer rematchCost;
    public String queueSkipButtonText;
    public String rematchButtonText;
    public String undoButtonText;

    @SerializedName("is_youliked_enabled")
    public Boolean isYouLikedEnabled;

    @Expose
    @SerializedName("is_hearted_you_enabled")
    public Boolean isHeartedYouEnabled;

    /**
     * Reads whatever global settings the current session holds; if none are loaded yet, every
     * field stays null.
     */
    public PersonSettingsOverride(){
        this(CurrentSession.getGlobalSettings());
    }

    public PersonSettingsOverride(GlobalSettings gs){
        // With null settings nothing is set, and the tier setters read inleague, so they should
        // only be called on an instance built from non-null settings.
        if (gs != null) {
            InLeagueSettings settings = gs.inleague;
            InLeagueSettings.ServerTicketType undo = settings.undo;
            undoCost = undo.cost.guest;
            InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
            queueskipCost = queueskip.cost.guest;
            InLeagueSettings.ServerTicketType rematch = settings.rematch;
            rematchCost = rematch.cost.guest;
            queueSkipButtonText = queueskip.text.guest;
            rematchButtonText = rematch.text.guest;
            undoButtonText = undo.text.guest;
            inleague = settings;

            // The flags come straight from the global settings rather than from a tier, so the
            // tier setters leave them untouched.
            isHeartedYouEnabled = gs.isHeartedYouActive;
            isYouLikedEnabled = gs.isYouLikedUIActiveAndroid;
        }
    }

    /**
     * Example: 0 gives "Free", 1 gives "1 Ticket" and 3 gives "3 Tickets"; every other value,
     * negatives included, goes through the plural format.
     */
    @SuppressLint("DefaultLocale")
    public static String getCostString(int cost){
        if (cost == 0){
            return "Free";
        }
        else if (cost == 1){
            return "1 Ticket";
        }
        else{
            return String.format("%d Tickets", cost);
        }
    }

    @Deprecated
    public String getSkipQueueCostString(){
        String cost;
        // queueskipCost is unboxed here, so it must be non-null; 1 yields "1 League Ticket" and 2
        // yields "2 League Tickets".
        if (queueskipCost == 0){
            cost = "Free";
        }
        else{
            cost = queueskipCost + " League Ticket";
            if (queueskipCost > 1){
                cost += "s";
            }
        }

        return cost;
    }

    /**
     * Does the same copy as the constructor, so it restores guest values after another tier setter
     * ran; the other four setters differ only in which tier field (investor, member, owner, vip)
     * they read.
     */
    public void setGuest(){
        InLeagueSettings settings = inleague;
        InLeagueSettings.ServerTicketType undo = settings.undo;

        undoCost = undo.cost.guest;
        InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
        queueskipCost = queueskip.cost.guest;
        InLeagueSettings.ServerTicketType rematch = settings.rematch;
        rematchCost = rematch.cost.guest;
        queueSkipButtonText = queueskip.text.guest;
        rematchButtonText = rematch.text.guest;
        undoButtonText = undo.text.guest;
    }

    public void setInvestor(){
        InLeagueSettings settings = inleague;
        InLeagueSettings.ServerTicketType undo = settings.undo;
        undoCost = undo.cost.investor;
        InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
        queueskipCost = queueskip.cost.investor;
        InLeagueSettings.ServerTicketType rematch = settings.rematch;
        rematchCost = rematch.cost.investor;
        queueSkipButtonText = queueskip.text.investor;
        rematchButtonText = rematch.text.investor;
        undoButtonText = undo.text.investor;
    }

    public void setMember(){
        InLeagueSettings settings = inleague;
        InLeagueSettings.ServerTicketType undo = settings.undo;

        undoCost = undo.cost.member;
        InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
        queueskipCost = queueskip.cost.member;
        InLeagueSettings.ServerTicketType rematch = settings.rematch;
        rematchCost = rematch.cost.member;
        queueSkipButtonText = queueskip.text.member;
        rematchButtonText = rematch.text.member;
        undoButtonText = undo.text.member;
    }

    public void setOwner(){
        InLeagueSettings settings = inleague;
        InLeagueSettings.ServerTicketType undo = settings.undo;

        undoCost = undo.cost.owner;
        InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
        queueskipCost = queueskip.cost.owner;
        InLeagueSettings.ServerTicketType rematch = settings.rematch;
        rematchCost = rematch.cost.owner;
        queueSkipButtonText = queueskip.text.owner;
        rematchButtonText = rematch.text.owner;
        undoButtonText = undo.text.owner;
    }

    public void setVIP(){
        InLeagueSettings settings = inleague;
        InLeagueSettings.ServerTicketType undo = settings.undo;

        undoCost = undo.cost.vip;
        InLeagueSettings.ServerTicketType queueskip = settings.queueskip;
        queueskipCost = queueskip.cost.vip;
        InLeagueSettings.ServerTicketType rematch = settings.rematch;
        rematchCost = rematch.cost.vip;
        queueSkipButtonText = queueskip.text.vip;
        rematchButtonText = rematch.text.vip;
        undoButtonText = undo.text.vip;
    }
}
