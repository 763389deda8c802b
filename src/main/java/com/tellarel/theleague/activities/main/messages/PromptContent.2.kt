/*
 * Draws the prompt's button area as a PromptButtonGroup whose column content comes from
 * PromptButtonGroupContent for the same fragment.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.PromptButtonGroup

class PromptContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawPrompt(prompt: BoxScope) {
        PromptButtonGroup { PromptButtonGroupContent(fragment).drawButtons(this) }
    }
}
