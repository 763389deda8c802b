/*
 * Binds an outgoing chat image message into a ChatKit row. It sets the time and the user's avatar
 * through the host chat activity, then loads the picture with Picasso: offline cache first, then
 * the network, then a broken-image drawable. The last bound URL is kept so that rebinding the same
 * message skips the load. A read-receipt label below the image is set from the message's receipt
 * code, and one code makes it a tappable prompt that opens the membership interstitial for
 * non-members.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.TransitionHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class CustomOutcomingImageMessageViewHolder extends MessageHolders.BaseOutcomingMessageViewHolder<ChatMessage> {

    private ImageView image;
    private ImageView userAvatar;
    private TextView timeView;
    private TextView readReciept;
    private ProgressBar progressBar;
    private View imageOverlay;
    private Activity activity;
    /**
     * Remembers the URL bound last time. It is written at the end of onBind and compared at the
     * start of the next one.
     */
    private String existingImageUrl;
    private Context host;

    public CustomOutcomingImageMessageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        activity = (Activity) itemView.getContext();
        progressBar = itemView.findViewById(R.id.progressBar);
        imageOverlay = itemView.findViewById(R.id.imageOverlay);
        timeView = itemView.findViewById(R.id.time);
        readReciept = itemView.findViewById(R.id.readReciept);
        // Kept as a Context but cast to ChatKitChatActivity for avatars and to Activity for
        // launching, so the item view must come from that activity.
        this.host = itemView.getContext();
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        String url = message.getImageUrl();
        image.setVisibility(View.INVISIBLE);

        if (timeView != null) {
            timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        }
        if (userAvatar != null) {
            // An avatar counts as present only when its URL is non-null and non-empty. Otherwise
            // the bundled missing-avatar drawable is shown.
            boolean imageUrlExists = message.getUser().getAvatar() != null && !message.getUser().getAvatar().isEmpty();
            if (imageUrlExists) {
                ((ChatKitChatActivity)host).loadImage(userAvatar, message.getUser().getAvatar());
            } else {
                userAvatar.setImageDrawable(host.getResources().getDrawable(R.drawable.missing_avatar));
            }
        }
        // Skip reloading when the holder already shows this image
        if (existingImageUrl != null && url.equals(existingImageUrl)) {
            // For example, a second bind with the same URL on this holder shows the existing
            // picture at once instead of hiding it and waiting for Picasso.
            image.setVisibility(View.VISIBLE);
        } else {
            // The cache-only attempt has no placeholder, so the hidden image view keeps whatever
            // it held until a callback reveals it.
            Picasso.get().load(url).networkPolicy(NetworkPolicy.OFFLINE).fit().centerCrop().into(image, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // The network fallback targets the outer holder's image view explicitly, with
                    // a white placeholder while downloading.
                    Picasso.get().load(url).fit().centerCrop().placeholder(R.color.white).into(CustomOutcomingImageMessageViewHolder.this.image, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // After both loads fail the spinner is removed and the fixed
                            // broken-image drawable is shown.
                            progressBar.setVisibility(View.GONE);
                            image.setImageResource(R.drawable.bad_image);
                            image.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
        // Codes 5, 2 and 1 show fixed labels and clear any click listener. Code 3 shows a tappable
        // prompt. Code 0 hides the label but keeps its space. Any other code leaves the label as
        // the last bind set it.
        int readReceipt = message.getReadReceipt();
        switch (readReceipt) {
            case 5:
                readReciept.setText("Sending");
                readReciept.setVisibility(View.VISIBLE);
                readReciept.setOnClickListener(null);
                break;
            case 2:
                readReciept.setText("Sent");
                readReciept.setVisibility(View.VISIBLE);
                readReciept.setOnClickListener(null);
                break;
            case 1:
                readReciept.setText("Read");
                readReciept.setVisibility(View.VISIBLE);
                readReciept.setOnClickListener(null);
                break;
            case 3:
                // The prompt text is coloured and bolded across its whole length with two
                // exclusive spans.
                SpannableString content = new SpannableString("Check Read Status");
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LeagueApp.getAppContext(), R.color.league_blue)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                readReciept.setText(content);
                readReciept.setVisibility(View.VISIBLE);
                readReciept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a signed-in user who is not a member is sent to the purchase
                        // screen. For members or a null user the tap does nothing.
                        if (CurrentSession.getCurrentUser() != null) {
                            if (!CurrentSession.getCurrentUser().isMember) {
                                showPurchaseMembership();
                            }
                        }
                    }
                });
                break;
            case 0:
                readReciept.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        if (imageOverlay != null) {
            imageOverlay.setSelected(isSelected());
        }
        // Recorded after the load is started, so the next bind compares against this message's
        // URL.
        existingImageUrl = url;
    }

    /**
     * Opens the web interstitial tagged "membership" with presenter "chat", using the shared
     * slide-in transition. This needs host to be an Activity.
     */
    private void showPurchaseMembership() {
        Intent intent = new Intent(host, InterstitialWebViewActivity.class);
        intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "chat");
        TransitionHelper.startActivityWithSlideInAnimation((Activity) host, intent);
    }
}
