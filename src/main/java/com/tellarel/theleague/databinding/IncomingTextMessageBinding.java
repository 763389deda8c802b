/*
 * Holds typed references to the views of an incoming text message item: the avatar container and
 * CircleImageView, the bubble layout with its message text, the sender name and the time.
 * Inflating creates the item and passes its root to bind, which resolves six children by id in
 * order and wraps them with the root. The first absent child ends binding with an exception naming
 * its id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout Avatar;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final TextView messageUserName;

  @NonNull
  public final TextView time;

  /**
   * Private, so each instance comes from bind with all six children already resolved.
   */
  private IncomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout Avatar, @NonNull LinearLayout bubble, @NonNull TextView messageText,
      @NonNull CircleImageView messageUserAvatar, @NonNull TextView messageUserName,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.Avatar = Avatar;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageUserAvatar = messageUserAvatar;
    this.messageUserName = messageUserName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only afterwards, when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_custom_incoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingTextMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.Avatar;
      RelativeLayout Avatar = ViewBindings.findChildViewById(rootView, id);
      if (Avatar == null) {
        break missingId;
      }

      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // CircleImageView comes from a separate library; a view with this id of another type fails
      // the assignment with a ClassCastException.
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.messageUserName;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the item layout must keep that root type.
      return new IncomingTextMessageBinding((LinearLayout) rootView, Avatar, bubble, messageText,
          messageUserAvatar, messageUserName, time);
    }
    // If bubble and time were both absent, id would be R.id.bubble, as lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
