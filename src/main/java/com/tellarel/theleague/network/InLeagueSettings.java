/*
 * Holds per-action settings for undo, rematch and queueskip, read by Gson from the JSON keys in
 * the @SerializedName annotations. Each action has a cost object and a text object, with one field
 * for each of investor, owner, vip, member and guest. The constructor gives every action default
 * values through ServerTicketType, which fills both objects with setDefaults.
 */
package com.tellarel.theleague.network;

import com.google.gson.annotations.SerializedName;

public class InLeagueSettings {

    // InLeague Setting
    @SerializedName("undo")
    public ServerTicketType undo;

    @SerializedName("rematch")
    public ServerTicketType rematch;

    @SerializedName("queueskip")
    public ServerTicketType queueskip;

    public InLeagueSettings() {
        // Defaults: queueskip and undo cost 0 for investor and owner and 1 for member and guest.
        // Rematch is the same except that member and guest cost 3. All texts default to empty.
        queueskip = new ServerTicketType(0, 0, 1, 1, "", "", "", "");
        rematch = new ServerTicketType(0, 0, 3, 3, "", "", "", "");
        undo = new ServerTicketType(0, 0, 1, 1, "", "", "", "");
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing InLeagueSettings. The
     * package-private constructor builds both parts from four role values, always in investor,
     * owner, member, guest order.
     */
    public class ServerTicketType {
        @SerializedName("cost")
        public ServerTicketCost cost;

        @SerializedName("text")
        public ServerTicketText text;

        ServerTicketType(Integer costInvestor, Integer costOwner, Integer costMember, Integer costGuest, String textInvestor, String textOwner, String textMember, String textGuest) {
            cost = new ServerTicketCost();
            // vip is not among the arguments, so the defaults leave it null in both the cost and
            // the text.
            cost.setDefaults(costInvestor, costOwner, costMember, costGuest);
            text = new ServerTicketText();
            text.setDefaults(textInvestor, textOwner, textMember, textGuest);
        }
    }

    public class ServerTicketCost {
        @SerializedName("investor")
        public Integer investor;

        @SerializedName("owner")
        public Integer owner;

        @SerializedName("vip")
        public Integer vip;

        @SerializedName("member")
        public Integer member;

        @SerializedName("guest")
        public Integer guest;

        public ServerTicketCost() {

        }

        /**
         * Positional arguments in investor, owner, member, guest order; swapping two assigns
         * values to the wrong roles with no error, and vip is left untouched.
         */
        public void setDefaults(Integer costInvestor, Integer costOwner, Integer costMember, Integer costGuest) {
            this.investor = costInvestor;
            this.owner = costOwner;
            this.member = costMember;
            this.guest = costGuest;
        }
    }

    public class ServerTicketText {
        @SerializedName("investor")
        public String investor;

        @SerializedName("owner")
        public String owner;

        @SerializedName("vip")
        public String vip;

        @SerializedName("member")
        public String member;

        @SerializedName("guest")
        public String guest;

        public ServerTicketText() {
        }

        /**
         * Same argument order as the cost setter; vip is not set here either.
         */
        public void setDefaults(String textInvestor, String textOwner, String textMember, String textGuest) {
            this.investor = textInvestor;
            this.owner = textOwner;
            this.member = textMember;
            this.guest = textGuest;
        }
    }
}
