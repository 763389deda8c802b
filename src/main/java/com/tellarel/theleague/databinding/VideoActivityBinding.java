/*
 * Binds the video screen layout: countdown views, a demo video surface, a primary and a thumbnail
 * video surface, a faces RecyclerView, a profile view, heading texts, a progress indicator and the
 * main button. inflate loads the layout and passes its top view to bind. bind looks up fourteen
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. container is not looked up: it is the top view cast to RelativeLayout, so container and
 * getRoot refer to the same view. Several fields use app-defined view classes, so each id must map
 * to a view of exactly that class.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.speeddate.TwilioVideoSurfaceView;
import com.tellarel.theleague.activities.speeddate.VideoSurfaceView;
import com.tellarel.theleague.views.ProfileView;

public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the top view in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout countdownCircleRelativeLayout;

  @NonNull
  public final TextView countdownCounterText;

  /**
   * The demo surface has a different class from the primary and thumbnail surfaces, so the layout
   * must not put one kind under the other's id.
   */
  @NonNull
  public final VideoSurfaceView countdownDemoVideoView;

  @NonNull
  public final TextView leagueLiveDetailMessage;

  @NonNull
  public final RecyclerView leagueLiveFaces;

  @NonNull
  public final ImageView leagueLiveInformationBadge;

  /**
   * The primary and thumbnail surfaces share one class, so only their ids tell them apart;
   * swapping the ids in the layout would swap the views these two fields refer to, with no error.
   */
  @NonNull
  public final TwilioVideoSurfaceView leagueLivePrimaryVideoView;

  @NonNull
  public final ProfileView leagueLiveProfileView;

  @NonNull
  public final TextView leagueLiveSubheader;

  @NonNull
  public final TextView leagueLiveSubtitle;

  @NonNull
  public final TwilioVideoSurfaceView leagueLiveThumbnailVideoView;

  @NonNull
  public final TextView leagueLiveTitle;

  /**
   * Material progress indicator; its id must map to exactly this class, or the typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressCircle;

  @NonNull
  public final Button videoDateMainButton;

  private VideoActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RelativeLayout countdownCircleRelativeLayout, @NonNull TextView countdownCounterText,
      @NonNull VideoSurfaceView countdownDemoVideoView, @NonNull TextView leagueLiveDetailMessage,
      @NonNull RecyclerView leagueLiveFaces, @NonNull ImageView leagueLiveInformationBadge,
      @NonNull TwilioVideoSurfaceView leagueLivePrimaryVideoView,
      @NonNull ProfileView leagueLiveProfileView, @NonNull TextView leagueLiveSubheader,
      @NonNull TextView leagueLiveSubtitle, @NonNull TwilioVideoSurfaceView leagueLiveThumbnailVideoView,
      @NonNull TextView leagueLiveTitle, @NonNull CircularProgressIndicator progressCircle,
      @NonNull Button videoDateMainButton) {
    this.rootView = rootView;
    this.container = container;
    this.countdownCircleRelativeLayout = countdownCircleRelativeLayout;
    this.countdownCounterText = countdownCounterText;
    this.countdownDemoVideoView = countdownDemoVideoView;
    this.leagueLiveDetailMessage = leagueLiveDetailMessage;
    this.leagueLiveFaces = leagueLiveFaces;
    this.leagueLiveInformationBadge = leagueLiveInformationBadge;
    this.leagueLivePrimaryVideoView = leagueLivePrimaryVideoView;
    this.leagueLiveProfileView = leagueLiveProfileView;
    this.leagueLiveSubheader = leagueLiveSubheader;
    this.leagueLiveSubtitle = leagueLiveSubtitle;
    this.leagueLiveThumbnailVideoView = leagueLiveThumbnailVideoView;
    this.leagueLiveTitle = leagueLiveTitle;
    this.progressCircle = progressCircle;
    this.videoDateMainButton = videoDateMainButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the screen's RelativeLayout and not parent; because the
    // view is added afterwards, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups follows the field order, except that container is taken just before
      // the last lookup. For example, if both progress_circle and video_date_main_button are
      // absent, the message names progress_circle.
      id = R.id.countdown_circle_relative_layout;
      RelativeLayout countdownCircleRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownCircleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.countdown_counter_text;
      TextView countdownCounterText = ViewBindings.findChildViewById(rootView, id);
      if (countdownCounterText == null) {
        break missingId;
      }

      id = R.id.countdown_demo_video_view;
      VideoSurfaceView countdownDemoVideoView = ViewBindings.findChildViewById(rootView, id);
      if (countdownDemoVideoView == null) {
        break missingId;
      }

      id = R.id.league_live_detail_message;
      TextView leagueLiveDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveDetailMessage == null) {
        break missingId;
      }

      id = R.id.league_live_faces;
      RecyclerView leagueLiveFaces = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveFaces == null) {
        break missingId;
      }

      id = R.id.league_live_information_badge;
      ImageView leagueLiveInformationBadge = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveInformationBadge == null) {
        break missingId;
      }

      id = R.id.league_live_primary_video_view;
      // findChildViewById is generic, so the type of this variable alone decides the cast; a plain
      // view under this id throws ClassCastException here.
      TwilioVideoSurfaceView leagueLivePrimaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLivePrimaryVideoView == null) {
        break missingId;
      }

      id = R.id.league_live_profile_view;
      // The profile view comes from the app's views package; only the view's class is checked, not
      // its contents.
      ProfileView leagueLiveProfileView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveProfileView == null) {
        break missingId;
      }

      id = R.id.league_live_subheader;
      TextView leagueLiveSubheader = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveSubheader == null) {
        break missingId;
      }

      id = R.id.league_live_subtitle;
      TextView leagueLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveSubtitle == null) {
        break missingId;
      }

      id = R.id.league_live_thumbnail_video_view;
      TwilioVideoSurfaceView leagueLiveThumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveThumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.league_live_title;
      TextView leagueLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueLiveTitle == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      CircularProgressIndicator progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The cast runs before the main button lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here even when the button is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.video_date_main_button;
      Button videoDateMainButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDateMainButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. The two video surfaces and the several
      // TextViews share types, so a swap among them would still compile and bind the wrong views.
      return new VideoActivityBinding((RelativeLayout) rootView, container,
          countdownCircleRelativeLayout, countdownCounterText, countdownDemoVideoView,
          leagueLiveDetailMessage, leagueLiveFaces, leagueLiveInformationBadge,
          leagueLivePrimaryVideoView, leagueLiveProfileView, leagueLiveSubheader, leagueLiveSubtitle,
          leagueLiveThumbnailVideoView, leagueLiveTitle, progressCircle, videoDateMainButton);
    }
    // id holds the last assigned lookup; when video_date_main_button is the only absent view, this
    // resolves that name, after the container cast has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
