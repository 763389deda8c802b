package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OutcomingErrorMessageViewHolder
        extends MessageHolders.BaseMessageViewHolder<ChatMessage> {
    private TextView messageText;
    private View bubble;
    private View failedImage;
    private View failedImageOverlay;
    private ImageView userAvatar;

    private Activity host = null;

    public OutcomingErrorMessageViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.messageText);
        bubble = itemView.findViewById(R.id.bubble);
        host = (Activity) itemView.getContext();

        failedImage = itemView.findViewById(R.id.image);
        failedImageOverlay = itemView.findViewById(R.id.imageOverlay);

        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
    }

    @Override
    public void onBind(final ChatMessage message) {

        //check if photo
        if (!message.isPhoto) {
            failedText(message);
        } else {
            failedImage(message);
        }
    }

    private void failedText(final ChatMessage message) {
        bubble.setVisibility(View.VISIBLE);
        failedImage.setVisibility(View.GONE);
        failedImageOverlay.setVisibility(View.GONE);
        //parse message
        Integer startOffset = 0;
        // The builder starts as a copy of the raw text, but matches are found on the original
        // string. Each link replacement shrinks the builder, so original positions drift, and
        // startOffset corrects for that drift.
        SpannableStringBuilder messageSpanned = new SpannableStringBuilder(message.getText());
        if (CurrentSession.getGlobalSettings().allow_markdown_url) {
            // The URL part must contain "://", so "[a](b)" with no scheme stays plain text. The
            // two capture groups are never read; only the full match range is used.
            final String REG_EXP =
                  "\\[([^\\[]+)\\]\\(([^\\)]+)\\:\\/\\/([^\\)]+)\\)"; // i.e. [TITLE](URL)
            // The lookbehind and lookahead keep the brackets and parentheses out of the match, so
            // start..end covers only the inner text. The lazy quantifier stops at the first
            // closing bracket or parenthesis.
            final String REG_EXP_TITLE = "(?<=\\[).+?(?=\\])"; // i.e. [TITLE]
            final String REG_EXP_URL = "(?<=\\().+?(?=\\))"; // i.e. (URL)

            Pattern regExpPattern = Pattern.compile(REG_EXP);
            Pattern regExpPatternTitle = Pattern.compile(REG_EXP_TITLE);
            Pattern regExpPatternUrl = Pattern.compile(REG_EXP_URL);

            Matcher matcher = regExpPattern.matcher(message.getText());
            while (matcher.find()) {
                Integer position = matcher.start();
                Integer position_end = matcher.end();
                String inputSubString = message.getText().substring(position, position_end);
                Matcher matcherTitle = regExpPatternTitle.matcher(inputSubString);
                Matcher matcherUrl = regExpPatternUrl.matcher(inputSubString);
                // If either inner part is not found, the match stays as plain text and startOffset
                // is left unchanged.
                if (matcherTitle.find() && matcherUrl.find()) {
                    String parsedTitle = inputSubString.substring(matcherTitle.start(), matcherTitle.end());
                    String parsedUrl = inputSubString.substring(matcherUrl.start(), matcherUrl.end());
                    SpannableString replacement = new SpannableString(parsedTitle);
                    replacement.setSpan(new URLSpan(parsedUrl), 0, replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // replace
                    messageSpanned.replace(position - startOffset, position_end - startOffset, replacement);
                    // adjust starts
                    startOffset += inputSubString.length() - replacement.length();
                }
            }
        }

        messageText.setText(messageSpanned);
        // LinkMovementMethod is what makes taps on the URLSpans open their links; without it the
        // spans show but do nothing.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // retry sending the failed text on click
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry only reaches an activity of this type; in any other host the tap is
                // ignored.
                if (view.getContext() instanceof ChatKitChatPersonActivity) {
                    ((ChatKitChatPersonActivity) view.getContext()).retrySendingFailedMessage(message);
                }
            }
        });
    }

    /**
     * The image area and its overlay are shown and the text bubble is hidden, the reverse of
     * failedText.
     */
    private void failedImage(final ChatMessage message) {
        failedImage.setVisibility(View.VISIBLE);
        failedImageOverlay.setVisibility(View.VISIBLE);
        bubble.setVisibility(View.GONE);
        failedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getContext() instanceof ChatKitChatPersonActivity) {
                    // A null photoKey takes the image retry path. A message that already has a
                    // photoKey goes through the plain message retry instead.
                    if (message.photoKey == null) {
                        ((ChatKitChatPersonActivity) view.getContext()).retrySendingFailedImage(message);
                    } else {
                        ((ChatKitChatPersonActivity) view.getContext()).retrySendingFailedMessage(message);
                    }
                }
            }
        });
    }
}
