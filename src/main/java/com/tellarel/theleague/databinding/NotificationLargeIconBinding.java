/*
 * Binds a layout that exposes no child views; the binding holds only its RelativeLayout top view.
 * bind checks the view for null and casts it, so a root of another class fails with
 * ClassCastException.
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

public final class NotificationLargeIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NotificationLargeIconBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLargeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLargeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_large_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLargeIconBinding bind(@NonNull View rootView) {
    // This explicit check stops a null, passed despite the annotation, from reaching the
    // constructor; the exception message is rootView, not an id name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationLargeIconBinding((RelativeLayout) rootView);
  }
}
