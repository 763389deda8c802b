/*
 * Gives typed access to the views of the new_onboarding_review_profile_fragment layout, whose root
 * is a LinearLayout. Inflation goes through bind, which looks up sixteen children by id in a fixed
 * sequence. It stops at the first absent child with a NullPointerException naming it. Four of the
 * children are included sub-layouts: bind finds each include's root as a plain View and wraps it
 * with UserDetailsCellBinding.bind, so the result nests one binding per included cell.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class NewOnboardingReviewProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout greyOutOverlay;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView name;

  /**
   * Bound from the mock_action_bar_submit_button id and typed as a TextView. It is a separate view
   * from profileReviewSubmitButton, which is a Button found under its own id.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Bound from the onboarding_new_back_button id.
   */
  @NonNull
  public final ImageView newBackButton;

  @NonNull
  public final Button profileReviewSubmitButton;

  @NonNull
  public final AppCompatImageView profileReviewImage;

  /**
   * Nested binding for an included cell: its inner views are reached through this object, not
   * through fields of this class. The education, interests and profession fields follow the same
   * pattern.
   */
  @NonNull
  public final UserDetailsCellBinding reviewProfileAboutMe;

  @NonNull
  public final LinearLayout reviewProfileAddPhotosLayout;

  @NonNull
  public final UserDetailsCellBinding reviewProfileEducation;

  @NonNull
  public final UserDetailsCellBinding reviewProfileInterests;

  @NonNull
  public final UserDetailsCellBinding reviewProfileProfession;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order, with submitButton before name. Both are TextViews,
   * so swapped arguments would still compile; bind passes them in this signature's order.
   */
  private NewOnboardingReviewProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull RelativeLayout greyOutOverlay,
      @NonNull ImageView leftButton, @NonNull TextView submitButton, @NonNull TextView name,
      @NonNull ImageView newBackButton, @NonNull Button profileReviewSubmitButton,
      @NonNull AppCompatImageView profileReviewImage,
      @NonNull UserDetailsCellBinding reviewProfileAboutMe,
      @NonNull LinearLayout reviewProfileAddPhotosLayout,
      @NonNull UserDetailsCellBinding reviewProfileEducation,
      @NonNull UserDetailsCellBinding reviewProfileInterests,
      @NonNull UserDetailsCellBinding reviewProfileProfession, @NonNull ImageView rightButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.greyOutOverlay = greyOutOverlay;
    this.leftButton = leftButton;
    this.name = name;
    this.submitButton = submitButton;
    this.newBackButton = newBackButton;
    this.profileReviewSubmitButton = profileReviewSubmitButton;
    this.profileReviewImage = profileReviewImage;
    this.reviewProfileAboutMe = reviewProfileAboutMe;
    this.reviewProfileAddPhotosLayout = reviewProfileAddPhotosLayout;
    this.reviewProfileEducation = reviewProfileEducation;
    this.reviewProfileInterests = reviewProfileInterests;
    this.reviewProfileProfession = reviewProfileProfession;
    this.rightButton = rightButton;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingReviewProfileFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingReviewProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, and the parent here only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.new_onboarding_review_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingReviewProfileFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each lookup searches beneath the root for the id just stored. If both name and title were
    // missing, the error would name name, since it is checked first.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.grey_out_overlay;
      RelativeLayout greyOutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (greyOutOverlay == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.mock_action_bar_submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.onboarding_new_back_button;
      ImageView newBackButton = ViewBindings.findChildViewById(rootView, id);
      if (newBackButton == null) {
        break missingId;
      }

      id = R.id.onboarding_profile_review_submit_button;
      Button profileReviewSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileReviewSubmitButton == null) {
        break missingId;
      }

      id = R.id.profile_review_image;
      AppCompatImageView profileReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (profileReviewImage == null) {
        break missingId;
      }

      id = R.id.review_profile_about_me;
      // Typed as a plain View because it is the root of an included layout. Typed access to its
      // contents comes from the nested binding made next.
      View reviewProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileAboutMe == null) {
        break missingId;
      }
      // If the included cell is missing an inner view, this call throws its own exception naming
      // that inner id, and no later lookups here run.
      UserDetailsCellBinding binding_reviewProfileAboutMe = UserDetailsCellBinding.bind(reviewProfileAboutMe);

      id = R.id.review_profile_add_photos_layout;
      LinearLayout reviewProfileAddPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileAddPhotosLayout == null) {
        break missingId;
      }

      id = R.id.review_profile_education;
      View reviewProfileEducation = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileEducation == null) {
        break missingId;
      }
      UserDetailsCellBinding binding_reviewProfileEducation = UserDetailsCellBinding.bind(reviewProfileEducation);

      id = R.id.review_profile_interests;
      View reviewProfileInterests = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileInterests == null) {
        break missingId;
      }
      UserDetailsCellBinding binding_reviewProfileInterests = UserDetailsCellBinding.bind(reviewProfileInterests);

      id = R.id.review_profile_profession;
      View reviewProfileProfession = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileProfession == null) {
        break missingId;
      }
      UserDetailsCellBinding binding_reviewProfileProfession = UserDetailsCellBinding.bind(reviewProfileProfession);

      id = R.id.right_button;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the four nested bindings, not the raw include roots, in the constructor's argument
      // order. The root cast throws ClassCastException unless the root is a LinearLayout.
      return new NewOnboardingReviewProfileFragmentBinding((LinearLayout) rootView, description,
          greyOutOverlay, leftButton, submitButton, name, newBackButton, profileReviewSubmitButton,
          profileReviewImage, binding_reviewProfileAboutMe, reviewProfileAddPhotosLayout,
          binding_reviewProfileEducation, binding_reviewProfileInterests,
          binding_reviewProfileProfession, rightButton, scrollView, title);
    }
    // Only reached through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
