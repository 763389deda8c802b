/*
 * Binds the styled_dialog layout, whose LinearLayoutCompat root holds one LinearLayoutCompat child
 * and three included sub-layouts. Both inflate overloads end in bind, which visits the children in
 * a fixed order. Each included layout is found by its include id and handed straight to its own
 * binding's bind, while the LinearLayoutCompat child is kept as a plain view. The resulting object
 * exposes the nested bindings rather than raw views, so callers reach the included widgets through
 * them.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tellarel.theleague.R;

public final class StyledDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Binding of the included layout with id demo_button_primary, not the raw view.
   */
  @NonNull
  public final PrimaryButtonBinding demoButtonPrimary;

  @NonNull
  public final SecondaryButtonBinding demoButtonSecondary;

  @NonNull
  public final LinearLayoutCompat dialogButtonLayout;

  @NonNull
  public final StyledDialogEditTextBinding dialogEditText;

  private StyledDialogBinding(@NonNull LinearLayoutCompat root,
      @NonNull PrimaryButtonBinding demoButtonPrimary,
      @NonNull SecondaryButtonBinding demoButtonSecondary,
      @NonNull LinearLayoutCompat dialogButtonLayout,
      @NonNull StyledDialogEditTextBinding dialogEditText) {
    this.root = root;
    this.demoButtonPrimary = demoButtonPrimary;
    this.demoButtonSecondary = demoButtonSecondary;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogEditText = dialogEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static StyledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.styled_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name;
    // included layouts are bound through their own binding classes.
    int id;
    missingId: {
      id = R.id.demo_button_primary;
      View demoButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (demoButtonPrimary == null) {
        break missingId;
      }
      // Called before the next lookup, so a failure inside the included layout comes out of
      // PrimaryButtonBinding.bind before demo_button_secondary is checked.
      PrimaryButtonBinding binding_demoButtonPrimary = PrimaryButtonBinding.bind(demoButtonPrimary);

      id = R.id.demo_button_secondary;
      View demoButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (demoButtonSecondary == null) {
        break missingId;
      }
      SecondaryButtonBinding binding_demoButtonSecondary = SecondaryButtonBinding.bind(demoButtonSecondary);

      id = R.id.dialog_button_layout;
      LinearLayoutCompat dialogButtonLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text;
      // Found as a plain View, because only the nested binding is stored.
      View dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }
      StyledDialogEditTextBinding binding_dialogEditText = StyledDialogEditTextBinding.bind(dialogEditText);

      // A root other than LinearLayoutCompat throws ClassCastException here, after all the nested
      // bindings have already been built.
      return new StyledDialogBinding((LinearLayoutCompat) rootView, binding_demoButtonPrimary,
          binding_demoButtonSecondary, dialogButtonLayout, binding_dialogEditText);
    }
    // id holds the lookup that broke out of the block; failures inside the nested bind calls never
    // reach this line, because they throw directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
