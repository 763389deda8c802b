/*
 * Inflates the feature-disabled dialog layout and holds its two buttons, message text and title
 * text as typed fields under a RelativeLayout root. The inflate overloads inflate the layout and
 * delegate to bind, so every route to an instance passes the same four lookups. Callers can also
 * use bind on a view they inflated themselves.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FeatureDisabledDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private FeatureDisabledDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDisabledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDisabledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout parameters, and addView runs
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_feature_disabled_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDisabledDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_1, button_2, message, title, and the first null breaks out
    // with id still set to that lookup, so if only title is missing the thrown message names
    // title.
    missingId: {
      id = R.id.button_1;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a missing
      // child is reported before a wrong root type is.
      return new FeatureDisabledDialogBinding((RelativeLayout) rootView, buttonOne, buttonTwo,
          messageText, titleText);
    }
    // getResourceName turns the numeric ID into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
