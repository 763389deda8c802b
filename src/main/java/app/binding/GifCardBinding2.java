/*
 * Gives typed access to the eleven child views of one inflated card layout whose root is a
 * FrameLayout. Both inflate methods inflate the layout and pass its root to bind. bind looks each
 * view up by resource ID and builds the binding only if every lookup succeeds. Otherwise it throws
 * a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

public final class GifCardBinding2 implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; every public field below is a view found
   * under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView text;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final GifView previewGif;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  private GifCardBinding2(
      @NonNull FrameLayout rootView,
      @NonNull Guideline guideline,
      @NonNull GifView gifView,
      @NonNull FrameLayout frame,
      @NonNull TextView text,
      @NonNull View divider,
      @NonNull FrameLayout previewFrame,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButton closeButton,
      @NonNull GifView previewGif,
      @NonNull TextView captionText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.gifView = gifView;
    this.frame = frame;
    this.text = text;
    this.divider = divider;
    this.previewFrame = previewFrame;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.previewGif = previewGif;
    this.captionText = captionText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the layout's FrameLayout root: the cast at the return throws
   * ClassCastException otherwise, and each lookup cast throws the same if the view under an ID has
   * another type. findViewById also matches rootView itself, not only its descendants.
   */
  @NonNull
  public static GifCardBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if the view under R.id.m0 is absent, the loop stops there and that name is the one
    // reported, even if later views are missing too.
    missingId: {
      id = R.id.l0;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.m0;
      GifView gifView = (GifView) rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.w0;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.O0;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.b2;
      FrameLayout previewFrame = (FrameLayout) rootView.findViewById(id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.c2;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.j2;
      ImageButton closeButton = (ImageButton) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.j5;
      GifView previewGif = (GifView) rootView.findViewById(id);
      if (previewGif == null) {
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

      // Reached only when all eleven lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new GifCardBinding2((FrameLayout) rootView, guideline, gifView, frame, text, divider,
          previewFrame, contentLayout, closeButton, previewGif, captionText, iconImage);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GifCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the layout's root are not resolved against
    // any container.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static GifCardBinding2 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view yet.
    View rootView = inflater.inflate(R.layout.g0, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Binding runs after any attachment, so a missing view throws only once the root is already
    // inside parent.
    return bind(rootView);
  }
}
