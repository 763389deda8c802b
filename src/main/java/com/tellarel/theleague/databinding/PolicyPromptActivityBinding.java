/*
 * Binds the policy prompt activity layout, whose only bound view is its FrameLayout root. That
 * root is exposed both through getRoot and as the frame field.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class PolicyPromptActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private PolicyPromptActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyPromptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyPromptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_prompt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyPromptActivityBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. There are no child lookups, so any non-null view that is
    // a FrameLayout is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frame is the root cast, not a child, so frame and getRoot return the same FrameLayout. A
    // root of any other type throws ClassCastException.
    FrameLayout frame = (FrameLayout) rootView;

    return new PolicyPromptActivityBinding((FrameLayout) rootView, frame);
  }
}
