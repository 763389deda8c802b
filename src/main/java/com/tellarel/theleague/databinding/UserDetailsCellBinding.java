/*
 * Binds a profile details cell: a nested label binding and a text view inside a LinearLayout top
 * view. bind resolves field_label, wraps it in its own binding and then finds text. container is
 * not looked up: it is the top view itself, so container and getRoot return the same object. A
 * missing label or text throws a NullPointerException naming that id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class UserDetailsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProfileLabelTextViewBinding fieldLabel;

  @NonNull
  public final TextView text;

  private UserDetailsCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProfileLabelTextViewBinding fieldLabel, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.fieldLabel = fieldLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_details_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.field_label;
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind escapes before text is looked up, so a fault
      // inside the label comes before a missing text view would be reported.
      ProfileLabelTextViewBinding fieldLabelBinding = ProfileLabelTextViewBinding.bind(fieldLabel);

      // This is the same object as rootView. The cast requires a LinearLayout root and otherwise
      // throws ClassCastException, before the text lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new UserDetailsCellBinding((LinearLayout) rootView, container, fieldLabelBinding, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
