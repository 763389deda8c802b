/*
 * The footer slot of the feature-disabled layout. It passes PromptButtonGroupContent, wrapped with
 * composableLambda under its own key, as the content of CenteredColumn.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.tellarel.theleague.ui.CenteredColumn

internal class PromptContent(
    private val fragment: LikesYouFragment
) : (j_2, Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        scope: j_2,
        composer: Composer,
        changed: Int
    ) {
        // The same (changed & 0x51) == 0x10 test as the other slots. When it holds and
        // composer.m() is true, composer.J() replaces emitting the column.
        if (changed and 0x51 xor 0x10 == 0 && composer.m()) {
            composer.J()
        } else {
            CenteredColumn(
                content = composableLambda(
                    composer = composer,
                    key = -819893930,
                    tracked = true,
                    block = PromptButtonGroupContent(fragment)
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
