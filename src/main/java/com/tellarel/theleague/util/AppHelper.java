/*
 * Static helpers that screens call to compose support emails with device and user details, build
 * and share referral invite links, open system settings or the store listing, read JSON fields,
 * route to the right activity for a user state, hide the keyboard and check email text. Invites
 * run as a chain: shareApp asks Branch or AppsFlyer for a link, its callback calls sendInvite, and
 * that either shares at once or shows a confirmation. After confirmation, postGoldenTicket posts a
 * GoldenTicket and, on response, shares and decrements the cached ticket count. Almost every
 * helper reads the user and global settings held by CurrentSession.
 */
package com.tellarel.theleague.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinAuthInfoSheetActivity;
import com.tellarel.theleague.activities.infosheet.DefaultInfoSheetFragment;
import com.tellarel.theleague.activities.infosheet.ErrorInfoSheetActivity;
import com.tellarel.theleague.activities.infosheet.FlaggedProfileFragment;
import com.tellarel.theleague.activities.infosheet.LinkedInInfoSheet;
import com.tellarel.theleague.activities.infosheet.PaywallInfoSheet;
import com.tellarel.theleague.activities.infosheet.RemovedForFlakinessFragment;
import com.tellarel.theleague.activities.infosheet.RemovedForInactivityFragment;
import com.tellarel.theleague.activities.infosheet.TimeoutInfoSheet;
import com.tellarel.theleague.activities.infosheet.WelcomeInfoSheetActivity;
import com.tellarel.theleague.activities.main.MainActivity;
import com.tellarel.theleague.activities.onboarding.v2.OnboardingMainActivity;
import com.tellarel.theleague.db.GoldenTicket;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Region;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.db.onboarding.JourneyStep;
import com.tellarel.theleague.eventbus.NotifyEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

public class AppHelper {
    /**
     * A null handle returns without starting anything; otherwise the handle is appended to the
     * profile URL as given, with no encoding.
     */
    public static void openInstagram(Context context, String instagram) {
        if(instagram == null)
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/"+instagram));
        context.startActivity(intent);
    }

    /**
     * Returns true if notifications are enabled, else false.
     */
    public static boolean isNotificationsEnabled() {
        // Uses the application context, so it needs no Activity and reports the app-wide
        // notification switch.
        return NotificationManagerCompat.from(LeagueApp.getAppContext()).areNotificationsEnabled();
    }

    /**
     * Prepares email intent for triggering bug report
     */

    public static void emailBugReport(Activity context)
    {
        // getDiagnosticInfo dereferences the current user, so this needs a signed-in user in
        // CurrentSession.
        ArrayList<String> diag = getDiagnosticInfo(context);

        // use prompt text
        diag.add("\n\n\nPlease describe bug (attach screen shots if possible): \n");

        // Lines are joined with newlines, then each part is run through Uri.encode so spaces,
        // newlines and '&' in the body cannot break the mailto query string.
        String guts = TextUtils.join("\n", diag);
        Uri uri = Uri.parse("mailto:" + Uri.encode(CurrentSession.getGlobalSettings().support_email)
                + "?subject=" + Uri.encode("Bug Report")
                + "&body=" + Uri.encode(guts));

        startEmailIntent(context, uri);
    }

    /**
     * Same body layout as the bug report; only the recipient (safety_email) and the subject
     * differ.
     */
    public static void emailSafetyReport(Activity context)
    {
        ArrayList<String> diag = getDiagnosticInfo(context);

        // use prompt text
        diag.add("\n\n\nPlease describe bug (attach screen shots if possible): \n");

        String guts = TextUtils.join("\n", diag);
        Uri uri = Uri.parse("mailto:" + Uri.encode(CurrentSession.getGlobalSettings().safety_email)
                + "?subject=" + Uri.encode("Safety Report")
                + "&body=" + Uri.encode(guts));

        startEmailIntent(context, uri);
    }

