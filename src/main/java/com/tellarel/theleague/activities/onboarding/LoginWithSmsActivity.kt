/*
 * Shows the SMS login screen, or sends the user to the main activity and closes when the app is
 * under maintenance or the version is unsupported. Tapping the login button opens phone
 * verification for the login source and logs an analytics event.
 */
package com.tellarel.theleague.activities.onboarding

import android.os.Bundle
import android.widget.Button
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.VersionGate
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.logging.AppEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginWithSmsActivity : HiltLoginWithSmsActivity() {

    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory

    val appEventPresenter = "LoginWithSmsActivity"

    private fun startLoginWithSms() {
        // Opens phone verification without finishing, so this screen stays on the back stack.
        startActivity(
            activityFactory.createIntent(
                this,
                SmsAuthFlow.SmsAuthSource.Login,
                null
            )
        )
        LeagueApp.logEvent(AppEvent(appEventPresenter, "tapped_login_with_sms"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_with_sms)
        // Under maintenance or on an unsupported version the main activity is shown instead.
        if ((AppPreferences.isUnderMaintenance() || !VersionGate.isVersionSupported())) {
            LeagueApp.showMainActivity()
            // Finishing keeps this screen from remaining behind the main activity.
            finish()
            return
        }

        findViewById<Button>(R.id.login_with_sms_button)?.setOnClickListener { startLoginWithSms() }
        // Reached only when the gate check passes, so redirected launches never log a view.
        LeagueApp.logEvent(AppEvent(appEventPresenter, "viewed"))
    }
}
