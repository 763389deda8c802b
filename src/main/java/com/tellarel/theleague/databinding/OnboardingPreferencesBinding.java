/*
 * Binds R.layout.new_onboarding_preferences_fragment. It holds two RangeSeekBar widgets with their
 * labels; sub-layout bindings for distance, education, ethnicity, religion and seeking; and a next
 * button, a back button and a properties container. inflate builds the tree and defers to bind.
 * bind resolves each id in a fixed order, wraps included layouts in their own binding classes, and
 * throws NullPointerException naming the first id it cannot find. The private constructor only
 * stores what bind has already checked.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.RangeSeekBar;

public final class OnboardingPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageLabel;

  /**
   * ageRangeSeek and heightRangeSeek share the RangeSeekBar type, so swapping their ids in the
   * layout would still bind without error. The lookup checks presence and type only, not any range
   * values.
   */
  @NonNull
  public final RangeSeekBar ageRangeSeek;

  @NonNull
  public final SettingsNumberItemBinding distanceSeek;

  @NonNull
  public final SettingsFieldItemBinding education;

  @NonNull
  public final SettingsFieldItemBinding ethnicityCell;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final RangeSeekBar heightRangeSeek;

  /**
   * Found under R.id.onboarding_about_next_button, not under an id matching the field name.
   */
  @NonNull
  public final Button nextButton;

  /**
   * Found under R.id.onboarding_new_back_button.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Found under R.id.onboarding_preferences_properties_layout.
   */
  @NonNull
  public final LinearLayout propertiesLayout;

  @NonNull
  public final SettingsFieldItemBinding religion;

  @NonNull
  public final SettingsLookingButtonItemBinding seeking;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance. Three SettingsFieldItemBinding, three
   * TextView and two RangeSeekBar parameters share types, so an argument out of order still
   * compiles.
   */
  private OnboardingPreferencesBinding(@NonNull LinearLayout rootView, @NonNull TextView ageLabel,
      @NonNull RangeSeekBar ageRangeSeek, @NonNull SettingsNumberItemBinding distanceSeek,
      @NonNull SettingsFieldItemBinding education, @NonNull SettingsFieldItemBinding ethnicityCell,
      @NonNull TextView heightLabel, @NonNull RangeSeekBar heightRangeSeek,
      @NonNull Button nextButton, @NonNull ImageView backButton,
      @NonNull LinearLayout propertiesLayout, @NonNull SettingsFieldItemBinding religion,
      @NonNull SettingsLookingButtonItemBinding seeking, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageLabel = ageLabel;
    this.ageRangeSeek = ageRangeSeek;
    this.distanceSeek = distanceSeek;
    this.education = education;
    this.ethnicityCell = ethnicityCell;
    this.heightLabel = heightLabel;
    this.heightRangeSeek = heightRangeSeek;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.propertiesLayout = propertiesLayout;
    this.religion = religion;
    this.seeking = seeking;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument, typed narrower than
    // ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static OnboardingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attachment happens below, and only if attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_onboarding_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides the error. If both age_label and title are missing, the message
    // names age_label, because it is checked first.
    missingId: {
      id = R.id.age_label;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.age_range_seek;
      // The generic lookup puts the type check on this assignment: a view of another class under
      // age_range_seek throws ClassCastException here.
      RangeSeekBar ageRangeSeek = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeSeek == null) {
        break missingId;
      }

      id = R.id.distance_seek;
      View distanceSeek = ViewBindings.findChildViewById(rootView, id);
      if (distanceSeek == null) {
        break missingId;
      }
      // The included view is wrapped at once, so an exception from SettingsNumberItemBinding.bind
      // stops the method before education is looked up.
      SettingsNumberItemBinding binding_distanceSeek = SettingsNumberItemBinding.bind(distanceSeek);

      id = R.id.education;
      View education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_education = SettingsFieldItemBinding.bind(education);

      id = R.id.ethnicity_cell;
      View ethnicityCell = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_ethnicityCell = SettingsFieldItemBinding.bind(ethnicityCell);

      id = R.id.height_label;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.height_range_seek;
      RangeSeekBar heightRangeSeek = ViewBindings.findChildViewById(rootView, id);
      if (heightRangeSeek == null) {
        break missingId;
      }

      id = R.id.onboarding_about_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.onboarding_preferences_properties_layout;
      LinearLayout propertiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertiesLayout == null) {
        break missingId;
      }

      id = R.id.religion;
      View religion = ViewBindings.findChildViewById(rootView, id);
      if (religion == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_religion = SettingsFieldItemBinding.bind(religion);

      // seeking is an included layout, so a SettingsLookingButtonItemBinding is stored rather than the view.
      // Exceptions from its bind propagate before title is looked up.
      id = R.id.seeking;
      View seeking = ViewBindings.findChildViewById(rootView, id);
      if (seeking == null) {
        break missingId;
      }
      SettingsLookingButtonItemBinding binding_seeking = SettingsLookingButtonItemBinding.bind(seeking);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. Arguments must follow the
      // constructor's parameter order exactly, because same-typed arguments can be swapped without
      // a compile error.
      return new OnboardingPreferencesBinding((LinearLayout) rootView, ageLabel, ageRangeSeek,
          binding_distanceSeek, binding_education, binding_ethnicityCell, heightLabel,
          heightRangeSeek, nextButton, backButton, propertiesLayout, binding_religion, binding_seeking,
          title);
    }
    // Reached only through a break, with id still set to the failing lookup. The resource name in
    // package:type/entry form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
