/*
 * Declares the typed views of R.layout.fragment_events, a RecyclerView and a SwipeRefreshLayout,
 * for the data binding library. Every static inflate and bind overload funnels into the library's
 * inflateInternal or bind with this layout id. The library supplies the concrete subclass that
 * fills these fields. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarel.theleague.R;

public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Views arrive already resolved from the subclass; _localFieldCount sizes the base class's
   * observable-field tracking and is passed as 0 by the shown subclass.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout swipeToRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToParent) {
    return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // Inflation, optional attaching and binding all happen inside inflateInternal; the cast relies
    // on it returning the binding registered for R.layout.fragment_events.
    return (FragmentEventsBinding) inflateInternal(inflater, R.layout.fragment_events, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentEventsBinding) inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from R.layout.fragment_events; the layout id tells the library
    // which binding class to build.
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
