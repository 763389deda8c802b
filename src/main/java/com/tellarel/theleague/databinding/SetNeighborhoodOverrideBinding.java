/*
 * Binds the set_neighborhood_override_layout, a FrameLayout root holding one AutoCompleteTextView,
 * to a typed field. inflate inflates the layout and passes the root to bind. bind looks up the
 * input by id and either builds the binding or throws with that id's resource name.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SetNeighborhoodOverrideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under id input; the field name differs from that id.
   */
  @NonNull
  public final AutoCompleteTextView inputField;

  private SetNeighborhoodOverrideBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetNeighborhoodOverrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetNeighborhoodOverrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params that fit parent; attaching
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.set_neighborhood_override_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetNeighborhoodOverrideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.input;
      AutoCompleteTextView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SetNeighborhoodOverrideBinding((FrameLayout) rootView, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
