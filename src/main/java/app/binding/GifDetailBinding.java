/*
 * Wraps a detail layout whose root is a FrameLayout and exposes ten of its descendant views as
 * final fields. inflate and inflateAttached produce the root view, optionally add it to a parent,
 * and then delegate to bind. bind does the lookups in a fixed order and either returns a complete
 * binding or throws a NullPointerException that names the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

public final class GifDetailBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot returns it so callers can place the whole layout, for
   * example as a screen's content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  private GifDetailBinding(
      @NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout container,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout contentLayout,
      @NonNull GifView gifView,
      @NonNull TextView captionText,
      @NonNull ImageView iconImage,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.gifView = gifView;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the same FrameLayout root that inflation produced; a different root type fails with
   * ClassCastException at the return, as does any view whose type differs from its cast.
   */
  @NonNull
  public static GifDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The labelled block lets one shared throw serve all ten lookups: any null breaks out with id
    // still set to the ID just searched, so a missing footer reports R.id.p5.
    missingId: {
      id = R.id.o0;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.w0;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.x0;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Y0;
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.h4;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.j5;
      GifView gifView = (GifView) rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView captionText = (TextView) rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.l5;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Every local here is non-null, since the block is left by return only after the last lookup
      // passes.
      return new GifDetailBinding((FrameLayout) rootView, scrollView, container, titleText,
          subtitleText, coordinator, contentLayout, gifView, captionText, iconImage, footerText);
    }
    // Converts the failed ID into its resource name, such as package:id/entry, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GifDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAttached with no parent and no attachment.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static GifDetailBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added here.
    View rootView = inflater.inflate(R.layout.f0, parent, false);
    // Attaching is done by hand, and a null parent with attachToParent true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Binding runs after the optional addView, so a failed lookup leaves the root already
    // attached.
    return bind(rootView);
  }
}
