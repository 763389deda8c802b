/*
 * Binds a settings row that holds two option buttons under a LinearLayout top view. inflate loads
 * the layout and passes its top view to bind. bind finds nonsingle_opt and then single_opt, and
 * throws a NullPointerException naming the first of them that is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class RelationshipCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nonsingleOpt;

  @NonNull
  public final Button singleOpt;

  private RelationshipCellBinding(@NonNull LinearLayout rootView, @NonNull Button nonsingleOpt,
      @NonNull Button singleOpt) {
    this.rootView = rootView;
    this.nonsingleOpt = nonsingleOpt;
    this.singleOpt = singleOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the row's own LinearLayout, which bind casts. The later
    // addView makes a non-null parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_single_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nonsingle_opt;
      Button nonsingleOpt = ViewBindings.findChildViewById(rootView, id);
      // If both buttons are missing, this id is the one reported, because the search stops here.
      if (nonsingleOpt == null) {
        break missingId;
      }

      id = R.id.single_opt;
      Button singleOpt = ViewBindings.findChildViewById(rootView, id);
      if (singleOpt == null) {
        break missingId;
      }

      // Both buttons were found; the cast still requires the row's top view to be a LinearLayout.
      return new RelationshipCellBinding((LinearLayout) rootView, nonsingleOpt, singleOpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
