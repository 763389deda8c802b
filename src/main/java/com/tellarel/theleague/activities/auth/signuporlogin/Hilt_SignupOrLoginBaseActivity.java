package com.tellarel.theleague.activities.auth.signuporlogin;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.BaseActivity;

import s4.i_2;

/**
 * Injects through SignupOrLoginActivityComponent; the concrete activity must be a
 * SignupOrLoginActivity, or the cast in injectOnce fails.
 */
public abstract class Hilt_SignupOrLoginBaseActivity extends BaseActivity implements s4.d_2 {

  /**
   * Volatile so the double-checked lock in q() hands other threads a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignupOrLoginBaseActivity() {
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
  public final dagger.hilt.android.internal.managers.a_2 q() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so two threads that both saw null don't each build a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object i() {
    return q().i();
  }

  // Injects the activity only the first time a context becomes available.
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((SignupOrLoginActivityComponent) i()).inject((SignupOrLoginActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
