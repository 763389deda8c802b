/*
 * Builds the Intent that opens phone-number verification. When the global setting
 * isAndroidSmsLoginSignup2Enabled is on, the SmsAuthSource mode picks one of three dedicated
 * verification activities. Only the AddPhone one can carry the off-waitlist SMS prompt flag, which
 * is decided per VerificationSource from the same settings. When the setting is off, every mode
 * goes to BasicActivity with the mode and source passed as name extras.
 */
package com.tellarel.theleague.activities

import android.app.Activity
import android.content.Intent
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForLoginActivity
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForOnboardingActivity
import com.tellarel.theleague.activities.auth.sms.PhoneNumberVerificationForSignUpActivity
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow
import com.tellarel.theleague.activities.general.BasicActivity
import com.tellarel.theleague.network.GlobalSettings
import com.tellarel.theleague.repositories.SettingsRepository

class PhoneVerificationIntentFactory(private val globalSettingsRepository: SettingsRepository) {

    /**
     * Settings are looked up through the repository on every use, and the factory stores none of
     * them.
     */
    fun getGlobalSettings(): GlobalSettings = globalSettingsRepository.getGlobalSettings2()

    /**
     * A null source gives false. Otherwise each VerificationSource maps to its own settings flag,
     * and None always gives false. For example, WaitlistTask with bulkSMSOptinWaitlistTaskEnabled
     * true returns true.
     */
    private fun isBulkSmsOptinEnabled(source: SmsAuthFlow.VerificationSource?): Boolean {
        if (source == null) return false
        return when (source) {
            SmsAuthFlow.VerificationSource.SettingsAddPhone -> getGlobalSettings().bulkSMSOptinSettingsPhoneAddEnabled
            SmsAuthFlow.VerificationSource.WaitlistTask -> getGlobalSettings().bulkSMSOptinWaitlistTaskEnabled
            SmsAuthFlow.VerificationSource.None -> false
        }
    }

    fun createIntent(
        from: Activity,
        mode: SmsAuthFlow.SmsAuthSource,
        source: SmsAuthFlow.VerificationSource?
    ): Intent {
        return if (getGlobalSettings().isAndroidSmsLoginSignup2Enabled) {
            when (mode) {
                SmsAuthFlow.SmsAuthSource.AddPhone -> Intent(
                    from,
                    PhoneNumberVerificationForSignUpActivity::class.java
                ).apply {
                    // The extra is put only when the check passes, so otherwise the receiving
                    // activity finds it absent rather than false.
                    if (isBulkSmsOptinEnabled(source)) {
                        putExtra(
                            "ENABLE_OFF_WAITLIST_SMS_PROMPT", true
                        )
                    }
                }
                SmsAuthFlow.SmsAuthSource.Login -> Intent(
                    from,
                    PhoneNumberVerificationForLoginActivity::class.java
                )
                SmsAuthFlow.SmsAuthSource.Onboarding -> Intent(
                    from,
                    PhoneNumberVerificationForOnboardingActivity::class.java
                )
            }
        } else {
            // Legacy flow hosted inside BasicActivity
            Intent(from, BasicActivity::class.java).apply {
                putExtra("EXTRA_SUPPORTED_FRAGMENT", 2)
                putExtra("EXTRA_AUTH_PHONE_MODE", mode.name)
                // A null source is sent as the name of None, so the receiver always gets a source
                // name.
                putExtra("EXTRA_AUTH_PHONE_SOURCE", source?.name ?: SmsAuthFlow.VerificationSource.None.name)
            }
        }
    }
}
