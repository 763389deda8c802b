/*
 * Binds the full-screen styled dialog layout, a LinearLayoutCompat root whose required children
 * are looked up by ID. Three of those children are included layouts. bind finds each one's root
 * view and passes it to that nested binding's own bind, so the nested bindings are exposed rather
 * than plain views. Lookups run in field order and stop at the first missing ID, which bind
 * reports in a NullPointerException. Only the outer lookups are checked in this class.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class StyledDialogFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a PrimaryButtonBinding built over the view found at demo_button_primary, so the button's
   * views are reached through this field's own members.
   */
  @NonNull
  public final PrimaryButtonBinding demoButtonPrimary;

  @NonNull
  public final SecondaryButtonBinding demoButtonSecondary;

  @NonNull
  public final LinearLayoutCompat dialogButtonLayout;

  @NonNull
  public final StyledDialogEditTextBinding dialogEditText;

  private StyledDialogFullScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButtonBinding demoButtonPrimary,
      @NonNull SecondaryButtonBinding demoButtonSecondary,
      @NonNull LinearLayoutCompat dialogButtonLayout,
      @NonNull StyledDialogEditTextBinding dialogEditText) {
    this.rootView = rootView;
    this.demoButtonPrimary = demoButtonPrimary;
    this.demoButtonSecondary = demoButtonSecondary;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogEditText = dialogEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledDialogFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.styled_dialog_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogFullScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.demo_button_primary;
      View demoButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (demoButtonPrimary == null) {
        break missingId;
      }
      // Runs right after its lookup and before later IDs are checked. The nested binding is
      // therefore created even when a later lookup breaks out, and it is then discarded.
      PrimaryButtonBinding binding_demoButtonPrimary = PrimaryButtonBinding.bind(demoButtonPrimary);

      id = R.id.demo_button_secondary;
      View demoButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (demoButtonSecondary == null) {
        break missingId;
      }
      SecondaryButtonBinding binding_demoButtonSecondary = SecondaryButtonBinding.bind(demoButtonSecondary);

      id = R.id.dialog_button_layout;
      // Unlike the included layouts, this child is kept as the plain LinearLayoutCompat it was
      // found as.
      LinearLayoutCompat dialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text;
      View dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }
      StyledDialogEditTextBinding binding_dialogEditText = StyledDialogEditTextBinding.bind(dialogEditText);

      return new StyledDialogFullScreenBinding((LinearLayoutCompat) rootView,
          binding_demoButtonPrimary, binding_demoButtonSecondary, dialogButtonLayout,
          binding_dialogEditText);
    }
    // id holds the ID whose lookup returned null. For a missing dialog_edit_text, both button
    // lookups and dialog_button_layout were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
