/*
 * Hilt entry point for the chat activities: it lazily creates one ActivityComponentManager and
 * injects the activity as soon as its context becomes available. The constructor registers the
 * context listener, so injection runs during super.onCreate, before subclass code after that call
 * reads injected fields.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableBaseActivity
        extends BaseActivity
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injectionDone = false;

    InjectableBaseActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once.
    protected void injectIfNeeded() {
        if (!injectionDone) {
            // The flag is set before injecting; the component is cast to
            // ChatKitChatActivityInjector and this to BaseChatKitActivity, so concrete subclasses
            // must be chat activities.
            injectionDone = true;
            ((ChatKitChatActivityInjector) generatedComponent())
                    .injectChatActivity((BaseChatKitActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
