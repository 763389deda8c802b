/*
 * Gives a plain androidx Fragment Hilt injection and a Hilt-aware context. On attach it builds a
 * context wrapper once from the superclass context. It then injects once, by casting the fragment
 * component to ProspectsFragmentComponent and calling inject with this object. getContext,
 * onGetLayoutInflater and the default view model factory route through Hilt. The component manager
 * is made lazily under a private lock, while the wrapper and the injected flag are set on attach
 * and not cleared.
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProspectsFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock for the one-time creation in componentManager(); it is private and final, so only this
     * class can synchronize on it.
     */
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean injected = false;

    Hilt_ProspectsFragment() {
    }

    Hilt_ProspectsFragment(int resId) {
        super(resId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && contextWrapper == null) {
            // Null only while neither a superclass context nor a wrapper exists; a built wrapper
            // is returned even if the superclass context later becomes null.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if a wrapper built on an earlier attach belongs to a
        // different activity than this one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs after super.onAttach, so the superclass context exists when the wrapper is built;
        // if onAttach(Activity) already ran, both calls here do nothing.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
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


    /**
     * Inject the Fragment when it is first used
     */
    protected void injectIfNeeded() {
        // The flag is set first, so injection happens at most once. The component must implement
        // ProspectsFragmentComponent, or the cast fails on first attach.
        if (!injected) {
            injected = true;
            ((ProspectsFragmentComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
