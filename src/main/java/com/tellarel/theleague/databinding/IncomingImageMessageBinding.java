/*
 * Holds typed references to the views of an incoming image message item: the avatar container and
 * CircleImageView, sender name, time, a ProgressBar, and the image area made of a holder, a
 * RoundedImageView, a GIF ImageView and an overlay View. Inflating creates the item and passes its
 * root to bind, which checks nine children by id one after another and wraps them with the root.
 * Any absent child aborts with an exception naming it, so a partly built binding is never
 * returned.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout Avatar;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout imageHolder;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View imageOverlay;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final TextView messageUserName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView time;

  /**
   * Private; bind is the one caller and passes nine views it has already found non-null.
   */
  private IncomingImageMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout Avatar, @NonNull ImageView gifImage, @NonNull RoundedImageView image,
      @NonNull LinearLayout imageHolder, @NonNull View imageOverlay,
      @NonNull CircleImageView messageUserAvatar, @NonNull TextView messageUserName,
      @NonNull ProgressBar progressBar, @NonNull TextView time) {
    this.rootView = rootView;
    this.Avatar = Avatar;
    this.gifImage = gifImage;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageOverlay = imageOverlay;
    this.messageUserAvatar = messageUserAvatar;
    this.messageUserName = messageUserName;
    this.progressBar = progressBar;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the item its layout params, but attaching waits for the flag check below;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingImageMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.Avatar;
      RelativeLayout Avatar = ViewBindings.findChildViewById(rootView, id);
      if (Avatar == null) {
        break missingId;
      }

      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.image;
      // The RoundedImageView type comes from the chat library; a view with this id of a different
      // type fails the assignment with a ClassCastException.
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

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.messageUserName;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Every child has been found at this point; the cast still needs the item's root to be a
      // LinearLayout.
      return new IncomingImageMessageBinding((LinearLayout) rootView, Avatar, gifImage, image,
          imageHolder, imageOverlay, messageUserAvatar, messageUserName, progressBar, time);
    }
    // For example, with the first seven children present and no progressBar, id is
    // R.id.progressBar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
