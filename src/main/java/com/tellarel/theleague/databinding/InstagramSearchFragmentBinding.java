/*
 * Holds the views of the instagram_search_fragment layout, whose root is a LinearLayout. The
 * inflate overloads build the tree and hand its root to bind. bind looks up five children in a
 * fixed order and stores them in final fields once all are found. The order decides which id is
 * reported when several are absent, since bind stops at the first null and throws a
 * NullPointerException naming it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class InstagramSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View interactionStopper;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final RelativeLayout resultsLayout;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AppCompatEditText searchInput;

  private InstagramSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View interactionStopper, @NonNull TextView noResultsText,
      @NonNull RelativeLayout resultsLayout, @NonNull RecyclerView resultsRecyclerView,
      @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.interactionStopper = interactionStopper;
    this.noResultsText = noResultsText;
    this.resultsLayout = resultsLayout;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root instead of parent. When
    // attachToParent is true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.instagram_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block past the return, so only a fully resolved set of
    // views reaches the constructor. The failing id is left in id for the throw below.
    missingId: {
      id = R.id.insta_search_interaction_stopper;
      View interactionStopper = ViewBindings.findChildViewById(rootView, id);
      if (interactionStopper == null) {
        break missingId;
      }

      id = R.id.insta_search_no_results;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.insta_search_results_layout;
      RelativeLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.insta_search_results_recycler_view;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.insta_search_text;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new InstagramSearchFragmentBinding((LinearLayout) rootView, interactionStopper,
          noResultsText, resultsLayout, resultsRecyclerView, searchInput);
    }
    // Example: if insta_search_no_results and insta_search_text are both missing, the no-results
    // lookup breaks first, so only its id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
