/*
 * Binds the outgoing text message item: a LinearLayout root with a bubble layout, the message
 * text, an avatar, a read receipt and a time label. inflate inflates the item layout and calls
 * bind. bind resolves five ids in order and throws on the first one missing, so a returned binding
 * has every field set.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OutcomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView readReceipt;

  @NonNull
  public final TextView time;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Parameter order is bubble, messageText, userAvatar, readReceipt, time, the same order in which
   * bind finds them.
   */
  private OutcomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView messageText,
      @NonNull CircleImageView userAvatar, @NonNull TextView readReceipt, @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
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
  public static OutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are created from parent without attaching it. With attachToParent
    // false, the caller adds the view itself later.
    View root = inflater.inflate(R.layout.item_custom_outcoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcomingTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the throw below with id still set to that lookup. For
    // instance, a missing messageText stops before messageUserAvatar is looked up.
    missingId: {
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

      // These are the same avatar, receipt and time ids as in the outgoing image item, so both
      // item layouts must define messageUserAvatar, readReciept and time.
      id = R.id.messageUserAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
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

      return new OutcomingTextMessageBinding((LinearLayout) rootView, bubble, messageText,
          userAvatar, readReceipt, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
