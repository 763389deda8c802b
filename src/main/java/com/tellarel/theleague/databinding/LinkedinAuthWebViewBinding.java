/*
 * Binds the container, two WebViews and a back ImageView of the web view layout. Both inflate
 * overloads inflate the layout detached and pass the root to bind. bind casts the root to
 * LinearLayout and finds the three children in order. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * View binding for R.layout.linkedin_auth_web_view. Every view is looked up once in bind, and
 * the class keeps no other state.
 */
public final class LinkedinAuthWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root; bind sets both from the cast rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebView mainActivityWebView;

  @NonNull
  public final WebView profileFeedWebView;

  @NonNull
  public final ImageView webViewBackButton;

  private LinkedinAuthWebViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull WebView mainActivityWebView, @NonNull WebView profileFeedWebView,
      @NonNull ImageView webViewBackButton) {
    this.root = root;
    this.container = container;
    this.mainActivityWebView = mainActivityWebView;
    this.profileFeedWebView = profileFeedWebView;
    this.webViewBackButton = webViewBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinkedinAuthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinAuthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still provides layout params; addView then
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.linkedin_auth_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinAuthWebViewBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException first.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; e.g. if
    // only web_view_back_button is missing, the message names it.
    missingId: {
      id = R.id.main_activity_web_view;
      WebView mainActivityWebView = ViewBindings.findChildViewById(rootView, R.id.main_activity_web_view);
      if (mainActivityWebView == null) {
        break missingId;
      }

      id = R.id.profile_feed_web_view;
      WebView profileFeedWebView = ViewBindings.findChildViewById(rootView, R.id.profile_feed_web_view);
      if (profileFeedWebView == null) {
        break missingId;
      }

      id = R.id.web_view_back_button;
      ImageView webViewBackButton = ViewBindings.findChildViewById(rootView, R.id.web_view_back_button);
      if (webViewBackButton == null) {
        break missingId;
      }

      return new LinkedinAuthWebViewBinding((LinearLayout) rootView, container, mainActivityWebView,
          profileFeedWebView, webViewBackButton);
    }
    // Resolves the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
