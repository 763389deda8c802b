/*
 * Gives typed access to the views of the album picker layout: a loading indicator, a back button
 * image, a RecyclerView and a title. The inflate overloads build the layout and pass the root to
 * bind, which looks up the four children by id in a fixed order and wraps them with the root. bind
 * throws on the first child that is absent. Callers then reach the children through the public
 * final fields.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tellarel.theleague.R;

public final class FacebookAlbumPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator albumLoadingProgressIndicator;

  @NonNull
  public final ImageView fbBackButton;

  @NonNull
  public final RecyclerView fbRecycler;

  @NonNull
  public final TextView fbTitle;

  /**
   * Only bind calls this, after each lookup has succeeded, so no field is null.
   */
  private FacebookAlbumPickerBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator albumLoadingProgressIndicator,
      @NonNull ImageView fbBackButton, @NonNull RecyclerView fbRecycler, @NonNull TextView fbTitle) {
    this.rootView = rootView;
    this.albumLoadingProgressIndicator = albumLoadingProgressIndicator;
    this.fbBackButton = fbBackButton;
    this.fbRecycler = fbRecycler;
    this.fbTitle = fbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAlbumPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a standalone root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookAlbumPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so the same bind path serves both cases;
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.facebook_album_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAlbumPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.album_loading_progress_indicator;
      CircularProgressIndicator albumLoadingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (albumLoadingProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fb_back_button;
      ImageView fbBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fbBackButton == null) {
        break missingId;
      }

      id = R.id.fb_recycler;
      RecyclerView fbRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fbRecycler == null) {
        break missingId;
      }

      id = R.id.fb_title;
      TextView fbTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise a ClassCastException
      // follows.
      return new FacebookAlbumPickerBinding((LinearLayout) rootView, albumLoadingProgressIndicator,
          fbBackButton, fbRecycler, fbTitle);
    }
    // Because lookups run in declaration order, if both fb_recycler and fb_title are absent the
    // message names fb_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
