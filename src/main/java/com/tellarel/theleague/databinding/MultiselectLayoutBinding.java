/*
 * Inflates or wraps the multiselect_layout screen: a LinearLayout root with two buttons, two text
 * views and a RecyclerView. bind resolves the five children by id in declaration order and
 * constructs the holder only when all are found. Both inflate overloads route through it, so
 * callers get either a complete binding or an exception naming the first missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class MultiselectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView extraNotes;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final RecyclerView recyclerview;

  private MultiselectLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TextView extraNotes, @NonNull TextView headerText, @NonNull Button infoButton,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.done = done;
    this.extraNotes = extraNotes;
    this.headerText = headerText;
    this.infoButton = infoButton;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, with the parent used only for
    // layout params; the manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.multiselect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.extra_notes;
      TextView extraNotes = ViewBindings.findChildViewById(rootView, id);
      if (extraNotes == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // findChildViewById returns whatever view carries the id; if that view is not a
      // RecyclerView, the assignment's implicit cast throws ClassCastException rather than the
      // missing-view error.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so every view passed to the constructor is
      // non-null.
      return new MultiselectLayoutBinding((LinearLayout) rootView, done, extraNotes, headerText,
          infoButton, recyclerview);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
