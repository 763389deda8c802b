/*
 * Holds typed references to every view the profile_layout screen needs: text fields, navigation
 * and share buttons, overlays and watermarks, a picture pager, a RecyclerView for profile details,
 * tabs, voting controls and two Twilio Video views. The inflate overloads create the tree and hand
 * its root to bind, which is the only caller of the private constructor. bind checks twenty-five
 * child ids in a fixed order and throws on the first one absent, while the LinearLayout root is
 * reused rather than looked up. Fields are final and non-null, so a built binding never changes
 * which views it points to.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellarel.theleague.R;
import com.twilio.video.VideoView;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customEventTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView flagProfile;

  @NonNull
  public final RelativeLayout greyOutOverlay;

  /**
   * This is the Twilio Video VideoView imported above, not android.widget.VideoView, so its API is
   * that library's and not the platform media player's.
   */
  @NonNull
  public final VideoView leagueLivePrimaryVideoView;

  @NonNull
  public final VideoView leagueLiveThumbnailVideoView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ImageView overlayDropshadow;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ViewPager picturesSliderPager;

  @NonNull
  public final FrameLayout profileImagesLayout;

  @NonNull
  public final RecyclerView profileInfo;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView shareProfileButton;

  @NonNull
  public final TextView shareProfileText;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView videoDoubleMatchImg;

  @NonNull
  public final ImageButton videoMuteButton;

  @NonNull
  public final TextView videoTimerTextView;

  @NonNull
  public final LinearLayout votingLayout;

  @NonNull
  public final ImageView watermarkBot;

  @NonNull
  public final ImageView watermarkTop;

  /**
   * Private, so bind is the only way to build an instance, and the non-null guarantee on every
   * field rests on its checks. The parameter order must match the argument order bind passes.
   */
  private ProfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView customEventTitle,
      @NonNull TextView description, @NonNull ImageView flagProfile,
      @NonNull RelativeLayout greyOutOverlay, @NonNull VideoView leagueLivePrimaryVideoView,
      @NonNull VideoView leagueLiveThumbnailVideoView, @NonNull ImageView leftButton,
      @NonNull TextView name, @NonNull RelativeLayout overlay, @NonNull ImageView overlayDropshadow,
      @NonNull ImageView overlayImage, @NonNull ViewPager picturesSliderPager,
      @NonNull FrameLayout profileImagesLayout, @NonNull RecyclerView profileInfo,
      @NonNull LinearLayout rootLayout, @NonNull ImageView rightButton,
      @NonNull ImageView shareProfileButton, @NonNull TextView shareProfileText,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull ImageView videoDoubleMatchImg, @NonNull ImageButton videoMuteButton,
      @NonNull TextView videoTimerTextView, @NonNull LinearLayout votingLayout,
      @NonNull ImageView watermarkBot, @NonNull ImageView watermarkTop) {
    this.rootView = rootView;
    this.customEventTitle = customEventTitle;
    this.description = description;
    this.flagProfile = flagProfile;
    this.greyOutOverlay = greyOutOverlay;
    this.leagueLivePrimaryVideoView = leagueLivePrimaryVideoView;
    this.leagueLiveThumbnailVideoView = leagueLiveThumbnailVideoView;
    this.leftButton = leftButton;
    this.name = name;
    this.overlay = overlay;
    this.overlayDropshadow = overlayDropshadow;
    this.overlayImage = overlayImage;
    this.picturesSliderPager = picturesSliderPager;
    this.profileImagesLayout = profileImagesLayout;
    this.profileInfo = profileInfo;
    this.rootLayout = rootLayout;
    this.rightButton = rightButton;
    this.shareProfileButton = shareProfileButton;
    this.shareProfileText = shareProfileText;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.videoDoubleMatchImg = videoDoubleMatchImg;
    this.videoMuteButton = videoMuteButton;
    this.videoTimerTextView = videoTimerTextView;
    this.votingLayout = votingLayout;
    this.watermarkBot = watermarkBot;
    this.watermarkTop = watermarkTop;
  }

  /**
   * Returns the root LinearLayout, the same instance exposed as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater drops the root's layout_ attributes from the XML, and
    // attachToParent false keeps the null parent from being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root for bind. When
    // attachToParent is true, the parent supplies layout params and addView performs the attach,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found, and later ids are never tried. For example, with custom_event_title and
    // description present but flag_profile absent, the exception names flag_profile.
    missingId: {
      id = R.id.custom_event_title;
      // findChildViewById searches below the root and hands back its match as the declared type,
      // so a view with this id but another class throws ClassCastException here.
      TextView customEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (customEventTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flag_profile;
      ImageView flagProfile = ViewBindings.findChildViewById(rootView, id);
      if (flagProfile == null) {
        break missingId;
      }

      id = R.id.grey_out_overlay;
      RelativeLayout greyOutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (greyOutOverlay == null) {
        break missingId;
      }

      id = R.id.league_live_primary_video_view;
      // Both Twilio video views are required; a layout variant missing either one makes bind throw
      // before any later view is checked.
      VideoView leagueLivePrimaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLivePrimaryVideoView == null) {
        break missingId;
      }

      id = R.id.league_live_thumbnail_video_view;
      VideoView leagueLiveThumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveThumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlay_dropshadow;
      ImageView overlayDropshadow = ViewBindings.findChildViewById(rootView, id);
      if (overlayDropshadow == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.pictures_slider_pager;
      ViewPager picturesSliderPager = ViewBindings.findChildViewById(rootView, id);
      if (picturesSliderPager == null) {
        break missingId;
      }

      id = R.id.profile_images_layout;
      FrameLayout profileImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImagesLayout == null) {
        break missingId;
      }

      id = R.id.profile_info;
      RecyclerView profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      // The rootLayout field is filled from the root view itself, since findChildViewById searches
      // only the root's children and their descendants. This cast fails with ClassCastException if
      // the root is not a LinearLayout, and no id is set because nothing can break out at this
      // step.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.right_button;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.share_profile_button;
      ImageView shareProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (shareProfileButton == null) {
        break missingId;
      }

      id = R.id.share_profile_text;
      TextView shareProfileText = ViewBindings.findChildViewById(rootView, id);
      if (shareProfileText == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ids below are spelled in camelCase, as in R.id.videoMuteButton, so a rename in the
      // layout must keep that spelling or this lookup fails to compile.
      id = R.id.videoDoubleMatchImg;
      ImageView videoDoubleMatchImg = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleMatchImg == null) {
        break missingId;
      }

      id = R.id.videoMuteButton;
      ImageButton videoMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteButton == null) {
        break missingId;
      }

      id = R.id.videoTimerTextView;
      TextView videoTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTimerTextView == null) {
        break missingId;
      }

      id = R.id.voting_layout;
      LinearLayout votingLayout = ViewBindings.findChildViewById(rootView, id);
      if (votingLayout == null) {
        break missingId;
      }

      id = R.id.watermark_bot;
      ImageView watermarkBot = ViewBindings.findChildViewById(rootView, id);
      if (watermarkBot == null) {
        break missingId;
      }

      id = R.id.watermark_top;
      ImageView watermarkTop = ViewBindings.findChildViewById(rootView, id);
      if (watermarkTop == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two of the same class, such as
      // leftButton and rightButton, still compiles but wires the wrong views. Keep this list in
      // constructor order.
      return new ProfileLayoutBinding((LinearLayout) rootView, customEventTitle, description,
          flagProfile, greyOutOverlay, leagueLivePrimaryVideoView, leagueLiveThumbnailVideoView,
          leftButton, name, overlay, overlayDropshadow, overlayImage, picturesSliderPager,
          profileImagesLayout, profileInfo, rootLayout, rightButton, shareProfileButton,
          shareProfileText, tabContainer, tabLayout, videoDoubleMatchImg, videoMuteButton,
          videoTimerTextView, votingLayout, watermarkBot, watermarkTop);
    }
    // getResourceName gives the full package:type/entry form, so a missing flag_profile produces a
    // message ending in :id/flag_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
