/*
 * Shown after a mutual like, this lets the user send a first message to the matched person,
 * optionally keep it as their default, and see an investor upsell. onSendClicked stores the text
 * in pendingMessage and calls sendPendingMessage. If no local Match exists yet, retryFetchMatch
 * shows progress and runs syncMatches two seconds later, and the next MessagesUpdatedEvent calls
 * sendPendingMessage again; three fetches are allowed before an error dialog closes the sheet.
 * messageSending blocks duplicate sends and keeps Send disabled while the request is pending. On
 * success the message is saved, the match chat opens, the default message may be stored, and the
 * activity finishes.
 */
package com.tellarel.theleague.activities.fullscreenactionsheet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.events.ErrorAcceptingMatchEvent;
import com.tellarel.theleague.events.MessagesUpdatedEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.util.DialogUtils;
import com.tellarel.theleague.util.IntentLauncher;
import com.tellarel.theleague.util.LoginPrefs;
import com.tellarel.theleague.util.NavigationUtils;
import com.tellarel.theleague.util.SessionManager;
import com.tellarel.theleague.util.analytics.AnalyticsEvent;
import com.tellarel.theleague.navigation.chat.ChatNavigator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class HomeRunFullScreenActionSheetActivity extends FullScreenActionSheetActivity {
    private String recipientName;
    /**
     * Counts scheduled match fetches; retryFetchMatch gives up once it exceeds 2.
     */
    private int fetchAttempts = 0;
    /**
     * Text waiting to be sent while the match is fetched. It is null when nothing is waiting and
     * is cleared on send failure.
     */
    private String pendingMessage = null;
    /**
     * True from the start of the save request. It is reset only on failure, because success
     * finishes the activity.
     */
    private boolean messageSending = false;
    private static String UPGRADE_PROMPT_KEY = "fullscreen.homerun.upgrade_prompt";
    private static String INVESTOR_PROMPT_KEY = "fullscreen.homerun.investor_prompt";
    public static final int REQUEST_CODE = 1;
    protected TextView upsellText;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorAccepingMatch(ErrorAcceptingMatchEvent event) {
        o.a.b_2.b("HomeRun: onErrorAccepingMatch ledToMatch");
    }

    /**
     * Resends only when text is waiting. sendPendingMessage returns early if a request is already
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesUpdatedEvent(MessagesUpdatedEvent event) {
        o.a.b_2.b("HomeRunFullScreenActionsheetActivity OnMessagesUpdatedEvent");

        // We have messages, let's attempt to send the pending one
        if (pendingMessage != null) {
            sendPendingMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intercept attributes
        Intent startIntent = getIntent();

        recipientName = startIntent.getStringExtra("OBJECT_NAME");

        String recipientId = startIntent.getStringExtra("OBJECT_ID");

        showImage = false;
        title = getString(R.string.home_run_title);
        secondaryButtonText = getString(R.string.keep_scouting_title);
        // The recipient name fills the placeholder in the "liked each other" subtitle.
        subtitle = String.format(getString(R.string.you_and_x_liked_each_other), recipientName);

        objectId = recipientId;

        explanation = getString(R.string.home_run_explanation);

        showTextInput = true;

        GlobalSettings settings = CurrentSession.getGlobalSettings();
        inputPrompt = settings.friendRequestTextInputPrompt;

        // Customize action buttons
        actionSheetButtons = new ArrayList<>();

        actionSheetButtons.add(new FullScreenActionSheetActivity.ActionSheetButton(getString(R.string.send_button_title),
                view -> onSendClicked(view), true));

        // Let the base class do its work
        super.onCreate(savedInstanceState);

        // Show upsell text if the user can validly upgrade to investor
        upsellText = findViewById(R.id.home_run_waitlist_skipper_upsell_text);

        Boolean displayUpsell = false;
        String upsellString;
        Person currentUser = CurrentSession.getCurrentUser();

        // All three conditions must hold: waitlist skipped, at least 2 hearted backlog entries,
        // and not an investor. A count of 1 shows no upsell.
        if (currentUser.getIsWaitlistSkipped() && currentUser.heartedBacklogCount >= 2 && !currentUser.isInvestor()) {
            displayUpsell = true;

            // The two strings are joined with a space before formatting, so the backlog count
            // fills the placeholder in the second part.
            upsellString = String.format(getString(R.string.home_run_upgrade_now)  + " " + getString(R.string.home_run_hearted_backlog), currentUser.heartedBacklogCount);
            SpannableString spannableString = new SpannableString(upsellString);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openInvestorPage();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            };

            // Only the "upgrade now" part, from 0 to its length, is clickable; the backlog
            // sentence after it stays plain text.
            spannableString.setSpan(clickableSpan, 0, getString(R.string.home_run_upgrade_now).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            upsellText.setText(spannableString);
            // LinkMovementMethod makes the span receive taps, and the transparent highlight hides
            // the tap tint.
            upsellText.setMovementMethod(LinkMovementMethod.getInstance());
            upsellText.setHighlightColor(Color.TRANSPARENT);
        }

        if (displayUpsell) {
            upsellText.setVisibility(View.VISIBLE);
            LeagueApp.analytics.track(new AnalyticsEvent("homerun", UPGRADE_PROMPT_KEY));
        }

        messageInput.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {

            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                // Send is enabled only when the text has a non-whitespace character. While a
                // message is being sent, enableSendButton does nothing.
                if (s.toString().trim().isEmpty())
                    disableSendButton();
                else
                    enableSendButton();
            }
        });

        // Pull in the default message
        if (LoginPrefs.instance.getHomeRunMessage() == null) {
            // A saved home-run message from LoginPrefs takes precedence over the global default.
            // In both, %NAME% becomes the recipient name. setText fires the watcher above.
            messageInput.setText(CurrentSession.getGlobalSettings().homerunDefaultMessage.replace("%NAME%", recipientName));
        }
        else
            messageInput.setText(LoginPrefs.instance.getHomeRunMessage().replace("%NAME%", recipientName));

        // The save-as-default option is shown only to members, and it starts unchecked each time.
        if (CurrentSession.getCurrentUser() != null && CurrentSession.getCurrentUser().member()) {
            optionContainer.setVisibility(View.VISIBLE);
            optionCheckBox.setChecked(false);
            optionCheckBox.setText("Set as default message");
        }

        // Enables Send after the prefill, whatever text it set.
        enableSendButton();

        EventBus.getDefault().register(this);
        LeagueApp.analytics.track(new AnalyticsEvent("homerun", "hearted.home_run"));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any "fetching match" progress when the sheet leaves the foreground. A delayed
        // fetch already posted still runs.
        dismissProgress();
    }

    private void onSendClicked(View view) {
        disableSendButton();

        // Takes the raw input text. Name placeholders are replaced only once the match is found.
        pendingMessage = messageInput.getText().toString();

        sendPendingMessage();
    }

    private void disableSendButton() {
        Button sendButton = actionButtons.get(0);

        sendButton.setEnabled(false);
        sendButton.setAlpha((float) 0.5);
    }

    private void enableSendButton() {
        // Keeps Send disabled while a request is pending, even when the text watcher asks to
        // enable it.
        if (messageSending)
            return;

        Button sendButton = actionButtons.get(0);

        sendButton.setEnabled(true);
        sendButton.setAlpha((float) 1.0);
    }

    private void sendPendingMessage() {
        NavigationUtils.hideKeyboard(this);

        if (messageSending)
            return;

        // Returns when nothing is waiting, for example after a failed send cleared pendingMessage.
        if (pendingMessage == null || pendingMessage.isEmpty())
            return;

        if (objectId == null)
            return;

        // Looks up the local match by the recipient's person id; null means it has not been synced
        // yet.
        Match match = Match.getMatchForPersonId(objectId);

        // We could not find it, so we will fetch
        if (match == null) {
            retryFetchMatch();
        } else {
            // We have the match, we can proceed. First hide the progress
            dismissProgress();

            // Both placeholder forms become the name, so "Hi [NAME]" or "Hi %NAME%" for "Sam"
            // gives "Hi Sam". pendingMessage itself is overwritten.
            pendingMessage = pendingMessage.replace("[NAME]", recipientName);
            pendingMessage = pendingMessage.replace("%NAME%", recipientName);

            ChatMessage message = ChatMessage.createTextChatMessageFromCurrentUser(objectId, pendingMessage);

            // Set before enqueueing, so a MessagesUpdatedEvent during the request cannot start a
            // second send.
            messageSending = true;

            SaveMessageContainer smc = new SaveMessageContainer(message.getText(), message.isPhoto, message.photoKey);

            CurrentSession.getAPIImpl().saveMessage(objectId, message.message_id, smc).enqueue(new LeagueCallback<ChatMessage>(this) {
                @Override
                public void onRequestFailure(Call<ChatMessage> call, Throwable t) {
                    showErrorMessage(getString(R.string.send_failed_message), R.color.league_blue);
                    // Clearing the text stops later MessagesUpdatedEvents from resending it.
                    // Resetting messageSending lets enableSendButton run again.
                    pendingMessage = null;
                    messageSending = false;
                    enableSendButton();
                }

                @Override
                public void onRequestResponse(Call<ChatMessage> call, Response<ChatMessage> response) {
                    ChatMessage newMessage = response.body();

                    // Set the sender photo manually
                    newMessage.sender.avatar_url = CurrentSession.getCurrentUser().getAvatarUrl();
                    // Copies the local photo URI from the message built locally onto the server's
                    // copy.
                    newMessage.localPhotoUri = message.localPhotoUri;

                    // We have to manually save the message.
                    ChatMessage.saveSingle(newMessage, objectId);

                    SessionManager.getInstance().saveChatMessage(message, objectId);
                    LeagueApp.analytics.trackMessageSent(newMessage.message_id);

                    ChatNavigator.Matches.openMatch(HomeRunFullScreenActionSheetActivity.this, match);
                    // Saving as default requires a member, the box checked and non-empty text. For
                    // recipient "Sam", "Hey Sam!" is stored as "Hey %NAME%!". Each whole-word
                    // occurrence of the name is replaced, so "Samuel" stays.
                    if (CurrentSession.getCurrentUser() != null && CurrentSession.getCurrentUser().member() &&
                        optionCheckBox.isChecked() && messageInput.getText() != null && messageInput.getText().toString() != null
                        && messageInput.getText().toString().length() > 0) {
                            // Reads the input field rather than pendingMessage, so [NAME] and
                            // %NAME% placeholders typed by the user are stored unchanged.
                            String msg = messageInput.getText().toString();
                            // Replace the user's name with the special %NAME% so similar messages can be replaced going forward
                            msg = msg.replaceAll("(?<![\\p{L}\\p{N}_])" + java.util.regex.Pattern.quote(recipientName) + "(?![\\p{L}\\p{N}_])", "%NAME%");
                            LoginPrefs.instance.setDefaultMessage(msg);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * The first three calls each schedule a fetch (fetchAttempts goes 0 to 1, 1 to 2, 2 to 3). The
     * fourth call, with 3, shows the error dialog instead.
     */
    private void retryFetchMatch() {
        // After more than two attempts, show an error and close
        if (fetchAttempts > 2) {
            dismissProgress();

            DialogUtils.showOkDialog(this, this.getString(R.string.oh_oh), this.getString(R.string.problems_fetching_match_try_again),
                    this.getString(R.string.dialog_ok), tag -> onDialogOk(tag)).show();
        } else {
            fetchAttempts++;
            showProgress(getString(R.string.fetching_match));

            // Launch the fetch
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessagesManager.getInstance().syncMatches();
                }
            }, 2000);
        }
    }

    /**
     * Closes the sheet once the fetch-failure dialog is acknowledged.
     */
    private void onDialogOk(String tag) {
        finish();
    }

    /**
     * Returns without launching when the caller is finishing. A null gender is stored as
     * Gender.Unknown, and the result comes back under REQUEST_CODE 1.
     */
    public static void start(Activity activity, String person_id, String strName, Gender gender) {
        if (activity.isFinishing())
            return;

        Gender g = gender;

        if (g == null)
            g = Gender.Unknown;

        Intent startIntent = new Intent(activity, HomeRunFullScreenActionSheetActivity.class);
        startIntent.putExtra("OBJECT_ID", person_id);
        startIntent.putExtra("OBJECT_NAME", strName);
        startIntent.putExtra("GENDER", g);
        activity.startActivityForResult(startIntent, HomeRunFullScreenActionSheetActivity.REQUEST_CODE);
    }

    /**
     * Same as start, but skipped when the fragment is not added, and the result is delivered to
     * the fragment.
     */
    public static void startFromFragment(Fragment fragment, String person_id, String strName, Gender gender) {
        if (!fragment.isAdded())
            return;

        Gender g = gender;

        if (g == null)
            g = Gender.Unknown;

        Intent startIntent = new Intent(fragment.getContext(), HomeRunFullScreenActionSheetActivity.class);
        startIntent.putExtra("OBJECT_ID", person_id);
        startIntent.putExtra("OBJECT_NAME", strName);
        startIntent.putExtra("GENDER", g);
        fragment.startActivityForResult(startIntent, HomeRunFullScreenActionSheetActivity.REQUEST_CODE);
    }

    /**
     * Opens the investorship page with "homerun" as its source and records the investor prompt
     * tap.
     */
    private void openInvestorPage() {
        Intent intent = new Intent(this, InterstitialWebViewActivity.class);

        intent.putExtra(InterstitialWebViewActivity.EXTRA_PAGE, "investorship");
        intent.putExtra(InterstitialWebViewActivity.EXTRA_SOURCE, "homerun");
        IntentLauncher.launch(this, intent);
        LeagueApp.analytics.track(new AnalyticsEvent("homerun", INVESTOR_PROMPT_KEY));
    }
}
