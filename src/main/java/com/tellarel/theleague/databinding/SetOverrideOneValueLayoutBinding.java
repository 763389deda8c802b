/*
 * Binds a small layout whose FrameLayout root holds a single AutoCompleteTextView named input.
 * Inflating and binding follow one path: inflate hands the root to bind, which looks up input and
 * fails with a NullPointerException naming the id if it is absent.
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

public final class SetOverrideOneValueLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView input;

  private SetOverrideOneValueLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetOverrideOneValueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetOverrideOneValueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.set_override_one_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetOverrideOneValueLayoutBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.input;
      AutoCompleteTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new SetOverrideOneValueLayoutBinding((FrameLayout) rootView, input);
    }
    // Only reached when input is missing, so id always holds R.id.input here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
