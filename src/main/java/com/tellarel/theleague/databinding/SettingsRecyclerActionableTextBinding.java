/*
 * Holds the views of settings_recycler_actionable_text, a FrameLayout root with two TextViews.
 * bind looks up actionable_label, then static_label, and exposes the root twice: as rootView
 * through getRoot and as the container field. Inflation always ends in bind, so a layout missing
 * either label fails with a NullPointerException naming the first missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsRecyclerActionableTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionableLabel;

  /**
   * The same FrameLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView staticLabel;

  private SettingsRecyclerActionableTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionableLabel, @NonNull FrameLayout container,
      @NonNull TextView staticLabel) {
    this.rootView = rootView;
    this.actionableLabel = actionableLabel;
    this.container = container;
    this.staticLabel = staticLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRecyclerActionableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRecyclerActionableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root. parent, if given, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.settings_recycler_actionable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRecyclerActionableTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionable_label;
      TextView actionableLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionableLabel == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A non-FrameLayout root with actionable_label
      // present throws ClassCastException before static_label is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.static_label;
      TextView staticLabel = ViewBindings.findChildViewById(rootView, id);
      if (staticLabel == null) {
        break missingId;
      }

      return new SettingsRecyclerActionableTextBinding((FrameLayout) rootView, actionableLabel,
          container, staticLabel);
    }
    // Example: with static_label absent, id still holds R.id.static_label from its lookup, and
    // that resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
