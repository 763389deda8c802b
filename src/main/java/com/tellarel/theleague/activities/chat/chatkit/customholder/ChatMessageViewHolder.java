package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageViewHolder extends com.stfalcon.chatkit.messages.MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private View imageView;
    private View bubbleView;
    private View imageOverlayView;
    private ImageView userAvatarView;
    private TextView messageTextView;

    private Activity activity;

    public ChatMessageViewHolder(View itemView) {
        super(itemView);

        messageTextView = itemView.findViewById(R.id.messageText);
        bubbleView = itemView.findViewById(R.id.bubble);
        // The cast requires the row to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        activity = (Activity) itemView.getContext();

        imageView = itemView.findViewById(R.id.image);
        imageOverlayView = itemView.findViewById(R.id.imageOverlay);
        userAvatarView=itemView.findViewById(R.id.messageUserAvatar);
    }

    private void showImage(final ChatMessage message)
    {
        // Visibility is set on every bind because holders are recycled, so a row that last showed
        // text would otherwise keep its bubble.
        imageView.setVisibility(View.VISIBLE);
        imageOverlayView.setVisibility(View.VISIBLE);
        bubbleView.setVisibility(View.GONE);


        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(v.getContext() instanceof ChatKitChatPersonActivity)
                {
                    String photoKey = message.photoKey;
                    ChatKitChatPersonActivity chatKitChatPersonActivity = (ChatKitChatPersonActivity)v.getContext();
                    // A null photoKey sends the tap to the local photo upload retry; any other key
                    // resends the message itself.
                    if (photoKey == null)
                    {
                        chatKitChatPersonActivity.retryLocalPhotoUpload(message);

                    } else
                    {
                        chatKitChatPersonActivity.retryMessageSend(message);
                    }
                }
            }
        });


    }

    private void showText(final ChatMessage message)
    {
        bubbleView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        imageOverlayView.setVisibility(View.GONE);
        // Counts the characters removed by earlier replacements, so match offsets taken from the
        // original text can be mapped into ss.
        Integer totalAddLength = 0;
        SpannableStringBuilder ss = new SpannableStringBuilder(message.getText());

        // Replace markdown links of the form [title](scheme://url) with clickable title spans
        if(CurrentSession.getGlobalSettings().allow_markdown_url) {
            Pattern patternFindLink = Pattern.compile("\\[([^\\[]+)\\]\\(([^\\)]+)\\:\\/\\/([^\\)]+)\\)");
            // Takes the text between the first '[' and the first ']' of md, which is "docs" in the
            // example.
            Pattern patternAach = Pattern.compile("(?<=\\[).+?(?=\\])");
            Pattern patternUrl = Pattern.compile("(?<=\\().+?(?=\\))");
            Matcher matchLinkMD = patternFindLink.matcher(message.getText());
            while (matchLinkMD.find()) {
                Integer start = matchLinkMD.start();
                Integer end = matchLinkMD.end();

                String md = message.getText().substring(start, end);
                Matcher matchUrl = patternUrl.matcher(md);

                Matcher matchTitle = patternAach.matcher(md);

                // If either lookaround finds nothing, the markdown stays as written and the offset
                // is left unchanged.
                if (matchTitle.find() && matchUrl.find()) {
                    SpannableString text = new SpannableString(md.substring(matchTitle.start(), matchTitle.end()));
                    String url = md.substring(matchUrl.start(), matchUrl.end());
                    URLSpan span = new URLSpan(url);

                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Offsets shift by the characters already removed from earlier replacements
                    ss.replace(start - totalAddLength, end - totalAddLength, text);
                    // In the example, 4 to 23 is replaced by "docs", so the offset grows by 19 - 4
                    // = 15.
                    totalAddLength = totalAddLength + md.length() - text.length();
                }
            }
        }
        messageTextView.setText(ss);
        // Without LinkMovementMethod, the URLSpans would render but would not respond to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        messageTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(v.getContext() instanceof ChatKitChatPersonActivity)
                {
                    ((ChatKitChatPersonActivity) v.getContext()).retryMessageSend(message);
                }
            }
        });
    }

    @Override
    public void onBind(final ChatMessage message) {

        // The isPhoto flag alone decides which set of views the row shows.
        if(!message.isPhoto)
        {
            showText(message);

        }else
        {
            showImage(message);

        }

    }
}
