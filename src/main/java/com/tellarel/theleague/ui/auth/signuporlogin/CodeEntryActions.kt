/*
 * Adapts three plain lambdas to the CodeEntryCallbacks interface, with each override only invoking
 * its matching handler, so callers need no subclass.
 */
package com.tellarel.theleague.ui.auth.signuporlogin

import com.tellarel.theleague.ui.auth.sms.CodeEntryCallbacks

class CodeEntryActions(
    private val codeChangeHandler: (String) -> Unit,
    private val verifyHandler: () -> Unit,
    private val resendHandler: () -> Unit,

    ) : CodeEntryCallbacks {
    override fun onVerifyClick() = verifyHandler()
    override fun onCodeChange(value: String) = codeChangeHandler(value)
    override fun onResendCodeClick() = resendHandler()
}
