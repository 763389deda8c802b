/*
 * Gives typed access to the views of the flag survey prompt: a RelativeLayout root holding cancel
 * and submit buttons, an options RecyclerView, and a LinearLayout around an EditText. Both inflate
 * overloads inflate the layout and pass the root to bind. bind can also be called on a view
 * inflated elsewhere. An instance exists only after bind has found all five children, so every
 * public field is non-null.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FlagSurveyPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button flagSurveyCancel;

  @NonNull
  public final RecyclerView flagSurveyOptionsRecycler;

  @NonNull
  public final LinearLayout flagSurveyOtherLayout;

  @NonNull
  public final EditText flagSurveyOtherTextView;

  @NonNull
  public final Button flagSurveySubmit;

  private FlagSurveyPromptBinding(@NonNull RelativeLayout rootView, @NonNull Button flagSurveyCancel,
      @NonNull RecyclerView flagSurveyOptionsRecycler, @NonNull LinearLayout flagSurveyOtherLayout,
      @NonNull EditText flagSurveyOtherTextView, @NonNull Button flagSurveySubmit) {
    this.rootView = rootView;
    this.flagSurveyCancel = flagSurveyCancel;
    this.flagSurveyOptionsRecycler = flagSurveyOptionsRecycler;
    this.flagSurveyOtherLayout = flagSurveyOtherLayout;
    this.flagSurveyOtherTextView = flagSurveyOtherTextView;
    this.flagSurveySubmit = flagSurveySubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagSurveyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagSurveyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive the root's layout params from
    // parent. Attaching is done below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.flag_survey_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagSurveyPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the first null breaks out, so after the block id names the
    // first missing view. For example, a layout without flag_survey_other_layout fails on that id,
    // and the last two lookups never run.
    missingId: {
      id = R.id.flag_survey_cancel;
      Button flagSurveyCancel = ViewBindings.findChildViewById(rootView, id);
      if (flagSurveyCancel == null) {
        break missingId;
      }

      id = R.id.flag_survey_options_recycler;
      RecyclerView flagSurveyOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (flagSurveyOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.flag_survey_other_layout;
      LinearLayout flagSurveyOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagSurveyOtherLayout == null) {
        break missingId;
      }

      id = R.id.flag_survey_other_text_view;
      EditText flagSurveyOtherTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagSurveyOtherTextView == null) {
        break missingId;
      }

      id = R.id.flag_survey_submit;
      Button flagSurveySubmit = ViewBindings.findChildViewById(rootView, id);
      if (flagSurveySubmit == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FlagSurveyPromptBinding((RelativeLayout) rootView, flagSurveyCancel,
          flagSurveyOptionsRecycler, flagSurveyOtherLayout, flagSurveyOtherTextView,
          flagSurveySubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
