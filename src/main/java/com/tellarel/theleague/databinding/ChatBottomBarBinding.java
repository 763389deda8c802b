/*
 * Gives typed access to the chat_bottom_bar layout, whose LinearLayout root holds camera, giphy
 * and voice ImageViews and a nested LinearLayout. Both inflate overloads end in bind, which finds
 * the four children by id and builds the binding only when every one of them is found, so a held
 * instance never has a null field. A layout that lacks any of these ids fails when bind is called,
 * not later when the view is first used.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ChatBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView giphyIcon;

  @NonNull
  public final LinearLayout messageForegroundView;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ChatBottomBarBinding(@NonNull LinearLayout root, @NonNull ImageView cameraIcon,
      @NonNull ImageView giphyIcon, @NonNull LinearLayout messageForegroundView,
      @NonNull ImageView voiceIcon) {
    this.root = root;
    this.cameraIcon = cameraIcon;
    this.giphyIcon = giphyIcon;
    this.messageForegroundView = messageForegroundView;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the inflater itself never attaches
    // the view.
    View root = inflater.inflate(R.layout.chat_bottom_bar, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.giphy_icon;
      ImageView giphyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giphyIcon == null) {
        break missingId;
      }

      id = R.id.message_foreground_view;
      LinearLayout messageForegroundView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageForegroundView == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new ChatBottomBarBinding((LinearLayout) rootView, cameraIcon, giphyIcon,
          messageForegroundView, voiceIcon);
    }
    // Reached only through a break, with id still holding the failed lookup: if camera_icon is
    // missing, it is the id reported, even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
