/*
 * Declares the Dagger component tree that Hilt uses for injection. AppSingletonComponent is the
 * only @Component and the root. Every other class is a subcomponent linked to its parent by a
 * module whose subcomponents attribute names the child. Services branch off the root.
 * Activity-retained scope branches into activities and view models. Activities branch into
 * fragments and views, and fragments branch into views. Each module binds the child's own builder
 * to Hilt's builder type, and the parent exposes that builder through an entry point interface.
 * Each component also implements the injector interfaces of the classes it injects, so the
 * bindings those classes see are the ones in that component and its ancestors.
 */
package com.tellarel.theleague;

import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginActivityComponent;
import com.tellarel.theleague.activities.auth.signuporlogin.SignupOrLoginViewModelHiltModules;
import com.tellarel.theleague.activities.auth.sms.LoginActivityComponent;
import com.tellarel.theleague.activities.auth.sms.SignUpActivityComponent;
import com.tellarel.theleague.activities.auth.sms.SignUpViewModelHiltModules;
import com.tellarel.theleague.activities.auth.sms.LoginViewModelHiltModules;
import com.tellarel.theleague.activities.auth.sms.OnboardingActivityComponent;
import com.tellarel.theleague.activities.auth.sms.OnboardingViewModelHiltModules;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivityInjector;
import com.tellarel.theleague.activities.general.BasicActivityComponent;
import com.tellarel.theleague.activities.general.BasicWebViewComponent;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivityComponent;
import com.tellarel.theleague.activities.infosheet.Waitlist2Fragment_GeneratedInjector;
import com.tellarel.theleague.activities.infosheet.Waitlist2ViewModelHiltModules;
import com.tellarel.theleague.activities.infosheet.WaitlistFragment_GeneratedInjector;
import com.tellarel.theleague.activities.main.MainActivityInjector;
import com.tellarel.theleague.activities.main.ScoutFragmentEntryInjector;
import com.tellarel.theleague.activities.main.messages.EventsFragmentInjector;
import com.tellarel.theleague.activities.main.messages.FriendsFragment_GeneratedInjector;
import com.tellarel.theleague.activities.main.messages.ProspectsViewModelModule;
import com.tellarel.theleague.activities.main.messages.FriendsViewModelModule;
import com.tellarel.theleague.activities.main.messages.FriendsFragmentComponent;
import com.tellarel.theleague.activities.main.messages.GroupsFragmentComponent;
import com.tellarel.theleague.activities.main.messages.MatchesViewModelModule;
import com.tellarel.theleague.activities.main.messages.EventsViewModelModule;
import com.tellarel.theleague.activities.main.messages.LikesYouViewModelModule;
import com.tellarel.theleague.activities.main.messages.ExpiredFragmentComponent;
import com.tellarel.theleague.activities.main.messages.ProspectsFragmentComponent;
import com.tellarel.theleague.activities.main.messages.GroupsViewModelModule;
import com.tellarel.theleague.activities.main.messages.MatchesFragmentComponent;
import com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModelModule;
import com.tellarel.theleague.activities.main.ScoutFragmentInjector;
import com.tellarel.theleague.activities.main.SettingsFragmentInjector;
import com.tellarel.theleague.activities.onboarding.LoginWithSmsActivityInjector;
import com.tellarel.theleague.activities.onboarding.ReLoginActivityInjector;
import com.tellarel.theleague.activities.onboarding.v2.OnboardingMainActivityInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingReturningUserFragmentInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragmentInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingAboutFragmentInjector;
import com.tellarel.theleague.di.ActionsModule;
import com.tellarel.theleague.di.DatabaseModule;
import com.tellarel.theleague.di.PrimaryRepositoryModule;
import com.tellarel.theleague.di.RepositoryModule;
import com.tellarel.theleague.di.RepositoryModule2;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import javax.inject.Singleton;

/**
 * 应用的 Dagger 组件、子组件及绑定其构建器的模块的声明。
 */
public final class HiltComponents {
    /**
     * Only a holder for the nested declarations, so it is never instantiated.
     */
    private HiltComponents() {
    }

