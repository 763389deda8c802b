/*
 * Fills the prompt's button column with one block button. Its click goes to the fragment's upgrade
 * handler, and CtaButtonContent draws its label.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.BlockButton

class PromptButtonGroupContent(private val fragment: ProspectsFragment) {
    @Composable
    fun drawButtons(group: ColumnScope) {
        BlockButton(onClick = UpgradeClickReference(fragment), isLoading = false, content = { CtaButtonContent(fragment).drawCta(this) })
    }
}
