/*
 * Declares the typed view fields of the data-binding layout waitlist_welcome_fragment. The class
 * is abstract, so instances come from a concrete subclass that the data binding library supplies
 * through ViewDataBinding.inflateInternal and ViewDataBinding.bind. The non-deprecated inflate and
 * bind overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated ones. Every path
 * therefore ends in one of those two library calls with this layout id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellarel.theleague.R;

public abstract class WaitlistWelcomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * each child view. Unlike the ViewBinding holders here, this class does no id lookup or null
   * check.
   */
  protected WaitlistWelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView logoImage, TextView headlineText, TextView bodyText,
      ImageView secondaryImage, Button actionButton, View divider, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.secondaryImage = secondaryImage;
    this.actionButton = actionButton;
    this.divider = divider;
    this.footerText = footerText;
  }

  @NonNull
  public static WaitlistWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WaitlistWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitlistWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the ViewBinding classes, attachment is left to the library through attachToParent
    // rather than done by addView here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.waitlist_welcome_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static WaitlistWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.waitlist_welcome_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component. The layout id is supplied in the
   * overload below, whose result is cast to this type.
   */
  public static WaitlistWelcomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaitlistWelcomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WaitlistWelcomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.waitlist_welcome_fragment);
  }
}
