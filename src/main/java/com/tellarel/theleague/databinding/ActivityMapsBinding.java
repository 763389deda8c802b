/*
 * Wraps the views of R.layout.activity_maps in typed final fields, so callers do not need their
 * own findViewById calls. Each inflate overload inflates the layout and hands the root to bind.
 * bind casts the root to CoordinatorLayout, looks up the five child views in a fixed order and
 * builds the instance. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so a binding either holds every view or is never created.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button done;

  @NonNull
  public final RelativeLayout mapOverlay;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView topText;

  private ActivityMapsBinding(@NonNull CoordinatorLayout root,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button done,
      @NonNull RelativeLayout mapOverlay, @NonNull ImageView pin, @NonNull ProgressBar spinner,
      @NonNull TextView topText) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.done = done;
    this.mapOverlay = mapOverlay;
    this.pin = pin;
    this.spinner = spinner;
    this.topText = topText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so with no parent the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent still supplies layout params
    // while addView below does the attaching; a true attachToParent with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Runs before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException rather than a missing-id error.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Each step stores the id it is about to find before the lookup, so a break leaves id on the
    // first missing view; e.g. with done present and map_overlay absent, id ends as
    // R.id.map_overlay.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, R.id.done);
      if (done == null) {
        break missingId;
      }

      id = R.id.map_overlay;
      RelativeLayout mapOverlay = ViewBindings.findChildViewById(rootView, R.id.map_overlay);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, R.id.pin);
      if (pin == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, R.id.top_text);
      if (topText == null) {
        break missingId;
      }

      return new ActivityMapsBinding((CoordinatorLayout) rootView, coordinatorLayout, done,
          mapOverlay, pin, spinner, topText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
