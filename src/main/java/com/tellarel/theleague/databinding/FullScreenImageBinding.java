/*
 * Binds the full screen image layout, a ConstraintLayout root holding a single ImageView. inflate
 * creates the view tree and passes it to bind, which finds the image by id and either returns the
 * binding or throws with the name of the missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child reference, and it is non-null once bind has returned.
   */
  @NonNull
  public final ImageView fullScreenImage;

  private FullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullScreenImage) {
    this.rootView = rootView;
    this.fullScreenImage = fullScreenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while the
    // binding still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.full_screen_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.full_screen_image;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      return new FullScreenImageBinding((ConstraintLayout) rootView, fullScreenImage);
    }
    // This line is reached only when the image lookup breaks out, so id here is always
    // R.id.full_screen_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
