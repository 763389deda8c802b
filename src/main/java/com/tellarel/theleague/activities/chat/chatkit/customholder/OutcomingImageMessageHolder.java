/*
 * Binds a sent image message into a recycled row. onBind fills in the time and the avatar, then
 * loads the image: with Glide when the URL contains ".gif", with Picasso otherwise. It also shows
 * a read-receipt label chosen from the message's receipt code. Code 3 shows a styled "Check Read
 * Status" link that sends signed-in non-members to the membership web page. lastImageUrl persists
 * across binds of this holder and lets a rebind with the same non-GIF URL skip the Picasso load
 * and show the image view at once.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.graphics.Typeface;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.BitmapUtil;
import com.squareup.picasso.Callback;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class OutcomingImageMessageHolder extends MessageHolders.BaseOutcomingMessageViewHolder<ChatMessage> {

    private ImageView imageView;
    private ImageView gifImageView;
    private ImageView avatarView;
    private TextView timeView;
    private TextView readReceiptView;
    private Activity imageActivity;
    private ProgressBar progressBar;
    private View imageOverlayView;
    /**
     * Holds the URL from the previous bind of this holder and is null before the first bind
     * completes. It is also recorded for GIF URLs, but only the Picasso path reads it.
     */
    private String lastImageUrl;
    /**
     * The item view's context. The casts below assume it is an Activity, and a BaseChatKitActivity
     * when an avatar URL is present.
     */
    private Context context;

    public OutcomingImageMessageHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.image);
        this.gifImageView = itemView.findViewById(R.id.gif_image);
        this.avatarView = itemView.findViewById(R.id.messageUserAvatar);
        this.imageActivity = (Activity) itemView.getContext();
        this.progressBar = itemView.findViewById(R.id.progressBar);
        this.imageOverlayView = itemView.findViewById(R.id.imageOverlay);
        this.timeView = itemView.findViewById(R.id.time);
        this.readReceiptView = itemView.findViewById(R.id.readReciept);

        this.context = itemView.getContext();
    }

    /**
     * Starts InterstitialWebViewActivity tagged "membership" with presenter "chat", using a
     * slide-in transition. The cast requires the context to be an Activity.
     */
    private void openMembershipPage()
    {
        Intent openDetailsIntent = new Intent(this.context, InterstitialWebViewActivity.class);
        openDetailsIntent.putExtra(InterstitialWebViewActivity.extraInterstitialTag, "membership");
        openDetailsIntent.putExtra(InterstitialWebViewActivity.extraPresenterName, "chat");
        ActivityTransitions.startActivityWithSlideIn((Activity) this.context, openDetailsIntent);
    }


    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        String url = message.getImageUrl();

        // Every bind hides both image views and shows the spinner; the load callbacks or the
        // same-URL branch below then reveal the image.
        this.imageView.setVisibility(View.INVISIBLE);
        this.gifImageView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);

        if (this.timeView != null) this.timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        // The layout may lack an avatar view. With a non-empty avatar URL the host must be a
        // BaseChatKitActivity, or the cast throws.
        if (this.avatarView != null) {
            if (message.getUser().getAvatar() != null && !message.getUser().getAvatar().isEmpty()) {
                ((BaseChatKitActivity) context).loadAvatarInto(avatarView, message.getUser().getAvatar());
            } else {
                // A null or empty avatar URL falls back to the missing_avatar drawable.
                avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.missing_avatar));
            }
        }


        if(url.contains(".gif")) {
            // Both callbacks return false, so Glide still sets its result or error drawable on
            // gifImageView. In both cases the GIF view is the one left visible.
            RequestListener<GifDrawable> listener = new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    return false;
                }
            };
            BitmapUtil.loadPhotoGlideWithListener(this.imageActivity, url, this.gifImageView, listener);
        } else {
            // Skip reloading when the holder is bound again with the same image URL
            if ((lastImageUrl != null) && url.equals(lastImageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // On error the still-image view gets the bad_image drawable. On success Picasso
                // has already set the bitmap, so only visibility changes here.
                BitmapUtil.loadPhotoPicassoWithCallback(url, this.imageView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.bad_image);
                        gifImageView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }


                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        gifImageView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        // Receipt codes map to labels: 0 hides the label but keeps its space, 5 is "Sending", 2 is
        // "Sent", 1 is "Read", and 3 is a tappable prompt. The cases for 5, 2 and 1 clear any
        // click listener a recycled row may still carry from code 3.
        switch(message.getReadReceipt()) {
            case 0:
                readReceiptView.setVisibility(View.INVISIBLE);
                break;
            case 5:
                readReceiptView.setText("Sending");
                readReceiptView.setOnClickListener(null);
                readReceiptView.setVisibility(View.VISIBLE);
                break;
            case 2:
                readReceiptView.setText("Sent");
                readReceiptView.setOnClickListener(null);
                readReceiptView.setVisibility(View.VISIBLE);
                break;
            case 1:
                readReceiptView.setText("Read");
                readReceiptView.setOnClickListener(null);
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

        // Copies ChatKit's selection state onto the overlay when the layout has one.
        if (imageOverlayView != null) {
            imageOverlayView.setSelected(isSelected());
        }
        // Recorded last so that the same-URL check on the next bind compares against this bind's
        // URL.
        lastImageUrl = url;
    }
}
