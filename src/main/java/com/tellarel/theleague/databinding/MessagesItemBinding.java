/*
 * Inflates or wraps messages_item and exposes its LinearLayout root and the SwipeLayout with ID
 * message_item_swipeLayout. inflate builds the view tree and passes its root to bind. bind returns
 * a binding only when the swipe layout is found among the root's descendants, and otherwise throws
 * NullPointerException naming that ID.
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

import com.daimajia.swipe.SwipeLayout;
import com.tellarel.theleague.R;

public final class MessagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child the binding resolves. Any other view inside the item has to be found
   * through this view or the root with separate lookups.
   */
  @NonNull
  public final SwipeLayout messageItemSwipeLayout;

  private MessagesItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeLayout messageItemSwipeLayout) {
    this.rootView = rootView;
    this.messageItemSwipeLayout = messageItemSwipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. attachToParent decides separately
    // whether it is added, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.messages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_item_swipeLayout;
      SwipeLayout messageItemSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSwipeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's root is not a LinearLayout.
      return new MessagesItemBinding((LinearLayout) rootView, messageItemSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
