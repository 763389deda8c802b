/*
 * Supplies the Hilt plumbing for a fragment: it wraps the host context so the fragment's context
 * and inflated views resolve through this fragment, lazily builds one FragmentComponentManager,
 * and runs member injection once when the fragment first attaches. Attach drives the flow:
 * onAttach creates the context wrapper, then injectIfNeeded gets the component from
 * generatedComponent, which goes through componentManager, and injects this instance cast as
 * MessagesFragment through ScoutFragmentEntryInjector. The view model factory and the layout
 * inflater are routed through Hilt as well.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach, or on the first getContext call once a host context exists, and
     * kept afterwards; onAttach(Activity) checks later attaches against it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in componentManager hands other threads a fully
     * built manager; componentLock guards its creation.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set before injecting so that the nested onAttach calls inject only once.
     */
    private boolean injected = false;

    BaseHiltFragment() {}

    BaseHiltFragment(@LayoutRes int id) { super(id); }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null and null is returned; after a detach the super
        // context is null but the existing wrapper is still returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to the activity now attaching; if it
        // points at another activity, the state check fails.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // injection has usually run there already and the call below does nothing.
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // A fresh wrapper is built on each call, separate from contextWrapper, so views inflated
        // by this fragment resolve through its component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the recheck inside the lock
        // keeps two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ScoutFragmentEntryInjector) generatedComponent())
                    .injectFragment((MessagesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
