/*
 * Binds the expiry progress bar layout: a RelativeLayout root holding one required ProgressBar.
 * inflate builds the tree, and bind resolves the bar by id or throws a NullPointerException that
 * names the missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ExpiryProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar expiryProgressBar;

  private ExpiryProgressBarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar expiryProgressBar) {
    this.rootLayout = rootLayout;
    this.expiryProgressBar = expiryProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExpiryProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiryProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind gets the inflated root and
    // not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_expiry_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiryProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expiry_progress_bar;
      // Only descendants of rootView are searched, so the progress bar cannot be the root view
      // itself.
      ProgressBar expiryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expiryProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ExpiryProgressBarBinding((RelativeLayout) rootView, expiryProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
