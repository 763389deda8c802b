/*
 * Gives typed access to the inverted toggle dialog layout: a SwitchCompat, its label, and the root
 * LinearLayoutCompat, which is exposed a second time as toggleRow. bind looks up the two children
 * by id and reuses the root for the row. It throws with the missing id if either child is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class InvertedToggleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchCompat dialogToggle;

  @NonNull
  public final TextView dialogToggleLabel;

  /**
   * Same object as the root view, since bind assigns the root to it rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayoutCompat toggleRow;

  private InvertedToggleDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchCompat dialogToggle, @NonNull TextView dialogToggleLabel,
      @NonNull LinearLayoutCompat toggleRow) {
    this.rootView = rootView;
    this.dialogToggle = dialogToggle;
    this.dialogToggleLabel = dialogToggleLabel;
    this.toggleRow = toggleRow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InvertedToggleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvertedToggleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching happens only below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.styled_dialog_toggle_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvertedToggleDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.dialog_toggle;
      SwitchCompat dialogToggle = ViewBindings.findChildViewById(rootView, id);
      if (dialogToggle == null) {
        break missingId;
      }

      id = R.id.dialog_toggle_label;
      TextView dialogToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogToggleLabel == null) {
        break missingId;
      }

      // Only two ids can be missing; the row comes from casting the root, which must be a
      // LinearLayoutCompat or a ClassCastException results.
      LinearLayoutCompat toggleRow = (LinearLayoutCompat) rootView;

      return new InvertedToggleDialogBinding((LinearLayoutCompat) rootView, dialogToggle,
          dialogToggleLabel, toggleRow);
    }
    // For example, with the switch found and the label absent, id is R.id.dialog_toggle_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
