package com.tellarel.theleague.activities.general;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for BasicActivity. It injects the activity's members the first time a context becomes
 * available.
 */
abstract class InjectableBasicActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    InjectableBasicActivity() {
        super();
        // Registered in the constructor so the listener is in place before any context is
        // attached.
        registerContextListener();
    }

    // Injects the activity's members as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field creates only one manager, even when several
        // threads call componentManager() at once.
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

    protected void inject() {
        // This guard runs injection once, even if the listener fires again or a subclass calls
        // inject() itself.
        if (!injected) {
            injected = true;
            ((BasicActivityComponent) generatedComponent())
                .injectBasic(dagger.hilt.internal.UnsafeCasts.<BasicActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
