/*
 * Binds the infinate_load_recycler_default_item_view layout, whose RelativeLayout root holds one
 * required TextView exposed as itemText. inflate builds the tree and passes it to bind, which
 * finds that text view by ID and fails with the ID's resource name if it is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class InfiniteLoadRecyclerDefaultItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemText;

  private InfiniteLoadRecyclerDefaultItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfiniteLoadRecyclerDefaultItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfiniteLoadRecyclerDefaultItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infinate_load_recycler_default_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfiniteLoadRecyclerDefaultItemViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID searched is infinite_load_test_item_text, not one matching the field name itemText;
      // the layout must use exactly that ID.
      id = R.id.infinite_load_test_item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the text view is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new InfiniteLoadRecyclerDefaultItemViewBinding((RelativeLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
