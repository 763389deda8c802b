/*
 * Binds the scout screen layout, a LinearLayout root whose five required children are looked up by
 * ID and held as final fields. inflate reads the layout resource, optionally attaches it to a
 * parent, and hands the root to bind. bind searches for the children in field order and stops at
 * the first one missing. It then throws a NullPointerException that names that view's resource.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.IconWithBottomBadge;

public final class ScoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  /**
   * The banner and its text are found by separate searches under the root, so the text view may
   * sit inside the banner or elsewhere in the layout.
   */
  @NonNull
  public final RelativeLayout fetchingNewProspectsBanner;

  @NonNull
  public final TextView fetchingNewProspectsText;

  @NonNull
  public final RecyclerView scoutRecycler;

  /**
   * Typed to the app's own IconWithBottomBadge view, so the view under this ID must be of that
   * class or the typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final IconWithBottomBadge scoutTicketsBadge;

  private ScoutFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull RelativeLayout fetchingNewProspectsBanner,
      @NonNull TextView fetchingNewProspectsText, @NonNull RecyclerView scoutRecycler,
      @NonNull IconWithBottomBadge scoutTicketsBadge) {
    this.rootView = rootView;
    this.error = error;
    this.fetchingNewProspectsBanner = fetchingNewProspectsBanner;
    this.fetchingNewProspectsText = fetchingNewProspectsText;
    this.scoutRecycler = scoutRecycler;
    this.scoutTicketsBadge = scoutTicketsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scout_fragment_layout, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate passes null and false,
    // so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id then holds the ID of the failed
    // lookup. For instance, it is R.id.scout_recycler if the list is absent, and the later IDs are
    // left unchecked.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fetching_new_prospects_banner;
      RelativeLayout fetchingNewProspectsBanner = ViewBindings.findChildViewById(rootView, id);
      if (fetchingNewProspectsBanner == null) {
        break missingId;
      }

      id = R.id.fetching_new_prospects_text;
      TextView fetchingNewProspectsText = ViewBindings.findChildViewById(rootView, id);
      if (fetchingNewProspectsText == null) {
        break missingId;
      }

      id = R.id.scout_recycler;
      RecyclerView scoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoutRecycler == null) {
        break missingId;
      }

      id = R.id.scout_tickets_badge;
      IconWithBottomBadge scoutTicketsBadge = ViewBindings.findChildViewById(rootView, id);
      if (scoutTicketsBadge == null) {
        break missingId;
      }

      return new ScoutFragmentBinding((LinearLayout) rootView, error, fetchingNewProspectsBanner,
          fetchingNewProspectsText, scoutRecycler, scoutTicketsBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
