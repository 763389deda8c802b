package com.tellarel.theleague.activities.chat.chatkit;

import android.content.Context;

import androidx.lifecycle.a1_2;

import com.tellarel.theleague.BaseActivity;

import s4.i_2;

/**
 * Base activity that lazily builds its component manager and runs chat-activity injection once a
 * context is available.
 */
abstract class InjectableBaseActivity
        extends BaseActivity
        implements s4.d_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated context-available callback never injects twice and a
     * failed injection is not retried.
     */
    private boolean injectionDone = false;

    InjectableBaseActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.d_2() {
            @Override
            public void a(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.a_2 q() {
        // Double-checked locking. The field is volatile, so an instance built inside the lock is
        // visible to other threads once assigned.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    // Injects the activity's dependencies only once.
    protected void injectIfNeeded() {
        if (!injectionDone) {
            injectionDone = true;
            ((ChatKitChatActivityInjector) i())
                    .injectChatActivity((BaseChatKitActivity) i_2.a(this));
        }
    }

    @Override
    public a1_2.b_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        return q().i();
    }
}
