/*
 * Builds the app's dependency graph with Dagger and Hilt and nests child components for retained
 * activity state, activities, ViewModels, fragments, views and services. Builder.build() creates
 * AppComponentImpl, and its initialize() wraps ten SwitchingProviders in DoubleCheck, so each
 * app-wide object is built at most once, on its first get(), and then shared. Child components are
 * made through builders that pass references to their parents down the chain. Each child reads its
 * parents' provider fields directly, so an activity's WebActionHandler or a fragment's injected
 * fields reuse the app's single repositories. ViewModels come from an unscoped provider map keyed
 * by class name, and their repositories are cached per ViewModelComponentImpl.
 */
package com.tellarel.theleague;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginActivity;
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel;
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModelKeyFactory;
import com.tellarel.theleague.activities.auth.sms.LoginViewModelKeyFactory;
import com.tellarel.theleague.activities.auth.sms.OnboardingViewModelKeyFactory;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginActivity;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingActivity;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingViewModel;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpActivity;
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel;
import com.tellarel.theleague.activities.auth.sms.SignUpViewModelKeyFactory;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivityMembersInjector;
import com.tellarel.theleague.activities.general.BasicActivity;
import com.tellarel.theleague.activities.general.BasicWebViewActivity;
import com.tellarel.theleague.activities.general.BasicWebViewActivity_MembersInjector;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity_MembersInjector;
import com.tellarel.theleague.activities.infosheet.Waitlist2Fragment;
import com.tellarel.theleague.activities.infosheet.Waitlist2Fragment_MembersInjector;
import com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel;
import com.tellarel.theleague.activities.infosheet.Waitlist2ViewModelKeyProvider;
import com.tellarel.theleague.activities.infosheet.WaitlistFragment;
import com.tellarel.theleague.activities.infosheet.WaitlistFragment_MembersInjector;
import com.tellarel.theleague.activities.main.MainActivity;
import com.tellarel.theleague.activities.main.ScoutFragment;
import com.tellarel.theleague.activities.main.ScoutFragmentMembersInjector;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.activities.main.SettingsFragment;
import com.tellarel.theleague.activities.main.SettingsFragmentMembersInjector;
import com.tellarel.theleague.activities.main.messages.EventsFragment;
import com.tellarel.theleague.activities.main.messages.EventsFragmentMembersInjector;
import com.tellarel.theleague.activities.main.messages.EventsViewModel;
import com.tellarel.theleague.activities.main.messages.EventsViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.ExpiredMatchesFragment;
import com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModel;
import com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.FriendsFragment;
import com.tellarel.theleague.activities.main.messages.FriendsViewModel;
import com.tellarel.theleague.activities.main.messages.FriendsViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.GroupsFragment;
import com.tellarel.theleague.activities.main.messages.GroupsFragmentMembersInjector;
import com.tellarel.theleague.activities.main.messages.GroupsViewModel;
import com.tellarel.theleague.activities.main.messages.GroupsViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.LikesYouFragment;
import com.tellarel.theleague.activities.main.messages.LikesYouViewModel;
import com.tellarel.theleague.activities.main.messages.LikesYouViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.MatchesFragment;
import com.tellarel.theleague.activities.main.messages.MatchesViewModel;
import com.tellarel.theleague.activities.main.messages.MatchesViewModelKeyFactory;
import com.tellarel.theleague.activities.main.messages.ProspectsFragment;
import com.tellarel.theleague.activities.main.messages.ProspectsViewModel;
import com.tellarel.theleague.activities.main.messages.ProspectsViewModelClassNameFactory;
import com.tellarel.theleague.activities.onboarding.LoginWithSmsActivity;
import com.tellarel.theleague.activities.onboarding.LoginWithSmsActivityMembersInjector;
import com.tellarel.theleague.activities.onboarding.ReLoginActivity;
import com.tellarel.theleague.activities.onboarding.ReLoginActivityMembersInjector;
import com.tellarel.theleague.activities.onboarding.v2.OnboardingMainActivity;
import com.tellarel.theleague.activities.onboarding.v2.fragments.AboutYouFragment;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingAboutFragmentMembersInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment2;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingReturningUserFragmentMembersInjector;
import com.tellarel.theleague.HiltComponents.ActivityComponent;
import com.tellarel.theleague.HiltComponents.ActivityRetainedComponent;
import com.tellarel.theleague.HiltComponents.AppSingletonComponent;
import com.tellarel.theleague.HiltComponents.FragmentComponent;
import com.tellarel.theleague.HiltComponents.ServiceComponent;
import com.tellarel.theleague.HiltComponents.ViewComponent;
import com.tellarel.theleague.HiltComponents.ViewModelComponent;
import com.tellarel.theleague.HiltComponents.ViewWithFragmentComponent;
import com.tellarel.theleague.db2.AppDatabase2;
import com.tellarel.theleague.db2.DatabaseManager;
import com.tellarel.theleague.db2.dao.WaitlistProspectDao;
import com.tellarel.theleague.di.ActionsModule;
import com.tellarel.theleague.di.ActivityFactory;
import com.tellarel.theleague.di.AppDatabaseFactory;
import com.tellarel.theleague.di.ServiceFactory;
import com.tellarel.theleague.di.AnalyticsServiceFactory;
import com.tellarel.theleague.di.SessionRepositoryFactory;
import com.tellarel.theleague.di.DatabaseManagerFactory;
import com.tellarel.theleague.di.DatabaseModule;
import com.tellarel.theleague.di.LeagueAPIMainFactory;
import com.tellarel.theleague.di.LeagueRepositoryFactory;
import com.tellarel.theleague.di.ScheduleRepositoryFactory;
import com.tellarel.theleague.di.PrimaryRepositoryFactory;
import com.tellarel.theleague.di.PrimaryRepositoryModule;
import com.tellarel.theleague.di.ProfileRepositoryFactory;
import com.tellarel.theleague.di.ProspectRepositoryFactory;
import com.tellarel.theleague.di.ServicesModule;
import com.tellarel.theleague.di.CacheRepositoryFactory;
import com.tellarel.theleague.di.WaitlistProspectDaoFactory;
import com.tellarel.theleague.di.WebActionFactory;
import com.tellarel.theleague.network.LeagueAPIMain;
import com.tellarel.theleague.repositories.CurrentSessionRepository2;
import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the graph. It holds the two module instances and one cached provider for each app-wide
 * binding. Every child component keeps a reference to this object and calls its provider fields
 * directly, so whatever a child obtains from here is the same instance across all activities,
 * fragments and ViewModels.
 */
