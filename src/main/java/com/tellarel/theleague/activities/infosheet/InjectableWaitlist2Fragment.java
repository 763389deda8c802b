/*
 * Hooks Waitlist2Fragment into Hilt's fragment component. Either onAttach overload first wraps the
 * host context through initContext and then calls inject(). inject() gets
 * Waitlist2Fragment_GeneratedInjector from a lazily built FragmentComponentManager and injects
 * this instance. getContext and onGetLayoutInflater hand out Hilt context wrappers instead of the
 * raw host context, and the ViewModel factory is wrapped so Hilt supplies ViewModels.
 */
package com.tellarel.theleague.activities.infosheet;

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

public abstract class InjectableWaitlist2Fragment extends Fragment
    implements GeneratedComponentManagerHolder {
    /**
     * Made once by initContext and reused; getContext returns it rather than the host context.
     */
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    InjectableWaitlist2Fragment() {
        super();
    }

    InjectableWaitlist2Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while no wrapper exists and there is no host context; once the wrapper
        // is made, it is returned even when super.getContext() is null again.
        if ((super.getContext() == null) && (contextWrapper == null)) {
            return null;
        }
        initContext();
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
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, when no wrapper exists, and on reattach to the same
        // activity; attaching to another activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both overloads may run for one attach; the injected flag keeps the injection to one.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, not the plain inflater
        // context.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((Waitlist2Fragment_GeneratedInjector) generatedComponent())
                .injectWaitlist2Fragment(dagger.hilt.internal.UnsafeCasts.<Waitlist2Fragment>unsafeCast(this));
        }
    }
}
