/*
 * Holds typed references to the four required children of the facebook_album_layout resource,
 * under a RelativeLayout root. Both inflate overloads end in bind. bind finds each child by id in
 * a fixed order and throws a NullPointerException naming the first absent one, so a returned
 * binding has every field non-null.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ClippingFrameLayout;

/**
 * A view binding class for the layout: <code>facebook_album_layout.xml</code>.
 */
public final class FacebookAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup's generic result is assigned to this custom container type, so a view of another
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final ClippingFrameLayout albumImageContainer;

  /**
   * Filled from the fb_album_count id. albumImage and albumText are likewise filled from
   * fb_album_image and fb_album_text.
   */
  @NonNull
  public final TextView albumCount;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumText;

  private FacebookAlbumLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClippingFrameLayout albumImageContainer, @NonNull TextView albumCount,
      @NonNull ImageView albumImage, @NonNull TextView albumText) {
    this.rootView = rootView;
    this.albumImageContainer = albumImageContainer;
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumText = albumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below, so the parent here only supplies layout
    // params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.facebook_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAlbumLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.album_image_container;
      ClippingFrameLayout albumImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumImageContainer == null) {
        break missingId;
      }

      id = R.id.fb_album_count;
      TextView albumCount = ViewBindings.findChildViewById(rootView, id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.fb_album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.fb_album_text;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FacebookAlbumLayoutBinding((RelativeLayout) rootView, albumImageContainer,
          albumCount, albumImage, albumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
