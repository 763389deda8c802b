/*
 * Binds the OAuth web view layout, a LinearLayout root holding a WebView and an ImageView back
 * button. Instances come from inflate, which inflates the layout and calls bind, or from bind on
 * an existing tree. bind returns only when both views are present.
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

public final class OauthWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewBackButton;

  private OauthWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webView, @NonNull ImageView webViewBackButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewBackButton = webViewBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oauth_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field webView is filled from the id main_activity_web_view, so renaming either side
      // breaks the lookup.
      id = R.id.main_activity_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is checked second, so if both views are missing the exception names
      // main_activity_web_view.
      id = R.id.web_view_back_button;
      ImageView webViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewBackButton == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException instead of
      // the missing-view message.
      return new OauthWebViewBinding((LinearLayout) rootView, webView, webViewBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
