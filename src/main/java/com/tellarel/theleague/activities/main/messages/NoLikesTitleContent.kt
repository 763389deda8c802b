/*
 * Renders the viewModel's noLikesYetPromptTitle in upper case as DisplayH4Text, with the same
 * (j_2, Composer, Int) slot shape as its siblings.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.tellarel.theleague.ui.DisplayH4Text

internal class NoLikesTitleContent(
    private val fragment: LikesYouFragment
) : (j_2, Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        scope: j_2,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 xor 0x10 == 0 && composer.m()) {
            composer.J()
        } else {
            // The locale-invariant uppercase() makes the heading upper case regardless of device
            // locale, e.g. "no likes" becomes "NO LIKES".
            DisplayH4Text(
                title = fragment.viewModel.noLikesYetPromptTitle.uppercase()
            )
        }
    }

    override operator fun invoke(
        p1: j_2,
        p2: Composer,
        p3: Int
    ) {
        return this.renderContent(p1, p2, p3)
    }
}
