/*
 * Binds the item_custom_incoming_error_message layout, which exposes no child views. The binding
 * carries only its RelativeLayout root, and bind does no id lookups.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

/**
 * A view binding class for the layout: <code>item_custom_incoming_error_message.xml</code>.
 */
public final class ItemCustomIncomingErrorMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemCustomIncomingErrorMessageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here, and attaching happens in the addView step
    // below.
    View root = inflater.inflate(R.layout.item_custom_incoming_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingErrorMessageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named exception
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is anything other than a
    // RelativeLayout.
    return new ItemCustomIncomingErrorMessageBinding((RelativeLayout) rootView);
  }
}
