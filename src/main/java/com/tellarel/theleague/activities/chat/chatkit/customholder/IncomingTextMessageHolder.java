/*
 * Binds an incoming text message into a recycled row. onBind fills in the sender name and time,
 * then builds the message text in stages. Linkify adds URL spans, the host BaseChatKitActivity
 * adds markdown links and league mentions, and a ChatKitChatEventActivity host also highlights
 * mentions; the spans are then made tappable. A flagged message gets a flagged border and the
 * global flagged text instead. Long-pressing the text or the bubble asks the host for message
 * options, and tapping the name opens the sender's Twitter page, or their Instagram page when no
 * Twitter handle is active.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class IncomingTextMessageHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    private TextView userNameView;
    private TextView messageTextView;
    private TextView timeView;
    private LinearLayout bubbleView;

    private Activity context;

    public IncomingTextMessageHolder(View itemView) {
        super(itemView);
        userNameView = itemView.findViewById(R.id.messageUserName);
        this.messageTextView = itemView.findViewById(R.id.messageText);
        this.timeView = itemView.findViewById(R.id.time);
        this.bubbleView = itemView.findViewById(R.id.bubble);

        this.context = (Activity) itemView.getContext();
    }

    /**
     * Returns true to consume the long press; the text listener and the bubble listener both use
     * it.
     */
    private boolean onTextLongClick(final ChatMessage message, final View v) {
        if (context instanceof BaseChatKitActivity) {
            ((BaseChatKitActivity) context).showMessageOptions(message);
        }
        return true;
    }

    private void onTwitterClick(final String twitterHandle, final View v) {
        openSocialLink(false, twitterHandle);
    }

    private void onInstagramClick(final String instagramHandle, final View v) {
        openSocialLink(true, instagramHandle);
    }

    private void openSocialLink(boolean instagram, final String username) {
        String url = instagram ? "https://instagram.com/" : "https://twitter.com/";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url+username));
        context.startActivity(i);
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);


        // GONE removes the name's space entirely, unlike the image holder, which uses INVISIBLE.
        if (context instanceof ChatKitChatPersonActivity) {
            userNameView.setVisibility(View.GONE);
        }
        else {
            userNameView.setText(message.getUser().getName());
        }

        if (this.timeView != null) this.timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        // The plain text is set first so Linkify can add its URL spans to the TextView's own text.
        // That text is then copied into a builder for the host's further span passes.
        this.messageTextView.setText(message.getText());
        Linkify.addLinks(messageTextView, 0x0f);
        SpannableStringBuilder ssb = new SpannableStringBuilder(this.messageTextView.getText());
        // Each pass takes the builder and returns one, so the order matters: markdown links, then
        // event mention highlights, then league mentions. Each pass sees the spans made before it.
        if (context instanceof BaseChatKitActivity) {
            ssb = ((BaseChatKitActivity) context).linkifyMarkdownLinks(ssb, message);
        }
        if (context instanceof ChatKitChatEventActivity) {
            ssb = ((ChatKitChatEventActivity) context).highlightMentions(ssb);
        }
        if (context instanceof BaseChatKitActivity) {
            ssb = ((BaseChatKitActivity) context).linkifyLeagueMentions(ssb);
        }
        this.messageTextView.setText(ssb);
        // Without LinkMovementMethod the clickable spans would be drawn but would not respond to
        // taps.
        this.messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.messageTextView.setOnLongClickListener(v -> onTextLongClick(message, v));
        this.bubbleView.setOnLongClickListener(v -> onTextLongClick(message, v));
        // A null isFlagged counts as not flagged. Flagging replaces the text with the global
        // flagged text, which drops the spans built above. The else branch restores the normal
        // border on recycled rows.
        if(message.isFlagged != null && message.isFlagged) {
            bubbleView.setBackgroundResource(R.drawable.flagged_border_chatkit);
            messageTextView.setText(CurrentSession.getGlobalSettings().flagged_Message_text);
        } else {
            bubbleView.setBackgroundResource(R.drawable.border_chatkit);
        }

        final String instagram_handle = message.getUser().instagram_handle;
        final String twitter_handle = message.getUser().twitter_handle;
        if (message.getUser().isTwitterHandleActive()) {
            userNameView.setOnClickListener(view -> onTwitterClick(twitter_handle, view));
        } else if (instagram_handle != null) {
            userNameView.setOnClickListener(view -> onInstagramClick(instagram_handle, view));
        } else {
            // setOnClickListener(null) leaves the view clickable if an earlier bind made it so,
            // hence the explicit setClickable(false).
            userNameView.setOnClickListener(null);
            userNameView.setClickable(false);
        }
    }
}
