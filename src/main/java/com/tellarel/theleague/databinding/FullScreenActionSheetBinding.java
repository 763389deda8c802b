/*
 * Inflates or binds the full_screen_action_sheet layout, whose root is a ScrollView, and exposes
 * its nine required child views as final typed fields. Both inflate overloads go through bind, so
 * every path that builds a binding runs the same id checks. bind looks the views up in a fixed
 * order and stops at the first missing one, throwing NullPointerException with its resource name.
 * Otherwise the private constructor stores them all.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

@SuppressWarnings("unused")
public final class FullScreenActionSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout blurView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout checkboxLayout;

  @NonNull
  public final TextView homeRunWaitlistSkipperUpsellText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FullScreenActionSheetBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout blurView, @NonNull TextView bottomText,
      @NonNull LinearLayout buttonLayout, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout checkboxLayout,
      @NonNull TextView homeRunWaitlistSkipperUpsellText, @NonNull EditText inputField,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bottomText = bottomText;
    this.buttonLayout = buttonLayout;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.homeRunWaitlistSkipperUpsellText = homeRunWaitlistSkipperUpsellText;
    this.inputField = inputField;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built with no parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to addView below, so the value returned from inflate is always this layout's root and
    // never the parent.
    View root = inflater.inflate(R.layout.full_screen_action_sheet, parent, false);
    // A non-null parent is required whenever attachToParent is true; with a null parent this call
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenActionSheetBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      id = R.id.blur_view;
      // Each lookup sets id first, so the id left in place at a break is exactly the one that
      // failed. For example, if only subtitle is missing, blur_view through input_field are found
      // and the error names subtitle.
      RelativeLayout blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      RelativeLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.home_run_waitlist_skipper_upsell_text;
      TextView homeRunWaitlistSkipperUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (homeRunWaitlistSkipperUpsellText == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires a ScrollView root; any other
      // root type throws ClassCastException instead of a missing-view error.
      return new FullScreenActionSheetBinding((ScrollView) rootView, blurView, bottomText,
          buttonLayout, checkbox, checkboxLayout, homeRunWaitlistSkipperUpsellText, inputField,
          subtitle, title);
    }
    // The message names the id as package:id/entry, e.g. "com.tellarel.theleague:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
