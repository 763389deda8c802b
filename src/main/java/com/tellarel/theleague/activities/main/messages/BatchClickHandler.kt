/*
 * A zero-argument callback that PromptButtonGroupContent hands to CustomButton; each call forwards
 * to LikesYouFragment.onBatchClick.
 */
package com.tellarel.theleague.activities.main.messages

internal class BatchClickHandler(
    private val receiver: LikesYouFragment
) : () -> Unit {

    override operator fun invoke() {
        dispatchBatchClick()
    }

    fun dispatchBatchClick() {
        receiver.onBatchClick()
    }
}
