/*
 * Renders the label of the upgrade button in the you-liked prompt, reading the call-to-action text
 * from the global settings in the fragment's view model each time it composes.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class CtaButtonContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawCta(block: RowScope) {
        val globalSettings = fragment.viewModel.globalSettings
        Text(text = globalSettings.youLikedPromptCta)
    }
}
