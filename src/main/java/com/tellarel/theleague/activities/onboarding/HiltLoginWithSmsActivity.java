/*
 * Abstract activity base that injects fields into a LoginWithSmsActivity. The constructor
 * registers a context listener, and that listener calls injectIfNeeded. injectIfNeeded gets the
 * activity component through generatedComponent, casts it to LoginWithSmsActivityInjector and
 * passes this object to inject. componentManager builds the component manager lazily, at most
 * once, and view model lookups go through a factory built on top of the inherited one.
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

public abstract class HiltLoginWithSmsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Written only inside the lock; volatile so a thread that reads it as non-null also sees a
     * fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before inject runs, so a second context callback does nothing and an inject that throws
     * is not retried.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the constructor is the
     * earliest point to register, before any context exists.
     */
    HiltLoginWithSmsActivity() {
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
            LoginWithSmsActivityInjector injector = (LoginWithSmsActivityInjector) generatedComponent();
            // This cast only holds when the runtime object is a LoginWithSmsActivity, the one type
            // the injector accepts.
            LoginWithSmsActivity activity = UnsafeCasts.unsafeCast(this);
            injector.inject((LoginWithSmsActivity) activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory as the delegate, so view models can come from the activity
        // component as well as from the default path.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the first call here is what creates the manager.
        return componentManager().generatedComponent();
    }
}
