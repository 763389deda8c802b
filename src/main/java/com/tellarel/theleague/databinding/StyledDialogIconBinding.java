/*
 * Binds the styled_dialog_icon layout, a LinearLayoutCompat root containing one
 * AppCompatImageView, to a typed field. inflate inflates the layout and passes the root to bind.
 * bind finds the image by dialog_icon and builds the binding, or throws with that id's resource
 * name when the image is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class StyledDialogIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogIcon;

  private StyledDialogIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogIcon) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledDialogIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params fitted to parent;
    // attachToParent true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.styled_dialog_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_icon;
      // The assignment casts the found view, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new StyledDialogIconBinding((LinearLayoutCompat) rootView, dialogIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
