/*
 * Binds an outgoing text message into a ChatKit row. It sets the time and the avatar through the
 * host chat activity. The text is made clickable with Linkify and up to three host-activity span
 * transformers, applied in a fixed order. A long press copies the shown text to the clipboard. A
 * read-receipt label is set from the message's receipt code, and one code makes it a tappable
 * prompt that opens the membership interstitial for non-members. The host Activity, taken from the
 * item view's context, drives every host-specific step.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.TransitionHelper;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomOutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

    private TextView messageText;
    private ImageView userAvatar;
    private TextView time;
    private TextView readReciept;

    private Activity host;

    public CustomOutcomingTextMessageViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.messageText);
        readReciept = itemView.findViewById(R.id.readReciept);
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        time = itemView.findViewById(R.id.time);
        // The item view must come from an Activity context. The avatar code further casts it to
        // ChatKitChatActivity.
        host = (Activity) itemView.getContext();
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        // The label starts hidden on every bind, so a receipt code that no case handles leaves it
        // GONE rather than showing text from a recycled row.
        readReciept.setVisibility(View.GONE);
        if (time != null) {
            time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        }
        if (userAvatar != null) {
            // An avatar is loaded only for a non-null, non-empty URL. Otherwise the missing-avatar
            // drawable is shown.
            boolean imageUrlExists = message.getUser().getAvatar() != null && !message.getUser().getAvatar().isEmpty();
            if (imageUrlExists) {
                ((ChatKitChatActivity)host).loadImage(userAvatar, message.getUser().getAvatar());
            } else {
                userAvatar.setImageDrawable(host.getResources().getDrawable(R.drawable.missing_avatar));
            }
        }
        messageText.setText(message.getText());

        Linkify.addLinks(messageText, Linkify.ALL);

        // The builder carries the Linkify spans forward, so each host transformer sees the text
        // with links already marked.
        SpannableStringBuilder builder = new SpannableStringBuilder(messageText.getText());


        // Markdown links are handled first, then event-chat short-identity matches, then
        // interstitial action links. Each step receives the previous step's builder.
        if (host instanceof ChatKitChatActivity) {
            builder = ((ChatKitChatActivity) host).setMarkDownUrlOptions(builder, message);
        }

        if (host instanceof ChatKitChatEventActivity) {
            builder = ((ChatKitChatEventActivity) host).setShortIdentityMatches(builder);
        }

        if (host instanceof ChatKitChatActivity) {
            builder = ((ChatKitChatActivity) host).setLeagueInterstitialActionUrl(builder);
        }

        messageText.setText(builder);
        // LinkMovementMethod is what makes the link spans respond to taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // The copy uses the view's current text, so it includes whatever the transformers produced
        // rather than the raw message text.
        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // get a handle to the clipboard service
                ClipboardManager clipboard = (ClipboardManager) host.getSystemService(
                        Context.CLIPBOARD_SERVICE);

                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText(null, ((TextView)view).getText());

                // The copy and its toast happen only when the clipboard service is available. The
                // press is consumed either way.
                if (clipboard != null) {
                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);

                    // Show a toast as feedback to indicate to the user that their text was copied.
                    Toast.makeText(host, "Copied Text", Toast.LENGTH_LONG).show();
                }
                return true;

            }
        });
        int readReceipt = message.getReadReceipt();
        // Clearing the listener once before the switch means only code 3 ends up tappable, even on
        // a recycled row.
        readReciept.setOnClickListener(null);
        switch (readReceipt) {
            // For example, code 5 shows "Sending", 2 shows "Sent" and 1 shows "Read".
            case 5:
                readReciept.setText("Sending");
                readReciept.setVisibility(View.VISIBLE);
                break;
            case 2:
                readReciept.setText("Sent");
                readReciept.setVisibility(View.VISIBLE);
                break;
            case 1:
                readReciept.setText("Read");
                readReciept.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The prompt is shown in bold and the league colour, with the colour read from the
                // application context.
                SpannableString content = new SpannableString("Check Read Status");
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LeagueApp.getAppContext(), R.color.league_blue)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                readReciept.setText(content);
                readReciept.setVisibility(View.VISIBLE);
                readReciept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The purchase screen opens only for a signed-in non-member. For members
                        // or a null user the tap does nothing.
                        if (CurrentSession.getCurrentUser() != null) {
                            if (!CurrentSession.getCurrentUser().isMember) {
                                showPurchaseMembership();
                            }
                        }
                    }
                });
                break;
            case 0:
                // Code 0 uses INVISIBLE, which keeps the label's space, unlike the GONE set at the
                // start of the bind.
                readReciept.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Launches the web interstitial tagged "membership" with presenter "chat", using the shared
     * slide-in transition from the host activity.
     */
    private void showPurchaseMembership() {
        Intent intent = new Intent(host, InterstitialWebViewActivity.class);
        intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
        TransitionHelper.startActivityWithSlideInAnimation(host, intent);
    }

}
