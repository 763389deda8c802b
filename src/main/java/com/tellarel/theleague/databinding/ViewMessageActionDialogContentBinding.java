/*
 * Inflates or binds the view_message_action_dialog_content layout: a ScrollView root with three
 * required children held as final fields. Both inflate overloads lead into bind. bind finds the
 * children by id in order and throws a NullPointerException naming the first one absent, so a
 * binding it returns has no null fields.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

@SuppressWarnings("unused")
public final class ViewMessageActionDialogContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView confirmationDialogMessage;

  @NonNull
  public final LinearLayout messageActionOptionLayout;

  @NonNull
  public final EditText messageActionReasonText;

  private ViewMessageActionDialogContentBinding(@NonNull ScrollView rootView,
      @NonNull TextView confirmationDialogMessage,
      @NonNull LinearLayout messageActionOptionLayout,
      @NonNull EditText messageActionReasonText) {
    this.rootView = rootView;
    this.confirmationDialogMessage = confirmationDialogMessage;
    this.messageActionOptionLayout = messageActionOptionLayout;
    this.messageActionReasonText = messageActionReasonText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageActionDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it; the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageActionDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by the inflater, so the view returned here is
    // always this layout's root. Attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_message_action_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageActionDialogContentBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      // For example, if message_action_reason_text is missing, the first two lookups succeed, id
      // is left at that third id, and the break jumps to the throw.
      id = R.id.confirmation_dialog_message;
      TextView confirmationDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDialogMessage == null) {
        break missingId;
      }

      id = R.id.message_action_option_layout;
      LinearLayout messageActionOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageActionOptionLayout == null) {
        break missingId;
      }

      id = R.id.message_action_reason_text;
      EditText messageActionReasonText = ViewBindings.findChildViewById(rootView, id);
      if (messageActionReasonText == null) {
        break missingId;
      }

      // The ScrollView cast is checked only after all three children have been found.
      return new ViewMessageActionDialogContentBinding((ScrollView) rootView,
          confirmationDialogMessage, messageActionOptionLayout, messageActionReasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in
    // id/message_action_option_layout, rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
