/*
 * Gives typed access to the views of the infosheet layout, whose root is a ScrollView holding
 * three buttons, a bullets RecyclerView, a LinearLayout and several text views. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both routes end in bind, which looks up every view by id and only then runs the private
 * constructor. A binding is therefore never built with a missing view: the first absent id stops
 * the lookups and is reported in a NullPointerException. The fields are final, so each binding
 * stays tied to the one view tree it was made from.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class InfosheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final Button action2;

  @NonNull
  public final Button action3Outline;

  @NonNull
  public final TextView actionFlavourText;

  @NonNull
  public final RecyclerView bullets;

  @NonNull
  public final LinearLayout infosheetMainLayout;

  @NonNull
  public final TextView subaction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding can only come from bind, after all nine child views were found.
   */
  private InfosheetLayoutBinding(@NonNull ScrollView rootView, @NonNull Button action,
      @NonNull Button action2, @NonNull Button action3Outline,
      @NonNull TextView actionFlavourText, @NonNull RecyclerView bullets,
      @NonNull LinearLayout infosheetMainLayout, @NonNull TextView subaction,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.action2 = action2;
    this.action3Outline = action3Outline;
    this.actionFlavourText = actionFlavourText;
    this.bullets = bullets;
    this.infosheetMainLayout = infosheetMainLayout;
    this.subaction = subaction;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfosheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfosheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand gives the root the parent's layout params
    // while attachToParent alone decides attachment; parent must be non-null when attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.infosheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfosheetLayoutBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if both subtitle and title are
    // absent, only subtitle is named in the exception.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action2;
      Button action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.action3_outline;
      Button action3Outline = ViewBindings.findChildViewById(rootView, id);
      if (action3Outline == null) {
        break missingId;
      }

      id = R.id.action_flavour_text;
      TextView actionFlavourText = ViewBindings.findChildViewById(rootView, id);
      if (actionFlavourText == null) {
        break missingId;
      }

      id = R.id.bullets;
      RecyclerView bullets = ViewBindings.findChildViewById(rootView, id);
      if (bullets == null) {
        break missingId;
      }

      id = R.id.infosheet_main_layout;
      LinearLayout infosheetMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (infosheetMainLayout == null) {
        break missingId;
      }

      id = R.id.subaction;
      TextView subaction = ViewBindings.findChildViewById(rootView, id);
      if (subaction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a ScrollView.
      return new InfosheetLayoutBinding((ScrollView) rootView, action, action2, action3Outline,
          actionFlavourText, bullets, infosheetMainLayout, subaction, subtitle, title);
    }
    // Gives the full resource name, for example "com.tellarel.theleague:id/bullets".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
