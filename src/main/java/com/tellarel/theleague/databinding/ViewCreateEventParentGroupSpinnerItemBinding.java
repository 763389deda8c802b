/*
 * Binds a spinner item layout whose root is itself a single TextView. bind does no child lookup:
 * it checks that rootView is non-null, casts it to TextView and uses that one view for both root
 * and text, so it never reports a missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

import java.util.Objects;

public final class ViewCreateEventParentGroupSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same object as root; bind sets both from rootView.
   */
  @NonNull
  public final TextView text;

  private ViewCreateEventParentGroupSpinnerItemBinding(@NonNull TextView root,
      @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still gives layout params; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.view_create_event_parent_group_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException carrying "rootView", before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout root is not a TextView.
    TextView text = (TextView) rootView;
    return new ViewCreateEventParentGroupSpinnerItemBinding((TextView) rootView, text);
  }
}
