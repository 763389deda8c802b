/*
 * Binds the rate_survey_prompt layout: a RelativeLayout holding two TextViews, an EditText, cancel
 * and submit buttons, a plain View and several LinearLayout containers. Both inflate overloads
 * pass the inflated tree to bind, which looks up nine children by id in a fixed order and builds
 * the binding only once all of them are found. The root is exposed twice, through getRoot and
 * through the rootLayout field, and both refer to the same RelativeLayout. A layout missing any of
 * the listed ids throws at bind time, naming the first one that is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class RateSurveyPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view type with the id horizontal_line is accepted without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final Button rateSurveyCancel;

  @NonNull
  public final Button rateSurveySubmit;

  @NonNull
  public final TextView rateSurveySubtitle;

  @NonNull
  public final LinearLayout rateSurveyTextContainer;

  @NonNull
  public final EditText rateSurveyTextView;

  @NonNull
  public final TextView rateSurveyTitle;

  /**
   * Bound to the child with id speed_date_prompt1.
   */
  @NonNull
  public final LinearLayout speedDatePrompt;

  /**
   * Same object as rootView: it is the root cast, not a child that was looked up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout starRateContainer;

  /**
   * Private; only bind creates instances, and only after all nine lookups pass.
   */
  private RateSurveyPromptBinding(@NonNull RelativeLayout rootView, @NonNull View horizontalLine,
      @NonNull Button rateSurveyCancel, @NonNull Button rateSurveySubmit,
      @NonNull TextView rateSurveySubtitle, @NonNull LinearLayout rateSurveyTextContainer,
      @NonNull EditText rateSurveyTextView, @NonNull TextView rateSurveyTitle,
      @NonNull LinearLayout speedDatePrompt, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout starRateContainer) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.rateSurveyCancel = rateSurveyCancel;
    this.rateSurveySubmit = rateSurveySubmit;
    this.rateSurveySubtitle = rateSurveySubtitle;
    this.rateSurveyTextContainer = rateSurveyTextContainer;
    this.rateSurveyTextView = rateSurveyTextView;
    this.rateSurveyTitle = rateSurveyTitle;
    this.speedDatePrompt = speedDatePrompt;
    this.rootLayout = rootLayout;
    this.starRateContainer = starRateContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateSurveyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateSurveyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_survey_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateSurveyPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.horizontal_line;
      // Lookups run in this order, so if both horizontal_line and rate_survey_title are missing,
      // the exception names horizontal_line.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.rate_survey_cancel;
      Button rateSurveyCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveyCancel == null) {
        break missingId;
      }

      id = R.id.rate_survey_submit;
      Button rateSurveySubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveySubmit == null) {
        break missingId;
      }

      id = R.id.rate_survey_subtitle;
      TextView rateSurveySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveySubtitle == null) {
        break missingId;
      }

      id = R.id.rate_survey_text_container;
      LinearLayout rateSurveyTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveyTextContainer == null) {
        break missingId;
      }

      id = R.id.rate_survey_text_view;
      EditText rateSurveyTextView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveyTextView == null) {
        break missingId;
      }

      id = R.id.rate_survey_title;
      TextView rateSurveyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateSurveyTitle == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt1;
      LinearLayout speedDatePrompt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched for, because findChildViewById only scans
      // the root's descendants and could not return the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before star_rate_container is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.star_rate_container;
      LinearLayout starRateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (starRateContainer == null) {
        break missingId;
      }

      return new RateSurveyPromptBinding((RelativeLayout) rootView, horizontalLine,
          rateSurveyCancel, rateSurveySubmit, rateSurveySubtitle, rateSurveyTextContainer,
          rateSurveyTextView, rateSurveyTitle, speedDatePrompt, rootLayout, starRateContainer);
    }
    // Reached only through a break, with id left at the failed lookup; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
