/*
 * Tracks "new_waitlist_tip_tapped" through the fragment's view model when invoked, but only if
 * tipShown is currently true.
 */
package com.tellarel.theleague.activities.infosheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class WaitlistTipLogSuspendLambda(
    private val fragment: Waitlist2Fragment,
    private val tipShown: MutableState<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (tipShown.value) {
            fragment.viewModel.trackEvent("new_waitlist_tip_tapped")
        }
    }
}
