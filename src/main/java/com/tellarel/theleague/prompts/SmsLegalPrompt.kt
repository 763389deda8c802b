package com.tellarel.theleague.prompts

import android.app.Activity
import com.tellarel.theleague.util.PromptDialogs

/**
 * The text-message opt-in shown from settings; the same prompt as ConfirmPrompt.
 */
class SmsLegalPrompt(activity: Activity, callback: PromptDialogs.ConfirmCancelCallback?) :
    ConfirmPrompt(activity, callback) {

    fun showPrompt() = show()
}
