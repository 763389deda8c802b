package com.tellarel.theleague.prompts

import android.content.Context
import com.tellarel.theleague.R
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.db.Potential
import com.tellarel.theleague.util.PromptDialogs

object LikeConfirmPrompt {
    /**
     * Asks to confirm liking a prospect that was passed on (the undo of a reject). The like
     * button reports to the callback; cancel only closes the dialog.
     */
    @JvmStatic
    fun createLikeConfirmDialog(context: Context, gender: Gender?, potential: Potential,
                                callback: PromptDialogs.StringCallback?): StyledDialog {
        val pronouns = Gender.getPronouns(gender)
        val dialog = StyledDialog(context)
        dialog.setTitleText(context.getString(R.string.like_confirm_title))
        dialog.setMessageText(context.getString(R.string.like_confirm_message, potential.profile.firstName, pronouns?.herHim))
        dialog.addPrimaryButton(context.getString(R.string.like_confirm_button), callback)
        dialog.showDefaultCancelButton()
        return dialog
    }
}
