/*
 * Holds the single RangeSeekBar of settings_range_item under its LinearLayout root. The inflate
 * overloads create the tree and call bind, which finds the seek bar by id and returns the holder.
 * If the seek bar is absent, bind throws a NullPointerException naming rangeseekbar.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.RangeSeekBar;

public final class SettingsRangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's children by id, so the root itself is not this view.
   */
  @NonNull
  public final RangeSeekBar rangeseekbar;

  private SettingsRangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar rangeseekbar) {
    this.rootView = rootView;
    this.rangeseekbar = rangeseekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, because attachToRoot is false. parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.settings_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRangeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rangeseekbar;
      RangeSeekBar rangeseekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeseekbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the lookup, so a wrong root type throws
      // ClassCastException only when the seek bar exists.
      return new SettingsRangeItemBinding((LinearLayout) rootView, rangeseekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
