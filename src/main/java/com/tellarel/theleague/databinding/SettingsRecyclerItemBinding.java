/*
 * Binds the settings_recycler_item resource, exposing a TextView found under the additem id and a
 * RecyclerView found under recycler, both under a LinearLayout root. bind checks additem first,
 * then recycler. It throws a NullPointerException naming the first one absent, and otherwise
 * returns the binding with both fields set.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * A view binding class for the layout: <code>settings_recycler_item.xml</code>.
 */
public final class SettingsRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView and filled from the additem id.
   */
  @NonNull
  public final TextView addItemButton;

  @NonNull
  public final RecyclerView recycler;

  private SettingsRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addItemButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addItemButton = addItemButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is the separate addView step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.additem;
      TextView addItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingsRecyclerItemBinding((LinearLayout) rootView, addItemButton, recycler);
    }
    // Example: with additem present but recycler absent, id holds R.id.recycler here, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
