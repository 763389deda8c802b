/*
 * The outer layer of the feature-disabled prompt. It wraps PaddingContent with composableLambda
 * and passes it as PaddedContent's content. PaddingContent in turn builds the title, message and
 * button footer from the same fragment.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.tellarel.theleague.ui.PaddedContent

internal class FeatureDisabledContent(
    private val fragment: LikesYouFragment
) : (Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        composer: Composer,
        changed: Int
    ) {
        // In this two-argument form the mask is 0xb, so the test is (changed & 0xb) == 0x2. For
        // example, changed = 2 passes, while changed = 3 leaves 0x1 and goes on to render.
        if (changed and 0xb xor 0x2 == 0 && composer.m()) {
            composer.J()

        } else {
            PaddedContent(
                content = composableLambda(
                    composer = composer,
                    key = -819894255,
                    tracked = true,
                    block = PaddingContent(fragment)
                )
            )
        }
    }

    override operator fun invoke(
        p1: Composer,
        p2: Int
    ) {
        return this.renderContent(p1, p2)
    }
}
