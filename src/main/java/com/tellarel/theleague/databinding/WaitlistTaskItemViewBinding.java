/*
 * Holds the views of waitlist_task_item_view: a LinearLayout root with an image view, a subtitle
 * and a title. bind resolves the image first, then casts the root for waitlistTaskLayout, then
 * finds the subtitle and title. It builds the holder only when all are present, and reports the
 * first missing id in a NullPointerException.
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

public final class WaitlistTaskItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any narrower type needs a cast by the caller.
   */
  @NonNull
  public final View taskImage;

  /**
   * The same LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout waitlistTaskLayout;

  @NonNull
  public final TextView waitlistTaskSubtitle;

  @NonNull
  public final TextView waitlistTaskTitle;

  private WaitlistTaskItemViewBinding(@NonNull LinearLayout rootView, @NonNull View taskImage,
      @NonNull LinearLayout waitlistTaskLayout, @NonNull TextView waitlistTaskSubtitle,
      @NonNull TextView waitlistTaskTitle) {
    this.rootView = rootView;
    this.taskImage = taskImage;
    this.waitlistTaskLayout = waitlistTaskLayout;
    this.waitlistTaskSubtitle = waitlistTaskSubtitle;
    this.waitlistTaskTitle = waitlistTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitlistTaskItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitlistTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, comes back. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.waitlist_task_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitlistTaskItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out here past the return, and id keeps the value of the lookup that
    // failed.
    missingId: {
      id = R.id.waitlist_task_image;
      View taskImage = ViewBindings.findChildViewById(rootView, id);
      if (taskImage == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a LinearLayout throws ClassCastException once the
      // image is found, before the subtitle and title are checked.
      LinearLayout waitlistTaskLayout = (LinearLayout) rootView;

      id = R.id.waitlist_task_subtitle;
      TextView waitlistTaskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskSubtitle == null) {
        break missingId;
      }

      id = R.id.waitlist_task_title;
      TextView waitlistTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskTitle == null) {
        break missingId;
      }

      return new WaitlistTaskItemViewBinding((LinearLayout) rootView, taskImage,
          waitlistTaskLayout, waitlistTaskSubtitle, waitlistTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
