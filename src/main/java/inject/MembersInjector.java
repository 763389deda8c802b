package inject;

/**
 * Injects dependencies into the members of an existing instance.
 */
public interface MembersInjector<T> {

  /**
   * Injects dependencies into the members of the given instance.
   *
   * @param instance into which members are injected
   */
  void injectMembers(T instance);
}
