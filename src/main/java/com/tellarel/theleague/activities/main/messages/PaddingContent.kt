/*
 * Fills the padded feature-disabled area with a ThreePartLayout. Its header, content and footer
 * are FeatureDisabledTitleContent, FeatureDisabledMessageContent and PromptContent, all built from
 * the same fragment. Each slot is wrapped with composableLambda under its own literal key and
 * tracked = true. Every nested class reads its text from fragment.viewModel only when it composes.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.tellarel.theleague.ui.ThreePartLayout

internal class PaddingContent(
    private val fragment: LikesYouFragment
) : (j_2, Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        scope: j_2,
        composer: Composer,
        changed: Int
    ) {
        // When (changed & 0x51) == 0x10 and composer.m() is true, only composer.J() runs and no
        // layout is emitted.
        if (changed and 0x51 xor 0x10 == 0 && composer.m()) {
            composer.J()

        } else {
            // New slot objects are created on each pass through this branch. Each one holds only
            // the fragment reference.
            ThreePartLayout(
                header = composableLambda(
                    composer = composer,
                    key = -819894192,
                    tracked = true,
                    block = FeatureDisabledTitleContent(fragment)
                ),
                content = composableLambda(
                    composer = composer,
                    key = -819893817,
                    tracked = true,
                    block = FeatureDisabledMessageContent(fragment)
                ),
                footer = composableLambda(
                    composer = composer,
                    key = -819893978,
                    tracked = true,
                    block = PromptContent(fragment)
                )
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
