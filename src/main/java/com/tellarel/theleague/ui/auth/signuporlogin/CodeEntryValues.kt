package com.tellarel.theleague.ui.auth.signuporlogin

import com.tellarel.theleague.ui.auth.sms.CodeEntryState

/**
 * Read-only values for PinScreen, rebuilt whenever SmsCodeEntryScreen recomposes.
 */
class CodeEntryValues(
    override val fullPhoneNumber: String,
    override val code: String,
    override val isProcessing: Boolean
) : CodeEntryState