    /**
     * Child of FragmentComponent, whose modules include ViewWithFragmentSubcomponentModule. It shares its
     * scope annotation with ViewComponent, which Dagger allows only because neither is an ancestor
     * of the other.
     */
    @dagger.hilt.android.scopes.ViewScoped
    @Subcomponent
    public abstract static class ViewWithFragmentComponent
            implements
            dagger.hilt.android.components.ViewWithFragmentComponent,
            dagger.hilt.internal.GeneratedComponent {

        /**
         * 这是 ViewWithFragmentComponent 对应的构建器。
         */
        @Subcomponent.Builder
        interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }

    }

    /**
     * Child of ActivityComponent. The fragments whose injector interfaces it implements see
     * only bindings from here and its ancestors. Nothing from ViewModelComponent's modules, such as
     * RepositoryModule2, reaches them.
     */
    @dagger.hilt.android.scopes.FragmentScoped
    @Subcomponent(modules = {ViewWithFragmentSubcomponentModule.class})
    public abstract static class FragmentComponent implements Waitlist2Fragment_GeneratedInjector, WaitlistFragment_GeneratedInjector, ScoutFragmentEntryInjector, ScoutFragmentInjector, SettingsFragmentInjector, EventsFragmentInjector, ExpiredFragmentComponent, FriendsFragment_GeneratedInjector, GroupsFragmentComponent, FriendsFragmentComponent, MatchesFragmentComponent, ProspectsFragmentComponent, OnboardingAboutFragmentInjector, OnboardingFragmentInjector, OnboardingReturningUserFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Bound to Hilt's FragmentComponentBuilder by FragmentSubcomponentModule and reached
        // through the FragmentComponentBuilderEntryPoint that ActivityComponent implements.
        @Subcomponent.Builder
        interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }

    }

    /**
     * Child of ActivityComponent through ViewSubcomponentModule.
     */
    @dagger.hilt.android.scopes.ViewScoped
    @Subcomponent
    public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {

        /**
         * Bound by ViewSubcomponentModule, which ActivityComponent installs. ActivityComponent
         * exposes it through ViewComponentBuilderEntryPoint.
         */
        @Subcomponent.Builder
        interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }

    }

    /**
     * Child of ActivityRetainedComponent. Every view model binding module here has its key module in
     * ActivityRetainedComponent's list, so adding or removing a view model means editing both lists.
     * RepositoryModule2 bindings are visible only here and below. Dagger rejects a binding that an
     * ancestor also declares.
     */
    @dagger.hilt.android.scopes.ViewModelScoped
    @Subcomponent(
            modules = {
                    EventsViewModelModule.EventsViewModelBindingModule.class,
                    ExpiredMatchesViewModelModule.ExpiredMatchesViewModelBindingModule.class,
                    FriendsViewModelModule.FriendsViewModelBindingModule.class,
                    GroupsViewModelModule.GroupsViewModelBindingModule.class,
                    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    LikesYouViewModelModule.LikesYouViewModelBindingModule.class,
                    MatchesViewModelModule.MatchesViewModelBindingModule.class,
                    LoginViewModelHiltModules.LoginViewModelBindingModule.class,
                    OnboardingViewModelHiltModules.OnboardingViewModelBindingModule.class,
                    SignUpViewModelHiltModules.SignUpViewModelBindingModule.class,
                    ProspectsViewModelModule.ProspectsViewModelBindingModule.class,
                    RepositoryModule2.class,
                    SignupOrLoginViewModelHiltModules.SignupOrLoginViewModelBindingModule.class,
                    Waitlist2ViewModelHiltModules.BindsModule.class
            })
    public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Bound by ViewModelSubcomponentModule in ActivityRetainedComponent, so a new
        // ViewModelComponent is built beneath the retained component and not beneath an activity.
        @Subcomponent.Builder
        interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        }

    }

    /**
     * Child of ActivityRetainedComponent through ActivitySubcomponentModule, and parent of
     * FragmentComponent and ViewComponent. The activities whose injector interfaces it implements
     * see ActivityRetainedComponent and root bindings, but not those of its sibling ViewModelComponent.
     */
    @Subcomponent(modules = {
            ActionsModule.class,
            dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            FragmentSubcomponentModule.class,
            ViewSubcomponentModule.class
    })
    @dagger.hilt.android.scopes.ActivityScoped
    public abstract static class ActivityComponent implements SignupOrLoginActivityComponent, LoginActivityComponent, OnboardingActivityComponent, SignUpActivityComponent, ChatKitChatActivityInjector, BasicActivityComponent, BasicWebViewComponent, InterstitialWebViewActivityComponent, MainActivityInjector, LoginWithSmsActivityInjector, ReLoginActivityInjector, OnboardingMainActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Bound by ActivitySubcomponentModule and exposed through the
        // ActivityComponentBuilderEntryPoint that ActivityRetainedComponent implements.
        @Subcomponent.Builder
        interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }

    }

    /**
     * Child of the root through ActivityRetainedSubcomponentModule, and parent of ActivityComponent
     * and ViewModelComponent. Every component below it can see the key modules listed here.
     * ServiceComponent is not below it.
     */
    @Subcomponent(
            modules = {
                    EventsViewModelModule.EventsViewModelKeyModule.class,
                    ExpiredMatchesViewModelModule.ExpiredMatchesViewModelKeyModule.class, FriendsViewModelModule.FriendsViewModelKeyModule.class,
                    GroupsViewModelModule.GroupsViewModelKeyModule.class,
                    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    ActivitySubcomponentModule.class,
                    ViewModelSubcomponentModule.class,
                    LikesYouViewModelModule.LikesYouViewModelKeyModule.class,
                    MatchesViewModelModule.MatchesViewModelKeyModule.class,
                    LoginViewModelHiltModules.LoginViewModelKeyModule.class,
                    OnboardingViewModelHiltModules.OnboardingViewModelKeyModule.class,
                    SignUpViewModelHiltModules.SignUpViewModelKeyModule.class,
                    ProspectsViewModelModule.ProspectsViewModelKeyModule.class,
                    SignupOrLoginViewModelHiltModules.SignupOrLoginViewModelKeyModule.class,
                    Waitlist2ViewModelHiltModules.KeyModule.class
            }
    )
    @dagger.hilt.android.scopes.ActivityRetainedScoped
    public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Bound by ActivityRetainedSubcomponentModule on the root, which hands it out through its
        // ActivityRetainedComponentBuilderEntryPoint.
        @Subcomponent.Builder
        interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }

    }

    /**
     * Direct child of the root through ServiceSubcomponentModule. It lists no modules and
     * implements no injector interfaces beyond Hilt's own, so services see only root bindings.
     */
    @dagger.hilt.android.scopes.ServiceScoped
    @Subcomponent
    public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

        /**
         * Reached through the ServiceComponentBuilderEntryPoint that AppSingletonComponent
         * implements.
         */
        @Subcomponent.Builder
        interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }

    }

    @Component(modules = {
            PrimaryRepositoryModule.class,
            dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            dagger.hilt.android.internal.modules.ApplicationContextModule.class,
            ActivityRetainedSubcomponentModule.class,
            ServiceSubcomponentModule.class,
            RepositoryModule.class,
            DatabaseModule.class
    })
    @Singleton
    public abstract static class AppSingletonComponent implements com.tellarel.theleague.ApplicationComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
    }

    @Module(subcomponents = ViewWithFragmentComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ViewWithFragmentSubcomponentModule {
        /**
         * Exposes the component's own builder under Hilt's builder type, so a request for the Hilt
         * type yields a ViewWithFragmentComponent builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
    }

    /**
     * 一个 Module，用于将 FragmentComponentBuilder 绑定到 FragmentComponent
     */
    @Module(subcomponents = FragmentComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface FragmentSubcomponentModule {
        @Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentBuilder(FragmentComponent.FragmentComponentBuilder builder);
    }

    /**
     * Installed by ActivityComponent, which makes ViewComponent a sibling of FragmentComponent and
     * not its child.
     */
    @Module(subcomponents = ViewComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ViewSubcomponentModule {
        /**
         * Lets ViewComponentManager build a ViewComponent by asking for Hilt's builder type.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bindViewBuilder(ViewComponent.ViewComponentBuilder builder);
    }

    /**
     * Installed by ActivityRetainedComponent. This places ViewModelComponent beside
     * ActivityComponent, so view models cannot see activity-scoped bindings such as those from
     * ActionsModule.
     */
    @Module(subcomponents = ViewModelComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ViewModelSubcomponentModule {
        /**
         * Maps Hilt's ViewModelComponentBuilder to this component's builder, which
         * HiltViewModelFactory uses to create view models.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindViewModelBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
    }

    /**
     * Installed by ActivityRetainedComponent, so ActivityComponent sits below it.
     */
    @Module(subcomponents = ActivityComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ActivitySubcomponentModule {
        /**
         * Requests for Hilt's ActivityComponentBuilder resolve to this subcomponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityBuilder(ActivityComponent.ActivityComponentBuilder builder);
    }

    /**
     * Installed by the root, making ActivityRetainedComponent one of its two direct children.
     */
    @Module(subcomponents = ActivityRetainedComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ActivityRetainedSubcomponentModule {
        /**
         * The root resolves Hilt's ActivityRetainedComponentBuilder to this builder, so each
         * retained component is built from it.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindActivityRetainedBuilder(ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
    }

    /**
     * Installed by the root, making ServiceComponent its second direct child.
     */
    @Module(subcomponents = ServiceComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ServiceSubcomponentModule {
        /**
         * Maps Hilt's ServiceComponentBuilder to ServiceComponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceBuilder(ServiceComponent.ServiceComponentBuilder builder);
    }
}
