/*
 * Base class that connects EventsFragment to the dependency graph. On attach it wraps the host
 * context with FragmentComponentManager, then injects the fragment once through the
 * EventsFragmentInjector view of the fragment component. getContext and onGetLayoutInflater hand
 * out wrapped contexts, and view models come from a factory that DefaultViewModelFactories builds
 * around the default one.
 */
package com.tellarel.theleague.activities.main.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_EventsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  Hilt_EventsFragment(int id) {
    super(id);
  }

  Hilt_EventsFragment() {
  }

  private ContextWrapper contextWrapper;
  private boolean injected;

  private void injectIfNeeded() {
    // The wrapper is built once and then reused. Despite the method's name, this step only creates
    // the context; injection itself happens in inject().
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before the fragment is attached, with neither a host context nor a wrapper, this returns
    // null as the base Fragment does. Otherwise callers get the wrapper.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach passes only when it uses the same activity the existing wrapper was built
    // for. A different activity fails this check.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void inject() {
    // The flag makes injection run once, even when both onAttach overloads fire for one attach.
    if (!injected) {
      injected = true;
      ((EventsFragmentInjector) generatedComponent()).injectEventsFragment((EventsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates a new component manager of type {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the second
    // check inside it stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
