/*
 * A zero-argument callback that PromptButtonGroupContent gives to ElevatedButton; each invocation
 * forwards to the fragment's onUpgradeClick.
 */
package com.tellarel.theleague.activities.main.messages

internal class UpgradeClickHandler(
    private val receiver: LikesYouFragment
) : () -> Unit {

    override operator fun invoke() {
        dispatchUpgradeClick()
    }

    fun dispatchUpgradeClick() {
        receiver.onUpgradeClick()
    }
}
