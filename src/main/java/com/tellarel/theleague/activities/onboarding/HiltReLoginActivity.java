/*
 * Abstract activity base that injects fields into a ReLoginActivity. The constructor registers a
 * context listener, and that listener calls injectIfNeeded. injectIfNeeded casts the activity
 * component from generatedComponent to ReLoginActivityInjector and calls inject with this object.
 * componentManager builds the component manager lazily, at most once, and the default view model
 * factory wraps the inherited one.
 */
package com.tellarel.theleague.activities.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltReLoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Assigned only under componentManagerLock; volatile so a thread that reads it as non-null
     * also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before inject runs, so repeated context callbacks do nothing and an inject that
     * throws is not attempted again.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package; registering here ensures the
     * listener exists before the context arrives.
     */
    HiltReLoginActivity() {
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
            ReLoginActivityInjector injector = (ReLoginActivityInjector) generatedComponent();
            // Valid only when the runtime object is a ReLoginActivity, the type
            // ReLoginActivityInjector takes.
            ReLoginActivity activity = UnsafeCasts.unsafeCast(this);
            injector.inject((ReLoginActivity) activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is handed in as the delegate, so both component-provided and
        // ordinary view models resolve.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to componentManager, so calling this first triggers the manager's lazy
        // creation.
        return componentManager().generatedComponent();
    }
}
