/*
 * Binds R.layout.set_override_two_values_layout, a LinearLayout holding two AutoCompleteTextView
 * inputs. inflate builds the tree and calls bind, which resolves both inputs or throws
 * NullPointerException naming the first missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SetOverrideTwoValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstInput is looked up under R.id.input1 and secondInput under R.id.input2. Both have the
   * same type, so swapping the ids compiles and binds without error.
   */
  @NonNull
  public final AutoCompleteTextView firstInput;

  @NonNull
  public final AutoCompleteTextView secondInput;

  private SetOverrideTwoValuesBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView firstInput, @NonNull AutoCompleteTextView secondInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetOverrideTwoValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetOverrideTwoValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.set_override_two_values_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetOverrideTwoValuesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // When both inputs are absent, the message names input1 only, because its lookup runs first.
    missingId: {
      id = R.id.input1;
      AutoCompleteTextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.input2;
      AutoCompleteTextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both inputs are found.
      return new SetOverrideTwoValuesBinding((LinearLayout) rootView, firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
