/*
 * Binds a row layout whose root is a LinearLayout with two image views and a text label. The root
 * is also exposed as the content field. bind fails with a NullPointerException naming the first of
 * the three IDs it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;

public final class LinearImageTextBinding implements ViewBinding {
  /**
   * Same object as content; both refer to the layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView label;

  private LinearImageTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout content,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one before any lookup.
   */
  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // Taken from the root rather than found by ID, so content needs no null check and can never
      // be the cause of a missing-view error.
      final LinearLayout content = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was absent.
      id = R.id.v4;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.x4;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as content, so getRoot() == content
      // holds for every binding.
      return new LinearImageTextBinding((LinearLayout) rootView, content, leftIcon, rightIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static LinearImageTextBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the next step.
    View rootView = inflater.inflate(R.layout.d0, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }
}
