/*
 * Gives typed access to the settings segmented button item: a LinearLayout root holding a
 * RadioGroup. The inflate overloads pass the root to bind, which finds the RadioGroup by id or
 * throws naming that id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SegmentedButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioButtons;

  /**
   * Private, so bind is the only way to get an instance, and only once the RadioGroup is found.
   */
  private SegmentedButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioButtons) {
    this.rootView = rootView;
    this.radioButtons = radioButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the attach is done below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_segmented_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedButtonItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; breaks out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.radio_buttons;
      RadioGroup radioButtons = ViewBindings.findChildViewById(rootView, id);
      if (radioButtons == null) {
        break missingId;
      }

      return new SegmentedButtonItemBinding((LinearLayout) rootView, radioButtons);
    }
    // Only reached when radio_buttons is absent; getResourceName turns its int id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
