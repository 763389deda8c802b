/*
 * Builds the instant-match dialog for a prospect. The title and message come from string
 * resources, and the prospect's name and gender pronouns are filled into the message. The primary
 * and secondary buttons hand their results to the caller's optional callbacks.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.util.PromptDialogs

object InstantMatchPrompt {
    @JvmStatic
    fun createInstantMatchDialog(context: Context, prospect: Prospect? = null,
                                 primaryButtonCallback: PromptDialogs.StringCallback? = null,
                                 secondaryButtonCallback: PromptDialogs.StringCallback? = null): StyledDialog {
        val pronouns = Gender.getPronouns(prospect?.gender)
        val dialog = StyledDialog(context)
        dialog.setTitleText(context.getString(R.string.instant_match))
        // If prospect is null, the name argument is null; the pronoun arguments are null whenever
        // getPronouns returns null.
        val message = context.getString(R.string.instant_match_message, prospect?.name, pronouns?.sheHe, pronouns?.herHis)
        dialog.setMessageText(message)
        dialog.addPrimaryButton(context.getString(R.string.instant_match), primaryButtonCallback)
        dialog.addSecondaryButton(context.getString(R.string.power_move), secondaryButtonCallback)
        dialog.showDefaultCancelButton()
        return dialog
    }


}
