/*
 * Inflates or wraps the recyclerview_removable_item layout: a LinearLayout root holding two
 * TextViews, exposed as removeButton and text. bind looks up both by id, removebutton first, and
 * creates the holder only when both exist. The inflate overloads inflate the layout and pass its
 * root to bind.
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

public final class RecyclerviewRemovableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final TextView text;

  private RecyclerviewRemovableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView removeButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRemovableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRemovableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params from its container
    // without adding it; adding happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.recyclerview_removable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRemovableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The search skips rootView itself and scans only its descendants, so an id placed on the
      // root would not match.
      id = R.id.removebutton;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; anything else throws ClassCastException once
      // both children are found.
      return new RecyclerviewRemovableItemBinding((LinearLayout) rootView, removeButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
