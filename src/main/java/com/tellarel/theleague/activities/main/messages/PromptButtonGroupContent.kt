/*
 * Emits two prompt buttons inside the p_2 scope: an elevated upgrade button and then a custom
 * batch button. Each pairs a click handler that forwards to a LikesYouFragment method with a label
 * composable that reads its text from the viewModel. PromptContent supplies this block as
 * CenteredColumn's content.
 */
package com.tellarel.theleague.activities.main.messages

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.tellarel.theleague.ui.CustomButton
import com.tellarel.theleague.ui.ElevatedButton

internal class PromptButtonGroupContent(
    private val fragment: LikesYouFragment
) : (p_2, Composer, Int) -> Unit {

    @Composable
    fun renderContent(
        scope: p_2,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 xor 0x10 == 0 && composer.m()) {
            composer.J()
        } else {
            // Emitted first. Clicks go through UpgradeClickHandler to fragment.onUpgradeClick, and
            // UpgradeButtonContent draws the label.
            ElevatedButton(
                onClickListener = UpgradeClickHandler(fragment),
                content = composableLambda(
                    composer = composer,
                    key = -819890513,
                    tracked = true,
                    block = UpgradeButtonContent(fragment)
                )
            )

            // Emitted second. BatchClickHandler forwards clicks to fragment.onBatchClick, and
            // BatchButtonContent draws the featureDisabledPromptBatchButtonText label.
            CustomButton(
                onClickListener = BatchClickHandler(fragment),
                content = composableLambda(
                    composer = composer,
                    key = -819890589,
                    tracked = true,
                    block = BatchButtonContent(fragment)
                )
            )
        }
    }

    override operator fun invoke(
        p1: p_2,
        p2: Composer,
        p3: Int
    ) {
        return this.renderContent(p1, p2, p3)
    }
}
