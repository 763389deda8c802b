/*
 * Abstract activity base that injects fields into an OnboardingMainActivity. A context listener
 * registered in the constructor calls injectIfNeeded. injectIfNeeded casts the activity component
 * from generatedComponent to OnboardingMainActivityInjector and injects this object.
 * componentManager creates the component manager lazily, at most once, and view model lookups use
 * a factory layered on the inherited default.
 */
package com.tellarel.theleague.activities.onboarding.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltOnboardingMainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Assigned only inside the lock; volatile so any thread that reads it as non-null also sees a
     * fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before inject is called, so later context callbacks skip injection and a failed inject
     * is not repeated.
     */
    private boolean injected = false;

    /**
     * Package-private, so only same-package classes can extend it; registering in the constructor
     * puts the listener in place before any context is attached.
     */
    HiltOnboardingMainActivity() {
        registerContextListener();
    }

    // Injection runs as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            OnboardingMainActivityInjector injector = (OnboardingMainActivityInjector) generatedComponent();
            // Holds only if the runtime object is an OnboardingMainActivity, the type the injector
            // accepts.
            OnboardingMainActivity activity = UnsafeCasts.unsafeCast(this);
            injector.inject((OnboardingMainActivity) activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed as the delegate, so ordinary and component-provided view
        // models both resolve.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Calls componentManager, so the first call here creates the manager.
        return componentManager().generatedComponent();
    }
}