@DaggerGenerated
public final class AppComponentImpl extends AppSingletonComponent {
  /**
   * Supplies the Application argument in two places: the database factory in provideAppDatabase(),
   * and the ViewModel factory built in ActivityComponentImpl.getHiltInternalFactoryFactory().
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule hiltModule;

  /**
   * Read only by case 4 in SwitchingProvider, which passes it to PrimaryRepositoryFactory.
   * Builder.build() supplies a new PrimaryRepositoryModule when the caller set none, so this field
   * is non-null.
   */
  private final PrimaryRepositoryModule appModule;

  /**
   * Self reference handed to every SwitchingProvider and child builder, so they call back into
   * this same instance.
   */
  private final AppComponentImpl component = this;

  /**
   * One database instance for the whole app. provideDatabaseManager(),
   * provideWaitlistProspectDao() and ViewModelComponentImpl.provideWaitlistProspectRepository()
   * all read it, so the manager, the DAO and the waitlist repository sit on the same database
   * object.
   */
  private Provider<AppDatabase2> appDatabase2Provider;

  /**
   * Read only by injectLeagueApp2(), so the first injection of the application object is what
   * first builds the DatabaseManager.
   */
  private Provider<DatabaseManager> databaseManagerProvider;

  /**
   * One API client, shared by the session repository and by every ViewModel-level repository and
   * ViewModel that asks for it.
   */
  private Provider<LeagueAPIMain> leagueApiMainProvider;

  /**
   * Read by provideCurrentSessionRepository2(), so the session repository is built on top of this
   * single instance.
   */
  private Provider<com.tellarel.theleague.repositories.PrimaryRepository> primaryRepositoryProvider;

  /**
   * The most widely read app binding. ViewModels, the activity-scoped WebActionHandler,
   * ScoutFragment and several repositories all receive this one cached instance.
   */
  private Provider<com.tellarel.theleague.repositories.CurrentSessionRepository2> currentSessionRepository2Provider;

  /**
   * The one event logger shared by the ViewModels, the repositories that take it and the
   * activity-scoped WebActionHandler.
   */
  private Provider<com.tellarel.theleague.services.AppEventLogger> appEventLoggerProvider;

  /**
   * Shared settings object. Each activity's PhoneVerificationIntentFactory and most ViewModels
   * receive this same instance.
   */
  private Provider<com.tellarel.theleague.repositories.SettingsRepository> settingsRepositoryProvider;

  /**
   * Read only by FragmentComponentImpl when it injects EventsFragment and GroupsFragment.
   */
  private Provider<com.tellarel.theleague.services.CrashReporter> crashReporterProvider;

  /**
   * Read by several ViewModels and by provideMatchesRepository(). All of them get the same
   * instance.
   */
  private Provider<com.tellarel.theleague.repositories.CurrentUserRepository2> currentUserRepository2Provider;

  /**
   * Read only by ViewModelComponentImpl.provideWaitlistProspectRepository(). The DAO comes from
   * the same database instance held in appDatabase2Provider.
   */
  private Provider<WaitlistProspectDao> provideProspectDao2Provider;

  /**
   * Private, so the only way to obtain an instance is Builder.build(), which has already checked
   * hiltModuleParam for null.
   */
  private AppComponentImpl(PrimaryRepositoryModule appModuleParam,
      dagger.hilt.android.internal.modules.ApplicationContextModule hiltModuleParam) {
    // Both module fields are set before initialize(). Case 1 (through provideAppDatabase), case 4
    // and ActivityComponentImpl.getHiltInternalFactoryFactory() read them later, and they never change afterwards.
    this.hiltModule = hiltModuleParam;
    this.appModule = appModuleParam;
    // Only creates lazy providers. No binding is built here; each one is built on its first get(),
    // so building the component does none of that work up front.
    initialize(appModuleParam, hiltModuleParam);

  }

