/*
 * Binds the view pager layout: a RelativeLayout root with a ViewPagerWithMotionFix and a
 * RelativeLayout under it, exposed as pager and text. inflate produces the root and passes it to
 * bind, which looks up both ids in order and throws naming the first one that is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ViewPagerWithMotionFix;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPagerWithMotionFix pager;

  /**
   * This field is typed as a RelativeLayout; bind throws ClassCastException if the view with this
   * id is of another class.
   */
  @NonNull
  public final RelativeLayout text;

  private ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPagerWithMotionFix pager,
      @NonNull RelativeLayout text) {
    this.rootView = rootView;
    this.pager = pager;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.pager;
      // The lookup is typed to ViewPagerWithMotionFix, so the view with this id must be that class
      // or a subclass; any other class fails the cast.
      ViewPagerWithMotionFix pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text;
      RelativeLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewPagerBinding((RelativeLayout) rootView, pager, text);
    }
    // Example: if the pager is found but the text container is not, id still holds R.id.text, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
