/*
 * Binds the styled_dialog_title_inverted layout, whose root view is itself the TextView. bind does
 * no lookups, and getRoot and the title field return that same object.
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

/**
 * A view binding class for the layout: <code>styled_dialog_title_inverted.xml</code>.
 */
public final class StyledDialogTitleInvertedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private StyledDialogTitleInvertedBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledDialogTitleInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogTitleInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.styled_dialog_title_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogTitleInvertedBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, hence the explicit null test before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root serves as the title lookup, and a root of another type throws
    // ClassCastException here.
    TextView title = (TextView) rootView;

    return new StyledDialogTitleInvertedBinding((TextView) rootView, title);
  }
}
