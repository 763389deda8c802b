/*
 * Inflates or wraps speed_date_survey_prompt and exposes its RelativeLayout root, also as
 * rootLayout. The other fields are the LinearLayout speed_date_prompt1, a RecyclerView of options,
 * a send Button, thumb-down and thumb-up ImageViews, and a title TextView. bind resolves the six
 * child IDs in a fixed order, taking rootLayout from the root itself partway through. It builds
 * the binding only when all six are found; otherwise NullPointerException names the first missing
 * ID.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * Holds view references only. Nothing here sets listeners, adapters or text, so all wiring is left
 * to the code that uses the binding.
 */
public final class SpeedDateSurveyPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout speedDatePrompt1;

  /**
   * Nothing in this class configures the RecyclerView; bind only locates it.
   */
  @NonNull
  public final RecyclerView speedDateSurveyOptionsRecycler;

  @NonNull
  public final Button speedDateSurveySend;

  @NonNull
  public final ImageView speedDateSurveyThumbDown;

  @NonNull
  public final ImageView speedDateSurveyThumbUp;

  @NonNull
  public final TextView speedDateSurveyTitle;

  /**
   * This is the same object as rootView, filled by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * rootLayout comes second here but is assigned last below. bind passes arguments in this
   * parameter order, which is what matters when editing either list.
   */
  private SpeedDateSurveyPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout speedDatePrompt1, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView speedDateSurveyOptionsRecycler, @NonNull Button speedDateSurveySend,
      @NonNull ImageView speedDateSurveyThumbDown, @NonNull ImageView speedDateSurveyThumbUp,
      @NonNull TextView speedDateSurveyTitle) {
    this.rootView = rootView;
    this.speedDatePrompt1 = speedDatePrompt1;
    this.speedDateSurveyOptionsRecycler = speedDateSurveyOptionsRecycler;
    this.speedDateSurveySend = speedDateSurveySend;
    this.speedDateSurveyThumbDown = speedDateSurveyThumbDown;
    this.speedDateSurveyThumbUp = speedDateSurveyThumbUp;
    this.speedDateSurveyTitle = speedDateSurveyTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDateSurveyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDateSurveyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attachment is handled below so that
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.speed_date_survey_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDateSurveyPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for every ID, so this first
      // ID is the one reported.
      id = R.id.speed_date_prompt1;
      LinearLayout speedDatePrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt1 == null) {
        break missingId;
      }

      // This is a cast because the child lookup never matches the root's own ID. It leaves id
      // unchanged.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.speed_date_survey_options_recycler;
      RecyclerView speedDateSurveyOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (speedDateSurveyOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.speed_date_survey_send;
      Button speedDateSurveySend = ViewBindings.findChildViewById(rootView, id);
      if (speedDateSurveySend == null) {
        break missingId;
      }

      id = R.id.speed_date_survey_thumb_down;
      ImageView speedDateSurveyThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (speedDateSurveyThumbDown == null) {
        break missingId;
      }

      id = R.id.speed_date_survey_thumb_up;
      ImageView speedDateSurveyThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (speedDateSurveyThumbUp == null) {
        break missingId;
      }

      id = R.id.speed_date_survey_title;
      TextView speedDateSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedDateSurveyTitle == null) {
        break missingId;
      }

      return new SpeedDateSurveyPromptBinding((RelativeLayout) rootView, speedDatePrompt1,
          rootLayout, speedDateSurveyOptionsRecycler, speedDateSurveySend, speedDateSurveyThumbDown,
          speedDateSurveyThumbUp, speedDateSurveyTitle);
    }
    // For example, if only the options recycler is missing, id still holds
    // R.id.speed_date_survey_options_recycler, because the rootLayout step in between assigns no
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
