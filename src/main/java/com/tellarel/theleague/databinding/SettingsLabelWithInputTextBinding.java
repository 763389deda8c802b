/*
 * Binds a settings row layout: a LinearLayout root with an editable field and a text label, both
 * required. Inflate builds the layout and passes its root to bind, which looks up the field first
 * and then the label. The first one missing stops binding with an exception naming that id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsLabelWithInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView text;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private SettingsLabelWithInputTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull TextView text) {
    this.root = rootView;
    this.editText = editText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsLabelWithInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLabelWithInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.settings_label_with_input_text, parent, false);
    // A true flag needs a non-null parent because the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLabelWithInputTextBinding bind(@NonNull View rootView) {
    // Outside the block so the id of the failed lookup is still known after break.
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names editText, not text.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new SettingsLabelWithInputTextBinding((LinearLayout) rootView, editText, text);
    }
    // getResourceName returns the package:type/entry form, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
