/*
 * Gives typed access to the views of one list_item_cell row: a join button, three text views and a
 * RoundedImageView. inflate creates the row, optionally adds it to a parent, and hands it to bind.
 * bind finds each child in a fixed order and only then casts the root to LinearLayout. The first
 * child not found makes bind throw a NullPointerException with that view's resource name, so
 * either every field is set or no binding exists.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final RoundedImageView messageImage;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView messageTitle;

  private ListItemCellBinding(@NonNull LinearLayout root, @NonNull Button joinButton,
      @NonNull TextView messageDescription, @NonNull RoundedImageView messageImage,
      @NonNull TextView messageLabel, @NonNull TextView messageTitle) {
    this.root = root;
    this.joinButton = joinButton;
    this.messageDescription = messageDescription;
    this.messageImage = messageImage;
    this.messageLabel = messageLabel;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run join_button, message_description, message_image, message_label, message_title,
    // with id set first each time; if both message_image and message_title are absent, the error
    // names message_image.
    missingId: {
      id = R.id.join_button;
      Button joinButton = ViewBindings.findChildViewById(rootView, R.id.join_button);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.message_description;
      TextView messageDescription = ViewBindings.findChildViewById(rootView, R.id.message_description);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.message_image;
      // The view with this id must be a RoundedImageView; another type fails the assignment with
      // ClassCastException rather than the missing-view error.
      RoundedImageView messageImage = ViewBindings.findChildViewById(rootView, R.id.message_image);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, R.id.message_label);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, R.id.message_title);
      if (messageTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // LinearLayout fails with ClassCastException here.
      return new ListItemCellBinding((LinearLayout) rootView, joinButton, messageDescription,
          messageImage, messageLabel, messageTitle);
    }
    // getResourceName gives the package-qualified name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
