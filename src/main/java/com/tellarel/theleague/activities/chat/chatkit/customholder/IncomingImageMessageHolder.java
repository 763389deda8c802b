/*
 * Binds an incoming chat image message into a recycled list row. onBind shows a spinner, fills in
 * the time and the sender name, and then loads the image. A URL containing ".gif" is loaded with
 * Glide into a separate GIF view, and any other URL with Picasso; each callback swaps the spinner
 * for the view that should show. Long-pressing the image asks the host BaseChatKitActivity for
 * message options, and tapping the sender name opens their Twitter or Instagram page. The host
 * Activity, cast from the item view's context, starts intents and decides through type checks how
 * the name is shown.
 */
package com.tellarel.theleague.activities.chat.chatkit.customholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatPersonActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.util.BitmapUtil;
import com.squareup.picasso.Callback;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class IncomingImageMessageHolder extends MessageHolders.BaseIncomingMessageViewHolder<ChatMessage> {

    private TextView userNameView;
    private ImageView imageView;
    private ImageView gifImageView;
    /**
     * Holds the same Activity as context below; this is the one handed to the Glide loader.
     */
    private Activity imageActivity;
    private ProgressBar progressBar;
    private View imageOverlayView;
    private TextView timeView;

    private Activity context;

    public IncomingImageMessageHolder(View itemView) {
        super(itemView);
        userNameView = itemView.findViewById(R.id.messageUserName);
        this.userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        this.imageView = itemView.findViewById(R.id.image);
        this.gifImageView = itemView.findViewById(R.id.gif_image);
        // The cast throws ClassCastException if the row was inflated with a context that is not an
        // Activity.
        this.imageActivity = (Activity) itemView.getContext();
        this.progressBar = itemView.findViewById(R.id.progressBar);
        this.imageOverlayView = itemView.findViewById(R.id.imageOverlay);
        this.timeView = itemView.findViewById(R.id.time);

        this.context = (Activity) itemView.getContext();
    }

    /**
     * Returns true so the long press counts as handled. With a host that is not a
     * BaseChatKitActivity, the press is still consumed but nothing is shown.
     */
    private boolean onImageLongClick(final ChatMessage message, final View v) {

        if (context instanceof BaseChatKitActivity) {
            ((BaseChatKitActivity) context).showMessageOptions(message);
        }
        return true;
    }

    private void openSocialLink(boolean instagram, final String username) {
        String url = instagram ? "https://instagram.com/" : "https://twitter.com/";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url+username));
        context.startActivity(i);
    }

    @Override
    public void onBind(final ChatMessage message) {
        super.onBind(message);

        // Rows are reused, so every bind first hides both image views and shows the spinner. The
        // load callbacks below then reveal the right view.
        this.imageView.setVisibility(View.INVISIBLE);
        this.gifImageView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);

        // Some layouts have no time view, hence the null check.
        if (this.timeView != null) this.timeView.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        // In ChatKitChatPersonActivity the name is made INVISIBLE, which keeps its space in the
        // row. Other hosts show the sender's name.
        if (context instanceof ChatKitChatPersonActivity) {
            userNameView.setVisibility(View.INVISIBLE);
        }
        else {
            userNameView.setText(message.getUser().getName());
        }


        // The URL must be non-null, because contains is called on it below.
        String url = message.getImageUrl();

        if(url.contains(".gif")) {
            // Both callbacks return false, so Glide still delivers its result or error drawable to
            // gifImageView. Either way the spinner and the still-image view are hidden and the GIF
            // view is shown.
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
            // On error the still-image view gets the bad_image drawable. On success Picasso has
            // already set the bitmap, so only visibility changes here.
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

        // The listener is set on every bind so the lambda captures the current message, not one
        // from an earlier use of this recycled row.
        this.imageView.setOnLongClickListener((v) -> this.onImageLongClick(message, v));

        // Copies ChatKit's selection state onto the overlay when the layout has one.
        if (imageOverlayView != null) {
            imageOverlayView.setSelected(isSelected());
        }

        final String instagram_handle = message.getUser().instagram_handle;
        final String twitterHandle = message.getUser().twitter_handle;
        // An active Twitter handle takes precedence over Instagram. With neither, the click
        // listener is cleared here.
        if (message.getUser().isTwitterHandleActive()) {
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSocialLink(false, twitterHandle);
                }
            });
        } else if (instagram_handle != null) {
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSocialLink(true, instagram_handle);
                }
            });
        } else {
            userNameView.setOnClickListener(null);
        }
    }
}
