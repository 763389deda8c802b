/*
 * Builds the you-liked prompt by passing three slot lambdas to Prompt: a title, a message and
 * buttons. Each slot is drawn by a helper built from the same fragment.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.Prompt

class YouLikedPromptContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawYouLikedPrompt() {
        // Each slot creates a fresh helper whenever it composes; the helpers hold only the
        // fragment, so they carry no state between compositions.
        Prompt(header = {
            YouLikedPromptTitleContent(
                fragment
            ).drawTitle(this)
        }, body = {
            YouLikedPromptMessageContent(
                fragment
            ).drawMessage(this)
        }, buttons = {
            PromptContent(
                fragment
            ).drawPrompt(this)
        })
    }
}
