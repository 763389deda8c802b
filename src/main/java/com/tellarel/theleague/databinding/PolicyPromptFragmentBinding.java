/*
 * Declares typed fields for the views of R.layout.policy_prompt_fragment: a header with a logo, a
 * WebView, and a footer with an accept button, all inside a ConstraintLayout. Instances come only
 * from the data binding library. The inflate and bind overloads reach it through inflateInternal
 * or bind with this layout id. The library creates the subclass and passes the resolved views to
 * the constructor, and the overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellarel.theleague.R;

public abstract class PolicyPromptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView leagueTitleLogo;

  /**
   * A public field, separate from the base class's getRoot(); the shown subclass fills it from
   * slot 0, the top ConstraintLayout of the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields tracked by the base class; the shown
   * subclass passes 0.
   */
  protected PolicyPromptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, ConstraintLayout footer, ConstraintLayout header,
      ImageView leagueTitleLogo, ConstraintLayout root, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.footer = footer;
    this.header = header;
    this.leagueTitleLogo = leagueTitleLogo;
    this.root = root;
    this.webView = webView;
  }

  @NonNull
  public static PolicyPromptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PolicyPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PolicyPromptFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // The library inflates, attaches when asked and binds in one call; the cast assumes it returns
    // the binding registered for this layout.
    return (PolicyPromptFragmentBinding) inflateInternal(inflater, R.layout.policy_prompt_fragment, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PolicyPromptFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PolicyPromptFragmentBinding) inflateInternal(inflater, R.layout.policy_prompt_fragment, null, false, component);
  }

  public static PolicyPromptFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PolicyPromptFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from R.layout.policy_prompt_fragment; the layout id selects
    // which binding class the library builds.
    return (PolicyPromptFragmentBinding)bind(component, view, R.layout.policy_prompt_fragment);
  }
}
