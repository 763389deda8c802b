package com.tellarel.theleague.activities.infosheet

import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Injected base of the standard waitlist page: the factory of the phone-verification screens that
 * the add-phone task opens.
 */
@AndroidEntryPoint
open class WaitlistFragment : InjectableWaitlistFragment() {

    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory
}
