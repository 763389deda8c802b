/*
 * Provides the ProspectsViewModel key string from ProspectsViewModelKeyModule through a single
 * stateless factory. get() and provideClassName() return the same value, and
 * checkNotNullFromProvides throws if the module method returns null.
 */
package com.tellarel.theleague.activities.main.messages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProspectsViewModelClassNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static ProspectsViewModelClassNameFactory getInstance() {
    return ClassNameFactoryHolder.INSTANCE;
  }

  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(ProspectsViewModelModule.ProspectsViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Class initialization rules create INSTANCE on the first getInstance call and only once.
   */
  private static final class ClassNameFactoryHolder {
    private static final ProspectsViewModelClassNameFactory INSTANCE = new ProspectsViewModelClassNameFactory();
  }
}