    public static void startEmailIntent(Activity context, Uri uri)
    {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto, so it
        // shows email clients.
        Intent send = new Intent(Intent.ACTION_SENDTO);
        send.setData(uri);
        try { context.startActivity(Intent.createChooser(send, "Send mail...")); }
        catch (Exception e) {
            // Any failure to start the chooser is reported to the user as a toast instead of being
            // thrown.
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Support mail carries the diagnostics followed by blank lines, with no prompt text.
     */
    public static void emailSupportRequest(Activity context)
    {
        ArrayList<String> diag = getDiagnosticInfo(context);
        diag.add("\n\n");

        String guts = TextUtils.join("\n", diag);
        Uri uri = Uri.parse("mailto:" + Uri.encode(CurrentSession.getGlobalSettings().support_email)
                + "?subject=" + Uri.encode("Amberly Android Support")
                + "&body=" + Uri.encode(guts));

        startEmailIntent(context, uri);
    }

    public static void shareApp(Activity activity, boolean userHasGoldenTicket)
    {
        // Builds a referral link for the signed-in user and hands it to sendInvite once the chosen
        // provider returns it asynchronously; a missing user only logs.
        Person currentUser = CurrentSession.getCurrentUser();
        if(currentUser == null) {
            Timber.e("shareApp failed: currentUser == null");
            return;
        }

        // These parameters are attached only to the AppsFlyer link; the Branch branch does not
        // read them.
        final Map params = new HashMap();
        params.put("fullName", currentUser.getFullName());
        params.put("personID", currentUser.personId);
        params.put("gender", currentUser.getGender().getValue());
        // A null age becomes "Unknown"; otherwise string concatenation turns the number into text.
        params.put("age", currentUser.age == null ? "Unknown" : "" + CurrentSession.getCurrentUser().age);

        // A golden ticket is used only when the caller says the user has one and the cached count
        // is above zero. For example, true with 0 remaining gives false and a plain share.
        final boolean useGoldenTicket = userHasGoldenTicket && CurrentSession.getCurrentUser().leagueStatus.goldenTicketsRemaining > 0;
        // One UUID per call; it goes into the link parameters and later into the GoldenTicket
        // posted to the server, so both carry the same id.
        final String uuid = UUID.randomUUID().toString();
        if(useGoldenTicket)
            params.put("goldenTicketUUID", uuid);

        String referralLinkProvider = CurrentSession.getGlobalSettings().referralLinkProvider;
        String referrer = currentUser.personId;
        // Only the exact value "branch" selects Branch. Any other value, including an empty or
        // missing one, goes to AppsFlyer.
        if("branch".equals(referralLinkProvider)) {
            String channel = "branch-android-referral";
            String feature = "get_free_tickets";

            // The campaign is the sharer's personId, so the link is tied to the referring user.
            String campaign = referrer;
            LinkProperties properties = new LinkProperties()
                    .setChannel(channel)
                    .setFeature(feature)
                    .setCampaign(campaign)
                    .addControlParameter("$desktop_url", "https://www.matchapp.example");

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setCanonicalUrl("https://www.matchapp.example")
                    .setTitle("Join Amberly")
                    .setContentDescription("We know your time is valuable, so tell us your preferences and we\u2019ll handle the scouting \u2014 and the vetting \u2014 for you.");
            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            branchUniversalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

            // onBranchLinkCreated passes the url on whenever one exists, also the long url Branch gives with an error.
            branchUniversalObject.generateShortUrl(activity, properties, (url, error) -> onBranchLinkCreated(activity, useGoldenTicket, uuid, url, error));
        } else {
            // The OneLink template must be set before generateInviteUrl builds the generator that
            // uses it.
            AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_TEMPLATE_ID");

            LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(activity);

            String channel = "appsflyer-android-referral";

            linkGenerator.setChannel(channel);
            linkGenerator.setCampaign(referrer);

            linkGenerator.setBrandDomain("click.matchapp.example");
            linkGenerator.setReferrerName(currentUser.getFullName());
            linkGenerator.setReferrerCustomerId(currentUser.personId);

            // Includes goldenTicketUUID only when useGoldenTicket is true.
            linkGenerator.addParameters(params);

            linkGenerator.generateLink(activity, new CreateOneLinkHttpTask.ResponseListener()
            {
                @Override
                public void onResponse(String s)
                {
                    Timber.e("Invite Link " + s);
                    // The returned string s is the invite link passed on to sendInvite.
                    sendInvite( activity, useGoldenTicket, uuid, s );

                    // Log the invite with AppsFlyer, passing the invite parameters.
                    ShareInviteHelper.logInvite(LeagueApp.getInstance(), channel, params);
                }

                @Override
                public void onResponseError(String s)
                {
                }
            });
        }
    }

    private static void onBranchLinkCreated(Activity activity, boolean useGoldenTicket, String uuid, String linkUrl, BranchError branchError)
    {
        // Logs both the url and any error together.
        Timber.e("Branch"+  linkUrl + " " + branchError);
        // Only a missing url stops the share.
        if(linkUrl == null)
            return;
        sendInvite(activity, useGoldenTicket, uuid, linkUrl);
    }

    public static void showSnackbar(final CoordinatorLayout coLayout, String text) {
        // The SETTINGS action opens the app's details settings using the layout's context.
        Snackbar.make(coLayout, text, Snackbar.LENGTH_LONG)
                .setAction("SETTINGS", (View view) -> openSettingsFromSnackbar(coLayout, view)).show();
    }

    private static void openSettingsFromSnackbar(final CoordinatorLayout coLayout, View view) {
        openAppSettings(coLayout.getContext());
    }

    public static void postEvent() {
        // Each call posts a new NotifyEvent on the default EventBus; subscribers to that type
        // receive it.
        EventBus.getDefault().post(new NotifyEvent());
    }

    public static String urlEncodeUtf8(String s) {
        // Java platforms must support UTF-8, so the checked exception cannot occur here and is
        // rethrown unchecked only to satisfy the compiler.
        try {
            return urlEncode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }

    public static String urlEncode(String s, String enc) throws UnsupportedEncodingException {
        // Percent-encodes byte by byte. Printable ASCII 0x21 to 0x7E is kept except the listed
        // characters, so '/', '?', '&' and '=' pass through. Every other byte, including space,
        // controls and each byte of a multibyte character, becomes %XX. Example: "a b" gives
        // "a%20b" and "é" (UTF-8 bytes C3 A9) gives "%C3%A9".
        byte[] bytes = s.getBytes(enc);
        StringBuilder escaped = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Java bytes are signed; adding 256 maps -128..-1 to 128..255, so -61 becomes 195 and
            // is written as C3.
            int cp =  ((b < 0) ? b + 256 : b);
            if (cp > 0x20 && cp < 0x7f &&
                    cp != '"' &&
                    cp != '%' &&
                    cp != '<' &&
                    cp != '>' &&
                    cp != ' ' &&
                    cp != '[' &&
                    cp != '\\' &&
                    cp != ']' &&
                    cp != '^' &&
                    cp != '`' &&
                    cp != '{' &&
                    cp != '|' &&
                    cp != '}') {
                escaped.append((char) cp);
            } else {
                // "%%" gives a literal percent sign and %02X two uppercase hex digits, so 10
                // becomes "%0A".
                escaped.append(String.format("%%%02X", cp));
            }
        }
        return escaped.toString();
    }

    private static void shareInviteLink(final Activity activity, final String linkToShare, Boolean hasGoldenTicket) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // NEW_DOCUMENT opens the share target in its own document task instead of stacking it
        // inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Add data to the intent, the receiving app will decide what to do with it.
        if(hasGoldenTicket) {
            LeagueStatus status = CurrentSession.getCurrentUser().leagueStatus;
            // Decrements the cached count on the session's user, so a later shareApp sees the
            // reduced number in its > 0 check.
            status.goldenTicketsRemaining--;
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Tap this link to jump to the top of the waitlist for Amberly! " + linkToShare);
        }
        else {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Sign up for Amberly dating app with me! #getmeoffTinder " + linkToShare);
        }

        // When supported, the three-argument createChooser reports the chosen app to
        // ShareSelectorReceiver through the IntentSender. Otherwise no choice is reported, so the
        // share is logged at once with a null target.
        if(ShareSelectorReceiver.isChooserSupported()) {
            Intent shareReceiverIntent = new Intent(activity, ShareSelectorReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse and refresh the same
            // PendingIntent. It is mutable so the chooser can add the chosen component.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, shareReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            activity.startActivity(Intent.createChooser(intent, "Share link!", pendingIntent.getIntentSender()));
        } else {
            activity.startActivity(Intent.createChooser(intent, "Share link!"));
            LeagueApp.analyticsLogger.logInviteShare(null);
        }
    }

    /*
        Determines which invite method to use - golden ticket or just share it without extra routing logic
     */
    public static void sendInvite(final Activity activity, boolean useGoldenTicket, String uuid, String linkUrl) {
        // Golden-ticket invites need a confirmation first; plain invites are shared straight away.
        // The labels follow isFastPassNamingActive: true gives "Send a Fast Pass" and "...one of
        // your Fast Passes?".
        if(useGoldenTicket) {
            String ticketName = CurrentSession.getGlobalSettings().isFastPassNamingActive ? "Fast Pass" : "VIP Ticket";
            String ticketNamePlural = CurrentSession.getGlobalSettings().isFastPassNamingActive ? "Fast Passes" : "VIP Tickets";
            String title = String.format("Send a %s", ticketName);
            String content = String.format("Are you sure you want to use one of your %s? This cannot be reversed.", ticketNamePlural);

            // Dialogs must be shown on the main thread; runOnUiThread posts there, or runs at once
            // if already on it.
            activity.runOnUiThread(() -> showConfirmDialog(activity, title, content, uuid, linkUrl));
        }
        else
            shareInviteLink(activity, linkUrl, false);
    }

    private static void showConfirmDialog(Activity activity, String title, String content, String uuid, String linkUrl) {
        // The dialog's answer string is handed to postGoldenTicket, which does not read it.
        PromptDialogs.createPromptWithStringCallback(activity, title,
                        content,
                        "Yes",
                        "No",
                        answer -> postGoldenTicket(uuid, linkUrl, activity, answer)).show();
    }

    private static void postGoldenTicket(String uuid, String linkUrl, Activity activity, String answer) {
        // The ticket pairs the UUID already embedded in the link with the link itself.
        GoldenTicket ticket = new GoldenTicket(uuid, linkUrl);
        CurrentSession.getAPIImpl().postGoldenTicket(ticket).enqueue(new LeagueCallback<GoldenTicket>() {
            @Override
            public void onRequestFailure(Call<GoldenTicket> call, Throwable t) {
                // Failure shows a toast and shares nothing, so the cached ticket count stays
                // unchanged.
                String ticketText = CurrentSession.getGlobalSettings().isFastPassNamingActive ? "fast pass" : "golden ticket";
                Toast.makeText(activity, String.format("Problem generating %s, please try again later", ticketText), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestResponse(Call<GoldenTicket> call, Response<GoldenTicket> response) {
                // post invite
                shareInviteLink(activity, linkUrl, true);
            }
        });
    }

    public static void openAppDetailsSettings(Activity activity) {
        // Targets this app's own package as reported by the Activity.
        Uri packageURI = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(packageURI);
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /*
     * Opens the app's notification settings
     */
    public static void openNotificationSettings(Context context) {
        // The uid is only needed for the extras read by pre-O devices.
        final int appUid = context.getApplicationInfo().uid;

        // Android O and later read EXTRA_APP_PACKAGE; older devices read the "app_package" and
        // "app_uid" extras. The package name is fixed, not taken from the context.
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, "com.tellarel.theleague")
            : new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra("app_package", "com.tellarel.theleague")
                    .putExtra("app_uid", appUid);

        try {context.startActivity(intent); }
        catch(Exception e) {
            // A missing settings screen is only logged; the user sees nothing.
            Timber.e("Failed to loadNotificationsSettings: " + e);
        }
    }

    public static void openAppSettings(Context context) {
        // Same fixed package name as above; the snackbar and dialog helpers both lead here.
        Uri uri = Uri.fromParts("package", "com.tellarel.theleague", null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);

        try { context.startActivity(intent); }
        catch (Exception e) {
            Timber.e("Failed to loadPermissionSettings: " + e);
        }
    }

    public static void openPlayStoreListing(Activity activity) {
        String packageName = "com.tellarel.theleague";
        try {
            // The market: scheme opens the Play Store app; if starting it throws, the web listing
            // opens in a browser instead, and that second start is not guarded.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception anfe) {
            //not installed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The dialog's answer is ignored; the callback always opens the app settings.
     */
    private static void openSettingsFromDialog(Context context, String val) {
        openAppSettings(context);
    }

    public static void showSettingsDialog(Context context, String message)
    {
        // An empty title leaves only the message and the two buttons.
        PromptDialogs.createPromptWithStringCallback(context, "", message,
                "Settings",
                "Cancel",
                val -> openSettingsFromDialog(context, val)).show();
    }

    @Nullable
    public static String getJsonString(JsonObject jsonObject, String propertyName) {
        // Stays null when the object or property is missing, or Gson cannot give the value as a
        // string; each case is logged. Primitives come back as text, so 1 gives "1" and true gives
        // "true".
        String str = null;
        try { str = jsonObject.get(propertyName).getAsString(); }
        catch(Exception e) {
            Timber.e("Failed to parse "+ propertyName + " from json; " + e.getLocalizedMessage());
        }
        return str;
    }

    public static boolean getJsonBoolean(JsonObject jsonObject, String propertyName) {
        String value = getJsonString(jsonObject, propertyName);
        // Only the text "1" counts as true, so both 1 and "1" give true, while JSON true gives
        // "true" and so false. A missing field gives false.
        return value == null ? false : value.equals("1");
    }

    /**
     * Prepares email intent for triggering user to describe any issue they have.
     */
    public static void emailHelpRequest(Activity context)
    {
        // Without a user the diagnostics, which need one, are skipped and the body holds only the
        // prompt.
        ArrayList<String> diag = CurrentSession.getCurrentUser() == null ? new ArrayList<>() : getDiagnosticInfo(context);
        diag.add("\n\n\nI need help with: \n");

        String guts = TextUtils.join("\n", diag);
        Uri uri = Uri.parse(
                "mailto:" + Uri.encode(CurrentSession.getCurrentUser() == null || CurrentSession.getCurrentUser().isGuest() ? "support@matchapp.example" : "membersupport@matchapp.example")
                + "?subject=" + Uri.encode("Help Request")
                + "&body=" + Uri.encode(guts));

        startEmailIntent(context, uri);
    }

    /**
     * String.format uses the device locale here, so %d digits follow that locale; the warning is
     * suppressed on purpose.
     */
    @SuppressLint("DefaultLocale")

    private static ArrayList<String> getDiagnosticInfo(Activity context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // Fills size with the display's width and height in pixels.
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        ArrayList<String> diag = new ArrayList<>();
        diag.add("---");
        // Version name and code are written as literals, not read from package info.
        diag.add(String.format("App Version: %s (%d)", "1.17.1411", 1411));
        diag.add(String.format("Model: Android %s %s", Build.MANUFACTURER, Build.MODEL));
        diag.add(String.format("OS Version: %s (SDK %s)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        diag.add(String.format("Screen Width: %d", screenWidth));
        diag.add(String.format("Screen Height: %d", screenHeight));
        // Each line re-reads the current user; the user and its region must be non-null or these
        // lines throw.
        diag.add(String.format("Full Name: %s", CurrentSession.getCurrentUser().getFullName()));
        diag.add(String.format("Zip: %s", CurrentSession.getCurrentUser().zip));
        diag.add(String.format("Region: %s", CurrentSession.getCurrentUser().region.region));
        diag.add(String.format("Gender: %s", CurrentSession.getCurrentUser().getGender()));
        diag.add(String.format("Email: %s", CurrentSession.getCurrentUser().email));
        diag.add(String.format("User ID: %s", CurrentSession.getCurrentUser().personId));
        diag.add("---");
        return diag;
    }

    @Nullable
    public static Fragment getFragmentForPerson(Person person) {
        if(person == null)
            return null;

        Fragment fragment = null;
        switch (person.userState) {
            case Waitlist:
                Region region = person.region;
                // regionLive is a Boolean object, so it is null-checked before unboxing.
                if(region != null && region.regionLive != null && region.regionLive) {
                    if (person.removedReason != null) {
                        // "helperApp" and "flagged" share one sheet; an unmatched reason leaves
                        // fragment null and falls to the default.
                        if (person.removedReason.equals("helperApp") || person.removedReason.equals("flagged"))
                            fragment = new FlaggedProfileFragment();
                        else if (person.removedReason.equals("flaky"))
                            fragment = new RemovedForFlakinessFragment();
                        else if (person.removedReason.equals("inactive"))
                            fragment = new RemovedForInactivityFragment();
                        else if (person.removedReason.equals("paywall"))
                            fragment = new PaywallInfoSheet();
                        else if (person.removedReason.equals("disabled_from_timeout"))
                            fragment = new TimeoutInfoSheet();
                        else if (person.removedReason.equals("no_linkedin"))
                            fragment = new LinkedInInfoSheet();
                    }
                }
                break;
            default:
                break;
        }

        if(fragment == null) {
            fragment = DefaultInfoSheetFragment.Companion.create(CurrentSession.getGlobalSettings());
        }

        return fragment;
    }

    public static void goToActivityByUserState(Activity activity, UserState userState, boolean startApp) {
        // Starts the activity for the given state and finishes the caller. A null state opens the
        // error sheet in a cleared task.
        Intent startIntent;
        if(userState == null) {
            startIntent = new Intent(activity, ErrorInfoSheetActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            Timber.v("goToActivityByUserstate: " + userState.getValue());
            // signup steps clear the task, all other states start the task on top of home
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME;
            switch (userState) {
                case WaitlistExpedited:
                case Waitlist:
                    // Waitlist users who have not completed signup go back to onboarding.
                    if(!SpeedDateSettings.instance.userCompletedSignup()) {
                        startIntent = OnboardingMainActivity.Companion.newIntent(activity);
                    } else {
                        startIntent = new Intent(activity, MainActivity.class);
                    }
                    break;
                case SignupMembership:
                    // Purchases are refreshed before the membership step.
                    LeagueApp.refreshBillingPurchases();
                    startIntent = OnboardingMainActivity.Companion.newIntent(activity);
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    break;
                case SignupAboutMe:
                    // Stores the journey step to resume at before opening onboarding.
                    SpeedDateSettings.instance.setOnboardingCurrentViewstateId(JourneyStep.Companion.getAboutViewStateString());
                    startIntent = OnboardingMainActivity.Companion.newIntent(activity);
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    break;
                case SignupLinkedIn:
                    LeagueApp.refreshBillingPurchases();
                    // Returns early, so the flags, the startApp override and finish() below are
                    // skipped and the caller stays open.
                    LinkedinAuthInfoSheetActivity.Companion.start(activity);
                    return;
                case SignupPreferences:
                    SpeedDateSettings.instance.setOnboardingCurrentViewstateId(JourneyStep.Companion.getPreferencesViewStateString());
                    startIntent = OnboardingMainActivity.Companion.newIntent(activity);
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    break;
                case InLeague:
                    // The welcome sheet shows only when it was never seen and no last login is
                    // stored.
                    if(SpeedDateSettings.instance.seenWelcomeScreen() || SpeedDateSettings.instance.lastLogin() != null) {
                        startIntent = new Intent(activity, MainActivity.class);
                    } else {
                        startIntent = new Intent(activity, WelcomeInfoSheetActivity.class);
                    }
                    break;
                case DisabledFromWaitlist:
                case DisabledFromInLeague:
                case Timeout:
                case Error:
                case Removed:
                case Limbo:
                    startIntent = new Intent(activity, MainActivity.class);
                    break;
                default:
                    // Reached by any UserState not listed above.
                    startIntent = new Intent(activity, LinkedinAuthInfoSheetActivity.class);
                    break;
            }

            // setFlags replaces any flags already on the intent.
            startIntent.setFlags(flags);
        }

        // startApp overrides the chosen flags. Example: InLeague with startApp opens MainActivity
        // as the root of a fresh task without TASK_ON_HOME.
        if(startApp)
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(startIntent);
        // The calling activity is finished so it does not remain behind the new screen.
        activity.finish();
    }

    public static void hideKeyboard(Activity act) {
        // Does nothing for a missing or finishing activity.
        if (act == null || act.isFinishing()) return;
        InputMethodManager inputManager = (InputMethodManager) act.getSystemService(act.INPUT_METHOD_SERVICE);
        View view = act.getCurrentFocus();
        // A throwaway View stands in when nothing has focus, so getWindowToken has an object to
        // call on.
        if (view == null) view = new View(act);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty text is rejected before matching.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // matches() requires the whole text to fit the pattern, so leading or trailing spaces
            // make it fail.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
