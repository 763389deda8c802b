/*
 * Wraps the forced update layout, whose LinearLayout root contains one WebView, and hands that
 * WebView out as a non-null field. inflate builds the view tree and delegates to bind, which
 * throws rather than returning a partial binding.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ForcedUpdateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView forceUpdateWebView;

  private ForcedUpdateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView forceUpdateWebView) {
    this.rootView = rootView;
    this.forceUpdateWebView = forceUpdateWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForcedUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForcedUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent even when it is not attached. With
    // attachToParent true, a null parent would fail in addView.
    View root = inflater.inflate(R.layout.forced_update_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForcedUpdateFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.force_update_web_view;
      WebView forceUpdateWebView = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateWebView == null) {
        break missingId;
      }

      // This is reached only when the WebView exists, but the cast still requires the layout's
      // root to be a LinearLayout.
      return new ForcedUpdateFragmentBinding((LinearLayout) rootView, forceUpdateWebView);
    }
    // id still holds force_update_web_view here, the only lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
