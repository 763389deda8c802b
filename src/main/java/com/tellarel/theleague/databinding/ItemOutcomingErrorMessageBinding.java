/*
 * Binds an outgoing chat message row in its error state: a bubble, a rounded image with an overlay
 * view, the message text, its time and a circular avatar. inflate loads the layout and hands its
 * top view to bind. bind resolves the six children by id and either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id. A view of another class
 * under one of these ids fails the typed assignment with ClassCastException instead of producing
 * the missing-id error.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.stfalcon.chatkit.utils.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOutcomingErrorMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final RoundedImageView image;

  /**
   * Held as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  private ItemOutcomingErrorMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull RoundedImageView image, @NonNull View imageOverlay,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that root is the row itself and not parent; when
    // attachToParent is true, parent must therefore be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_custom_outcoming_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutcomingErrorMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // The avatar is checked last, so a layout missing only the avatar still runs all five
      // earlier lookups before failing with this id.
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // Reached only when all six views exist; the RelativeLayout cast still fails if the row's
      // top view is of another class.
      return new ItemOutcomingErrorMessageBinding((RelativeLayout) rootView, bubble, image,
          imageOverlay, messageText, messageTime, messageUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
