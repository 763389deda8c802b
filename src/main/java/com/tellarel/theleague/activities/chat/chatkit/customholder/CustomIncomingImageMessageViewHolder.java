/*
 * Binds an incoming chat image message into a ChatKit row. It shows the sender's name (hidden when
 * the host is the one-to-one chat screen), the creation time and the picture, which Picasso loads
 * from its offline cache first, then from the network, then falls back to a broken-image drawable.
 * A long press hands the message to the host chat activity. Tapping the name opens the sender's
 * Instagram profile when a handle exists. The host Activity is taken from the item view's context
 * in the constructor and decides which of these actions apply.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomIncomingImageMessageViewHolder extends MessageHolders.BaseIncomingMessageViewHolder<ChatMessage> {

    private TextView userName;
    private ImageView image;
    private TextView timeView;
    private ProgressBar progressBar;
    private View imageOverlay;
    private Activity activity;

    private Activity host;

    public CustomIncomingImageMessageViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.messageUserName);
        // userAvatar is inherited from the ChatKit base holder, so it is assigned here rather than
        // declared.
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        image = itemView.findViewById(R.id.image);
        activity = (Activity) itemView.getContext();
        progressBar = itemView.findViewById(R.id.progressBar);
        imageOverlay = itemView.findViewById(R.id.imageOverlay);
        timeView = itemView.findViewById(R.id.time);

        // The item view must be inflated with an Activity context, or this cast throws
        // ClassCastException; onBind relies on this Activity for type checks and startActivity.
        host = ((Activity) itemView.getContext());
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        // The image stays hidden until one of the Picasso callbacks runs, so a recycled row does
        // not show the previous message's picture while the new one loads.
        image.setVisibility(View.INVISIBLE);
        if (timeView != null) {
            timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        }

        // Only the person-chat host hides the sender name; any other host shows it.
        if (host instanceof ChatKitChatPersonActivity) {
            userName.setVisibility(View.INVISIBLE);
        } else {
            userName.setText(message.getUser().getName());
        }
        final String url = message.getImageUrl();

        // Try the offline cache first, then fall back to a network load
        Picasso.get().load(url).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.color.white).fit().centerCrop().into(image, new Callback() {
            @Override
            public void onSuccess() {
                // On a cache hit the spinner is removed and the already-fitted image is revealed.
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                // The network attempt repeats the same fit and crop, so a cached and a downloaded
                // image look alike.
                Picasso.get().load(url).fit().centerCrop().placeholder(R.color.white).into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // When both loads fail, the spinner still goes away and a fixed
                        // broken-image drawable is shown, so the row never stays blank.
                        progressBar.setVisibility(View.GONE);
                        image.setImageResource(R.drawable.bad_image);
                        image.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (host instanceof ChatKitChatActivity) {
                    ((ChatKitChatActivity) host).setOnMessageLongClickOptions(message);
                }
                // Returning true consumes the long press even when the host is not a
                // ChatKitChatActivity and nothing happens.
                return true;
            }
        });
        if (imageOverlay != null) {
            // The overlay mirrors the holder's selection state on every bind, so recycled rows do
            // not keep an old highlight.
            imageOverlay.setSelected(isSelected());
        }

        // handle takes priority over instagram_handle. When both are null, the name's click
        // listener is cleared.
        final String instagramUsername = message.getUser().handle == null ? message.getUser().instagram_handle : message.getUser().handle;
        if (instagramUsername != null) {
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen handle is appended to the Instagram profile address, and the view
                    // intent lets the system pick the app or browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + instagramUsername));
                    host.startActivity(intent);
                }
            });
        } else {
            // Clearing the listener stops a recycled row from opening the previous sender's
            // profile.
            userName.setOnClickListener(null);
        }
    }
}
