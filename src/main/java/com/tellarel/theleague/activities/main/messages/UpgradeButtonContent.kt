/*
 * Draws the upgrade button's label as a Text whose string is read from
 * fragment.viewModel.featureDisabledPromptUpgradeButtonText. PromptButtonGroupContent passes an
 * instance as ElevatedButton's content.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class UpgradeButtonContent(
    private val fragment: LikesYouFragment
) : (y0_2, Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        scope: y0_2,
        composer: Composer,
        changed: Int
    ) {
        // Infix and/xor bind before ==, so this reads ((changed & 0x51) xor 0x10) == 0. For
        // example, 0x50 masks to 0x50, leaves 0x40 and renders the text. Only a match combined
        // with composer.m() being true leads to composer.J().
        if (changed and 0x51 xor 0x10 == 0 && composer.m()) {
            composer.J()

        } else {
            Text(
                fragment.viewModel.featureDisabledPromptUpgradeButtonText,
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0x40,
                0xfffe
            )
        }
    }

    override operator fun invoke(
        p1: y0_2,
        p2: Composer,
        p3: Int
    ) {
        return this.renderContent(p1, p2, p3)
    }
}