  /**
   * Body of case 1. It resolves the Application from hiltModule and passes it to
   * AppDatabaseFactory. It is reached only through appDatabase2Provider, whose DoubleCheck lets it
   * run at most once per component.
   */
  private AppDatabase2 provideAppDatabase() {
    return AppDatabaseFactory.provideInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(hiltModule));
  }

  /**
   * Entry point for building the root component. hiltModule(...) must be called before build(),
   * while primaryRepositoryModule(...) is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Body of case 2. Calling get() on either argument may trigger that binding's own first
   * construction (cases 3 and 4), so the first request for the session repository can build up to
   * three objects in a row.
   */
  private CurrentSessionRepository2 provideCurrentSessionRepository2() {
    return LeagueRepositoryFactory.provideInstance(leagueApiMainProvider.get(), primaryRepositoryProvider.get());
  }

  /**
   * Body of case 0. The first call also creates the database through case 1, because
   * appDatabase2Provider.get() runs before the factory.
   */
  private DatabaseManager provideDatabaseManager() {
    return DatabaseManagerFactory.provideInstance(appDatabase2Provider.get());
  }

  /**
   * Sets every app-wide provider field. The assignment order does not matter: a SwitchingProvider
   * reads its sibling fields only inside get(), and nothing calls get() until initialize() has
   * returned. Each id matches a case in SwitchingProvider.get(); for example, id 1 builds
   * AppDatabase2, and id 0 builds DatabaseManager from it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PrimaryRepositoryModule appModuleParam,
      final dagger.hilt.android.internal.modules.ApplicationContextModule hiltModuleParam) {
    this.appDatabase2Provider = DoubleCheck.provider(new SwitchingProvider<>(component, 1));
    this.databaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 0));
    this.leagueApiMainProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 3));
    this.primaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 4));
    this.currentSessionRepository2Provider = DoubleCheck.provider(new SwitchingProvider<>(component, 2));
    this.appEventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 5));
    this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 6));
    this.crashReporterProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 7));
    this.currentUserRepository2Provider = DoubleCheck.provider(new SwitchingProvider<>(component, 8));
    this.provideProspectDao2Provider = DoubleCheck.provider(new SwitchingProvider<>(component, 9));
  }

  /**
   * Fills the application's DatabaseManager field. Because the provider is cached, repeated
   * injections set the same manager, and the first one also creates the database.
   */
  private LeagueApp injectLeagueApp2(LeagueApp instance) {
    LeagueAppMembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    return instance;
  }

  /**
   * Body of case 9. The DAO is taken from the cached database, so it works on the same database as
   * DatabaseManager.
   */
  private WaitlistProspectDao provideWaitlistProspectDao() {
    return WaitlistProspectDaoFactory.provideInstance(appDatabase2Provider.get());
  }

  /**
   * Returns a new builder on each call. Its service(...) must be called before build(), and each
   * build() makes a separate ServiceComponentImpl that reads this component's providers.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(component);
  }

  /**
   * Member injection for the application object. It can be repeated safely because
   * injectLeagueApp2() always hands over the same cached DatabaseManager.
   */
  @Override
  public void inject(LeagueApp leagueApp) {
    injectLeagueApp2(leagueApp);
  }

  /**
   * Returns the shared immutable empty set from Collections, so this graph contributes no value to
   * the flag.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Each builder produces a fresh ActivityRetainedComponentImpl, so every retained scope gets its
   * own lifecycle object, while all of them share this app component's providers.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(component);
  }

  /**
   * One Provider class serves every app binding. The id chosen in initialize() selects which
   * factory get() calls. This class does no caching itself; the DoubleCheck wrapper in
   * initialize() is what keeps each binding to a single instance.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final AppComponentImpl appComponent;

    /**
     * Must match one of the cases in get(). Any other value is accepted by the constructor and
     * fails only when get() runs, with an AssertionError.
     */
    private final int id;

    SwitchingProvider(AppComponentImpl appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases that call methods on appComponent read other provider fields, so dependencies are
      // resolved recursively on first use. For example, case 2 calls get() on the providers for
      // cases 3 and 4 before it builds the session repository.
      switch (id) {
        case 0: // com.tellarel.theleague.db2.DatabaseManager
        return (T) appComponent.provideDatabaseManager();

        case 1: // com.tellarel.theleague.db2.AppDatabase2
        return (T) appComponent.provideAppDatabase();

        case 2: // com.tellarel.theleague.repositories.CurrentSessionRepository2
        return (T) appComponent.provideCurrentSessionRepository2();

        case 3: // com.tellarel.theleague.network.LeagueAPIMain
        return (T) LeagueAPIMainFactory.provideInstance();

        case 4: // com.tellarel.theleague.repositories.PrimaryRepository
        // Reads appModule, which the constructor assigned before initialize() created this
        // provider.
        return (T) PrimaryRepositoryFactory.provideInstance(appComponent.appModule);

        case 5: // com.tellarel.theleague.services.AppEventLogger
        return (T) ServiceFactory.provideInstance();

        case 6: // com.tellarel.theleague.repositories.SettingsRepository
        return (T) CacheRepositoryFactory.provideInstance();

        case 7: // com.tellarel.theleague.services.CrashReporter
        return (T) AnalyticsServiceFactory.provideInstance();

        case 8: // com.tellarel.theleague.repositories.CurrentUserRepository2
        return (T) SessionRepositoryFactory.provideInstance();

        case 9: // com.tellarel.theleague.db2.dao.WaitlistProspectDao
        return (T) appComponent.provideWaitlistProspectDao();

        // Reached only for an id that has no case. initialize() passes only ids 0 to 9, which all
        // have cases.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Collects the one Service that a ServiceComponentImpl needs and passes this app component along
   * to it.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * Null until service(...) is called. build() rejects a null value here.
     */
    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Null is rejected here immediately. Calling build() without a prior service(...) fails with
      // IllegalStateException instead.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service(...) was never called, so a ServiceComponentImpl
      // is not created without a Service argument.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  /**
   * Needs no seed instance, so build() can be called right away. Each call returns a new retained
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Sits between the app component and activity components. It owns one cached object (see getActivityRetainedLifecycle())
   * and hands itself to every ActivityComponentImpl and ViewModelComponentImpl it builds, so those
   * share it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private Provider activityRetainedLifecycleProvider;

    /**
     * The lifecycle provider is set up inside the constructor, so it exists before any activity
     * builder can be requested from this object.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeLifecycle();

    }

    @SuppressWarnings("unchecked")
    private void initializeLifecycle() {
      // Cached in DoubleCheck, so getActivityRetainedLifecycle() returns the same object for the whole life of this retained
      // component. The cast in getActivityRetainedLifecycle() relies on case 0 returning that type.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, 0));
    }

    /**
     * Returns a new builder on each call. Every activity component built from it shares this
     * retained component, so they share its lifecycle object and tie their ViewModel builders to
     * this same scope.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
    }

    /**
     * Only id 0 exists here. get() makes a new lifecycle object on every call, and the DoubleCheck
     * wrapper in initializeLifecycle() turns that into one object per retained component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Reached only for an id other than 0, which initializeLifecycle() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A ViewModelComponentBuilder.build() call makes one of these. Repository providers are wrapped
   * in DoubleCheck and cached within this instance only. ViewModel providers are not cached, so
   * each get() builds a new ViewModel.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * Unscoped: every get() calls provideEventsViewModel() and returns a new instance.
     */
    private Provider<EventsViewModel> eventsViewModelProvider;

    /**
     * Cached for this component, so an EventsViewModel and a GroupsViewModel built from the same
     * component receive the same EventRepository.
     */
    private Provider<com.tellarel.theleague.repositories.EventRepository> eventRepositoryProvider;

    private Provider<ExpiredMatchesViewModel> expiredMatchesViewModelProvider;

    /**
     * Cached for this component and shared by the ExpiredMatches, Friends, LikesYou, Matches and
     * Prospects ViewModels built from it.
     */
    private Provider<com.tellarel.theleague.repositories.MatchRepository> matchRepositoryProvider;

    private Provider<FriendsViewModel> friendsViewModelProvider;

    private Provider<GroupsViewModel> groupsViewModelProvider;

    private Provider<LikesYouViewModel> likesYouViewModelProvider;

    private Provider<MatchesViewModel> matchesViewModelProvider;

    private Provider<PhoneNumberVerificationForLoginViewModel> phoneNumberVerificationForLoginViewModelProvider;

    private Provider<PhoneNumberVerificationForOnboardingViewModel> phoneNumberVerificationForOnboardingViewModelProvider;

    private Provider<PhoneNumberVerificationForSignUpViewModel> phoneNumberVerificationForSignUpViewModelProvider;

    private Provider<ProspectsViewModel> prospectsViewModelProvider;

    private Provider<SignupOrLoginViewModel> signupOrLoginViewModelProvider;

    private Provider<Waitlist2ViewModel> waitlist2ViewModelProvider;

    /**
     * Cached for this component. Only provideWaitlist2ViewModel() reads it.
     */
    private Provider<com.tellarel.theleague.repositories.WaitlistProspectRepository> waitlistProspectRepositoryProvider;

    /**
     * Called only from ViewModelComponentBuilder.build(), after that builder has checked that the
     * handle is set.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam);

    }

    /**
     * Built from app-scoped objects only, so every instance shares the single session repository
     * and event logger. The same holds for the sign-up and login variants below.
     */
    private PhoneNumberVerificationForOnboardingViewModel providePhoneNumberVerificationForOnboardingViewModel(
        ) {
      return new PhoneNumberVerificationForOnboardingViewModel(appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    private PhoneNumberVerificationForSignUpViewModel providePhoneNumberVerificationForSignUpViewModel(
        ) {
      return new PhoneNumberVerificationForSignUpViewModel(appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * Combines four app-scoped objects with this component's cached MatchRepository. The first
     * ProspectsViewModel built in a component therefore also triggers case 3.
     */
    private ProspectsViewModel provideProspectsViewModel() {
      return new ProspectsViewModel(appComponent.leagueApiMainProvider.get(), matchRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.currentUserRepository2Provider.get(), appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Takes only app-scoped arguments, so its settings, session and logger objects are the same
     * ones the rest of the app uses.
     */
    private SignupOrLoginViewModel provideSignupOrLoginViewModel(
        ) {
      return new SignupOrLoginViewModel(appComponent.settingsRepositoryProvider.get(), appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * Five arguments. The first four come from the app component, and the last is this component's
     * cached waitlist repository, built through case 14 on first use.
     */
    private Waitlist2ViewModel provideWaitlist2ViewModel() {
      return new Waitlist2ViewModel(appComponent.currentUserRepository2Provider.get(), appComponent.appEventLoggerProvider.get(), appComponent.currentSessionRepository2Provider.get(), appComponent.settingsRepositoryProvider.get(), waitlistProspectRepositoryProvider.get());
    }

    /**
     * Body of case 14. All three arguments come from the app component, and the DAO was made from
     * the same cached database that is passed as the third argument.
     */
    private com.tellarel.theleague.repositories.WaitlistProspectRepository provideWaitlistProspectRepository() {
      return ProspectRepositoryFactory.provideInstance(appComponent.leagueApiMainProvider.get(), appComponent.provideProspectDao2Provider.get(), appComponent.appDatabase2Provider.get());
    }

    /**
     * Body of case 1. It combines the shared API client with the session repository and is cached
     * per component by the DoubleCheck set in initialize().
     */
    private com.tellarel.theleague.repositories.EventRepository provideEventRepository() {
      return ProfileRepositoryFactory.provideInstance(appComponent.leagueApiMainProvider.get(), appComponent.currentSessionRepository2Provider.get());
    }

    /**
     * Body of case 0. In a new component, the first call also builds the EventRepository through
     * case 1.
     */
    private EventsViewModel provideEventsViewModel() {
      return new EventsViewModel(eventRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Shares this component's MatchRepository with the other match-related ViewModels and passes
     * app-scoped objects for the rest.
     */
    private ExpiredMatchesViewModel provideExpiredMatchesViewModel() {
      return new ExpiredMatchesViewModel(matchRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.leagueApiMainProvider.get(), appComponent.settingsRepositoryProvider.get(), appComponent.currentUserRepository2Provider.get());
    }

    /**
     * Takes the cached MatchRepository plus two app-scoped objects.
     */
    private FriendsViewModel provideFriendsViewModel() {
      return new FriendsViewModel(matchRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Uses the same cached EventRepository as provideEventsViewModel(), so both ViewModels see one
     * repository when they are built from the same component.
     */
    private GroupsViewModel provideGroupsViewModel() {
      return new GroupsViewModel(eventRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Only the repositories (ids 1, 3 and 14) are wrapped in DoubleCheck. The assignment order is
     * free because get() reads the fields only when it is called. For example,
     * waitlist2ViewModelProvider (id 13) is assigned after waitlistProspectRepositoryProvider (id
     * 14), but this would work in either order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.eventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 1));
      this.eventsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 0);
      this.expiredMatchesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 2);
      this.matchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 3));
      this.friendsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 4);
      this.groupsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 5);
      this.likesYouViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 6);
      this.matchesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 7);
      this.phoneNumberVerificationForLoginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 8);
      this.phoneNumberVerificationForOnboardingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 9);
      this.phoneNumberVerificationForSignUpViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 10);
      this.prospectsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 11);
      this.signupOrLoginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 12);
      this.waitlistProspectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 14));
      this.waitlist2ViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 13);
    }

    /**
     * Same dependency set as provideProspectsViewModel(): four app-scoped objects plus this
     * component's MatchRepository.
     */
    private LikesYouViewModel provideLikesYouViewModel() {
      return new LikesYouViewModel(appComponent.leagueApiMainProvider.get(), matchRepositoryProvider.get(), appComponent.appEventLoggerProvider.get(), appComponent.currentUserRepository2Provider.get(), appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Body of case 3. All four inputs are app-scoped. The DoubleCheck wrapper keeps one repository
     * per ViewModelComponentImpl, not one per app.
     */
    private com.tellarel.theleague.repositories.MatchRepository provideMatchesRepository() {
      return ScheduleRepositoryFactory.provideInstance(appComponent.leagueApiMainProvider.get(), appComponent.currentUserRepository2Provider.get(), appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * The smallest match ViewModel: the cached repository and the shared logger.
     */
    private MatchesViewModel provideMatchesViewModel() {
      return new MatchesViewModel(matchRepositoryProvider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * Takes the same two app-scoped arguments as the onboarding and sign-up variants.
     */
    private PhoneNumberVerificationForLoginViewModel providePhoneNumberVerificationForLoginViewModel(
        ) {
      return new PhoneNumberVerificationForLoginViewModel(appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * Maps fully qualified class names to the unscoped ViewModel providers, so each lookup
     * followed by get() yields a new ViewModel. The map is rebuilt on every call, but its values
     * are the fields set in initialize(), so two maps share the same providers. The repository
     * providers (ids 1, 3 and 14) are not in the map. The expected size of 12 matches the 12 put
     * calls.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12).put("com.tellarel.theleague.activities.main.messages.EventsViewModel", ((Provider) eventsViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModel", ((Provider) expiredMatchesViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.FriendsViewModel", ((Provider) friendsViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.GroupsViewModel", ((Provider) groupsViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.LikesYouViewModel", ((Provider) likesYouViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.MatchesViewModel", ((Provider) matchesViewModelProvider)).put("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel", ((Provider) phoneNumberVerificationForLoginViewModelProvider)).put("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingViewModel", ((Provider) phoneNumberVerificationForOnboardingViewModelProvider)).put("com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel", ((Provider) phoneNumberVerificationForSignUpViewModelProvider)).put("com.tellarel.theleague.activities.main.messages.ProspectsViewModel", ((Provider) prospectsViewModelProvider)).put("com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel", ((Provider) signupOrLoginViewModelProvider)).put("com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel", ((Provider) waitlist2ViewModelProvider)).build();
    }

    /**
     * Dispatches ids 0 to 14 to this component's provide methods. It holds the full parent chain,
     * but every case here calls into viewModelComponent.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases 1, 3 and 14 are repositories, which initialize() wraps in DoubleCheck. All other
        // cases build ViewModels and are called directly.
        switch (id) {
          case 0: // com.tellarel.theleague.activities.main.messages.EventsViewModel
          return (T) viewModelComponent.provideEventsViewModel();

          case 1: // com.tellarel.theleague.repositories.EventRepository
          return (T) viewModelComponent.provideEventRepository();

          case 2: // com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModel
          return (T) viewModelComponent.provideExpiredMatchesViewModel();

          case 3: // com.tellarel.theleague.repositories.MatchRepository
          return (T) viewModelComponent.provideMatchesRepository();

          case 4: // com.tellarel.theleague.activities.main.messages.FriendsViewModel
          return (T) viewModelComponent.provideFriendsViewModel();

          case 5: // com.tellarel.theleague.activities.main.messages.GroupsViewModel
          return (T) viewModelComponent.provideGroupsViewModel();

          case 6: // com.tellarel.theleague.activities.main.messages.LikesYouViewModel
          return (T) viewModelComponent.provideLikesYouViewModel();

          case 7: // com.tellarel.theleague.activities.main.messages.MatchesViewModel
          return (T) viewModelComponent.provideMatchesViewModel();

          case 8: // com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginViewModel
          return (T) viewModelComponent.providePhoneNumberVerificationForLoginViewModel();

          case 9: // com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingViewModel
          return (T) viewModelComponent.providePhoneNumberVerificationForOnboardingViewModel();

          case 10: // com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpViewModel
          return (T) viewModelComponent.providePhoneNumberVerificationForSignUpViewModel();

          case 11: // com.tellarel.theleague.activities.main.messages.ProspectsViewModel
          return (T) viewModelComponent.provideProspectsViewModel();

          case 12: // com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModel
          return (T) viewModelComponent.provideSignupOrLoginViewModel();

          case 13: // com.tellarel.theleague.activities.infosheet.Waitlist2ViewModel
          return (T) viewModelComponent.provideWaitlist2ViewModel();

          case 14: // com.tellarel.theleague.repositories.WaitlistProspectRepository
          return (T) viewModelComponent.provideWaitlistProspectRepository();

          // Reached only for an id outside 0 to 14. initialize() never passes such an id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity instance, built by ActivityComponentBuilder. It caches a WebActionHandler and
   * a PhoneVerificationIntentFactory, which the activity and the fragments built through
   * fragmentComponentBuilder() share.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * A fresh ActionsModule comes from ActivityComponentBuilder.build() for each activity
     * component and is passed to both factories here.
     */
    private final ActionsModule actionsModule;

    private final ActivityComponentImpl activityComponent = this;

    /**
     * Cached per activity component. FragmentComponentImpl also reads it when injecting
     * ScoutFragment, so that fragment gets its host activity's handler.
     */
    private Provider<WebActionHandler> webActionHandlerProvider;

    /**
     * Cached per activity component. Several fragment injections read it, so the fragments and
     * their activity use one factory.
     */
    private Provider<PhoneVerificationIntentFactory> phoneVerificationIntentFactoryProvider;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActionsModule actionsModuleParam,
        Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.actionsModule = actionsModuleParam;

      initialize(actionsModuleParam, activityParam);

    }

    /**
     * Sets the handler field. The first injection in a component creates the handler through case
     * 0, and later ones reuse it.
     */
    private InterstitialWebViewActivity injectInterstitialWebViewActivity(
        InterstitialWebViewActivity instance) {
      InterstitialWebViewActivity_MembersInjector.injectDefaultWebActionHandler(instance, webActionHandlerProvider.get());
      return instance;
    }

    /**
     * Injects the cached intent factory. ReLoginActivity and the fragments that take this type
     * receive the same object within one activity component.
     */
    private LoginWithSmsActivity injectLoginWithSmsActivity(LoginWithSmsActivity instance) {
      LoginWithSmsActivityMembersInjector.injectActivityFactory(instance, phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    private ReLoginActivity injectReLoginActivity(ReLoginActivity instance) {
      ReLoginActivityMembersInjector.injectActivityFactory(instance, phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Body of case 1. The settings repository is app-scoped, so one settings object backs every
     * activity's factory.
     */
    private PhoneVerificationIntentFactory providePhoneVerificationIntentFactory() {
      return ActivityFactory.provideInstance(actionsModule, appComponent.settingsRepositoryProvider.get());
    }

    /**
     * Body of case 0. It combines this component's ActionsModule with the app-wide session
     * repository and event logger.
     */
    private WebActionHandler provideWebActionHandler() {
      return WebActionFactory.provideInstance(actionsModule, appComponent.currentSessionRepository2Provider.get(), appComponent.appEventLoggerProvider.get());
    }

    /**
     * Both providers are cached per activity component: repeated injections within one activity
     * reuse them, while a new activity component creates new ones.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActionsModule actionsModuleParam, final Activity activityParam) {
      this.webActionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, activityComponent, 0));
      this.phoneVerificationIntentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, activityComponent, 1));
    }

    /**
     * Same handler as the other web view activities in this component receive.
     */
    private BasicWebViewActivity injectBasicWebViewActivity(BasicWebViewActivity instance) {
      BasicWebViewActivity_MembersInjector.injectDefaultWebActionHandler(instance, webActionHandlerProvider.get());
      return instance;
    }

    /**
     * Injects the cached handler through the chat activity's injector.
     */
    private BaseChatKitActivity injectBaseChatKitActivity(BaseChatKitActivity instance) {
      ChatKitChatActivityMembersInjector.injectWebActionHandler(instance, webActionHandlerProvider.get());
      return instance;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new ViewModelComponentBuilder tied to this activity's retained
      // component. It is passed together with the key set from getViewModelKeys() and the same hiltModule-derived
      // argument that provideAppDatabase() gives the database factory. ViewModels built through it
      // therefore hang off the retained component, not off this activity component.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.hiltModule), getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void inject(BasicWebViewActivity basicWebViewActivity) {
      injectBasicWebViewActivity(basicWebViewActivity);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Rebuilt on every call. It holds one key per ViewModel registered in
      // ViewModelComponentImpl.getHiltViewModelMap(), in the same order. Adding a ViewModel to that map without a
      // key here, or the reverse, leaves the two lists out of step. 12 is the expected size and
      // equals the number of add calls.
      return SetBuilder.<String>newSetBuilder(12).add(EventsViewModelKeyFactory.provideKey()).add(ExpiredMatchesViewModelKeyFactory.provideKey()).add(FriendsViewModelKeyFactory.provideKey()).add(GroupsViewModelKeyFactory.provideKey()).add(LikesYouViewModelKeyFactory.provideKey()).add(MatchesViewModelKeyFactory.provideKey()).add(LoginViewModelKeyFactory.provideKey()).add(OnboardingViewModelKeyFactory.provideKey()).add(SignUpViewModelKeyFactory.provideKey()).add(ProspectsViewModelClassNameFactory.provideClassName()).add(SignupOrLoginViewModelKeyFactory.provideKey()).add(Waitlist2ViewModelKeyProvider.provideViewModelKey()).build();
    }

    /**
     * Routes to injectLoginWithSmsActivity(), which sets the intent factory field.
     */
    @Override
    public void inject(LoginWithSmsActivity loginWithSmsActivity) {
      injectLoginWithSmsActivity(loginWithSmsActivity);
    }

    /**
     * Returns a new builder on each call. Its view(...) must be called before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public void inject(InterstitialWebViewActivity interstitialWebViewActivity) {
      injectInterstitialWebViewActivity(interstitialWebViewActivity);
    }

    @Override
    public void injectChatActivity(BaseChatKitActivity baseChatKitActivity) {
      injectBaseChatKitActivity(baseChatKitActivity);
    }

    @Override
    public void inject(
        PhoneNumberVerificationForOnboardingActivity phoneNumberVerificationForOnboardingActivity) {
    }

    @Override
    public void inject(OnboardingMainActivity onboardingMainActivity) {
    }

    @Override
    public void injectActivity(MainActivity mainActivity) {
    }

    @Override
    public void inject(ReLoginActivity reLoginActivity) {
      injectReLoginActivity(reLoginActivity);
    }

    @Override
    public void inject(BasicActivity basicActivity) {
    }

    @Override
    public void inject(
        PhoneNumberVerificationForLoginActivity phoneNumberVerificationForLoginActivity) {
    }

    @Override
    public void inject(SignupOrLoginActivity signupOrLoginActivity) {
    }

    @Override
    public void inject(
        PhoneNumberVerificationForSignUpActivity phoneNumberVerificationForSignUpActivity) {
    }

    /**
     * Like the builder created inside getHiltInternalFactoryFactory(), the result is tied to the
     * retained component rather than to this activity component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Fragments receive this activity component, so their injections reuse its cached handler and
     * intent factory.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Dispatches ids 0 and 1 to this activity component's provide methods. initialize() wraps both
     * in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case calls back into activityComponent, so the actionsModule used is the one this
        // component was built with.
        switch (id) {
          case 0: // com.tellarel.theleague.webaction.WebActionHandler
          return (T) activityComponent.provideWebActionHandler();

          case 1: // com.tellarel.theleague.activities.PhoneVerificationIntentFactory
          return (T) activityComponent.providePhoneVerificationIntentFactory();

          // Reached only for an id other than 0 or 1, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds only references to its parents. It defines no providers or inject methods, so it adds no
   * bindings of its own.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final ViewComponentImpl viewComponent = this;

    private ViewComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }
  }

  /**
   * One per fragment. It has no providers of its own and fills fragment fields from the activity
   * component's cached objects or from the app component's.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * Injects the app-scoped crash reporter, so every EventsFragment in the app gets the same
     * instance.
     */
    private EventsFragment injectEventsFragment2(EventsFragment instance) {
      EventsFragmentMembersInjector.injectFirebaseCrashlyticsService(instance, appComponent.crashReporterProvider.get());
      return instance;
    }

    /**
     * Same crash reporter instance as EventsFragment receives.
     */
    private GroupsFragment injectGroupsFragment2(GroupsFragment instance) {
      GroupsFragmentMembersInjector.injectFirebaseCrashlyticsService(instance, appComponent.crashReporterProvider.get());
      return instance;
    }

    /**
     * Takes the intent factory from the host activity's component, so this fragment and its
     * activity share one factory.
     */
    private AboutYouFragment injectAboutYouFragment2(AboutYouFragment instance) {
      OnboardingAboutFragmentMembersInjector.injectActivityFactory(instance, activityComponent.phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Uses the activity-scoped intent factory, like the other onboarding injection above.
     */
    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      OnboardingReturningUserFragmentMembersInjector.injectActivityFactory(instance, activityComponent.phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Sets two fields from different scopes: the handler is per activity and the session
     * repository is app-wide. The first handler get() in an activity component builds the handler.
     */
    private ScoutFragment injectScoutFragment2(ScoutFragment instance) {
      ScoutFragmentMembersInjector.injectDefaultWebActionHandler(instance, activityComponent.webActionHandlerProvider.get());
      ScoutFragmentMembersInjector.injectCurrentSessionRepository(instance, appComponent.currentSessionRepository2Provider.get());
      return instance;
    }

    /**
     * Injects the host activity's cached intent factory.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragmentMembersInjector.injectActivityFactory(instance, activityComponent.phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Fills a Waitlist2Fragment with the host activity's intent factory.
     */
    private Waitlist2Fragment injectInfoSheetFragment2(Waitlist2Fragment instance) {
      Waitlist2Fragment_MembersInjector.injectActivityFactory(instance, activityComponent.phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Same activity-scoped intent factory as Waitlist2Fragment receives.
     */
    private WaitlistFragment injectWaitlistFragment2(WaitlistFragment instance) {
      WaitlistFragment_MembersInjector.injectActivityFactory(instance, activityComponent.phoneVerificationIntentFactoryProvider.get());
      return instance;
    }

    /**
     * Delegates to the activity component, so a fragment's ViewModels come from the same retained
     * component as its host activity's ViewModels.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Routes to injectAboutYouFragment2().
     */
    @Override
    public void inject(AboutYouFragment aboutYouFragment) {
      injectAboutYouFragment2(aboutYouFragment);
    }

    @Override
    public void injectFriendsFragment(FriendsFragment friendsFragment) {
    }

    /**
     * Routes to injectWaitlistFragment2().
     */
    @Override
    public void injectWaitlistFragment(WaitlistFragment waitlistFragment) {
      injectWaitlistFragment2(waitlistFragment);
    }

    @Override
    public void inject(FriendsFragment friendsFragment) {
    }

    @Override
    public void inject(OnboardingFragment2 onboardingFragment2) {
    }

    public void injectLikesYouFragment(LikesYouFragment likesYouFragment) {
    }

    /**
     * The new builder carries this fragment component together with its parents. Its view(...)
     * must be called before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }

    /**
     * Routes to injectSettingsFragment2().
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    /**
     * Routes to injectOnboardingFragment2().
     */
    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment2(onboardingFragment);
    }

    /**
     * Routes to injectEventsFragment2().
     */
    @Override
    public void injectEventsFragment(EventsFragment eventsFragment) {
      injectEventsFragment2(eventsFragment);
    }

    /**
     * Routes to injectScoutFragment2(), which sets both the handler field and the session field.
     */
    @Override
    public void injectScoutFragment(ScoutFragment scoutFragment) {
      injectScoutFragment2(scoutFragment);
    }

    /**
     * Routes to injectGroupsFragment2().
     */
    @Override
    public void inject(GroupsFragment groupsFragment) {
      injectGroupsFragment2(groupsFragment);
    }

    @Override
    public void inject(ExpiredMatchesFragment expiredMatchesFragment) {
    }

    @Override
    public void inject(ProspectsFragment prospectsFragment) {
    }

    @Override
    public void injectFragment(MessagesFragment messagesFragment) {
    }

    /**
     * Routes to injectInfoSheetFragment2(), which fills the Waitlist2Fragment.
     */
    @Override
    public void injectWaitlist2Fragment(Waitlist2Fragment waitlist2Fragment) {
      injectInfoSheetFragment2(waitlist2Fragment);
    }

    @Override
    public void inject(MatchesFragment matchesFragment) {
    }
  }

  /**
   * Holds the full parent chain, including the fragment component. It defines no providers or
   * inject methods of its own.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;


    }
  }

  /**
   * Holds only the app component reference. It defines no providers or inject methods of its own.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceComponentImpl serviceComponent = this;

    private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;


    }
  }

  /**
   * getHiltInternalFactoryFactory() and getViewModelComponentBuilder() each create one of these
   * per call. Every build() makes a new ViewModelComponentImpl, so repositories cached in one
   * build are not shared with the next.
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponent.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until savedStateHandle(...) is called. build() refuses to proceed while it is null.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponent build() {
      // Fails with IllegalStateException unless savedStateHandle(...) was called first, even though the handle is
      // not read by any binding.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
    }

    /**
     * Rejects null at once. If it is called more than once, the last handle set before build() is
     * the one passed on.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
  }

  /**
   * Collects the View for a ViewComponentImpl and forwards the parent chain unchanged.
   */
  private static final class ViewComponentBuilder implements ViewComponent.ViewComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private View view;

    private ViewComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException unless view(...) was called first with a non-null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewComponentBuilder view(View view) {
      // Rejects null at once with NullPointerException. The last view set before build() wins.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Same pattern as ViewComponentBuilder, but it also carries the fragment component into the new
   * ViewWithFragmentComponentImpl.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private View view;

    private ViewWithFragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Collects the Fragment and builds a FragmentComponentImpl that shares this builder's activity
   * component.
   */
  private static final class FragmentComponentBuilder implements FragmentComponent.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Rejects null at once. The last fragment set before build() is the one passed on.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Collects the Activity and builds an ActivityComponentImpl under this builder's retained
   * component.
   */
  private static final class ActivityComponentBuilder implements ActivityComponent.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null at once, before build() can be reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity(...) was skipped. Each successful build()
      // creates a new ActionsModule, so no module object is shared between activity components.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, new com.tellarel.theleague.di.ActionsModule(), activity);
    }
  }

  /**
   * Builds the root component. Only hiltModule is required; the deprecated setters run a null
   * check and ignore their argument.
   */
  public static final class Builder {
    private PrimaryRepositoryModule primaryRepositoryModule;

    private dagger.hilt.android.internal.modules.ApplicationContextModule hiltModule;

    private Builder() {
    }

    /**
     * Optional. When it is never called, build() creates a default PrimaryRepositoryModule.
     */
    public Builder primaryRepositoryModule(PrimaryRepositoryModule primaryRepositoryModule) {
      this.primaryRepositoryModule = Preconditions.checkNotNull(primaryRepositoryModule);
      return this;
    }

    /**
     * Required before build(). Null is rejected here with NullPointerException.
     */
    public Builder hiltModule(dagger.hilt.android.internal.modules.ApplicationContextModule hiltModule) {
      this.hiltModule = Preconditions.checkNotNull(hiltModule);
      return this;
    }

    /**
     * primaryRepositoryModule falls back to a new instance, but hiltModule has no fallback. For
     * example, builder().hiltModule(m).build() returns a component, while builder().build() throws
     * IllegalStateException. Each call returns a separate root component with its own cached
     * providers.
     */
    public AppSingletonComponent build() {
      if (primaryRepositoryModule == null) {
        this.primaryRepositoryModule = new PrimaryRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(hiltModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new AppComponentImpl(primaryRepositoryModule, hiltModule);
    }

    /** Kept for compatibility; the module is not needed by this component. */
    @Deprecated
    public Builder flagsModule(dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule flagsModule) {
      // Still throws NullPointerException on null, even though nothing is stored.
      Preconditions.checkNotNull(flagsModule);
      return this;
    }

    /** Kept for compatibility; the module is not needed by this component. */
    @Deprecated
    public Builder servicesModule(ServicesModule servicesModule) {
      // Only the null check runs, and the module is discarded.
      Preconditions.checkNotNull(servicesModule);
      return this;
    }

    /** Kept for compatibility; the module is not needed by this component. */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Only the null check runs, and the module is discarded.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
