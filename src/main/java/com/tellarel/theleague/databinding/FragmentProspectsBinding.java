/*
 * Binds the fragment_prospects layout to a holder of six typed child views plus the
 * ConstraintLayout root. Either inflate overload creates the tree and delegates to bind, the only
 * path to the private constructor. bind resolves the children in a fixed order and stops at the
 * first absent id, so callers get either a fully populated binding or an exception naming the
 * missing view.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FragmentProspectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blurTarget;

  @NonNull
  public final ComposeView featureDisabledPrompt;

  @NonNull
  public final ImageView interactionStopper;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView text;

  private FragmentProspectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blurTarget, @NonNull ComposeView featureDisabledPrompt,
      @NonNull ImageView interactionStopper, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView text) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.featureDisabledPrompt = featureDisabledPrompt;
    this.interactionStopper = interactionStopper;
    this.list = list;
    this.swipeToRefresh = swipeToRefresh;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProspectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes from the XML, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProspectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prospects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProspectsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left with break as soon as a lookup returns null, so id still holds
    // that lookup's id. For example, if blur_target exists but feature_disabled_prompt does not,
    // control jumps to the throw with id equal to R.id.feature_disabled_prompt.
    missingId: {
      id = R.id.blur_target;
      // findChildViewById searches the root's descendants and returns its match as the type the
      // variable declares, so a view of another class under this id fails here with
      // ClassCastException rather than later at use.
      ConstraintLayout blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.feature_disabled_prompt;
      ComposeView featureDisabledPrompt = ViewBindings.findChildViewById(rootView, id);
      if (featureDisabledPrompt == null) {
        break missingId;
      }

      id = R.id.interaction_stopper;
      ImageView interactionStopper = ViewBindings.findChildViewById(rootView, id);
      if (interactionStopper == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root assumes bind was given this layout's ConstraintLayout; any other root
      // class throws ClassCastException.
      return new FragmentProspectsBinding((ConstraintLayout) rootView, blurTarget,
          featureDisabledPrompt, interactionStopper, list, swipeToRefresh, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
