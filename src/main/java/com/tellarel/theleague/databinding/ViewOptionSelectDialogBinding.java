/*
 * Binds an option-picker dialog layout: a LinearLayout root containing one required RecyclerView.
 * Inflate builds the layout and calls bind, which finds the list by id and throws with that id's
 * resource name if it is not there.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOptionSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView optionSelectRecyclerview;

  /**
   * Private; bind calls it only once the list is found.
   */
  private ViewOptionSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionSelectRecyclerview) {
    this.root = rootView;
    this.optionSelectRecyclerview = optionSelectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewOptionSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a parent here only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.view_option_select_dialog, parent, false);
    // Attaching by hand means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionSelectDialogBinding bind(@NonNull View rootView) {
    // Held outside the block so the error path can still read which id was being looked up.
    int id;
    missingId: {
      // The only lookup, so this is the only id that can be reported as missing.
      id = R.id.option_select_recyclerview;
      RecyclerView optionSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here rather than
      // the missing-view error.
      return new ViewOptionSelectDialogBinding((LinearLayout) rootView, optionSelectRecyclerview);
    }
    // For example, if option_select_recyclerview is absent, its package:type/entry name is
    // appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
