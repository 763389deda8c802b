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
import com.tellarel.theleague.activities.main.messages.HiltFragmentBaseAInjector;
import com.tellarel.theleague.activities.main.messages.ProspectsViewModelModule;
import com.tellarel.theleague.activities.main.messages.FriendsViewModelModule;
import com.tellarel.theleague.activities.main.messages.FriendsFragmentComponent;
import com.tellarel.theleague.activities.main.messages.GroupsFragmentComponent;
import com.tellarel.theleague.activities.main.messages.MatchesViewModelModule;
import com.tellarel.theleague.activities.main.messages.EventsViewModelModule;
import com.tellarel.theleague.activities.main.messages.LikesYouViewModelModule;
import com.tellarel.theleague.activities.main.messages.ExpiredFragmentComponent;
import com.tellarel.theleague.activities.main.messages.MessagesFragmentComponentB;
import com.tellarel.theleague.activities.main.messages.GroupsViewModelModule;
import com.tellarel.theleague.activities.main.messages.MessagesFragmentComponentC;
import com.tellarel.theleague.activities.main.messages.ExpiredMatchesViewModelModule;
import com.tellarel.theleague.activities.main.ScoutFragmentInjector;
import com.tellarel.theleague.activities.main.SettingsFragmentInjector;
import com.tellarel.theleague.activities.onboarding.LoginWithSmsActivityInjector;
import com.tellarel.theleague.activities.onboarding.ReLoginActivityInjector;
import com.tellarel.theleague.activities.onboarding.v2.OnboardingMainActivityInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingReturningUserFragmentInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragmentInjector;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingAboutFragmentInjector;
import com.tellarel.theleague.di.ActivityModule;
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
     * Holder for the nested component and module declarations; never instantiated.
     */
    private HiltComponents() {
    }

    /**
     * Child of ActivityComponent, whose modules include ServiceSubcomponentModule. It shares its
     * scope annotation with ViewComponent, which Dagger allows only because neither is an ancestor
     * of the other.
     */
    @p4.f_2
    @Subcomponent
    public abstract static class ServiceComponent
            implements
            h4.g_2,
            s4.b_2 {

        /**
         * 这是 ServiceComponent 对应的构建器。
         */
        @Subcomponent.Builder
        interface ServiceComponentBuilder extends j4.g_2 {
        }

    }

    /**
     * Child of ApplicationComponent. The fragments whose injector interfaces it implements see
     * only bindings from here and its ancestors. Nothing from FragmentComponent's modules, such as
     * RepositoryModule2, reaches them.
     */
    @p4.c_2
    @Subcomponent(modules = {ServiceSubcomponentModule.class})
    public abstract static class ActivityComponent implements Waitlist2Fragment_GeneratedInjector, WaitlistFragment_GeneratedInjector, ScoutFragmentEntryInjector, ScoutFragmentInjector, SettingsFragmentInjector, EventsFragmentInjector, ExpiredFragmentComponent, HiltFragmentBaseAInjector, GroupsFragmentComponent, FriendsFragmentComponent, MessagesFragmentComponentC, MessagesFragmentComponentB, OnboardingAboutFragmentInjector, OnboardingFragmentInjector, OnboardingReturningUserFragmentInjector, h4.c_2, dagger.hilt.android.internal.lifecycle.a_2.c_2, ViewComponentManager.b_2, s4.b_2 {

        @Subcomponent.Builder
        interface ActivityComponentBuilder extends j4.c_2 {
        }

    }

    /**
     * Child of ApplicationComponent through ViewSubcomponentModule.
     */
    @p4.f_2
    @Subcomponent
    public abstract static class ViewComponent implements h4.e_2, s4.b_2 {

        @Subcomponent.Builder
        interface ViewComponentBuilder extends j4.e_2 {
        }

    }

    /**
     * Child of ViewModelComponent. Every view model binding module here has its key module in
     * ViewModelComponent's list, so adding or removing a view model means editing both lists.
     * RepositoryModule2 bindings are visible only here and below. Dagger rejects a binding that an
     * ancestor also declares.
     */
    @p4.e_2
    @Subcomponent(
            modules = {
                    EventsViewModelModule.EventsViewModelBindingModule.class,
                    ExpiredMatchesViewModelModule.ExpiredMatchesViewModelBindingModule.class,
                    FriendsViewModelModule.FriendsViewModelBindingModule.class,
                    GroupsViewModelModule.GroupsViewModelBindingModule.class,
                    dagger.hilt.android.internal.lifecycle.g_2.class,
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
    public abstract static class FragmentComponent implements h4.f_2, dagger.hilt.android.internal.lifecycle.c_2.c_3, s4.b_2 {

        @Subcomponent.Builder
        interface FragmentComponentBuilder extends j4.f_2 {
        }

    }

    /**
     * Child of ViewModelComponent through ApplicationSubcomponentModule, and parent of
     * ActivityComponent and ViewComponent. The activities whose injector interfaces it implements
     * see ViewModelComponent and root bindings, but not those of its sibling FragmentComponent.
     */
    @Subcomponent(modules = {
            ActivityModule.class,
            dagger.hilt.android.internal.modules.f_2.class,
            dagger.hilt.android.internal.lifecycle.e_2.class,
            ActivitySubcomponentModule.class,
            ViewSubcomponentModule.class
    })
    @p4.b_2
    public abstract static class ApplicationComponent implements SignupOrLoginActivityComponent, LoginActivityComponent, OnboardingActivityComponent, SignUpActivityComponent, ChatKitChatActivityInjector, BasicActivityComponent, BasicWebViewComponent, InterstitialWebViewActivityComponent, MainActivityInjector, LoginWithSmsActivityInjector, ReLoginActivityInjector, OnboardingMainActivityInjector, h4.a_2, dagger.hilt.android.internal.lifecycle.a_2.a_3, dagger.hilt.android.internal.lifecycle.f_2, dagger.hilt.android.internal.managers.g_2.a_2, ViewComponentManager.a_2, s4.b_2 {

        @Subcomponent.Builder
        interface ApplicationComponentBuilder extends j4.a_2 {
        }

    }

    /**
     * Child of the root through ViewModelSubcomponentModule, and parent of ApplicationComponent
     * and FragmentComponent. Every component below it can see the key modules listed here.
     * ViewWithFragmentComponent is not below it.
     */
    @Subcomponent(
            modules = {
                    EventsViewModelModule.EventsViewModelKeyModule.class,
                    ExpiredMatchesViewModelModule.ExpiredMatchesViewModelKeyModule.class, FriendsViewModelModule.FriendsViewModelKeyModule.class,
                    GroupsViewModelModule.GroupsViewModelKeyModule.class,
                    dagger.hilt.android.internal.managers.j_2.class,
                    ApplicationSubcomponentModule.class,
                    FragmentSubcomponentModule.class,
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
    @p4.a_2
    public abstract static class ViewModelComponent implements h4.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.i_2, s4.b_2 {

        @Subcomponent.Builder
        interface ViewModelComponentBuilder extends j4.b_2 {
        }

    }

    /**
     * Direct child of the root, so it sees only AppSingletonComponent's bindings.
     */
    @p4.d_2
    @Subcomponent
    public abstract static class ViewWithFragmentComponent implements h4.d_2, s4.b_2 {

        @Subcomponent.Builder
        interface ViewWithFragmentComponentBuilder extends j4.d_2 {
        }

    }

    @Component(modules = {
            PrimaryRepositoryModule.class,
            dagger.hilt.android.flags.b_2.class,
            dagger.hilt.android.internal.modules.c_2.class,
            ViewModelSubcomponentModule.class,
            ViewWithFragmentSubcomponentModule.class,
            RepositoryModule.class,
            DatabaseModule.class
    })
    @Singleton
    public abstract static class AppSingletonComponent implements LeagueAppInjector, dagger.hilt.android.flags.a_2.b_2, dagger.hilt.android.internal.managers.h_2, dagger.hilt.android.internal.managers.k_2.a_2, r4.a_2, s4.b_2 {
    }

    @Module(subcomponents = ServiceComponent.class)
    @b5.b_2
    interface ServiceSubcomponentModule {
        @Binds
        j4.g_2 bindServiceBuilder(ServiceComponent.ServiceComponentBuilder builder);
    }

    /**
     * 一个 Module，用于将 ActivityComponentBuilder 绑定到 ActivityComponent
     */
    @Module(subcomponents = ActivityComponent.class)
    @b5.b_2
    interface ActivitySubcomponentModule {
        @Binds
        j4.c_2 bindActivityBuilder(ActivityComponent.ActivityComponentBuilder builder);
    }

    @Module(subcomponents = ViewComponent.class)
    @b5.b_2
    interface ViewSubcomponentModule {
        @Binds
        j4.e_2 bindViewBuilder(ViewComponent.ViewComponentBuilder builder);
    }

    @Module(subcomponents = FragmentComponent.class)
    @b5.b_2
    interface FragmentSubcomponentModule {
        @Binds
        j4.f_2 bindFragmentBuilder(FragmentComponent.FragmentComponentBuilder builder);
    }

    /**
     * Installed by ViewModelComponent, so ApplicationComponent sits below it.
     */
    @Module(subcomponents = ApplicationComponent.class)
    @b5.b_2
    interface ApplicationSubcomponentModule {
        @Binds
        j4.a_2 bindApplicationBuilder(ApplicationComponent.ApplicationComponentBuilder builder);
    }

    /**
     * Installed by the root, making ViewModelComponent one of its two direct children.
     */
    @Module(subcomponents = ViewModelComponent.class)
    @b5.b_2
    interface ViewModelSubcomponentModule {
        @Binds
        j4.b_2 bindViewModelBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
    }

    @Module(subcomponents = ViewWithFragmentComponent.class)
    @b5.b_2
    interface ViewWithFragmentSubcomponentModule {
        @Binds
        j4.d_2 bindViewWithFragmentBuilder(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
    }
}
