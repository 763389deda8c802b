/*
 * Inflates or wraps the handle_sync_dialog layout and holds final references to its RelativeLayout
 * root, three buttons and two text views. The inflate overloads delegate to bind, which checks all
 * five ids in a fixed order and builds the holder only when every one is found. The fields are
 * final, so each instance stays tied to the one view tree it was bound to.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class HandleSyncDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelSync;

  @NonNull
  public final TextView customizeText;

  @NonNull
  public final Button syncIg;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final Button syncTwitter;

  private HandleSyncDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelSync,
      @NonNull TextView customizeText, @NonNull Button syncIg, @NonNull TextView syncText,
      @NonNull Button syncTwitter) {
    this.rootView = rootView;
    this.cancelSync = cancelSync;
    this.customizeText = customizeText;
    this.syncIg = syncIg;
    this.syncText = syncText;
    this.syncTwitter = syncTwitter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandleSyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandleSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout root itself; attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.handle_sync_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandleSyncDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if cancel_sync and sync_twitter were both
      // absent, only cancel_sync is named and the remaining ids are never checked.
      id = R.id.cancel_sync;
      Button cancelSync = ViewBindings.findChildViewById(rootView, id);
      if (cancelSync == null) {
        break missingId;
      }

      id = R.id.customize_text;
      TextView customizeText = ViewBindings.findChildViewById(rootView, id);
      if (customizeText == null) {
        break missingId;
      }

      id = R.id.sync_ig;
      Button syncIg = ViewBindings.findChildViewById(rootView, id);
      if (syncIg == null) {
        break missingId;
      }

      id = R.id.sync_text;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      id = R.id.sync_twitter;
      Button syncTwitter = ViewBindings.findChildViewById(rootView, id);
      if (syncTwitter == null) {
        break missingId;
      }

      return new HandleSyncDialogBinding((RelativeLayout) rootView, cancelSync, customizeText,
          syncIg, syncText, syncTwitter);
    }
    // The message uses the resource name, of the form package:id/sync_ig, rather than the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
