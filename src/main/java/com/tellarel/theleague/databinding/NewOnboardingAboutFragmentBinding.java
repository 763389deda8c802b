/*
 * Gives typed access to the new_onboarding_about_fragment layout, whose LinearLayout root holds
 * input cells, city controls, a back button, a next button and a title. Each inflate overload
 * inflates the layout and calls bind. bind looks up every required ID in sequence, wraps each
 * included cell in the binding class for that cell's layout, and passes the results to the private
 * constructor. The final fields then reference the one view tree, and getRoot returns its
 * LinearLayout.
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

public final class NewOnboardingAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five cells (birthdate, ethnicity, location, phone, religion) share SettingsFieldItemBinding
   * and three (email, first name, last name) share SettingsEditTextItemBinding; each wraps a
   * different included view.
   */
  @NonNull
  public final SettingsFieldItemBinding birthdate;

  @NonNull
  public final TextView changeCity;

  @NonNull
  public final SettingsEditTextItemBinding emailCell;

  @NonNull
  public final SettingsFieldItemBinding ethnicityCell;

  @NonNull
  public final SettingsEditTextItemBinding firstNameCell;

  @NonNull
  public final SegmentedButtonItemBinding genderCell;

  /**
   * Wraps the included height cell through SettingsNumberItemBinding, so its RangeSeekBar is
   * reached as heightCell.seekBar.
   */
  @NonNull
  public final SettingsNumberItemBinding heightCell;

  @NonNull
  public final SettingsEditTextItemBinding lastNameCell;

  @NonNull
  public final SettingsFieldItemBinding locationCell;

  @NonNull
  public final SettingsLookingButtonItemBinding lookingForCell;

  @NonNull
  public final TextView mockActionBarSubmitButton;

  @NonNull
  public final Button onboardingAboutNextButton;

  @NonNull
  public final LinearLayout onboardingAboutPropertiesLayout;

  @NonNull
  public final ImageView onboardingNewBackButton;

  /**
   * Bound through AgeCellBinding over the view with ID opt_in_checkbox, so that included view must
   * have the structure AgeCellBinding.bind expects.
   */
  @NonNull
  public final AgeCellBinding optInCheckbox;

  @NonNull
  public final TextView overrideNeighborhood;

  @NonNull
  public final SettingsFieldItemBinding phoneCell;

  @NonNull
  public final SettingsFieldItemBinding religionCell;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once every required view is found.
   */
  private NewOnboardingAboutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsFieldItemBinding birthdate, @NonNull TextView changeCity,
      @NonNull SettingsEditTextItemBinding emailCell,
      @NonNull SettingsFieldItemBinding ethnicityCell,
      @NonNull SettingsEditTextItemBinding firstNameCell,
      @NonNull SegmentedButtonItemBinding genderCell, @NonNull SettingsNumberItemBinding heightCell,
      @NonNull SettingsEditTextItemBinding lastNameCell,
      @NonNull SettingsFieldItemBinding locationCell,
      @NonNull SettingsLookingButtonItemBinding lookingForCell,
      @NonNull TextView mockActionBarSubmitButton, @NonNull Button onboardingAboutNextButton,
      @NonNull LinearLayout onboardingAboutPropertiesLayout,
      @NonNull ImageView onboardingNewBackButton, @NonNull AgeCellBinding optInCheckbox,
      @NonNull TextView overrideNeighborhood, @NonNull SettingsFieldItemBinding phoneCell,
      @NonNull SettingsFieldItemBinding religionCell, @NonNull TextView title) {
    this.rootView = rootView;
    this.birthdate = birthdate;
    this.changeCity = changeCity;
    this.emailCell = emailCell;
    this.ethnicityCell = ethnicityCell;
    this.firstNameCell = firstNameCell;
    this.genderCell = genderCell;
    this.heightCell = heightCell;
    this.lastNameCell = lastNameCell;
    this.locationCell = locationCell;
    this.lookingForCell = lookingForCell;
    this.mockActionBarSubmitButton = mockActionBarSubmitButton;
    this.onboardingAboutNextButton = onboardingAboutNextButton;
    this.onboardingAboutPropertiesLayout = onboardingAboutPropertiesLayout;
    this.onboardingNewBackButton = onboardingNewBackButton;
    this.optInCheckbox = optInCheckbox;
    this.overrideNeighborhood = overrideNeighborhood;
    this.phoneCell = phoneCell;
    this.religionCell = religionCell;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so root layout attributes that need a
   * container are not applied.
   */
  @NonNull
  public static NewOnboardingAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout's own root
   * rather than parent. Attachment, when asked, is a separate addView, and parent must then be
   * non-null.
   */
  @NonNull
  public static NewOnboardingAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_onboarding_about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingAboutFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the ID that failed, which the code after the block turns into the
    // error message; the only other exit is the return at the end of the block.
    missingId: {
      // When several IDs are missing, only the earliest in this sequence is reported; for example,
      // if both email_cell and title are absent, the message names email_cell.
      id = R.id.birthdate;
      View birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_birthdate = SettingsFieldItemBinding.bind(birthdate);

      id = R.id.change_city;
      TextView changeCity = ViewBindings.findChildViewById(rootView, id);
      if (changeCity == null) {
        break missingId;
      }

      id = R.id.email_cell;
      View emailCell = ViewBindings.findChildViewById(rootView, id);
      if (emailCell == null) {
        break missingId;
      }
      SettingsEditTextItemBinding binding_emailCell = SettingsEditTextItemBinding.bind(emailCell);

      id = R.id.ethnicity_cell;
      View ethnicityCell = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_ethnicityCell = SettingsFieldItemBinding.bind(ethnicityCell);

      id = R.id.first_name_cell;
      View firstNameCell = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCell == null) {
        break missingId;
      }
      SettingsEditTextItemBinding binding_firstNameCell = SettingsEditTextItemBinding.bind(firstNameCell);

      id = R.id.gender_cell;
      View genderCell = ViewBindings.findChildViewById(rootView, id);
      if (genderCell == null) {
        break missingId;
      }
      SegmentedButtonItemBinding binding_genderCell = SegmentedButtonItemBinding.bind(genderCell);

      id = R.id.height_cell;
      View heightCell = ViewBindings.findChildViewById(rootView, id);
      if (heightCell == null) {
        break missingId;
      }
      // SettingsNumberItemBinding.bind further requires a seekbar child inside the height cell and
      // a LinearLayout as that cell's root. A missing seekbar throws with the seekbar's ID, not
      // one of this layout's IDs.
      SettingsNumberItemBinding binding_heightCell = SettingsNumberItemBinding.bind(heightCell);

      id = R.id.last_name_cell;
      View lastNameCell = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCell == null) {
        break missingId;
      }
      SettingsEditTextItemBinding binding_lastNameCell = SettingsEditTextItemBinding.bind(lastNameCell);

      id = R.id.location_cell;
      View locationCell = ViewBindings.findChildViewById(rootView, id);
      if (locationCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_locationCell = SettingsFieldItemBinding.bind(locationCell);

      id = R.id.looking_for_cell;
      View lookingForCell = ViewBindings.findChildViewById(rootView, id);
      if (lookingForCell == null) {
        break missingId;
      }
      SettingsLookingButtonItemBinding binding_lookingForCell = SettingsLookingButtonItemBinding.bind(lookingForCell);

      id = R.id.mock_action_bar_submit_button;
      TextView mockActionBarSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (mockActionBarSubmitButton == null) {
        break missingId;
      }

      id = R.id.onboarding_about_next_button;
      // Unlike mock_action_bar_submit_button, which is found as a TextView, this ID must hold a
      // Button or a subclass of it.
      Button onboardingAboutNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAboutNextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_about_properties_layout;
      LinearLayout onboardingAboutPropertiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAboutPropertiesLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_new_back_button;
      ImageView onboardingNewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewBackButton == null) {
        break missingId;
      }

      id = R.id.opt_in_checkbox;
      View optInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optInCheckbox == null) {
        break missingId;
      }
      // The opt-in cell is bound at once, so an error inside it stops bind before
      // override_neighborhood, phone_cell, religion_cell and title are checked.
      AgeCellBinding binding_optInCheckbox = AgeCellBinding.bind(optInCheckbox);

      id = R.id.override_neighborhood;
      TextView overrideNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (overrideNeighborhood == null) {
        break missingId;
      }

      id = R.id.phone_cell;
      View phoneCell = ViewBindings.findChildViewById(rootView, id);
      if (phoneCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_phoneCell = SettingsFieldItemBinding.bind(phoneCell);

      id = R.id.religion_cell;
      View religionCell = ViewBindings.findChildViewById(rootView, id);
      if (religionCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_religionCell = SettingsFieldItemBinding.bind(religionCell);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order; five SettingsFieldItemBinding and
      // three SettingsEditTextItemBinding values sit side by side, so a swap compiles but binds
      // the wrong cell. The root is cast to LinearLayout only here, after every lookup, so a wrong
      // root type shows up as ClassCastException.
      return new NewOnboardingAboutFragmentBinding((LinearLayout) rootView, binding_birthdate,
          changeCity, binding_emailCell, binding_ethnicityCell, binding_firstNameCell,
          binding_genderCell, binding_heightCell, binding_lastNameCell, binding_locationCell,
          binding_lookingForCell, mockActionBarSubmitButton, onboardingAboutNextButton,
          onboardingAboutPropertiesLayout, onboardingNewBackButton, binding_optInCheckbox,
          overrideNeighborhood, binding_phoneCell, binding_religionCell, title);
    }
    // For example, a missing title gives "Missing required view with ID:
    // com.tellarel.theleague:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that no field is ever left null; callers that want another outcome must catch it
    // around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
