/*
 * Builds a PhoneVerificationIntentFactory by handing a SettingsRepository, taken from its
 * provider, to the held ActionsModule's provideActivity method. get() resolves the provider and
 * delegates to the static provideInstance, which callers that already hold a repository can also
 * use directly.
 */
package com.tellarel.theleague.di;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;
import com.tellarel.theleague.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
public final class ActivityFactory implements Factory<PhoneVerificationIntentFactory> {
  /**
   * The module instance is kept because provideActivity is an instance method, unlike the
   * singleton-object modules used by the other factories.
   */
  private final ActionsModule module;

  private final Provider<SettingsRepository> repositoryProvider;

  public ActivityFactory(ActionsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneVerificationIntentFactory get() {
    // The repository is resolved on each get(), not at construction, and this factory keeps no
    // result, so each call asks the module again.
    return provideInstance(module, repositoryProvider.get());
  }

  public static ActivityFactory create(ActionsModule module,
      Provider<SettingsRepository> repositoryProvider) {
    return new ActivityFactory(module, repositoryProvider);
  }

  public static PhoneVerificationIntentFactory provideInstance(ActionsModule module,
      SettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity(repository));
  }
}
