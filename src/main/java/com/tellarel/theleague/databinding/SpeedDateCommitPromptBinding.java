/*
 * Inflates the speed-date commit prompt and exposes its agree and cancel buttons, a RecyclerView,
 * and terms, subtitle and title text views under a LinearLayout root. The inflate overloads
 * inflate the layout and call bind, which resolves five children by ID in a fixed order and either
 * builds the binding or throws naming the first missing ID. commitLayout is not looked up: bind
 * sets it to the root itself.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SpeedDateCommitPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitAgreeButton;

  @NonNull
  public final Button commitCancelButton;

  /**
   * Set from the root view in bind, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout commitLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tosText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SpeedDateCommitPromptBinding(@NonNull LinearLayout rootView,
      @NonNull Button commitAgreeButton, @NonNull Button commitCancelButton,
      @NonNull LinearLayout commitLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tosText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.commitAgreeButton = commitAgreeButton;
    this.commitCancelButton = commitCancelButton;
    this.commitLayout = commitLayout;
    this.recyclerView = recyclerView;
    this.tosText = tosText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDateCommitPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDateCommitPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachToParent true requires a non-null parent,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.speed_date_hereby_commit_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDateCommitPromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run agree, cancel, recycler view, terms, subtitle, title; a null result breaks out
    // with id still holding that ID, so a missing subtitle alone yields a message naming
    // speed_date_hereby_subtitle.
    missingId: {
      id = R.id.speed_date_hereby_commit_agree;
      Button commitAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (commitAgreeButton == null) {
        break missingId;
      }

      id = R.id.speed_date_hereby_commit_cancel;
      Button commitCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (commitCancelButton == null) {
        break missingId;
      }

      // This step involves no lookup and cannot break out, so id is left unchanged; a
      // ClassCastException arises here if the root is not a LinearLayout.
      LinearLayout commitLayout = (LinearLayout) rootView;

      id = R.id.speed_date_hereby_commit_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speed_date_hereby_commit_tos;
      TextView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }

      id = R.id.speed_date_hereby_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.speed_date_hereby_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and, already cast, as commitLayout.
      return new SpeedDateCommitPromptBinding((LinearLayout) rootView, commitAgreeButton,
          commitCancelButton, commitLayout, recyclerView, tosText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
