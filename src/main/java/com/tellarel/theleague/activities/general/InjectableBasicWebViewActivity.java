package com.tellarel.theleague.activities.general;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for BasicWebViewActivity. It injects the activity's members as soon as a context is first
 * available.
 */
abstract class InjectableBasicWebViewActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    InjectableBasicWebViewActivity() {
        super();
        // The listener must exist before the context attaches, so it is added during construction.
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
        // The volatile field plus the lock give exactly one manager, even when componentManager() is reached from
        // more than one thread.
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
        // The injected flag keeps injection to a single run, however many times inject() is
        // called.
        if (!injected) {
            injected = true;
            ((BasicWebViewComponent) generatedComponent())
                .injectBasicWebView(dagger.hilt.internal.UnsafeCasts.<BasicWebViewActivity>unsafeCast(this));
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
