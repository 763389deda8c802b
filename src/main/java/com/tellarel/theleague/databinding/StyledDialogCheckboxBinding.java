/*
 * Inflates or wraps the styled_dialog_checkbox layout, whose LinearLayoutCompat root holds one
 * AppCompatCheckBox. The inflate overloads delegate to bind, which finds the checkbox by id and
 * builds the holder only when it is present. Callers then use getRoot as the view to show and
 * dialogCheckbox for the box itself.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class StyledDialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox dialogCheckbox;

  private StyledDialogCheckboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox dialogCheckbox) {
    this.rootView = rootView;
    this.dialogCheckbox = dialogCheckbox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and inflate returns the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.styled_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogCheckboxBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog_checkbox;
      // The view with this id must be an AppCompatCheckBox or a subclass of it; a plain CheckBox
      // instance would throw ClassCastException at this assignment.
      AppCompatCheckBox dialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of another type fails here after the
      // checkbox lookup succeeds.
      return new StyledDialogCheckboxBinding((LinearLayoutCompat) rootView, dialogCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
