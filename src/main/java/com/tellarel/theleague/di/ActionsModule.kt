/*
 * A Hilt module for the activity component that builds two activity-scoped objects from
 * repositories supplied elsewhere: a phone-verification intent factory from the settings
 * repository, and a web-action handler from the session repository and the event logger. Each
 * activity gets one instance of each, shared by all injection points inside that activity.
 */
package com.tellarel.theleague.di

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.repositories.CurrentSessionRepository2
import com.tellarel.theleague.repositories.SettingsRepository
import com.tellarel.theleague.services.AppEventLogger
import com.tellarel.theleague.webaction.WebActionHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

@Module
@InstallIn(dagger.hilt.android.components.ActivityComponent::class)
class ActionsModule {

    @dagger.hilt.android.scopes.ActivityScoped
    @Provides
    fun provideActivity(
        globalSettingsRepository: SettingsRepository,
    ): PhoneVerificationIntentFactory {
        return PhoneVerificationIntentFactory(globalSettingsRepository)
    }

    @dagger.hilt.android.scopes.ActivityScoped
    @Provides
    fun provideWebAction(
        currentSessionRepository: CurrentSessionRepository2,
        analyticsService:AppEventLogger,
    ): WebActionHandler {
        return WebActionHandler(currentSessionRepository,analyticsService)
    }


}
