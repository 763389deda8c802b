/*
 * Gives typed access to the likes-you layout: a root ConstraintLayout and seven children, among
 * them a RecyclerView list, a SwipeRefreshLayout, two ComposeView prompts, an ImageView and a
 * TextView. inflate turns the layout into views and hands the root to bind. bind fills every field
 * by ID lookup and returns the finished instance. If any child is absent, nothing is built, and
 * the error names the first missing ID in lookup order. The fields are final and non-null, so a
 * caller holding an instance can use any of them without checks.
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

public final class FragmentLikesYouBinding implements ViewBinding {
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
  public final ComposeView noLikesYetPrompt;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView text;

  private FragmentLikesYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blurTarget, @NonNull ComposeView featureDisabledPrompt,
      @NonNull ImageView interactionStopper, @NonNull RecyclerView list,
      @NonNull ComposeView noLikesYetPrompt, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.featureDisabledPrompt = featureDisabledPrompt;
    this.interactionStopper = interactionStopper;
    this.list = list;
    this.noLikesYetPrompt = noLikesYetPrompt;
    this.swipeToRefresh = swipeToRefresh;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the value returned here is always the layout root,
    // which bind then expects.
    View root = inflater.inflate(R.layout.fragment_likes_you, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesYouBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Although the root is also a ConstraintLayout, blur_target is a separate child that needs
      // its own ID lookup.
      id = R.id.blur_target;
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

      // The generic IDs list and text are looked up like the rest; if either is missing the error
      // names that short ID.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_likes_yet_prompt;
      ComposeView noLikesYetPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noLikesYetPrompt == null) {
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

      // The ConstraintLayout cast happens only once all seven lookups succeed; a root of another
      // type fails with ClassCastException instead.
      return new FragmentLikesYouBinding((ConstraintLayout) rootView, blurTarget,
          featureDisabledPrompt, interactionStopper, list, noLikesYetPrompt, swipeToRefresh, text);
    }
    // Reached only through a break, at which point id is the ID that just failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
