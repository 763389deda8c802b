/*
 * Inflates the maintenance screen layout and exposes its help, message and title text views under
 * a LinearLayout root. The inflate overloads inflate the layout with a null or given parent and
 * then call bind. bind resolves the three text views by ID in a fixed order and either constructs
 * the binding or throws naming the first absent ID.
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

public final class MaintenanceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private MaintenanceFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpText = helpText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps inflation identical in
    // both cases; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.maintenance_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: each null result breaks out with id naming
    // the lookup that failed, e.g. maintenance_message when help was found and message was not.
    missingId: {
      id = R.id.maintenance_help;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.maintenance_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.maintenance_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only once all three lookups succeed.
      return new MaintenanceFragmentBinding((LinearLayout) rootView, helpText, messageText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
