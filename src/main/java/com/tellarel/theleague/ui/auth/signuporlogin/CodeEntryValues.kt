/*
 * Presents a phone number, a code and a processing flag as a CodeEntryState by returning them from
 * its phoneNumber, code and isLoading properties.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import com.tellarel.theleague.ui.auth.sms.CodeEntryState

class CodeEntryValues(
    val fullPhoneNumber: String,
    override val code: String,
    val isProcessing: Boolean
) : CodeEntryState {
    override val phoneNumber: String get() = fullPhoneNumber
    override val isLoading: Boolean get() = isProcessing
}
