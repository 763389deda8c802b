/*
 * Abstract fragment base that injects fields into an OnboardingFragment. On attach it wraps the
 * host context, and then injectIfNeeded casts the fragment component to
 * OnboardingReturningUserFragmentInjector and injects this object. getContext and the layout
 * inflater both return wrappers tied to this fragment. The component manager is created lazily, at
 * most once, and view models use a factory layered on the inherited default.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments;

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

/**
 * Base class for OnboardingFragment. It extends Fragment directly, wraps the context
 * for component lookups, and injects on attach.
 */
public abstract class HiltOnboardingReturningUserFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built by ensureContextWrapper and never reset, so it remains tied to the first host context.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before inject runs, so repeated attaches skip injection and an inject that throws is not
     * retried.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must be in this package; the int form passes a layout id to
     * Fragment, which inflates it as the fragment's default view.
     */
    HiltOnboardingReturningUserFragment() {}
    HiltOnboardingReturningUserFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Relies on super.onAttach having run first, so that super.getContext() is the host context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; after that the wrapper is returned even if the
        // fragment has been detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
        // Read before ensureContextWrapper: on a first attach it is null and passes; on a later
        // attach the wrapper must resolve to this same activity, or checkState fails with the
        // message below.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag makes this a no-op when the Activity overload has already injected
        // during the same attach.
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped for this fragment, so lookups from them reach
        // its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
            OnboardingReturningUserFragmentInjector injector = (OnboardingReturningUserFragmentInjector) generatedComponent();
            // The cast holds only when the runtime object is an OnboardingFragment, the type the
            // injector accepts.
            OnboardingFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject((OnboardingFragment) fragment);
        }
    }
}
