/*
 * Shows the body text of the you-liked prompt as H3 display text, taken from the global settings
 * in the fragment's view model.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.DisplayH3Text

class YouLikedPromptMessageContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawMessage(prompt: BoxScope) {
        val globalSettings = fragment.viewModel.globalSettings

        DisplayH3Text(text = globalSettings.youLikedPromptMessage)
    }
}
