/*
 * Binds a confirmation dialog content layout with an icon, a LinearLayout root holding an
 * ImageView and two TextViews. inflate reads the layout resource and passes the root to bind,
 * which looks up the three children by ID in field order. The binding is built only if every
 * lookup succeeds. Otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SimpleConfirmationDialogWithIconContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Found under confirmation_dialog_mock_title. Like the other children it is required, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final TextView mockTitle;

  private SimpleConfirmationDialogWithIconContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView mockTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.mockTitle = mockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleConfirmationDialogWithIconContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleConfirmationDialogWithIconContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_confirmation_dialog_with_icon_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleConfirmationDialogWithIconContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the failed one. For example,
    // with the icon present but no message view, the title is never searched and the error names
    // confirmation_dialog_message.
    missingId: {
      id = R.id.confirmation_dialog_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.confirmation_dialog_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.confirmation_dialog_mock_title;
      TextView mockTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockTitle == null) {
        break missingId;
      }

      return new SimpleConfirmationDialogWithIconContentBinding((LinearLayout) rootView, icon,
          message, mockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
