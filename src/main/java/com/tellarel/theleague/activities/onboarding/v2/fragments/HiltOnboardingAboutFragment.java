/*
 * Abstract fragment base whose runtime instance must be an AboutYouFragment. On attach it wraps
 * the host context, and then injectIfNeeded casts the fragment component to
 * OnboardingAboutFragmentInjector and injects this object. getContext and the layout inflater both
 * hand out wrappers tied to this fragment. componentManager creates the component manager lazily,
 * at most once, and view models come from a factory layered on the fragment's own default.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for AboutYouFragment. It wraps the host context so lookups through this
 * fragment reach its own component, and it injects fields on attach.
 */
public abstract class HiltOnboardingAboutFragment extends OnboardingBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created by ensureContextWrapper and never reset, so it stays tied to the first host context.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Must run after super.onAttach, so that super.getContext() already returns the host context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; once a wrapper exists, it is returned even after the
        // fragment is detached.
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
        // Read before ensureContextWrapper: on a first attach it is null and the check passes; on
        // a later attach the existing wrapper must lead back to this same activity, or checkState
        // fails with the message below.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injected turns this into a no-op when both onAttach overloads run during one attach.
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment, so lookups
        // from them reach its component.
        return  LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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
            // Set before inject, so an inject that throws is not retried on a later attach.
            injected = true;
            OnboardingAboutFragmentInjector injector = (OnboardingAboutFragmentInjector) generatedComponent();
            // Holds only when the runtime object is an AboutYouFragment, the type the injector
            // takes.
            AboutYouFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject((AboutYouFragment) fragment);
        }
    }
}
