/*
 * A zero-argument callback with no state of its own; each invocation forwards to
 * LikesYouFragment.onBoostClick.
 */
package com.tellarel.theleague.activities.main.messages

internal class BoostClickHandler(
    private val receiver: LikesYouFragment
) : () -> Unit {

    override operator fun invoke() {
        dispatchBoostClick()
    }

    fun dispatchBoostClick() {
        receiver.onBoostClick()
    }
}
