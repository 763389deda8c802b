/*
 * Holds typed references to the views of the web view screen layout. inflate builds the layout's
 * view tree and passes it to bind. bind looks up the back button, the action bar, its title and
 * the WebView by id, and throws as soon as one is absent. The private constructor only stores what
 * bind found, so a binding exists only when every required view was present.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The root view itself, returned by getRoot; bind gets it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout mockActionBar;

  @NonNull
  public final TextView mockActionBarTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView backButton, @NonNull RelativeLayout mockActionBar,
      @NonNull TextView mockActionBarTitle, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.mockActionBar = mockActionBar;
    this.mockActionBarTitle = mockActionBarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflate with attach true returns the parent
    // rather than the new root; attaching by hand below keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches only rootView's descendants, never rootView itself. Each step
      // first sets id, so at a break id names exactly the lookup that failed.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mock_action_bar;
      RelativeLayout mockActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mockActionBar == null) {
        break missingId;
      }

      id = R.id.mock_action_bar_title;
      TextView mockActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockActionBarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityWebViewBinding((CoordinatorLayout) rootView, backButton, mockActionBar,
          mockActionBarTitle, webView);
    }
    // For example, if only the WebView is absent, id still holds R.id.webView, and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
