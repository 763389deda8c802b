/*
 * Inflates or wraps view_list_menu_dialog_content and exposes its LinearLayout root and the child
 * LinearLayout with ID message_action_option_layout. inflate builds the view tree and passes the
 * root to bind. bind returns a binding only when that child is found, and otherwise throws
 * NullPointerException naming the ID.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ViewListMenuDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only resolved child. Views added to it or nested in it are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout messageActionOptionLayout;

  private ViewListMenuDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageActionOptionLayout) {
    this.rootView = rootView;
    this.messageActionOptionLayout = messageActionOptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListMenuDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListMenuDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. A null parent works when
    // attachToParent is false, but fails at addView when it is true.
    View root = inflater.inflate(R.layout.view_list_menu_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListMenuDialogContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_action_option_layout;
      LinearLayout messageActionOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageActionOptionLayout == null) {
        break missingId;
      }

      // This is reached only if the child was found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ViewListMenuDialogContentBinding((LinearLayout) rootView,
          messageActionOptionLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // message_action_option_layout by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
