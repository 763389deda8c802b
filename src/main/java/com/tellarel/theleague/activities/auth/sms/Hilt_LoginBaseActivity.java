/*
 * Hilt wiring for PhoneNumberVerificationForLoginActivity. The constructor registers a context
 * listener. When the context arrives, injectOnce gets the activity component from
 * componentManager(), casts it to LoginActivityComponent and injects the activity. The lazily
 * built manager is shared by generatedComponent() and injection. The wrapped ViewModel factory
 * lets Hilt build keyed ViewModels such as PhoneNumberVerificationForLoginViewModel.
 */
package com.tellarel.theleague.activities.auth.sms;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

public abstract class Hilt_LoginBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unlocked null check sees a fully built manager once it is assigned under
   * the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before inject is called and never reset, so injection happens at most once even if
   * inject throws.
   */
  private boolean injected = false;

  Hilt_LoginBaseActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Reached only under the lock in componentManager(), so at most once per activity; protected so
   * a subclass can supply another manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects the activity only the first time a context becomes available.
  protected void injectOnce() {
    if (!injected) {
      // The cast to PhoneNumberVerificationForLoginActivity succeeds only when the running
      // activity is that class or a subclass; otherwise a ClassCastException is thrown.
      injected = true;
      ((LoginActivityComponent) generatedComponent()).inject((PhoneNumberVerificationForLoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels whose class names appear in Hilt's key set, such as the one
    // LoginViewModelKeyModule adds, come from the graph; all others come from super's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
