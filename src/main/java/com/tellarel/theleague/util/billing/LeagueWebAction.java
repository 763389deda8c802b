/*
 * Turns a URI string coming from web content into an action and an item, or into a mail recipient
 * and subject, and then carries that action out. The constructor parses: for "league" URIs the
 * host becomes the action and the path the item, while "mailto" URIs fill a MailTo. handleAction
 * then dispatches on the action, either to ActionListener callbacks, to an interstitial activity,
 * to sharing or to logout, and reports whether the action was recognized.
 */
package com.tellarel.theleague.util.billing;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.TransitionHelper;
import com.tellarel.theleague.util.logging.AppEvent;

import java.net.URLDecoder;

public class LeagueWebAction {

    /**
     * Compared against the host of a league URI.
     */
    static final String ACTION_CANCEL = "cancel";
    static final String ACTION_LOGOUT = "logout";
    static final String ACTION_TICKET_PURCHASE = "ticketpurchase";
    static final String ACTION_PURCHASE = "purchase";
    static final String ACTION_INTERSTITIAL = "interstitial";
    static final String ACTION_INVITE = "invite";
    static final String ACTION_ENDORSEMENT = "endorsement";
    static final String ACTION_VIPENDORSEMENT = "vipEndorsement";

    static final String LEAGUE_SCHEME = "league";

    /**
     * Stays null when the string has no scheme or a scheme other than league or mailto.
     */
    public String action;
    /**
     * The URI path with every slash removed, so "/a/b" becomes "ab".
     */
    public String item;

    private static String appEventPresenter = "main.main";
    private static String eventIntersitialCancelled = "url.cancel";
    private static String eventPurchaseTickets = "url.ticketPurchase";

    static final String MAILTO_SCHEME = "mailto";
    /**
     * Set only for mailto URIs containing at most one '?'.
     */
    MailTo mailTo;
    public static class MailTo {
        public String sendTo;
        public String subject;
        public MailTo(String sendTo, String subject) {
            this.sendTo = sendTo;
            this.subject = subject;
        }
    }

    public LeagueWebAction(String uriString){
        if (!uriString.contains("league://")){
            uriString = uriString.replace("league:", "league://");
        }
        Uri uri = Uri.parse(uriString);

        String scheme = uri.getScheme();
        // With a null scheme, action stays null and handleAction returns false.
        if (scheme == null){
            //assume that if the scheme is null, this isnt a league action.
            return;
        }

        if(scheme.equals(LEAGUE_SCHEME)){
            this.action = uri.getHost();
            this.item = uri.getPath().replace("/","");
        } else if (scheme.equals(MAILTO_SCHEME)){
            this.action = MAILTO_SCHEME;
            String[] parts = uriString.split("\\?");
            if (parts.length == 1 || parts.length == 2){
                String sendTo = parts[0].replace(":", "").replace("mailto", "");
                String subject = parts.length == 2 ? parts[1].replace("subject=", "") : "";
                try {
                    // On malformed percent escapes the stack trace is printed and the undecoded
                    // subject is kept.
                    subject = URLDecoder.decode(subject, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mailTo = new MailTo(sendTo, subject);
            }
        }
    }

    /**
     * Returns true only when the action matches a known name; a null or unknown action returns
     * false so the caller can handle the URI itself.
     */
    public Boolean handleAction(FragmentActivity activity, LeagueWebAction.ActionListener actionListener){
        boolean unrecognizedAction = true;
        if (action != null) {
            //MailTo
            if (this.action.equals(MAILTO_SCHEME)){
                // A mailto that could not be parsed reports a null error to the listener but still
                // counts as handled.
                if (mailTo == null){
                    actionListener.showError(null);
                } else {
                    String subject = mailTo.subject;
                    // The subject was decoded in the constructor, so it is encoded again before
                    // being put back into the URI.
                    AppHelper.startEmailIntent(activity, Uri.parse("mailto:" + mailTo.sendTo + "?subject=" + Uri.encode(subject)));
                }
                unrecognizedAction = false;
            } else if (action.equals(ACTION_CANCEL)) {
                actionListener.onCancel();
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter,eventIntersitialCancelled));
                unrecognizedAction = false;
            } else if (action.equals(ACTION_LOGOUT)){
                LeagueApp.bounceToLogin();
                unrecognizedAction = false;
            } else if (action.equals(ACTION_TICKET_PURCHASE)){
                actionListener.onLeagueTicketPurchaseRequest(item);
                LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter,eventPurchaseTickets));
                unrecognizedAction = false;
            } else if (action.equals(ACTION_PURCHASE)){
                // The web item id is mapped to an Android product id before the listener receives
                // it.
                actionListener.onGooglePlayPurchaseRequest(PurchaseHelper.Companion.toAndroidSku(item));
                unrecognizedAction = false;
            } else if (action.equals(ACTION_INTERSTITIAL)){
                Intent openInterstitial = new Intent(activity, InterstitialWebViewActivity.class);
                // The item is used as the interstitial tag, and the presenter name is fixed to
                // "link".
                openInterstitial.putExtra(InterstitialWebViewActivity.extraInterstitialTag, item);
                openInterstitial.putExtra(InterstitialWebViewActivity.extraPresenterName, "link");
                TransitionHelper.startActivityWithSlideInAnimation(activity, openInterstitial);
                unrecognizedAction = false;
            } else if (action.equals(ACTION_INVITE)) {
                // Invite and vipEndorsement both pass true to shareApp, while endorsement passes
                // false.
                AppHelper.shareApp(activity, true);
                unrecognizedAction = false;
            } else if (action.equals(ACTION_ENDORSEMENT)){
                AppHelper.shareApp(activity, false);
                unrecognizedAction = false;
            } else if (action.equals(ACTION_VIPENDORSEMENT)){
                AppHelper.shareApp(activity, true);
                unrecognizedAction = false;
            }

        }
        return !unrecognizedAction;
    }

    /**
     * Implemented by the hosting screen for the actions this class cannot finish by itself.
     */
    public interface ActionListener {
        void onLeagueTicketPurchaseRequest(String item);
        void onGooglePlayPurchaseRequest(String item);
        void onCancel();
        void showError(String message);
    }
}
