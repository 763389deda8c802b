/*
 * Binds a sent text message into a recycled row. onBind resets the read-receipt label and fills in
 * the time and the avatar. It then builds the message text in stages: Linkify URLs, the host's
 * markdown links and league mentions, then event mention highlights and, for messages from the
 * event owner, a highlightHere pass. The spans are made tappable. The receipt code then picks the
 * label; code 3 offers a "Check Read Status" link that opens the membership page for signed-in
 * non-members. Long-pressing the text asks the host for message options.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.graphics.Typeface;
import android.app.Activity;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.ActivityTransitions;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class OutcomingTextMessageHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

    private TextView textView;
    private TextView readReceiptView;
    private TextView timeView;

    /**
     * The item view's context cast to Activity at construction; a context that is not an Activity
     * makes the constructor throw.
     */
    private Activity activity;
    private ImageView avatarView;

    public OutcomingTextMessageHolder(View itemView) {
        super(itemView);

        this.textView = itemView.findViewById(R.id.messageText);
        this.readReceiptView = itemView.findViewById(R.id.readReciept);
        this.avatarView = itemView.findViewById(R.id.messageUserAvatar);
        this.timeView = itemView.findViewById(R.id.time);
        this.activity = (Activity) itemView.getContext();
    }

    /**
     * Returns true to consume the long press. With a host that is not a BaseChatKitActivity, the
     * press is still consumed but nothing is shown.
     */
    private boolean onTextLongClick(final ChatMessage message, final View v) {
        if (activity instanceof BaseChatKitActivity) {
            ((BaseChatKitActivity) activity).showMessageOptions(message);
        }
        return true;
    }

    /**
     * Starts InterstitialWebViewActivity tagged "membership" with presenter "chat", using a
     * slide-in transition.
     */
    private void openMembershipPage()
    {
        Intent openDetailsIntent = new Intent(this.activity, InterstitialWebViewActivity.class);
        openDetailsIntent.putExtra(InterstitialWebViewActivity.extraInterstitialTag, "membership");
        openDetailsIntent.putExtra(InterstitialWebViewActivity.extraPresenterName, "chat");
        ActivityTransitions.startActivityWithSlideIn(this.activity, openDetailsIntent);
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);

        // Each bind starts with the label hidden and no listener. A recycled row from a code-3
        // message loses its click handler, and a code with no case below leaves the label hidden.
        this.readReceiptView.setVisibility(View.GONE);
        this.readReceiptView.setOnClickListener(null);

        if (this.timeView != null) this.timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        // With a non-empty avatar URL the host must be a BaseChatKitActivity, or the cast throws.
        if (this.avatarView != null) {
            if (message.getUser().getAvatar() != null && !message.getUser().getAvatar().isEmpty()) {
                ((BaseChatKitActivity) activity).loadAvatarInto(avatarView, message.getUser().getAvatar());
            } else {
                // A null or empty avatar URL falls back to the missing_avatar drawable.
                avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.missing_avatar));
            }
        }

        // The plain text is set first so Linkify can add its URL spans to the TextView's own text,
        // which is then copied into a builder.
        this.textView.setText(message.getText());
        Linkify.addLinks(textView, 0x0f);
        SpannableStringBuilder ssb = new SpannableStringBuilder(this.textView.getText());
        // Unlike in the incoming holder, league mentions run right after markdown links and before
        // the event's mention highlighting. Each pass returns the builder the next one uses.
        if (activity instanceof BaseChatKitActivity) {
            ssb = ((BaseChatKitActivity) activity).linkifyMarkdownLinks(ssb, message);
            ssb = ((BaseChatKitActivity) activity).linkifyLeagueMentions(ssb);
        }
        if (activity instanceof ChatKitChatEventActivity) {
            ssb = ((ChatKitChatEventActivity) activity).highlightMentions(ssb);
            // highlightHere runs only when the event has an owner id equal to the sender's
            // person_id, e.g. owner "p1" and sender "p1". A null owner id skips it.
            String eventOwnerID = ((ChatKitChatEventActivity) activity).eventOwnerId;
            if (eventOwnerID != null && eventOwnerID.equals(message.sender.person_id)) {
                ssb = ((ChatKitChatEventActivity) activity).highlightHere(ssb);
            }
        }
        this.textView.setText(ssb);
        // Without LinkMovementMethod the clickable spans would be drawn but would not respond to
        // taps.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.textView.setOnLongClickListener(v -> onTextLongClick(message, v));

        // Code 0 leaves the label INVISIBLE, keeping its space, whereas the reset above used GONE.
        // Codes 5, 2 and 1 show plain text labels, and code 3 shows a tappable prompt.
        switch(message.getReadReceipt()) {
            case 0:
                readReceiptView.setVisibility(View.INVISIBLE);
                break;
            case 5:
                readReceiptView.setText("Sending");
                readReceiptView.setVisibility(View.VISIBLE);
                break;
            case 2:
                readReceiptView.setText("Sent");
                readReceiptView.setVisibility(View.VISIBLE);
                break;
            case 1:
                readReceiptView.setText("Read");
                readReceiptView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Colors the whole string blue and makes it bold, from index 0 to its length; the
                // color is read through the application context.
                SpannableString readReciept = new SpannableString("Check Read Status");
                readReciept.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LeagueApp.getAppContext(), R.color.league_blue)), 0, readReciept.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                readReciept.setSpan(new StyleSpan(Typeface.BOLD), 0, readReciept.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                readReceiptView.setText(readReciept);
                readReceiptView.setVisibility(View.VISIBLE);
                readReceiptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a signed-in user who is not a member is sent to the membership
                        // page. For a member, or when there is no current user, the tap does
                        // nothing.
                        if (CurrentSession.getCurrentUser() != null && !CurrentSession.getCurrentUser().member()) {
                            openMembershipPage();
                        }
                    }
                });
                break;
        }
    }
}
