/*
 * Wraps R.layout.edit_profile_layout and gives callers typed, final references to its views, so
 * they need no repeated lookups. Callers either call inflate, which builds the view tree and then
 * hands it to bind, or call bind directly on a tree they already have. bind resolves every
 * required id in a fixed order. Plain widgets are stored as found, and included sub-layouts are
 * wrapped in their own binding classes. The first absent id ends the lookup with a
 * NullPointerException naming it, so an instance exists only when every reference has been
 * resolved.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the exact LinearLayout that bind
 * received.
 */
public final class EditProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the supplied view to LinearLayout, so the layout's top
   * element must be a LinearLayout or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields typed as a ...Binding class hold the binding of an included sub-layout, not the view
   * itself. Reach the inner widgets through that binding.
   */
  @NonNull
  public final SettingsFieldItemBinding aboutMe;

  @NonNull
  public final Button action;

  @NonNull
  public final AgeCellBinding age;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SettingsFieldItemBinding birthdate;

  @NonNull
  public final TextView changeCity;

  /**
   * The id behind this field is R.id.editProfileOptions, written in camelCase unlike the
   * snake_case ids used elsewhere here. Search the layout for that exact spelling.
   */
  @NonNull
  public final LinearLayout editProfileOptions;

  @NonNull
  public final NestedScrollView editProfileScrollview;

  @NonNull
  public final SettingDetailsTvRvLayoutBinding educationCell;

  @NonNull
  public final SettingsFieldItemBinding ethnicityCell;

  @NonNull
  public final SegmentedButtonItemBinding gender;

  @NonNull
  public final SettingsFieldItemBinding hasKids;

  @NonNull
  public final TextView hasKidsInfo;

  /**
   * Uses SettingsNumberItemBinding, unlike the text-style cells that use SettingsFieldItemBinding,
   * so its inner widgets differ from theirs.
   */
  @NonNull
  public final SettingsNumberItemBinding height;

  @NonNull
  public final SettingsRecyclerItemBinding interestsCell;

  @NonNull
  public final SettingsFieldItemBinding locationCell;

  @NonNull
  public final SettingsFieldItemBinding lookingFor;

  @NonNull
  public final TextView overrideNeighborhood;

  @NonNull
  public final SettingsPhotosRecyclerItemBinding photos;

  @NonNull
  public final SettingsPreferencesItemBinding preferences;

  @NonNull
  public final SettingDetailsTvRvLayoutBinding professionCell;

  /**
   * refreshCell, refreshProfileButton and refreshText are three independent lookups. Nothing here
   * checks that the button and text sit inside refreshCell.
   */
  @NonNull
  public final LinearLayout refreshCell;

  @NonNull
  public final ImageView refreshProfileButton;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final RelationshipCellBinding relationshipStatus;

  @NonNull
  public final SettingsFieldItemBinding religionCell;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgradeButton;

  @NonNull
  public final SettingsVideoItemBinding video;

  /**
   * Private, so bind is the only way to get an instance. It receives each reference already
   * checked non-null and just stores it.
   */
  private EditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsFieldItemBinding aboutMe, @NonNull Button action,
      @NonNull AgeCellBinding age, @NonNull ImageView backButton,
      @NonNull SettingsFieldItemBinding birthdate, @NonNull TextView changeCity,
      @NonNull LinearLayout editProfileOptions, @NonNull NestedScrollView editProfileScrollview,
      @NonNull SettingDetailsTvRvLayoutBinding educationCell, @NonNull SettingsFieldItemBinding ethnicityCell,
      @NonNull SegmentedButtonItemBinding gender, @NonNull SettingsFieldItemBinding hasKids,
      @NonNull TextView hasKidsInfo, @NonNull SettingsNumberItemBinding height,
      @NonNull SettingsRecyclerItemBinding interestsCell,
      @NonNull SettingsFieldItemBinding locationCell, @NonNull SettingsFieldItemBinding lookingFor,
      @NonNull TextView overrideNeighborhood, @NonNull SettingsPhotosRecyclerItemBinding photos,
      @NonNull SettingsPreferencesItemBinding preferences,
      @NonNull SettingDetailsTvRvLayoutBinding professionCell, @NonNull LinearLayout refreshCell,
      @NonNull ImageView refreshProfileButton, @NonNull TextView refreshText,
      @NonNull RelationshipCellBinding relationshipStatus,
      @NonNull SettingsFieldItemBinding religionCell, @NonNull TextView title,
      @NonNull TextView upgradeButton, @NonNull SettingsVideoItemBinding video) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.action = action;
    this.age = age;
    this.backButton = backButton;
    this.birthdate = birthdate;
    this.changeCity = changeCity;
    this.editProfileOptions = editProfileOptions;
    this.editProfileScrollview = editProfileScrollview;
    this.educationCell = educationCell;
    this.ethnicityCell = ethnicityCell;
    this.gender = gender;
    this.hasKids = hasKids;
    this.hasKidsInfo = hasKidsInfo;
    this.height = height;
    this.interestsCell = interestsCell;
    this.locationCell = locationCell;
    this.lookingFor = lookingFor;
    this.overrideNeighborhood = overrideNeighborhood;
    this.photos = photos;
    this.preferences = preferences;
    this.professionCell = professionCell;
    this.refreshCell = refreshCell;
    this.refreshProfileButton = refreshProfileButton;
    this.refreshText = refreshText;
    this.relationshipStatus = relationshipStatus;
    this.religionCell = religionCell;
    this.title = title;
    this.upgradeButton = upgradeButton;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout. The object returned is the same one
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are ignored and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the view detached. Attachment, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.edit_profile_layout, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, bind throws while root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout with all required ids below it. Lookups follow
   * field order, and the first null ends the search. For example, with both action and title
   * absent, the message names action, since action is checked earlier.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: every break jumps past it to the error path, and only reaching the final
    // return avoids that path.
    missingId: {
      id = R.id.about_me;
      // findChildViewById searches below rootView rather than matching rootView itself, and yields
      // null when nothing carries the id.
      View aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }
      // The nested bind runs at once, and nothing here catches its exceptions, so they leave this
      // method before any later id is checked.
      SettingsFieldItemBinding binding_aboutMe = SettingsFieldItemBinding.bind(aboutMe);

      id = R.id.action;
      // findChildViewById is generic, so the assignment to Button carries the type check. A view
      // of another class under this id fails here with ClassCastException, not with the
      // missing-view message.
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.age;
      View age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }
      AgeCellBinding binding_age = AgeCellBinding.bind(age);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.editProfileOptions;
      LinearLayout editProfileOptions = ViewBindings.findChildViewById(rootView, id);
      if (editProfileOptions == null) {
        break missingId;
      }

      id = R.id.edit_profile_scrollview;
      NestedScrollView editProfileScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editProfileScrollview == null) {
        break missingId;
      }

      id = R.id.education_cell;
      View educationCell = ViewBindings.findChildViewById(rootView, id);
      if (educationCell == null) {
        break missingId;
      }
      // educationCell and professionCell use the same binding class but are separate instances,
      // found under different ids.
      SettingDetailsTvRvLayoutBinding binding_educationCell = SettingDetailsTvRvLayoutBinding.bind(educationCell);

      id = R.id.ethnicity_cell;
      View ethnicityCell = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_ethnicityCell = SettingsFieldItemBinding.bind(ethnicityCell);

      id = R.id.gender;
      View gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      SegmentedButtonItemBinding binding_gender = SegmentedButtonItemBinding.bind(gender);

      id = R.id.has_kids;
      View hasKids = ViewBindings.findChildViewById(rootView, id);
      if (hasKids == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_hasKids = SettingsFieldItemBinding.bind(hasKids);

      id = R.id.has_kids_info;
      TextView hasKidsInfo = ViewBindings.findChildViewById(rootView, id);
      if (hasKidsInfo == null) {
        break missingId;
      }

      id = R.id.height;
      View height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }
      SettingsNumberItemBinding binding_height = SettingsNumberItemBinding.bind(height);

      id = R.id.interests_cell;
      View interestsCell = ViewBindings.findChildViewById(rootView, id);
      if (interestsCell == null) {
        break missingId;
      }
      SettingsRecyclerItemBinding binding_interestsCell = SettingsRecyclerItemBinding.bind(interestsCell);

      id = R.id.location_cell;
      View locationCell = ViewBindings.findChildViewById(rootView, id);
      if (locationCell == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_locationCell = SettingsFieldItemBinding.bind(locationCell);

      id = R.id.looking_for;
      View lookingFor = ViewBindings.findChildViewById(rootView, id);
      if (lookingFor == null) {
        break missingId;
      }
      SettingsFieldItemBinding binding_lookingFor = SettingsFieldItemBinding.bind(lookingFor);

      id = R.id.override_neighborhood;
      TextView overrideNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (overrideNeighborhood == null) {
        break missingId;
      }

      id = R.id.photos;
      View photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }
      SettingsPhotosRecyclerItemBinding binding_photos = SettingsPhotosRecyclerItemBinding.bind(photos);

      id = R.id.preferences;
      View preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }
      SettingsPreferencesItemBinding binding_preferences = SettingsPreferencesItemBinding.bind(preferences);

      id = R.id.profession_cell;
      View professionCell = ViewBindings.findChildViewById(rootView, id);
      if (professionCell == null) {
        break missingId;
      }
      SettingDetailsTvRvLayoutBinding binding_professionCell = SettingDetailsTvRvLayoutBinding.bind(professionCell);

      id = R.id.refresh_cell;
      LinearLayout refreshCell = ViewBindings.findChildViewById(rootView, id);
      if (refreshCell == null) {
        break missingId;
      }

      id = R.id.refresh_profile_button;
      ImageView refreshProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshProfileButton == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.relationship_status;
      View relationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (relationshipStatus == null) {
        break missingId;
      }
      RelationshipCellBinding binding_relationshipStatus = RelationshipCellBinding.bind(relationshipStatus);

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

      id = R.id.upgrade_button;
      TextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.video;
      View video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      SettingsVideoItemBinding binding_video = SettingsVideoItemBinding.bind(video);

      // rootView is cast only after every lookup succeeds, so a missing id is reported before a
      // wrong root type would be. Several parameters share a type (seven are
      // SettingsFieldItemBinding, six are TextView), so a swapped argument here would still
      // compile and bind silently.
      return new EditProfileBinding((LinearLayout) rootView, binding_aboutMe, action, binding_age,
          backButton, binding_birthdate, changeCity, editProfileOptions, editProfileScrollview,
          binding_educationCell, binding_ethnicityCell, binding_gender, binding_hasKids,
          hasKidsInfo, binding_height, binding_interestsCell, binding_locationCell,
          binding_lookingFor, overrideNeighborhood, binding_photos, binding_preferences,
          binding_professionCell, refreshCell, refreshProfileButton, refreshText,
          binding_relationshipStatus, binding_religionCell, title, upgradeButton, binding_video);
    }
    // Reached only through a break, while id still holds the id whose lookup failed.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
