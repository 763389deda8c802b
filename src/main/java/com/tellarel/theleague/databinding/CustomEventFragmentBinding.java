/*
 * Gives typed access to the views of the custom_event_fragment layout, so callers reach its
 * inputs, headers and buttons without their own ID lookups. Either inflate overload turns the
 * layout resource into a view tree and hands it to bind. bind fetches each required child by ID,
 * wraps each included sub-layout in that sub-layout's own binding class, and passes the results to
 * the private constructor. A caller may instead pass an already inflated tree straight to bind.
 * Every field is final and set once, so an instance only holds references into one view tree, and
 * getRoot returns its outer ScrollView.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * Instances come only from bind, since the constructor is private; every inflate path ends there.
 */
public final class CustomEventFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed root to ScrollView, so a tree with another root type ends in
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addEventAddVideo;

  @NonNull
  public final EditText addEventAddress;

  /**
   * Included headers are exposed as their own binding objects rather than raw views, so their
   * inner views are reached through the nested binding; the same holds for the other
   * SettingsGroupHeaderBinding, SettingsLabelWithInputTextBinding and BlackButtonLayoutBinding
   * fields.
   */
  @NonNull
  public final SettingsGroupHeaderBinding addEventAddressHeader;

  @NonNull
  public final EditText addEventDescription;

  @NonNull
  public final SettingsGroupHeaderBinding addEventDescriptionHeader;

  @NonNull
  public final SettingsGroupHeaderBinding addEventInfoHeader;

  @NonNull
  public final SettingsLabelWithInputTextBinding addEventInfoName;

  @NonNull
  public final SettingsLabelWithInputTextBinding addEventInfoUrl;

  @NonNull
  public final SettingsGroupHeaderBinding addEventParentHeader;

  @NonNull
  public final LinearLayout addEventParentLayout;

  @NonNull
  public final Spinner addEventParentSpinner;

  @NonNull
  public final TextView addEventSaveButton;

  @NonNull
  public final BlackButtonLayoutBinding addEventTimeEnd;

  @NonNull
  public final SettingsGroupHeaderBinding addEventTimeHeader;

  @NonNull
  public final BlackButtonLayoutBinding addEventTimeStart;

  @NonNull
  public final SettingsGroupHeaderBinding addEventVideoImageHeader;

  @NonNull
  public final ImageView backButton;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * An inner NestedScrollView found by the scroll_view ID below the root, separate from the outer
   * ScrollView root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null here.
   */
  private CustomEventFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addEventAddVideo, @NonNull EditText addEventAddress,
      @NonNull SettingsGroupHeaderBinding addEventAddressHeader,
      @NonNull EditText addEventDescription,
      @NonNull SettingsGroupHeaderBinding addEventDescriptionHeader,
      @NonNull SettingsGroupHeaderBinding addEventInfoHeader,
      @NonNull SettingsLabelWithInputTextBinding addEventInfoName,
      @NonNull SettingsLabelWithInputTextBinding addEventInfoUrl,
      @NonNull SettingsGroupHeaderBinding addEventParentHeader,
      @NonNull LinearLayout addEventParentLayout, @NonNull Spinner addEventParentSpinner,
      @NonNull TextView addEventSaveButton, @NonNull BlackButtonLayoutBinding addEventTimeEnd,
      @NonNull SettingsGroupHeaderBinding addEventTimeHeader,
      @NonNull BlackButtonLayoutBinding addEventTimeStart,
      @NonNull SettingsGroupHeaderBinding addEventVideoImageHeader, @NonNull ImageView backButton,
      @NonNull ScrollView rootScrollView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addEventAddVideo = addEventAddVideo;
    this.addEventAddress = addEventAddress;
    this.addEventAddressHeader = addEventAddressHeader;
    this.addEventDescription = addEventDescription;
    this.addEventDescriptionHeader = addEventDescriptionHeader;
    this.addEventInfoHeader = addEventInfoHeader;
    this.addEventInfoName = addEventInfoName;
    this.addEventInfoUrl = addEventInfoUrl;
    this.addEventParentHeader = addEventParentHeader;
    this.addEventParentLayout = addEventParentLayout;
    this.addEventParentSpinner = addEventParentSpinner;
    this.addEventSaveButton = addEventSaveButton;
    this.addEventTimeEnd = addEventTimeEnd;
    this.addEventTimeHeader = addEventTimeHeader;
    this.addEventTimeStart = addEventTimeStart;
    this.addEventVideoImageHeader = addEventVideoImageHeader;
    this.backButton = backButton;
    this.rootScrollView = rootScrollView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a container are not applied and
   * the view is attached nowhere.
   */
  @NonNull
  public static CustomEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root; with true, LayoutInflater would
    // return parent instead and bind would search the wrong tree. The parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.custom_event_fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block has two exits: the return when all lookups succeed, or a break that skips
    // to the throw below while id still holds the ID that failed.
    missingId: {
      // With several IDs absent, only the first in this sequence is reported; for example, if both
      // add_event_address and back_button are missing, the error names add_event_address.
      id = R.id.add_event_add_video;
      // findChildViewById searches below rootView and returns null when the ID is absent; the
      // result is cast to the assigned type, so a view of another class under this ID fails with
      // ClassCastException.
      ImageView addEventAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (addEventAddVideo == null) {
        break missingId;
      }

      id = R.id.add_event_address;
      EditText addEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (addEventAddress == null) {
        break missingId;
      }

      id = R.id.add_event_address_header;
      View addEventAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventAddressHeader == null) {
        break missingId;
      }
      // The included header is bound as soon as it is found; if that nested bind throws, its
      // exception leaves this method before the remaining lookups run.
      SettingsGroupHeaderBinding binding_addEventAddressHeader = SettingsGroupHeaderBinding.bind(addEventAddressHeader);

      id = R.id.add_event_description;
      EditText addEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (addEventDescription == null) {
        break missingId;
      }

      id = R.id.add_event_description_header;
      View addEventDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventDescriptionHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_addEventDescriptionHeader = SettingsGroupHeaderBinding.bind(addEventDescriptionHeader);

      id = R.id.add_event_info_header;
      View addEventInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventInfoHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_addEventInfoHeader = SettingsGroupHeaderBinding.bind(addEventInfoHeader);

      id = R.id.add_event_info_name;
      View addEventInfoName = ViewBindings.findChildViewById(rootView, id);
      if (addEventInfoName == null) {
        break missingId;
      }
      SettingsLabelWithInputTextBinding binding_addEventInfoName = SettingsLabelWithInputTextBinding.bind(addEventInfoName);

      id = R.id.add_event_info_url;
      View addEventInfoUrl = ViewBindings.findChildViewById(rootView, id);
      if (addEventInfoUrl == null) {
        break missingId;
      }
      SettingsLabelWithInputTextBinding binding_addEventInfoUrl = SettingsLabelWithInputTextBinding.bind(addEventInfoUrl);

      id = R.id.add_event_parent_header;
      View addEventParentHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventParentHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_addEventParentHeader = SettingsGroupHeaderBinding.bind(addEventParentHeader);

      id = R.id.add_event_parent_layout;
      LinearLayout addEventParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEventParentLayout == null) {
        break missingId;
      }

      id = R.id.add_event_parent_spinner;
      Spinner addEventParentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addEventParentSpinner == null) {
        break missingId;
      }

      id = R.id.add_event_save_button;
      TextView addEventSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventSaveButton == null) {
        break missingId;
      }

      id = R.id.add_event_time_end;
      View addEventTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (addEventTimeEnd == null) {
        break missingId;
      }
      // The end and start time cells are separate BlackButtonLayoutBinding instances over
      // different included views, so each keeps its own inner views.
      BlackButtonLayoutBinding binding_addEventTimeEnd = BlackButtonLayoutBinding.bind(addEventTimeEnd);

      id = R.id.add_event_time_header;
      View addEventTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventTimeHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_addEventTimeHeader = SettingsGroupHeaderBinding.bind(addEventTimeHeader);

      id = R.id.add_event_time_start;
      View addEventTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (addEventTimeStart == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_addEventTimeStart = BlackButtonLayoutBinding.bind(addEventTimeStart);

      id = R.id.add_event_video_image_header;
      View addEventVideoImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (addEventVideoImageHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_addEventVideoImageHeader = SettingsGroupHeaderBinding.bind(addEventVideoImageHeader);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root view itself is the outer scroll view.
      ScrollView rootScrollView = (ScrollView) rootView;

      // scroll_view is looked up after the root cast, so a root that is not a ScrollView fails
      // with ClassCastException even when this child is absent.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; six SettingsGroupHeaderBinding
      // and two BlackButtonLayoutBinding values sit among them, so a swap still compiles but binds
      // the wrong views.
      return new CustomEventFragmentBinding((ScrollView) rootView, addEventAddVideo, addEventAddress,
          binding_addEventAddressHeader, addEventDescription, binding_addEventDescriptionHeader,
          binding_addEventInfoHeader, binding_addEventInfoName, binding_addEventInfoUrl,
          binding_addEventParentHeader, addEventParentLayout, addEventParentSpinner,
          addEventSaveButton, binding_addEventTimeEnd, binding_addEventTimeHeader,
          binding_addEventTimeStart, binding_addEventVideoImageHeader, backButton, rootScrollView,
          scrollView);
    }
    // getResourceName returns the full form package:type/name, for example
    // com.tellarel.theleague:id/back_button when the back button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any required ID fails at bind time instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
