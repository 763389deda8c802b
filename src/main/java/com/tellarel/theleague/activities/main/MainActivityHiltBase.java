/*
 * Adds Hilt activity injection to MainActivity: the constructor registers a context-available
 * listener, and when the activity gains its context that listener calls injectIfNeeded. Injection
 * fetches the component through generatedComponent, which lazily creates one
 * ActivityComponentManager, and injects this instance as MainActivity through
 * MainActivityInjector. The default view model factory is replaced with Hilt's, wrapping the
 * superclass factory.
 */
package com.tellarel.theleague.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class MainActivityHiltBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes the manager to other
     * threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set before the injector runs, so injection happens at most once even if the listener fires
     * again.
     */
    private boolean injected = false;

    MainActivityHiltBase() {
        registerContextListener();
    }

    @SuppressWarnings("unchecked")
    private void registerContextListener() {
        // ComponentActivity dispatches this listener inside its onCreate, before super.onCreate
        // returns, so fields are injected before MainActivity's onCreate body runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }


    @Override
    public final ActivityComponentManager componentManager() {
        // Unlocked first check for speed; the recheck under componentLock ensures a single
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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
            ((MainActivityInjector) generatedComponent()).injectActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
