/*
 * Gives typed access to the settings boost layout: its progress bar, two text views, and the root
 * RelativeLayout, which is exposed a second time as boostButton. Inflating passes the root to
 * bind, which resolves the three children by id in order and then wraps them. If a child is
 * missing, bind throws naming the first missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class BoostLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView boostStatusText;

  @NonNull
  public final TextView boostText;

  /**
   * The same object as the root view; bind assigns the root here, so this is never a separate
   * child.
   */
  @NonNull
  public final RelativeLayout boostButton;

  private BoostLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView boostStatusText,
      @NonNull TextView boostText, @NonNull RelativeLayout boostButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.boostStatusText = boostStatusText;
    this.boostText = boostText;
    this.boostButton = boostButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params without attaching; attaching follows only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_boost_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.boost_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.boost_status_text;
      TextView boostStatusText = ViewBindings.findChildViewById(rootView, id);
      if (boostStatusText == null) {
        break missingId;
      }

      id = R.id.boost_text;
      TextView boostText = ViewBindings.findChildViewById(rootView, id);
      if (boostText == null) {
        break missingId;
      }

      // There is no lookup for boostButton: the root itself plays that role, so only the three
      // children above can be missing.
      RelativeLayout boostButton = (RelativeLayout) rootView;

      return new BoostLayoutBinding((RelativeLayout) rootView, progressBar, boostStatusText,
          boostText, boostButton);
    }
    // id still holds the lookup that broke out, e.g. R.id.boost_text if the first two children
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
