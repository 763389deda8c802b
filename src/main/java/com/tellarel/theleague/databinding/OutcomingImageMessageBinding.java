/*
 * Gives typed access to the views of the outgoing image message item, all under a LinearLayout
 * root: the image, a separate gif image, the holder and overlay, an avatar, a progress bar, a read
 * receipt and a time label. inflate creates the item and delegates to bind, which checks eight ids
 * in a fixed order and builds the binding only if each one is found. The image and avatar use view
 * types from chatkit and circleimageview. The layout must declare those classes for the typed
 * lookups to match.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OutcomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout imageHolder;

  /**
   * Held as a plain View, so any view type may carry imageOverlay.
   */
  @NonNull
  public final View imageOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readReceipt;

  @NonNull
  public final TextView time;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Arguments come in bind's lookup order, with userAvatar before progressBar, which differs from
   * the field order. The assignments below match them by name.
   */
  private OutcomingImageMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifImage,
      @NonNull RoundedImageView image, @NonNull LinearLayout imageHolder,
      @NonNull View imageOverlay, @NonNull CircleImageView userAvatar,
      @NonNull ProgressBar progressBar, @NonNull TextView readReceipt, @NonNull TextView time) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageOverlay = imageOverlay;
    this.progressBar = progressBar;
    this.readReceipt = readReceipt;
    this.time = time;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated against parent for its layout params. It is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_outcoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcomingImageMessageBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in sequence, each setting id first. The first null breaks out and leaves
    // id on that view: a missing progressBar reports R.id.progressBar even if readReciept and time
    // are also absent.
    missingId: {
      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      LinearLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      // The field userAvatar is bound from the messageUserAvatar id.
      id = R.id.messageUserAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.readReciept;
      TextView readReceipt = ViewBindings.findChildViewById(rootView, id);
      if (readReceipt == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new OutcomingImageMessageBinding((LinearLayout) rootView, gifImage, image, imageHolder,
          imageOverlay, userAvatar, progressBar, readReceipt, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
