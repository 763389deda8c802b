/*
 * Binds the content view of a simple confirmation dialog, a RelativeLayout root with a message
 * TextView. inflate reads the layout and hands the root to bind. bind finds the message by ID and
 * throws a NullPointerException naming the ID if it is missing.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SimpleConfirmationDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under confirmation_dialog_message, an ID that the with-icon dialog content binding
   * also uses for its message.
   */
  @NonNull
  public final TextView message;

  private SimpleConfirmationDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleConfirmationDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleConfirmationDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. The view is attached by addView below
    // when attachToParent is true, which then requires that parent.
    View root = inflater.inflate(R.layout.view_simple_confirmation_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleConfirmationDialogContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmation_dialog_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new SimpleConfirmationDialogContentBinding((RelativeLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
