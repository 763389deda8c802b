/*
 * Shows the title of the you-liked prompt as H4 display text, taken from the global settings in
 * the fragment's view model.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.DisplayH4Text

class YouLikedPromptTitleContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawTitle(prompt: BoxScope) {
        val globalSettings = fragment.viewModel.globalSettings

        DisplayH4Text(text = globalSettings.youLikedPromptTitle)
    }
}
