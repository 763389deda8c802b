/*
 * Binds the preferences screen. It holds plain views such as the action and back buttons, the age
 * and height labels with their RangeSeekBar controls, and overlay and container layouts, plus
 * several included sub-layouts wrapped in their own binding classes. bind walks the ids in a fixed
 * order, stops at the first absent one and throws with its resource name. Each included sub-layout
 * is found as a plain View and then passed to its binding class's bind. Only when every lookup
 * succeeds is the constructor called, so each public field is non-null for the life of the
 * instance.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.RangeSeekBar;

public final class PreferencesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView ageLabel;

  @NonNull
  public final RangeSeekBar ageRangeSeek;

  @NonNull
  public final ImageView backButton;

  /**
   * Nested binding for an included layout; its views are reached through this object rather than
   * directly from this class.
   */
  @NonNull
  public final SettingsNumberItemBinding distance;

  /**
   * education, ethnicity and religion share one binding class, but each holds a separate instance
   * bound to its own included view.
   */
  @NonNull
  public final SettingsFieldItemBinding education;

  @NonNull
  public final SettingsFieldItemBinding ethnicity;

  @NonNull
  public final SettingsPremiumPreferencesItemBinding familyPlanning;

  /**
   * familyPlanning and familyPlanningGuest are separate includes with distinct binding classes,
   * each bound on its own in bind.
   */
  @NonNull
  public final SettingsGuestPreferencesItemBinding familyPlanningGuest;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final RangeSeekBar heightRangeSeek;

  @NonNull
  public final AgeCellBinding jetsetter;

  /**
   * The disabled click target and the overlay are looked up like any other child; bind needs both
   * present in the layout whatever their visibility.
   */
  @NonNull
  public final LinearLayout preferencesDisabledClickTarget;

  @NonNull
  public final RelativeLayout preferencesDisabledOverlay;

  @NonNull
  public final TextView premiumPreferencesTitle;

  @NonNull
  public final TextView premiumPreferencesUpgrade;

  @NonNull
  public final LinearLayout premiumPrefs;

  @NonNull
  public final LinearLayout regularPrefs;

  @NonNull
  public final SettingsFieldItemBinding religion;

  @NonNull
  public final ScrollView scrollViewPrefs;

  @NonNull
  public final SettingsLookingButtonItemBinding seeking;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so fields are
   * assigned straight from its checked arguments.
   */
  private PreferencesLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView ageLabel, @NonNull RangeSeekBar ageRangeSeek,
      @NonNull ImageView backButton, @NonNull SettingsNumberItemBinding distance,
      @NonNull SettingsFieldItemBinding education, @NonNull SettingsFieldItemBinding ethnicity,
      @NonNull SettingsPremiumPreferencesItemBinding familyPlanning,
      @NonNull SettingsGuestPreferencesItemBinding familyPlanningGuest,
      @NonNull TextView heightLabel, @NonNull RangeSeekBar heightRangeSeek,
      @NonNull AgeCellBinding jetsetter,
      @NonNull LinearLayout preferencesDisabledClickTarget,
      @NonNull RelativeLayout preferencesDisabledOverlay,
      @NonNull TextView premiumPreferencesTitle, @NonNull TextView premiumPreferencesUpgrade,
      @NonNull LinearLayout premiumPrefs, @NonNull LinearLayout regularPrefs,
      @NonNull SettingsFieldItemBinding religion, @NonNull ScrollView scrollViewPrefs,
      @NonNull SettingsLookingButtonItemBinding seeking) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ageLabel = ageLabel;
    this.ageRangeSeek = ageRangeSeek;
    this.backButton = backButton;
    this.distance = distance;
    this.education = education;
    this.ethnicity = ethnicity;
    this.familyPlanning = familyPlanning;
    this.familyPlanningGuest = familyPlanningGuest;
    this.heightLabel = heightLabel;
    this.heightRangeSeek = heightRangeSeek;
    this.jetsetter = jetsetter;
    this.preferencesDisabledClickTarget = preferencesDisabledClickTarget;
    this.preferencesDisabledOverlay = preferencesDisabledOverlay;
    this.premiumPreferencesTitle = premiumPreferencesTitle;
    this.premiumPreferencesUpgrade = premiumPreferencesUpgrade;
    this.premiumPrefs = premiumPrefs;
    this.regularPrefs = regularPrefs;
    this.religion = religion;
    this.scrollViewPrefs = scrollViewPrefs;
    this.seeking = seeking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout parameters; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.preferences_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The view with id action is stored in the actionButton field; field names here do not
      // always match id names.
      id = R.id.action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.age_label;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      // findChildViewById's generic result is assigned to RangeSeekBar without a check, so a view
      // of another class under this id fails with ClassCastException rather than the missing-id
      // error.
      id = R.id.age_range_seek;
      RangeSeekBar ageRangeSeek = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeSeek == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views, because the id belongs to the include's
      // root, and only then wrapped by their own binding class.
      id = R.id.distance;
      View distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }
      // Any exception thrown inside SettingsNumberItemBinding.bind leaves this method directly
      // rather than through the missingId break, so the message below does not cover it.
      SettingsNumberItemBinding binding_distance = SettingsNumberItemBinding.bind(distance);

      id = R.id.education;
      View education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }
      // A fresh SettingsFieldItemBinding is made for each include; ethnicity and religion below
      // repeat the same pattern with their own views.
      SettingsFieldItemBinding binding_education = SettingsFieldItemBinding.bind(education);

      id = R.id.ethnicity;
      View ethnicity = ViewBindings.findChildViewById(rootView, id);
      if (ethnicity == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_ethnicity = SettingsFieldItemBinding.bind(ethnicity);

      id = R.id.family_planning;
      View familyPlanning = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanning == null) {
        break missingId;
      }
      // Both family-planning includes must exist; a layout carrying only one of them fails at
      // whichever is absent.
      SettingsPremiumPreferencesItemBinding binding_familyPlanning = SettingsPremiumPreferencesItemBinding.bind(familyPlanning);

      id = R.id.family_planning_guest;
      View familyPlanningGuest = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanningGuest == null) {
        break missingId;
      }
      SettingsGuestPreferencesItemBinding binding_familyPlanningGuest = SettingsGuestPreferencesItemBinding.bind(familyPlanningGuest);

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

      id = R.id.jetsetter;
      View jetsetter = ViewBindings.findChildViewById(rootView, id);
      if (jetsetter == null) {
        break missingId;
      }
      AgeCellBinding binding_jetsetter = AgeCellBinding.bind(jetsetter);

      id = R.id.preferences_disabled_click_target;
      LinearLayout preferencesDisabledClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (preferencesDisabledClickTarget == null) {
        break missingId;
      }

      id = R.id.preferences_disabled_overlay;
      RelativeLayout preferencesDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (preferencesDisabledOverlay == null) {
        break missingId;
      }

      id = R.id.premium_preferences_title;
      TextView premiumPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.premium_preferences_upgrade;
      TextView premiumPreferencesUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (premiumPreferencesUpgrade == null) {
        break missingId;
      }

      id = R.id.premium_prefs;
      LinearLayout premiumPrefs = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrefs == null) {
        break missingId;
      }

      id = R.id.regular_prefs;
      LinearLayout regularPrefs = ViewBindings.findChildViewById(rootView, id);
      if (regularPrefs == null) {
        break missingId;
      }

      id = R.id.religion;
      View religion = ViewBindings.findChildViewById(rootView, id);
      if (religion == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_religion = SettingsFieldItemBinding.bind(religion);

      // Lookups run in the order the fields are declared, so when several ids are absent the one
      // reported is the earliest. For example, with both scroll_view_prefs and seeking absent, the
      // error names scroll_view_prefs.
      id = R.id.scroll_view_prefs;
      ScrollView scrollViewPrefs = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPrefs == null) {
        break missingId;
      }

      id = R.id.seeking;
      View seeking = ViewBindings.findChildViewById(rootView, id);
      if (seeking == null) {
        break missingId;
      }
      SettingsLookingButtonItemBinding binding_seeking = SettingsLookingButtonItemBinding.bind(seeking);

      // The root is cast last, so a root that is not a LinearLayout, with every child present,
      // still fails here with a ClassCastException rather than the missing-id error.
      return new PreferencesLayoutBinding((LinearLayout) rootView, actionButton, ageLabel,
          ageRangeSeek, backButton, binding_distance, binding_education, binding_ethnicity,
          binding_familyPlanning, binding_familyPlanningGuest, heightLabel, heightRangeSeek,
          binding_jetsetter, preferencesDisabledClickTarget, preferencesDisabledOverlay,
          premiumPreferencesTitle, premiumPreferencesUpgrade, premiumPrefs, regularPrefs,
          binding_religion, scrollViewPrefs, binding_seeking);
    }
    // id holds the last lookup that ran, which is the one that came back null, since each
    // successful step overwrites it before moving on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
