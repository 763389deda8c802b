/*
 * Binds the views of the custom_group_fragment layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind, or a caller can pass bind a root it already inflated. bind checks each required child in a
 * fixed order, wraps the four included sub-layouts in their own bindings, and throws as soon as
 * one is absent. An instance only holds view references and keeps no other state.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class CustomGroupFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a ScrollView, and any other type ends in
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addVideoImage;

  @NonNull
  public final EditText descriptionEditText;

  /**
   * The header and label fields wrap included sub-layouts, so their inner views are reached
   * through each binding's own fields.
   */
  @NonNull
  public final SettingsGroupHeaderBinding descriptionHeader;

  @NonNull
  public final SettingsGroupHeaderBinding infoHeader;

  @NonNull
  public final SettingsLabelWithInputTextBinding nameInfo;

  @NonNull
  public final SettingsLabelWithInputTextBinding urlInfo;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SettingsGroupHeaderBinding videoImageHeader;

  @NonNull
  public final ImageView backButton;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Found under id scroll_view below the root, so it is distinct from scrollView, which is the
   * root.
   */
  @NonNull
  public final NestedScrollView settingsScrollView;

  /**
   * Private, so every instance comes from bind after every view has been found.
   */
  private CustomGroupFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addVideoImage, @NonNull EditText descriptionEditText,
      @NonNull SettingsGroupHeaderBinding descriptionHeader,
      @NonNull SettingsGroupHeaderBinding infoHeader,
      @NonNull SettingsLabelWithInputTextBinding nameInfo,
      @NonNull SettingsLabelWithInputTextBinding urlInfo, @NonNull TextView saveButton,
      @NonNull SettingsGroupHeaderBinding videoImageHeader, @NonNull ImageView backButton,
      @NonNull ScrollView scrollView, @NonNull NestedScrollView settingsScrollView) {
    this.rootView = rootView;
    this.addVideoImage = addVideoImage;
    this.descriptionEditText = descriptionEditText;
    this.descriptionHeader = descriptionHeader;
    this.infoHeader = infoHeader;
    this.nameInfo = nameInfo;
    this.urlInfo = urlInfo;
    this.saveButton = saveButton;
    this.videoImageHeader = videoImageHeader;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.settingsScrollView = settingsScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params that fit parent's
    // type; the add is left to the step below.
    View root = inflater.inflate(R.layout.custom_group_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is stored before each lookup: with add_group_add_video present and add_group_description
    // absent, the second break leaves id at R.id.add_group_description and no later view is
    // searched for.
    missingId: {
      id = R.id.add_group_add_video;
      ImageView addVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (addVideoImage == null) {
        break missingId;
      }

      id = R.id.add_group_description;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.add_group_description_header;
      View descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }
      // The header's own bind checks its inner views and throws its own missing-view error before
      // the lookups below run.
      SettingsGroupHeaderBinding binding_descriptionHeader = SettingsGroupHeaderBinding.bind(descriptionHeader);

      id = R.id.add_group_info_header;
      View infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_infoHeader = SettingsGroupHeaderBinding.bind(infoHeader);

      id = R.id.add_group_info_name;
      View nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }
      SettingsLabelWithInputTextBinding binding_nameInfo = SettingsLabelWithInputTextBinding.bind(nameInfo);

      id = R.id.add_group_info_url;
      View urlInfo = ViewBindings.findChildViewById(rootView, id);
      if (urlInfo == null) {
        break missingId;
      }
      SettingsLabelWithInputTextBinding binding_urlInfo = SettingsLabelWithInputTextBinding.bind(urlInfo);

      id = R.id.add_group_save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.add_group_video_image_header;
      View videoImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoImageHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_videoImageHeader = SettingsGroupHeaderBinding.bind(videoImageHeader);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No id is set here, because a failed cast throws ClassCastException instead of breaking out
      // of the block.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.scroll_view;
      NestedScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      return new CustomGroupFragmentBinding((ScrollView) rootView, addVideoImage, descriptionEditText,
          binding_descriptionHeader, binding_infoHeader, binding_nameInfo, binding_urlInfo,
          saveButton, binding_videoImageHeader, backButton, scrollView, settingsScrollView);
    }
    // Converts the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
