/*
 * Binds an incoming text message into a ChatKit row. It sets the sender name (hidden on the
 * one-to-one chat screen) and the time. The text is turned into links with Linkify, and the
 * resulting spans are passed through up to three transformers on the host activity, in a fixed
 * order. Long presses on the text or the bubble send the message to the host. The bubble
 * background switches between flagged, unflagged and default styling. Tapping the name opens an
 * Instagram profile as in the image holder.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatEventActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomIncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    private TextView userName;
    private TextView messageText;
    private TextView time;
    private LinearLayout bubble;
    /**
     * Holds the bubble's layout background from the first bind, so later binds can restore it
     * after a flagged message has replaced it on this recycled holder.
     */
    private Drawable defaultBubbleBackground;

    private Activity host;

    public CustomIncomingTextMessageViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.messageUserName);
        messageText = itemView.findViewById(R.id.messageText);
        time = itemView.findViewById(R.id.time);
        bubble = itemView.findViewById(R.id.bubble);

        this.host = (Activity) itemView.getContext();
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);
        // The background is captured only once, before this method changes it, so the cached value
        // is always the layout's own drawable.
        if (defaultBubbleBackground == null) {
            defaultBubbleBackground = bubble.getBackground();
        }

        if (host instanceof ChatKitChatPersonActivity) {
            userName.setVisibility(View.INVISIBLE);
        } else {
            userName.setText(message.getUser().getName());
        }
        if (time != null) {
            time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        }


        messageText.setText(message.getText());

        // Linkify.ALL turns web addresses, email addresses and phone numbers in the plain text
        // into URL spans.
        Linkify.addLinks(messageText, Linkify.ALL);

        // The builder copies the Linkify spans, so each host transformer works on text that
        // already carries links.
        SpannableStringBuilder builder = new SpannableStringBuilder(messageText.getText());

        // The order matters because each step receives the previous step's output: markdown links
        // first, then short-identity matches on event chats, then interstitial action links.
        if (host instanceof ChatKitChatActivity) {
            builder = ((ChatKitChatActivity) host).setMarkDownUrlOptions(builder,message);

        }
        if (host instanceof ChatKitChatEventActivity) {
            builder = ((ChatKitChatEventActivity) host).setShortIdentityMatches(builder);
        }

        if (host instanceof ChatKitChatActivity) {
            builder = ((ChatKitChatActivity) host).setLeagueInterstitialActionUrl(builder);
        }


        messageText.setText(builder);
        // Without LinkMovementMethod the spans would render but taps on them would not open
        // anything.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (host instanceof ChatKitChatActivity) {
                    ((ChatKitChatActivity) host).setOnMessageLongClickOptions(message);
                }
                return true;
            }
        });
        // The bubble gets the same long-press handler as the text, so pressing the padding around
        // the text also opens the message options.
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (host instanceof ChatKitChatActivity) {
                    ((ChatKitChatActivity) host).setOnMessageLongClickOptions(message);

                }
                return true;
            }
        });

        // The null check avoids unboxing a null Boolean. A flagged message swaps in the flagged
        // border and replaces the text, including its links, with the global flagged-message text.
        if (message.isFlagged != null && message.isFlagged) {
            bubble.setBackground(this.host.getResources().getDrawable(R.drawable.flagged_border_chatkit));
            messageText.setText(CurrentSession.getGlobalSettings().flagged_Message_text);
        } else {
            // Restoring the cached default background undoes a flagged style left on this holder
            // by a previous message.
            bubble.setBackground(defaultBubbleBackground);
        }

        if (message.unFlagged != null && message.unFlagged) {
            // This runs after the flagged branch, so an unFlagged message always ends with the
            // plain border, whatever was set above.
            bubble.setBackground(this.host.getResources().getDrawable(R.drawable.border_chatkit));
        }

        // handle wins over instagram_handle. With both null the name click listener is cleared
        // below.
        final String instagramUsername = message.getUser().handle == null ? message.getUser().instagram_handle : message.getUser().handle;
        if (instagramUsername != null) {
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + instagramUsername));
                    host.startActivity(intent);
                }
            });
        } else {
            userName.setOnClickListener(null);
        }
    }
}
